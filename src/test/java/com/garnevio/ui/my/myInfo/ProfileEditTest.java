/*
 * Edits the signed-in user's own profile through the info fragment on their homepage. The form
 * helper finds the fragment's view once it shows the stored name "Alice". The save helper clicks
 * save twice: once to load the sensitive-word list, then once to save. One test saves a new name.
 * The other picks friends intention 3 on its own screen, passes the result back by hand, and
 * checks the stored makeFriendsIntention.
 */
package com.garnevio.ui.my.myInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.fragment.InfoFragment.InfoFragment;
import com.garnevio.ui.my.intentionSelect.IntentionSelectActivity;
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

/** The own homepage's profile tab: the form shows the stored profile; a changed name, and a friends intention chosen on its screen, are saved. */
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

    /** The profile form of my own homepage, as the me tab opens it, once loaded. */
    private static View form(MyInfoActivity activity) {
        // The fragment list is read inside a lambda, which can only capture final locals, so a
        // one-element array holds the view found.
        View[] form = new View[1];
        assertTrue(Backend.await(() -> {
            for (Fragment f : activity.getFragmentManager().getFragments()) {
                // The ternary keeps the last InfoFragment view seen and ignores other fragments.
                form[0] = f instanceof InfoFragment ? f.getView() : form[0];
            }
            // The view is only returned once the name field holds "Alice", which means the stored
            // profile has filled the form.
            return form[0] != null && "Alice".equals(((EditText) form[0].findViewById(R.id.ed_name)).getText().toString());
        }));
        return form[0];
    }

    private static void save(View form) {
        // the first save fetches the sensitive-word list (cached by the start screen when the app starts there)
        form.findViewById(R.id.tv_save).performClick();
        // The loop continues only when the "sensitive" entry in DbUtils is non-empty, meaning the
        // word list has arrived. A save before that point would not go through.
        assertTrue(Backend.await(() -> !DbUtils.getInstance().loadInfoByTag("sensitive").isEmpty()));
        form.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void changedNameIsSaved() {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent().putExtra("imUserId", "100001")).setup().get();
        View form = form(activity);
        // The save button is visible only on the user's own homepage, which the "100001" extra
        // selects.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_save).getVisibility());

        ((EditText) form.findViewById(R.id.ed_name)).setText("Alicia");
        save(form);
        Map<String, Object> alice = server.store.collection("user").get(0);
        // The save is a backend request, so the stored name is polled rather than read once.
        assertTrue(Backend.await(() -> "Alicia".equals(alice.get("name"))));
    }

    @Test
    public void friendsIntentionChosenOnItsScreenIsSaved() throws Exception {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent().putExtra("imUserId", "100001")).setup().get();
        View form = form(activity);
        // The intention row starts the selection screen for a result. Robolectric does not run it,
        // so the test builds it by hand from the same intent.
        form.findViewById(R.id.line_intention).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        IntentionSelectActivity choice = Robolectric.buildActivity(IntentionSelectActivity.class, ask).setup().get();
        // Option rl_3 is chosen; after the guard's wait, btn_right confirms it and sets the
        // activity result.
        choice.findViewById(R.id.rl_3).performClick();
        Thread.sleep(510); // the click guard
        choice.findViewById(R.id.btn_right).performClick();
        // Robolectric passes no result between activities by itself, so the chosen activity's
        // result code and intent are handed to the homepage's onActivityResult as if the selection
        // screen had returned.
        shadowOf(activity).receiveResult(ask, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("勿扰", ((TextView) form.findViewById(R.id.tv_intention)).getText().toString());

        save(form);
        Map<String, Object> alice = server.store.collection("user").get(0);
        // Choice rl_3 must reach the store as makeFriendsIntention 3, compared as a string in case
        // it is held as a number.
        assertTrue(Backend.await(() -> "3".equals(String.valueOf(alice.get("makeFriendsIntention")))));
    }
}
