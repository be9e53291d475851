// Stand-in for the mjet SDK's login result: carries the signed-in user (none here).
package com.huawei.mjet.login.multiform.model;

public class MPLoginResult {
    private LoginUserInfo loginUserInfo;

    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    /** The signed-in user's name and session cookie. */
    public static class LoginUserInfo {
        private String userName;
        private String userCookie;

        public String getUserName() {
            return userName;
        }

        public String getUserCookie() {
            return userCookie;
        }
    }
}
