package unnamed;

import java.util.Hashtable;

import main.MainCanvas;

/**
 * The mailbox: the mail data the server sent, by kind, and its status line.
 */
public final class MailScreen {
    public static MailScreen instance = new MailScreen();
    private Hashtable data = new Hashtable();

    public void clear() {
        data = new Hashtable();
    }

    public void loadData(byte[] mail, byte kind) {
        // Keyed by the decimal kind, so new mail of the same kind replaces the old.
        data.put("" + kind, mail);
    }

    public void setStatus(String text, byte kind) {
        // kind has no part in the notice.
        MainCanvas.showNotice(text);
    }
}
