// Stand-in for the player library's illegal seek position exception (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class e0_2 extends IllegalStateException {

    public e0_2(v0_2 timeline, int windowIndex, long positionMs) {
        super("Illegal seek position: window " + windowIndex + ", position " + positionMs);
    }
}
