package com.garnevio.ui.my.myInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.ui.fragment.InfoFragment.InfoFragment;
import com.garnevio.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The own homepage's profile tab: the form shows the stored profile, and a changed name is saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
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
    public void changedNameIsSaved() {
        // as the me tab opens it
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent().putExtra("imUserId", "100001")).setup().get();
        View[] form = new View[1];
        assertTrue(Backend.await(() -> {
            for (Fragment f : activity.getFragmentManager().getFragments()) {
                form[0] = f instanceof InfoFragment ? f.getView() : form[0];
            }
            return form[0] != null && "Alice".equals(((EditText) form[0].findViewById(R.id.ed_name)).getText().toString());
        }));
        assertEquals(View.VISIBLE, form[0].findViewById(R.id.tv_save).getVisibility());

        ((EditText) form[0].findViewById(R.id.ed_name)).setText("Alicia");
        // the first save fetches the sensitive-word list (cached by the start screen when the app starts there)
        form[0].findViewById(R.id.tv_save).performClick();
        assertTrue(Backend.await(() -> !DbUtils.getInstance().loadInfoByTag("sensitive").isEmpty()));
        form[0].findViewById(R.id.tv_save).performClick();
        Map<String, Object> alice = server.store.collection("user").get(0);
        assertTrue(Backend.await(() -> "Alicia".equals(alice.get("name"))));
    }
}
