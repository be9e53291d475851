package hw.code.learningcloud.tools;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

/**
 * 计时器
 *
 */
public class TimeCount extends CountDownTimer {
	private Button mSendButton;

	/**
	 * @param millisInFuture
	 *      The number of millis in the future from the call
	 *      to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *      is called.
	 * @param countDownInterval
	 *      The interval along the way to receive
	 *      {@link #onTick(long)} callbacks.
	 */
	public TimeCount(long millisInFuture, long countDownInterval, View v) {
		super(millisInFuture, countDownInterval);
		// v must be a Button, otherwise this cast throws.
		this.mSendButton = (Button) v;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		mSendButton.setText("获取验证码");
		mSendButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示

		// Disabled on every tick so the button cannot be pressed mid-countdown.
		mSendButton.setEnabled(false);
		// Whole seconds remaining, truncated: 59500 ms shows 59.
		mSendButton.setText(millisUntilFinished / 1000 + "秒后重新发送");
	}


}
