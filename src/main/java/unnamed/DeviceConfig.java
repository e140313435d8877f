package unnamed;

/**
 * Device settings: touchEnabled draws on-screen buttons in place of the soft-key bar.
 */
public final class DeviceConfig {
    /**
     * Static, so one setting covers every screen at once.
     */
    public static boolean touchEnabled;
}
