// Stand-in for the ShareSDK AuthorizeAdapter: hooks into the authorisation page, which is never
// shown here.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {
    public void onCreate() {
    }

    /**
     * Does nothing; ShareSDK hides its logo.
     */
    public void hideShareSDKLogo() {
    }
}
