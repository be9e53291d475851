package hw.code.learningcloud.view;

import android.app.Dialog;

/**
 * 自定义需要回调的视图接口
 *
 */
public class MPSAlertInterface
{
    /**
     * 正面按钮点击接口
     */
    public interface PositiveClickListener
    {
        /**
         * 点击回调处理
         */
        public void onPositiveClick(Dialog dialog);
    }

    /**
     * 负面按钮点击接口
     */
    public interface NegativeClickListener
    {
        /**
         * 点击回调处理
         */
        public void onNegativeClick(Dialog dialog);
    }
}
