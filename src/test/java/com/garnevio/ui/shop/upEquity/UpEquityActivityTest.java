package com.garnevio.ui.shop.upEquity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.shop.EquityPay.EquityPayActivity;
import com.garnevio.ui.shop.EquityUp.NewEquityUpActivity;
import com.garnevio.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/**
 * Buying the shop-owner equity from the shop's equity entry: a gift is picked, the rules agreed, and the equity is paid from
 * the K-coin balance; the entry then opens the team.
 */
@RunWith(RobolectricTestRunner.class)
public class UpEquityActivityTest {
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

    /** Taps the shop home's equity entry and returns the start of the screen it opens (the main screen's other starts passed over). */
    private static Intent equityEntryOpens(MainActivity main) {
        View entry = main.findViewById(R.id.img_equity);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts (permission settings) are not this test's
        }
        entry.performClick();
        assertTrue(Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Whether goods 1's page, once loaded, shows its original price struck out (the viewer buys at the member price, as an equity holder). */
    private static boolean memberPriceShown() {
        ShopGoodsDetailInfoActivity detail = Robolectric.buildActivity(ShopGoodsDetailInfoActivity.class,
                new Intent().putExtra("goodsId", "1")).setup().get();
        assertTrue(Backend.await(() -> ((TextView) detail.findViewById(R.id.spec_stock_tv)).getText().toString().startsWith("库存")));
        boolean member = detail.findViewById(R.id.normal_old_price_tv).getVisibility() == View.VISIBLE;
        // an equity holder (the same isBuy) is offered to resell the goods for his share
        assertEquals(member, detail.findViewById(R.id.rightnowsell_rl).getVisibility() == View.VISIBLE);
        return member;
    }

    @Test
    public void shopOwnerEquityIsPaidWithKcoin() throws Exception {
        DbUtils.getInstance().saveInfo("tab", ""); // the built-in tabs
        Screens.grantMain();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_shop_ll).performClick();
        assertTrue(Backend.await(() -> main.findViewById(R.id.img_equity) != null));
        assertFalse(memberPriceShown());
        // no equity bought yet: the shop's equity entry opens the upgrade
        Intent upgrade = equityEntryOpens(main);
        assertEquals(UpEquityActivity.class.getName(), upgrade.getComponent().getClassName());
        UpEquityActivity up = Robolectric.buildActivity(UpEquityActivity.class, upgrade).setup().get();
        Intent[] opened = new Intent[1];
        // the shop-owner entry hands on the equities once they have arrived
        assertTrue(Backend.await(() -> {
            up.findViewById(R.id.img_join_up_shop).performClick();
            opened[0] = shadowOf(up).getNextStartedActivity();
            return opened[0].getSerializableExtra("date") != null;
        }));
        assertEquals(NewEquityUpActivity.class.getName(), opened[0].getComponent().getClassName());

        NewEquityUpActivity choose = Robolectric.buildActivity(NewEquityUpActivity.class, opened[0]).setup().get();
        XRecyclerView gifts = choose.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> gifts.getRecyclerView().getChildCount() == 1));
        gifts.getRecyclerView().getChildAt(0).performClick();
        choose.findViewById(R.id.img_check).performClick();
        choose.findViewById(R.id.tv_submit).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals("11", next.getStringExtra("goodsIds"));

        EquityPayActivity pay = Robolectric.buildActivity(EquityPayActivity.class, next).setup().get();
        assertEquals("Shop owner", ((TextView) pay.findViewById(R.id.tv_goods_name)).getText().toString());
        ((EditText) pay.findViewById(R.id.ed_name)).setText("Ann");
        ((EditText) pay.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) pay.findViewById(R.id.ed_address)).setText("Road 1");
        tap(pay.findViewById(R.id.tv_sure));
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");

        Map<String, Object> user = server.store.collection("user").get(0);
        assertTrue(Backend.await(() -> ((Number) user.get("kmoney")).doubleValue() == 50));
        Map<String, Object> order = server.store.collection("equityorder").get(0);
        assertEquals("11", order.get("giftGoodsIds"));
        assertEquals("Ann", order.get("consignee"));
        assertTrue(Backend.await(pay::isFinishing));
        assertEquals(NewTeamActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // bought: the entry opens the team
        assertEquals(NewTeamActivity.class.getName(), equityEntryOpens(main).getComponent().getClassName());
        // the me tab refreshes the user's level from the server: he stays a member, and buys goods at the member price
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        assertTrue(Backend.await(Backend::answered));
        assertEquals("2", UserInfoUtil.getUserInfo().getIsBuy());
        assertTrue(memberPriceShown());
    }

    @Test
    public void joiningWhenNoEquityIsOfferedClosesTheGiftScreen() {
        server.store.collection("equitygood").clear();
        UpEquityActivity up = Robolectric.buildActivity(UpEquityActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        up.findViewById(R.id.img_join_up_shop).performClick();
        NewEquityUpActivity gifts = Robolectric.buildActivity(NewEquityUpActivity.class, shadowOf(up).getNextStartedActivity()).setup().get();
        assertTrue(gifts.isFinishing());
    }
}
