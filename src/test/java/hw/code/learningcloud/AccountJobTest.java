/*
 * Drives the login screen's secondary flows end to end against the server tables the base class
 * exposes. Each test checks what the user sees (toasts, dialogs, started activities) and what ends
 * up stored (preferences, server rows). Tests open the login screen through LoginJobTest and act
 * through clicks and typing. Where the app answers asynchronously they use waitFor with a label
 * and a condition, and followToMain closes every flow that ends in a successful login.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import hw.code.learningcloud.activity.user.ForgetP2Activity;
import hw.code.learningcloud.activity.user.RegisterAgreementActivity;
import hw.code.learningcloud.activity.user.UniportalActivity;
import hw.code.learningcloud.circle.AddAreaActivity;
import hw.code.learningcloud.sso.LoginFragment;
import hw.code.learningcloud.sso.SSOLoginActivity;
import hw.code.learningcloud.sso.UniRegistActivity;
import hw.code.learningcloud.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The login screen's other jobs: register, forgot password, Uniportal and third-party login, the
 * update check, and joining and switching a community.
 */
public class AccountJobTest extends AppTestBase {

    /**
     * Matches the latest toast's text exactly, so the wanted toast must be the most recent one
     * when the condition is checked.
     */
    private static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /**
     * A successful login first reaches WelcomeActivity. Advancing the clock 3000 ms lets it move
     * on to AppMainActivity, which is returned.
     */
    private static AppMainActivity followToMain() throws Exception {
        waitForNext(WelcomeActivity.class);
        advance(3000);
        return next(AppMainActivity.class);
    }

    @Test
    public void registerAgreeingToTheTermsLogsInWithTheNewAccount() throws Exception {
        // Page 1 of the login pager is the register form. Its terms link opens
        // RegisterAgreementActivity, which next consumes before the typing starts.
        SSOLoginActivity login = LoginJobTest.openLogin();
        ((ViewPager) login.findViewById(R.id.ssologin_viewpager)).setCurrentItem(1);
        click(login, R.id.register_terms);
        next(RegisterAgreementActivity.class);
        type(login, R.id.register_email, "carol@learning.example");
        type(login, R.id.register_password, "carolpw1");
        // The register button stays disabled until the agreement box is ticked.
        assertFalse(login.findViewById(R.id.register_btn).isEnabled());
        click(login, R.id.register_agree);
        click(login, R.id.register_btn);
        followToMain();
        // The nick name is the part of the address before the @, and the server row keeps the
        // password exactly as typed.
        assertEquals("carol", PreferenceUtil.getString("nick_name", ""));
        assertEquals("carolpw1", server.find("users", "UserName", "carol@learning.example").get("Password").getAsString());
    }

    @Test
    public void registeringATakenAddressShowsEmailExists() throws Exception {
        // The address already belongs to a seeded account, so registration is refused with a toast
        // and no activity starts.
        SSOLoginActivity login = LoginJobTest.openLogin();
        type(login, R.id.register_email, "alice@learning.example");
        type(login, R.id.register_password, "another1");
        click(login, R.id.register_agree);
        click(login, R.id.register_btn);
        waitForToast(string(R.string.MsgEmailExist));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        SSOLoginActivity login = LoginJobTest.openLogin();
        click(login, R.id.forget_psw_text);
        final ForgetP2Activity forget = next(ForgetP2Activity.class);
        type(forget, R.id.forget_email, "bob@learning.example");
        click(forget, R.id.forget_send_code);
        // Sending the code must succeed first, so the user row holds a ResetCode when it is read
        // below.
        waitForToast(string(R.string.MsgOperationSuccess));
        // The mailed code, read where the stand-in keeps it.
        type(forget, R.id.forget_code, server.find("users", "Email", "bob@learning.example").get("ResetCode").getAsString());
        type(forget, R.id.forget_password, "newpass42");
        click(forget, R.id.forget_submit);
        // The reset confirmation is an AlertDialog, and its positive button closes the
        // forgot-password screen.
        waitFor("the notice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short clock advance lets the finish take effect before isFinishing is checked.
        advance(10);
        assertTrue(forget.isFinishing());
        // Back on the login screen, only the new password is tried, and it must log in.
        type(login, R.id.sso_login_username, "bob@learning.example");
        type(login, R.id.sso_login_password, "newpass42");
        click(login, R.id.sso_login_btn);
        followToMain();
        assertEquals("Bob", PreferenceUtil.getString("nick_name", ""));
    }

    @Test
    public void uniportalLoginAndItsRegisterForm() throws Exception {
        SSOLoginActivity login = LoginJobTest.openLogin();
        click(login, R.id.sso_huawei_login_btn);
        UniportalActivity uni = next(UniportalActivity.class);
        // The register link opens a form hosting a WebView as the first child of uni_webview. Only
        // the URL prefix is compared, so the value after nls= may differ.
        click(uni, R.id.register_uni_tv);
        UniRegistActivity form = next(UniRegistActivity.class);
        View web = ((ViewGroup) form.findViewById(R.id.uni_webview)).getChildAt(0);
        assertTrue(shadowOf((android.webkit.WebView) web).getLastLoadedUrl().startsWith("https://sso.example/accounts/m/register?nls="));
        // The login fields still belong to the Uniportal screen underneath the form.
        type(uni, R.id.hw_login_username_editor, "b00012345");
        type(uni, R.id.hw_login_password_editor, "unipass77");
        click(uni, R.id.hw_login_btn);
        followToMain();
        assertEquals("Bob", PreferenceUtil.getString("nick_name", ""));
    }

    @Test
    public void aWrongUniportalPasswordShowsTheReasonAndStays() throws Exception {
        click(LoginJobTest.openLogin(), R.id.sso_huawei_login_btn);
        UniportalActivity uni = next(UniportalActivity.class);
        type(uni, R.id.hw_login_username_editor, "b00012345");
        type(uni, R.id.hw_login_password_editor, "wrong-one");
        click(uni, R.id.hw_login_btn);
        // The exact reason text must appear, and the screen must stay open.
        waitForToast("Wrong account or password.");
        assertFalse(uni.isFinishing());
    }

    @Test
    public void eachPlatformButtonEndsInAuthorizationFailed() throws Exception {
        SSOLoginActivity login = LoginJobTest.openLogin();
        for (int id : new int[]{R.id.sso_qq_login_btn, R.id.sso_face_login_btn, R.id.sso_sina_login_btn, R.id.sso_google_login_btn}) {
            // Toasts are cleared each round so lastToast reflects only this button. Every platform
            // must fail authorisation, and none may start an activity.
            ShadowToast.reset();
            click(login, id);
            advance(100);
            assertEquals(string(R.string.AuthorizationFailed), lastToast());
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Hands the login tab an authorised Sina Weibo account, as ThirdLoginWrapper does once a platform authorises. */
    private static void thirdPartyLogin(SSOLoginActivity login, String openId) {
        ((LoginFragment) login.getSupportFragmentManager().getFragments().get(0)).doLogin(openId, 3);
    }

    /**
     * An openId that no user has bound leads to the bind dialog. The condition requires a showing
     * dialog that has the bind submit button, so other dialogs do not match.
     */
    private static Dialog bindDialogFor(SSOLoginActivity login, String openId) throws Exception {
        thirdPartyLogin(login, openId);
        waitFor("the bind dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.id_bind_submit_btn) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills and submits the dialog's own views directly.
     */
    private static void submitBind(Dialog bind, String account, String password) {
        ((TextView) bind.findViewById(R.id.id_bind_account_edit)).setText(account);
        ((TextView) bind.findViewById(R.id.id_bind_psw_edit)).setText(password);
        bind.findViewById(R.id.id_bind_submit_btn).performClick();
    }

    @Test
    public void anUnboundThirdPartyAccountIsBoundInTheDialogAndLogsIn() throws Exception {
        submitBind(bindDialogFor(LoginJobTest.openLogin(), "wb-2001"), "bob@learning.example", "bobpass99");
        followToMain();
        // Binding stores the pair as platform code, colon, openId in that user's OpenIds array.
        assertTrue(server.find("users", "Id", "u2").getAsJsonArray("OpenIds").contains(new JsonPrimitive("3:wb-2001")));
    }

    @Test
    public void theBindDialogsRegisterModeSignsUpTheAddress() throws Exception {
        Dialog bind = bindDialogFor(LoginJobTest.openLogin(), "wb-3001");
        // Register mode relabels the submit button, and the same fields then create a new account
        // named after its address.
        bind.findViewById(R.id.id_bind_register_submit).performClick();
        assertEquals(string(R.string.Register), ((TextView) bind.findViewById(R.id.id_bind_submit_btn)).getText().toString());
        submitBind(bind, "dave@learning.example", "davepw12");
        followToMain();
        assertEquals("dave", PreferenceUtil.getString("nick_name", ""));
    }

    @Test
    public void aBoundThirdPartyAccountLogsInDirectly() throws Exception {
        // Seeding the binding first makes the login skip the dialog and go straight to the main
        // screen.
        server.find("users", "Id", "u2").add("OpenIds", new JsonArray());
        server.find("users", "Id", "u2").getAsJsonArray("OpenIds").add("3:wb-4001");
        thirdPartyLogin(LoginJobTest.openLogin(), "wb-4001");
        followToMain();
        assertEquals("Bob", PreferenceUtil.getString("nick_name", ""));
    }

    @Test
    public void joinACommunityByCodeAndSwitchToIt() throws Exception {
        AppMainActivity main = LoginJobTest.logIn("bob@learning.example", "bobpass99");
        // Tapping the community name opens the picker dialog, whose add link leads to
        // AddAreaActivity.
        click(main, R.id.id_home_carr_name);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.add_area_text).performClick();
        final AddAreaActivity add = next(AddAreaActivity.class);
        type(add, R.id.bind_area_edit, "no-such-code");
        click(add, R.id.submit_bind_area_btn);
        // An unknown code is refused with a toast and the screen stays open, so the valid code can
        // be typed next.
        waitForToast("No community has this code.");
        type(add, R.id.bind_area_edit, "partner");
        click(add, R.id.submit_bind_area_btn);
        // A successful join closes the add screen.
        waitFor("the join", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        // The picker is cancelled and opened again so it lists the newly joined community.
        picker.findViewById(R.id.id_carrier_list_cancel).performClick();
        click(main, R.id.id_home_carr_name);
        picker = ShadowDialog.getLatestDialog();
        // Lets the list lay out its rows before its children are scanned.
        advance(100);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.carrier_list);
        // Only rows already laid out appear as children. The row whose name matches is clicked to
        // select it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.carrierlist_name);
            if (name != null && name.getText().toString().equals("Partner Community")) {
                list.getChildAt(i).performClick();
            }
        }
        // Confirming starts AppMainActivity again. It must show the community's display name,
        // while CarrierName holds the code.
        picker.findViewById(R.id.id_carrier_list_ok).performClick();
        main = waitForNext(AppMainActivity.class);
        advance(100);
        assertEquals("Partner Community", ((TextView) main.findViewById(R.id.id_home_carr_name)).getText().toString());
        assertEquals("partner", PreferenceUtil.getString("CarrierName", ""));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadRuns() throws Exception {
        // A version row newer than the installed one makes the login screen offer an update.
        JsonObject newer = new JsonObject();
        newer.addProperty("VersionNum", "2.4.0");
        newer.addProperty("Desc", "Faster downloads");
        server.table("appVersions").add(newer);
        // Set up before the login screen opens, since the screen checks for an update when it
        // starts.
        bindDownloadService();
        LoginJobTest.openLogin();
        waitFor("the update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.id_update_submit) != null;
            }
        });
        final Dialog update = ShadowDialog.getLatestDialog();
        // The dialog shows the row's Desc text.
        assertEquals("Faster downloads", ((TextView) update.findViewById(R.id.id_update_message)).getText().toString());
        update.findViewById(R.id.id_update_submit).performClick();
        waitFor("the downloaded package handed to the installer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                advance(50); // the downloader's notices to the main thread are posted with a delay
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        // The install intent must point at a package-archive file of over 60000 bytes, and by then
        // the dialog's button must read Finished.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 60000);
        assertEquals(string(R.string.Finished), ((TextView) update.findViewById(R.id.id_update_submit)).getText().toString());
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        final SSOLoginActivity login = LoginJobTest.openLogin();
        // The version label showing its text is the sign that the version check has answered. With
        // no newer row on the server, no dialog may exist.
        waitFor("the version label", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) login.findViewById(R.id.visontext)).getText().toString().equals("V_231_231_1201");
            }
        });
        assertNull(ShadowDialog.getLatestDialog());
    }
}
