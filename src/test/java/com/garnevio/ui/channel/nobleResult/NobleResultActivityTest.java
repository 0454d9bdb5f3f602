package com.garnevio.ui.channel.nobleResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The outcome of a noble purchase, as the pay screen opens it: it tells the outcome and its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class NobleResultActivityTest {
    @Test
    public void paidTitleIsToldAndClosed() {
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), NobleResultActivity.class).putExtra("isPay", true);
        NobleResultActivity result = Robolectric.buildActivity(NobleResultActivity.class, paid).setup().get();
        assertEquals("开通成功!", ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        result.findViewById(R.id.btn_back).performClick();
        assertTrue(result.isFinishing());
    }
}
