// Stand-in for the player library's analytics listener (obfuscated name kept); a plain player, no decoding or rendering.
package n3;

public class v_2 {

    /**
     * Event time; the stand-in records no times.
     */
    public static final class a_2 {
    }
}
