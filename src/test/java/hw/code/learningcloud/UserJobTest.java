/*
 * Exercises the My tab's screens after a real login through LoginJobTest.logIn, checking both what
 * each screen shows and what the server's tables hold afterwards. myTab, profile, myRow and
 * profileRow chain into the usual path: log in, select tab 2, tap a row of the My list or of the
 * profile list, and take the screen it starts. Profile rows are indexed without the list's header,
 * which tapProfileRow and profileValue add back. logOut returns to the login screen, and logInAt
 * logs in again from there without relaunching, so a test can see changes made in the first
 * session.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hw.code.learningcloud.activity.AboutActivity;
import hw.code.learningcloud.activity.ChangeLanguageActivity;
import hw.code.learningcloud.activity.user.ChangePasswordActivity;
import hw.code.learningcloud.activity.user.MyCollectionActivity;
import hw.code.learningcloud.activity.user.UpdateUserinfoActivity;
import hw.code.learningcloud.activity.user.UserInfoActivity;
import hw.code.learningcloud.com.liuhuang.Activity.AboutQuestionActivity;
import hw.code.learningcloud.http.okhttputils.cache.CacheEntity;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.live.LiveDetailActivity;
import hw.code.learningcloud.model.Course.LearningRecodeData;
import hw.code.learningcloud.model.UserItemInfoModel;
import hw.code.learningcloud.model.user.Recode.CollectionDate;
import hw.code.learningcloud.sso.SSOLoginActivity;
import hw.code.learningcloud.userabout.discuss.MyQAActivity;
import hw.code.learningcloud.userabout.discuss.model.Data;
import hw.code.learningcloud.userabout.learning.MyLearningActivity;
import hw.code.learningcloud.userabout.message.MyMessageActivity;
import hw.code.learningcloud.userabout.news.NewsActivity;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * The My tab's screens: profile, password, language, about, cache and logout, favourites,
 * messages, my Q&A and my learning.
 */
public class UserJobTest extends AppTestBase {

    /** Logs in and opens the My tab. */
    static AppMainActivity myTab(String user, String password) throws Exception {
        AppMainActivity main = LoginJobTest.logIn(user, password);
        HomeJobTest.selectTab(main, R.id.main_tablayout, 2);
        return main;
    }

    /** Taps row i of the My tab and opens the screen it starts. */
    static <T extends Activity> T myRow(AppMainActivity main, int i, Class<T> screen) throws Exception {
        ((RecyclerView) main.findViewById(R.id.my_recy)).findViewHolderForAdapterPosition(i).itemView.performClick();
        // Position i is an adapter position, so its holder must already be laid out; for a row
        // that is not laid out, findViewHolderForAdapterPosition returns null.
        return next(screen);
    }

    static UserInfoActivity profile(AppMainActivity main) throws Exception {
        click(main, R.id.my_header_layout);
        return next(UserInfoActivity.class);
    }

    /** Taps row i of the profile (below its header) and opens the screen it starts. */
    static <T extends Activity> T profileRow(UserInfoActivity info, int i, Class<T> screen) throws Exception {
        tapProfileRow(info, i);
        return next(screen);
    }

    static void tapProfileRow(UserInfoActivity info, int i) {
        ListView list = (ListView) info.findViewById(R.id.userinfo_listView);
        // The header count is added so that index 0 means the first data row; with one header, i =
        // 1 clicks list position 2, and the id passed is i itself.
        list.performItemClick(null, i + list.getHeaderViewsCount(), i);
        settle();
    }

    static String profileValue(UserInfoActivity info, int i) {
        ListView list = (ListView) info.findViewById(R.id.userinfo_listView);
        return ((UserItemInfoModel) list.getItemAtPosition(i + list.getHeaderViewsCount())).getValue();
    }

    /** Presses the positive button of the dialog on screen. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String badge(AppMainActivity main) {
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.my_recy);
        // Adapter position 4 is the messages row; a hidden badge reads as an empty string, so the
        // unread count can always be compared as text.
        TextView badge = (TextView) rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.userabout_bagde_circle);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    static void waitForBadge(final AppMainActivity main, final String count) throws Exception {
        waitFor("the unread count " + count, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances 20 ms so the count can refresh; for example the badge reads
                // "2" before a message is opened and "1" after.
                advance(20);
                return count.equals(badge(main));
            }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileChangesTheNicknameAndUploadsAnAvatar() throws Exception {
        AppMainActivity main = myTab("alice@learning.example", "secret123");
        UserInfoActivity info = profile(main);
        UpdateUserinfoActivity edit = profileRow(info, 0, UpdateUserinfoActivity.class);
        type(edit, R.id.updateuserinfo_editor, "");
        click(edit, R.id.header_titlebar_submittext);
        // An empty name is refused with the MsgNameNotEmpty toast, and the edit screen stays open.
        assertEquals(string(R.string.MsgNameNotEmpty), lastToast());
        type(edit, R.id.updateuserinfo_editor, "Alice Walker");
        click(edit, R.id.header_titlebar_submittext);
        ZoneJobTest.returnTo(info, edit);
        // The new nickname must reach the server's users table and the My tab's name; the profile
        // is then closed and reopened to show it is read again.
        assertEquals("Alice Walker", server.find("users", "Id", "u1").get("NickName").getAsString());
        assertEquals("Alice Walker", ZoneJobTest.text(main, R.id.my_name_tv));
        info.finish();
        info = profile(main);
        assertEquals("Alice Walker", profileValue(info, 0));

        // The avatar: from the album, cropped, uploaded, then saved to the account.
        click(info, R.id.userinfo_header_image);
        // The from-phone choice starts a pick intent, which the test answers with a file URI. The
        // app then starts a crop on that file's path, and the crop's answer carries a 300 by 300
        // red bitmap under "data".
        ShadowDialog.getLatestDialog().findViewById(R.id.select_fromphone).performClick();
        settle();
        Intent pick = HomeJobTest.started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/me.jpg")));
        Intent crop = HomeJobTest.started();
        assertEquals("/sdcard/DCIM/me.jpg", crop.getData().getPath());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ZoneJobTest.waitForToast(string(R.string.MsgUploadSuccess));
        String url = server.find("users", "Id", "u1").get("HeadImg").getAsString();
        assertEquals(url, PreferenceUtil.getString("icon", ""));
        // The avatar is fetched from the URL saved on the user; its first two bytes, 0xff and
        // 0xd8, are the JPEG start-of-image marker, so the upload was a JPEG.
        InputStream in = new URL(url).openStream();
        assertEquals(0xff, in.read());
        assertEquals(0xd8, in.read());
        in.close();
        // The My tab shows it.
        final View head = main.findViewById(R.id.my_head_img);
        waitFor("the avatar on the My tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Bitmap shown = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
                head.draw(new Canvas(shown));
                // The centre pixel of the drawn image view must be strongly red (red above 200,
                // green below 60), which leaves room for scaling and compression of the pure red
                // crop.
                int centre = shown.getPixel(head.getWidth() / 2, head.getHeight() / 2);
                return Color.red(centre) > 200 && Color.green(centre) < 60;
            }
        });
    }

    /** Taps log out on the profile and confirms. */
    static SSOLoginActivity logOut(UserInfoActivity info) throws Exception {
        click(info, R.id.id_userinfo_exit);
        confirm();
        SSOLoginActivity login = next(SSOLoginActivity.class);
        // As in openLogin, 100 ms pass after the login screen appears before anything is typed
        // into it.
        advance(100);
        return login;
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        UserInfoActivity info = profile(myTab("bob@learning.example", "bobpass99"));
        ChangePasswordActivity change = profileRow(info, 1, ChangePasswordActivity.class);
        type(change, R.id.changepsw_old, "not-my-password");
        type(change, R.id.changepsw_new, "newpass77");
        click(change, R.id.changepsw_submit);
        // A wrong old password keeps the screen open and shows the server's message; the right one
        // finishes the screen after the success toast.
        ZoneJobTest.waitForToast("The old password is wrong.");
        assertFalse(change.isFinishing());
        type(change, R.id.changepsw_old, "bobpass99");
        click(change, R.id.changepsw_submit);
        ZoneJobTest.waitForToast(string(R.string.MsgUpdateSuccess));
        assertTrue(change.isFinishing());

        // Logging in again with the new password shows the change reached the server.
        logInAt(logOut(info), "bob@learning.example", "newpass77");
    }

    /**
     * Takes logIn's steps on a login screen that is already open, so there is no relaunch and no
     * splash before typing.
     */
    static AppMainActivity logInAt(SSOLoginActivity login, String user, String password) throws Exception {
        type(login, R.id.sso_login_username, user);
        type(login, R.id.sso_login_password, password);
        click(login, R.id.sso_login_btn);
        waitForNext(WelcomeActivity.class);
        advance(3000);
        return next(AppMainActivity.class);
    }

    @Test
    public void activationMailMarksTheEmailActivatedForTheNextLogin() throws Exception {
        UserInfoActivity info = profile(myTab("bob@learning.example", "bobpass99"));
        click(info, R.id.userinfot_email_status_btn);
        waitFor("the notice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The notice appears as a dialog after the server answers, so the latest dialog is
                // polled; its message view may be null while another kind of dialog is showing.
                TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
                return message != null && message.getText().toString().equals(string(R.string.MsgActiveEmailSent));
            }
        });
        // The email shows as activated only after a fresh login: the status text is visible and
        // the send button is gone.
        AppMainActivity main = logInAt(logOut(info), "bob@learning.example", "bobpass99");
        HomeJobTest.selectTab(main, R.id.main_tablayout, 2);
        info = profile(main);
        assertEquals(View.VISIBLE, info.findViewById(R.id.userinfot_email_status_tv).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.userinfot_email_status_btn).getVisibility());
    }

    @Test
    public void languageRestartsTheMainScreenInSpanish() throws Exception {
        ChangeLanguageActivity language = profileRow(profile(myTab("alice@learning.example", "secret123")), 4,
                ChangeLanguageActivity.class);
        ListView list = (ListView) language.findViewById(R.id.listview_changelanguage);
        // Position 2 of the language list is the one the Spanish tab and title checks below
        // expect.
        list.performItemClick(null, 2, 2);
        click(language, R.id.header_titlebar_submittext);
        // Submitting finishes the language screen and starts a new main screen, whose tab text and
        // profile title are then in Spanish.
        AppMainActivity main = next(AppMainActivity.class);
        assertTrue(language.isFinishing());
        HomeJobTest.selectTab(main, R.id.main_tablayout, 2);
        assertEquals("Inicio", ((TextView) main.findViewById(R.id.main_tab_text)).getText().toString());
        assertEquals("Mi perfil", ZoneJobTest.text(profile(main), R.id.id_defulttitle_textview));
    }

    @Test
    public void aboutShowsTheVersionCacheIsClearedAndLogoutForgetsTheLogin() throws Exception {
        AppMainActivity main = myTab("alice@learning.example", "secret123");
        UserInfoActivity info = profile(main);
        AboutActivity about = profileRow(info, 5, AboutActivity.class);
        // Profile row 5 is About; its text joins the word Version and the version name with no
        // space.
        assertEquals("Version2.3.1", ZoneJobTest.text(about, R.id.iv_About_Version));
        about.finish();

        // A cache entry is put under "news" so the clear-cache row, profile row 3, has something
        // to remove; once confirmed, the lookup returns null.
        CacheManager.INSTANCE.replace("news", new CacheEntity<Object>());
        tapProfileRow(info, 3);
        confirm();
        assertNull(CacheManager.INSTANCE.get("news"));

        // Logging out finishes the main screen and empties the stored token and user name.
        logOut(info);
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceUtil.getString("Gtoken", ""));
        assertEquals("", PreferenceUtil.getString("username", ""));
    }

    @Test
    public void favouritesAreListedOpenTheirScreensAndCanBeRemoved() throws Exception {
        MyCollectionActivity favourites = myRow(myTab("alice@learning.example", "secret123"), 1, MyCollectionActivity.class);
        BaseQuickAdapter<?, ?> adapter = HomeJobTest.rows(favourites, R.id.collection_recyclerView, 3);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.collection_recyclerView);
        // The three favourites carry type styles 9, 8 and 1, and the taps below show that these
        // open a live, a news item and a plan.
        assertEquals("Data Security Essentials", ((CollectionDate) adapter.getItem(0)).getTitle());
        assertEquals(9, ((CollectionDate) adapter.getItem(0)).getTypestyle());
        assertEquals(8, ((CollectionDate) adapter.getItem(1)).getTypestyle());
        assertEquals(1, ((CollectionDate) adapter.getItem(2)).getTypestyle());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("104", waitForNext(LiveDetailActivity.class).getIntent().getStringExtra("LiveID"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("n2", HomeJobTest.started().getStringExtra("NewsId"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent plan = HomeJobTest.started();
        assertEquals(ZoneDetailsActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("p3", plan.getStringExtra("Id"));

        // Confirming the delete icon on the second row leaves two rows, and collection 2 is gone
        // from the server.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_mycollect_cot_imageview).performClick();
        confirm();
        HomeJobTest.rows(favourites, R.id.collection_recyclerView, 2);
        assertNull(server.find("collections", "Id", "2"));
    }

    @Test
    public void openingAMessageMarksItReadAndLowersTheCount() throws Exception {
        AppMainActivity main = myTab("alice@learning.example", "secret123");
        // Two messages are unread at first. The list shows three messages plus a footer, so four
        // child views.
        waitForBadge(main, "2");
        MyMessageActivity messages = myRow(main, 4, MyMessageActivity.class);
        final ListView list = (ListView) messages.findViewById(R.id.msg_recyclerView);
        waitFor("the messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 4; // three messages and the footer
            }
        });
        View newest = list.getChildAt(0);
        assertEquals("Cloud Week", ZoneJobTest.text(newest, R.id.id_msg_title));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.id_msg_bagde_circle).getVisibility());
        // Tapping the card expands its text and hides its unread dot; the My tab's count drops to
        // 1, and the server's ReadState for message 203 becomes 2.
        newest.findViewById(R.id.id_msg_cardview).performClick();
        assertEquals(View.VISIBLE, newest.findViewById(R.id.id_msgshow_linearlayout).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.id_msg_bagde_circle).getVisibility());
        waitForBadge(main, "1");
        assertEquals(2, server.find("messages", "MessDetailId", "203").get("ReadState").getAsInt());
    }

    @Test
    public void myQuestionsRepliesMentionsAndLearningListTheUsersOwn() throws Exception {
        AppMainActivity main = myTab("alice@learning.example", "secret123");
        MyQAActivity qa = myRow(main, 3, MyQAActivity.class);
        assertEquals("Is there a lab on key management?", firstQuestion(qa));
        // Each menu choice reloads the list with a single question: first the user's own
        // questions, then the ones that mention the user, after which the title reads AtMe.
        assertEquals("Which routing protocol first?", showQuestions(qa, R.id.btn_myasbtn));
        assertEquals("Alice, which chapter covers IaaS?", showQuestions(qa, R.id.btn_atmybtn));
        assertEquals(ZoneJobTest.text(qa, R.id.id__qa_textview), string(R.string.AtMe));
        ((RecyclerView) qa.findViewById(R.id.myqa_listview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first row of the mentions list opens question 3.
        assertEquals("3", next(AboutQuestionActivity.class).getIntent().getStringExtra("QUESTION_ID"));

        // My learning: plans by default (the partner community's plan is not listed), all types on the switch.
        MyLearningActivity learning = myRow(main, 0, MyLearningActivity.class);
        final ListView history = (ListView) learning.findViewById(R.id.mylearning_listview);
        // Plans alone give one row; after the switch, all types give two.
        waitForHistory(history, 1);
        assertEquals("IP Networking", ((LearningRecodeData) history.getItemAtPosition(0)).getName());
        learning.findViewById(R.id.id_mylearning_switch).performClick();
        waitForHistory(history, 2);
        assertEquals("Introduction to Containers", ((LearningRecodeData) history.getItemAtPosition(1)).getName());
    }

    private static String firstQuestion(MyQAActivity qa) throws Exception {
        final RecyclerView list = (RecyclerView) qa.findViewById(R.id.myqa_listview);
        BaseQuickAdapter<?, ?> rows = HomeJobTest.rows(qa, R.id.myqa_listview, 1);
        // Once the row shows, the list asks for the next page; its empty answer ends the list.
        waitFor("the end of the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                advance(20);
                // With one question shown, the list has two children, the row and the load-more
                // footer; the wait ends once that footer shows its end view.
                View end = list.getChildCount() == 2 ? list.getChildAt(1).findViewById(R.id.load_more_load_end_view) : null;
                return end != null && end.getVisibility() == View.VISIBLE;
            }
        });
        return ((Data) rows.getItem(0)).getQuestionTitle();
    }

    /** Picks a list in the title bar's menu and returns its one question's title. */
    private static String showQuestions(MyQAActivity qa, int button) throws Exception {
        click(qa, R.id.header_qa_titlebar_gat);
        // The menu is a popup window, so the button is found in the latest popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        settle();
        return firstQuestion(qa);
    }

    private static void waitForHistory(final ListView history, final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A ListView's adapter count includes its footer views, so n rows means n plus the
                // footer count; for example, one row with one footer gives a count of 2.
                return history.getAdapter().getCount() == n + history.getFooterViewsCount();
            }
        });
    }
}
