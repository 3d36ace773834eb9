/*
 * Drives the course side of the app end to end under Robolectric against a stub HTTP server: the
 * home page and its lists, the "+" menu, study-time reporting, activation codes, course detail
 * with its chapter tree, evaluations and enrolment, topic and classified lists, search, news and
 * payment. Each test moves to the next screen the way the system would: next reads the intent the
 * current activity started and builds that activity from it. Server answers arrive asynchronously,
 * so most assertions follow a Server.waitFor on the visible state they depend on. The user id
 * stored under "userid" in ConfigStore must be written before a screen is set up, because it
 * decides which user the screens act as.
 */
package com.quanelin.hxx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jude.rollviewpager.RollPagerView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.activity.ApplyActivity;
import com.quanelin.hxx.activity.ChooseRankActivity;
import com.quanelin.hxx.activity.ClassDetailsActivity;
import com.quanelin.hxx.activity.FreeListActivity;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.activity.SearchClassActivity;
import com.quanelin.hxx.adapter.ItemListAdapter;
import com.quanelin.hxx.beans.EvaluateBean;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.config.AppConstants;
import com.quanelin.hxx.ui.acourse.ACourseActivity2;
import com.quanelin.hxx.ui.wt_new.activity.MoreCourseActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, "+" menu, study time, codes; courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Started in setUp. Tests read its store to check what the app reported, such as study seconds
     * and paid orders.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test begins with a started server.
        // classifiedListShowsAPageOfCourses stops it midway and calls Server.start again.
        server = Server.start();
    }

    private HomeActivity home(int userId) {
        // The id goes in before setupActivity so that it is already in place from the screen's
        // first lifecycle call.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", userId);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView hot = home.findViewById(R.id.rv_hot_sale);
        // A filled hot-sale list is taken as the sign that the home data has arrived. The other
        // lists, such as rv_today with 3 items, are then asserted on directly.
        Server.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        // Drains queued main-thread work so that adapters updated after the hot list are bound
        // before the caller checks them.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Opens the screen the activity started last, as the system would. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns. A second call with nothing new
        // started gets null, and getComponent then throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is resolved from the intent's component name, so the new screen gets exactly
        // the intent and extras the app built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // fully on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a list to fill, then taps item i where its row listens. */
    private static void tap(RecyclerView list, int i) {
        // Both counts are needed: the adapter can hold i+1 items before the RecyclerView has laid
        // out that many child views, and getChildAt(i) would then be null. Item i is treated as
        // child i, which holds only while the list is not scrolled.
        Server.waitFor(() -> list.getAdapter().getItemCount() > i && list.getChildCount() > i);
        // Starting from child i, the loop below steps into each first child until it reaches a
        // view with a click listener. A row whose listener sits on an inner view is still tapped;
        // a path with no listener ends in a ClassCastException on a non-ViewGroup.
        View row = list.getChildAt(i);
        while (!row.hasOnClickListeners()) row = ((ViewGroup) row).getChildAt(0);
        row.performClick();
    }

    private static int count(Activity a, int list) {
        // Needs the list to have an adapter already; a null adapter throws here.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Calls the refresh listener held in the layout's private mListener field, as a pull in that
     * direction would. Touch handling and the spinner are skipped.
     */
    private static void pull(SwipyRefreshLayout layout, SwipyRefreshLayoutDirection direction) {
        ((SwipyRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh(direction);
    }

    /** Waits for Glide to show the picture the server sent (alone, or fading in over the placeholder). */
    private static void waitForCover(ImageView cover) {
        Server.waitFor(() -> cover.getDrawable() instanceof GlideDrawable || cover.getDrawable() instanceof TransitionDrawable);
    }

    private ClassDetailsActivity detail(int courseId) {
        // The course name is a fixed title; the checks use only what the server returns for
        // courseId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class)
                .putExtra("studyingID", courseId).putExtra("studyingCourseName", "课程");
        return Robolectric.buildActivity(ClassDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void homeShowsServerListsAndACourseOpensItsChapterTree() throws Exception {
        HomeActivity home = home(1);
        // The banner's first child is its ViewPager. An adapter count of 2 means both server
        // banners were bound.
        assertEquals(2, ((ViewPager) ((RollPagerView) home.findViewById(R.id.pager_banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("春季学期选课开始", ((TextView) home.findViewById(R.id.tv_title_one)).getText().toString());
        assertEquals(3, count(home, R.id.rv_today));
        waitForCover(Server.row(home.findViewById(R.id.rv_today), 0).findViewById(R.id.home_course_cover));
        tap(home.findViewById(R.id.rv_today), 0);
        // Tapping today's first course starts ClassDetailsActivity, which is built here from that
        // intent.
        ClassDetailsActivity detail = (ClassDetailsActivity) next(home);
        ExpandableListView tree = detail.findViewById(R.id.class_details_chapter_list);
        // The chapter tree gets its adapter only once the chapter data arrives; the course has 2
        // chapters.
        Server.waitFor(() -> tree.getExpandableListAdapter() != null);
        assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
        // a chapter row keeps the height the adapter sets and its one arrow; a title too long for it ends on one line left of it
        assertNull(ReflectionHelpers.getField(tree, "mGroupIndicator"));
        // The group view is built outside the list so that its layout can be measured on its own
        // at a fixed width.
        View chapter = tree.getExpandableListAdapter().getGroupView(0, false, null, tree);
        TextView title = chapter.findViewById(R.id.text_name);
        // Repeating the title ten times makes it far wider than 100 px, so the ellipsis rules
        // checked below actually take effect.
        title.setText(String.join("", Collections.nCopies(10, title.getText())));
        // Exactly 100 px wide with unbounded height, so the row takes the height its own layout
        // asks for.
        chapter.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        chapter.layout(0, 0, 100, chapter.getMeasuredHeight());
        // A title at least as tall as its text size shows that the long text was not squeezed out
        // of the row.
        assertTrue(title.getMeasuredHeight() >= title.getTextSize());
        assertEquals(1, title.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, title.getEllipsize());
        // The title's parent must end at or before the arrow's left edge, so the text never runs
        // under the arrow.
        assertTrue(((View) title.getParent()).getRight() <= chapter.findViewById(R.id.icon_arrow).getLeft());
        // the quiz icon marks the one lesson with a test paper, 1.2
        for (int[] lesson : new int[][]{{0, 0}, {0, 1}, {1, 0}})
            assertEquals(lesson[1] == 1, tree.getExpandableListAdapter().getChildView(lesson[0], lesson[1], false, null, tree).findViewById(R.id.icon_quiz).getBackground() != null);
        waitForCover(detail.findViewById(R.id.class_details_cover));
    }

    @Test
    public void plusMenuOpensItsFourScreens() throws Exception {
        HomeActivity home = home(1);
        // The menu item ids and the simple names of the screens they must open are paired by
        // index.
        int[] items = {R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.iv_fourth};
        String[] screens = {"NewMyQuestionActivity", "WebViewActivity", "MsgActivity", "MoreMateActivity"};
        for (int i = 0; i < 4; i++) {
            // The menu is opened again on every round and the latest popup window is read, so each
            // item is tapped on a freshly shown menu.
            home.findViewById(R.id.more).performClick();
            ShadowLooper.idleMainLooper();
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.findViewById(items[i]).performClick();
            // next consumes the started intent, so each round checks only the screen its own tap
            // opened.
            assertEquals(screens[i], next(home).getClass().getSimpleName());
        }
    }

    @Test
    public void openingTheCourseTabReportsStudyTime() {
        HomeActivity home = home(1);
        // Baseline taken so that the wait below counts only what the tab tap adds.
        int before = server.getStore().studySeconds(1);
        // Moving launchTime back 60000 ms means the report must add at least 60 seconds. For
        // example, a baseline of 100 means waiting for 160 or more.
        App.launchTime = System.currentTimeMillis() - 60000;
        home.findViewById(R.id.lat_rb_course).performClick();
        Server.waitFor(() -> server.getStore().studySeconds(1) >= before + 60);
    }

    @Test
    public void rightCodeJoinsAndAUsedOneIsRefused() {
        HomeActivity home = home(2);
        // The same code is entered twice: the first try joins user 2 to the course, and the second
        // must be refused because the code is already used. The expected messages are therefore in
        // that order.
        for (String expected : new String[]{"激活成功，已加入课程《高等数学》", "激活码已被使用"}) {
            home.findViewById(R.id.tv_exchange_code).performClick();
            // Each click on the exchange entry opens a new dialog; the latest one is the one just
            // shown.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_bottom)).setText("HXX-MATH-2024");
            dialog.findViewById(R.id.tv_confirm).performClick();
            // The toast appears only after the server answers, so the wait compares the latest
            // toast text.
            Server.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void typedCodeWithoutAClassOpensClassChoice() throws Exception {
        // User 3 has no class, so after a valid typed code the app moves on to class choice.
        HomeActivity home = home(3);
        home.findViewById(R.id.iv_scan).performClick();
        Activity scan = next(home);
        ((EditText) scan.findViewById(R.id.et_code_input)).setText("HXX-DS-2024");
        scan.findViewById(R.id.tv_input_done).performClick();
        // The scan screen finishes after handling the code. Its last start must then be
        // ChooseRankActivity.
        Server.waitFor(scan::isFinishing);
        assertEquals(ChooseRankActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allCoursesPageOnABottomPull() throws Exception {
        HomeActivity home = home(1);
        home.findViewById(R.id.rl_index_entry).performClick();
        Activity list = next(home);
        // The first page holds exactly 20 courses. A bottom pull must append another page, so the
        // count must go past 20.
        Server.waitFor(() -> count(list, R.id.recycler_home_course) == 20);
        pull(list.findViewById(R.id.refresh_layout), SwipyRefreshLayoutDirection.BOTTOM);
        Server.waitFor(() -> count(list, R.id.recycler_home_course) > 20);
    }

    @Test
    public void searchFindsByKeywordOrShowsEmptyView() throws Exception {
        HomeActivity home = home(1);
        home.findViewById(R.id.iv_search).performClick();
        SearchClassActivity search = (SearchClassActivity) next(home);
        SearchView box = search.findViewById(R.id.searchview);
        // With no query the list shows more than one course. "Java" narrows it to one, and an
        // unknown name shows the empty view.
        Server.waitFor(() -> count(search, R.id.recyclerview) > 1);
        // Passing false does not submit the query, so results must follow the typed text alone.
        box.setQuery("Java", false);
        Server.waitFor(() -> count(search, R.id.recyclerview) == 1);
        box.setQuery("没有这门课", false);
        Server.waitFor(() -> search.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reviewFilterShowsOnlyThatLevel() {
        ClassDetailsActivity detail = detail(1);
        // Course 1 starts with all 10 evaluations. tv_poor filters them down to the 2 with level
        // 3.
        Server.waitFor(() -> count(detail, R.id.rv_evaluate) == 10);
        detail.findViewById(R.id.tv_poor).performClick();
        Server.waitFor(() -> count(detail, R.id.rv_evaluate) == 2);
        // Every remaining item in the adapter's items must be level 3, so the filter lets no other
        // level through.
        for (Object review : ((ItemListAdapter) ((RecyclerView) detail.findViewById(R.id.rv_evaluate)).getAdapter()).items) {
            assertEquals(3, ((EvaluateBean.DataanBean.EvaluteBean) review).getEvaluate_level());
        }
    }

    @Test
    public void freeCourseEnrolsAndAPricedOneOpensTheOrder() throws Exception {
        // User 1 is stored once, before both detail screens open.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 1);
        ClassDetailsActivity free = detail(2);
        // For the free course 2 the price bar shows first and disappears once the enrol tap
        // succeeds.
        Server.waitFor(() -> free.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE);
        free.findViewById(R.id.btn_enroll).performClick();
        Server.waitFor(() -> free.findViewById(R.id.ll_price).getVisibility() == View.GONE);

        // Course 4 is priced, so enrolling opens an order screen instead. That screen's apply_mark
        // shows 高等数学.
        ClassDetailsActivity priced = detail(4);
        Server.waitFor(() -> priced.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE);
        priced.findViewById(R.id.btn_enroll).performClick();
        // peekNextStartedActivity does not consume the intent, so next can still take it.
        Server.waitFor(() -> shadowOf(priced).peekNextStartedActivity() != null);
        ApplyActivity order = (ApplyActivity) next(priced);
        assertEquals("高等数学", ((TextView) order.findViewById(R.id.apply_mark)).getText().toString());
    }

    @Test
    public void topicListOpensATopicThatEnrolsFreeOrOrdersPriced() throws Exception {
        HomeActivity home = home(2);
        home.findViewById(R.id.rl_special_entry).performClick();
        Activity list = next(home);
        // Topic 0 is free: its details list 2 courses, and adding it hides the bottom bar.
        tap(list.findViewById(R.id.rv_special_course), 0);
        Activity free = next(list);
        Server.waitFor(() -> count(free, R.id.ry_specialclassdetails_classlist) == 2);
        free.findViewById(R.id.tv_specialclassdetails_addCenter).performClick();
        Server.waitFor(() -> free.findViewById(R.id.ll_specialclassdetails_bottom).getVisibility() == View.GONE);

        // Topic 1 is priced: its bottom bar stays visible, and adding it starts the order with pay
        // type SPECIAL.
        tap(list.findViewById(R.id.rv_special_course), 1);
        Activity priced = next(list);
        Server.waitFor(() -> priced.findViewById(R.id.ll_specialclassdetails_bottom).getVisibility() == View.VISIBLE);
        priced.findViewById(R.id.tv_specialclassdetails_addCenter).performClick();
        Server.waitFor(() -> shadowOf(priced).peekNextStartedActivity() != null);
        assertEquals(ApplyActivity.PayType.SPECIAL, shadowOf(priced).getNextStartedActivity().getSerializableExtra("type"));
    }

    @Test
    public void paidOrderAsksForPayInfoAndAUserWithoutClassChoosesOne() throws Exception {
        // User 3 has no class, so after a successful payment the app must send the user on to
        // class choice.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 3);
        ClassDetailsActivity priced = detail(3);
        Server.waitFor(() -> priced.findViewById(R.id.ll_price).getVisibility() == View.VISIBLE);
        priced.findViewById(R.id.btn_enroll).performClick();
        Server.waitFor(() -> shadowOf(priced).peekNextStartedActivity() != null);
        Activity order = next(priced);
        // Under Robolectric the pay tap ends in the toast checked below. markPaid must still
        // accept the value AppConstants.sharedValue holds after the tap.
        order.findViewById(R.id.apply_pay).performClick();
        assertEquals("无法打开微信支付", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getStore().markPaid(AppConstants.sharedValue));

        // WeChat hands the pay result back through the SDK's own channel to the app's WXPayEntryActivity
        PayResp resp = new PayResp();
        // An errCode of 0 is the SDK's success code.
        resp.errCode = 0;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "pay";
        // Delivers the pay response to WXPayEntryActivity in this app. It is then read as the next
        // start seen from the order screen.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity pay = next(order);
        assertEquals("支付成功", ((TextView) pay.findViewById(R.id.result)).getText().toString());
        // After showing 支付成功, the pay screen moves on to ChooseRankActivity for this user.
        Server.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(ChooseRankActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classifiedListShowsAPageOfCourses() throws Exception {
        HomeActivity home = home(1);
        home.findViewById(R.id.rl_classify_entry).performClick();
        Activity list = next(home);
        // The title is fixed to 课程专题.
        assertEquals("课程专题", ((TextView) list.findViewById(R.id.course_list_title)).getText().toString());
        Server.waitFor(() -> count(list, R.id.more_courses_recycler) == 20);
        SwipyRefreshLayout refresh = list.findViewById(R.id.more_courses_refresh);
        // Stopping the server makes the first bottom pull fail. Waiting for the refresh to stop
        // ensures that failure has been handled before the server comes back.
        server.stop(); // a next page lost to a network error is asked for again
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        Server.waitFor(() -> !refresh.isRefreshing());
        Server.start();
        // The second pull must load the page the first one lost, so the count goes past 20.
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        Server.waitFor(() -> count(list, R.id.more_courses_recycler) > 20);
    }

    @Test
    public void newsListOpensTheArticle() throws Exception {
        HomeActivity home = home(1);
        home.findViewById(R.id.tv_hot_sale_more).performClick();
        Activity news = next(home);
        tap(news.findViewById(R.id.recycler_view_news), 0);
        // The first news item opens an article whose "link" extra ends with the server's news page
        // for id 1.
        assertTrue(shadowOf(news).getNextStartedActivity().getStringExtra("link").endsWith("/page/news/1"));
    }

    @Test
    public void freeCoursesList() {
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 1);
        Activity free = Robolectric.setupActivity(FreeListActivity.class);
        // User 1 gets 19 free courses.
        Server.waitFor(() -> count(free, R.id.freeCourse_recyclerView) == 19);
    }

    @Test
    public void myStudyingCourses() {
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 1);
        Activity mine = Robolectric.setupActivity(MoreCourseActivity.class);
        // User 1 is studying at least two courses.
        Server.waitFor(() -> count(mine, R.id.recyclerView) >= 2);
    }

    @Test
    public void classmatesOfACourseAndSearchByName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ACourseActivity2.class)
                .putExtra("coursename", "Java 入门").putExtra("course_id", "1");
        Activity mates = Robolectric.buildActivity(ACourseActivity2.class, intent).setup().get();
        // Course 1 has 2 classmates.
        Server.waitFor(() -> count(mates, R.id.aCourse_L2) == 2);
        EditText search = mates.findViewById(R.id.Search_E1);
        search.setText("李"); // cleared before any search: every classmate stays
        search.setText("");
        // Clearing the box before any search leaves both classmates.
        assertEquals(2, count(mates, R.id.aCourse_L2));
        search.setText("李四");
        // Searching the full name 李四 leaves one classmate.
        mates.findViewById(R.id.search_B1).performClick();
        Server.waitFor(() -> count(mates, R.id.aCourse_L2) == 1);
        mates.findViewById(R.id.search_B1).performClick(); // cleared after a second search: every classmate again
        // Waiting until the button is clickable again lets the second search finish before the box
        // is cleared and the full list is checked.
        Server.waitFor(() -> mates.findViewById(R.id.search_B1).isClickable());
        search.setText("");
        assertEquals(2, count(mates, R.id.aCourse_L2));
    }

}
