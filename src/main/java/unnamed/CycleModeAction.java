/*
 * Moves PlayerState.mode among values 0 to 7 by direction key. Keys 8, 2, 6 and 4 are tested in
 * that order, so only the first pressed key counts.
 */
package unnamed;

import main.MainCanvas;

final class CycleModeAction implements Action {
    public final void execute() {
        int currentMode = PlayerState.getInstance().mode;
        // Key 8: 0 becomes 5, 1 becomes 4, 3 becomes 6, and both 2 and 4 become 7; 5, 6 and 7
        // stay.
        if (MainCanvas.isKeyPressed(8)) {
            if (currentMode == 0) {
                currentMode = 5;
            } else if (currentMode == 1) {
                currentMode = 4;
            } else if (currentMode == 3) {
                currentMode = 6;
            } else if (currentMode == 2) {
                currentMode = 7;
            } else if (currentMode == 4) {
                currentMode = 7;
            }
            PlayerState.getInstance().dirty = true;
        } else if (MainCanvas.isKeyPressed(2)) {
            if (currentMode == 4) {
                currentMode = 1;
            } else if (currentMode == 5) {
                currentMode = 0;
            } else if (currentMode == 6) {
                currentMode = 3;
            } else if (currentMode == 7) {
                currentMode = 4;
            } else if (currentMode == 3) {
                currentMode = 0;
            }
            PlayerState.getInstance().dirty = true;
        } else if (MainCanvas.isKeyPressed(6)) {
            if (currentMode == 0) {
                currentMode = 3;
            } else if (currentMode == 1) {
                currentMode = 2;
            } else if (currentMode == 3) {
                currentMode = 4;
            } else if (currentMode == 4) {
                currentMode = 2;
            } else if (currentMode == 6) {
                currentMode = 7;
            } else if (currentMode == 5) {
                currentMode = 3;
            }
            PlayerState.getInstance().dirty = true;
        } else if (MainCanvas.isKeyPressed(4)) {
            if (currentMode == 1) {
                currentMode = 3;
            } else if (currentMode == 2) {
                currentMode = 1;
            } else if (currentMode == 3) {
                currentMode = 0;
            } else if (currentMode == 6) {
                currentMode = 5;
            } else if (currentMode == 7) {
                currentMode = 6;
            } else if (currentMode == 4) {
                currentMode = 3;
            }
            PlayerState.getInstance().dirty = true;
        }
        // Any tested key sets dirty even when the mode has no move for it. dirty is never cleared
        // here, so a flag already set also causes a write of the unchanged mode.
        if (PlayerState.getInstance().dirty) {
            PlayerState.getInstance().mode = currentMode;
        }
    }
}
