package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteItem extends ItemTemplate {
    public short spriteId2;
   
    public final void draw(Graphics g, int x, int y, int flip) {
        Monster monster = (Monster) ItemFactory.getItem(this.frameIndex);
        if (this.spriteId == monster.frameIds[0]) {
            SpriteFrame frame = ItemFactory.frames[monster.frameIds[0]];
            g.drawRegion(ItemFactory.getSheet((int) this.spriteId2).image, frame.x * Layout.scale, frame.y * Layout.scale, frame.width * Layout.scale, frame.height * Layout.scale, 0, x, y, flip);
        } else {
            monster.draw(g, x, y, flip);
        }
    }

	public final void drawExtra(Graphics g, int part, int x, int y, int flip) {
        Monster monster = (Monster) ItemFactory.getItem(this.frameIndex);
        SpriteFrame frame = ItemFactory.frames[monster.frameIds[part]];
        // when mirrored, the x offset is reflected around the anchor
        ItemFactory.drawRegion(
                g, this.spriteId2, frame.x, frame.y, frame.width, frame.height, x
                        + monster.offsetX[part] * Layout.scale
                        - ((flip == DrawFlags.flipHorizontal)
                                ? ((monster.offsetX[part] * Layout.scale << 1) + frame.width
                                        * Layout.scale)
                                : 0), y + monster.offsetY[part] * Layout.scale, flip);
    }
}
