package me.gardavia;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import me.gardavia.di2.BackendStandIn;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would (README, "Start the app"): Robolectric creates the application the manifest
 * names, the manifest's LAUNCHER activity is started, and each activity it starts is started in turn until one
 * stays. That screen's class and the texts it shows are printed, and a screenshot is saved as
 * target/start-&lt;Screen&gt;.png. The backend stand-in serves the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** How long a screen must start nothing to count as the one that stays. */
    private static final long QUIET_MILLIS = 3000;

    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void start() throws Exception {
        Screen screen = launch();
        System.out.println("Started screens: " + String.join(" -> ", screen.path));
        System.out.println("Screen: " + screen.activity.getClass().getName());
        for (String text : screen.texts()) {
            System.out.println("  text: " + text);
        }
        System.out.println("Screenshot: " + screen.screenshot().getAbsolutePath());
    }

    /** The app that the last launch started. */
    private static Application previous;

    /** The activity the launcher opens, followed through the activities it starts until one stays. */
    public static Screen launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a new process: FileProvider's static roots, read in an earlier test, name that test's folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // nor the earlier test's app: its sync stops, and its log tree goes (each App.onCreate plants one)
        if (previous != null && previous != app) ((App) previous).getComponent().getSyncUseCase().stopSync();
        previous = app;
        java.util.List<timber.log.Timber.Tree> trees = timber.log.Timber.forest();
        timber.log.Timber.uprootAll();
        if (!trees.isEmpty()) timber.log.Timber.plant(trees.get(trees.size() - 1));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no LAUNCHER activity");
        }
        List<String> path = new ArrayList<>();
        Activity activity = start(intent, path);
        for (Intent next = settle(activity); next != null; next = settle(activity)) {
            activity = start(next, path);
        }
        return new Screen(activity, path);
    }

    private static Activity start(Intent intent, List<String> path) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity for " + intent);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        path.add(type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper while the app's background work comes back to it; returns the next activity this one
     * starts, or null when it has started none for QUIET_MILLIS.
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /** A screen that stays: its activity and the names of the screens started on the way to it. */
    public static final class Screen {
        public final Activity activity;
        public final List<String> path;

        Screen(Activity activity, List<String> path) {
            this.activity = activity;
            this.path = path;
        }

        /** The texts of the shown text views (labels, buttons, fields, the action bar's title), top to bottom. */
        public List<String> texts() {
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            return texts;
        }

        private static void collect(View view, List<String> texts) {
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
            }
        }

        /** Draws the window into target/start-&lt;Screen&gt;.png. */
        public File screenshot() throws Exception {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        }
    }
}
