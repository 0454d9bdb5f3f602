/*
 * Drives the dating settings screen through Robolectric against the test backend, which setUp
 * seeds with one stored setting for user 1 in the "dattingsetting" collection. The first test
 * waits for that seed to fill the form and types a word price above the range, which the screen
 * refuses with a toast while staying open. It then saves a valid edit and reads the stored row
 * back. The second test logs in as a user with no row and opens the screen from my show's setting
 * row. It fills the modes, the cycle and the times through their dialogs, then checks the new
 * second row.
 */
package com.garnevio.ui.virtualLover.datingSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TimePicker;

import com.garnevio.R;
import com.garnevio.ui.virtualLover.MyShow.MyShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A virtual lover's dating settings (from my show): shown as saved; a price outside the server's range is refused, one inside is saved. */
@RunWith(RobolectricTestRunner.class)
public class DatingSettingsActivityTest {
    /**
     * Kept so each test can read the stored rows directly once the screen has saved.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The returned server exposes its store, used here to seed the row and later to read what
        // the screen saved.
        server = Backend.start();
        Backend.login("13800000001");
        // The seed stores the mode and price as numbers, while the tests expect strings, so the
        // string checks after a save see values the screen wrote, not the seed's own.
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("userId", "1");
        mine.put("modeWords", 1);
        mine.put("profitWords", 5);
        // The cycle and times are not edited in the first test, yet they are checked after its
        // save, so the screen must send the loaded values back unchanged.
        mine.put("cycle", "1,2,3,4,5");
        mine.put("startTime", "09:00:00");
        mine.put("endTime", "18:00:00");
        server.store.collection("dattingsetting").add(mine);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void priceOutsideTheRangeIsRefusedAndOneInsideSaved() throws Exception {
        DatingSettingsActivity activity = Robolectric.buildActivity(DatingSettingsActivity.class).setup().get();
        EditText words = activity.findViewById(R.id.text_price);
        // Waits until the seeded price of 5 is in the field, so the load is over before the field
        // is overwritten; a late load could otherwise replace the typed value.
        assertTrue(Backend.await(() -> "5".equals(words.getText().toString())));
        words.setText("20"); // words 1..10 K-bean
        activity.findViewById(R.id.btn_right).performClick();
        // The refused save shows the range toast and leaves the activity open, so no row is
        // written with 20.
        assertEquals("文字交友价格范围是1--10", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        words.setText("8");
        // The seed has no voice mode; this click turns it on, which the stored modeVoice of "1"
        // confirms.
        activity.findViewById(R.id.voice_mf).performClick();
        ((EditText) activity.findViewById(R.id.voice_price)).setText("30");
        Thread.sleep(500); // the click guard
        activity.findViewById(R.id.btn_right).performClick();
        // The save is asynchronous; the activity finishing marks that the server accepted it, and
        // Backend.await waits until then.
        assertTrue(Backend.await(activity::isFinishing));
        // The edit lands in the seeded row at index 0 rather than in a new row.
        Map<String, Object> saved = server.store.collection("dattingsetting").get(0);
        assertEquals("8", saved.get("profitWords"));
        assertEquals("1", saved.get("modeVoice"));
        assertEquals("30", saved.get("profitVoice"));
        assertEquals("1,2,3,4,5", saved.get("cycle"));
        assertEquals("09:00:00", saved.get("startTime"));
    }

    /** A first setting, from my show's 设置 row: words alone at 5, Monday, and the times picked in the time dialog, saved. */
    @Test
    public void aFirstSettingIsSavedWithThePickedTimes() {
        Backend.login("13800000002"); // Bob has no setting yet
        MyShowActivity show = Robolectric.buildActivity(MyShowActivity.class).setup().get();
        assertFalse(show.findViewById(R.id.img_play).isShown()); // no voice recorded yet: the record button, no player
        show.findViewById(R.id.line_setting).performClick();
        // Robolectric records started activities without launching them, so the intent the setting
        // row sent is used to build the screen here.
        DatingSettingsActivity activity = Robolectric.buildActivity(DatingSettingsActivity.class,
                shadowOf(show).getNextStartedActivity()).setup().get();
        EditText words = activity.findViewById(R.id.text_price);
        // The hint is awaited rather than the text, because a user with no setting gets no price
        // loaded into the field.
        assertTrue(Backend.await(() -> words.getHint() != null)); // the server's price ranges
        activity.findViewById(R.id.voice_mf).performClick(); // a new form has all three modes checked
        activity.findViewById(R.id.video_mf).performClick();
        words.setText("5");
        // In the cycle dialog, tapping day_1 and then confirm leaves the stored cycle as "1", that
        // day alone.
        activity.findViewById(R.id.check_cycle).performClick();
        Dialog cycle = ShadowDialog.getLatestDialog();
        cycle.findViewById(R.id.day_1_tv).performClick();
        cycle.findViewById(R.id.sure_tv).performClick();

        // The time dialog's two pickers set the start and end; 9:30 and 21:05 are saved as
        // "09:30:00" and "21:05:00", zero-padded with seconds appended.
        activity.findViewById(R.id.check_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        TimePicker start = time.findViewById(R.id.start_tp);
        TimePicker end = time.findViewById(R.id.end_tp);
        start.setHour(9);
        start.setMinute(30);
        end.setHour(21);
        end.setMinute(5);
        time.findViewById(R.id.sure_tv).performClick();
        activity.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(activity::isFinishing));
        // The new user's setting is added after the seed, at index 1.
        Map<String, Object> saved = server.store.collection("dattingsetting").get(1);
        // String.valueOf lets the check pass whether the server stored the id as a number or as a
        // string.
        assertEquals("2", String.valueOf(saved.get("userId")));
        assertEquals("1", saved.get("cycle"));
        assertEquals("09:30:00", saved.get("startTime"));
        assertEquals("21:05:00", saved.get("endTime"));
    }
}
