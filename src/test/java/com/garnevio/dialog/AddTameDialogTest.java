package com.garnevio.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.garnevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's add-speaking-time dialog: its step buttons change the amount by 100. */
@RunWith(RobolectricTestRunner.class)
public class AddTameDialogTest {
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
        amount.setText("1.5");
        dialog.findViewById(R.id.button_sub).performClick();
        assertEquals("-100", amount.getText().toString());
    }
}
