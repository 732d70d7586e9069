// Part of the backend stand-in (see BackendStandIn), not of the app: answers every HTTP(S)
// request from the data folder. A file at the exact path is sent as it is (an .apk, a .pdf, an
// image); else <data>/<path>.json is sent as JSON; else a 404 with a JSON body saying so. The
// query string plays no part. Each request is first handed to the stand-in to be logged and kept.
// A form upload (a multipart POST to the root path) goes to CloudStorage instead.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class DataHandler implements HttpHandler {

    /** The request header that carries the app's login token. */
    static final String TOKEN_HEADER = "token";
    static final String JSON = "application/json; charset=UTF-8";

    private final BackendStandIn standIn;
    private final File dataDir;
    private final CloudStorage storage;

    DataHandler(BackendStandIn standIn, File dataDir) {
        this.standIn = standIn;
        this.dataDir = dataDir;
        this.storage = new CloudStorage(standIn, dataDir);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            URI uri = exchange.getRequestURI();
            String url;
            if (uri.isAbsolute()) {
                url = uri.toString();
            } else {
                String scheme = exchange instanceof HttpsExchange ? "https" : "http";
                url = scheme + "://" + exchange.getRequestHeaders().getFirst("Host") + uri;
            }
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (CloudStorage.isUpload(exchange.getRequestMethod(), path, type)) {
                storage.upload(exchange, url, type, body);
                return;
            }
            standIn.record(new BackendStandIn.Request(exchange.getRequestMethod(), url, path,
                    exchange.getRequestHeaders().getFirst(TOKEN_HEADER),
                    new String(body, StandardCharsets.UTF_8)));
            answer(exchange, path);
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String path) throws IOException {
        String relative = path.startsWith("/") ? path.substring(1) : path;
        File exact = new File(dataDir, relative);
        File json = new File(dataDir, relative + ".json");
        if (!relative.isEmpty() && exact.isFile()) {
            String type = URLConnection.guessContentTypeFromName(exact.getName());
            if (exact.getName().endsWith(".json")) {
                type = JSON;
            }
            send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(exact.toPath()));
        } else if (!relative.isEmpty() && json.isFile()) {
            send(exchange, 200, JSON, Files.readAllBytes(json.toPath()));
        } else {
            String message = "no stand-in data for " + path.replace("\\", "\\\\").replace("\"", "\\\"");
            send(exchange, 404, JSON, ("{\"code\":404,\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
