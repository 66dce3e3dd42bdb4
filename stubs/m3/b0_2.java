// Stand-in for the player library's library info (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class b0_2 {

    /**
     * Registered module names; read while holding the class lock.
     */
    public static String b = "core";
}
