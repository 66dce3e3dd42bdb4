// Stand-in for the player library's audio focus manager (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class d_2 {

    public Object c;

    /**
     * Audio focus is never requested, so there is none to give up.
     */
    public void a() {
    }
}
