/*
 * Drives lesson screens under Robolectric against the stub server: opening a lesson from the
 * chapter tree and reporting the time spent, the discussion page (posting, deleting, praise,
 * replies), a discussion's reply list, the task list and its web exam, handout download, PDF
 * display, a test paper, homework submission, and web pages. setUp starts the server and stores
 * user 1, so every screen acts as that user. Lessons open through lesson(), which keeps the
 * controller in lessonScreen so a test can later take the screen through pause, stop and destroy.
 * Several tests check that work ending after its screen is gone ends quietly, with no crash and no
 * new screen started.
 */
package com.quanelin.hxx;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.quanelin.hxx.activity.ClassDetailsActivity;
import com.quanelin.hxx.activity.PDFActivity;
import com.quanelin.hxx.activity.X5WebViewActivity;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.ui.ceyan.CeYanActivity2;
import com.quanelin.hxx.ui.ceyan.fragment.JudgeFragment;
import com.quanelin.hxx.ui.ceyan.fragment.MultiChoiceFragment;
import com.quanelin.hxx.ui.ceyan.fragment.SingleChoiceFragment;
import com.quanelin.hxx.ui.complex.PolyvPlayerActivity;
import com.quanelin.hxx.ui.complex.courseware.AssistantPdfFragment;
import com.quanelin.hxx.ui.complex.courseware.DebateFragment;
import com.quanelin.hxx.ui.complex.courseware.DebateReplyFragment;
import com.quanelin.hxx.ui.complex.courseware.ExamListFragment;
import com.quanelin.hxx.ui.wt_new.activity.ReplyActivity;
import com.quanelin.hxx.ui.wt_new.activity.ReplyListActivity;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;
import com.quanelin.hxx.ui.zuoye.ZuoYeActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson from the chapter tree, its discussion, tasks, handouts, PDFs, test, homework, web pages. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /**
     * Tests compare its stored lesson seconds before and after a lesson is left.
     */
    private StubServer server;
    /**
     * Controller of the last lesson opened by lesson(). The handout test uses it to destroy that
     * screen while a download is still finishing.
     */
    private ActivityController<PolyvPlayerActivity> lessonScreen;

    @Before
    public void setUp() {
        server = Server.start();
        // Stored before any activity is built, so every screen in this class sees user 1.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 1);
    }

    @Test
    public void lessonOpensFromTheTreeShowsItsVideoAndReportsStudyTimeOnBack() throws Exception {
        // course 1 as the home page opens it, on its chapter tree
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class).putExtra("studyingID", 1)
                .putExtra("studyingCourseName", "Java 入门").putExtra("studyingTeacher", "王老师").putExtra("studyingIntroduce", "")
                .putExtra("openTime", "1693526400").putExtra("endTime", "1735660800").putExtra("isCatalog", true);
        ClassDetailsActivity detail = Robolectric.buildActivity(ClassDetailsActivity.class, intent).setup().get();
        ExpandableListView tree = detail.findViewById(R.id.class_details_chapter_list);
        Server.waitFor(() -> tree.getExpandableListAdapter() != null);
        // until the course detail says the user is enrolled, a tap only asks to enrol
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Tapping flat position 2 is repeated until a start for result is recorded. The array lets
        // the lambda hand that start out of the wait.
        Server.waitFor(() -> tree.performItemClick(null, 2, 0) && (next[0] = shadowOf(detail).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult started = next[0];
        // The request code equals the lesson's tree id, 112.
        assertEquals(112, started.requestCode);
        PolyvPlayerActivity lesson = Robolectric.buildActivity(PolyvPlayerActivity.class, started.intent).setup().get();
        // The lesson screen keeps the course, lesson and chapter ids in static fields: course 1,
        // lesson 112, chapter 11.
        assertEquals(1, PolyvPlayerActivity.courseId);
        assertEquals(112, PolyvPlayerActivity.treeId);
        assertEquals(11, PolyvPlayerActivity.parentId);
        VideoView video = lesson.findViewById(R.id.complex_video_view);
        // The video path is set once the lesson data arrives and points at the server's file for
        // lesson 112.
        Server.waitFor(() -> shadowOf(video).getVideoPath() != null);
        assertTrue(shadowOf(video).getVideoPath().endsWith("/media/lesson-112.mp4"));

        int before = server.getStore().lessonSeconds(1, 112);
        // Sleeping just over a second makes the time spent at least one whole second, so the
        // report must raise the stored count.
        Thread.sleep(1100);
        lesson.findViewById(R.id.iv_top_title_back).performClick();
        assertTrue(lesson.isFinishing());
        // Result 200 is the code the tree screen is sent back.
        assertEquals(200, shadowOf(lesson).getResultCode());
        Server.waitFor(() -> server.getStore().lessonSeconds(1, 112) > before);
        // The current adapter is kept so that a rebuilt tree can be told apart.
        Object shown = tree.getExpandableListAdapter();
        // Delivering result 200 to the detail screen must reload the tree, which shows as a
        // different adapter instance.
        shadowOf(detail).receiveResult(started.intent, 200, null);
        Server.waitFor(() -> tree.getExpandableListAdapter() != shown);
    }

    @Test
    public void theSystemBackKeyAlsoReportsStudyTime() throws Exception {
        PolyvPlayerActivity lesson = lesson(112, 11);
        int before = server.getStore().lessonSeconds(1, 112);
        Thread.sleep(1100);
        // The system back key must take the same path as the back icon: result 200 and a
        // study-time report.
        lesson.onBackPressed();
        assertEquals(200, shadowOf(lesson).getResultCode());
        Server.waitFor(() -> server.getStore().lessonSeconds(1, 112) > before);
    }

    /** Opens a lesson of course 1 as the chapter tree does (lesson tree id, its chapter id). */
    private PolyvPlayerActivity lesson(int treeId, int chapterId) {
        // smallchapterid is the lesson, parentid its chapter, and smallchapterhtml a page on the
        // stub server for that lesson.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolyvPlayerActivity.class).putExtra("smallchapterid", treeId)
                .putExtra("course_id", 1).putExtra("parentid", chapterId)
                .putExtra("smallchapterhtml", server.getBaseUrl() + "/page/lesson/" + treeId + ".html");
        // The controller is saved before setup so lessonScreen refers to this screen.
        return (lessonScreen = Robolectric.buildActivity(PolyvPlayerActivity.class, intent)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(PolyvPlayerActivity lesson, Class<T> type) {
        // Returns the first attached fragment of the type. A missing page fails here with the
        // class name instead of with a null later.
        for (Fragment f : lesson.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void aPostedDiscussionIsListedFirstAndDeletingItRemovesIt() {
        View debate = page(lesson(111, 11), DebateFragment.class).getView();
        RecyclerView list = debate.findViewById(R.id.general_recycler);
        // Lesson 111 starts with 2 discussions.
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        debate.findViewById(R.id.debate_input_show_desc).performClick();
        ((EditText) debate.findViewById(R.id.debate_input_edit)).setText("  ");
        // Text of blanks only is refused with the toast below, and nothing is posted.
        debate.findViewById(R.id.debate_input_hide).performClick();
        assertEquals("请输入要创建话题的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) debate.findViewById(R.id.debate_input_edit)).setText("main 方法为什么是 static？");
        debate.findViewById(R.id.debate_input_hide).performClick();
        // A real post makes 3 entries, and the new one is row 0.
        Server.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View mine = Server.row(list, 0);
        assertEquals("main 方法为什么是 static？", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, Server.row(list, 2).findViewById(R.id.iv_delete_icon).getVisibility()); // lisi's: reply only

        // The delete icon, then tv_comment_share, leads to a confirm dialog. Its positive button
        // deletes the post, so the count returns to 2.
        mine.findViewById(R.id.iv_delete_icon).performClick();
        mine.findViewById(R.id.tv_comment_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void praiseTogglesAndEditReplyAndAllRepliesOpenWithTheDiscussion() {
        DebateFragment fragment = page(lesson(111, 11), DebateFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.general_recycler);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 is the older discussion, which starts with one praise from user 1.
        TextView count = Server.row(list, 1).findViewById(R.id.tv_like_count);
        assertEquals("1", count.getText().toString()); // zhangsan praised lisi's older question in the seed
        // A tap by a user who has already praised removes the praise (1 to 0), and the next tap
        // restores it (0 to 1). Rows are looked up again each time because rebinding can replace
        // the views.
        Server.row(list, 1).findViewById(R.id.iv_like_icon).performClick();
        Server.waitFor(() -> "0".equals(((TextView) Server.row(list, 1).findViewById(R.id.tv_like_count)).getText().toString()));
        Server.row(list, 1).findViewById(R.id.iv_like_icon).performClick();
        Server.waitFor(() -> "1".equals(((TextView) Server.row(list, 1).findViewById(R.id.tv_like_count)).getText().toString()));

        // Starts made by the fragment are recorded on its host activity's shadow.
        ShadowActivity host = shadowOf(fragment.getActivity());
        Server.row(list, 1).findViewById(R.id.iv_reply_icon).performClick();
        Intent reply = host.getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        // The reply screen gets the discussion as a ReplyMapper with debate id 4. The all-replies
        // screen gets the same id as the String "4".
        assertEquals(4, ((ReplyMapper) reply.getSerializableExtra("mapper")).getDebate_id());
        Server.row(list, 1).findViewById(R.id.tv_see_all_replies).performClick();
        Intent all = host.getNextStartedActivity();
        assertEquals(ReplyListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("4", all.getStringExtra("id"));
    }

    @Test
    public void allRepliesOfADiscussionShowAndLoadingMoreSaysThereIsNoMore() throws Exception {
        // A bare FragmentActivity hosts the fragment alone. The argument parentid 4 picks
        // discussion 4.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebateReplyFragment replies = new DebateReplyFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("parentid", 4);
        replies.setArguments(arguments);
        // commitNow attaches the fragment at once, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, replies).commitNow();
        RecyclerView list = replies.getView().findViewById(R.id.xrecycler_view);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 4); // the footer, then lisi's question's three replies
        // Row 0 is the footer, so the first reply is row 1, shown as a name followed by a colon.
        assertEquals("wangwu:", ((TextView) Server.row(list, 1).findViewById(R.id.qa_item_name_text_view)).getText().toString());
        // Loading more adds no rows and shows the no-more toast, so the count stays 4.
        replies.onLoadMore();
        Server.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list.getAdapter().getItemCount());
        replies.onLoadMore(); // closed before this answer is handled: it ends quietly
        Thread.sleep(500); // the answer waits on the main looper
        // The fragment is removed before the looper runs, so the pending answer is handled with
        // the fragment already gone.
        host.getSupportFragmentManager().beginTransaction().remove(replies).commitNow();
        // Running the looper now delivers that answer; the test passes only if nothing throws.
        ShadowLooper.idleMainLooper();
    }

    /** The exam page the stub serves at a link the app opens (fetched with the app's own address rewrite), or posted to. */
    static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(App.SERVER.rewriteUrl(url)).openConnection();
        // A non-null form makes the request a POST with that body; null leaves it a GET.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole body.
            // An empty body makes next throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void aTaskOpensTheExamPageWhoseCloseMessageReloadsTheList() throws Exception {
        PolyvPlayerActivity lesson = lesson(112, 11);
        RecyclerView list = page(lesson, ExamListFragment.class).getView().findViewById(R.id.general_recycler);
        // Lesson 112 has one task, labelled GO before it is taken.
        Server.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView go = Server.row(list, 0).findViewById(R.id.action_button);
        assertEquals("GO", go.getText().toString());
        go.performClick();
        // The exam is opened for result, so its closing can reload the list.
        Intent exam = shadowOf(lesson).getNextStartedActivityForResult().intent;
        String link = exam.getStringExtra("link");
        assertTrue(http(link, null).contains("int 占几个字节？"));
        // The submit is posted directly by swapping the exam query for the submit path. The
        // answers q1=B, q2 A and C, and q3=B score 2 of 3.
        String done = http(link.replaceFirst("/api/exam/exam\\?.*", "/api/exam/submit"), "user_id=1&style=0&id=1&q1=B&q2A=on&q2C=on&q3=B");
        // (?s) lets the dot cross lines, so the whole page reduces to the text inside
        // alert("..."), here close|提交成功，得分 2/3.
        String message = done.replaceFirst("(?s).*alert\\(\"(.*?)\"\\).*", "$1");
        assertEquals("close|提交成功，得分 2/3", message);

        // The web screen is opened from the same intent and must load the link unchanged.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, exam).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
        // The alert is handed to the chrome client directly because Robolectric's WebView runs no
        // JavaScript. The JsResult listener does nothing.
        shadowOf(view).getWebChromeClient().onJsAlert(view, link, message, new JsResult(r -> { }));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button of the resulting dialog closes the page with result 8. The list then
        // shows 回顾练习 for the task.
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
        assertEquals(8, shadowOf(web).getResultCode());
        Server.waitFor(() -> "回顾练习".equals(((TextView) Server.row(list, 0).findViewById(R.id.action_button)).getText().toString()));
    }

    @Test
    public void aHandoutDownloadsToTheUsersDocumentFolder() throws Exception {
        // Lesson 111 has one handout.
        RecyclerView list = page(lesson(111, 11), AssistantPdfFragment.class).getView().findViewById(R.id.recyclerView);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The download lands under storageRoot, then user 1's .cache/document folder, under the
        // handout's name. It is deleted first so the check below sees a fresh download.
        File file = new File(App.storageRoot + "1/.cache/document/第一章讲义.pdf");
        file.delete();
        Server.row(list, 0).findViewById(R.id.container).performClick();
        // No app can open the file under Robolectric, so the toast is what shows the download has
        // ended.
        Server.waitFor(() -> "没有可以打开该文件的应用".equals(ShadowToast.getTextOfLatestToast()));
        // ISO-8859-1 maps each byte to one char, so the %PDF- header is compared byte for byte.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        file.delete(); // downloaded again, and the lesson left before the app hears it ended: it ends quietly
        Server.row(list, 0).findViewById(R.id.container).performClick();
        // Plain sleeps keep the main looper from running, so the download's end stays queued until
        // the screen is destroyed.
        for (int i = 0; i < 1000 && !file.exists(); i++) Thread.sleep(10); // the download ends while the main looper waits
        Thread.sleep(200);
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e); // RxJava hands callback failures to it: the app dies
        try {
            // Tearing down the lesson and then running the looper delivers the download's end to a
            // screen that is gone.
            lessonScreen.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        } finally {
            // The previous handler is restored even if teardown throws, so later tests keep it.
            main.setUncaughtExceptionHandler(handler);
        }
        // Any error caught during teardown fails the test.
        assertNull(crash[0]);
    }

    @Test
    public void aPdfAttachmentShowsItsPagesAndANonPdfGoesToAnotherApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class).putExtra("title", "讲义")
                .putExtra("url", server.getBaseUrl() + "/files/handout/1.pdf");
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        // tv_loading is hidden once loading ends, whether it shows the file or hands it on.
        Server.waitFor(() -> pdf.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        // The PDF view's first child names the file and gives its page count, 3.
        assertEquals("pdf_file.pdf\n共 3 页", ((TextView) ((ViewGroup) pdf.findViewById(R.id.pdfView)).getChildAt(0)).getText().toString());
        // A PDF stays in the app, and no other screen is started.
        assertNull(shadowOf(pdf).getNextStartedActivity());

        String png = server.getBaseUrl() + "/img/not-a-pdf.png";
        // The same intent, now with the png url, is not a PDF. It must become an ACTION_VIEW with
        // type image/png for another app.
        PDFActivity other = Robolectric.buildActivity(PDFActivity.class, intent.putExtra("url", png)).setup().get();
        Server.waitFor(() -> other.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        Intent view = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(png, view.getDataString());
        assertEquals("image/png", view.getType());
        // Waiting and running the looper again checks that the view intent is started only once.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(other).getNextStartedActivity()); // opened once

        PDFActivity left;
        // Port 0 takes any free port. The socket is accepted only after back is tapped, so its 404
        // answer reaches a screen that is already closing.
        try (ServerSocket late = new ServerSocket(0)) { // answers only once the user has left
            left = Robolectric.buildActivity(PDFActivity.class,
                    intent.putExtra("url", "http://127.0.0.1:" + late.getLocalPort() + "/late.pdf")).setup().get();
            left.findViewById(R.id.image_back).performClick();
            try (Socket answer = late.accept()) {
                answer.getOutputStream().write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The late answer must not start any screen.
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void aTestPaperShowsOnePageForEachQuestionByItsType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CeYanActivity2.class).putExtra("testpaper_id", "1");
        CeYanActivity2 test = Robolectric.buildActivity(CeYanActivity2.class, intent).setup().get();
        ViewPager pager = test.findViewById(R.id.view_pager);
        // The pager gets its adapter once the paper loads, with one page per question: single
        // choice, multiple choice and judge, in that order.
        Server.waitFor(() -> pager.getAdapter() != null);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof SingleChoiceFragment);
        assertTrue(pages.getItem(1) instanceof MultiChoiceFragment);
        assertTrue(pages.getItem(2) instanceof JudgeFragment);
        View single = pages.getItem(0).getView();
        assertEquals("（单选题）int 占几个字节？", ((TextView) single.findViewById(R.id.question_text)).getText().toString());
        // Option C reads 8, and option D is hidden for this question.
        assertEquals("8", ((TextView) single.findViewById(R.id.optionC)).getText().toString());
        assertEquals(View.GONE, single.findViewById(R.id.optionD).getVisibility());
    }

    /** Opens homework id of lesson 111 with the first item's answer typed. */
    static ZuoYeActivity homework(String id) {
        // parentID is lesson 111, and zuoyeID picks the homework.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZuoYeActivity.class).putExtra("parentID", "111")
                .putExtra("zuoyeID", id).putExtra("zuoyeNAME", "1.1 课后作业");
        ZuoYeActivity homework = Robolectric.buildActivity(ZuoYeActivity.class, intent).setup().get();
        RecyclerView items = homework.findViewById(R.id.sign_zuoye_recycler);
        // Only the adapter is awaited before text is typed into row 0.
        Server.waitFor(() -> items.getAdapter() != null);
        ((EditText) Server.row(items, 0).findViewById(R.id.item_zuoye_answer)).setText("下载安装包，安装，配置 PATH。");
        return homework;
    }

    @Test
    public void homeworkSubmitsTextAndPictureAndShowsAsSubmittedWhileALateOneIsRefused() throws Exception {
        ZuoYeActivity homework = homework("1");
        // Tapping row 1's answer area opens the picture choice dialog.
        Server.row(homework.findViewById(R.id.sign_zuoye_recycler), 1).findViewById(R.id.item_zuoye_answer_layout).performClick();
        // Permissions are granted before the choice, so the camera intent is sent with no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.second_tv).performClick(); // 拍照
        // The camera intent carries EXTRA_OUTPUT, the uri the photo has to be written to.
        Intent camera = shadowOf(homework).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "version.png");
        // The picture is fetched from the stub server into the cache and then written to that uri,
        // as a camera would.
        Files.copy(new URL(server.getBaseUrl() + "/img/version.png").openStream(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try (OutputStream photo = homework.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(picture.toPath(), photo);
        }
        // RESULT_OK tells the screen the photo is in place.
        shadowOf(homework).receiveResult(camera, Activity.RESULT_OK, null);
        homework.findViewById(R.id.submit_layout).performClick();
        Server.waitFor(homework::isFinishing);

        // After reopening lesson 111, the task list has 2 entries, and the first is marked 已提交.
        RecyclerView list = page(lesson(111, 11), ExamListFragment.class).getView().findViewById(R.id.general_recycler);
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("已提交", ((TextView) Server.row(list, 0).findViewById(R.id.submit)).getText().toString());
        // The server's text for homework 1 now links /upload/homework/1_2.jpg.
        assertTrue(http(server.getBaseUrl() + "/api/index/text?parent_id=111&t_id=1&user_id=1", null).contains("/upload/homework/1_2.jpg"));

        // Homework 2 is past its deadline: submitting it shows the toast, and the screen stays
        // open.
        ZuoYeActivity late = homework("2");
        late.findViewById(R.id.submit_layout).performClick();
        assertEquals("作业逾期,请注意截至时间", ShadowToast.getTextOfLatestToast());
        assertFalse(late.isFinishing());
    }

    @Test
    public void homeworkWithOnlyTheSecondItemAnsweredIsHandedIn() {
        ZuoYeActivity homework = homework("1");
        RecyclerView items = homework.findViewById(R.id.sign_zuoye_recycler);
        ((EditText) Server.row(items, 0).findViewById(R.id.item_zuoye_answer)).setText("");
        ((EditText) Server.row(items, 1).findViewById(R.id.item_zuoye_answer)).setText("java version \"1.8.0\"");
        // Only the second item has an answer after the first is cleared, and submission must still
        // succeed.
        homework.findViewById(R.id.submit_layout).performClick();
        Server.waitFor(homework::isFinishing);
    }

    @Test
    public void webPagesLoadTheirAddressAndALinkMessageOpensTheInAppBrowser() {
        String url = server.getBaseUrl() + "/page/news/1";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link", url)).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // An alert of the form link|<url> makes WebViewActivity start X5WebViewActivity with that
        // url.
        shadowOf(view).getWebChromeClient().onJsAlert(view, url, "link|" + url, new JsResult(r -> { }));
        Intent x5 = shadowOf(web).getNextStartedActivity();
        X5WebViewActivity browser = Robolectric.buildActivity(X5WebViewActivity.class, x5).setup().get();
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.x5_web_view)).getLastLoadedUrl());
        // Back in the in-app browser closes it, and back on the web page then closes that page as
        // well.
        browser.findViewById(R.id.iv_x5_web_view_back).performClick();
        assertTrue(browser.isFinishing());
        web.findViewById(R.id.back_icon).performClick();
        assertTrue(web.isFinishing());

        // MainWebActivity loads the url given in mainvp_url.
        MainWebActivity main = Robolectric.buildActivity(MainWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainWebActivity.class).putExtra("mainvp_url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
