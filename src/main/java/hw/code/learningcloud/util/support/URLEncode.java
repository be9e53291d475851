/*
 * Form-encodes text as UTF-8, so a space becomes "+"; every Java platform must support UTF-8, so
 * the empty-string fallback only answers the checked exception.
 */
package hw.code.learningcloud.util.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * UTF-8 URL encoding.
 */
public class URLEncode {

    public static String toURLEncoded(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
