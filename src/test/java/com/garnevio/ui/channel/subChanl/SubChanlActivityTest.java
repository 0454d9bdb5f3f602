package com.garnevio.ui.channel.subChanl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnevio.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class SubChanlActivityTest {
    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** A guest in a sub-channel of Bob's channel, whose rules keep guests from the channel itself, may not go up to it. */
    @Test
    public void guestMayNotGoUpWhereTheChannelForbidsIt() throws Exception {
        Map<String, Object> rules = new LinkedHashMap<>();
        rules.put("memberRestriction", 1);
        rules.put("forbidUpper", 1);
        Backend.start().store.collection("channel").get(1).put("guildChannelPurview", rules);
        Backend.login("13800000001");
        // as the new room's tools menu opens it (NewLiveUtilsDilaog, tv_subchannel)
        Activity subs = Robolectric.buildActivity(SubChanlActivity.class, new Intent().putExtra("guildId", "2")
                .putExtra("channelId", "101").putExtra("level", "10")).setup().get();
        assertTrue(Backend.await(Backend::answered)); // the sub-channels and the channel's rules arrive
        subs.findViewById(R.id.rl_contain).performClick();
        assertEquals("当前公会不允许嘉宾游客进入", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.await(Backend::answered));
        assertNull(shadowOf(subs).getNextStartedActivity());
    }
}
