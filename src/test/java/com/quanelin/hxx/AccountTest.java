/*
 * Robolectric tests that drive the account screens through their views against a StubServer
 * started fresh in setUp. Each test checks what the screens show (toasts, texts, started intents,
 * results) and what the server's store then holds. Helpers chain the steps: next builds the
 * activity another one just started, click clears old toasts so that toast waits for a new one,
 * sendCode waits for the code button to stop being clickable, and profile logs in and walks
 * through Home's settings tab to PersonActivity. Tests read the verification code the server last
 * issued from its store with lastCode and type that. Checks that follow a request wait with
 * Server.waitFor.
 */
package com.quanelin.hxx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.quanelin.hxx.activity.ChooseRankActivity;
import com.quanelin.hxx.activity.ForgetPwdActivity;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.ui.TouTiaoActivity;
import com.quanelin.hxx.ui.learningrecord.LearningRecordActivity;
import com.quanelin.hxx.ui.lexuequan.LeXueQuanActivity2;
import com.quanelin.hxx.ui.mine.PersonActivity;
import com.quanelin.hxx.ui.myclassmate.MyClassmateActivity;
import com.quanelin.hxx.ui.setting.SettingActivity;
import com.quanelin.hxx.ui.wt_new.activity.EditUserInfoActivity;
import com.quanelin.hxx.ui.wt_new.activity.NewMyQuestionActivity;
import com.quanelin.hxx.util.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, reset, class choice, settings, profile, avatar, edit user info, side menu, headlines. These change
 * users, so each test has a fresh stub server of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Used for its store (issued codes, passwords, update info) and its base URL.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Server.start();
    }

    /** Starts the activity the given one started last, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent, so a second call returns the one after it. The
        // activity is built from that exact intent, so its extras reach onCreate.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view, clearing the toasts shown before. */
    private static void click(Activity a, int id) {
        // Without this reset, an earlier toast could satisfy toast() before the reply to this
        // click arrives.
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    private static void toast(String text) {
        // Waits only for some toast to exist and then compares its text, so callers clear toasts
        // first through click.
        Server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the phone, asks for a code and waits until the countdown starts. */
    private static void sendCode(Activity a, int phoneEdit, int button, String phone) {
        type(a, phoneEdit, phone);
        a.findViewById(button).performClick();
        // The code button stops being clickable when its countdown starts, and the tests take that
        // as the point where the server has stored a code.
        Server.waitFor(() -> !a.findViewById(button).isClickable());
    }

    private RegisterActivity fillRegister(String phone, String code) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        sendCode(register, R.id.id_edit_phone, R.id.id_btn_send_code, phone);
        // With null, the code the server last issued for this phone is typed; any other value is
        // typed as given, for example "0000000" to force a mismatch.
        type(register, R.id.id_edit_phone_code, code == null ? server.getStore().lastCode(phone) : code);
        type(register, R.id.id_edit_password, "pass99");
        type(register, R.id.id_edit_confirm_password, "pass99");
        click(register, R.id.id_btn_register);
        return register;
    }

    @Test
    public void registerWithTheSentCodeStoresTheUserWhoCanThenLogIn() {
        RegisterActivity register = fillRegister("13900000009", null);
        // The register screen finishing marks success, before the toast text is checked.
        Server.waitFor(register::isFinishing);
        toast("注册成功");
        // Logging in with the new phone and "pass99" must lead to Home.
        LoginActivity login = StartTest.logIn("13900000009", "pass99");
        Server.waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesAMismatchedCodeAndATakenPhone() {
        // With a wrong code the error toast appears and the store has no password for the phone,
        // so nothing was registered.
        RegisterActivity register = fillRegister("13900000008", "0000000");
        toast("验证码错误");
        assertNull(server.getStore().passwordOf("13900000008"));

        // An already registered phone is refused: the screen stays open and the seeded account's
        // password is still 123456.
        register = fillRegister("13800000001", null);
        toast("该手机号已注册");
        assertFalse(register.isFinishing());
        assertEquals("123456", server.getStore().passwordOf("zhangsan"));
    }

    @Test
    public void resetWithTheSentCodeChangesTheStoredPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.lin_forget_pwd).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // Reset follows the same pattern as registration: send a code, then type the code the
        // server stored.
        sendCode(forget, R.id.forget_phone_edit, R.id.forget_countdown_button, "13800000002");
        type(forget, R.id.forget_code_edit, server.getStore().lastCode("13800000002"));
        type(forget, R.id.password_edit, "lisi2024");
        type(forget, R.id.confirmPassword_edit, "lisi2024");
        forget.findViewById(R.id.submitCode_text).performClick();
        Server.waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The reset is made by phone number, yet the check is by account name, so phone
        // 13800000002 must belong to the account "lisi" in the store.
        assertEquals("lisi2024", server.getStore().passwordOf("lisi"));
    }

    /** Lays out the list and taps its first row, once it has rows. */
    private static void tapFirst(Activity a, int list) {
        // A RecyclerView has no view holders until it is laid out, so it is measured and laid out
        // at 1080x1920 before position 0 is looked up. measure(0, 0) passes UNSPECIFIED specs.
        RecyclerView rv = a.findViewById(list);
        Server.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void chooseSchoolThenClassJoinsItAndNoClassIsRefused() {
        // Logs in first, so the school and class are chosen for that account.
        Server.waitFor(StartTest.logIn("wangwu", "wangwu88")::isFinishing);
        ChooseRankActivity choose = Robolectric.setupActivity(ChooseRankActivity.class);
        choose.findViewById(R.id.choose_school_header_layout).performClick();
        tapFirst(choose, R.id.recyclerView_school);
        // The confirm button is shown once a school is picked; pressing it before a class is
        // picked gives the choose-a-class toast.
        Server.waitFor(() -> choose.findViewById(R.id.TV_Img_rank).isShown());
        click(choose, R.id.TV_Img_rank);
        toast("请选择班级");

        tapFirst(choose, R.id.choose_recyclerView_rank);
        choose.findViewById(R.id.TV_Img_rank).performClick();
        // peek leaves the intent in place for the getNextStartedActivity on the next line.
        Server.waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // cohort_name is read after a second login of the same account and must hold the chosen
        // class's name.
        Server.waitFor(StartTest.logIn("wangwu", "wangwu88")::isFinishing);
        assertEquals("2023级1班", ConfigStore.getString(choose, "cohort_name", ""));
    }

    @Test
    public void settingsTabOffersANewerVersionAndLogsOutToLogin() {
        // The server offers version code 12, name 1.1, at a path relative to its base URL; the
        // offer's data must be that path with the base URL in front.
        server.getStore().setUpdate(12, "1.1", "/download/hxx-1.1.apk");
        // A stored push token, so that logging out can be seen to clear it.
        ConfigStore.putString2(RuntimeEnvironment.getApplication(), "XG_TOKEN", "token");
        ActivityController<HomeActivity> page = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = page.get();
        home.findViewById(R.id.lat_rb_mine).performClick();
        home.findViewById(R.id.setting_item_update).performClick();
        Server.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent offer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals(server.getBaseUrl() + "/download/hxx-1.1.apk", offer.getDataString());
        // With code 12 reported as installed, the same check finds nothing newer and shows the
        // up-to-date toast.
        StartTest.installed(12, "1.1");
        click(home, R.id.setting_item_update);
        toast("已是最新版本");

        home.findViewById(R.id.item_logout).performClick();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The page goes through pause, stop and destroy before XG_TOKEN is waited on, so the token
        // may be cleared at any of those steps or after them.
        page.pause().stop().destroy();
        Server.waitFor(() -> ConfigStore.getString(home, "XG_TOKEN", "").isEmpty());
    }

    @Test
    public void sideMenuRowsOpenTheirScreensAndSettingsChecksForUpdateAndLogsOut() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // Parallel arrays: clicking the row at index i must start the class at the same index in
        // opens.
        int[] rows = {R.id.avatar, R.id.learning_record_item, R.id.classmate_item, R.id.question_item, R.id.lexuequan_item};
        Class<?>[] opens = {PersonActivity.class, LearningRecordActivity.class, MyClassmateActivity.class,
                NewMyQuestionActivity.class, LeXueQuanActivity2.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.setting_item).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        // The update check is run both before and after 12/1.2 is marked installed, and both times
        // it must report the app as up to date.
        click(setting, R.id.update_layout);
        toast("已是最新版本");
        StartTest.installed(12, "1.2");
        click(setting, R.id.update_layout);
        toast("已是最新版本");
        setting.findViewById(R.id.logout_layout).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs zhangsan in and opens the profile from the settings tab. */
    private static PersonActivity profile() {
        // Both profile tests depend on this seeded account's saved fields.
        LoginActivity login = StartTest.logIn("zhangsan", "123456");
        Server.waitFor(login::isFinishing);
        HomeActivity home = next(login, HomeActivity.class);
        home.findViewById(R.id.lat_rb_mine).performClick();
        home.findViewById(R.id.item_person).performClick();
        return next(home, PersonActivity.class);
    }

    @Test
    public void profileShowsTheSavedFields() {
        PersonActivity person = profile();
        assertEquals("张三", text(person, R.id.trueNameText));
        assertEquals("zhangsan@example.com", text(person, R.id.emailText));
        assertEquals("zs_wechat", text(person, R.id.wechatText));
        assertEquals("学校-华夏学院", text(person, R.id.schoolText));
        assertEquals("班级-2023级1班", text(person, R.id.classText));
        assertEquals("学号-2023001", text(person, R.id.studentNoText));
    }

    private static void writeJpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64x48 ARGB bitmap written out as JPEG at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void pickedAndCroppedAvatarIsUploadedAndItsPathSaved() throws Exception {
        PersonActivity person = profile();
        pickAndCropAvatar(person);
        // After the upload, file_path holds upload/avatar, icon_path begins with 1_, and icon_dir
        // is the server's base URL plus a slash.
        Server.waitFor(() -> ConfigStore.getString(person, "file_path", "").equals("upload/avatar"));
        assertTrue(ConfigStore.getString(person, "icon_path", "").startsWith("1_"));
        assertEquals(server.getBaseUrl() + "/", ConfigStore.getString(person, "icon_dir", ""));
    }

    @Test
    public void avatarPathIsSavedWhenTheProfileIsLeftBeforeTheUploadReplies() throws Exception {
        // Same flow, but the page is destroyed right after cropping, so saving the path must not
        // depend on the screen still being alive.
        Server.waitFor(StartTest.logIn("zhangsan", "123456")::isFinishing);
        ActivityController<PersonActivity> page = Robolectric.buildActivity(PersonActivity.class).setup();
        PersonActivity person = page.get();
        pickAndCropAvatar(person);
        page.pause().stop().destroy();
        Server.waitFor(() -> ConfigStore.getString(person, "file_path", "").equals("upload/avatar"));
    }

    /** Picks a picture for the avatar, then crops it, as the gallery and the crop screen answer. */
    private static void pickAndCropAvatar(PersonActivity person) throws Exception {
        person.findViewById(R.id.avatarView).performClick();
        // The first row of the chooser dialog starts the gallery pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(person.getCacheDir(), "picked.jpg");
        writeJpeg(picture);
        // Returning RESULT_OK with the file's Uri for the pick must make the profile start a crop,
        // expected under request code 2.
        shadowOf(person).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(2, crop.requestCode);
        // The test writes a JPEG to the crop's EXTRA_OUTPUT path before returning RESULT_OK with
        // no data, so the profile finds a cropped image there.
        writeJpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** Opens the edit screen the profile started for result 5. */
    private static EditUserInfoActivity edit(PersonActivity person, int row) {
        person.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(person).getNextStartedActivityForResult();
        // The profile starts the edit screen with request code 5; on success the edit screen
        // finishes with result 6.
        assertEquals(5, started.requestCode);
        return Robolectric.buildActivity(EditUserInfoActivity.class, started.intent).setup().get();
    }

    @Test
    public void passwordChangeIsRefusedWithAWrongOldPasswordAndSavedWithTheRightOne() {
        EditUserInfoActivity edit = edit(profile(), R.id.editInfoLayout);
        // A wrong old password gives the error toast and leaves the server's password at 123456.
        type(edit, R.id.input_edit, "wrong");
        type(edit, R.id.new_password_edit, "654321");
        click(edit, R.id.edit_confirm_btn);
        toast("原密码错误");
        assertEquals("123456", server.getStore().passwordOf("zhangsan"));

        // Only the old password is changed; the new one typed earlier is still in its field.
        type(edit, R.id.input_edit, "123456");
        edit.findViewById(R.id.edit_confirm_btn).performClick();
        Server.waitFor(edit::isFinishing);
        // Result code 6, the locally stored userpsw and the server's password all hold the new
        // value.
        assertEquals(6, shadowOf(edit).getResultCode());
        assertEquals("654321", ConfigStore.getString(edit, "userpsw", ""));
        assertEquals("654321", server.getStore().passwordOf("zhangsan"));
    }

    @Test
    public void emailWechatAndDescriptionRowsEditTheirFieldAndTheProfileShowsItAfterLogIn() {
        PersonActivity person = profile();
        // Parallel arrays: the row clicked, the field the profile shows for it, and the value
        // typed. Each edit screen must open filled with the value currently shown.
        int[] rows = {R.id.layoutB, R.id.layoutA, R.id.descriptionLayout};
        int[] shown = {R.id.emailText, R.id.wechatText, R.id.description};
        String[] values = {"zs@school.example", "zs_new_wx", "喜欢编程"};
        for (int i = 0; i < rows.length; i++) {
            EditUserInfoActivity edit = edit(person, rows[i]);
            assertEquals(text(person, shown[i]), text(edit, R.id.input_edit));
            if (i == 2) { // an empty value is refused on the phone, before anything is sent
                // A lone space is refused in the same way as an empty field.
                type(edit, R.id.input_edit, " ");
                click(edit, R.id.edit_confirm_btn);
                assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
            }
            type(edit, R.id.input_edit, values[i]);
            edit.findViewById(R.id.edit_confirm_btn).performClick();
            Server.waitFor(edit::isFinishing);
            // The finished edit's result is handed back to the profile by hand under code 6, after
            // which the profile must show the new value.
            shadowOf(person).receiveResult(edit.getIntent(), 6, null);
            assertEquals(values[i], text(person, shown[i]));
        }
        // A fresh login and profile must show all three values, so they were saved on the server
        // and not just on screen.
        PersonActivity again = profile();
        for (int i = 0; i < rows.length; i++) assertEquals(values[i], text(again, shown[i]));
    }

    @Test
    public void headlinesScreenOpensAndItsBackCloses() {
        TouTiaoActivity news = Robolectric.setupActivity(TouTiaoActivity.class);
        // more_layout closes the headlines screen.
        news.findViewById(R.id.more_layout).performClick();
        assertTrue(news.isFinishing());
    }
}
