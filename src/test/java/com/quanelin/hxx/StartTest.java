/*
 * Tests the splash countdown, the update offer, logging in and the home tabs against a stub server
 * whose store offers version code 11 before each test. countDown counts the log entries tagged
 * 登录:Post before it builds the splash and waits for one more, so the four-second countdown only
 * runs once the update reply has been handled. installed changes the version the package manager
 * reports, which moves the update comparison. logIn fills in and sends the login form without
 * waiting, so each caller, RecordTest too, waits for the outcome it needs.
 */
package com.quanelin.hxx;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.home.HomeFragment;
import com.quanelin.hxx.home.LearnRecordFragment;
import com.quanelin.hxx.home.LexueQuanFragment;
import com.quanelin.hxx.home.SettingsFragment;
import com.quanelin.hxx.ui.splash.SplashActivity;
import com.quanelin.hxx.util.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, update offer, log in, home tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Server.start();
        // Code 11 with name 1.0 is the update the tests start from; updateDialog raises it to 12.
        server.getStore().setUpdate(11, "1.0", "/download/hxx-1.0.apk");
    }

    /** Starts the splash, waits for the update reply (its success is logged), then runs the four-second countdown. */
    private SplashActivity countDown() {
        // Logs pile up within a test, so counting them first makes a second countDown in the same
        // test wait for its own reply.
        int replies = ShadowLog.getLogsForTag("登录:Post").size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Server.waitFor(() -> ShadowLog.getLogsForTag("登录:Post").size() > replies);
        // Four seconds of looper time run the whole splash countdown.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return splash;
    }

    /** Sets the version of the app as installed. */
    static void installed(int versionCode, String versionName) {
        // Edits the package info the app reads at run time, so later update checks see the new
        // version.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode = versionCode;
        info.versionName = versionName;
    }

    @Test
    public void splashOpensLoginWithNothingSavedAndHomeWithNameAndPassword() throws Exception {
        // With no saved name or password, the splash goes to login.
        Intent next = shadowOf(countDown()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        ConfigStore.putString2(RuntimeEnvironment.getApplication(), "username", "zhangsan");
        ConfigStore.putString2(RuntimeEnvironment.getApplication(), "userpsw", "123456");
        // A saved username and userpsw make the splash go straight to Home.
        next = shadowOf(countDown()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Backing out before the countdown ends means nothing is started when the time runs out.
        left.onBackPressed();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersionAndCancelGoesOn() throws Exception {
        SplashActivity splash = countDown();
        // With code 11 on the server, no update dialog is shown, and the splash goes on to login.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Raising the server's code to 12 is treated as a newer version, so the dialog appears.
        server.getStore().setUpdate(12, "1.1", "/download/hxx-1.1.apk");
        splash = countDown();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is showing, the countdown starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling the offer lets the splash go on to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        installed(12, "1.1");
        // With 12 installed and 12 offered, nothing newer is offered, so there is no dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(countDown()).getNextStartedActivity().getComponent().getClassName());
    }

    static LoginActivity logIn(String name, String password) {
        // Granted before the screen is created, as if the user had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void rightPasswordSavesProfileAndOpensHome() {
        final LoginActivity login = logIn("zhangsan", "123456");
        // The login screen finishing marks a successful reply, since on failure it stays open.
        Server.waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful login saves the server's user id and real name along with the password.
        assertEquals(1, ConfigStore.getInt(login, "userid", 0));
        assertEquals("张三", ConfigStore.getString(login, "true_name", ""));
        assertEquals("123456", ConfigStore.getString(login, "userpsw", ""));
    }

    @Test
    public void wrongPasswordShowsServersMessageAndStays() {
        final LoginActivity login = logIn("zhangsan", "wrong");
        Server.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast carries the server's own error text.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsFragment() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        int[] tabs = {R.id.lat_rb_home, R.id.lat_rb_course, R.id.lat_rb_question, R.id.lat_rb_mine};
        Class<?>[] shown = {HomeFragment.class, LearnRecordFragment.class, LexueQuanFragment.class, SettingsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            // Of the fragments in homeContainer, only the tapped tab's fragment may be visible,
            // and a failure message names the fragment class.
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.homeContainer) {
                    assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown[i], fragment.isVisible());
                }
            }
        }
    }
}
