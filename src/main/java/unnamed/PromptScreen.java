package unnamed;

/**
 * OK on a server prompt.
 */
final class PromptScreen extends ServerChoice {
    PromptScreen() {
        // The fixed question id -10 and answer 1 are what OK sends.
        super(-10, 1);
    }
}
