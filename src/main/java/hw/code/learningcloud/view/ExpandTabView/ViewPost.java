/*
 * Lets the user pick a start date and an end date, each shown in a clearable text field that is
 * filled from a date picker dialog. Both fields open a dialog seeded from one shared Calendar. The
 * single DateSet callback writes the chosen date into whichever field has focus at that moment,
 * and also keeps it in startTimeStr or endTimeStr.
 */
package hw.code.learningcloud.view.ExpandTabView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import hw.code.learningcloud.R;
import hw.code.learningcloud.view.ClearableEditText;

import java.util.Calendar;

public class ViewPost extends RelativeLayout implements ViewBaseAction {
	private Context mContext;

	private OnSelectListener mOnSelectListener;

	/**
	 * This works in a field initializer because super(context) has already run; no code in this
	 * class changes the value afterwards.
	 */
	private String showText = getResources().getString(R.string.facecourse_time);
	
	private ClearableEditText startTime;
	private ClearableEditText endTime;
	
	/**
	 * Both dialogs share this calendar and each pick updates it, so the second dialog opens at the
	 * date chosen in the first.
	 */
	Calendar calendar;
	
	private String startTimeStr ="";
	private String endTimeStr = "";

	public String getShowText() {
		return showText;
	}

	public ViewPost(Context context) {
		super(context);
		init(context);
	}

	private void init(final Context context) {
		mContext = context;
		calendar = Calendar.getInstance();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_facecourse_selecttime, this, true);
		
		startTime = (ClearableEditText) findViewById(R.id.id_startTime_editText);
		endTime = (ClearableEditText) findViewById(R.id.id_endTime_editText);
		
		startTime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog opens at the last picked date, or at today's date before any pick.
				DatePickerDialog datePickerDialog = new DatePickerDialog(context, DateSet, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();
			}
		});
		
		endTime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DatePickerDialog datePickerDialog = new DatePickerDialog(context, DateSet, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();
			}
		});

	}
	
	
	 /**
	  * Assigned during field initialization, which runs before the constructor calls init, so the
	  * click listeners above receive a non-null callback.
	  */
	 DatePickerDialog.OnDateSetListener DateSet = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// Calendar months are zero-based, hence the +1; the parts are not zero-padded, so
			// month index 2 and day 5 in year Y give "Y-3-5".
			final String timeStr = year+"-"+(monthOfYear+1)+"-"+dayOfMonth; 
			// The focused field is the target; if neither field has focus, only the calendar
			// changes.
			if(startTime.isFocused()){
				startTime.setText(timeStr);
				startTimeStr = startTime.getText().toString();
			}
			if(endTime.isFocused()){
				endTime.setText(timeStr);
				endTimeStr = endTime.getText().toString();
			}
		}
	};

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}
	
	/**
	 * 清除编辑文本框的内容
	 */
	public void clearEdit(){
		// Only the visible text is cleared; the calendar keeps the last picked date for the next
		// dialog.
		startTime.setText("");
		endTime.setText("");
	}
	

	public interface OnSelectListener {
		public void getValue(String startTime,String endTime);
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}

	/**
	 * @return the endTime
	 */
	public ClearableEditText getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(ClearableEditText endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the startTime
	 */
	public ClearableEditText getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(ClearableEditText startTime) {
		this.startTime = startTime;
	}

}
