/*
 * Checks that the channel settings screen still shows the live room id it was opened with after
 * the activity is recreated. The fake backend is started and user 13800000001 logged in before the
 * test, and the backend is stopped after it.
 */
package com.garnevio.ui.fragment.liveAuth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.live.chanlSetting.ChanlSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class LiveAuthFragmentTest {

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
    public void liveIdStaysShownAfterARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChanlSettingActivity.class).putExtra("LIVE_ROOM_ID", "2");
        // setup() brings the activity to resumed, recreate() tears it down and rebuilds it the way
        // a rotation does, and get() returns the rebuilt instance. The assertion therefore reads
        // the new screen's label, not the first one's.
        ChanlSettingActivity screen = Robolectric.buildActivity(ChanlSettingActivity.class, intent).setup().recreate().get();
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_live_id)).getText().toString());
    }
}
