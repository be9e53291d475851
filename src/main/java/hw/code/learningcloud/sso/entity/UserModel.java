/*
 * Serializable user profile with email, email activation flag, HeadImg, nick name and user id,
 * embedded in CarrierLst. Values pass through the getters and setters unchanged, with no
 * empty-string guards.
 */
package hw.code.learningcloud.sso.entity;

import java.io.Serializable;

public class UserModel implements Serializable {
    private String Email;
    private boolean EmailIsActivate;
    private String HeadImg;
    private String NickName;
    private String UserId;

    public String getEmail() {
        return this.Email;
    }

    /**
     * This boolean getter is named getEmailIsActivate, while CarrierLst names its counterpart
     * isEmailIsActivate, so callers must use each class's own accessor name.
     */
    public boolean getEmailIsActivate() {
        return this.EmailIsActivate;
    }

    public String getHeadImg() {
        return this.HeadImg;
    }

    public String getNickName() {
        return this.NickName;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setEmailIsActivate(boolean emailIsActivate) {
        this.EmailIsActivate = emailIsActivate;
    }

    public void setHeadImg(String headImg) {
        this.HeadImg = headImg;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }
}
