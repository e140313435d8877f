package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas2;

public final class MapItem extends MapEntity
{
    /**
     * The archive is opened only for this load. If no image is found, painting falls back to the
     * registry frame.
     */
    public MapItem(final int id, final int x, final int y) {
        super(id, x, y, 0);
        ImageLoader.openPack(GameStrings.itemImageFolder);
        this.image = ImageLoader.loadImage(String.valueOf(id));
        if (this.image != null) {
            this.image.getWidth();
        }
        ImageLoader.closePack();
    }
    
    public final void update() {
    }
    
    /**
     * Positions are stored unzoomed and multiplied by Zoom.factor. Anchor 33 is HCENTER | BOTTOM.
     */
    public final void paint(final Graphics graphics) {
        if (this.image == null) {
            super.width = ItemFactory.getFrame((short)super.typeId).width;
            ItemFactory.drawItem(graphics, super.typeId, this.x * Zoom.factor, super.y * Zoom.factor, 33);
        }
        else {
            graphics.drawImage(this.image, this.x * Zoom.factor, super.y * Zoom.factor, 33);
        }
        // Type 846 shows Game.counter 30 zoomed units above the item.
        if (super.typeId == 846) {
            GameCanvas2.font.drawString(graphics, new StringBuffer(String.valueOf(Game.counter)).toString(), this.x * Zoom.factor, super.y * Zoom.factor - 30 * Zoom.factor, 2);
            return;
        }
        if (super.typeId == 1029 && GameState.craftingRecipeId != 0) {
            final Product itemDef = GameState.getProduct(Catalog.getRecipe(GameState.craftingRecipeId).productId);
            // remaining time shown as h:m:s, leading parts omitted while zero
            String string = "";
            final int n;
            // E.g. 3725 seconds gives "1:2:5", 3605 gives "1:0:5", 65 gives "1:5" and 5 gives "5".
            // Parts are not zero-padded.
            if ((n = GameState.remainingSeconds / 3600) > 0) {
                string = new StringBuffer(String.valueOf(n)).append(":").toString();
            }
            final int n2;
            if ((n2 = (GameState.remainingSeconds - n * 3600) / 60) > 0 || n > 0) {
                string = new StringBuffer(String.valueOf(string)).append(n2).append(":").toString();
            }
            final int n3 = GameState.remainingSeconds - n * 3600 - n2 * 60;
            String s = new StringBuffer(String.valueOf(string)).append(n3).toString();
            if (GameState.remainingSeconds == 0) {
                s = "hoan thanh";
            }
            // timerX and timerY are kept in unzoomed map units, hence the division.
            GameState.timerX = this.x - GameCanvas2.font.stringWidth(s) / 2 / Zoom.factor;
            GameState.timerY = super.y - ItemFactory.getFrame((short)super.typeId).height / Zoom.factor - 10;
            Catalog.drawIcon(graphics, itemDef.iconId, this.x * Zoom.factor - GameCanvas2.font.stringWidth(s) / 2, super.y * Zoom.factor - ItemFactory.getFrame((short)super.typeId).height - 10 * Zoom.factor, 3);
            GameCanvas2.font.drawString(graphics, s, this.x * Zoom.factor - GameCanvas2.font.stringWidth(s) / 2 + 10 * Zoom.factor, super.y * Zoom.factor - ItemFactory.getFrame((short)super.typeId).height - 10 * Zoom.factor - Layout.lineHeight / 2 + 2, 0);
        }
    }
    
    private Image image;
}
