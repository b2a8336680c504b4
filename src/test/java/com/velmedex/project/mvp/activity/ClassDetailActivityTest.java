/*
 * Drives ClassDetailActivity under Robolectric against a local ApiServer loaded with the sample
 * data. Each test opens the screen with either a category tag id or a serialized group plus
 * position, waits for the network answer, then checks rows, colours, toasts and started
 * activities. Answers come from OkHttp's thread and are posted to the main looper, which runs only
 * when the test idles it. So settle and loadMore wait in wall-clock time before running it. Rows
 * are read by binding holders directly through the adapter.
 */
package com.velmedex.project.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.velmedex.project.bean.CategoryBean;
import com.velmedex.project.mvp.model.CommentModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;

import apiserver.ApiServer;

/** ClassDetailActivity against the API server stand-in and its sample data. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {
    /**
     * Selected text colour in the opaque form getCurrentTextColor reports.
     */
    private static final int RED = 0xfff8463c;
    private static ApiServer server;
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private ActivityController<ClassDetailActivity> controller;
    private ClassDetailActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getPort; one server serves
        // all tests of the class.
        server = new ApiServer(Paths.get("stubs/apiserver/sample-data.tsv"), 0);
    }

    private void open(String key, Object value) {
        // baseUrl is static and the failure test points it at a dead port, so each open sets it
        // again.
        CommentModel.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        Intent intent = new Intent();
        // Strings go in as given. Any other value is cast to int and sent together with a group
        // that Gson parses leniently from unquoted JSON: tags 11, 12 and 13, without names.
        if (value instanceof String)
            intent.putExtra(key, (String) value);
        else
            intent.putExtra("cate_bean", new Gson().fromJson("{catename:家常菜,nextlist:[{tags_id:11},{tags_id:12},{tags_id:13}]}",
                    CategoryBean.NextListBeanX.class)).putExtra(key, (int) value);
        controller = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    /** Waits until the spinner stops: the answer of a refreshing load has run. */
    private void settle() {
        long end = System.currentTimeMillis() + 10000;
        // Answers arrive over a real socket on another thread, so this waits in wall-clock time,
        // up to 10 seconds, running posted tasks as they come.
        while (activity.classDetailRefreshLy.isRefreshing() && System.currentTimeMillis() < end)
            looper.idle();
        // Then advances the fake clock half a second to run tasks posted with a delay.
        looper.idleFor(Duration.ofMillis(500));
    }

    /** Waits until the answer of load-more (no spinner) waits on the main thread. */
    private void loadMore() {
        activity.onLoadMore();
        long end = System.currentTimeMillis() + 10000;
        // isIdle turns false once the answer is posted; the answer is left unrun so each test
        // picks how far to run the looper.
        while (looper.isIdle() && System.currentTimeMillis() < end)
            Thread.yield();
    }

    private View row(int position) {
        // A fresh holder bound through the adapter lets any position be read, on screen or not;
        // binding an ad row moves the ad view into this holder.
        RecyclerView.ViewHolder holder = activity.adapter.createViewHolder(activity.classDetailRefresh,
                activity.adapter.getItemViewType(position));
        activity.adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String title(int position) {
        return ((TextView) row(position)).getText().toString();
    }

    private boolean isAd(int position) {
        return !(row(position) instanceof TextView);
    }

    private void assertRows(String... titles) {
        assertEquals(titles.length, activity.adapter.getItemCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], title(i));
    }

    private static void assertColor(int color, View view) {
        assertEquals(color, ((TextView) view).getCurrentTextColor());
    }

    private View stripItem(int position) {
        // Only laid-out strip items have holders; others give null here.
        return activity.classDetailList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensFirstGroupOfCategoryTag() {
        open("categorylist_tags_id", "1");
        assertEquals("家常菜分类", activity.topTitleTv.getText().toString());
        assertColor(RED, stripItem(0));
        // Ten recipes of page one plus ads at positions 5 and 11.
        assertEquals(12, activity.adapter.getItemCount());
        assertEquals("酸菜鱼", title(0));
    }

    @Test
    public void opensSubcategoryOfBean() {
        open("cate_pos", 1);
        assertColor(RED, stripItem(1));
        assertRows("拍黄瓜", "凉拌木耳", "皮蛋豆腐");
    }

    @Test
    public void stripItemOpensItsFirstPageInCurrentSort() {
        open("categorylist_tags_id", "1");
        activity.classDetailType2.performClick();
        settle();
        stripItem(1).performClick();
        settle();
        assertColor(RED, stripItem(1));
        assertColor(0xff333333, stripItem(0));
        assertRows("凉拌木耳", "皮蛋豆腐", "拍黄瓜");
    }

    @Test
    public void sortButtonReordersAndTakesColour() {
        open("cate_pos", 1);
        activity.classDetailType3.performClick();
        settle();
        assertColor(RED, activity.classDetailType3);
        assertColor(0xff333333, activity.classDetailType1);
        // Three rows in all: with fewer than five recipes, no ad is placed.
        assertRows("皮蛋豆腐", "拍黄瓜", "凉拌木耳");
    }

    @Test
    public void refreshReplacesRowsWithFirstPage() {
        open("categorylist_tags_id", "1");
        activity.onRefresh();
        settle();
        // Refreshing replaces the rows, so the count stays 12 rather than growing.
        assertEquals(12, activity.adapter.getItemCount());
        activity.onRefresh();
        // Runs one task at a time and stops as soon as the spinner is off, leaving later posted
        // tasks unrun. The onNoAD below then answers the ad request instead of the ads
        // NativeExpressAD would post.
        while (activity.classDetailRefreshLy.isRefreshing())
            looper.runOneTask();
        activity.classDetailRefresh.scrollBy(0, 400);
        activity.onNoAD(new AdError(5004, "no ad"));
        looper.idle();
        // Ten: page one alone, with no ads placed.
        assertEquals(10, activity.adapter.getItemCount());
    }

    @Test
    public void loadMoreAppendsUntilAnEmptyPage() {
        open("categorylist_tags_id", "1");
        loadMore();
        settle();
        // 12 plus page two's six recipes and an ad at 17, after the fifteenth recipe.
        assertEquals(19, activity.adapter.getItemCount());
        assertEquals("糖醋排骨", title(12));
        loadMore();
        settle();
        assertEquals(19, activity.adapter.getItemCount());
        stripItem(2).performClick();
        settle();
        // The third subcategory's first page is empty, which hides the list and shows the empty
        // view.
        assertEquals(View.GONE, activity.classDetailRefresh.getVisibility());
        assertEquals(View.VISIBLE, activity.classDetailNull.getVisibility());
    }

    @Test
    public void adsGoAfterEveryFiveRowsAndAreDestroyed() {
        open("categorylist_tags_id", "1");
        assertTrue(isAd(5) && isAd(11) && !isAd(4) && !isAd(10));
        loadMore();
        settle();
        assertTrue(isAd(17) && !isAd(16) && !isAd(18));
        // row(17) bound a new container, so child 0 is the ad view itself.
        NativeExpressADView ad = (NativeExpressADView) ((ViewGroup) row(17)).getChildAt(0);
        controller.pause().stop().destroy();
        // NativeExpressADView.destroy as used here removes the ad's children, so zero shows the
        // screen destroyed its ads.
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void pageIsAppendedUnchangedWithoutAds() {
        open("categorylist_tags_id", "1");
        loadMore();
        // Runs just the posted page answer; onNoAD then answers the ad request.
        looper.runOneTask();
        activity.onNoAD(new AdError(5004, "no ad"));
        // 12 plus the six recipes of page two, with no ad added.
        assertEquals(18, activity.adapter.getItemCount());
        assertFalse(isAd(17));
    }

    @Test
    public void recipeRowOpensItsDetail() {
        open("cate_pos", 1);
        row(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("201", started.getStringExtra("foodID"));
        FoodDetailActivity detail = Robolectric.buildActivity(FoodDetailActivity.class, started).setup().get();
        assertEquals("201", ((TextView) shadowOf(detail).getContentView()).getText());
    }

    @Test
    public void backFinishes() {
        open("cate_pos", 1);
        activity.topBackIv.performClick();
        looper.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureStopsSpinnerAndToastsMessage() throws Exception {
        open("categorylist_tags_id", "9");
        assertFalse(activity.classDetailRefreshLy.isRefreshing());
        // The server's 400 msg reaches the toast unchanged.
        assertEquals("no such category tag: 9", ShadowToast.getTextOfLatestToast());
        // Binding port 0 and then closing the socket leaves a port nothing listens on, so the
        // refresh below fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            CommentModel.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        activity.onRefresh();
        settle();
        assertFalse(activity.classDetailRefreshLy.isRefreshing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
    }
}
