// Stand-in for the player library's player-released analytics event (obfuscated name kept); a plain player, no decoding or rendering.
package n3;

public class q_2 {

    public q_2(v_2.a_2 eventTime, int eventFlag) {
    }
}
