// Stand-in for the player library's playback info (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class p0_2 {

    public final Object b;
    public final int d;
    public long p;
    public long q;
    public final long r;

    public p0_2(Object b, int d, long p, long q, long r) {
        this.b = b;
        this.d = d;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    public p0_2 g(int state) {
        return new p0_2(b, state, p, q, r);
    }

    public p0_2 a(Object periodId) {
        return new p0_2(periodId, d, p, q, r);
    }
}
