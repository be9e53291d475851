/*
 * Builds the tabbed course detail page: it reads a zone flag from its arguments, decides which
 * child pages to create (catalog, discussion, introduction), then binds them to a ViewPager and
 * TabLayout. onViewCreated runs findView, initDate and initView in that order. initDate may change
 * the tab indicator, so the views must be found first. initView needs the page and title lists
 * already filled. The two lists stay parallel, with titles entry i labelling page i, because each
 * case adds one entry to each. getData exposes course data held by the catalog page.
 */
package hw.code.learningcloud.com.liuhuang.VideoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.CourseRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于详情界面各功能页面切换的总页面
 */
public class Total_Fragment extends Fragment {
    private TabLayout tlTotal;
    private ViewPager vpTotal;
    /**
     * Catalog child set by the CATALOG case and read by getData; it stays null when no catalog
     * page is built.
     */
    Course_Fragment fragment;

    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Page selectors for setFragmentAndTitle; INTRODUCE and DESC both produce the same
     * introduction page and title.
     */
    private static final int CATALOG = 0x0001;//目录
    private static final int RELATED = 0x0002;//相关文档
    private static final int DISCUSSION = 0x0003;//讨论
    private static final int DESC = 0x0004;//简介
    private static final int INTRODUCE = 0x0005;//简介
    public static final String QUESTION_TITLE = "QUESTION_TITLE";
    public static final String QUESTION_CONTENT = "QUESTION_CONTENT";
    public static final String ZONE_KEY = "ZONE_KEY";
    /**
     * Read from the ZONE_KEY argument; it stays false when the fragment has no arguments bundle.
     */
    private boolean isFromZone = false;
    private boolean isShowDescription = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_total, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initDate can touch tlTotal, and initView iterates the titles that
        // initDate fills.
        findView(view);
        initDate();
        initView();
    }


    private void findView(View view) {
        tlTotal = (TabLayout) view.findViewById(R.id.tl_Total);
        vpTotal = (ViewPager) view.findViewById(R.id.vp_total);
    }

    /**
     * The adapter reads fragments and titles each time it is asked, so its count and page titles
     * follow whatever initDate put in the lists.
     */
    private FragmentPagerAdapter getAdapter() {
        return new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
    }

    /**
     * 设置fragment与标题
     */
    private void initDate() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromZone = bundle.getBoolean(ZONE_KEY);
        }
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Outside a zone the page always shows two tabs, catalog then discussion.
        if (!isFromZone) {
            setFragmentAndTitle(CATALOG);
            setFragmentAndTitle(DISCUSSION);
        } else {
            // In zone mode the choice comes from the hosting activity's intent extras, which
            // default to false and 0 when absent.
            isShowDescription = getActivity().getIntent().getBooleanExtra("isShowDescription", false);
            int type = getActivity().getIntent().getIntExtra("learnType", 0);
            // Type 1 gives catalog plus an optional introduction; with only the catalog tab, the
            // indicator height is set to 0 so no underline shows. Type 2 always gives catalog and
            // introduction. Any other type adds no pages, so the adapter count is 0.
            if (type == 1) {
                setFragmentAndTitle(CATALOG);
                if (isShowDescription) {
                    setFragmentAndTitle(INTRODUCE);
                } else {
                    tlTotal.setSelectedTabIndicatorHeight(0);
                }
            } else if (type == 2) {
                setFragmentAndTitle(CATALOG);
                setFragmentAndTitle(DESC);
            }
        }
    }

    private void initView() {
        tlTotal.setTabMode(TabLayout.MODE_FIXED);
        tlTotal.setTabGravity(TabLayout.GRAVITY_FILL);
        for (String title : titles) {
            tlTotal.addTab(tlTotal.newTab().setText(title));
        }
        //创建adapter
        FragmentPagerAdapter fragmentPagerAdapter = getAdapter();
        vpTotal.setAdapter(fragmentPagerAdapter);
        // There are at most two pages, so a limit of 3 keeps every page alive while swiping.
        vpTotal.setOffscreenPageLimit(3);
        // Links tab taps and page swipes both ways; tab labels come from the adapter's
        // getPageTitle.
        tlTotal.setupWithViewPager(vpTotal);
        tlTotal.setTabsFromPagerAdapter(fragmentPagerAdapter);
    }

    /**
     * 设置fragment与title的对应
     */
    private void setFragmentAndTitle(int temp) {
        switch (temp) {
            case CATALOG:
                fragment = new Course_Fragment();
                // The catalog page gets this fragment's own arguments bundle, so ZONE_KEY and any
                // other arguments reach it unchanged.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                fragments.add(fragment);
                titles.add(getString(R.string.Catalog));
                break;
            case DISCUSSION:
                QA_Fragment zoneQAndA = new QA_Fragment();
                fragments.add(zoneQAndA);
                titles.add(getString(R.string.Discussion));
                break;
            case INTRODUCE:
            // Falls through from INTRODUCE, so both selectors add an Introduction_Fragment with
            // the Abstract title.
            case DESC://简介
                Introduction_Fragment introduIntroduction_Fragment = new Introduction_Fragment();
                fragments.add(introduIntroduction_Fragment);
                titles.add(getString(R.string.Abstract));
                break;
            default:
                break;
        }
    }

    /**
     * 返回目录页的课程数据
     */
    public CourseRoot getData() {
        // Returns null when no catalog page exists, for example for a zone type other than 1 or 2,
        // or before onViewCreated has run.
        if (fragment == null)
            return null;
        return fragment.getCourseRoot();
    }
}
