/*
 * Checks that a location message's map stays centred across a recreation. A place at 31.2, 121.5
 * is passed to MapShowActivity.startActivity from a bare host activity. The map screen is built
 * from the recorded intent, recreated, and its map's target centre is read back.
 */
package com.elvatra.yychat.uiold.mapShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.MsgLocationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A location message's map: centred on the sent place. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapShowActivityTest {
    @Test
    public void placeStillCentredAfterARotation() {
        MsgLocationEntity place = new MsgLocationEntity();
        place.setLat("31.2");
        place.setLon("121.5");
        place.setAddress("Bund");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity only records the intent on the caller's shadow; that intent carries the
        // place to the map screen.
        MapShowActivity.startActivity(caller, place);
        // a rotation: the old screen is destroyed, then a new one is created from the same intent
        MapShowActivity map = Robolectric.buildActivity(MapShowActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().recreate().get();
        // getTarget gives the point the map is centred on; only its longitude is compared, exactly
        // (delta 0).
        LatLng centre = ((MapView) map.findViewById(R.id.map)).getMap().getTarget();
        assertNotNull(centre);
        assertEquals(121.5, centre.longitude, 0);
    }
}
