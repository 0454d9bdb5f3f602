/*
 * Tests the level page with three medals at 0, 100 and 300 K-score and the user set to 150. The
 * user therefore sits at LV2 and needs 300 − 150 = 150 more for LV3. The progress bar reads 25,
 * since (150 − 100) / (300 − 100) is a quarter of the band. The medal record opened from the title
 * bar lists the two medals whose demand 150 meets.
 */
package com.garnevio.ui.circle.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.circle.medal.MedalRecordActivity;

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

/** The old circle's level page: the level the K-score reaches, what the next needs, and the medals had, passed to the medal record. */
@RunWith(RobolectricTestRunner.class)
public class LevelShowActivityTest {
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
    public void showsTheLevelAndPassesTheMedalsHad() throws Exception {
        // Ids 1 to 3 get demands 0, 100 and 300, and each remarks field holds the level label the
        // page shows.
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(i));
            m.put("medalName", "Level " + i);
            m.put("gradeDemand", i == 1 ? 0 : i == 2 ? 100 : 300);
            m.put("remarks", "LV" + i);
            server.store.collection("medal").add(m);
        }
        server.store.collection("user").get(0).put("kfraction", 150);
        LevelShowActivity level = Robolectric.buildActivity(LevelShowActivity.class).setup().get();
        TextView now = level.findViewById(R.id.now_level_tv);
        assertTrue(Backend.await(() -> "LV2".equals(now.getText().toString())));
        assertEquals("LV3", ((TextView) level.findViewById(R.id.next_level_tv)).getText().toString());
        assertEquals("差150K分升到LV3", ((TextView) level.findViewById(R.id.lack_exp_tv)).getText().toString());
        // Progress is measured within the current band, not from zero; 150 / 300 would have given
        // 50.
        assertEquals(25, ((ProgressBar) level.findViewById(R.id.show_level_pb)).getProgress());

        // Waits just over 500 ms before the right-button tap so it is not dropped as a repeat.
        Thread.sleep(510);
        level.findViewById(R.id.btn_right).performClick();
        Intent record = shadowOf(level).getNextStartedActivity();
        assertEquals(MedalRecordActivity.class.getName(), record.getComponent().getClassName());
        MedalRecordActivity medals = Robolectric.buildActivity(MedalRecordActivity.class, record).setup().get();
        // Checked right after setup with no await. The two medals are Level 1 and Level 2, the
        // ones at or under 150.
        assertEquals(2, ((XRecyclerView) medals.findViewById(R.id.xRecyclerView)).getAdapter().getData(0).size());
    }
}
