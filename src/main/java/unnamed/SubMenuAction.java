/*
 * Opens a friend list submenu with Back first, Add under some conditions, then one CommandAction
 * per sub item carrying its index. Also holds a blocking wait for an item count.
 */
package unnamed;

import java.util.Vector;

class SubMenuAction implements Action {

    FriendListScreen screen;
    private String title;
    private String[] subItems;
    private int code;
    private byte typeId;
    private byte[] options;

    SubMenuAction(FriendListScreen screen, String title, String[] subItems, int code, byte typeId, byte[] options) {
        this.screen = screen;
        this.title = title;
        this.subItems = subItems;
        this.code = code;
        this.typeId = typeId;
        this.options = options;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem(GameStrings.labelBack, new BackAction()));
        // Add, command 50, appears only when the screen is not pending and this title matches
        // FriendListScreen.cacheKey.
        if (!FriendListScreen.isPending(screen) && title.equals(FriendListScreen.cacheKey)) {
            menuItems.addElement(new MenuItem(GameStrings.labelAdd, 50));
        }
        for (int i = 0; i < subItems.length; i++) {
            // options needs at least subItems.length entries, because entry i sends options[i].
            menuItems.addElement(new MenuItem(subItems[i], new CommandAction(this, code, typeId, options, i)));
        }
        main.MainCanvas.menu.show(menuItems, 0);
    }

    SubMenuAction() {}

    // Requests the item and blocks until at least count of it is held.
    public static void waitUntilCount(int itemId, int count) {
        // If enough is already held, nothing is sent and the method returns at once; otherwise it
        // polls every 20 until the count arrives.
        if (NameRequest.getCount(itemId) < count) {
            new StickerRequest(itemId).send();
            main.MainCanvas.showMessage(GameText.msgNotEnoughItems);
            for (;;) {
                if (NameRequest.getCount(itemId) >= count) {
                    break;
                }
                Sleeper.sleep(20);
            }
        }
    }
}
