package unnamed;

/**
 * An item worn or held: its id, level and label.
 */
public class ItemSlot {
    public short id;
    public byte level;
    /**
     * Empty, not null, until a label is set.
     */
    public String label = "";

    public ItemSlot() {
    }

    public ItemSlot(short id) {
        this.id = id;
    }
}
