package unnamed;

import java.util.Vector;

/**
 * A player in an area: the local player (GameMidlet.player) or another one, as the server
 * describes it, with its avatar's items, position, mood and health.
 */
public class ActorInfo extends Entity {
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
    /** -1 while a script moves the player, 0 when the player walks. */
    public byte mode;
    public int focus;
    /** The last chat line and until when it shows; the emote or pose shown over the avatar. */
    public String saying;
    public long sayTime;
    public String emote;
    /** The pair the player is in (auto kiss stops once the selected player shares it): each starts in a group of its own, below 0, until the server pairs it. */
    private static int groups;
    /**
     * Each new actor takes the next lower number (-1, -2, ...), so two actors never share a group
     * until the server pairs them.
     */
    public int groupId = --groups;
    /** Pose: 0 standing, 2 and 13 the two fishing poses (rod held, rod cast). */
    public int status;
    /** 0 faces right, DrawFlags.flipHorizontal faces left; height lifts the hands above y. */
    public int facing, targetFacing, height, frame;
    /** At a card table: the seat's home, whether the player is ready, its bubble and status line. */
    public int homeX, homeY;
    /** Experience points, as last set. */
    public int experience;
    public boolean ready;
    public Bubble bubble;
    public String statusText = "";
    /** Place in the masters' top ten (0: none), the icon beside the name in a list (-1: none), the items worn by slot (a profile). */
    public int rank;
    public short iconId = -1;
    public short[] equipment = new short[0];

    public void setName(String name) {
        this.name = name;
        // The title is overwritten with the name on every set.
        title = name;
    }

    public void addItem(ItemSlot slot) {
        items.addElement(slot);
    }

    /** Level and percent from experience: level n takes n * 100 points more than level n - 1. */
    public void setExperience(int experience) {
        this.experience = experience;
        level = 0;
        int need = 100;
        // For 350 points, level 1 takes 100 and level 2 takes 200, leaving 50 of 300. That is
        // level 2 at 16 percent. Anything below 100 stays level 0.
        while (experience >= need) {
            experience -= need;
            level++;
            need += 100;
        }
        // need starts at 100 and only grows, so the division never meets 0. A negative experience
        // gives a negative percent.
        levelPercent = experience * 100 / need;
    }

    public int getMoney() {
        return balances[0];
    }

    public void setMoney(int money) {
        balances[0] = money;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void resetPose() {
        status = 0;
    }

    public void applyStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String text) {
        statusText = text;
    }

    /** Puts the player at (x, y) and tells the server. */
    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
        // The position changes locally first; the direction sent is the current dir.
        Network.getInstance().sendMove(x, y, dir);
    }

    /** The avatar at a seat: body and head. */
    public void paintBody(javax.microedition.lcdui.Graphics g, int x, int y) {
        // Body colour depends on id, so players tend to differ. The added part is under 0x80 in
        // size.
        g.setColor(0x4060c0 + (id * 0x2f1b3) % 0x80);
        g.fillRect(x - 5, y - 16, 10, 14);
        g.setColor(0xf0c8a0);
        g.fillArc(x - 6, y - 28, 12, 12, 0, 360);
    }

    /** Name, money and status line under a seat, or over it when there is no room below. */
    public void paintInfo(javax.microedition.lcdui.Graphics g, int x, int y) {
        TextRenderer f = main.MainCanvas.font;
        // When three lines would pass the soft key bar, the block moves up by its own height plus
        // 28, above the head.
        if (y + 3 * f.height > main.MainCanvas.bottom)
            y -= 28 + 3 * f.height;
        f.drawString(g, name, x, y, 2);
        f.drawString(g, "" + getMoney(), x, y + f.height, 2);
        if (statusText.length() > 0)
            f.drawString(g, statusText, x, y + 2 * f.height, 2);
    }

    /** Called when the item definitions it wears arrive: its items take their labels. */
    public void update() {
        for (int i = 0; i < items.size(); i++) {
            ItemSlot slot = (ItemSlot) items.elementAt(i);
            ItemTemplate item = ItemFactory.getItem(slot.id);
            // Items with no definition yet, or one without a label, keep the label they had.
            if (item != null && item.label != null)
                slot.label = item.label;
        }
    }
}
