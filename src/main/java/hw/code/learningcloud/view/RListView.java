package hw.code.learningcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hw.code.learningcloud.R;

/**
 * 自定义ListView，已实现动态脚部显示与隐藏
 *
 */

public class RListView extends ListView implements AbsListView.OnScrollListener
{
    /**
     * 当前可视Item开始位置
     */
    private int firstVisibleItem;
    
    /**
     * 脚部状态变化事件
     */
    private OnScrollStateChange onScrollStateChange;
    
    /**
     * 脚部的布局
     */
    private LinearLayout footLayout;
    
    /**
     * 文本控件
     */
    private TextView footerText;
    
    /**
     * 回调接口
     * 
     */
    public interface OnScrollStateChange
    {
        /**
         * 状态变化
         */
        public void onChanged();
    }
    
    /**
     * 构造方法
     * 
     * @param context 上下文
     */
    public RListView(Context context)
    {
        super(context);
        init(context);
    }
    
    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param attrs 属性
     */
    public RListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param attrs 属性
     * @param defStyle 风格
     */
    public RListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }
    
    /**
     * 初始化
     * 
     * @param context 上下文
     */
    private void init(Context context)
    {
        //获取系统服务
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent supplies list layout params. attachToRoot is false because
        // addFooterView does the adding, here as a non-selectable row.
        View root = inflater.inflate(R.layout.layout_listfoot, this, false);
        //添加脚部布局
        addFooterView(root, null, false);
        // These lookups must follow addFooterView, and layout_listfoot must hold both ids.
        footLayout = (LinearLayout) findViewById(R.id.id_listfoot_layout);
        footerText = (TextView) findViewById(R.id.id_foottext_textview);
        //设置监听器
        setOnScrollListener(this);
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Saved for onScrollStateChanged, which gets no position of its own.
        this.firstVisibleItem = firstVisibleItem;
        // The counts include the footer row. For example, 5 rows plus the footer give 6; if all 6
        // are visible, the footer hides.
        if (visibleItemCount == totalItemCount)
        {
            //所有数据均已可见，无需显示
            footLayout.setVisibility(View.GONE);
        }
        else
        {
            //还有未显示的数据则显示
            footLayout.setVisibility(View.VISIBLE);
            
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Fires only once scrolling has stopped at the last row and the first visible position is
        // not 0. A list resting at the top never triggers it.
        if (OnScrollListener.SCROLL_STATE_IDLE == scrollState && 0 != this.firstVisibleItem
                && getLastVisiblePosition() == getCount() - 1 && null != onScrollStateChange)
        {
            //视图发生变化
            onScrollStateChange.onChanged();
        }
    }
    
    /**
     * 设置组件显示状态
     * 
     * @param status 状态
     */
    public void setFootLayoutVis(int status)
    {
        //设置显示
        footLayout.setVisibility(status);
    }
    
    /**
     * 设置脚部文本显示
     * 
     * @param textID 文本id
     */
    public void setFooterText(int textID)
    {
        // textID must be a string resource id.
        String textString = getResources().getString(textID);
        footerText.setText(textString);
    }
    
    /**
     * 设置滚动监听器
     * 
     * @param onScrolled 滚动监听器
     */
    public void setOnScrollStateChange(OnScrollStateChange onScrolled)
    {
        // Null is ignored, so a listener once set cannot be cleared this way.
        if (null != onScrolled)
        {
            this.onScrollStateChange = onScrolled;
        }
    }
}
