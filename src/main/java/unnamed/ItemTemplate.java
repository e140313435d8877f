/*
 * Base for item definitions holding id, sprite, category, two prices, a label and a draw state.
 * drawSelf picks the rendering by state: -1 draws nothing, 2000 and above draws the whole
 * ImageRegion that ItemFactory returns for spriteId, and lower values hand drawing to
 * ItemFactory.templates[spriteId]. draw defaults to drawSelf, and drawExtra does nothing here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ItemTemplate {
    public short id;
    public short spriteId;
	public byte category;
	public byte anchorY;
    public int[] prices;
    public String label;
	public short state;         
	public short frameIndex;
    public ItemTemplate() {
        this.prices = new int[2];
    }

    public final void drawSelf(Graphics g, int x, int y, int anchor) {
        if (state != -1) {
            if (state >= 2000) {
                final ImageRegion region2;
                if ((region2 = ItemFactory.getImageRegion(spriteId)).imageId != -1 || state == -1) {
                    g.drawRegion(region2.image, 0, 0, region2.width, region2.height, 0, x, y, anchor);
                }
            } else {
                ItemFactory.templates[spriteId].draw(g, x, y, anchor);
            }
        }
    }

    public void draw(Graphics g, int x, int y, int anchor) {
    	drawSelf(g, x, y, anchor);
    }
    
    public void drawExtra(Graphics g, int x, int y, int anchor, int extra) {
    }
}
