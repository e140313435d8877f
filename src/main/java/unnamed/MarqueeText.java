package unnamed;

/**
 * A line of text wider than its window: each update moves it two pixels on, and once its end has
 * shown it starts again after a pause (offset below 0).
 */
public class MarqueeText {
    public String text;
    public int width;
    /**
     * Each update adds 2, so starting at -20 holds the text still for ten updates before it moves.
     */
    public int offset = -20;

    public MarqueeText(String text) {
        this.text = text;
        width = main.MainCanvas.font.stringWidth(text);
    }

    public void update(int window) {
        offset += 2;
        if (offset > width - window)
            offset = -20;
    }
}
