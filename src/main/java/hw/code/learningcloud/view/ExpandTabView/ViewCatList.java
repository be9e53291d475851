/*
 * Two-pane category picker: a click on the group list either reports a leaf category or fills the
 * child list with that group's children, and a click on the child list reports directly. Picks
 * reach the caller through OnSelectListener as a display text followed by an id. childDatas is the
 * list the child adapter was built on, so every refill clears it, re-adds into it and then
 * notifies the adapter. Only the list constructor inflates the layout and wires the adapters.
 */
package hw.code.learningcloud.view.ExpandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.CategoryAdapter;
import hw.code.learningcloud.adapter.CategoryChildAdapter;
import hw.code.learningcloud.model.zone.CategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目
 * */
public class ViewCatList extends LinearLayout implements ViewBaseAction {

	private ListView groupListview;
	private ListView childListview;
	private CategoryAdapter groupAdapter;
	private CategoryChildAdapter childAdapter;
	private List<CategoryData> categoryDatas;
	/**
	 * Backing list given to the child adapter; refills change its contents in place rather than
	 * replacing it.
	 */
	private List<CategoryData> childDatas = new ArrayList<CategoryData>();
	private OnSelectListener mOnSelectListener;
	private Context context;


	/**
	 * No layout is inflated and no adapters exist after this constructor.
	 */
	public ViewCatList(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ViewCatList(Context context, List<CategoryData> categoryDatas) {
		super(context);
		this.categoryDatas = categoryDatas;
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_category, this, true);

		groupListview = (ListView) findViewById(R.id.category_group_listView);
		childListview = (ListView) findViewById(R.id.category_child_listView);

		groupAdapter = new CategoryAdapter(context, categoryDatas);
		groupListview.setAdapter(groupAdapter);
		groupListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Entry 0 acts as a reset: it reports the Category string with an empty id, then
				// highlights entry 1 and shows its children, the same state setDefultPos sets up.
				if (position == 0) {
					mOnSelectListener.getValue(getResources().getString(R.string.Category));
					mOnSelectListener.getId("");
					groupAdapter.setSelectedPos(1);
					childDatas.clear();
					childDatas.addAll(categoryDatas.get(1).getChildren());
					childAdapter.notifyDataSetChanged();
				} else {
					// A group with no children is itself the selection, so it is reported and the
					// child pane is emptied; a group with children only gets highlighted and fills
					// the child pane, and nothing is reported until a child is clicked.
					if (categoryDatas.get(position).getChildren().size() == 0) {
						mOnSelectListener.getValue(categoryDatas.get(position).getName());
						mOnSelectListener.getId(categoryDatas.get(position).getId());
						groupAdapter.setSelectedPos(position);
						childDatas.clear();
						childAdapter.notifyDataSetChanged();
					}else if (position < categoryDatas.size()) {
						childDatas.clear();
						childDatas.addAll(categoryDatas.get(position).getChildren());
						childAdapter.notifyDataSetChanged();
						groupAdapter.setSelectedPos(position);
					}
				}

			}
		});

		childAdapter = new CategoryChildAdapter(context, childDatas);
		childListview.setAdapter(childAdapter);
		childAdapter.setOnItemClickListener(new CategoryChildAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, String value, String id) {
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(value);
					mOnSelectListener.getId(id);
				}
			}
		});

	}

	public void notifyData(){
		groupAdapter.notifyDataSetChanged();
		childAdapter.notifyDataSetChanged();
	}

	/**
	 * Only moves the group highlight; the child pane keeps its current contents.
	 */
	public void selectPos(int pos){
		groupAdapter.setSelectedPos(pos);
	}

	/**
	 * Highlights entry 1 and loads its children without calling the listener; with fewer than two
	 * entries nothing changes.
	 */
	public void setDefultPos() {
		if (categoryDatas.size() > 1) {
			groupAdapter.setSelectedPos(1);
			childDatas.clear();
			childDatas.addAll(categoryDatas.get(1).getChildren());
			childAdapter.notifyDataSetChanged();
		}
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		void getValue(String showText);


		void getId(String categoryId);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}
}
