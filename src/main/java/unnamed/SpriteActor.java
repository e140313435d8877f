package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Animated effect sprite. It can follow an owner object, and it removes itself
 * from its owner list once its animation has run out.
 */
public final class SpriteActor extends Entity {

    public short animId;

    /**
     * Offset from the owner's position.
     */
    public short offsetX;
    public short offsetY = 0;

    /**
     * Selects the list that holds this sprite; type 0 follows the object with {@link #ownerId}.
     */
    public byte ownerType;
    public int ownerId;
    private byte frameIndex;

    public SpriteActor() {
        offsetX = 0;
        layer = 6;
        frameIndex = 0;
    }

    /**
     * Advances one animation step and removes the sprite after the last one.
     */
    public final void advanceFrame() {
        Animation animation;
        // The sprite is removed when its animation is missing or its frame index reaches
        // frameOrder.length.
        if ((animation = ItemFactory.getAnimation(animId)) != null && ++frameIndex < animation.frameOrder.length) {
            return;
        }
        remove();
    }

    public final void draw(Graphics g) {
        // Hidden on the overview screen while layoutMode is positive.
        if (main.MainCanvas.layoutMode > 0 && main.MainCanvas.currentScreen == MapView.getInstance()) {
            return;
        }
        Animation animation;
        if ((animation = ItemFactory.getAnimation(animId)) == null) {
            return;
        }

        // Type 0 takes its position from its owner each draw. If the owner no longer exists, the
        // sprite removes itself.
        if (ownerType == 0) {
            Zoom owner;
            if ((owner = Board.findActor(ownerId)) == null) {
                remove();
                return;
            }
            this.x = owner.x + offsetX;
            this.y = owner.y + offsetY;
        }

        {
            FrameLayout part = animation.layouts[animation.frameOrder[frameIndex]];
            // Each part names a frame by id. The frame is found by linear search in frames.
            for (int p = 0; p < part.partX.length; p++) {
                byte frameId = part.partIds[p];
                SpriteFrame frame = null;
                for (int k = 0; k < animation.frames.length; k++) {
                    if (animation.frames[k].id == frameId) {
                        frame = animation.frames[k];
                        break;
                    }
                }
                // The source rectangle and the position are both scaled by Layout.scale. Transform
                // 0 draws the region unrotated.
                g.drawRegion(animation.image, frame.x * Layout.scale, frame.y * Layout.scale, frame.width * Layout.scale, frame.height * Layout.scale, 0, x * Layout.scale + part.partX[p] * Layout.scale, y * Layout.scale + part.partY[p] * Layout.scale, 0);
            }
        }
        return;
    }

    /**
     * Removes this sprite from the list given by the owner type.
     */
    private void remove() {
        // Only types 0 to 3 have a list. Any other type removes nothing.
        switch (ownerType) {
            case 0:
                Board.attachedEffects.removeElement(this);
                break;
            case 1:
                Board.lowerEffects.removeElement(this);
                break;
            case 2:
                Board.middleEffects.removeElement(this);
                break;
            case 3:
                Board.upperEffects.removeElement(this);
                break;
        }
    }
}
