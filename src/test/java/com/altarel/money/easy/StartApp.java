/*
 * Walks the app's screens one activity at a time, starting from the manifest's launcher intent and
 * following each activity that a screen starts. For each screen it prints the class and the
 * visible texts, then writes a PNG of the decor view drawn with native graphics. The walk ends
 * when a screen starts nothing or when MAX_SCREENS is reached. A screen whose setup throws is
 * still reported and drawn in the state it reached.
 */
package com.altarel.money.easy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app from the launcher activity that the manifest declares, follows the
 * activities it starts, prints each screen's activity and visible texts and writes a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App.class)
public class StartApp {

    /**
     * The cap ends the walk when two screens keep starting each other.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screenshots");
        // The result of mkdirs is ignored, so a directory left by an earlier run is fine.
        dir.mkdirs();
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            // asSubclass throws ClassCastException at once if the intent names a class that is not
            // an Activity.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // The activity is taken before setup so it can still be printed and drawn if setup
            // throws.
            Activity activity = controller.get();
            System.out.println("== " + activity.getClass().getName());
            try {
                controller.setup();
                ShadowLooper.idleMainLooper();
            } catch (RuntimeException e) {
                // a screen that stops while opening is shown as far as it got
                System.out.println("   stopped: " + e + " at " + e.getStackTrace()[0]);
            }
            View root = activity.getWindow().getDecorView();
            for (String text : visibleTexts(root, new ArrayList<>())) {
                System.out.println("   " + text);
            }
            // Files are named by simple class name, so a screen visited twice overwrites its
            // earlier picture.
            File png = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                draw(root).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png.getPath());
            // This is null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Collects texts depth-first in child order into the list passed in. An INVISIBLE or GONE view
     * cuts off its whole subtree.
     */
    private static List<String> visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Text views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static Bitmap draw(View root) {
        // A view that was never laid out has width 0. It gets a 1080x1920 size and an exact
        // measure and layout so that draw has bounds.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        // At ARGB_8888 each pixel takes 4 bytes, so 1080x1920 needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
