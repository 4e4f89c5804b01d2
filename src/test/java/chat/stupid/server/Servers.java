package chat.stupid.server;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One stand-in server for the whole test JVM. This package is kept out of Robolectric's sandbox
 * (see AppTestRunner), so the static outlives each test's sandbox.
 */
public final class Servers {

    private static GameServer server;

    public static synchronized GameServer get() {
        if (server == null) {
            try {
                server = new GameServer().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        server.setSystemProperties();
        return server;
    }
}
