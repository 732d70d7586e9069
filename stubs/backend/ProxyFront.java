// Part of the backend stand-in (see BackendStandIn), not of the app: the port that the app's JVM
// uses as its HTTP and HTTPS proxy. A CONNECT request (HTTPS) is answered "200 Connection
// established" and the tunnel is joined to the stand-in's local HTTPS server; any other request
// (plain HTTP, in absolute form) is handed with the rest of its connection to the local HTTP
// server. Nothing leaves this machine.
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

final class ProxyFront implements Closeable {

    private final ServerSocket server;
    private final int httpPort;
    private final int httpsPort;
    private final ExecutorService pool;

    ProxyFront(int port, int httpPort, int httpsPort, ExecutorService pool) throws IOException {
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
        this.pool = pool;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        pool.execute(this::acceptLoop);
    }

    int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket client) {
        Socket target = null;
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String first = readLine(in);
            if (first == null) {
                client.close();
                return;
            }
            if (first.startsWith("CONNECT ")) {
                String line;
                do {
                    line = readLine(in);
                } while (line != null && !line.isEmpty());
                target = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } else {
                target = new Socket(InetAddress.getLoopbackAddress(), httpPort);
                target.getOutputStream().write((first + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            join(client, in, target);
        } catch (IOException e) {
            closeQuietly(client);
            closeQuietly(target);
        }
    }

    /** Copies both ways until either side ends, then closes both. */
    private void join(Socket client, InputStream clientIn, Socket target) throws IOException {
        InputStream targetIn = target.getInputStream();
        OutputStream clientOut = client.getOutputStream();
        pool.execute(() -> {
            copy(targetIn, clientOut);
            closeQuietly(client);
            closeQuietly(target);
        });
        copy(clientIn, target.getOutputStream());
        closeQuietly(client);
        closeQuietly(target);
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side has closed
        }
    }

    /** One line without its CR LF; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
