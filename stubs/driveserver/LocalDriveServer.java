// Stand-in for the Google Drive v3 server: a local HTTP server (127.0.0.1 only) that keeps each user's files in a folder.
package driveserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Serves the Drive calls the app's Drive helper makes, under the root URL it is given
 * (the "drive_root_url" preference, e.g. http://127.0.0.1:PORT/):
 * <ul>
 * <li>POST drive/v3/files: creates a file from its JSON metadata (the app's folders);</li>
 * <li>POST upload/drive/v3/files?uploadType=multipart: creates a file from metadata and content;</li>
 * <li>GET drive/v3/files?q=...: lists the user's files matching q (clauses joined by "and":
 * {@code name|mimeType = '...'}, {@code trashed = true|false}, {@code '<id>' in parents});</li>
 * <li>GET drive/v3/files/{id}?alt=media: the file's content (a Range header is honoured);
 * without alt=media, its metadata.</li>
 * </ul>
 * Each request needs "Authorization: Bearer <token>"; the user is the e-mail in the token (the
 * sign-in stand-in's ID token), else the token itself. A file is stored as {@code <id>.json}
 * (metadata) and {@code <id>.bin} (content) in the user's folder under the storage folder.
 * <p>
 * Start it on its own with {@code java -cp target/classes:<gson jar> driveserver.LocalDriveServer
 * <folder> [port]}, or from a test with {@link #start(File)}; set "drive_root_url" to {@link #rootUrl()}.
 */
public final class LocalDriveServer {

    private static final Gson GSON = new Gson();
    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:(\\w+)\\s*=\\s*(?:'((?:[^'\\\\]|\\\\.)*)'|(true|false))|'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents)\\s*");

    private final HttpServer server;
    private final File folder;

    private LocalDriveServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
    }

    /** Starts a server on a free loopback port, keeping its files under folder. */
    public static LocalDriveServer start(File folder) throws IOException {
        return start(folder, 0);
    }

    public static LocalDriveServer start(File folder, int port) throws IOException {
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalDriveServer drive = new LocalDriveServer(server, folder);
        server.createContext("/", drive::handle);
        server.start();
        return drive;
    }

    public static void main(String[] args) throws IOException {
        LocalDriveServer drive = start(new File(args.length > 0 ? args[0] : "drive-data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Drive replacement at " + drive.rootUrl());
    }

    /** The root URL for the Drive client, ending in "/". */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String user = user(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                error(exchange, 401, "Request is missing required authentication credential.");
                return;
            }
            File userFolder = new File(folder, user.replaceAll("[^A-Za-z0-9@._-]", "_"));
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject metadata = JsonParser.parseString(new String(body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
                json(exchange, 200, create(userFolder, metadata, new byte[0]));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                // Drive also takes uploadType=media and resumable uploads; here both get a 400.
                if (!"multipart".equals(query.get("uploadType"))) {
                    error(exchange, 400, "Only uploadType=multipart is served.");
                    return;
                }
                List<byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body(exchange));
                if (parts.size() != 2) {
                    error(exchange, 400, "A multipart upload has a metadata part and a media part.");
                    return;
                }
                JsonObject metadata = JsonParser.parseString(new String(parts.get(0), StandardCharsets.UTF_8)).getAsJsonObject();
                json(exchange, 200, create(userFolder, metadata, parts.get(1)));
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                List<JsonObject> files = new ArrayList<>();
                // All matches come back in one page, ordered by the random id in each file name,
                // and pageSize, pageToken and orderBy are ignored, whereas Drive pages its results
                // and returns a nextPageToken.
                File[] stored = userFolder.listFiles((dir, name) -> name.endsWith(".json"));
                if (stored != null) {
                    Arrays.sort(stored);
                    for (File file : stored) {
                        JsonObject metadata = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                        if (matches(metadata, query.get("q"))) {
                            files.add(metadata);
                        }
                    }
                }
                JsonObject list = new JsonObject();
                list.addProperty("kind", "drive#fileList");
                list.add("files", GSON.toJsonTree(files));
                json(exchange, 200, list);
            } else if (path.startsWith("/drive/v3/files/") && method.equals("GET")) {
                String id = path.substring("/drive/v3/files/".length());
                File metadata = new File(userFolder, id + ".json");
                if (id.contains("/") || !metadata.isFile()) {
                    error(exchange, 404, "File not found: " + id + ".");
                } else if ("media".equals(query.get("alt"))) {
                    media(exchange, Files.readAllBytes(new File(userFolder, id + ".bin").toPath()));
                } else {
                    json(exchange, 200, JsonParser.parseString(new String(Files.readAllBytes(metadata.toPath()), StandardCharsets.UTF_8)));
                }
            } else {
                error(exchange, 404, "Not found: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    /**
     * The whole stored metadata, including trashed, size and parents, is returned and the fields
     * parameter is ignored, whereas Drive v3 returns only kind, id, name and mimeType unless
     * fields asks for more.
     */
    private static synchronized JsonObject create(File userFolder, JsonObject metadata, byte[] content) throws IOException {
        userFolder.mkdirs();
        String id = UUID.randomUUID().toString().replace("-", "");
        metadata.addProperty("kind", "drive#file");
        metadata.addProperty("id", id);
        if (!metadata.has("mimeType")) {
            metadata.addProperty("mimeType", "application/octet-stream");
        }
        metadata.addProperty("trashed", false);
        metadata.addProperty("size", String.valueOf(content.length));
        Files.write(new File(userFolder, id + ".bin").toPath(), content);
        Files.write(new File(userFolder, id + ".json").toPath(), GSON.toJson(metadata).getBytes(StandardCharsets.UTF_8));
        return metadata;
    }

    /** Whether the file's metadata meets every clause of q (no q: every file). */
    private static boolean matches(JsonObject metadata, String q) {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        // Only equality on name, mimeType or trashed and the in-parents test, joined by and, are
        // understood; or, not, contains, != and other fields, which Drive accepts, end in a 400
        // here.
        for (String clause : q.split("(?i)\\s+and\\s+")) {
            Matcher matcher = CLAUSE.matcher(clause);
            if (!matcher.matches()) {
                throw new IllegalArgumentException("Invalid Value: q " + clause);
            }
            if (matcher.group(4) != null) {
                String parent = unescape(matcher.group(4));
                boolean found = false;
                if (metadata.has("parents")) {
                    for (JsonElement element : metadata.getAsJsonArray("parents")) {
                        found |= element.getAsString().equals(parent);
                    }
                }
                if (!found) {
                    return false;
                }
                continue;
            }
            String field = matcher.group(1);
            String wanted = matcher.group(2) != null ? unescape(matcher.group(2)) : matcher.group(3);
            JsonElement value = metadata.get(field);
            if (!field.equals("name") && !field.equals("mimeType") && !field.equals("trashed")) {
                throw new IllegalArgumentException("Invalid Value: q field " + field);
            }
            if (value == null || !value.getAsString().equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    private static String unescape(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    /** The e-mail of the bearer token when it is a JWT naming one, else the token; null without one. */
    private static String user(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
            return null;
        }
        String token = authorization.substring(7).trim();
        String[] parts = token.split("\\.");
        if (parts.length >= 2) {
            try {
                // The payload is read without checking signature or expiry, whereas Google accepts
                // only unexpired access tokens it issued.
                JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                if (payload.has("email")) {
                    return payload.get("email").getAsString().toLowerCase();
                }
            } catch (RuntimeException e) {
                // Not a JWT: the token names the user.
            }
        }
        return token;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The request body, un-gzipped when the client sent it gzipped. */
    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    /** The contents of the parts of a multipart body, in order. */
    private static List<byte[]> multipart(String contentType, byte[] body) {
        Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatcher.find()) {
            throw new IllegalArgumentException("Missing multipart boundary");
        }
        byte[] delimiter = ("--" + boundaryMatcher.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                throw new IllegalArgumentException("Unterminated multipart body");
            }
            byte[] crlf = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headersEnd = indexOf(body, crlf, start);
            if (headersEnd < 0 || headersEnd > next) {
                throw new IllegalArgumentException("Multipart part without headers");
            }
            // The part's content ends before the CRLF that precedes the next delimiter.
            parts.add(Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void media(HttpExchange exchange, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        // Only one bytes=first-[last] range is read: for 10 bytes, bytes=4- gives 206 with bytes
        // 4-9/10; a suffix range like bytes=-3 or a list of ranges gets all of it with 200, and a
        // start past the end is clamped to the last byte where the HTTP range standard calls for
        // 416.
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (range.matches() && content.length > 0) {
            int first = (int) Math.min(Long.parseLong(range.group(1)), content.length - 1);
            int last = range.group(2).isEmpty() ? content.length - 1
                    : (int) Math.min(Long.parseLong(range.group(2)), content.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
            send(exchange, 206, Arrays.copyOfRange(content, first, last + 1));
        } else {
            send(exchange, 200, content);
        }
    }

    private static void json(HttpExchange exchange, int status, Object value) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(exchange, status, GSON.toJson(value instanceof JsonElement ? value : GSON.toJsonTree(value)).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        // The error body holds only code and message; Drive's errors also carry an errors array of
        // domain, reason and message entries.
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        json(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, byte[] data) throws IOException {
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
