/*
 * Every screen subclass gets the stored language applied before its views are built, then fills in
 * three hooks. The language read here is the one switchLanguage saved, so a change made on one
 * screen takes effect on the next screen created.
 */
package hw.code.learningcloud.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import hw.code.learningcloud.tools.PublicTools;

/**
 * Base of the app's screens: applies the saved language, then runs initVariables, initView (which
 * sets the content view) and loadData, in that order.
 */
public abstract class AppBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initView, because resources resolved during inflation use the
        // locale set here. The call also writes the same stored value back.
        PublicTools.switchLanguage(new SharePreferenceUtil(this, "spnoclear").getLanguage(), this);
        initVariables();
        initView(savedInstanceState);
        loadData();
    }

    protected abstract void initVariables();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData();
}
