package unnamed;

/**
 * OK on a server prompt.
 */
final class PromptOkAction extends ServerChoice {
    PromptOkAction() {
        super(-10, 1);
    }
}
