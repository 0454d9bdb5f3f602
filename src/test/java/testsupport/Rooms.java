package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.garnevio.R;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.utils.InToLiveUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** For live room tests: Alice online as after the program's login, and a channel's room entered as a channel row enters it. */
public final class Rooms {
    private Rooms() {
    }

    /** The permissions a room asks for granted; Alice logged in, her chat socket (the room's messages) up. */
    public static UserInfoEntity aliceOnline() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoEntity alice = Backend.login("13800000001");
        Urlservice.getinstace().isLogoWebSocket = false;
        YChatApp.getInstance().login(alice);
        Robolectric.buildService(Servicetcp.class).create();
        assertTrue(Backend.await(() -> Urlservice.getinstace().isLogoWebSocket));
        return alice;
    }

    /** Channel 1's room ("Music room"), entered from a channel row, once it shows its name and its answers are in. */
    public static ActivityController<NewLiveActivity> enter() {
        ChannelSearchActivity from = Robolectric.buildActivity(ChannelSearchActivity.class).setup().get();
        InToLiveUtils.V1IntoLive(from, "1", "", "1", "0", "", false, false, false);
        Intent[] started = new Intent[1];
        assertTrue(Backend.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        assertEquals(NewLiveActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<NewLiveActivity> room = Robolectric.buildActivity(NewLiveActivity.class, started[0]).setup();
        TextView name = room.get().findViewById(R.id.tv_current_hannel);
        assertTrue(Backend.await(() -> Backend.answered() && name.getText().toString().contains("Music room")));
        return room;
    }
}
