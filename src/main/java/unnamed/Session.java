package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import main.MainCanvas;
import main.GameMidlet;

/**
 * The connection to the game server, at the address of the "Game-Server" setting. Frames in
 * both directions are a type byte, an int length and the payload. A reader thread hands each
 * packet to the listener on the game loop's lock.
 */
public final class Session implements Runnable {
    private static Session instance;
    /**
     * Static and set by the screen that takes packets; while null, packets read are dropped.
     */
    public static PacketListener listener;
    /** Closes the waiting box when the server does not answer a request in time; any packet cancels it. */
    public TimerTask pending;
    private final Timer timer = new Timer();
    private SocketConnection socket;
    private DataInputStream in;
    private DataOutputStream out;

    public static Session getInstance() {
        if (instance == null)
            instance = new Session();
        return instance;
    }

    /** Opens the connection unless it is open; a failure shows a message. */
    public synchronized void connect() {
        if (ConnectionState.getInstance().connected)
            return;
        try {
            String address = GameMidlet.midlet.getAppProperty("Game-Server");
            socket = (SocketConnection) Connector.open("socket://" + address);
            in = socket.openDataInputStream();
            out = socket.openDataOutputStream();
            // Marked connected before the reader starts, so a second connect returns early.
            ConnectionState.getInstance().connected = true;
            // The reader thread blocks on the socket so the game loop never waits on it.
            new Thread(this).start();
        } catch (Exception e) {
            close();
            MainCanvas.showMessage(GameStrings.connectFailed);
        }
    }

    /** Writes one frame; a failure closes the connection. */
    public synchronized void send(int type, byte[] payload) {
        if (out == null)
            return;
        try {
            out.writeByte(type);
            // The length is the payload's byte count as a 4-byte big-endian int.
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
            // Only the last request's timer lives; each send restarts the 15 s wait.
            cancelPending();
            pending = new TimerTask() {
                public void run() {
                    MainCanvas.hideWaiting();
                }
            };
            timer.schedule(pending, 15000);
        } catch (IOException e) {
            close();
        }
    }

    public void run() {
        // Kept locally because close() nulls in; comparing the two tells this reader's connection
        // from a closed or newer one.
        DataInputStream input = in;
        try {
            while (true) {
                byte type = input.readByte();
                byte[] payload = new byte[input.readInt()];
                input.readFully(payload);
                cancelPending();
                // Handlers run under MainCanvas.class, the game loop's lock, so a packet never
                // lands mid-frame.
                synchronized (MainCanvas.class) {
                    if (listener != null)
                        listener.handlePacket(new PacketReader(type, payload));
                }
            }
        } catch (Exception e) {
            // A reader whose connection was already closed or replaced ends quietly, with no
            // lost-connection message.
            if (input == in) {
                close();
                MainCanvas.showMessage(GameStrings.connectionLost);
            }
        }
    }

    private synchronized void cancelPending() {
        if (pending != null)
            pending.cancel();
        pending = null;
    }

    public synchronized void close() {
        // Can be called on a closed connection: it only clears state and closes a socket that is
        // there.
        ConnectionState.getInstance().connected = false;
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
        }
        socket = null;
        in = null;
        out = null;
    }
}
