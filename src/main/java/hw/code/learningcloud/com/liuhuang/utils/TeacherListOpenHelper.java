/*
 * Shows a popup window holding a list of teacher nicknames and reports which one was picked. The
 * helper owns the teacher list and the inner adapter reads that same field, so callers fill
 * getList() or swap it with setList(), call notifyData(), then show the window from
 * getPopupWindow(). A tapped row passes its nickname and user id to the OnListItemClick listener
 * and closes the popup.
 */
package hw.code.learningcloud.com.liuhuang.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.TeacherData;
import hw.code.learningcloud.view.ExpandTabView.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TeacherListOpenHelper implements AdapterView.OnItemClickListener
{
    private Context context;
    private ListView listView;
    private OnListItemClick onListItemClick;
    private SupportPopupWindow popupWindow;
    private TextAdapter adapter;
    private List<TeacherData> list;

    public TeacherListOpenHelper(Context context)
    {
        this.context = context;
        // The list must exist before init, because setting the adapter on the ListView asks it for
        // a count.
        list = new ArrayList<>();
        init();
    }

    private void init()
    {

        LinearLayout llayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_pop_teacherlist, null);
        listView = (ListView) llayout.findViewById(R.id.teacherlist_listview);

        adapter = new TextAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // A fixed 400 by 420 pixel window that does not take focus; the background is set so that
        // touches outside it can close it.
        popupWindow = new SupportPopupWindow(llayout, 400, 420, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    public void dissmiss()
    {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Returns the live list, so edits made through it appear once notifyData runs.
     */
    public List<TeacherData> getList()
    {
        return list;
    }

    public PopupWindow getPopupWindow()
    {
        return popupWindow;
    }

    public void notifyData()
    {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // A listener must be set before a row is tapped, or this line throws; the position indexes
        // the same list the adapter shows.
        onListItemClick.onItemClick(list.get(i).getNickName(), list.get(i).getUserId());
        popupWindow.dismiss();
    }

    public void setList(List<TeacherData> list)
    {
        // Replaces the list the adapter reads; call notifyData afterwards to redraw.
        this.list = list;
    }

    public void setOnListItemClick(OnListItemClick onListItemClick)
    {
        this.onListItemClick = onListItemClick;
    }

    public interface OnListItemClick
    {
        void onItemClick(String nickname, String userId);
    }

    public class TextAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int i)
        {
            return list.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // Recycled rows keep their TextView in a ViewHolder tag, so findViewById runs only
            // when a row is first inflated.
            ViewHolder holder;
            if (view == null)
            {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_teacherlist, viewGroup, false);
                holder.textView = (TextView) view.findViewById(R.id.teacherlist_name);
                view.setTag(holder);
            } else
            {
                holder = (ViewHolder) view.getTag();
            }
            holder.textView.setText(list.get(i).getNickName());
            return view;
        }

        class ViewHolder
        {
            TextView textView;
        }
    }
}
