// Stand-in for the player library's wake lock manager (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class f1_2 {

    public boolean d;

    /**
     * No wake lock is ever held, so there is nothing to update.
     */
    public void a() {
    }
}
