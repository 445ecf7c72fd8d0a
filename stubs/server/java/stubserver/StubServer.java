/*
 * Stands in for the app's backend (the hosts HeJiApp takes from assets/env.xml) on a loopback port.
 * Every answer comes from the data folder: a request path is answered with the file of that path
 * (or that path plus ".json"). rules.json there names the login endpoints, the sessions (which
 * endpoints need a ticket a login gave, which end it, and the answer to one that is not), the
 * writes that POSTs and saving GETs make to documents, the reads that answer a document with only
 * the rows matching the request's values (of a paged list, the page asked), and the path prefixes
 * served by one page; users.json holds the accounts the login endpoints check, and each account's
 * own documents, answered to the ticket its login gives. "{origin}" in a text document becomes the
 * address the client used. Every file is answered with the media type of its extension, and in
 * parts when a Range is asked for.
 * Self-contained (JDK only) so that `java StubServer.java` runs it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Pattern APP_URL = Pattern.compile("<url name=\"APP_URL\">\\s*https?://[^:/<]+:(\\d+)/");
    private static final Pattern PLACEHOLDER = Pattern.compile("^\\{(\\w+)\\}$");
    private static final Pattern INNER_PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    /**
     * The live sessions: the tickets that logins gave and no logout ended, with their account.
     * Shared by the stand-ins of one JVM, as a backend's servers share their sessions, so that a
     * stand-in over a copy of the data folder knows the logins made at another.
     */
    private static final Map<String, Map<String, Object>> SESSIONS = new HashMap<>();
    /**
     * The next "{new}" id: counted up from the start time in seconds, so that a restarted stand-in
     * does not give an earlier run's ids again (unless that run gave more ids than seconds passed);
     * such an id fits an int (until 2038), as the app's task ids are.
     */
    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() / 1000);

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, Object> rules;
    private final List<Object> users;
    /** Documents changed by writes, by request path; the others are read from the data folder. */
    private final Map<String, Object> changedDocuments = new HashMap<>();

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.rules = asMap(readJson(this.dataDir.resolve("rules.json")));
        this.users = asList(asMap(readJson(this.dataDir.resolve("users.json"))).get("users"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        StubServer stubServer = new StubServer(port, dataDir);
        stubServer.server.start();
        return stubServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** From now on answers the path with this JSON document instead of its data file (tests use it for other cases). */
    public void answer(String path, String json) {
        synchronized (changedDocuments) {
            changedDocuments.put(path, Json.read(json));
        }
    }

    /** Answers the path from its data file again, forgetting answer() and writes. */
    public void restore(String path) {
        synchronized (changedDocuments) {
            changedDocuments.remove(path);
        }
    }

    /** Arguments: port, data folder. Defaults: the port of APP_URL in env.xml's default section, stubs/server/data. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort(Paths.get("src/main/assets/env.xml"));
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer stubServer = start(port, data);
        System.out.println("stub server on http://127.0.0.1:" + stubServer.port() + "/ serving " + stubServer.dataDir);
    }

    private static int defaultPort(Path envXml) throws IOException {
        String xml = new String(Files.readAllBytes(envXml), StandardCharsets.UTF_8);
        int section = xml.indexOf("<default>");
        Matcher matcher = APP_URL.matcher(xml);
        if (section < 0 || !matcher.find(section)) {
            throw new IOException("no APP_URL with a port in the default section of " + envXml);
        }
        return Integer.parseInt(matcher.group(1));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");

            Map<String, Object> login = asMap(asMap(rules.get("logins")).get(path));
            if (!login.isEmpty()) {
                reply(exchange, 200, "application/json", Json.write(login(login, params)), origin);
                return;
            }
            Map<String, Object> sessions = asMap(rules.get("sessions"));
            String ticket = params.get("ticket");
            if (asList(sessions.get("end")).contains(path)) {
                synchronized (SESSIONS) {
                    SESSIONS.remove(ticket);
                }
            } else if (asList(sessions.get("need")).contains(path) && session(ticket) == null) {
                reply(exchange, 200, "application/json", Json.write(sessions.get("invalid")), origin);
                return;
            }
            Map<String, Object> write = asMap(asMap(rules.get("writes")).get(path));
            Object changed = write.isEmpty() ? null : applyWrite(write, params, path);
            if (changed == null) {
                synchronized (changedDocuments) {
                    changed = copy(changedDocuments.get(path));
                }
            }
            if (changed == null) {
                changed = accountDocument(ticket, path);
            }
            Map<String, Object> read = asMap(asMap(rules.get("reads")).get(path));
            if (!read.isEmpty()) {
                Object doc = changed != null ? copy(changed) : document(path);
                // An error answer (a test's) goes out as it is: only a good answer has rows.
                if (Long.valueOf(0).equals(asMap(doc).getOrDefault("errorCode", 0L))) {
                    pick(doc, asMap(read.get("pick")), params);
                    page(doc, read.get("page"), params);
                }
                changed = doc;
            }
            if (changed != null) {
                reply(exchange, 200, "application/json", Json.write(changed), origin);
                return;
            }
            Path file = documentFile(path);
            if (file == null) {
                reply(exchange, 404, "text/plain", "no document for " + path, origin);
                return;
            }
            String type = contentType(file);
            byte[] body = Files.readAllBytes(file);
            if (type.endsWith("charset=utf-8")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{origin}", origin).getBytes(StandardCharsets.UTF_8);
            }
            replyFile(exchange, type, body);
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e), "");
        } finally {
            exchange.close();
        }
    }

    /** The data file of a request path: the path itself, the path plus ".json", or the page of a prefix in rules.json. */
    private Path documentFile(String path) {
        Path file = dataDir.resolve(path.substring(1)).normalize();
        if (!file.startsWith(dataDir)) {
            return null;
        }
        if (Files.isRegularFile(file)) {
            return file;
        }
        Path json = Paths.get(file + ".json");
        if (Files.isRegularFile(json)) {
            return json;
        }
        for (Map.Entry<String, Object> page : asMap(rules.get("pages")).entrySet()) {
            if (path.startsWith(page.getKey())) {
                Path pageFile = dataDir.resolve(String.valueOf(page.getValue())).normalize();
                return pageFile.startsWith(dataDir) && Files.isRegularFile(pageFile) ? pageFile : null;
            }
        }
        return null;
    }

    /** The account whose login gave this ticket, while no logout has ended it; else null. */
    private static Map<String, Object> session(String ticket) {
        synchronized (SESSIONS) {
            return ticket == null ? null : SESSIONS.get(ticket);
        }
    }

    /** The document at this path of the account whose login gave this ticket ("documents" in users.json), or null. */
    private Object accountDocument(String ticket, String path) {
        Map<String, Object> user = session(ticket);
        return user == null ? null : asMap(user.get("documents")).get(path);
    }

    /** A deep copy of a JSON value, so that an answer can be changed without changing what is kept. */
    private static Object copy(Object value) {
        return value == null ? null : Json.read(Json.write(value));
    }

    private Object document(String path) throws IOException {
        synchronized (changedDocuments) {
            Object changed = changedDocuments.get(path);
            if (changed != null) {
                return changed;
            }
        }
        Path file = documentFile(path);
        return file == null ? new LinkedHashMap<String, Object>() : readJson(file);
    }

    /**
     * Checks the request against users.json by the kind the rule names: "account" (loginId, and
     * password = MD5(loginId + password)), "phone" (phone, smsCode) or "weixin" (code). A match
     * answers the user's "login" document, filled (see fill: "{new}" makes its ticket a new one),
     * and starts the session of its data.ticket; anything else answers the rule's "error" document.
     */
    private Object login(Map<String, Object> rule, Map<String, String> params) {
        String kind = String.valueOf(rule.get("check"));
        for (Object each : users) {
            Map<String, Object> user = asMap(each);
            boolean match;
            if ("account".equals(kind)) {
                String loginId = String.valueOf(user.get("loginId"));
                match = loginId.equals(params.get("loginId"))
                        && md5(loginId + user.get("password")).equalsIgnoreCase(String.valueOf(params.get("password")));
            } else if ("phone".equals(kind)) {
                match = String.valueOf(user.get("phone")).equals(params.get("phone"))
                        && String.valueOf(user.get("smsCode")).equals(params.get("smsCode"));
            } else if ("weixin".equals(kind)) {
                match = String.valueOf(user.get("weixinCode")).equals(params.get("code"));
            } else {
                throw new IllegalStateException("unknown login check " + kind);
            }
            if (match) {
                Object answer = fill(user.get("login"), params);
                Object ticket = asMap(asMap(answer).get("data")).get("ticket");
                if (ticket != null) {
                    synchronized (SESSIONS) {
                        SESSIONS.put(String.valueOf(ticket), user);
                    }
                }
                return answer;
            }
        }
        return rule.get("error");
    }

    /**
     * A write changes the document at "doc": "set" puts values at dotted paths, "add" puts "item"
     * first in the list at that dotted path, "pick" puts rows at dotted paths (see pick). Values are
     * filled from the request (see fill), after "lookup" has mapped request fields through a
     * document's list (see lookup). Returns a copy of the changed document when it is the request's
     * own (its answer), else null.
     */
    @SuppressWarnings("unchecked")
    private Object applyWrite(Map<String, Object> write, Map<String, String> params, String path) throws IOException {
        String docPath = String.valueOf(write.get("doc"));
        synchronized (changedDocuments) {
            params = lookup(asMap(write.get("lookup")), params);
            Object doc = document(docPath);
            for (Map.Entry<String, Object> set : asMap(write.get("set")).entrySet()) {
                String[] keys = set.getKey().split("\\.");
                Map<String, Object> parent = parentOf(doc, keys);
                parent.put(keys[keys.length - 1], fill(set.getValue(), params));
            }
            if (write.get("add") != null) {
                String[] keys = String.valueOf(write.get("add")).split("\\.");
                Map<String, Object> parent = parentOf(doc, keys);
                Object list = parent.get(keys[keys.length - 1]);
                if (!(list instanceof List)) {
                    list = new ArrayList<Object>();
                    parent.put(keys[keys.length - 1], list);
                }
                ((List<Object>) list).add(0, fill(write.get("item"), params));
            }
            pick(doc, asMap(write.get("pick")), params);
            changedDocuments.put(docPath, doc);
            return docPath.equals(path) ? copy(doc) : null;
        }
    }

    /**
     * The request's fields, with each field that lookups names mapped through the list "list" (a
     * dotted path) of document "from": every comma-separated part equal to a row's "key" becomes
     * that row's "field" (a part no row has stays as it is), as a backend stores the words of the
     * ids a client sent.
     */
    private Map<String, String> lookup(Map<String, Object> lookups, Map<String, String> params) throws IOException {
        Map<String, String> mapped = new LinkedHashMap<>(params);
        for (Map.Entry<String, Object> lookup : lookups.entrySet()) {
            String value = params.get(lookup.getKey());
            if (value == null) {
                continue;
            }
            Map<String, Object> how = asMap(lookup.getValue());
            String[] listKeys = String.valueOf(how.get("list")).split("\\.");
            List<Object> rows = asList(parentOf(document(String.valueOf(how.get("from"))), listKeys).get(listKeys[listKeys.length - 1]));
            List<String> parts = new ArrayList<>();
            for (String part : value.split(",", -1)) {
                String word = part;
                for (Object row : rows) {
                    if (part.equals(String.valueOf(asMap(row).get(how.get("key"))))) {
                        word = String.valueOf(asMap(row).get(how.get("field")));
                        break;
                    }
                }
                parts.add(word);
            }
            mapped.put(lookup.getKey(), String.join(",", parts));
        }
        return mapped;
    }

    /**
     * Puts at each dotted path of doc the rows of the list "list" (a dotted path, by default the
     * same one) of document "from" (by default doc itself) that the request selects: those whose
     * "key" is one of "ids" (request fields, split at commas), whose fields equal each filled value
     * of "match" and contain each of "search" (a value the request leaves empty or absent, or gives
     * as the field's value in "all", selects every row). With "one", the first such row (or null)
     * instead of the list; with "into", the first such row's fields are put into the object at the
     * path, which keeps its other fields (no row leaves it as it is), so that a small row per key
     * changes only some fields of a document; "count" names a dotted path that gets the number of
     * rows, and "sum" dotted paths that get the total of a field over the rows.
     */
    private void pick(Object doc, Map<String, Object> picks, Map<String, String> params) throws IOException {
        for (Map.Entry<String, Object> pick : picks.entrySet()) {
            Map<String, Object> from = asMap(pick.getValue());
            Object source = from.get("from") == null ? doc : document(String.valueOf(from.get("from")));
            String[] listKeys = String.valueOf(from.get("list") == null ? pick.getKey() : from.get("list")).split("\\.");
            List<String> ids = new ArrayList<>();
            for (Object value : asList(fill(from.get("ids"), params))) {
                ids.addAll(Arrays.asList(String.valueOf(value).split(",")));
            }
            Map<String, Object> all = asMap(from.get("all"));
            List<Object> picked = new ArrayList<>();
            for (Object each : asList(parentOf(source, listKeys).get(listKeys[listKeys.length - 1]))) {
                Map<String, Object> row = asMap(each);
                boolean selected = from.get("key") == null || ids.contains(String.valueOf(row.get(from.get("key"))));
                for (String how : new String[] {"match", "search"}) {
                    for (Map.Entry<String, Object> field : asMap(from.get(how)).entrySet()) {
                        Object wanted = fill(field.getValue(), params);
                        if (wanted == null || "".equals(wanted) || all.containsKey(field.getKey()) && String.valueOf(wanted).equals(String.valueOf(all.get(field.getKey())))) {
                            continue;
                        }
                        String value = String.valueOf(row.get(field.getKey()));
                        selected &= "match".equals(how) ? value.equals(String.valueOf(wanted)) : value.contains(String.valueOf(wanted));
                    }
                }
                if (selected) {
                    picked.add(each);
                }
            }
            String[] keys = pick.getKey().split("\\.");
            Map<String, Object> parent = parentOf(doc, keys);
            if (Boolean.TRUE.equals(from.get("into"))) {
                if (!picked.isEmpty()) {
                    Map<String, Object> into = asMap(parent.get(keys[keys.length - 1]));
                    into.putAll(asMap(picked.get(0)));
                    parent.put(keys[keys.length - 1], into);
                }
            } else {
                parent.put(keys[keys.length - 1], Boolean.TRUE.equals(from.get("one")) ? (picked.isEmpty() ? null : picked.get(0)) : picked);
            }
            if (from.get("count") != null) {
                String[] countKeys = String.valueOf(from.get("count")).split("\\.");
                parentOf(doc, countKeys).put(countKeys[countKeys.length - 1], (long) picked.size());
            }
            for (Map.Entry<String, Object> sum : asMap(from.get("sum")).entrySet()) {
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                for (Object row : picked) {
                    Object value = asMap(row).get(sum.getValue());
                    total = total.add(new java.math.BigDecimal(value == null ? "0" : String.valueOf(value)));
                }
                String[] sumKeys = sum.getKey().split("\\.");
                parentOf(doc, sumKeys).put(sumKeys[sumKeys.length - 1], total.doubleValue());
            }
        }
    }

    /**
     * Keeps, of the list at the dotted path "page" (after the picks), only the page the request's
     * pageIndex (counted from 0, as the app's lists ask) and pageSize select: an empty list past the
     * last page; a request without both gets every row. A "count" stays the total of all pages.
     */
    private static void page(Object doc, Object page, Map<String, String> params) {
        if (page == null || params.get("pageIndex") == null || params.get("pageSize") == null) {
            return;
        }
        String[] keys = String.valueOf(page).split("\\.");
        Map<String, Object> parent = parentOf(doc, keys);
        if (parent.get(keys[keys.length - 1]) instanceof List) {
            List<Object> rows = asList(parent.get(keys[keys.length - 1]));
            int size = Integer.parseInt(params.get("pageSize"));
            int from = Math.min(rows.size(), Integer.parseInt(params.get("pageIndex")) * size);
            parent.put(keys[keys.length - 1], new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size))));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parentOf(Object doc, String[] keys) {
        Map<String, Object> parent = (Map<String, Object>) doc;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = parent.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                parent.put(keys[i], child);
            }
            parent = (Map<String, Object>) child;
        }
        return parent;
    }

    /**
     * Copies a template, replacing a string "{field}" with that request field ("{now}": the time in
     * ms; "{new}": an id no answer gave before), a "{field}" inside a longer string with its text
     * when it has a value, and a list ["{field}"] with the field split at commas (empty when absent).
     */
    private static Object fill(Object template, Map<String, String> params) {
        if (template instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : asMap(template).entrySet()) {
                copy.put(entry.getKey(), fill(entry.getValue(), params));
            }
            return copy;
        }
        if (template instanceof List) {
            List<Object> list = asList(template);
            Matcher matcher = list.size() == 1 ? PLACEHOLDER.matcher(String.valueOf(list.get(0))) : null;
            if (matcher != null && matcher.matches()) {
                String value = params.get(matcher.group(1));
                return value == null || value.isEmpty() ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList((Object[]) value.split(",")));
            }
            List<Object> copy = new ArrayList<>();
            for (Object each : list) {
                copy.add(fill(each, params));
            }
            return copy;
        }
        if (template instanceof String) {
            Matcher matcher = PLACEHOLDER.matcher((String) template);
            if (matcher.matches()) {
                return value(matcher.group(1), params);
            }
            matcher = INNER_PLACEHOLDER.matcher((String) template);
            StringBuilder text = new StringBuilder();
            while (matcher.find()) {
                Object value = value(matcher.group(1), params);
                matcher.appendReplacement(text, Matcher.quoteReplacement(value == null ? matcher.group() : String.valueOf(value)));
            }
            return matcher.appendTail(text).toString();
        }
        return template;
    }

    private static Object value(String field, Map<String, String> params) {
        if ("now".equals(field)) {
            return System.currentTimeMillis();
        }
        return "new".equals(field) ? (Object) NEXT_ID.getAndIncrement() : params.get(field);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The media type of the file's extension; text (JSON and HTML included) in UTF-8. */
    private static String contentType(Path file) {
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString().toLowerCase(Locale.ROOT));
        if (type == null) {
            return "application/octet-stream";
        }
        return type.startsWith("text/") || type.endsWith("/json") ? type + "; charset=utf-8" : type;
    }

    private static void reply(HttpExchange exchange, int status, String type, String text, String origin) throws IOException {
        reply(exchange, status, type, text.replace("{origin}", origin).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file, or the part a "Range: bytes=start-end" request asks for, as file servers answer downloads and players in parts. */
    private static void replyFile(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (!range.matches() || body.length == 0) {
            reply(exchange, 200, type, body);
            return;
        }
        int start = Math.min(Integer.parseInt(range.group(1)), body.length - 1);
        int end = range.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(range.group(2)), body.length - 1);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
        reply(exchange, 206, type, Arrays.copyOfRange(body, start, end + 1));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Object readJson(Path file) throws IOException {
        return Json.read(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<Object>();
    }

    /** Just enough JSON for the data folder: objects (kept in order), arrays, strings, numbers, true/false/null. */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object read(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at != text.length()) {
                throw json.error("trailing text");
            }
            return value;
        }

        private Object value() {
            space();
            if (at >= text.length()) {
                throw error("unexpected end");
            }
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                space();
                if (text.charAt(at) == '}') {
                    at++;
                    return map;
                }
                while (true) {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                    if (text.charAt(at) == ',') {
                        at++;
                    } else {
                        expect('}');
                        return map;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                space();
                if (text.charAt(at) == ']') {
                    at++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    space();
                    if (text.charAt(at) == ',') {
                        at++;
                    } else {
                        expect(']');
                        return list;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return "null".equals(word) ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw error("unexpected character");
            }
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = text.charAt(at++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                    default: out.append(e);
                }
            }
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private void expect(char c) {
            if (at >= text.length() || text.charAt(at) != c) {
                throw error("expected " + c);
            }
            at++;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + at);
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> entry : asMap(value).entrySet()) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(entry.getKey(), out);
                    out.append(':');
                    write(entry.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object each : asList(value)) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(each, out);
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
