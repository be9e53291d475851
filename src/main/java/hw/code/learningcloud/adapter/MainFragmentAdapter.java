/*
 * Pages through a list of fragments with FragmentStatePagerAdapter, taking each page's title from
 * mTitles at the same index; mTitles needs at least as many entries as mFragments, or a title
 * lookup past its end throws IndexOutOfBoundsException.
 */
package hw.code.learningcloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainFragmentAdapter extends FragmentStatePagerAdapter  {
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private int[] img;
    public MainFragmentAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTitles ,  int[] img) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
        this.img =img;
    }
    @Override
    public int getCount() {
        return mFragments.size();
    }
    @Override
    public  Fragment getItem(int position) {
        return mFragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }



}
