/*
 * Feeds a list of Future entries to a ListView-style widget, inflating item_livehistory rows and
 * reusing them through a ViewHolder kept in each row's tag. For every row getView loads the cover
 * image with Glide, turns the live state into a label and background through switchLiveType, and
 * fills the title, lecturer and a "from~to" time string. A tap on a row's card is passed on by
 * position to the OnAttenClickListener set through setOnAttenClickListener. The list is held by
 * reference, so changes to it show on the next getCount or getView.
 */
package hw.code.learningcloud.live.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.live.model.Future;

import java.util.List;

public class LiveHistoryAdapter extends BaseAdapter {
    /**
     * Backs getCount, getItem and getView directly; it must not be null when the widget first asks
     * for its count.
     */
    private List<Future> list;
    private Context context;
    /**
     * Stays null until setOnAttenClickListener is called; until then card taps are ignored.
     */
    private OnAttenClickListener onAttenClickListener;


    public LiveHistoryAdapter(Context context, List<Future> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Shared by every row's click handler, so a listener set after rows were bound still receives
     * taps from those rows.
     */
    private void doOnAttenClickListener(int position) {
        if (onAttenClickListener != null) {
            onAttenClickListener.onClick(position);
        }
    }

    /**
     * Passes each value through TimeUtils.getTimeStringLiveStartTime and joins the two results
     * with "-".
     */
    private String setLiveTime(String from, String to) {
        return TimeUtils.getTimeStringLiveStartTime(from) + "-" + TimeUtils.getTimeStringLiveStartTime(to);
    }

    /**
     * Joins the names with "、" only between items, so ["A", "B", "C"] gives "A、B、C", a single name
     * gives just that name, and a null or empty list gives an empty builder.
     */
    private StringBuilder setTeacherNames(List names) {
        StringBuilder sb = new StringBuilder();
        if (names != null) {
            for (int j = 0; j < names.size(); j++) {
                sb.append(names.get(j));
                if (j != names.size() - 1)
                    sb.append("、");
            }
        }
        return sb;

    }

    /**
     * The four cases are the values of Live's LIVE_STATUS constants: not started (1) and replay
     * (4) share one background, while ongoing (2) and ended (3) each have their own. Any other
     * value leaves the view's text and background as they were.
     */
    private void switchLiveType(int livestate, TextView text) {
        switch (livestate) {
            case 1:
                text.setText(R.string.CommingLive);
                text.setBackgroundResource(R.drawable.shap_livehistory_y);
                break;
            case 2:
                text.setText(R.string.Broadcasting);
                text.setBackgroundResource(R.drawable.shap_livehistory_g);
                break;
            case 3:
                text.setText(R.string.LiveOver);
                text.setBackgroundResource(R.drawable.shap_livehistory);
                break;
            case 4:
                text.setText(R.string.RecordReview);
                text.setBackgroundResource(R.drawable.shap_livehistory_y);
                break;
            default:
                break;
        }
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row takes its holder
        // back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, so the layout's root layout parameters are not
            // applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_livehistory, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.livehistory_linear);
            holder.wallpaper = (ImageView) convertView.findViewById(R.id.livelist_wallpaper);
            holder.title = (TextView) convertView.findViewById(R.id.livelist_title);
            holder.type = (TextView) convertView.findViewById(R.id.live_type_content);
            holder.teacher = (TextView) convertView.findViewById(R.id.livelist_teacher);
            holder.time = (TextView) convertView.findViewById(R.id.livelist_time);
            convertView.setTag(holder);
        } else {
            holder = (LiveHistoryAdapter.ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(list.get(position).getCoverImage())
                .dontAnimate()
                .placeholder(R.drawable.ic_v4_huawei_news_default2) // 占位图
                .into(holder.wallpaper);
        switchLiveType(list.get(position).getLiveState(), holder.type);
        holder.title.setText(list.get(position).getInfoName());
        holder.teacher.setText(list.get(position).getLecturerName());
        holder.time.setText(list.get(position).getFrom() + "~" + list.get(position).getTo());
        // A new listener is set on every bind, so a recycled card reports the position it is bound
        // to now, not the one it was first made for.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnAttenClickListener(position);
            }
        });

        return convertView;
    }


    /**
     * Holds the row's child views so that recycled rows skip findViewById.
     */
    public static final class ViewHolder {
        public CardView cardView;
        public ImageView wallpaper;
        public TextView title;
        public TextView time;
        public TextView teacher;
        public TextView type;
    }


    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnAttenClickListener {
        void onClick(int position);
    }

    public void setOnAttenClickListener(OnAttenClickListener onAttenClickListener) {
        this.onAttenClickListener = onAttenClickListener;
    }
}
