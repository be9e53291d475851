/*
 * Grid adapter for a list of zero-based question indexes, used for unanswered questions. Each cell
 * shows its index plus one in the unanswered style. A tap passes the stored question index, not
 * the cell position, to the click listener.
 */
package hw.code.learningcloud.examination;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.code.learningcloud.R;

import java.util.List;

/**
 *
 * 九宫格适配器
 */
public class NoAnswerGridAdapter extends RecyclerView.Adapter<NoAnswerGridAdapter.MyViewHold> {

    private Context context;
    private List<Integer> listQuestionCode;
    private AnswerSheetItemClickListener itemClickListener; // 答题卡点击事件回调接口

    public NoAnswerGridAdapter(Context context, List<Integer> listQuestionCode,AnswerSheetItemClickListener itemClickListener) {
        this.context = context;
        this.listQuestionCode = listQuestionCode;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return listQuestionCode.size();
    }

    //绑定数据、监听
    @Override
    public void onBindViewHolder(MyViewHold holder, final int position) {
        // For a list [2, 5] the cells read "3" and "6", and tapping the second reports 5.
        holder.textview_Answersheetitem.setText(listQuestionCode.get(position)+1+"");
        holder.textview_Answersheetitem.setBackgroundResource(R.drawable.corner_noselected_answersheet);
        holder.textview_Answersheetitem.setTextColor(Color.parseColor("#676767"));
        holder.textview_Answersheetitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list when tapped, so the list must not change without a notify, or the
                // index may no longer match the cell.
                itemClickListener.onAnswerSheetItemClickListener(listQuestionCode.get(position)); // 通知接口调用者答题卡被点击
            }
        });
    }

    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {


        View view= LayoutInflater.from(context).inflate(R.layout.answer_sheet_item,parent,false);

        MyViewHold hold=new MyViewHold(view);


        return hold;

    }

    class MyViewHold extends  RecyclerView.ViewHolder{

        TextView textview_Answersheetitem;

        MyViewHold(View view) {
            super(view);

            // Looks up the cell's TextView once per holder so that binding does not search the
            // view tree again.
            textview_Answersheetitem=(TextView)view.findViewById(R.id.textview_Answer_sheet_item);
            textview_Answersheetitem.setTextColor(Color.parseColor("#676767"));
        }

        }
}
