package hw.code.learningcloud.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;

/**
 * 等待视图，会覆盖所有的视图
 *
 */

public class MPSWaitDialog extends Dialog implements DialogInterface.OnKeyListener, View.OnClickListener
{
    /**
     * 显示的文本信息
     */
    private String mMessage;
    
    /**
     * 是否可以取消
     */
    private boolean mCanCancel;
    
    /**
     * 取消后的回调接口
     */
    private OnDialogCancelListener mCancelListener;
    
    /**
     * 回调接口
     */
    public interface OnDialogCancelListener
    {
        /**
         * 取消数据
         */
        public void onCancel();
    }
    
    /**
     * MPS等待框构造方法
     * 
     * @param context 上下文
     * @param theme 主题
     * @param resid 文本资源ID
     * @param canCancel 是否可以取消
     * @param listener 回调接口
     */
    public MPSWaitDialog(Context context, int theme, int resid, boolean canCancel, OnDialogCancelListener listener)
    {
        //初始化构造方法
        super(context, theme);
        
        //传递参数
        mMessage = context.getResources().getString(resid);
        // resid must name a string resource. The listener may be null, since onClick checks it.
        mCanCancel = canCancel;
        mCancelListener = listener;
    }
    
    /**
     * MPS等待框构造方法
     * 
     * @param context 上下文
     * @param theme 主题
     * @param message 消息文本
     * @param canCancel 是否可以取消
     * @param listener 回调接口
     */
    public MPSWaitDialog(Context context, int theme, String message, boolean canCancel,
            OnDialogCancelListener listener)
    {
        //初始化构造方法
        super(context, theme);
        
        //传递参数
        mMessage = message;
        mCanCancel = canCancel;
        mCancelListener = listener;
    }
    
    /**
     * MPS等待框构造方法
     * 
     * @param context 上下文
     * @param resid 文本资源ID
     * @param canCancel 是否可以取消
     * @param listener 回调接口
     */
    public MPSWaitDialog(Context context, int resid, boolean canCancel, OnDialogCancelListener listener)
    {
        //初始化构造方法
        super(context, R.style.MPS_WaitDialogTheme);
        
        //传递参数
        mMessage = context.getResources().getString(resid);
        // This constructor and the next use R.style.MPS_WaitDialogTheme instead of a
        // caller-supplied theme.
        mCanCancel = canCancel;
        mCancelListener = listener;
    }
    
    /**
     * MPS等待框构造方法
     * 
     * @param context 上下文
     * @param message 消息文本
     * @param canCancel 是否可以取消
     * @param listener 回调接口
     */
    public MPSWaitDialog(Context context, String message, boolean canCancel, OnDialogCancelListener listener)
    {
        //初始化构造方法
        super(context, R.style.MPS_WaitDialogTheme);
        
        //传递参数
        mMessage = message;
        mCanCancel = canCancel;
        mCancelListener = listener;
    }
    
    @Override
    public void onClick(View arg0)
    {
        //是否可以取消
        if (mCanCancel)
        {
            // The dialog closes before the callback runs, so the listener sees it already
            // dismissed. Taps do nothing when mCanCancel is false.
            dismiss();
            if (null != mCancelListener)
            {
                //执行回调
                mCancelListener.onCancel();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        //初始化文本信息
        setContentView(R.layout.mps_wait_dialog);
        // Outside touches never close the dialog. Only a tap on the root layout can, and only when
        // mCanCancel is true.
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(this);
        
        //设置属性
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dim strength ranges from 0 (none) to 1 (fully dark). 0.3 darkens the screen behind the
        // dialog only lightly.
        lp.dimAmount = 0.3f;//设置阴影
        this.getWindow().setAttributes(lp);
        
        // The mps_wait_dialog layout must contain these ids with these view types, or the casts or
        // the calls below fail.
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.wait_dialog_root);
        TextView textView = (TextView) findViewById(R.id.wait_dialog_text);
        rootLayout.setOnClickListener(this);
        textView.setText(mMessage);
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        //屏蔽返回按钮
        if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction())
        {
            // The up event is consumed, so the back key never closes the dialog, even when
            // mCanCancel is true. The down event and all other keys pass on unchanged.
            return true;
        }
        return false;
    }
    
}
