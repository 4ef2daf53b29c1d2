package us.JalteTo.FunnyVideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import server.StubServer;

/**
 * Runs the stand-in server of stubs/ on the port that the app's settings name; as a rule, for the
 * length of each test.
 */
public class TestServer extends ExternalResource {
    private static StubServer server;

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public static void start() throws IOException {
        start(Paths.get(StubServer.DEFAULT_DATA));
    }

    /** Serves the given JSON data in place of the default data file. */
    public static void startWith(String json) throws IOException {
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, json.getBytes("UTF-8"));
        start(file);
    }

    private static synchronized void start(Path data) throws IOException {
        stop();
        server = new StubServer(StubServer.DEFAULT_PORT, data);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds: network answers and tasks arrive there. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }
}
