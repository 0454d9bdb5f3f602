/*
 * Covers anchor certification started from the anchor centre, for user 13800000003 against the
 * fake backend. setUp marks the stored user info as real-name authenticated. The main test opens
 * the form from the centre, picks a cover and a video through pick, types a description, sends,
 * and then reads the anchor record the backend stored. pick answers the picker's
 * activity-for-result with a temp file. The other test clears the flag and expects a dialog
 * instead of the form.
 */
package com.garnevio.ui.live.anchorAuthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.ui.live.MyLive.MyLiveActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Anchor certification from my live: a user with real-name authentication sends a cover, a video and a self-description. */
@RunWith(RobolectricTestRunner.class)
public class AnchorAuthenticationActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000003");
        // Sets the real-name flag on the logged-in user's local info after login, so the centre
        // lets the certification entry open.
        UserInfoUtil.getUserInfo().setIsRz(1);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void coverVideoAndDescriptionAreSubmitted() throws Exception {
        MyLiveActivity myLive = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        // The centre's label must show the uncertified state before the entry is used.
        assertTrue(Backend.await(() -> "未认证".equals(((android.widget.TextView) myLive.findViewById(R.id.tv_isRz)).getText().toString())));
        myLive.findViewById(R.id.rl_rz).performClick();
        Intent next = shadowOf(myLive).getNextStartedActivity();
        // The default of true makes the assertion fail when the extra is missing, so isRz must be
        // sent and be false.
        assertFalse(next.getBooleanExtra("isRz", true));
        AnchorAuthenticationActivity form = Robolectric.buildActivity(AnchorAuthenticationActivity.class, next).setup().get();

        form.findViewById(R.id.rl_img).performClick();
        // Clicking the cover tile opens a popup menu, whose second child is taken as the album
        // entry.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(1).performClick(); // from the album
        // Answers the album request with a temp .png whose name starts with cover.
        pick(form, "cover", ".png");
        Thread.sleep(900); // the picker opens once in 800 ms
        form.findViewById(R.id.rl_video).performClick();
        pick(form, "clip", ".mp4");
        ((EditText) form.findViewById(R.id.ed_content)).setText("I sing folk songs");
        form.findViewById(R.id.tv_send).performClick();

        assertTrue(Backend.await(() -> !server.store.collection("anchor").isEmpty()));
        Map<String, Object> anchor = server.store.collection("anchor").get(0);
        assertEquals("I sing folk songs", anchor.get("selfDescription"));
        // Uploaded paths keep the temp file's name and suffix under /oss/, so each pattern ties a
        // field to the file picked for it.
        assertTrue(String.valueOf(anchor.get("imgDescription")).matches(".*/oss/.*cover.*\\.png"));
        assertTrue(String.valueOf(anchor.get("videoDescription")).matches(".*/oss/.*clip.*\\.mp4"));
        // After a successful submit, the form closes itself.
        assertTrue(Backend.await(form::isFinishing));
    }

    @Test
    public void withoutRealNameAuthenticationTheFormStaysClosed() {
        // Undoes the flag set in setUp, so the entry must show the go-to-auth dialog instead of
        // starting the form.
        UserInfoUtil.getUserInfo().setIsRz(0);
        MyLiveActivity myLive = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        myLive.findViewById(R.id.rl_rz).performClick();
        assertNull(shadowOf(myLive).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoToRealNameAuthDialog);
    }

    /**
     * Takes the next activity-for-result the form started and writes three bytes to a new temp
     * file. It then returns that file as the single picked LocalMedia with RESULT_OK, in the form
     * the picture selector's result helper builds. createTempFile puts random characters between
     * prefix and suffix, hence the .* in the test's patterns.
     */
    private static void pick(Activity form, String name, String suffix) throws Exception {
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File file = File.createTempFile(name, suffix);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
