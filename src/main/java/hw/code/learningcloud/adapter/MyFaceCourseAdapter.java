/*
 * Lists MyFaceCourseData entries in the same row layout as the face-course list: name, time range,
 * address, a sign-in button and a collect checkbox. Every row shows the button in its signed
 * style, whatever the data says. getView reuses row views through a ViewHolder tag. On each bind
 * it sets a MyListener that opens FaceCourseDetailActivity with the entry's id and position. It
 * also sets a checkbox listener that forwards the new checked state to an OnAttenClickListener, if
 * one was set.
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
import hw.code.learningcloud.model.facecourse.MyFaceCourseData;

import java.util.List;

public class MyFaceCourseAdapter extends BaseAdapter {
    private Context context;
    private List<MyFaceCourseData> list;
    private OnAttenClickListener onAttenClickListener;
    /**
     * Replaced on each getView. The field ends up holding only the listener of the most recently
     * bound row, while each button keeps its own.
     */
    private MyListener myListener = null;

    public MyFaceCourseAdapter(Context context, List<MyFaceCourseData> list) {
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
        // The value from getId is what FaceCourseDetailActivity receives under "ActivityId".
        myListener = new MyListener(position, list.get(position).getId());
        viewHolder.courses_name.setText(list.get(position).getName());
        viewHolder.course_time.setText(list.get(position).getStartTime() + context.getResources().getString(R.string.facecoursedetail_to) + list.get(position).getEndTime());
        // Shows the localized region label, a colon, then the entry's address.
        viewHolder.num_region.setText(context.getResources().getString(R.string.facecourse_region)+":"+list.get(position).getAddress());
        // No sign flag is read here; every row gets the signed background and the signed2 text.
        viewHolder.submit.setBackgroundResource(R.drawable.shap_facecourse_submit_bg_down);
        viewHolder.submit.setText(R.string.facecourse_signed2);
        // Cleared before setChecked so that a recycled checkbox's old listener does not report the
        // restored state as a toggle for its earlier position.
        viewHolder.cot.setOnCheckedChangeListener(null);
        // getIsCollected is a boolean here and maps directly to the checked state.
        if(list.get(position).getIsCollected()){
            viewHolder.cot.setChecked(true);
        }else{
            viewHolder.cot.setChecked(false);
        }

        // Set after the state is restored, so only later changes are reported for this position.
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
     * doOnAttenClickListener reads this field at change time, so setting it after rows are bound
     * still takes effect.
     */
    public void setOnAttenClickListener(OnAttenClickListener onAttenClickListener) {
        this.onAttenClickListener = onAttenClickListener;
    }

    /**
     * Drops the event silently when no listener is registered.
     */
    private void doOnAttenClickListener(int position, boolean isChecked) {
        if (onAttenClickListener != null) {
            onAttenClickListener.onClick(position, isChecked);
        }
    }

    public interface OnAttenClickListener {
        void onClick(int position, boolean isChecked);
    }


    /**
     * Holds the position and id captured at bind time for the sign-in button.
     */
    private class MyListener implements View.OnClickListener {
        int mPosition;
        String ActivityId;

        public MyListener(int inPosition, String ActivityId) {
            mPosition = inPosition;
            this.ActivityId = ActivityId;
        }

        @Override
        public void onClick(View v) {
            // Only the sign-in button's id starts the detail screen.
            switch (v.getId()) {
                case R.id.id_coursesignin_button://进入详情
                    Intent intent = new Intent(context, FaceCourseDetailActivity.class);
                    // Concatenating with "" makes a null id arrive as the string "null".
                    intent.putExtra("ActivityId", "" + ActivityId);
                    intent.putExtra("position", mPosition);
                    context.startActivity(intent);

                    break;
            }

        }
    }


}
