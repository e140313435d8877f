package unnamed;

/**
 * Buys more of an item the player runs short of: as many as one purchase takes (99), paid in money.
 */
final class StickerRequest {
    private final int itemId;

    StickerRequest(int itemId) {
        this.itemId = itemId;
    }

    void send() {
        // 99 fits in a byte, as the call takes it.
        GameServer.getInstance().buyItem((short) itemId, (byte) 99, 1);
    }
}
