package unnamed;

/**
 * A row of a ranked server list (FriendListScreen, row type 0): an item's icon, the name and an
 * info line, whose width decides whether it scrolls.
 */
public class RankEntry {
    public short itemId;
    public String name;
    public String info;
    /**
     * Derived from info; it must be measured again whenever info changes.
     */
    public int infoWidth;
}
