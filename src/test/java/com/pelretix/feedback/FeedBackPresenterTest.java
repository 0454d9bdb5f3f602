/*
 * Binds a MockWebServer on the backend's port, so the app reaches it unchanged, and has it answer
 * every request with code 500 and a message. The test picks a feedback type through an EventBus
 * post and submits content. It waits until one request has arrived and a toast is showing, then
 * checks that the toast shows the server's message and the screen stays open.
 */
package com.pelretix.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelretix.R;
import com.pelretix.feedback.data.FeedBackTypeListShowBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.BackendServer;
import testsupport.Backend;

/** Feedback that the server refuses with an error code tells the user so, and the screen stays. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackPresenterTest {
    /** In the stand-in's place: a server that answers every request with an error code. */
    private final MockWebServer busy = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The dispatcher ignores the path, so every endpoint the screen calls gets the same error
        // body.
        busy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":500,\"msg\":\"系统繁忙\",\"data\":null}");
            }
        });
        // Retries the bind every 500 ms; after 361 sleeps, about three minutes, the next
        // BindException is rethrown.
        for (int i = 0; ; i++) {
            try {
                busy.start(InetAddress.getByName("127.0.0.1"), BackendServer.PORT);
                // The first successful bind ends the retry loop.
                return;
            } catch (BindException e) { // another test run holds the port
                if (i > 360) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        busy.shutdown();
    }

    @Test
    public void refusedFeedbackShowsTheServersMessage() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The screen takes the chosen type as an EventBus event, so posting a bean parsed from
        // JSON selects type "1" without the type list.
        EventBus.getDefault().post(new Gson().fromJson("{\"typeId\":\"1\",\"typeName\":\"Bug\"}", FeedBackTypeListShowBean.class));
        ((EditText) feedback.findViewById(R.id.content_ed)).setText("the list scrolls slowly");
        feedback.findViewById(R.id.submit_feed_tv).performClick();
        // Waits until the single submit has reached the server and its toast has appeared.
        assertTrue(Backend.await(() -> busy.getRequestCount() == 1 && ShadowToast.getLatestToast() != null));
        // The toast uses a custom view from the garnevio library's resources, so its text is read
        // from libs_content_tv.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.garnevio.R.id.libs_content_tv);
        assertEquals("系统繁忙", message.getText().toString());
        assertFalse(feedback.isFinishing());
    }
}
