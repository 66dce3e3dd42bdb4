package websocket;

/**
 * Wraps the exception the websocket transport reported.
 */
public class SocketFailure extends Exception {
    public SocketFailure(Exception cause) {
        super(cause);
    }
}
