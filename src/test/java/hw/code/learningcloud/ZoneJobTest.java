/*
 * Drives the plan and online-course detail screen, its discussion, and the course notes screen
 * through Robolectric as a user would, checking both what the widgets show and what the test
 * server's tables hold afterwards. The openDetail helpers log in, switch to the right main tab and
 * list, tap the row with the wanted id, and wait until the detail's pager has an adapter, so every
 * test starts on a built detail. A screen that starts another is followed with next, and returnTo
 * hands the finished screen's result back to its caller so that caller's refresh-on-result runs.
 * The notes screen is started directly by openComment, which first sets the static
 * VideoMainActivity.planId.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hw.code.learningcloud.com.liuhuang.Activity.AboutQuestionActivity;
import hw.code.learningcloud.com.liuhuang.Activity.CommentActivity;
import hw.code.learningcloud.com.liuhuang.Activity.CreateNewNote;
import hw.code.learningcloud.com.liuhuang.Activity.MyQuestionActivity;
import hw.code.learningcloud.com.liuhuang.Activity.NoteDetail;
import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.VideoFragment.NoteFragment;
import hw.code.learningcloud.com.liuhuang.VideoFragment.QA_Fragment;
import hw.code.learningcloud.model.zone.ZoneListData;
import hw.code.learningcloud.model.Course.LearningRecodeData;
import hw.code.learningcloud.zone.ZoneDetailsActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Plan and online-course detail (enrol, like, collect, classmates), its discussion, and notes.
 * The catalogue (circle.ZoneFragment) lays out no rows in this branch, so the detail is started
 * with the intent a tapped catalogue row builds.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ZoneJobTest extends AppTestBase {

    /** Logs in and opens a plan (type 1) or online course (type 2) as a user would. */
    ZoneDetailsActivity openDetail(String user, String password, String id, int type) throws Exception {
        // LoginJobTest.logIn gives the main screen after login, which the overload below then
        // navigates from; tests that open a second detail later reuse that main screen instead of
        // logging in again.
        return openDetail(LoginJobTest.logIn(user, password), id, type);
    }

    ZoneDetailsActivity openDetail(AppMainActivity main, String id, int type) throws Exception {
        // Plans are opened from the Home tab's catalogue (behind its header row), online courses
        // from the MyLearning tab's history.
        int header = type == 1 ? 1 : 0;
        // Plans are looked up in the catalogue list and online courses in the learning-history
        // list, and the data types of their rows differ.
        int listId = type == 1 ? R.id.zone_recyclerview : R.id.learn_recy;
        if (type == 1) {
            HomeJobTest.selectTab(main, R.id.circle_main_tabLayout, 2);
        } else {
            HomeJobTest.selectTab(main, R.id.main_tablayout, 1);
        }
        BaseQuickAdapter<?, ?> rows = HomeJobTest.rows(main, listId, type == 1 ? 3 : 2);
        // Linear search by object id over the adapter's data: plan rows hold ZoneListData and
        // history rows hold LearningRecodeData. The loop has no bound of its own, so the id must
        // be listed or the search runs off the data.
        int position = 0;
        while (!id.equals(rows.getItem(position) instanceof ZoneListData ? ((ZoneListData) rows.getItem(position)).getObjectId()
                : ((LearningRecodeData) rows.getItem(position)).getObjectId())) {
            position++;
        }
        // The adapter position counts the catalogue's header row, so plan data index 0 is adapter
        // position 1. findViewHolderForAdapterPosition gives null for a row that is not laid out,
        // so the row must fit on the tall screen that @Config sets.
        View row = ((RecyclerView) main.findViewById(listId)).findViewHolderForAdapterPosition(position + header).itemView;
        row.performClick();
        // The answer comes before the screen's first layout: its pages are made after the detail.
        final ZoneDetailsActivity d = next(ZoneDetailsActivity.class);
        waitFor("the detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) d.findViewById(R.id.zone_derails_viewpager)).getAdapter() != null;
            }
        });
        advance(100);
        return d;
    }

    /** Hands the result of a finished activity back to the one that started it, as the system does. */
    static void returnTo(Activity caller, final Activity finished) throws Exception {
        // The result code and data are only final once the finished screen has called finish(), so
        // delivery waits for isFinishing().
        waitFor("the finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return finished.isFinishing();
            }
        });
        // Robolectric matches finished.getIntent() against the intents the caller started for a
        // result to find the request code, then calls the caller's onActivityResult with it. This
        // only works if the caller started exactly that intent with startActivityForResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Lets the caller's reaction to the result, such as reloading a list, run before the test
        // goes on.
        settle();
    }

    /**
     * The view must exist and be a TextView or a subclass such as EditText or CheckBox, or the
     * cast or the call fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list row whose view id shows the text, or null. */
    static View row(ViewGroup list, int id, String shown) {
        // Only children that are attached now are searched, so a RecyclerView or ListView row
        // scrolled off screen is not found. The first match wins, and rows without the id are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().equals(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a view of one tab of the discussion and notes screen (both tabs use the same ids). */
    static void clickIn(CommentActivity comment, Class<?> tab, int id) {
        // Both tabs use the same ids, so the search goes through each fragment's own view instead
        // of the activity's, which could resolve the id in the other tab. Every live fragment of
        // the given class is tapped.
        for (Fragment f : comment.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                f.getView().findViewById(id).performClick();
            }
        }
        settle();
    }

    /** Taps the list row that shows the text. */
    static void tap(ViewGroup list, int id, String shown) {
        // The row must already be shown (callers wait with waitForRow first); a null row fails
        // below.
        View row = row(list, id, shown);
        if (list instanceof ListView) {
            // A ListView's OnItemClickListener is not fired by clicking the row view itself, so
            // the click goes through performItemClick with the row's position, passed also as its
            // id. RecyclerView rows take the tap on the item view.
            int position = ((ListView) list).getPositionForView(row);
            ((ListView) list).performItemClick(row, position, position);
        } else {
            row.performClick();
        }
        settle();
    }

    static void waitForRow(final ViewGroup list, final int id, final String shown) throws Exception {
        waitFor(shown, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the main looper on so that a list filled by a later response
                // gets laid out before it is searched again.
                advance(20);
                return row(list, id, shown) != null;
            }
        });
    }

    static void waitForToast(final String toast) throws Exception {
        waitFor(toast, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts, so a toast with the same text shown earlier in the
                // test satisfies this at once. That is why ShadowToast.reset() comes before a
                // second save.
                return toast.equals(lastToast());
            }
        });
    }

    /**
     * Counts the records of a server table whose field equals the value. Every record must carry
     * the field, or get() gives null and the call fails.
     */
    int rows(String table, String field, String value) {
        int n = 0;
        for (JsonElement e : server.table(table)) {
            n += ((JsonObject) e).get(field).getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    /**
     * Tabs are matched by their shown title. Tabs the detail has not added yet, such as Classmates
     * before enrolment, end in the AssertionError.
     */
    static void selectTab(Activity a, String title) {
        TabLayout tabs = (TabLayout) a.findViewById(R.id.zone_derails_tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
                advance(100);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * Opens the discussion and notes of courseware w1 of plan p2 as the study screen (a later issue)
     * does: it sets its planId and starts this intent from its note button.
     */
    static CommentActivity openComment(AppMainActivity main) throws Exception {
        // The static planId is set before the screen starts, and it stays set for anything that
        // reads it later in the same run.
        VideoMainActivity.planId = "p2";
        Courseware ware = new Courseware();
        ware.setActivityWareId("w1");
        ware.setWareName("Routing basics");
        // The courseware travels as the WARE_KEY extra, with SHOW_DOUBLE and isNote set.
        main.startActivity(new Intent(main, CommentActivity.class).putExtra("WARE_KEY", ware)
                .putExtra("TYPE_KEY", CommentActivity.TYPE.SHOW_DOUBLE).putExtra("isNote", true));
        return next(CommentActivity.class);
    }

    @Test
    public void planDetailShowsOutlineAndEnrolsLikesCollectsAndListsClassmates() throws Exception {
        final ZoneDetailsActivity d = openDetail("alice@learning.example", "secret123", "p1", 1);
        assertEquals("Cloud Computing Basics", text(d, R.id.outline_title));
        RecyclerView outline = (RecyclerView) d.findViewById(R.id.outline_recyclerview);
        assertNotNull(row(outline, R.id.outline_group_title, string(R.string.ClassNotice)));
        assertNotNull(row(outline, R.id.outline_context_techername, "Carol[Cloud architect]"));
        // Before enrolment the start button offers enrolment.
        assertEquals(string(R.string.Enroll), text(d, R.id.id_outline_start_button));

        // Share, like, and collect are each tapped once, and the favourite toast marks that
        // collect has been answered. Each leaves exactly one record for p1.
        click(d, R.id.id_zone_share_imageview);
        click(d, R.id.id_zone_like_imageview);
        click(d, R.id.id_zone_cot_imageview);
        waitForToast(string(R.string.MsgAddFavoriteSuccess));
        assertEquals(1, rows("likes", "ObjectId", "p1"));
        assertEquals(1, rows("collections", "ObjectId", "p1"));
        // A second collect tap removes the record again, with its own toast.
        click(d, R.id.id_zone_cot_imageview);
        waitForToast(string(R.string.RemoveFavorite));
        assertEquals(0, rows("collections", "ObjectId", "p1"));
        assertFalse(((CheckBox) d.findViewById(R.id.id_zone_stamp_imageview)).isClickable());

        // The plan enrols by code: the code dialog, then the study screen opens.
        click(d, R.id.id_outline_start_button);
        // The latest dialog is the enrolment-code dialog that the start button just opened.
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.id_bind_account_editText)).setText("CLOUD1");
        code.findViewById(R.id.id_bind_submit).performClick();
        waitForToast(string(R.string.MsgEnrollSuccess));
        // Takes the next intent started in the application, which must be the study screen opened
        // after enrolment, with the plan id, type 1, and both discussion and notes shown.
        Intent study = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("p1", study.getStringExtra("PlanID"));
        assertEquals(1, study.getIntExtra("ObjectType", 0));
        assertTrue(study.getBooleanExtra("isShowDiscussion", false) && study.getBooleanExtra("isShowNote", false));

        waitFor("the tabs of an enrolled plan", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An enrolled plan shows four tabs, and Classmates is among them, so the tab is
                // only selected after this wait.
                return ((TabLayout) d.findViewById(R.id.zone_derails_tabLayout)).getTabCount() == 4;
            }
        });
        assertEquals(string(R.string.StartLearning), text(d, R.id.id_outline_start_button));
        selectTab(d, string(R.string.Classmates));
        waitForRow((RecyclerView) d.findViewById(R.id.alumnus_listview), R.id.rank_name, "Alice");
        // The switch shows the stored setting once it has loaded; the user taps it after that.
        waitForNetwork();
        click(d, R.id.id_alumnus_switch);
        waitFor("the hidden contact details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first find guards against a settings record that does not exist yet, and the
                // wait ends only when that record says the contact details are hidden.
                return server.find("customsettings", "SourceId", "p1") != null
                        && server.find("customsettings", "SourceId", "p1").get("IsHideInfo").getAsBoolean();
            }
        });
    }

    @Test
    public void onlineCourseDetailShowsTheCourseAndEnrols() throws Exception {
        ZoneDetailsActivity d = openDetail("alice@learning.example", "secret123", "oc1", 2);
        assertEquals("Introduction to Containers", text(d, R.id.outline_title));
        assertEquals("An online course on containers.", text(d, R.id.outline_detail_content).trim());
        // An online course hides the face-detail section that plans show.
        assertEquals(View.GONE, d.findViewById(R.id.zone_facedetail_layout).getVisibility());

        click(d, R.id.id_outline_start_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(string(R.string.MsgEnrollSuccess));
        Intent study = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("oc1", study.getStringExtra("PlanID"));
        assertEquals(2, study.getIntExtra("ObjectType", 0));
    }

    @Test
    public void askAQuestionOpenItReplyAndSeeTheReply() throws Exception {
        ZoneDetailsActivity d = openDetail("alice@learning.example", "secret123", "p2", 1);
        selectTab(d, string(R.string.Discussion));
        RecyclerView list = (RecyclerView) d.findViewById(R.id.discuss_listview);
        waitForRow(list, R.id.tv_QA_QTitle, "Which routing protocol first?");

        click(d, R.id.id_discuss_GoQuestion);
        MyQuestionActivity ask = next(MyQuestionActivity.class);
        click(ask, R.id.iv_QA_Submit);
        // An empty submit is refused at once with a toast, before any request, so no wait is
        // needed.
        assertEquals(string(R.string.ContentMsgNotEmpty), lastToast());
        type(ask, R.id.tv_MQ_Title, "What is an autonomous system?");
        // The user taps into the field first: its watcher undoes an edit made with no cursor, as
        // one inside the "@teacher" prefix.
        ((EditText) ask.findViewById(R.id.et_MQ_Question)).setSelection(0);
        type(ask, R.id.et_MQ_Question, "The BGP chapter uses the term.");
        // The submit button takes one tap a second (OnMultiClickListener, on the wall clock).
        Thread.sleep(1000);
        click(ask, R.id.iv_QA_Submit);
        waitForToast(string(R.string.SubmitSuccess));
        // Returning the result makes the detail reload its discussion, which is how the new
        // question shows up in the list.
        returnTo(d, ask);
        waitForRow(list, R.id.tv_QA_QTitle, "What is an autonomous system?");

        tap(list, R.id.tv_QA_QTitle, "What is an autonomous system?");
        AboutQuestionActivity question = next(AboutQuestionActivity.class);
        RecyclerView replies = (RecyclerView) question.findViewById(R.id.RV_MQ_AnswerList);
        advance(100);
        // The first row of the answer list repeats the question itself, and the replies follow it.
        assertEquals("What is an autonomous system?", text(replies.getChildAt(0), R.id.tv_QA_QTitle));
        click(question, R.id.tv_QA_GoQuestion);
        MyQuestionActivity reply = next(MyQuestionActivity.class);
        ((EditText) reply.findViewById(R.id.et_MQ_Question)).setSelection(0);
        type(reply, R.id.et_MQ_Question, "A network under one routing policy.");
        Thread.sleep(1000);
        click(reply, R.id.iv_QA_Submit);
        // The reply's result goes to the question screen, which reloads and then lists the new
        // answer.
        returnTo(question, reply);
        waitForRow(replies, R.id.tv_answer_content, "A network under one routing policy.");
    }

    /** Opens the listed note and waits for its title. */
    static NoteDetail openNote(ListView notes, final String title) throws Exception {
        // Opening a note goes through the ListView item click, and the wait lasts until the note
        // screen has loaded the title.
        tap(notes, R.id.tv_QA_QTitle, title);
        final NoteDetail note = next(NoteDetail.class);
        waitFor("the note", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(note, R.id.et_note_title));
            }
        });
        return note;
    }

    @Test
    public void savingANoteUnchangedKeepsItsFormatting() throws Exception {
        CommentActivity comment = openComment(LoginJobTest.logIn("bob@learning.example", "bobpass99"));
        ListView notes = (ListView) comment.findViewById(R.id.note_listview);
        waitForRow(notes, R.id.tv_QA_QTitle, "OSPF areas");
        NoteDetail note = openNote(notes, "OSPF areas");
        // The first tap on the title-bar button makes the note editable and the second saves it.
        // Saving without an edit must leave the stored HTML exactly as it was.
        click(note, R.id.header_qa_titlebar_gat);
        click(note, R.id.header_qa_titlebar_gat);
        waitForNetwork();
        assertEquals("<p>Area 0 is the backbone.</p>", server.find("notes", "Title", "OSPF areas").get("Content").getAsString());
    }

    @Test
    public void writeANoteSeeItOpenEditAndLikeIt() throws Exception {
        AppMainActivity main = LoginJobTest.logIn("alice@learning.example", "secret123");
        CommentActivity comment = openComment(main);
        ListView notes = (ListView) comment.findViewById(R.id.note_listview);
        waitForRow(notes, R.id.tv_QA_QTitle, "OSPF areas");

        // The notes tab's own add button opens the editor for a new note.
        clickIn(comment, NoteFragment.class, R.id.tv_QA_GoQuestion);
        CreateNewNote create = next(CreateNewNote.class);
        type(create, R.id.et_note_title, "BGP path attributes");
        type(create, R.id.et_note_content, "AS_PATH, NEXT_HOP, LOCAL_PREF.");
        click(create, R.id.header_qa_titlebar_gat);
        waitForToast(string(R.string.SubmitSuccess));
        returnTo(comment, create);
        waitForRow(notes, R.id.tv_QA_QTitle, "BGP path attributes");

        final NoteDetail note = openNote(notes, "BGP path attributes");
        // The author of the note sees the edit button.
        assertEquals(View.VISIBLE, note.findViewById(R.id.header_qa_titlebar_gat).getVisibility());
        click(note, R.id.header_qa_titlebar_gat);
        type(note, R.id.et_note_content, "AS_PATH, NEXT_HOP, LOCAL_PREF, MED.");
        // Clears the toast left by creating the note, so the wait below only ends on the toast
        // from this save.
        ShadowToast.reset();
        click(note, R.id.header_qa_titlebar_gat);
        waitForToast(string(R.string.SubmitSuccess));
        // The count view is also the like button, and its text becomes the like count, 1 after
        // this tap.
        click(note, R.id.tv_QA_comments);
        waitFor("the like", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(note, R.id.tv_QA_comments));
            }
        });
        JsonObject saved = server.find("notes", "Title", "BGP path attributes");
        assertEquals("AS_PATH, NEXT_HOP, LOCAL_PREF, MED.", saved.get("Content").getAsString());
        assertEquals(1, saved.get("LikeCount").getAsInt());
        // The plan's note tab lists it too.
        ZoneDetailsActivity plan = openDetail(main, "p2", 1);
        selectTab(plan, string(R.string.Note));
        waitForRow((RecyclerView) plan.findViewById(R.id.zone_notice_listview), R.id.tv_QA_QTitle, "BGP path attributes");
    }

    @Test
    public void postingNeedsAnActivatedEmail() throws Exception {
        CommentActivity comment = openComment(LoginJobTest.logIn("bob@learning.example", "bobpass99"));
        // Bob's email is not activated, so asking a question only shows a dialog with the
        // activation message, and the test checks that no screen was started.
        clickIn(comment, QA_Fragment.class, R.id.tv_QA_GoQuestion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.MsgActivateEmail), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongEnrolmentCodeIsRefused() throws Exception {
        ZoneDetailsActivity d = openDetail("alice@learning.example", "secret123", "p1", 1);
        click(d, R.id.id_outline_start_button);
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.id_bind_account_editText)).setText("NET22");
        code.findViewById(R.id.id_bind_submit).performClick();
        waitForToast(string(R.string.MsgWrongCode));
        // A wrong code leaves no enrolment record for p1, and the study screen is not started.
        assertEquals(0, rows("enrollments", "PlanId", "p1"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
