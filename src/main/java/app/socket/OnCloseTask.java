/*
 * Runs when a socket connection closes: it logs the event if logging is enabled, then releases the
 * owning client.
 */
package app.socket;

public class OnCloseTask implements Runnable {

    public final ClientHandle connection;

    public OnCloseTask(ClientHandle connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // The log call is skipped entirely when the logger reports it is not loggable.
        if (connection.client.log.isLoggable()) connection.client.log.log("closed", null);
        SocketClient.release(connection.client);
    }
}
