package unnamed;

/**
 * Told which choice closed a message box (GameCanvas2.showMessage(text, id, listener)).
 */
public interface ConfirmListener {
    void onOption(int id);
}
