package unnamed;

/**
 * Start-up hook, safe to call more than once: fixes the device id before anything is sent.
 * The libraries themselves are set up by chat.stupid.app.App.
 */
public class AppInitializer {

    public static void init() {
        DeviceIdProvider.getDeviceId();
    }
}
