package unnamed;

/**
 * Thread.sleep for the loops that have nothing to do when woken early.
 */
final class Sleeper {
    public static void sleep(int ms) {
        try {
            // An interrupt only ends the wait early; the interrupted flag is not set again.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
