/*
 * Binds a list of message models to list rows, reusing each inflated row through a ViewHolder kept
 * in the row's tag. Every bind reads the model's expand flag, plan name, read state, title, push
 * time and HTML content into the cached views. Tapping the plan label opens ZoneDetailsActivity
 * for that plan. Tapping the card toggles the message body and writes the new state back into the
 * model, so a recycled row shows the right state when it is bound again.
 */
package hw.code.learningcloud.userabout.message;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表适配器
 */
public class MyMsgAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the expand and read state that the click handlers write
     * into these models is what later binds read back.
     */
    private ArrayList<MessageDataModel> list;
    private Context context;

    public MyMsgAdapter(Context context, ArrayList<MessageDataModel> list) {
        this.list = list;
        this.context = context;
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
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are looked up once and cached in a ViewHolder stored as the tag; recycled rows
        // skip every findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the item root's layout params are not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msglist, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.id_msg_headerimg);
            holder.title = (TextView) convertView.findViewById(R.id.id_msg_title);
            holder.msgTime = (TextView) convertView.findViewById(R.id.id_msg_time);
            holder.fromZone = (TextView) convertView.findViewById(R.id.id_msg_fromzome);
            holder.content = (TextView) convertView.findViewById(R.id.id_msg_content);
            holder.msgLinear = (LinearLayout) convertView.findViewById(R.id.id_msgshow_linearlayout);
            holder.cardView = (LinearLayout) convertView.findViewById(R.id.id_msg_cardview);
            holder.bridgeView = convertView.findViewById(R.id.id_msg_bagde_circle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may still show the body state
        // of the message it held before.
        if (!list.get(position).isExpand()) {
            holder.msgLinear.setVisibility(View.GONE);
        } else {
            holder.msgLinear.setVisibility(View.VISIBLE);
        }

        // An empty plan name means the message has no learning plan, so the default icon is shown
        // and the plan label is hidden. equals is called on the returned value, so getPlanName
        // must not return null.
        if (list.get(position).getPlanName().equals("")) {
            holder.icon.setImageResource(R.drawable.pic_msg_defult);
            holder.fromZone.setVisibility(View.GONE);
        } else {
            holder.icon.setImageResource(R.drawable.pic_msg_zone);
            holder.fromZone.setVisibility(View.VISIBLE);
            holder.fromZone.setText(list.get(position).getPlanName());

            // The listener is replaced on every bind, so it always opens the plan of the message
            // now at this position.
            holder.fromZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.get(position).getCarrierIdentity();
                    Intent intent = new Intent(SampleApplicationLike.getContext(), ZoneDetailsActivity.class);

                    // The zone screen gets the model's plan ids as "Id", object type 1 and an
                    // empty image URL.
                    intent.putExtra("Id", list.get(position).getToPlanIds());
                    intent.putExtra("ObjectType", 1);
                    intent.putExtra("ImageURL", "");

                    context.startActivity(intent);
                }
            });
        }

        // State 1 shows the unread badge and 2 hides it. Any other value leaves the badge as the
        // recycled row last had it.
        switch (list.get(position).getReadState()) {
            case 1:
                holder.bridgeView.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.bridgeView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        holder.title.setText(list.get(position).getInfoTitle());
        holder.msgTime.setText(TimeUtils.getTimeString(list.get(position).getPushTime()));
        // The content is parsed as HTML, and TextTagHandler receives the tags that Html does not
        // handle itself.
        holder.content.setText(Html.fromHtml(list.get(position).getInfoContent(), null, new TextTagHandler()));

        final ViewHolder finalViewHolder = holder;
        // Replaced on each bind, so the handler always toggles the views of this row and the model
        // at its current position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding marks the message read on the model and on the server, which then
                // has "UpdateMsg" posted. The expand flag is stored on the model so the next bind keeps
                // the row open. Collapsing only clears that flag, so a read message stays read.
                if (!list.get(position).isExpand()) {
                    finalViewHolder.msgLinear.setVisibility(View.VISIBLE);
                    finalViewHolder.bridgeView.setVisibility(View.GONE);
                    list.get(position).setReadState(2);
                    list.get(position).setExpand(true);
                    MyMessageActivity.updateMessagee(list.get(position).getMessDetailId() + "");
                } else {
                    finalViewHolder.msgLinear.setVisibility(View.GONE);
                    list.get(position).setExpand(false);
                }

            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one inflated row; exactly one holder is created per inflated row
     * and kept in its tag.
     */
    public static final class ViewHolder {
        /**
         * 用于渲染资讯标题
         */
        public TextView title;
        /**
         * 用于渲染标题图片
         */
        public ImageView icon;
        /**
         * 渲染资讯内容
         */
        public TextView content;
        /**
         * 渲染资讯时间
         */
        public TextView msgTime;
        /**
         * 渲染资讯来自学习计划
         */
        public TextView fromZone;
        /**
         * 用于控制资讯内容的显示和隐藏
         */
        public LinearLayout msgLinear;
        /**
         * 用于点击资讯条目
         */
        public LinearLayout cardView;
        /**
         * 未读标记，阅读状态   1 未读 2 已读
         */
        public View bridgeView;
    }
}
