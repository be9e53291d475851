/*
 * Drives the app's startup under Robolectric from launch through the splash to the SSO login
 * screen, then checks a successful login, a refused login, the local password check and the
 * automatic login on restart. openLogin and logIn are static so other test classes can build on
 * them. logIn always goes through openLogin, so it expects nothing to be stored yet. The restart
 * test depends on what the first logIn stored still being there at the second launch.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import hw.code.learningcloud.sso.SSOLoginActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The start: splash, SSO login, main screen; and the restart that logs in again by itself.
 */
public class LoginJobTest extends AppTestBase {

    /** From the launcher with nothing stored, the splash leads to the login screen's two tabs. */
    static SSOLoginActivity openLogin() throws Exception {
        launch();
        // The 1500 ms advance lets the splash's delay pass, so the login screen has been started
        // before it is looked for.
        advance(1500);
        SSOLoginActivity login = waitForNext(SSOLoginActivity.class);
        advance(100);
        return login;
    }

    /** Logs in on the login tab and follows the app through the splash to the main screen. */
    static AppMainActivity logIn(String user, String password) throws Exception {
        SSOLoginActivity login = openLogin();
        type(login, R.id.sso_login_username, user);
        type(login, R.id.sso_login_password, password);
        click(login, R.id.sso_login_btn);
        waitForNext(WelcomeActivity.class);
        // Three seconds pass after the welcome screen appears, so the main screen has been started
        // by the time next asks for it.
        advance(3000);
        return next(AppMainActivity.class);
    }

    @Test
    public void startShowsLoginWithItsTwoTabs() throws Exception {
        SSOLoginActivity login = openLogin();
        ViewPager pager = (ViewPager) login.findViewById(R.id.ssologin_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(string(R.string.Login), pager.getAdapter().getPageTitle(0));
        assertEquals(string(R.string.Register), pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void loginOpensTheMainScreenAndStoresTheGateway() throws Exception {
        logIn("alice@learning.example", "secret123");
        // The stored gateway host must equal the server's base, which shows the gateway from the
        // login answer was kept.
        assertEquals(server.base(), PreferenceUtil.getString(CommConstant.GAPIHOST, ""));
        assertEquals("Alice", PreferenceUtil.getString("nick_name", ""));
        assertTrue(SampleApplicationLike.isSigninApp);
    }

    @Test
    public void wrongPasswordShowsTheServersReasonAndStays() throws Exception {
        final SSOLoginActivity login = openLogin();
        type(login, R.id.sso_login_username, "alice@learning.example");
        type(login, R.id.sso_login_password, "wrong-one");
        click(login, R.id.sso_login_btn);
        // The answer arrives asynchronously, so the toast is polled until it carries the server's
        // refusal text.
        waitFor("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Wrong account or password.".equals(lastToast());
            }
        });
        // No activity start is queued and the login screen is not finishing, so a failed login
        // leaves the user where they were.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyOrShortPasswordIsNotSent() throws Exception {
        SSOLoginActivity login = openLogin();
        type(login, R.id.sso_login_username, "alice@learning.example");
        // With only a user name the button stays disabled; once the three-character password is
        // typed, the click reaches the length check, which answers with the password-format toast.
        assertFalse(login.findViewById(R.id.sso_login_btn).isEnabled());
        type(login, R.id.sso_login_password, "abc");
        click(login, R.id.sso_login_btn);
        assertEquals(string(R.string.MsgPasswordFormat), lastToast());
    }

    @Test
    public void restartLogsInAgainWithoutTheLoginScreen() throws Exception {
        logIn("alice@learning.example", "secret123");
        // This second launch follows a login in the same test, so the stored login takes the
        // splash straight to the main screen.
        launch();
        advance(1500);
        waitForNext(AppMainActivity.class);
    }
}
