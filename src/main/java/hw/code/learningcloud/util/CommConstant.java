package hw.code.learningcloud.util;

/**
 * Preference keys under which the two server base URLs are stored.
 */
public class CommConstant {
    /** Older API host ("/api/..."). */
    public static final String APIHOST = "APIHOST";
    /** Gateway host (".../mapi"). */
    public static final String GAPIHOST = "GAPIHOST";
}
