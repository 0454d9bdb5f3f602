package com.garnevio.ui.okshop.addressmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Confirming an order: another of my addresses picked from the address list becomes the order's address. */
@RunWith(RobolectricTestRunner.class)
public class NewShopAddressManagerActivityTest {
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

    private void address(String id, String road, String isDefault) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("consignee", "Ann");
        a.put("tel", "555");
        a.put("area", "Area ");
        a.put("address", road);
        a.put("isDefault", isDefault);
        a.put("userId", "1");
        server.store.collection("address").add(a);
    }

    @Test
    public void addressPickedFromTheListBecomesTheOrdersAddress() throws Exception {
        address("77", "Road 1", "1");
        address("78", "Road 2", "0");
        SureOrderGoodsBean goods = new SureOrderGoodsBean();
        goods.setGoodsBuyCarId("");
        goods.setGoodsExpressPrice("0");
        goods.setShopId("2");
        goods.setGoodsId("1");
        goods.setGoodsPrice("12.5");
        goods.setGoods_OldPrice("12.5");
        goods.setGoodsProfitPrice("1");
        goods.setGoodsSepcKey("0");
        goods.setGoodsNum("1");
        ArrayList<SureOrderGoodsBean> data = new ArrayList<>();
        data.add(goods);
        NewShopSureOderActivity sure = Robolectric.buildActivity(NewShopSureOderActivity.class, new Intent()
                .putExtra("isMember", "0").putExtra("isEquity", "0").putExtra("from", "goods").putExtra("orderData", data)).setup().get();
        TextView shown = sure.findViewById(R.id.address_msg_tv);
        assertTrue(Backend.await(() -> "Area Road 1".equals(shown.getText().toString())));

        Thread.sleep(510);
        sure.findViewById(R.id.address_rl).performClick();
        Intent pick = shadowOf(sure).getNextStartedActivity();
        assertEquals("77", pick.getStringExtra("addressId"));
        NewShopAddressManagerActivity list = Robolectric.buildActivity(NewShopAddressManagerActivity.class, pick).setup().get();
        RecyclerView rows = ((XRecyclerView) list.findViewById(R.id.xRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.address_rl) != null));
        rows.getChildAt(1).findViewById(R.id.address_rl).performClick();

        assertTrue(list.isFinishing());
        assertEquals("Area Road 2", shown.getText().toString());
    }
}
