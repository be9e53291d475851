/*
 * Frameless dialog anchored to the bottom of the screen that lists Activitys through an
 * ActivitysListAdapter, using the context and list given at construction. When the adapter reports
 * a click at a position, the position first goes to the outside OnAttenClickListener; then only
 * that entry is marked checked and the list is redrawn. Dialog height and cancel-on-outside-touch
 * live in fields that onStart applies, so setDialogHeight and setCanCanceled must be called before
 * the dialog is shown.
 */
package hw.code.learningcloud.com.liuhuang.VideoFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.ActivitysListAdapter;
import hw.code.learningcloud.zone.pojo.Activitys;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends DialogFragment {

    private ListView listView;
    private List<Activitys> activitysList;
    private ActivitysListAdapter adapter;
    private Context mContext;
    private int dialogHeight;
    private boolean canCanceled = true;
    private OnAttenClickListener onAttenClickListener;

    /**
     * The list is kept by reference and shown by the adapter, so the checked flags set on click
     * change the caller's objects.
     */
    public ActivityListFragment(Context context, List<Activitys> activitysList) {
        this.mContext = context;
        this.activitysList = activitysList;

    }

    /**
     * Used when the system rebuilds the dialog, as after a rotation. Its list, listener and height
     * are gone then, and the rebuilt screen loads its courses anew, so this copy closes.
     */
    public ActivityListFragment() {
        this.activitysList = new ArrayList<>();
    }

    private void doOnAttenClickListener(int position) {
        if (onAttenClickListener != null) {
            onAttenClickListener.onClick(position);
        }
    }

    public List<Activitys> getActivitysList() {
        return activitysList;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public boolean isCanCanceled() {
        return canCanceled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, or STYLE_NO_FRAME is not
        // applied.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
        if (mContext == null) {
            dismiss();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the content is inflated, since
        // Window.requestFeature fails once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(layoutParams);
        View view = inflater.inflate(R.layout.layout_activityslist, container);
        listView = (ListView)view.findViewById(R.id.activitys_expendlist);
        adapter = new ActivitysListAdapter(mContext, activitysList);
        listView.setAdapter(adapter);
        adapter.setOnAttenClickListener(new ActivitysListAdapter.OnAttenClickListener() {
            @Override
            public void onClick(int position) {
                doOnAttenClickListener(position);
                // Single choice: every entry is rewritten so only the clicked position stays
                // checked; the outside listener has already run, so it sees the previous flags.
                for (int i = 0; i < activitysList.size(); i++) {
                    activitysList.get(i).setCheckd(i == position ? true : false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // No dimming behind the dialog; it fills the screen width and takes dialogHeight as its
        // height, which is 0 unless setDialogHeight was called.
        layoutParams.dimAmount = 0.0F;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, this.dialogHeight);
        this.getDialog().setCanceledOnTouchOutside(this.canCanceled);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The adapter is created in onCreateView, so this needs the view to exist.
     */
    public void setActivitysList(List<Activitys> activitysList) {
        this.activitysList = activitysList;
        adapter.notifyDataSetChanged();
    }

    public void setCanCanceled(boolean canCanceled) {
        this.canCanceled = canCanceled;
    }

    /**
     * Read in onStart, so a change made while the dialog is showing applies only on its next
     * start.
     */
    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public void setOnAttenClickListener(OnAttenClickListener onAttenClickListener) {
        this.onAttenClickListener = onAttenClickListener;
    }



    //外部调用后用来监听有没有从新选择活动
    public interface OnAttenClickListener {

        void onClick(int position);
    }



}
