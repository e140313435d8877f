/*
 * Map entity for a placed item. The constructor looks up an image named after the id in the item
 * image pack; paint draws it, or ItemFactory's frame for typeId when none was loaded, at the
 * position times Zoom.factor with drawImage anchor 33, bottom and horizontal centre. Type 846 adds
 * Game.counter above the item, and type 1029, while a recipe is crafting, adds the product icon
 * and the remaining time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.MainCanvas;

public final class MapItem extends MapEntity
{
    public MapItem(final int id, final int x, final int y) {
        super(id, x, y, 0);
        ImageLoader.openPack(GameStrings.itemImageFolder);
        this.image = ImageLoader.loadImage(String.valueOf(id));
        if (this.image != null) {
            this.image.getWidth();
        }
        // The pack is closed whether or not the image loaded.
        ImageLoader.closePack();
    }
    
    public final void update() {
    }
    
    public final void paint(final Graphics graphics) {
        if (this.image == null) {
            super.width = ItemFactory.getFrame((short)super.typeId).width;
            ItemFactory.drawItem(graphics, super.typeId, this.x * Zoom.factor, super.y * Zoom.factor, 33);
        }
        else {
            graphics.drawImage(this.image, this.x * Zoom.factor, super.y * Zoom.factor, 33);
        }
        if (super.typeId == 846) {
            MainCanvas.font.drawString(graphics, new StringBuffer(String.valueOf(Game.counter)).toString(), this.x * Zoom.factor, super.y * Zoom.factor - 30 * Zoom.factor, 2);
            return;
        }
        if (super.typeId == 1029 && GameState.craftingRecipeId != 0) {
            final Product product = GameState.getProduct(Catalog.getRecipe(GameState.craftingRecipeId).productId);
            // remaining time shown as h:m:s, leading parts omitted while zero
            String prefix = "";
            // Worked: 3725 seconds gives 1:2:5, 3605 gives 1:0:5 since minutes show whenever hours
            // do, 65 gives 1:5 and 5 gives 5; parts are not zero-padded.
            final int hours;
            if ((hours = GameState.remainingSeconds / 3600) > 0) {
                prefix = new StringBuffer(String.valueOf(hours)).append(":").toString();
            }
            final int minutes;
            if ((minutes = (GameState.remainingSeconds - hours * 3600) / 60) > 0 || hours > 0) {
                prefix = new StringBuffer(String.valueOf(prefix)).append(minutes).append(":").toString();
            }
            final int seconds = GameState.remainingSeconds - hours * 3600 - minutes * 60;
            String text = new StringBuffer(String.valueOf(prefix)).append(seconds).toString();
            if (GameState.remainingSeconds == 0) {
                text = "hoan thanh";
            }
            // timerX and timerY are stored in unscaled map units, divided by Zoom.factor and 10
            // above the frame top, while the drawing below uses scaled screen units.
            GameState.timerX = this.x - MainCanvas.font.stringWidth(text) / 2 / Zoom.factor;
            GameState.timerY = super.y - ItemFactory.getFrame((short)super.typeId).height / Zoom.factor - 10;
            Catalog.drawIcon(graphics, product.iconId, this.x * Zoom.factor - MainCanvas.font.stringWidth(text) / 2, super.y * Zoom.factor - ItemFactory.getFrame((short)super.typeId).height - 10 * Zoom.factor, 3);
            MainCanvas.font.drawString(graphics, text, this.x * Zoom.factor - MainCanvas.font.stringWidth(text) / 2 + 10 * Zoom.factor, super.y * Zoom.factor - ItemFactory.getFrame((short)super.typeId).height - 10 * Zoom.factor - Layout.lineHeight / 2 + 2, 0);
        }
    }
    
    private Image image;
}
