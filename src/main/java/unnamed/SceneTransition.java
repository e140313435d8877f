package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

// Sliding sprite overlay shown while the player is moved to a new spot.
public final class SceneTransition {
    public static boolean active = false;

    private int x;
    private int y;
    private int state;
    private int tick;
    private int speed;

    private static byte direction;
    private static boolean commandSent;
    private static byte mode;
    public static Position destination;

    private Image sprite;

    /**
     * Ignored while a transition runs or when the player status is -1. The pack is closed again
     * once the sprite is loaded.
     */
    public final void start(byte mode) {
        if (active) return;
        if (GameMidlet.player.status == -1) return;
        ImageLoader.openPack(GameStrings.imagePack);
        sprite = ImageLoader.loadImage("839");
        ImageLoader.closePack();

        SceneTransition.mode = mode;
        if (SceneTransition.mode == 1) {
            // In mode 1 the camera jumps to 300 units left of the scaled destination, minus the
            // view offset.
            Camera.getInstance().x = Camera.getInstance().targetX = destination.x * Layout.scale - main.MainCanvas.viewOffsetX - 300;
        }

        this.y = Board.rowCount * Board.cellSize
                + ((main.MainCanvas.layoutMode != 0) ? main.MainCanvas.layoutOffset : 0) / Layout.scale
                + 20 * Layout.scale;
        // The sprite starts 300 units right of the destination and moves left by speed units per
        // update.
        x = destination.x + 300;
        tick = 0;
        state = 15;
        this.speed = 15;
        direction = 1;
        active = true;

        GameMidlet.player.setMode((byte) -1);
        Camera.locked = true;

        commandSent = false;
        if (SceneTransition.mode == 1) {
            GameMidlet.player.frozen = true;
        }
    }

    /**
     * speed starts at 15 and drops by one each time tick reaches 20. At the
     * start tick grows by |15 - 7| = 8, so the first step takes three updates. At 0 the player is
     * placed and speed grows again.
     */
    public final void update() {
        if ((direction == 1 && mode == 1) || (direction == -1 && mode == -1)) {
            // In mode -1, message 8 is sent only once; commandSent guards it.
            if (mode == -1 && !commandSent) {
                Network.getInstance().sendCommand(8);
                GameMidlet.player.frozen = true;
                commandSent = true;
            }
        }

        x -= speed;
        tick += MathUtil.abs(state - speed / 2);
        if (tick >= 20) {
            tick = 0;
            speed -= direction;
            if (speed == 0) {
                direction = -1;
                state = 8;
                GameMidlet.player.moveTo(x, destination.y);
                GameMidlet.player.setMode((byte) 0);
                Camera.locked = false;
                GameMidlet.player.frozen = false;
                if (main.MainCanvas.tutorialEnabled) {
                    // Open the tutorial that belongs to the map just entered.
                    if (Board.mapId == 9) {
                        main.MainCanvas.tutorial = new Tutorial();
                        main.MainCanvas.tutorial.start();
                    } else if (Board.mapId == 25) {
                        main.MainCanvas.tutorial = new Tutorial();
                        main.MainCanvas.tutorial.startWith(Hints.current);
                    } else if (Board.mapId == 13 && Tutorial.step < 8) {
                        main.MainCanvas.tutorial = new Tutorial();
                        main.MainCanvas.tutorial.resume();
                    }
                }
            }
        }

        // The transition ends once the sprite's right edge, x + 58, is left of the camera.
        if ((x + 58) * Layout.scale < Camera.getInstance().x) {
            active = false;
            if (mode == -1) {
                main.MainCanvas.returnToGame();
            }
        }
    }

    // The sprite shakes by one pixel while it is still moving fast.
    public final void draw(Graphics g) {
        int shake = 0;
        if (speed > 1) {
            shake = ((main.MainCanvas.frameCount % 6 < 3) ? 1 : 0);
        }
        // Anchor 17 is HCENTER | TOP. Raising y by the sprite height puts its bottom edge on the
        // row line.
        g.drawImage(sprite, x * Layout.scale, (y + shake) * Layout.scale - sprite.getHeight(), 17);
    }
}
