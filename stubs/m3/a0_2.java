// Stand-in for the player library's internal player (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

import java.util.List;

import d5.c_2;
import d5.j_2;

import m4.c0_2;

public class a0_2 {

    public final j_2 r;
    /**
     * Never started, so release never waits for it.
     */
    public final Thread s = new Thread();
    public boolean J;
    public final long F = 500L;
    public final c_2 A = new c_2();

    public a0_2(j_2 handler) {
        r = handler;
    }

    public static final class a_2 {

        public a_2(List<n0_2.c_2> holders, c0_2 shuffleOrder, int windowIndex, long positionUs, Object unused) {
        }
    }
}
