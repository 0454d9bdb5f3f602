/*
 * Opens AllChannelActivity with the title "热门排行", as the home tab's "more" passes it. It checks
 * that the screen uses that title and that the first listed channel is "Music room". The list is
 * read with the firstName helper shared with the charge-channel test.
 */
package com.garnevio.ui.allchannel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garnevio.ui.channel.chargeChannel.ChargeChannelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** All channels, as the home tab's "more" opens them with its title. */
@RunWith(RobolectricTestRunner.class)
public class AllChannelActivityTest {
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
    public void allChannelsAreListed() {
        AllChannelActivity screen = Robolectric.buildActivity(AllChannelActivity.class, new Intent().putExtra("title", "热门排行")).setup().get();
        // firstName comes from ChargeChannelActivityTest and reads the first channel name shown on
        // the screen.
        assertEquals("Music room", ChargeChannelActivityTest.firstName(screen, 2));
        assertEquals("热门排行", screen.getTitle().toString());
    }
}
