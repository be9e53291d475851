// Stand-in for the ShareSDK Google+ platform: its name.
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
