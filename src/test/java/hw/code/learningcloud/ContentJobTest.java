/*
 * Tests the screens opened from the Home tab's content, each logged in through HomeJobTest and
 * checked both on screen and in the server's tables. The helpers web, openNews and bannerPage
 * reach views inside their wrappers: a WebView is the first child of its container, and the
 * banner's ViewPager is the first child of the banner view. News is collected through its
 * checkbox, and when the same item opens from the banner it shows as collected. A forum comment
 * and a new post are sent and expected first in their lists. A user whose email is unactivated
 * gets a dialog, and nothing is written.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hw.code.learningcloud.activity.course.RichTextActivity;
import hw.code.learningcloud.circle.CreateForumActivity;
import hw.code.learningcloud.circle.DetailActivity;
import hw.code.learningcloud.circle.entity.Comments;
import hw.code.learningcloud.circle.entity.ForumList;
import hw.code.learningcloud.userabout.news.NewsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Content opened from the Home tab: news (collected), the H5 page of a banner, and forum posts
 * with their comments.
 */
public class ContentJobTest extends AppTestBase {

    /** The inner web view of the X5 stand-in with the id. */
    static WebView web(Activity a, int id) {
        // The id names a container, not the WebView itself. The cast fails if its first child is
        // something else.
        return (WebView) ((ViewGroup) a.findViewById(id)).getChildAt(0);
    }

    /** Opens a news item from the Home list (row, behind the banner header) and waits for its page. */
    static NewsActivity openNews(final View row) throws Exception {
        row.performClick();
        // Fails at once if the click started no activity. The page content arrives later, hence
        // the wait that follows.
        final NewsActivity news = next(NewsActivity.class);
        waitFor("the news page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for a loadDataWithBaseURL call, meaning the news body has arrived and been
                // put into the page as data.
                return shadowOf(web(news, R.id.id_news_webView)).getLastLoadDataWithBaseURL() != null;
            }
        });
        return news;
    }

    /** The page of the Home tab's banner at the index, shown and laid out. */
    static View bannerPage(AppMainActivity main, int index) throws Exception {
        // The banner view wraps its ViewPager as its first child.
        final ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The banner has three pages, so a count of 3 shows that its data has arrived and
                // been bound.
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
            }
        });
        // Jumps without smooth scrolling. The 100 ms advance then lays the pages out at their
        // final positions.
        pager.setCurrentItem(index, false);
        advance(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays pages side by side and scrolls to the current one, so the shown page
            // is the child whose left edge equals scrollX. Child order need not follow the page
            // index.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + index);
    }

    @Test
    public void newsFromTheListAndTheBannerIsCollectedAndShownAsCollected() throws Exception {
        AppMainActivity main = HomeJobTest.logInAlice();
        HomeJobTest.rows(main, R.id.circle_news_recy, 3);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.circle_news_recy);
        // Adapter position 1 is the first news row; position 0 is the banner header.
        NewsActivity news = openNews(list.findViewHolderForAdapterPosition(1).itemView);
        String page = shadowOf(web(news, R.id.id_news_webView)).getLastLoadDataWithBaseURL().data;
        // Both the title and the body text must appear in the loaded HTML.
        assertTrue(page, page.contains("Cloud Week opens for registration") && page.contains("Cloud Week brings five days"));
        final CheckBox collect = (CheckBox) news.findViewById(R.id.id_news_cot_imageview);
        assertFalse(collect.isChecked());
        collect.performClick();
        waitFor("the collection", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches the collection record as a fragment of the table's JSON text. The match
                // depends on the fields appearing in this order with these exact values.
                return server.table("collections").toString().contains("\"UserId\":\"u1\",\"ObjectType\":4,\"ObjectId\":\"n1\"");
            }
        });
        // finish() and then settle() destroys the news screen, so the main activity is on top
        // again before the banner is used.
        news.finish();
        settle();

        // The first banner is the same news item: it now opens collected.
        news = openNews(bannerPage(main, 0));
        // Banner page 0 opens the same news item, n1, so the screen shows the stored collection as
        // checked.
        assertTrue(((CheckBox) news.findViewById(R.id.id_news_cot_imageview)).isChecked());
    }

    @Test
    public void anH5BannerOpensItsPageInTheRichTextScreen() throws Exception {
        AppMainActivity main = HomeJobTest.logInAlice();
        // Banner page 2 is the H5 one. It opens the rich-text screen instead of a news page.
        bannerPage(main, 2).performClick();
        RichTextActivity h5 = next(RichTextActivity.class);
        assertEquals("Cloud Week programme", ZoneJobTest.text(h5, R.id.id_cw_header_textview));
        // The H5 page is loaded by URL, not as data, so getLastLoadedUrl is the one to check.
        assertEquals("https://events.learning.example/cloud-week/programme.html",
                shadowOf(web(h5, R.id.id_richtext_webview)).getLastLoadedUrl());
        // A banner page has no discussion or notes; its back, forward and refresh bar shows.
        assertEquals(View.INVISIBLE, h5.findViewById(R.id.header_cw_discuss).getVisibility());
        assertEquals(View.GONE, h5.findViewById(R.id.header_cw_note).getVisibility());
        assertEquals(View.VISIBLE, h5.findViewById(R.id.relativeLayout).getVisibility());
    }

    @Test
    public void forumPostShowsCommentsTakesOneAndANewPostLeadsItsCategory() throws Exception {
        AppMainActivity main = HomeJobTest.logInAlice();
        // Tab 1 of the circle tab layout holds the forum list.
        HomeJobTest.selectTab(main, R.id.circle_main_tabLayout, 1);
        HomeJobTest.rows(main, R.id.circle_forum_recy, 3);
        RecyclerView forum = (RecyclerView) main.findViewById(R.id.circle_forum_recy);
        // Position 1 of the forum list opens DetailActivity.
        forum.findViewHolderForAdapterPosition(1).itemView.performClick();
        DetailActivity detail = next(DetailActivity.class);
        // The comments adapter is kept and read again after sending. The later check therefore
        // relies on the screen updating this same adapter rather than replacing it.
        BaseQuickAdapter<?, ?> comments = HomeJobTest.rows(detail, R.id.forum_detail_recy, 2);
        assertEquals("<p>Then take Cloud Security.</p>", ((Comments) comments.getItem(0)).getReplyContent());
        assertEquals("From: Cloud", ZoneJobTest.text(detail, R.id.forum_detail_category_tv));

        click(detail, R.id.forum_detail_send_btn);
        // Sending with an empty field only shows the ContentMsgNotEmpty toast.
        assertEquals(string(R.string.ContentMsgNotEmpty), lastToast());
        type(detail, R.id.forum_detail_comment_et, "Thanks, I will start today.");
        click(detail, R.id.forum_detail_send_btn);
        ZoneJobTest.waitForToast(string(R.string.SubmitSuccess));
        HomeJobTest.rows(detail, R.id.forum_detail_recy, 3);
        // The new comment comes first, ahead of the two comments that were already there.
        assertEquals("Thanks, I will start today.", ((Comments) comments.getItem(0)).getReplyContent());
        detail.finish();
        settle();

        click(main, R.id.img_post_forum);
        final CreateForumActivity create = next(CreateForumActivity.class);
        waitFor("the categories", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The category field shows General once the categories have loaded, so the test
                // waits for that before submitting.
                return ZoneJobTest.text(create, R.id.forum_category).equals("General");
            }
        });
        // An empty post is not sent, and the screen stays.
        click(create, R.id.iv_QA_Submit);
        // After 500 ms the empty post has neither closed the screen nor added a row to forumPosts,
        // which stays at 4.
        advance(500);
        assertFalse(create.isFinishing());
        assertEquals(4, server.table("forumPosts").size());

        click(create, R.id.forum_category);
        // The category picker is the latest dialog; its list is the first child of the dialog's
        // content view. getView(1, …) builds a fresh row for Cloud and clicks it, so the row
        // itself must carry the click handling.
        ListView categories = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        categories.getAdapter().getView(1, null, categories).performClick();
        advance(100);
        assertEquals("Cloud", ZoneJobTest.text(create, R.id.forum_category));
        type(create, R.id.tv_MQ_Title, "Cloud study group");
        type(create, R.id.et_MQ_Question, "Who wants to study cloud together?");
        click(create, R.id.iv_QA_Submit);
        waitFor("the post", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen finishes only after the post has been accepted, so finishing marks
                // the end of the submit.
                return create.isFinishing();
            }
        });
        assertEquals(string(R.string.SubmitSuccess), lastToast());

        // Filtering the list by the category shows the new post first.
        click(main, R.id.forum_category_list_iv);
        // The filter opens as a popup window, and its list is found inside the popup's content
        // view.
        ListView filter = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        // Row 2 of the filter selects the Cloud category. The list then holds two posts, the new
        // one first.
        filter.getAdapter().getView(2, null, filter).performClick();
        BaseQuickAdapter<?, ?> cloud = HomeJobTest.rows(main, R.id.circle_forum_recy, 2);
        assertEquals("Cloud study group", ((ForumList) cloud.getItem(0)).getQuestionTitle());
        // The nickname comes from the logged-in user, Alice.
        assertEquals("Alice", ((ForumList) cloud.getItem(0)).getNickName());
    }

    @Test
    public void anUnactivatedEmailGetsTheEmailDialogInsteadOfPostingOrCommenting() throws Exception {
        // This account's email is not activated.
        AppMainActivity main = LoginJobTest.logIn("bob@learning.example", "bobpass99");
        HomeJobTest.selectTab(main, R.id.circle_main_tabLayout, 1);
        HomeJobTest.rows(main, R.id.circle_forum_recy, 3);
        click(main, R.id.img_post_forum);
        // Tapping the post button shows only the email dialog.
        assertEmailDialog();
        ((RecyclerView) main.findViewById(R.id.circle_forum_recy)).findViewHolderForAdapterPosition(1).itemView.performClick();
        DetailActivity detail = next(DetailActivity.class);
        HomeJobTest.rows(detail, R.id.forum_detail_recy, 2);
        type(detail, R.id.forum_detail_comment_et, "Me too");
        click(detail, R.id.forum_detail_send_btn);
        // Sending a comment also shows the dialog instead.
        assertEmailDialog();
        // forumReplies stays at 4, so the typed comment was never stored.
        assertEquals(4, server.table("forumReplies").size());
    }

    private static void assertEmailDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.MsgActivateEmail), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // HomeJobTest.started() returns null here, so no screen was opened along with the dialog.
        assertNull(HomeJobTest.started());
        // Dismissed before the test goes on, so the next check looks at the next dialog shown.
        dialog.dismiss();
    }
}
