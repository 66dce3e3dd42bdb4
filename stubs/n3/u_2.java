// Stand-in for the player library's analytics collector (obfuscated name kept); a plain player, no decoding or rendering.
package n3;

import android.util.SparseArray;

import d5.j_2;
import d5.l_2;

public class u_2 {

    public final SparseArray<v_2.a_2> e = new SparseArray<>();
    public final l_2 f;

    public u_2(j_2 handler) {
        f = new l_2(handler);
    }

    public v_2.a_2 R() {
        return new v_2.a_2();
    }
}
