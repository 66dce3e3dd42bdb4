// Stand-in for the player library's default data source factory (obfuscated name kept); a plain player, no decoding or rendering.
package c5;

import android.content.Context;

public class n_2 {

    public n_2(Context context, String userAgent) {
    }
}
