// Stand-in for the player library's wifi lock manager (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class g1_2 {

    public boolean d;

    /**
     * No wifi lock is ever held, so there is nothing to update.
     */
    public void a() {
    }
}
