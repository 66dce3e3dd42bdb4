package app.socket;

import android.util.Log;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import callback.StartupCallback;

/**
 * Websocket client for one request: what is sent before the socket opens waits in a queue, the
 * first whole message is kept, and the client is then released, which tells the callback.
 */
public class SocketClient {

    public final Logger log = new Logger();
    public volatile boolean closed;
    public volatile boolean opened;
    public ScheduledFuture<?> timeoutFuture;
    /**
     * The frames of the announced batch so far; null outside a batch.
     */
    public List<String> frameBuffer;
    public int frameCount;
    public String message;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SocketClient");
        thread.setDaemon(true);
        return thread;
    });
    public final Queue<String> outgoing = new ConcurrentLinkedQueue<>();
    public final ClientHandle handle;
    public final StartupCallback callback;

    public SocketClient(URI uri, StartupCallback callback) {
        this.handle = new ClientHandle(uri, this);
        this.callback = callback;
    }

    /**
     * Connects, and releases the client if it is not open within timeoutMs.
     */
    public void connect(long timeoutMs) {
        timeoutFuture = executor.schedule(() -> release(this), timeoutMs, TimeUnit.MILLISECONDS);
        handle.connect();
    }

    public void send(String text) {
        outgoing.add(text);
        executor.execute(this::drain);
    }

    public void drain() {
        if (!opened || closed) {
            return;
        }
        String text;
        while ((text = outgoing.poll()) != null) {
            handle.send(text);
        }
    }

    public void beginFrames(int count) {
        frameBuffer = new ArrayList<>();
        frameCount = count;
    }

    public void appendFrame(String frame) {
        frameBuffer.add(frame);
        if (frameBuffer.size() == frameCount) {
            message = String.join("", frameBuffer);
            frameBuffer = null;
            release(this);
        }
    }

    /**
     * Closes the client for good and tells the callback what arrived; later calls do nothing.
     */
    public static void release(SocketClient client) {
        synchronized (client) {
            if (client.closed) {
                return;
            }
            client.closed = true;
        }
        client.timeoutFuture.cancel(false);
        client.handle.close();
        client.callback.onFinished(client.message);
    }

    public static class Logger {
        public boolean isLoggable() {
            return Log.isLoggable("SocketClient", Log.DEBUG);
        }

        public void log(String text, Throwable error) {
            Log.d("SocketClient", text, error);
        }
    }
}
