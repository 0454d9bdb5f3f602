/*
 * Tests treasure-box recovery and the gold to K-coin exchange against the local backend. The first
 * test adds two boxes worth 150 and 300 gold and recovers both at once for 450. It then exchanges
 * as many whole K-coin as the gold allows and checks the credited exchange list and the gold
 * record. The second test opens the exchange screen directly with 450 gold and exchanges a decimal
 * 1.5 K-coin. Both check the user's stored kmoney, which the figures show starts at 100.
 */
package com.garnevio.ui.circle.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.circle.recovery.goldlist.GoldListActivity;
import com.garnevio.ui.circle.recovery.goldlist.GoldListBean;
import com.garnevio.ui.circle.recovery.goldtokb.GoldToKbActivity;
import com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.GoldExchangeRecordsListActivity;
import com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment.data.ShowGoldExchangeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * Treasure boxes recovered all at once for their gold, the gold exchanged for K-coin (no more than it buys), both in the
 * gold record, the exchange among the credited ones.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {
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
    public void boxesBecomeGoldAndGoldBecomesKcoin() throws Exception {
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("id", String.valueOf(i));
            box.put("userId", "1");
            box.put("name", "Box " + i);
            // Box i is worth 150 × i gold, so boxes 1 and 2 add up to 450.
            box.put("coin", String.valueOf(150 * i));
            server.store.collection("treasurecase").add(box);
        }
        Map<String, Object> alice = server.store.collection("user").get(0);
        RecoveryActivity recovery = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        TextView gold = recovery.findViewById(R.id.now_gold_tv);
        // Waits for the zero gold balance and the recover-all control together, so the tap lands
        // on a loaded screen.
        assertTrue(Backend.await(() -> "0".equals(gold.getText().toString())
                && recovery.findViewById(R.id.recovery_all_tv).isShown()));
        Thread.sleep(510);
        recovery.findViewById(R.id.recovery_all_tv).performClick();
        // Recover-all asks for confirmation, and only the dialog's sure button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> "450".equals(gold.getText().toString())));

        Thread.sleep(510);
        recovery.findViewById(R.id.to_exchange_kb).performClick();
        Intent next = shadowOf(recovery).getNextStartedActivity();
        assertEquals(GoldToKbActivity.class.getName(), next.getComponent().getClassName());
        GoldToKbActivity exchange = Robolectric.buildActivity(GoldToKbActivity.class, next).setup().get();
        TextView rate = exchange.findViewById(R.id.role_tv);
        assertTrue(Backend.await(() -> "1K币=100金币".equals(rate.getText().toString())));
        EditText num = exchange.findViewById(R.id.num_ed);
        // At 100 gold per K-coin, 450 gold covers at most 4 whole K-coin. Entering 9 is therefore
        // cut back to 4 with the limit toast, as the next two lines check.
        num.setText("9");
        assertEquals("可兑换金额已达最大数目", ShadowToast.getTextOfLatestToast());
        assertEquals("4", num.getText().toString());
        Thread.sleep(510);
        exchange.findViewById(R.id.do_exchange_btn).performClick();
        TextView left = exchange.findViewById(R.id.now_gold_tv);
        // 4 K-coin cost 400 gold, so 450 − 400 leaves 50, and kmoney goes from 100 to 104.
        assertTrue(Backend.await(() -> "50".equals(left.getText().toString())));
        // Parsed through String.valueOf, so the check works whether the stored value is a string
        // or a number.
        assertEquals(104, Double.parseDouble(String.valueOf(alice.get("kmoney"))), 0.001);

        Thread.sleep(510);
        exchange.findViewById(R.id.btn_right).performClick();
        GoldExchangeRecordsListActivity exchanges = Robolectric.buildActivity(GoldExchangeRecordsListActivity.class,
                shadowOf(exchange).getNextStartedActivity()).setup().get();
        ViewPager pager = exchanges.findViewById(R.id.viewpager);
        // Page 1 of the records pager holds the credited exchanges; its fragment is taken from the
        // adapter without swiping.
        XRecyclerView credited = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> credited.getAdapter().getData(0).size() == 1));
        assertEquals("4", ((ShowGoldExchangeBean) credited.getAdapter().getData(0).get(0)).getKmoney());
        Thread.sleep(510);
        // This tap goes back to the recovery activity, which is still alive, to open its gold
        // record.
        recovery.findViewById(R.id.gold_record_tv).performClick();
        GoldListActivity record = Robolectric.buildActivity(GoldListActivity.class, shadowOf(recovery).getNextStartedActivity()).setup().get();
        XRecyclerView lines = record.findViewById(R.id.xRecyclerView);
        // There are three gold lines in all, with the exchange first: type 2 and 400 gold, the
        // cost of the 4 K-coin.
        assertTrue(Backend.await(() -> lines.getAdapter().getData(0).size() == 3));
        GoldListBean spent = (GoldListBean) lines.getAdapter().getData(0).get(0);
        assertEquals("2", spent.getExchangeType());
        assertEquals("400", spent.getExchangeCoin());
    }

    @Test
    public void decimalAmountIsExchanged() throws Exception {
        Map<String, Object> alice = server.store.collection("user").get(0);
        // Puts gold straight into the user, skipping box recovery, and the exchange screen is
        // started without an intent.
        alice.put("coin", 450);
        GoldToKbActivity exchange = Robolectric.buildActivity(GoldToKbActivity.class).setup().get();
        TextView rate = exchange.findViewById(R.id.role_tv);
        TextView gold = exchange.findViewById(R.id.now_gold_tv);
        assertTrue(Backend.await(() -> "1K币=100金币".equals(rate.getText().toString()) && "450".equals(gold.getText().toString())));
        ((EditText) exchange.findViewById(R.id.num_ed)).setText("1.5");
        Thread.sleep(510);
        exchange.findViewById(R.id.do_exchange_btn).performClick();
        // 1.5 K-coin cost 150 gold, so 450 − 150 leaves 300 and kmoney becomes 101.5. Fractional
        // amounts are neither rounded nor refused.
        assertTrue(Backend.await(() -> "300".equals(gold.getText().toString())));
        assertEquals(101.5, Double.parseDouble(String.valueOf(alice.get("kmoney"))), 0.001);
    }
}
