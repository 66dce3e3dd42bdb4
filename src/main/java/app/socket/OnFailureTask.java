/*
 * Handles a socket failure by logging it and releasing the owning client. End-of-stream causes are
 * logged as a plain message; every other failure is logged together with its error.
 */
package app.socket;

import java.io.EOFException;

import websocket.SocketFailure;

public class OnFailureTask implements Runnable {

    public final ClientHandle connection;
    public final SocketFailure error;

    public OnFailureTask(ClientHandle connection, SocketFailure error) {
        this.connection = connection;
        this.error = error;
    }

    @Override
    public void run() {
        // An EOFException cause is logged without the error object. Any other cause passes the
        // failure to the log.
        if (error.getCause() instanceof EOFException) {
            connection.client.log.log("WebSocket reached EOF.", null);
        }
        else {
            connection.client.log.log("WebSocket error.", error);
        }
        // Release runs on both branches, so a failure always frees the client.
        SocketClient.release(connection.client);
    }
}
