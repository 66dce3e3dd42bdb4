// Stand-in for the player library's shuffle order (obfuscated name kept); a plain player, no decoding or rendering.
package m4;

public class c0_2 {

    /**
     * The stand-in keeps no order, so inserting sources leaves it as it is.
     */
    public c0_2 d(int insertionIndex, int insertionCount) {
        return this;
    }
}
