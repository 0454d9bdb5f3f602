package com.garnevio.ui.publish.publishActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** Posting a dynamic from the main screen's "+": the post, with its picture uploaded, is stored for the feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Screens.grantMain();
        DbUtils.getInstance().saveInfo("tab", "");
    }

    @After
    public void tearDown() throws Exception {
        DbUtils.getInstance().saveInfo("tab", "");
        Backend.stop();
    }

    @Test
    public void postedDynamicIsUploadedAndStored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_publish_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_dongtai_rl).performClick();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewPublishActivity.class.getName(), next.getComponent().getClassName());

        NewPublishActivity form = Robolectric.buildActivity(NewPublishActivity.class, next).setup().get();
        // the "add" cell of the picture grid asks for a picture
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Screens.pickPicture(form);
        ((EditText) form.findViewById(R.id.et_content)).setText("A sunny day at the lake shore");
        int before = server.store.collection("dynamic").size();
        // the first tap fetches the sensitive-word list, the next one posts (taps 500 ms apart)
        assertTrue(Backend.await(() -> {
            try {
                Thread.sleep(600);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            form.findViewById(R.id.btnSure).performClick();
            return form.isFinishing();
        }));
        assertTrue(Backend.await(() -> server.store.collection("dynamic").size() == before + 1));
        Map<String, Object> post = server.store.collection("dynamic").get(0);
        assertEquals("A sunny day at the lake shore", post.get("content"));
        assertTrue(String.valueOf(post.get("imgs")).contains("/oss/"));
    }
}
