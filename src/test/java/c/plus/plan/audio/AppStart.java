/*
 * Opens the app's first screen under Robolectric, or the screen a router path leads to, then saves
 * a picture of it and prints what it shows. start prepares storage and the cloud service, builds
 * MainActivity and, when a route is given, asks DRouter to start it from that activity. It then
 * builds the screen from the intent Robolectric recorded. The decor view is drawn into a bitmap,
 * saved as PNG, and walked by printTexts.
 */
package c.plus.plan.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import c.plus.plan.audio.ui.MainActivity;

import com.didi.drouter.api.DRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start on its host (not a test; README: run with -Dtest=AppStart): MainActivity, or the screen of the
 * route named by -Droute, with storage granted and the stand-in cloud service running. Saves the screen to target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHelper.grantStorage();
        TestHelper.cloud();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // An unset or empty property leaves MainActivity as the captured screen.
        String route = System.getProperty("route", "");
        if (!route.isEmpty()) {
            DRouter.build(route).start(activity);
            // Robolectric records a started intent without launching it, so the target screen is
            // built by hand from that intent; null here means the route resolved to nothing.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) throw new IllegalArgumentException("no screen serves " + route);
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        TestHelper.idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws on a zero
        // width or height, so layout must have run first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and the target folder must already exist,
        // or the stream fails to open.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " (picture: target/screen.png)");
        printTexts(root);
    }

    /**
     * Walks the view tree depth-first, so texts print in tree order, parents before children.
     */
    private static void printTexts(View view) {
        // A view with no on-screen area ends the walk here, so the children of a hidden container
        // are skipped too.
        if (!view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are skipped; buttons and edit fields are TextView subclasses, so their texts
        // print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
