/*
 * Lists the downloads whose status is completed and opens the one tapped. MP4 files play in the
 * embedded video view, and any other file goes to the PDF reader activity. onCreate first loads
 * records through DBOperation into fileDownloadModelList, then wires the views. The list, the top
 * bar and the player swap visibility when playback starts and when the player's back callback
 * fires. The adapter and the click handler both index the list by position and share the scratch
 * field s.
 */
package hw.code.learningcloud.com.liuhuang.learnvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdfdemo.NativePDFActivity;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import hw.code.learningcloud.R;

import java.util.ArrayList;
import java.util.List;

public class DownLoadList extends Activity {

    private TextView titletext;
    private ImageButton backButton;
    ListView lv_Dl_Course_List;
    List<FileDownloadModel> fileDownloadModelList;
    MyAdapter adapter;
    DBOperation dbOperation;
    ELearnVideoView evv_Video_Play;
    LinearLayout mMediaTopLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mydownload);
        // intiDate must run first, because it creates the adapter and fills the list that initView
        // attaches to the ListView.
        intiDate();
        initView();

    }

    private void intiDate() {
        adapter = new MyAdapter();
        fileDownloadModelList = new ArrayList<FileDownloadModel>();
        dbOperation = DBOperation.getInstance(this);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever the activity leaves the foreground, calling setIsCanSee(false) and pausing
        // the player even if no video was started.
        evv_Video_Play.setIsCanSee(false);
        evv_Video_Play.pause();
        System.out.println("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onResume");
    }

    private void initView() {
        titletext = (TextView) findViewById(R.id.id_defulttitle_textview);
        titletext.setText(getResources().getString(R.string.userabout_offline));
        backButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMediaTopLayout = ((LinearLayout) findViewById(R.id.mMediaTopLayout));
        evv_Video_Play = ((ELearnVideoView) findViewById(R.id.evv_Video_Play));
        // Back from the player undoes a video click: it restores the list and top bar, stops
        // playback and leaves full-screen.
        evv_Video_Play.setVideoBackListener(new IVideoBack() {
            @Override
            public void back() {
                lv_Dl_Course_List.setVisibility(View.VISIBLE);
                evv_Video_Play.stop();
                evv_Video_Play.setPlayFull(false);
                mMediaTopLayout.setVisibility(View.VISIBLE);
            }
        });

        lv_Dl_Course_List = ((ListView) findViewById(R.id.lv_Dl_Course_List));
        lv_Dl_Course_List.setAdapter(adapter);
        lv_Dl_Course_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Chooses by extension, so "/sdcard/x/lesson1.mp4" plays with title "lesson1",
                // while ".pdf", or "MP4" in capitals, opens the PDF activity.
                s = fileDownloadModelList.get(i).getPath();
                if ("mp4".equals(getFileType(s))) {
                    evv_Video_Play.setIsCanSee(true);
                    mMediaTopLayout.setVisibility(View.GONE);
                    evv_Video_Play.setVideoTitle(getFileName(s));
                    lv_Dl_Course_List.setVisibility(View.GONE);
                    evv_Video_Play.setVisibility(View.VISIBLE);
                    evv_Video_Play.starPlayVideo(fileDownloadModelList.get(i).getPath(), fileDownloadModelList.get(i).getUrl());
                    evv_Video_Play.setPlayFull(true);

                } else {
                    Intent intent = new Intent(DownLoadList.this, NativePDFActivity.class); //跳转至PDF阅读区域
                    intent.putExtra("pdfPath", s);
                    intent.putExtra("pdfName", getFileName(s));
                    startActivity(intent);
                }
            }
        });

        adapter.notifyDataSetChanged();
    }

    /**
     * Appends completed records without clearing the list first, so it relies on being called once
     * from intiDate.
     */
    private void refresh() {
        for (FileDownloadModel model : dbOperation.getTaskInfo()) {
            if (model.getStatus() == FileDownloadStatus.completed) {
                fileDownloadModelList.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the text between the last '/' and the last '.', so "/a/b/notes.v2.pdf" gives
     * "notes.v2"; with no '.', the end index is -1 and substring throws.
     */
    public String getFileName(String path) {
        String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        return name;
    }

    /**
     * Returns everything after the last '.', so "clip.mp4" gives "mp4"; with no '.', the start
     * index becomes 0 and the whole path is returned.
     */
    public String getFileType(String path) {
        String name = path.substring(path.lastIndexOf(".") + 1);
        return name;
    }

    /**
     * Holds the path currently being handled; getView and the click handler each overwrite it just
     * before reading it.
     */
    private String s = "";

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fileDownloadModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return fileDownloadModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold hold = null;
            // A new row is inflated and tagged only when no recycled view is offered; a recycled
            // row already carries its ViewHold in the tag.
            if (convertView == null) {
                convertView = View.inflate(DownLoadList.this, R.layout.item_downloadlist, null);
                hold = new ViewHold();
                hold.textView = (TextView) convertView.findViewById(R.id.download_courses_name);
                hold.imageView = (ImageView) convertView.findViewById(R.id.download_headerview);
                convertView.setTag(hold);
            } else {
                hold = (ViewHold) convertView.getTag();
            }
            // The row shows the file name without its extension, and its icon is chosen by the
            // same "mp4" test the click handler uses.
            hold.textView.setText(getFileName(fileDownloadModelList.get(position).getPath()));
            s = fileDownloadModelList.get(position).getPath();
            if ("mp4".equals(getFileType(s))) {
                hold.imageView.setImageResource(R.drawable.video_icon1);
            } else {
                hold.imageView.setImageResource(R.drawable.pdf_icon1);
            }
            return convertView;
        }

        class ViewHold {
            TextView textView;
            ImageView imageView;
        }
    }
}
