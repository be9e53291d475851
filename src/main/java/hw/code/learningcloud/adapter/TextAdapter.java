/*
 * Builds each row in code as a plain single-line TextView with 12dp padding. Every call to getView
 * sets its text size, text and background again. mSelectedPosition is the only selection state.
 * setSelectedPosition redraws the list, the NoNotify variant does not, and a row tap passes
 * through setSelectedPosition before the listener hears of it.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Single-line text rows for choice lists. The selected row gets the selected background, the
 * others the normal one. A tap selects the row and then reports it to the OnItemClickListener.
 * The list is read by reference, so changes show after notifyDataSetChanged.
 */
public class TextAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mItems;
    private int mSelectedBackground;
    private int mNormalBackground;
    private float mTextSize = 14;
    /**
     * -1 matches no position, so no row starts out selected.
     */
    private int mSelectedPosition = -1;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public TextAdapter(Context context, List<String> items, int selectedBackground, int normalBackground) {
        mContext = context;
        mItems = items;
        mSelectedBackground = selectedBackground;
        mNormalBackground = normalBackground;
    }

    public TextAdapter(Context context, String[] items, int selectedBackground, int normalBackground) {
        // Arrays.asList returns a fixed-size list backed by the array, so later writes to the
        // array show after a redraw, while add or remove on the list throws.
        this(context, Arrays.asList(items), selectedBackground, normalBackground);
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Selects without redrawing; the rows change the next time the list draws them.
     */
    public void setSelectedPositionNoNotify(int position) {
        mSelectedPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            view = new TextView(mContext);
            // 12dp is converted to pixels by the screen density: 12 × 2.0 gives 24px on a
            // density-2 screen.
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setSingleLine(true);
        } else {
            view = (TextView) convertView;
        }
        // Size and background are set on every bind, because a recycled view may still carry
        // another row's values.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        view.setText(mItems.get(position));
        view.setBackgroundResource(position == mSelectedPosition ? mSelectedBackground : mNormalBackground);
        // Each bind attaches a new listener that captures this row's position, replacing the one a
        // recycled view carried.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
