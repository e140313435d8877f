package unnamed;

/**
 * Told which choice closed a message box (MainCanvas.showMessage(text, id, listener)).
 */
public interface ConfirmListener {
    /**
     * id is the id of the choice that closed the box.
     */
    void onOption(int id);
}
