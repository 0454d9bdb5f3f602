/*
 * Robolectric tests of the group-save goods details page, run against a backend that is started,
 * logged into and seeded with one details record before each test and stopped after it. Each test
 * edits that record, either before the activity is built or while it runs, then drives the page
 * and polls its views with Backend.await, because the answers arrive off the main thread. The
 * helpers build the intents that open the page and the maps that make up its records.
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvotra.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class GroupWorkSaveGoodsDetailsActivityTest {
    /**
     * Set in setUp. Its "v2" collection holds the record the page is shown, at index 0, which the
     * tests replace or edit in place.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.loginOnBase("13800000001");
        // the group-save details (…/group/save/details/v2), the activity not yet started
        server.store.collection("v2").add(details("1", "Tea cup"));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void openingOtherGoodsOnTheOpenPageShowsThem() {
        // setup() takes the activity through create, start and resume, so the details request goes
        // out here. The name is only checked later, through await.
        ActivityController<GroupWorkSaveGoodsDetailsActivity> page = Robolectric.buildActivity(GroupWorkSaveGoodsDetailsActivity.class, open("1")).setup();
        TextView name = page.get().findViewById(R.id.goods_name_tv);
        assertTrue(Backend.await(() -> name.getText().toString().equals("Tea cup")));
        // the details as the server holds them when the page is opened again (its query is sent encrypted, so the
        // stand-in answers the one record whatever goods is asked for)
        server.store.collection("v2").set(0, details("2", "Vase"));
        // Sends the new intent to the same running activity. The test passes only if the page
        // loads again for it, since name still points at the view that showed "Tea cup".
        page.newIntent(open("2"));
        assertTrue(Backend.await(() -> name.getText().toString().equals("Vase")));
    }

    @Test
    public void goodsWithPicturesShowsThemInItsBanner() {
        // The picture is put on the record before the activity is built, so the first answer
        // already carries it.
        server.store.collection("v2").get(0).put("goodsImgs", "http://127.0.0.1:18080/oss/shop/banner.png");
        ActivityController<GroupWorkSaveGoodsDetailsActivity> page = Robolectric.buildActivity(GroupWorkSaveGoodsDetailsActivity.class, open("1")).setup();
        TextView name = page.get().findViewById(R.id.goods_name_tv);
        assertTrue(Backend.await(() -> name.getText().toString().equals("Tea cup")));
        View banner = page.get().findViewById(R.id.picture_banner);
        // Measuring and laying out the banner at an exact 1080 by 1080 gives it a size. Only then
        // does it place its page views, so the image view lookup below can find one.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 1080);
        assertTrue(banner.findViewById(R.id.imageview) != null);
    }

    @Test
    public void leavingThePageStopsItsCountdown() {
        ActivityController<GroupWorkSaveGoodsDetailsActivity> page = Robolectric.buildActivity(GroupWorkSaveGoodsDetailsActivity.class, open("1")).setup();
        TextView timer = page.get().findViewById(R.id.timer_tv);
        // details() sets status "0" and a start time far ahead, so the timer counts down to the
        // start.
        assertTrue(Backend.await(() -> timer.getText().toString().endsWith("后开始")));
        // Once the activity is destroyed, three seconds of main-looper time would tick a timer
        // that was still running. An unchanged text shows that the countdown stopped.
        page.pause().stop().destroy();
        String left = timer.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(left, timer.getText().toString());
    }

    @Test
    public void creatingFromTheJoinListAfterJoiningAsksForAGroupSize() throws Exception {
        // a running activity; the stand-in answers the spec list from the same record: one group size, one spec in stock
        Map<String, Object> d = server.store.collection("v2").get(0);
        // Status "1" with an end time far ahead makes the activity a running one.
        d.put("activityStatus", "1");
        d.put("endTime", "2099-01-01 00:00:00");
        d.put("detailVOS", Collections.singletonList(fields("id", "9", "name", "3", "peopleNum", "3", "joinScale", "80", "commissionScale", "10")));
        d.put("specDTO", Collections.singletonList(fields("name", "colour", "value", Arrays.asList("red"))));
        d.put("goodsSpecDTO", Collections.singletonList(fields("key", "0", "price", "10", "stock", "5", "commissionPrice", "1", "memberGoodsPrice", "9")));
        // opened on a shared group to join: its spec sheet opens with that group's size
        GroupWorkSaveGoodsDetailsActivity page = Robolectric.buildActivity(GroupWorkSaveGoodsDetailsActivity.class,
                open("1").putExtra("type", 3).putExtra("cooperateId", "5")).setup().get();
        View sheet = page.findViewById(R.id.goodsdetail_spec_check_ll);
        assertTrue(Backend.await(() -> sheet.getVisibility() == View.VISIBLE));
        // The sheet is closed and the full group list is opened. Launching a group from that
        // dialog should reopen the sheet in create mode.
        Screens.tap(page.findViewById(R.id.spec_close_rl));
        Screens.tap(page.findViewById(R.id.all_group_tv));
        Dialog groups = ShadowDialog.getLatestDialog();
        assertTrue(Backend.await(() -> groups.findViewById(R.id.launch_group_tv) != null));
        Screens.tap(groups.findViewById(R.id.launch_group_tv));
        TextView create = page.findViewById(R.id.sepc_rightnowbuy_tv);
        assertTrue(Backend.await(() -> sheet.getVisibility() == View.VISIBLE && create.getText().toString().equals("发起拼团")));
        // The confirm button must stop at a toast with this exact message rather than go on with
        // the joined group's size.
        Screens.tap(page.findViewById(R.id.spec_right_tool_rl));
        assertTrue("went on with the joined group's size", ShadowToast.getLatestToast() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.garnevio.R.id.libs_content_tv);
        assertEquals("请选择拼团规格", message.getText().toString());
    }

    /**
     * Reads the arguments as alternating key and value, with insertion order kept. For example,
     * ("a", "1", "b", "2") gives {a=1, b=2}. An odd count throws at pairs[i + 1], and a key that
     * is not a String throws ClassCastException.
     */
    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Intent open(String goodsId) {
        return new Intent().putExtra("goodsId", goodsId).putExtra("activityId", "7").putExtra("type", 0);
    }

    /**
     * The goods id is stored under both "goodsId" and "id".
     */
    private static Map<String, Object> details(String goodsId, String name) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("goodsId", goodsId);
        d.put("id", goodsId);
        d.put("goodsName", name);
        d.put("discountPrice", "9.9");
        d.put("goodsOrgPrice", "19.9");
        d.put("activityStatus", "0");
        d.put("startTime", "2099-01-01 00:00:00");
        return d;
    }
}
