package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * A player's profile. As an action (the player menu's entry) it asks the server for the named
 * player's; the answer (packet 100) shows as a card: avatar, rank badge, title, attack, defense,
 * a line about him and what he wears. Back returns to the screen it was opened from; the right
 * key writes to him.
 */
public final class ProfileScreen extends BaseScreen implements Action {
    /** Server packet: i id; u name; u title; b rank; i attack; b attack %; i defense; b defense %; b n; n x s worn; u text; u extra. */
    public static final int PACKET = 100;
    /** The line about what the player of the profile shown wears in slot 1. */
    public static String extraInfo = "";
    private final String name;
    private ItemInfoEntry card;
    private BaseScreen returnScreen;

    public ProfileScreen(String name) {
        this.name = name;
        // Back has id 0; handleAction goes back whatever id it gets.
        leftCommand = new MenuItem(GameStrings.labelBack, 0);
    }

    public void execute() {
        Network.getInstance().startRequest(Network.PROFILE);
        Network.getInstance().addParam(name);
        Network.getInstance().send();
        // The waiting box stays until packet 100 comes or the send timer in Session closes it.
        MainCanvas.showWaiting();
    }

    /** Packet 100. */
    public static void show(PacketReader reader) {
        DataInputStream in = reader.getInput();
        try {
            final ActorInfo actor = new ActorInfo();
            actor.id = in.readInt();
            actor.setName(in.readUTF());
            actor.title = in.readUTF();
            actor.rank = in.readByte();
            // Read as an int but held in a byte; values outside -128 to 127 wrap.
            actor.info.attack = (byte) in.readInt();
            actor.info.attackPercent = in.readByte();
            actor.info.defense = (byte) in.readInt();
            actor.info.defensePercent = in.readByte();
            // Fields are read strictly in packet order; each read moves on to the next field.
            actor.equipment = new short[in.readByte()];
            for (int i = 0; i < actor.equipment.length; i++)
                actor.equipment[i] = in.readShort();
            MarqueeText text = new MarqueeText(in.readUTF());
            extraInfo = in.readUTF();
            ProfileScreen screen = new ProfileScreen(actor.name);
            screen.card = new ItemInfoEntry(new Action() {
                public void execute() {
                    // actor is final so this inner action can use it; it opens a chat with the
                    // profile's player.
                    ContactOpener.getInstance().open(actor.id, actor.name);
                }
            }, actor, new RankBadge(), text);
            // The right key runs the same action as the card.
            screen.rightCommand = new MenuItem(GameStrings.chatMenuLabel, screen.card.action);
            // Back leads to the screen that was main when the packet came.
            screen.returnScreen = MainCanvas.mainScreen;
            MainCanvas.clearDialogs();
            screen.onEnter();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void handleAction(int id, int arg) {
        if (returnScreen instanceof FriendListScreen) {
            // the list shows again as it was: entering it anew would take this profile for the screen it came from
            MainCanvas.mainScreen = MainCanvas.currentScreen = returnScreen;
        } else if (returnScreen != null && returnScreen != this)
            returnScreen.onEnter();
        else
            Game.getInstance().onEnter();
    }

    public void paint(Graphics g) {
        MainCanvas.painter.drawBox(g, 2, 2, MainCanvas.width - 4, MainCanvas.bottom - 4, 0);
        MainCanvas.font.drawString(g, name, MainCanvas.centerX, 4, 2);
        // The shift is undone after the card, so the base paint draws in screen coordinates.
        g.translate(8, 6 + MainCanvas.font.height);
        card.paint(g, 0, 0);
        g.translate(-8, -6 - MainCanvas.font.height);
        super.paint(g);
    }
}
