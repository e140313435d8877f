/*
 * Stand-in for the game's server (not the real server): a small plain-Java server that keeps accounts,
 * players and areas in memory and answers the client's requests with the packets the client reads
 * (layouts in shared/gaps/smh.md section G), computed from what was sent. Listens on 127.0.0.1 only.
 *
 * Framing, both directions: byte type, int length, then length payload bytes (big-endian, strings writeUTF).
 * Start: javac -d target/stubs stubs/standin/*.java && java -cp target/stubs standin.StandInServer 19140
 * New requests: add a case to Client.handle and a method next to the others.
 */
package standin;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class StandInServer {
    static final int DEFAULT_PORT = 19140;
    static final int MAX_FRAME = 1 << 20;

    private final int port;
    private final World world = new World();
    private final List<Client> clients = new ArrayList<Client>();
    private ServerSocket server;
    private Thread acceptor;
    private boolean stopped; // guarded by clients

    public StandInServer(int port) {
        this.port = port;
    }

    /** Binds 127.0.0.1 and accepts clients in a daemon thread, one thread per client. */
    public void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        acceptor = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "stand-in accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Closes the listening socket and every client. */
    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // closing anyway
        }
        List<Client> all;
        synchronized (clients) {
            stopped = true;
            all = new ArrayList<Client>(clients);
        }
        for (Client c : all) {
            c.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Client c = new Client(s);
                synchronized (clients) {
                    if (stopped) { // accepted while stop() ran
                        s.close();
                        return;
                    }
                    clients.add(c);
                }
                c.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    static void log(String line) {
        System.err.println("stand-in: " + line);
    }

    /** The -99 area list: every logged-in player in the area, then an empty gate. */
    private byte[] areaList(int area) {
        List<Client> in = world.clientsIn(area);
        Out o = new Out().b(area).b(in.size() + Npcs.countIn(area));
        for (Client c : in) {
            World.Player p = c.player;
            o.i(p.id).u(p.name).b(0).s(p.x).s(p.y).b(0).b(0).s(p.health).b(0);
        }
        Npcs.writeIn(o, area);
        return o.s(0).bytes();
    }

    /** Sends the fresh -99 list of an area to everyone in it. */
    private void sendAreaList(int area) {
        byte[] list = areaList(area);
        for (Client c : world.clientsIn(area)) {
            c.send(-99, list);
        }
    }

    /** One connection: a reader thread that handles requests and a writer thread that sends frames. */
    final class Client {
        private final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;
        private final LinkedBlockingQueue<byte[]> outbox = new LinkedBlockingQueue<byte[]>();
        World.Player player; // null until login
        int clientId;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void start() {
            Thread reader = new Thread(new Runnable() {
                public void run() {
                    readLoop();
                }
            }, "stand-in client " + socket.getPort());
            Thread writer = new Thread(new Runnable() {
                public void run() {
                    writeLoop();
                }
            }, "stand-in writer " + socket.getPort());
            reader.setDaemon(true);
            writer.setDaemon(true);
            reader.start();
            writer.start();
        }

        /** Queues one frame; frames leave in the order they were queued. */
        void send(int type, byte[] payload) {
            outbox.add(new Out().b(type).i(payload.length).raw(payload).bytes());
        }

        void close() {
            outbox.add(new byte[0]); // stops the writer
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }

        private void writeLoop() {
            try {
                for (byte[] frame = outbox.take(); frame.length > 0; frame = outbox.take()) {
                    out.write(frame);
                    if (outbox.isEmpty()) {
                        out.flush();
                    }
                }
            } catch (IOException e) {
                // the socket is gone; the reader sees it too
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            close();
        }

        private void readLoop() {
            try {
                while (true) {
                    int type = in.readByte();
                    int length = in.readInt();
                    if (length < 0 || length > MAX_FRAME) {
                        log("bad frame length " + length + " for type " + type);
                        break;
                    }
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
                    synchronized (world) {
                        try {
                            handle(type, p);
                        } catch (EOFException e) {
                            log("short payload for type " + type);
                        }
                    }
                }
            } catch (IOException e) {
                // disconnected
            } finally {
                synchronized (world) {
                    logout();
                }
                synchronized (clients) {
                    clients.remove(this);
                }
                close();
            }
        }

        private void handle(int type, DataInputStream p) throws IOException {
            switch (type) {
                case -30: register(p); break;
                case 5: send(-52, new Out().u(World.HOTLINE).i(0).bytes()); break;
                case 101: clientId = p.readInt(); break;
                case 102: login(p); break;
                case 103: if (loggedIn(type)) enterArea(player.area, player.x, player.y); break;
                case 104: p.readInt(); break;
                case 105: if (loggedIn(type)) move(p); break;
                case 106: if (loggedIn(type)) goTo(p); break;
                case 107: if (loggedIn(type)) chat(p); break;
                case 109: name(p); break;
                case 116: if (loggedIn(type)) Emotes.show(this, world, 115, p.readByte()); break;
                case 117: if (loggedIn(type)) Emotes.show(this, world, 116, p.readByte()); break;
                case 118: if (loggedIn(type)) Emotes.action(this, world, p); break;
                case 9: case 10: case 11: case -1: if (loggedIn(type)) zone(type); break;
                case 86: if (loggedIn(type)) MiniGames.cast(this, world); break;
                case 71: if (loggedIn(type)) MiniGames.inputs(this, world, p); break;
                case 70: if (loggedIn(type)) MiniGames.turnEnd(this, world); break;
                case 82: if (loggedIn(type)) MiniGames.newRound(this, world); break;
                case 72: if (loggedIn(type)) MiniGames.spin(this, world, p); break;
                case 73: if (loggedIn(type)) MiniGames.table(this, world, p); break;
                case 90: if (loggedIn(type)) Social.list(this, world, p); break;
                case 91: if (loggedIn(type)) Social.profileByName(this, world, p); break;
                case 92: if (loggedIn(type)) Social.privateMessage(this, world, p); break;
                case 93: if (loggedIn(type)) Social.mailbox(this, p); break;
                case 94: if (loggedIn(type)) Social.inventory(this); break;
                case 95: if (loggedIn(type)) Social.use(this, p); break;
                case 96: if (loggedIn(type)) Social.option(this, world, p); break;
                case 97: if (loggedIn(type)) Social.sendItem(this, world, p); break;
                case 98: if (loggedIn(type)) Social.itemsFor(this, world, p); break;
                case 99: if (loggedIn(type)) Social.trade(this, world, p); break;
                case 110: if (loggedIn(type)) Social.choice(this, world, p); break;
                case 0: case 1: case 2: case 3: if (loggedIn(type)) zone(type); break;
                case 4: if (loggedIn(type)) Social.club(this, world, p); break;
                case 108: if (loggedIn(type)) Npcs.request(this, p.readInt()); break;
                case 111: if (loggedIn(type)) Npcs.select(this, p.readInt()); break;
                case 112: if (loggedIn(type)) Npcs.code(this, p.readInt()); break;
                case 113: if (loggedIn(type)) Npcs.rank(this, world); break;
                case 114: if (loggedIn(type)) Npcs.offers(this); break;
                case 51: if (loggedIn(type)) Farm.data(this, p); break;
                case 120: if (loggedIn(type)) Farm.use(this, p); break;
                case 121: if (loggedIn(type)) Farm.plant(this, p); break;
                case 122: if (loggedIn(type)) Farm.cook(this, p); break;
                case 123: if (loggedIn(type)) Farm.buy(this, p); break;
                default: log("ignored request type " + type + " (" + p.available() + " bytes)");
            }
        }

        private boolean loggedIn(int type) {
            if (player == null) {
                log("request " + type + " before login, ignored");
            }
            return player != null;
        }

        private void register(DataInputStream p) throws IOException {
            String name = p.readUTF().trim();
            String password = p.readUTF();
            p.readUTF(); // referral code
            String refused = world.register(name, password);
            // Đăng ký thành công: <name>
            send(-9, new Out().u(refused != null ? refused : "\u0110\u0103ng k\u00fd th\u00e0nh c\u00f4ng: " + name).bytes());
        }

        /** The login menu's name prompt (109): -9 tells whether an account has that name. */
        private void name(DataInputStream p) throws IOException {
            String name = p.readUTF().trim();
            // Tên đã tồn tại: <name> / Tên chưa có ai dùng: <name>
            send(-9, new Out().u((world.named(name.toLowerCase()) != null ? "T\u00ean \u0111\u00e3 t\u1ed3n t\u1ea1i: "
                    : "T\u00ean ch\u01b0a c\u00f3 ai d\u00f9ng: ") + name).bytes());
        }

        private void login(DataInputStream p) throws IOException {
            String name = p.readUTF().trim();
            String password = p.readUTF();
            p.readUTF(); // version
            World.Player pl = world.check(name, password);
            if (pl == null) {
                send(-5, new Out().u("Sai t\u00ean ho\u1eb7c m\u1eadt kh\u1ea9u").bytes()); // Sai tên hoặc mật khẩu
                return;
            }
            if (pl.client != null && pl.client != this) {
                // Tài khoản đang được sử dụng
                send(-5, new Out().u("T\u00e0i kho\u1ea3n \u0111ang \u0111\u01b0\u1ee3c s\u1eed d\u1ee5ng").bytes());
                return;
            }
            logout();
            player = pl;
            pl.client = this;
            pl.area = World.START_AREA;
            pl.x = World.START_X;
            pl.y = World.START_Y;
            Out o = new Out().i(pl.id).b(0);        // id; no items
            o.b(0).b(10).b(10).i(pl.money);          // style, vitality, energy; money
            o.b(5).b(5).b(5).b(5).b(5).i(0).b(0);    // attack, defense, spirit, luck, agility; balance2; kind
            o.s(pl.health).b(0).b(0).z(true);        // health; no shortcuts; no slots; ready
            send(-4, o.bytes());
        }

        /** Leaves the area (the others there get a fresh list) and frees the player. */
        private void logout() {
            if (player == null) {
                return;
            }
            int old = world.leave(this);
            if (old != -1) {
                sendAreaList(old);
            }
            player.client = null;
            player = null;
        }

        /** Moves the player to (area, x, y); everyone in the new area and anyone left in the old one get a fresh list. */
        private void enterArea(int area, int x, int y) {
            int old = world.enter(this, area, x, y);
            sendAreaList(area);
            if (old != -1 && old != area) {
                sendAreaList(old);
            }
        }

        private void move(DataInputStream p) throws IOException {
            player.x = p.readShort();
            player.y = p.readShort();
            player.dir = p.readByte();
            byte[] moved = new Out().i(player.id).s(player.x).s(player.y).b(player.dir).bytes();
            for (Client c : world.clientsIn(player.area)) {
                if (c != this) {
                    c.send(40, moved);
                }
            }
        }

        private void goTo(DataInputStream p) throws IOException {
            int area = p.readInt();
            p.readInt(); // zone
            int x = p.readInt(), y = p.readInt(); // the landing spot, -1 for the area's own
            enterArea(area, x < 0 ? World.START_X : x, y < 0 ? World.START_Y : y);
        }

        /** Zone commands 9, 10, 11 and -1: the client state (-1 gives 3), then area 100 + code. */
        private void zone(int code) {
            send(-1, new Out().b(code == -1 ? 3 : code).bytes());
            enterArea(100 + code, World.START_X, World.START_Y);
        }

        private void chat(DataInputStream p) throws IOException {
            p.readByte(); // channel
            String text = p.readUTF();
            byte[] line = new Out().i(player.id).u(player.name).u(text).bytes();
            for (Client c : world.clientsIn(player.area)) {
                c.send(-21, line);
            }
        }
    }

    public static void main(String[] a) throws Exception {
        StandInServer s = new StandInServer(a.length > 0 ? Integer.parseInt(a[0]) : DEFAULT_PORT);
        s.start();
        System.out.println("stand-in server listening on 127.0.0.1:" + s.getPort());
        s.acceptor.join();
    }
}
