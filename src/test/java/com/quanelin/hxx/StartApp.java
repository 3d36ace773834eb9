/*
 * Drives one start of the app under Robolectric with native graphics, so the last screen can be
 * drawn to a bitmap. start follows the app's own path: it grants the permissions, opens the
 * launcher activity, idles up to six seconds, follows the one activity it started, and optionally
 * logs in. open builds each activity and prints it through show, which uses collect to list the
 * visible texts, with empty fields given as their hints. screenshot then draws the final screen
 * into a PNG.
 */
package com.quanelin.hxx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stub server, points the app at it, starts the launcher
 * activity from the manifest, lets the splash count down, and prints each screen it reaches with
 * its visible texts; with -Dhxx.login=name:password it logs in on the login screen. A PNG of the
 * last screen goes to target/screens/. Not a test: surefire's name patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Server.start points hxx.server at the new stub server before the launcher activity
        // exists, so the app talks to it from its first request.
        System.out.println("stub server: " + Server.start().getBaseUrl());
        // the user allows the permissions the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        // At most six one-second steps, ending early once the first screen finishes.
        for (int i = 0; i < 6 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Only one started activity is followed, so the run ends on the first screen after the
        // launcher.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = open(next);
        }
        // The value is split at the first colon only: a:b:c gives the name a and the password b:c.
        // A value with no colon fails on the second part.
        String login = System.getProperty("hxx.login", "");
        if (!login.isEmpty() && screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.et_username)).setText(login.split(":", 2)[0]);
            ((EditText) screen.findViewById(R.id.et_password)).setText(login.split(":", 2)[1]);
            screen.findViewById(R.id.bt_login).performClick();
            final Activity loginScreen = screen;
            // Waits for either outcome: the login screen finishing on success or a toast on
            // failure.
            Server.waitFor(() -> loginScreen.isFinishing() || ShadowToast.getLatestToast() != null);
            next = shadowOf(screen).getNextStartedActivity();
            // Prints the login screen again, so the console shows its state after the reply.
            show(screen);
            if (next != null) {
                screen = open(next);
            }
        }
        screenshot(screen);
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component; asSubclass fails if that class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Half a second of looper time lets posted work and quick replies fill the screen before
        // its texts are printed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        show(activity);
        return activity;
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("  texts: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so only what the
        // user sees is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sizes are at least 1 because a bitmap cannot have a zero width or height, as with an
        // unlaid root.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens if it is missing; one file per activity class is overwritten on
        // each run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
