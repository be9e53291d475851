// Stand-in for XTabLayout: hands everything on to the design library's TabLayout
// (setupWithViewPager makes one tab per page title of the ViewPager's adapter).
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        // The library's own xTab attributes are not read here.
        super(context, attrs);
    }
}
