package unnamed;

/**
 * An item of the player's: its id, name and the amount held.
 */
public class ProfileData {
    public int id;
    public String name = "";
    public int amount;
    /** The icon, the description and the prices (money first) of an item the player can get (ItemEntry). */
    public int iconId;
    public String description = "";
    /**
     * Two slots, money then the second currency; both start at 0.
     */
    public int[] prices = new int[2];

    public ProfileData(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
