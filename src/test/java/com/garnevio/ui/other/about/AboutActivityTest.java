/*
 * On the About screen, tapping the introduction row fetches text from the backend. It then opens
 * WebActivity with that text as "content", starting 关于我们 (about us), and 关于 as the title. Tapping
 * the version row then opens VersionUpdateActivity.
 */
package com.garnevio.ui.other.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garnevio.R;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.other.versionUpdate.VersionUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** About (from settings): the introduction text from the server shown as a web page; the version row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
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
    public void introductionOpensTheServersText() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, new Intent().putExtra("doc", (String) null)).setup().get();
        activity.findViewById(R.id.rl_introduce).performClick();
        // The web page starts only after the server replies. peekNextStartedActivity waits without
        // taking the intent, leaving it for getNextStartedActivity.
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("content").startsWith("关于我们"));
        assertEquals("关于", web.getStringExtra("title"));

        activity.findViewById(R.id.rl_update).performClick();
        // No wait is needed here, because this row starts its activity inside the click.
        assertEquals(VersionUpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
