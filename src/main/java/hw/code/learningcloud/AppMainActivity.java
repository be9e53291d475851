/*
 * The main screen after login: three fragments in a ViewPager tied to a TabLayout with custom tab
 * views, plus a storage permission request and EventBus handling. AppMainActivityAction receives
 * the permission result and calls handleResult, which points the download database at the current
 * user and, if storage was granted, points the base path at external storage. The activity
 * registers on EventBus in initVariables and unregisters in onDestroy. MessageEvent strings
 * trigger logout, closing, or a refresh of the user display and unread count in MyFragment.
 */
package hw.code.learningcloud;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tbruyelle.rxpermissions.RxPermissions;

import hw.code.learningcloud.adapter.MainTabAdapter;
import hw.code.learningcloud.com.liuhuang.AllInfo.CommontInfo;
import hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm.OrmHelper;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.home.HomeFragment;
import hw.code.learningcloud.home.LearnFragment;
import hw.code.learningcloud.home.MyFragment;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.sso.SSOLoginActivity;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.MessageUtils;
import hw.code.learningcloud.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: the Home, MyLearning and My tabs of MainTabAdapter.
 */
public class AppMainActivity extends AppBaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    /**
     * Held in its own field so event handlers can call showUser and getUnreadCount on it directly.
     */
    private MyFragment myFragment;

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
        myFragment = new MyFragment();
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new LearnFragment());
        fragments.add(myFragment);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_appmain);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.main_tablayout);
        MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the number of tabs keeps every fragment alive while swiping, so none is
        // rebuilt when its tab returns.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set after setupWithViewPager, because that call creates the tabs from
        // the adapter.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getCustomView(i));
        }
    }

    @Override
    protected void loadData() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new AppMainActivityAction(this));
    }

    /**
     * With storage granted, downloads go to the app's folder on external storage; their records
     * are kept in the signed-in user's download database.
     */
    void handleResult(Boolean granted) {
        // The database is switched whether or not permission was granted; only basePath depends on
        // the answer.
        OrmHelper.getInstance().changeDataBase(CommontInfo.getUserInfo());
        if (granted) {
            CommontInfo.basePath = CommontInfo.oExternalDirPath;
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getEvent()) {
            case "OutLogin": // signed in elsewhere: login, with its notice, replaces every screen
                // Pending requests, both caches, all preferences and the unread count are cleared
                // before the login screen opens; CLEAR_TASK with NEW_TASK removes every screen of
                // the app from the task.
                OkHttpUtils.getInstance().cancelAllTag();
                ACache.get(this).clear();
                CacheManager.INSTANCE.clear();
                PreferenceUtil.removeAll();
                MessageUtils.count = 0;
                startActivity(new Intent(this, SSOLoginActivity.class).putExtra("isShowDialog", true)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
                break;
            case "canFinish":
                finish();
                break;
            case "headerIsOK":
            // Both a new header image and a new name refresh the same user display.
            case "nameIsOK":
                myFragment.showUser();
                break;
            case "UpdateMsg":
                myFragment.getUnreadCount();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
