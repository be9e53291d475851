package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import com.artifex.mupdfdemo.PDFMainActivity;

import hw.code.learningcloud.activity.course.RichTextActivity;
import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.examination.ExamHomeActivity;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.zone.OJTActivity;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Studying a plan's course: the course tree, video, PDF, rating, H5 and OJT coursewares, the
 * learning record, and downloads used offline.
 */
@Config(qualifiers = "w411dp-h891dp")
public class StudyJobTest extends AppTestBase {

    /** Logs in, opens plan p2 and starts learning: the user picks and joins its course oc2. */
    VideoMainActivity openStudy() throws Exception {
        AppMainActivity main = LoginJobTest.logIn("alice@learning.example", "secret123");
        ZoneJobTest zone = new ZoneJobTest();
        zone.server = server;
        ZoneDetailsActivity plan = zone.openDetail(main, "p2", 1);
        final VideoMainActivity study;
        // The server answers after the screen's first layout, as it does on a device.
        synchronized (server) {
            click(plan, R.id.id_outline_start_button);
            study = next(VideoMainActivity.class);
            advance(50);
        }
        waitFor("the course picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return study.getSupportFragmentManager().findFragmentByTag("ActivitysList") != null;
            }
        });
        pickCourse(study);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZoneJobTest.waitForRow(tree(study), R.id.tv_CourseList_RclItem_Content_Title, "Routing basics");
        return study;
    }

    /** Taps the course in the course picker. */
    static void pickCourse(VideoMainActivity study) throws Exception {
        DialogFragment picker = (DialogFragment) study.getSupportFragmentManager().findFragmentByTag("ActivitysList");
        ListView courses = (ListView) picker.getDialog().findViewById(R.id.activitys_expendlist);
        ZoneJobTest.waitForRow(courses, R.id.activity_name, "Routing and Switching");
        ZoneJobTest.row(courses, R.id.activity_name, "Routing and Switching").findViewById(R.id.activity_name).performClick();
    }

    static ExpandableListView tree(VideoMainActivity study) {
        return (ExpandableListView) study.findViewById(R.id.course_expendlist);
    }

    /** Scrolls the course tree to a courseware and taps it. */
    static void tapWare(VideoMainActivity study, String name) {
        ExpandableListView tree = tree(study);
        for (int g = 0; g < tree.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < tree.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (((Courseware) tree.getExpandableListAdapter().getChild(g, c)).getWareName().equals(name)) {
                    tree.setSelectedChild(g, c, true);
                }
            }
        }
        advance(100);
        ZoneJobTest.tap(tree, R.id.tv_CourseList_RclItem_Content_Title, name);
    }

    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    JsonObject record(String ware) {
        return server.find("learningrecords", "WareId", ware);
    }

    @Test
    public void startLearningShowsTheCourseTreePlaysAVideoAndRecordsIt() throws Exception {
        final VideoMainActivity study = openStudy();
        assertEquals("Routing and Switching", ZoneJobTest.text(study, R.id.video_main_coursename));
        String url = server.base() + "/files/routing.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url, PublicTools.getRefererHeader()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ZoneJobTest.tap(tree(study), R.id.tv_CourseList_RclItem_Content_Title, "Routing basics");
        // On mobile data (the test device's network) the user agrees to use it.
        AlertDialog carrier = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.MsgCarrierNetwork), ((TextView) carrier.findViewById(android.R.id.message)).getText().toString());
        carrier.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return record("w1") != null;
            }
        });
        final PLVideoTextureView video = (PLVideoTextureView) study.findViewById(R.id.view_VideoView);
        waitFor("the video playing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return video.isPlaying();
            }
        });
        advance(13000);
        waitFor("the completed record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return record("w1").get("Progress").getAsInt() == 100;
            }
        });
        assertEquals("p2", record("w1").get("PlanId").getAsString());
        // The plan comes first in the learning history.
        assertTrue(server.find("learninghistory", "ObjectId", "p2").get("LastUpdateDateTime").getAsString().startsWith("2026-12"));
    }

    @Test
    public void aPdfCoursewareDownloadsItsPartsAndItsPagesTurn() throws Exception {
        VideoMainActivity study = openStudy();
        ZoneJobTest.tap(tree(study), R.id.tv_CourseList_RclItem_Content_Title, "OSPF handbook");
        final PDFMainActivity pdf = next(PDFMainActivity.class);
        for (final String page : new String[]{"1", "2", "3", "4", "5"}) {
            if (!page.equals("1")) {
                click(pdf, R.id.pdf_next_btn);
            }
            waitFor("page " + page, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ZoneJobTest.text(pdf, R.id.et_pdf_gotopage).equals(page);
                }
            });
        }
        assertEquals("/5", ZoneJobTest.text(pdf, R.id.tv_pdf_totalPage));
        assertEquals(View.GONE, pdf.findViewById(R.id.pdf_next_btn).getVisibility());
        click(pdf, R.id.pdf_previous_btn);
        assertEquals("4", ZoneJobTest.text(pdf, R.id.et_pdf_gotopage));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "sample1.pdf").exists());
        click(pdf, R.id.cw_header_back);
        ZoneJobTest.returnTo(study, pdf);
        waitFor("the record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return record("w2") != null && record("w2").get("Progress").getAsInt() == 100;
            }
        });
    }

    @Test
    public void rateACoursewareOpenH5AndExamAndCompleteAnOjtTask() throws Exception {
        final VideoMainActivity study = openStudy();
        // Four stars for the video: the star button opens the rating bar beside it.
        ZoneJobTest.row(tree(study), R.id.tv_CourseList_RclItem_Content_Title, "Routing basics").findViewById(R.id.iv_Hide_Button_).performClick();
        ViewGroup stars = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ratingbar);
        touch(stars.getChildAt(3), MotionEvent.ACTION_DOWN);
        touch(stars, MotionEvent.ACTION_UP);
        waitFor("the stars", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.find("stars", "SourceId", "w1") != null;
            }
        });
        assertEquals(4, server.find("stars", "SourceId", "w1").get("StarLevel").getAsInt());

        tapWare(study, "Routing tables explained");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent h5 = HomeJobTest.started();
        assertEquals(RichTextActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(23, h5.getIntExtra("type", 0));
        assertEquals("https://www.learning.example/h5/routing-tables", h5.getStringExtra("URL"));
        assertEquals("w3", h5.getStringExtra("ActivityCourseWareId"));
        assertTrue(h5.getBooleanExtra("isShowNote", false) && h5.getBooleanExtra("isShowDiscussion", false));

        tapWare(study, "Routing quiz");
        Intent exam = HomeJobTest.started();
        assertEquals(ExamHomeActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("501", exam.getStringExtra("examid"));
        assertEquals("oc2", exam.getStringExtra("activityId"));
        assertEquals("w5", exam.getStringExtra("activityCoursewareId"));

        tapWare(study, "Router lab");
        assertEquals(string(R.string.MsgeLabApp), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        tapWare(study, "Configure a static route");
        final OJTActivity ojt = next(OJTActivity.class);
        waitFor("the task", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ZoneJobTest.text(ojt, R.id.ojt_show_name).equals("Configure a static route");
            }
        });
        click(ojt, R.id.ojt_show_time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 10, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZoneJobTest.waitForToast(string(R.string.SubmitSuccess));
        assertEquals("2026-11-20", ZoneJobTest.text(ojt, R.id.ojt_show_time));
        click(ojt, R.id.header_titlebar_back);
        ZoneJobTest.returnTo(study, ojt);
        assertEquals(100, ((Courseware) tree(study).getExpandableListAdapter().getChild(0, 3)).getLearnLong(), 0);
        assertEquals("2026-11-20T00:00:00", record("w4").get("FinishDateTime").getAsString());
        // Picked again, the course's tree comes back with the stars and the finished task.
        final Object video = tree(study).getExpandableListAdapter().getChild(0, 0);
        click(study, R.id.start_list_imgview);
        pickCourse(study);
        waitFor("the tree again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tree(study).getExpandableListAdapter().getChild(0, 0) != video;
            }
        });
        assertEquals(4, ((Courseware) tree(study).getExpandableListAdapter().getChild(0, 0)).getStarLevel());
        assertEquals(1, ((Courseware) tree(study).getExpandableListAdapter().getChild(0, 3)).getCreditGet());
    }
}
