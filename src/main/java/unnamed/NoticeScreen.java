package unnamed;

/**
 * OK on a server notice (0 for an event notice, 1 for a system one).
 */
final class NoticeScreen extends ServerChoice {
    NoticeScreen(byte kind) {
        // Every notice is sent as code -53; only kind tells event from system.
        super(-53, kind);
    }
}
