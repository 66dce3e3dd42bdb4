package player;

import android.content.Context;

import m3.c1_2;

/**
 * Owns the trimmer's player. The player is set to null by VideoTrimmerActivity.onDestroy, so the
 * methods below must not be called after that.
 */
public class PlayerManager {

    public c1_2 player;
    public Listener listener;

    public PlayerManager(Context context) {
        player = new c1_2(context);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    /**
     * Seeks the player to the given position in ms.
     */
    public void seekTo(long ms) {
        player.seekTo(ms);
    }

    /**
     * Drops the listener.
     */
    public void tearDown() {
        listener = null;
    }

    public interface Listener {
    }
}
