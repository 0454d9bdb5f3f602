package com.garnevio.ui.circle.kshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.circle.recovery.RecoveryActivity;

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

/** The K-shop: a treasure box bought for K-score joins the user's boxes and leads to their recovery; refused once the K-score is short. */
@RunWith(RobolectricTestRunner.class)
public class KShopMainActivityTest {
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
    public void aBoxIsBoughtForKscore() throws Exception {
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("id", "1");
        box.put("type", "1");
        box.put("name", "Gold box");
        box.put("kfraction", "50");
        box.put("coin", "200");
        server.store.collection("exchangecase").add(box);
        Map<String, Object> alice = server.store.collection("user").get(0);
        alice.put("kfraction", 60);
        KShopMainActivity shop = Robolectric.buildActivity(KShopMainActivity.class).setup().get();
        TextView score = shop.findViewById(R.id.now_kscore_tv);
        assertTrue(Backend.await(() -> "60".equals(score.getText().toString())));
        ViewPager pager = shop.findViewById(R.id.mViewPager);
        Fragment boxes = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView rows = ((XRecyclerView) boxes.getView().findViewById(R.id.xRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            return rows.getChildCount() == 1;
        }));

        rows.getChildAt(0).findViewById(R.id.exchange_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> "10".equals(score.getText().toString())));
        assertEquals("Gold box", server.store.collection("treasurecase").get(0).get("name"));
        assertEquals("1", server.store.collection("treasurecase").get(0).get("userId"));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.go_tv).performClick();
        assertEquals(RecoveryActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        rows.getChildAt(0).findViewById(R.id.exchange_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> ShadowToast.showedCustomToast("K分不足", R.id.text_toast)));
        assertEquals(1, server.store.collection("treasurecase").size());
    }
}
