package com.velvotra.upequity.newup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvatra.mvpframework.X;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.velvotra.R;
import com.velvotra.upequity.UpEquityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewEquityUpActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        UserInfoEntity alice = new UserInfoEntity();
        alice.setId(Backend.login("13800000001").getUid());
        alice.setToken(X.user().getUserInfo().getToken());
        GarneVioManager.user().setUserInfo(alice);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void joiningWhenNoEquityIsOfferedClosesTheGiftScreen() {
        server.store.collection("equitygood").clear();
        UpEquityActivity up = Robolectric.buildActivity(UpEquityActivity.class).setup().get();
        assertTrue(Backend.await(Backend::answered));
        up.findViewById(R.id.img_join_up_shop).performClick();
        NewEquityUpActivity gifts = Robolectric.buildActivity(NewEquityUpActivity.class, shadowOf(up).getNextStartedActivity()).setup().get();
        assertTrue(gifts.isFinishing());
    }
}
