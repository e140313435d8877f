/*
 * A menu item drawn as an image loaded once from the image cache, with a static helper that lays
 * out a vector of items on the menu grid.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

public final class ImageButton extends MenuItem {
   private Image icon;

   public ImageButton(String imageName, String title, Action action) {
      super(title, action);
      this.icon = ImageCache.loadImage(imageName);
   }

   public final void paint(Graphics g, int x, int y) {
      // Anchor 3 is HCENTER plus VCENTER, so the icon is centred on x, y.
      g.drawRegion(this.icon, 0, 0, this.icon.getWidth(), this.icon.getHeight(), 0, x, y, 3);
   }

   public static void layoutButtons(Vector container) {
      // A spacing of 30 becomes 40 on large screens, and is used for both gaps.
      int spacing = Board.cellSize * Layout.scale;

      if (MainCanvas.largeScreen) {
         spacing += spacing / 3;
      }

      MainCanvas.menuLayout.arrange(container, MainCanvas.menuTop, spacing, spacing);
   }
}
