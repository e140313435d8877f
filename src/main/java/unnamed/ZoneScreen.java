package unnamed;

/**
 * A zone of the game that shows as the area screen: the outskirts and the housing zone.
 */
class ZoneScreen implements PacketListener {
    public void handlePacket(PacketReader reader) {
        // Every packet goes on unchanged to the area screen.
        Game.getInstance().handlePacket(reader);
    }
}
