/*
 * Runs LauncherActivity under Robolectric, both with a ConfigServer at the config_server address
 * and without one. The test checks that the settings reach the static appConfig and that Home
 * opens either way. Each test first resets appConfig, because it is static and would otherwise
 * carry the last test's settings.
 */
package beltavan.boomerate.looping.boomerangvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.media.AdConfig;
import beltavan.boomerate.looping.boomerangvideo.activity.HomeActivity;
import beltavan.boomerate.looping.boomerangvideo.activity.LauncherActivity;
import configserver.ConfigServer;
import support.AppTest;

public class LauncherTest extends AppTest {

    @Test
    public void startLoadsTheSettingsFromTheConfigServerAndOpensHome() throws Exception {
        LauncherActivity.appConfig = new AdConfig();
        ConfigServer server = ConfigServer.startAt(app.getString(R.string.config_server));
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // follow waits for Home to be started and builds it, so the launcher can be checked as
            // finishing only after that.
            HomeActivity home = follow(HomeActivity.class);
            assertTrue(launcher.isFinishing());
            // the settings file is longer than a frame, so it came in several frames
            assertTrue(server.settings.length() > server.frameSize);
            // These values are expected in the server's settings, so they prove the joined reply
            // was parsed.
            assertTrue(LauncherActivity.appConfig.isBannerSTATUS());
            assertEquals("local-ironsource-key", LauncherActivity.appConfig.getIronSourceKey());

            click(home, "Play Quiz");
            // The Play Quiz link uses the url loaded from the server.
            assertCustomTab("https://example.com/quiz");
        } finally {
            server.stop();
        }
    }

    @Test
    public void withTheServerDownHomeStillOpensWithEmptySettings() throws Exception {
        LauncherActivity.appConfig = new AdConfig();
        // With no server, the client reports null, either after a connect error or when its 5 s
        // timeout ends. Home must still open.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        follow(HomeActivity.class);
        assertTrue(launcher.isFinishing());
        // Empty settings give "" for a string, not null.
        assertEquals("", LauncherActivity.appConfig.getQureka());
    }

    @Test
    public void aReplyThatIsNoJsonObjectGivesEmptySettings() {
        // parseConfig catches the JSONException and returns a default AdConfig, whose string
        // getters give "".
        assertEquals("", LauncherActivity.parseConfig("not json").getPlayGame());
    }
}
