/*
 * Opens a downloaded PDF with MuPDFCore and pages through it in a ReaderView, drawing the
 * signed-in username as a watermark and linking to the course's discussion and notes. The path
 * from the intent is decrypted in initVariables, before initView builds the core on it, and again
 * in every onResume. It is encrypted again in every onPause. ReaderView reports page changes to
 * getCurrentPage and taps to showTitleBar. The arrow buttons and the page field all go through
 * JumpPages, which turns a 1-based page number into ReaderView's 0-based index and drops anything
 * out of range.
 */
package com.artifex.mupdfdemo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.CommentActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.Encryption;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.WaterMarkView;

/**
 * Pages through a downloaded PDF on disk, in the layout of PDFMainActivity. The file is decrypted
 * while the screen is in front and encrypted again whenever it is paused.
 */
public class NativePDFActivity extends AppBaseActivity implements ReaderView.pdfPageChangeListenter, ReaderView.pdfShowTitleBarListener, ReaderView.Fling, TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * The same path is given to the decryption and encryption calls and to MuPDFCore, so the
     * document is read from the file that is being encrypted and decrypted.
     */
    private String pdfPath;
    private String FileName;
    private String ActivityCourseWareId;
    private boolean isShowDiscussion;
    private boolean isShowNote;
    /**
     * Set once in initView and sent to CommentActivity as TYPE_KEY.
     */
    private int showType;
    /**
     * Stays 0 if the core cannot be opened, and then JumpPages rejects every page number.
     */
    private int mTotalPages;
    /**
     * Null until initView opens the file, and null again if opening throws; onDestroy releases it.
     */
    private MuPDFCore core;
    private ReaderView readerView;
    private EditText etInputPage;
    private TextView tvTotalPages;
    private View PreBtn;
    private View NextBtn;
    private ImageButton fullScreenBtn;

    @Override
    protected void initVariables() {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the decrypted document is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        pdfPath = getIntent().getStringExtra("pdfPath");
        // Already done by the course callers; repeated (a no-op then) since the file is opened
        // before onResume.
        Encryption.getInstance().decryptVideo(pdfPath);
        FileName = getIntent().getStringExtra("pdfName");
        ActivityCourseWareId = getIntent().getStringExtra("ActivityCourseWareId");
        isShowDiscussion = getIntent().getBooleanExtra("isShowDiscussion", false);
        isShowNote = getIntent().getBooleanExtra("isShowNote", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_pfd_view);
        PreBtn = findViewById(R.id.pdf_previous_btn);
        NextBtn = findViewById(R.id.pdf_next_btn);
        fullScreenBtn = (ImageButton) findViewById(R.id.id_pdf_fullScreen);
        etInputPage = (EditText) findViewById(R.id.et_pdf_gotopage);
        etInputPage.setOnEditorActionListener(this);
        tvTotalPages = (TextView) findViewById(R.id.tv_pdf_totalPage);
        ((WaterMarkView) findViewById(R.id.wmv)).setText(PreferenceUtil.getString("username", ""));
        ((TextView) findViewById(R.id.id_cw_header_textview)).setText(FileName);
        // A header button needs both the course flag from the intent and the account's preference;
        // an unset preference counts as allowed.
        boolean showDiscuss = isShowDiscussion && PreferenceUtil.getBoolean("can_disscuss", true);
        boolean showNote = isShowNote && PreferenceUtil.getBoolean("can_comment", true);
        // showType as in PDFMainActivity: 1 discussion only, 2 notes only, 3 both.
        showType = showDiscuss ? (showNote ? 3 : 1) : 2;
        findViewById(R.id.header_cw_discuss).setVisibility(showDiscuss ? View.VISIBLE : View.GONE);
        findViewById(R.id.header_cw_note).setVisibility(showNote ? View.VISIBLE : View.GONE);
        // This spacer keeps its space (INVISIBLE) only when both header buttons show; otherwise it
        // leaves the layout (GONE).
        findViewById(R.id.cw_holder_back).setVisibility(showDiscuss && showNote ? View.INVISIBLE : View.GONE);
        // Each of these views sends its clicks to onClick, which switches on the view id.
        for (int id : new int[]{R.id.pdf_previous_btn, R.id.pdf_next_btn, R.id.id_pdf_fullScreen, R.id.cw_header_back,
                R.id.header_cw_discuss, R.id.header_cw_note, R.id.tv_pdf_page}) {
            findViewById(id).setOnClickListener(this);
        }
        // ReaderView calls back into this activity through the three listeners: page changes, taps
        // and flings.
        readerView = new ReaderView(this);
        readerView.setPdfShowTitleBarListener(this);
        readerView.setFlingListener(this);
        readerView.setPdfPageChangeListenter(this);
        try {
            core = new MuPDFCore(this, pdfPath);
            mTotalPages = core.countPages();
            // With zero pages the reader is never added to the layout, so only the header and the
            // controls show.
            if (mTotalPages == 0) {
                ToastUtil.show(this, R.string.FileBroken);
                return;
            }
            ((RelativeLayout) findViewById(R.id.relativeLayout_pdf)).addView(readerView);
            readerView.setAdapter(new MuPDFPageAdapter(this, core));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, R.string.FileBroken);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        // Undoes the encryption done in onPause, so the file is readable again when the screen
        // returns, for example after CommentActivity closes.
        Encryption.getInstance().decryptVideo(pdfPath);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including when CommentActivity opens on top; the core stays open in
        // the meantime.
        Encryption.getInstance().encryptVideo(pdfPath);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The check covers a file that failed to open, which leaves core null.
        if (core != null) {
            core.onDestroy();
            core = null;
        }
        super.onDestroy();
    }

    /**
     * Same result as PDFMainActivity: result code 1 with PROGRESS 100.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("PROGRESS", 100);
        setResult(1, intent);
        super.finish();
    }

    /**
     * Page numbers are 1-based; anything outside 1..mTotalPages is ignored.
     */
    private void JumpPages(int page) {
        // With 10 pages, 0 and 11 are ignored, and page 10 shows index 9.
        if (page > 0 && page <= mTotalPages) {
            readerView.setDisplayedViewIndex(page - 1);
        }
    }

    @Override
    public void getCurrentPage(int status) {
        // getDisplayedViewIndex is 0-based, so index 0 is shown as page 1.
        int page = readerView.getDisplayedViewIndex() + 1;
        etInputPage.setText("" + page);
        tvTotalPages.setText("/" + mTotalPages);
        // Previous is hidden on the first page and Next on the last; a one-page document hides
        // both.
        PreBtn.setVisibility(page == 1 ? View.GONE : View.VISIBLE);
        NextBtn.setVisibility(page == mTotalPages ? View.GONE : View.VISIBLE);
    }

    /**
     * The whole document is one file, so there is no part before the first or after the last page.
     */
    @Override
    public void move(int status) {
    }

    @Override
    public void showTitleBar() {
        View appBar = findViewById(R.id.id_layout_courseware);
        // The bottom bar takes the header's new visibility rather than toggling its own, so the
        // two bars always show or hide together.
        int visibility = appBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        appBar.setVisibility(visibility);
        findViewById(R.id.buttom_layout).setVisibility(visibility);
    }

    /**
     * CommentActivity gets a Courseware holding only the course-ware id and name, plus showType;
     * isNote separates notes (true) from discussion (false).
     */
    private void goToComment(boolean isNote) {
        Courseware courseware = new Courseware();
        courseware.setActivityWareId(ActivityCourseWareId);
        courseware.setWareName(FileName);
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("WARE_KEY", courseware);
        intent.putExtra("TYPE_KEY", showType);
        intent.putExtra("isNote", isNote);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The current orientation decides what both the back and full-screen buttons do.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        switch (v.getId()) {
            case R.id.cw_header_back:
                // In landscape, back only returns to portrait; a second press in portrait
                // finishes.
                if (landscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.id_pdf_fullScreen:
                // Toggles between portrait and sensor landscape; onConfigurationChanged then swaps
                // the button's icon.
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case R.id.header_cw_discuss:
                goToComment(false);
                break;
            case R.id.header_cw_note:
                goToComment(true);
                break;
            case R.id.pdf_previous_btn:
                // The 0-based index equals the 1-based number of the page before it: index 4 (page
                // 5) gives JumpPages(4). On the first page this is 0, which JumpPages ignores.
                JumpPages(readerView.getDisplayedViewIndex());
                break;
            case R.id.pdf_next_btn:
                // Index plus two is the next page's 1-based number: index 4 (page 5) gives 6. Past
                // the last page JumpPages ignores it.
                JumpPages(readerView.getDisplayedViewIndex() + 2);
                break;
            case R.id.tv_pdf_page:
                // An empty field does nothing; a typed number still goes through JumpPages' range
                // check.
                if (!etInputPage.getText().toString().equals("")) {
                    JumpPages(Integer.valueOf(etInputPage.getText().toString()));
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The icon follows the new orientation: the "off" image in landscape, the "on" image
        // otherwise.
        fullScreenBtn.setImageResource(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.pic_pdf_fulls_off : R.drawable.pic_pdf_fulls_on);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action with text in the field jumps and returns true to consume the
        // action; other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && !etInputPage.getText().toString().equals("")) {
            JumpPages(Integer.valueOf(etInputPage.getText().toString()));
            return true;
        }
        return false;
    }
}
