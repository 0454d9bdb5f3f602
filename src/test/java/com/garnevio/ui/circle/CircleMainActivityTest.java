/*
 * Tests the circle home against the local backend, with the first seeded user logged in. The first
 * test waits for the score to load at zero and for the daily sign-in dialog to appear, then signs
 * in. It checks the 10-point gain on screen, in the dialog and in the stored user, then opens the
 * K-score record from the score and finds the single sign-in line there. The second test checks
 * that a mascot whose playTime is zero still fills the hint.
 */
package com.garnevio.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.circle.kscorerecord.KscoreRecordActivity;
import com.garnevio.ui.circle.kscorerecord.data.KScoreRecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import testsupport.Backend;

/** The old circle home: the day's sign-in (its dialog opens once a day) earns its K-score, which the K-score record lists. */
@RunWith(RobolectricTestRunner.class)
public class CircleMainActivityTest {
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
    public void signingInEarnsTheDaysKscore() throws Exception {
        CircleMainActivity circle = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        TextView score = circle.findViewById(R.id.score_tv);
        assertFalse(circle.findViewById(R.id.add_chance_tv).isShown()); // the task panel opens only from its button
        // Both conditions are awaited in one poll, so the click below only happens once the score
        // has loaded and the dialog with its sign-in button is present.
        assertTrue(Backend.await(() -> "0分".equals(score.getText().toString())
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sign_do_btn) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_do_btn).performClick();
        assertTrue(Backend.await(() -> "10分".equals(score.getText().toString())));
        assertEquals("当前K分10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.all_score_tv)).getText().toString());
        // The stored kfraction is read through Number.intValue, so the check holds whatever
        // numeric type the store keeps it as.
        assertEquals(10, ((Number) server.store.collection("user").get(0).get("kfraction")).intValue());

        // Pauses just over 500 ms so the score tap is not dropped as a repeat of the sign-in
        // click.
        Thread.sleep(510);
        score.performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(KscoreRecordActivity.class.getName(), next.getComponent().getClassName());
        KscoreRecordActivity record = Robolectric.buildActivity(KscoreRecordActivity.class, next).setup().get();
        XRecyclerView rows = record.findViewById(R.id.xRecyclerView);
        // The record's first data section must exist and hold exactly one row, which is the
        // sign-in just made.
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0) != null && rows.getAdapter().getData(0).size() == 1));
        KScoreRecordBean line = (KScoreRecordBean) rows.getAdapter().getData(0).get(0);
        assertEquals("签到", line.getKfractionInfo());
        assertEquals("10", line.getKfraction());
    }

    @Test
    public void mascotWithZeroPlayTimeIsShown() throws Exception {
        // Zero playTime is the edge case here: the hint must still show the circle text rather
        // than stay blank.
        server.store.collection("mascot").get(0).put("playTime", 0);
        CircleMainActivity circle = Robolectric.buildActivity(CircleMainActivity.class).setup().get();
        TextView hint = circle.findViewById(R.id.hint_tv);
        assertTrue(Backend.await(() -> "K-circle".equals(hint.getText().toString())));
    }
}
