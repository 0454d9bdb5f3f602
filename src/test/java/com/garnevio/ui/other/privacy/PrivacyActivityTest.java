/*
 * Drives the privacy screen under Robolectric against a local backend and checks what the screen
 * sends when it saves. Each test logs in, waits for the screen's first answer, picks a choice and
 * saves with the right-hand button, then reads the first stored privacy record. The second test
 * goes through the question-setup screen and hands that screen's result back by hand with
 * receiveResult, because Robolectric does not return activity results by itself.
 */
package com.garnevio.ui.other.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.ui.other.setupProblem.SetupProblemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** "Nobody may add me" saved in privacy is stored for the user and shown checked when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    /**
     * Kept so the tests can read back what the backend stored.
     */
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
    public void savedChoiceIsStoredAndShownAgain() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Waiting for the first answer means the clicks below land after the screen has loaded its
        // saved settings, not before.
        assertTrue(Backend.await(Backend::answered));
        activity.findViewById(R.id.line_no).performClick();
        activity.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(activity::isFinishing));
        // "5" is the type value stored for this choice, and the record at index 0 is the one this
        // save is expected to produce.
        assertEquals("5", server.store.collection("privacy").get(0).get("type"));

        // A fresh instance has to load the choice back from the server, and the check mark must
        // show on that row only.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(Backend.await(() -> again.findViewById(R.id.img_no).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.img_all).getVisibility() == View.GONE));
    }

    @Test
    public void friendsAnsweringAQuestionStoresTheQuestionAndAnswer() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        activity.findViewById(R.id.line_right).performClick();
        // Taking the started intent lets the test check the target and then reuse the same intent,
        // with its extras, to build the question screen.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupProblemActivity.class.getName(), ask.getComponent().getClassName());
        SetupProblemActivity question = Robolectric.buildActivity(SetupProblemActivity.class, ask).setup().get();
        ((EditText) question.findViewById(R.id.edit_problem)).setText("Pet's name?");
        ((EditText) question.findViewById(R.id.edit_answer)).setText("Rex");
        question.findViewById(R.id.btn_right).performClick();
        assertTrue(question.isFinishing());
        // Hands the question screen's own result code and data to the privacy screen, as the
        // framework would when that screen returns.
        shadowOf(activity).receiveResult(ask, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());

        activity.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(activity::isFinishing));
        assertEquals("3", server.store.collection("privacy").get(0).get("type"));
        assertEquals("Pet's name?", server.store.collection("privacy").get(0).get("problemName"));
        assertEquals("Rex", server.store.collection("privacy").get(0).get("answer"));
    }
}
