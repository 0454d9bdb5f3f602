/*
 * Exercises the address form and the address manager against the test backend, reading saved
 * records straight from the server's "address" collection. Addresses are saved by filling
 * NewShopAddressInfoActivity through Shop.fillAddress and tapping its confirm view. The manager
 * and the buy-now order screen then read those addresses back. The last test builds a bean with
 * Gson and passes it as the "address" extra, the way an edit opens the form.
 */
package com.garnevio.ui.okshop.addressmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.addressmanager.addressinfo.NewShopAddressInfoActivity;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;
import testsupport.Shop;

/** Shipping addresses: a new one saved from the form (region from the picker), listed by the manager; editing one; the one default one. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressTest {
    /**
     * Kept from Backend.start so tests can inspect the records the app posted.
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
    public void newAddressIsSavedAndListed() throws Exception {
        NewShopAddressInfoActivity form = Robolectric.buildActivity(NewShopAddressInfoActivity.class).setup().get();
        Shop.fillAddress(form);
        Screens.tap(form.findViewById(R.id.tv_sure));

        // The list is taken once and polled in place, so the await sees records as the server adds
        // them.
        List<Map<String, Object>> addresses = server.store.collection("address");
        assertTrue(Backend.await(() -> !addresses.isEmpty()));
        assertEquals("Ann", addresses.get(0).get("consignee"));
        assertEquals("13900000000", addresses.get(0).get("tel"));
        // The region comes from the picker through fillAddress and is stored as three
        // space-separated parts.
        assertEquals("北京 北京 东城区", addresses.get(0).get("area"));
        assertEquals("Road 1", addresses.get(0).get("address"));

        NewShopAddressManagerActivity manager = Robolectric.buildActivity(NewShopAddressManagerActivity.class).setup().get();
        XRecyclerView list = manager.findViewById(R.id.xRecyclerView);
        // getData(0) can be null before the first load, hence the null check before the size.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && list.getAdapter().getData(0).size() == 1));
        assertEquals("Ann", ((NewShopAddressBean) list.getAdapter().getData(0).get(0)).getConsignee());
    }

    @Test
    public void theOrderFormShowsTheOneDefaultAddress() throws Exception {
        // Road 1 and Road 2 saved as the default, then Road 3 not
        for (String road : new String[]{"Road 1", "Road 2", "Road 3"}) {
            NewShopAddressInfoActivity form = Robolectric.buildActivity(NewShopAddressInfoActivity.class).setup().get();
            Shop.fillAddress(form);
            ((EditText) form.findViewById(R.id.ed_address)).setText(road);
            ((CheckBox) form.findViewById(R.id.check)).setChecked(!road.equals("Road 3"));
            Screens.tap(form.findViewById(R.id.tv_sure));
            // Waiting for each form to finish keeps the three saves in order, so index 2 in the
            // collection is Road 3.
            assertTrue(Backend.await(form::isFinishing));
        }
        // Road 3, saved with the box unchecked, is stored with isDefault "2".
        assertEquals("2", server.store.collection("address").get(2).get("isDefault"));

        TextView shown = Shop.buyNow().findViewById(R.id.address_msg_tv);
        // Road 2, the later of the two checked saves, is the address shown, with area and street
        // joined with no separator.
        assertTrue(Backend.await(() -> "北京 北京 东城区Road 2".equals(shown.getText().toString())));
    }

    @Test
    public void editingTheDefaultAddressShowsItChecked() {
        // as the list hands it over (the bean has no setters)
        NewShopAddressBean bean = new Gson().fromJson(
                "{id:'7',consignee:'Ann',tel:'555',area:'Area',address:'Road 1',isDefault:'1'}", NewShopAddressBean.class);
        NewShopAddressInfoActivity form = Robolectric.buildActivity(NewShopAddressInfoActivity.class,
                new Intent().putExtra("address", bean)).setup().get();
        // A bean with isDefault "1" opens the form with the default box checked.
        assertTrue(((CheckBox) form.findViewById(R.id.check)).isChecked());
    }
}
