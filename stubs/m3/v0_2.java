// Stand-in for the player library's playlist timeline (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

import java.util.List;

import m4.c0_2;

public class v0_2 {

    /**
     * Window count, one per media source.
     */
    public final int e;

    public v0_2(List<y_2.a_2> holders, c0_2 shuffleOrder) {
        e = holders.size();
    }

    public boolean q() {
        return e == 0;
    }
}
