package com.garnevio.ui.dynamic.myDynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.DynamicListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My posts: the list shows the user's own posts, not the others'. */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {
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
    public void listsOnlyMyPosts() throws Exception {
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("id", "2");
        mine.put("dynamicId", "2");
        mine.put("imUserId", "100001");
        mine.put("nickname", "Alice");
        mine.put("text", "Hello from Alice");
        mine.put("type", "1");
        mine.put("createTime", "2023-11-15 10:00:00");
        server.store.collection("dynamic").add(mine);

        MyDynamicActivity posts = Robolectric.buildActivity(MyDynamicActivity.class,
                new Intent().putExtra("imUserId", "100001").putExtra("type", 2)).setup().get();
        XRecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> !list.getAdapter().getData(0).isEmpty()));
        List<?> shown = list.getAdapter().getData(0);
        assertEquals(1, shown.size());
        assertEquals("Hello from Alice", ((DynamicListEntity) shown.get(0)).getText());
        // the row is drawn by the feed's post holder
        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1000, 2000);
        assertEquals(1, list.getRecyclerView().getChildCount());
    }
}
