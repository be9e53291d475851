/*
 * Holds the openId, userId and nickName of a third-party account; nickName can be set but has no
 * getter, so it can't be read back through the class.
 */
package hw.code.learningcloud.sso.model;

/**
 * The account a third-party sign-in returned.
 */
public class AuthData {

    private String openId;
    private String userId;
    private String nickName;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
