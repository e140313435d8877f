/*
 * A menu entry that draws a cached icon instead of its label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IconMenuItem extends MenuItem {
  private Image icon;

  public IconMenuItem(String iconName, String label, Action action) {
    super(label, action);
    icon = ImageCache.loadImage(iconName);
  }

  public final void paint(Graphics g, int x, int y) {
    // Anchor 3 is HCENTER|VCENTER, so the icon is centred on x,y.
    g.drawRegion(icon, 0, 0, icon.getWidth(), icon.getHeight(), 0, x, y, 3);
  }
}
