package unnamed;

/**
 * Opens the conversation with a player (the private messages screen), starting it when there is
 * none yet, and asks for the message to send him.
 */
final class ContactOpener {
    private static ContactOpener instance;

    static ContactOpener getInstance() {
        if (instance == null)
            instance = new ContactOpener();
        return instance;
    }

    void open(int id, String name) {
        PlayerState screen = PlayerState.getInstance();
        Friend friend = screen.findFriend(id);
        // A conversation is made only the first time, so later opens reuse the existing Friend.
        if (friend == null) {
            friend = new Friend(name, id, new MenuItem(GameStrings.chatMenuLabel, 3), PlayerState.chatMenu.build(), false);
            screen.addFriend(friend);
        }
        // Set before onEnter, so the screen opens on this conversation.
        PlayerState.current = friend;
        screen.onEnter();
        // 3 is the id of the chat item given to a new Friend, so this asks for the message as that
        // item does.
        screen.handleCommand(3, 0);
    }

    /** Back from the private messages leads to this screen (the game's when null). */
    void setReturnScreen(BaseScreen screen) {
        PlayerState.getInstance().returnScreen = screen;
    }
}
