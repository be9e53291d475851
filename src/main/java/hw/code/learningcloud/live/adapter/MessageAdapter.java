/*
 * Shows chat messages in a RecyclerView, using each MessageBean's type as the view type: type 0
 * inflates the right-hand message layout and type 1 the left-hand one. Binding fills the sender
 * name and text, and a tap on the name posts an AtPeopleEvent carrying that username on the
 * default EventBus, which lets another component react without holding this adapter. The message
 * list is held by reference, so additions made to it appear once the adapter is notified.
 */
package hw.code.learningcloud.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.AtPeopleEvent;
import hw.code.learningcloud.live.model.LiveUser;
import hw.code.learningcloud.live.model.MessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    private List<MessageBean> mMessages;
    private LiveUser liveUser;

    public MessageAdapter(Context context, List<MessageBean> messages, LiveUser liveUser) {
        this.context = context;
        mMessages = messages;
        this.liveUser = liveUser;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from MessageBean, so TYPE_ME (0) and TYPE_OTHER (1) choose the layouts in
        // onCreateViewHolder.
        return mMessages.get(position).getType();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageBean message = mMessages.get(position);
        holder.setMessage(message.getUsername(), message.getmUserid(), message.getMessage());
        // The listener is replaced on every bind, so a recycled holder always refers to the
        // message it now shows.
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Messages with a null or empty username post no event.
                if (!TextUtils.isEmpty(message.getUsername())) {
                    EventBus.getDefault().post(new AtPeopleEvent(message.getUsername()));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        int layoutId = -1;
        // Only view types 0 and 1 have a layout here.
        switch (viewType) {
            case 0:
                layoutId = R.layout.item_live_message_right;
                break;
            case 1:
                layoutId = R.layout.item_live_message_left;
                break;
        }
        // The parent is passed with attachToRoot false, so the layout's parameters apply while
        // RecyclerView keeps control of adding the view.
        view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView messageTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Either lookup can return null when a layout lacks that id, which setMessage checks
            // before writing.
            nameTv = (TextView) itemView.findViewById(R.id.id_name_textview);
            messageTv = (TextView) itemView.findViewById(R.id.id_content_textview);
        }

        /**
         * Returns early if the layout lacks either view. An empty or null value clears the
         * text, so a recycled holder does not show the previous message there.
         */
        public void setMessage(String name, String userid, String message) {
            if (nameTv == null || messageTv == null)
                return;

            if (!TextUtils.isEmpty(name)) {
                nameTv.setText(name);
            } else {
                nameTv.setText("");
            }
            if (!TextUtils.isEmpty(message)) {
                messageTv.setText(message);
            } else {
                messageTv.setText("");
            }
        }
    }
}
