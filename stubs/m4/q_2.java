// Stand-in for the player library's media source (obfuscated name kept); a plain player, no decoding or rendering.
package m4;

public interface q_2 {
}
