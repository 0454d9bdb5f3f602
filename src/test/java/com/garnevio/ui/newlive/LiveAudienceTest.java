/*
 * Checks the audience side of a live room. Each test starts the backend, brings Alice online
 * through Rooms, and builds NewLiveActivity from the intent InToLiveUtils.inLiveV1 starts from a
 * ChannelSearchActivity. Tests then drive the room's buttons and its tools menu and read the
 * results back from the backend store and the shown views. tap and tool add the pauses and waits
 * that the app's tap guard and server round trips need, so tests go through them rather than
 * clicking directly.
 */
package com.garnevio.ui.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnevio.R;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.channel.nobleSubmit.NobleSubmitActivity;
import com.garnevio.utils.InToLiveUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Rooms;

/** Alice watching Bob's live (channel 2) as audience: follow the anchor, the daily sign-in, a noble title. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceTest {
    /**
     * Backend whose store collections each test seeds and inspects.
     */
    private BackendServer server;
    /**
     * The room built by enterLive; it is replaced when a test changes channel data and enters
     * again.
     */
    private NewLiveActivity room;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Rooms.aliceOnline();
        // Entering in setUp means every test starts inside the room with its first answers
        // settled.
        enterLive();
    }

    private void enterLive() {
        // a live room as InToLiveUtils enters it when the check answers "live"
        ChannelSearchActivity from = Robolectric.buildActivity(ChannelSearchActivity.class).setup().get();
        // InToLiveUtils only records a started screen here. Its intent is replayed to build the
        // room, so the room gets exactly the extras the app would pass.
        InToLiveUtils.inLiveV1(from, "2", "", "1", "2", false, false, "0");
        room = Robolectric.buildActivity(NewLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView name = room.findViewById(R.id.tv_current_hannel);
        // each of the room's answers sets the follow state: a late one would undo a tap's
        assertTrue(Backend.await(() -> Backend.answered() && name.getText().toString().contains("Chat room")));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Every room tap in this class goes through here, so the pause before it keeps the guard from
     * swallowing the click.
     */
    private void tap(int id) throws Exception {
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        room.findViewById(id).performClick();
    }

    /** Taps a tool of the room's tools menu; returns the screen it starts, or null. */
    private Intent tool(int id) throws Exception {
        // The tools menu opens as a dialog, so the tool is looked up on the latest dialog rather
        // than in the room.
        tap(R.id.btn_more);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Waiting for answered lets a tool that asks the backend before starting its screen finish
        // first. A tool that starts nothing leaves getNextStartedActivity returning null.
        assertTrue(Backend.await(Backend::answered));
        return shadowOf(room).getNextStartedActivity();
    }

    @Test
    public void anchorIsFollowedAndUnfollowed() throws Exception {
        TextView follow = room.findViewById(R.id.btn_focus);
        assertEquals("关注", follow.getText().toString()); // Alice doesn't follow Bob yet
        tap(R.id.btn_focus);
        // Following stores one follow record whose followUserId is Bob's id 2; the second tap must
        // remove it again.
        assertTrue(Backend.await(() -> server.store.collection("follow").size() == 1));
        assertEquals("2", String.valueOf(server.store.collection("follow").get(0).get("followUserId")));
        assertTrue(Backend.await(() -> "取关".equals(follow.getText().toString()))); // the app reads the answer after the store changed
        tap(R.id.btn_focus);
        assertTrue(Backend.await(() -> server.store.collection("follow").isEmpty()));
        assertTrue(Backend.await(() -> "关注".equals(follow.getText().toString()))); // the app reads the answer after the store changed
    }

    @Test
    public void dailySignInForAWatchTier() throws Exception {
        tool(R.id.tv_sign);
        // fl_1 is the sign-in dialog's first tier. It is stored as type 1 for user 1 against the
        // room's anchor.
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_1).performClick();
        assertTrue(Backend.await(() -> server.store.collection("watchsign").size() == 1));
        assertEquals("1", server.store.collection("watchsign").get(0).get("type"));
        assertEquals("1", server.store.collection("watchsign").get(0).get("userId"));
        assertEquals("2", server.store.collection("watchsign").get(0).get("anchorId")); // Bob, the room's anchor
        assertTrue(Backend.await(() -> "签到成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void nobleTitleIsBoughtWithKCoin() throws Exception {
        Intent list = tool(R.id.tv_noble);
        assertEquals(NobleListActivity.class.getName(), list.getComponent().getClassName());
        // The noble list receives anchor id 2, so the title is bought for Bob's room.
        assertEquals("2", list.getStringExtra("INTENT_KEY_ANCHOR_ID"));
        FragmentActivity nobles = Robolectric.buildActivity(NobleListActivity.class, list).setup().get();
        assertTrue(Backend.await(() -> nobles.findViewById(R.id.tv_open) != null));
        // tv_open exists only once the list has loaded, hence the wait before the tap.
        nobles.findViewById(R.id.tv_open).performClick();
        Intent submit = shadowOf(nobles).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(NobleSubmitActivity.class, submit).setup().get();
        // The submit screen loads from the backend first; tapping btn_sure before that answer
        // would act on empty data.
        assertTrue(Backend.await(Backend::answered));
        pay.findViewById(R.id.btn_sure).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("123456");
        // Entering the six-digit password is enough to pay. The screen finishing is the sign that
        // the purchase went through.
        assertTrue(Backend.await(pay::isFinishing));
        // kcoin returns a double, so the 70.0 left on Alice's IM id 100001 is compared within
        // 0.001.
        assertEquals(70.0, Backend.kcoin("100001"), 0.001);
        assertEquals("2", server.store.collection("nobleopen").get(0).get("anchorId"));
    }
    @Test
    public void nobleTitleKeepsItsTypeAcrossARotation() throws Exception {
        ActivityController<NobleListActivity> nobles = Robolectric.buildActivity(NobleListActivity.class, tool(R.id.tv_noble)).setup();
        assertTrue(Backend.await(() -> nobles.get().findViewById(R.id.tv_open) != null));
        // recreate takes the list through the rotation path; the rebuilt screen must still hand
        // noble type 1 to the submit screen.
        NobleListActivity rotated = nobles.recreate().get();
        rotated.findViewById(R.id.tv_open).performClick();
        assertEquals("1", shadowOf(rotated).getNextStartedActivity().getStringExtra("INTENT_KEY_NOBLE_TYPE_ID"));
    }

    @Test
    public void shareCodeOfTheRoomIsCopied() throws Exception {
        tap(R.id.btn_share);
        Thread.sleep(600); // the share sheet guards its taps too
        // tv_url copies the share text. The test expects two command records, and the first one's
        // key must appear in the copied text between € marks, with guild and live id both 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_url).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(Backend.await(() -> server.store.collection("command").size() == 2 && clipboard.getPrimaryClip() != null));
        Map<String, Object> code = server.store.collection("command").get(0);
        assertEquals("2", code.get("guildId"));
        assertEquals("2", code.get("liveId"));
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("€" + code.get("key") + "€"));
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("#Bob正在直播")); // the anchor's name
    }
    @Test
    public void joiningTheRoomsChatGroupAsksItsOwner() throws Exception {
        // Bob's fan group, bound to his channel (the room info names it)
        Map<String, Object> group = new java.util.LinkedHashMap<>();
        // Group 5 is owned by user 100002, whose only member is that user.
        group.put("id", "5");
        group.put("adminUserId", "100002");
        group.put("members", new java.util.ArrayList<>(java.util.Arrays.asList("100002")));
        server.store.collection("group").add(group);
        Map<String, Object> bound = new java.util.LinkedHashMap<>();
        bound.put("id", 5);
        bound.put("groupName", "Bob's fans");
        // The bound group is put on the second channel record (index 1), which the room info
        // reads.
        server.store.collection("channel").get(1).put("guildBindUserGroup", bound);
        // The room is entered again so that its info includes the new binding.
        enterLive();
        tool(R.id.tv_group);
        // Joining sends a request rather than adding a member: one friendapply record to owner
        // 100002 from 100001, with group 5 as puserId.
        assertTrue(Backend.await(() -> server.store.collection("friendapply").size() == 1));
        Map<String, Object> ask = server.store.collection("friendapply").get(0);
        assertEquals("100002", ask.get("imId"));
        assertEquals("100001", ask.get("userId"));
        assertEquals("5", String.valueOf(ask.get("puserId")));
    }
    @Test
    public void anchorsGoodsAreShownAndOpened() throws Exception {
        TextView goods = room.findViewById(R.id.showgoods_name); // Bob went live showing his tea cup (the seed)
        assertTrue(Backend.await(() -> "Tea cup".contentEquals(goods.getText())));
        assertTrue(goods.isShown());
        // The goods bar opens a dialog whose XRecyclerView wraps the RecyclerView that is laid out
        // by hand below.
        tap(R.id.showgoods_clcik_rl);
        androidx.recyclerview.widget.RecyclerView rows = ((com.elvatra.mvpframework.view.recyclerView.XRecyclerView)
                ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 800);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(room).getNextStartedActivity();
        assertEquals(com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the first row opens the detail screen for goodsId 1.
        assertEquals("1", detail.getStringExtra("goodsId"));
    }
}
