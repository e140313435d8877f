/*
 * Chained calls append big-endian fields to an in-memory buffer, and bytes() copies out everything
 * appended so far.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Payload builder: big-endian fields, strings as writeUTF. */
final class Out {
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(buf);

    Out b(int v) {
        try { out.writeByte(v); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    Out s(int v) {
        try { out.writeShort(v); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    Out i(int v) {
        try { out.writeInt(v); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    Out z(boolean v) {
        try { out.writeBoolean(v); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    Out u(String v) {
        try { out.writeUTF(v); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    Out raw(byte[] v) {
        try { out.write(v); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    byte[] bytes() {
        return buf.toByteArray();
    }
}
