/*
 * Checks the shop tab's flash-sale area when the user picks a session that has no goods. The test
 * adds a second flash-sale good and an ended session to the fake backend's store, then attaches
 * the shop fragment to the main screen. It waits for the goods and session lists to fill, clicks
 * the second session, and waits for the backend's answer before counting goods.
 */
package com.garnevio.ui.fragment.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;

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

/** The shop tab's flash-sale area: the goods of the session picked. */
@RunWith(RobolectricTestRunner.class)
public class ShopTopHolderTest {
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
    public void sessionWithNoGoodsShowsNoneOfTheLastSessions() throws Exception {
        // today's running session 2 has the tea cup; session 3, over long ago, has no goods
        Map<String, Object> cup = new LinkedHashMap<>(server.store.collection("spikegood").get(0));
        // A copy of the first stored flash-sale good with its id changed to 2, so the store holds
        // two goods records.
        cup.put("id", "2");
        server.store.collection("spikegood").add(cup);
        Map<String, Object> over = new LinkedHashMap<>();
        over.put("id", "3");
        // Start and end both lie in 2000, so session 3 is already over.
        over.put("startTime", "2000-01-01 10:00:00");
        over.put("endTime", "2000-01-01 11:00:00");
        server.store.collection("period").add(over);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewShopFrament shop = new NewShopFrament();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        main.getFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        View host = shop.getView();
        // The goods list view may not exist yet, so it is looked up inside the polled condition.
        // The poll passes once the current session shows exactly one good.
        assertTrue(Backend.await(() -> host.findViewById(R.id.recyclerView_goods) != null
                && ((XRecyclerView) host.findViewById(R.id.recyclerView_goods)).getAdapter().getData(0).size() == 1));
        XRecyclerView goods = host.findViewById(R.id.recyclerView_goods);
        XRecyclerView sessions = host.findViewById(R.id.recyclerView_title);
        // Waits until the session list has laid out two rows, then clicks the second one.
        assertTrue(Backend.await(() -> sessions.getRecyclerView().getChildCount() == 2));
        sessions.getRecyclerView().getChildAt(1).performClick();
        // Waiting for the reply keeps the goods count from being read before the list refreshes;
        // the expected count is 0.
        assertTrue(Backend.await(Backend::answered));
        assertEquals(0, goods.getAdapter().getData(0).size());
    }
}
