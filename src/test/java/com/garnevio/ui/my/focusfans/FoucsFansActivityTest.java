package com.garnevio.ui.my.focusfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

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

/** The follows list, ten a page: loading more brings the next page's users. */
@RunWith(RobolectricTestRunner.class)
public class FoucsFansActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        for (int i = 101; i <= 111; i++) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", String.valueOf(i));
            u.put("name", "User " + i);
            server.store.collection("user").add(u);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userId", "1");
            f.put("followUserId", String.valueOf(i));
            server.store.collection("follow").add(f);
        }
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void loadingMoreAddsTheNextPage() {
        FoucsFansActivity activity = Robolectric.buildActivity(FoucsFansActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        XRecyclerView rows = activity.findViewById(R.id.recyclerView);
        // the first page shows (onNext) before its refresh ends (onComplete), and loading more waits for that end
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 10 && !rows.isRefreshing()));

        rows.beginLoadingMore();
        Backend.await(() -> rows.getAdapter().getData(0).size() == 11);
        assertEquals(11, rows.getAdapter().getData(0).size());
    }
}
