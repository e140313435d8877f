package unnamed;

import java.util.Vector;
import main.GameCanvas2;

final class MessageCycler implements Runnable, Step
{
    /**
     * false turns execute into a stop request for the running loop.
     */
    public MessageCycler(final boolean b) {
        this.index = 0;
        this.autoCycle = b;
    }
    
    public static void setMessages(final String s) {
        if (s != null) {
            MessageCycler.messages = Splitter.split(s, '\n');
        }
    }
    
    /**
     * The static flag keeps one sending loop at a time.
     */
    public final void execute() {
        if (!this.autoCycle) {
            MessageCycler.running = false;
            return;
        }
        if (MessageCycler.running) {
            return;
        }
        new Thread(this).start();
        GameCanvas2.showMessage(GameText.textS);
    }
    
    /**
     * Sends the next message every 3 seconds and wraps back to the first after the last one.
     */
    public final void run() {
        MessageCycler.running = true;
        while (MessageCycler.running) {
            Sleeper.sleep(3000);
            Navigator.getInstance().sendChat((String)MessageCycler.messages.elementAt(this.index));
            ++this.index;
            if (this.index >= MessageCycler.messages.size()) {
                this.index = 0;
            }
        }
        GameCanvas2.showMessage(GameText.msgAutoChatUsed);
    }
    
    public static boolean running = false;
    private int index;
    private boolean autoCycle;
    private static Vector messages;
    
    static {
        MessageCycler.messages = Splitter.split(GameText.textR, '\n');
    }
}
