/*
 * Tests feedback submit in two cases. With text but no picture, it toasts 请至少选择一张图片 (choose at
 * least one picture), stays open and stores no feedback. With a picture path added to
 * AddImagesView's list and the backend stopped before submitting, the latest dialog must close
 * once the upload fails.
 */
package com.garnevio.ui.other.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.widget.AddImagesView;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import testsupport.Backend;

/** Feedback needs at least one picture: without one nothing is sent and the screen stays (the upload path is in AddImagesViewTest). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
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
    public void feedbackWithoutPictureIsRefused() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_content)).setText("the list scrolls slowly");
        activity.findViewById(R.id.tv_submission).performClick();
        // Checked straight after the click: the refusal comes before any request.
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.store.collection("feedback").isEmpty());
    }

    @Test
    public void failedUploadTakesTheDialogDown() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        LocalMedia picture = new LocalMedia();
        // Only the path is set; no file is written at it.
        picture.setPath(activity.getCacheDir() + "/shot.png");
        ((AddImagesView) activity.findViewById(R.id.addImagesView)).getList().add(picture);
        ((EditText) activity.findViewById(R.id.ed_content)).setText("the list scrolls slowly");
        // Stopped before the click, so the submit meets no server.
        Backend.stop(); // the network is lost
        activity.findViewById(R.id.tv_submission).performClick();
        // Passes only once the latest dialog is no longer showing.
        assertTrue(Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
