/*
 * Runs one timed exam session. It reads the exam info and question list from the launching Intent
 * into static fields, and starts a one-second countdown from the first question's exam time. It
 * swaps an answer view, an answer sheet and a submit page inside one container. A Timer thread
 * lowers the shared static examTime and posts to mHandler, which redraws the clock on the main
 * thread and forces submission when the count reaches zero. Submitting sends ids to the server and
 * opens ExamResultActivity with the returned results.
 */
package hw.code.learningcloud.examination;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragmentActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ExamActivity extends BaseFragmentActivity implements View.OnClickListener, AnswerSheetItemClickListener {
	private AnswerFragment fragmentAnswerView;
	private SubmitExamFragment submitExamFragment;
	private TextView submitExamTv;

	/**
	 * Exam data is held in public statics so other classes can reach it without a reference to
	 * this activity; onDestroy sets it back to null.
	 */
	public static ExamInfoData examInfoDatas;

	public static List<ExamDetailData> examDetailDatas;

	public static int Fragment_TAG = 0;

	/**
	 * Remaining time in seconds. The timer thread writes it and the main-thread handler reads it.
	 */
	public static int examTime = 0;

	TextView textView_examTime;

	ImageView imageView_examBack;

	private TextView tvExamTime;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_exam_main);

		textView_examTime = (TextView) findViewById(R.id.textView_examTime);
		textView_examTime.setTextColor(Color.WHITE);
		imageView_examBack = (ImageView) findViewById(R.id.imageView_examBack);
		submitExamTv = (TextView) findViewById(R.id.tv_submit_exam);
		tvExamTime = (TextView) findViewById(R.id.tv_exam_time);

		// The three fragments are created once and reused. Only the answer view is added here; the
		// sheet and the submit page are added the first time they are shown.
		fragmentAnswerSheet = new ExamSheetFragment();
		fragmentAnswerView = new AnswerFragment();
		submitExamFragment = new SubmitExamFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.main_answer_relativeLayout, fragmentAnswerView);
		transaction.commit();

		// 显示答题时间
		showExamTime();

		// Taps on a question in the sheet or the submit page come back through
		// onAnswerSheetItemClickListener.
		fragmentAnswerSheet.setAnswerSheetItemClickListener(this);
		submitExamFragment.setAnswerSheetItemClickListener(this);

		submitExamTv.setOnClickListener(this);
		imageView_examBack.setOnClickListener(this);
	}

	// 设置顶部分块显示栏的文字
	public void setChoiceType(String type) {
		textView_examTime.setText(type);
	}

	// 切换题目显示底部按钮
	public void setCommitButtonVisible(boolean visible) {
		submitExamTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private ExamSheetFragment fragmentAnswerSheet;

	/**
	 * The Timer runs on a background thread and cannot touch views, so it posts what 1 to refresh
	 * the clock and what 2 to force a submission with state 2.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1: // 更新考试时间
				tvExamTime.setText(getTimeFromLong(examTime));
				break;

			case 2: // 考试时间到 强制提交
				commitExamResult(2);
				break;
			}
		}
	};

	Timer timer;

	/**
	 * Hours are not wrapped. For example, 3725 gives 3725 % 60 = 5 seconds, 3725 / 60 % 60 = 2
	 * minutes and 3725 / 3600 = 1 hour, so the result is "01:02:05".
	 */
	public static String getTimeFromLong(long timeLong) {
		long second = timeLong % 60;

		long minute = timeLong / 60 % 60;

		long hour = timeLong / 60 / 60;

		return String.format("%02d:%02d:%02d", hour, minute, second).toString();

	}

	// 显示考试剩余时间
	public void showExamTime() {
		// The first tick comes after one second and then every second after that. Only an exact 0
		// cancels the timer, so a starting value of 0 or less keeps counting down past zero and
		// never posts what 2.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
				examTime--;
				if (examTime == 0) {
					timer.cancel();
					mHandler.sendEmptyMessage(2);
				}
			}
		}, 1000, 1000);
	}

	/**
	 * The overlays are hidden and the view jumps to the question only when the answer view is
	 * attached. The submit button and the title are restored in either case.
	 */
	@Override
	public void onAnswerSheetItemClickListener(int index) {
		// 切换查看问题
		if (fragmentAnswerView.isAdded()) {
			hideSubmitExamFragment();
			hideExamSheetFragment();
			fragmentAnswerView.jumpto(index);
		}
		setCommitButtonVisible(true);
		fragmentAnswerView.setChoiceType(AnswerFragment.currentPage);
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction;
		switch (v.getId()) {
		case R.id.imageView_examBack:
			goBack();
			break;
		// An already-added submit page was only hidden, so it is shown again and loadData
		// refreshes it; the first time, it is added instead.
		case R.id.tv_submit_exam:
			// 提交试卷
			transaction = getSupportFragmentManager().beginTransaction();

			// 显示分块Fragment
			if (submitExamFragment.isAdded()) {
				transaction.show(submitExamFragment).commit();
				submitExamFragment.loadData();
			} else {
				transaction.add(R.id.main_answer_relativeLayout, submitExamFragment).commit();
			}
			setCommitButtonVisible(false);
			textView_examTime.setText(this.getResources().getString(R.string.QuestionCard));
			break;
		default:
			break;
		}
	}

	// 返回
	private void goBack() {
		if (submitExamFragment.isVisible()) {// 隐藏分块Fragment
			hideSubmitExamFragment();
		} else if (fragmentAnswerSheet.isVisible()) {
			hideExamSheetFragment();
		} else {
			// 退出考试
			new ASimpleDialog().getASimpleDialog(ExamActivity.this, getResources().getString(R.string.Tip), getString(R.string.MsgConfirmQuitExam),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							EventBus.getDefault().post(new MessageEvent("RefreshExamHome"));

							finish();
						}
					}, null).show();
		}
	}

	// 显示分块Fragment
	public void goAnswerSheet(FragmentManager fragmentManager) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (fragmentAnswerSheet.isAdded()) {
			transaction.show(fragmentAnswerSheet);

			fragmentAnswerSheet.notifyData();
		} else {
			transaction.add(R.id.main_answer_relativeLayout, fragmentAnswerSheet);
		}

		transaction.commit();
		setCommitButtonVisible(false);
		textView_examTime.setText(this.getResources().getString(R.string.QuestionCard));
	}

	// 隐藏分块Fragment
	public void hideSubmitExamFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (submitExamFragment.isAdded()) {
			if (submitExamFragment.isVisible()) {
				transaction.hide(submitExamFragment);
			}
			transaction.commit();
		}
		setCommitButtonVisible(true);
		fragmentAnswerView.setChoiceType(AnswerFragment.currentPage);
	}

	// 点击提交显示考试Fragment
	public void goCommitExam() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (fragmentAnswerSheet.isAdded()) {
			if (fragmentAnswerSheet.isHidden()) {
				transaction.hide(submitExamFragment).hide(fragmentAnswerView).show(fragmentAnswerSheet);
			}
		} else {
			transaction.hide(submitExamFragment).hide(fragmentAnswerView).add(R.id.main_answer_relativeLayout, fragmentAnswerSheet);
		}
		transaction.commit();
	}

	// 隐藏考试Fragment
	public void hideExamSheetFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (fragmentAnswerSheet.isAdded()) {
			if (fragmentAnswerSheet.isVisible()) {
				transaction.hide(fragmentAnswerSheet);
			}
			transaction.commit();
		}
		setCommitButtonVisible(true);
		fragmentAnswerView.setChoiceType(AnswerFragment.currentPage);
	}

	private MPSWaitDialog mDialog;

	// 提交试卷答案
	public void commitExamResult(final int state) {
		if (!PublicTools.isNetworkOk()) {
			if (state == 2) {
				// 无网络时稍后重试强制提交
				mHandler.sendEmptyMessageDelayed(2, 1000);
			}
			return;
		}
		mDialog.show();
		String activityCoursewareId = ExamHomeActivity.activityCoursewareId;
		String examId = ExamHomeActivity.examId;
		// With no question details, an empty examResultId is sent.
		String examResultId = "";
		if (examDetailDatas != null && examDetailDatas.size() > 0) {
			examResultId = examDetailDatas.get(0).getExamResultID() + "";
		}
		String passScore = examInfoDatas.getPassScore() + "";
		System.out.println("--->activityCoursewareId=" + activityCoursewareId + "examId=" + examId + "examResultId=" + examResultId + "passScore = "
				+ passScore + "examSubmitState=" + state);
		// The host comes from preferences. Its empty default leaves only the path.
		OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/exam/SubmitExaminationPaper")
				.params("activityCoursewareId", activityCoursewareId)
				.params("examId", examId)
				.params("examResultId", examResultId)
				.params("passScore", passScore)
				.params("examSubmitState", state + "")
				.execute(new GJsonCallback<List<ExamResultData>>(new TypeToken<List<ExamResultData>>() {
				}.getType()) {
					@Override
					public void onAfter(boolean isFromCache, @Nullable List<ExamResultData> t, Call call, @Nullable Response response, @Nullable Exception e) {
						// onAfter dismisses the wait dialog. If results are null or empty, nothing
						// else happens and the user stays in the exam.
						if (ExamActivity.this.mDialog != null) {
							ExamActivity.this.mDialog.dismiss();
						}
					}

					@Override
					public void onResponse(boolean flag, final List<ExamResultData> results, Request request, @Nullable Response response) {
						if (results != null && results.size() > 0) {
							if (state == 3) {// 提交后跳转到试卷分析
								startIntent(results);
							} else {// 超时提交结束后 跳转到试卷分析
								// After a forced submission, the user must tap the dialog before
								// moving on to the results.
								new ASimpleDialog().getASimpleDialog(ExamActivity.this, getResources().getString(R.string.Tip),
										getResources().getString(R.string.MsgExamTimeUp), new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												startIntent(results);
											}
										}, false).show();
							}
						}
					}
				});
	}

	// 跳转试卷分析--->ExamResultActivity
	private void startIntent(List<ExamResultData> results) {
	
		// Ids come from the first question only and are left empty when the list is null or empty.
		String examResultId = "";
		String testPaperId = "";
		if (examDetailDatas != null && examDetailDatas.size() > 0) {
			examResultId = examDetailDatas.get(0).getExamResultID() + "";
			testPaperId = examDetailDatas.get(0).getTestPaperID() + "";
		} 

		Intent intent = new Intent(this, ExamResultActivity.class);
		Bundle bundle = new Bundle();
		// The cast needs the list to be a Serializable implementation.
		bundle.putSerializable("examResultData", (Serializable) results);
		intent.putExtras(bundle);
		intent.putExtra("examResultId", examResultId + "");
		intent.putExtra("examId", ExamHomeActivity.examId);
		intent.putExtra("testPaperId", testPaperId);
		startActivity(intent);
		// Finishing here means Back cannot return to a submitted exam.
		finish();
	}

	@Override
	protected void initVariables() {
		Intent intent = getIntent();
		try {
			examInfoDatas = (ExamInfoData) intent.getExtras().getSerializable("examInfoDatas");
			examDetailDatas = (List<ExamDetailData>) intent.getExtras().getSerializable("examDetailData");

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (examDetailDatas != null && examDetailDatas.size() > 0) {
			examTime = examDetailDatas.get(0).getExamTime();
		}
		// FLAG_SECURE stops screenshots and keeps the exam screen off insecure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		mDialog = new MPSWaitDialog(this, this.getResources().getString(R.string.Loading), true, null);
	}

	/**
	 * Only the label is hidden; the timer keeps counting and will still force submission.
	 */
	public void hideTime() {
		tvExamTime.setVisibility(View.GONE);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		PreferenceUtil.commitBoolean("is_in_exam", false);
		timer.cancel();
		mHandler.removeMessages(2);
		examDetailDatas = null;
		examInfoDatas = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener sees every key first and its return value is ignored. Back is always
		// consumed by goBack.
		if (listener != null) {
			listener.onKeyDown(keyCode, event);
		}
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置Fragment的回调接口
	 * 
	 * @param listener
	 *            KeyDownListener对象
	 */
	public void setMyActivityKeyDownListener(IKeyDownListener listener) {
		this.listener = listener;
	}

	IKeyDownListener listener;

	/**
	 * Implemented by whatever registers through setMyActivityKeyDownListener to observe key
	 * presses.
	 */
	public interface IKeyDownListener {
		boolean onKeyDown(int keyCode, KeyEvent event);
	}
}
