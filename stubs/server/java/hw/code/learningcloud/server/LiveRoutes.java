/*
 * When register runs, every seeded live gets its start, end, lead-in and overrun times written as
 * minute-precision strings counted from the current minute, so register must run before any live
 * is read. state later compares those times with the clock. The handlers share the server's lives,
 * liveEnrollments and liveAccessLogs tables. An enrolment is added at most once per user and live,
 * while each access-log call appends a new row; count counts distinct users. The relay is kept in
 * a static map keyed by server: startChat must run before chatAddress, which GetDefaultLive calls,
 * or the lookup finds no relay, and stopChat removes it. The list sort compares the formatted
 * times as strings, which puts them in time order.
 */
package hw.code.learningcloud.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in paths for lives: list, detail, enrol, access log; and the chat relay, a socket.io
 * server whose rooms are lives: "login" joins the live's room and tells it who is online,
 * "message" goes to everyone in the room (the sender too), a disconnect sends "logout".
 * A live's times are seeded in minutes from the server's start (StartMinutes, Minutes); its
 * state comes from them at each request: 1 before the lead-in, 2 until the overrun ends, then 4
 * with a recording or 3 without.
 */
public class LiveRoutes {
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final Map<StandInServer, SocketIOServer> chats = new ConcurrentHashMap<>();

    static void register(final StandInServer s) {
        long now = System.currentTimeMillis() / 60000 * 60000;
        for (JsonElement e : s.table("lives")) {
            JsonObject live = e.getAsJsonObject();
            long start = now + live.get("StartMinutes").getAsLong() * 60000;
            long end = start + live.get("Minutes").getAsLong() * 60000;
            live.addProperty("StartTime", format(start));
            live.addProperty("EndTime", format(end));
            live.addProperty("StartTime_Lead", format(start - live.get("LeadTime").getAsLong() * 60000));
            live.addProperty("EndTime_Delay", format(end + live.get("DelayTime").getAsLong() * 60000));
            live.addProperty("FromTo", format(start) + "~" + format(end));
        }
        // searchType 1: lives not yet over, soonest first; 3: past lives, latest first.
        s.route("/LiveService/GetLiveList_NoLogin", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) throws ParseException {
                final boolean future = req.param("searchType").equals("1");
                JsonObject carrier = s.find("carriers", "Identity", req.param("carrier"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("lives")) {
                    JsonObject live = e.getAsJsonObject();
                    if (carrier != null && live.get("CarrierId").getAsString().equals(carrier.get("Id").getAsString())
                            && (state(live) <= 2) == future) {
                        rows.add(live);
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        int c = a.get("StartTime").getAsString().compareTo(b.get("StartTime").getAsString());
                        return future ? c : -c;
                    }
                });
                int size = req.intParam("pageSize", 5);
                int index = req.intParam("pageIndex", 1);
                JsonArray page = new JsonArray();
                for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
                    JsonObject live = rows.get(i);
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"Id", "InfoName", "LecturerName", "CoverImage", "FromTo"}) {
                        item.add(key, live.get(key));
                    }
                    item.add("From", live.get("StartTime"));
                    item.add("To", live.get("EndTime"));
                    item.addProperty("LiveState", state(live));
                    item.addProperty("Total", count(s, "liveEnrollments", live));
                    item.addProperty("UserCount", count(s, "liveAccessLogs", live));
                    page.add(item);
                }
                JsonObject data = new JsonObject();
                data.add(future ? "future" : "record", page);
                return data;
            }
        });
        s.route("/Live/GetDefaultLive", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) throws ParseException {
                JsonObject user = s.user(req);
                JsonObject live = live(s, req.param("id")).deepCopy();
                live.addProperty("LiveState", state(live));
                live.addProperty("IsEnrolled", enrollment(s, user, live) != null);
                JsonObject data = new JsonObject();
                data.add("live", live);
                data.addProperty("livestateshow", state(live));
                data.addProperty("uid", user.get("Id").getAsString());
                data.addProperty("uname", user.get("NickName").getAsString());
                data.addProperty("countDown", Math.max(0, (parse(live.get("StartTime")) - System.currentTimeMillis()) / 1000));
                data.addProperty("chatservice", chatAddress(s));
                return data;
            }
        });
        // IsEnroll "true" enrols the user in a live not yet over, "false" withdraws.
        s.route("/Live/LiveEnroll", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) throws ParseException {
                JsonObject user = s.user(req);
                JsonObject live = live(s, req.param("LiveId"));
                JsonObject row = enrollment(s, user, live);
                if (req.param("IsEnroll").equals("true")) {
                    if (state(live) > 2) {
                        throw new StandInServer.Fail(100001, "This live is over.");
                    }
                    if (row == null) {
                        row = new JsonObject();
                        row.add("LiveId", live.get("Id"));
                        row.add("UserId", user.get("Id"));
                        s.table("liveEnrollments").add(row);
                    }
                } else if (row != null) {
                    s.table("liveEnrollments").remove(row);
                }
                return null;
            }
        });
        s.route("/Live/LiveAccessLog", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject live = live(s, req.param("LiveId"));
                JsonObject row = new JsonObject();
                row.add("LiveId", live.get("Id"));
                row.add("UserId", user.get("Id"));
                row.addProperty("Time", format(System.currentTimeMillis()));
                s.table("liveAccessLogs").add(row);
                return null;
            }
        });
    }

    private static JsonObject live(StandInServer s, String id) {
        JsonObject live = s.find("lives", "Id", id);
        if (live == null) {
            throw new StandInServer.Fail(100002, "No such live.");
        }
        return live;
    }

    private static JsonObject enrollment(StandInServer s, JsonObject user, JsonObject live) {
        for (JsonElement e : s.table("liveEnrollments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("LiveId").equals(live.get("Id")) && o.get("UserId").equals(user.get("Id"))) {
                return o;
            }
        }
        return null;
    }

    private static int count(StandInServer s, String table, JsonObject live) {
        List<JsonElement> users = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("LiveId").equals(live.get("Id")) && !users.contains(o.get("UserId"))) {
                users.add(o.get("UserId"));
            }
        }
        return users.size();
    }

    static int state(JsonObject live) throws ParseException {
        long now = System.currentTimeMillis();
        if (now < parse(live.get("StartTime_Lead"))) {
            return 1;
        }
        if (now < parse(live.get("EndTime_Delay"))) {
            return 2;
        }
        return live.get("LiveVideoTapeAddress").getAsString().isEmpty() ? 3 : 4;
    }

    private static String format(long time) {
        return new SimpleDateFormat(MINUTE).format(time);
    }

    private static long parse(JsonElement time) throws ParseException {
        return new SimpleDateFormat(MINUTE).parse(time.getAsString()).getTime();
    }

    /** The address of a stand-in server's chat relay. */
    public static String chatAddress(StandInServer s) {
        return "http://127.0.0.1:" + chats.get(s).getConfiguration().getPort();
    }

    /** Starts the chat relay of a stand-in server on a free port of 127.0.0.1. */
    static void startChat(StandInServer s) throws IOException {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        ServerSocket probe = new ServerSocket(0);
        config.setPort(probe.getLocalPort());
        probe.close();
        config.setBossThreads(1);
        config.setWorkerThreads(1);
        final SocketIOServer io = new SocketIOServer(config);
        io.addEventListener("login", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ack) {
                String room = String.valueOf(data.get("roomid"));
                client.set("room", room);
                client.set("user", data);
                client.joinRoom(room);
                io.getRoomOperations(room).sendEvent("login", presence(io, room, data, null));
            }
        });
        io.addEventListener("message", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ack) {
                io.getRoomOperations(String.valueOf(data.get("roomid"))).sendEvent("message", data);
            }
        });
        io.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                if (client.has("room")) {
                    String room = client.get("room");
                    io.getRoomOperations(room).sendEvent("logout", presence(io, room, (Map) client.get("user"), client));
                }
            }
        });
        io.start();
        chats.put(s, io);
    }

    /** {CurrentUserName, UserList: {userid: username}} of a room, without the one leaving. */
    private static Map<String, Object> presence(SocketIOServer io, String room, Map user, SocketIOClient leaving) {
        Map<String, Object> online = new LinkedHashMap<>();
        for (SocketIOClient c : io.getRoomOperations(room).getClients()) {
            Map u = c.get("user");
            if (c != leaving && u != null) {
                online.put(String.valueOf(u.get("userid")), u.get("username"));
            }
        }
        Map<String, Object> out = new HashMap<>();
        out.put("CurrentUserName", user.get("username"));
        out.put("UserList", online);
        return out;
    }

    /** Stops the relay in the background: netty takes its time to wind down. */
    static void stopChat(StandInServer s) {
        final SocketIOServer io = chats.remove(s);
        if (io != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    io.stop();
                }
            }).start();
        }
    }
}
