/*
 * Stand-in for the app's own server: the REST API under /api/v1/ (Webservice.java), the S3 file store
 * the app builds image/file URLs from (/files/...), and Pusher Channels (PusherServer, same process).
 * Answers come from the data file (stubs/server/data.json) and from what clients posted; nothing is sent
 * anywhere. REST calls are in Api.java.
 *
 * state() keys. From the data file (see README-section.md):
 *   pusher{key,secret}, settings{privacyText,privacyUrl}, images{noActivity{name,type}},
 *   events[] (EventDataModel fields + updatedAt, aboutUs, modules[], bottomMenus{}, groups[], defaultSessionPage),
 *   users[] (per event: id, sessionId, userName, email, password, foreName, surName, userRole, userTitle, company,
 *            phone, linkedIn, description, image, groups[], notifications{}, updatedAt),
 *   programs[] (ProgramModel fields + sessionId, moduleId, details{ProgramDetailsModel extras}; childItems[]),
 *   materials[], information[], webItems[], videos[], tickets[], questionTexts[]  (each with sessionId, moduleId).
 * Recorded from clients (created empty when missing):
 *   devices{deviceToken: publicKey}, signedIn{"device|session": userId}, deleted[{collection,id,sessionId,moduleId,at}],
 *   favourites[{sessionId,userId,favouriteUser}], profileVisits[{sessionId,userId,profileId,at}],
 *   videoActions[{sessionId,moduleId,videoItemId,videoAction,userId,at}], appVisits[{visitType,userId,device,at}],
 *   pushTokens[{sessionId,deviceToken,deviceType,status,device,at}], mails[{kind,to,subject,body,at}],
 *   notes[NoteItem], questions[{question,userId,isAnonymous,sessionId,moduleId,at}], logins[{sessionId,userId,action,at}],
 *   deviceNotifications{deviceId: {votesUp,...}}, uploads[{sessionId,userId,fileName,size}],
 *   chatChannels[{id,channelName,eventName,sessionId,moduleId,fromUserId,toUserId,subscribed[userIds]}],
 *   messages[SingleChat + read], pusherEvents[{channel,event,data,at}].
 * Times are unix seconds. In the data file any string "now", "now+3d", "now-2h" (units s,m,h,d, may be chained
 * as "now+1d+2h", optionally "@HH:MM" for that time of day, e.g. "now+1d@10:00") is replaced by that time when the
 * file is loaded, so an ongoing event stays ongoing.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final String HOST = "127.0.0.1";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern REL_TIME = Pattern.compile("now((?:[+-]\\d+[smhd])*)(?:@(\\d\\d):(\\d\\d))?");
    private static final Pattern REL_PART = Pattern.compile("([+-]\\d+)([smhd])");

    final JsonObject state;
    private final File dataFile;
    final File filesDir;
    final Map<String, byte[]> uploaded = new HashMap<>();   // profile images posted through Settings/update
    private final HttpServer http;
    private final PusherServer pusher;
    private final Api api;

    private StubServer(File dataFile, int httpPort, int wsPort) throws IOException {
        this.dataFile = dataFile;
        state = new JsonObject();
        reset();
        filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-http"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        api = new Api(this);
        int ws = wsPort != 0 ? wsPort : freePort();
        pusher = new PusherServer(this, new InetSocketAddress(HOST, ws));
    }

    /** Loads dataFile, binds 127.0.0.1 (port 0 = any free port) and serves until stop(). */
    public static StubServer start(File dataFile, int httpPort, int wsPort) throws IOException {
        StubServer s = new StubServer(dataFile, httpPort, wsPort);
        s.http.start();
        s.pusher.start();
        for (int i = 0; i < 100; i++) {          // the WebSocket server binds on its own thread: wait for it
            try (Socket probe = new Socket(HOST, s.wsPort())) { break; } catch (IOException e) { sleep(50); }
        }
        return s;
    }

    public String baseUrl() { return "http://" + HOST + ":" + http.getAddress().getPort() + "/api/v1/"; }
    public String authUrl() { return baseUrl() + "pusher/authenticateChat"; }
    public String host() { return HOST; }
    public int wsPort() { return pusher.getAddress().getPort(); }
    /** Where the initialise call's S3_URL points. */
    String filesUrl() { return "http://" + HOST + ":" + http.getAddress().getPort() + "/files"; }

    /** Sends a Pusher event to the channel's subscribers, as Pusher's HTTP trigger does. */
    public void trigger(String channel, String event, String jsonData) {
        synchronized (this) {
            JsonObject rec = new JsonObject();
            rec.addProperty("channel", channel);
            rec.addProperty("event", event);
            rec.addProperty("data", jsonData);
            rec.addProperty("at", now());
            state.getAsJsonArray("pusherEvents").add(rec);
        }
        pusher.send(channel, event, jsonData, null);
    }

    /** The live state: the data file's content plus everything recorded from clients (keys: see the top). */
    public JsonObject state() { return state; }

    /** Puts the state back to the data file's content, forgetting what clients posted. */
    public synchronized void reset() throws IOException {
        JsonObject loaded = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        resolveTimes(loaded, now());
        for (String k : new String[]{"deleted", "favourites", "profileVisits", "videoActions", "appVisits", "pushTokens",
                "mails", "notes", "questions", "logins", "uploads", "chatChannels", "messages", "pusherEvents"})
            if (!loaded.has(k)) loaded.add(k, new JsonArray());
        for (String k : new String[]{"devices", "signedIn", "deviceNotifications"})
            if (!loaded.has(k)) loaded.add(k, new JsonObject());
        for (String k : new java.util.ArrayList<>(state.keySet())) state.remove(k);
        for (Map.Entry<String, JsonElement> e : loaded.entrySet()) state.add(e.getKey(), e.getValue());
        uploaded.clear();
    }

    public void stop() {
        http.stop(0);
        try { pusher.stop(); } catch (Exception ignored) { }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) { System.err.println("usage: StubServer dataFile [httpPort [wsPort]]"); System.exit(2); }
        StubServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080,
                args.length > 2 ? Integer.parseInt(args[2]) : 8081);
        System.out.println("REST base URL : " + s.baseUrl());
        System.out.println("Pusher auth   : " + s.authUrl());
        System.out.println("Pusher        : ws://" + s.host() + ":" + s.wsPort() + "/app/" + s.pusherKey());
        System.out.println("Files (S3_URL): " + s.filesUrl());
        System.out.println("Trigger       : POST " + s.filesUrl().replace("/files", "/pusher/trigger") + " {channel,event,data}");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) { serveFile(ex, path.substring("/files/".length())); return; }
            if (path.equals("/pusher/trigger") || path.startsWith("/admin/")) {
                JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (path.equals("/pusher/trigger")) {
                    JsonElement d = in.get("data");
                    trigger(in.get("channel").getAsString(), in.get("event").getAsString(),
                            d == null ? "{}" : d.isJsonPrimitive() ? d.getAsString() : d.toString());
                    send(ex, 200, "{}");
                } else {
                    send(ex, 200, GSON.toJson(api.admin(path.substring("/admin/".length()), in)));
                }
                return;
            }
            if (!path.startsWith("/api/v1/")) { send(ex, 404, "{\"error\":\"not found\"}"); return; }
            String call = path.substring("/api/v1/".length());
            if (call.equals("pusher/authenticateChat")) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                String auth = pusher.sign(form.get("socket_id"), form.get("channel_name"));
                boolean known;
                synchronized (this) { known = api.channelByName(form.get("channel_name")) != null; }
                if (auth == null || !known) { send(ex, 403, "{\"error\":\"channel not allowed\"}"); return; }
                send(ex, 200, "{\"auth\":\"" + auth + "\"}");
                return;
            }
            if (!call.equals("initialise") && !signedOk(ex)) { send(ex, 401, "{\"error\":\"bad signature\"}"); return; }
            Api.Reply reply;
            synchronized (this) { reply = api.call(call, ex, body); }
            send(ex, reply.code, GSON.toJson(reply.body));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"error\":" + GSON.toJson(String.valueOf(e)) + "}");
        }
    }

    /** WebserviceHelper: x-hash = hex(SHA512(hex(SHA512(deviceId + partner + pub + ts)) + pub)), ts within ±1 s of x-timestamp. */
    private boolean signedOk(HttpExchange ex) {
        String pub = header(ex, "x-publickey"), device = header(ex, "x-devicetoken"), hash = header(ex, "x-hash");
        String partner = header(ex, "x-partner").isEmpty() ? "6" : header(ex, "x-partner");
        long ts;
        try { ts = Long.parseLong(header(ex, "x-timestamp")); } catch (NumberFormatException e) { return false; }
        synchronized (this) {
            JsonElement issued = state.getAsJsonObject("devices").get(device);
            if (pub.isEmpty() || issued == null || !issued.getAsString().equals(pub)) return false;
        }
        for (long t = ts - 1; t <= ts + 1; t++)
            if (sha512Hex(sha512Hex(device + partner + pub + t) + pub).equals(hash)) return true;
        return false;
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        rel = URLDecoder.decode(rel, "UTF-8");
        String name = rel.substring(rel.lastIndexOf('/') + 1);
        byte[] data;
        synchronized (this) { data = uploaded.get(name); }
        File f = new File(filesDir, rel);
        if (data == null && !rel.contains("..") && f.isFile()) data = Files.readAllBytes(f.toPath());
        if (data == null) { File any = findByName(filesDir, name); if (any != null) data = Files.readAllBytes(any.toPath()); }
        if (data == null) { send(ex, 404, "not found"); return; }
        String type = URLDecoder.decode(name, "UTF-8").endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".txt") ? "text/plain" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    /** A file asked for under another folder layout than the one shipped is found by its name. */
    private static File findByName(File dir, String name) {
        File[] list = dir.listFiles();
        if (list == null || name.isEmpty()) return null;
        for (File f : list) {
            if (f.isFile() && f.getName().equals(name)) return f;
            if (f.isDirectory()) { File r = findByName(f, name); if (r != null) return r; }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    // ---- small helpers shared by Api and PusherServer ----

    static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String sha512Hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static long now() { return System.currentTimeMillis() / 1000L; }

    String pusherKey() { return state.getAsJsonObject("pusher").get("key").getAsString(); }
    String pusherSecret() { return state.getAsJsonObject("pusher").get("secret").getAsString(); }

    private static void resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                Long t = relTime(en.getValue(), now);
                if (t != null) en.setValue(new JsonPrimitive(t)); else resolveTimes(en.getValue(), now);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Long t = relTime(a.get(i), now);
                if (t != null) a.set(i, new JsonPrimitive(t)); else resolveTimes(a.get(i), now);
            }
        }
    }

    private static Long relTime(JsonElement v, long now) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) return null;
        Matcher m = REL_TIME.matcher(v.getAsString());
        if (!m.matches()) return null;
        long t = now;
        for (Matcher p = REL_PART.matcher(m.group(1)); p.find(); )
            t += Long.parseLong(p.group(1)) * new long[]{1, 60, 3600, 86400}["smhd".indexOf(p.group(2))];
        if (m.group(2) == null) return t;
        java.util.Calendar c = java.util.Calendar.getInstance();   // "@HH:MM": that time of day, local time zone
        c.setTimeInMillis(t * 1000L);
        c.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
        c.set(java.util.Calendar.MINUTE, Integer.parseInt(m.group(3)));
        c.set(java.util.Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName(HOST))) { return s.getLocalPort(); }
    }

    private static void sleep(long ms) { try { Thread.sleep(ms); } catch (InterruptedException ignored) { } }
}
