/*
 * Backs a single-choice list of CategoryData names, drawing the row at selectedPos in the theme
 * colour with a highlighted background and every other row in dark grey with a selector
 * background. The selection starts at 0; setSelectedPos changes it and calls notifyDataSetChanged
 * so the visible rows are redrawn, and getSelectedPos reads it back.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.zone.CategoryData;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context                 context;
    private List<CategoryData> categoryDatas;
    /**
     * Starts at 0, so the first row is highlighted before any choice; it is not range-checked, so
     * a value outside 0 to getCount()-1 highlights no row.
     */
    private int                     selectedPos = 0;

    public CategoryAdapter(Context context, List<CategoryData> categoryDatas) {
        this.context = context;
        this.categoryDatas = categoryDatas;
    }

    @Override
    public int getCount() {
        return categoryDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView chooseItem;
        if (convertView == null) {
            chooseItem = (TextView) LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
        } else {
            chooseItem = (TextView) convertView;
        }
        chooseItem.setTag(position);
        chooseItem.setText(categoryDatas.get(position).getName());
        // Both branches set colour and background so a recycled row never keeps the highlight of
        // the position it showed before.
        if (selectedPos == position) {
            chooseItem.setTextColor(ContextCompat.getColor(context, R.color.appThems));
            chooseItem.setBackgroundResource(R.drawable.shap_coursetitlelist_o);
        } else {
            chooseItem.setTextColor(ContextCompat.getColor(context, R.color.text_corlor_deepgray));
            chooseItem.setBackgroundResource(R.drawable.choose_eara_item_selector);
        }
        return chooseItem;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
