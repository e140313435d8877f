package unnamed;

/**
 * A guild: its name, title, description, owner, notes, members' places and rank.
 */
public class PlayerInfo {
    public String name;
    public String title;
    public String description;
    public String owner;
    public String notes;
    public java.util.Vector members;
    /**
     * Held in a byte, so the rank ranges -128 to 127.
     */
    public byte rank;
}
