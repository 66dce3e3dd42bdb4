// Stand-in for the player library's stream volume manager (obfuscated name kept); a plain player, no decoding or rendering.
package m3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import d5.x_2;

public class d1_2 {

    public final Context a;
    public c_2 e;

    public d1_2(Context context) {
        a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        e = new c_2();
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        if (x_2.a >= 33) {
            a.registerReceiver(e, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            a.registerReceiver(e, filter);
        }
    }

    public static final class c_2 extends BroadcastReceiver {

        /**
         * The stand-in does not follow stream volume changes.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
