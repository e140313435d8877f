/*
 * Menu item that carries a ProfileData; its paint draws only that profile's icon through
 * Catalog.drawIcon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

class ProfileEntry extends MenuItem
{
    ProfileEntry(final String label, final Step step, final ProfileData profile) {
        super(label, step);
        this.profile = profile;
    }
    
    public void paint(final Graphics graphics, final int x, final int y) {
        Catalog.drawIcon(graphics, this.profile.id, x, y, 3);
    }
    
    private final ProfileData profile;
}
