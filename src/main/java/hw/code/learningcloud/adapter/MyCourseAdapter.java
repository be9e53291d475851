/*
 * RecyclerView adapter that shows MyCategoryData courses as rows with a cover image, name, user
 * count and comment count. onCreateViewHolder inflates a row, and CourseHolder looks up its views
 * once. onBindViewHolder fills those views for a position. If an OnRecItemClickListener was set,
 * it also wires a row click that reports the row's current layout position.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.listener.OnRecItemClickListener;
import hw.code.learningcloud.model.Course.MyCategoryData;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.CourseHolder> {
    private Context context;
    private List<MyCategoryData> list;
    private OnRecItemClickListener mOnItemClickLitener;

    public MyCourseAdapter(Context context, List<MyCategoryData> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the parent's layout parameters apply, but with
        // attachToRoot false because RecyclerView attaches the view itself.
        return new CourseHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_courseslistview, parent, false));
    }

    @Override
    public void onBindViewHolder(final CourseHolder holder, int position) {
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Set only if a listener exists at bind time; a listener set later reaches rows only
            // as they are rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than captured from position, so the reported index
                    // follows the row if items have moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // With an empty or null URL no image is set, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(list.get(position).getImageUrl())) {

            holder.simpleDraweeView.setImageURI(Uri.parse(list.get(position).getImageUrl()));
        }
        holder.courses_name.setText(list.get(position).getName());
        // The "" prefix turns the count into a String; setText(int) would instead look the number
        // up as a string resource id.
        holder.num_find.setText("" + list.get(position).getUserCount());
        holder.num_d.setText("" + list.get(position).getCommentCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's four views so that binding needs no lookups.
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        private TextView courses_name, num_find, num_d;
        private SimpleDraweeView simpleDraweeView;

        public CourseHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView
                    .findViewById(R.id.courses_head_pic);
            courses_name = (TextView) itemView
                    .findViewById(R.id.courses_name);
            num_find = (TextView) itemView
                    .findViewById(R.id.num_find);
            num_d = (TextView) itemView
                    .findViewById(R.id.num_d);
        }
    }

    public void setOnItemClickLitener(OnRecItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
