package callback;

/**
 * Told once, when the settings client is released: with the message the config server sent, or
 * null when none arrived.
 */
public interface StartupCallback {
    void onFinished(String message);
}
