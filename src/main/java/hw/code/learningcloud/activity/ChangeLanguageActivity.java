/*
 * Lets the user pick the interface language from a single-choice list. initVariables loads the
 * list labels and the saved language from the "spnoclear" preferences. initView builds the list
 * and header, and loadData checks the row that matches the saved code. The submit text applies the
 * checked row's language, drops the cached "last_CircleData" entry and restarts the main screen in
 * a fresh task, while the back button just closes.
 */
package hw.code.learningcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import hw.code.learningcloud.AppMainActivity;
import hw.code.learningcloud.R;
import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.SharePreferenceUtil;

/**
 * 语言切换
 */
public class ChangeLanguageActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {
    private TextView titleText;
    private TextView submit;
    private ImageButton backImageButton;
    private ListView listview;
    /**
     * Labels come from the change_language array; row order must match the position cases in the
     * submit listener and in conformChecked: 0 zh, 1 en, 2 es.
     */
    private String[] GENRES = {};
    private String language;


    @Override
    protected void initVariables() {
        GENRES = getResources().getStringArray(R.array.change_language);
        language = new SharePreferenceUtil(SampleApplicationLike.getContext(), "spnoclear").getLanguage();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_changelanguage);
        listview = (ListView) findViewById(R.id.listview_changelanguage);
        submit = (TextView) findViewById(R.id.header_titlebar_submittext);
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(OnButtonClickListener);
        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getString(R.string.ChangeLang));
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, GENRES));

        listview.setOnItemClickListener(this);
        backImageButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        backImageButton.setOnClickListener(OnBackImageButtonClickListener);
    }

    @Override
    protected void loadData() {
        conformChecked();
    }


    View.OnClickListener OnButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // getCheckedItemPosition returns ListView.INVALID_POSITION when no row is checked,
            // e.g. the saved language is not zh, en or es and nothing was tapped; then no case
            // matches and the language stays unchanged, but the cache is still cleared and the
            // main screen restarted.
            switch (listview.getCheckedItemPosition()) {
                case 0:
                    //中文
                    PublicTools.switchLanguage("zh", ChangeLanguageActivity.this);
                    break;
                case 1:
                    //英文
                    PublicTools.switchLanguage("en", ChangeLanguageActivity.this);
                    break;
                case 2:
                    //西班牙文
                    PublicTools.switchLanguage("es", ChangeLanguageActivity.this);
                    break;
            }
            //移除页面数据缓存
            ACache.get(ChangeLanguageActivity.this).remove("last_CircleData");
            Intent intent = new Intent();
            intent.setClass(ChangeLanguageActivity.this,
                    AppMainActivity.class);
            // setFlags replaces rather than adds, so only CLEAR_TASK with NEW_TASK takes effect:
            // every existing activity in the task is removed and the main screen becomes its root,
            // rebuilt in the new language.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    };

    View.OnClickListener OnBackImageButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ChangeLanguageActivity.this.finish();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {
        // Only marks the tapped row; the language changes when submit is pressed.
        listview.setItemChecked(position, true);
    }

    /**
     * An unknown or empty saved language leaves every row unchecked.
     */
    private void conformChecked() {
        // 判断列表选项
        if ("zh".equals(language)) {
            listview.setItemChecked(0, true);
        } else if ("en".equals(language)) {
            listview.setItemChecked(1, true);
        } else if ("es".equals(language)) {
            listview.setItemChecked(2, true);
        }
    }


}
