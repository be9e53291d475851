/*
 * Shows a PDF that the server splits into parts of three pages each, one part at a time. The parts
 * are listed in a JSON manifest, downloaded into the app's files directory and opened through
 * MuPDFCore in a ReaderView. Data flows from initVariables (intent extras, loading dialog) to
 * initView and the permission request, then getDetailPdfInfo, ReadPdf, downloadPDFFile,
 * DownLoadOver and showFile. Swipe callbacks (getCurrentPage, move) preload and switch parts, and
 * JumpPages maps a one-based global page to a part and a page within it. Reading progress is kept
 * in SharedPreferences keyed by account and file name, and the local parts are deleted in
 * onDestroy.
 */
package com.artifex.mupdfdemo;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.CommentActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.http.okhttputils.cache.CacheMode;
import hw.code.learningcloud.http.okhttputils.callback.FileCallback;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.WaterMarkView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for page changes, title-bar taps and flings from ReaderView, for the
 * page-number editor and for every button click.
 */
public class PDFMainActivity extends AppBaseActivity implements ReaderView.pdfPageChangeListenter, ReaderView.pdfShowTitleBarListener, ReaderView.Fling, TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * Message codes for mHandler: DISPLAY shows the app bar and bottom bar, HIDE hides both.
     */
    private static final int DISPLAY = 0x01;
    private static final int HIDE = 0x02;

    /**
     * Document of the part now shown; showFile destroys it and replaces it whenever a part is
     * switched.
     */
    private MuPDFCore core;
    private ReaderView readerView;
    private EditText etInputPage;
    /**
     * App-internal files directory, set in initViews; every local part file lives directly under
     * it.
     */
    private String mFilepath;
    /**
     * Prefix of local part files: part i is stored as mFilepath/sample<i>.pdf.
     */
    private String mFileName = "sample";
    private ImageButton btnPdfBack;
    private TextView tvTotalPages;
    private String mPdfUrl;
    /**
     * Absolute URL of each part in manifest order, so list position equals part index.
     */
    private List<String> mPdfUrlList;
    private int mTotalPages;
    /**
     * Part count taken from the manifest's pdf_count; deletePDFFile and the preload in
     * getCurrentPage use it rather than the list size.
     */
    private int mPdfCount;
    private ProgressDialog dialog;
    /**
     * Percentage of the latest download (0 to 100), written by the download callback and checked
     * in DownLoadOver.
     */
    private float downLoadProgress;
    private WaterMarkView waterMarkView;
    /**
     * One-based global page number, recomputed in getCurrentPage and stored by saveReadProgress.
     */
    private int mCurrentPages;
    /**
     * Zero-based index of the part on screen.
     */
    private int mCurrentIndex;
    private RelativeLayout mRelativeLayout;
    private int mDefaultIndex = 0;
    /**
     * Last status reported through getCurrentPage (0, 1 or 2); move reads it to decide whether to
     * change parts.
     */
    private int status = 0;
    /**
     * When true, DownLoadOver opens the file that just finished downloading; it is set before
     * downloads meant to be shown and cleared once they are shown.
     */
    private boolean isFirst = true;
    /**
     * False while a download is pending; move and showPrePdf will not switch parts until it turns
     * true again in DownLoadOver.
     */
    private boolean isFinish = true;
    private int mRealPage;
    private TextView gotoTextview;

    private String userAccount;
    /**
     * Manifest location; initVariables replaces it with the PDFUrl extra plus ".manlist" before
     * any request is made.
     */
    private static String mGetPdfInfoUrl = "http://res.example/YTBmNTVmMGYtYmVjZS00YmM0LWJjZjMtMTlkMDlkMzNmMjcz.pdf.manlist";

    private Button PreBtn;
    private Button NextBtn;
    private ImageButton fullScreenBtn;
    private String url;
    private String pdfFormartName = "";
    private TextView title;
    private AppBarLayout appBarLayout;
    /**
     * Whether the bars are visible; showTitleBar toggles on it.
     */
    private boolean isShow = true;
    private ImageButton discussBtn;
    private ImageButton holderBtn;
    private ImageButton noteBtn;
    private String FileName;
    private String ActivityCourseWareId;
    /**
     * Mode passed to CommentActivity as TYPE_KEY: 1 for discussion only, 2 for note, 3 for both;
     * it stays 0 when neither is allowed.
     */
    private int showType;
    private LinearLayout bottomLayout;
    private boolean isShowDiscussion;
    private boolean isShowNote;

    /**
     * Takes a one-based global page; values outside 1..mTotalPages are ignored. Page 7 gives part
     * 7/3 = 2 and remainder 1, so page index 0 of part 2. Page 6 has remainder 0, so it becomes
     * page index 2 of part 1.
     */
    private void JumpPages(int index) {
        if (index > 0 && index <= mTotalPages) {
            // Each PDF part holds three pages: find the part and the page inside it
            mCurrentIndex = index / 3;
            index = index % 3;
            if (index == 0) {
                index = 2;
                mCurrentIndex--;
            } else {
                index--;
            }
            // All downloads share the cache key "PDF" with IF_NONE_CACHE_REQUEST, so the entry is
            // dropped first to keep a stored response from answering the request for another part.
            CacheManager.INSTANCE.remove("PDF");
            String mFileTarget = mFilepath + "/" + mFileName + mCurrentIndex + ".pdf";
            Log.e("mFileTarget", mFileTarget);
            File localFile = new File(mFileTarget);
            // The local copy is reused only when it exists, a core is already open and the part is
            // not the first; otherwise the part is fetched with isFirst set so DownLoadOver shows
            // it.
            if (localFile.exists() && core != null && mCurrentIndex > 0) {
                showFile(mFileTarget, mCurrentIndex, index);
            } else {
                isFirst = true;
                downloadPDFFile(mPdfUrlList.get(mCurrentIndex), mFileName + mCurrentIndex + ".pdf", mCurrentIndex, index);
            }
        }
    }

    /**
     * Removes local parts 0 through mPdfCount-1 using the same naming as the downloads.
     */
    private void deletePDFFile() {
        for (int i = 0; i < mPdfCount; i++) {
            File file = new File(mFilepath + "/" + mFileName + i + ".pdf");
            if (file.exists()) {//判断路径是否存在
                file.delete();
            }
        }
    }

    /**
     * Saves the part at url as filename in mFilepath. index is the part index and gotoIndex the
     * page within it to open. An index past the URL list returns without marking a download as
     * pending.
     */
    private void downloadPDFFile(final String url, String filename, final int index, final int gotoIndex) {
        if (index >= mPdfUrlList.size()) {
            return;
        }
        isFinish = false;
        GetRequest request = OkHttpUtils.get(url);
        request//
                .cacheKey("PDF")//
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)//
                .execute(new FileCallback(mFilepath, filename) {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, final float progress, long networkSpeed) {
                        // The library reports progress as a fraction, scaled here to percent so
                        // DownLoadOver can compare it with 100.
                        downLoadProgress = progress * 100;
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable File file, Call call, @Nullable Response response, @Nullable Exception e) {

                    }

                    @Override
                    public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {
                        // Closes the loading dialog opened in initVariables; later downloads call
                        // dismiss on a dialog that is already closed.
                        dialog.dismiss();
                        DownLoadOver(file, index, gotoIndex);
                    }

                });
    }

    /**
     * Fetches the manifest JSON: total_pages, pdf_count and a detail array of names relative to
     * the manifest's domain. Only names containing ".pdf" or ".PDF" become part URLs. If parsing
     * fails, only the stack trace is printed, nothing opens and the loading dialog stays up.
     */
    private void getDetailPdfInfo() {

        OkHttpUtils.get(mGetPdfInfoUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response
                            response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            mTotalPages = jsonObject.getInt("total_pages");
                            mPdfCount = jsonObject.getInt("pdf_count");
                            // Part names are resolved against the manifest host, with a trailing
                            // slash so they can be appended directly.
                            mPdfUrl = PublicTools.getDomain(mGetPdfInfoUrl) + "/";
                            JSONArray array = jsonObject.getJSONArray("detail");
                            for (int i = 0; i < array.length(); i++) {
                                if (array.optString(i).contains(".pdf") || array.optString(i).contains(".PDF")) {
                                    mPdfUrlList.add(mPdfUrl + array.optString(i));
                                }
                            }
                            System.out.println(mPdfUrlList);
                            ReadPdf();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Path of the next part, built from the same naming as the downloads; the caller checks
     * whether it exists.
     */
    private String getNextPdfPath() {
        return mFilepath + "/" + mFileName + (mCurrentIndex + 1) + ".pdf";
    }

    /**
     * An empty string signals that the first part is on screen; showPrePdf stops on it.
     */
    private String getPrePdfPath() {
        if (mCurrentIndex > 0) {
            return mFilepath + "/" + mFileName + (mCurrentIndex - 1) + ".pdf";
        }
        return "";
    }

    /**
     * Opens CommentActivity for this courseware; isNote selects the note view instead of the
     * discussion view, alongside the showType mode.
     */
    private void goToComment(boolean isNote) {
        Courseware courseware = new Courseware();
        courseware.setActivityWareId(ActivityCourseWareId);
        courseware.setWareName(FileName);
        Intent intent = new Intent(PDFMainActivity.this, CommentActivity.class);
        intent.putExtra("WARE_KEY", courseware);
        intent.putExtra("TYPE_KEY", showType);
        intent.putExtra("isNote", isNote);
        startActivity(intent);
    }

    /**
     * Reads userAccount, FileName, isShowDiscussion and isShowNote, so it depends on initVariables
     * having set them. The ReaderView built here is never added to the layout; showFile adds a new
     * one.
     */
    private void initViews() {
        mFilepath = getFilesDir().getAbsolutePath();
        PreBtn = (Button) findViewById(R.id.pdf_previous_btn);
        PreBtn.setOnClickListener(this);

        NextBtn = (Button) findViewById(R.id.pdf_next_btn);
        NextBtn.setOnClickListener(this);
        fullScreenBtn = (ImageButton) findViewById(R.id.id_pdf_fullScreen);
        fullScreenBtn.setEnabled(true);
        fullScreenBtn.setOnClickListener(this);
        mCurrentIndex = mDefaultIndex;
        mRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_pdf);
        mPdfUrlList = new ArrayList<>();

        readerView = new ReaderView(PDFMainActivity.this);
        readerView.setPdfShowTitleBarListener(this);
        readerView.setFlingListener(this);
        readerView.setPdfPageChangeListenter(PDFMainActivity.this);
        etInputPage = (EditText) findViewById(R.id.et_pdf_gotopage);
        etInputPage.setOnEditorActionListener(this);
        btnPdfBack = (ImageButton) findViewById(R.id.cw_header_back);
        btnPdfBack.setOnClickListener(this);
        tvTotalPages = (TextView) findViewById(R.id.tv_pdf_totalPage);
        waterMarkView = (WaterMarkView) findViewById(R.id.wmv);
        waterMarkView.setText(userAccount);

        title = (TextView) findViewById(R.id.id_cw_header_textview);
        title.setText(FileName);
        appBarLayout = (AppBarLayout) findViewById(R.id.id_layout_courseware);
        discussBtn = (ImageButton) findViewById(R.id.header_cw_discuss);
        discussBtn.setOnClickListener(this);
        holderBtn = (ImageButton) findViewById(R.id.cw_holder_back);
        // Both preference flags default to true, so each button is hidden only when its intent
        // extra is off or the stored flag is false.
        boolean canDiscuss = PreferenceUtil.getBoolean("can_disscuss", true);
        boolean canComment = PreferenceUtil.getBoolean("can_comment", true);
        if (isShowDiscussion && canDiscuss) {
            showType = 1;
        } else {
            discussBtn.setVisibility(View.INVISIBLE);

        }
        noteBtn = (ImageButton) findViewById(R.id.header_cw_note);
        if (isShowNote && canComment) {
            noteBtn.setVisibility(View.VISIBLE);
            showType = 2;
        } else {
            noteBtn.setVisibility(View.GONE);
        }
        if (isShowDiscussion && isShowNote && canDiscuss && canComment) {
            showType = 3;
            holderBtn.setVisibility(View.INVISIBLE);
        }
        // The holder placeholder is kept as INVISIBLE, keeping its space, only when both buttons
        // are visible; in the other matched cases it is removed. discussBtn is only ever set to
        // INVISIBLE here, never GONE.
        if (noteBtn.getVisibility() == View.VISIBLE && discussBtn.getVisibility() == View.VISIBLE) {
            holderBtn.setVisibility(View.INVISIBLE);
        } else if (noteBtn.getVisibility() == View.VISIBLE && discussBtn.getVisibility() == View.GONE) {
            holderBtn.setVisibility(View.GONE);
        } else if (noteBtn.getVisibility() == View.GONE && discussBtn.getVisibility() == View.INVISIBLE) {
            holderBtn.setVisibility(View.GONE);
        } else if (noteBtn.getVisibility() == View.GONE && discussBtn.getVisibility() == View.VISIBLE) {
            holderBtn.setVisibility(View.GONE);

        }
        noteBtn.setOnClickListener(this);

        gotoTextview = (TextView) findViewById(R.id.tv_pdf_page);
        gotoTextview.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.buttom_layout);

    }

    /**
     * params.height counts in pixels, e.g. 1000 minus a 120-pixel bar gives 880. Before layout
     * getHeight returns 0, so a call made then changes nothing.
     */
    private void reDrawVideoView() {
        // Shrink the reader area by the height of the bottom bar
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
        params.height = params.height - bottomLayout.getHeight();
        mRelativeLayout.setLayoutParams(params);

    }

    private void saveReadProgress() {
        SharedPreferences sharedPreferences = getSharedPreferences("progress", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(userAccount + "_" + FileName, mCurrentPages);
        editor.apply();
    }

    /**
     * Swaps the shown part: removes the old view, destroys the old core, opens file, builds a new
     * ReaderView with a fresh adapter and scrolls to page lastIndex. It resets status to 0 so a
     * swipe does not immediately switch parts again. Exceptions are only printed, and by then the
     * old view is already removed.
     */
    private void showFile(String file, int index, int lastIndex) {
        if (readerView != null) {
            mRelativeLayout.removeView(readerView);
        }
        mCurrentIndex = index;

        try {
            if (core != null) {
                core.onDestroy();
                core = null;
            }
            core = new MuPDFCore(this, file);
            // A document with no pages is taken as a bad download: every local part is deleted and
            // this one is fetched again with isFirst set. The view below is still built on the
            // empty core until the new copy replaces it.
            if (core.countPages() == 0) {
                deletePDFFile();
                isFirst = true;
                Log.e("deletePDFFile", "文件已删除");
                File mFileTargetFile = new File(file);
                String filename = mFileTargetFile.getName();
                String url = mPdfUrlList.get(index);
                downloadPDFFile(url, filename, index, lastIndex);
                Log.e("downloadPDFFile", url + filename + index + lastIndex);

            }

            MuPDFPageAdapter adapter = new MuPDFPageAdapter(this, core);
            readerView = new ReaderView(PDFMainActivity.this);
            readerView.setPdfShowTitleBarListener(this);
            readerView.setFlingListener(this);
            readerView.setPdfPageChangeListenter(PDFMainActivity.this);
            readerView.setAdapter(adapter);
            mRelativeLayout.addView(readerView);
            readerView.setDisplayedViewIndex(lastIndex);
            status = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the next part at its first page only if it is already on disk, as the preload in
     * getCurrentPage leaves it. Otherwise it clears the cache entry and does nothing.
     */
    private void showNextPdf() {
        String mFileTarget = getNextPdfPath();
        File file = new File(mFileTarget);
        if (!file.exists()) {
            CacheManager.INSTANCE.remove("PDF");
            return;
        }
        showFile(mFileTarget, mCurrentIndex + 1, 0);
    }

    /**
     * lastIndex is the page to open in the previous part; move passes 2 so the reader lands on
     * that part's last page. A missing file is downloaded, and an existing one is shown only when
     * no download is pending.
     */
    private void showPrePdf(int lastIndex) {
        String mFileTarget = getPrePdfPath();
        if (mFileTarget.length() > 0) {
            File file = new File(mFileTarget);
            if (!file.exists()) {
                CacheManager.INSTANCE.remove("PDF");
                isFirst = true;
                downloadPDFFile(mPdfUrlList.get(mCurrentIndex - 1), mFileName + (mCurrentIndex - 1) + ".pdf", mCurrentIndex - 1, lastIndex);
            } else {
                if (isFinish) {
                    showFile(mFileTarget, mCurrentIndex - 1, lastIndex);
                }
            }
        }
    }

    /**
     * Called after every download. The file is shown when isFirst is set, or when no core is open
     * and progress reached 100. Otherwise a preloaded part just stays on disk for showNextPdf.
     */
    public void DownLoadOver(File mFileTargetFile, int index, int lastIndex) {
        isFinish = true;
        try {
            if (isFirst) {
                showFile(mFileTargetFile.getAbsolutePath(), index, lastIndex);
                downLoadProgress = 0;
                isFirst = false;
            }

            if (core == null && downLoadProgress == 100) {
                showFile(mFileTargetFile.getAbsolutePath(), index, lastIndex);
                downLoadProgress = 0;
                isFirst = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved page defaults to 1. A page above 1 brings up the resume dialog and jumps there at
     * once, and the dialog's Restart button jumps back to page 1. Otherwise the current part opens
     * at its first page.
     */
    public void ReadPdf() {
        SharedPreferences progressPreferences = getSharedPreferences("progress", MODE_PRIVATE);
        int progressPage = progressPreferences.getInt(userAccount + "_" + FileName, 1);
        if (progressPage > 1) {
            aSimpleDialog(progressPage).show();
            JumpPages(progressPage);
        } else {
            ReadPdf(mCurrentIndex);
        }
    }

    /**
     * An empty list means the manifest held no PDF entries, so nothing is requested and the
     * loading dialog stays up.
     */
    public void ReadPdf(int startindex) {
        if (mPdfUrlList.size() == 0) {
            return;
        }
        downloadPDFFile(mPdfUrlList.get(startindex), mFileName + startindex + ".pdf", startindex, 0);
    }

    /**
     * OK only closes the dialog, since JumpPages has already moved to the saved page; Restart
     * jumps to page 1.
     */
    public Dialog aSimpleDialog(int progressIndex) {
        return new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.Tip))
                .setMessage(String.format(getResources().getString(R.string.LastLearn), progressIndex) + "," + getResources().getString(R.string.MsgContinueLastLearn))
                .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.Restart), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JumpPages(1);
                        dialog.cancel();
                    }
                })
                .create();
    }

    /**
     * Every exit reports result code 1 with PROGRESS 100 to the caller.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("PROGRESS", 100);
        setResult(1, intent);
        super.finish();
    }

    /**
     * Recomputes the global page as part*3 + view index + 1; part 2, view 1 gives 8. The previous
     * and next buttons are hidden on the first and last page. Status 2 preloads the next part if
     * there is one: with 4 parts, part 3 preloads nothing.
     */
    @Override
    public void getCurrentPage(int currentStatus) {
        mRealPage = currentStatus;
        mCurrentPages = mCurrentIndex * 3 + readerView.getDisplayedViewIndex() + 1;
        etInputPage.setText("" + mCurrentPages);
        tvTotalPages.setText("/" + mTotalPages);
        if (mCurrentPages == 1) {
            PreBtn.setVisibility(View.GONE);
        } else {
            PreBtn.setVisibility(View.VISIBLE);
        }
        if (mCurrentPages == mTotalPages) {
            NextBtn.setVisibility(View.GONE);
        } else {
            NextBtn.setVisibility(View.VISIBLE);
        }
        switch (currentStatus) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                // isFirst is false at this point after the first display, so the preloaded part is
                // only saved to disk for showNextPdf.
                if (mCurrentIndex < (mPdfCount - 1)) {
                    ReadPdf(mCurrentIndex + 1);
                }
                break;
        }
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays. The manifest URL is
     * derived from the PDFUrl extra, and the loading dialog stays up until the first download
     * response arrives.
     */
    @Override
    protected void initVariables() {
        CacheManager.INSTANCE.remove("PDF");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        url = getIntent().getStringExtra("PDFUrl");
        mGetPdfInfoUrl = url + ".manlist";
        FileName = getIntent().getStringExtra("pdfName");
        ActivityCourseWareId = getIntent().getStringExtra("ActivityCourseWareId");
        // The defaults are the fields' current values, which are false at this point.
        isShowDiscussion = getIntent().getBooleanExtra("isShowDiscussion", isShowDiscussion);
        isShowNote = getIntent().getBooleanExtra("isShowNote", isShowNote);
        userAccount = PreferenceUtil.getString("username", "");
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.Loading));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void loadData() {
    }

    /**
     * The manifest is fetched only after storage permissions are granted; if they are denied,
     * nothing loads and the loading dialog remains.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_pfd_view);

        initViews();
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    void onPermissionResult(Boolean granted) {
        if (granted) {
            getDetailPdfInfo();
        }
    }

    /**
     * lastStatus 1 moves to the next part when the last status was 2, the zoom is 1, the third
     * page is shown and no download is pending. lastStatus 2 moves to the previous part's last
     * page when the last status was 0, the zoom is 1 and the first page is shown.
     */
    @Override
    public void move(int lastStatus) {
        switch (lastStatus) {
            case 1:
                if (status == 2 && readerView.getmScale() == 1.0f && readerView.getDisplayedViewIndex() == 2 && isFinish) {
                    showNextPdf();
                }
                if (mCurrentPages == mTotalPages && readerView.getmScale() > 1.0f) {
                }
                break;
            case 2:
                if (status == 0 && readerView.getDisplayedViewIndex() == 0 && readerView.getmScale() == 1.0f) {
                    Log.e("move", "" + mCurrentPages);
                    showPrePdf(2);
                }
                if (mCurrentPages == 1 && readerView.getDisplayedViewIndex() == 0 && readerView.getmScale() > 1.0f) {
                }
                break;
        }
    }

    /**
     * In landscape, the back button first returns to portrait instead of leaving; in portrait it
     * saves progress and then finishes. The previous and next buttons step the global page by one
     * through JumpPages.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cw_header_back:
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    saveReadProgress();
                    finish();
                }
                break;
            case R.id.header_cw_discuss:
                goToComment(false);
                break;
            case R.id.header_cw_note:
                goToComment(true);
                break;
            case R.id.pdf_previous_btn:
                if (mCurrentPages != 1) {
                    JumpPages(mCurrentPages - 1);
                }
                break;
            case R.id.tv_pdf_page:
                if (etInputPage.getText().toString().equals("")) {
                    return;
                }
                // A blank field is skipped above; any other text is parsed and range-checked in
                // JumpPages.
                int pageIndex = Integer.valueOf(etInputPage.getText().toString());
                JumpPages(pageIndex);
                break;
            case R.id.id_pdf_fullScreen:
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;
            case R.id.pdf_next_btn:
                if (mCurrentPages != mTotalPages) {
                    JumpPages(mCurrentPages + 1);
                }
                break;
        }
    }

    /**
     * Only the full-screen icon changes with orientation; the reader keeps its state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenBtn.setImageResource(R.drawable.pic_pdf_fulls_off);
        } else {
            fullScreenBtn.setImageResource(R.drawable.pic_pdf_fulls_on);
        }
    }

    /**
     * Saves progress before teardown, frees the open core and deletes every downloaded part, so no
     * part outlives the screen.
     */
    @Override
    protected void onDestroy() {
        saveReadProgress();
        CacheManager.INSTANCE.remove("PDF");
        if (core != null) {
            core.onDestroy();
        }
        deletePDFFile();
        super.onDestroy();
    }

    /**
     * Applies bar visibility on the thread that created the activity and keeps isShow in step with
     * what is shown.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case DISPLAY:
                    appBarLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    isShow = true;
                    break;
                case HIDE:
                    appBarLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    isShow = false;
                    break;
            }
        }
    };

    /**
     * Only the IME Done action jumps. It hides the keyboard first, then writes the parsed number
     * back into the field, so "007" is shown as "7". A blank field returns false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (etInputPage.getText().toString().equals("")) {
            return false;
        }
        int pageIndex = Integer.valueOf(etInputPage.getText().toString());
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            JumpPages(pageIndex);
            etInputPage.setText("" + pageIndex);
            return true;
        }
        return false;
    }

    /**
     * Tapping the page toggles both bars: visible bars are hidden and hidden bars are shown.
     */
    @Override
    public void showTitleBar() {
        if (isShow) {
            mHandler.sendEmptyMessage(HIDE);
        } else {
            mHandler.sendEmptyMessage(DISPLAY);
        }

    }

}
