/*
 * Shows one list of addresses with an "all" entry in front, and reports the text of the tapped
 * entry to a listener. The caller constructs the view and then calls setAddressList, which
 * inflates the layout and builds the adapter. InitSelectPosition and taps do nothing until that
 * has happened. The last chosen text stays in showText for getShowText.
 */
package hw.code.learningcloud.view.ExpandTabView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewAddress extends RelativeLayout implements ViewBaseAction{

	private Context mContext;
	private ListView mListView;
	private TextAdapter adapter;
	
	private OnSelectListener mOnSelectListener;
	
	private List<String> addressList;
	private String mDistance;
	private List<String> items = new ArrayList<String>();
	
	/**
	 * Field initializers run after super(context), so getResources() already works here; this
	 * default caption is returned until a tap replaces it.
	 */
	private String showText = getResources().getString(R.string.facecourse_region);

	public String getShowText() {
		return showText;
	}

	public void setAddressList(List<String> addressList) {
		this.addressList = addressList;
		init();
	}

	public ViewAddress(Context context) {
		super(context);
		mContext = context;
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_distance, this, true);

		mListView = (ListView) findViewById(R.id.listView);
	
		if (addressList != null) {
			// Position 0 is the "all" entry, so address i sits at position i+1: for [A, B] the
			// list is [all, A, B] and tapping position 2 reports B.
			items.add(getResources().getString(R.string.facecourse_all));
			for (int i = 0; i < addressList.size(); i++) {
				items.add(addressList.get(i));
			}
		}
		adapter = new TextAdapter(mContext, items,R.drawable.shap_coursetitlelist_o, R.drawable.choose_eara_item_selector);
		adapter.setTextSize(14);
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			public void onItemClick(View view, int position) {
				// The caption is only updated while a listener is registered, so taps before
				// setOnSelectListener leave showText unchanged.
				if (mOnSelectListener != null) {
					showText = items.get(position);
					mOnSelectListener.getValue(showText);
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}
	
	public  void InitSelectPosition(int type){
		// A non-null address list means setAddressList has run init with it, so the adapter exists
		// here.
		if(null!=addressList){
			adapter.setSelectedPositionNoNotify(type);
		}
	}

	public interface OnSelectListener {
		public void getValue(String showText);
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {

	}
}
