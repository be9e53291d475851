/*
 * Formats seconds as zero-padded clock text: "HH:MM:SS" from one hour up, otherwise "MM:SS". For
 * example, 3725 gives "01:02:05".
 */
package hw.code.learningcloud.com.liuhuang.Activity;

public class MyStringFormat {

    /**
     * 格式化时间
     */
    public static String formatTime1(long second) {

        long hour = second / 60 / 60;
        long minute = (second / 60) % 60;
        long second1 = (second % 60);
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second1);
        } else {
            return String.format("%02d:%02d", minute, second1);

        }

    }
}
