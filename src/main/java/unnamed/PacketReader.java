package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * One packet from the server: its type and a stream over its payload alone.
 */
public class PacketReader {
    public byte type;
    private final DataInputStream input;

    public PacketReader(byte type, byte[] payload) {
        this.type = type;
        // Each packet gets its own stream, so reading past its end throws EOFException rather than
        // reaching the next packet.
        input = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public DataInputStream getInput() {
        return input;
    }
}
