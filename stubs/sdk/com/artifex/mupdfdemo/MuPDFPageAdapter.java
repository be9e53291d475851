// Stand-in for the MuPDF library's MuPDFPageAdapter: one view a page of the document. Pages are
// not rendered; each view is a white placeholder showing the page number.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MuPDFPageAdapter extends BaseAdapter {
    private final Context context;
    private final MuPDFCore core;

    public MuPDFPageAdapter(Context context, MuPDFCore core) {
        this.context = context;
        this.core = core;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // MuPDF returns a MuPDFPageView that draws the page; here it is a TextView, reused when
        // convertView is one.
        TextView page = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        page.setBackgroundColor(Color.WHITE);
        page.setGravity(Gravity.CENTER);
        page.setText((position + 1) + " / " + getCount());
        return page;
    }
}
