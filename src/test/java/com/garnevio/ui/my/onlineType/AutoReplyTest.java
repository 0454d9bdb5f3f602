/*
 * Sets an away status with an automatic reply and checks that a chat partner receives it. The
 * signed-in user goes online through the chat service, and Bob joins the chat as ImPeer. The test
 * adds a reply text, chooses it, picks away and confirms. It then opens the me tab so the status
 * is read again. Last, Bob sends a message and must get back the reply prefix followed by the
 * chosen text.
 */
package com.garnevio.ui.my.onlineType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.service.Servicetcp;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import server.BackendServer;
import testsupport.Backend;
import testsupport.ImPeer;

/** Online status with an automatic reply: a reply text added and chosen, the status set to away; Bob's message is answered with it. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {
    private BackendServer server;
    private ImPeer bob;
    /**
     * The chat service controller returned by ChatLogin.online; tearDown destroys it.
     */
    private ServiceController<Servicetcp> socketService;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        socketService = ChatLogin.online("13800000001");
        bob = new ImPeer(server, "100002");
    }

    @After
    public void tearDown() throws Exception {
        // Bob's connection is closed first and the service is destroyed before the backend stops,
        // so neither is left talking to a stopped server.
        bob.close();
        socketService.destroy();
        Backend.stop();
    }

    @Test
    public void awayStatusAnswersBobWithTheChosenReply() throws Exception {
        OnlineTypeActivity status = Robolectric.buildActivity(OnlineTypeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        status.findViewById(R.id.tv_add).performClick();
        // The add screen is built from the intent the status screen queued, so it starts exactly
        // as the click asked.
        AddMseeageActvity add = Robolectric.buildActivity(AddMseeageActvity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.ed_content)).setText("Back at six");
        Thread.sleep(510); // the click guard
        add.findViewById(R.id.tv_right).performClick();
        RecyclerView replies = ((XRecyclerView) status.findViewById(R.id.recyclerView)).getRecyclerView();
        // After the one addition the list holds five rows, so the count is polled until the new
        // text appears.
        assertTrue(Backend.await(() -> replies.getAdapter().getItemCount() == 5));
        replies.measure(0, 0);
        // A 5000-pixel height makes room for all five rows, so getChildAt(2) has a view to click.
        replies.layout(0, 0, 1080, 5000);
        replies.getChildAt(2).performClick(); // the new text, ahead of the last two
        Thread.sleep(510);
        // line_lk selects the away status, and tv_right confirms it. The screen closes once the
        // backend accepts the change.
        status.findViewById(R.id.line_lk).performClick();
        Thread.sleep(510);
        status.findViewById(R.id.tv_right).performClick();
        assertTrue(Backend.await(status::isFinishing));

        // back on the me tab, the user's status is read again
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        // Opening the me tab reads the status again; away is held in SPUtils as userType 2.
        assertTrue(Backend.await(() -> Integer.valueOf(2).equals(SPUtils.read("userType", Integer.class))));

        // Bob sends message id "bob-1" to "100001". The answer is read from Bob's channel
        // "/m/s/100002", and its content is the reply prefix joined to "Back at six".
        bob.says("100001", "bob-1", "are you there?");
        assertEquals("[自动回复]Back at six", bob.receives("/m/s/100002").getContent());
    }
}
