// Part of the backend stand-in (see BackendStandIn), not of the app: the IM socket's server side.
// It reads the app's frames (the 24-byte header of com.melreza.d3.net.other.DataHeader: int32
// length incl. the header, int32 command, 16 reserved bytes; then the protobuf body), answers the
// login (101) with a 201 frame from <data>/tcp/201.txtpb or, without that file, a Register_s with
// code 1, and after the first login pushes <data>/tcp/push/<order>_<command>.txtpb in order. The
// heartbeat (100) gets no answer: the app reads none. Bodies are in protobuf text format, of the
// message type that the app reads for that command.
package backend;

import MelrezaProto.Melreza;

import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ImServer implements Closeable {

    static final int HEADER_LENGTH = 24;
    private static final int MAX_FRAME_LENGTH = 4 * 1024 * 1024;
    private static final Pattern PUSH_FILE = Pattern.compile("(\\d+)_(\\d+)\\.txtpb");

    /**
     * The body's message type per command, both ways, as the app's IM managers write and read
     * them. Commands that are not here carry no body (100, 1001, 2015, 2016, 2038, 2042, 2046,
     * 2054).
     */
    private static final Map<Integer, Message> TYPES = new HashMap<>();

    static {
        TYPES.put(101, Melreza.Register_c.getDefaultInstance());
        TYPES.put(201, Melreza.Register_s.getDefaultInstance());
        TYPES.put(301, Melreza.SetLoginType.getDefaultInstance());
        TYPES.put(1002, Melreza.Control_c.getDefaultInstance());
        TYPES.put(1003, Melreza.Messages_c.getDefaultInstance());
        TYPES.put(1004, Melreza.History_data_c.getDefaultInstance());
        TYPES.put(2002, Melreza.Monitor_state_change_s.getDefaultInstance());
        TYPES.put(2006, Melreza.Control_s.getDefaultInstance());
        TYPES.put(2007, Melreza.Control_success_s.getDefaultInstance());
        TYPES.put(2009, Melreza.Alarm_s.getDefaultInstance());
        TYPES.put(2017, Melreza.Monitor_threshold_s.getDefaultInstance());
        TYPES.put(2018, Melreza.Monitor_normal_message_s.getDefaultInstance());
        TYPES.put(2020, Melreza.Bill_emergency_count.getDefaultInstance());
        TYPES.put(2023, Melreza.Dtu_control_back_in_sequence.getDefaultInstance());
        TYPES.put(2025, Melreza.PersonalControlMessage.getDefaultInstance());
        TYPES.put(2026, Melreza.PersonalAlarmMessage.getDefaultInstance());
        TYPES.put(2027, Melreza.PersonalBeSharedDevice.getDefaultInstance());
        TYPES.put(2036, Melreza.TripDataReadSuccess.getDefaultInstance());
        TYPES.put(2040, Melreza.RetrievalDataReadSuccess.getDefaultInstance());
        TYPES.put(2044, Melreza.ReadHardwareTaskDataSuccess.getDefaultInstance());
        TYPES.put(2052, Melreza.ReadHardwareTaskResponse.getDefaultInstance());
        TYPES.put(2056, Melreza.SprinklerOperateResult.getDefaultInstance());
    }

    private final BackendStandIn standIn;
    private final File tcpDir;
    private final ServerSocket server;
    private final ExecutorService pool;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    /** Pushes given while no app was logged in: sent after the next login. */
    private final List<Object[]> waiting = new ArrayList<>();
    private boolean dataPushed;

    ImServer(BackendStandIn standIn, File dataDir, int port, ExecutorService pool) throws IOException {
        this.standIn = standIn;
        this.tcpDir = new File(dataDir, "tcp");
        this.pool = pool;
        server = new ServerSocket();
        server.setReuseAddress(true);
        // Listens where the app's IM host resolves (the hosts file decides), the loopback if nowhere.
        server.bind(new InetSocketAddress(imAddress(), port));
        pool.execute(this::acceptLoop);
    }

    private static InetAddress imAddress() {
        try {
            return InetAddress.getByName("t.example");
        } catch (IOException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    int port() {
        return server.getLocalPort();
    }

    /** The body's message type for command, or null for a command without a body. */
    static Message typeOf(int command) {
        return TYPES.get(command);
    }

    /** The body as text format, or its size when it is not of a known type. */
    static String text(int command, byte[] body) {
        Message type = TYPES.get(command);
        if (type == null) {
            return body.length == 0 ? "" : "[" + body.length + " bytes]";
        }
        try {
            return type.getDescriptorForType().getName() + " {"
                    + TextFormat.printer().escapingNonAscii(false).shortDebugString(type.getParserForType().parseFrom(body)) + "}";
        } catch (IOException e) {
            return "[" + body.length + " bytes, not a " + type.getDescriptorForType().getName() + "]";
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Connection connection = new Connection(socket);
                connections.add(connection);
                pool.execute(() -> serve(connection));
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Connection connection) {
        try {
            DataInputStream in = new DataInputStream(connection.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                int command = in.readInt();
                in.readFully(new byte[HEADER_LENGTH - 8]);
                if (length < HEADER_LENGTH || length > MAX_FRAME_LENGTH) {
                    standIn.log("TCP bad frame length " + length + ", closing");
                    break;
                }
                byte[] body = new byte[length - HEADER_LENGTH];
                in.readFully(body);
                standIn.frameIn(command, body);
                if (command == 101) {
                    answerLogin(connection);
                }
            }
        } catch (IOException e) {
            // the app closed the socket
        } finally {
            connections.remove(connection);
            connection.close();
        }
    }

    private void answerLogin(Connection connection) throws IOException {
        File file = new File(tcpDir, "201.txtpb");
        byte[] answer;
        if (file.isFile()) {
            Message message = read(file, 201);
            if (message == null) {
                return;
            }
            answer = message.toByteArray();
        } else {
            answer = Melreza.Register_s.newBuilder().setCode(1).build().toByteArray();
        }
        connection.send(201, answer);
        List<Object[]> pushes = new ArrayList<>();
        synchronized (this) {
            connection.loggedIn = true;
            if (!dataPushed) {
                dataPushed = true;
                pushes.addAll(pushFiles());
            }
            pushes.addAll(waiting);
            waiting.clear();
        }
        for (Object[] push : pushes) {
            connection.send((Integer) push[0], (byte[]) push[1]);
        }
    }

    /** The frames of <data>/tcp/push, by their order number. */
    private List<Object[]> pushFiles() {
        List<Object[]> pushes = new ArrayList<>();
        File[] files = new File(tcpDir, "push").listFiles();
        if (files == null) {
            return pushes;
        }
        Arrays.sort(files, (a, b) -> {
            Matcher ma = PUSH_FILE.matcher(a.getName());
            Matcher mb = PUSH_FILE.matcher(b.getName());
            if (ma.matches() && mb.matches()) {
                int order = Long.compare(Long.parseLong(ma.group(1)), Long.parseLong(mb.group(1)));
                if (order != 0) {
                    return order;
                }
            }
            return a.getName().compareTo(b.getName());
        });
        for (File file : files) {
            Matcher m = PUSH_FILE.matcher(file.getName());
            if (!m.matches()) {
                standIn.log("TCP skipped " + file + ": not <order>_<command>.txtpb");
                continue;
            }
            int command = Integer.parseInt(m.group(2));
            if (TYPES.get(command) == null) {
                pushes.add(new Object[]{command, new byte[0]});
                continue;
            }
            Message message = read(file, command);
            if (message != null) {
                pushes.add(new Object[]{command, message.toByteArray()});
            }
        }
        return pushes;
    }

    /** The file in text format as the command's message type; null (logged) when it can't be read. */
    private Message read(File file, int command) {
        try {
            Message.Builder builder = TYPES.get(command).newBuilderForType();
            TextFormat.merge(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), builder);
            return builder.build();
        } catch (IOException e) {
            standIn.log("TCP cannot read " + file + ": " + e.getMessage());
            return null;
        }
    }

    /** Sends the frame to every logged-in app, or keeps it for the next login when there is none. */
    void push(int command, byte[] body) {
        boolean sent = false;
        for (Connection connection : connections) {
            if (connection.loggedIn) {
                connection.send(command, body);
                sent = true;
            }
        }
        if (!sent) {
            synchronized (this) {
                waiting.add(new Object[]{command, body});
            }
            standIn.log("TCP queued " + command + " until the app logs in");
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Connection connection : connections) {
            connection.close();
        }
    }

    private final class Connection {
        final Socket socket;
        final DataOutputStream out;
        volatile boolean loggedIn;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        synchronized void send(int command, byte[] body) {
            try {
                out.writeInt(HEADER_LENGTH + body.length);
                out.writeInt(command);
                out.write(new byte[HEADER_LENGTH - 8]);
                out.write(body);
                out.flush();
                standIn.log("TCP out " + command + " " + text(command, body));
            } catch (IOException e) {
                standIn.log("TCP out " + command + " failed: " + e.getMessage());
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
