package unnamed;

/**
 * One prize of a lucky-wheel spin: an item (type 1, itemId and its count label), gold (2),
 * experience (3) or bonus coins (4); x and y are where the wheel shows it.
 */
public class Reward {
    public int type;
    public short itemId;
    /**
     * Only items use the label; it starts empty, never null.
     */
    public String label = "";
    public int gold;
    public int xp;
    public int bonus;
    public int x;
    public int y;
}
