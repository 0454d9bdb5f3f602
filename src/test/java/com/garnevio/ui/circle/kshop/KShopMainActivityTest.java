/*
 * Tests the K-shop by reaching it the way the circle home does. openAfterSignIn signs in for the
 * day to get 10 K-score, taps the shop icon and builds the shop from the started intent. The rows
 * helper takes a tab's fragment from the pager and waits for its one item row: tab 0 holds the
 * box, tab 1 the goods and tab 2 the pretty number. Every purchase is a tap on the row's exchange
 * button followed by the confirm dialog's sure button, and results are checked both on screen and
 * in the backend store.
 */
package com.garnevio.ui.circle.kshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.circle.CircleMainActivity;
import com.garnevio.ui.circle.kshop.exchangerecord.detail.RecordDetailActivity;
import com.garnevio.ui.circle.recovery.RecoveryActivity;
import com.garnevio.ui.my.shop.addressAdmin.AddressAdminActivity;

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
 * The K-shop: a treasure box bought for K-score joins the user's boxes and leads to their recovery, refused once the
 * K-score is short; goods bought wait in their exchange record for the address picked; a pretty number is had for its
 * term. The seed's K-shop (a box, goods and a pretty number, 10 K-score each), bought with the day's sign-in.
 */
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

    /** The K-shop as the circle home opens it, once the day's sign-in there earned its 10 K-score. */
    private KShopMainActivity openAfterSignIn() throws Exception {
        CircleMainActivity circle = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        // The sign-in dialog opens on its own on the circle home, so the helper waits for its
        // button before tapping it.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sign_do_btn) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_do_btn).performClick();
        TextView score = circle.findViewById(R.id.score_tv);
        assertTrue(Backend.await(() -> "10分".equals(score.getText().toString())));
        Thread.sleep(510); // the circle home refuses taps within 500 ms of the one before
        circle.findViewById(R.id.kshop_img).performClick();
        // getNextStartedActivity consumes the intent from the shop-icon tap, so later checks in
        // each test see only the intents the shop itself starts.
        return Robolectric.buildActivity(KShopMainActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the inner RecyclerView of the given tab once it shows exactly one row carrying its
     * exchange button; each tab is expected to list a single item.
     */
    private RecyclerView rows(KShopMainActivity shop, int tab) {
        ViewPager pager = shop.findViewById(R.id.mViewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        RecyclerView rows = ((XRecyclerView) page.getView().findViewById(R.id.xRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> {
            // Measures and lays out the list at 1000 by 2000 on every poll, so that item views
            // exist as children to find and click.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            return rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.exchange_img) != null; // once the row with its button is laid out
        }));
        return rows;
    }

    @Test
    public void aBoxIsBoughtForKscore() throws Exception {
        KShopMainActivity shop = openAfterSignIn();
        TextView score = shop.findViewById(R.id.now_kscore_tv);
        // The shop shows the 10 K-score carried over from the sign-in, and the box costs all of
        // it.
        assertTrue(Backend.await(() -> "10".equals(score.getText().toString())));
        RecyclerView rows = rows(shop, 0);

        rows.getChildAt(0).findViewById(R.id.exchange_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // 10 − 10 leaves 0, and the box now appears in the store as the first treasurecase row,
        // owned by user id 1.
        assertTrue(Backend.await(() -> "0".equals(score.getText().toString())));
        assertEquals("Gold box", server.store.collection("treasurecase").get(0).get("name"));
        assertEquals("1", server.store.collection("treasurecase").get(0).get("userId"));
        // After a purchase the latest dialog is the success one, and its go button leads to box
        // recovery.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.go_tv).performClick();
        assertEquals(RecoveryActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        // A second purchase with 0 K-score left must end in the shortfall toast, with no second
        // box stored.
        rows.getChildAt(0).findViewById(R.id.exchange_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> ShadowToast.showedCustomToast("K分不足", R.id.text_toast)));
        assertEquals(1, server.store.collection("treasurecase").size());
    }

    @Test
    public void goodsWaitForTheAddressPicked() throws Exception {
        // Adds one saved address for user 1 before the shop opens. The area ends in a space, so
        // the stored consignee address joins into Town 1 Main St.
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("id", "7");
        home.put("userId", "1");
        home.put("consignee", "Alice");
        home.put("tel", "13800000001");
        home.put("area", "Town ");
        home.put("address", "1 Main St");
        server.store.collection("address").add(home);
        KShopMainActivity shop = openAfterSignIn();
        rows(shop, 1).getChildAt(0).findViewById(R.id.exchange_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // Peeking waits for the detail intent without consuming it, so getNextStartedActivity
        // below still returns it.
        assertTrue(Backend.await(() -> shadowOf(shop).peekNextStartedActivity() != null));
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());

        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        TextView hint = record.findViewById(R.id.top_hint_tv);
        assertTrue(Backend.await(() -> "兑换成功，请及时填写您的地址".equals(hint.getText().toString())));
        // goods to be sent: the goods and its address, no express yet, no pretty number's block
        assertTrue(record.findViewById(R.id.goods_entity_name_tv).isShown());
        assertFalse(record.findViewById(R.id.express_number_tv).isShown());
        assertFalse(record.findViewById(R.id.goods_fictitious_name_tv).isShown());
        // Tapping the address block starts the address picker, which is built from the record
        // screen's next intent.
        record.findViewById(R.id.address_info_rl).performClick();
        AddressAdminActivity pick = Robolectric.buildActivity(AddressAdminActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        RecyclerView addresses = ((XRecyclerView) pick.findViewById(R.id.recyclerView)).getRecyclerView();
        // Uses the same manual measure and layout as rows, this time waiting for the single saved
        // address.
        assertTrue(Backend.await(() -> {
            addresses.measure(0, 0);
            addresses.layout(0, 0, 1000, 2000);
            return addresses.getChildCount() == 1;
        }));
        addresses.getChildAt(0).performClick();
        // After the address row is tapped, the confirm button on the record screen saves the
        // consignee. The change of hint text is the signal that the save went through.
        record.findViewById(R.id.sure_address_btn).performClick();
        assertTrue(Backend.await(() -> "信息已确认，等待发货".equals(hint.getText().toString())));
        Map<String, Object> exchanged = server.store.collection("exchangerecord").get(0);
        assertEquals("Alice", exchanged.get("consigneeName"));
        assertEquals("Town 1 Main St", exchanged.get("consigneeAddress"));
        // The goods cost the full 10 K-score, so the stored balance ends at 0.
        assertEquals(0, ((Number) server.store.collection("user").get(0).get("kfraction")).intValue());
    }

    @Test
    public void aPrettyNumberIsHadForItsTerm() throws Exception {
        KShopMainActivity shop = openAfterSignIn();
        rows(shop, 2).getChildAt(0).findViewById(R.id.exchange_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> shadowOf(shop).peekNextStartedActivity() != null));
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        TextView term = record.findViewById(R.id.goods_fictitious_msg_tv);
        // Reached through the same confirm-then-detail path as the goods; only the term text is
        // checked.
        assertTrue(Backend.await(() -> "兑换时长:12月".equals(term.getText().toString()))); // the term the shop listed it for
    }
}
