package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A thing placed on the board by its item type: it updates and draws itself.
 */
public abstract class MapEntity extends Zoom {
    public int typeId;
    public int kind;
    public int width;

    /**
     * x and y are Zoom's fields; width starts at 0.
     */
    public MapEntity(int typeId, int x, int y, int kind) {
        this.typeId = typeId;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    public abstract void update();

    public abstract void paint(Graphics g);
}
