/*
 * Exercises AddImagesView inside the feedback screen from end to end. A real file is written to
 * the cache, picked through the choice dialog and a simulated picker result, and the feedback is
 * then submitted. The test reads the uploaded file's URL from the activity's private "path" field.
 * It downloads that URL with OkHttp to check that the server holds the same bytes.
 */
package com.garnevio.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.ui.other.feedback.FeedbackActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.Backend;

/** The app's own upload: pictures picked in AddImagesView go to the server's multipart upload (here in feedback). */
@RunWith(RobolectricTestRunner.class)
public class AddImagesViewTest {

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
    public void pickedPictureIsUploadedAndSentWithTheFeedback() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The file sits in the app's cache dir so the view can read it by path; its contents need
        // not form an image, only bytes to compare after the round trip.
        File picture = new File(activity.getCacheDir(), "shot.png");
        byte[] bytes = "picture bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);

        // the empty cell opens the choice, the album opens the picker, the picker answers one picture
        AddImagesView images = activity.findViewById(R.id.addImagesView);
        // Position 0 is the empty add cell while the list is empty; null and 0 fill the view and
        // row id arguments.
        images.performItemClick(null, 0, 0);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the request queued; its intent lets receiveResult match the result to the
        // pending request.
        Intent picker = shadow.peekNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // putIntentResult packs the chosen LocalMedia list in the picker library's result format;
        // the view's list then holds exactly one entry.
        shadow.receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        assertEquals(1, images.getList().size());

        ((EditText) activity.findViewById(R.id.ed_content)).setText("the list scrolls slowly");
        activity.findViewById(R.id.tv_submission).performClick();

        // Finishing marks that both the upload and the feedback post completed.
        assertTrue("feedback not sent", Backend.await(activity::isFinishing));
        // Reflection reads the private field that holds the uploaded URL.
        Field sent = FeedbackActivity.class.getDeclaredField("path");
        sent.setAccessible(true);
        String url = (String) sent.get(activity);
        assertNotNull(url);
        // The URL must point into the test server's upload area and keep the file name; the URL
        // itself is the failure message.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/oss/") && url.endsWith("shot.png"));
        // Downloading it back proves the server stored the bytes unchanged; try-with-resources
        // closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
    }
}
