// Stands in for the Google Drive v3 server (files: list, create/update with content, get, get alt=media, delete), which cannot be reached here.
package standin.drive;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * A small Drive v3 files server on localhost that keeps the files it is given (in memory, for as
 * long as it runs). It answers the requests the Drive client sends for:
 * <ul>
 * <li>GET drive/v3/files?q=&amp;spaces=&amp;fields=&amp;pageToken= (list; q clauses joined by "and":
 * name contains/= 'x', mimeType = 'x', 'id' in parents, trashed = false)</li>
 * <li>POST upload/drive/v3/files?uploadType=resumable|multipart|media (create with content), and
 * the PUT of the content to the resumable session</li>
 * <li>PATCH (or POST with X-HTTP-Method-Override: PATCH) upload/drive/v3/files/ID (update content,
 * metadata optional) and drive/v3/files/ID (update metadata)</li>
 * <li>GET drive/v3/files/ID (metadata) and GET drive/v3/files/ID?alt=media (content, Range
 * honoured)</li>
 * <li>DELETE drive/v3/files/ID</li>
 * </ul>
 * Point the client at {@link #getRootUrl()} (the root URL of the Drive service).
 */
public final class DriveStandInServer {

    /** One stored file: its metadata and content. */
    public static final class StoredFile {
        public final String id;
        public String name;
        public String mimeType;
        public List<String> parents;
        public byte[] content = new byte[0];
        public long createdTime;
        public long modifiedTime;

        StoredFile(String id) {
            this.id = id;
        }
    }

    /** A resumable upload session: where its content goes once complete. */
    private static final class UploadSession {
        final String fileId;
        final boolean create;
        final JsonObject metadata;
        final String fields;
        final ByteArrayOutputStream received = new ByteArrayOutputStream();

        UploadSession(String fileId, boolean create, JsonObject metadata, String fields) {
            this.fileId = fileId;
            this.create = create;
            this.metadata = metadata;
            this.fields = fields;
        }
    }

    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, UploadSession> sessions = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;
    private int nextId = 1;

    /** Starts the server on a free localhost port. */
    public static DriveStandInServer start() throws IOException {
        DriveStandInServer s = new DriveStandInServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The Drive root URL of this server, ending with "/". */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The files held now, in the order they were created. */
    public synchronized List<StoredFile> getFiles() {
        return new ArrayList<>(files.values());
    }

    /** The file with the given id, or null. */
    public synchronized StoredFile getFile(String id) {
        return files.get(id);
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override.toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readBody(ex);
            synchronized (this) {
                route(ex, method, path, query, body);
            }
        } catch (Exception e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> query, byte[] body)
            throws IOException {
        String filesPath = "/drive/v3/files";
        String uploadPath = "/upload/drive/v3/files";
        if (path.equals(uploadPath) || path.startsWith(uploadPath + "/")) {
            String id = path.length() > uploadPath.length() ? path.substring(uploadPath.length() + 1) : null;
            String uploadId = query.get("upload_id");
            if (uploadId != null && method.equals("PUT")) {
                putChunk(ex, uploadId, body);
            } else if (id == null && method.equals("POST")) {
                upload(ex, null, query, body);
            } else if (id != null && method.equals("PATCH")) {
                if (!files.containsKey(id)) {
                    error(ex, 404, "File not found: " + id);
                } else {
                    upload(ex, id, query, body);
                }
            } else {
                error(ex, 405, method + " " + path);
            }
            return;
        }
        if (path.equals(filesPath) && method.equals("GET")) {
            list(ex, query);
            return;
        }
        if (path.equals(filesPath) && method.equals("POST")) {
            // Metadata only.
            StoredFile f = newFile(parseJson(body));
            send(ex, 200, fileJson(f, query.get("fields")));
            return;
        }
        if (path.startsWith(filesPath + "/")) {
            String id = path.substring(filesPath.length() + 1);
            StoredFile f = files.get(id);
            if (f == null) {
                error(ex, 404, "File not found: " + id);
                return;
            }
            switch (method) {
                case "GET":
                    if ("media".equals(query.get("alt"))) {
                        sendMedia(ex, f);
                    } else {
                        send(ex, 200, fileJson(f, query.get("fields")));
                    }
                    return;
                case "PATCH":
                    applyMetadata(f, parseJson(body));
                    f.modifiedTime = System.currentTimeMillis();
                    send(ex, 200, fileJson(f, query.get("fields")));
                    return;
                case "DELETE":
                    files.remove(id);
                    ex.sendResponseHeaders(204, -1);
                    return;
                default:
                    break;
            }
        }
        error(ex, 404, method + " " + path);
    }

    /**
     * Every match comes back in one response: pageToken is ignored and nextPageToken is never set,
     * whereas Drive pages its results, 100 to a page unless pageSize says otherwise.
     */
    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        String spaces = query.getOrDefault("spaces", "drive");
        List<Predicate> clauses = new ArrayList<>();
        String q = query.get("q");
        if (q != null && !q.trim().isEmpty()) {
            for (String clause : q.split("(?i)\\s+and\\s+")) {
                Predicate p = parseClause(clause.trim());
                // Clauses that fit none of the patterns, such as ones joined by "or", negated with
                // "not" or testing modifiedTime or fullText, fail with 400 here, though Drive
                // accepts them.
                if (p == null) {
                    error(ex, 400, "Invalid Value: q (" + clause.trim() + ")");
                    return;
                }
                clauses.add(p);
            }
        }
        List<StoredFile> found = new ArrayList<>();
        for (StoredFile f : files.values()) {
            boolean inAppData = f.parents != null && f.parents.contains("appDataFolder");
            boolean inSpace = (spaces.contains("appDataFolder") && inAppData)
                    || (spaces.contains("drive") && !inAppData);
            if (!inSpace) continue;
            boolean all = true;
            for (Predicate p : clauses) all &= p.test(f);
            if (all) found.add(f);
        }
        Map<String, String> fields = topFields(query.get("fields"));
        JsonObject out = new JsonObject();
        out.addProperty("kind", "drive#fileList");
        out.addProperty("incompleteSearch", false);
        com.google.gson.JsonArray arr = new com.google.gson.JsonArray();
        String fileFields = fields == null ? null : fields.get("files");
        for (StoredFile f : found) arr.add(fileJson(f, fileFields == null ? "id, name, mimeType, kind" : fileFields));
        out.add("files", arr);
        if (fields != null) {
            JsonObject filtered = new JsonObject();
            for (String k : fields.keySet()) if (out.has(k)) filtered.add(k, out.get(k));
            out = filtered;
        }
        send(ex, 200, out);
    }

    private interface Predicate {
        boolean test(StoredFile f);
    }

    private static final Pattern NAME = Pattern.compile("(name|mimeType)\\s*(contains|=|!=)\\s*'((?:[^'\\\\]|\\\\.)*)'");
    private static final Pattern IN_PARENTS = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents");
    private static final Pattern TRASHED = Pattern.compile("trashed\\s*=\\s*(true|false)");

    private static Predicate parseClause(String clause) {
        Matcher m = NAME.matcher(clause);
        if (m.matches()) {
            String field = m.group(1);
            String op = m.group(2);
            String value = m.group(3).replaceAll("\\\\(.)", "$1");
            return f -> {
                String v = field.equals("name") ? f.name : f.mimeType;
                if (v == null) return false;
                switch (op) {
                    case "contains":
                        // Drive matches "name contains" on word prefixes; the names here hold the
                        // value as given, so a plain substring test answers the same.
                        return v.contains(value);
                    case "=":
                        return v.equals(value);
                    default:
                        return !v.equals(value);
                }
            };
        }
        m = IN_PARENTS.matcher(clause);
        if (m.matches()) {
            String parent = m.group(1);
            return f -> f.parents != null && f.parents.contains(parent);
        }
        m = TRASHED.matcher(clause);
        if (m.matches()) {
            boolean trashed = Boolean.parseBoolean(m.group(1));
            // Nothing here is ever in the trash, so "trashed = true" matches no file and "trashed
            // = false" matches every file; Drive keeps trashed files, which an update setting
            // trashed to true puts there.
            return f -> !trashed;
        }
        return null;
    }

    /** Starts an upload: resumable (a session), multipart (metadata + content) or media (content). */
    private void upload(HttpExchange ex, String id, Map<String, String> query, byte[] body) throws IOException {
        String type = query.getOrDefault("uploadType", "media");
        String fields = query.get("fields");
        switch (type) {
            case "resumable": {
                String uploadId = "u" + (nextId++);
                sessions.put(uploadId, new UploadSession(id, id == null, parseJson(body), fields));
                String location = getRootUrl() + "upload/drive/v3/files"
                        + (id == null ? "" : "/" + id) + "?uploadType=resumable&upload_id=" + uploadId;
                ex.getResponseHeaders().add("Location", location);
                ex.sendResponseHeaders(200, -1);
                return;
            }
            case "multipart": {
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                List<byte[]> parts = multipartBodies(contentType, body);
                if (parts.size() != 2) {
                    error(ex, 400, "multipart upload needs 2 parts, got " + parts.size());
                    return;
                }
                StoredFile f = finish(id, parseJson(parts.get(0)), parts.get(1));
                send(ex, 200, fileJson(f, fields));
                return;
            }
            case "media": {
                StoredFile f = finish(id, null, body);
                send(ex, 200, fileJson(f, fields));
                return;
            }
            default:
                error(ex, 400, "Invalid uploadType " + type);
        }
    }

    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");
    private static final Pattern EMPTY_RANGE = Pattern.compile("bytes \\*/(\\d+)");

    /** The content (or a chunk of it) of a resumable session. */
    private void putChunk(HttpExchange ex, String uploadId, byte[] body) throws IOException {
        UploadSession s = sessions.get(uploadId);
        if (s == null) {
            error(ex, 404, "No upload session " + uploadId);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        long total;
        if (range == null) {
            s.received.write(body);
            total = s.received.size();
        } else {
            Matcher m = RANGE.matcher(range.trim());
            Matcher e = EMPTY_RANGE.matcher(range.trim());
            if (m.matches()) {
                long start = Long.parseLong(m.group(1));
                if (start != s.received.size()) {
                    error(ex, 400, "chunk starts at " + start + ", have " + s.received.size());
                    return;
                }
                // Chunks of any size are stored whole; Drive expects every chunk but the last to
                // be a multiple of 256 KiB.
                s.received.write(body);
                total = m.group(3).equals("*") ? -1 : Long.parseLong(m.group(3));
            } else if (e.matches()) {
                total = Long.parseLong(e.group(1));
            } else {
                error(ex, 400, "Bad Content-Range " + range);
                return;
            }
        }
        if (total < 0 || s.received.size() < total) {
            // More to come: 308 with the bytes held so far.
            if (s.received.size() > 0) {
                ex.getResponseHeaders().add("Range", "bytes=0-" + (s.received.size() - 1));
            }
            ex.sendResponseHeaders(308, -1);
            return;
        }
        sessions.remove(uploadId);
        StoredFile f = finish(s.create ? null : s.fileId, s.metadata, s.received.toByteArray());
        send(ex, 200, fileJson(f, s.fields));
    }

    /** Creates (id null) or updates a file with its metadata (may be null) and content. */
    private StoredFile finish(String id, JsonObject metadata, byte[] content) {
        StoredFile f = id == null ? newFile(metadata) : files.get(id);
        if (id != null) applyMetadata(f, metadata);
        // The content's own type is never looked at: with no mimeType in the metadata a new file
        // stays application/octet-stream and an updated one keeps its type, while Drive infers the
        // type from the upload.
        f.content = content;
        f.modifiedTime = System.currentTimeMillis();
        return f;
    }

    private StoredFile newFile(JsonObject metadata) {
        StoredFile f = new StoredFile("f" + (nextId++) + Long.toHexString(System.nanoTime()));
        f.name = "Untitled";
        f.mimeType = "application/octet-stream";
        // New files sit under the literal "root", and appDataFolder files under "appDataFolder";
        // Drive stores these aliases as the folder's real id, so the parents it returns never read
        // "root".
        f.parents = Collections.singletonList("root");
        f.createdTime = System.currentTimeMillis();
        f.modifiedTime = f.createdTime;
        applyMetadata(f, metadata);
        files.put(f.id, f);
        return f;
    }

    /**
     * Only name, mimeType and parents are kept; other writable fields such as description,
     * properties, appProperties, trashed or modifiedTime are dropped, whereas Drive stores them.
     */
    private static void applyMetadata(StoredFile f, JsonObject m) {
        if (m == null) return;
        if (m.has("name") && !m.get("name").isJsonNull()) f.name = m.get("name").getAsString();
        if (m.has("mimeType") && !m.get("mimeType").isJsonNull()) f.mimeType = m.get("mimeType").getAsString();
        // Parents in the body replace the list, on create and on update alike; Drive's v3 update
        // refuses parents in the body and moves files only through the addParents and
        // removeParents parameters, which nothing here reads.
        if (m.has("parents") && m.get("parents").isJsonArray()) {
            List<String> parents = new ArrayList<>();
            for (JsonElement p : m.getAsJsonArray("parents")) parents.add(p.getAsString());
            f.parents = parents;
        }
    }

    private void sendMedia(HttpExchange ex, StoredFile f) throws IOException {
        byte[] c = f.content;
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().add("Content-Type", f.mimeType);
        // Only ranges of the form bytes=start- or bytes=start-end are served; a suffix range such
        // as bytes=-500 falls through to the whole content with 200, where a range request to
        // Drive gets the part asked for.
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && c.length > 0) {
            int start = (int) Math.min(Long.parseLong(m.group(1)), c.length);
            int end = m.group(2).isEmpty() ? c.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), c.length - 1);
            if (start > end) {
                ex.getResponseHeaders().add("Content-Range", "bytes */" + c.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + c.length);
            ex.sendResponseHeaders(206, end - start + 1);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(c, start, end - start + 1);
            }
            return;
        }
        ex.sendResponseHeaders(200, c.length == 0 ? -1 : c.length);
        if (c.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(c);
            }
        }
    }

    // ---- JSON and fields ----

    private JsonObject fileJson(StoredFile f, String fields) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", "drive#file");
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        o.addProperty("mimeType", f.mimeType);
        o.add("parents", gson.toJsonTree(f.parents));
        o.addProperty("size", String.valueOf(f.content.length));
        o.addProperty("createdTime", iso(f.createdTime));
        o.addProperty("modifiedTime", iso(f.modifiedTime));
        Map<String, String> wanted = topFields(fields);
        if (wanted == null) {
            // Drive's default file fields.
            JsonObject d = new JsonObject();
            for (String k : new String[]{"kind", "id", "name", "mimeType"}) d.add(k, o.get(k));
            return d;
        }
        if (wanted.containsKey("*")) return o;
        JsonObject out = new JsonObject();
        // Names the file JSON lacks, such as md5Checksum, webViewLink or properties, are left out
        // without error; Drive returns such fields, and answers names it does not know with 400.
        for (String k : wanted.keySet()) if (o.has(k)) out.add(k, o.get(k));
        return out;
    }

    private static String iso(long millis) {
        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        fmt.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return fmt.format(new java.util.Date(millis));
    }

    /**
     * The top-level names of a fields selector, each with its sub-selector (or null):
     * "nextPageToken, files(id, name)" gives {nextPageToken: null, files: "id, name"}. Null when
     * no selector was given.
     */
    private static Map<String, String> topFields(String fields) {
        if (fields == null || fields.trim().isEmpty()) return null;
        Map<String, String> out = new LinkedHashMap<>();
        int depth = 0;
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i <= fields.length(); i++) {
            char ch = i < fields.length() ? fields.charAt(i) : ',';
            if (ch == '(') depth++;
            if (ch == ')') depth--;
            if (ch == ',' && depth == 0) {
                String item = cur.toString().trim();
                cur.setLength(0);
                if (item.isEmpty()) continue;
                int p = item.indexOf('(');
                if (p >= 0 && item.endsWith(")")) {
                    out.put(item.substring(0, p).trim(), item.substring(p + 1, item.length() - 1));
                } else {
                    int slash = item.indexOf('/');
                    out.put(slash >= 0 ? item.substring(0, slash) : item, slash >= 0 ? item.substring(slash + 1) : null);
                }
            } else {
                cur.append(ch);
            }
        }
        return out;
    }

    private static JsonObject parseJson(byte[] body) {
        if (body == null || body.length == 0) return null;
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The bodies of a multipart/related request, in order. */
    private static List<byte[]> multipartBodies(String contentType, byte[] body) {
        List<byte[]> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return parts;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            // Headers end at the first blank line; the body runs to the CRLF before the next delimiter.
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int bodyStart = headersEnd + 4;
            int bodyEnd = next;
            if (bodyEnd >= 2 && body[bodyEnd - 2] == '\r' && body[bodyEnd - 1] == '\n') bodyEnd -= 2;
            byte[] part = new byte[Math.max(0, bodyEnd - bodyStart)];
            System.arraycopy(body, bodyStart, part, 0, part.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- plumbing ----

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            out.put(k, v);
        }
        return out;
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            byte[] raw = readAll(in);
            if (raw.length == 0) return raw;
            in = new GZIPInputStream(new java.io.ByteArrayInputStream(raw));
        }
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A Drive error body: {"error": {"code", "message", "errors": [...]}}. */
    private void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("domain", "global");
        one.addProperty("reason", code == 404 ? "notFound" : code == 400 ? "invalid" : "backendError");
        one.addProperty("message", message);
        errors.add(one);
        err.add("errors", errors);
        JsonObject out = new JsonObject();
        out.add("error", err);
        send(ex, code, out);
    }
}
