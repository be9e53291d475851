package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.examination.AnswerView;
import hw.code.learningcloud.examination.ExamActivity;
import hw.code.learningcloud.examination.ExamHomeActivity;
import hw.code.learningcloud.examination.ExamResultActivity;
import hw.code.learningcloud.examination.ZoomableDraweeView;
import hw.code.learningcloud.questionnaire.QuestionDetailActivity;
import hw.code.learningcloud.server.StandInServer;
import hw.code.learningcloud.userabout.exam.MyExamActivity;
import hw.code.learningcloud.userabout.exam.MyExamDetailActivity;
import hw.code.learningcloud.userabout.exam.MyExamResultActivity;
import hw.code.learningcloud.userabout.questionnaire.MyQuestionnaireDetail;
import hw.code.learningcloud.userabout.questionnaire.MyQuestionnaireList;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Exams and questionnaires: taking an exam from the course tree, its result and My exams; retaking
 * it until no attempt is left; answering a questionnaire from the course and from My questionnaires.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ExamJobTest extends AppTestBase {

    VideoMainActivity openStudy(AppMainActivity main) throws Exception {
        StudyJobTest study = new StudyJobTest();
        study.server = server;
        return study.openStudy(main);
    }

    /** Waits for the paper on the exam's home, then starts the exam. */
    static ExamActivity start(final ExamHomeActivity home, String left) throws Exception {
        // The start button turns visible only once the paper has loaded; waitFor settles the
        // looper on every round, so the network answer gets the chance to reach the screen.
        waitFor("the paper", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.btn_startexam).getVisibility() == View.VISIBLE;
            }
        });
        // The label is the TimesLeft2 string with %s replaced as plain text, so left "2" must show
        // that string with 2 in its place.
        assertEquals(string(R.string.TimesLeft2).replace("%s", left), ZoneJobTest.text(home, R.id.tv_allowcount));
        click(home, R.id.btn_startexam);
        // With "0" attempts left the app opens no exam screen and the caller expects a toast
        // instead, so null is returned rather than waiting 15 s for an activity that never starts.
        return left.equals("0") ? null : waitForNext(ExamActivity.class);
    }

    /** The option rows of a question's page. */
    static RecyclerView options(ExamActivity exam, int question) {
        // Each question page is an AnswerView fragment matched by its zero-based currPosition; a
        // page the manager does not hold yet ends in the AssertionError below.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnswerView && ((AnswerView) f).currPosition == question) {
                return (RecyclerView) f.getView().findViewById(R.id.answer_recyclerview);
            }
        }
        throw new AssertionError("no page " + question);
    }

    static View option(ExamActivity exam, int question, int row) {
        // The pause lets the RecyclerView lay out its rows, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. Row 0 is
        // the question text, so row 1 is option A and row 2 is option B.
        advance(50);
        return options(exam, question).findViewHolderForAdapterPosition(row).itemView;
    }

    /** Opens the submit page from the bar and submits there. */
    static ExamResultActivity submit(ExamActivity exam, String unanswered) throws Exception {
        // Tapping the bar adds the submit page; after the short advance it is taken to be the last
        // fragment the manager lists.
        click(exam, R.id.tv_submit_exam);
        advance(50);
        View page = exam.getSupportFragmentManager().getFragments().get(exam.getSupportFragmentManager().getFragments().size() - 1).getView();
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.recycle_Answer_Sheet);
        StringBuilder numbers = new StringBuilder();
        // Joins the numbers the answer-sheet grid shows with spaces. With only the fourth question
        // left open this gives "4", and with nothing answered it gives "1 2 3 4".
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            numbers.append(ZoneJobTest.text(grid.findViewHolderForAdapterPosition(i).itemView, R.id.textview_Answer_sheet_item)).append(' ');
        }
        assertEquals(unanswered, numbers.toString().trim());
        // The id is looked up inside the page's view, so this is the page's own submit button and
        // not the bar's button that shares the same id.
        page.findViewById(R.id.tv_submit_exam).performClick();
        return waitForNext(ExamResultActivity.class);
    }

    /**
     * Shortcut to ZoneJobTest.text for reading what a view of the activity shows.
     */
    static String shown(Activity a, int id) {
        return ZoneJobTest.text(a, id);
    }

    /** Opens My exams from the My tab. */
    static MyExamActivity myExams(AppMainActivity main) throws Exception {
        // Tab 2 is the My tab, and row 2 of its list opens My exams.
        HomeJobTest.selectTab(main, R.id.main_tablayout, 2);
        ((RecyclerView) main.findViewById(R.id.my_recy)).findViewHolderForAdapterPosition(2).itemView.performClick();
        MyExamActivity my = next(MyExamActivity.class);
        // The exam list fills from a network answer, so this waits for the course's exam row
        // before any caller reads it.
        ZoneJobTest.waitForRow((ListView) my.findViewById(R.id.id_userexam_listView), R.id.id_userexam_title_textview, "Routing quiz");
        return my;
    }

    /** The view under root that shows the text, or null. */
    static TextView find(View root, String text) {
        // Searches depth first in child order and returns the first match. The comparison is
        // exact, so a trailing space such as the one in "What should change? " has to be part of
        // the text passed in.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the survey's view that shows the text. */
    static void tapIn(QuestionDetailActivity survey, String text) {
        // Lets the list redraw before the search. If no view shows the text, find returns null and
        // the tap throws. settle afterwards runs the click's work and destroys any activity it
        // finished.
        advance(50);
        find(survey.findViewById(R.id.explistview_question), text).performClick();
        settle();
    }

    /** Taps a star of the survey's rating question. */
    static void rate(QuestionDetailActivity survey, int stars) {
        ViewGroup bar = (ViewGroup) survey.findViewById(R.id.question_ratingbar);
        // The touch lands one pixel inside the left edge of the star with number stars, counted
        // from 1, so rate(survey, 2) touches child 1. Down and up at the same x set that level.
        float x = bar.getChildAt(stars - 1).getLeft() + 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        advance(50);
    }

    /**
     * Waits until the stand-in holds the answer to a question of the exam's first attempt (or of
     * the survey), as a user taps at a human pace.
     */
    void saved(final boolean exam, final int question, final String value) throws Exception {
        // For an exam, answers sit in the first examresults row under key 1000 plus the question
        // number, so the first question (page 0) is read from "1001". Survey answers are looked up
        // by QuestionId.
        waitFor("answer " + value, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the tables while holding the server's monitor, the same monitor
                // StudyJobTest.openStudy holds to keep the server from answering.
                synchronized (server) {
                    JsonElement v = exam ? server.table("examresults").get(0).getAsJsonObject().getAsJsonObject("Answers").get("" + (1000 + question))
                            : server.find("survanswers", "QuestionId", "" + question).get("ResultAnswer");
                    // v stays null until the first save arrives. Multiple-choice answers are
                    // compared as one string, e.g. "A,C" after options A and C are ticked.
                    return v != null && v.getAsString().equals(value);
                }
            }
        });
    }

    /** Makes the stand-in fail a path's requests; returns the route it replaces. */
    StandInServer.Route down(String path) {
        // server.route returns the handler it replaces. The new handler throws on every request to
        // the path, so each request to it fails for the app until the old route is put back.
        return server.route(path, new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) throws Exception {
                throw new IOException("down");
            }
        });
    }

    /**
     * Covers one attempt in full: each question type, a failed answer save, the answer sheet, the
     * picture viewer and the result page, then the same attempt as seen from My exams.
     */
    @Test
    public void takeAnExamFromTheCourseThenFindItsResultInMyExams() throws Exception {
        AppMainActivity main = HomeJobTest.logInAlice();
        VideoMainActivity study = openStudy(main);
        StudyJobTest.tapWare(study, "Routing quiz");
        // Two attempts are allowed before the first one.
        ExamActivity exam = start(next(ExamHomeActivity.class), "2");
        // Turned, the screen is rebuilt with its questions.
        exam = rotate(exam);
        assertEquals(string(R.string.SingleChoice), shown(exam, R.id.textView_examTime));
        // One choice: OSPF (row 0 is the question). A send the server fails is reported.
        StandInServer.Route answerSave = down("/exam/BatchSubmitOnlineQuetsionData");
        // Row 2 is option B; this first tap's save fails and must raise the SubmitFailed toast.
        option(exam, 0, 2).performClick();
        ZoneJobTest.waitForToast(string(R.string.SubmitFailed));
        server.route("/exam/BatchSubmitOnlineQuetsionData", answerSave);
        // With the route back in place, the same tap saves; page 0 is stored under question 1 as
        // "B".
        option(exam, 0, 2).performClick();
        saved(true, 1, "B");
        click(exam, R.id.textView_Next_Subject);
        assertEquals(string(R.string.MultipleChoice), shown(exam, R.id.textView_examTime));
        // Multiple choice is answered through each row's checkbox: row 1 gives "A", and row 3 then
        // gives "A,C".
        option(exam, 1, 1).findViewById(R.id.answer_checkBox).performClick();
        saved(true, 2, "A");
        option(exam, 1, 3).findViewById(R.id.answer_checkBox).performClick();
        saved(true, 2, "A,C");
        click(exam, R.id.textView_Next_Subject);
        assertEquals(string(R.string.TrueFalse), shown(exam, R.id.textView_examTime));
        // On the true/false page, row 1 shows True and is saved as "A".
        assertEquals(string(R.string.True), ZoneJobTest.text(option(exam, 2, 1), R.id.answer_radioButton));
        option(exam, 2, 1).performClick();
        saved(true, 3, "A");
        // The answer sheet counts the answers and leads to the last question.
        click(exam, R.id.ll_goAnswerSheet);
        advance(50);
        // Three questions were answered before the sheet was opened, so it reports 3.
        assertEquals(string(R.string.Answered) + ":3", shown(exam, R.id.exam_sheet_answered));
        ((RecyclerView) exam.findViewById(R.id.exam_sheet_recyclerView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        advance(500);
        // The picture of the last question opens full screen; a tap closes it.
        option(exam, 3, 0).findViewById(R.id.answer_imageView_title).performClick();
        // The full-screen picture is added to the window manager as a window of its own, so the
        // newest view there is taken as the viewer.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(exam.getSystemService(Activity.WINDOW_SERVICE))).getViews();
        View picture = windows.get(windows.size() - 1);
        assertTrue(picture instanceof ZoomableDraweeView);
        StudyJobTest.touch(picture, MotionEvent.ACTION_DOWN);
        StudyJobTest.touch(picture, MotionEvent.ACTION_UP);
        advance(500);
        // A view with no parent has been taken out of its window, which shows that the tap closed
        // the viewer.
        assertEquals(null, picture.getParent());

        // The last question is left unanswered: the submit page lists it.
        ExamResultActivity result = submit(exam, "4");
        assertTrue(shown(result, R.id.result_examScore).endsWith("80.0"));
        assertTrue(shown(result, R.id.result_isPassed).endsWith(string(R.string.PassedExam)));
        // One of the two attempts is left after this first one.
        assertTrue(shown(result, R.id.result_allowExamTimes).endsWith("1"));
        JsonObject attempt = server.table("examresults").get(0).getAsJsonObject();
        // The server's stored total agrees with the 80.0 shown on the result screen.
        assertEquals(80, attempt.get("ResultTotalScore").getAsInt());

        MyExamActivity my = myExams(main);
        View row = ZoneJobTest.row((ListView) my.findViewById(R.id.id_userexam_listView), R.id.id_userexam_title_textview, "Routing quiz");
        // The row shows the HighestScore label followed directly by the best score.
        assertEquals(string(R.string.HighestScore) + "80", ZoneJobTest.text(row, R.id.id_userexam_maxscore_textview));
        row.performClick();
        MyExamDetailActivity detail = next(MyExamDetailActivity.class);
        ViewGroup grid = (ViewGroup) detail.findViewById(R.id.id_userexam_gridView);
        ZoneJobTest.waitForRow(grid, R.id.id_userexam_no_textview, "1");
        // "1/2" reads as one attempt used out of two allowed.
        assertEquals("1/2", shown(detail, R.id.id_userexam_times_textview));
        ZoneJobTest.row(grid, R.id.id_userexam_no_textview, "1").performClick();
        MyExamResultActivity page = next(MyExamResultActivity.class);
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.id_webview)).getChildAt(0);
        // The attempt's page is a web view whose last loaded URL must carry the ids of the
        // attempt, the paper and the exam.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&erId=1&TestPaperID=5010&ExamId=501"));
    }

    /**
     * Spends both allowed attempts and checks that a third one is refused without a new result
     * being stored.
     */
    @Test
    public void retakeAnExamFromMyExamsUntilNoAttemptIsLeft() throws Exception {
        AppMainActivity main = HomeJobTest.logInAlice();
        StudyJobTest.tapWare(openStudy(main), "Routing quiz");
        // Submitting with every question open lists "1 2 3 4" and scores 0.0.
        ExamResultActivity result = submit(start(next(ExamHomeActivity.class), "2"), "1 2 3 4");
        assertTrue(shown(result, R.id.result_examScore).endsWith("0.0"));
        click(result, R.id.header_titlebar_back);

        // My exams: the attempt, and the retake button of its history.
        MyExamActivity my = myExams(main);
        ZoneJobTest.row((ListView) my.findViewById(R.id.id_userexam_listView), R.id.id_userexam_title_textview, "Routing quiz").performClick();
        final MyExamDetailActivity detail = next(MyExamDetailActivity.class);
        final ViewGroup grid = (ViewGroup) detail.findViewById(R.id.id_userexam_gridView);
        ZoneJobTest.waitForRow(grid, R.id.id_userexam_no_textview, "1");
        // The retry button of the history starts a new attempt from the exam's home.
        click(detail, R.id.header_titlebar_retry);
        // One attempt is left this time, and after it none are left.
        result = submit(start(next(ExamHomeActivity.class), "1"), "1 2 3 4");
        assertTrue(shown(result, R.id.result_allowExamTimes).endsWith("0"));
        click(result, R.id.header_titlebar_back);
        // Back in the history, which reloads with the second attempt.
        ZoneJobTest.waitForRow(grid, R.id.id_userexam_no_textview, "2");
        assertEquals("2/2", shown(detail, R.id.id_userexam_times_textview));

        click(detail, R.id.header_titlebar_retry);
        // With "0" left, start taps the button but opens no exam; the app raises the OverTimes
        // toast instead.
        start(next(ExamHomeActivity.class), "0");
        ZoneJobTest.waitForToast(string(R.string.OverTimes));
        // The refused start adds no result, so the server still holds only the two attempts.
        assertEquals(2, server.table("examresults").size());
    }

    /**
     * Answers part of a survey from the course, then finishes it from My questionnaires, including
     * failed saves and a related question opened by the rating.
     */
    @Test
    public void answerAQuestionnaireFromTheCourseAndFinishItFromMyQuestionnaires() throws Exception {
        // Counts only the saves that carry the typed text, so a save repeated when the list
        // redraws would show up in the count.
        final AtomicInteger textSaves = new AtomicInteger();
        final StandInServer.Route[] save = new StandInServer.Route[1];
        // The wrapper forwards every request to the route it replaces; that route is held in a
        // one-slot array because it is only known after server.route returns.
        save[0] = server.route("/surv/BatchSubmitQuetsion", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Req req) throws Exception {
                if ("More labs".equals(req.param("resultContent"))) {
                    textSaves.incrementAndGet();
                }
                return save[0].handle(req);
            }
        });
        // The user taps, as on a touch screen.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AppMainActivity main = HomeJobTest.logInAlice();
        VideoMainActivity study = openStudy(main);
        StudyJobTest.tapWare(study, "Course survey");
        // On mobile data, as the user agrees.
        StudyJobTest.agree();
        QuestionDetailActivity survey = waitForNext(QuestionDetailActivity.class);
        // "0/1" is shown on the survey's header before it is answered.
        assertEquals("0/1", shown(survey, R.id.question_main_people));
        tapIn(survey, "Very useful");
        tapIn(survey, "Videos");
        // Question 62 takes several answers: Videos saves "A", Labs adds "C", and tapping Videos
        // again removes A, leaving "C".
        saved(false, 62, "A");
        tapIn(survey, "Labs");
        saved(false, 62, "A,C");
        tapIn(survey, "Videos");
        saved(false, 62, "C");
        // A text answer typed before another answer redraws the list is saved once and stays.
        ListView questions = (ListView) survey.findViewById(R.id.explistview_question);
        // Scrolling to the second-last row makes the list lay out the row holding the text field,
        // which findViewById can then reach.
        questions.setSelection(questions.getCount() - 2);
        advance(100);
        EditText field = (EditText) survey.findViewById(R.id.question_item_editText);
        field.requestFocus();
        field.setText("More labs");
        // Tapping another answer redraws the list after the text was typed; the network wait lets
        // every save finish before they are counted.
        tapIn(survey, "Very useful");
        waitForNetwork();
        assertEquals(1, textSaves.get());
        // After the redraw the field must still show the typed text.
        assertEquals("More labs", ((EditText) survey.findViewById(R.id.question_item_editText)).getText().toString());
        // Two stars ask a related question, left empty here: the survey is not complete.
        rate(survey, 2);
        assertTrue(find(survey.findViewById(R.id.explistview_question), "What should change? ") != null);
        // With the related question empty, submitting is refused with the MsgFillAllQuestion
        // toast.
        click(survey, R.id.question_footer_submit_btn);
        assertEquals(string(R.string.MsgFillAllQuestion), lastToast());
        // Question 63 is the rating, and two stars are stored as "B".
        saved(false, 63, "B");
        click(survey, R.id.header_titlebar_back);
        // Leaving the survey raises a question dialog, which is agreed to.
        StudyJobTest.agree();

        // My questionnaires: the plan with one survey left, its courses, the survey.
        HomeJobTest.selectTab(main, R.id.main_tablayout, 2);
        ((RecyclerView) main.findViewById(R.id.my_recy)).findViewHolderForAdapterPosition(5).itemView.performClick();
        MyQuestionnaireList plans = next(MyQuestionnaireList.class);
        ListView list = (ListView) plans.findViewById(R.id.my_queslistview);
        ZoneJobTest.waitForRow(list, R.id.my_ques_plan_title, "IP Networking");
        // The plan row reports one survey still open, with %s replaced as plain text.
        assertEquals(string(R.string.MsgUncompleteEvaluation).replace("%s", "1"), ZoneJobTest.text(list.getChildAt(0), R.id.my_ques_plan_count));
        ZoneJobTest.tap(list, R.id.my_ques_plan_title, "IP Networking");
        MyQuestionnaireDetail courses = next(MyQuestionnaireDetail.class);
        final RecyclerView tree = (RecyclerView) courses.findViewById(R.id.my_questionnaire_list);
        ZoneJobTest.waitForRow(tree, R.id.surv_questionnaire_name, "Course survey");
        View row = ZoneJobTest.row(tree, R.id.surv_questionnaire_name, "Course survey");
        // A survey that was not submitted still offers Start.
        assertEquals(string(R.string.Start), ZoneJobTest.text(row, R.id.surv_questionnaire_join));
        row.performClick();
        survey = waitForNext(QuestionDetailActivity.class);
        // The saved answers are back; the related question is answered now.
        assertTrue(((CompoundButton) find(survey.findViewById(R.id.explistview_question), "Very useful")).isChecked());
        // A related answer the server fails to take is reported.
        StandInServer.Route relSave = down("/surv/BatchSubmitRelQuetsion");
        tapIn(survey, "The examples");
        ZoneJobTest.waitForToast(string(R.string.SubmitFailed));
        server.route("/surv/BatchSubmitRelQuetsion", relSave);
        // With the route back in place, the related answer is saved under the rating's Rel entry.
        tapIn(survey, "The pace");
        waitFor("the related answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server) {
                    // The related answer is kept under the key "6302" inside the Rel object of
                    // question 63.
                    return server.find("survanswers", "QuestionId", "63").getAsJsonObject("Rel").has("6302");
                }
            }
        });
        // Submitting raises a question dialog; agreeing to it sends the survey, and success is
        // shown as a toast.
        click(survey, R.id.question_footer_submit_btn);
        StudyJobTest.agree();
        ZoneJobTest.waitForToast(string(R.string.SubmitSuccess));
        waitFor("the survey shown as done", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Advancing inside the check lets the list of courses reload while the wait goes
                // on.
                advance(20);
                View row = ZoneJobTest.row(tree, R.id.surv_questionnaire_name, "Course survey");
                return row != null && string(R.string.Finished).equals(ZoneJobTest.text(row, R.id.surv_questionnaire_join));
            }
        });
        // The related answer "The pace" is stored as "A".
        assertEquals("A", server.find("survanswers", "QuestionId", "63").getAsJsonObject("Rel").getAsJsonObject("6302").get("RelResultAnswer").getAsString());
        // One submission makes exactly one survey result.
        assertEquals(1, server.table("survresults").size());

        // From the course it opens read-only now.
        StudyJobTest.tapWare(study, "Course survey");
        survey = waitForNext(QuestionDetailActivity.class);
        // Once the survey is submitted it opens read-only, with its submit button gone.
        assertEquals(View.GONE, survey.findViewById(R.id.question_footer_submit_btn).getVisibility());
    }
}
