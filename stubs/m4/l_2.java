// Stand-in for the player library's masking media source (obfuscated name kept); a plain player, no decoding or rendering.
package m4;

public class l_2 {

    public final a_2 n = new a_2();

    public l_2(q_2 source, boolean useLazyPreparation) {
    }

    public static final class a_2 {
    }
}
