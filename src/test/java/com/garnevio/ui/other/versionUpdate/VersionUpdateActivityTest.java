/*
 * Checks how the version page compares the installed version with the newest one the backend
 * reports. open() builds the screen and waits until the status label has text, which is when the
 * comparison has run. Each test changes the stored version before opening a screen to pick which
 * case it gets.
 */
package com.garnevio.ui.other.versionUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import testsupport.Backend;

/** Version page (from About): the installed 4.28 is current while the server's newest is 4.28; a newer one is offered for download. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateActivityTest {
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

    private VersionUpdateActivity open() {
        VersionUpdateActivity activity = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_is_current);
        // An empty label means the version answer has not been applied yet.
        assertTrue(Backend.await(() -> state.getText().length() > 0));
        return activity;
    }

    @Test
    public void currentVersionIsSaidSoAndANewerOneIsOffered() {
        VersionUpdateActivity current = open();
        // The stored newest version is 4.28, equal to the installed one, so the label shows the
        // current-version text and a tap only shows a toast.
        assertEquals("已是最新版本", ((TextView) current.findViewById(R.id.tv_is_current)).getText().toString());
        current.findViewById(R.id.rel_updata).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Changed in the store, so only a screen opened after this line is expected to see 4.30.
        server.store.collection("newversion").get(0).put("versionName", "4.30");
        VersionUpdateActivity older = open();
        assertEquals("发现新版本", ((TextView) older.findViewById(R.id.tv_is_current)).getText().toString());
        assertEquals("4.30", ((TextView) older.findViewById(R.id.tv_version)).getText().toString());
        // The badge is shown only in the newer-version case.
        assertEquals(View.VISIBLE, older.findViewById(R.id.tv_msg_num).getVisibility());
        older.findViewById(R.id.rel_updata).performClick();
        // On an outdated version the tap opens a dialog instead of a toast.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals("检测到新版本", shadowOf(offer).getTitle().toString());
    }

    @Test
    public void threePartVersionNameIsOffered() {
        // 4.28.1 is compared with the installed 4.28, and the extra third part must still make it
        // count as newer.
        server.store.collection("newversion").get(0).put("versionName", "4.28.1");
        VersionUpdateActivity activity = open();
        assertEquals("发现新版本", ((TextView) activity.findViewById(R.id.tv_is_current)).getText().toString());
    }
}
