package com.garnevio.ui.okshop.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.fragment.data.NewShopOrderListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** My orders: each tab lists the user's orders in its state (the seeded shipped one in "all" and "to receive"); another user's are not listed. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderListTest {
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
    public void eachTabListsTheOrdersInItsState() {
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        // the tabs all, to pay, to send, to receive, to review, after-sale, each swiped to: the order numbers it lists
        String[] shown = new String[6];
        for (int tab = 0; tab < 6; tab++) {
            ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(tab);
            assertTrue(Backend.await(Backend::answered));
            XRecyclerView list = orders.order_fragments.get(tab).getView().findViewById(R.id.xRecyclerView);
            shown[tab] = "";
            for (Object order : list.getAdapter().getData(0)) {
                shown[tab] += ((NewShopOrderListBean) order).getOrderNo();
            }
        }
        assertArrayEquals(new String[]{"801", "", "", "801", "", ""}, shown);
    }

    @Test
    public void anotherUsersOrderIsNotListed() {
        Backend.login("13800000002"); // Bob: the seeded order is Alice's
        NewShopAllOrderListActivity orders = Robolectric.buildActivity(NewShopAllOrderListActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        XRecyclerView list = orders.order_fragments.get(0).getView().findViewById(R.id.xRecyclerView);
        assertEquals(0, list.getAdapter().getData(0).size());
    }
}
