/*
 * Checks that the goods list reorders on the price sort control. The first tap puts the dearer
 * goods, Tea cup, first, and a second tap puts Notebook first. The list is opened with an empty
 * "key" extra, and each tap's result is polled through the helper below.
 */
package com.garnevio.ui.okshop.allgoods;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.NewShopListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Backend;

/** The goods list sorts by price, dearest first, and a second tap on the sort turns it to cheapest first. */
@RunWith(RobolectricTestRunner.class)
public class AllGoodsActivityTest {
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
    public void priceSortTurnsOnASecondTap() throws Exception {
        AllGoodsActivity list = Robolectric.buildActivity(AllGoodsActivity.class, new Intent().putExtra("key", "")).setup().get();
        XRecyclerView goods = list.findViewById(R.id.xRecyclerView);
        View byPrice = list.findViewById(R.id.translate_by_price_rl);
        Thread.sleep(510);
        byPrice.performClick();
        assertTrue(Backend.await(() -> first(goods, "Tea cup")));
        Thread.sleep(510);
        byPrice.performClick();
        assertTrue(Backend.await(() -> first(goods, "Notebook")));
    }

    /**
     * Returns true only when the adapter holds exactly the two seeded goods with the named one at
     * index 0; null or partial data returns false, so await keeps polling.
     */
    private static boolean first(XRecyclerView goods, String name) {
        List<?> shown = goods.getAdapter().getData(0);
        return shown != null && shown.size() == 2 && name.equals(((NewShopListBean) shown.get(0)).getGoodsName());
    }
}
