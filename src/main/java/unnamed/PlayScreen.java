/*
 * Drives a rope round on the board through one shared screen. A tap casts with request 86, and the
 * network callbacks onRod, startAttack, endTurn, removeRope and onResult create, arm, release and
 * remove the Rope objects kept in Game.ropes. While the local rope is biting and not yet released,
 * each key press or each timeout fills one slot of inputSequence, and the full sequence is sent
 * once. The menu, skip and back entries are swapped into the soft commands as the round moves on.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.GameMidlet;

public final class PlayScreen extends BaseScreen implements ConfirmListener {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static PlayScreen instance;
    private MenuItem menuEntry;
    private MenuItem backEntry;
    private MenuItem skipEntry;
    public Image floatImage;
    public Font fishSheet;
    /**
     * The local player's rope. onRod replaces it when the player's own rod event arrives, and
     * finishTurn removes it from Game.ropes.
     */
    private Rope ownRope = new Rope();
    private int promptX;
    private int promptY;
    private Image[] prompts;
    private int inputIndex = 0;
    /**
     * Has one slot per prompt given to startAttack, and inputIndex points at the next slot to
     * fill.
     */
    private byte[] inputSequence;
    /**
     * Set when the attack starts and on each input; update measures the timeout from it and paint
     * uses it for the press flash.
     */
    private long lastInputTime;
    /**
     * Milliseconds allowed per input. With -1, update's timeout test always passes, so each update
     * fills the next slot with 0 until the sequence is full.
     */
    private short timeLimit;
    private int pendingHits;
    private int panelY;
    private int panelX;

    public static PlayScreen getInstance() {
        if (instance == null) {
            instance = new PlayScreen();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * The id is the number each MenuItem received in the constructor: 0 is menu, 1 is skip and 2
     * is back.
     */
    public final void handleAction(int id, int arg) {
        switch (id) {
            case 0:
                // Statuses 2 and 13 are the ones that startAttack and endTurn accept, and in those
                // the round is left as it is.
                if (GameMidlet.player.status != 2 && GameMidlet.player.status != 13) {
                    Game.getInstance().resetRound();
                }

                Navigator navigator = Navigator.getInstance();
                navigator.begin((byte)82);
                navigator.send();
                MainCanvas.showWaiting();
                // The menu entry stays hidden until removeRope or onResult restores it.
                super.leftCommand = null;
                break;
            case 1:
                Navigator.getInstance().sendTurnEnd();
                MainCanvas.showWaiting();
                break;
            case 2:
                // Back resets the player locally before reporting the turn end, and unlike skip it
                // shows no waiting indicator.
                this.finishTurn();
                Navigator.getInstance().sendTurnEnd();
        }

    }

    public PlayScreen() {
        this.menuEntry = new MenuItem(GameStrings.menuLabel, 0);
        this.skipEntry = new MenuItem(GameStrings.skipLabel, 1);
        this.backEntry = new MenuItem(GameStrings.backLabel, 2);
        super.leftCommand = this.menuEntry;
        // Both images are loaded while the play pack is open, and the pack is closed afterwards.
        ImageLoader.openPack(GameStrings.playImages);
        this.floatImage = ImageLoader.loadImage("cucphao");
        this.fishSheet = Font.load("ca", 14 * Layout.scale, 14 * Layout.scale);
        ImageLoader.closePack();
    }

    /**
     * Moves the player 18 units toward the side given by facing and 10 up, and shifts the camera
     * right by a tenth of the screen width (24 on a 240-wide screen). It then drops the own rope
     * and resets the round.
     */
    private void finishTurn() {
        GameMidlet.player.resetPose();
        if (GameMidlet.player.facing == 0) {
            GameMidlet.player.x -= 18;
        } else {
            GameMidlet.player.x += 18;
        }

        GameMidlet.player.y -= 10;
        Board.cameraX += MainCanvas.screenWidth / 10;
        Game.ropes.removeElement(this.ownRope);
        Game.getInstance().resetRound();
    }

    public final boolean onPointerPress(int x, int y) {
        // Three quarters of screenHeight, capped at 70 scaled pixels above the bottom; a height of
        // 320 at scale 1 gives 240 rather than 250.
        this.panelX = MainCanvas.screenHeight - MainCanvas.screenHeight / 4;
        if (this.panelX > MainCanvas.screenHeight - 70 * Layout.scale) {
            this.panelX = MainCanvas.screenHeight - 70 * Layout.scale;
        }

        this.panelY = 60;
        // panelY is at least half the margin beside the board plus 50 scaled pixels: width 240
        // with a 200-pixel board gives 20 + 50 = 70, which beats 60.
        if (this.panelY < (MainCanvas.screenWidth - Board.columns * Board.cellSize) / 2 + 50 * Layout.scale) {
            this.panelY = (MainCanvas.screenWidth - Board.columns * Board.cellSize) / 2 + 50 * Layout.scale;
        }

        this.inputIndex = 0;
        int idx = Board.cellAt(x, y);
        // The cell after the tapped one decides facing. Any value other than 100, 16 or 13 flips
        // the player; otherwise facing is 0 and panelY is mirrored across the screen width.
        if (Board.cells[idx + 1] != 100 && Board.cells[idx + 1] != 16 && Board.cells[idx + 1] != 13) {
            GameMidlet.player.facing = DrawFlags.flipHorizontal;
        } else {
            GameMidlet.player.facing = 0;
            this.panelY = MainCanvas.screenWidth - this.panelY;
        }

        GameMidlet.player.moveTo(x, y);
        Navigator navigator = Navigator.getInstance();
        navigator.begin((byte)86);
        navigator.send();
        // The waiting indicator stays up until onRod handles the player's own rod event.
        MainCanvas.showWaiting();
        // Back is offered while the cast is in progress.
        super.rightCommand = this.backEntry;
        MainCanvas.refreshScreen();
        return true;
    }

    public final void update() {
        Game.getInstance().update();
        if (this.ownRope.biting && !this.ownRope.released) {
            // With timeLimit 1500, each 1.5 s without a key fills one slot with 0 and restarts the
            // timer.
            if (this.inputIndex < this.inputSequence.length && System.currentTimeMillis() - this.lastInputTime > this.timeLimit) {
                this.recordInput(0);
            }

            if (GameMidlet.player.status == 2) {
                // Starting from 2, the third update in status 2 calls grabAnchor(1). The counter
                // is then left at 0, so every later update calls it again.
                --this.pendingHits;
                if (this.pendingHits < 0) {
                    this.pendingHits = 0;
                    this.ownRope.grabAnchor(1);
                }
            }
        }

    }

    public final void onKeyPressed(int keyCode) {
        if (this.ownRope.biting && !this.ownRope.released) {
            // Codes 50 to 56 are the digit keys 2, 4, 6 and 8, stored as keyStates[2..8]. Any other
            // key is ignored during a swing.
            switch (keyCode) {
                case 50:
                case 52:
                case 54:
                case 56:
                    MainCanvas.keyStates[keyCode - 48] = true;
                default:
            }
        } else {
            Game.getInstance().onKeyPressed(keyCode);
        }
    }

    public final void handleInput() {
        if (this.ownRope.biting && !this.ownRope.released) {
            // Key 2 records 2, key 4 records 1, key 6 records 3 and key 8 records 4. Only the
            // first pressed key in that order counts on each call.
            if (MainCanvas.isKeyPressed(2)) {
                this.recordInput(2);
            } else if (MainCanvas.isKeyPressed(4)) {
                this.recordInput(1);
            } else if (MainCanvas.isKeyPressed(6)) {
                this.recordInput(3);
            } else if (MainCanvas.isKeyPressed(8)) {
                this.recordInput(4);
            }
        } else if (MainCanvas.pointerPressed && MainCanvas.pointerY < MainCanvas.bottom) {
            // A tap on the board casts there; the board point is the tap plus the camera.
            this.onPointerPress(MainCanvas.pointerX + Board.cameraX, MainCanvas.pointerY + Board.cameraY);
        }

        // The base handling runs in both branches.
        super.handleInput();
    }

    /**
     * inputIndex keeps advancing past the array end. Once the sequence is full the rope is
     * released, which stops update and handleInput from calling here, so the inputs are sent
     * once.
     */
    private void recordInput(int dir) {
        this.lastInputTime = System.currentTimeMillis();
        if (this.inputIndex < this.inputSequence.length) {
            this.inputSequence[this.inputIndex] = (byte)dir;
        }

        ++this.inputIndex;
        // While the actor is not in status 2, each input calls grabAnchor(0) and sets pendingHits
        // back to 2.
        if (GameMidlet.player.status != 2) {
            this.ownRope.grabAnchor(0);
            this.pendingHits = 2;
        }

        if (this.inputIndex >= this.inputSequence.length) {
            this.ownRope.grabAnchor(0);
            this.ownRope.released = true;
            Navigator.getInstance().sendInputs(this.inputSequence);
            MainCanvas.showWaiting();
        }

    }

    public final void paint(Graphics g) {
        Game.getInstance().paint(g);
        // The prompt for the current slot is drawn only while swinging, not released and with a
        // time limit. It is placed in world coordinates, and only promptY is scaled.
        if (this.ownRope.biting && !this.ownRope.released && this.timeLimit != -1) {
            // The first translate clears any offset g carried, so the prompt is placed from the
            // origin minus the camera.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.translate(-Board.cameraX, -Board.cameraY);
            g.setColor(8575990);
            if (prompts != null && inputIndex < prompts.length) {
                // The frame takes one colour for the first 50 ms after an input and another after
                // that, which makes each press flash.
                if (System.currentTimeMillis() - lastInputTime > 50L) {
                    g.setColor(1423411);
                } else {
                    g.setColor(15612731);
                }

                // The frame is one pixel larger than the prompt on every side, with corner arcs of
                // 5.
                g.fillRoundRect(promptX - 1, promptY * Layout.scale - 1, prompts[inputIndex].getWidth() + 2, prompts[inputIndex].getHeight() + 2, 5, 5);
                g.drawImage(prompts[inputIndex], promptX, promptY * Layout.scale, 0);
            }
            g.translate(Board.cameraX, Board.cameraY);
        }

        super.paint(g);
    }

    /**
     * Any rope already held for this actor is replaced. Our own new rope becomes ownRope, and
     * it clears the waiting indicator.
     */
    public final void onRod(int actorId) {
        ActorInfo actor = Board.findActor(actorId);
        if (actor != null) {
            Rope oldRope = findRope(actor.id);
            if (oldRope != null) {
                Game.ropes.removeElement(oldRope);
            }

            Rope newRope = new Rope();
            if (actor.id == GameMidlet.player.id) {
                MainCanvas.hideWaiting();
                ownRope = newRope;
            } else {
                newRope = new Rope();
            }

            Game.ropes.addElement(newRope);
            // An actor not yet in status 2 is attached later: other actors' ropes store the actor
            // and set pendingReset, and the local rope stays unbound here. An actor already in
            // status 2 is attached at once.
            if (actor.status != 2) {
                if (actor.id != GameMidlet.player.id) {
                    newRope.player = actor;
                    newRope.pendingReset = true;
                }

            } else {
                newRope.attachTo(actor);
            }
        }
    }

    /**
     * This is ignored unless the rope is hooked, the actor is in status 2 or 13 and not already
     * swinging. A timeLimit of -1 means no time limit: no text, no prompt, and an immediate empty
     * input.
     */
    public final void startAttack(int actorId, int targetId, short timeLimit, byte[][] promptData) {
        Rope rope = findRope(actorId);
        if (rope != null && rope.hooked != 0) {
            if (rope.player.status != 13 && rope.player.status != 2 || rope.biting) {
                return;
            }

            rope.biting = true;
            rope.grabAnchor(0);
            // Setting biting means a repeated startAttack for this rope returns early.
            rope.player.status = 2;
            rope.targetId = targetId;
            if (timeLimit != -1) {
                MainCanvas.showFloatText(GameStrings.biteText, rope.player.x, rope.player.y - 60, 1, -1);
            }

            if (actorId == GameMidlet.player.id) {
                this.lastInputTime = System.currentTimeMillis();
                this.inputIndex = 0;
                this.pendingHits = 2;
                this.prompts = new Image[promptData.length];
                this.inputSequence = new byte[promptData.length];

                for (int j = 0; j < this.prompts.length; ++j) {
                    this.prompts[j] = MathUtil.createImage(promptData[j]);
                }

                this.timeLimit = timeLimit;
                // The prompt goes 30 units above the second-to-last drawn point of the own rope,
                // so segmentCount must be at least 2 here.
                this.promptX = this.ownRope.drawnPoints[this.ownRope.segmentCount - 2].x;
                this.promptY = this.ownRope.drawnPoints[this.ownRope.segmentCount - 2].y - 30;
                if (timeLimit == -1) {
                    this.recordInput(0);
                }

            }
        }
    }

    public final void endTurn(int actorId, int targetId) {
        Rope rope = findRope(actorId);
        if (rope != null) {
            if (rope.player.status == 2 || rope.player.status == 13) {
                // A negative target shows the fail text; the rope is released either way.
                if (targetId < 0) {
                    MainCanvas.showFloatText(GameStrings.failText, rope.player.x, rope.player.y - 60, 1, -1);
                }

                rope.targetId = targetId;
                rope.released = true;
                rope.grabAnchor(0);
                if (rope.player.id == GameMidlet.player.id) {
                    // The local player gets skip as the right command once the rope is released.
                    super.rightCommand = this.skipEntry;
                    MainCanvas.hideWaiting();
                }
            } else {
                // A rope whose actor is not in status 2 or 13 is simply dropped.
                Game.ropes.removeElement(rope);
            }
        }
    }

    /**
     * Returns the first rope in Game.ropes whose player has the id, or null; each rope scanned
     * must have a player set.
     */
    public static Rope findRope(int playerId) {
        for (int i = 0; i < Game.ropes.size(); ++i) {
            Rope rope = (Rope)Game.ropes.elementAt(i);
            if (rope.player.id == playerId) {
                return rope;
            }
        }

        return null;
    }

    public final void removeRope(int id) {
        Rope rope = findRope(id);
        // The local player's commands and waiting indicator are restored even when no rope is
        // found.
        if (id == GameMidlet.player.id) {
            super.leftCommand = this.menuEntry;
            super.rightCommand = this.backEntry;
            MainCanvas.hideWaiting();
        }

        if (rope != null) {
            ItemTemplate item;
            if (rope.targetId > 0) {
                item = (ItemSprite) ItemFactory.getItem((short)rope.targetId);
                if (item != null) {
                    SpriteFrame frame = ItemFactory.frames[item.spriteId];
                    // Frame coordinates are unscaled and are multiplied by Layout.scale, so a
                    // frame at x 10 is cut from 20 at scale 2.
                    Image icon = Image.createImage(ItemFactory.getImageRegion(frame.sheetId).image, frame.x * Layout.scale, frame.y * Layout.scale, frame.width * Layout.scale, frame.height * Layout.scale, 0);
                    MainCanvas.showFloatImage(1, rope.player.x, rope.player.y + rope.player.height - 50, icon, -1);
                }
            }

            Game.ropes.removeElement(rope);
        }

    }

    public final void onResult(boolean recycle, String info) {
        // Recycling resets the own rope, restores the menu and moves the camera a third of the
        // screen width (80 on 240). Otherwise info is shown with this screen as listener, and
        // option 0 then calls finishTurn.
        if (recycle) {
            this.ownRope.reset();
            super.leftCommand = this.menuEntry;
            MainCanvas.refreshScreen();
            Board.cameraX += MainCanvas.screenWidth / 3;
            MainCanvas.hideWaiting();
        } else {
            MainCanvas.showMessage(info, 0, this);
        }

    }

    public final void onOption(int optionIndex) {
        switch (optionIndex) {
            case 0:
                this.finishTurn();
            default:
        }
    }

    public final void onPointerRelease(int pointerX, int pointerY) {
    }
}
