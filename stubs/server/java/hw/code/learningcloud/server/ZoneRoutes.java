package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in paths for plans and online courses: the catalogue with its categories, enrolment, and
 * the plan and course detail with likes, collections, classmates, discussion and notes.
 */
class ZoneRoutes {

    static void register(final StandInServer s) {
        s.route("/plan/ListInfo", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("plans")) {
                    JsonObject p = e.getAsJsonObject();
                    String category = req.param("MetaIds");
                    if (p.get("Type").getAsInt() == 1 && p.get("CarrierId").getAsString().equals(req.param("carrierId"))
                            && (category.isEmpty() || category.equals(p.get("CategoryId").getAsString()))
                            && (!req.param("IsReComment").equals("1") || p.get("IsRecommend").getAsBoolean())) {
                        rows.add(p);
                    }
                }
                // SearchType 2 lists the most followed first, anything else the newest first.
                final boolean popular = req.param("SearchType").equals("2");
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return popular ? enrolled(s, b) - enrolled(s, a)
                                : b.get("StartTime").getAsString().compareTo(a.get("StartTime").getAsString());
                    }
                });
                JsonArray out = new JsonArray();
                for (JsonObject p : rows) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ObjectId", p.get("Id").getAsString());
                    item.addProperty("ObjectType", 1);
                    item.addProperty("ActivityType", 2);
                    item.addProperty("Name", p.get("Name").getAsString());
                    item.addProperty("ThumbUrl", p.get("ThumbUrl").getAsString());
                    item.addProperty("Description", p.get("Description").getAsString());
                    item.addProperty("MetaName", p.get("MetaName").getAsString());
                    item.addProperty("IsEnroll", isEnrolled(s, user, p));
                    item.addProperty("UserCount", enrolled(s, p));
                    out.add(item);
                }
                return s.page(out, req);
            }
        });
        s.route("/plan/getGuestCategory", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.table("categories")) {
                    if (e.getAsJsonObject().get("CarrierId").getAsString().equals(req.param("CarrierId"))) {
                        out.add(e);
                    }
                }
                return out;
            }
        });
        // EnrollCode: 1 enrolled, -1 wrong code, -3 code already used, 0 no such plan or course.
        s.route("/plan/enroll", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject plan = req.param("sourceId").isEmpty() ? s.find("plans", "EnrollCode", req.param("code"))
                        : s.find("plans", "Id", req.param("sourceId"));
                int result;
                if (plan == null) {
                    result = req.param("sourceId").isEmpty() ? -1 : 0;
                } else if (isEnrolled(s, user, plan)) {
                    result = req.param("code").isEmpty() ? 1 : -3;
                } else {
                    JsonObject row = new JsonObject();
                    row.addProperty("UserId", user.get("Id").getAsString());
                    row.addProperty("PlanId", plan.get("Id").getAsString());
                    s.table("enrollments").add(row);
                    result = 1;
                }
                JsonObject data = new JsonObject();
                data.addProperty("EnrollCode", result);
                data.addProperty("PlanId", plan == null ? "" : plan.get("Id").getAsString());
                return data;
            }
        });
    }

    static boolean isEnrolled(StandInServer s, JsonObject user, JsonObject plan) {
        for (JsonElement e : s.table("enrollments")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("UserId").getAsString().equals(user.get("Id").getAsString())
                    && row.get("PlanId").getAsString().equals(plan.get("Id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static int enrolled(StandInServer s, JsonObject plan) {
        int n = 0;
        for (JsonElement e : s.table("enrollments")) {
            if (e.getAsJsonObject().get("PlanId").getAsString().equals(plan.get("Id").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
