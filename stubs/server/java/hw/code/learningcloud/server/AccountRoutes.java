package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in paths for the account paths beside login: Uniportal and third-party login, bind, the
 * app version and its package, joining a carrier.
 */
class AccountRoutes {
    static final int THIRD_NOT_BIND = 202102;
    static final int OPENID_BOUND = 202103;
    static final int WRONG_AREA = 202112;

    static void register(final StandInServer s) {
        s.route("/NewSsoService/UniportalLogin", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject account = s.find("uniportalAccounts", "Account", req.param("UserName"));
                if (account == null || !account.get("Password").getAsString().equals(req.param("Password"))) {
                    throw new StandInServer.Fail(SsoRoutes.WRONG_ACCOUNT, "Wrong account or password.");
                }
                return SsoRoutes.ssoLogin(s, s.find("users", "Id", account.get("UserId").getAsString()));
            }
        });
        s.route("/NewSsoService/ThirdLogin", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = boundUser(s, req.param("Type") + ":" + req.param("OpenId"));
                if (user == null) {
                    throw new StandInServer.Fail(THIRD_NOT_BIND, "This account is not bound yet.");
                }
                return SsoRoutes.ssoLogin(s, user);
            }
        });
        // Binds the third-party account to an e-mail account; an address not yet registered is
        // signed up with the password given (the bind dialog's register mode).
        s.route("/NewSsoService/BindThirdAccount", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                String openId = req.param("Type") + ":" + req.param("OpenId");
                if (req.param("OpenId").isEmpty() || boundUser(s, openId) != null) {
                    throw new StandInServer.Fail(OPENID_BOUND, "This third-party account is already bound.");
                }
                JsonObject user = s.find("users", "UserName", req.param("UserName"));
                if (user == null) {
                    return SsoRoutes.ssoLogin(s, SsoRoutes.newUser(s, req.param("UserName"), req.param("Password"), openId));
                }
                if (!user.get("Password").getAsString().equals(req.param("Password"))) {
                    throw new StandInServer.Fail(SsoRoutes.WRONG_ACCOUNT, "Wrong account or password.");
                }
                if (!user.has("OpenIds")) {
                    user.add("OpenIds", new JsonArray());
                }
                user.getAsJsonArray("OpenIds").add(openId);
                return SsoRoutes.ssoLogin(s, user);
            }
        });
        // The newest version on offer, its package served below.
        s.route("/SystemService/GetAppVersion", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonArray versions = s.table("appVersions");
                JsonObject v = versions.get(versions.size() - 1).getAsJsonObject().deepCopy();
                v.addProperty("VersionUrl", "http://" + req.header("Host") + "/mapi/SystemService/AppPackage?VersionNum="
                        + v.get("VersionNum").getAsString());
                return v;
            }
        });
        s.route("/SystemService/AppPackage", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                if (s.find("appVersions", "VersionNum", req.param("VersionNum")) == null) {
                    throw new StandInServer.Fail(404, "No such version.");
                }
                // The body sent as an Android package is the line "learningcloud <VersionNum>"
                // repeated until it passes 64 KiB. It is plain text, not the zip archive an
                // Android package must be.
                StringBuilder apk = new StringBuilder();
                while (apk.length() < 64 * 1024) {
                    apk.append("learningcloud ").append(req.param("VersionNum")).append('\n');
                }
                return new StandInServer.Raw(apk.toString().getBytes(StandardCharsets.UTF_8),
                        "application/vnd.android.package-archive");
            }
        });
        // Joins the signed-in user to the carrier whose identity is the code given.
        s.route("/SsoService/JoinCarrier", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                if (!user.get("Id").getAsString().equals(req.param("SsoUserId"))) {
                    throw new StandInServer.Fail(8000101, "token invalid");
                }
                JsonObject carrier = s.find("carriers", "Identity", req.param("CarrierIdentity"));
                if (carrier == null) {
                    throw new StandInServer.Fail(WRONG_AREA, "No community has this code.");
                }
                if (!user.getAsJsonArray("Carriers").contains(carrier.get("Id"))) {
                    user.getAsJsonArray("Carriers").add(carrier.get("Id"));
                }
                return "ok";
            }
        });
    }

    /** The user a third-party account ("type:openId") is bound to, or null. */
    private static JsonObject boundUser(StandInServer s, String openId) {
        for (JsonElement e : s.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("OpenIds") && u.getAsJsonArray("OpenIds").contains(new JsonPrimitive(openId))) {
                return u;
            }
        }
        return null;
    }
}
