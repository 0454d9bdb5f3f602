/*
 * Drives the room's seal flow against a local backend. A logged-in client starts its socket
 * service and waits for it to connect, then enters room 1 through a search screen. It opens the
 * seal dialog from the seal button, picks the first seal in the grid and the last member in the
 * online list, then sends and confirms. A second member's join record is seeded into the store
 * before the room opens, so the online list holds two rows. The store is then read back for the
 * stamp record and the payer's balance.
 */
package com.garnevio.ui.newlive.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.garnevio.R;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.utils.InToLiveUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A seal stamped on a member from the room's seal button: picked from the grid, the member from those online. */
@RunWith(RobolectricTestRunner.class)
public class SealDialogTest {
    /**
     * Runs even when an assertion in the test fails, so the server the test started is always
     * stopped.
     */
    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Measures and lays out a list in a 1080 by 800 box so its rows are created and getChildAt can
     * reach them; a RecyclerView that has never been laid out has no child views. Returns the same
     * list so the call can be chained.
     */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 800);
        return rows;
    }

    @Test
    public void sealIsStampedOnAMemberOnline() throws Exception {
        BackendServer server = Backend.start();
        // Grants the camera, audio and storage permissions to the application before any screen is
        // built, so permission checks in the room find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears the connected flag first, so the wait below can only pass once the service
        // created next has set it again.
        Urlservice.getinstace().isLogoWebSocket = false;
        YChatApp.getInstance().login(Backend.login("13800000001"));
        Robolectric.buildService(Servicetcp.class).create();
        // Polls until the service built above has set the flag, meaning it has connected to the
        // backend started here.
        assertTrue(Backend.await(() -> Urlservice.getinstace().isLogoWebSocket));
        // Builds the record the backend stores when a member joins a room: topic /c/1, user and
        // sender id 2, and a message body whose type value is used as it stands.
        Map<String, Object> bobIn = new java.util.HashMap<>();
        bobIn.put("topic", "/c/1");
        bobIn.put("jsonStr", "{\"type\":30,\"senderId\":\"2\"}");
        bobIn.put("userId", "2");
        server.store.collection("intochannel").add(bobIn); // Bob's app joined the room
        // The search screen only serves as the context V1IntoLive needs; the intent it starts next
        // is used to build the room screen.
        ChannelSearchActivity from = Robolectric.buildActivity(ChannelSearchActivity.class).setup().get();
        InToLiveUtils.V1IntoLive(from, "1", "", "1", "0", "", false, false, false);
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the started intent back out.
        Intent[] started = new Intent[1];
        assertTrue(Backend.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        NewLiveActivity room = Robolectric.buildActivity(NewLiveActivity.class, started[0]).setup().get();
        TextView name = room.findViewById(R.id.tv_current_hannel);
        // Waits until the channel title holds Music room, the name the backend gives room 1,
        // before any tap on the room.
        assertTrue(Backend.await(() -> name.getText().toString().contains("Music room")));

        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        room.findViewById(R.id.btn_seal).performClick();
        Dialog[] seals = new Dialog[1];
        // The check for seal_send makes sure only the seal dialog, and not some other latest
        // dialog, ends the wait.
        assertTrue(Backend.await(() -> (seals[0] = ShadowDialog.getLatestDialog()) != null && seals[0].findViewById(R.id.seal_send) != null));
        // Picks the first seal in the grid; the grid is laid out first so that row exists.
        laidOut(seals[0].findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Tapping the member field opens a second dialog, which becomes the latest one; seals[0]
        // still refers to the seal dialog.
        seals[0].findViewById(R.id.seal_id_ed).performClick();
        // The online list sits inside an XRecyclerView wrapper, so its inner RecyclerView is laid
        // out to reach the rows.
        RecyclerView online = laidOut(((XRecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView)).getRecyclerView());
        online.getChildAt(online.getChildCount() - 1).performClick(); // Bob, after Alice
        // The chosen member's name is written back into the seal dialog's member field.
        assertEquals("Bob", ((TextView) seals[0].findViewById(R.id.seal_id_ed)).getText().toString());
        seals[0].findViewById(R.id.seal_send).performClick();
        // Sending asks for confirmation in another dialog, and tv_sure accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Waiting for the seal dialog to close before reading the store keeps the checks below
        // from running ahead of the request.
        assertTrue(Backend.await(() -> !seals[0].isShowing()));
        // Checks that the first sealrecord entry names Bob, id 2, as accepter and holds timeLine
        // "30" as a string, and that the first user's kmoney reads 95 within 0.001.
        Map<String, Object> stamped = server.store.collection("sealrecord").get(0);
        assertEquals("2", stamped.get("accepterId"));
        assertEquals("30", stamped.get("timeLine"));
        assertEquals(95.0, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
    }
}
