// Stand-in for the player library's becoming-noisy manager (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class b_2 {

    /**
     * Nothing is ever registered, so there is nothing to turn on or off.
     */
    public void a(boolean enabled) {
    }
}
