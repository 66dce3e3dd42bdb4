// Stand-in for the player library's constants and time conversion (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

public class g_2 {

    /**
     * Milliseconds to microseconds; the unset time (-9223372036854775807) stays unset.
     */
    public static long a(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000L;
    }
}
