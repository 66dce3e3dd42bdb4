// Stand-in for the player library's listener set (obfuscated name kept); a plain player, no decoding or rendering.
package d5;

public class l_2 {

    public final j_2 b;

    public l_2(j_2 handler) {
        b = handler;
    }

    /**
     * Queues an event; the stand-in has no listeners, so nothing is queued.
     */
    public void b(int eventFlag, Object event) {
    }

    /**
     * Sends queued events; there are none.
     */
    public void a() {
    }

    /**
     * Releases the set; it holds nothing.
     */
    public void c() {
    }
}
