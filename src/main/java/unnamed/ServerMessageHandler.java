package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas2;
import main.GameMidlet;

/**
 * Dispatcher for server packets, reached through getInstance. It handles the shared packet types
 * itself and passes the rest on to whichever screen is stored in activeState.
 */
public final class ServerMessageHandler
extends BaseScreen
implements PacketListener {
    private WorldDataLoader worldHandler;
    private static ServerMessageHandler instance;
    public PacketListener activeState;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ServerMessageHandler getInstance() {
        if (instance == null) {
            instance = new ServerMessageHandler();
        }
        return instance;
    }

    public ServerMessageHandler() {
        this.worldHandler = new WorldDataLoader();
    }

    public final void showHome() {
        GameCanvas2.showMessage(GameStrings.homeMessage);
    }

    public final void resetGame() {
        GameCanvas2.clearDialogs();
        // The game state is set to 8 before the reset screen or message is shown.
        GameMidlet.state = 8;
        // Off the login screen, the reset message comes with a navigator screen; on the login
        // screen it is only a message.
        if (GameCanvas2.currentScreen != LoginScreen.instance) {
            GameCanvas2.showScreen(GameStrings.resetMessage, new Navigator());
        } else {
            GameCanvas2.showMessage(GameStrings.resetMessage);
        }
        GameCanvas2.settings.active = false;
        Chat.current = null;
        PlayerState.current = null;
        MailScreen.instance.clear();
        // Any request still pending on the connection is cancelled before the catalog is reset.
        if (Session.getInstance().pending != null) {
            Session.getInstance().pending.cancel();
        }
        Catalog.reset();
    }

    /**
     * Works in two stages. In the first switch, a case that returns ends all handling. A case that
     * breaks, an unknown type, or a thrown exception goes on to the second stage. There the packet
     * goes to activeState if one is set; otherwise only types -5 and -4 are handled. Every case
     * must read fields in exactly the order the server writes them, because each read consumes the
     * stream.
     */
    public final void handlePacket(PacketReader reader) {
        try {
            switch (reader.type) {
                case -99: {
                    short s5;
                    byte by6 = reader.getInput().readByte();
                    byte by7 = reader.getInput().readByte();
                    Vector vector11 = new Vector();
                    for (int i2 = 0; i2 < by7; ++i2) {
                        ActorInfo actorInfo5 = new ActorInfo();
                        actorInfo5.id = reader.getInput().readInt();
                        actorInfo5.setName(reader.getInput().readUTF());
                        byte by8 = reader.getInput().readByte();
                        for (int i3 = 0; i3 < by8; ++i3) {
                            ItemSlot itemSlot3 = new ItemSlot(reader.getInput().readShort());
                            actorInfo5.addItem(itemSlot3);
                        }
                        actorInfo5.x = reader.getInput().readShort();
                        actorInfo5.y = reader.getInput().readShort();
                        actorInfo5.kind = reader.getInput().readByte();
                        // Mood arrives inverted: a wire value of 30 gives a mood of 70. Wire
                        // values below -27 overflow the byte cast, so -28 gives 128, which becomes
                        // -128.
                        actorInfo5.mood = (byte)(100 - reader.getInput().readByte());
                        actorInfo5.health = reader.getInput().readShort();
                        byte by9 = reader.getInput().readByte();
                        actorInfo5.tags = new String[by9];
                        for (int i3 = 0; i3 < by9; ++i3) {
                            actorInfo5.tags[i3] = reader.getInput().readUTF();
                        }
                        vector11.addElement(actorInfo5);
                    }
                    Vector vector12 = null;
                    Vector vector13 = null;
                    // The reward list and slot list are present only when this short is positive,
                    // and the reward list must be read first.
                    if ((s5 = reader.getInput().readShort()) > 0) {
                        vector12 = ServerMessageHandler.readRewardList(reader);
                        vector13 = ServerMessageHandler.readSlotList(reader);
                    }
                    Game.getInstance().showActorList(by6, vector11, vector12, vector13);
                    break;
                }
                case 34: {
                    int n3 = reader.getInput().readInt();
                    // An id of -1 ends the packet with nothing shown.
                    if (n3 == -1) return;
                    String string3 = reader.getInput().readUTF();
                    int n7 = reader.getInput().readInt();
                    // This short is read only to keep the following fields aligned.
                    reader.getInput().readShort();
                    int n8 = reader.getInput().readInt();
                    int n9 = reader.getInput().readInt();
                    int n10 = reader.getInput().readInt();
                    int n4 = reader.getInput().readInt();
                    int n11 = reader.getInput().readInt();
                    ActorInfo actorInfo2 = new ActorInfo();
                    // A scratch actor turns raw experience into the level and percent shown in the
                    // message.
                    actorInfo2.setExperience(n8);
                    GameCanvas2.showMessage(new StringBuffer().append(GameStrings.infoNameLabel).append(string3).append(". ").append(GameStrings.infoPriceLabel).append(n7).append("$. Level: ").append(actorInfo2.level).append("+").append(actorInfo2.levelPercent).append("%. ").append(GameStrings.attackLabel).append(": ").append(n9).append(". ").append(GameStrings.defenseLabel).append(": ").append(n10).append(". ").append(GameStrings.luckLabel).append(": ").append(n4).append(". ").append(GameStrings.agilityLabel).append(": ").append(n11).toString());
                    return;
                }
                case -97: {
                    // The template fills every byte still available, and only the first parsed
                    // template is used.
                    byte[] byArray = new byte[reader.getInput().available()];
                    reader.getInput().read(byArray);
                    ItemTemplate itemTemplate = (ItemTemplate)ItemFactory.parseItems(byArray, true).elementAt(0);
                    // Templates are keyed by the decimal string of their id, so id 12 is stored
                    // under "12".
                    ItemFactory.itemTemplates.put(new StringBuffer().append("").append(itemTemplate.id).toString(), itemTemplate);
                    int n6 = 0;
                    while (n6 < Board.players.size()) {
                        ActorInfo actorInfo;
                        Zoom zoom = (Zoom)Board.players.elementAt(n6);
                        // Only visible players of type 0 are refreshed, so they pick up the new
                        // template.
                        if (zoom.type == 0 && (actorInfo = (ActorInfo)zoom).visible) {
                            actorInfo.update();
                        }
                        ++n6;
                    }
                    return;
                }
                case -98: {
                    short n4 = reader.getInput().readShort();
                    // Images are keyed by the decimal string of the short id. A negative length
                    // throws, and the outer catch prints it.
                    byte[] byArray = new byte[reader.getInput().readShort()];
                    reader.getInput().read(byArray);
                    ItemFactory.segmentImages.put(new StringBuffer().append("").append(n4).toString(), new ImageRegion(MathUtil.createImage(byArray)));
                    return;
                }
                case -80: {
                    short n4 = reader.getInput().readShort();
                    byte[] byArray = new byte[reader.getInput().readShort()];
                    reader.getInput().read(byArray);
                    ItemFactory.iconImages.put(new StringBuffer().append("").append(n4).toString(), new ImageRegion(MathUtil.createImage(byArray)));
                    return;
                }
                case -96: {
                    GameCanvas2.clearDialogs();
                    Game.getInstance();
                    Game.reset();
                    MenuPanel.getInstance().clear();
                    MenuPanel.getInstance().count = 0;
                    return;
                }
                case -94: {
                    byte n4 = reader.getInput().readByte();
                    byte[] byArray = new byte[reader.getInput().available()];
                    reader.getInput().read(byArray);
                    GameCanvas2.effects.load(n4, byArray);
                    return;
                }
                case -63: {
                    byte n4 = reader.getInput().readByte();
                    Board.handleCommand(n4);
                    return;
                }
                case 50: {
                    // Battle start is handled only while the shop, craft or bank screen is active.
                    // Otherwise the packet skips to the second stage untouched. After handling,
                    // the break below also passes it on to that active screen.
                    if (this.activeState != ShopScreen.instance && this.activeState != CraftScreen.instance && this.activeState != BankScreen.instance) break;
                    byte by12 = reader.getInput().readByte();
                    byte n5 = reader.getInput().readByte();
                    short l = 0;
                    short n12 = 0;
                    Vector vector14 = new Vector();
                    // Results -1 and -2 carry no position pair and no actor list, so l and n12
                    // stay 0 and the list stays empty.
                    if (n5 != -1 && n5 != -2) {
                        l = reader.getInput().readShort();
                        n12 = reader.getInput().readShort();
                        vector14 = ServerMessageHandler.readActorList(reader);
                    }
                    Vector vector15 = null;
                    Vector vector16 = null;
                    if (reader.getInput().readShort() > 0) {
                        vector15 = ServerMessageHandler.readRewardList(reader);
                        vector16 = ServerMessageHandler.readSlotList(reader);
                    }
                    Game.getInstance().startBattle(by12, n5, l, n12, vector14, vector15, vector16);
                    // The bank screen is rebuilt, a request is sent and the view is reset only
                    // when startBattle left the board in state 21.
                    if (Board.state != 21) break;
                    GameCanvas2.menuIndex = 0;
                    BankScreen.create();
                    Network.getInstance().sendRequest(0);
                    GameCanvas2.resetView();
                    break;
                }
                case 90: case 91: case 92: case 93: case 94: case 95: case 96: case 97: case 98: MiniGameHandler.handle(reader); return;
                case 89: {
                    // A first byte of 0 carries a full stats update; any other value carries only
                    // an actor id and a score.
                    if (reader.getInput().readByte() == 0) {
                        byte by10 = reader.getInput().readByte();
                        short s = reader.getInput().readShort();
                        int n4 = reader.getInput().readInt();
                        int n13 = reader.getInput().readInt();
                        short s2 = reader.getInput().readShort();
                        short s3 = reader.getInput().readShort();
                        Game.getInstance();
                        Game.updateActorStats(by10, n13, s, n4, s2, s3);
                        return;
                    }
                    int n4 = reader.getInput().readInt();
                    int i = reader.getInput().readInt();
                    Game.getInstance();
                    Game.updateActorScore(n4, i);
                    return;
                }
                case -92: {
                    byte n4 = reader.getInput().readByte();
                    int n14 = reader.getInput().readInt();
                    // Both lengths are checked against the bytes still available before the array
                    // is allocated. Without this, a negative or oversized length would fail the
                    // allocation or the read.
                    if (n14 < 0 || n14 > reader.getInput().available()) {
                        throw new IOException("Invalid map image length: " + n14);
                    }
                    byte[] byArray = new byte[n14];
                    reader.getInput().read(byArray);
                    int s = reader.getInput().readInt();
                    // This byte sits between the data length and the data itself, so it is read
                    // before the length check below.
                    byte by3 = reader.getInput().readByte();
                    if (s < 0 || s > reader.getInput().available()) {
                        throw new IOException("Invalid map data length: " + s);
                    }
                    byte[] byArray3 = new byte[s];
                    for (int i4 = 0; i4 < s; ++i4) {
                        byArray3[i4] = reader.getInput().readByte();
                    }
                    byte n15 = reader.getInput().readByte();
                    Vector vector8 = new Vector();
                    for (int i5 = 0; i5 < n15; ++i5) {
                        TileData tileData2 = new TileData();
                        tileData2.tile = reader.getInput().readByte();
                        tileData2.stamp = reader.getInput().readShort();
                        tileData2.label = reader.getInput().readUTF();
                        tileData2.id = reader.getInput().readByte();
                        tileData2.mode = reader.getInput().readByte();
                        vector8.addElement(tileData2);
                    }
                    // The map is marked not ready before setup replaces its contents.
                    MapView.ready = false;
                    // Map tiles are square at 16 pixels times the layout scale; with a scale of 2,
                    // each tile is 32 by 32.
                    MapView.getInstance().setup(new Font(MathUtil.createImage(byArray), 16 * Layout.scale, 16 * Layout.scale), byArray3, vector8, by3, 16 * Layout.scale, new MenuItem(GameStrings.mapMenuLabel, new GameScreenOpener(n4)));
                    MapView.getInstance().show();
                    // After the map opens, the board is parked in state -1 with a pending action
                    // and no target.
                    Board.state = -1;
                    Board.pendingAction = -108;
                    Board.pendingTarget = -1;
                    return;
                }
                case -90: 
                case -53: {
                    byte n4 = reader.getInput().readByte();
                    String string2 = reader.getInput().readUTF();
                    // Types -90 and -53 share one layout; the notice screen gets 0 for -53 and 1
                    // for -90.
                    byte by5 = (byte)(reader.type == -53 ? 0 : 1);
                    // A flag of 0 opens an alert backed by a notice screen; any other value shows
                    // a plain message.
                    if (n4 == 0) {
                        GameCanvas2.showAlert(string2, new NoticeScreen(by5));
                        return;
                    }
                    GameCanvas2.showMessage(string2);
                    return;
                }
                case -89: {
                    Chat.getInstance().onReply(reader.getInput().readBoolean(), reader.getInput().readUTF());
                    return;
                }
                case -88: {
                    Chat.getInstance();
                    Chat.close();
                    return;
                }
                case -87: {
                    short s2 = reader.getInput().readShort();
                    Vector vector8 = new Vector();
                    int n6 = 0;
                    while (n6 < s2) {
                        ItemSlot itemSlot5 = new ItemSlot();
                        itemSlot5.id = reader.getInput().readShort();
                        itemSlot5.level = reader.getInput().readByte();
                        itemSlot5.label = reader.getInput().readUTF();
                        vector8.addElement(itemSlot5);
                        ++n6;
                    }
                    n6 = reader.getInput().readInt();
                    byte n2 = reader.getInput().readByte();
                    short s6 = reader.getInput().readShort();
                    Vector vector9 = new Vector();
                    int n15 = 0;
                    while (n15 < s6) {
                        ItemSlot itemSlot2 = new ItemSlot();
                        itemSlot2.id = reader.getInput().readShort();
                        itemSlot2.level = reader.getInput().readByte();
                        itemSlot2.label = reader.getInput().readUTF();
                        vector9.addElement(itemSlot2);
                        ++n15;
                    }
                    Chat.getInstance().load(vector8, vector9, n6, n2);
                    return;
                }
                case -85: {
                    int n6 = reader.getInput().readInt();
                    byte by4 = reader.getInput().readByte();
                    Vector vector10 = new Vector();
                    int n16 = 0;
                    while (n16 < by4) {
                        NameRequest nameRequest = new NameRequest();
                        // A leading byte per request is read only to stay aligned.
                        reader.getInput().readByte();
                        nameRequest.id = reader.getInput().readShort();
                        nameRequest.value = reader.getInput().readShort();
                        vector10.addElement(nameRequest);
                        ++n16;
                    }
                    Game.getInstance();
                    Game.applyNameRequests(n6, vector10);
                    return;
                }
                case -82: {
                    int n6 = reader.getInput().readInt();
                    short s2 = reader.getInput().readShort();
                    Game.getInstance();
                    Game.setActorScore(n6, s2);
                    return;
                }
                case -81: {
                    String string2 = reader.getInput().readUTF();
                    int by5 = 0;
                    // Counts the dashes in the key. A key with exactly two, such as "a-b-c", or
                    // the current cache key, is cached and opened from the cache.
                    for (int n15 = 0; n15 < string2.length(); ++n15) {
                        if (string2.charAt(n15) != '-') continue;
                        ++by5;
                    }
                    // All remaining bytes belong to the payload, whichever branch uses them.
                    byte[] byArray = new byte[reader.getInput().available()];
                    reader.getInput().read(byArray);
                    if (by5 != 2 && !string2.equals(FriendListScreen.cacheKey)) {
                        FriendListScreen.getInstance().parseFriends(byArray, string2);
                        GameCanvas2.clearDialogs();
                        return;
                    }
                    FriendListScreen.cache.put(string2, byArray);
                    FriendListScreen.getInstance().loadCached(string2);
                    return;
                }
                case -84: {
                    byte by13 = reader.getInput().readByte();
                    byte by14 = reader.getInput().readByte();
                    // Ids 5 and 2 are dropped without reading the rest of the packet.
                    if (by14 == 5 || by14 == 2) return;
                    // Kind 0 carries an effect definition; any other kind carries a sprite
                    // template for the same id.
                    if (by13 == 0) {
                        // An unknown effect id sends a request to the server, yet the effect is
                        // still built and added below.
                        if (ItemFactory.findEffect((short)by14) == null) {
                            Network.getInstance().sendRequest((short)by14);
                        }
                        EffectData effectData = new EffectData();
                        effectData.id = (short)by14;
                        effectData.mode = reader.getInput().readByte();
                        effectData.duration = (short)reader.getInput().readByte();
                        // The remaining time starts equal to the full duration.
                        effectData.timeLeft = effectData.duration;
                        effectData.iconId = reader.getInput().readShort();
                        effectData.paramType = reader.getInput().readByte();
                        // Param type 1 carries one short, type 2 carries a count of key/value
                        // short pairs, and any other type carries nothing.
                        if (effectData.paramType == 1) {
                            effectData.param = reader.getInput().readShort();
                        } else if (effectData.paramType == 2) {
                            byte by = reader.getInput().readByte();
                            effectData.paramKeys = new short[by];
                            effectData.paramValues = new short[by];
                            for (int n6 = 0; n6 < by; ++n6) {
                                effectData.paramKeys[n6] = reader.getInput().readShort();
                                effectData.paramValues[n6] = reader.getInput().readShort();
                            }
                        }
                        // Mode 0 carries a fixed int amount; any other mode carries a start and
                        // end short instead.
                        if (effectData.mode == 0) {
                            effectData.amount = reader.getInput().readInt();
                        } else {
                            effectData.rangeStart = reader.getInput().readShort();
                            effectData.rangeEnd = reader.getInput().readShort();
                        }
                        Game.getInstance();
                        Game.addEffect(effectData);
                        return;
                    }
                    Animation spriteTemplate = new Animation();
                    spriteTemplate.id = (short)by14;
                    byte[] byArray2 = new byte[reader.getInput().readShort()];
                    reader.getInput().read(byArray2);
                    spriteTemplate.image = MathUtil.createImage(byArray2);
                    byte by = reader.getInput().readByte();
                    spriteTemplate.frames = new SpriteFrame[by];
                    for (int i6 = 0; i6 < by; ++i6) {
                        spriteTemplate.frames[i6] = new SpriteFrame();
                        // Frame geometry comes as signed bytes widened to short, so each value
                        // lies between -128 and 127.
                        spriteTemplate.frames[i6].x = (short)reader.getInput().readByte();
                        spriteTemplate.frames[i6].y = (short)reader.getInput().readByte();
                        spriteTemplate.frames[i6].width = (short)reader.getInput().readByte();
                        spriteTemplate.frames[i6].height = (short)reader.getInput().readByte();
                        spriteTemplate.frames[i6].offset = (short)reader.getInput().readByte();
                    }
                    byte by2 = reader.getInput().readByte();
                    spriteTemplate.layouts = new FrameLayout[by2];
                    // Each group has its own count, and its X offsets, Y offsets and frame indexes
                    // all use that same length.
                    for (int i7 = 0; i7 < by2; ++i7) {
                        spriteTemplate.layouts[i7] = new FrameLayout();
                        byte by4 = reader.getInput().readByte();
                        spriteTemplate.layouts[i7].partX = new short[by4];
                        spriteTemplate.layouts[i7].partY = new short[by4];
                        spriteTemplate.layouts[i7].partIds = new byte[by4];
                        for (int n6 = 0; n6 < by4; ++n6) {
                            spriteTemplate.layouts[i7].partX[n6] = (short)reader.getInput().readByte();
                            spriteTemplate.layouts[i7].partY[n6] = (short)reader.getInput().readByte();
                            spriteTemplate.layouts[i7].partIds[n6] = reader.getInput().readByte();
                        }
                    }
                    byte by4 = reader.getInput().readByte();
                    spriteTemplate.frameOrder = new byte[by4];
                    for (int n6 = 0; n6 < by4; ++n6) {
                        spriteTemplate.frameOrder[n6] = reader.getInput().readByte();
                    }
                    ItemFactory.spriteTemplates.addElement(spriteTemplate);
                    return;
                }
                case -93: {
                    byte n4 = reader.getInput().readByte();
                    byte n6 = reader.getInput().readByte();
                    // Skipped short that keeps the stage fields aligned.
                    reader.getInput().readShort();
                    byte by4 = reader.getInput().readByte();
                    byte[] byArray3 = new byte[reader.getInput().readShort()];
                    reader.getInput().read(byArray3);
                    short[] sArray = null;
                    byte by11 = reader.getInput().readByte();
                    // The short array stays null unless the count is positive.
                    if (by11 > 0) {
                        sArray = new short[by11];
                        for (int n15 = 0; n15 < by11; ++n15) {
                            sArray[n15] = reader.getInput().readShort();
                        }
                    }
                    short s3;
                    Image image2 = null;
                    // The image is optional; a length of zero or less leaves it null and reads no
                    // bytes.
                    if ((s3 = reader.getInput().readShort()) > 0) {
                        byte[] byArray4 = new byte[s3];
                        reader.getInput().read(byArray4);
                        image2 = MathUtil.createImage(byArray4);
                    }
                    Vector vector17 = null;
                    Vector vector18 = null;
                    // Rewards and slots are gated by a short, the same way as in the actor-list
                    // packet.
                    if (reader.getInput().readShort() > 0) {
                        vector17 = ServerMessageHandler.readRewardList(reader);
                        vector18 = ServerMessageHandler.readSlotList(reader);
                    }
                    Game.getInstance();
                    Game.loadStage(byArray3, n4, n6, by4, image2, sArray, vector17, vector18);
                    return;
                }
                case -83: {
                    byte s2 = reader.getInput().readByte();
                    Vector vector8 = new Vector();
                    int n6 = 0;
                    while (n6 < s2) {
                        SlotInfo slotInfo3 = new SlotInfo();
                        slotInfo3.id = reader.getInput().readShort();
                        slotInfo3.name = reader.getInput().readUTF();
                        slotInfo3.value = reader.getInput().readShort();
                        vector8.addElement(slotInfo3);
                        ++n6;
                    }
                    Game.getInstance().setSlots(vector8);
                    return;
                }
                case -78: {
                    byte n5 = reader.getInput().readByte();
                    int n6 = reader.getInput().readInt();
                    byte by2 = reader.getInput().readByte();
                    String string = reader.getInput().readUTF();
                    short s2 = reader.getInput().readShort();
                    // A count of zero or less reads nothing further and shows no list.
                    if (s2 > 0) {
                        short[] sArray = new short[s2];
                        String[] stringArray = new String[s2];
                        String[] stringArray2 = null;
                        // List kind 1 carries a second string per entry, so the names array stays
                        // null for every other kind.
                        if (n5 == 1) {
                            stringArray2 = new String[s2];
                        }
                        for (int i8 = 0; i8 < s2; ++i8) {
                            sArray[i8] = reader.getInput().readShort();
                            stringArray[i8] = reader.getInput().readUTF();
                            if (n5 != 1) continue;
                            stringArray2[i8] = reader.getInput().readUTF();
                        }
                        Game.getInstance().showItemList(n5, by2, string, sArray, n6, stringArray, stringArray2);
                    }
                    return;
                }
                case -77: {
                    int n6 = reader.getInput().readInt();
                    byte n5 = reader.getInput().readByte();
                    String string = reader.getInput().readUTF();
                    byte by15 = reader.getInput().readByte();
                    String[] stringArray = new String[by15];
                    for (int i5 = 0; i5 < by15; ++i5) {
                        stringArray[i5] = reader.getInput().readUTF();
                    }
                    if (ResultScreen.instance != GameCanvas2.currentScreen) {
                        Game.getInstance().showInvite(n6, n5, string, stringArray);
                    }
                    return;
                }
                case -70: {
                    int n6 = reader.getInput().readInt();
                    // Same inverted mood mapping as the actor lists: a wire value of 0 gives a
                    // mood of 100.
                    byte s7 = (byte)(100 - reader.getInput().readByte());
                    Game.getInstance();
                    Game.setActorMood(n6, s7);
                    return;
                }
                case -64: {
                    int n6 = reader.getInput().readInt();
                    short s8 = reader.getInput().readShort();
                    byte n5 = reader.getInput().readByte();
                    Vector vector7 = new Vector();
                    int n17 = 0;
                    while (n17 < n5) {
                        Reward reward = new Reward();
                        reward.type = reader.getInput().readByte();
                        // Each reward type carries its own payload. Types other than 1 to 4 carry
                        // only the type byte.
                        switch (reward.type) {
                            case 1: {
                                byte by6;
                                reward.itemId = reader.getInput().readShort();
                                // A count of -1 shows the no-limit label. Otherwise a count of 3
                                // gives "(3 " plus the unit label plus ")".
                                if ((by6 = reader.getInput().readByte()) == -1) {
                                    reward.label = new StringBuffer().append("(").append(GameStrings.noLimitLabel).append(")").toString();
                                    break;
                                }
                                reward.label = new StringBuffer().append("(").append(by6).append(" ").append(GameStrings.countUnitLabel).append(")").toString();
                                break;
                            }
                            case 2: {
                                reward.gold = reader.getInput().readInt();
                                break;
                            }
                            case 3: {
                                reward.xp = reader.getInput().readInt();
                                break;
                            }
                            case 4: {
                                reward.bonus = reader.getInput().readInt();
                                break;
                            }
                        }
                        vector7.addElement(reward);
                        ++n17;
                    }
                    WheelScreen.getInstance().onSpinResult(n6, s8, vector7);
                    return;
                }
                case -60: {
                    int n6 = reader.getInput().readInt();
                    byte by16 = reader.getInput().readByte();
                    String string = reader.getInput().readUTF();
                    byte by17 = reader.getInput().readByte();
                    byte[] byArray = null;
                    // The image is optional and is present only if bytes remain after the count
                    // byte. A short before it is skipped, and everything after that short is the
                    // image.
                    if (reader.getInput().available() > 0) {
                        reader.getInput().readShort();
                        byArray = new byte[reader.getInput().available()];
                        reader.getInput().read(byArray);
                    }
                    GameCanvas2.dialog.showMessageWithAction(string, new ConfirmAction(n6, by16), by17);
                    if (byArray != null) {
                        GameCanvas2.dialog.setImage(Image.createImage(byArray, 0, byArray.length));
                    }
                    return;
                }
                case -23: {
                    Vector vector19 = new Vector();
                    // Entries carry no count and are read until the stream reports nothing left.
                    // The third string of each entry is read and dropped.
                    while (reader.getInput().available() > 0) {
                        Entry entry = new Entry();
                        entry.name = reader.getInput().readUTF();
                        entry.date = reader.getInput().readUTF();
                        // The third string of each entry is discarded.
                        reader.getInput().readUTF();
                        entry.text = reader.getInput().readUTF();
                        vector19.addElement(entry);
                    }
                    ListScreen.getInstance().setEntries(vector19);
                    ListScreen.getInstance().setReturnScreen(GameCanvas2.currentScreen);
                    GameCanvas2.clearDialogs();
                    return;
                }
                case -58: {
                    byte by4 = reader.getInput().readByte();
                    Hashtable hashtable2 = new Hashtable();
                    for (int i9 = 0; i9 < by4; ++i9) {
                        short n5 = reader.getInput().readShort();
                        byte[] byArray2 = new byte[reader.getInput().readShort()];
                        reader.getInput().read(byArray2);
                        Image image3 = MathUtil.createImage(byArray2);
                        hashtable2.put(new StringBuffer().append("").append(n5).toString(), image3);
                    }
                    String string2 = reader.getInput().readUTF();
                    String string4 = reader.getInput().readUTF();
                    // The trailing byte is optional and defaults to -1.
                    byte by18 = -1;
                    if (reader.getInput().available() > 0) {
                        by18 = reader.getInput().readByte();
                    }
                    // Clearing the instance makes getInstance build a fresh map instead of
                    // reloading the old one.
                    Map.instance = null;
                    Map.getInstance().load(hashtable2, string2, string4, by18);
                    GameCanvas2.hudPanel = Map.getInstance();
                    return;
                }
                case -59: {
                    int n6 = reader.getInput().readInt();
                    byte by4 = reader.getInput().readByte();
                    byte by19 = reader.getInput().readByte();
                    String[] stringArray = new String[by19];
                    short[] sArray = new short[by19];
                    for (int i7 = 0; i7 < by19; ++i7) {
                        stringArray[i7] = reader.getInput().readUTF();
                    }
                    // The value shorts are optional; when absent, the array keeps one zero per
                    // name.
                    if (reader.getInput().available() > 0) {
                        for (int i7 = 0; i7 < by19; ++i7) {
                            sArray[i7] = reader.getInput().readShort();
                        }
                    }
                    this.worldHandler.load(n6, by4, stringArray, sArray);
                    return;
                }
                case -54: {
                    String string2 = reader.getInput().readUTF();
                    String string3 = reader.getInput().readUTF();
                    String string4 = reader.getInput().readUTF();
                    GameCanvas2.clearDialogs();
                    GameCanvas2.showAlert(string2, new MessageAction(string3, string4));
                    break;
                }
                case -52: {
                    String string2 = reader.getInput().readUTF();
                    // The trailing int is read and not used.
                    reader.getInput().readInt();
                    LoginScreen.getInstance().setHotline(string2);
                    GameCanvas2.hideWaiting();
                    return;
                }
                case -51: {
                    byte n6 = reader.getInput().readByte();
                    byte[] byArray = new byte[reader.getInput().available()];
                    reader.getInput().read(byArray);
                    MailScreen.instance.loadData(byArray, n6);
                    return;
                }
                case -50: {
                    String string2 = reader.getInput().readUTF();
                    byte n6 = reader.getInput().readByte();
                    MailScreen.instance.setStatus(string2, n6);
                    return;
                }
                case -49: {
                    byte n5 = reader.getInput().readByte();
                    String string = reader.getInput().readUTF();
                    short[] sArray = null;
                    short s2;
                    if ((s2 = reader.getInput().readShort()) > 0) {
                        sArray = new short[s2];
                        for (int i8 = 0; i8 < s2; ++i8) {
                            sArray[i8] = reader.getInput().readShort();
                        }
                    }
                    Game.getInstance().showItemList((byte)0, n5, string, sArray, -1, null, null);
                    return;
                }
                case -38: {
                    short s10 = reader.getInput().readShort();
                    int n5 = 0;
                    // Item id -1 carries no int after it, so the value stays 0.
                    if (s10 != -1) {
                        n5 = reader.getInput().readInt();
                    }
                    Game.getInstance();
                    Game.selectItem(s10, n5);
                    return;
                }
                case -24: {
                    short s10 = reader.getInput().readShort();
                    int n5 = 0;
                    byte by = 0;
                    // As with -38, id -1 carries no int and no byte; both stay 0 and only the
                    // string follows.
                    if (s10 != -1) {
                        n5 = reader.getInput().readInt();
                        by = reader.getInput().readByte();
                    }
                    String string = reader.getInput().readUTF();
                    Game.getInstance();
                    Game.setActorAction(s10, n5, by, string);
                    return;
                }
                case -48: {
                    int n6 = reader.getInput().readInt();
                    short s2 = reader.getInput().readShort();
                    Game.getInstance();
                    Game.setActorItem(n6, s2);
                    return;
                }
                case -47: {
                    Vector vector7 = new Vector();
                    short s2 = reader.getInput().readShort();
                    int n5 = 0;
                    while (n5 < s2) {
                        ItemSlot itemSlot6 = new ItemSlot();
                        itemSlot6.id = reader.getInput().readShort();
                        itemSlot6.level = reader.getInput().readByte();
                        itemSlot6.label = reader.getInput().readUTF();
                        vector7.addElement(itemSlot6);
                        ++n5;
                    }
                    Game.getInstance().setInventory(vector7);
                    return;
                }
                case -19: {
                    ActorInfo actorInfo = new ActorInfo();
                    actorInfo.id = reader.getInput().readInt();
                    actorInfo.title = reader.getInput().readUTF();
                    boolean bl = reader.getInput().readBoolean();
                    String string = reader.getInput().readUTF();
                    Game.getInstance();
                    Game.showResult(bl, string);
                    return;
                }
                case -21: {
                    ActorInfo actorInfo = new ActorInfo();
                    actorInfo.id = reader.getInput().readInt();
                    actorInfo.title = reader.getInput().readUTF();
                    String string = reader.getInput().readUTF();
                    Game.getInstance().showActorMessage(actorInfo, string);
                    return;
                }
                case -42: {
                    Vector vector7 = new Vector();
                    byte n2 = reader.getInput().readByte();
                    for (int n6 = 0; n6 < n2; ++n6) {
                        PlayerInfo playerInfo = new PlayerInfo();
                        // A leading short per guild is read only to stay aligned.
                        reader.getInput().readShort();
                        playerInfo.name = reader.getInput().readUTF();
                        playerInfo.title = reader.getInput().readUTF();
                        playerInfo.description = reader.getInput().readUTF();
                        playerInfo.owner = reader.getInput().readUTF();
                        playerInfo.notes = reader.getInput().readUTF();
                        playerInfo.members = new Vector();
                        byte by11 = reader.getInput().readByte();
                        for (int i10 = 0; i10 < by11; ++i10) {
                            Position position2 = new Position();
                            position2.id = reader.getInput().readByte();
                            position2.x = reader.getInput().readByte();
                            position2.y = reader.getInput().readByte();
                            playerInfo.members.addElement(position2);
                        }
                        vector7.addElement(playerInfo);
                    }
                    // Ranks come after all guilds, one byte per guild in the same order as above.
                    for (int n6 = 0; n6 < n2; ++n6) {
                        ((PlayerInfo)vector7.elementAt(n6)).rank = reader.getInput().readByte();
                    }
                    ItemFactory.setGuilds(vector7);
                    return;
                }
                case -35: {
                    boolean bl = reader.getInput().readBoolean();
                    LoadingScreen.getInstance();
                    GameCanvas2.clearDialogs();
                    if (bl) {
                        Game.getInstance().showLobby();
                        return;
                    }
                    GameCanvas2.showMessage(GameStrings.requestFailedMessage);
                    return;
                }
                case -36: {
                    int n5 = reader.getInput().readInt();
                    short s10 = reader.getInput().readShort();
                    Game.getInstance();
                    Game.setActorHealth(n5, s10);
                    return;
                }
                case -33: {
                    int n6 = reader.getInput().readInt();
                    byte by2 = reader.getInput().readByte();
                    // A zero amount shows no float text, but it still goes through the balance
                    // branch below.
                    if (n6 != 0) {
                        GameCanvas2.showFloatText(n6, GameMidlet.player.x, GameMidlet.player.y, -1);
                    }
                    // The kind byte picks the target. 1 adds to money, 2 adds to the third
                    // balance, 3 and 4 only show an extra labeled text. For example, 50 with kind
                    // 3 shows "50" and "50xp".
                    if (by2 == 1) {
                        GameMidlet.player.setMoney(GameMidlet.player.getMoney() + n6);
                        return;
                    }
                    if (by2 == 2) {
                        GameMidlet.player.balances[2] = GameMidlet.player.balances[2] + n6;
                        return;
                    }
                    if (by2 == 3) {
                        GameCanvas2.showFloatText(new StringBuffer().append(n6).append("xp").toString(), GameMidlet.player.x, GameMidlet.player.y, 0, -1);
                        return;
                    }
                    // Kinds other than 1 to 4 change nothing beyond the float text shown above.
                    if (by2 != 4) return;
                    GameCanvas2.showFloatText(new StringBuffer().append(n6).append("xu").toString(), GameMidlet.player.x, GameMidlet.player.y, 0, -1);
                    return;
                }
                case -22: {
                    int n6 = reader.getInput().readInt();
                    Info info = new Info();
                    info.vitality = reader.getInput().readByte();
                    info.energy = reader.getInput().readByte();
                    info.attack = reader.getInput().readByte();
                    info.defense = reader.getInput().readByte();
                    info.spirit = reader.getInput().readByte();
                    info.luck = reader.getInput().readByte();
                    info.agility = reader.getInput().readByte();
                    Game.getInstance().setActorInfo(n6, info);
                    return;
                }
                case -17: {
                    // Changing the server resets the item cache. The break also passes this packet
                    // on to the active screen.
                    GameMidlet.serverType = reader.getInput().readByte();
                    GameMidlet.serverName = reader.getInput().readUTF();
                    ItemFactory.resetCache();
                    break;
                }
                case -10: {
                    Vector vector6 = new Vector();
                    String string2 = reader.getInput().readUTF();
                    boolean bl = false;
                    // The flag is optional and defaults to false.
                    if (reader.getInput().available() > 0) {
                        bl = reader.getInput().readBoolean();
                    }
                    if (bl) {
                        GameCanvas2.showScreen(string2, new PromptScreen());
                        return;
                    }
                    // The text is tested against texts[0] before texts[3], so a message containing
                    // both gets the first menu.
                    if (string2.indexOf(PromptStrings.texts[0]) != -1) {
                        vector6.addElement(new MenuItem(PromptStrings.texts[1], new ActionMenu(4)));
                        vector6.addElement(GameCanvas2.cancelItem);
                        GameCanvas2.showMenu(PromptStrings.texts[2], vector6);
                        return;
                    }
                    if (string2.indexOf(PromptStrings.texts[3]) != -1) {
                        vector6.addElement(new MenuItem(PromptStrings.texts[1], new ActionMenu2(3)));
                        vector6.addElement(GameCanvas2.cancelItem);
                        GameCanvas2.showMenu(new StringBuffer().append(string2).append(PromptStrings.texts[4]).toString(), vector6);
                        return;
                    }
                    GameCanvas2.showMessage(string2);
                    return;
                }
                case -9: {
                    GameCanvas2.showMessage(reader.getInput().readUTF());
                    return;
                }
                case -8: {
                    GameCanvas2.showNotice(reader.getInput().readUTF());
                    return;
                }
                case -7: {
                    String string2;
                    String string = string2 = reader.getInput().readUTF();
                    ProfileScreen profileScreen = new ProfileScreen(string2);
                    Vector vector2 = new Vector();
                    vector2.addElement(new MenuItem(GameStrings.profileMenuLabel, profileScreen));
                    vector2.addElement(new MenuItem(GameStrings.closeLabel, new CloseScreen()));
                    GameCanvas2.inputField.setVisible(false);
                    GameCanvas2.showMenu(string, vector2);
                    // Marks the loader busy; a state packet arriving while the state is 9 clears
                    // it.
                    WorldDataLoader.busy = true;
                    return;
                }
                case -6: {
                    int n18 = reader.getInput().readInt();
                    String string2 = reader.getInput().readUTF();
                    String string = reader.getInput().readUTF();
                    if (GameCanvas2.currentScreen != PlayerState.getInstance()) {
                        // The unread counter grows only while the friend screen is not showing.
                        BaseScreen.unreadCount++;
                    }
                    PlayerState playerState = PlayerState.getInstance();
                    Friend friend = playerState.findFriend(n18);
                    if (friend == null) {
                        // A sender named "admin" gets no chat menu item and no menu, and false as
                        // the last constructor flag.
                        friend = new Friend(string2, n18, !string2.equals("admin") ? new MenuItem(GameStrings.chatMenuLabel, 3) : null, !string2.equals("admin") ? PlayerState.chatMenu.build() : null, !string2.equals("admin"));
                        playerState.addFriend(friend);
                    } else {
                        friend.active = true;
                        if (GameCanvas2.currentScreen == playerState) {
                            playerState.refresh();
                        }
                    }
                    friend.addMessage(string2, string);
                    return;
                }
                case -1: {
                    byte by = reader.getInput().readByte();
                    System.out.println(new StringBuffer("onHandler: ").append(by).toString());
                    // Clears the busy flag that case -7 sets, but only when the state being left
                    // is 9.
                    if (GameMidlet.state == 9) {
                        WorldDataLoader.busy = false;
                    }
                    // The sub-state actions run only while some screen is active. The state byte
                    // is stored either way.
                    if (ServerMessageHandler.getInstance().activeState != null) {
                        switch (by) {
                            case 3: {
                                RoomState.reset();
                                Game.getInstance();
                                Game.enterRoom();
                                break;
                            }
                            case 8: {
                                Game.getInstance().ready = true;
                                GameSetup.init();
                                // A pending map id is used once and then reset to -1, so a later
                                // state-8 packet does not join again.
                                if (Game.pendingMapId != -1) {
                                    RoomList.getInstance().join(Game.pendingMapId);
                                    Game.pendingMapId = -1;
                                    break;
                                }
                                // With a stage set, its effect index is 57 plus the stage index,
                                // so stage 2 plays effect 59.
                                if (Game.stageIndex != -1) {
                                    GameCanvas2.effects.play(57 + Game.stageIndex);
                                    if (GameCanvas2.autoPlay && Board.state == 57) {
                                        (GameCanvas2.overlay = new StageIntro()).start(Game.stageData);
                                    }
                                    GameMidlet.player.setAction(4);
                                    GameCanvas2.clearDialogs();
                                    break;
                                }
                                Game.getInstance().showLobby();
                                GameCanvas2.clearDialogs();
                                break;
                            }
                            case 9: {
                                CraftScreen.create();
                                if (!EventScreen.running) {
                                    // Tests the previous state, since the new one is stored only
                                    // after this switch.
                                    if (GameMidlet.state == 3) {
                                        GameCanvas2.lobbyPanel.reset();
                                        MusicPlayer.getInstance().play(Game.lobbyTrack, -1);
                                        break;
                                    }
                                    if (Game.stageIndex != -1) {
                                        Game.getInstance();
                                        Game.leaveStage();
                                        break;
                                    }
                                    Game.getInstance().showRoomList();
                                    break;
                                }
                                GameCanvas2.lobbyPanel.reset();
                                EventScreen.getInstance().show();
                                GameCanvas2.clearDialogs();
                                break;
                            }
                            case 10: {
                                if (ShopScreen.instance == null) {
                                    ShopScreen.instance = new ShopScreen();
                                }
                                // From here on, packets that reach the second stage are passed to
                                // the shop screen.
                                ServerMessageHandler.getInstance().activeState = ShopScreen.instance;
                                // With no catalog selection, catalog data is requested with the
                                // current data version. With no clan data, that is requested. Only
                                // when both exist does the clan screen open.
                                if (Catalog.selectedId == -1) {
                                    Navigator request = Navigator.getInstance();
                                    request.write((byte)51);
                                    request.write(ItemFactory.dataVersion);
                                    request.send();
                                    break;
                                }
                                if (ClanScreen.data == null) {
                                    Navigator.getInstance().requestClanData();
                                    break;
                                }
                                MusicPlayer.getInstance().play(25, 0);
                                ClanScreen.prepare();
                                ClanScreen.getInstance().open(GameMidlet.player.id, false);
                                break;
                            }
                            case 11: {
                                BankScreen.create();
                                Board.state = -1;
                                MusicPlayer.getInstance().play(21, 0);
                                // The view is reset and a request sent only when a battle is
                                // pending.
                                if (Game.pendingBattle != -1) {
                                    GameCanvas2.resetView();
                                    Network.getInstance().sendRequest(0);
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    // The new state is stored only after the inner switch. While a case above
                    // runs, GameMidlet.state still holds the previous state, so the check for 3 in
                    // case 9 and the check for 9 above both test the state being left.
                    GameMidlet.state = by;
                    return;
                }
                default: {
                    break;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Packets that broke out of the first switch, or threw there, reach this point. Types 50,
        // -54, -17 and -99 are handled above and then also passed to the active screen.
        if (this.activeState != null) {
            this.activeState.handlePacket(reader);
            return;
        }
        try {
            switch (reader.type) {
                case -5: {
                    GameCanvas2.showMessage(reader.getInput().readUTF());
                    break;
                }
                case -4: {
                    GameMidlet.player = new ActorInfo();
                    GameMidlet.player.id = reader.getInput().readInt();
                    // The lowercased login name is used only until the field text, as typed,
                    // replaces it before GameSetup.init.
                    GameMidlet.player.setName(LoginScreen.getInstance().loginField.getText().toLowerCase());
                    byte by3 = reader.getInput().readByte();
                    GameMidlet.player.items = new Vector();
                    for (int i6 = 0; i6 < by3; ++i6) {
                        ItemSlot itemSlot = new ItemSlot();
                        itemSlot.id = reader.getInput().readShort();
                        GameMidlet.player.addItem(itemSlot);
                    }
                    GameMidlet.player.style = reader.getInput().readByte();
                    GameMidlet.stats.vitality = reader.getInput().readByte();
                    GameMidlet.stats.energy = reader.getInput().readByte();
                    GameMidlet.player.setMoney(reader.getInput().readInt());
                    GameMidlet.stats.attack = reader.getInput().readByte();
                    GameMidlet.stats.defense = reader.getInput().readByte();
                    GameMidlet.stats.spirit = reader.getInput().readByte();
                    GameMidlet.stats.luck = reader.getInput().readByte();
                    GameMidlet.stats.agility = reader.getInput().readByte();
                    GameMidlet.player.balances[2] = reader.getInput().readInt();
                    GameMidlet.player.kind = reader.getInput().readByte();
                    // Item levels and labels come after the stats, one pair per item id read above
                    // and in the same order.
                    for (int i6 = 0; i6 < GameMidlet.player.items.size(); ++i6) {
                        ItemSlot itemSlot = (ItemSlot)GameMidlet.player.items.elementAt(i6);
                        itemSlot.level = reader.getInput().readByte();
                        itemSlot.label = reader.getInput().readUTF();
                    }
                    GameMidlet.player.health = reader.getInput().readShort();
                    Game.shortcuts = new Vector();
                    byte n5 = reader.getInput().readByte();
                    for (int i6 = 0; i6 < n5; ++i6) {
                        SlotInfo slotInfo2 = new SlotInfo();
                        slotInfo2.name = reader.getInput().readUTF();
                        slotInfo2.value = reader.getInput().readShort();
                        Game.shortcuts.addElement(slotInfo2);
                    }
                    Game.slots = new Vector();
                    byte n15 = reader.getInput().readByte();
                    for (int i11 = 0; i11 < n15; ++i11) {
                        SlotInfo slotInfo = new SlotInfo();
                        slotInfo.id = reader.getInput().readShort();
                        slotInfo.name = reader.getInput().readUTF();
                        slotInfo.value = reader.getInput().readShort();
                        Game.slots.addElement(slotInfo);
                    }
                    Game.getInstance().ready = reader.getInput().readBoolean();
                    // Per-slot flags are optional and present only if bytes remain. When present,
                    // there is exactly one per slot read above.
                    if (reader.getInput().available() > 0) {
                        for (int i12 = 0; i12 < n15; ++i12) {
                            ((SlotInfo)Game.slots.elementAt(i12)).flag = reader.getInput().readByte();
                        }
                    }
                    // The server mode is optional. Modes 1 and 2 switch the active label, and
                    // without the byte the previous mode is kept.
                    if (reader.getInput().available() > 0) {
                        GameCanvas2.serverMode = reader.getInput().readByte();
                    }
                    if (GameCanvas2.serverMode == 1 || GameCanvas2.serverMode == 2) {
                        GameStrings.activeLabel = GameStrings.alternateLabel;
                    }
                    GameMidlet.player.setName(LoginScreen.getInstance().loginField.getText());
                    GameSetup.init();
                    // A pending room id of -1 starts a fresh init; any other value goes straight
                    // to the lobby.
                    if (ItemFactory.pendingRoomId == -1) {
                        Network.getInstance().sendInit();
                    } else {
                        Game.getInstance().showLobby();
                    }
                    Network.getInstance().sendPlayerId(GameMidlet.player.id);
                    // The icon and segment image caches start empty after each login.
                    ItemFactory.iconImages = new Hashtable();
                    ItemFactory.segmentImages = new Hashtable();
                    break;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads a column-wise actor block. First comes each actor's core fields, then every actor's
     * team, then every mood, then every health, so the three loops below must keep this order and
     * the same count. Sprites follow and are appended to the same vector, so the result mixes
     * ActorInfo and Sprite elements.
     */
    public static Vector readActorList(PacketReader packetReader) {
        Vector vector = new Vector();
        try {
            byte n2 = packetReader.getInput().readByte();
            for (int n3 = 0; n3 < n2; ++n3) {
                ActorInfo actorInfo = new ActorInfo();
                actorInfo.id = packetReader.getInput().readInt();
                actorInfo.setName(packetReader.getInput().readUTF());
                byte n = packetReader.getInput().readByte();
                for (int i = 0; i < n; ++i) {
                    ItemSlot itemSlot = new ItemSlot(packetReader.getInput().readShort());
                    actorInfo.addItem(itemSlot);
                }
                actorInfo.x = packetReader.getInput().readShort();
                actorInfo.y = packetReader.getInput().readShort();
                actorInfo.kind = packetReader.getInput().readByte();
                vector.addElement(actorInfo);
            }
            // Team, mood and health come as separate passes over the actors already read, in the
            // same order.
            for (int n3 = 0; n3 < n2; ++n3) {
                ActorInfo actorInfo = (ActorInfo)vector.elementAt(n3);
                actorInfo.team = packetReader.getInput().readByte();
            }
            for (int n3 = 0; n3 < n2; ++n3) {
                ActorInfo actorInfo = (ActorInfo)vector.elementAt(n3);
                // Mood uses the same 100-minus mapping as the other actor packets.
                actorInfo.mood = (byte)(100 - packetReader.getInput().readByte());
            }
            for (int n3 = 0; n3 < n2; ++n3) {
                ActorInfo actorInfo = (ActorInfo)vector.elementAt(n3);
                actorInfo.health = packetReader.getInput().readShort();
            }
            // The sprite count is separate from the actor count. Sprites go after all actors in
            // the returned vector.
            byte n3 = packetReader.getInput().readByte();
            for (int n = 0; n < n3; ++n) {
                GroundItem sprite = new GroundItem();
                sprite.variant = packetReader.getInput().readByte();
                sprite.itemId = packetReader.getInput().readShort();
                sprite.amount = packetReader.getInput().readInt();
                sprite.x = packetReader.getInput().readShort();
                sprite.y = packetReader.getInput().readShort();
                vector.addElement(sprite);
            }
            // The path is cleared on every call, so a block without path data leaves Board.path
            // null, as does a count of zero or less.
            Board.path = null;
            byte n = 0;
            // The path count is optional; when no bytes remain it counts as zero.
            if (packetReader.getInput().available() > 0) {
                n = packetReader.getInput().readByte();
            }
            if (n > 0) {
                Board.path = new Vector();
                for (int i = 0; i < n; ++i) {
                    Position position = new Position();
                    position.id = packetReader.getInput().readShort();
                    position.x = packetReader.getInput().readShort();
                    position.y = packetReader.getInput().readShort();
                    position.dir = packetReader.getInput().readByte();
                    Board.path.addElement(position);
                }
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return vector;
    }

    /**
     * Returns null on any exception, so callers can receive null even when the gating count was
     * positive.
     */
    private static Vector readSlotList(PacketReader packetReader) {
        try {
            byte n2 = packetReader.getInput().readByte();
            Vector vector = new Vector();
            for (int n = 0; n < n2; ++n) {
                ItemRecord itemRecord = new ItemRecord();
                itemRecord.side = packetReader.getInput().readByte();
                // A single byte widened to short keeps its sign, so a wire value of 0xFF becomes
                // -1, not 255.
                itemRecord.itemId = (short)packetReader.getInput().readByte();
                itemRecord.x = packetReader.getInput().readByte();
                itemRecord.y = packetReader.getInput().readByte();
                // Every record built from this list starts out marked as placed.
                itemRecord.placed = true;
                vector.addElement(itemRecord);
            }
            return vector;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on a read failure. Callers store that null alongside the slot list read right
     * after it.
     */
    private static Vector readRewardList(PacketReader packetReader) {
        try {
            byte n2 = packetReader.getInput().readByte();
            Vector vector2 = new Vector();
            for (int n = 0; n < n2; ++n) {
                Drop drop = new Drop();
                drop.type = (short)packetReader.getInput().readByte();
                drop.itemId = packetReader.getInput().readShort();
                drop.count = (short)packetReader.getInput().readByte();
                drop.x = packetReader.getInput().readShort();
                drop.y = packetReader.getInput().readShort();
                byte by = packetReader.getInput().readByte();
                drop.cells = new Vector();
                // The cell count is read per drop, and each cell is a pair of signed bytes.
                for (int i = 0; i < by; ++i) {
                    Position position = new Position();
                    position.x = packetReader.getInput().readByte();
                    position.y = packetReader.getInput().readByte();
                    drop.cells.addElement(position);
                }
                vector2.addElement(drop);
            }
            return vector2;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        }
    }

    /**
     * Move layout is actor id, two coordinates, then a direction byte.
     */
    public static void handleMoveUpdate(PacketReader packetReader) {
        try {
            int n = packetReader.getInput().readInt();
            short s = packetReader.getInput().readShort();
            short s2 = packetReader.getInput().readShort();
            byte by = packetReader.getInput().readByte();
            Game.getInstance();
            Game.moveActor(n, s, s2, by);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    /**
     * Rename layout is actor id, then the new name.
     */
    public static void handleNameUpdate(PacketReader packetReader) {
        try {
            int n = packetReader.getInput().readInt();
            String string = packetReader.getInput().readUTF();
            Game.getInstance();
            Game.renameActor(n, string);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

}
