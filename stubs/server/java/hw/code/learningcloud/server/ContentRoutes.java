package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in paths for news detail, collections of news, forum posts and comments.
 */
class ContentRoutes {

    static void register(final StandInServer s) {
        // An array of one news item; IsCollected tells whether the user collected it (type 4).
        s.route("/news/detail", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonArray out = new JsonArray();
                JsonObject n = s.find("news", "NewsId", req.param("NewsId"));
                if (n != null) {
                    JsonObject d = n.deepCopy();
                    d.addProperty("IsCollected", ZoneRoutes.collection(s, user, "4", req.param("NewsId")) != null);
                    out.add(d);
                }
                return out;
            }
        });
        // A post of the session's carrier; each fetch counts as a view.
        s.route("/DiscusssService/Post/GetDetail", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject p = post(s, req, req.param("Id"));
                p.addProperty("BrowseCount", p.get("BrowseCount").getAsInt() + 1);
                return p;
            }
        });
        // The replies to a post, newest first.
        s.route("/DiscusssService/Post/GetReplyList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                post(s, req, req.param("QuestionInfoId"));
                JsonArray replies = s.table("forumReplies");
                JsonArray newest = new JsonArray();
                for (int i = replies.size() - 1; i >= 0; i--) {
                    if (replies.get(i).getAsJsonObject().get("QuestionInfoId").getAsString().equals(req.param("QuestionInfoId"))) {
                        newest.add(replies.get(i));
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("TotalCount", newest.size());
                data.add("List", s.page(newest, req));
                return data;
            }
        });
        s.route("/DiscusssService/Post/AddReply", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject p = post(s, req, req.param("QuestionInfoId"));
                JsonObject r = authored(s.user(req));
                r.addProperty("Id", s.table("forumReplies").size() + 1);
                r.addProperty("QuestionInfoId", p.get("Id").getAsLong());
                r.addProperty("ReplyContent", req.param("ReplyContent"));
                r.addProperty("TerminalType", req.intParam("TerminalType", 1));
                s.table("forumReplies").add(r);
                p.addProperty("ReplyCount", p.get("ReplyCount").getAsInt() + 1);
                return true;
            }
        });
        // A new post in a category of the session's carrier.
        s.route("/DiscusssService/Post/Add", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                String carrierId = s.carrier(req).get("Id").getAsString();
                JsonObject c = s.find("forumCategories", "Id", req.param("CategoryId"));
                if (c == null || !c.get("CarrierId").getAsString().equals(carrierId)) {
                    throw new StandInServer.Fail(100001, "No such category");
                }
                long id = 0;
                for (JsonElement e : s.table("forumPosts")) {
                    id = Math.max(id, e.getAsJsonObject().get("Id").getAsLong());
                }
                JsonObject p = authored(user);
                p.addProperty("Id", id + 1);
                p.addProperty("CategoryId", c.get("Id").getAsLong());
                p.addProperty("CategoryName", c.get("Name").getAsString());
                p.addProperty("QuestionTitle", req.param("Title"));
                p.addProperty("QuestionContent", req.param("Content"));
                p.addProperty("TerminalType", req.intParam("TerminalType", 1));
                p.addProperty("DataType", 1);
                for (String k : new String[]{"ReplyCount", "BrowseCount", "PriseCount", "CollectionCount"}) {
                    p.addProperty(k, 0);
                }
                p.add("Imgs", new JsonArray());
                p.addProperty("CarrierId", carrierId);
                s.table("forumPosts").add(p);
                return p.get("Id");
            }
        });
    }

    /** The post with the id in the session's carrier, or a refusal. */
    private static JsonObject post(StandInServer s, StandInServer.Req req, String id) {
        JsonObject p = s.find("forumPosts", "Id", id);
        if (p == null || !p.get("CarrierId").getAsString().equals(s.carrier(req).get("Id").getAsString())) {
            throw new StandInServer.Fail(100001, "No such post");
        }
        return p;
    }

    /** A new row written now by the user. */
    private static JsonObject authored(JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("CreateUserId", user.get("Id").getAsString());
        r.addProperty("NickName", user.get("NickName").getAsString());
        r.addProperty("HeadImg", user.get("HeadImg").getAsString());
        r.addProperty("CreateDatetime", ZoneRoutes.now());
        r.addProperty("DataStatus", 1);
        r.addProperty("AuditStatus", 1);
        return r;
    }
}
