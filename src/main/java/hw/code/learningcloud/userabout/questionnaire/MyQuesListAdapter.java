/*
 * Fills a ListView with one row per MyQuesPlanList: the plan name, a sentence containing the
 * plan's survey count, and a badge. Rows are reused through a view holder stored in each view's
 * tag.
 */
package hw.code.learningcloud.userabout.questionnaire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.userabout.questionnaire.model.MyQuesPlanList;

import java.util.List;

/**
 * 我的问卷列表Adapter
 */

public class MyQuesListAdapter extends BaseAdapter {
    private Context context;
    private List<MyQuesPlanList> list;

    public MyQuesListAdapter(Context context,List<MyQuesPlanList> list) {
        this.context =context;
        this.list =list;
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
        return position;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created only when a row is newly inflated; a recycled convertView already
        // carries its holder in the tag.
        View view = convertView;
        MyQuesListAdapter.DataHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_queslsit, null);
            holder = new MyQuesListAdapter.DataHolder();
            holder.title = (TextView) view.findViewById(R.id.my_ques_plan_title);
            holder.count = (TextView) view.findViewById(R.id.my_ques_plan_count);
            holder.bagde = view.findViewById(R.id.bagde_circle);
            view.setTag(holder);
        } else {
            holder = (MyQuesListAdapter.DataHolder) view.getTag();
        }

        // The count is wrapped in a coloured font tag and placed into the string resource's format
        // argument. The result is rendered with Html.fromHtml and a TextTagHandler, so only the
        // number is coloured.
        String spanStr = "<font color =\"#239DFF\">" + list.get(position).getSurvCount() + "</font>";
        String bodyStr = context.getResources().getString(R.string.MsgUncompleteEvaluation, spanStr);
        holder.count.setText(Html.fromHtml(String.format(bodyStr),null,new TextTagHandler()));
        holder.title.setText(""+list.get(position).getPlanName());
        // The badge shows only when getIsRed is exactly 1; any other value sets it to GONE, so it
        // takes up no space.
        holder.bagde.setVisibility((list.get(position).getIsRed() == 1) ? View.VISIBLE : View.GONE);
        return view;
    }
    class DataHolder {
        TextView title;
        TextView count;
        View bagde;
    }
}
