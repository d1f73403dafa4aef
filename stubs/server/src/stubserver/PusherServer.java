/*
 * Stand-in for Pusher Channels: the WebSocket protocol as com.pusher:pusher-java-client 1.8.x speaks it
 * (ws://host:port/app/<key>?protocol=..&client=java-client&version=..). connection_established with a
 * socket_id, pusher:subscribe / pusher:unsubscribe, pusher:ping -> pusher:pong, private channels signed
 * by pusher/authenticateChat (auth = key:hex(HMAC-SHA256(secret, socket_id:channel))), client-* events
 * relayed to the channel's other subscribers, and send() for StubServer.trigger.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each open connection's socket id and each channel's subscriber set, and drops a connection
 * from both when it closes; a subscribe to a private- or presence- channel is accepted only if its
 * auth equals sign() for that connection, and send() passes an event to a channel's open
 * subscribers other than the sender.
 */
final class PusherServer extends WebSocketServer {
    private final StubServer server;
    private final AtomicLong nextSocket = new AtomicLong(1);
    private final Map<WebSocket, String> socketIds = new ConcurrentHashMap<>();
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();

    PusherServer(StubServer server, InetSocketAddress address) {
        super(address);
        this.server = server;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        if (!path.startsWith("/app/" + server.pusherKey())) {
            error(conn, 4001, "App key not in this stand-in");
            conn.close(4001, "unknown app key");
            return;
        }
        String socketId = nextSocket.getAndIncrement() + "." + (100000 + (long) (Math.random() * 899999));
        socketIds.put(conn, socketId);
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", socketId);
        data.addProperty("activity_timeout", 120);
        emit(conn, "pusher:connection_established", null, data.toString());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
        String event = msg.has("event") ? msg.get("event").getAsString() : "";
        JsonElement d = msg.get("data");
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject()
                : d != null && d.isJsonPrimitive() && d.getAsString().startsWith("{") ? JsonParser.parseString(d.getAsString()).getAsJsonObject()
                : new JsonObject();
        switch (event) {
            case "pusher:ping":
                emit(conn, "pusher:pong", null, "{}");
                break;
            case "pusher:subscribe": {
                String channel = data.get("channel").getAsString();
                if (channel.startsWith("private-") || channel.startsWith("presence-")) {
                    // Presence channels are checked against the same socket_id:channel signature
                    // as private ones, and any channel_data is ignored, unlike Pusher, which signs
                    // socket_id:channel:channel_data for presence channels.
                    String expected = sign(socketIds.get(conn), channel);
                    if (!data.has("auth") || !data.get("auth").getAsString().equals(expected)) {
                        error(conn, 4009, "Invalid signature for " + channel);
                        break;
                    }
                }
                channels.computeIfAbsent(channel, k -> ConcurrentHashMap.newKeySet()).add(conn);
                emit(conn, "pusher_internal:subscription_succeeded", channel, "{}");
                break;
            }
            case "pusher:unsubscribe": {
                Set<WebSocket> subs = channels.get(data.get("channel").getAsString());
                if (subs != null) subs.remove(conn);
                break;
            }
            default:
                if (event.startsWith("client-")) {
                    String channel = msg.has("channel") ? msg.get("channel").getAsString() : "";
                    Set<WebSocket> subs = channels.get(channel);
                    // Client events on presence- channels are rejected here, unlike Pusher, which
                    // accepts them on private and presence channels; Pusher's per-connection rate
                    // limit on client events is not applied either.
                    if (!channel.startsWith("private-") || subs == null || !subs.contains(conn)) {
                        error(conn, 4301, "Client event rejected: not subscribed to a private channel");
                        break;
                    }
                    send(channel, event, d == null ? "{}" : d.isJsonPrimitive() ? d.getAsString() : d.toString(), conn);
                }
        }
    }

    /** Delivers an event to every subscriber of channel except `except`; data travels as a JSON string. */
    void send(String channel, String event, String jsonData, WebSocket except) {
        Set<WebSocket> subs = channels.get(channel);
        if (subs == null) return;
        for (WebSocket c : subs) if (c != except && c.isOpen()) emit(c, event, channel, jsonData);
    }

    /** The auth string pusher/authenticateChat hands out for (socket, channel); null without a socket id. */
    String sign(String socketId, String channel) {
        if (socketId == null || channel == null) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(server.pusherSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder(server.pusherKey()).append(':');
            for (byte b : mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void emit(WebSocket conn, String event, String channel, String data) {
        JsonObject out = new JsonObject();
        out.addProperty("event", event);
        if (channel != null) out.addProperty("channel", channel);
        out.addProperty("data", data);
        conn.send(out.toString());
    }

    private static void error(WebSocket conn, int code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.addProperty("event", "pusher:error");
        out.add("data", data);
        conn.send(out.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        socketIds.remove(conn);
        for (Set<WebSocket> subs : channels.values()) subs.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) ex.printStackTrace();
    }
}
