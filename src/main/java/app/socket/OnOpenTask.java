package app.socket;

public class OnOpenTask implements Runnable {

    public final ClientHandle connection;

    public OnOpenTask(ClientHandle connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.client.timeoutFuture.cancel(false); // 오픈 후에는 타임아웃 끔
        connection.client.opened = true;
        if (connection.client.log.isLoggable()) {
            connection.client.log.log("websocket opened", null);
        }
        // Drained only after opened is set, so the drain runs against an open client.
        connection.client.drain();
    }
}
