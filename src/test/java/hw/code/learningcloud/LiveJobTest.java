/*
 * Drives the live features through the app, using the fake server and, for chat, a second
 * socket.io client. openLiveTab finds the Live page by its fragment type rather than a fixed
 * index, selects it and waits for its three titles. tapRow and titles work on any page that has
 * the shared live list view, so the same helpers serve the Home tab and the room's upcoming and
 * history tabs. openRunningRoom answers the mobile data question and waits until the player plays
 * and chat is enabled. The room tests build on it, and page switches the room's tabs. Rows are
 * tapped only after a title wait, because the list fills asynchronously.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hw.code.learningcloud.circle.LiveFragment;
import hw.code.learningcloud.live.LiveDetailActivity;
import hw.code.learningcloud.live.PLVideoTextureActivity;
import hw.code.learningcloud.live.model.Future;
import hw.code.learningcloud.live.widget.PLVideoPlayer;
import hw.code.learningcloud.server.LiveRoutes;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Lives: the Home screen's Live tab, the live room with its player, chat and lists, enrolment,
 * and the replay of a past live.
 */
public class LiveJobTest extends AppTestBase {
    /**
     * On the Live tab and in the room's upcoming tab, RUNNING is row 0 and UPCOMING is row 1. The
     * tests tap these rows by position.
     */
    static final String RUNNING = "Cloud Native in Practice";
    static final String UPCOMING = "Introduction to 5G Networks";

    /** Logs in and selects the Live tab of the Home screen, which lists the lives not yet over. */
    static View openLiveTab() throws Exception {
        AppMainActivity main = LoginJobTest.logIn("alice@learning.example", "secret123");
        ViewPager pager = (ViewPager) main.findViewById(R.id.circle_main_viewpager);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.circle_main_tabLayout);
        // The pages are searched by type, so moving the live page to another tab index does not
        // break this helper. If no page matches, an AssertionError is thrown.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (page instanceof LiveFragment) {
                tabs.getTabAt(i).select();
                advance(100);
                // The three titles must appear in this order before the page's view is returned.
                // Later row taps depend on that order.
                titles(page.getView(), RUNNING, UPCOMING, "Machine Learning for Beginners");
                return page.getView();
            }
        }
        throw new AssertionError("no Live tab");
    }

    /** Waits until a live list shows these titles. */
    static void titles(final View list, final String... expected) throws Exception {
        final ListView view = (ListView) list.findViewById(R.id.livehistory_listview);
        final List<String> titles = new ArrayList<>();
        waitFor("the lives " + Arrays.toString(expected), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is rebuilt on every poll, so each attempt compares only the latest
                // adapter contents.
                titles.clear();
                HeaderViewListAdapter adapter = (HeaderViewListAdapter) view.getAdapter();
                // Titles are read from the wrapped adapter, so header and footer views of the list
                // are not counted as lives.
                for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
                    titles.add(((Future) adapter.getWrappedAdapter().getItem(i)).getInfoName());
                }
                return titles.equals(Arrays.asList(expected));
            }
        });
    }

    /** Taps the card of a row of a live list. */
    static void tapRow(View list, int position) {
        ListView view = (ListView) list.findViewById(R.id.livehistory_listview);
        // Advancing first lays out the list so its child views exist. Advancing afterwards lets
        // the click's screen change run.
        advance(100);
        // getChildAt counts only visible children, so the first visible position is subtracted.
        // For example, position 1 with first visible position 0 gives child 1.
        view.getChildAt(position - view.getFirstVisiblePosition()).findViewById(R.id.livehistory_linear).performClick();
        advance(100);
    }

    /** Waits for the room's cover to offer a button with the text. */
    static void waitForCover(final Activity room, final String text) throws Exception {
        waitFor("the cover's " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown also needs every parent to be visible, so a cover inside a hidden
                // container does not count.
                return room.findViewById(R.id.CoverView).isShown()
                        && text.equals(((TextView) room.findViewById(R.id.btn_cover_center)).getText().toString());
            }
        });
    }

    /** Opens the running live's room from the Live tab and waits until it plays and its chat joined. */
    static PLVideoTextureActivity openRunningRoom(View tab) throws Exception {
        tapRow(tab, 0);
        final PLVideoTextureActivity room = next(PLVideoTextureActivity.class);
        // On mobile data (the test's network) the room asks before it plays.
        waitFor("the mobile data question", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before any dialog exists, getLatestDialog returns null, so that check comes
                // first.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must carry the mobile data message, and only its positive button lets
        // playback begin.
        assertEquals(string(R.string.MsgCarrierNetwork), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the live playing and its chat", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs both playing video and an enabled chat input. The chat tests rely
                // on the input being enabled.
                return ((PLVideoPlayer) room.findViewById(R.id.VideoView)).isPlaying()
                        && room.findViewById(R.id.et_chat).isEnabled();
            }
        });
        return room;
    }

    /** Selects a tab of the room: 0 speaker, 1 chat, 2 upcoming, 3 history. */
    static View page(PLVideoTextureActivity room, int index) {
        ViewPager pager = (ViewPager) room.findViewById(R.id.live_viewpager);
        ((TabLayout) room.findViewById(R.id.live_sliding_tabs)).getTabAt(index).select();
        // The advance lets the tab selection reach the pager before the page's view is read.
        advance(100);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void liveTabListsLivesNotOverAndOpensTheRoom() throws Exception {
        View tab = openLiveTab();
        PLVideoTextureActivity room = openRunningRoom(tab);
        // Once the live plays, the cover is gone completely, not just hidden.
        assertEquals(View.GONE, room.findViewById(R.id.CoverView).getVisibility());
        // The speaker label is the Speaker resource with %s replaced by the anchor's name.
        assertEquals(string(R.string.Speaker).replace("%s", "Grace Lin"), ZoneJobTest.text(page(room, 0), R.id.livedetail_anchorname));
        room.onBackPressed();
        // Settling after back returns the Live tab to a steady state before its list's children
        // are read.
        settle();
        // The second visible row's badge must show the coming-live text.
        TextView badge = (TextView) ((ListView) tab.findViewById(R.id.livehistory_listview)).getChildAt(1)
                .findViewById(R.id.live_type_content);
        assertEquals(string(R.string.CommingLive), badge.getText().toString());
        tapRow(tab, 1);
        // An upcoming live opens the room too (as everywhere in the app), showing its enrol cover.
        waitForCover(next(PLVideoTextureActivity.class), string(R.string.Enroll));
    }

    @Test
    public void enrolInAnUpcomingLive() throws Exception {
        View tab = openLiveTab();
        tapRow(tab, 1);
        PLVideoTextureActivity room = next(PLVideoTextureActivity.class);
        waitForCover(room, string(R.string.Enroll));
        click(room, R.id.btn_cover_center);
        // The confirm dialog is the latest one raised by the cover button, and its positive button
        // sends the enrolment.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForCover(room, string(R.string.Enrolled));
        // Exactly one live enrolment must be stored on the server after confirming.
        assertEquals(1, server.db.getAsJsonArray("liveEnrollments").size());
        room.onBackPressed();
        settle();
        tapRow(tab, 1);
        // Opening the same live again must show Enrolled, so the state comes back from the server,
        // not from the closed room.
        waitForCover(next(PLVideoTextureActivity.class), string(R.string.Enrolled));
    }

    @Test
    public void chatGoesThroughTheRoomToEveryoneInIt() throws Exception {
        final PLVideoTextureActivity room = openRunningRoom(openLiveTab());
        // The list is synchronized because the socket's listeners add to it on the socket's own
        // threads, while the test reads it.
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        final Socket other = IO.socket(LiveRoutes.chatAddress(server));
        other.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // This logs the second client into room 101. The online count of 2 checked
                    // below requires this to be the app's room.
                    other.emit("login", new JSONObject().put("userid", "u2").put("username", "Bob").put("roomid", 101));
                } catch (Exception e) {
                    // Emitter.Listener.call cannot throw checked exceptions, so JSON errors are
                    // wrapped in a RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        }).on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // Message content arrives URL-encoded and is decoded as UTF-8 before it is
                    // compared.
                    heard.add(URLDecoder.decode(((JSONObject) args[0]).getString("content"), "UTF-8"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        other.connect();
        final View chat = page(room, 1);
        waitFor("two in the room", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return room.findViewById(R.id.et_chat).isEnabled()
                        && "2".equals(((TextView) chat.findViewById(R.id.id_chat_onlinecount_textview)).getText().toString());
            }
        });
        click(room, R.id.img_chat_send);
        // Sending with an empty input gives a toast asking for text.
        assertEquals(string(R.string.MsgPleaseEnter), lastToast());
        // The quotes make sure the text survives the round trip through encoding to the other
        // client and back into the app's list.
        type(room, R.id.et_chat, "Hello \"everyone\"");
        click(room, R.id.img_chat_send);
        final RecyclerView list = (RecyclerView) chat.findViewById(R.id.id_message_recycler);
        waitFor("the message back in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs both sides: one row in the app's list and one message heard by
                // the other client.
                return list.getAdapter().getItemCount() == 1 && heard.size() == 1;
            }
        });
        // The other client is disconnected before the checks, so a failed check does not leave it
        // connected.
        other.disconnect();
        assertEquals("Hello \"everyone\"", heard.get(0));
        // The app's own message: the right-hand row, with its text.
        assertEquals(0, list.getAdapter().getItemViewType(0));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Hello \"everyone\"", ((TextView) row.itemView.findViewById(R.id.id_content_textview)).getText().toString());
    }

    @Test
    public void roomTabsBrowseUpcomingAndPastLives() throws Exception {
        final PLVideoTextureActivity room = openRunningRoom(openLiveTab());
        View upcoming = page(room, 2);
        titles(upcoming, RUNNING, UPCOMING, "Machine Learning for Beginners");
        tapRow(upcoming, 1);
        // The two seconds let the room switch to the tapped upcoming live. The room activity stays
        // the same, so its cover is checked on the same instance.
        advance(2000);
        waitForCover(room, string(R.string.Enroll));
        View history = page(room, 3);
        // The history tab lists only past lives, in this order.
        titles(history, "Data Security Essentials", "Agile Team Workshop");
        tapRow(history, 0);
        // A past live opens the detail screen, not the room, and the check is made once its player
        // is playing the replay.
        final LiveDetailActivity detail = next(LiveDetailActivity.class);
        waitFor("the replay playing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((PLVideoTextureView) detail.findViewById(R.id.livedetail_VideoView)).isPlaying();
            }
        });
        assertEquals("Data Security Essentials", ((TextView) detail.findViewById(R.id.livedetail_name)).getText().toString());
    }
}
