/*
 * Builds one equal-width tab per title and shows the matching panel view in one shared popup
 * anchored below the row. onTabClick closes any open panel, then opens the tapped one unless it
 * was the one already open. onDismiss runs on every close, whether from code or from the popup,
 * and clears the tab's selection and the open index. mSelectPosition is -1 whenever no panel is
 * open, and panels implementing ViewBaseAction get show before the popup appears and hide after it
 * closes.
 */
package hw.code.learningcloud.view.ExpandTabView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of filter tabs. Tapping a tab opens its panel in a drop-down below the row; tapping it
 * again, or onPressBack, closes it.
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
    private final ArrayList<TextView> mTabs = new ArrayList<>();
    /**
     * Holds the list object passed to setValue, not a copy; it must have a view at every tab
     * index.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private SupportPopupWindow mPopupWindow;
    private int mSelectPosition = -1;
    private OnButtonClickListener mOnButtonClickListener;
    private OnViewHideListener mOnViewHideListener;

    /**
     * Called when a tab opens its panel.
     */
    public interface OnButtonClickListener {
        void onClick(int selectPosition);
    }

    /**
     * Called when the open panel closes (isShow is then false).
     */
    public interface OnViewHideListener {
        void onClick(boolean isShow);
    }

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab per title; views holds the panel of each tab, in the same order.
     */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        removeAllViews();
        mTabs.clear();
        mViews = viewArray;
        // 12 dp in pixels, e.g. 24 px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < textArray.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(textArray.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(0, padding, 0, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
    }

    public void setTitle(String title, int index) {
        // An index outside the tabs throws IndexOutOfBoundsException, here and in getTitle.
        mTabs.get(index).setText(title);
    }

    public String getTitle(int index) {
        return mTabs.get(index).getText().toString();
    }

    /**
     * Closes the open panel, if any.
     */
    public void onPressBack() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    public void setOnViewHideListener(OnViewHideListener onViewHideListener) {
        mOnViewHideListener = onViewHideListener;
    }

    private void onTabClick(int position) {
        // A tap on the open tab only closes it; a tap on another tab switches panels.
        boolean wasOpen = position == mSelectPosition;
        // wasOpen must be read before onPressBack, because dismissing runs onDismiss, which resets
        // mSelectPosition to -1. Example: with tab 1 open, tapping tab 2 closes it, so the hide
        // listener gets false. It then opens tab 2 and calls the click listener with 2.
        onPressBack();
        if (wasOpen) {
            return;
        }
        View view = mViews.get(position);
        if (mPopupWindow == null) {
            // The popup is created once, focusable and filling its area, with a half-transparent
            // black background; later taps only swap its content view.
            mPopupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(this);
        } else {
            mPopupWindow.setContentView(view);
        }
        mSelectPosition = position;
        mTabs.get(position).setSelected(true);
        if (view instanceof ViewBaseAction) {
            ((ViewBaseAction) view).show();
        }
        // Shown with no offset, directly under this view's bottom edge.
        mPopupWindow.showAsDropDown(this, 0, 0);
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(position);
        }
    }

    @Override
    public void onDismiss() {
        // The guard skips the per-tab reset when no panel was open, but the hide listener still
        // fires.
        if (mSelectPosition >= 0) {
            mTabs.get(mSelectPosition).setSelected(false);
            View view = mViews.get(mSelectPosition);
            if (view instanceof ViewBaseAction) {
                ((ViewBaseAction) view).hide();
            }
        }
        mSelectPosition = -1;
        if (mOnViewHideListener != null) {
            mOnViewHideListener.onClick(false);
        }
    }
}
