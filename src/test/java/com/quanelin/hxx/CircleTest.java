/*
 * Robolectric tests for the study-circle feed, run as user 1 against a fresh StubServer, with a
 * new EventBus default instance for each test. openCircle builds Home and opens its circle tab.
 * row measures the list 40000 px tall so every row gets a view. pull calls the fragment's refresh
 * listener directly and waits until the layout stops refreshing. Before an action the lists may
 * throttle, pastThrottle waits 700 ms so that a 500 ms limit counted from the last reply has
 * passed. Tests check rows' texts and counts after paging, praising, posting with pictures from
 * the gallery picker, commenting, replying and deleting.
 */
package com.quanelin.hxx;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.home.LexueQuanFragment;
import com.quanelin.hxx.ui.lexuequan.LeXueQuanActivity2;
import com.quanelin.hxx.ui.lexuequan_new.CreateNewQuanAcitivity;
import com.quanelin.hxx.ui.lexuequandetail.LexueItemDetailActivity;
import com.quanelin.hxx.ui.wt_new.activity.ReplyActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import de.greenrobot.event.EventBus;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feed, a post with pictures, a post's detail and comments; as 张三 (user 1). */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        // a fresh bus as at each start of the app: the default one outlives earlier tests' screens
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // userid 1 makes the app act as user 1, whose own posts get a delete button.
        ConfigStore.putInt2(RuntimeEnvironment.getApplication(), "userid", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens Home's circle tab and waits for the feed. */
    private RecyclerView openCircle() {
        home = Robolectric.setupActivity(HomeActivity.class);
        // lat_rb_question is the tab button that shows the circle feed.
        home.findViewById(R.id.lat_rb_question).performClick();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.circle_recycler);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The laid-out row at a position (the list is laid out tall enough to hold every row). */
    private static View row(RecyclerView list, int position) {
        // EXACTLY 1080 wide and 40000 tall lets the layout manager lay out every row;
        // findViewByPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lets replies still on their way land, then waits out the lists' 500 ms throttle (counted from the last reply). */
    private static void pastThrottle() {
        // 700 ms from now: the 500 ms throttle plus 200 ms for replies still arriving.
        long end = System.currentTimeMillis() + 700;
        Server.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Finds the feed fragment among Home's attached fragments, and fails if it is not there.
     */
    private LexueQuanFragment circleFragment() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LexueQuanFragment) return (LexueQuanFragment) f;
        }
        throw new AssertionError("no circle tab");
    }

    /** A swipe at the top (reload) or bottom (older posts) of the feed, until its reply is shown. */
    private void pull(SwipyRefreshLayoutDirection direction) {
        pastThrottle();
        SwipyRefreshLayout layout = (SwipyRefreshLayout) home.findViewById(R.id.circle_swipyrefreshlayout);
        // Setting refreshing to true first means the wait on !isRefreshing waits for the reply to
        // be handled instead of passing at once.
        layout.setRefreshing(true);
        circleFragment().onRefresh(direction);
        Server.waitFor(() -> !layout.isRefreshing());
    }

    @Test
    public void feedShowsNewestFirstAndLoadsOlderPagesByTime() throws Exception {
        // With a page size of 2, the first page shows two posts, a bottom pull adds a third, and
        // the next pull shows the no-more-data toast with the count still 3.
        server.getStore().setPageSize(2);
        RecyclerView list = openCircle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("今天学完了 Java 入门第一章！", text(row(list, 0), R.id.expandable_text_content));
        assertEquals("李四", text(row(list, 0), R.id.textView11));
        // The newest post's picture grid holds two pictures.
        assertEquals(2, ((GridView) row(list, 0).findViewById(R.id.image_grid_view)).getAdapter().getCount());

        pull(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("新人报到", text(row(list, 2), R.id.expandable_text_content));
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void eachTapInTheCircleScreenAboveHomeActsOnce() throws Exception {
        // Home is kept in a controller so it can be paused and stopped under the circle screen, as
        // when that screen covers it.
        ActivityController<HomeActivity> below = Robolectric.buildActivity(HomeActivity.class).setup();
        home = below.get();
        RecyclerView homeList = (RecyclerView) home.findViewById(R.id.circle_recycler);
        Server.waitFor(() -> homeList.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.lexuequan_item).performClick(); // the side menu's row
        Intent open = shadowOf(home).getNextStartedActivity();
        below.pause().stop();
        LeXueQuanActivity2 circle = Robolectric.buildActivity(LeXueQuanActivity2.class, open).setup().get();
        RecyclerView list = (RecyclerView) circle.findViewById(R.id.lexueRecyclerView);
        Server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("1", text(row(list, 0), R.id.textView17)); // 李四's post, praised by 张三 in the seed
        // Each tap toggles the praise, from 1 to 0 and then back to 1. After each tap, reloading
        // Home's list must show the server's count, so each tap reached the server once.
        for (String count : new String[]{"0", "1"}) {
            pastThrottle();
            row(list, 0).findViewById(R.id.linearLayout3).performClick();
            Server.waitFor(() -> count.equals(text(row(list, 0), R.id.textView17)));
            pull(SwipyRefreshLayoutDirection.TOP); // Home's list reloaded: the server's count
            assertEquals(count, text(row(homeList, 0), R.id.textView17));
        }
        row(list, 0).findViewById(R.id.linearLayout4).performClick();
        assertEquals(LexueItemDetailActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        // Home must not open the detail as well, so a tap handled by both screens would fail here.
        assertNull(shadowOf(home).getNextStartedActivity());
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Row 1 is user 1's own post; tapping its delete must show exactly one new dialog.
        row(list, 1).findViewById(R.id.delete_button_part).performClick(); // 张三's own post
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    /** Small PNGs saved to the device's pictures through MediaStore, where the picker finds them. */
    private static void addPictures(String... names) throws Exception {
        // Each insert creates a MediaStore row. The file path is read from its DATA column, the
        // folders are created, and a 40x30 PNG is written there, so the picker lists a real image.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : names) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            try (Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToNext();
                File file = new File(row.getString(0));
                file.getParentFile().mkdirs();
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            }
        }
    }

    @Test
    public void postTextWithTwoPicturesThenDeleteMineButNotAnothers() throws Exception {
        RecyclerView list = openCircle();
        home.findViewById(R.id.lexueQuancreate).performClick();
        Intent create = shadowOf(home).getNextStartedActivity();
        CreateNewQuanAcitivity form = Robolectric.buildActivity(CreateNewQuanAcitivity.class, create).setup().get();
        assertEquals("最多可选6张图片", text(form.getWindow().getDecorView(), R.id.create_new_quan_tip_info));
        // Submitting with no text must give the empty-content toast.
        form.findViewById(R.id.submit_layout).performClick();
        assertEquals("文字内容不能为空", ShadowToast.getTextOfLatestToast());

        addPictures("a", "b", "c");
        GridView grid = (GridView) form.findViewById(R.id.gridView);
        // Clicking grid position 0 opens the gallery picker; photos 0 and 2 are chosen and the
        // finish button returns them to the form.
        grid.performItemClick(null, 0, 0);
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView photos = (RecyclerView) picker.findViewById(R.id.rvGalleryPickPhotos);
        row(photos, 0).performClick();
        row(photos, 2).performClick();
        picker.findViewById(R.id.tvGalleryPickFinish).performClick();
        assertEquals(3, grid.getAdapter().getCount()); // the camera tile and two pictures

        ((EditText) form.findViewById(R.id.edt_content)).setText("两张图");
        form.findViewById(R.id.submit_layout).performClick();
        Server.waitFor(form::isFinishing);
        pastThrottle();
        // The form's result is handed back to Home by hand, with the same intent Home started it
        // with.
        shadowOf(home).receiveResult(create, shadowOf(form).getResultCode(), null);
        Server.waitFor(() -> "两张图".equals(text(row(list, 0), R.id.expandable_text_content)));
        View mine = row(list, 0);
        GridView pictures = (GridView) mine.findViewById(R.id.image_grid_view);
        assertEquals(2, pictures.getAdapter().getCount());
        // The grid's item 1 is added to the server's upload/happystudy path; reading a byte from
        // that address shows the picture was uploaded.
        try (InputStream in = new URL(server.getBaseUrl() + "/upload/happystudy/" + pictures.getAdapter().getItem(1)).openStream()) {
            assertTrue(in.read() >= 0);
        }

        // Another user's post has no delete button; the new post by user 1 has one.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.delete_button_part).getVisibility()); // 李四's
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete_button_part).getVisibility());
        pastThrottle();
        mine.findViewById(R.id.delete_button_part).performClick();
        confirm();
        Server.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        pull(SwipyRefreshLayoutDirection.TOP);
        // After the delete and a reload, the first row is the previously newest post again.
        assertEquals("今天学完了 Java 入门第一章！", text(row(list, 0), R.id.expandable_text_content));
    }

    /** The comment and reply texts the detail shows (row 0 is the post itself). */
    private static List<String> comments(RecyclerView replies) {
        List<String> out = new ArrayList<>();
        // Starts at 1 because row 0 is the post; the item_share_context texts of the later rows
        // are collected in list order.
        for (int k = 1; k < replies.getAdapter().getItemCount(); k++) out.add(text(row(replies, k), R.id.item_share_context));
        return out;
    }

    @Test
    public void commentReplyAndDeleteInThePostsDetail() throws Exception {
        RecyclerView list = openCircle();
        // The feed row's comment count before commenting; it must rise by one and stay there.
        int count = Integer.parseInt(text(row(list, 0), R.id.textView18));
        row(list, 0).findViewById(R.id.reply_button_part).performClick();
        LexueItemDetailActivity detail = Robolectric.buildActivity(LexueItemDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.lxq_detail_replylist);
        ((EditText) detail.findViewById(R.id.lxq_detail_reply_edit)).setText("一起加油");
        detail.findViewById(R.id.lxq_detail_send_reply).performClick();
        Server.waitFor(() -> comments(replies).contains("一起加油"));
        assertEquals(String.valueOf(count + 1), text(row(list, 0), R.id.textView18));

        // The comment's row is found by its text, offset by one for the post row.
        row(replies, 1 + comments(replies).indexOf("一起加油")).findViewById(R.id.item_share_reply).performClick();
        Intent toReply = shadowOf(detail).getNextStartedActivity();
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, toReply).setup().get();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("好的");
        reply.findViewById(R.id.tv_reply).performClick();
        Server.waitFor(reply::isFinishing);
        shadowOf(detail).receiveResult(toReply, shadowOf(reply).getResultCode(), null);
        // The reply is listed with a reply-to prefix naming user 1 in front of its text.
        Server.waitFor(() -> comments(replies).contains("回复@张三:好的"));

        row(replies, 1 + comments(replies).indexOf("一起加油")).findViewById(R.id.item_share_delete).performClick();
        confirm();
        // Deleting the comment must leave the reply to it listed.
        Server.waitFor(() -> !comments(replies).contains("一起加油") && comments(replies).contains("回复@张三:好的"));
        // The feed's count is still count + 1 after the delete, both before and after a reload
        // from the server.
        assertEquals(String.valueOf(count + 1), text(row(list, 0), R.id.textView18));
        pull(SwipyRefreshLayoutDirection.TOP); // the server's count
        assertEquals(String.valueOf(count + 1), text(row(list, 0), R.id.textView18));
    }
}
