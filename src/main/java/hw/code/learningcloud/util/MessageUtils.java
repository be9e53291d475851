/*
 * Holds a process-wide unread count in one mutable static field.
 */
package hw.code.learningcloud.util;

/**
 * Number of unread messages; reset to 0 at logout.
 */
public class MessageUtils {
    public static int count;
}
