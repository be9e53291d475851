package hw.code.learningcloud.util;

/**
 * Activity stack manager. Only declared as a field (UserInfoActivity), never called, so it has no
 * members.
 */
public class ScreenManager {
}
