package unnamed;

/**
 * An item lying on the board, from an actor list: its variant, item id and amount.
 */
public class GroundItem extends Zoom {
    public byte variant;
    public short itemId;
    public int amount;

    public GroundItem() {
        // Every ground item has type 1, set when it is constructed.
        type = 1;
    }
}
