// Stand-in for the player library's clock (obfuscated name kept); a plain player, no decoding or rendering.
package d5;

import android.os.SystemClock;

public class c_2 {

    public long c() {
        return SystemClock.elapsedRealtime();
    }
}
