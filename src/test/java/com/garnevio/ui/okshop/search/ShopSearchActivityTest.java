/*
 * Types "Note" into the goods search screen, opened with an empty "key" extra, and submits it. It
 * then checks three things: the word is saved as history readable through
 * MySpUtils.loadNewShopSearchHistory, AllGoodsActivity is started with the word as "searchName",
 * and that screen, built from the same intent, lists exactly one goods, Notebook.
 */
package com.garnevio.ui.okshop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.utils.MySpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Backend;

/** Goods search: the word typed is kept in the history and the result list shows the goods whose name has it. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchActivityTest {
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
    public void searchKeepsTheWordAndListsTheGoodsThatHaveIt() throws Exception {
        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class,
                new Intent().putExtra("key", "")).setup().get();
        ((EditText) search.findViewById(R.id.search_ed)).setText("Note");
        Thread.sleep(510);
        search.findViewById(R.id.do_search_tv).performClick();

        // Read straight after the click, so the history is saved before the next screen is built.
        assertEquals("Note", MySpUtils.loadNewShopSearchHistory(search));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AllGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Note", next.getStringExtra("searchName"));

        // Building the result screen from the started intent hands it the same "searchName" the
        // search sent.
        AllGoodsActivity result = Robolectric.buildActivity(AllGoodsActivity.class, next).setup().get();
        XRecyclerView list = result.findViewById(R.id.xRecyclerView);
        // Waits only for a non-empty first page and checks the size afterwards. A wrong count
        // therefore fails on the size assertion rather than as a timeout.
        assertTrue(Backend.await(() -> list.getAdapter().getData(0) != null && !list.getAdapter().getData(0).isEmpty()));
        List<?> shown = list.getAdapter().getData(0);
        assertEquals(1, shown.size());
        assertEquals("Notebook", ((NewShopListBean) shown.get(0)).getGoodsName());
    }
}
