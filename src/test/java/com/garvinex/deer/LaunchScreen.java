/*
 * Launches the app's launcher activity on a fixed 360×640 dp xhdpi screen with native graphics. It
 * follows up to three screens the app opens by itself, lays out the last one at full display size,
 * prints its view tree and renders it to a PNG.
 */
package com.garvinex.deer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a unit test (name does not match surefire's patterns): run by {@link Launch}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        // The launch intent comes from the manifest, so whichever activity is declared as launcher
        // is the one started.
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("no launcher activity in the manifest");
        // The class is loaded by name from the intent's component, so it is not fixed at compile
        // time.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The visible() call attaches the window, so the decor view can be measured and drawn
        // later.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        // Follow the screens the app opens by itself (the splash opens the main screen after 1500 ms).
        for (int i = 0; i < 3; i++) {
            // Lets pending API calls finish first, so their results are posted before the looper
            // runs.
            ApiTestServer.settle();
            // Two seconds of main-looper time covers the splash's 1500 ms delay, so its start of
            // the next screen happens within one pass.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            // Each call takes the next recorded start off the queue; null means this screen opened
            // nothing, and the loop stops.
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The earlier activity is left as it is; only the newest one is measured and drawn.
            activity = Robolectric.buildActivity(nextCls, next).setup().visible().get();
            cls = nextCls;
        }
        ApiTestServer.settle();

        View root = activity.getWindow().getDecorView();
        // With xhdpi (scale 2) and w360dp-h640dp, this gives 720×1280 pixels.
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out by hand at exact display size, so the bitmap and the dump show
        // final positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);

        System.out.println("Launched " + cls.getName() + " (" + w + "x" + h + ")");
        dump(root, "");

        // The default path is relative to the working directory and is made absolute for the
        // printout; mkdirs creates any missing folders.
        File png = new File(System.getProperty("deer.screenshot", "target/screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png + " (" + png.length() + " bytes)");
    }

    /**
     * Prints the view tree depth first, one line per view with its id name, position, size and any
     * text; each level is indented by two more spaces.
     */
    private static void dump(View v, String indent) {
        // Only views with a positive id get a name; views without an id print none.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name)
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
