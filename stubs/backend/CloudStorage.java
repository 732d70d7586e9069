// Part of the backend stand-in (see BackendStandIn), not of the app: a small working replacement
// for the cloud storage server that the app's pictures go to through the served Qiniu SDK
// (com.qiniu:qiniu-android-sdk), written from the requests that SDK sends.
//
// - Zone query: the SDK asks https://uc.qbox.me/v2/query?ak=<access key>&bucket=<bucket> for the
//   upload hosts; DataHandler answers it from <data>/v2/query.json like any other path. Its
//   "up" names the hosts ({"ttl":..,"up":{"acc":{"main":[host]},"src":..,"old_acc":..,
//   "old_src":..}}); the data folders name up.storage.example, one of the stand-in's names.
// - Upload (here): the SDK's form POST to an upload host's root, multipart/form-data with the
//   fields token (access key:signature:URL-safe base64 of the put policy, whose "scope" names the
//   bucket), key, crc32 and the bytes in the part "file". The bytes are kept at <data>/<key>, so
//   that a download address whose path is the key, on any host the stand-in serves, gives them
//   back; without a key the hash is the key. The upload is logged and answered with JSON holding
//   the key and the hash of the bytes received, which the SDK's own Etag computes (URL-safe
//   base64 of a prefix byte and the SHA-1 of the bytes, or of the SHA-1s of their 4 MB blocks).
//   A token whose put policy cannot be read, or no "file" part, is answered 401 / 400.
// The stand-in holds no secret key and checks no signature.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.utils.Etag;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class CloudStorage {

    private final BackendStandIn standIn;
    private final File dataDir;

    CloudStorage(BackendStandIn standIn, File dataDir) {
        this.standIn = standIn;
        this.dataDir = dataDir;
    }

    /** Whether the request is a form upload: a multipart POST to the root path. */
    static boolean isUpload(String method, String path, String contentType) {
        return "POST".equals(method) && "/".equals(path) && contentType != null
                && contentType.startsWith("multipart/form-data");
    }

    void upload(HttpExchange exchange, String url, String contentType, byte[] body) throws IOException {
        Map<String, byte[]> form = form(contentType, body);
        StringBuilder fields = new StringBuilder();
        for (Map.Entry<String, byte[]> field : form.entrySet()) {
            fields.append(fields.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(
                    field.getKey().equals("file") ? "<" + field.getValue().length + " bytes>"
                            : new String(field.getValue(), StandardCharsets.UTF_8));
        }
        standIn.record(new BackendStandIn.Request("POST", url, "/", null, fields.toString()));
        String bucket = bucketOf(form.get("token"));
        byte[] file = form.get("file");
        if (bucket == null || file == null) {
            String error = bucket == null ? "bad token" : "no file";
            standIn.log("upload refused: " + error);
            DataHandler.send(exchange, bucket == null ? 401 : 400, DataHandler.JSON,
                    ("{\"error\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String hash = Etag.data(file);
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        File kept = new File(dataDir, key);
        kept.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(kept.toPath(), file);
        standIn.log("upload to bucket " + bucket + ": " + key + ", " + file.length + " bytes, hash " + hash
                + ", kept at " + kept);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        DataHandler.send(exchange, 200, DataHandler.JSON, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The bucket that the token's put policy names, null when it has none or is no token. */
    private static String bucketOf(byte[] token) {
        String[] parts = token == null ? new String[0] : new String(token, StandardCharsets.UTF_8).split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
            String scope = JsonParser.parseString(policy).getAsJsonObject().get("scope").getAsString();
            return scope.isEmpty() ? null : scope.split(":")[0];
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parts of a multipart/form-data body by their names, each part's bytes as sent. */
    private static Map<String, byte[]> form(String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("; name=\"");
            if (headersEnd < 0 || name < 0 || name > headersEnd) {
                continue;
            }
            name += "; name=\"".length();
            // the part ends with the CR LF that comes before the next boundary
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            parts.put(part.substring(name, part.indexOf('"', name)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
