/*
 * Holds the signed-in user's basic profile as plain properties that are set and read one at a
 * time. Only the email getter changes what was stored. Every other getter returns its field as
 * set, so an unset String comes back as null.
 */
package hw.code.learningcloud.sso.model;

import android.text.TextUtils;

public class UserInfo {

    private String carrierId;
    private String headImg;
    private String nickName;
    private String userId;

    private String email;
    private boolean emailIsActivate;
    /**
     * This is a double offset with no unit or range check. A new instance reads 0.0 until
     * setTimezone is called.
     */
    private double timezone;
    private String timezoneId;

    public UserInfo() {

    }

    public String getCarrierId() {
        return carrierId;
    }

    /**
     * TextUtils.isEmpty covers both null and a zero-length string, so callers always get "" rather
     * than null for a missing email.
     */
    public String getEmail() {
        if (TextUtils.isEmpty(email))
            return "";
        return email;
    }

    public boolean getEmailIsActivate() {
        return emailIsActivate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public double getTimezone() {
        return timezone;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailIsActivate(boolean emailIsActivate) {
        this.emailIsActivate = emailIsActivate;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTimezone(double timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
