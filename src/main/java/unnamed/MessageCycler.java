/*
 * Sends chat lines in turn from a background thread, one every 3 seconds via Navigator. The lines
 * start as GameText.autoChatLines split at newlines and setMessages replaces them; execute with
 * true starts one loop unless the shared running flag is set, and execute with false clears it,
 * which ends the loop after its current sleep and send.
 */
package unnamed;

import java.util.Vector;
import main.MainCanvas;

final class MessageCycler implements Runnable, Step
{
    public MessageCycler(final boolean enabled) {
        this.index = 0;
        this.enabled = enabled;
    }
    
    public static void setMessages(final String s) {
        if (s != null) {
            MessageCycler.messages = Splitter.split(s, '\n');
        }
    }
    
    public final void execute() {
        if (!this.enabled) {
            MessageCycler.running = false;
            return;
        }
        if (MessageCycler.running) {
            return;
        }
        MessageCycler.running = true;
        (loop = new Thread(this)).start();
        MainCanvas.showMessage(GameText.autoChatStartedText);
    }
    
    public final void run() {
        // Checking loop also ends an older thread once a newer one has been started.
        while (MessageCycler.running && loop == Thread.currentThread()) {
            Sleeper.sleep(3000);
            Navigator.getInstance().sendChat((String)MessageCycler.messages.elementAt(this.index % MessageCycler.messages.size()));
            ++this.index;
            if (this.index >= MessageCycler.messages.size()) {
                this.index = 0;
            }
        }
        MainCanvas.showMessage(GameText.msgAutoChatStopped);
    }
    
    public static volatile boolean running = false;
    private static volatile Thread loop;
    private int index;
    private boolean enabled;
    private static Vector messages;
    
    static {
        MessageCycler.messages = Splitter.split(GameText.autoChatLines, '\n');
    }
}
