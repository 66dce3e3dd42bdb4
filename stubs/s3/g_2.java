// Stand-in for the player library's default extractors factory (obfuscated name kept); a plain player, no decoding or rendering.
package s3;

public class g_2 {
}
