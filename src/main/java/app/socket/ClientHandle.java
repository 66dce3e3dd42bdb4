/*
 * Turns each websocket event into a task on the owning SocketClient's single-thread executor, so
 * that opening, messages, closing and errors are handled one at a time, in the order they arrive.
 * None of this work runs on the transport's own thread.
 */
package app.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import websocket.SocketFailure;

/**
 * The transport of a SocketClient: each event becomes a task, run in order on the client's
 * executor.
 */
public class ClientHandle extends WebSocketClient {

    public final SocketClient client;

    public ClientHandle(URI uri, SocketClient client) {
        super(uri);
        this.client = client;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        client.executor.execute(new OnOpenTask(this));
    }

    @Override
    public void onMessage(String message) {
        client.executor.execute(new OnMessageTask(this, message));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        client.executor.execute(new OnCloseTask(this));
    }

    @Override
    public void onError(Exception error) {
        // The exception is wrapped in a SocketFailure so that the failure task gets a single
        // checked type for every transport error.
        client.executor.execute(new OnFailureTask(this, new SocketFailure(error)));
    }
}
