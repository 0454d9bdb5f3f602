/*
 * Drives the official channel screen on the backend with two seeded questions. The opening message
 * lists a greeting plus both questions. Typing a question's name and sending it adds the user's
 * message and the answer, and each of these rows shows only its own side. The right button then
 * starts the notices screen, whose two lists must show a version note and a notice-board item from
 * the backend's seed. seed writes a flat record into a named store collection before the screen is
 * built.
 */
package com.garnevio.ui.channel.officialChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.ImProblemVersionEntity;
import com.elvatra.yychat.entity.NoticeBoardExplainEntity;
import com.garnevio.R;
import com.garnevio.adapter.OfficalChannerMessageAdapter;
import com.garnevio.ui.officialNotice.OfficialNoticeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The official channel: its questions and answers, a typed question, and its notices (versions and notice board). */
@RunWith(RobolectricTestRunner.class)
public class OfficialChannelActivityTest {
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

    /**
     * seed takes keys and values in alternating order: "id", "1" becomes id mapped to 1. An odd
     * count makes keyValues[i + 1] throw on the last key.
     */
    private void seed(String noun, String... keyValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            r.put(keyValues[i], keyValues[i + 1]);
        }
        // The test seeds before building the screen, so the records are present for the first
        // load.
        server.store.collection(noun).add(r);
    }

    @Test
    public void questionsAnswersAndNotices() {
        seed("improblem", "id", "1", "problemName", "How to top up", "content", "Open the wallet");
        seed("improblem", "id", "2", "problemName", "Refund", "content", "Ask the shop");
        OfficialChannelActivity channel = Robolectric.buildActivity(OfficialChannelActivity.class).setup().get();
        OfficalChannerMessageAdapter messages = (OfficalChannerMessageAdapter)
                ((RecyclerView) channel.findViewById(R.id.recycler_view)).getAdapter();
        // The greeting and the questions form one adapter item that holds a nested list, so the
        // count is 1 even with two questions.
        assertTrue(Backend.await(() -> messages.getItemCount() == 1));
        // the greeting first, then the two questions
        assertEquals(3, messages.getList().get(0).getLsit().size());

        ((EditText) channel.findViewById(R.id.et_send_context)).setText("Refund");
        channel.findViewById(R.id.btn_click_speak).performClick();
        // Sending adds two items, the user's question and the official answer, which takes the
        // count from 1 to 3.
        assertTrue(Backend.await(() -> messages.getItemCount() == 3));
        assertEquals("Refund", messages.getList().get(1).getLsit().get(0).getProblemName());
        // In item 2's nested list, position 1 carries the content seeded for the Refund question.
        assertEquals("Ask the shop", messages.getList().get(2).getLsit().get(1).getContent());
        // my question's row shows my side only, the answer's row the official side only
        RecyclerView rows = channel.findViewById(R.id.recycler_view);
        // A manual measure and a tall 5000-pixel layout make all three rows exist as children, so
        // isShown can be checked on rows 1 and 2.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        assertTrue(rows.getChildAt(1).findViewById(R.id.tv_content_my).isShown());
        assertFalse(rows.getChildAt(1).findViewById(R.id.tv_content).isShown());
        assertTrue(rows.getChildAt(2).findViewById(R.id.tv_content).isShown());
        assertFalse(rows.getChildAt(2).findViewById(R.id.tv_content_my).isShown());

        channel.findViewById(R.id.btn_right).performClick();
        // The tap starts the notices screen at once, so the intent is read without waiting.
        Intent notices = shadowOf(channel).getNextStartedActivity();
        assertEquals(OfficialNoticeActivity.class.getName(), notices.getComponent().getClassName());

        OfficialNoticeActivity notice = Robolectric.buildActivity(OfficialNoticeActivity.class, notices).setup().get();
        // The array lets the lambda hand both lists out. Each list is read with getData(0) from
        // the adapter of its own XRecyclerView.
        List<?>[] shown = new List<?>[2];
        assertTrue(Backend.await(() -> !(shown[0] = ((XRecyclerView) notice.findViewById(R.id.recyclerView)).getAdapter().getData(0)).isEmpty()
                && !(shown[1] = ((XRecyclerView) notice.findViewById(R.id.recyclerView_official)).getAdapter().getData(0)).isEmpty()));
        // The first version entry and the first notice-board entry must match the backend's seeded
        // text exactly.
        assertEquals("任务中心可发布多人任务；修复频道公告不刷新的问题。", ((ImProblemVersionEntity) shown[0].get(0)).getVersionInfo());
        assertEquals("频道规范", ((NoticeBoardExplainEntity) shown[1].get(0)).getName());
    }
}
