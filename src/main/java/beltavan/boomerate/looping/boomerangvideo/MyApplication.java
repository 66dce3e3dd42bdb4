/*
 * Initializes the Audience Network ads SDK when the app process starts. It then sets g3_2's g and
 * f fields, calls C with the application and U with an id string, and stores a SignalCallback in
 * n. Finally it calls i() when o is true.
 */
package beltavan.boomerate.looping.boomerangvideo;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.g3_2;

public class MyApplication extends Application {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
         g3_2.g=7;
         g3_2.f=1;


        g3_2.C(this);
        g3_2.U( "ONESIGNAL_APP_ID");
        g3_2.n = new SignalCallback();

        if (g3_2.o) {
            g3_2.i();
        }


    }

    public class SignalCallback implements g3_2.t_2 {
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
