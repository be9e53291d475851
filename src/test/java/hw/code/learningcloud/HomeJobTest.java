/*
 * Exercises the signed-in main screen end to end under Robolectric, against the fake server that
 * the base class provides. Each test logs in first, moves through tabs and screens with the small
 * helpers, then checks adapters, dialogs, toasts, started intents and the server's stored tables.
 * Data reaches the lists asynchronously, so every check on loaded content goes through a wait:
 * rows for adapter sizes and waitFor for other conditions. Nothing is checked right after a click.
 * started reads the application's queue of started intents, and each call takes the next one, so
 * callers must read exactly one intent per launch.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hw.code.learningcloud.activity.course.CourseSearchActivity;
import hw.code.learningcloud.activity.course.SearchResultActivity;
import hw.code.learningcloud.activity.user.MyCollectionActivity;
import hw.code.learningcloud.activity.user.UserInfoActivity;
import hw.code.learningcloud.circle.LiveFragment;
import hw.code.learningcloud.circle.entity.ForumList;
import hw.code.learningcloud.com.liuhuang.Activity.TotalDownloadListActivity;
import hw.code.learningcloud.model.Course.LearningRecodeData;
import hw.code.learningcloud.model.news.NewsListData;
import hw.code.learningcloud.model.zone.ZoneListData;
import hw.code.learningcloud.sso.SSOLoginActivity;
import hw.code.learningcloud.userabout.discuss.MyQAActivity;
import hw.code.learningcloud.userabout.exam.MyExamActivity;
import hw.code.learningcloud.userabout.learning.MyLearningActivity;
import hw.code.learningcloud.userabout.message.MyMessageActivity;
import hw.code.learningcloud.userabout.questionnaire.MyQuestionnaireList;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.FlowLayout;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The main screen after login: the Home tab's news, forum, catalogue and live sub-tabs, search,
 * the MyLearning and My tabs, and the return to login when the account signs in elsewhere.
 */
public class HomeJobTest extends AppTestBase {

    /**
     * Every test in this class starts from the main activity this returns. The work of logging in
     * is done by the shared login helper of the login tests.
     */
    static AppMainActivity logInAlice() throws Exception {
        return LoginJobTest.logIn("alice@learning.example", "secret123");
    }

    /** The list adapter of a recycler view once it holds n rows. */
    static BaseQuickAdapter<?, ?> rows(final Activity activity, int id, final int n) throws Exception {
        // The adapter is read once before waiting, so the wait polls this one instance. The view
        // has to keep the same adapter while its rows load for the count to ever change.
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
        // The condition is exact equality. A list that overshoots, for example four rows when
        // three are expected, never satisfies the wait, just as one that stays short does not.
        waitFor(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return size(adapter) == n;
            }
        });
        return adapter;
    }

    /** The number of data rows (header, footer and empty rows have negative view types). */
    static int size(BaseQuickAdapter<?, ?> adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position is visited, and only the positions with a non-negative type are
            // counted. For example, item types 0, 0, 0 plus one negative type give getItemCount 4
            // but a result of 3.
            n += adapter.getItemViewType(i) >= 0 ? 1 : 0;
        }
        return n;
    }

    static void selectTab(Activity activity, int tabLayout, int index) {
        ((TabLayout) activity.findViewById(tabLayout)).getTabAt(index).select();
        // The 100 ms advance lets the selection's page change run before the caller looks up views
        // on the newly shown page.
        advance(100);
    }

    static Intent started() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so repeated calls
        // walk through launches in order. This is why the My-tab loop reads exactly one intent per
        // click.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsNewsAndBannerThenForumCatalogueAndLiveSubTabs() throws Exception {
        AppMainActivity main = logInAlice();
        // The news list must reach exactly three data rows. Its first row's title shows the order
        // the server returned.
        BaseQuickAdapter<?, ?> news = rows(main, R.id.circle_news_recy, 3);
        assertEquals("Cloud Week opens for registration", ((NewsListData) news.getItem(0)).getNewsTitle());
        // The banner's pager is taken as its first child. The wait then needs both an adapter and
        // three pages, because the adapter may be set before its content arrives.
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getAdapter() != null && banner.getAdapter().getCount() == 3;
            }
        });

        // Sub-tab indices on this layout: 1 opens the forum list, 2 the catalogue and 3 the live
        // page.
        selectTab(main, R.id.circle_main_tabLayout, 1);
        BaseQuickAdapter<?, ?> forum = rows(main, R.id.circle_forum_recy, 3);
        assertEquals("Which cloud plan should I start with?", ((ForumList) forum.getItem(0)).getQuestionTitle());

        selectTab(main, R.id.circle_main_tabLayout, 2);
        BaseQuickAdapter<?, ?> plans = rows(main, R.id.zone_recyclerview, 3);
        assertEquals("Cloud Security", ((ZoneListData) plans.getItem(0)).getName());

        selectTab(main, R.id.circle_main_tabLayout, 3);
        ViewPager pager = (ViewPager) main.findViewById(R.id.circle_main_viewpager);
        assertEquals(3, pager.getCurrentItem());
        // Only the type of page 3 is checked, together with the pager having moved to index 3.
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof LiveFragment);
    }

    @Test
    public void catalogueFiltersByCategoryAndEnrolsByCode() throws Exception {
        AppMainActivity main = logInAlice();
        selectTab(main, R.id.circle_main_tabLayout, 2);
        rows(main, R.id.zone_recyclerview, 3);
        // Without this, the category popup could open before its group list has arrived and show
        // fewer than three groups.
        waitForNetwork(); // the categories come in a request of their own
        click(main, R.id.category_list_iv);
        // The popup window is not part of the activity's views, so its list is found through the
        // application shadow's latest popup.
        ListView groups = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.category_group_listView);
        assertEquals(3, groups.getAdapter().getCount()); // All, Cloud, Networks
        // Position 1 is the second group. Picking it reloads the catalogue, which must then hold
        // exactly two plans, in the order given.
        groups.performItemClick(null, 1, 1);
        assertEquals("[Cloud Security, Cloud Computing Basics]", names(rows(main, R.id.zone_recyclerview, 2)).toString());

        // Each enrol call resets the toasts first, so the second answer cannot be mistaken for the
        // first one's.
        assertEquals(string(R.string.MsgWrongCode), enrol(main, "WRONG1"));
        assertEquals(string(R.string.MsgEnrollSuccess), enrol(main, "CLOUD1"));
        // The check matches the table's JSON text, so field order and spacing in the stored row
        // must match this string exactly.
        assertTrue(server.table("enrollments").toString().contains("{\"UserId\":\"u1\",\"PlanId\":\"p1\"}"));
    }

    @Test
    public void searchFindsMatchingItemsAndKeepsTheWord() throws Exception {
        AppMainActivity main = logInAlice();
        click(main, R.id.id_searchbar_button);
        CourseSearchActivity search = next(CourseSearchActivity.class);
        type(search, R.id.searchtext_editview, "cloud");
        click(search, R.id.id_gosearch_img);
        final SearchResultActivity result = next(SearchResultActivity.class);
        waitFor("the results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait is on the result label's text, because the list itself fills
                // asynchronously.
                return ((TextView) result.findViewById(R.id.search_result_text)).getText().toString().equals("3 results");
            }
        });
        ListView list = (ListView) result.findViewById(R.id.searchresult_recyclerview);
        // A ListView adapter counts header and footer views too, so those are added to the three
        // expected results.
        assertEquals(3 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());

        // A new search screen shows the word in its history.
        search.finish();
        result.finish();
        click(main, R.id.id_searchbar_button);
        FlowLayout history = (FlowLayout) next(CourseSearchActivity.class).findViewById(R.id.flow_layout);
        assertEquals(1, history.getChildCount());
        assertEquals("cloud", ((TextView) history.getChildAt(0)).getText().toString());

        // Offline, the results screen says so and leaves no wait dialog up.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((TextView) history.getChildAt(0)).performClick();
        next(SearchResultActivity.class);
        assertEquals(string(R.string.MsgNetworkException), lastToast());
        // The latest dialog is the one this offline search raised. It must have been dismissed
        // after the network error, not left showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myLearningListsTheHistoryAndOpensAPlan() throws Exception {
        AppMainActivity main = logInAlice();
        // Main tab index 1 is the learning history and index 2 is the My page used in the next
        // test.
        selectTab(main, R.id.main_tablayout, 1);
        BaseQuickAdapter<?, ?> history = rows(main, R.id.learn_recy, 2);
        assertEquals("IP Networking", ((LearningRecodeData) history.getItem(0)).getName());
        assertEquals("Introduction to Containers", ((LearningRecodeData) history.getItem(1)).getName());

        RecyclerView list = (RecyclerView) main.findViewById(R.id.learn_recy);
        // The first history row is the IP Networking entry. Tapping it must open the plan details
        // with that plan's id and an object type of 1.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = next(ZoneDetailsActivity.class).getIntent();
        assertEquals("p2", intent.getStringExtra("Id"));
        assertEquals(1, intent.getIntExtra("ObjectType", 0));
    }

    @Test
    public void myTabShowsTheUserAndOpensEachRow() throws Exception {
        final AppMainActivity main = logInAlice();
        selectTab(main, R.id.main_tablayout, 2);
        assertEquals("Alice", ((TextView) main.findViewById(R.id.my_name_tv)).getText().toString());
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.my_recy);
        waitFor("the unread count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the clock 20 ms, so the unread count request and the row binding
                // get time to run between checks.
                advance(20);
                // Row 4 is the message row of the list. Its badge must be visible and show the
                // server's unread count.
                View badge = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.userabout_bagde_circle);
                return badge.getVisibility() == View.VISIBLE && ((TextView) badge).getText().toString().equals("2");
            }
        });
        // The order of this array is the row order of the My list, from row 0 to row 6.
        Class<?>[] screens = {MyLearningActivity.class, MyCollectionActivity.class, MyExamActivity.class, MyQAActivity.class,
                MyMessageActivity.class, MyQuestionnaireList.class, TotalDownloadListActivity.class};
        List<String> opened = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition returns null for rows not laid out. Scrolling and
            // then advancing makes the row's view holder exist before the click.
            rows.scrollToPosition(i);
            advance(20);
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Every row click must start exactly one activity. An extra or missing launch would
            // shift every later entry of opened.
            opened.add(started().getComponent().getClassName());
            expected.add(screens[i].getName());
        }
        assertEquals(expected, opened);
        // The header area is checked apart from the list, and it must open the user info screen.
        click(main, R.id.my_header_layout);
        assertEquals(UserInfoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void signingInElsewhereReturnsToLoginWithTheNotice() throws Exception {
        AppMainActivity main = logInAlice();
        // Another client signs in to the same account in the same carrier.
        server.openSession("u1", "c1");
        // The next screen opened after the second session starts is enough to bring the login
        // screen back, with no further step in the test.
        click(main, R.id.id_searchbar_button);
        next(CourseSearchActivity.class);
        // The login screen replaces every screen of the old session.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, waitForNext(SSOLoginActivity.class).getIntent().getFlags());
        assertTrue(main.isFinishing());
        // The stored token must be cleared to an empty value, so nothing of the old session is
        // kept.
        assertEquals("", PreferenceUtil.getString("Gtoken", ""));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice is the latest dialog, and its standard message view must carry the one-device
        // text.
        assertEquals(string(R.string.MsgOneDeviceLogin), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }

    /** Enters a code in the catalogue's enrol dialog and returns the toast it gives. */
    private static String enrol(Activity activity, String code) throws Exception {
        // Each call opens a fresh enrol dialog and uses whichever dialog is latest, so enrol calls
        // must not overlap.
        click(activity, R.id.enrollcourse_iv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.id_bind_account_editText)).setText(code);
        // Without the reset, the toast from an earlier enrol would satisfy the wait at once and be
        // returned again.
        ShadowToast.reset();
        dialog.findViewById(R.id.id_bind_submit).performClick();
        waitFor("the enrolment answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastToast() != null;
            }
        });
        return lastToast();
    }

    private static List<String> names(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        // Data rows are indexed from 0 with getItem, and size limits the loop to data rows, so any
        // header or footer rows are left out.
        for (int i = 0; i < size(adapter); i++) {
            names.add(((ZoneListData) adapter.getItem(i)).getName());
        }
        return names;
    }
}
