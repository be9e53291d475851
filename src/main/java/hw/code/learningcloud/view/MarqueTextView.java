/*
 * A TextView that always reports itself focused, so scrolling text keeps moving while other views
 * hold focus.
 */
package hw.code.learningcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueTextView extends TextView
{

    /**
     * 构造方法
     * 
     * @param context 上下文
     */
    public MarqueTextView(Context context)
    {
        super(context);
    }
    
    /**
     * Inflation from an XML layout calls this two-argument constructor.
     */
    public MarqueTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MarqueTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /**
     * 始终视为获得焦点，使跑马灯持续滚动
     */
    @Override
    public boolean isFocused()
    {
        // The real focus state is never consulted.
        return true;
    }
}
