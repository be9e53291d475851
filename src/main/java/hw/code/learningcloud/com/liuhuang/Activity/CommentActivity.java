/*
 * Shows a course item's discussion and note lists as swipeable tabs, with the item's name as the
 * header title. initVariables reads the extras bundle and fills the parallel titles and fragments
 * lists according to the requested type. initView then builds the pager adapter from those lists,
 * so initVariables must run first. Each fragment receives the whole extras bundle as its
 * arguments. When both tabs are shown, the discussion tab comes first.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.FragmentAdapter;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.VideoFragment.NoteFragment;
import hw.code.learningcloud.com.liuhuang.VideoFragment.QA_Fragment;
import hw.code.learningcloud.util.BaseFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseFragmentActivity {
    /**
     * Extras key for the Courseware whose name becomes the header title; the fragments get it too,
     * inside the same bundle.
     */
    public final static String WARE_KEY = "WARE_KEY";
    /**
     * Extras key for one of the TYPE values.
     */
    public static final String TYPE_KEY = "TYPE_KEY";
    boolean isNote = false;
    int type;

    /**
     * Chooses which tabs initVariables adds: discussion only, note only, or both in that order.
     */
    public interface TYPE {
        int SHOW_COMMENT = 1;
        int SHOW_NOTE = 2;
        int SHOW_DOUBLE = 3;
    }

    private List<String> titles;
    private List<Fragment> fragments;
    private TabLayout tabVp;
    private ViewPager vpDetailWare;

    private FragmentAdapter adapter;
    private Bundle extralBundle;
    private TextView titleText;

    private ImageButton backBtn;

    @Override
    protected void initVariables() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        extralBundle = getIntent().getExtras();
        // A missing type falls back to SHOW_DOUBLE; a value outside TYPE adds no tab and leaves
        // the pager empty.
        type = extralBundle.getInt(TYPE_KEY, TYPE.SHOW_DOUBLE);
        // "isNote" only matters with SHOW_DOUBLE, where it opens the note tab instead of the
        // discussion tab.
        isNote = extralBundle.getBoolean("isNote", false);
        switch (type) {
            case TYPE.SHOW_COMMENT:
                addComment();
                break;
            case TYPE.SHOW_NOTE:
                addNote();
                break;
            case TYPE.SHOW_DOUBLE:
                addComment();
                addNote();
                break;
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        tabVp = (TabLayout) findViewById(R.id.tab_vp);
        vpDetailWare = (ViewPager) findViewById(R.id.vp_detail_ware);
        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);
        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        Serializable ware = extralBundle.getSerializable(WARE_KEY);
        Courseware courseware=null;
        if (ware != null) {
            courseware = (Courseware) ware;
        }
        // A missing courseware leaves the title empty instead of failing.
        titleText.setText(courseware != null ? courseware.getWareName() : "");
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vpDetailWare.setAdapter(adapter);
        // Index 1 is the note tab because addComment runs before addNote; with a single tab there
        // is no index 1, hence the type check.
        if (isNote && type == TYPE.SHOW_DOUBLE) {
            vpDetailWare.setCurrentItem(1);
        }
        // Linking the tabs after the adapter and current item are set lets the tab strip take its
        // titles from the adapter and start on the chosen page.
        tabVp.setupWithViewPager(vpDetailWare);
        initEvent();

    }

    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    private void addComment() {
        titles.add(getResources().getString(R.string.Discussion));
        fragments.add(getQa_fragment());
    }

    public void back(View view) {
        finish();
    }

    private void addNote() {
        titles.add(getResources().getString(R.string.Note));
        fragments.add(getNoteFragment());
    }

    @NonNull
    private QA_Fragment getQa_fragment() {
        QA_Fragment fragment = new QA_Fragment();
        fragment.setArguments(extralBundle);
        return fragment;
    }

    public Fragment getNoteFragment() {
        Fragment fragment = new NoteFragment();
        fragment.setArguments(extralBundle);
        return fragment;
    }
}
