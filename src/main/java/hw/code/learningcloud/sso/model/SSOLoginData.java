/*
 * Holds the session values from a sign-on response: status token, Uid, expiration and a user id.
 */
package hw.code.learningcloud.sso.model;

import android.text.TextUtils;

public class SSOLoginData {

    private String status_token;
    private String Uid;
    private String expiration;
    private String userId;

    public String getExpiration() {
        return expiration;
    }

    public String getStatus_token() {
        return status_token;
    }

    public String getUid() {
        return Uid;
    }

    /**
     * Returns the literal default when userId is null or empty, so callers never get null here; a
     * real id that equals default cannot be told apart from an unset one.
     */
    public String getUserId() {
        if(TextUtils.isEmpty(userId)) {
            return "default";
        }else{
            return userId;
        }
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setStatus_token(String status_token) {
        this.status_token = status_token;
    }

    public void setUid(String uid) {
        this.Uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
