/*
 * Exercises the tools Alice gets as owner of channel 1 in its room. setUp starts the backend, puts
 * Alice online, enters the room, and resets OnClickUtils' static broadcast timestamp. Each test
 * opens a tool through tool, builds the started screen with open, drives it, and checks the
 * backend store. Other tests use the room's own buttons for the member and mic lists, red packets
 * and channel tasks, and some seed store records that the app then reads.
 */
package com.garnevio.ui.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Rooms;

/** The room's tools menu (btn_more) as the channel's owner Alice sees it in her channel room: each tool's screen and job. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolsTest {
    /**
     * Backend whose store collections the tests seed and read.
     */
    private BackendServer server;
    /**
     * The room entered once per test in setUp.
     */
    private NewLiveActivity room;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Rooms.aliceOnline();
        room = Rooms.enter().get();
        // one broadcast per 10 s (OnClickUtils), counted across cases
        org.robolectric.util.ReflectionHelpers.setStaticField(com.garnevio.utils.OnClickUtils.class, "GB_lastClickTime", 0L);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** Taps a tool of the room's tools menu; returns the screen it starts, or null. */
    private Intent tool(int id) throws Exception {
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        room.findViewById(R.id.btn_more).performClick();
        // The menu is a dialog, so the tool is looked up on it.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // answered is awaited so that tools which ask the backend before starting a screen have
        // done so.
        assertTrue(Backend.await(Backend::answered));
        return shadowOf(room).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails with the expected class name if the tool started a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void reportTheChannel() throws Exception {
        com.garnevio.ui.newlive.report.RepoftActivity report = open(com.garnevio.ui.newlive.report.RepoftActivity.class, tool(R.id.tv_report));
        // report_ggsr_rl picks the reason stored as content. The record must also carry guild 1
        // and the typed remark.
        report.findViewById(R.id.report_ggsr_rl).performClick();
        ((EditText) report.findViewById(R.id.describe_ed)).setText("spam in the room");
        report.findViewById(R.id.do_report_btn).performClick();
        // The report screen finishing is taken as the sign that the backend accepted it.
        assertTrue(Backend.await(report::isFinishing));
        Map<String, Object> kept = server.store.collection("report").get(0);
        assertEquals("广告骚扰", kept.get("content"));
        assertEquals("1", kept.get("guildId"));
        assertEquals("spam in the room", kept.get("remark"));
    }
    @Test
    public void mutedMemberIsListedAndUnmuted() throws Exception {
        Map<String, Object> bob = new java.util.HashMap<>();
        // Keys are spelled exactly as the store holds them, chnnelId included.
        bob.put("chnnelId", "1");
        bob.put("userId", "2");
        bob.put("name", "Bob");
        bob.put("isJy", "1");
        server.store.collection("muted").add(bob);
        Activity muted = open(com.garnevio.ui.live.forbiddenWords.ForbiddenWordsActivity.class, tool(R.id.tv_forbiddenwordslist));
        RecyclerView rows = ((XRecyclerView) muted.findViewById(R.id.xRecyclerView)).getRecyclerView();
        // Waits until the single row has bound its name view before reading it.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_name) != null));
        assertEquals("Bob", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.btn_Relieve).performClick();
        assertTrue(Backend.await(() -> server.store.collection("muted").isEmpty()));
        // After unmuting, the row counts as gone either when the adapter is empty or when the
        // remaining child has no name.
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 0 || rows.getChildAt(0).findViewById(R.id.tv_name) == null));
    }
    @Test
    public void noticeAndIntroductionAreEdited() throws Exception {
        Activity notice = open(com.garnevio.ui.newlive.notice.ChannelNoticeActivity.class, tool(R.id.tv_notice));
        assertFalse(notice.findViewById(R.id.save_btn).isShown()); // saving only once editing
        // tv_right switches the screen to editing, which is what shows save_btn.
        notice.findViewById(R.id.tv_right).performClick();
        ((EditText) notice.findViewById(R.id.notice_ed)).setText("Live at eight");
        ((EditText) notice.findViewById(R.id.jj_ed)).setText("Songs every night");
        notice.findViewById(R.id.save_btn).performClick();
        assertTrue(Backend.await(notice::isFinishing));
        // the screen opened again shows them, and so does the old room's notice screen (as its tool menu opens it)
        notice = open(com.garnevio.ui.newlive.notice.ChannelNoticeActivity.class, tool(R.id.tv_notice));
        EditText shown = notice.findViewById(R.id.notice_ed);
        // The reopened screen shows the saved notice as fetched from the backend.
        assertTrue(Backend.await(() -> shown.getText().toString().equals("Live at eight")));
        // The older AfficheActivity is opened for guild 1 with an empty channelId and must show
        // both the notice and the introduction.
        Activity old = Robolectric.buildActivity(com.garnevio.ui.live.AfficheActivity.class,
                new Intent().putExtra("guildId", "1").putExtra("channelId", "")).setup().get();
        assertTrue(Backend.await(() -> "Live at eight".contentEquals(((TextView) old.findViewById(R.id.tv_affiche)).getText())));
        assertTrue(Backend.await(() -> "Songs every night".contentEquals(((TextView) old.findViewById(R.id.tv_introduce)).getText())));
    }

    @Test
    public void chatRoomChargeIsSetWithinItsBounds() throws Exception {
        Activity charge = open(com.garnevio.ui.channel.chanlChargeSetting.ChanlChargeSettingActivity.class, tool(R.id.tv_chargesetting));
        assertTrue(Backend.await(Backend::answered));
        ((android.widget.CompoundButton) charge.findViewById(R.id.switch_ts)).setChecked(true);
        ((EditText) charge.findViewById(R.id.ed_price)).setText("500");
        // With charging on, 500 is refused: the channel stays 0 and the screen stays open. Then 5
        // is accepted, setting type 1 and fee 5.
        charge.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(Backend::answered));
        Map<String, Object> channel = server.store.collection("channel").get(0);
        // The same channel map is read again after the second confirm, so the later asserts see
        // the new values.
        assertEquals("0", channel.get("channelTypeForStatus"));
        ((EditText) charge.findViewById(R.id.ed_price)).setText("5");
        charge.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(charge::isFinishing));
        assertEquals("1", channel.get("channelTypeForStatus"));
        assertEquals("5", channel.get("channelMoneyForFee"));
    }

    @Test
    public void chargeOfOnlyAPointIsAskedAgain() throws Exception {
        Activity charge = open(com.garnevio.ui.channel.chanlChargeSetting.ChanlChargeSettingActivity.class, tool(R.id.tv_chargesetting));
        assertTrue(Backend.await(Backend::answered));
        ((android.widget.CompoundButton) charge.findViewById(R.id.switch_ts)).setChecked(true);
        ((EditText) charge.findViewById(R.id.ed_price)).setText(".");
        charge.findViewById(R.id.tv_confirm).performClick();
        // A lone point is rejected on the screen itself: the screen does not finish and the
        // channel keeps 0.
        assertFalse(charge.isFinishing());
        assertEquals("0", server.store.collection("channel").get(0).get("channelTypeForStatus"));
    }

    @Test
    public void publicChatAndMicModeAreSwitched() throws Exception {
        tool(R.id.tv_publicchatstatus);
        Map<String, Object> channel = server.store.collection("channel").get(0);
        // The public-chat tool stores 1 on the channel; the reopened menu's label must then read
        // as below.
        assertTrue(Backend.await(() -> "1".equals(channel.get("channelPublicChatStatus"))));
        Thread.sleep(600);
        room.findViewById(R.id.btn_more).performClick();
        assertEquals("开启公聊", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_publicchatstatus)).getText().toString());
        // The mode tool sets channelModels to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_channel_model).performClick();
        assertTrue(Backend.await(() -> "2".equals(channel.get("channelModels"))));
    }
    @Test
    public void channelTasksOpenForARealNameVerifiedUser() throws Exception {
        // Alice is real-name verified on her record: the me tab reads it for the app
        testsupport.Screens.grantMain();
        com.garnevio.ui.MainActivity main = Robolectric.buildActivity(com.garnevio.ui.MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        // Opening the me tab loads Alice's record, after which getIsRz must be 1.
        assertTrue(Backend.await(() -> com.garnevio.common.UserInfoUtil.getUserInfo().getIsRz() == 1));
        // channel 1 has its tasks on: the room's task button opens them
        android.view.View task = room.findViewById(R.id.btn_current_task);
        // The task button is visible because channel 1 has its tasks on; Screens.tap performs the
        // tap.
        assertEquals(android.view.View.VISIBLE, task.getVisibility());
        testsupport.Screens.tap(task);
        assertEquals(com.garnevio.ui.live.newTask.NewTaskActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void subChannelIsCreatedListedAndEntered() throws Exception {
        Activity subs = open(com.garnevio.ui.channel.subChanl.SubChanlActivity.class, tool(R.id.tv_subchannel));
        Thread.sleep(600);
        subs.findViewById(R.id.btn_right).performClick();
        Intent create = shadowOf(subs).getNextStartedActivity();
        Activity form = open(com.garnevio.ui.channel.createchannel.CreateChannelActivity.class, create);
        assertTrue(Backend.await(Backend::answered));
        // The parent picker is a popup window, found through the application's shadow.
        form.findViewById(R.id.parent_channel_rl).performClick();
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView parents = ((XRecyclerView) pop.findViewById(R.id.check_parent_recycler)).getRecyclerView();
        parents.measure(0, 0);
        parents.layout(0, 0, 1080, 800);
        parents.getChildAt(0).performClick(); // the guild itself: a sub-channel at the top
        ((EditText) form.findViewById(R.id.create_name_ed)).setText("Practice");
        form.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(form::isFinishing));
        assertEquals("Practice", server.store.collection("subchannel").get(0).get("name"));

        // The result is delivered by hand with code 200, because Robolectric does not route it
        // from the finished form. The list must then hold the one new sub-channel.
        shadowOf(subs).receiveResult(create, 200, null);
        RecyclerView rows = subs.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 800);
        assertEquals("Practice", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.line_itme).performClick();
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] entered = new Intent[1];
        assertTrue(Backend.await(() -> (entered[0] = shadowOf(subs).getNextStartedActivity()) != null));
        assertEquals(NewLiveActivity.class.getName(), entered[0].getComponent().getClassName());
        // The room entered is the new sub-channel, with channelId 101.
        assertEquals("101", entered[0].getExtras().getString("channelId"));
    }
    @Test
    public void memberIsMutedPromotedAndPutOut() throws Exception {
        Map<String, Object> bobIn = new java.util.HashMap<>();
        bobIn.put("topic", "/c/1");
        // A stored join (type 30 from sender 2) on /c/1 puts Bob among the room's members.
        bobIn.put("jsonStr", "{\"type\":30,\"senderId\":\"2\"}");
        bobIn.put("userId", "2");
        server.store.collection("intochannel").add(bobIn); // Bob's app joined the room
        Thread.sleep(600);
        room.findViewById(R.id.btn_current_num).performClick();
        Activity people = open(com.garnevio.ui.newlive.wheatandperson.LiveWheatAndPersonActivity.class, shadowOf(room).getNextStartedActivity());
        androidx.viewpager.widget.ViewPager pager = people.findViewById(R.id.viewPager);
        // The member list is the pager's last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertTrue(Backend.await(Backend::answered));
        android.view.View page = ((com.elvatra.mvpframework.adapter.XFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getAdapter().getCount() - 1).getView();
        RecyclerView rows = ((XRecyclerView) page.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // the title row, Alice herself first, then Bob
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 3));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        // Bob is row 2, after the title row and Alice.
        assertEquals("Bob", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());

        rows.getChildAt(2).findViewById(R.id.img_more).performClick();
        // tv_ckczrz mutes Bob, giving one muted record. tv_tswpdgly then stores a role of level 4,
        // and tv_ycbpd removes him, bringing the list down to two rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ckczrz).performClick();
        assertTrue(Backend.await(() -> server.store.collection("muted").size() == 1 && Backend.answered()));
        rows.getChildAt(2).findViewById(R.id.img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tswpdgly).performClick();
        assertTrue(Backend.await(() -> server.store.collection("role").size() == 1 && Backend.answered()));
        assertEquals("4", server.store.collection("role").get(0).get("level"));
        rows.getChildAt(2).findViewById(R.id.img_more).performClick();
        // The remove option must be visible before it is tapped.
        assertEquals(android.view.View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_ycbpd).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ycbpd).performClick();
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 2));
    }
    @Test
    public void redPacketIsSentInTheRoom() throws Exception {
        Thread.sleep(600);
        room.findViewById(R.id.img_red_packet).performClick();
        Activity send = Robolectric.buildActivity(com.elvatra.yychat.okui.redPacket.sendRedPacket.SendRedPacketActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        android.view.View page = null;
        // The send screen uses platform fragments; the ordinary packet page is the one that gets
        // filled in.
        for (android.app.Fragment f : send.getFragmentManager().getFragments()) {
            if (f instanceof com.elvatra.yychat.okui.redPacket.ordinaryRedPacket.OrdinaryRedPacketFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_price)).setText("10");
        ((EditText) page.findViewById(R.id.et_number)).setText("1");
        android.view.View publish = page.findViewById(R.id.tv_publish);
        // the first tap waits for the sensitive-word list
        assertTrue(Backend.await(() -> {
            // Tapped again on each try until the password dialog appears.
            publish.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password) != null;
        }));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password)).setText("123456");
        assertTrue(Backend.await(send::isFinishing));
        Map<String, Object> packet = server.store.collection("redpacket").get(0);
        // The stored packet has sourceType 3 and sourceId 1, and its 10 coins leave Alice 90.
        assertEquals("3", packet.get("sourceType"));
        assertEquals("1", packet.get("sourceId"));
        assertEquals(90.0, Backend.kcoin("100001"), 0.001);
        // the packet goes to the room as its message type 7
        assertTrue(Backend.await(() -> server.store.collection("appchannelmessage").stream().anyMatch(m -> "7".equals(m.get("type"))
                && "/c/1".equals(m.get("topic")) && String.valueOf(m.get("content")).contains("\"id\":" + packet.get("id")))));
    }

    @Test
    public void redPacketInTheRoomIsGrabbed() throws Exception {
        Map<String, Object> packet = new java.util.LinkedHashMap<>();
        // Packet 77 has one share with 10.0 left and nobody grabbed yet, sent by 100002.
        packet.put("id", "77");
        packet.put("left", 1);
        packet.put("leftMoney", 10.0);
        packet.put("grabbed", new java.util.ArrayList<String>());
        packet.put("senderImId", "100002");
        server.store.collection("redpacket").add(packet); // Bob's packet, paid
        // Bob's app put it in the room (message type 7, as LiveManager.sendRedPacket does); Alice's socket hands the frame on
        com.garnevio.live.entity.LiveMsgContentEntity red = new com.garnevio.live.entity.LiveMsgContentEntity();
        red.id = 77;
        red.redType = 2;
        red.note = "恭喜发财";
        red.name = "Bob";
        red.imNumber = "100002";
        red.guildId = "1";
        red.channelId = "1";
        // Content is the entity as fastjson JSON; type 7 and topic /c/1 carry it into this room's
        // list.
        com.elvatra.yychat.service.webSocktMessageManager.received(new org.json.JSONObject().put("topic", "/c/1").put("type", 7)
                .put("sourceType", 7).put("guildId", "1").put("receiveId", "1").put("msgId", "bob-red").put("senderId", "2")
                .put("senderName", "Bob").put("content", com.alibaba.fastjson.JSON.toJSONString(red)).toString());
        RecyclerView list = room.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> ((NewLiveMessageAdapter) list.getAdapter()).getList().stream().anyMatch(m -> m.type == 7)));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        int at = 0;
        // Finds the adapter position of the first type 7 message; the wait above ensures one
        // exists.
        while (((NewLiveMessageAdapter) list.getAdapter()).getList().get(at).type != 7) {
            at++;
        }
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Grabbing the single 10.0 share takes Alice from 100 to 110.
        assertTrue(Backend.await(() -> Backend.kcoin("100001") == 110.0));
    }
    @Test
    public void broadcastToAllChannelsIsPublished() throws Exception {
        com.garnevio.common.UserInfoUtil.getUserInfo().setSex(com.elvatra.mvpframework.enumerate.SexEnum.WOMAN); // as her stored profile has it
        Activity broadcast = open(com.garnevio.ui.channel.chanlBroadcast.ChanlBroadcastActivity.class, tool(R.id.tv_broadcast));
        // tv_receive opens the receiver picker. Its result is handed back by hand with code 1 and
        // the picker's result intent.
        broadcast.findViewById(R.id.tv_receive).performClick();
        Intent pick = shadowOf(broadcast).getNextStartedActivity();
        Activity receivers = open(com.garnevio.ui.live.publishTask.PublishChanlActivity.class, pick);
        assertTrue(Backend.await(Backend::answered));
        // rl_contain is the all-channels choice, which tv_receive then shows.
        receivers.findViewById(R.id.rl_contain).performClick();
        shadowOf(broadcast).receiveResult(pick, 1, shadowOf(receivers).getResultIntent());
        assertEquals("全频道", ((TextView) broadcast.findViewById(R.id.tv_receive)).getText().toString());
        ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Concert tonight");
        broadcast.findViewById(R.id.tv_publish).performClick();
        assertTrue(Backend.await(broadcast::isFinishing));
        Map<String, Object> kept = server.store.collection("broadcast").get(0);
        assertEquals("Concert tonight", kept.get("content"));
        assertEquals("1", kept.get("guildId"));
        // No broadcastId is stored for this send.
        assertEquals(null, kept.get("broadcastId"));
    }
    @Test
    public void broadcastWithATicketItCannotReadSaysTheTicketIsInvalid() throws Exception {
        Activity broadcast = open(com.garnevio.ui.channel.chanlBroadcast.ChanlBroadcastActivity.class, tool(R.id.tv_broadcast));
        ((TextView) broadcast.findViewById(R.id.tv_receive)).setText("全频道");
        ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Come http://api.voicechat.example/biz/ticket.html?okchannel=1001");
        // The content links a ticket for channel 1001. Publishing stops with the toast below and
        // does not finish the screen.
        broadcast.findViewById(R.id.tv_publish).performClick();
        assertEquals("频道id错误，飞机票无效", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void managerTakesAMemberOffTheMicAndClosesIt() throws Exception {
        Map<String, Object> bob = new java.util.HashMap<>();
        // Bob sits in the mic queue as id 1, with number 1 and status 2.
        bob.put("id", "1");
        bob.put("chnnelId", "1");
        bob.put("userId", "2");
        bob.put("name", "Bob");
        bob.put("num", "1");
        bob.put("status", 2);
        server.store.collection("wheat").add(bob); // Bob queued for the mic
        Thread.sleep(600);
        room.findViewById(R.id.btn_current_num).performClick();
        Activity people = open(com.garnevio.ui.newlive.wheatandperson.LiveWheatAndPersonActivity.class, shadowOf(room).getNextStartedActivity());
        androidx.viewpager.widget.ViewPager pager = people.findViewById(R.id.viewPager);
        // a channel room's first tab is its mic queue
        android.view.View page = ((com.elvatra.mvpframework.adapter.XFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView rows = ((XRecyclerView) page.findViewById(R.id.xRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 2)); // its title, then Bob
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        // btn_removeMSequence on Bob's row must empty wheat. btn_banMai on the page must then set
        // channelBanStatus to true.
        rows.getChildAt(1).findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_removeMSequence).performClick();
        assertTrue(Backend.await(() -> server.store.collection("wheat").isEmpty()));
        page.findViewById(R.id.btn_banMai).performClick();
        assertTrue(Backend.await(() -> Boolean.TRUE.equals(server.store.collection("channel").get(0).get("channelBanStatus"))));
    }
}
