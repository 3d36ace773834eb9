/*
 * Robolectric tests that drive the learning-record tab and screen, the record detail, the notice
 * lists, the message centre, the classmates screens, push-token binding and the study-time service
 * against a stub server. The server is started fresh before each test, and setUp stores userid 1
 * and username zhangsan in ConfigStore, so every screen acts as that user unless a test switches
 * it. Replies arrive on the main looper, so each check on server data goes through Server.waitFor.
 * The view helpers walk the window's tree: texts flattens it, shows idles first, and click presses
 * by visible text. Activities the app starts are taken back from the application shadow with next.
 */
package com.quanelin.hxx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.activity.NotifyListActivity;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.im.ConversationActivity;
import com.quanelin.hxx.ui.acourse.ACourseActivity2;
import com.quanelin.hxx.ui.learningrecord.LearningRecordActivity;
import com.quanelin.hxx.ui.learningrecorddetail.LearnRecordDetailActivity;
import com.quanelin.hxx.ui.msg_notify.MsgActivity;
import com.quanelin.hxx.ui.msg_notify.MsgAndNotifyActivity;
import com.quanelin.hxx.ui.myclassmate.MyClassmateActivity;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;
import com.quanelin.hxx.ui.zuoye.ZuoYeActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.utils.wt_new.StatisticsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning record and detail, notices, message centre, classmates, chat, push, study time. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Replaced in every setUp; tests read and tune its store (study seconds, page size, push
     * tokens) to set up or check what the app sent.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // Server.start stops any earlier stub server and points hxx.server at the new one, so
        // state from a previous test does not carry over.
        server = Server.start();
        app = RuntimeEnvironment.getApplication();
        // The classmates test switches userid to 3 and back to 1, so the other tests can rely on
        // user 1.
        ConfigStore.putInt2(app, "userid", 1);
        ConfigStore.putString2(app, "username", "zhangsan");
    }

    /**
     * Depth-first with a parent before its children and with no visibility check, so hidden views
     * count too. The tests take subLists from indexOf, so they rely on this order matching the
     * on-screen order of a row's texts.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // The instanceof test sits in the loop condition, so a plain view runs zero iterations
        // instead of failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static boolean shows(Activity a, String text) {
        // Idling first lets pending replies and text-change filters update the views before they
        // are read.
        ShadowLooper.idleMainLooper();
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks. */
    private static void click(View root, String text) {
        // Every TextView whose text matches is clicked, not just the first, because the recursion
        // goes on into later siblings after a match.
        View v = root;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The course name and the 视频, 作业 and 测验 counts of a record row (the tab's and the screen's rows share the ids). */
    private static List<String> counts(View row) {
        List<String> shown = new ArrayList<>();
        // The id order fixes the order of the seven returned strings, and the expected lists in
        // the tests follow it. Each id must be a TextView in the row, or the cast fails.
        for (int id : new int[]{R.id.lri_class, R.id.lri_video, R.id.lri_video_list, R.id.lri_question2_list, R.id.lri_question2,
                R.id.lri_homework, R.id.lri_homework_list}) {
            shown.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return shown;
    }

    /** Hands in the homework 1.1 课后作业 of Java 入门 through the homework screen. */
    private void handInHomework() {
        // Submitting finishes the homework screen, so waiting for isFinishing means the hand-in
        // has reached the server before any counts are read.
        ZuoYeActivity homework = LessonTest.homework("1");
        homework.findViewById(R.id.submit_layout).performClick();
        Server.waitFor(homework::isFinishing);
    }

    /** Takes lesson 112's test as its exam page posts it. */
    private void takeTest() throws Exception {
        // Posts the exam form straight to the server, so no exam page has to be opened.
        LessonTest.http(server.getBaseUrl() + "/api/exam/submit", "user_id=1&style=0&id=1&q1=B&q3=A");
    }

    private Intent next(Class<?> expected) {
        // Each call takes the next recorded start, so calls must follow the order in which the app
        // started activities. A test with no start pending gets null and fails here.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void recordTabShowsServersStarsAndMinutesAndOpensACoursesHomework() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ListView list = home.findViewById(R.id.lv_record_list);
        // The adapter is only set once the record reply has been handled, so its presence shows
        // that the data is in.
        Server.waitFor(() -> list.getAdapter() != null);
        TextView minutes = home.findViewById(R.id.tv_study_time);
        // Minutes are whole seconds divided by 60 with integer division: for example, 150 stored
        // seconds shows as 2.
        assertEquals(String.valueOf(server.getStore().studySeconds(1) / 60), minutes.getText().toString());
        // The rating bar's star count is a private field, so it is read by reflection.
        assertEquals(3f, (float) ReflectionHelpers.getField(home.findViewById(R.id.rb_star), "star"), 0);
        // Java 入门: 1 of 3 lessons finished, 0 of 2 homework handed in, 0 of 1 test taken; handing in and taking one count
        assertEquals(Arrays.asList("Java 入门", "1", "/3", "0", "/2", "0", "/1"), counts(list.getAdapter().getView(0, null, list)));
        handInHomework();
        takeTest();
        // Calls the refresh listener that a pull-down would trigger, so the tab fetches the
        // records again after the hand-in and the test.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(home.findViewById(R.id.refresh_learn_record_layout), "mListener").onRefresh();
        // Positions 3 to 6 are the homework and test counts, which go from 0 to 1 after one
        // hand-in and one test.
        Server.waitFor(() -> counts(list.getAdapter().getView(0, null, list)).subList(3, 7).equals(Arrays.asList("1", "/2", "1", "/1")));
        View row = list.getAdapter().getView(0, null, list);
        // The row's button opens the detail of that row's course, course_id 1 for Java 入门.
        row.findViewById(R.id.textassignment_btn_layout).performClick();
        assertEquals("1", next(LearnRecordDetailActivity.class).getStringExtra("course_id"));
    }

    @Test
    public void recordScreenRowOpensTheDetailOfLessonsAndAssignments() throws Exception {
        handInHomework();
        takeTest();
        LearningRecordActivity record = Robolectric.setupActivity(LearningRecordActivity.class);
        ListView list = record.findViewById(R.id.lr_list_view);
        Server.waitFor(() -> list.getAdapter() != null);
        // Two courses come back for user 1.
        assertEquals(2, list.getAdapter().getCount());
        // the same numbers as the tab's row
        assertEquals(Arrays.asList("Java 入门", "1", "/3", "1", "/2", "1", "/1"), counts(list.getAdapter().getView(0, null, list)));
        // A null view is enough here because only the position is used to pick the row's course.
        list.performItemClick(null, 0, 0);
        // The detail is built from the exact intent the row started, so the course extras reach it
        // as the app sends them.
        Activity detail = Robolectric.buildActivity(LearnRecordDetailActivity.class, next(LearnRecordDetailActivity.class)).setup().get();
        // The second lesson's title appearing shows that the lesson list has been filled.
        Server.waitFor(() -> shows(detail, "1.2 变量与类型"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        // Each lesson shows its title, then its state, then a type tag. Only 1.1 counts as
        // learned.
        assertEquals(Arrays.asList("1.1 开发环境", "已学习", "video", "1.2 变量与类型", "未学习"), shown.subList(shown.indexOf("1.1 开发环境"), shown.indexOf("1.1 开发环境") + 5));
        assertTrue(shown.contains("Java 入门"));
        // Each assignment shows its title, whether it was handed in, then a score out of its
        // total. The hand-in at the start marks 1.1 课后作业 as 已提交.
        assertEquals(Arrays.asList("1.1 课后作业", "已提交", "0/10", "1.1 补充作业", "未提交", "0/5"), shown.subList(shown.indexOf("1.1 课后作业"), shown.indexOf("1.1 课后作业") + 6));
    }

    @Test
    public void detailOfACourseNotEnrolledInIsRefused() {
        Intent detail = new Intent(app, LearnRecordDetailActivity.class).putExtra("course_id", "2").putExtra("course_name", "数据结构");
        Robolectric.buildActivity(LearnRecordDetailActivity.class, detail).setup();
        // User 1 is not enrolled in course 2, so the detail request fails and the app shows its
        // failure toast.
        Server.waitFor(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticesPageAndOpenTheirPage() {
        MsgActivity msg = Robolectric.setupActivity(MsgActivity.class);
        Server.waitFor(() -> shows(msg, "期中考试安排已发布，请查看。"));
        click(msg.getWindow().getDecorView(), "期中考试安排已发布，请查看。");
        // A notice opens the web view on that notice's page, with the notice id as the last path
        // part.
        assertTrue(next(WebViewActivity.class).getStringExtra("link").endsWith("/page/notice/1"));

        // With two notices a page, the list needs several bottom refreshes. The finally block puts
        // back 20 even when a wait times out.
        server.getStore().setPageSize(2);
        try {
            NotifyListActivity list = Robolectric.setupActivity(NotifyListActivity.class);
            Server.waitFor(() -> shows(list, "本周六凌晨系统维护两小时。"));
            SwipyRefreshLayout refresh = list.findViewById(R.id.refresh_notify);
            // A BOTTOM refresh asks for the next page, which appends the older notices.
            ReflectionHelpers.<SwipyRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            Server.waitFor(() -> shows(list, "高等数学课程已上线。"));
            ReflectionHelpers.<SwipyRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            // The page after the last one is empty, and the app says so in a toast.
            Server.waitFor(() -> "没有更多通知了".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.getStore().setPageSize(20);
        }
    }

    @Test
    public void messageCentreShowsTodayAndItsNoticeCardOpensTheNotices() {
        MsgAndNotifyActivity centre = Robolectric.setupActivity(MsgAndNotifyActivity.class);
        // Only checks that the header date is filled, since today's date changes from run to run.
        assertFalse(((TextView) centre.findViewById(R.id.tv_notify_head_date)).getText().toString().isEmpty());
        centre.findViewById(R.id.rl_notify_card).performClick();
        next(NotifyListActivity.class);
        // For id 1, the user info used for chat names carries zhangsan.
        assertEquals("zhangsan", ReflectionHelpers.getField(centre.getUserInfo("1"), "name"));
    }

    @Test
    public void classmatesListSearchByNameAndPrivateChatOpensTheConversation() {
        ConfigStore.putInt2(app, "userid", 3); // wangwu has no course, so no classmates
        MyClassmateActivity none = Robolectric.setupActivity(MyClassmateActivity.class);
        // The empty view appears once the server returns no classmates for user 3.
        Server.waitFor(() -> none.findViewById(R.id.ll_my_classmate_empty).getVisibility() == View.VISIBLE);
        ConfigStore.putInt2(app, "userid", 1);
        MyClassmateActivity mates = Robolectric.setupActivity(MyClassmateActivity.class);
        Server.waitFor(() -> shows(mates, "李四"));
        // With classmates present, the empty view is gone and the list shows.
        assertEquals(View.GONE, mates.findViewById(R.id.ll_my_classmate_empty).getVisibility());
        assertTrue(shows(mates, "张三"));
        ((EditText) mates.findViewById(R.id.et_my_classmate_search)).setText("li");
        assertTrue(shows(mates, "李四"));
        assertFalse(shows(mates, "张三"));
        click(mates.getWindow().getDecorView(), "李四");
        Intent chat = shadowOf(app).getNextStartedActivity();
        // Resolved through the package manager, not read from getComponent, so the check also
        // holds when the chat intent names no component.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        Activity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The conversation shows the chat partner's user name.
        assertTrue(shows(conversation, "lisi"));
        // the classmates saved here give the message centre its chat names
        assertEquals("lisi", ReflectionHelpers.getField(Robolectric.setupActivity(MsgAndNotifyActivity.class).getUserInfo("2"), "name"));
    }

    @Test
    public void classmatesByCourseOpenTheCourse() {
        // Lists classmates grouped by the courses they share with user 1.
        MoreMateActivity more = Robolectric.setupActivity(MoreMateActivity.class);
        Server.waitFor(() -> shows(more, "Android 开发实战"));
        click(more.getWindow().getDecorView(), "Android 开发实战");
        // Tapping a course title opens that course's page with its id, 3 for Android 开发实战.
        assertEquals("3", next(ACourseActivity2.class).getStringExtra("course_id"));
    }

    /** Logs out from the 我的 tab of the given Home. */
    private static void logOut(HomeActivity home) {
        // The 我的 tab must be opened first so its logout item is in place to click.
        home.findViewById(R.id.lat_rb_mine).performClick();
        home.findViewById(R.id.item_logout).performClick();
    }

    @Test
    public void pushTokenIsBoundAtHomeAndAfterALogOutToTheNextUserAndATappedNotificationOpensHome() {
        // The push token must already be saved under XG_TOKEN after one idle, before any screen
        // opens.
        ShadowLooper.idleMainLooper();
        String token = ConfigStore.getString(app, "XG_TOKEN", "");
        assertFalse(token.isEmpty());
        logOut(Robolectric.setupActivity(HomeActivity.class));
        // Logging out leaves the token bound to user 1 on the server and clears it locally.
        Server.waitFor(() -> token.equals(server.getStore().pushToken(1)) && ConfigStore.getString(app, "XG_TOKEN", "").isEmpty());
        // A fresh login as lisi has to finish before Home opens, so Home binds the token to user
        // 2.
        Server.waitFor(StartTest.logIn("lisi", "abc123")::isFinishing);
        Robolectric.setupActivity(HomeActivity.class);
        Server.waitFor(() -> server.getStore().pushToken(2) != null);
        // The token Home binds is the one now saved locally.
        assertEquals(ConfigStore.getString(app, "XG_TOKEN", ""), server.getStore().pushToken(2));

        // Sends the push library's feedback broadcast for a tapped notification to this app only.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName())
                .putExtra("type", "clicked"));
        ShadowLooper.idleMainLooper();
        // The receiver starts Home from outside any activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void studyTimeWhileHomeIsOpenReachesTheServerAndStopsAtLogOut() throws InterruptedException {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Opening Home starts the statistics service for the logged-in user, user_id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(1, service.getIntExtra("user_id", 0));
        int before = server.getStore().studySeconds(1);
        App.createTime -= 60000; // Home has been open for a minute (the app's clock is the real one)
        // The service is run by hand from Home's intent, since Robolectric does not run started
        // services.
        Robolectric.buildService(StatisticsServer.class, service).create().startCommand(0, 1);
        // Moving createTime back by 60000 ms makes the report carry at least 60 more seconds than
        // before.
        Server.waitFor(() -> server.getStore().studySeconds(1) >= before + 60);

        int reported = server.getStore().studySeconds(1);
        logOut(home);
        App.createTime -= 60000; // a minute on the login screen, then the next report
        // A minute of looper time would bring the next report. The real one-second sleep gives a
        // request time to land, yet the total must stay as it was at logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Thread.sleep(1000);
        assertEquals(reported, server.getStore().studySeconds(1));
    }
}
