/*
 * Checks that an evaluation refused with a code-500 body shows that body's msg in a toast and
 * keeps the form open. The form is opened on a seeded order and left to finish loading, and a
 * five-score and text are entered. The backend is then stopped and a MockWebServer takes its
 * address and port with one queued refusal, and only then is submit clicked.
 */
package com.velvotra.order.tools.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotra.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import server.BackendServer;
import testsupport.Backend;

/** An evaluation that the server refuses with an error code tells the user so, and the form stays. */
@RunWith(RobolectricTestRunner.class)
public class OrderDoCommentPresenerTest {
    /**
     * Started only inside the test, after the backend frees the port, and shut down in tearDown
     * after Backend.stop.
     */
    private final MockWebServer busy = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loginOnBase("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        busy.shutdown();
    }

    @Test
    public void refusedEvaluationShowsTheServersMessage() throws Exception {
        OrderDoCommentActivity form = Robolectric.buildActivity(OrderDoCommentActivity.class, new Intent()
                .putExtra("orderNo", "801")).setup().get();
        assertTrue(Backend.await(Backend::answered)); // the seeded order
        form.findViewById(R.id.pj_score_five).performClick();
        ((EditText) form.findViewById(R.id.comment_ed)).setText("good tea cup");
        Backend.stop(); // in its place, a server that refuses the request with an error code
        busy.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"系统繁忙\",\"data\":null}"));
        busy.start(InetAddress.getByName("127.0.0.1"), BackendServer.PORT);
        form.findViewById(R.id.submit_tv).performClick();
        // Requiring the request count as well ties the awaited toast to a submit that actually
        // reached busy.
        assertTrue(Backend.await(() -> busy.getRequestCount() == 1 && ShadowToast.getLatestToast() != null));
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.garnevio.R.id.libs_content_tv);
        assertEquals("系统繁忙", message.getText().toString());
        // A refusal must leave the form open rather than finishing the activity.
        assertFalse(form.isFinishing());
    }
}
