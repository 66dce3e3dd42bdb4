// Stand-in for the OneSignal push SDK's main class: no network and no push; it only keeps the context and app id it is given.
package com.onesignal;

import android.content.Context;

public class g3_2 {

    public interface t_2 {
    }

    public static int g;
    public static int f;
    public static t_2 n;
    public static boolean o;

    private static Context context;
    private static String appId;

    public static void C(Context ctx) {
        context = ctx;
    }

    public static void U(String id) {
        appId = id;
    }

    public static void i() {
    }
}
