/*
 * Shows a course document that is split into several PDF files, using a ".manlist" JSON index
 * found by appending that suffix to the URL in the launch intent. getDetailPdfInfo reads the total
 * page count, the file count and the file URLs, then ReadPdf resumes from the page saved in
 * SharedPreferences or starts with the first file. Files are downloaded into the app files
 * directory, and each finished download goes through DownLoadOver to showFile, which opens or
 * switches the single MuPDFCore. ReaderView callbacks keep a global page number, assuming three
 * pages per file, and trigger prefetching or switching of files; on destroy the page is saved and
 * the downloaded files are deleted.
 */
package com.artifex.mupdfdemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.http.okhttputils.cache.CacheMode;
import hw.code.learningcloud.http.okhttputils.callback.FileCallback;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives page-change, title-bar and fling callbacks from the ReaderView created in initViews.
 */
public class PDFViewActivity extends AppBaseActivity implements
        ReaderView.pdfPageChangeListenter,ReaderView.pdfShowTitleBarListener,ReaderView.Fling
{
    private ReaderView readerView;//pdf阅读器
    private MuPDFCore core;//pdf核心
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    /**
     * Global 1-based page across all files, computed in getCurrentPage, saved under the account
     * and file-name key on destroy and rendered by the pager adapter.
     */
    private int mCurrentPages;//当前页数
    private int mTotalPages;//总页数
    private int mPdfCount;//总文件数
    /**
     * 0-based index of the file on screen, which is also the number in its local file name.
     */
    private int mCurrentIndex;//当前pdf文件序号
    private String mFilepath;//下载路径
    /**
     * Local files are named from this prefix plus the index, so file 0 is sample0.pdf.
     */
    private String mFileName = "sample";//下载文件名格式
    private String mPdfUrl;//pdf文件地址前缀
    private String url;//pdf网络地址
    private String FileName;//pdf文件名
    private String ActivityCourseWareId;//资源ID
    private String userAccount;//领课账号
    private int mDefaultIndex = 0;//pdf默认初始序号
    private List<String> mPdfUrlList;//pdf地址列表
    /**
     * Last statusBack from getCurrentPage; move reads it to decide when to change files.
     */
    private int status = 0;//状态
    /**
     * When true, the next DownLoadOver opens the downloaded file; it is cleared afterwards so
     * prefetched files are only stored.
     */
    private boolean isFirst = true;//是否第一次下载文件
    /**
     * Percent from 0 to 100, reset to 0 after a file is shown.
     */
    private float downLoadProgress;//下载进度
    /**
     * False while a download is running; moving to another file waits until it is true.
     */
    private boolean isFinish = true;//文件是否下载完成

    //获取pdf文件信息URL
    private static String mGetPdfInfoUrl = "http://res.learning.example/YTBmNTVmMGYtYmVjZS00YmM0LWJjZjMtMTlkMDlkMzNmMjcz.pdf.manlist";

    /**
     * 跳转到指定页
     * @param position
     */
    private void JumpPages(int position){
        // Pages are 1-based, so a position above the total page count is rejected.
        if(position < 0 || position > mTotalPages)
        {
            return;
        }
        // Three pages per file, e.g. position 7 gives file 7/3=2 and remainder 1, so page index 0;
        // position 6 gives remainder 0, so file 1 and page index 2.
        int mCurrentIndexTemp = position / 3;//当前指定位置的pdf文件序号（从0开始）
        int position_index = position % 3; //当前指定位置的pdf文件页数（从1开始）
        if (position_index == 0)
        {
            mCurrentIndexTemp--;//当前指定位置的pdf文件序号,(从0开始）
            position_index = 2;
        }
        else {
            position_index--;//计数从0开始
        }
        // Every download shares the cache key "PDF", so it is removed before a different file is
        // requested.
        CacheManager.INSTANCE.remove("PDF");//清理缓存
        mCurrentIndex = mCurrentIndexTemp;
        String mFileTarget = mFilepath + "/" + mFileName + mCurrentIndex + ".pdf";
        Log.e("mFileTarget",mFileTarget);
        //判断文件是否存在
        if (new File(mFileTarget).exists()
                && null != core && mCurrentIndex > 0) {
            showFile(mFileTarget, mCurrentIndex, position_index);
        } else {
            isFirst = true;
            String pdfurl = mPdfUrlList.get(mCurrentIndex);
            downloadPDFFile(pdfurl, mFileName + mCurrentIndex + ".pdf", mCurrentIndex, position_index);
        }

    }

    /**
     * 删除文件
     */
    private void deletePDFFile(){
        // Deletes file indexes 0 to mPdfCount-1 from the files directory.
        for (int i = 0; i < mPdfCount; i++) {
            String filePath = mFilepath + "/" + mFileName + i + ".pdf";
            File mFile =new File(filePath);
            if(mFile.exists()){
                mFile.delete();
            }
        }
    }

    /**
     * 下载PDF文件
     * @param url
     * @param filename
     */
    private void downloadPDFFile(String url,String filename, final int mCurrentIndex, final int position){
        // Indexes past the URL list are ignored, so asking for the file after the last one does
        // nothing.
        if(mCurrentIndex >= mPdfUrlList.size()){
            return;
        }
        isFinish = false;

        OkHttpUtils.get(url)
                .cacheKey("PDF")//自定义缓存Key
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .execute(new FileCallback(mFilepath, filename) {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // The library reports a fraction, e.g. 0.5 becomes 50; DownLoadOver
                        // compares against 100.
                        downLoadProgress = progress*100;
                    }

                    @Override
                    public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {

                        // The final parameters are captured, so the result is shown for the file
                        // that was requested even if mCurrentIndex has changed meanwhile.
                        DownLoadOver(file,mCurrentIndex,position);
                    }
                });

    }

    /**
     * 获取PDF的详细信息
     */
    private void getDetailPdfInfo() {

        OkHttpUtils.get(mGetPdfInfoUrl).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                try {
                    JSONObject json_result = new JSONObject(result);
                    // The index JSON must hold total_pages, pdf_count and a detail array; a
                    // missing key throws and no file is opened.
                    mTotalPages = json_result.getInt("total_pages");
                    mPdfCount = json_result.getInt("pdf_count");
                    // Entries in detail are file names, resolved against the domain of the index
                    // URL.
                    mPdfUrl = PublicTools.getDomain(mGetPdfInfoUrl) + "/";
                    JSONArray json_detail = json_result.getJSONArray("detail");
                    for (int i = 0; i < json_detail.length(); i++) {
                        String singlePdf = json_detail.optString(i);
                        // Only entries naming a .pdf are kept, so list positions follow their
                        // order in detail.
                        if (singlePdf.contains(".pdf") || singlePdf.contains(".PDF"))

                            mPdfUrlList.add(mPdfUrl + json_detail.optString(i));
                    }
                    System.out.println(mPdfUrlList);
                    // Reading starts only after the URL list is filled.
                    ReadPdf();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取下一个pdf文件路径
     * @return
     */
    private String getNextPdfPath() {
        // No bounds check here; showNextPdf only uses the path if the file exists.
        String path = mFilepath + "/" + mFileName + (mCurrentIndex + 1) + ".pdf";
        return path;
    }

    /**
     * 获取上一个pdf文件路径
     * @return
     */
    private String getPrePdfPath() {
        // Returns an empty string on the first file, which showPrePdf treats as having no previous
        // file.
        String path = "";
        if (mCurrentIndex > 0) {
            path = mFilepath + "/" + mFileName + (mCurrentIndex - 1) + ".pdf";
        }
        return path;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mFilepath = getFilesDir().getAbsolutePath();
        mCurrentIndex = mDefaultIndex;
        mPdfUrlList = new ArrayList<>();
        readerView = new ReaderView(this);
        readerView.setPdfShowTitleBarListener(this);
        readerView.setFlingListener(this);//设置滑动监听
        readerView.setPdfPageChangeListenter(this);

        viewPager = (ViewPager) findViewById(R.id.showpdf_viewpager);

        pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // Zero until a core has been opened, then effectively unlimited.
                return core == null ? 0 : Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {

                super.setPrimaryItem(container, position, object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Each item renders page mCurrentPages of the open core, compresses it to PNG
                // bytes and lets Glide load them into a new ImageView.
                core.drawPage(mCurrentPages, getResources().getDisplayMetrics().widthPixels, 400, 0, 0, 400, 400).
                        compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                byte[] bitmapByte = byteArrayOutputStream.toByteArray();
                ImageView imageView = new ImageView(PDFViewActivity.this);

                Glide.with(PDFViewActivity.this).load(bitmapByte).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                container.removeView((View) object);

            }

        };

        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * 保存阅读进度
     */
    private void saveReadProgress() {
        SharedPreferences sp = getSharedPreferences("progress", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Same key that ReadPdf() reads to resume.
        editor.putInt(userAccount + "_" + FileName, mCurrentPages);
        editor.apply();
    }

    private void showFile(final String filePath, int currentIndex, int pagers) {
        final ReaderView rv = readerView;
        this.mCurrentIndex = currentIndex;
        try {
            // The first file creates the core; later files reuse it and only switch the document.
            if (null == core) {
                core = new MuPDFCore(this, filePath);
            } else {
                core.setGlobals(filePath);
            }
            int pages = core.countPages();
            // A file that yields no pages causes every local file to be deleted and this one to be
            // downloaded again, with isFirst set so it is shown on arrival.
            if (pages == 0) {
                deletePDFFile();
                isFirst = true;
                Log.e("deletePDFFile","文件已删除");
                String filename = new File(filePath).getName();
                String pdfurl = mPdfUrlList.get(mCurrentIndex);
                downloadPDFFile(pdfurl,filename, currentIndex, pagers);
                Log.e("downloadPDFFile",pdfurl+filename+mCurrentIndex+pagers);
            } else {
                // Makes the pager redraw now that the core has pages.
                pagerAdapter.notifyDataSetChanged();
            }

            status = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //PDF下载完成回调
    public void DownLoadOver(File file,int mCurrentIndex,int position_index){

        isFinish = true;//下载完成状态
        try {
            // Shows the file only when the caller asked for it; prefetches from getCurrentPage
            // arrive with isFirst false and stay on disk.
            if (isFirst) {
                showFile(file.getAbsolutePath(), mCurrentIndex, position_index);
                downLoadProgress = 0;
                isFirst = false;
            }
            // Also opens the file if no core exists yet and the download reached 100 percent.
            if(core == null&&downLoadProgress == 100){
                showFile(file.getAbsolutePath(), mCurrentIndex, position_index);
                downLoadProgress = 0;
                isFirst = false;
            }
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * 下一页
     */
    private void showNextPdf() {
        String filePath = getNextPdfPath();
        // If the next file has not finished prefetching, the move is ignored and the cache key
        // cleared.
        if (!new File(filePath).exists()) {
            CacheManager.INSTANCE.remove("PDF");
            return;
        }
        showFile(filePath, mCurrentIndex + 1, 0);

    }

    /**
     * 上一页
     */
    private void showPrePdf(int pagers) {
        String filePath = getPrePdfPath();
        if (filePath.length() > 0) {
            // A missing previous file is downloaded and shown when done; an existing one is shown
            // only if no download is running.
            if (!new File(filePath).exists()) {
                CacheManager.INSTANCE.remove("PDF");
                isFirst = true;
                String pdfurl = mPdfUrlList.get(mCurrentIndex-1);
                String filename = mFileName+(mCurrentIndex-1)+".pdf";
                downloadPDFFile(pdfurl,filename, mCurrentIndex-1, pagers);
            } else if(isFinish){
                showFile(filePath, mCurrentIndex - 1, pagers);
            }
        }
    }

    /**
     * 当前预览的文件
     */
    public void ReadPdf() {
        SharedPreferences sp = getSharedPreferences("progress", MODE_PRIVATE);
        // Default 1 means no saved progress; e.g. a saved 5 jumps to file 1, page index 1.
        int JumpPages = sp.getInt(userAccount + "_" + FileName, 1);
        if(JumpPages > 1){
            JumpPages(JumpPages);
        } else {
            ReadPdf(mCurrentIndex);
        }
    }

    /**
     * 预览pdf文件
     *
     * @param fileIndex
     */
    public void ReadPdf(int fileIndex) {
        int index = fileIndex;
        // Nothing can load before the index has been parsed or when it has no PDF entries.
        if(mPdfUrlList.size() == 0)
        {
            return;
        }

        String pdfurl = mPdfUrlList.get(index);
        downloadPDFFile(pdfurl,mFileName + index + ".pdf", index, 0);

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Always reports result code 1 with PROGRESS 100, however far the user read.
        intent.putExtra("PROGRESS", 100);
        setResult(1, intent);
        super.finish();
    }

    @Override
    public void showTitleBar() {

    }

    /**
     * 获取当前pdf文件页码
     */
    @Override
    public void getCurrentPage(int statusBack) {
        // Global page = view index in file + file index times 3 + 1, e.g. file 2, view 1 gives
        // 1+6+1=8.
        mCurrentPages = readerView.getDisplayedViewIndex() + mCurrentIndex * 3 + 1;
        switch (statusBack) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                // Status 2 prefetches the next file unless this is the last one.
                if (mCurrentIndex < mPdfCount - 1) {
                    ReadPdf(mCurrentIndex + 1);
                }
                break;
        }
    }

    /**
     * 监听滑动到文件头/尾
     */
    @Override
    public void move(int status) {
        switch (status) {
            case 1:
                //当前pdf文件读完--》下载下一个pdf文件
                if (this.status == 2 && readerView.getmScale() == 1.0f && readerView.getDisplayedViewIndex() == 2
                         && this.isFinish) {
                    showNextPdf();
                }
                if(mCurrentPages == mTotalPages){
                    float scale = readerView.getmScale();
                    int scal = scale > 1.0f ? 1 :
                            scale == 1.0f ? 0 : -1;
                }
                break;
            case 2:
                // Goes back only from the first page at scale 1 after a status 0 report, passing
                // page index 2.
                if (this.status == 0 && readerView.getDisplayedViewIndex() == 0
                        && readerView.getmScale() == 1.0f) {
                    Log.e("move","" + mCurrentPages);
                    showPrePdf(2);
                }
                if(mCurrentPages == 1){
                    if(readerView.getDisplayedViewIndex() == 0)
                    {
                        float scale = readerView.getmScale();
                        int scal = scale > 1.0f ? 1 :
                                scale == 1.0f ? 0 : -1;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Progress is saved before the core is closed and the local files are deleted.
        saveReadProgress();
        CacheManager.INSTANCE.remove("PDF");
        if (core != null) {
            core.onDestroy();
        }
        deletePDFFile();
        super.onDestroy();
    }

    @Override
    protected void initVariables() {
        CacheManager.INSTANCE.remove("PDF");
        // FLAG_SECURE blocks screenshots of the pages.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        url = intent.getStringExtra("PDFUrl");
        // Replaces the static default index URL with one built from the intent's PDF URL.
        mGetPdfInfoUrl = url + ".manlist";
        FileName = getIntent().getStringExtra("pdfName");
        ActivityCourseWareId = getIntent().getStringExtra("ActivityCourseWareId");
        // An empty account still builds a progress key, "_" plus the file name.
        userAccount = PreferenceUtil.getString("username", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdfview);
        initViews();
        // Fetching the index starts the whole loading chain.
        getDetailPdfInfo();

    }

    @Override
    protected void loadData() {

    }
}
