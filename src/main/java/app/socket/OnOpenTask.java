/*
 * Marks a connection as open once the socket opens and then drains the client.
 */
package app.socket;

public class OnOpenTask implements Runnable {

    public final ClientHandle connection;

    public OnOpenTask(ClientHandle connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // Once open, the connect timeout no longer applies.
        connection.client.timeoutFuture.cancel(false);
        // opened is set before drain, so the drain runs with the client already marked open.
        connection.client.opened = true;
        if (connection.client.log.isLoggable()) {
            connection.client.log.log("websocket opened", null);
        }
        connection.client.drain();
    }
}
