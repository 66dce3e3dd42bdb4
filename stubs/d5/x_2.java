// Stand-in for the player library's util (obfuscated name kept); a plain player, no decoding or rendering.
package d5;

import android.os.Build;

public class x_2 {

    public static final int a = Build.VERSION.SDK_INT;
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;
}
