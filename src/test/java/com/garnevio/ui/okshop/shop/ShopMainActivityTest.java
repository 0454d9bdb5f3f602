/*
 * Opens the store page with the extras a goods detail passes (shop 2, owned by customer Bob). It
 * checks that the name comes from "shopName", that the address loaded from the backend reads Town,
 * and that the goods list fills with two entries.
 */
package com.garnevio.ui.okshop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The store page: the shop's name and address, and its goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopMainActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void showsTheShopAndItsGoods() throws Exception {
        // as NewShopToCoustomerUtils.toShoporCoustomer opens it from a goods detail
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class, new Intent()
                .putExtra("shopId", "2").putExtra("shopName", "Bob's shop")
                .putExtra("coustomerId", "100002").putExtra("coustomerName", "Bob")).setup().get();
        TextView address = shop.findViewById(R.id.shop_address_tv);
        // The text is the 店铺地址: (shop address) prefix followed by the server's value, so waiting
        // on it waits for the load.
        assertTrue(Backend.await(() -> "店铺地址:Town".equals(address.getText().toString())));
        assertEquals("Bob's shop", ((TextView) shop.findViewById(R.id.shopname_tv)).getText().toString());
        XRecyclerView goods = shop.findViewById(R.id.xRecyclerView);
        // This list is read through the adapter's getList() rather than the getData(0) page used
        // on the other screens.
        assertTrue(Backend.await(() -> goods.getAdapter().getList().size() == 2));
    }
}
