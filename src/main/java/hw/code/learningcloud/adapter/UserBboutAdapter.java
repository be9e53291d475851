/*
 * Shows a fixed-size grid or list of user-menu entries from a UserAboutEntity, each with an icon,
 * a label, an optional time label and an optional count badge. onCreateViewHolder inflates one row
 * layout and MyViewHolder caches its child views. onBindViewHolder then fills them by position:
 * the constructor's type flag decides whether time labels appear, and only position 4 can show the
 * entity's count. Clicks are forwarded to an OnRecItemClickListener, but only if one was set
 * before the rows were bound.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.listener.OnRecItemClickListener;
import hw.code.learningcloud.model.UserAboutEntity;
import hw.code.learningcloud.model.UserAboutModel;

public class UserBboutAdapter extends RecyclerView.Adapter<UserBboutAdapter.MyViewHolder> {
    private UserAboutEntity dataList;
    private Context context;
    private OnRecItemClickListener mOnItemClickLitener;
    /**
     * Six fixed labels, read by adapter position only when type is 2.
     */
    private String[] time;
    private int type;

    public UserBboutAdapter(Context context, UserAboutEntity userAboutEntity, int type) {
        this.context = context;
        this.dataList = userAboutEntity;
        this.type = type;
        time = new String[]{"30", "45", "50", "51", "23", "33"};
    }

    @Override
    public int getItemCount() {
        return dataList.getUserAboutModels().size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.imageView.setImageResource(((UserAboutModel) dataList.getUserAboutModels().get(position)).getImageviewId());
        // The same drawable id is also stored as the image view's tag, so it can be read back from
        // the view.
        holder.imageView.setTag(((UserAboutModel) dataList.getUserAboutModels().get(position)).getImageviewId());
        holder.textView.setText(((UserAboutModel) dataList.getUserAboutModels().get(position)).getText());
        // The time label is only ever shown, never hidden; this holds because type is fixed for
        // the adapter's lifetime.
        if (type == 2) {
            holder.texttime.setVisibility(View.VISIBLE);
            holder.texttime.setText(time[position]);
        }
        // Only the row at position 4 carries the badge, and only when the count is positive. For
        // example, a count of 3 shows "3" and a count of 0 hides it. Every other position hides it
        // explicitly, so a recycled holder never keeps a badge from position 4.
        if (position == 4) {
            if (dataList.getCount() > 0) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(dataList.getCount() + "");
            } else {
                holder.count.setVisibility(View.GONE);
            }
        } else {
            holder.count.setVisibility(View.GONE);
        }
        // The listener is attached during binding, so a listener set after rows are bound reaches
        // only rows bound later.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so a holder
                    // reused for another row reports its current position.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_userabout, parent, false));
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        TextView texttime;
        RelativeLayout relativeLayout;
        TextView count;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.id_userabout_item_text);
            imageView = (ImageView) view.findViewById(R.id.id_userabout_item_pic);
            texttime = (TextView) view.findViewById(R.id.id_userabout_item_texttime);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.user_about_layout);
            count = (TextView) view.findViewById(R.id.userabout_bagde_circle);
        }
    }

    public void setOnItemClickLitener(OnRecItemClickListener mOnItemClickLitener) {

        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
