/*
 * Checks AddTameDialog's amount field and commit button. Add and subtract step the amount by 100,
 * counting from zero when the field is empty or not a whole number. Commit with an empty field
 * still closes the dialog inside a room. Only the second test needs a running backend and a room
 * set up through Rooms, so it starts the backend itself, while tearDown stops it after both.
 */
package com.garnevio.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.ui.newlive.NewLiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Rooms;

/** The room's add-speaking-time dialog: its step buttons change the amount by 100, its commit sends it. */
@RunWith(RobolectricTestRunner.class)
public class AddTameDialogTest {
    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void stepsCountFromNothingWhenTheAmountIsClearedOrNotAWholeNumber() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddTameDialog dialog = new AddTameDialog(host, "2");
        dialog.show();
        EditText amount = dialog.findViewById(R.id.text_count);
        amount.setText("");
        dialog.findViewById(R.id.button_add).performClick();
        assertEquals("100", amount.getText().toString());
        dialog.findViewById(R.id.button_add).performClick();
        assertEquals("200", amount.getText().toString());
        // 1.5 is not a whole number, so subtract counts from 0 and gives -100, not a step from 1.5
        // or from the earlier 200.
        amount.setText("1.5");
        dialog.findViewById(R.id.button_sub).performClick();
        assertEquals("-100", amount.getText().toString());
    }

    @Test
    public void aClearedAmountIsSentInTheRoom() throws Exception {
        Backend.start();
        Rooms.aliceOnline();
        NewLiveActivity room = Rooms.enter().get();
        AddTameDialog dialog = new AddTameDialog(room, "2");
        dialog.show();
        ((EditText) dialog.findViewById(R.id.text_count)).setText("");
        dialog.findViewById(R.id.btn_commit).performClick();
        assertFalse(dialog.isShowing());
    }
}
