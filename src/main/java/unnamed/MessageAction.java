package unnamed;

import main.GameCanvas2;

/**
 * After an alert, its two further lines.
 */
final class MessageAction implements Action {
    private final String first;
    private final String second;

    MessageAction(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public void execute() {
        GameCanvas2.showMessage(first + "\n" + second);
    }
}
