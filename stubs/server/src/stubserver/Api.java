/*
 * Stand-in for the app's REST API (every call in shared/webservice/Webservice.java), answering from the
 * live state (StubServer.state(): the data file plus what clients posted). Envelopes as the app reads them:
 * Resource = {response:{status,message,timestamp,errors}, result}; ResourceModel = {response, result:{items,
 * deleted, sortOrder}, moreIntInfo}. Logical errors are HTTP 200 with status "ERROR" and result null.
 * Sync rule of every list call: timestamp "" = everything; else items changed at or after it plus the ids
 * deleted since, and response.timestamp = now (unix seconds).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

final class Api {
    static final class Reply {
        final int code;
        final JsonObject body;
        Reply(int code, JsonObject body) { this.code = code; this.body = body; }
    }

    private static final String[] LIST_COLLECTIONS = {"programs", "materials", "information", "webItems", "videos", "tickets"};
    private static final String[] PROFILE_FIELDS = {"foreName", "surName", "userTitle", "company", "phone", "email", "description", "linkedIn"};
    private final StubServer server;
    private final JsonObject st;

    Api(StubServer server) {
        this.server = server;
        this.st = server.state;
    }

    Reply call(String call, HttpExchange ex, byte[] body) {
        String device = StubServer.header(ex, "x-devicetoken");
        if (call.equals("Settings/update")) return settingsUpdate(multipart(ex, body));
        JsonObject in = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        long sid = num(in, "sessionId"), mid = num(in, "moduleId"), uid = num(in, "userId"), ts = num(in, "timestamp");
        long xUser = num(StubServer.header(ex, "x-user-id"));
        switch (call) {
            case "initialise": return initialise(device);
            case "session/getAll": return getAll(ts);
            case "session/details": return details(num(in, "eventId"), ts);
            case "session/userLogin": return login(in, device);
            case "session/userCreate": return create(in, device);
            case "session/userLogout":
                st.getAsJsonObject("signedIn").remove(device + "|" + sid);
                add("logins", obj("sessionId", sid, "userId", uid, "action", "logout", "at", now()));
                return ok(null);
            case "settings/forgotPassword": return forgotPassword(in);
            case "settings/supportEmail": return supportEmail(in);
            case "settings/appVisit":
                add("appVisits", obj("visitType", str(in, "visitType"), "userId", uid, "device", device, "at", now()));
                return ok(null);
            case "apns":
                add("pushTokens", obj("sessionId", str(in, "sessionId"), "deviceToken", str(in, "deviceToken"),
                        "deviceType", str(in, "deviceType"), "status", str(in, "status"), "device", device, "at", now()));
                return ok(copy(in));
            case "session/programItems": return programs(sid, mid, ts);
            case "session/programItemDetails": return programDetails(sid, mid, num(in, "itemId"), uid);
            case "session/participantsItems": return participants(in, sid, ts, device);
            case "session/saveFavourite": return favourite(in, sid, uid);
            case "session/saveProfileVisit":
                if (user(sid, num(in, "profileId")) == null) return fail("Unknown profile");
                add("profileVisits", obj("sessionId", sid, "userId", uid, "profileId", num(in, "profileId"), "at", now()));
                user(sid, num(in, "profileId")).addProperty("updatedAt", now());
                return ok(null);
            case "session/materialItems": return list(moduleItems("materials", sid, mid, ts), deleted("materials", sid, mid, ts, 0), null);
            case "session/informationItems":
                JsonObject module = module(sid, mid);
                return list(moduleItems("information", sid, mid, ts), deleted("information", sid, mid, ts, 0),
                        module == null ? "" : str(module, "listOrderInApp"));
            case "session/webViewItems": return list(moduleItems("webItems", sid, mid, ts), deleted("webItems", sid, mid, ts, 0), null);
            case "session/videoItems": return videos(sid, mid, ts, uid);
            case "session/trackVideoActions": return videoAction(in, sid, mid, uid);
            case "session/ticketItems": {
                JsonArray items = new JsonArray();
                for (JsonElement t : moduleItems("tickets", sid, mid, ts))
                    if (num(t.getAsJsonObject(), "userId") == 0 || num(t.getAsJsonObject(), "userId") == uid) items.add(t);
                return ok(obj("items", items, "deleted", deleted("tickets", sid, mid, ts, 0), "timestamp", now()));
            }
            case "notes/listNotes": {
                JsonArray items = new JsonArray();
                for (JsonObject n : all("notes", n -> num(n, "sessionId") == sid && num(n, "moduleId") == mid && num(n, "appUserId") == uid))
                    if (changed(n, ts)) items.add(copy(n));
                return ok(obj("items", items, "deleted", deleted("notes", sid, mid, ts, uid), "timestamp", String.valueOf(now())));
            }
            case "notes/saveNote": return saveNote(in, sid, mid, uid);
            case "notes/deleteNotes": {
                for (JsonElement id : in.has("noteIds") && in.get("noteIds").isJsonArray() ? in.getAsJsonArray("noteIds") : new JsonArray()) {
                    JsonObject n = first("notes", x -> num(x, "id") == id.getAsLong() && num(x, "appUserId") == uid);
                    if (n == null) continue;
                    st.getAsJsonArray("notes").remove(n);
                    add("deleted", obj("collection", "notes", "id", id.getAsLong(), "sessionId", sid, "moduleId", num(n, "moduleId"), "userId", uid, "at", now()));
                }
                return ok(null);
            }
            case "notes/sendNotes": {
                JsonObject u = user(sid, uid);
                if (u == null || str(u, "email").isEmpty()) return fail("No e-mail address for this user");
                StringBuilder text = new StringBuilder();
                for (JsonObject n : all("notes", n -> num(n, "sessionId") == sid && num(n, "appUserId") == uid && (mid == 0 || num(n, "moduleId") == mid)))
                    text.append(str(n, "linkedModuleItemText").isEmpty() ? "" : str(n, "linkedModuleItemText") + ": ").append(str(n, "notes")).append("\n");
                mail("sendNotes", str(u, "email"), "Your notes from " + str(event(sid), "title"), text.toString());
                return ok(null, "Your notes have been sent to " + str(u, "email"));
            }
            case "session/questionDetails": {
                JsonObject q = first("questionTexts", x -> num(x, "sessionId") == sid && num(x, "moduleId") == mid);
                return q == null ? fail("This module has no question screen") : ok(copy(q));
            }
            case "session/sendQuestion": {
                if (str(in, "question").trim().isEmpty()) return fail("Please write a question");
                JsonObject rec = copy(in);
                rec.addProperty("at", now());
                add("questions", rec);
                JsonObject q = first("questionTexts", x -> num(x, "sessionId") == sid && num(x, "moduleId") == mid);
                return ok(null, q == null ? "Your question has been sent" : str(q, "confirmationText"));
            }
            case "Settings/getAll": return settings(sid, uid, str(in, "deviceId"));
            case "pusher/initialiseChat": {
                if (xUser == 0) return fail("x-user-id missing");
                JsonObject c = channel(sid, mid, xUser, num(in, "toUserId"));
                if (c == null) return fail("Unknown user");
                return ok(obj("channelName", str(c, "channelName"), "fromUserId", String.valueOf(xUser), "toUserId", str(in, "toUserId"),
                        "eventName", str(c, "eventName"), "channelId", num(c, "id")));
            }
            case "pusher/sendMessage": return sendMessage(in, sid, mid, xUser);
            case "pusher/messageRead": {
                long upTo = 0;
                for (JsonElement id : in.has("messageIds") ? in.getAsJsonArray("messageIds") : new JsonArray()) upTo = Math.max(upTo, id.getAsLong());
                long cid = num(in, "channelId"), last = upTo;
                for (JsonObject m : all("messages", m -> num(m, "channelId") == cid && num(m, "toUserId") == xUser && num(m, "id") <= last))
                    m.addProperty("read", true);
                return ok(null);
            }
            case "pusher/subscribeChannel": {
                JsonObject c = first("chatChannels", x -> num(x, "id") == num(in, "channelId"));
                if (c == null || xUser == 0) return fail("Unknown channel");
                if (!c.getAsJsonArray("subscribed").contains(new com.google.gson.JsonPrimitive(xUser))) c.getAsJsonArray("subscribed").add(xUser);
                JsonArray out = new JsonArray();
                for (JsonObject m : all("messages", m -> num(m, "channelId") == num(c, "id"))) out.add(chat(m));
                return ok(out);
            }
            case "pusher/userChannels": {
                JsonArray out = new JsonArray();
                for (JsonObject c : all("chatChannels", c -> num(c, "sessionId") == sid && (num(c, "fromUserId") == xUser || num(c, "toUserId") == xUser))) {
                    long other = num(c, "fromUserId") == xUser ? num(c, "toUserId") : num(c, "fromUserId");
                    JsonObject o = user(sid, other);
                    int unread = all("messages", m -> num(m, "channelId") == num(c, "id") && num(m, "toUserId") == xUser
                            && !(m.has("read") && m.get("read").getAsBoolean())).size();
                    out.add(obj("type", num(c, "fromUserId") == xUser ? "sender" : "receiver",
                            "subscribed", c.getAsJsonArray("subscribed").contains(new com.google.gson.JsonPrimitive(xUser)) ? 1 : 0,
                            "id", num(c, "id"), "channelName", str(c, "channelName"), "sessionId", sid, "moduleId", num(c, "moduleId"),
                            "eventName", str(c, "eventName"), "fromUserId", num(c, "fromUserId"), "toUserId", num(c, "toUserId"),
                            "senderName", fullName(o), "senderProfileImage", o == null ? "" : str(o, "image"), "unreadMessageCount", unread));
                }
                return ok(out);
            }
            default:
                return new Reply(404, envelope("ERROR", "Unknown call " + call, null));
        }
    }

    // ---- launcher ----

    private Reply initialise(String device) {
        JsonObject devices = st.getAsJsonObject("devices");
        if (!devices.has(device))
            devices.addProperty(device, StubServer.sha512Hex(device + Math.random() + System.nanoTime()).substring(0, 40));
        JsonObject r = copy(st.getAsJsonObject("s3"));
        r.addProperty("id", 1);
        r.addProperty("publicKey", devices.get(device).getAsString());
        r.addProperty("APP_URL", server.baseUrl());
        r.addProperty("S3_URL", server.filesUrl());
        r.add("images", st.get("images"));
        return ok(r);
    }

    private Reply getAll(long ts) {
        long now = now();
        JsonArray planned = new JsonArray(), ongoing = new JsonArray(), ended = new JsonArray();
        for (JsonObject ev : all("events", e -> true)) {
            long start = num(ev, "eventStart"), end = num(ev, "eventEnd");
            // an event also counts as changed when it moved between planned/ongoing/ended since ts
            long changedAt = Math.max(num(ev, "updatedAt"), Math.max(start <= now ? start : 0, end <= now ? end : 0));
            if (ts > 0 && changedAt < ts) continue;
            JsonObject out = copy(ev, "modules", "groups", "bottomMenus", "defaultSessionPage", "aboutUs", "deletedModules");
            (start > now ? planned : end < now ? ended : ongoing).add(out);
        }
        return ok(obj("planned", planned, "ongoing", ongoing, "ended", ended, "deleted", deleted("events", 0, 0, ts, 0),
                "settings", st.get("settings")));
    }

    private Reply details(long sid, long ts) {
        JsonObject ev = event(sid);
        if (ev == null) return fail("Unknown event");
        JsonObject out = copy(ev, "aboutUs");
        for (JsonElement m : out.getAsJsonArray("modules")) {
            JsonObject mo = m.getAsJsonObject();
            if (!mo.has("itemCount")) mo.addProperty("itemCount", itemCount(sid, num(mo, "id"), str(mo, "moduleType")));
        }
        out.add("deletedModules", deleted("modules", sid, 0, ts, 0));
        JsonArray forced = new JsonArray();
        for (JsonObject t : all("tickets", t -> num(t, "sessionId") == sid && "yes".equalsIgnoreCase(str(t, "forced")))) forced.add(copy(t));
        out.add("forcedTickets", forced);
        return ok(out);
    }

    private long itemCount(long sid, long mid, String type) {
        if (type.equals("MODULE_PARTICIPANT")) return all("users", u -> num(u, "sessionId") == sid).size();
        long n = 0;
        for (String c : LIST_COLLECTIONS) n += all(c, x -> num(x, "sessionId") == sid && num(x, "moduleId") == mid).size();
        return n;
    }

    private Reply login(JsonObject in, String device) {
        long sid = num(in, "sessionId");
        JsonObject ev = event(sid);
        if (ev == null) return fail("Unknown event");
        String name = str(in, "userName");
        JsonObject u = first("users", x -> num(x, "sessionId") == sid && !name.isEmpty()
                && (name.equalsIgnoreCase(str(x, "userName")) || name.equalsIgnoreCase(str(x, "email"))));
        if (u == null) return fail("No user with this name or e-mail is registered for " + str(ev, "title"));
        if ("yes".equalsIgnoreCase(str(ev, "loginWithPassword"))) {
            String pw = str(in, "password");
            boolean same = "same".equalsIgnoreCase(str(ev, "loginScheme"));
            if (pw.isEmpty() || !(pw.equals(str(u, "password")) || same && pw.equals(str(ev, "sessionPassword"))))
                return fail("Wrong password");
        }
        return signedIn(u, sid, device, "login");
    }

    private Reply create(JsonObject in, String device) {
        long sid = num(in, "sessionId");
        JsonObject ev = event(sid);
        if (ev == null) return fail("Unknown event");
        String email = str(in, "email"), name = str(in, "userName");
        if (!email.contains("@")) return fail("Please enter a valid e-mail address");
        JsonObject u = first("users", x -> num(x, "sessionId") == sid && email.equalsIgnoreCase(str(x, "email")));
        if (name.isEmpty()) return u == null ? fail("No profile with this e-mail exists for " + str(ev, "title")) : signedIn(u, sid, device, "login");
        if (u != null) return fail("A profile with this e-mail already exists");
        long id = 0;
        for (JsonObject x : all("users", x -> true)) id = Math.max(id, num(x, "id"));
        u = obj("id", id + 1, "sessionId", sid, "userName", name, "email", email, "password", "", "foreName", str(in, "foreName"),
                "surName", str(in, "surName"), "userRole", "participant", "userTitle", "", "company", "", "phone", "", "linkedIn", "",
                "description", "", "image", "", "groups", new JsonArray(), "updatedAt", now());
        add("users", u);
        return signedIn(u, sid, device, "create");
    }

    private Reply signedIn(JsonObject u, long sid, String device, String action) {
        st.getAsJsonObject("signedIn").addProperty(device + "|" + sid, num(u, "id"));
        add("logins", obj("sessionId", sid, "userId", num(u, "id"), "action", action, "at", now()));
        return ok(obj("id", num(u, "id"), "sessionId", sid, "userName", str(u, "userName"), "email", str(u, "email"),
                "foreName", str(u, "foreName"), "surName", str(u, "surName"), "userRole", str(u, "userRole")));
    }

    private Reply forgotPassword(JsonObject in) {
        long sid = num(in, "sessionId");
        JsonObject u = first("users", x -> num(x, "sessionId") == sid && !str(in, "email").isEmpty() && str(in, "email").equalsIgnoreCase(str(x, "email")));
        if (u == null) return fail("This e-mail address is not registered for this event");
        mail("forgotPassword", str(u, "email"), "Your password for " + str(event(sid), "title"),
                "User name: " + str(u, "userName") + "\nPassword: " + str(u, "password"));
        return ok(null, "Your password has been sent to " + str(u, "email"));
    }

    private Reply supportEmail(JsonObject in) {
        JsonObject ev = event(num(in, "sessionId"));
        if (ev == null || str(ev, "supportEmails").isEmpty()) return new Reply(400, envelope("ERROR", "This event has no support address", null));
        if (!str(in, "email").contains("@")) return new Reply(400, envelope("ERROR", "Please enter a valid e-mail address", null));
        mail("supportEmail", str(ev, "supportEmails"), "Support request from " + str(in, "name") + " <" + str(in, "email") + ">", str(in, "supportText"));
        return ok(null, "Your message has been sent");
    }

    // ---- modules ----

    private Reply programs(long sid, long mid, long ts) {
        JsonArray items = new JsonArray();
        TreeSet<String> dates = new TreeSet<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject p : all("programs", p -> num(p, "sessionId") == sid && num(p, "moduleId") == mid)) {
            dates.add(day.format(new Date(num(p, "startDate") * 1000L)));
            if (!changed(p, ts)) continue;
            JsonObject out = copy(p, "details");
            for (JsonElement c : out.has("childItems") ? out.getAsJsonArray("childItems") : new JsonArray()) c.getAsJsonObject().remove("details");
            items.add(out);
        }
        JsonArray d = new JsonArray();
        dates.forEach(d::add);
        return ok(obj("items", items, "dates", d, "deleted", deleted("programs", sid, mid, ts, 0)));
    }

    private Reply programDetails(long sid, long mid, long itemId, long uid) {
        JsonObject p = null;
        for (JsonObject top : all("programs", x -> num(x, "sessionId") == sid && num(x, "moduleId") == mid)) {
            if (num(top, "id") == itemId) p = top;
            for (JsonElement c : top.has("childItems") ? top.getAsJsonArray("childItems") : new JsonArray())
                if (num(c.getAsJsonObject(), "id") == itemId) p = c.getAsJsonObject();
        }
        if (p == null) return fail("Unknown program item");
        JsonObject out = copy(p, "details", "childItems");
        if (p.has("details")) for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("details").entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        out.addProperty("showAsUpdate", str(p, "showAsUpdate"));
        for (String k : new String[]{"docs", "speakers", "docsDeleted", "speakersDeleted", "groupsDeleted"}) if (!out.has(k)) out.add(k, new JsonArray());
        JsonObject note = first("notes", n -> num(n, "sessionId") == sid && num(n, "appUserId") == uid && uid != 0
                && num(n, "linkedModuleId") == mid && num(n, "linkedModuleItemId") == itemId);
        if (note != null) {
            out.addProperty("noteId", num(note, "id"));
            out.addProperty("noteText", str(note, "notes"));
            out.addProperty("noteModuleId", num(note, "moduleId"));
            out.addProperty("noteLastUpdatedTime", num(note, "updatedAt"));
        }
        return ok(out);
    }

    private Reply participants(JsonObject in, long sid, long ts, String device) {
        JsonElement me = st.getAsJsonObject("signedIn").get(device + "|" + sid);
        long meId = me == null ? 0 : me.getAsLong();
        TreeSet<String> allRoles = new TreeSet<>();
        List<String> wanted = new ArrayList<>();
        for (String r : str(in, "roles").split(",")) if (!r.trim().isEmpty()) wanted.add(r.trim());
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject u : all("users", u -> num(u, "sessionId") == sid)) {
            allRoles.add(str(u, "userRole"));
            if ((wanted.isEmpty() || wanted.contains(str(u, "userRole"))) && changed(u, ts)) matching.add(u);
        }
        long offset = num(in, "offset"), limit = num(in, "limit") > 0 ? num(in, "limit") : Long.MAX_VALUE;
        JsonArray out = new JsonArray();
        for (int i = (int) offset; i < matching.size() && i < offset + limit; i++) {
            JsonObject u = matching.get(i);
            String id = String.valueOf(num(u, "id"));
            JsonObject p = copy(u, "password", "userName", "notifications");
            for (String k : PROFILE_FIELDS) if (!p.has(k)) p.addProperty(k, "");
            p.addProperty("isFavourite", first("favourites", f -> num(f, "sessionId") == sid && num(f, "userId") == meId
                    && String.valueOf(num(f, "favouriteUser")).equals(id)) != null);
            p.addProperty("favouriteCount", String.valueOf(all("favourites", f -> num(f, "sessionId") == sid && String.valueOf(num(f, "favouriteUser")).equals(id)).size()));
            List<JsonObject> visits = all("profileVisits", v -> num(v, "sessionId") == sid && String.valueOf(num(v, "profileId")).equals(id));
            p.addProperty("visitCount", String.valueOf(visits.size()));
            p.addProperty("lastVisitedTime", String.valueOf(visits.isEmpty() ? 0 : num(visits.get(visits.size() - 1), "at")));
            out.add(p);
        }
        return ok(obj("participants", out, "deleted", deleted("users", sid, 0, ts, 0), "total", matching.size(), "roles", String.join(",", allRoles)));
    }

    private Reply favourite(JsonObject in, long sid, long uid) {
        long target = num(in, "favouriteUser");
        if (user(sid, uid) == null || user(sid, target) == null) return fail("Unknown user");
        JsonObject f = first("favourites", x -> num(x, "sessionId") == sid && num(x, "userId") == uid && num(x, "favouriteUser") == target);
        if ("1".equals(str(in, "favourite")) && f == null) add("favourites", obj("sessionId", sid, "userId", uid, "favouriteUser", target));
        if ("0".equals(str(in, "favourite")) && f != null) st.getAsJsonArray("favourites").remove(f);
        user(sid, target).addProperty("updatedAt", now());
        return ok(null);
    }

    private Reply videos(long sid, long mid, long ts, long uid) {
        JsonArray items = moduleItems("videos", sid, mid, ts);
        for (JsonElement e : items) {
            JsonObject v = e.getAsJsonObject();
            boolean like = false, play = false;
            for (JsonObject a : all("videoActions", a -> uid != 0 && num(a, "userId") == uid && num(a, "videoItemId") == num(v, "id"))) {
                if (str(a, "videoAction").equals("play")) play = true;
                if (str(a, "videoAction").equals("like")) like = true;
                if (str(a, "videoAction").equals("dislike")) like = false;
            }
            v.addProperty("like", like);
            v.addProperty("play", play);
            if (!v.has("dislike")) v.addProperty("dislike", false);
        }
        return list(items, deleted("videos", sid, mid, ts, 0), null);
    }

    /** play counts a play; like likes once; "dislike" is what the app sends to take a like back. */
    private Reply videoAction(JsonObject in, long sid, long mid, long uid) {
        JsonObject v = first("videos", x -> num(x, "sessionId") == sid && num(x, "moduleId") == mid && num(x, "id") == num(in, "videoItemId"));
        String action = str(in, "videoAction");
        if (v == null) return fail("Unknown video");
        boolean liked = false;
        for (JsonObject a : all("videoActions", a -> uid != 0 && num(a, "userId") == uid && num(a, "videoItemId") == num(v, "id")))
            liked = str(a, "videoAction").equals("like") || liked && !str(a, "videoAction").equals("dislike");
        if (action.equals("play")) v.addProperty("playsCount", num(v, "playsCount") + 1);
        else if (action.equals("like") && !liked) v.addProperty("likesCount", num(v, "likesCount") + 1);
        else if (action.equals("dislike") && liked) v.addProperty("likesCount", num(v, "likesCount") - 1);
        else if (!action.equals("like") && !action.equals("dislike")) return fail("Unknown video action " + action);
        v.addProperty("updatedAt", now());
        JsonObject rec = copy(in);
        rec.addProperty("at", now());
        add("videoActions", rec);
        return ok(null, action + " registered");
    }

    private Reply saveNote(JsonObject in, long sid, long mid, long uid) {
        if (user(sid, uid) == null) return fail("Please sign in to write notes");
        long noteId = num(in, "noteId");
        JsonObject n = noteId == 0 ? null : first("notes", x -> num(x, "id") == noteId && num(x, "appUserId") == uid);
        if (noteId != 0 && n == null) return fail("Unknown note");
        if (n == null) {
            long id = 0;
            for (JsonObject x : all("notes", x -> true)) id = Math.max(id, num(x, "id"));
            long lm = num(in, "linkedModuleId"), li = num(in, "linkedModuleItemId");
            JsonObject linkedModule = module(sid, lm), item = first("programs", p -> num(p, "id") == li && num(p, "moduleId") == lm);
            n = obj("id", id + 1, "notesId", id + 1, "appUserId", uid, "accountId", 0, "sessionId", sid, "moduleId", mid,
                    "linkedModuleId", lm, "linkedModuleItemId", li, "linkedModuleItemText", item == null ? "" : str(item, "title"),
                    "linkedModuleIcon", linkedModule == null ? "" : str(linkedModule, "moduleImage"), "status", "active", "createdAt", now());
            add("notes", n);
        }
        n.addProperty("typeOfNote", str(in, "typeOfNote"));
        n.addProperty("notes", str(in, "text"));
        n.addProperty("updatedAt", now());
        return ok(copy(n));
    }

    private Reply settings(long sid, long uid, String deviceId) {
        JsonObject ev = event(sid), u = uid == 0 ? null : user(sid, uid);
        if (ev == null) return fail("Unknown event");
        if (uid != 0 && u == null) return fail("Unknown user");
        JsonObject profile = null;
        JsonArray groups = new JsonArray();
        if (u != null) {
            profile = new JsonObject();
            for (String k : PROFILE_FIELDS) profile.addProperty(k, str(u, k));
            profile.addProperty("userRole", str(u, "userRole"));
            profile.addProperty("userImage", str(u, "image"));
            profile.addProperty("currentPassword", str(u, "password"));
            for (JsonElement g : ev.getAsJsonArray("groups"))
                if (u.has("groups") && u.getAsJsonArray("groups").contains(g.getAsJsonObject().get("id"))) groups.add(g);
        }
        return ok(obj("eventId", sid, "aboutUs", str(ev, "aboutUs"), "profileDetails", profile, "notifications", notifications(u, deviceId), "groups", groups));
    }

    private JsonObject notifications(JsonObject u, String deviceId) {
        JsonObject holder = u != null ? u : st.getAsJsonObject("deviceNotifications");
        String key = u != null ? "notifications" : deviceId;
        if (!holder.has(key)) holder.add(key, obj("votesUp", 1, "eventUpdates", 1, "groupInvitation", 1, "messageUpdates", 1));
        return holder.getAsJsonObject(key);
    }

    private Reply settingsUpdate(Map<String, Object> form) {
        long sid = num(String.valueOf(form.getOrDefault("sessionId", ""))), uid = num(String.valueOf(form.getOrDefault("userId", "")));
        JsonObject u = uid == 0 ? null : user(sid, uid);
        if (event(sid) == null || uid != 0 && u == null) return fail("Unknown event or user");
        if (form.containsKey("passwords[password]")) {
            String pw = (String) form.get("passwords[password]");
            if (u == null) return fail("Please sign in to change the password");
            if (!pw.equals(form.get("passwords[confirmPassword]"))) return fail("The passwords do not match");
            if (pw.length() < 4) return fail("The password must have at least 4 characters");
            u.addProperty("password", pw);
        }
        if (u != null) {
            for (String k : PROFILE_FIELDS) if (form.containsKey("profileDetails[" + k + "]")) u.addProperty(k, (String) form.get("profileDetails[" + k + "]"));
            if ("yes".equals(form.get("profileDetails[clearProfileImage]"))) u.addProperty("image", "");
            if (form.get("profileImage") instanceof Object[]) {
                Object[] file = (Object[]) form.get("profileImage");
                String name = "user_" + uid + "_" + now() + "_" + file[0];
                server.uploaded.put(name, (byte[]) file[1]);
                u.addProperty("image", name);
                add("uploads", obj("sessionId", sid, "userId", uid, "fileName", name, "size", ((byte[]) file[1]).length));
            }
            u.addProperty("updatedAt", now());
        }
        JsonObject n = notifications(u, String.valueOf(form.getOrDefault("deviceId", "")));
        for (String k : new String[]{"votesUp", "eventUpdates", "groupInvitation", "messageUpdates"})
            if (form.containsKey("notifications[" + k + "]")) n.addProperty(k, num((String) form.get("notifications[" + k + "]")));
        return ok(new JsonArray(), form.containsKey("passwords[password]") ? "Your password has been changed" : "Your settings have been saved");
    }

    // ---- chat ----

    /** Get-or-create the chat channel of two users in a session's messages module. */
    private JsonObject channel(long sid, long mid, long from, long to) {
        if (user(sid, from) == null || user(sid, to) == null) return null;
        JsonObject c = first("chatChannels", x -> num(x, "sessionId") == sid && num(x, "moduleId") == mid
                && (num(x, "fromUserId") == from && num(x, "toUserId") == to || num(x, "fromUserId") == to && num(x, "toUserId") == from));
        if (c != null) return c;
        long id = st.getAsJsonArray("chatChannels").size() + 1;
        c = obj("id", id, "channelName", "private-6_" + sid + "_" + mid + "_chat_" + id, "eventName", "PERSONAL-CHAT-MESSAGE",
                "sessionId", sid, "moduleId", mid, "fromUserId", from, "toUserId", to, "subscribed", new JsonArray());
        add("chatChannels", c);
        server.trigger("6_" + sid, "SESSION-PERSONAL-CHAT", obj("channelId", id, "channelName", str(c, "channelName"),
                "eventName", str(c, "eventName"), "toUserId", to, "fromUserId", from, "sessionId", sid, "moduleId", mid).toString());
        return c;
    }

    JsonObject channelByName(String name) {
        return name == null ? null : first("chatChannels", c -> str(c, "channelName").equals(name));
    }

    private Reply sendMessage(JsonObject in, long sid, long mid, long from) {
        long to = num(in, "toUserId");
        JsonObject c = first("chatChannels", x -> num(x, "id") == num(in, "channelId"));
        if (c == null) c = channel(sid, mid, from, to);
        if (c == null || from == 0) return fail("Unknown user");
        if (str(in, "message").isEmpty()) return fail("Empty message");
        JsonObject sender = user(sid, from);
        JsonObject m = obj("id", st.getAsJsonArray("messages").size() + 1, "channelId", num(c, "id"), "fromUserId", from, "toUserId", to,
                "message", str(in, "message"), "messageSentTime", now(), "senderDelete", 0, "receiverDelete", 0,
                "senderName", fullName(sender), "senderProfileImage", str(sender, "image"), "moduleId", num(c, "moduleId"), "sessionId", sid);
        add("messages", m);
        server.trigger(str(c, "channelName"), "PERSONAL-CHAT-MESSAGE", chat(m).toString());
        return ok(obj("id", num(m, "id"), "messageSentTime", num(m, "messageSentTime")));
    }

    private static JsonObject chat(JsonObject m) { return copy(m, "read"); }

    private static String fullName(JsonObject u) { return u == null ? "" : (str(u, "foreName") + " " + str(u, "surName")).trim(); }

    // ---- operator calls: POST /admin/put {collection, item[, sessionId]}, /admin/delete {collection, id[, sessionId]};
    // collection is a state list (programs, users, ...) or "modules" (of event sessionId). ----

    JsonObject admin(String what, JsonObject in) {
        String coll = str(in, "collection");
        boolean modules = coll.equals("modules");
        JsonObject item = in.has("item") ? in.getAsJsonObject("item") : new JsonObject();
        long sid = in.has("sessionId") ? num(in, "sessionId") : num(item, "sessionId");
        long id = what.equals("put") ? num(item, "id") : num(in, "id");
        JsonArray arr = modules ? event(sid).getAsJsonArray("modules") : st.getAsJsonArray(coll);
        JsonObject old = null;
        for (JsonElement e : arr) if (num(e.getAsJsonObject(), "id") == id && (!coll.equals("users") || num(e.getAsJsonObject(), "sessionId") == sid)) old = e.getAsJsonObject();
        if (old != null) arr.remove(old);
        if (sid == 0 && old != null && !modules) sid = num(old, "sessionId");
        long mid = modules ? id : num(old != null ? old : item, "moduleId");
        if (what.equals("delete")) {
            add("deleted", obj("collection", coll, "id", id, "sessionId", coll.equals("events") ? 0 : sid, "moduleId", mid, "at", now()));
            return obj("deleted", old != null);
        }
        // a re-put item is no longer deleted: drop its deletion records, or a first sync would remove it again
        JsonArray del = st.getAsJsonArray("deleted");
        for (int i = del.size() - 1; i >= 0; i--) {
            JsonObject d = del.get(i).getAsJsonObject();
            if (str(d, "collection").equals(coll) && num(d, "id") == id && num(d, "sessionId") == (coll.equals("events") ? 0 : sid)) del.remove(i);
        }
        item.addProperty("updatedAt", now());
        if (coll.equals("information")) item.addProperty("lastUpdatedDate", now());
        arr.add(item);
        if (modules) server.trigger("6_" + sid, "SESSION-DASHBOARD-STRUCTURE", item.toString());
        else if (mid != 0) server.trigger("6_" + sid, "SESSION-DASHBOARD-BADGE", obj("sessionId", "" + sid, "moduleId", "" + mid,
                "itemId", "" + id, "count", "1", "action", old == null ? "add" : "update").toString());   // PusherActivity.setBadges reads strings
        return obj("stored", item);
    }

    // ---- helpers ----

    private JsonArray moduleItems(String coll, long sid, long mid, long ts) {
        JsonArray out = new JsonArray();
        for (JsonObject x : all(coll, x -> num(x, "sessionId") == sid && num(x, "moduleId") == mid)) if (changed(x, ts)) out.add(copy(x));
        return out;
    }

    /** An item changed at or after ts when it or one of its children (childItems, files) was updated then. */
    private static boolean changed(JsonObject x, long ts) { return ts <= 0 || changedAt(x) >= ts; }

    private static long changedAt(JsonObject x) {
        long t = Math.max(num(x, "updatedAt"), num(x, "lastUpdatedDate"));
        for (String k : new String[]{"childItems", "files"})
            if (x.has(k) && x.get(k).isJsonArray()) for (JsonElement c : x.getAsJsonArray(k)) t = Math.max(t, changedAt(c.getAsJsonObject()));
        return t;
    }

    private JsonArray deleted(String coll, long sid, long mid, long ts, long uid) {
        JsonArray out = new JsonArray();
        for (JsonObject d : all("deleted", d -> str(d, "collection").equals(coll) && (sid == 0 || num(d, "sessionId") == sid)
                && (mid == 0 || num(d, "moduleId") == mid) && (uid == 0 || num(d, "userId") == uid) && num(d, "at") >= ts))
            out.add(num(d, "id"));
        return out;
    }

    private JsonObject event(long id) { return first("events", e -> num(e, "id") == id); }

    private JsonObject user(long sid, long id) { return first("users", u -> num(u, "sessionId") == sid && num(u, "id") == id); }

    private JsonObject module(long sid, long mid) {
        JsonObject ev = event(sid);
        if (ev == null) return null;
        for (JsonElement m : ev.getAsJsonArray("modules")) if (num(m.getAsJsonObject(), "id") == mid) return m.getAsJsonObject();
        return null;
    }

    private List<JsonObject> all(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        if (st.has(coll)) for (JsonElement e : st.getAsJsonArray(coll)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject first(String coll, Predicate<JsonObject> p) {
        List<JsonObject> l = all(coll, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private void add(String coll, JsonObject o) { st.getAsJsonArray(coll).add(o); }

    /**
     * Sends no e-mail: it only appends the message (kind, recipient, subject, body, time) to the
     * "mails" list in the state. The callers still answer with "has been sent" messages, but
     * nothing leaves the server.
     */
    private void mail(String kind, String to, String subject, String body) {
        add("mails", obj("kind", kind, "to", to, "subject", subject, "body", body, "at", now()));
    }

    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o == null ? new JsonObject() : o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    }

    static long num(JsonObject o, String k) { return num(str(o, k)); }

    static long num(String s) {
        try { return s.isEmpty() ? 0 : (long) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    private static long now() { return StubServer.now(); }

    private static JsonObject envelope(String status, String message, JsonElement result) {
        JsonArray errors = new JsonArray();
        if (!status.equals("SUCCESS")) errors.add(message);
        JsonObject r = obj("response", obj("status", status, "message", message, "timestamp", now(), "errors", errors));
        r.add("result", result);
        return r;
    }

    private static Reply ok(JsonElement result) { return ok(result, ""); }

    private static Reply ok(JsonElement result, String message) { return new Reply(200, envelope("SUCCESS", message, result)); }

    private static Reply fail(String message) { return new Reply(200, envelope("ERROR", message, null)); }

    private static Reply list(JsonArray items, JsonArray deleted, String sortOrder) {
        JsonObject r = envelope("SUCCESS", "", obj("items", items, "deleted", deleted, "sortOrder", sortOrder));
        r.addProperty("moreIntInfo", 0);
        return new Reply(200, r);
    }

    /** multipart/form-data: text parts as String, the file part as {fileName, bytes}. */
    private static Map<String, Object> multipart(HttpExchange ex, byte[] body) {
        Map<String, Object> form = new HashMap<>();
        String type = StubServer.header(ex, "Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return form;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);   // 1:1 bytes, so binary parts survive
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            form.put(name.group(1), file.find() ? new Object[]{file.group(1), bytes} : new String(bytes, StandardCharsets.UTF_8));
        }
        return form;
    }
}
