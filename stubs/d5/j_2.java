// Stand-in for the player library's handler wrapper (obfuscated name kept); a plain player, no decoding or rendering.
package d5;

import android.os.Handler;
import android.os.Message;

public class j_2 {

    public final Handler a;

    public j_2(Handler handler) {
        a = handler;
    }

    public Message c(int what, Object obj) {
        return a.obtainMessage(what, obj);
    }

    public boolean d(int what) {
        return a.sendEmptyMessage(what);
    }
}
