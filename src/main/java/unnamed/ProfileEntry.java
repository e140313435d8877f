package unnamed;

import javax.microedition.lcdui.Graphics;

class ProfileEntry extends MenuItem
{
    /**
     * Menu entry that paints frame 7 of the profile's avatar, centred on the given point.
     */
    ProfileEntry(final String s, final Step step, final ProfileData profile) {
        super(s, step);
        this.profile = profile;
    }
    
    public void paint(final Graphics graphics, final int n, final int n2) {
        Catalog.drawIcon(graphics, this.profile.id, n, n2, 3);
    }
    
    private final ProfileData profile;
}
