/*
 * Walks the category screen from its loaded tree to the goods list of one sub-category. The left
 * ListView holds the top categories, and the right XRecyclerView holds one row per group, each row
 * carrying a GridView of sub-categories. Clicking the first sub-category must start
 * AllGoodsActivity with that sub-category's key. The AllGoodsActivity built from the captured
 * intent must then list only that sub-category's goods.
 */
package com.garnevio.ui.okshop.alltype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Backend;

/** All categories: the tree's first category shows its sub-categories, and a tap on one lists its goods. */
@RunWith(RobolectricTestRunner.class)
public class OkShopAllTypeActivityTest {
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
    public void aSubCategoryTapListsItsGoods() throws Exception {
        OkShopAllTypeActivity types = Robolectric.buildActivity(OkShopAllTypeActivity.class,
                new Intent().putExtra("key", "").putExtra("keyName", "")).setup().get();
        ListView top = types.findViewById(R.id.listView_left);
        RecyclerView rows = ((XRecyclerView) types.findViewById(R.id.recycler_view)).getRecyclerView();
        // Measuring and laying out inside the poll lets the RecyclerView create its row; exactly
        // one group row is expected.
        assertTrue(Backend.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            return rows.getChildCount() == 1;
        }));
        // Two top categories are loaded, and the group shown for the first one is "Kitchen".
        assertEquals(2, top.getAdapter().getCount());
        assertEquals("Kitchen", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_er_calssifty)).getText().toString());

        GridView cups = rows.getChildAt(0).findViewById(R.id.listView_right);
        assertEquals(2, cups.getAdapter().getCount());
        // Position 0 with a null view and id 0 fires the grid's item listener as a tap on its
        // first cell.
        cups.performItemClick(null, 0, 0);
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(AllGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The first sub-category's id, "11", becomes the goods list's key.
        assertEquals("11", next.getStringExtra("key"));

        AllGoodsActivity goods = Robolectric.buildActivity(AllGoodsActivity.class, next).setup().get();
        XRecyclerView list = goods.findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && !list.getAdapter().getData(0).isEmpty()));
        List<?> shown = list.getAdapter().getData(0);
        // Only the tea cup belongs to sub-category 11, so exactly one of the seeded goods is
        // listed.
        assertEquals(1, shown.size());
        assertEquals("Tea cup", ((NewShopListBean) shown.get(0)).getGoodsName());
    }
}
