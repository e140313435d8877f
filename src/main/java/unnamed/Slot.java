package unnamed;

/**
 * A pen of the farm (GameState.slots): its place, the kind of animal in it (50 to 56) and the
 * bubble shown over it.
 */
public class Slot {
    public int slotId;
    public int x, y;
    /**
     * Read only with occupied; ShopScreen gets the name through GameState.getProduct.
     */
    public int kind;
    public boolean occupied;
    /** The animal is sick (item 121) and its pen is dirty (item 120). */
    public boolean[] pendingActions = new boolean[2];
    /**
     * May be null; pens without a bubble are skipped when painting.
     */
    public Bubble bubble;
}
