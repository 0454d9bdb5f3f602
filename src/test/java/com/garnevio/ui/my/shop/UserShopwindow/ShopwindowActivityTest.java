/*
 * Opens the signed-in user's shop window from the me tab. A business record owned by user "1" is
 * stored before the main screen starts. The test opens the me tab and finds the MyFragment view,
 * waits for the user's name, and clears the start queue. It then clicks the shop row and builds
 * the shop window from the queued intent. It checks the address line, the shop name and that two
 * goods load.
 */
package com.garnevio.ui.my.shop.UserShopwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.fragment.my.MyFragment;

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
import testsupport.Screens;

/** My shop window, opened from the "me" tab: my shop's name and address, and its goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopwindowActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Screens.grantMain();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void meTabOpensMyShopWithItsGoods() {
        // The shop is tied to the user by userId "1". Its name and sendAddress are what the shop
        // window must show.
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("id", "3");
        shop.put("businessName", "Alice's shop");
        shop.put("sendAddress", "Lane 5");
        shop.put("userId", "1");
        server.store.collection("business").add(shop);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        View me = null;
        // The ternary keeps the last MyFragment view among the manager's fragments.
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            me = f instanceof MyFragment ? f.getView() : me;
        }
        TextView name = me.findViewById(R.id.tv_name);
        // The polled name shows that the me tab has loaded the user before the shop row is tapped.
        assertTrue(Backend.await(() -> "Alice".equals(name.getText().toString())));
        // Each getNextStartedActivity call takes one intent off the queue. Looping until null
        // empties it, so the next read gets only the intent from the shop row.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts are not this test's
        }
        me.findViewById(R.id.rl_ygzj).performClick();

        // The shop row's intent is not followed by Robolectric, so the shop window is built from
        // it by hand.
        Intent open = shadowOf(main).getNextStartedActivity();
        ShopwindowActivity window = Robolectric.buildActivity(ShopwindowActivity.class, open).setup().get();
        TextView address = window.findViewById(R.id.shop_address_tv);
        // The address arrives with the shop data, shown after a fixed label prefix, so it is
        // polled. The shop name is then read directly.
        assertTrue(Backend.await(() -> "店铺地址:Lane 5".equals(address.getText().toString())));
        assertEquals("Alice's shop", ((TextView) window.findViewById(R.id.shopname_tv)).getText().toString());
        XRecyclerView goods = window.findViewById(R.id.xRecyclerView);
        // Goods load separately from the shop details, so the adapter's list is polled until it
        // holds two items.
        assertTrue(Backend.await(() -> goods.getAdapter().getList().size() == 2));
    }
}
