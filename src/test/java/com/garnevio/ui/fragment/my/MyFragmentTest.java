package com.garnevio.ui.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.my.accounting.AccountingActivity;
import com.garnevio.ui.my.focusfans.FoucsFansActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.other.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The "me" tab of the main screen: the logged-in user's name, id and counts, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void meTabShowsTheUserAndOpensItsEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        View me = null;
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            me = f instanceof MyFragment ? f.getView() : me;
        }
        TextView id = me.findViewById(R.id.tv_ids);
        TextView name = me.findViewById(R.id.tv_name);
        Backend.await(() -> "Alice".equals(name.getText().toString()));
        assertEquals("Alice", name.getText().toString());
        assertEquals("ID:100001", id.getText().toString());

        me.findViewById(R.id.img_head).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("100001", info.getStringExtra("imUserId"));
        me.findViewById(R.id.follow_rl_click).performClick();
        assertEquals(FoucsFansActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.ll_wallect).performClick();
        assertEquals(AccountingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.rl_sz).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
