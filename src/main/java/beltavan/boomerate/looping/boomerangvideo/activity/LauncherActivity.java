package beltavan.boomerate.looping.boomerangvideo.activity;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

import app.media.AdConfig;
import app.socket.SocketClient;
import base.BaseActivity;
import beltavan.boomerate.looping.boomerangvideo.R;
import listeners.LauncherCallback;

/**
 * Start screen: asks the config server for the ad and link settings, then moves on to Home.
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Empty settings until the server's arrive, so no screen reads a null.
     */
    public static AdConfig appConfig = new AdConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        SocketClient client = new SocketClient(URI.create(getString(R.string.config_server)), new LauncherCallback(this));
        client.send("settings");
        client.connect(5000);
    }

    /**
     * The reply's keys are AdConfig's field names; a reply that is no JSON object gives empty
     * settings.
     */
    public static AdConfig parseConfig(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new AdConfig(object.optBoolean("FullAdsSTATUS"), object.optBoolean("IntrestialSTATUS"),
                    object.optBoolean("BannerSTATUS"), object.optString("IronSourceKey"), object.optString("playGame"),
                    object.optString("playQuiz"), object.optString("adAppId"), object.optString("adInter"),
                    object.optString("adBanner"), object.optString("adNative"), object.optString("fbBanner"),
                    object.optString("fbInter"), object.optString("fbNative"), object.optString("moreApp"),
                    object.optString("privacy"), object.optString("qureka"), object.optString("predChamp"),
                    object.optString("unityId"), object.optBoolean("TestModeUnity"));
        } catch (JSONException e) {
            return new AdConfig();
        }
    }
}
