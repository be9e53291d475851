/*
 * Renders a list of FaceCourseData as rows with the course name, time range, location, a sign-in
 * button and a collect checkbox. getView reuses rows through a ViewHolder tag and, on every bind,
 * rebuilds the button's MyListener and the checkbox listener for that position. Tapping the button
 * opens FaceCourseDetailActivity with the course's activity id and list position. Toggling the
 * checkbox reports the position and new checked state to the OnAttenClickListener set through
 * setOnAttenClickListener; if none is set, the change goes nowhere. The adapter itself never
 * writes the toggle back into the list.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.FaceCourseDetailActivity;
import hw.code.learningcloud.model.facecourse.FaceCourseData;

import java.util.List;

public class FaceCourseAdapter extends BaseAdapter {
    private Context context;
    private List<FaceCourseData> list;
    /**
     * Receives collect-checkbox changes; it may stay null.
     */
    private OnAttenClickListener onAttenClickListener;
    /**
     * Overwritten on every getView. Each button keeps its own instance, so this field only holds
     * the one made for the most recently bound row.
     */
    private MyListener myListener = null;

    public FaceCourseAdapter(Context context, List<FaceCourseData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_facecourselist_item, null);
            viewHolder.courses_name = (TextView) convertView.findViewById(R.id.id_facecourses_title);
            viewHolder.course_time = (TextView) convertView.findViewById(R.id.id_facecourses_time);
            viewHolder.num_region = (TextView) convertView.findViewById(R.id.id_facecourses_region);
            viewHolder.submit = (Button) convertView.findViewById(R.id.id_coursesignin_button);
            viewHolder.cot = (CheckBox) convertView.findViewById(R.id.id_facecourses_cot_imageview);


            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captures this row's position, activity id and sign flag at bind time, so a later click
        // uses the values the row was last bound with.
        myListener = new MyListener(position, list.get(position).getActivityId(), list.get(position).getIsSign());
        viewHolder.courses_name.setText(list.get(position).getName());
        viewHolder.course_time.setText(list.get(position).getStartTime() + context.getResources().getString(R.string.facecoursedetail_to) + list.get(position).getEndTime());
        viewHolder.num_region.setText(context.getResources().getString(R.string.facecourse_region) + ":" + list.get(position).getLocationName());
        // Only the value 1 counts as signed and gets the pressed background and the signed2 text;
        // any other value shows the unsigned style.
        if (list.get(position).getIsSign() == 1) {
            viewHolder.submit.setBackgroundResource(R.drawable.shap_facecourse_submit_bg_down);
            viewHolder.submit.setText(R.string.facecourse_signed2);
        } else {
            viewHolder.submit.setBackgroundResource(R.drawable.shap_facecourse_submit_bg);
            viewHolder.submit.setText(R.string.facecourse_signed);
        }
        // The listener is removed first so that setChecked below cannot fire the listener left by
        // a previously bound row. That listener would report a change the user never made, for
        // that row's old position.
        viewHolder.cot.setOnCheckedChangeListener(null);
        // Only 1 means collected; any other value leaves the box unchecked.
        if (list.get(position).getIsCollected() == 1) {
            viewHolder.cot.setChecked(true);
        } else {
            viewHolder.cot.setChecked(false);
        }

        // Attached after the state is restored, so only changes after this bind reach
        // doOnAttenClickListener, with this row's position.
        viewHolder.cot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                doOnAttenClickListener(position, isChecked);
            }
        });
        viewHolder.submit.setOnClickListener(myListener);

        return convertView;
    }

    public static final class ViewHolder {
        TextView courses_name;
        TextView course_time;
        TextView num_region;
        Button submit;
        CheckBox cot;
    }

    /**
     * Can be called at any time: rows already bound pick it up because doOnAttenClickListener
     * reads the field when a change happens.
     */
    public void setOnAttenClickListener(OnAttenClickListener onAttenClickListener) {
        this.onAttenClickListener = onAttenClickListener;
    }

    private void doOnAttenClickListener(int position, boolean isChecked) {
        if (onAttenClickListener != null) {
            onAttenClickListener.onClick(position, isChecked);
        }
    }

    /**
     * Callback for collect-checkbox changes, given the row position and the new checked state.
     */
    public interface OnAttenClickListener {
        void onClick(int position, boolean isChecked);
    }


    /**
     * Click handler for the sign-in button that opens the course detail screen.
     */
    private class MyListener implements View.OnClickListener {
        int mPosition;
        String ActivityId;
        int signStatus;

        public MyListener(int inPosition, String ActivityId, int signStatus) {
            mPosition = inPosition;
            this.ActivityId = ActivityId;
            this.signStatus = signStatus;
        }

        @Override
        public void onClick(View v) {
            // Acts only when the clicked view has the sign-in button id; a click from any other
            // view does nothing.
            switch (v.getId()) {
                case R.id.id_coursesignin_button://进入详情
                    Intent intent = new Intent(context, FaceCourseDetailActivity.class);
                    // Concatenating with "" makes the extra a String, so a null id arrives as the
                    // text "null".
                    intent.putExtra("ActivityId", "" + ActivityId);
                    // The list position travels as an int extra under "position".
                    intent.putExtra("position", mPosition);
                    context.startActivity(intent);

                    break;
            }

        }
    }


}
