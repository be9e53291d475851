/*
 * Lists categories, each row showing its name as a clickable title and its children as tag views
 * in a CageFlowlayout. Both the title click and a tag click go to the single OnItemClickListener
 * set through setOnItemClickListener, reporting a position, name and id: for the title these are
 * the row's category, for a tag the child at the tag's index. The listener must be set before any
 * click, since both click handlers call it without a check.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.model.zone.CategoryData;
import hw.code.learningcloud.view.CageFlowlayout;

import java.util.List;

public class CategoryChildAdapter extends BaseAdapter {
    private List<CategoryData> categoryDatas;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    public CategoryChildAdapter(Context context, List<CategoryData> categoryDatas) {
        this.categoryDatas = categoryDatas;
        this.context = context;
    }

    // 动态加载flowlayout的方法
    public void addTextView(final String content, final CageFlowlayout flowlayout) {
        // 设置flowlayout子view的样式，这里是气泡
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_category_tag_tv, flowlayout,
                false);
        view.setText(content);
        view.getHeight();
        // Each call appends one more tag at the end, so the flow layout shows tags in the order
        // they were added.
        flowlayout.addView(view);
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

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_categoty_child, null);
            holder.categotyTitle = (TextView) convertView.findViewById(R.id.category_child_title);
            holder.mFlowLayout = (CageFlowlayout) convertView.findViewById(R.id.category_child_flowlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind so the click reports this call's position, not the
        // one a recycled view was first created for.
        holder.categotyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position,categoryDatas.get(position).getName(), categoryDatas.get(position).getId());
            }
        });
        holder.categotyTitle.setText(categoryDatas.get(position).getName());
        // getChildren must not return null here, since size() is called on it; an empty list just
        // leaves the flow layout with no tags.
        final List<CategoryData> thirdDatas = categoryDatas.get(position).getChildren();
        // Cleared first because a recycled row still holds the previous row's tags; without this
        // the tags of several rows would pile up.
        holder.mFlowLayout.removeAllViews();
        for (int i = 0; i < thirdDatas.size(); i++) {
            addTextView(thirdDatas.get(i).getName(), holder.mFlowLayout);
        }
        // 标签的点击事件
        holder.mFlowLayout.setOnTagClickListener(new CageFlowlayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, CageFlowlayout parent) {
                // This position is the tag's index inside thirdDatas and shadows the row position;
                // clicking the second tag of row 5 reports position 1 with that child's name and
                // id.
                mOnItemClickListener.onItemClick(view,position,thirdDatas.get(position).getName(), thirdDatas.get(position).getId());
                return false;
            }
        });
        return convertView;
    }

    /**
     * Caches the title and flow layout of a row; stored as the row's tag so a recycled row skips
     * findViewById.
     */
    public static final class ViewHolder {
        private TextView        categotyTitle; // 标题
        private CageFlowlayout mFlowLayout;
    }

    /**
     * 设置监听
     */
    public  void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the clicked view, a position, and the name and id of the clicked category or child
     * category.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int position, String categoryName, String categoryId);
    }

}
