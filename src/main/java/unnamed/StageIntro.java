package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The title shown over the screen for two seconds when a stage starts.
 */
public final class StageIntro {
    private int frames;

    public void start(Object stageData) {
        // 30 frames; the two seconds of the class comment hold at about 15 paints a second.
        frames = 30;
    }

    /** Draws the title; when its time is up it leaves the canvas. */
    public void paint(Graphics g) {
        // The count drops on each paint, so the time depends on the paint rate. The last call
        // draws nothing and removes the overlay.
        if (--frames <= 0) {
            MainCanvas.overlay = null;
            return;
        }
        MainCanvas.font.drawBoxed(g, GameStrings.stageLabel + " " + (Game.stageIndex + 1));
    }
}
