/*
 * Generic RecyclerView adapter that lays out optional header rows, then the data rows, then
 * trailing footer rows, or a single full-height loading row when the data list is empty.
 * getItemCount and getItemViewType both read the header and footer lists to map each position to a
 * ViewType code. onCreateViewHolder builds one holder class per code, and onBindViewHolder hands
 * data rows to BindNormalViewHolder. Header and footer views are single cached instances, so
 * addHeaderView or addFootView must run before the list asks for those rows. onCreateViewHolder
 * records the parent group that later footer inflation uses.
 */
package hw.code.learningcloud.com.liuhuang.VideoAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.exam.Interface.RecycleViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses give the row layout id and override BindNormalViewHolder. The position passed there
 * is the raw adapter position, so with one header the first data item arrives as position 1.
 */
public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVViewHolder>{
    protected final Context context;
    int itemViewId;
    /**
     * Its size is read on every count and type query, so replacing or changing the list needs a
     * notify call on the adapter before RecyclerView sees it.
     */
    protected volatile List<T> date;

    View footView;
    View emptyView;
    View headerView;

    /**
     * Each entry is one footer row; repeated addFootView calls add the same cached view again, and
     * every footer holder is built from footViews.get(0).
     */
    List<View> footViews;
    List<View> headerViews;

    RecycleViewItemClickListener listener;

    /**
     * Set by onCreateViewHolder; until then addFootView inflates with no parent, so the footer
     * layout's root layout params are not applied.
     */
    ViewGroup parent;

    public RVAdapter(@NonNull Context context, @NonNull List<T> date, @NonNull int itemViewId) {
        this.date = date;
        this.context = context;
        this.itemViewId = itemViewId;
        footViews = new ArrayList<>();
        headerViews = new ArrayList<>();
    }

    /**
     * Hook for data rows; an adapter that does not override it shows item layouts with nothing
     * bound.
     */
    public void BindNormalViewHolder(RVViewHolder holder, int position) {

    }

    /**
     * The footer layout is inflated once and then appended again on each call.
     */
    public  void addFootView() {
        if (footView == null) {
            if (parent != null) {
                footView = LayoutInflater.from(context).inflate(R.layout.layout_listfoot, parent, false);
            } else {
                footView = LayoutInflater.from(context).inflate(R.layout.layout_listfoot, null);
            }
        }
        footViews.add(footView);
    }

    /**
     * Inflates the header layout once at full width and wrap-content height and registers it as
     * the only header; later calls do nothing.
     */
    public void addHeaderView(View view) {
        if (headerView == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
            if (headerView != null) {
                headerView = LayoutInflater.from(context).inflate(R.layout.item_qa_about_header, parent, false);
            } else {
                headerView = LayoutInflater.from(context).inflate(R.layout.item_qa_about_header, null);
            }
            headerView.setLayoutParams(params);
            headerViews.add(headerView);
        }
    }

    public List<View> getFootViews() {
        return footViews;
    }

    //由于增加了一个脚布局，并且能够不加载任何数据，为了数据的准确性，那么就会重写Item个数
    @Override
    public int getItemCount() {
        // With no data, footers are dropped and one empty row follows the headers; one header and
        // no data gives 2 rows.
        if (date.size() == 0) {
            return headerViews.size() + 1;
        } else {
            // Example: 10 data rows, one header and one footer give 12 positions.
            int a = date.size() + footViews.size() + headerViews.size();
            return a;
        }
    }

    //如果有脚布局，那么就加入第二种View类型，否则就直接判定是正常View页面
    @Override
    public int getItemViewType(int position) {
        // Empty data: position 0 is the header if there is one, and every other position is the
        // empty row.
        if (date.size() == 0) {
            if (headerViews.size() == 1 && position == 0) {
                return ViewType.HEADER_VIEW;
            }
            return ViewType.EMPTY_VIEW;
        } else if (position + 1 > getItemCount() - footViews.size()) {
            return ViewType.FOOT_VIEW;
        } else if (headerViews.size() == 1 && position == 0) {
            return ViewType.HEADER_VIEW;
        } else {
            return ViewType.NORMAL_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Header and empty rows need no binding; the footer text is reset to the loading string on
        // each bind.
        switch (getItemViewType(position)) {
            case ViewType.NORMAL_VIEW:
                BindNormalViewHolder(holder, position);
                break;
            case ViewType.FOOT_VIEW:
                holder.getView(R.id.id_foottext_textview, TextView.class).setText(context.getString(R.string.Loading));
                break;
            default:
                break;
        }

    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewgroup, int type) {
        this.parent = viewgroup;
        System.out.println(type + "view类型");
        switch (type) {
            case ViewType.NORMAL_VIEW:
            default:
                // Unknown types fall through to a data row built from itemViewId; only data rows
                // get the click listener.
                View view = LayoutInflater.from(context).inflate(itemViewId, viewgroup, false);
                return new NormalVH(view, listener);
            case ViewType.FOOT_VIEW:
                View view1 = footViews.get(0);
                return new FootVH(view1, null);
            case ViewType.EMPTY_VIEW:
                // The empty row is built once, sized to the RecyclerView's current height so it
                // fills the list, and shows the loading text until setEmptyViewText changes it.
                if (emptyView == null) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, viewgroup.getHeight());
                    emptyView = LayoutInflater.from(context).inflate(R.layout.layout_listfoot, viewgroup, false);
                    ((TextView) emptyView.findViewById(R.id.id_foottext_textview)).setText(context.getString(R.string.Loading));
                    emptyView.setLayoutParams(params);
                }
                return new EmptyVH(emptyView, null);
            case ViewType.HEADER_VIEW:
                return new HeaderVH(headerViews.get(0), null);
        }
    }

    public void removeFootViews() {
        footViews.clear();
    }

    public void removeOneFootView() {
        if (footViews.size() > 0) {
            footViews.remove(0);
        }
    }

    /**
     * The empty-row text changes only while that row is attached and visible; otherwise the call
     * is dropped.
     */
    public void setEmptyViewText(int resId) {
        if (emptyView == null || emptyView.getParent() == null || emptyView.getVisibility() != View.VISIBLE) {
            return;
        }
        ((TextView) emptyView.findViewById(R.id.id_foottext_textview)).setText(context.getString(resId));
    }

    public class HeaderVH extends RVViewHolder {
        public HeaderVH(View itemView, @Nullable RecycleViewItemClickListener listener) {
            super(itemView, listener);
        }
    }

    public class FootVH extends RVViewHolder {
        public FootVH(View itemView, @Nullable RecycleViewItemClickListener listener) {
            super(itemView, listener);
        }
    }

    public class EmptyVH extends RVViewHolder {
        public EmptyVH(View itemView, @Nullable RecycleViewItemClickListener listener) {
            super(itemView, listener);
        }
    }

    public class NormalVH extends RVViewHolder {
        public NormalVH(View itemView, @Nullable RecycleViewItemClickListener listener) {
            super(itemView, listener);
        }
    }

    /**
     * The listener is handed to holders when they are created, so it must be set before data rows
     * are built; holders made earlier keep the old one.
     */
    public void setOnItemClickListener(RecycleViewItemClickListener listener) {
        this.listener = listener;
    }
}
