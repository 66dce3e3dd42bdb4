// Stand-in for the player library's media source list (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

import m4.l_2;
import m4.q_2;

public class n0_2 {

    public static final class c_2 {

        public final l_2 a;
        public final Object b = new Object();

        public c_2(q_2 source, boolean useLazyPreparation) {
            a = new l_2(source, useLazyPreparation);
        }
    }
}
