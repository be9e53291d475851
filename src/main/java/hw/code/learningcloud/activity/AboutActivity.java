/*
 * Shows a static About screen: the AppBaseActivity hooks build it, setting the title, wiring the
 * back button to close the activity and displaying the app version name.
 */
package hw.code.learningcloud.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends AppBaseActivity {
    private TextView tv_tab_title; //标题
    private ImageButton backTitle;


    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_about);
        tv_tab_title = (TextView) findViewById(R.id.id_defulttitle_textview);
        tv_tab_title.setText(R.string.AboutUs);
        backTitle = (ImageButton) findViewById(R.id.header_titlebar_back);

        backTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView versionText=(TextView)findViewById(R.id.iv_About_Version);
        // The version name is appended directly after "Version" with no separator, so a version
        // name of 2.1 shows as Version2.1.
        versionText.setText("Version"+ PublicTools.getVersionName(this));


    }

    @Override
    protected void loadData() {

    }
}
