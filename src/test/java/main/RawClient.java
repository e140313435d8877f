package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * A second player for the tests: speaks the client's frames to the stand-in over a socket.
 */
public final class RawClient {
	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;

	public RawClient() throws IOException {
		socket = new Socket("127.0.0.1", 19140);
		socket.setSoTimeout(3000);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
	}

	/** Sends a frame whose payload the writer fills. */
	public DataOutputStream request(int type) {
		// Nothing is sent until the frame is closed.
		return new Frame(type);
	}

	/** Reads frames until one of the type comes, and returns its payload. */
	public DataInputStream await(int type) throws IOException {
		while (true) {
			byte t = in.readByte();
			// A frame is a type byte, an int length, then that many payload bytes.
			byte[] payload = new byte[in.readInt()];
			in.readFully(payload);
			// Frames of other types are read and dropped.
			if (t == type)
				return new DataInputStream(new ByteArrayInputStream(payload));
		}
	}

	/** Registers (if new) and logs in, and enters the area. */
	public void login(String name, String password) throws IOException {
		// The sequence is: -30 registers and waits for -9, 102 logs in with the client version and
		// waits for -4, then 103 enters the area and waits for -99.
		DataOutputStream r = request(-30);
		r.writeUTF(name);
		r.writeUTF(password);
		r.writeUTF("");
		r.close();
		await(-9);
		r = request(102);
		r.writeUTF(name);
		r.writeUTF(password);
		r.writeUTF("2.4.1");
		r.close();
		await(-4);
		request(103).close();
		await(-99);
	}

	public void close() throws IOException {
		socket.close();
	}

	private final class Frame extends DataOutputStream {
		private final int type;

		Frame(int type) {
			super(new ByteArrayOutputStream());
			this.type = type;
		}

		/**
		 * Written only on close, when the payload's length is known.
		 */
		public void close() throws IOException {
			byte[] payload = ((ByteArrayOutputStream) super.out).toByteArray();
			RawClient.this.out.writeByte(type);
			RawClient.this.out.writeInt(payload.length);
			RawClient.this.out.write(payload);
			RawClient.this.out.flush();
		}
	}
}
