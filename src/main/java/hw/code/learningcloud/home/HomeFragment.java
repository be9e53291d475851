/*
 * Builds the home screen: a tab strip over a view pager whose pages come from a cached menu
 * configuration, plus a search bar and a carrier label. onViewCreated binds the views, and
 * loadData then fills the parallel fragments and menuConfigs lists and wires them into the pager
 * and tabs, so loadData relies on initView having run. Tab selection drives both the pager
 * position and each tab label's selected state; the page-change callbacks are registered but do
 * nothing.
 */
package hw.code.learningcloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.CourseSearchActivity;
import hw.code.learningcloud.circle.CircleForumFragment;
import hw.code.learningcloud.circle.CircleNewsFragment;
import hw.code.learningcloud.circle.LiveFragment;
import hw.code.learningcloud.circle.ZoneFragment;
import hw.code.learningcloud.circle.adapter.CircleFragmentAdapter;
import hw.code.learningcloud.sso.model.MenuAppConfig;
import hw.code.learningcloud.sso.model.MenuCache;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    private ViewPager mViewPager; // 首页内容展示
    private TabLayout mTabLayout;
    /**
     * Pages shown by the pager; index i matches menuConfigs index i, since both lists are always
     * appended together.
     */
    private List<Fragment> fragments;

    /**
     * Tab entries in page order; each entry's getRealName gives the tab label.
     */
    private List<MenuAppConfig> menuConfigs;
    /**
     * Most recently built tab holder; every use replaces it, so it does not track any one tab.
     */
    private ViewHolder holder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        initView(view);
    }

    public void initVariables() {
    }

    /**
     * Binds the pager and tabs that initViewPager later needs, and wires the search bar and
     * carrier label to listeners that receive this fragment.
     */
    public void initView(View view) {
        mViewPager = view.findViewById(R.id.circle_main_viewpager);
        mTabLayout = view.findViewById(R.id.circle_main_tabLayout);

        //设置点击搜索框
        view.findViewById(R.id.id_searchbar_button).setOnClickListener(new HomeSearchBarListener(this));

        //中文语言时显示中文名称，否则显示英文名称
        TextView earString = view.findViewById(R.id.id_home_carr_name);
        // A language type of "1" shows the carrier preference, any other value shows carrier_en;
        // either falls back to an empty string when unset.
        String languageType = PublicTools.getLanguageType3();
        earString.setText(languageType.equals("1") ? PreferenceUtil.getString("carrier", "") : PreferenceUtil.getString("carrier_en", ""));
        earString.setOnClickListener(new HomeCarrierListener(this));
    }

    /**
     * 跳转到课程搜索的界面
     */
    void openCourseSearch(View view) {
        startActivity(new Intent(getContext(), CourseSearchActivity.class));
    }


    /**
     * Reads the menu from the ACache entry "MenuAppConfig"; when the cached object's menu list is
     * null, the four built-in tabs are used instead.
     */
    private void initMenu() {
        ACache aCache = ACache.get(getContext());
        MenuCache materialModel = (MenuCache) aCache.getAsObject("MenuAppConfig");
        List<MenuAppConfig> menuAppConfigs = materialModel.getMenuAppConfig();
        if (menuAppConfigs != null) {
            configMenu(menuAppConfigs);
        } else {
            defultMenu();
        }
    }

    /**
     * Built-in order is news, forum, zone, live, each config paired with the fragment at the same
     * index.
     */
    private void defultMenu() {
        menuConfigs = new ArrayList<>();
        menuConfigs.add(new MenuAppConfig("mc000", "Events", "Events", "资讯"));
        menuConfigs.add(new MenuAppConfig("mc006", "Forum", "Forum", "研讨"));
        menuConfigs.add(new MenuAppConfig("mc001", "Courses", "Courses", "学院"));
        menuConfigs.add(new MenuAppConfig("mc004", "Fellow", "Fellow", "直播"));

        fragments = new ArrayList<>();
        fragments.add(new CircleNewsFragment());
        fragments.add(new CircleForumFragment());
        fragments.add(new ZoneFragment());
        fragments.add(new LiveFragment());

    }

    /**
     * Replaces both lists with empty ones so the configured entries are not appended to an earlier
     * result.
     */
    private void configMenu(List<MenuAppConfig> menuAppConfigs) {
        menuConfigs = null;
        fragments = null;
        menuConfigs = new ArrayList<>();
        fragments = new ArrayList<>();
        configItem(menuAppConfigs);
    }

    /**
     * Sorts the caller's list in place by MenuAppConfig's natural order, then keeps only the four
     * known codes. For example, codes mc001, mc999 and mc004 give two pages, ZoneFragment and
     * LiveFragment, in sorted order, while mc999 adds neither a page nor a tab, which keeps both
     * lists aligned. A repeated code adds a second page for it.
     */
    private void configItem(List<MenuAppConfig> menuAppConfigs) {
        Collections.sort(menuAppConfigs);
        for (MenuAppConfig menuAppConfig : menuAppConfigs) {
            String code = menuAppConfig.getCode();
            if (code.equals("mc000")) {
                fragments.add(new CircleNewsFragment());
                menuConfigs.add(menuAppConfig);
            } else if (code.equals("mc006")) {
                fragments.add(new CircleForumFragment());
                menuConfigs.add(menuAppConfig);
            } else if (code.equals("mc001")) {
                fragments.add(new ZoneFragment());
                menuConfigs.add(menuAppConfig);
            } else if (code.equals("mc004")) {
                fragments.add(new LiveFragment());
                menuConfigs.add(menuAppConfig);
            }
        }
    }

    /**
     * Both lists must be filled before this runs, because the adapter receives them directly.
     */
    private void initViewPager() {
        CircleFragmentAdapter adapter = new CircleFragmentAdapter(getChildFragmentManager(), fragments, menuConfigs);
        mViewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so the four built-in pages
        // are not rebuilt when swiping among them.
        mViewPager.setOffscreenPageLimit(4);// 预加载数量
        mViewPager.addOnPageChangeListener(this);
        // setupWithViewPager creates the tabs from the pager, so setTabView can only style them
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(this);
        setTabView();
    }

    /**
     * Gives each tab the item_home_tab layout and its config's real name, looking tabs up by
     * index, so it expects one tab per menuConfigs entry; only index 0 starts with its label
     * selected.
     */
    private void setTabView() {
        holder = null;
        for (int i = 0; i < menuConfigs.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_home_tab);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(menuConfigs.get(i).getRealName());
            if (i == 0) {
                holder.tvTabName.setSelected(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Page changes need no handling here; onTabSelected moves the pager instead.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Wraps the tv_tab_name label inside a tab's custom view.
     */
    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = view.findViewById(R.id.tv_tab_name);
        }
    }

    /**
     * Marks the newly chosen tab's label selected and moves the pager to that tab's position.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        holder = new ViewHolder(tab.getCustomView());
        holder.tvTabName.setSelected(true);
        mViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Clears the selected state of the label being left, so only one label looks selected at a
     * time.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        holder = new ViewHolder(tab.getCustomView());
        holder.tvTabName.setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * initMenu must run first, since initViewPager reads the fragments and menuConfigs lists that
     * it builds.
     */
    @Override
    public void loadData() {
        initMenu();
        initViewPager();
    }
}
