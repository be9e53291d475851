/*
 * Narrows the drop-down height on Android 7 and later before each show; everything else is
 * PopupWindow's own behaviour.
 */
package hw.code.learningcloud.view.ExpandTabView;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down fills only the space below its anchor. From Android 7 a
 * MATCH_PARENT popup shown as a drop-down covers the whole screen instead.
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SupportPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height becomes the screen height minus the anchor's visible bottom edge, and it
            // is set before showing so that it applies to this show. Example: a 1920 px screen and
            // an anchor ending at 400 px give 1520 px.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
