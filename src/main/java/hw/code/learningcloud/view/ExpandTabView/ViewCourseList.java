/*
 * Builds a two-pane category picker. The left list shows an "all" entry followed by each top-level
 * category, and the right list shows the children of the tapped category. setKnowledges, or the
 * XML constructor, runs init, which flattens the categories into parallel name and id structures
 * keyed by left-list position and wires both adapters. Taps send a display text and an id to the
 * registered listener and store them for getShowText and getShowID. The two-argument constructor
 * builds nothing, so setKnowledges must run before setSelect or the lists are used.
 */
package hw.code.learningcloud.view.ExpandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.TextAdapter;
import hw.code.learningcloud.model.Course.CategoryList;
import hw.code.learningcloud.model.Course.Child;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewCourseList extends LinearLayout implements ViewBaseAction {

	private ListView regionListView; // 区域的listview
	private ListView plateListView; // 板块的listview

	private List<String> groups = new ArrayList<String>(); // 组元素
	private List<String> groupsId=new ArrayList<String>(); 
	/**
	 * Backs the right-hand list: init hands this same list object to the plate adapter, so its
	 * contents are swapped with clear/addAll instead of assigning a new list to the field.
	 */
	private LinkedList<String> childrenItem = new LinkedList<String>();//一级分类/板块
	private LinkedList<String> childrenItemId = new LinkedList<String>(); //一级分类/板块id
	/**
	 * Keyed by left-list position: key 0 holds a single empty string for the "all" entry and key
	 * i+1 holds category i's children; childrenID has no key 0.
	 */
	private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>(); // 子元素
	private SparseArray<LinkedList<String>> childrenID = new SparseArray<LinkedList<String>>(); // 子元素id
	private OnSelectListener mOnSelectListener; // 回调

	private TextAdapter earaListViewAdapter; // 区域adapter
	private TextAdapter plateListViewAdapter; // 板块adapter

	/**
	 * Neither position is reassigned in this class, so every rebuild preselects the first real
	 * category and its first child.
	 */
	private int tEaraPosition = 1; // 区域listview位置
	private int tBlockPosition = 0; // 板块listview位置
	private String showString = getResources().getString(R.string.course_knowledge); // 显示字符
	private String showID="";
	private List<CategoryList> knowledges;
	private Context context;
	
	
	public ViewCourseList(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated from XML, the view starts with no categories; setKnowledges fills it later.
		this.context = context;
		this.knowledges = new ArrayList<CategoryList>();
		init(context);
	}

	public ViewCourseList(Context context, List<CategoryList> knowledges) {
		super(context);
		this.knowledges = knowledges;
		this.context = context;
	}
	
	public void setKnowledges(List<CategoryList> knowledges) {
		this.knowledges = knowledges;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A rebuild replaces the lists inflated by the previous call rather than adding a second copy.
		removeAllViews();
		mInflater.inflate(R.layout.view_region, this, true);

		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);

		groups.clear();
		groupsId.clear();
		childrenItem.clear();
		childrenItemId.clear();
		children.clear();
		childrenID.clear();

		// groups gets the extra leading "all" entry but groupsId does not, so the id for left
		// position p is groupsId.get(p - 1).
		groups.add(getResources().getString(R.string.facecourse_all));
		LinkedList<String> tItemAll = new LinkedList<String>();
		tItemAll.add("");
		children.put(0, tItemAll);

		for (int i = 0; i < knowledges.size(); i++) {

			groups.add(knowledges.get(i).getName());
			groupsId.add(knowledges.get(i).getId());
			LinkedList<String> tItem = new LinkedList();
			LinkedList<String> tItemId = new LinkedList();
			if(knowledges.get(i).getChild() != null){
			for (int j = 0; j < knowledges.get(i).getChild().size(); j++) {
				tItem.add(((Child) knowledges.get(i).getChild().get(j)).getName());
				tItemId.add(((Child) knowledges.get(i).getChild().get(j)).getId());
				System.out.println("name"+((Child) knowledges.get(i).getChild().get(j)).getName()+"iD"+((Child) knowledges.get(i).getChild().get(j)).getId());
				}
			}
			// The offset of one keeps the maps aligned with groups: for [Math(Algebra, Geometry),
			// Art(no children)], groups is [all, Math, Art] and children is {0:[""], 1:[Algebra,
			// Geometry], 2:[]}.
			children.put(i + 1, tItem);
			childrenID.put(i + 1, tItemId);
		}

		earaListViewAdapter = new TextAdapter(context, groups,R.drawable.shap_coursetitlelist_o, R.drawable.choose_eara_item_selector);
		earaListViewAdapter.setTextSize(14);
		earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);

		regionListView.setAdapter(earaListViewAdapter);

		earaListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			public void onItemClick(View view, int position) {				
				
				// Choosing "all" reports the default caption with id "1" and moves the highlight
				// to position 1 rather than leaving it on 0.
				if (position == 0) {
					mOnSelectListener.getValue(getResources().getString(R.string.course_knowledge));
					mOnSelectListener.getId("1");
					earaListViewAdapter.setSelectedPosition(1);
				}else if(children.get(position).size() == 0){
					showString = ""+ groups.get(position);
					showID = groupsId.get(position-1);
					mOnSelectListener.getValue(showString);
					mOnSelectListener.getId(showID);
					childrenItem.clear();
					childrenItemId.clear();
					plateListViewAdapter.notifyDataSetChanged();
				} else {
					// children has one key per left entry, so this holds for every position the
					// left list can produce.
					if (position < children.size()) {
						childrenItem.clear(); // 一级
						childrenItemId.clear();
						childrenItem.addAll(children.get(position));
						childrenItemId.addAll(childrenID.get(position));
						plateListViewAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		// 初始化
		if (tEaraPosition < children.size()) {
			childrenItem.addAll(children.get(tEaraPosition));
			childrenItemId.addAll(childrenID.get(tEaraPosition));
		}

		// The right list is built after the default category's children are copied in, so it first
		// shows category 1's children; with no categories, children has only key 0 and the list
		// starts empty.
		plateListViewAdapter = new TextAdapter(context, childrenItem,R.drawable.choose_plate_item_selector, R.drawable.choose_plate_item_selector);
		plateListViewAdapter.setTextSize(14);
		plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListView.setAdapter(plateListViewAdapter);
		plateListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			public void onItemClick(View view, int position) {
				showString = childrenItem.get(position);
				showID= childrenItemId.get(position);

				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(showString);
					mOnSelectListener.getId(showID);
				}
			}
		});

		// 初始化
		if (tBlockPosition < childrenItem.size()) {
			// The initial caption becomes the first child of the default category; because
			// showString is a field, a rebuild that finds no children keeps whatever value it held
			// before.
			showString = childrenItem.get(tBlockPosition);
		}
		// Any occurrence of the text 不限 is removed from the caption.
		if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
		setDefaultSelect();

	}

	/**
	 * 选中默认条目
	 */
	public void setDefaultSelect() {
		if (knowledges != null) {
			// setSelection only scrolls each list to its default row; the highlighted row is set
			// through the adapters in init.
			regionListView.setSelection(tEaraPosition);
			plateListView.setSelection(tBlockPosition);
		}
	}

	/**
	 * 设置区域列表的选中位置
	 */
	public void setSelect(int type) {
	
		// Changes the highlighted left entry without refreshing either list, and needs init to
		// have created the adapter first.
		earaListViewAdapter.setSelectedPositionNoNotify(type);
	}

	public String getShowText() {
		return showString;
	}
	
	public String getShowID() {
		return showID;
	}
	

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		public void getValue(String showText);
		public void getId(String showId);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

}
