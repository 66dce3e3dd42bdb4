/*
 * Tests SocketClient in two ways: against a local ConfigServer built with a reply and a frame
 * size, and by running its event tasks directly on the test thread. Each client reports to the
 * finished queue, so a test can wait for the single callback and also check that no second one
 * comes. The tasks run directly skip the executor, so their effects can be asserted at once.
 */
package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.EOFException;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import configserver.ConfigServer;
import websocket.SocketFailure;

@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

    private static final String ADDRESS = "ws://127.0.0.1:38418";
    private final BlockingQueue<String> finished = new LinkedBlockingQueue<>();

    private SocketClient client(String address) {
        return new SocketClient(URI.create(address), message -> finished.add(message == null ? "<none>" : message));
    }

    private String ask(String reply, int frameSize) throws Exception {
        ConfigServer server = new ConfigServer(ADDRESS, reply, frameSize);
        server.startAndWait();
        try {
            SocketClient client = client(ADDRESS);
            // Sending before connecting only queues the text, because drain returns until opened
            // is set.
            client.send("settings");
            client.connect(5000);
            // Waits up to 10 s, longer than the client's own 5 s timeout, so a client that never
            // opens still reports before poll gives up.
            return finished.poll(10, TimeUnit.SECONDS);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aReplyInOneFrameOrInSeveralArrivesWhole() throws Exception {
        assertEquals("{\"qureka\":\"q\"}", ask("{\"qureka\":\"q\"}", 100));
        // A reply longer than the frame size comes in several frames, and the client must join
        // them back into the original text.
        assertEquals("{\"qureka\":\"q\",\"playGame\":\"12\"}", ask("{\"qureka\":\"q\",\"playGame\":\"12\"}", 4));
    }

    @Test
    public void aRefusedConnectionReleasesTheClientWithNothing() throws Exception {
        client("ws://127.0.0.1:1").connect(10000);
        assertEquals("<none>", finished.poll(5, TimeUnit.SECONDS));
    }

    private SocketClient unconnected() {
        SocketClient client = client(ADDRESS);
        // release cancels timeoutFuture, so it has to be set before any task runs. An hour keeps
        // it from firing during the test.
        client.timeoutFuture = client.executor.schedule(() -> SocketClient.release(client), 1, TimeUnit.HOURS);
        return client;
    }

    @Test
    public void openingCancelsTheConnectTimeout() {
        SocketClient client = unconnected();
        new OnOpenTask(client.handle).run();
        assertTrue(client.opened);
        assertTrue(client.timeoutFuture.isCancelled());
    }

    @Test
    public void countsStartBatchesWhoseNumericFramesAreTextAndLateMessagesAreIgnored() {
        SocketClient client = unconnected();
        // "0" starts no batch. "2" announces two frames, and the "7" and "5" that follow are kept
        // as text even though they are numeric, then joined into "75". Once the client is
        // released, "late" starts nothing and causes no second callback.
        new OnMessageTask(client.handle, "0").run();
        assertNull(client.frameBuffer);
        new OnMessageTask(client.handle, "2").run();
        new OnMessageTask(client.handle, "7").run();
        assertTrue(finished.isEmpty());
        new OnMessageTask(client.handle, "5").run();
        assertEquals("75", finished.poll());
        assertTrue(client.closed);
        new OnMessageTask(client.handle, "late").run();
        assertNull(client.frameBuffer);
        assertTrue(finished.isEmpty());
    }

    @Test
    public void failuresAndClosingReleaseTheClientOnce() {
        SocketClient eof = unconnected();
        new OnFailureTask(eof.handle, new SocketFailure(new EOFException())).run();
        SocketClient broken = unconnected();
        new OnFailureTask(broken.handle, new SocketFailure(new IOException("reset"))).run();
        // Closing after a failure finds the client already closed, so the callback is not told a
        // second time.
        new OnCloseTask(broken.handle).run();
        assertEquals("<none>", finished.poll());
        assertEquals("<none>", finished.poll());
        assertTrue(finished.isEmpty());
        // The two entries are read in the order they were logged: first the EOF failure, then the
        // IOException.
        ShadowLog.LogItem eofLog = ShadowLog.getLogsForTag("SocketClient").get(0);
        ShadowLog.LogItem errorLog = ShadowLog.getLogsForTag("SocketClient").get(1);
        // An EOF is logged as a plain message with no throwable, while any other failure is logged
        // together with its SocketFailure.
        assertEquals("WebSocket reached EOF.", eofLog.msg);
        assertNull(eofLog.throwable);
        assertEquals("WebSocket error.", errorLog.msg);
        assertTrue(errorLog.throwable instanceof SocketFailure);
    }
}
