/*
 * Hosts the sign-in screen: a ViewPager holding a login page (LoginFragment) and a registration
 * page (EmailRegisterFragment) under a tab bar, plus a header whose height and logo animate in
 * when the activity is created. onCreate runs initVariables, initView and loadData in that order,
 * since loadData uses the views that initView finds. Window styling, the optional repeated-login
 * alert and the IsFromScan flag come from the starting intent. onNewIntent swaps in a new intent
 * so LoginFragment can read the flag again when it resumes.
 */
package hw.code.learningcloud.sso;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.FragmentAdapter;
import hw.code.learningcloud.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class SSOLoginActivity extends FragmentActivity{
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;

    private RelativeLayout relativeLayout;
    private ImageView logoImg;
    private boolean isFromScan;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        getIntent().putExtras(intent);
        isFromScan = getIntent().getBooleanExtra("IsFromScan", false);
    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process instead of returning to an earlier screen.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sso_login);
        initVariables();
        initView();
        loadData();
    }

    private void initVariables() {
        // On Lollipop and later the layout extends behind the status and navigation bars and the
        // status bar gets a fixed colour; older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#00BDFF"));
        }
        new VersionUtils(this);
        //是否展示重复登录的弹窗
        if (getIntent().getBooleanExtra("isShowDialog", false)) {
            // Not cancelable, so only the OK button closes it; that button has no listener beyond
            // dismissing.
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.Tip))
                    .setMessage(getResources().getString(R.string.MsgOneDeviceLogin))
                    .setPositiveButton(getResources().getString(R.string.OK), null)
                    .setCancelable(false)
                    .create()
                    .show();
        }

        isFromScan = getIntent().getBooleanExtra("IsFromScan", false);
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.ssologin_viewpager);
        mTabLayout = (XTabLayout) findViewById(R.id.ssologin_tabs);
        logoImg = (ImageView) findViewById(R.id.sso_login_logo);
    }

    private void loadData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are listed in matching order: index 0 is login and index 1 is
        // register.
        titles.add(getResources().getString(R.string.Login));

        titles.add(getResources().getString(R.string.Register));

        LoginFragment loginFragment = new LoginFragment();
        EmailRegisterFragment emailRegisterFragment = new EmailRegisterFragment();
        fragments.add(loginFragment);
        fragments.add(emailRegisterFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps both pages alive while swiping, so LoginFragment keeps its typed
        // fields and its EventBus registration.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        relativeLayout = (RelativeLayout) findViewById(R.id.sso_login_relative);
        performAnim2();
        startLogo();
    }

    /**
     * 实现自定义属性动画
     */
    private void performAnim2() {
        // Animates the header from its current layout height to the default header dimension over
        // one second. For example, from 600 px to 300 px, each frame writes the interpolated value
        // and requestLayout applies it.
        ValueAnimator anim = ValueAnimator.ofInt(relativeLayout.getLayoutParams().height, getResources().getDimensionPixelOffset(R.dimen.sso_login_headerlayout_defult_size));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentHeight = (Integer) valueAnimator.getAnimatedValue();
                relativeLayout.getLayoutParams().height = currentHeight;
                relativeLayout.requestLayout();
            }
        });
        anim.setDuration(1000L);
        anim.start();
    }

    private void startLogo() {
        // The logo starts fully transparent and fades to opaque over two seconds, alongside the
        // header animation; setListener(null) clears any listener left on the view's animator.
        logoImg.setAlpha(0F);
        logoImg.animate().alpha(1f).setDuration(2000).setListener(null);
    }
}
