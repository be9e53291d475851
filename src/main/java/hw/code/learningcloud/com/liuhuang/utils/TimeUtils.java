/*
 * Converts server time strings. Each value has 'T' replaced by a space, is parsed with a fixed
 * pattern in UTC, and is formatted with another pattern in the target zone. Every public method
 * goes through convert except getCurrierDate and getLiveDate, which use the default zone. The
 * NotToLoc variants keep UTC on both sides, so only the layout changes.
 */
package hw.code.learningcloud.com.liuhuang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Formats the server's time strings, e.g. "2018-05-01T08:30:00". A time that cannot be read is
 * returned as given, so "" stays "".
 */
public class TimeUtils {
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * A UTC time as local "yyyy-MM-dd HH:mm".
     */
    public static String getTimeString(String time) {
        // For example, "2018-05-01T08:30:00" becomes "2018-05-01 08:30:00". Parsing reads the
        // minute prefix and ignores the trailing seconds, so a device at UTC+8 gets "2018-05-01
        // 16:30".
        return convert(plain(time), MINUTE, UTC, MINUTE, TimeZone.getDefault());
    }

    /**
     * "yyyy-MM-dd HH:mm", no zone change.
     */
    public static String getTimeStringNotToLoc(String time) {
        return convert(plain(time), MINUTE, UTC, MINUTE, UTC);
    }

    /**
     * "yyyy-MM-dd", no zone change.
     */
    public static String getTimeStringNotToLoc2(String time) {
        // Only the date part is read and written in the same zone, so "2018-05-01T23:59" stays
        // "2018-05-01".
        return convert(plain(time), DAY, UTC, DAY, UTC);
    }

    public static String getTimeStringNotToLoc3(String time) {
        return getTimeStringNotToLoc2(time);
    }

    public static String getTimeStringNotToLoc4(String time) {
        return getTimeStringNotToLoc2(time);
    }

    /**
     * A UTC time as local "yyyy-MM-dd HH:mm".
     */
    public static String utc2Local(String time) {
        return getTimeString(time);
    }

    /**
     * A UTC time read with inPattern, shifted by timeZone hours (e.g. 8.0) and written with
     * outPattern.
     */
    public static String utc2Local(String time, double timeZone, String inPattern, String outPattern) {
        // The input skips plain, so any 'T' must be matched by inPattern. A timeZone of 8.0 gives
        // an offset of 28800000 ms, and 5.5 gives 19800000.
        return convert(time, inPattern, UTC, outPattern, new SimpleTimeZone((int) (timeZone * 3600000), "GMT"));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrierDate() {
        // Uses the device's default zone, unlike the UTC-based converters.
        return new SimpleDateFormat(MINUTE).format(new Date());
    }

    public static String getTimeStringLiveStartTime(String time) {
        return getTimeStringNotToLoc(time);
    }

    /**
     * "HH:mm", no zone change.
     */
    public static String getLiveTime(String time) {
        return convert(plain(time), MINUTE, UTC, "HH:mm", UTC);
    }

    /**
     * One side of a live's "start~end" text as a local date, or null if it cannot be read.
     */
    public static Date getLiveDate(String time) {
        try {
            // Parsed in the default zone, unlike the others. trim drops spaces left around the
            // split side, and null or empty text fails to parse and gives null.
            return new SimpleDateFormat(MINUTE).parse(plain(time).trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String plain(String time) {
        // Turns null into "", which fails to parse, so convert returns it unchanged as "".
        return time == null ? "" : time.replace('T', ' ');
    }

    private static String convert(String time, String inPattern, TimeZone from, String outPattern, TimeZone to) {
        // Only the four-argument utc2Local can pass null here; callers that go through plain never
        // do.
        if (time == null) {
            return "";
        }
        // New formatters are built on every call because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        SimpleDateFormat in = new SimpleDateFormat(inPattern);
        in.setTimeZone(from);
        SimpleDateFormat out = new SimpleDateFormat(outPattern);
        out.setTimeZone(to);
        try {
            return out.format(in.parse(time));
        } catch (ParseException e) {
            // Returns the text as it arrived here, so callers that used plain get it back with 'T'
            // already replaced.
            return time;
        }
    }
}
