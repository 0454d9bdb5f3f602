/*
 * Checks the official notice screen against a local backend that is started and logged in as one
 * user before each test and stopped after it. One test reads both lists' adapters directly for
 * three notice-board entries and three version entries. The other test reaches the screen through
 * the official channel's right button, waits for three bound notice rows and taps the first to
 * read its text from the dialog it opens.
 */
package com.garnevio.ui.officialNotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.ImProblemVersionEntity;
import com.elvatra.yychat.entity.NoticeBoardExplainEntity;
import com.garnevio.R;
import com.garnevio.ui.channel.officialChannel.OfficialChannelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import testsupport.Backend;

/** Official notices (from the official channel's button): the notice board's entries are listed; a tap shows one's text. */
@RunWith(RobolectricTestRunner.class)
public class OfficialNoticeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Login happens before any activity is built, so the screens' first requests are made as
        // this user.
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void listsTheNoticeBoard() {
        OfficialNoticeActivity activity = Robolectric.buildActivity(OfficialNoticeActivity.class).setup().get();
        XRecyclerView notices = activity.findViewById(R.id.recyclerView_official);
        XRecyclerView versions = activity.findViewById(R.id.recyclerView);
        // Waits on both adapters in one condition, so neither list is read before getData(0) of
        // each holds three entries.
        assertTrue(Backend.await(() -> notices.getAdapter().getData(0).size() == 3 && versions.getAdapter().getData(0).size() == 3));
        // The first entry of each list, in the backend's order: the notice named 频道规范 and version
        // 4.28.
        assertEquals("频道规范", ((NoticeBoardExplainEntity) notices.getAdapter().getData(0).get(0)).getName());
        assertEquals("4.28", ((ImProblemVersionEntity) versions.getAdapter().getData(0).get(0)).getVersionNo());
    }

    /** Opened from the official channel's button, the screen lays the notice under the versions; a tap shows its text. */
    @Test
    public void tappingANoticeShowsItsText() {
        OfficialChannelActivity channel = Robolectric.buildActivity(OfficialChannelActivity.class).setup().get();
        // The right button of the official channel starts the notice screen. Robolectric does not
        // launch started activities itself, so the intent is taken and built into a new activity.
        channel.findViewById(R.id.btn_right).performClick();
        OfficialNoticeActivity activity = Robolectric.buildActivity(OfficialNoticeActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        RecyclerView notices = ((XRecyclerView) activity.findViewById(R.id.recyclerView_official)).getRecyclerView();
        // Counting child views rather than adapter items makes sure the rows are bound, which the
        // tap below needs.
        assertTrue(Backend.await(() -> notices.getChildCount() == 3));
        notices.getChildAt(0).performClick();
        // The tap opens a dialog whose tv_content shows the first notice's full text.
        assertEquals("频道内请文明发言，不得发布广告、色情、赌博等违法内容，违者封禁频道。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }
}
