/*
 * Drives LiveActivity opened as a guest of a live and checks its tools menu, its leave dialog and
 * its chat input. Each test starts the backend, logs in, grants camera, audio and storage
 * permissions and builds the activity from the same extras. It then awaits the backend's answers
 * and sleeps past the click debounce before tapping. bobsLive holds that set-up, and the first
 * test repeats it inline. Dialogs are read through ShadowDialog.getLatestDialog, so each check
 * sees whichever dialog was shown last.
 */
package com.garnevio.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** The old room's tools menu, watching Bob's live as a guest. */
@RunWith(RobolectricTestRunner.class)
public class LiveToolDialogTest {
    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void nobleTitleIsOfferedForTheRoomsAnchor() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as holder/LiveListHolder starts a live held at its guild's level (channel 0)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        // A guest entry with id and channel 0 and guild 2; the anchor id 2 is the value the noble
        // list is expected to receive.
        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
        intent.putExtra("INTENT_KEY_ID", "0");
        intent.putExtra("LIVE_ROOM_ID", "100002");
        intent.putExtra("INTENT_KEY_ANCHOR_ID", "2");
        intent.putExtra("INTENT_KEY_LIVE_TITLE", "Bob");
        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
        intent.putExtra("INTENT_KEY_CHANNEL_ID", "0");
        intent.putExtra("GUILD_ID", "2");
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        assertTrue(Backend.await(Backend::answered));
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        room.findViewById(R.id.btn_more).performClick();
        // After btn_more the tools menu is the latest dialog; its noble button should start
        // NobleListActivity, read back from the shadow activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_noble).performClick();
        Intent nobles = shadowOf(room).getNextStartedActivity();
        assertEquals(NobleListActivity.class.getName(), nobles.getComponent().getClassName());
        assertEquals("2", nobles.getStringExtra("INTENT_KEY_ANCHOR_ID")); // Bob, whom the title's opening goes to
    }

    @Test
    public void toolsMenuOpensWhenTheRoomsRoleIsEmpty() throws Exception {
        LiveActivity room = bobsLive();
        // The live info's role is cleared only after the room has loaded, so the menu must still
        // open and keep btn_BannedList hidden for an empty role.
        LiveRoomManage.getInstance().getLiveInfo().setRo("");
        room.findViewById(R.id.btn_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_BannedList).getVisibility());
    }

    @Test
    public void cancelOnTheLeaveDialogKeepsTheRoomOpen() throws Exception {
        LiveActivity room = bobsLive();
        // CloseDialog is shown directly rather than through the room's own leave path, so only the
        // cancel button's effect is checked.
        new CloseDialog(room).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(room.isFinishing());
    }

    @Test
    public void chatWithATicketItCannotReadSaysTheTicketIsInvalid() throws Exception {
        LiveActivity room = bobsLive();
        // Tapping, typing and sending all sit inside the condition, so each retry opens a fresh
        // input dialog and sends again until the latest toast has the expected text.
        assertTrue(Backend.await(() -> {
            room.findViewById(R.id.tv_speak).performClick();
            android.app.Dialog input = ShadowDialog.getLatestDialog();
            ((android.widget.EditText) input.findViewById(R.id.et_send_context)).setText("Come http://api.voicechat.example/biz/ticket.html?okchannel=1001");
            input.findViewById(R.id.btn_click_speak).performClick();
            return "频道id错误，飞机票无效".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }));
    }

    /** Bob's live, entered as a guest as holder/LiveListHolder starts it, once its answers are in. */
    private LiveActivity bobsLive() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
        intent.putExtra("INTENT_KEY_ID", "0");
        intent.putExtra("LIVE_ROOM_ID", "100002");
        intent.putExtra("INTENT_KEY_ANCHOR_ID", "2");
        intent.putExtra("INTENT_KEY_LIVE_TITLE", "Bob");
        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
        intent.putExtra("INTENT_KEY_CHANNEL_ID", "0");
        intent.putExtra("GUILD_ID", "2");
        // setup() takes the activity through create, start and resume, so its first requests go
        // out here, before the await below.
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        assertTrue(Backend.await(Backend::answered));
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        return room;
    }
}
