// Stand-in for the app's config server: a websocket server on this machine that answers each request with the settings JSON, split into frames with their count first when longer than one frame.
package configserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ConfigServer extends WebSocketServer {

    /**
     * The settings file beside this class, read from the project folder.
     */
    public static final File SETTINGS = new File("stubs/configserver/settings.json");

    public final String settings;
    public final int frameSize;
    private final CountDownLatch started = new CountDownLatch(1);

    public ConfigServer(String address, String settings, int frameSize) {
        super(new InetSocketAddress(URI.create(address).getHost(), URI.create(address).getPort()));
        this.settings = settings;
        this.frameSize = frameSize;
        setReuseAddr(true);
    }

    /**
     * Listens at the address with the settings file, 256 characters a frame.
     */
    public static ConfigServer startAt(String address) throws Exception {
        ConfigServer server = new ConfigServer(address, new String(Files.readAllBytes(SETTINGS.toPath()), StandardCharsets.UTF_8), 256);
        server.startAndWait();
        return server;
    }

    public void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    @Override
    public void onMessage(WebSocket connection, String request) {
        int count = (settings.length() + frameSize - 1) / frameSize;
        if (count > 1) {
            connection.send(String.valueOf(count));
        }
        for (int start = 0; start < settings.length(); start += frameSize) {
            connection.send(settings.substring(start, Math.min(settings.length(), start + frameSize)));
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket connection, Exception error) {
        error.printStackTrace();
    }
}
