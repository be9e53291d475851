package hw.code.learningcloud;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.server.StandInServer;
import hw.code.learningcloud.sso.utils.SSOHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against a fresh stand-in server, and drives it as a user would:
 * from the launcher, following the activities the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start(0);
        // The user grants what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RuntimeEnvironment.getApplication().getSharedPreferences("spnoclear", 0).edit()
                .putString(SSOHelper.SSO_HOST, server.base()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
        controllers.clear();
    }

    /**
     * Robolectric runs no services: bound, FileDownloader's service answers as the system would
     * start it from the library's manifest. On a device it runs in a process of its own; here its
     * notices go straight to the app's side, as they do for the first service of the process.
     */
    protected static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Destroys the activities that finished, as the system would. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing()) {
                controllers.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    /** Starts the launcher activity. */
    protected static WelcomeActivity launch() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        controllers.add(c);
        return c.get();
    }

    /** Runs what is due on the main looper, then lets time pass. */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Idles the main looper until the condition holds, as network answers arrive. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            settle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what + "; last toast: " + lastToast());
    }

    /** Waits until no request is in flight and the answers have reached the screens. */
    protected static void waitForNetwork() throws Exception {
        final okhttp3.Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the network", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
            }
        });
        settle();
    }

    /** The next activity the app started, built and resumed as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        Activity activity = open(intent);
        if (!expected.isInstance(activity)) {
            fail("expected " + expected.getSimpleName() + " but " + activity.getClass().getSimpleName() + " was started");
        }
        return (T) activity;
    }

    /** Builds and resumes the activity an intent names. */
    protected static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        settle();
        return c.get();
    }

    /** Waits until the app starts an activity, then opens it. */
    protected static <T extends Activity> T waitForNext(Class<T> expected) throws Exception {
        waitFor(expected.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return next(expected);
    }

    /** Turns the device: the activity is rebuilt unless it handles the change itself. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T rotate(T activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                Configuration turned = new Configuration(activity.getResources().getConfiguration());
                turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
                if (c.configurationChange(turned).get() != activity) {
                    c.visible();
                }
                settle();
                return (T) c.get();
            }
        }
        throw new AssertionError("not open: " + activity);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
