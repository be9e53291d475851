package hw.code.learningcloud;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tbruyelle.rxpermissions.RxPermissions;

import hw.code.learningcloud.adapter.MainTabAdapter;
import hw.code.learningcloud.home.HomeFragment;
import hw.code.learningcloud.home.LearnFragment;
import hw.code.learningcloud.util.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: the Home, MyLearning and My tabs of MainTabAdapter.
 */
public class AppMainActivity extends AppBaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;

    @Override
    protected void initVariables() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new LearnFragment());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_appmain);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.main_tablayout);
        MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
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

    void handleResult(Boolean granted) {
    }
}
