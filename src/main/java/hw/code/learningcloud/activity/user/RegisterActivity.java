/*
 * Hosts the email registration fragment, passing it the launching intent's extras, and records any
 * third-party sign-in details from that intent in static fields.
 */
package hw.code.learningcloud.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.sso.EmailRegisterFragment;
import hw.code.learningcloud.util.BaseFragmentActivity;

public class RegisterActivity extends BaseFragmentActivity {

    private ImageButton backBtn;
    private TextView textView;

    /**
     * Static, so values outlive this instance; loginType keeps its previous value (0 at first)
     * when thirdName is absent or unrecognised.
     */
    public static String openId;
    public static String thirdName;
    public static int loginType = 0;


    @Override
    protected void initVariables() {
        openId = getIntent().getStringExtra("openId");
        thirdName = getIntent().getStringExtra("thirdName");
        // Two recognised thirdName values map to loginType 2 and 4.
        if (thirdName != null) {
            if (thirdName.equals("qq")) {
                loginType = 2;
            } else if (thirdName.equals("facebook")) {
                loginType = 4;

            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_register_act);
        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        textView = (TextView) findViewById(R.id.id_defulttitle_textview);
        textView.setText(getResources().getString(R.string.Register));

        FragmentManager fragmentManager = getSupportFragmentManager();
        EmailRegisterFragment f = new EmailRegisterFragment();
        f.setArguments(getIntent().getExtras());
        // After recreation the FragmentManager restores the earlier fragment, so adding again
        // would stack a duplicate; the new instance is then left unused.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.register_content, f).commit();
        }
    }

    @Override
    protected void loadData() {

    }

}
