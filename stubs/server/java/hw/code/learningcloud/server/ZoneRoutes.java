package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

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
                return s.rows("categories", "CarrierId", req.param("CarrierId"));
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
                } else if (flag(plan, "IsEnrollCode") && !plan.get("EnrollCode").getAsString().equalsIgnoreCase(req.param("code"))) {
                    result = -1;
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
        detail(s);
        discussion(s);
        notes(s);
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

    /** A plan's or online course's detail for the signed-in user, its likes, collections and classmates. */
    static void detail(final StandInServer s) {
        s.route("/PlanService/AppDetail", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject p = plan(s, req.param("planId"));
                JsonObject d = p.deepCopy();
                d.remove("EnrollCode");
                d.addProperty("Title", p.get("Name").getAsString());
                d.addProperty("Classification", p.get("MetaName").getAsString());
                d.addProperty("IsEnroll", isEnrolled(s, user, p));
                d.addProperty("IsCollection", collection(s, user, "1", p.get("Id").getAsString()) != null);
                d.addProperty("CollectionNum", s.count("collections", "ObjectId", p.get("Id").getAsString()));
                d.addProperty("PraiseType", praise(s, user, p));
                d.addProperty("PraiseNum", votes(s, p, 1));
                d.addProperty("DisPraiseNum", votes(s, p, 2));
                for (String k : new String[]{"ClassNotice", "Traget", "ClassRule", "InstructorGroups"}) {
                    if (!d.has(k)) {
                        d.add(k, new JsonObject());
                    }
                }
                JsonArray activities = d.has("Activitys") ? d.getAsJsonArray("Activitys") : new JsonArray();
                for (JsonElement a : activities) {
                    JsonObject act = a.getAsJsonObject();
                    act.addProperty("SignStatus", isEnrolled(s, user, plan(s, act.get("ActivityId").getAsString())) ? 1 : 0);
                }
                d.add("Activitys", activities);
                return d;
            }
        });
        s.route("/plan/getonlinedetail", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject p = plan(s, req.param("activityId"));
                JsonObject d = p.deepCopy();
                d.remove("EnrollCode");
                d.addProperty("ActivityId", p.get("Id").getAsString());
                d.addProperty("IsEnrolled", isEnrolled(s, user, p) ? 1 : 0);
                boolean type3 = p.has("ActivityType") && p.get("ActivityType").getAsInt() == 1;
                d.addProperty("IsCollection", collection(s, user, type3 ? "3" : "2", p.get("Id").getAsString()) != null ? 1 : 0);
                d.addProperty("CollectionTotal", s.count("collections", "ObjectId", p.get("Id").getAsString()));
                d.addProperty("PraiseType", praise(s, user, p));
                d.addProperty("likeCount", votes(s, p, 1));
                d.addProperty("unLikeCount", votes(s, p, 2));
                d.addProperty("UserCount", enrolled(s, p));
                JsonArray out = new JsonArray();
                out.add(d);
                return out;
            }
        });
        // ObjectType 1 votes on a plan or course (PraiseType 1 like, 2 dislike), 8 likes a reply
        // (SourceId). A user's first vote on an object counts.
        s.route("/like/add", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = s.user(req).get("Id").getAsString();
                String type = req.param("ObjectType");
                String id = type.equals("8") ? req.param("SourceId") : req.param("ObjectId");
                JsonObject vote = null;
                for (JsonElement e : s.table("likes")) {
                    JsonObject l = e.getAsJsonObject();
                    if (l.get("UserId").getAsString().equals(userId) && l.get("ObjectType").getAsString().equals(type)
                            && l.get("ObjectId").getAsString().equals(id)) {
                        vote = l;
                    }
                }
                if (vote == null) {
                    vote = new JsonObject();
                    vote.addProperty("UserId", userId);
                    vote.addProperty("ObjectType", type);
                    vote.addProperty("ObjectId", id);
                    vote.addProperty("PraiseType", req.intParam("PraiseType", 1));
                    s.table("likes").add(vote);
                }
                JsonObject data = new JsonObject();
                data.addProperty("ObjectId", id);
                data.addProperty("PraiseCount", likes(s, type, id, 1));
                data.addProperty("UnPraiseCount", likes(s, type, id, 2));
                return data;
            }
        });
        // Collections (ObjectType 1 plan, 2 online course, 3 face-to-face, 4 news, ...), listed by "My".
        s.route("/collect/add", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                if (collection(s, user, req.param("ObjectType"), req.param("ObjectId")) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Id", nextId(s, "collections"));
                    row.addProperty("UserId", user.get("Id").getAsString());
                    row.addProperty("ObjectType", req.intParam("ObjectType", 1));
                    row.addProperty("ObjectId", req.param("ObjectId"));
                    row.addProperty("CollectionDate", now());
                    s.table("collections").add(row);
                }
                return true;
            }
        });
        s.route("/collect/DeleteByObjectId", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject row;
                while ((row = collection(s, user, req.param("ObjectType"), req.param("ObjectId"))) != null) {
                    s.table("collections").remove(row);
                }
                return true;
            }
        });
        // The plan's enrolled users by credit; contacts of those who hide them show only to themselves.
        s.route("/plan/GetClassMates", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject me = s.user(req);
                final JsonObject p = plan(s, req.param("planId"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("enrollments")) {
                    if (e.getAsJsonObject().get("PlanId").getAsString().equals(p.get("Id").getAsString())) {
                        rows.add(e.getAsJsonObject());
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return credit(b) - credit(a);
                    }
                });
                JsonArray all = new JsonArray();
                for (JsonObject e : rows) {
                    JsonObject u = s.find("users", "Id", e.get("UserId").getAsString());
                    boolean self = u == me;
                    JsonObject setting = setting(s, u.get("Id").getAsString(), p.get("Id").getAsString());
                    boolean hide = !self && setting != null && setting.get("IsHideInfo").getAsBoolean();
                    JsonObject r = new JsonObject();
                    r.addProperty("UserId", u.get("Id").getAsString());
                    r.addProperty("Name", u.get("NickName").getAsString());
                    r.addProperty("IsSelf", self ? 1 : 0);
                    r.addProperty("Sort", all.size() + 1);
                    r.addProperty("Total", rows.size());
                    r.addProperty("CoursewareCredit", credit(e));
                    r.addProperty("Email", hide ? "" : u.get("Email").getAsString());
                    all.add(r);
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", all.size());
                data.add("row", s.page(all, req.intParam("pageIndex", 1), req.intParam("pageSize", 10)));
                return data;
            }
        });
        s.route("/sso/CustomSetting/GetBySourceId", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject setting = setting(s, user.get("Id").getAsString(), req.param("sourceid"));
                JsonObject data = new JsonObject();
                data.addProperty("SourceId", req.param("sourceid"));
                data.addProperty("Name", user.get("NickName").getAsString());
                data.addProperty("IsHideInfo", setting != null && setting.get("IsHideInfo").getAsBoolean());
                return data;
            }
        });
        s.route("/plan/ModifyCustomSetting", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = s.user(req).get("Id").getAsString();
                JsonObject setting = setting(s, userId, req.param("sourceId"));
                if (setting == null) {
                    setting = new JsonObject();
                    setting.addProperty("UserId", userId);
                    setting.addProperty("SourceId", plan(s, req.param("sourceId")).get("Id").getAsString());
                    s.table("customsettings").add(setting);
                }
                setting.addProperty("IsHideInfo", req.param("isHideInfo").equals("1"));
                return true;
            }
        });
    }

    /** Questions and their replies, on a plan, an activity or a courseware (SourceId). */
    static void discussion(final StandInServer s) {
        s.route("/discuss/getpagelist", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                s.user(req);
                String source = req.params.containsKey("SourceId") ? req.param("SourceId") : req.param("SourceID");
                final boolean byReplies = req.param("SortBy").equals("2");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    if (q.get("SourceId").getAsString().equals(source) || q.get("PlanId").getAsString().equals(source)) {
                        rows.add(question(s, q));
                    }
                }
                // SortBy 1 newest first, 2 most replied first.
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        int c = byReplies ? b.get("ReplyCount").getAsInt() - a.get("ReplyCount").getAsInt() : 0;
                        return c != 0 ? c : b.get("Id").getAsInt() - a.get("Id").getAsInt();
                    }
                });
                JsonArray all = new JsonArray();
                for (JsonObject q : rows) {
                    all.add(q);
                }
                JsonObject data = new JsonObject();
                data.addProperty("Total", String.valueOf(all.size()));
                data.add("Data", s.page(all, req));
                return data;
            }
        });
        s.route("/Discuss/getReplayList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject q = question(s, byId(s, "questions", req.param("QuestionId")));
                JsonArray replies = new JsonArray();
                for (JsonElement e : s.table("replies")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    if (r.get("QuestionInfoId").getAsString().equals(q.get("Id").getAsString())) {
                        String id = r.get("Id").getAsString();
                        r.addProperty("PriseCount", likes(s, "8", id, 1));
                        boolean mine = false;
                        for (JsonElement l : s.table("likes")) {
                            mine |= l.getAsJsonObject().get("ObjectType").getAsString().equals("8")
                                    && l.getAsJsonObject().get("ObjectId").getAsString().equals(id)
                                    && l.getAsJsonObject().get("UserId").getAsString().equals(user.get("Id").getAsString());
                        }
                        r.addProperty("Praised", mine ? 1 : 0);
                        // SortDirection false: oldest first.
                        if (req.param("SortDirection").equals("true")) {
                            JsonArray rest = replies;
                            replies = new JsonArray();
                            replies.add(r);
                            replies.addAll(rest);
                        } else {
                            replies.add(r);
                        }
                    }
                }
                JsonObject d = new JsonObject();
                for (String k : new String[]{"QuestionTitle", "QuestionContent", "CreateDatetime", "BrowseCount", "ReplyCount"}) {
                    d.add(k, q.get(k));
                }
                d.add("ID", q.get("Id"));
                d.add("RepList", s.page(replies, req));
                JsonArray out = new JsonArray();
                out.add(d);
                return out;
            }
        });
        s.route("/Discuss/AddBrowseCount", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                s.user(req);
                JsonObject q = byId(s, "questions", req.param("id"));
                q.addProperty("BrowseCount", q.get("BrowseCount").getAsInt() + 1);
                return true;
            }
        });
        s.route("/discuss/Add", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                if (req.param("QuestionTitle").trim().isEmpty() || req.param("QuestionContent").trim().isEmpty()) {
                    throw new StandInServer.Fail(400, "A question needs a title and a text.");
                }
                String source = req.param("SourceId");
                JsonObject p = s.find("plans", "Id", source);
                JsonObject q = new JsonObject();
                q.addProperty("Id", nextId(s, "questions"));
                q.addProperty("SourceId", source);
                q.addProperty("PlanId", p != null && p.get("Type").getAsInt() == 1 ? source : "");
                q.addProperty("SourceName", p == null ? "" : p.get("Name").getAsString());
                q.addProperty("QuestionTitle", req.param("QuestionTitle"));
                q.addProperty("QuestionContent", req.param("QuestionContent"));
                q.addProperty("CreateUserId", user.get("Id").getAsString());
                q.addProperty("CreatorNickName", user.get("NickName").getAsString());
                q.addProperty("HeadImg", user.get("HeadImg").getAsString());
                q.addProperty("CreateDatetime", now());
                q.addProperty("LastUpdateDatetime", now());
                q.addProperty("BrowseCount", 0);
                q.addProperty("DataType", req.intParam("DataType", 1));
                q.addProperty("AtMetaIds", req.param("AtMetaIds"));
                s.table("questions").add(q);
                return q.get("Id");
            }
        });
        s.route("/Discuss/AddReply", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject q = byId(s, "questions", req.param("QuestionInfoId"));
                if (req.param("ReplyContent").trim().isEmpty()) {
                    throw new StandInServer.Fail(400, "A reply needs a text.");
                }
                JsonObject r = new JsonObject();
                r.addProperty("Id", nextId(s, "replies"));
                r.add("QuestionInfoId", q.get("Id"));
                r.addProperty("ReplyContent", req.param("ReplyContent"));
                r.addProperty("CreateUserId", user.get("Id").getAsString());
                r.addProperty("NickName", user.get("NickName").getAsString());
                r.addProperty("HeadImg", user.get("HeadImg").getAsString());
                r.addProperty("CreateUTCDatetime", now());
                r.addProperty("LastUpdateUTCDatetime", now());
                s.table("replies").add(r);
                q.addProperty("LastUpdateDatetime", now());
                return r.get("Id");
            }
        });
        // type 2: the teachers of plan planId, otherwise of activity activityId.
        s.route("/discuss/GetTeacherRoleUserList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                s.user(req);
                JsonObject p = s.find("plans", "Id", req.param(req.param("type").equals("2") ? "planId" : "activityId"));
                JsonArray out = new JsonArray();
                if (p != null && p.has("InstructorGroup")) {
                    for (JsonElement e : p.getAsJsonArray("InstructorGroup")) {
                        JsonObject t = new JsonObject();
                        t.add("UserId", e.getAsJsonObject().get("UserId"));
                        t.add("NickName", e.getAsJsonObject().get("NickName"));
                        out.add(t);
                    }
                }
                return out;
            }
        });
    }

    /** Notes on a courseware (SourceId) within a plan (AppId): the user's own and the shared ones. */
    static void notes(final StandInServer s) {
        s.route("/note/pagebysearch", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonArray all = new JsonArray();
                for (JsonElement e : s.table("notes")) {
                    JsonObject n = e.getAsJsonObject();
                    if ((req.param("SourceId").isEmpty() || n.get("SourceId").getAsString().equals(req.param("SourceId")))
                            && (req.param("AppId").isEmpty() || n.get("AppId").getAsString().equals(req.param("AppId")))
                            && visible(n, user)) {
                        JsonArray rest = all;
                        all = new JsonArray();
                        all.add(n);
                        all.addAll(rest);
                    }
                }
                return s.page(all, req.intParam("PageNumber", 1), req.intParam("PageSize", 10));
            }
        });
        s.route("/note/add", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                if (req.param("Title").trim().isEmpty() || req.param("Content").trim().isEmpty()) {
                    throw new StandInServer.Fail(400, "A note needs a title and a text.");
                }
                JsonObject n = new JsonObject();
                n.addProperty("Id", s.newId());
                for (String k : new String[]{"AppId", "SourceId", "SourceType", "Title", "Content"}) {
                    n.addProperty(k, req.param(k));
                }
                n.addProperty("LikeCount", 0);
                n.addProperty("IsShare", req.param("IsShare").equals("true"));
                n.addProperty("Deleted", false);
                n.addProperty("CreateDate", now());
                n.addProperty("CreateUserId", user.get("Id").getAsString());
                n.addProperty("CreateUserName", user.get("NickName").getAsString());
                n.addProperty("CreateUserHead", user.get("HeadImg").getAsString());
                n.addProperty("UpdateDate", "");
                n.addProperty("UpdateUserId", "");
                n.addProperty("UpdateUserName", "");
                s.table("notes").add(n);
                return n.get("Id");
            }
        });
        s.route("/note/getbyid", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                return note(s, req, req.param("id"), false);
            }
        });
        s.route("/note/update", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject n = note(s, req, req.param("Id"), true);
                if (req.param("Title").trim().isEmpty() || req.param("Content").trim().isEmpty()) {
                    throw new StandInServer.Fail(400, "A note needs a title and a text.");
                }
                JsonObject user = s.user(req);
                n.addProperty("Title", req.param("Title"));
                n.addProperty("Content", req.param("Content"));
                n.addProperty("IsShare", req.param("IsShare").equals("true"));
                n.addProperty("UpdateDate", now());
                n.addProperty("UpdateUserId", user.get("Id").getAsString());
                n.addProperty("UpdateUserName", user.get("NickName").getAsString());
                return true;
            }
        });
        // Data true when the like counts, false when the user liked the note before.
        s.route("/note/like", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject n = note(s, req, req.param("NoteId"), false);
                String userId = s.user(req).get("Id").getAsString();
                for (JsonElement e : s.table("notelikes")) {
                    if (e.getAsJsonObject().get("UserId").getAsString().equals(userId)
                            && e.getAsJsonObject().get("NoteId").getAsString().equals(n.get("Id").getAsString())) {
                        return false;
                    }
                }
                JsonObject like = new JsonObject();
                like.addProperty("UserId", userId);
                like.addProperty("NoteId", n.get("Id").getAsString());
                s.table("notelikes").add(like);
                n.addProperty("LikeCount", n.get("LikeCount").getAsInt() + 1);
                return true;
            }
        });
    }

    /** A note the user may see (or, to change it, owns). */
    static JsonObject note(StandInServer s, StandInServer.Req req, String id, boolean toChange) {
        JsonObject user = s.user(req);
        JsonObject n = s.find("notes", "Id", id);
        if (n == null || !visible(n, user) || toChange && !n.get("CreateUserId").getAsString().equals(user.get("Id").getAsString())) {
            throw new StandInServer.Fail(404, "No such note.");
        }
        return n;
    }

    static boolean visible(JsonObject note, JsonObject user) {
        return !note.get("Deleted").getAsBoolean()
                && (note.get("IsShare").getAsBoolean() || note.get("CreateUserId").getAsString().equals(user.get("Id").getAsString()));
    }

    /** A question with its reply count and last reply. */
    static JsonObject question(StandInServer s, JsonObject q) {
        JsonObject d = q.deepCopy();
        int n = 0;
        for (JsonElement e : s.table("replies")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("QuestionInfoId").getAsString().equals(q.get("Id").getAsString())) {
                n++;
                d.add("LastReplyUser", r.get("NickName"));
                d.add("LastReplyTime", r.get("CreateUTCDatetime"));
            }
        }
        d.addProperty("ReplyCount", n);
        return d;
    }

    static JsonObject byId(StandInServer s, String table, String id) {
        return s.require(table, "Id", id, "Not found.");
    }

    static int nextId(StandInServer s, String table) {
        int max = 0;
        for (JsonElement e : s.table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("Id").getAsInt());
        }
        return max + 1;
    }

    static JsonObject plan(StandInServer s, String id) {
        return s.require("plans", "Id", id, "No such plan or course.");
    }

    static boolean flag(JsonObject o, String field) {
        return o.has(field) && o.get(field).getAsBoolean();
    }

    static JsonObject collection(StandInServer s, JsonObject user, String type, String objectId) {
        for (JsonElement e : s.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("UserId").getAsString().equals(user.get("Id").getAsString()) && c.get("ObjectType").getAsString().equals(type)
                    && c.get("ObjectId").getAsString().equals(objectId)) {
                return c;
            }
        }
        return null;
    }

    /** The user's vote on a plan or course: 0 none, 1 like, 2 dislike. */
    static int praise(StandInServer s, JsonObject user, JsonObject p) {
        for (JsonElement e : s.table("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("UserId").getAsString().equals(user.get("Id").getAsString()) && l.get("ObjectType").getAsString().equals("1")
                    && l.get("ObjectId").getAsString().equals(p.get("Id").getAsString())) {
                return l.get("PraiseType").getAsInt();
            }
        }
        return 0;
    }

    static int votes(StandInServer s, JsonObject p, int praiseType) {
        return likes(s, "1", p.get("Id").getAsString(), praiseType);
    }

    static int likes(StandInServer s, String type, String id, int praiseType) {
        int n = 0;
        for (JsonElement e : s.table("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("ObjectType").getAsString().equals(type) && l.get("ObjectId").getAsString().equals(id)
                    && l.get("PraiseType").getAsInt() == praiseType) {
                n++;
            }
        }
        return n;
    }

    static int credit(JsonObject enrollment) {
        return enrollment.has("Credit") ? enrollment.get("Credit").getAsInt() : 0;
    }

    static JsonObject setting(StandInServer s, String userId, String sourceId) {
        for (JsonElement e : s.table("customsettings")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("UserId").getAsString().equals(userId) && c.get("SourceId").getAsString().equalsIgnoreCase(sourceId)) {
                return c;
            }
        }
        return null;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
