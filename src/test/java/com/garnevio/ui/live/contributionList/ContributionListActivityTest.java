/*
 * Checks an anchor's contribution ranking in its today and total views. gift writes Rose gift
 * records for live 2 straight into the fake backend's store. The ranking screen is then opened
 * with anchor id 2, and the first-place name and amount are read before and after switching to the
 * total view.
 */
package com.garnevio.ui.live.contributionList;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** An anchor's contribution ranking: today Alice gave Bob most, in total Carol (her gifts of last week count there only). */
@RunWith(RobolectricTestRunner.class)
public class ContributionListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** A Rose (10 K-coin) gift to Bob, as the room's gift sending keeps it. */
    private void gift(String from, int number, String day) {
        // giftNumber is stored as a string, and the time is fixed at noon of the given day.
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("liveId", "2");
        g.put("giftTypeId", "1");
        g.put("giftNumber", String.valueOf(number));
        g.put("userId", from);
        g.put("createTime", day + " 12:00:00");
        server.store.collection("giftrecord").add(g);
    }

    @Test
    public void rankingByTodayAndInTotal() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Today Alice (user 1) gives 3 Roses, worth 30, and Carol (user 3) gives 1, worth 10.
        // Carol's 5 Roses from 2020 add 50 to the total only, so the totals are Carol 60 and Alice
        // 30.
        gift("1", 3, today);
        gift("3", 1, today);
        gift("3", 5, "2020-01-01");
        // as the old room's contribution button opens it
        Activity ranking = Robolectric.buildActivity(ContributionListActivity.class, new Intent()
                .putExtra("INTENT_KEY_ANCHOR_ID", "2").putExtra("isLiveRoom", true)).setup().get();
        // The first-place name view may not exist until data arrives, hence the null check inside
        // the poll.
        assertTrue(Backend.await(() -> ranking.findViewById(R.id.tv_name1) != null
                && "Alice".contentEquals(((TextView) ranking.findViewById(R.id.tv_name1)).getText())));
        assertTrue("贡献30".contentEquals(((TextView) ranking.findViewById(R.id.tv_gongx1)).getText()));
        // Switches to the total ranking, where Carol leads with 60.
        ranking.findViewById(R.id.rv_all).performClick();
        assertTrue(Backend.await(() -> "Carol".contentEquals(((TextView) ranking.findViewById(R.id.tv_name1)).getText())));
        assertTrue("贡献60".contentEquals(((TextView) ranking.findViewById(R.id.tv_gongx1)).getText()));
    }
}
