/*
 * Creates one AnswerView fragment per question up front, passing each one its data and index, and
 * keeps them in a list. getCount reads the question list's size at call time while the fragment
 * list stays fixed, so the question list must not change size while the adapter is in use. getItem
 * returns these stored instances rather than building new ones.
 */
package hw.code.learningcloud.examination;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnswerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    Context context;
    FragmentManager fm;

    public AnswerFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context=context;
        this.fm=fm;
        fragments = new ArrayList<>();
        for (int i=0;i< ExamActivity.examDetailDatas.size();i++){
            fragments.add(new AnswerView(context, ExamActivity.examDetailDatas.get(i),i));
        }
    }
    @Override
    public int getCount() {
        return ExamActivity.examDetailDatas.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
