package com.elvatra.yychat.utils;

import static org.junit.Assert.assertEquals;

import com.elvatra.mvpframework.utils.XDateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The time rows of a chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatModelUtilsTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void messageIsLabelledByTheDevicesDayNotUtcs() {
        long now = System.currentTimeMillis();
        long utcMidnight = now - now % 86400000L;
        if (now - utcMidnight < 43200000L) {
            // a device 12 h east of UTC: its day began 12 h before UTC's, and the message came in between
            TimeZone.setDefault(new SimpleTimeZone(43200000, "east"));
            long message = utcMidnight - 60000;
            assertEquals(XDateUtil.getStringByFormat(message, "HH:mm"), ChatModelUtils.getMsgTime(message).getContent());
        } else {
            // a device 12 h west of UTC: its day began 12 h after UTC's, and the message came in between
            TimeZone.setDefault(new SimpleTimeZone(-43200000, "west"));
            long message = utcMidnight + 60000;
            assertEquals("昨天 " + XDateUtil.getStringByFormat(message, "HH:mm"), ChatModelUtils.getMsgTime(message).getContent());
        }
    }

    @Test
    public void messageFromAnEarlierYearIsLabelledWithItsYear() {
        long lastYear = System.currentTimeMillis() - 400 * 86400000L;
        assertEquals(XDateUtil.getStringByFormat(lastYear, "yyyy-MM-dd HH:mm"), ChatModelUtils.getMsgTime(lastYear).getContent());
    }
}
