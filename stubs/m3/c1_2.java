// Stand-in for the player library's simple player (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.Collections;
import java.util.List;

import d5.j_2;

import n3.u_2;

public class c1_2 {

    public final y_2 c;
    public final u_2 j;
    public final b_2 k;
    public final d_2 l;
    public final d1_2 m;
    public final f1_2 n;
    public final g1_2 o;
    public AudioTrack q;
    public Surface r;
    public boolean s;
    public List<Object> C = Collections.emptyList();
    public boolean H;

    private boolean playWhenReady;
    private float volume = 1.0F;

    public c1_2(Context context) {
        j_2 handler = new j_2(new Handler(Looper.getMainLooper()));
        j = new u_2(handler);
        c = new y_2(j, handler);
        k = new b_2();
        l = new d_2();
        m = new d1_2(context);
        n = new f1_2();
        o = new g1_2();
    }

    /**
     * Thread check; the stand-in has no thread rule to check.
     */
    public void U() {
    }

    /**
     * Nothing is loaded, so there is nothing to prepare.
     */
    public void prepare() {
    }

    /**
     * The stand-in never reports events, so the listener is not kept.
     */
    public void E(Object listener) {
    }

    /**
     * No surface callbacks are ever added.
     */
    public void K() {
    }

    public void S(float volume) {
        this.volume = volume;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        c.seekTo(positionMs);
    }
}
