package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdfdemo.NativePDFActivity;
import com.artifex.mupdfdemo.PDFMainActivity;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import hw.code.learningcloud.activity.course.RichTextActivity;
import hw.code.learningcloud.com.liuhuang.Activity.CommentActivity;
import hw.code.learningcloud.com.liuhuang.Activity.DownListActivity;
import hw.code.learningcloud.com.liuhuang.Activity.MediaController;
import hw.code.learningcloud.com.liuhuang.Activity.OfflineVideoActivity;
import hw.code.learningcloud.com.liuhuang.Activity.TotalDownloadListActivity;
import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.CommontInfo;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.VideoFragment.ActivityListFragment;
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
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Studying a plan's course: the course tree, video, PDF, rating, H5 and OJT coursewares, the
 * learning record, and downloads used offline.
 */
@Config(qualifiers = "w411dp-h891dp")
public class StudyJobTest extends AppTestBase {

    /** Logs in, opens plan p2 and starts learning: the user picks and joins its course oc2. */
    VideoMainActivity openStudy(AppMainActivity main) throws Exception {
        // The helper test object has no server of its own, so it is given this one before its
        // openDetail is used.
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
        // The waits come after the synchronized block, so the server is no longer held back when
        // the picker and tree are expected.
        waitFor("the course picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return study.getSupportFragmentManager().findFragmentByTag("ActivitysList") != null;
            }
        });
        pickCourse(study);
        // Agrees to the enrol question raised by picking the course; only then does the course
        // tree load.
        agree();
        ZoneJobTest.waitForRow(tree(study), R.id.tv_CourseList_RclItem_Content_Title, "Routing basics");
        return study;
    }

    /** Taps the course in the course picker. */
    static void pickCourse(VideoMainActivity study) throws Exception {
        // The picker is a DialogFragment tagged ActivitysList, and its list lives in the
        // fragment's dialog window rather than in the activity.
        DialogFragment picker = (DialogFragment) study.getSupportFragmentManager().findFragmentByTag("ActivitysList");
        ListView courses = (ListView) picker.getDialog().findViewById(R.id.activitys_expendlist);
        ZoneJobTest.waitForRow(courses, R.id.activity_name, "Routing and Switching");
        // The click goes to the name view inside the row, not to the row itself.
        ZoneJobTest.row(courses, R.id.activity_name, "Routing and Switching").findViewById(R.id.activity_name).performClick();
    }

    /** Picks the course again from the course list button; its tree loads anew. */
    static void pickAgain(final VideoMainActivity study) throws Exception {
        // The first child is remembered so the reload can be detected by identity: a freshly
        // loaded tree holds a new object in that place.
        final Object ware = tree(study).getExpandableListAdapter().getChild(0, 0);
        click(study, R.id.start_list_imgview);
        waitFor("the course shown as joined", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the picker's first course reports sign status 1, which this wait
                // treats as joined, before picking it again.
                return ((ActivityListFragment) study.getSupportFragmentManager().findFragmentByTag("ActivitysList"))
                        .getActivitysList().get(0).getSignStatus() == 1;
            }
        });
        pickCourse(study);
        waitFor("the tree again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tree(study).getExpandableListAdapter().getChild(0, 0) != ware;
            }
        });
    }

    static ExpandableListView tree(VideoMainActivity study) {
        return (ExpandableListView) study.findViewById(R.id.course_expendlist);
    }

    /** Scrolls the course tree to a courseware and taps it. */
    static void tapWare(VideoMainActivity study, String name) {
        ExpandableListView tree = tree(study);
        // Checks every child of every group; if two coursewares share the name, the last match is
        // the one scrolled to.
        for (int g = 0; g < tree.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < tree.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (((Courseware) tree.getExpandableListAdapter().getChild(g, c)).getWareName().equals(name)) {
                    // Selecting the child scrolls the tree to it, so its row is laid out when tap
                    // looks for it.
                    tree.setSelectedChild(g, c, true);
                }
            }
        }
        advance(100);
        ZoneJobTest.tap(tree, R.id.tv_CourseList_RclItem_Content_Title, name);
    }

    /** Agrees to the latest question (enrol, use mobile data, submit). */
    static void agree() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles after the click so the work the answer triggers, and any activity it finishes,
        // is processed.
        settle();
    }

    /** Plays the video courseware (12 s long) on mobile data, as the user agrees. */
    void play(VideoMainActivity study) throws Exception {
        // Robolectric's metadata retriever reports a duration of 12000 ms for this URL with the
        // referer header, which makes the video 12 s long.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(server.base() + "/files/routing.mp4",
                PublicTools.getRefererHeader()), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        tapWare(study, "Routing basics");
        // Tapping the video first asks about mobile data; the dialog's text is checked before
        // agreeing.
        assertEquals(string(R.string.MsgCarrierNetwork), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        agree();
        final PLVideoTextureView video = (PLVideoTextureView) study.findViewById(R.id.view_VideoView);
        waitFor("the video playing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Playback starts only once the player has loaded the stream, so this is polled
                // rather than checked once.
                return video.isPlaying();
            }
        });
    }

    static void touch(View v, int action) {
        // A bare event at (0, 0) with zero times is enough for the views these tests touch.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    JsonObject record(String ware) {
        // Returns null while the server holds no record for the courseware.
        return server.find("learningrecords", "WareId", ware);
    }

    @Test
    public void startLearningShowsTheCourseTreePlaysAVideoAndRecordsIt() throws Exception {
        final VideoMainActivity study = openStudy(HomeJobTest.logInAlice());
        assertEquals("Routing and Switching", ZoneJobTest.text(study, R.id.video_main_coursename));
        play(study);
        // The record exists with progress 0 as soon as playback starts.
        assertEquals(0, record("w1").get("Progress").getAsInt());
        // 13 s is more than the 12 s length, so playback runs to its end and the record reaches
        // 100.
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
        // Joined from the picker just now, the course takes notes.
        ((MediaController) study.findViewById(R.id.video_media_play_controler)).getNoteBtn().performClick();
        assertEquals(CommentActivity.class.getName(), HomeJobTest.started().getComponent().getClassName());
    }

    @Test
    public void aPdfCoursewareDownloadsItsPartsAndItsPagesTurn() throws Exception {
        VideoMainActivity study = openStudy(HomeJobTest.logInAlice());
        ZoneJobTest.tap(tree(study), R.id.tv_CourseList_RclItem_Content_Title, "OSPF handbook");
        final PDFMainActivity pdf = next(PDFMainActivity.class);
        // Page 1 shows on opening; every later page is reached with the next button, and each page
        // number is waited for because the parts download.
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
        // On the last of the 5 pages the next button is hidden.
        assertEquals(View.GONE, pdf.findViewById(R.id.pdf_next_btn).getVisibility());
        click(pdf, R.id.pdf_previous_btn);
        assertEquals("4", ZoneJobTest.text(pdf, R.id.et_pdf_gotopage));
        // The first part of the document is kept in the app's files directory.
        assertTrue(new File(pdf.getFilesDir(), "sample1.pdf").exists());
        click(pdf, R.id.cw_header_back);
        ZoneJobTest.returnTo(study, pdf);
        waitFor("the record", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The record is null until the first save, so it is checked for null before its
                // progress is read.
                return record("w2") != null && record("w2").get("Progress").getAsInt() == 100;
            }
        });
    }

    @Test
    public void rateACoursewareOpenH5AndExamAndCompleteAnOjtTask() throws Exception {
        final VideoMainActivity study = openStudy(HomeJobTest.logInAlice());
        // Four stars for the video: the star button opens the rating bar beside it.
        ZoneJobTest.row(tree(study), R.id.tv_CourseList_RclItem_Content_Title, "Routing basics").findViewById(R.id.iv_Hide_Button_).performClick();
        ViewGroup stars = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ratingbar);
        // Down on child 3, the fourth star, and up on the bar set four stars.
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
        agree();
        // The H5 courseware asks a question first; after agreeing, the started intent carries type
        // 23, the page address, the courseware id and both display flags.
        Intent h5 = HomeJobTest.started();
        assertEquals(RichTextActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(23, h5.getIntExtra("type", 0));
        assertEquals("https://www.learning.example/h5/routing-tables", h5.getStringExtra("URL"));
        assertEquals("w3", h5.getStringExtra("ActivityCourseWareId"));
        assertTrue(h5.getBooleanExtra("isShowNote", false) && h5.getBooleanExtra("isShowDiscussion", false));

        // The exam courseware starts ExamHomeActivity with the exam, course and courseware ids.
        tapWare(study, "Routing quiz");
        Intent exam = HomeJobTest.started();
        assertEquals(ExamHomeActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("501", exam.getStringExtra("examid"));
        assertEquals("oc2", exam.getStringExtra("activityId"));
        assertEquals("w5", exam.getStringExtra("activityCoursewareId"));

        tapWare(study, "Router lab");
        // The lab courseware opens no screen here; it shows the MsgeLabApp dialog.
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
        // DatePickerDialog months count from zero, so month 10 is shown as 11 in the date label.
        picker.updateDate(2026, 10, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Agrees to submit the task; the picked date then becomes its finish date.
        agree();
        ZoneJobTest.waitForToast(string(R.string.SubmitSuccess));
        assertEquals("2026-11-20", ZoneJobTest.text(ojt, R.id.ojt_show_time));
        click(ojt, R.id.header_titlebar_back);
        ZoneJobTest.returnTo(study, ojt);
        // The task's row in the tree counts as fully learnt, 100, as soon as the screen is back.
        assertEquals(100, ((Courseware) tree(study).getExpandableListAdapter().getChild(0, 3)).getLearnLong(), 0);
        assertEquals("2026-11-20T00:00:00", record("w4").get("FinishDateTime").getAsString());
        // Picked again, the course's tree comes back with the stars and the finished task.
        pickAgain(study);
        assertEquals(4, ((Courseware) tree(study).getExpandableListAdapter().getChild(0, 0)).getStarLevel());
        assertEquals(1, ((Courseware) tree(study).getExpandableListAdapter().getChild(0, 3)).getCreditGet());
    }

    @Test
    public void downloadAVideoAndAPdfAndUseThemOffline() throws Exception {
        // Must run before any download, since Robolectric starts no services on its own.
        bindDownloadService();
        AppMainActivity main = HomeJobTest.logInAlice();
        final VideoMainActivity study = openStudy(main);
        click(study, R.id.video_float_download2);
        DownListActivity list = next(DownListActivity.class);
        // The course offers two downloadable coursewares, the video and the PDF, and choosing all
        // selects both.
        assertEquals(2, ((ExpandableListView) list.findViewById(R.id.lv_download_list)).getExpandableListAdapter().getChildrenCount(0));
        click(list, R.id.cb_choiceAll);
        click(list, R.id.study_download_all);
        agree();
        // Downloads are stored under basePath, named by courseware id and type.
        final File video = new File(CommontInfo.basePath + "w1.mp4");
        final File pdf = new File(CommontInfo.basePath + "w2.pdf");
        // Each download is done once its .cfg file appears next to it.
        waitFor("both files downloaded and encrypted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                advance(50); // the downloader's notices to the main thread are posted with a delay
                return new File(video + ".cfg").exists() && new File(pdf + ".cfg").exists();
            }
        });
        // The open list shows the video's row as downloaded.
        Canvas button = new Canvas();
        // The row's button is found by its tag, the file path plus "RP", and drawn on a
        // Robolectric canvas; the first text it draws is a check mark.
        list.findViewById(R.id.lv_download_list).findViewWithTag(video.getPath() + "RP").draw(button);
        assertEquals("\u2713", shadowOf(button).getDrawnTextEvent(0).text);
        byte[] original = Files.readAllBytes(new File("stubs/server/data/files/routing.mp4").toPath());
        // The stored video differs from the server's file, so it is not kept as the plain
        // download.
        assertFalse(Arrays.equals(original, Files.readAllBytes(video.toPath())));

        // The My tab's downloads list shows the course; its coursewares open offline.
        HomeJobTest.selectTab(main, R.id.main_tablayout, 2);
        ((RecyclerView) main.findViewById(R.id.my_recy)).findViewHolderForAdapterPosition(6).itemView.performClick();
        TotalDownloadListActivity total = next(TotalDownloadListActivity.class);
        ListView courses = (ListView) total.findViewById(R.id.lv_download_activity_list);
        ZoneJobTest.waitForRow(courses, android.R.id.text1, "Routing and Switching");
        ZoneJobTest.tap(courses, android.R.id.text1, "Routing and Switching");
        DownListActivity offline = next(DownListActivity.class);
        ExpandableListView wares = (ExpandableListView) offline.findViewById(R.id.lv_download_list);
        ZoneJobTest.tap(wares, R.id.tv_content, "Routing basics");
        OfflineVideoActivity player = next(OfflineVideoActivity.class);
        // While the offline player is open, the file on disk equals the original.
        assertTrue(Arrays.equals(original, Files.readAllBytes(video.toPath())));
        ((MediaController) player.findViewById(R.id.video_media_play_controler)).getBackBtn().performClick();
        settle();
        // After leaving the player, the .cfg file is back next to the video.
        assertTrue(new File(video + ".cfg").exists());

        ZoneJobTest.tap(wares, R.id.tv_content, "OSPF handbook");
        NativePDFActivity reader = next(NativePDFActivity.class);
        // While the PDF reader is open its .cfg file is gone, and it returns once the reader is
        // left.
        assertFalse(new File(pdf + ".cfg").exists());
        assertEquals("/5", ZoneJobTest.text(reader, R.id.tv_pdf_totalPage));
        click(reader, R.id.pdf_next_btn);
        assertEquals("2", ZoneJobTest.text(reader, R.id.et_pdf_gotopage));
        click(reader, R.id.cw_header_back);
        settle();
        assertTrue(new File(pdf + ".cfg").exists());
    }

    @Test
    public void leavingAVideoMidwayRecordsItsPositionAndProgress() throws Exception {
        VideoMainActivity study = openStudy(HomeJobTest.logInAlice());
        play(study);
        // 6 s of the 12 s video are played before another courseware is tapped, which leaves the
        // video.
        advance(6000);
        tapWare(study, "OSPF handbook");
        waitFor("the record of the video left", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return record("w1").get("Progress").getAsInt() > 0;
            }
        });
        // Half of it watched (and the few ms the taps took): 50 %, at second 6.
        assertEquals(5, record("w1").get("Progress").getAsInt() / 10);
        assertEquals("6", record("w1").get("PlayNow").getAsString());
    }

    @Test
    public void turningTheDeviceWithThePickerOpenRebuildsTheScreen() throws Exception {
        VideoMainActivity study = openStudy(HomeJobTest.logInAlice());
        // Opens the picker so that the screen is turned with it showing.
        click(study, R.id.start_list_imgview);
        final VideoMainActivity turned = rotate(study);
        // The joined course opens again; the picker from before the turn is closed.
        waitFor("the course", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Routing and Switching".equals(ZoneJobTest.text(turned, R.id.video_main_coursename));
            }
        });
        assertEquals(null, turned.getSupportFragmentManager().findFragmentByTag("ActivitysList"));
    }

    @Test
    public void aChapterNotYetOpenIsRefused() throws Exception {
        // Marks the second course row as not open yet before the plan loads.
        server.table("courses").get(1).getAsJsonObject().addProperty("IsOpenTime", false);
        VideoMainActivity study = openStudy(HomeJobTest.logInAlice());
        tapWare(study, "Routing quiz");
        // The tap is refused with a toast and starts no activity.
        assertEquals(string(R.string.MsgCourseNotStart), lastToast());
        assertNull(HomeJobTest.started());
    }

    @Test
    public void aFinishedOjtTaskShowsItsDateAndCannotBeSubmittedAgain() throws Exception {
        // Seeds a finished record for the OJT courseware, so the tree loads with it already done.
        JsonObject done = new JsonObject();
        done.addProperty("RecordId", 1);
        done.addProperty("UserId", "u1");
        done.addProperty("WareId", "w4");
        done.addProperty("Progress", 100);
        done.addProperty("FinishDateTime", "2026-11-02T00:00:00");
        server.table("learningrecords").add(done);
        VideoMainActivity study = openStudy(HomeJobTest.logInAlice());
        // The task's score column shows "1/1" for the finished task.
        assertEquals("1/1", ZoneJobTest.text(ZoneJobTest.row(tree(study), R.id.tv_CourseList_RclItem_Content_Title,
                "Configure a static route"), R.id.tv_CourseList_RclItem_Score));
        tapWare(study, "Configure a static route");
        agree();
        final OJTActivity ojt = next(OJTActivity.class);
        waitFor("the finish date", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ZoneJobTest.text(ojt, R.id.ojt_show_time).equals("2026-11-02");
            }
        });
        // The finish date shown can no longer be tapped to pick a new one.
        assertFalse(ojt.findViewById(R.id.ojt_show_time).isClickable());
    }
}
