// Stand-in for the player library's bandwidth meter (obfuscated name kept); a plain player, no decoding or rendering.
package c5;

public class p_2 {

    /**
     * No listener is ever added, so there is none to remove.
     */
    public void g(Object listener) {
    }
}
