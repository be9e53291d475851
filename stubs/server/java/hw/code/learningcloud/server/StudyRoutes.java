package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Stand-in paths for the course tree, courseware, learning records, stars, OJT and the courseware files.
 * Table courses holds each activity's courses (ActivityId) with their coursewares (WareList); a
 * user's progress, OJT finish date and stars are rows of learningrecords and stars.
 */
class StudyRoutes {
    /** The courseware files, served under /files/. */
    private static final String[] FILES = {"routing.mp4", "ospf.pdf", "ospf.pdf.manlist", "ospf_0.pdf", "ospf_1.pdf"};

    static void register(final StandInServer s) {
        // The activity's courses, each ware with the user's progress (LearnLong) and stars.
        s.route("/PlanService/GetCourseTreeApp", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = s.user(req).get("Id").getAsString();
                JsonArray out = new JsonArray();
                for (JsonElement e : s.table("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!c.get("ActivityId").getAsString().equals(req.param("ActivityId"))) {
                        continue;
                    }
                    JsonObject course = c.deepCopy();
                    JsonArray wares = new JsonArray();
                    int total = 0;
                    int mine = 0;
                    for (JsonElement w : c.getAsJsonArray("WareList")) {
                        JsonObject ware = w.getAsJsonObject().deepCopy();
                        JsonObject record = record(s, userId, ware.get("WareId").getAsString());
                        JsonObject star = star(s, userId, ware.get("WareId").getAsString());
                        int progress = record == null ? 0 : record.get("Progress").getAsInt();
                        int credit = ware.get("Credit").getAsInt();
                        ware.add("ActivityWareId", ware.get("WareId"));
                        ware.add("ActivityId", c.get("ActivityId"));
                        ware.add("CourseId", c.get("ActivityCourseId"));
                        ware.addProperty("Url", ware.get("Url").getAsString().startsWith("files/")
                                ? s.base() + "/" + ware.get("Url").getAsString() : ware.get("Url").getAsString());
                        ware.addProperty("LearnLong", progress);
                        ware.addProperty("CreditGet", progress == 100 ? credit : 0);
                        ware.addProperty("StarLevel", star == null ? 0 : star.get("StarLevel").getAsInt());
                        total += credit;
                        mine += progress == 100 ? credit : 0;
                        wares.add(ware);
                    }
                    course.add("WareList", wares);
                    course.addProperty("TotalScore", total);
                    course.addProperty("MyScore", mine);
                    out.add(course);
                }
                return out;
            }
        });
        // One record per user and courseware, its id answered as RecordId; progress (Radio) only
        // rises. The plan (or online course) moves to the top of the user's learning history.
        s.route("/learninghistory/RecUpdateLearningRecord", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject ware = ware(s, req.param("ActivityCoursewareId"));
                int radio = req.intParam("Radio", -1);
                if (radio < 0 || radio > 100) {
                    throw new StandInServer.Fail(400, "Radio must be 0 to 100.");
                }
                JsonObject r = progress(s, user.get("Id").getAsString(), ware, radio);
                for (String k : new String[]{"ActivityId", "PlanId", "ActivityCourseId", "PlayNow", "Total", "Type"}) {
                    r.addProperty(k, req.param(k));
                }
                history(s, user, req.param("PlanId"));
                JsonObject data = new JsonObject();
                data.add("RecordId", r.get("RecordId"));
                data.addProperty("ResultType", 1);
                data.addProperty("Status", r.get("Progress").getAsInt() == 100 ? "Completed" : "Learning");
                return data;
            }
        });
        // DataType 1 rates a courseware (SourceId) with 1 to 5 stars; a later rating replaces it.
        s.route("/Star/AddStars", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = s.user(req).get("Id").getAsString();
                String id = ware(s, req.param("SourceId")).get("WareId").getAsString();
                int level = req.intParam("StarLevel", 0);
                if (level < 1 || level > 5 || !req.param("DataType").equals("1")) {
                    throw new StandInServer.Fail(400, "A rating is 1 to 5 stars.");
                }
                JsonObject star = star(s, userId, id);
                if (star == null) {
                    star = new JsonObject();
                    star.addProperty("UserId", userId);
                    star.addProperty("SourceId", id);
                    s.table("stars").add(star);
                }
                star.addProperty("StarLevel", level);
                return true;
            }
        });
        s.route("/PlanService/GetCoursewareById", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject ware = ojt(s, req.param("CoursewareId"));
                JsonObject record = record(s, s.user(req).get("Id").getAsString(), ware.get("WareId").getAsString());
                boolean done = record != null && record.has("FinishDateTime");
                JsonObject task = new JsonObject();
                task.add("ActivityCoursewareId", ware.get("WareId"));
                task.add("Name", ware.get("WareName"));
                task.add("CoursewareContent", ware.get("Content"));
                task.addProperty("CompleteStatus", done);
                task.add("FinishDateTime", done ? record.get("FinishDateTime") : null);
                task.add("sFinishDateTime", done ? record.get("FinishDateTime") : null);
                return task;
            }
        });
        // The user's finish date (yyyy-M-d) of an OJT task completes the courseware.
        s.route("/plan/UpdateSojtStatus", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = s.user(req).get("Id").getAsString();
                JsonObject ware = ojt(s, req.param("activityCourseWareId"));
                SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
                SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
                in.setLenient(false);
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                out.setTimeZone(in.getTimeZone());
                try {
                    String date = out.format(in.parse(req.param("finishTime")));
                    progress(s, userId, ware, 100).addProperty("FinishDateTime", date);
                } catch (ParseException e) {
                    throw new StandInServer.Fail(400, "finishTime is not a date.");
                }
                return true;
            }
        });
        for (final String name : FILES) {
            s.route("/files/" + name, new StandInServer.Route() {
                @Override
                public Object handle(StandInServer.Req req) throws Exception {
                    InputStream in = StudyRoutes.class.getResourceAsStream("/files/" + name);
                    try {
                        return new StandInServer.Raw(StandInServer.readAll(in), name.endsWith(".mp4") ? "video/mp4"
                                : name.endsWith(".pdf") ? "application/pdf" : "application/json");
                    } finally {
                        in.close();
                    }
                }
            });
        }
    }

    /** A courseware of any activity's course tree, by its id. */
    static JsonObject ware(StandInServer s, String id) {
        for (JsonElement c : s.table("courses")) {
            for (JsonElement w : c.getAsJsonObject().getAsJsonArray("WareList")) {
                if (w.getAsJsonObject().get("WareId").getAsString().equals(id)) {
                    return w.getAsJsonObject();
                }
            }
        }
        throw new StandInServer.Fail(404, "No such courseware.");
    }

    static JsonObject ojt(StandInServer s, String id) {
        JsonObject ware = ware(s, id);
        if (ware.get("WareType").getAsInt() != 25) {
            throw new StandInServer.Fail(400, "Not an OJT task.");
        }
        return ware;
    }

    static JsonObject record(StandInServer s, String userId, String wareId) {
        for (JsonElement e : s.table("learningrecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("UserId").getAsString().equals(userId) && r.get("WareId").getAsString().equals(wareId)) {
                return r;
            }
        }
        return null;
    }

    /** The user's record of the ware, made if need be, with its progress raised to the value. */
    static JsonObject progress(StandInServer s, String userId, JsonObject ware, int value) {
        JsonObject r = record(s, userId, ware.get("WareId").getAsString());
        if (r == null) {
            r = new JsonObject();
            r.addProperty("RecordId", s.table("learningrecords").size() + 1);
            r.addProperty("UserId", userId);
            r.add("WareId", ware.get("WareId"));
            r.addProperty("Progress", 0);
            s.table("learningrecords").add(r);
        }
        r.addProperty("Progress", Math.max(value, r.get("Progress").getAsInt()));
        r.addProperty("UpdateTime", ZoneRoutes.now());
        return r;
    }

    static JsonObject star(StandInServer s, String userId, String wareId) {
        for (JsonElement e : s.table("stars")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("UserId").getAsString().equals(userId) && r.get("SourceId").getAsString().equals(wareId)) {
                return r;
            }
        }
        return null;
    }

    /** Puts the plan or online course at the top of the user's learning history. */
    static void history(StandInServer s, JsonObject user, String planId) {
        JsonObject plan = ZoneRoutes.plan(s, planId);
        for (JsonElement e : s.table("learninghistory")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("UserId").getAsString().equals(user.get("Id").getAsString()) && h.get("ObjectId").getAsString().equals(planId)) {
                h.addProperty("LastUpdateDateTime", ZoneRoutes.now());
                return;
            }
        }
        JsonObject h = new JsonObject();
        h.add("UserId", user.get("Id"));
        h.add("ObjectId", plan.get("Id"));
        h.add("Styletypes", plan.get("Type"));
        h.addProperty("LearnPercent", 1);
        h.addProperty("LastUpdateDateTime", ZoneRoutes.now());
        h.addProperty("ConllectionTotal", s.count("collections", "ObjectId", plan.get("Id").getAsString()));
        for (String k : new String[]{"LabelType", "RowNumber", "Price"}) {
            h.addProperty(k, 0);
        }
        h.addProperty("LoadStatus", 1);
        h.addProperty("Status", 1);
        h.addProperty("VideoUrl", "");
        s.table("learninghistory").add(h);
    }
}
