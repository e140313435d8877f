package unnamed;

/**
 * OK on the server's confirm popup.
 */
final class ConfirmAction extends ServerChoice {
    ConfirmAction(int id, byte kind) {
        // Adds nothing to ServerChoice, and only its type marks it as the OK choice.
        super(id, kind);
    }
}
