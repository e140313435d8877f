package unnamed;

/**
 * Receives the packets of the session.
 */
public interface PacketListener {
    /**
     * The reader's stream covers this packet's payload only.
     */
    void handlePacket(PacketReader reader);
}
