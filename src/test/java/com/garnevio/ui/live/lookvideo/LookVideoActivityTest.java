/*
 * Opens the full-screen short-video screen as the list would, at a given position, then likes and
 * unlikes a video while checking the row, the like icon and the backend's stored counts. setUp
 * seeds two videos, with 3 and 7 likes, so position 1 is the one with 7. The test measures and
 * lays out the RecyclerView itself, because a RecyclerView creates its rows only in a layout pass.
 */
package com.garnevio.ui.live.lookvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Short videos full screen, opened at the one tapped in the list; a like counts once and a second tap takes it back. */
@RunWith(RobolectricTestRunner.class)
public class LookVideoActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // Insertion order is the order the screen shows: index 0 is "Sunrise", index 1 is "Rain".
        server.store.collection("userdynamic").add(video("1", "Sunrise", 3));
        server.store.collection("userdynamic").add(video("2", "Rain", 7));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void opensAtTheTappedVideoAndLikesIt() throws Exception {
        // as a row of the short-video list opens it: its position
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LookVideoActivity.class).putExtra("position", "1");
        LookVideoActivity screen = Robolectric.buildActivity(LookVideoActivity.class, open).setup().get();
        RecyclerView rows = ((XRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        assertTrue(Backend.await(() -> {
            // Each poll measures at exactly 1080×1920 and lays out, so rows exist and the first
            // visible position can reach 1 once the data has arrived.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getAdapter().getItemCount() == 2 && layout.findFirstVisibleItemPosition() == 1;
        }));
        TextView likes = layout.findViewByPosition(1).findViewById(R.id.tv_num);
        assertEquals("Rain", ((TextView) layout.findViewByPosition(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("7", likes.getText().toString());
        layout.findViewByPosition(1).findViewById(R.id.img_sc).performClick();
        // One tap raises the count from 7 to 8 on screen.
        assertTrue(Backend.await(() -> "8".equals(likes.getText().toString())));
        // Expected as an Integer, so this matches only if the backend keeps num as an integer.
        assertEquals(8, server.store.collection("userdynamic").get(1).get("num"));
        // scrolled away and back: the row is bound to its video once more, and the like stays
        rows.getAdapter().notifyItemChanged(1);
        rows.layout(0, 0, 1080, 1920);
        View row = layout.findViewByPosition(1);
        assertEquals("8", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        // The drawable must be the one created from ic_shoucang_xz, the icon the rebound row shows
        // for the liked video.
        assertEquals(R.mipmap.ic_shoucang_xz, shadowOf(((ImageView) row.findViewById(R.id.img_sc)).getDrawable()).getCreatedFromResId());
        Thread.sleep(500);
        row.findViewById(R.id.img_sc).performClick();
        assertTrue(Backend.await(() -> "7".equals(((TextView) row.findViewById(R.id.tv_num)).getText().toString())));
        // Unliking brings 8 back to 7 and leaves the videolike collection empty.
        assertTrue(server.store.collection("videolike").isEmpty());
    }

    /**
     * Builds a userdynamic record whose video path is derived from id, whose image path is empty
     * and whose num starts at likes.
     */
    private static Map<String, Object> video(String id, String content, int likes) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("name", "Bob");
        v.put("content", content);
        v.put("videoPath", "http://127.0.0.1:18080/oss/v" + id + ".mp4");
        v.put("imgPath", "");
        v.put("num", likes);
        v.put("isDz", 0);
        return v;
    }
}
