/*
 * Feeds the home ViewPager from two parallel lists. Page i shows fragment i and takes its tab
 * title from menu entry i, so the index is shared between the lists.
 */
package hw.code.learningcloud.circle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import hw.code.learningcloud.sso.model.MenuAppConfig;

import java.util.List;

/**
 * Home tab pages: page i is fragments[i], titled with the name of menu entry i.
 */
public class CircleFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    /**
     * Must hold at least as many entries as mFragments, because getPageTitle uses the same
     * position; a shorter list throws IndexOutOfBoundsException.
     */
    private List<MenuAppConfig> mMenuConfigs;

    /**
     * Both lists are kept by reference, not copied. If either list changes later,
     * notifyDataSetChanged must be called on this adapter.
     */
    public CircleFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<MenuAppConfig> menuConfigs) {
        super(fm);
        mFragments = fragments;
        mMenuConfigs = menuConfigs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment exists yet for that
        // position, so each listed instance is handed over once and then kept by the
        // FragmentManager.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mMenuConfigs.get(position).getRealName();
    }
}
