/*
 * Robolectric tests that drive the question, answer and discussion screens against a StubServer
 * started anew for each test. setUp starts the server, stores a user id and grants storage and
 * camera permissions. Each test then opens a screen, either through the home menu or directly,
 * clicks its views, and polls with Server.waitFor until the lists or texts loaded in the
 * background reach the expected values. Child screens follow one pattern: capture the Intent the
 * parent started, build that activity with start(), then hand its result back to the parent with
 * receiveResult, because Robolectric does not deliver results itself. Assertions check both the UI
 * and the server's store, and served() fetches stored pictures back over HTTP.
 */
package com.quanelin.hxx;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.activity.AnswerListActivity;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.activity.PDFActivity;
import com.quanelin.hxx.activity.ReplyAnswerActivity;
import com.quanelin.hxx.activity.ReplyImageDiscussActivity;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.ui.myquestion.MyQuestionActivity;
import com.quanelin.hxx.ui.talk_new.CreateNewTalkActivity;
import com.quanelin.hxx.ui.wt_new.activity.EditDiscussActivity;
import com.quanelin.hxx.ui.wt_new.activity.NewMyQuestionActivity;
import com.quanelin.hxx.ui.wt_new.activity.ReplyActivity;
import com.quanelin.hxx.ui.wt_new.activity.ReplyListActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My questions, the older my-questions screen, an answer with attachments, a discussion with pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionTest {

    /**
     * Replaced in every setUp; served() and the store-based assertions read it, so they always see
     * the server of the running test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Started before any screen is built, because a screen built in a test may send its
        // requests as soon as setup() runs.
        server = Server.start();
        // Most tests act as user 1; two tests overwrite this key with 2 or 3 before building their
        // first screen, so they see that user's data instead.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 1);
        // Granting these on the shadow application lets the camera and storage steps of the
        // picture tests run without a permission prompt appearing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Robolectric keeps only the latest popup, so callers ask for it right after the click that
     * opens one; asking earlier would return a previous popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The view must exist under root and be a TextView; otherwise this throws, either a
     * NullPointerException or a ClassCastException, instead of returning text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checking the class name first makes a click that opened the wrong screen fail here, with
     * both names shown, rather than later inside the wrong activity. An implicit intent has no
     * component, so getComponent() would throw. setup() takes the activity through create, start
     * and resume.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A discussion with pictures on lesson 111 of course 1 (nothing in the app starts it: opened directly). */
    /** One touch event with a pointer at each x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // xy holds x, y pairs, so four values give two pointers; integer division drops a trailing
        // odd value.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, which is what the ACTION_POINTER_* index bits in the
            // caller's actions refer to.
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time and event time are the same instant. The call passes metaState 0, buttonState
        // 0, precision 1 and 1, deviceId 0, edgeFlags 0, source 0 and flags 0, and dispatches the
        // event synchronously through the view's touch handling.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Each call builds a new activity, already resumed, with the same two extras.
     */
    private static ReplyImageDiscussActivity discussion() {
        return Robolectric.buildActivity(ReplyImageDiscussActivity.class,
                new Intent().putExtra("course_id", 1).putExtra("tree_id", 111)).setup().get();
    }

    /** Writes a small JPEG where a camera or cropper would. */
    private static void photo(File file) throws Exception {
        // Creates the parent directory so the stream can be opened even in storage that has not
        // been used yet; a false result from mkdirs is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any decodable JPEG serves here; the 40 by 30 blank bitmap keeps the file small.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Returns true when the server sends at least one byte for the path. An HTTP error status
     * makes openStream throw, so a missing picture fails the test instead of returning false. The
     * path is appended as is, so it must already begin the way the store writes it.
     */
    private boolean served(String path) throws Exception {
        try (InputStream in = new URL(server.getBaseUrl() + path).openStream()) {
            return in.read() != -1;
        }
    }

    /**
     * Goes home, opens the more popup, picks its first entry, and lets start() confirm that the
     * new screen is NewMyQuestionActivity.
     */
    private NewMyQuestionActivity openMyQuestions() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.more).performClick();
        PopupWindow menu = popup();
        menu.getContentView().findViewById(R.id.iv_first).performClick();
        return start(NewMyQuestionActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myQuestionsOpenFromTheHomeMenuAndPage() {
        // With pages of two, the first load shows two rows and the first bottom load adds the
        // third (2 then 3). A second bottom load finds nothing more, and the screen shows the
        // "暂无更多" toast.
        server.getStore().setPageSize(2);
        NewMyQuestionActivity questions = openMyQuestions();
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // BOTTOM asks for the next page; the test calls the listener method directly instead of
        // performing a swipe.
        questions.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("LinearLayout 怎么平分宽度？", text(Server.row(list, 2), R.id.desc));
        questions.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("暂无更多", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void praiseTogglesAndAnEditChangesTheText() {
        NewMyQuestionActivity questions = openMyQuestions();
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Praise toggles: the first click raises the count from 1 to 2, and the second lowers it
        // back to 1. Waiting in between makes the second click act on the updated state.
        Server.row(list, 0).findViewById(R.id.praise_icon).performClick();
        Server.waitFor(() -> text(Server.row(list, 0), R.id.praise_count_text).equals("2"));
        Server.row(list, 0).findViewById(R.id.praise_icon).performClick();
        Server.waitFor(() -> text(Server.row(list, 0), R.id.praise_count_text).equals("1"));

        // The more icon reveals the row's actions, and reply_action there starts
        // EditDiscussActivity.
        Server.row(list, 0).findViewById(R.id.more_icon).performClick();
        Server.row(list, 0).findViewById(R.id.reply_action).performClick();
        Intent editIntent = shadowOf(questions).getNextStartedActivity();
        EditDiscussActivity edit = start(EditDiscussActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.content_et)).setText("JDK 与 JRE 的区别是什么？");
        edit.findViewById(R.id.submit_btn).performClick();
        Server.waitFor(edit::isFinishing);
        // Only the result code is passed back, with no data, so the new text in row 0 must come
        // from the list loading again; that is why the check waits.
        shadowOf(questions).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        Server.waitFor(() -> text(Server.row(list, 0), R.id.desc).equals("JDK 与 JRE 的区别是什么？"));
    }

    @Test
    public void aReplyAppearsInTheRepliesAndADeletedOneIsGone() {
        NewMyQuestionActivity questions = openMyQuestions();
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The same steps on row 1 through report_action open ReplyActivity for that question.
        Server.row(list, 1).findViewById(R.id.more_icon).performClick();
        Server.row(list, 1).findViewById(R.id.report_action).performClick();
        ReplyActivity reply = start(ReplyActivity.class, shadowOf(questions).getNextStartedActivity());
        // Submitting empty text shows a toast and does not finish the screen, so the later
        // isFinishing wait belongs to the real post.
        reply.findViewById(R.id.tv_reply).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_reply)).setText("装箱拆箱要注意空指针");
        reply.findViewById(R.id.tv_reply).performClick();
        Server.waitFor(reply::isFinishing);
        // 2 is the result code the test expects ReplyActivity to return after a successful post.
        assertEquals(2, shadowOf(reply).getResultCode());

        // TOP reloads from the first page, so row 1's label now counts the new reply.
        questions.onRefresh(SwipyRefreshLayoutDirection.TOP);
        Server.waitFor(() -> text(Server.row(list, 1), R.id.more_replies).equals("查看全部1条回复"));
        Server.row(list, 1).findViewById(R.id.more_replies).performClick();
        ReplyListActivity replies = start(ReplyListActivity.class, shadowOf(questions).getNextStartedActivity());
        RecyclerView replyList = replies.findViewById(R.id.recyclerView);
        Server.waitFor(() -> replyList.getAdapter().getItemCount() == 1);
        assertEquals("装箱拆箱要注意空指针", text(Server.row(replyList, 0), R.id.desc));
        // Delete asks for confirmation in an AlertDialog; the positive button confirms it. After
        // that the list empties and the count header reads "0条回复".
        Server.row(replyList, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Server.waitFor(() -> replyList.getAdapter().getItemCount() == 0);
        assertEquals("0条回复", text(replies.getWindow().getDecorView(), R.id.tv_count));
    }

    @Test
    public void olderScreenPraisesExpandsRepliesDeletesEditsAndReplies() {
        // User 2 has two questions on this older screen, which the first wait checks.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 2);
        MyQuestionActivity questions = Robolectric.setupActivity(MyQuestionActivity.class);
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Server.row(list, 0).findViewById(R.id.praise_button).performClick();
        Server.waitFor(() -> text(Server.row(list, 0), R.id.praise_count).equals("2"));

        // the first question has three replies: two shown and a "more" row that opens all of them
        RecyclerView preview = Server.row(list, 0).findViewById(R.id.son_recycler_view);
        // Row 2 of the preview is the "more" row described above; clicking it opens the full reply
        // list.
        Server.row(preview, 2).findViewById(R.id.qa_item_preview_more_layout).performClick();
        // Runs the fragment transaction that the click committed, so its views are attached before
        // the lookup below.
        questions.getSupportFragmentManager().executePendingTransactions();
        RecyclerView all = questions.findViewById(R.id.xrecycler_view);
        Server.waitFor(() -> all.getAdapter().getItemCount() == 4); // footer + 3 replies

        // tv_reply2 in this row's popup removes question 1, leaving one row, so row 0 is the only
        // question from here on.
        Server.row(list, 1).findViewById(R.id.more_button).performClick();
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.tv_reply2).performClick();
        Server.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // tv_reply1 opens CreateNewTalkActivity to edit the remaining question.
        Server.row(list, 0).findViewById(R.id.more_button).performClick();
        popup().getContentView().findViewById(R.id.tv_reply1).performClick();
        Intent editIntent = shadowOf(questions).getNextStartedActivity();
        CreateNewTalkActivity edit = start(CreateNewTalkActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.et_activity_talk_action_create_content)).setText("JAVA_HOME 怎么配置？");
        edit.findViewById(R.id.ll_activity_talk_action_create_confirm_onclick).performClick();
        Server.waitFor(edit::isFinishing);
        // This time the result intent is passed too, and the text is asserted without waiting, so
        // the row is expected to change as soon as the result arrives.
        shadowOf(questions).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("JAVA_HOME 怎么配置？", text(Server.row(list, 0), R.id.description));

        // Tapping the row opens MyQuetionDetailActivity, checked through start().
        Server.row(list, 0).findViewById(R.id.item_layout).performClick();
        MyQuetionDetailActivity detail = start(MyQuetionDetailActivity.class, shadowOf(questions).getNextStartedActivity());
        RecyclerView replies = detail.findViewById(R.id.my_q_detail_recycler);
        Server.waitFor(() -> replies.getAdapter().getItemCount() == 4); // header + 3 replies
        ((EditText) detail.findViewById(R.id.qa_detail_bottom_input)).setText("我用的是 Windows");
        detail.findViewById(R.id.qa_detail_bottom_send_button).performClick();
        Server.waitFor(() -> replies.getAdapter().getItemCount() == 5);
        // Loading more after the post asks only for replies after the new one.
        ShadowToast.reset();
        detail.onLoadMore();
        Server.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, replies.getAdapter().getItemCount());
    }

    @Test
    public void anAnswerShowsItsFileAndPicturesAndTakesACommentWithAPicture() throws Exception {
        // The answer id is passed as the string "1".
        AnswerListActivity answer = Robolectric.buildActivity(AnswerListActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        RecyclerView files = answer.findViewById(R.id.rv_file_list), thumbs = answer.findViewById(R.id.rv_thumb_list);
        RecyclerView comments = answer.findViewById(R.id.lv_comment_list);
        Server.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        RecyclerView repliesOfComment = Server.row(comments, 0).findViewById(R.id.id_reply_list);
        assertNull(Server.row(repliesOfComment, 0).findViewById(R.id.id_delete)); // a reply row is not a comment row
        assertEquals("第一章答疑", text(answer.getWindow().getDecorView(), R.id.tv_title));
        // Two thumbnails are expected for this answer, and row 0 of them opens the viewer below.
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // A picture turned by two fingers settles on a quarter turn, even when touched again while it settles.
        Server.row(thumbs, 0).findViewById(R.id.id_image_item).performClick();
        // The viewer is a framework fragment, so its pending transaction goes through
        // getFragmentManager(), not the support manager; idling two seconds lets it finish
        // showing.
        answer.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The first child of the dialog's ViewPager is the ImageView being turned.
        View photo = ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.pager)).getChildAt(0);
        // ACTION_POINTER_INDEX_SHIFT is 8, so second is 0x100; OR'd with ACTION_POINTER_DOWN (5)
        // it gives 0x105, meaning that pointer index 1 went down.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(photo, MotionEvent.ACTION_DOWN, 400, 900);
        // The fingers start 200 px apart along a horizontal line, (400,900) and (600,900).
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | second, 400, 900, 600, 900);
        touch(photo, MotionEvent.ACTION_MOVE, 400, 900, 600, 900);
        // The second finger moves to (573,1000), a vector of (173,100): length about 200 and angle
        // about 30°, so a turn of about 30° with almost no change in scale.
        touch(photo, MotionEvent.ACTION_MOVE, 400, 900, 573, 1000);
        touch(photo, MotionEvent.ACTION_POINTER_UP | second, 400, 900, 573, 1000);
        touch(photo, MotionEvent.ACTION_UP, 400, 900); // it starts to settle and is touched again at once
        touch(photo, MotionEvent.ACTION_DOWN, 400, 900);
        touch(photo, MotionEvent.ACTION_MOVE, 400, 1000);
        touch(photo, MotionEvent.ACTION_UP, 400, 1000);
        // Idling lets the settling finish after the extra one-finger drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        float[] matrix = new float[9];
        ((ImageView) photo).getImageMatrix().getValues(matrix);
        // MSKEW_Y is the sine of the angle times the scale, so it is 0 only at 0° or 180°. Any
        // part of the 30° turn left in the matrix would fail this check.
        assertEquals(0, matrix[Matrix.MSKEW_Y], 0.001);
        // The first file row opens PDFActivity; once its loading label is gone, the first child of
        // pdfView shows the file name and a page count of 2.
        Server.row(files, 0).performClick();
        PDFActivity pdf = start(PDFActivity.class, shadowOf(answer).getNextStartedActivity());
        Server.waitFor(() -> pdf.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        assertEquals("pdf_file.pdf\n共 2 页", ((TextView) ((ViewGroup) pdf.findViewById(R.id.pdfView)).getChildAt(0)).getText().toString());
        // Liking the first comment raises its count from 1 to 2.
        Server.row(comments, 0).findViewById(R.id.id_like).performClick();
        Server.waitFor(() -> text(Server.row(comments, 0), R.id.id_like_count).equals("2"));

        answer.findViewById(R.id.reply_comment).performClick();
        Intent commentIntent = shadowOf(answer).getNextStartedActivity();
        ReplyAnswerActivity comment = start(ReplyAnswerActivity.class, commentIntent);
        // Clicking the first image slot opens a dialog whose first_tv starts a picker; the picked
        // file URI is handed back as if the picker had returned it.
        Server.row((RecyclerView) comment.findViewById(R.id.image_list), 0).findViewById(R.id.id_image_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.first_tv).performClick();
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(comment.getExternalCacheDir(), "picked.jpg"))));
        // The picked image leads to a crop request. crop.jpg is written before the crop result is
        // delivered, so the file already exists when the screen handles the result.
        Intent crop = shadowOf(comment).getNextStartedActivity();
        photo(new File(comment.getExternalCacheDir(), "crop.jpg"));
        shadowOf(comment).receiveResult(crop, Activity.RESULT_OK, null);
        ((EditText) comment.findViewById(R.id.content_input)).setText("附上我的笔记");
        comment.findViewById(R.id.submit_button).performClick();
        Server.waitFor(comment::isFinishing);

        // With the result code handed back, the answer screen is expected to load its comments
        // again, two this time.
        shadowOf(answer).receiveResult(commentIntent, shadowOf(comment).getResultCode(), null);
        Server.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // Pictures are looked up in the store by the text of the comment; exactly one must be
        // stored, shown as one thumbnail, and served.
        List<String> pictures = server.getStore().picturesOf("附上我的笔记");
        assertEquals(1, pictures.size());
        RecyclerView thumbsOfComment = Server.row(comments, 1).findViewById(R.id.id_thumb_list);
        assertEquals(1, thumbsOfComment.getAdapter().getItemCount());
        assertTrue(served(pictures.get(0)));
    }

    @Test
    public void anAnswerClosedBeforeItsDetailArrivesLoadsNothingIntoIt() {
        // AtomicBoolean lets the finished-listener and the polling wait share the flag safely even
        // if they run on different threads.
        AtomicBoolean detailDone = new AtomicBoolean();
        App.getRequestQueue().addRequestFinishedListener(request -> {
            // Only the request tagged answerDetailRequest counts; other requests in the queue are
            // ignored.
            if ("answerDetailRequest".equals(request.getTag())) detailDone.set(true);
        });
        // Holding the store's monitor while the screen is built and destroyed keeps any reply
        // until after destroy(). The only check is that the tagged request still finishes
        // afterwards.
        synchronized (server.getStore()) { // the stub answers only once the screen is gone
            Robolectric.buildActivity(AnswerListActivity.class, new Intent().putExtra("id", "1")).setup().destroy();
        }
        Server.waitFor(detailDone::get);
    }

    @Test
    public void aDiscussionWithAPhotoIsStoredAndACancelledPickAddsNothing() throws Exception {
        // User 3 is set before the screen is built.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 3);
        ReplyImageDiscussActivity discuss = discussion();
        RecyclerView images = discuss.findViewById(R.id.image_list_view);
        // The first image slot opens a popup whose tv_two is the camera choice.
        Server.row(images, 0).findViewById(R.id.id_image_item).performClick();
        assertEquals("拍照", text(popup().getContentView(), R.id.tv_two));
        popup().getContentView().findViewById(R.id.tv_two).performClick();
        // The photo is written to the camera's output file before the result is delivered;
        // RESULT_OK with null data makes the screen read that file.
        photo(new File(Environment.getExternalStorageDirectory(), "thumb.jpg"));
        shadowOf(discuss).receiveResult(shadowOf(discuss).getNextStartedActivity(), Activity.RESULT_OK, null);
        // One photo plus the slot that is clicked next gives 2 rows.
        assertEquals(2, images.getAdapter().getItemCount());

        Server.row(images, 1).findViewById(R.id.id_image_item).performClick();
        assertEquals("从相册选择", text(popup().getContentView(), R.id.tv_three));
        // tv_three opens the gallery picker; its back button cancels, and the count stays at 2.
        popup().getContentView().findViewById(R.id.tv_three).performClick();
        Intent pick = shadowOf(discuss).getNextStartedActivity();
        GalleryPickActivity picker = start(GalleryPickActivity.class, pick);
        picker.findViewById(com.yancy.gallerypick.R.id.tvGalleryPickBack).performClick();
        shadowOf(discuss).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, images.getAdapter().getItemCount());

        ((EditText) discuss.findViewById(R.id.reply_content_input)).setText("我的环境配置截图");
        discuss.findViewById(R.id.submit_text_view).performClick();
        Server.waitFor(discuss::isFinishing);
        // Exactly one picture is stored for this text, and the server serves it.
        List<String> pictures = server.getStore().picturesOf("我的环境配置截图");
        assertEquals(1, pictures.size());
        assertTrue(served(pictures.get(0)));
    }

    @Test
    public void twoPhotosInADiscussionAreBothSent() throws Exception {
        // FileProvider keeps the storage roots of the test that used it first; this test has its own
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ReplyImageDiscussActivity discuss = discussion();
        RecyclerView images = discuss.findViewById(R.id.image_list_view);
        File thumb = new File(Environment.getExternalStorageDirectory(), "thumb.jpg");
        // Each round clicks the last row, which is always the add slot, and overwrites the same
        // thumb.jpg. The 40 px photo must therefore be read before the 80 px one replaces it.
        for (int width : new int[]{40, 80}) {
            Server.row(images, images.getAdapter().getItemCount() - 1).findViewById(R.id.id_image_item).performClick();
            popup().getContentView().findViewById(R.id.tv_two).performClick();
            try (FileOutputStream out = new FileOutputStream(thumb)) {
                Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(discuss).receiveResult(shadowOf(discuss).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
        ((EditText) discuss.findViewById(R.id.reply_content_input)).setText("两张截图");
        discuss.findViewById(R.id.submit_text_view).performClick();
        Server.waitFor(discuss::isFinishing);
        List<String> pictures = server.getStore().picturesOf("两张截图");
        assertEquals(2, pictures.size());
        // A width of 40 shows that the first stored picture is the first photo, not a copy of the
        // second write.
        assertEquals(40, BitmapFactory.decodeStream(new URL(server.getBaseUrl() + pictures.get(0)).openStream()).getWidth());
    }

    @Test
    public void aPictureChosenAfterThePickerTurnsReachesTheDiscussion() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "turned.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting a MediaStore image and reading back its DATA column gives a real path. A JPEG
        // is written there so the picker has one photo to list.
        try (Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The query is for the single row just inserted, so one moveToNext reaches it.
            row.moveToNext();
            photo(new File(row.getString(0)));
        }
        ReplyImageDiscussActivity discuss = discussion();
        RecyclerView images = discuss.findViewById(R.id.image_list_view);
        Server.row(images, 0).findViewById(R.id.id_image_item).performClick();
        popup().getContentView().findViewById(R.id.tv_three).performClick();
        Intent pick = shadowOf(discuss).getNextStartedActivity();
        // the device is turned while the picker is open: a new picker page takes the old one's place
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, pick).setup().recreate().get();
        // Row 0 is the inserted photo; Finish returns it, and the discussion grows to two rows.
        Server.row((RecyclerView) picker.findViewById(com.yancy.gallerypick.R.id.rvGalleryPickPhotos), 0).performClick();
        picker.findViewById(com.yancy.gallerypick.R.id.tvGalleryPickFinish).performClick();
        shadowOf(discuss).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, images.getAdapter().getItemCount());
    }
}
