package com.quanelin.hxx;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ExpandableListView;
import android.widget.VideoView;

import com.quanelin.hxx.activity.ClassDetailsActivity;
import com.quanelin.hxx.ui.complex.PolyvPlayerActivity;
import com.quanelin.hxx.ui.complex.courseware.DebateFragment;
import com.quanelin.hxx.ui.wt_new.activity.ReplyActivity;
import com.quanelin.hxx.ui.wt_new.activity.ReplyListActivity;
import com.quanelin.hxx.wt_response.mapper.ReplyMapper;
import com.quanelin.hxx.util.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs L1-L9: a lesson from the chapter tree, its discussion, tasks, handouts, PDFs, test, homework, web pages. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Server.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 1);
    }

    /** Opens course 1's detail, waits for the tree and the enrolment, and taps lesson 1.2 (chapter 11). */
    private ClassDetailsActivity openCourse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class).putExtra("studyingID", 1)
                .putExtra("studyingCourseName", "Java 入门").putExtra("studyingTeacher", "王老师").putExtra("studyingIntroduce", "")
                .putExtra("openTime", "1693526400").putExtra("endTime", "1735660800").putExtra("isCatalog", true);
        ClassDetailsActivity detail = Robolectric.buildActivity(ClassDetailsActivity.class, intent).setup().get();
        ExpandableListView tree = detail.findViewById(2131296448);
        Server.waitFor(() -> tree.getExpandableListAdapter() != null && tree.getCount() == 4);
        return detail;
    }

    @Test
    public void lessonOpensFromTheTreeShowsItsVideoAndReportsStudyTimeOnBack() throws Exception {
        ClassDetailsActivity detail = openCourse();
        ExpandableListView tree = detail.findViewById(2131296448);
        // until the course detail says the user is enrolled, a tap only asks to enrol
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        Server.waitFor(() -> tree.performItemClick(null, 2, 0) && (next[0] = shadowOf(detail).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult started = next[0];
        assertEquals(112, started.requestCode);
        PolyvPlayerActivity lesson = Robolectric.buildActivity(PolyvPlayerActivity.class, started.intent).setup().get();
        assertEquals(1, PolyvPlayerActivity.courseId);
        assertEquals(112, PolyvPlayerActivity.treeId);
        assertEquals(11, PolyvPlayerActivity.parentId);
        VideoView video = lesson.findViewById(R.id.complex_video_view);
        Server.waitFor(() -> shadowOf(video).getVideoPath() != null);
        assertTrue(shadowOf(video).getVideoPath().endsWith("/media/lesson-112.mp4"));

        int before = server.getStore().lessonSeconds(1, 112);
        Thread.sleep(1100);
        lesson.findViewById(R.id.iv_top_title_back).performClick();
        assertTrue(lesson.isFinishing());
        assertEquals(200, shadowOf(lesson).getResultCode());
        Server.waitFor(() -> server.getStore().lessonSeconds(1, 112) > before);
        Object shown = tree.getExpandableListAdapter();
        shadowOf(detail).receiveResult(started.intent, 200, null);
        Server.waitFor(() -> tree.getExpandableListAdapter() != shown);
    }

    /** Opens a lesson of course 1 as the chapter tree does (lesson tree id, its chapter id). */
    private PolyvPlayerActivity lesson(int treeId, int chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolyvPlayerActivity.class).putExtra("smallchapterid", treeId)
                .putExtra("course_id", 1).putExtra("parentid", chapterId)
                .putExtra("smallchapterhtml", server.getBaseUrl() + "/page/lesson/" + treeId + ".html");
        return Robolectric.buildActivity(PolyvPlayerActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(PolyvPlayerActivity lesson, Class<T> type) {
        for (Fragment f : lesson.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getSimpleName());
    }

    /** The row at a position of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPostedDiscussionIsListedFirstAndDeletingItRemovesIt() {
        View debate = page(lesson(111, 11), DebateFragment.class).getView();
        RecyclerView list = debate.findViewById(R.id.general_recycler);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        debate.findViewById(R.id.debate_input_show_desc).performClick();
        ((EditText) debate.findViewById(R.id.debate_input_edit)).setText("  ");
        debate.findViewById(R.id.debate_input_hide).performClick();
        assertEquals("请输入要创建话题的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) debate.findViewById(R.id.debate_input_edit)).setText("main 方法为什么是 static？");
        debate.findViewById(R.id.debate_input_hide).performClick();
        Server.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View mine = row(list, 0);
        assertEquals("main 方法为什么是 static？", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_delete_icon).getVisibility()); // not mine: reply only

        mine.findViewById(R.id.iv_delete_icon).performClick();
        mine.findViewById(R.id.tv_comment_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void praiseTogglesAndEditReplyAndAllRepliesOpenWithTheDiscussion() {
        DebateFragment fragment = page(lesson(111, 11), DebateFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.general_recycler);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TextView count = row(list, 0).findViewById(R.id.tv_like_count);
        assertEquals("1", count.getText().toString()); // zhangsan praised lisi's question in the seed
        row(list, 0).findViewById(R.id.iv_like_icon).performClick();
        Server.waitFor(() -> "0".equals(((TextView) row(list, 0).findViewById(R.id.tv_like_count)).getText().toString()));
        row(list, 0).findViewById(R.id.iv_like_icon).performClick();
        Server.waitFor(() -> "1".equals(((TextView) row(list, 0).findViewById(R.id.tv_like_count)).getText().toString()));

        ShadowActivity host = shadowOf(fragment.getActivity());
        row(list, 0).findViewById(R.id.iv_reply_icon).performClick();
        Intent reply = host.getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(1, ((ReplyMapper) reply.getSerializableExtra("mapper")).getDebate_id());
        row(list, 0).findViewById(R.id.tv_see_all_replies).performClick();
        Intent all = host.getNextStartedActivity();
        assertEquals(ReplyListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("id"));
    }
}
