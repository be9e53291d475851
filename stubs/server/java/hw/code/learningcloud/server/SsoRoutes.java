/*
 * The handlers read and write the server's users table. Login checks the stored password and opens
 * an SSO session through ssoLogin, and registration adds a user through newUser. SendResetCode
 * sets a six-digit ResetCode on the user; ResetPassword must match it and then removes it, so each
 * code works only once. The carrier list gets each token from carrierToken, keyed by the SSO token
 * sent in x-api-token plus the carrier id, so repeated calls under one login reuse the same token
 * while a new login opens new sessions. Registration checks uniqueness against UserName while the
 * reset handlers look users up by Email; newUser sets both fields to the same address.
 */
package hw.code.learningcloud.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in SSO paths: password login, the carriers of the signed-in user with a gateway token for
 * each, and the user's info in the chosen carrier.
 */
class SsoRoutes {
    static final int WRONG_ACCOUNT = 202101;

    static void register(final StandInServer s) {
        s.route("/NewSsoService/Login", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.find("users", "UserName", req.param("UserName"));
                if (user == null || !user.get("Password").getAsString().equals(req.param("Password"))) {
                    throw new StandInServer.Fail(WRONG_ACCOUNT, "Wrong account or password.");
                }
                return ssoLogin(s, user);
            }
        });
        s.route("/SsoService/getCarriersTokenInfo", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonArray list = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("Carriers")) {
                    JsonObject c = s.find("carriers", "Id", id.getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("CarrierId", c.get("Id").getAsString());
                    item.addProperty("CarrierIdentity", c.get("Identity").getAsString());
                    item.addProperty("CarrierCode", c.get("Code").getAsString());
                    item.addProperty("CarrierName", c.get("Name").getAsString());
                    item.addProperty("CarrierEnName", c.get("EnName").getAsString());
                    item.addProperty("IsPublic", c.get("IsPublic").getAsBoolean());
                    item.addProperty("Token", carrierToken(s, req.header("x-api-token"), user, c));
                    item.addProperty("UserId", user.get("Id").getAsString());
                    item.addProperty("SsoUserId", user.get("Id").getAsString());
                    item.addProperty("EmailIsActivate", user.get("EmailIsActivate").getAsBoolean());
                    list.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("carrierLst", list);
                return data;
            }
        });
        s.route("/NewSsoService/GetUserInfo", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.user(req);
                JsonObject carrier = s.carrier(req);
                JsonObject info = new JsonObject();
                info.addProperty("carrierId", carrier.get("Id").getAsString());
                info.addProperty("userId", user.get("Id").getAsString());
                info.addProperty("headImg", user.get("HeadImg").getAsString());
                info.addProperty("nickName", user.get("NickName").getAsString());
                info.addProperty("email", user.get("Email").getAsString());
                info.addProperty("emailIsActivate", user.get("EmailIsActivate").getAsBoolean());
                info.addProperty("timezone", carrier.get("Timezone").getAsDouble());
                JsonObject carrierInfo = new JsonObject();
                carrierInfo.addProperty("carrierName", carrier.get("Name").getAsString());
                carrierInfo.addProperty("carrierEnName", carrier.get("EnName").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("status_token", req.header("x-api-token"));
                data.addProperty("Uid", user.get("Id").getAsString());
                data.add("userInfo", info);
                data.add("carrierInfo", carrierInfo);
                data.add("menuAppConfig", carrier.get("Menus"));
                return data;
            }
        });
    }

    static void registerAccount(final StandInServer s) {
        s.route("/NewSsoService/EmailRegister", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                if (s.find("users", "UserName", req.param("Email")) != null) {
                    throw new StandInServer.Fail(2004, "The e-mail address is already registered.");
                }
                newUser(s, req.param("Email"), req.param("Password"),
                        req.param("OpenId").isEmpty() ? null : req.param("Type") + ":" + req.param("OpenId"));
                return "ok";
            }
        });
        s.route("/NewSsoService/SendResetCode", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.find("users", "Email", req.param("Email"));
                if (user == null) {
                    throw new StandInServer.Fail(WRONG_ACCOUNT, "No account uses this e-mail address.");
                }
                // The mail the real service sends is kept here, where a test reads the code.
                user.addProperty("ResetCode", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
                return "ok";
            }
        });
        s.route("/NewSsoService/ResetPassword", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) {
                JsonObject user = s.find("users", "Email", req.param("Email"));
                if (user == null || !user.has("ResetCode") || !user.get("ResetCode").getAsString().equals(req.param("Code"))) {
                    throw new StandInServer.Fail(202104, "The verification code is wrong.");
                }
                user.remove("ResetCode");
                user.addProperty("Password", req.param("Password"));
                return "ok";
            }
        });
    }

    /**
     * The gateway token of an SSO session in a carrier, opened once a login: a refreshed carrier
     * list keeps the token the app holds, a newer login supersedes it.
     */
    private static String carrierToken(StandInServer s, String ssoToken, JsonObject user, JsonObject c) {
        String key = ssoToken + "/" + c.get("Id").getAsString();
        JsonObject row = s.find("carrierTokens", "Key", key);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Key", key);
            row.addProperty("Token", s.openSession(user.get("Id").getAsString(), c.get("Id").getAsString()));
            s.table("carrierTokens").add(row);
        }
        return row.get("Token").getAsString();
    }

    /** Signs up an e-mail account in the public carrier, bound to a third-party account ("type:openId") unless null. */
    static JsonObject newUser(StandInServer s, String email, String password, String openId) {
        JsonObject user = new JsonObject();
        user.addProperty("Id", s.newId());
        user.addProperty("UserName", email);
        user.addProperty("Password", password);
        user.addProperty("NickName", email.split("@")[0]);
        user.addProperty("Email", email);
        user.addProperty("EmailIsActivate", false);
        user.addProperty("HeadImg", "");
        user.addProperty("Sex", 0);
        JsonArray carriers = new JsonArray();
        carriers.add("c1");
        user.add("Carriers", carriers);
        JsonArray openIds = new JsonArray();
        if (openId != null) {
            openIds.add(openId);
        }
        user.add("OpenIds", openIds);
        s.table("users").add(user);
        return user;
    }

    /** Answers an SSO login of the user with a new SSO session. */
    static JsonObject ssoLogin(StandInServer s, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("status_token", s.openSsoSession(user.get("Id").getAsString()));
        data.addProperty("Uid", user.get("Id").getAsString());
        data.addProperty("userId", user.get("Id").getAsString());
        return data;
    }
}
