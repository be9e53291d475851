/*
 * Supplies the main screen's pages from a list of fragments and, separately, builds the custom tab
 * view for each page from one layout, choosing its icon selector and label by position. getCount
 * and getItem read only the fragment list, while getCustomView handles only positions 0, 1 and 2.
 */
package hw.code.learningcloud.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hw.code.learningcloud.R;

import java.util.List;

/**
 * 主界面标签适配器
 */
public class MainTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;

    public MainTabAdapter(FragmentManager fragmentManager, Context context, List<Fragment> f) {
        super(fragmentManager);
        this.fragments = f;
        this.context = context;
    }

    /**
     * 返回用于代表Fragment的View
     * @param position Fragment的位置
     * @return 所添加条目View
     */
    public View getCustomView(int position) {
        // A fresh view is inflated on every call with no parent, so each tab gets its own view
        // rather than a shared one.
        View convertView = LayoutInflater.from(context).inflate(R.layout.main_tab_item, null);
        ImageView iconImg = (ImageView) convertView.findViewById(R.id.main_tab_img);
        TextView tabTitle = (TextView) convertView.findViewById(R.id.main_tab_text);
        // Any position other than 0, 1 or 2 matches no case and returns the inflated layout with
        // its default icon and text unchanged.
        switch (position) {
            case 0:
                iconImg.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_main_home));
                tabTitle.setText(context.getString(R.string.Home));
                break;
            case 1:
                iconImg.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_main_learn));
                tabTitle.setText(context.getString(R.string.MyLearning));
                break;
            case 2:
                iconImg.setImageDrawable(context.getResources().getDrawable(R.drawable.selector_main_my));
                tabTitle.setText(context.getString(R.string.My));
                break;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
