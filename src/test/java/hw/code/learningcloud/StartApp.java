/*
 * Walks the app's screens in turn. It launches the launcher activity, lets each screen run, draws
 * its window into a numbered PNG and then opens the activity that screen started. It stops at the
 * first screen that starts nothing. NATIVE graphics mode makes the drawing produce real pixels.
 */
package hw.code.learningcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the stand-in server, then the app under Robolectric, its host here.
 * It opens the manifest's launcher activity and follows the activities the app itself starts,
 * printing each screen reached and writing a PNG of it to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server.base());
        Activity activity = launch();
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; activity != null; n++) {
            // 100 rounds of a 50 ms advance and a 10 ms sleep give each screen 5 s of scheduled
            // time and about 1 s of real time.
            for (int i = 0; i < 100; i++) {
                advance(50);
                Thread.sleep(10);
            }
            // The order number leads the file name, for example 1-<class>.png, so two visits to
            // the same class never overwrite each other.
            File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screen " + n + ": " + activity.getClass().getName() + " -> " + png);
            // Only the next queued start is taken; when none is queued, activity becomes null and
            // the loop ends.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            activity = intent == null ? null : open(intent);
        }
    }
}
