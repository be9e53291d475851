// Stand-in for the ShareSDK PlatformDb: the stored authorisation of a platform. No platform is
// ever authorised here, so every value is null.
package cn.sharesdk.framework;

public class PlatformDb {
    /**
     * Null here; ShareSDK returns the stored value.
     */
    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
