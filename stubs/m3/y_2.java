// Stand-in for the player library's player implementation (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

import java.util.ArrayList;
import java.util.List;

import c5.p_2;

import d5.j_2;
import d5.l_2;

import m4.c0_2;

import n3.u_2;

public class y_2 {

    public final j_2 e;
    public final a0_2 g;
    public final l_2 h;
    public final List<a_2> j = new ArrayList<>();
    public boolean k;
    public final u_2 m;
    public final p_2 o = new p_2();
    public int s;
    public c0_2 x = new c0_2();
    public p0_2 y = new p0_2(new Object(), 1, 0L, 0L, 0L);

    private long positionMs;

    public y_2(u_2 analyticsCollector, j_2 handler) {
        e = handler;
        g = new a0_2(handler);
        h = new l_2(handler);
        m = analyticsCollector;
    }

    /**
     * Thread check; the stand-in has no thread rule to check.
     */
    public void E() {
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    public void J(int fromIndex, int toIndex) {
        j.subList(fromIndex, toIndex).clear();
    }

    /**
     * Resolves the start position in ms; an unset position starts at 0.
     */
    public long F(v0_2 timeline, int windowIndex, long positionMs) {
        return positionMs == -9223372036854775807L ? 0L : positionMs;
    }

    /**
     * The stand-in keeps no per-period state, so the playback info is returned as it is.
     */
    public p0_2 H(p0_2 playbackInfo, v0_2 timeline, long positionMs) {
        return playbackInfo;
    }

    public void L(p0_2 playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason,
            int mediaItemTransitionReason, boolean seekProcessed) {
        y = playbackInfo;
    }

    public static final class a_2 {

        public a_2(Object uid, m4.l_2.a_2 timeline) {
        }
    }
}
