/*
 * Single-list option picker whose entries come from parallel label and value arrays, with the
 * chosen label kept in showText for the caller to display. Constructors store the arrays and type
 * before init, which inflates the layout, builds the adapter and wires the click handler. A click
 * updates showText and reports the value and label through OnSelectListener, and the position
 * through OnSelectPosListener. Type 1 adds a footer switch whose toggles go to
 * OnCheckChangedListener, and type 2 changes the initial label.
 */
package hw.code.learningcloud.view.ExpandTabView;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.TextAdapter;

public class ViewRank extends RelativeLayout implements ViewBaseAction {

	private ListView mListView;
	private TextAdapter adapter;
	private Context mContext;
	/**
	 * Field initializers run after super(), so getResources is available here; init may replace
	 * this default for type 2 or for a matched mDistance.
	 */
	private String showText = getResources().getString(R.string.New);
	private OnSelectListener mOnSelectListener;
	private OnSelectPosListener mOnSelectPosListener;
	private OnCheckChangedListener mOnCheckChangedListener;
	private SwitchCompat switchCompat;
	/**
	 * Empty default, so the attribute constructors hand the adapter an empty array instead of
	 * null.
	 */
	private String[] items = new String[0];
	private String[] itemsVaule;
	private int type;

	public String getShowText() {
		return showText;
	}

	/**
	 * The attribute constructors leave items empty and type 0, so the list is empty and no footer is
	 * added.
	 */
	public ViewRank(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewRank(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private String mDistance;

	public ViewRank(Context context, String[] items, String[] itemsVaule, int type) {
		super(context);
		this.items = items;
		this.itemsVaule = itemsVaule;
		this.type = type;
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_distance, this, true);
		mListView = (ListView) findViewById(R.id.listView);
		adapter = new TextAdapter(context, items, R.drawable.shap_coursetitlelist_o, R.drawable.choose_eara_item_selector);
		// type is read here, so it must be assigned before init is called, as the three-argument
		// constructor does.
		switch (type) {
			case 1:
				// Inflated with the list as parent but not attached, then added as a footer before
				// setAdapter below, the order older ListView versions require.
				View footerView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_vierank_footer, mListView, false);
				mListView.addFooterView(footerView);
				switchCompat = (SwitchCompat) findViewById(R.id.id_viewrank_switch);
				switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						mOnCheckChangedListener.getChanged(b);
					}
				});
				break;
			case 2:
				showText = getResources().getString(R.string.Category);
				break;
			default:
				break;
		}
		adapter.setTextSize(14);
		// Selects the item whose value equals mDistance and takes its label as showText, without
		// notifying the adapter.
		if (mDistance != null) {
			for (int i = 0; i < itemsVaule.length; i++) {
				if (itemsVaule[i].equals(mDistance)) {
					adapter.setSelectedPositionNoNotify(i);
					showText = items[i];
					break;
				}
			}

		}
		mListView.setAdapter(adapter);

		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// showText changes only when a select listener is registered; items and itemsVaule
				// are indexed by the same position, so they must be parallel arrays.
				if (mOnSelectListener != null) {
					showText = items[position];
					mOnSelectListener.getValue(itemsVaule[position], items[position]);
				}
				if (mOnSelectPosListener != null) {
					mOnSelectPosListener.getPosition(position);
				}
			}
		});
	}

	/**
	 * Changes only the adapter's selected row; showText stays as it was and no listener fires.
	 */
	public void InitSelectPosition(int pos) {
		adapter.setSelectedPositionNoNotify(pos);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public void setOnSelectPosListener(OnSelectPosListener onSelectPosListener) {
		mOnSelectPosListener = onSelectPosListener;
	}

	public void setOnCheckedChangeListener(OnCheckChangedListener onCheckedChangeListener) {
		mOnCheckChangedListener = onCheckedChangeListener;
	}

	public interface OnSelectListener {
		void getValue(String milelage, String showText);
	}

	public interface OnCheckChangedListener {
		void getChanged(boolean isChecked);
	}

	public interface OnSelectPosListener {
		void getPosition(int pos);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}
}
