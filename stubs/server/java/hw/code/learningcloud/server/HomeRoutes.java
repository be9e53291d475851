/*
 * Registers read-only JSON handlers on the given server; each one scans a named in-memory table on
 * every request, filters its rows by carrier and request parameters, and passes them to s.page for
 * paging. Ordering goes through sorted, which sorts the given list in place with the highest value
 * first: numbers compare numerically and other values compare as strings, so ISO times come out
 * newest first. has matches case-insensitively against the trimmed word, so an empty keyword
 * matches every row. The history and search handlers find the caller through s.user and s.carrier,
 * and the history list takes its user count from ZoneRoutes.enrolled. Search results are reshaped
 * by result into one common row form, and each row is stamped with the total before paging.
 */
package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in paths for the main screen's lists: news and banner, forum list and categories, learning
 * history, search, and the unread-message count of the My tab.
 */
class HomeRoutes {

    static void register(final StandInServer s) {
        s.route("/NewsService/GetNew_NoLogin", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.get("CarrierId").getAsString().equals(req.param("carrierId")) && has(n, "NewsTitle", req.param("keyWord"))) {
                        rows.add(n);
                    }
                }
                return s.page(sorted(rows, "PublishDate"), req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
            }
        });
        s.route("/PlanService/GetBanner", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("CarrierIdentity").getAsString().equals(req.param("carrierIdentity")) && b.get("isenable").getAsBoolean()
                            && b.get("showpositon").getAsString().equals(req.param("positon"))) {
                        rows.add(b);
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return a.get("dataorder").getAsInt() - b.get("dataorder").getAsInt();
                    }
                });
                return rows;
            }
        });
        s.route("/DiscusssService/Category/GetList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                return s.rows("forumCategories", "CarrierId", req.param("CarrierId"));
            }
        });
        // OrderType 1 lists the most viewed first, 2 the most replied, anything else the newest.
        s.route("/DiscusssService/Post/PostSearchList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("forumPosts")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("CarrierId").getAsString().equals(req.param("CarrierId"))
                            && (req.param("CategoryId").isEmpty() || req.param("CategoryId").equals(p.get("CategoryId").getAsString()))) {
                        rows.add(p);
                    }
                }
                String order = req.param("OrderType");
                rows = sorted(rows, order.equals("1") ? "BrowseCount" : order.equals("2") ? "ReplyCount" : "CreateDatetime");
                JsonObject data = new JsonObject();
                data.addProperty("TotalCount", rows.size());
                data.add("List", s.page(rows, req));
                return data;
            }
        });
        // The user's history in the session's carrier, newest first; StyleType 0 is all styles.
        s.route("/learninghistory/mylearninghistory", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject carrier = s.carrier(req);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("learninghistory")) {
                    JsonObject h = e.getAsJsonObject();
                    JsonObject plan = s.find("plans", "Id", h.get("ObjectId").getAsString());
                    if (h.get("UserId").getAsString().equals(user.get("Id").getAsString())
                            && (req.param("IsAllCarrier").equals("true") || plan.get("CarrierId").getAsString().equals(carrier.get("Id").getAsString()))
                            && (req.intParam("StyleType", 0) == 0 || req.intParam("StyleType", 0) == h.get("Styletypes").getAsInt())) {
                        JsonObject row = h.deepCopy();
                        JsonObject c = s.find("carriers", "Id", plan.get("CarrierId").getAsString());
                        row.addProperty("Name", plan.get("Name").getAsString());
                        row.addProperty("ThumbUrl", plan.get("ThumbUrl").getAsString());
                        row.addProperty("ObjectType", plan.get("Type").getAsInt());
                        row.addProperty("MetaId", plan.get("CategoryId").getAsString());
                        row.addProperty("MetaName", plan.get("MetaName").getAsString());
                        row.addProperty("CarrierIdentity", c.get("Identity").getAsString());
                        row.addProperty("CarrierCn", c.get("Name").getAsString());
                        row.addProperty("CarrierEn", c.get("EnName").getAsString());
                        row.addProperty("UserCount", ZoneRoutes.enrolled(s, plan));
                        rows.add(row);
                    }
                }
                rows = sorted(rows, "LastUpdateDateTime");
                JsonObject data = new JsonObject();
                data.addProperty("total", rows.size());
                data.add("rows", s.page(rows, req));
                return data;
            }
        });
        // Plans and courses (Typestyle 1, 2) of the session's carrier whose name holds the word,
        // then its news (Typestyle 4) whose title holds it.
        s.route("/system/searchList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String carrierId = s.carrier(req).get("Id").getAsString();
                String word = req.param("keyword");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("plans")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("CarrierId").getAsString().equals(carrierId) && has(p, "Name", word)) {
                        rows.add(result(p.get("Type").getAsInt(), p.get("Id"), p.get("Name"), p.get("Description"), p.get("ThumbUrl"), p.get("StartTime")));
                    }
                }
                for (JsonElement e : s.table("news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.get("CarrierId").getAsString().equals(carrierId) && has(n, "NewsTitle", word)) {
                        rows.add(result(4, n.get("NewsId"), n.get("NewsTitle"), n.get("NewsContent"), n.get("NewsImg"), n.get("PublishDate")));
                    }
                }
                for (JsonObject r : rows) {
                    r.addProperty("TotalCount", rows.size());
                }
                return s.page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
            }
        });
        // Data is the number of the user's unread messages (ReadState 1) in the session's carrier.
        s.route("/Message/GetUnReadCount", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                String identity = s.carrier(req).get("Identity").getAsString();
                int n = 0;
                for (JsonElement e : s.table("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("UserId").getAsString().equals(user.get("Id").getAsString())
                            && m.get("CarrierIdentity").getAsString().equals(identity) && m.get("ReadState").getAsInt() == 1) {
                        n++;
                    }
                }
                return n;
            }
        });
    }

    private static boolean has(JsonObject row, String field, String word) {
        return row.get(field).getAsString().toLowerCase().contains(word.trim().toLowerCase());
    }

    private static JsonObject result(int style, JsonElement id, JsonElement title, JsonElement content, JsonElement cover, JsonElement time) {
        JsonObject r = new JsonObject();
        r.addProperty("Typestyle", style);
        r.add("UrlId", id);
        r.add("title", title);
        r.add("Content", content);
        r.add("CoverImgUrl", cover);
        r.add("Createdatetime", time);
        return r;
    }

    /** The rows, the highest value of the field (a number or an ISO time) first. */
    private static List<JsonObject> sorted(List<JsonObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get(field).getAsJsonPrimitive().isNumber()
                        ? Double.compare(b.get(field).getAsDouble(), a.get(field).getAsDouble())
                        : b.get(field).getAsString().compareTo(a.get(field).getAsString());
            }
        });
        return rows;
    }
}
