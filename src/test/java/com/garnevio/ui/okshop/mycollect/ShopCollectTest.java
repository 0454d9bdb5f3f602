/*
 * Tests favourites under Robolectric against the test backend, passing through three screens in
 * one test. It collects goods 1 from its detail page and waits for a record in the collect
 * collection. It then reopens the detail page to check the selected icon, and opens the favourites
 * list to check the one listed item. A long press and confirm on that row must empty both the
 * store and the list. setUp starts the backend and logs in; tearDown stops it.
 */
package com.garnevio.ui.okshop.mycollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Favourites: goods collected from their detail are listed, and a long press removes one. */
@RunWith(RobolectricTestRunner.class)
public class ShopCollectTest {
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
    public void collectedGoodsAreListedAndRemovedByLongPress() throws Exception {
        // Detail page of goods 1, the goods whose collected state is followed through the rest of
        // the test.
        ShopGoodsDetailInfoActivity detail = Robolectric.buildActivity(ShopGoodsDetailInfoActivity.class,
                new Intent().putExtra("goodsId", "1")).setup().get();
        TextView stock = detail.findViewById(R.id.spec_stock_tv);
        // The stock text appears once the detail has loaded, so the collect tap is made only after
        // that.
        assertTrue(Backend.await(() -> stock.getText().toString().equals("库存20件")));
        Thread.sleep(510);
        detail.findViewById(R.id.collect_img).performClick();
        List<Map<String, Object>> collected = server.store.collection("collect");
        // The same list object from the store is polled, so the new record shows up without
        // reading the collection again.
        assertTrue(Backend.await(() -> !collected.isEmpty()));
        // its page opened again shows it collected
        ImageView icon = Robolectric.buildActivity(ShopGoodsDetailInfoActivity.class, new Intent().putExtra("goodsId", "1")).setup().get()
                .findViewById(R.id.collect_img);
        // The reopened page's icon must be drawn from the selected collect resource, checked by
        // the drawable's resource id.
        assertTrue(Backend.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.mall_btn_collect_sel));

        NewShopMyCollectActivity mine = Robolectric.buildActivity(NewShopMyCollectActivity.class).setup().get();
        XRecyclerView list = mine.findViewById(R.id.xRecyclerView);
        // getData(0) is the adapter's first data set; it stays null or empty until the favourites
        // answer arrives, so both are checked.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && list.getAdapter().getData(0).size() == 1));
        assertEquals("1", ((MyCollectShopBean) list.getAdapter().getData(0).get(0)).getGoodsId());
        // A RecyclerView creates its row views only on layout, so measure and layout are called
        // before rows are looked up.
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1080, 1920);
        TextView name = list.getRecyclerView().findViewById(R.id.collect_goods_list_name_tv);
        assertEquals("Tea cup", name.getText().toString());

        // The long press opens a confirm dialog and tvSure confirms it; the store is checked
        // first, then the adapter.
        list.getRecyclerView().findViewById(R.id.collect_goods_list_rl).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> collected.isEmpty()));
        assertTrue(Backend.await(() -> list.getAdapter().getData(0).isEmpty()));
    }
}
