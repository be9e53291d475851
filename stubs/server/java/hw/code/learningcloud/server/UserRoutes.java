package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in paths for the user centre: profile, avatar, password, messages, collections, my Q&A, my learning.
 */
class UserRoutes {
    private static final String[] EXTEND = {"Address", "Job", "Education", "GraduateSchool", "Belief", "PostCode", "Company"};

    static void register(final StandInServer s) {
        s.route("/user/GetCurrInfo", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject u = s.user(req);
                JsonObject user = new JsonObject();
                for (String k : new String[]{"Id", "UserName", "Email", "HeadImg", "EmailIsActivate"}) {
                    user.add(k, u.get(k));
                }
                user.addProperty("FullName", text(u, "FullName"));
                user.addProperty("Gender", u.get("Sex").getAsInt());
                user.addProperty("Description", text(u, "Description"));
                JsonObject extend = new JsonObject();
                for (String k : EXTEND) {
                    extend.addProperty(k, text(u, k));
                }
                JsonObject info = new JsonObject();
                info.add("User", user);
                info.add("UserExtend", extend);
                JsonObject archive = new JsonObject();
                archive.addProperty("majorname", text(u, "MajorName"));
                archive.add("username", u.get("UserName"));
                JsonObject data = new JsonObject();
                data.add("ArchiveData", archive);
                data.add("UserInfo", info);
                return data;
            }
        });
        // The profile as posted: the name, gender, description and the extended fields.
        s.route("/NewSsoService/basicinfo/save", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject u = s.user(req);
                if (req.param("NickName").isEmpty()) {
                    throw new StandInServer.Fail(400, "The name cannot be empty.");
                }
                u.addProperty("NickName", req.param("NickName"));
                u.addProperty("FullName", req.param("FullName"));
                u.addProperty("Sex", req.intParam("Gender", u.get("Sex").getAsInt()));
                u.addProperty("Description", req.param("Description"));
                for (String k : EXTEND) {
                    u.addProperty(k, req.param(k));
                }
                return true;
            }
        });
        // Keeps the image and answers the address it is served back from.
        s.route("/file/uploadheadimage", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject u = s.user(req);
                byte[] image = Base64.getMimeDecoder().decode(req.param("Base64"));
                if (image.length < 3 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
                    throw new StandInServer.Fail(400, "Not a JPEG image.");
                }
                JsonObject row = new JsonObject();
                row.addProperty("Id", s.newId());
                row.addProperty("UserId", u.get("Id").getAsString());
                row.addProperty("Base64", Base64.getEncoder().encodeToString(image));
                s.table("headimages").add(row);
                return "http://" + req.header("Host") + "/mapi/file/headimage?Id=" + row.get("Id").getAsString() + "." + req.param("TypeName");
            }
        });
        s.route("/file/headimage", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject row = s.require("headimages", "Id", req.param("Id").replaceFirst("\\.\\w+$", ""), "No such image.");
                return new StandInServer.Raw(Base64.getDecoder().decode(row.get("Base64").getAsString()), "image/jpeg");
            }
        });
        s.route("/NewSsoService/avatar/save", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject u = s.user(req);
                u.addProperty("HeadImg", req.param("imgUrl"));
                JsonObject data = new JsonObject();
                data.addProperty("status_token", req.header("x-api-token"));
                data.add("Uid", u.get("Id"));
                data.add("userId", u.get("Id"));
                return data;
            }
        });
        // The mail's link is taken as followed: the next login reports the e-mail activated.
        s.route("/NewSsoService/SendActivateEmail", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject u = s.user(req);
                if (u.get("EmailIsActivate").getAsBoolean()) {
                    throw new StandInServer.Fail(400, "The e-mail address is already activated.");
                }
                u.addProperty("EmailIsActivate", true);
                return true;
            }
        });
        s.route("/NewSsoService/ChangePassword", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject u = s.user(req);
                if (!u.get("Password").getAsString().equals(req.param("OldPassword"))) {
                    throw new StandInServer.Fail(202105, "The old password is wrong.");
                }
                if (req.param("NewPassword").length() < 6) {
                    throw new StandInServer.Fail(400, "The password must be at least 6 characters.");
                }
                u.addProperty("Password", req.param("NewPassword"));
                return true;
            }
        });
        messages(s);
        collections(s);
        questions(s);
    }

    /** The user's messages in the session's carrier (or all, IsAllCarrier true), newest first. */
    private static void messages(final StandInServer s) {
        s.route("/Message/GetMyMessage", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = s.user(req).get("Id").getAsString();
                String identity = s.carrier(req).get("Identity").getAsString();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("UserId").getAsString().equals(userId)
                            && (req.param("IsAllCarrier").equals("true") || m.get("CarrierIdentity").getAsString().equals(identity))) {
                        rows.add(m.deepCopy());
                    }
                }
                newestFirst(rows, "PushTime");
                for (JsonObject m : rows) {
                    m.addProperty("TotalCount", rows.size());
                }
                return s.page(rows, req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
            }
        });
        s.route("/Message/UpdReadState", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject m = s.find("messages", "MessDetailId", req.param("messDetailId"));
                if (m == null || !m.get("UserId").getAsString().equals(s.user(req).get("Id").getAsString())) {
                    throw new StandInServer.Fail(404, "No such message.");
                }
                m.addProperty("ReadState", 2);
                return true;
            }
        });
    }

    /**
     * The user's favourites of the kinds SearcheStyle names (1 plan, 2 online course, 3
     * face-to-face, 8 news, which the news screen collects as ObjectType 4, 9 live), newest first.
     */
    private static void collections(final StandInServer s) {
        s.route("/collect/mycollect", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String userId = s.user(req).get("Id").getAsString();
                List<String> styles = Arrays.asList(req.param("SearcheStyle").split(","));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : s.table("collections")) {
                    JsonObject c = e.getAsJsonObject();
                    int style = c.get("ObjectType").getAsInt() == 4 ? 8 : c.get("ObjectType").getAsInt();
                    if (c.get("UserId").getAsString().equals(userId) && styles.contains(String.valueOf(style))) {
                        JsonObject row = item(s, style, c.get("ObjectId").getAsString());
                        row.add("id", c.get("Id"));
                        row.addProperty("typestyle", style);
                        row.add("urlId", c.get("ObjectId"));
                        row.add("collectiondate", c.get("CollectionDate"));
                        rows.add(row);
                    }
                }
                newestFirst(rows, "collectiondate");
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).addProperty("ROWCOUNTS", rows.size());
                    rows.get(i).addProperty("rowIndex", i + 1);
                }
                return s.page(rows, req);
            }
        });
        s.route("/collect/delete", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject c = s.find("collections", "Id", req.param("Id"));
                if (c == null || !c.get("UserId").getAsString().equals(s.user(req).get("Id").getAsString())) {
                    throw new StandInServer.Fail(404, "No such favourite.");
                }
                s.table("collections").remove(c);
                return true;
            }
        });
    }

    /** Title, text, cover and community of a collected plan or course, news item or live. */
    private static JsonObject item(StandInServer s, int style, String id) {
        JsonObject o = s.find(style == 8 ? "news" : style == 9 ? "lives" : "plans", style == 8 ? "NewsId" : "Id", id);
        String[] f = style == 8 ? new String[]{"NewsTitle", "NewsContent", "NewsImg"}
                : style == 9 ? new String[]{"InfoName", "InfoRemark", "CoverImage"} : new String[]{"Name", "Description", "ThumbUrl"};
        JsonObject row = new JsonObject();
        row.add("title", o.get(f[0]));
        row.add("content", o.get(f[1]));
        row.add("Cover", o.get(f[2]));
        row.add("CarrierIdentity", s.find("carriers", "Id", o.get("CarrierId").getAsString()).get("Identity"));
        return row;
    }

    /** My questions, the questions I replied to, and those that name me (AtMetaIds), newest first. */
    private static void questions(final StandInServer s) {
        for (final String path : new String[]{"/discuss/myquestion", "/discuss/myreply", "/discuss/Atme"}) {
            s.route(path, new StandInServer.Route() {
                @Override
                public Object handle(StandInServer.Req req) {
                    String userId = s.user(req).get("Id").getAsString();
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement e : s.table("questions")) {
                        JsonObject q = e.getAsJsonObject();
                        boolean mine = path.endsWith("myquestion") ? q.get("CreateUserId").getAsString().equals(userId)
                                : path.endsWith("myreply") ? replied(s, q, userId)
                                : Arrays.asList(q.get("AtMetaIds").getAsString().split(",")).contains(userId);
                        if (mine) {
                            JsonObject d = ZoneRoutes.question(s, q);
                            d.add("ID", q.get("Id"));
                            d.add("CreateNickName", q.get("CreatorNickName"));
                            d.add("CreateUTCDatetime", q.get("CreateDatetime"));
                            d.add("LastUpdateUTCDatetime", q.get("LastUpdateDatetime"));
                            rows.add(d);
                        }
                    }
                    newestFirst(rows, "LastUpdateUTCDatetime");
                    JsonObject data = new JsonObject();
                    data.add("Data", s.page(rows, req));
                    return data;
                }
            });
        }
    }

    private static boolean replied(StandInServer s, JsonObject q, String userId) {
        for (JsonElement e : s.table("replies")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("QuestionInfoId").getAsString().equals(q.get("Id").getAsString()) && r.get("CreateUserId").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    private static void newestFirst(List<JsonObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get(field).getAsString().compareTo(a.get(field).getAsString());
            }
        });
    }
}
