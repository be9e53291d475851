/*
 * Shows one list screen, either ZoneFragment or LiveFragment, chosen by the integer passed in the
 * intent under SHOWTYPE. Both fragments get an "isFromMore" flag set to true. On a fresh start
 * initView creates the fragment and setContentFragment adds it to the container. After recreation
 * the fragment already restored by the manager is reused.
 */
package hw.code.learningcloud.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import hw.code.learningcloud.R;
import hw.code.learningcloud.circle.LiveFragment;
import hw.code.learningcloud.circle.ZoneFragment;
import hw.code.learningcloud.util.BaseFragmentActivity;

/**
 * 查看更多/直播
 */

public class ShowMoreActivity extends BaseFragmentActivity {
    private int type;
    private Fragment fg;
    public static final String SHOWTYPE = "showType";
    public static final int SHOWZONE = 1; //查看更多区域列表
    public static final int SHOWLIVE = 2;  //直播列表

    @Override
    protected void initVariables() {
        // A missing extra gives -1, which matches no case, so no fragment is created and the
        // container stays empty.
        type = getIntent().getIntExtra(SHOWTYPE, -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_more);
        // After recreation the fragment manager has already restored the fragment, so it is only
        // looked up; adding a new one would stack a second copy.
        if (savedInstanceState != null) {
            fg = getSupportFragmentManager().findFragmentById(R.id.showmore_content);
            return;
        }
        switch (type) {
            case SHOWZONE:
                fg = new ZoneFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isFromMore",true);
                fg.setArguments(bundle1);
                setContentFragment();
                break;
            case SHOWLIVE:
                fg = new LiveFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isFromMore",true);
                fg.setArguments(bundle2);
                setContentFragment();
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * If the fragment is already added it is shown, otherwise it is added into the container. The
     * commit is allowed even after state has been saved.
     */
    protected void setContentFragment() {
        if (fg == null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fg.isAdded()) {
            transaction.show(fg);
        } else {
            transaction.add(R.id.showmore_content, fg);
        }
        transaction.commitAllowingStateLoss();
    }
}
