package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.MainCanvas;

/**
 * Where an offer of the server leads: a request to the server (requestId, -1 for none), else a
 * web address, else an SMS (number and text). The server sends its offers as a LIST packet.
 */
final class LinkTarget {
    /** Server packet: b n; n x {u label; i requestId; u url; u smsNumber; u smsText}. */
    static final int LIST = 110;

    int requestId = -1;
    String url;
    String smsNumber;
    String smsText;

    /** Asks the server for its offers. */
    static final Action ASK = new Action() {
        public void execute() {
            Network.getInstance().sendCommand(Network.LINKS);
            MainCanvas.showWaiting();
        }
    };

    /** Shows the offers of a LIST packet as a menu; each runs a ActionCallback. */
    static void showList(DataInputStream in) {
        Vector items = new Vector();
        try {
            // The count is a signed byte: at most 127, and zero or a negative count reads nothing.
            for (int n = in.readByte(); n > 0; n--) {
                String label = in.readUTF();
                LinkTarget t = new LinkTarget();
                t.requestId = in.readInt();
                t.url = in.readUTF();
                t.smsNumber = in.readUTF();
                t.smsText = in.readUTF();
                items.addElement(new MenuItem(label, new ActionCallback(t)));
            }
        } catch (IOException e) {
        }
        // Back is always the last item, even when no offer was read.
        items.addElement(MainCanvas.backItem);
        MainCanvas.hideWaiting();
        MainCanvas.showMenu(GameStrings.offersLabel, items);
    }
}
