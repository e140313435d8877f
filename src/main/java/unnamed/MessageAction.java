/*
 * Action that, when run, shows one message made of its two stored strings joined by a line break.
 */
package unnamed;

import main.MainCanvas;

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
        MainCanvas.showMessage(first + "\n" + second);
    }
}
