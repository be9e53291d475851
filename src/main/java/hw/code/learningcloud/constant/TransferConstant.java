/*
 * Groups string keys by use: intent extra names for a start and end time, and tags for exam finish
 * and my-exam refresh events.
 */
package hw.code.learningcloud.constant;

public class TransferConstant {
	public final static class IntentTAG {
		public static String StartTime = "start_time";
		public static String EndTime = "end_time";
	}

	public static final class FinishEventTAG {
		public static String EXAM = "exam";
	}

	public static final class RefreshEventTAG {
		public static String MY_EXAM = "my_exam";
	}
}
