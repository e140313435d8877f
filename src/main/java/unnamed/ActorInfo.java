package unnamed;

import java.util.Vector;

/**
 * A player in an area: the local player (GameMidlet.player) or another one, as the server
 * describes it, with its avatar's items, position, mood and health.
 */
public class ActorInfo extends Zoom {
    public int id;
    public String name = "";
    public byte kind;
    public byte mood;
    public short health;
    public String[] tags = new String[0];
    public int level;
    public int levelPercent;
    public boolean visible = true;
    public String title = "";
    public Vector items = new Vector();
    public byte style;
    public int team;
    /** Money (0), the second balance (2). */
    public int[] balances = new int[3];
    public int action;
    public int score;
    public Info info = new Info();
    public int dir;
    /** The last chat line and until when it shows; the emote or pose shown over the avatar. */
    public String saying;
    public long sayTime;
    public String emote;

    public void setName(String name) {
        this.name = name;
        title = name;
    }

    public void addItem(ItemSlot slot) {
        items.addElement(slot);
    }

    /** Level and percent from experience: level n takes n * 100 points more than level n - 1. */
    public void setExperience(int experience) {
        level = 0;
        int need = 100;
        while (experience >= need) {
            experience -= need;
            level++;
            need += 100;
        }
        levelPercent = experience * 100 / need;
    }

    public int getMoney() {
        return balances[0];
    }

    public void setMoney(int money) {
        balances[0] = money;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /** Called when the item definitions it wears arrive. */
    public void update() {
    }
}
