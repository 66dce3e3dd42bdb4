// Stand-in for the player library's log (obfuscated name kept); a plain player, no decoding or rendering.
package d5;

import android.util.Log;

public class m_2 {

    public static void c(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
