/*
 * Runs a charge-and-spin wheel drawn as a half wheel on the right edge of the screen, over the
 * parent screen. The player holds key 5 (or touches) to raise a needle; the charge is sent to the
 * server, and when onSpinResult answers for the local player the wheel spins, slows and snaps onto
 * a 30-degree slot. update then reveals the rewards one by one at 150, 180 and 210 degrees with
 * particle bursts, while paint draws slots, rewards and the needle. The left command goes from
 * normalPhase to readyPhase on the result and to completePhase once every reward is revealed.
 * handleAction event 2 returns to the parent, resets state and credits the rewards, and start must
 * run first because update and paint both use parentScreen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.GameMidlet;

public final class WheelScreen extends BaseScreen {
    private static WheelScreen instance;

    private Image faceImage;

    private Image segmentImage;

    private Image wheelImage;

    private Image pointerImage;

    private Font sparkSprite;

    /**
     * Distance from the center to each slot's center: 80 on screens narrower than 200 pixels,
     * otherwise 90.
     */
    private int wheelRadius;

    /**
     * Wheel rotation in twentieths of a degree, kept in [0, 7200); update and paint divide by 20
     * to get whole degrees.
     */
    private int wheelAngle;

    private int segmentAngle;

    /**
     * Units of wheelAngle removed per update; 0 means the wheel is standing still.
     */
    private int spinSpeed;

    /**
     * Needle angle in degrees: 90 at rest, pointing up, and raised toward 270 while key 5 is held;
     * minus 90 it is the charge sent to the server.
     */
    private int pointerAngle;

    private int segmentCount;

    /**
     * pointerAngle as it was when the spin request went out; onSpinResult turns it into the
     * starting spin speed.
     */
    private int chargeAngle;

    /**
     * x is the full screen width, so the hub sits on the right edge and only slots between 82 and
     * 278 degrees, the left half, are drawn.
     */
    private Position center;

    private boolean spinning;

    /**
     * While true, handleInput ignores charging and update runs the timed reveal.
     */
    private boolean rewardsShown;

    /**
     * Set by handleAction event 0 and cleared when a request is sent or a spin ends, so one charge
     * cannot send two requests.
     */
    private boolean inputEnabled = false;

    private BaseScreen parentScreen;

    private short itemId;

    private MenuItem normalPhase;

    private MenuItem readyPhase;

    private MenuItem completePhase;

    private Vector rewards = new Vector();
    /**
     * Tenths of a second at which the wheel stopped; the reveal timing in update and paint counts
     * from here.
     */
    private long revealStartTime = 0L;
    /**
     * One flag per reward slot, set when that reward's burst is spawned and cleared by
     * handleAction event 2.
     */
    private boolean[] revealed;
    private Vector particles;

    public static WheelScreen getInstance() {
        if (instance == null) {
            return instance = new WheelScreen();
        } else {
            return instance;
        }
    }

    public final void start(BaseScreen parentScreen, short itemId) {
        this.parentScreen = parentScreen;
        this.itemId = itemId;
        MainCanvas.keyHeld[5] = false;
        super.onEnter();
    }

    /**
     * Handles the commands whose ids are set in the constructor: 0 unlocks charging, 1 does
     * nothing, 2 closes the wheel.
     */
    public final void handleAction(int event, int arg) {
        switch (event) {
            case 0:
                inputEnabled = true;
                break;
            case 1:
                break;
            case 2:
                parentScreen.onEnter();
                rewardsShown = false;
                leftCommand = normalPhase;
                // Clears all three slot flags and leftover particles so the next spin's reveal
                // starts fresh.
                for (int index = 0; index < 3; index++) {
                    revealed[index] = false;
                }
                particles.removeAllElements();
                // The player is credited here, not when the rewards arrive in onSpinResult.
                showRewards(rewards, GameMidlet.player, 0);
        }
    }

    public WheelScreen() {
        // Every load must sit between openPack and closePack, since each one reads from that
        // bundle.
        ImageLoader.openPack(GameStrings.wheelBundle);
        faceImage = ImageLoader.loadImage("c");
        wheelImage = ImageLoader.loadImage("sq");
        pointerImage = ImageLoader.loadImage("q");
        sparkSprite = Font.load("st", 11 * Layout.scale, 11 * Layout.scale);
        segmentImage = ImageLoader.loadImage("cb");
        ImageLoader.closePack();
        if (MainCanvas.width < 200) {
            wheelRadius = 80;
        } else {
            wheelRadius = 90;
        }
        center = new Position(MainCanvas.width, MainCanvas.centerY);
        segmentAngle = 30;
        // 360 / 30 gives 12 slots.
        segmentCount = 360 / segmentAngle;
        // The second arguments 0, 1 and 2 match the events handled in handleAction.
        normalPhase = new MenuItem(GameStrings.normalPhaseLabel, 0);
        readyPhase = new MenuItem(GameStrings.readyPhaseLabel, 1);
        completePhase = new MenuItem(GameStrings.completePhaseLabel, 2);
        leftCommand = normalPhase;
        pointerAngle = 90;
        revealed = new boolean[3];
        particles = new Vector();
    }

    /**
     * Applies each reward to the actor and floats it above them; y is raised by 20 before each
     * text line, so with y = 0 a gold then an xp reward float their texts at 20 and 40.
     */
    private static void showRewards(Vector rewardList, ActorInfo actor, int y) {
        for (int index = 0; index < rewardList.size(); index++) {
            Reward reward = (Reward) rewardList.elementAt(index);
            String text = "";
            switch (reward.type) {
                case 1:
                    // Item rewards float a cut-out of the item's sprite frame, scaled by
                    // Layout.scale, without moving y.
                    ItemTemplate sprite = ItemFactory.getItem(reward.itemId);
                    SpriteFrame frame = ItemFactory.frames[sprite.spriteId];
                    MainCanvas.showFloatImage(0, actor.x, actor.y - 50, 
                        Image.createImage(ItemFactory.getImageRegion(frame.sheetId).image, frame.x * Layout.scale, 
                                          frame.y * Layout.scale, 
                                          frame.width * Layout.scale, 
                                          frame.height * Layout.scale, 0), y);
                    break;
                case 2:
                    text = new StringBuffer("+").append(reward.gold).append(GameStrings.goldLabel).toString();
                    // Gold is read from balances[0] and written back through setMoney.
                    actor.setMoney(actor.balances[0]  + reward.gold);
                    y += 20;
                    break;
                case 3:
                    text = new StringBuffer("+").append(reward.xp).append(" xp").toString();
                    actor.setExperience(actor.experience + reward.xp);
                    y += 20;
                    break;
                case 4:
                    text = new StringBuffer("+").append(reward.bonus).append(GameStrings.bonusLabel).toString();
                    // Bonus is added straight into balances[2], with no setter call as gold and xp
                    // get.
                    actor.balances[2] += reward.bonus;
                    y += 20;
                    break;
            }
            // Item rewards leave text empty, so only gold, xp and bonus show floating text.
            if (!text.equals("")) {
                MainCanvas.showFloatText(text, actor.x, actor.y - 50, 1, y);
            }
        }
    }

    public final void update() {
        // The parent keeps updating beneath the wheel.
        parentScreen.update();
        if (spinSpeed > 0) {
            wheelAngle -= spinSpeed;
            // Adding 7200, one full turn in twentieths, keeps wheelAngle non-negative.
            if (wheelAngle < 0) {
                wheelAngle = wheelAngle + 7200;
            }
            // Speed drops by 1 per update until it is 9, then the wheel crawls until its angle is
            // a multiple of 30 degrees; each such window is 20 units wide, so 9-unit steps can't
            // skip it. With pointerAngle 150, speed starts at 160 and covers 12835 units (about
            // 642 degrees) before the crawl.
            if (spinSpeed < 10) {
                if ((wheelAngle / 20) % 30 == 0) {
                    spinSpeed = 0;
                }
            } else {
                spinSpeed = spinSpeed - 1;
            }
            // Every eighth frame a spark burst starts from a random slot, using the same slot
            // angle formula as paint.
            if (MainCanvas.frameCount % 8 == 4) {
                int randomSegment = MathUtil.random(segmentCount);
                int angle;
                if ((angle = wheelAngle / 20 + randomSegment * segmentAngle) > 360) {
                    angle -= 360;
                }
                int angleIndex = MathUtil.toAngleIndex(angle);
                // Shifting right by 10 divides by 1024, so cos and sin are treated as fixed point
                // scaled by 1024; y is negated because screen y grows downward.
                int offsetX = wheelRadius * MathUtil.cos(angleIndex) >> 10;
                int offsetY = -(wheelRadius * MathUtil.sin(angleIndex)) >> 10;
                spawnParticles(center.x + offsetX, center.y + offsetY);
            }
        } else if (spinning) {
            spinning = false;
            rewardsShown = true;
            inputEnabled = false;
            revealStartTime = System.currentTimeMillis() / 100L;
            for (int i = 0; i < rewards.size(); i++) {
                Reward reward = (Reward) rewards.elementAt(i);
                int rewardAngle;
                // Reward 0 sits at 150 degrees, reward 1 at 180 and every later one at 210,
                // matching the slots the snapped wheel leaves there.
                if (i == 0) {
                    rewardAngle = 150;
                } else if (i == 1) {
                    rewardAngle = 180;
                } else {
                    rewardAngle = 210;
                }
                int angleIndex = MathUtil.toAngleIndex(rewardAngle);
                int offsetX = wheelRadius * MathUtil.cos(angleIndex) >> 10;
                int offsetY = -(wheelRadius * MathUtil.sin(angleIndex)) >> 10;
                reward.x = center.x + offsetX;
                reward.y = center.y + offsetY;
            }
        }
        if (leftCommand == readyPhase) {
            int revealedCount = 0;
            for (int index = 0; index < revealed.length; index++) {
                if (revealed[index]) {
                    revealedCount++;
                }
            }
            // completePhase is entered only after the slot of every reward has been revealed.
            if (rewardsShown && revealedCount == rewards.size()) {
                leftCommand = completePhase;
            }
        }
        // Walking backward lets removeElement drop a particle without skipping the next one.
        for (int i = particles.size() - 1; i >= 0; i--) {
            Particle particle = (Particle) particles.elementAt(i);
            particle.x = particle.x + particle.velocityX;
            // Horizontal speed shrinks by 1 toward zero each update and stops shrinking at -1, 0
            // or 1.
            if (particle.velocityX > 1 || particle.velocityX < -1) {
                particle.velocityX = particle.velocityX
                        - particle.velocityX / MathUtil.abs(particle.velocityX);
            }
            particle.y = particle.y + particle.velocityY;
            // Vertical speed grows by 1 each update, pulling sparks down.
            particle.velocityY = particle.velocityY + 1;
            particle.age = particle.age + 1;
            // A particle lives 21 updates, so drawParticles shows frames 0 to 4 (age / 5).
            if (particle.age > 20) {
                particles.removeElement(particle);
            }
        }
        if (rewardsShown) {
            for (int i = 0; i < rewards.size(); i++) {
                // Reward i is revealed once more than (i+1)*5 tenths have passed: reward 0 from
                // 0.6 s, reward 1 from 1.1 s, each with one burst.
                if (!revealed[i] && System.currentTimeMillis() / 100L - revealStartTime > (i + 1) * 5) {
                    revealed[i] = true;
                    Reward reward = (Reward) rewards.elementAt(i);
                    spawnParticles(reward.x, reward.y);
            }
        }
        return;
    }
}

    /**
     * Adds 10 sparks at (x, y): even ones move left, odd ones right, all starting upward, with
     * speeds cut to whole steps by the division by 10.
     */
    private void spawnParticles(int x, int y) {
        for (int i = 0; i < 10; i++) {
            int direction = 1;
            if (i % 2 == 0) {
                direction = -1;
            }
            Particle particle;
            (particle = new Particle(x, y)).age = 0;
            particle.velocityX = direction
                    * (MathUtil.random(80) / 10);
            particle.velocityY = -MathUtil.random(70) / 10;
            particles.addElement(particle);
        }
    }

    public final void handleInput() {
        if (!rewardsShown) {
            // On touch screens a held pointer counts as holding key 5 and a press as releasing it.
            if (DeviceConfig.touchEnabled) {
                if (MainCanvas.pointerHeld) {
                    MainCanvas.keyHeld[5] = true;
                }
                if (MainCanvas.pointerPressed) {
                    MainCanvas.keyUp[5] = true;
                }
            }
            // Holding raises the needle 3 degrees per call up to 270; otherwise it falls back 3
            // degrees per call toward 90.
            if (MainCanvas.keyHeld[5] && !spinning && inputEnabled) {
                if (pointerAngle < 270) {
                    pointerAngle = pointerAngle + 3;
                }
            } else if (pointerAngle > 90) {
                pointerAngle = pointerAngle - 3;
            }
            // A tap, or a charge that reaches ConfirmDelaySetting.chargeLimit, sends the spin. At
            // rest (90) nothing is sent, but the tap is still consumed.
            if (MainCanvas.keyUp[5] || pointerAngle - 90 >= ConfirmDelaySetting.chargeLimit) {
                if (pointerAngle > 90) {
                    if (!spinning && inputEnabled) {
                        chargeAngle = pointerAngle;
                        // The charge sent is between 3 and 180; the answer arrives through
                        // onSpinResult.
                        Network.getInstance().sendSpinResult(itemId, chargeAngle - 90);
                        MainCanvas.showWaiting();
                        inputEnabled = false;
                    }
                }
                MainCanvas.keyUp[5] = false;
            }
        }
        super.handleInput();
    }

    /**
     * Results for other actors only float their rewards over them; the local player's result
     * starts the spin.
     */
    public final void onSpinResult(int actorId, int charge, Vector rewardList) {
        if (actorId != GameMidlet.player.id) {
            ActorInfo actor;
            if ((actor = Board.findActor(actorId)) != null) {
            // charge + 120 is the starting y handed to showRewards for the floating texts.
            showRewards(rewardList, actor, charge + 100 + 20);
            return;
        }
    } else {
        leftCommand = readyPhase;
        rewards = rewardList;
        // Uses the locally saved chargeAngle, not the charge argument: pointerAngle 150 gives
        // speed 160.
        spinSpeed = 100 + (chargeAngle - 90);
        spinning = true;
        MainCanvas.hideWaiting();
    }
}

    /**
     * Draws in layers: parent and overlay, slot backgrounds, revealed rewards, slot covers and
     * faces, wheel halves, needle, sparks.
     */
    public final void paint(Graphics g) {
        parentScreen.paint(g);
        MainCanvas.drawOverlay(g);
        int baseAngle = wheelAngle / 20;
        for (int i = 0; i < segmentCount; i++) {
            int angle;
            if ((angle = baseAngle + i * segmentAngle) > 360) {
                angle = angle - 360;
            }
            // Only slots on the visible left half of the wheel are drawn.
            if (angle >= 82 && angle <= 278) {
                int angleIndex = MathUtil.toAngleIndex(angle);
                int offsetX = wheelRadius * MathUtil.cos(angleIndex) >> 10;
                int offsetY = -(wheelRadius * MathUtil.sin(angleIndex)) >> 10;
                g.drawImage(segmentImage, center.x + offsetX, center.y + offsetY, 3);
            }
        }
        if (rewardsShown) {
            for (int index = 0; index < rewards.size(); index++) {
                // Same timing as in update, so a reward is drawn from the moment its burst spawns.
                if (System.currentTimeMillis() / 100L - revealStartTime > (index + 1) * 5) {
                    Reward reward;
                    switch ((reward = (Reward) rewards.elementAt(index)).type) {
                        case 1:
                            ItemFactory.getItem(reward.itemId).drawSelf(g, reward.x, reward.y, 3);
                            MainCanvas.font.drawString(g, reward.label, reward.x - 17, reward.y - 7, 1);
                            break;
                        case 2:
                            MainCanvas.font.drawString(g, GameStrings.goldLabel, reward.x, reward.y - Layout.lineHeight / 2, 2);
                            MainCanvas.font.drawString(g, String.valueOf(reward.gold), reward.x - 17, reward.y - 8, 1);
                            break;
                        case 3:
                            MainCanvas.font.drawString(g, "xp", reward.x, reward.y - Layout.lineHeight / 2, 2);
                            MainCanvas.font.drawString(g, String.valueOf(reward.xp), reward.x - 17, reward.y - 8, 1);
                            break;
                        case 4:
                            MainCanvas.font.drawString(g, GameStrings.bonusLabel, reward.x, reward.y - Layout.lineHeight / 2, 2);
                            MainCanvas.font.drawString(g, String.valueOf(reward.bonus), reward.x - 17, reward.y - 8, 1);
                            break;
                    }
                }
            }
        }
        int hitIndex = 0;
        for (int i = 0; i < segmentCount; i++) {
            int angle;
            if ((angle = baseAngle + i * segmentAngle) > 360) {
                angle = angle - 360;
            }
            if (angle >= 82 && angle <= 278) {
                int angleIndex = MathUtil.toAngleIndex(angle);
                int offsetX = wheelRadius * MathUtil.cos(angleIndex) >> 10;
                int offsetY = -(wheelRadius * MathUtil.sin(angleIndex)) >> 10;
                long elapsed = System.currentTimeMillis() / 100L - revealStartTime;
                // Slots between 150 and 210 degrees are met in rising angle order, so hitIndex
                // pairs the slot at 150 with reward 0's timing; when the condition holds that
                // slot's pointerImage cover is left off.
                if (rewardsShown && angle >= 150 && angle <= 210 && (elapsed > (hitIndex + 1) * 5 || elapsed <= (hitIndex + 1) * 5 - 5)) {
                    hitIndex = hitIndex + 1;
                } else {
                    g.drawImage(pointerImage, center.x 
                            + offsetX, center.y + offsetY, 3);
                }
                // faceImage is drawn on every visible slot, covered or not.
                g.drawImage(faceImage, center.x + offsetX, 
                                   center.y + offsetY, 3);
            }
        }
        // Under MIDP anchors 40 (RIGHT|BOTTOM) and 24 (RIGHT|TOP) with transform 1
        // (TRANS_MIRROR_ROT180) put the region and its vertical mirror above and below the center.
        g.drawRegion(wheelImage, 0, 0, 64, 62, 0, 
                            center.x, center.y, 40);
        g.drawRegion(wheelImage, 0, 0, 64, 62, 1, 
                            center.x, center.y, 24);
        // The needle is a triangle from a tip at radius/3 + 2 along pointerAngle to two base
        // corners 6 pixels out at pointerAngle ± 90.
        int pointerIndex = MathUtil.toAngleIndex(pointerAngle);
        int offsetX = (wheelRadius / 3 + 2) * MathUtil.cos(pointerIndex) >> 10;
        int offsetY = -((wheelRadius / 3 + 2) * MathUtil.sin(pointerIndex)) >> 10;
        int tipAngle;
        if ((tipAngle = pointerAngle + 90) > 360) {
            tipAngle = tipAngle - 360;
        }
        int tipIndex = MathUtil.toAngleIndex(tipAngle);
        int tipX = 6 * MathUtil.cos(tipIndex) >> 10;
        int tipY = -(6 * MathUtil.sin(tipIndex)) >> 10;
        int rearAngle;
        if ((rearAngle = pointerAngle - 90) < 0) {
            rearAngle = rearAngle + 360;
        }
        int rearIndex = MathUtil.toAngleIndex(rearAngle);
        int rearX = 6 * MathUtil.cos(rearIndex) >> 10;
        int rearY = -(6 * MathUtil.sin(rearIndex)) >> 10;
        g.setColor(14483456);
        g.fillTriangle(center.x + offsetX, center.y + offsetY, 
                       center.x + tipX, center.y + tipY, 
                       center.x + rearX, center.y + rearY);
        // A 12-pixel circle over the center forms the hub.
        g.fillRoundRect(center.x - 6, center.y - 6, 12, 12, 12, 12);
        // Sparks are drawn only while spinning or while rewards are shown.
        if (rewardsShown || spinSpeed > 0) {
            drawParticles(g);
        }
        super.paint(g);
    }

    private void drawParticles(Graphics graphics) {
        for (int i = 0; i < particles.size(); i++) {
            Particle particle = (Particle) particles.elementAt(i);
            sparkSprite.drawFrame(particle.age / 5, particle.x, particle.y, 0, 3, graphics);
        }
    }
}
