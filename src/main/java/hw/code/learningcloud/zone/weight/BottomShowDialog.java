/*
 * Builds a dialog whose only content is a white ListView over the given adapter, pinned to the
 * bottom of the window and stretched to full width.
 */
package hw.code.learningcloud.zone.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.TextAdapter;

/**
 * Choice list at the bottom of the screen, full width. Row taps go to the adapter's own
 * OnItemClickListener, which closes the dialog.
 */
public class BottomShowDialog extends Dialog {

    public BottomShowDialog(Context context, TextAdapter adapter) {
        super(context, R.style.Custom_Dialog_Theme);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        setContentView(listView);
        Window window = getWindow();
        // A transparent window background means only the white list is painted.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView. MATCH_PARENT width and WRAP_CONTENT height make the sheet full
        // width and as tall as its rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
