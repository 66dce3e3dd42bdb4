// Stand-in for the player library's player-error event (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public final class u_2 {

    public static final u_2 a = new u_2();

    private u_2() {
    }
}
