package hw.code.learningcloud.com.liuhuang.learnvideo;

public class MyStringFormat {
			
	/**
	 * 时间格式化,将秒数转化成小时数:分钟数
	 * @param second 秒数
	 * @return 分:秒或时:分:秒
	 */
	public static String formatTime1(long second) {
		// Formats seconds as mm:ss, or hh:mm:ss from one hour up; e.g. 3725 gives h=1, m=2, s=5,
		// so "01:02:05", while 125 gives "02:05".
		long h = second / 3600;
		long m = second / 60 % 60;
		long s = second % 60;
		return h > 0 ? String.format("%02d:%02d:%02d", h, m,s) : String.format("%02d:%02d", m, s);
	}
}
