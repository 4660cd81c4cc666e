package unnamed;

/**
 * Posted on EventBus when the device's Wi-Fi comes up (connected true) or goes down.
 */
public class WifiStateEvent {

    public final boolean connected;

    public WifiStateEvent(boolean connected) {
        this.connected = connected;
    }
}
