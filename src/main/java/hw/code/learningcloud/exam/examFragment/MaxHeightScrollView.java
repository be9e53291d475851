/*
 * ScrollView whose height is capped at a maximum. The cap comes from the first styleable attribute
 * or, if that is zero, from 2/7 of the screen height. onMeasure applies the cap only when the
 * parent offers an AT_MOST height, sizing the view to its child's height but never above the cap.
 */
package hw.code.learningcloud.exam.examFragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.ScreenUtils;

/**
 * 高度不超过 MaxHeight 的 ScrollView
 */

public class MaxHeightScrollView extends ScrollView {
    int MaxHeight = 0;

    public MaxHeightScrollView(Context context) {
        this(context,null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        int indexCount = typedArray.getIndexCount();
        for(int i=0;i<indexCount;i++){
            int index =  typedArray.getIndex(i);
            switch (index){
                case 0:
                    // getDimension returns pixels, and the cast truncates any fraction.
                    MaxHeight = (int) typedArray.getDimension(index,0);
                    break;
            }
        }
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        // 未设置时默认为屏幕高度的 2/7
        if (MaxHeight==0){
           int height =  ScreenUtils.getScreenHeight(context);
            MaxHeight = (int) (height * 0.2857143f);
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so that child 0's height is known before the cap is compared
        // against it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int  heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode ==MeasureSpec.AT_MOST){
               // Reads only the first child and assumes one exists. Example: a child of 800 with a
               // cap of 548 yields exactly 548, while a child of 300 yields 300.
               int heightSum =   getChildAt(0).getMeasuredHeight();
               System.out.println(heightSum+"-->"+heightMode);
               super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Math.min(heightSum,MaxHeight),MeasureSpec.EXACTLY));
        }else{
            // EXACTLY and UNSPECIFIED heights pass through without the cap.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
