package unnamed;

import main.MainCanvas;

/**
 * The table's chat line: an input box whose OK hands the typed text to the table screen.
 */
public final class QuickChat {
    private static QuickChat instance;

    public static QuickChat getInstance() {
        if (instance == null)
            instance = new QuickChat();
        return instance;
    }

    public void open(final BattleScreen screen) {
        MainCanvas.dialog.showMessageWithAction(GameStrings.chatLabel, new Action() {
            public void execute() {
                // The box text is read when OK runs, not when the box opens.
                screen.sendChat(MainCanvas.dialog.box.getText());
            }
        }, 3);
    }
}
