package unnamed;

/**
 * A named value of the player's: a shortcut or a slot.
 */
public class SlotInfo {
    public short id;
    /**
     * Empty rather than null until a name is set.
     */
    public String name = "";
    public short value;
    public byte flag;
}
