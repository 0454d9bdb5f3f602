/*
 * Drives the anchor centre for Alice (13800000001) against the fake backend, along with the
 * record, record-detail and income screens it opens. setUp builds the centre and waits for its
 * certified label, so every test starts from a loaded centre. next clicks one of the centre's
 * tiles and returns the started intent, which the test then uses to build the opened screen
 * itself. The live and income helpers add records and income rows to the backend store before the
 * screens that read them start.
 */
package com.garnevio.ui.live.MyLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.live.liveIncome.LiveIncomeActivity;
import com.garnevio.ui.live.liveRecord.LiveRecordActivity;
import com.garnevio.ui.live.liveRecordInfo.LiveRecordInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My live (anchor centre): Alice, anchor of her channel, shares her room's command, reads her lives and her income. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveActivityTest {
    private BackendServer server;
    /**
     * Anchor centre built in setUp; next clicks its tiles.
     */
    private MyLiveActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        screen = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        // Waiting for the certified label makes sure the centre's data has loaded before any test
        // clicks a tile.
        assertTrue(Backend.await(() -> "已认证".equals(text(screen, R.id.tv_isRz))));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void signedAnchorCopiesHisRoomCommand() {
        assertEquals("已签约", text(screen, R.id.tv_signing));
        assertEquals("签约自: 1001", text(screen, R.id.tv_channel));
        // The command tile copies a text to the clipboard. Split on "€", its second segment is the
        // key, and it must match the key of the command record the backend stored for live 1.
        screen.findViewById(R.id.rl_psw).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(Backend.await(clip::hasPrimaryClip));
        String key = clip.getPrimaryClip().getItemAt(0).getText().toString().split("€")[1];
        Map<String, Object> command = server.store.collection("command").get(0);
        assertEquals(key, command.get("key"));
        assertEquals("1", command.get("liveId"));
    }

    @Test
    public void liveRecordsOfTheDayAndTheirDetails() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Two of today's records: live 5 of anchor 1, lasting 125 s, and live 6 of anchor 2,
        // lasting 60 s. Only the anchor-1 record is expected to show, giving one row and a
        // duration of 2分5秒 (125 s = 2 min 5 s).
        server.store.collection("livehistory").add(live("5", "1", today + " 10:00:00", today + " 10:02:05", 125));
        server.store.collection("livehistory").add(live("6", "2", today + " 11:00:00", today + " 11:01:00", 60));
        LiveRecordActivity records = Robolectric.buildActivity(LiveRecordActivity.class, next(R.id.rl_live)).setup().get();
        assertTrue(Backend.await(() -> "直播时长：2分5秒".equals(text(records, R.id.tv_times))));
        RecyclerView rows = ((XRecyclerView) records.findViewById(R.id.recyclerView)).getRecyclerView();
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list is measured and laid out by hand so that its rows exist as child views for
        // getChildAt(0).
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("开播时间：10:00:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_time_state)).getText().toString());
        rows.getChildAt(0).performClick();
        // The row opens the detail screen with the record id 5 as the id extra.
        Intent info = shadowOf(records).getNextStartedActivity();
        assertEquals("5", info.getStringExtra("id"));
        LiveRecordInfoActivity detail = Robolectric.buildActivity(LiveRecordInfoActivity.class, info).setup().get();
        assertTrue(Backend.await(() -> "2分5秒".equals(text(detail, R.id.tvTime))));
        assertEquals("Music room", text(detail, R.id.tvChannelName));
    }

    @Test
    public void incomeOfTheDaysAsked() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Of the three rows, only the first is for live 1 and dated today: the second is live 1
        // but from 2001, and the third is live 2. So the total starts with 12.5 and one row is
        // listed.
        server.store.collection("liveincome").add(income("1", today + " 10:00:00", 12.5));
        server.store.collection("liveincome").add(income("1", "2001-01-01 10:00:00", 100));
        server.store.collection("liveincome").add(income("2", today + " 10:00:00", 7));
        LiveIncomeActivity income = Robolectric.buildActivity(LiveIncomeActivity.class, next(R.id.rl_income)).setup().get();
        assertTrue(Backend.await(() -> text(income, R.id.tvPrice).startsWith("总收入: 12.5")));
        assertEquals(1, ((XRecyclerView) income.findViewById(R.id.recyclerView)).getAdapter().getData(0).size());
    }

    @Test
    public void recordsStayClosedWhenTheAnchorCentreFailedToLoad() throws Exception {
        // Stopping the backend first makes the centre's load fail; the test waits for that answer
        // before clicking the records tile.
        Backend.stop();
        MyLiveActivity offline = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        offline.findViewById(R.id.rl_live).performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    /**
     * Clicks a tile on the centre built in setUp, not on any screen the test built, and returns
     * the intent that click started.
     */
    private Intent next(int tile) {
        screen.findViewById(tile).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Reads the text of a TextView by id on the given activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a livehistory row. createTime and updateTime repeat start and end, and duration is in
     * seconds (125 gives 2分5秒).
     */
    private static Map<String, Object> live(String id, String anchorId, String start, String end, int seconds) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", id);
        l.put("anchorId", anchorId);
        l.put("guildName", "Music room");
        l.put("startTime", start);
        l.put("endTime", end);
        l.put("createTime", start);
        l.put("updateTime", end);
        l.put("duration", seconds);
        return l;
    }

    /**
     * Builds a liveincome row: the live it belongs to, when it was earned, and the amount.
     */
    private static Map<String, Object> income(String liveId, String time, double money) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("liveId", liveId);
        i.put("time", time);
        i.put("money", money);
        return i;
    }
}
