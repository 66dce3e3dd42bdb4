/*
 * Routes an incoming text message into the client's frame buffering. A short numeric message opens
 * a batch of that many frames; other messages either join the batch already open or form a
 * one-frame batch.
 */
package app.socket;

public class OnMessageTask implements Runnable {

    public final ClientHandle connection;
    public final String message;

    public OnMessageTask(ClientHandle connection, String message) {
        this.connection = connection;
        this.message = message;
    }

    @Override
    public void run() {
        SocketClient client = connection.client;
        String frame = message;
        // Messages that arrive after the client is closed are dropped without being processed.
        if (!client.closed) {
            client.drain();
            // A non-null frameBuffer means a batch is open, so the message is appended as one of
            // its frames.
            if (client.frameBuffer != null) {
                client.appendFrame(frame);
            } else {
                // A short numeric message announces how many frames follow
                boolean counted = false;
                // Only up to six characters are tried as a count. Example: "3" calls
                // beginFrames(3) and appends nothing. "0" or "-2" is consumed with no batch.
                // "hello" fails to parse and becomes a one-frame batch. A seven-digit number is
                // treated as a frame.
                if (frame.length() <= 6) {
                    try {
                        int count = Integer.parseInt(frame);
                        if (count > 0) {
                            client.beginFrames(count);
                        }
                        // Clearing frame keeps the count text itself from being appended as a
                        // frame.
                        frame = null;
                        counted = true;
                    } catch (NumberFormatException e) {
                        // not a frame count; the message is a single frame
                    }
                }
                if (!counted) {
                    client.beginFrames(1);
                }
                if (frame != null) {
                    client.appendFrame(frame);
                }
            }
        }
    }
}
