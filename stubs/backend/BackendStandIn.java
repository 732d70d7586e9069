// Stand-in for the backend that the app talks to (a server that commands the monitored devices),
// not rebuilt: a plain local server that lets the app's code run. It answers every HTTP(S)
// request from JSON files in a data folder, serves the IM socket (login, heartbeat, pushes), and
// logs and keeps everything the app sends. Nothing it does reaches another machine.
//
// In the app's JVM (tests, the run command): BackendStandIn.start(dataDir) before the app builds
// its OkHttpClient; stop() at the end. Alone: java -cp <app classes and libraries>
// backend.BackendStandIn <dataDir> [proxyPort [tcpPort [logFile]]] prints the JVM options that
// point another JVM at it.
//
// How the app reaches it, with no change to the app's code:
// - HTTP and HTTPS: the JVM's proxy settings (http.proxyHost/Port, https.proxyHost/Port) name the
//   stand-in's proxy port; http.nonProxyHosts keeps only the loopback direct. Plain requests come
//   in absolute form; HTTPS comes as CONNECT and is ended in the stand-in's HTTPS server, whose
//   certificate (made at start, see StandInCertificate) the JVM trusts through
//   javax.net.ssl.trustStore. okhttp reads the proxy per call and the trust store when a client
//   is built.
// - TCP (t.example:8123): the JVM option -Djdk.net.hosts.file=stubs/backend/hosts maps the host
//   names the code names to 127.0.0.1. It must be given when the JVM starts.
//
// Data folder: <data>/<request path>.json per HTTP(S) path (query ignored), or a file at the
// exact path for downloads; <data>/tcp/201.txtpb for the login answer; <data>/tcp/push/
// <order>_<command>.txtpb for frames pushed after the first login (protobuf text format);
// <data>/v2/query.json for the upload SDK's zone query. Picture uploads are kept at <data>/<key>
// (see CloudStorage).
package backend;

import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStandIn {

    /** The IM socket's port (IMSocketManager connects to t.example:8123). */
    public static final int DEFAULT_TCP_PORT = 8123;

    /**
     * Every host name the app's code names (URLs, URL parts and the TCP host), then the names the
     * upload SDK uses: its zone service and log service, and the upload host that the data
     * folders' zone answers name (see CloudStorage). They are the certificate's names;
     * stubs/backend/hosts maps the same names to 127.0.0.1.
     */
    static final String[] HOSTS = {
            "api.contacts.example", "api.equipment.example", "api.example", "api.monitor.example",
            "api.sample-host.example", "api.service.example", "api.vendor.example", "apk.example",
            "app-server.example", "app.example", "app.service-host.example", "backend.example",
            "c.agreement-site.example", "c.api-host.example", "c.api.example", "c.app-server.example",
            "c.app.example", "c.backend.example", "c.company.example", "c.device-cloud.example",
            "c.example", "c.notices.example", "c.permissions.example", "c.platform.example",
            "c.power-service.example", "c.records.example", "c.report-host.example",
            "c.report-service.example", "c.server.example", "c.service-host.example",
            "c.service.example", "c.shop-service.example", "c.threshold-service.example",
            "c.units.example", "c.village-app.example", "cdn.equipment.example", "d3.example",
            "monitor.example", "msg.example", "report.example", "server.example", "service.example",
            "t.example", "t.service-host.example",
            "uc.qbox.me", "uplog.qbox.me", "up.storage.example"};

    /** One HTTP(S) request as the stand-in got it. */
    public static class Request {
        private final String method;
        private final String url;
        private final String path;
        private final String token;
        private final String body;

        Request(String method, String url, String path, String token, String body) {
            this.method = method;
            this.url = url;
            this.path = path;
            this.token = token;
            this.body = body;
        }

        public String method() {
            return method;
        }

        /** The whole URL with scheme, host and query. */
        public String url() {
            return url;
        }

        public String path() {
            return path;
        }

        /** The "token" header, null when the request had none. */
        public String token() {
            return token;
        }

        /** The body as UTF-8 text, "" when there was none. */
        public String body() {
            return body;
        }

        @Override
        public String toString() {
            return method + " " + url + " token=" + (token == null ? "-" : token) + " body=" + body;
        }
    }

    /** One frame the app sent on the IM socket. */
    public static class Frame {
        private final int command;
        private final byte[] body;

        Frame(int command, byte[] body) {
            this.command = command;
            this.body = body;
        }

        public int command() {
            return command;
        }

        public byte[] bytes() {
            return body.clone();
        }

        /** The body as its message type, null for a command without a known type. */
        public Message message() throws IOException {
            Message type = ImServer.typeOf(command);
            return type == null ? null : type.getParserForType().parseFrom(body);
        }

        @Override
        public String toString() {
            return command + " " + ImServer.text(command, body);
        }
    }

    private final File dataDir;
    private final File logFile;
    private final File tempDir;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "backend-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Request> requests = new ArrayList<>();
    private final List<Frame> frames = new ArrayList<>();
    private final Map<String, String> savedProperties = new LinkedHashMap<>();
    private final Map<String, String> setProperties = new LinkedHashMap<>();
    private PrintWriter log;
    private StandInCertificate certificate;
    private HttpServer httpServer;
    private HttpsServer httpsServer;
    private ProxyFront front;
    private ImServer imServer;

    private BackendStandIn(File dataDir, File logFile) throws IOException {
        this.dataDir = dataDir.getAbsoluteFile();
        this.logFile = logFile != null ? logFile.getAbsoluteFile()
                : new File(this.dataDir.getParentFile(), "standin.log");
        this.tempDir = Files.createTempDirectory("backend-stand-in").toFile();
    }

    /** Starts with a free proxy port, the IM socket on 8123 and the log at <data>/../standin.log. */
    public static BackendStandIn start(File dataDir) throws IOException {
        return start(dataDir, 0, DEFAULT_TCP_PORT, null);
    }

    /**
     * Starts the servers and points this JVM's proxy and trust store settings at them.
     *
     * @param proxyPort the proxy port, 0 for a free one
     * @param tcpPort   the IM socket's port
     * @param logFile   the log, null for <data>/../standin.log
     */
    public static BackendStandIn start(File dataDir, int proxyPort, int tcpPort, File logFile) throws IOException {
        BackendStandIn standIn = new BackendStandIn(dataDir, logFile);
        try {
            standIn.open(proxyPort, tcpPort);
        } catch (IOException | RuntimeException e) {
            standIn.stop();
            throw e;
        }
        return standIn;
    }

    private void open(int proxyPort, int tcpPort) throws IOException {
        log = new PrintWriter(new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8), true);
        certificate = StandInCertificate.create(tempDir, HOSTS);
        DataHandler handler = new DataHandler(this, dataDir);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        httpServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        httpServer.createContext("/", handler);
        httpServer.setExecutor(pool);
        httpServer.start();
        httpsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(certificate.serverContext()));
        httpsServer.createContext("/", handler);
        httpsServer.setExecutor(pool);
        httpsServer.start();
        front = new ProxyFront(proxyPort, httpServer.getAddress().getPort(), httpsServer.getAddress().getPort(), pool);
        imServer = new ImServer(this, dataDir, tcpPort, pool);

        String host = loopback.getHostAddress();
        String port = String.valueOf(front.port());
        setProperty("http.proxyHost", host);
        setProperty("http.proxyPort", port);
        setProperty("https.proxyHost", host);
        setProperty("https.proxyPort", port);
        setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        setProperty("javax.net.ssl.trustStore", certificate.trustStore.getPath());
        setProperty("javax.net.ssl.trustStorePassword", StandInCertificate.PASSWORD);
        setProperty("javax.net.ssl.trustStoreType", StandInCertificate.TRUST_STORE_TYPE);
        log("started: data " + dataDir + ", proxy " + host + ":" + port + ", IM socket " + host + ":" + imServer.port());
    }

    private void setProperty(String key, String value) {
        if (!savedProperties.containsKey(key)) {
            savedProperties.put(key, System.getProperty(key));
        }
        setProperties.put(key, value);
        System.setProperty(key, value);
    }

    /** Closes everything and gives back the system properties as they were before start. */
    public void stop() {
        if (imServer != null) {
            closeQuietly(imServer);
        }
        if (front != null) {
            closeQuietly(front);
        }
        if (httpServer != null) {
            httpServer.stop(0);
        }
        if (httpsServer != null) {
            httpsServer.stop(0);
        }
        pool.shutdownNow();
        for (Map.Entry<String, String> entry : savedProperties.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
        savedProperties.clear();
        if (certificate != null) {
            certificate.delete();
        }
        tempDir.delete();
        if (log != null) {
            log("stopped");
            log.close();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public int proxyPort() {
        return front.port();
    }

    public int tcpPort() {
        return imServer.port();
    }

    public File dataDir() {
        return dataDir;
    }

    public File logFile() {
        return logFile;
    }

    /** The trust store with the stand-in's certificate (deleted by stop). */
    public File trustStore() {
        return certificate.trustStore;
    }

    /** The system properties that start set, with their values. */
    public Map<String, String> systemProperties() {
        return Collections.unmodifiableMap(setProperties);
    }

    /** The HTTP(S) requests got so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The first request whose path ends with pathSuffix, waiting up to timeoutMillis; null if none came. */
    public Request awaitRequest(String pathSuffix, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (requests) {
            while (true) {
                for (Request request : requests) {
                    if (request.path().endsWith(pathSuffix)) {
                        return request;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                requests.wait(left);
            }
        }
    }

    /** The IM frames the app sent so far, oldest first. */
    public List<Frame> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    /** The first frame the app sent with this command, waiting up to timeoutMillis; null if none came. */
    public Frame awaitFrame(int command, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (frames) {
            while (true) {
                for (Frame frame : frames) {
                    if (frame.command() == command) {
                        return frame;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                frames.wait(left);
            }
        }
    }

    /**
     * Pushes a frame to the app on the IM socket now, or at its next login when it is not logged
     * in. body may be null for a command without a body.
     */
    public void push(int command, Message body) {
        imServer.push(command, body == null ? new byte[0] : body.toByteArray());
    }

    void record(Request request) {
        log("HTTP " + request);
        synchronized (requests) {
            requests.add(request);
            requests.notifyAll();
        }
    }

    void frameIn(int command, byte[] body) {
        Frame frame = new Frame(command, body);
        log("TCP in " + frame);
        synchronized (frames) {
            frames.add(frame);
            frames.notifyAll();
        }
    }

    synchronized void log(String line) {
        if (log != null) {
            log.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: backend.BackendStandIn <dataDir> [proxyPort [tcpPort [logFile]]]");
            System.exit(2);
        }
        int proxyPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        int tcpPort = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_TCP_PORT;
        File logFile = args.length > 3 ? new File(args[3]) : null;
        BackendStandIn standIn = start(new File(args[0]), proxyPort, tcpPort, logFile);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("backend stand-in: proxy port " + standIn.proxyPort() + ", IM socket port "
                + standIn.tcpPort() + ", log " + standIn.logFile());
        StringBuilder options = new StringBuilder();
        for (Map.Entry<String, String> entry : standIn.systemProperties().entrySet()) {
            options.append(" '-D").append(entry.getKey()).append('=').append(entry.getValue()).append('\'');
        }
        System.out.println("JVM options for the app:" + options + " -Djdk.net.hosts.file=stubs/backend/hosts");
        Thread.currentThread().join();
    }
}
