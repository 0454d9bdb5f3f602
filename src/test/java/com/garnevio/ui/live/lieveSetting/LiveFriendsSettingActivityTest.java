/*
 * Drives the paid-friends page and the K-coin exchange screen it opens against a local backend,
 * checking both what the views show and what the backend's user record holds. Each test starts the
 * backend and logs in as the first user before it runs, and stops the backend after, so the two
 * tests share no store. The exchange test goes from the page to the exchange screen and back to
 * the page, and each of its steps works from the balances the earlier steps left.
 */
package com.garnevio.ui.live.lieveSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.garnevio.R;
import com.garnevio.ui.live.KBAdministration.KBAdministrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The paid-friends page shows the user's K-bean; its K-coin/K-bean exchange moves both balances, and refuses beyond them. */
@RunWith(RobolectricTestRunner.class)
public class LiveFriendsSettingActivityTest {
    /**
     * Handle on the running backend, kept so tests can seed and read its in-memory collections
     * directly.
     */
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

    @Test
    public void kCoinIsExchangedBothWaysFromThePaidFriendsPage() throws Exception {
        ActivityController<LiveFriendsSettingActivity> page = Robolectric.buildActivity(LiveFriendsSettingActivity.class).setup();
        TextView kBean = page.get().findViewById(R.id.money_num);
        // The page loads its balance asynchronously, so the label is polled until it reads zero
        // K-bean before anything is tapped.
        assertTrue(Backend.await(() -> kBean.getText().toString().equals("0.0k豆")));
        page.get().findViewById(R.id.line_KB).performClick();
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(KBAdministrationActivity.class.getName(), next.getComponent().getClassName());
        // The exchange screen is built from the very intent the page started, so whatever extras
        // the page put in it reach the screen.
        Activity exchange = Robolectric.buildActivity(KBAdministrationActivity.class, next).setup().get();
        TextView kCoin = exchange.findViewById(R.id.kb_num_tv);
        // A starting K-coin balance of 100 is the base every later figure is worked from.
        assertTrue(Backend.await(() -> kCoin.getText().toString().equals("100.0")));

        // K-coin for 200 K-bean (1 K-coin = 10 K-bean)
        ((EditText) exchange.findViewById(R.id.change_num_ed)).setText("200");
        exchange.findViewById(R.id.execute_change_tv).performClick();
        // This map is taken before the exchange settles and is read by the later checks, so they
        // rely on the backend updating this stored user record in place.
        Map<String, Object> alice = server.store.collection("user").get(0);
        // 200 K-bean at 10 per K-coin costs 20 K-coin, so 100 drops to 80.
        assertTrue(Backend.await(() -> kCoin.getText().toString().equals("80.0")));
        assertEquals(200.0, ((Number) alice.get("kdmoney")).doubleValue(), 0.001);

        // back: 10 K-coin cost 105 K-bean (5% fee); 20 would cost more than is left and is refused on the page
        TabLayout tabs = exchange.findViewById(R.id.top_table);
        // Tab 1 switches the screen to the reverse direction, K-bean into K-coin.
        tabs.getTabAt(1).select();
        ((EditText) exchange.findViewById(R.id.change_num_ed)).setText("20");
        exchange.findViewById(R.id.execute_change_tv).performClick();
        // 20 K-coin would cost 20 × 10 × 1.05 = 210 K-bean against the 200 held, so once the
        // request is answered the K-coin balance must still be 80.
        assertTrue(Backend.await(Backend::answered));
        assertEquals(80.0, ((Number) alice.get("kmoney")).doubleValue(), 0.001);
        ((EditText) exchange.findViewById(R.id.change_num_ed)).setText("10");
        exchange.findViewById(R.id.execute_change_tv).performClick();
        // 10 K-coin at 105 K-bean moves K-coin from 80 to 90 and K-bean from 200 to 95.
        assertTrue(Backend.await(() -> kCoin.getText().toString().equals("90.0")));
        assertEquals(95.0, ((Number) alice.get("kdmoney")).doubleValue(), 0.001);

        // the page shows the K-bean left when the user comes back to it
        page.pause().resume();
        assertTrue(Backend.await(() -> kBean.getText().toString().equals("95.0k豆")));
    }
    @Test
    public void rewardsGivenToTheUserAreListed() throws Exception {
        // A gift record with the fields of the giftrecord collection: two of gift type 1, with
        // userId 2 and pUserId 1.
        Map<String, Object> rose = new java.util.LinkedHashMap<>();
        rose.put("giftTypeId", "1");
        rose.put("giftNumber", "2");
        rose.put("pUserId", "1");
        rose.put("userId", "2");
        rose.put("createTime", "2026-01-02 10:00:00");
        server.store.collection("giftrecord").add(rose); // Bob gave Alice two roses
        Activity page = Robolectric.buildActivity(LiveFriendsSettingActivity.class).setup().get();
        page.findViewById(R.id.line_reward).performClick();
        Activity rewards = Robolectric.buildActivity(com.garnevio.ui.live.rewardlist.RewardListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = ((com.elvatra.mvpframework.view.recyclerView.XRecyclerView)
                rewards.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // Waits for exactly one row whose msg_tv is present, so the text checks below read a bound
        // row.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.msg_tv) != null));
        assertEquals("Bob 送出 Rose x2", ((TextView) rows.getChildAt(0).findViewById(R.id.msg_tv)).getText().toString());
        assertEquals("20K币", ((TextView) rows.getChildAt(0).findViewById(R.id.num_tv)).getText().toString());
    }
}
