/*
 * Drives the cart screen under Robolectric against the test backend, seeding the backend's store
 * collections directly and then acting on the activity's views. Each test builds a cart line by
 * copying the first seeded goods record and overriding its ids, count, spec key and owner. It then
 * opens the activity and waits for the line's views before clicking. The first test raises the
 * count and deletes the line, the second strips the spec groups from the first sku record, and the
 * third adds a second spec entry. setUp starts the backend and logs in before each test; tearDown
 * clears the RxJava error handler and stops the backend.
 */
package com.garnevio.ui.okshop.buycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import server.BackendServer;
import testsupport.Backend;

/** The cart: a line's count raised, then the line removed by a long press; a spec answer without its groups; a spec's colours. */
@RunWith(RobolectricTestRunner.class)
public class BugCarMainActivityTest {
    /**
     * The backend handed back by Backend.start; tests write seed records into its store and read
     * the results back from it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // Setting null restores RxJava's default error handling, so the collecting handler
        // installed by the second test does not carry over into later tests.
        RxJavaPlugins.setErrorHandler(null);
        Backend.stop();
    }

    @Test
    public void lineCountIsRaisedAndTheLineRemoved() throws Exception {
        // Copying into a new map leaves the seeded goods record untouched, while this same map
        // object goes into the car collection, so the assertions below read the backend's updates
        // straight from it.
        Map<String, Object> line = new LinkedHashMap<>(server.store.collection("good").get(0));
        line.put("id", "501");
        line.put("carId", "501");
        // The count starts at 2, so one tap on the add icon must give 3 both in the store and on
        // screen.
        line.put("goodsNum", "2");
        line.put("specKey", "0");
        line.put("userId", "1");
        // The car list is kept so that its emptying can be awaited after the delete.
        List<Map<String, Object>> car = server.store.collection("car");
        car.add(line);

        BugCarMainActivity cart = Robolectric.buildActivity(BugCarMainActivity.class,
                new Intent().putExtra("isMember", "0").putExtra("isEquity", "0")).setup().get();
        // Cart rows are filled in after the backend answers, so the add icon does not exist until
        // the list has loaded.
        assertTrue(Backend.await(() -> cart.findViewById(R.id.num_add_img) != null));
        cart.findViewById(R.id.num_add_img).performClick();
        // The store is checked first, then the shown count, so a screen-only change would not
        // pass.
        assertTrue(Backend.await(() -> "3".equals(line.get("goodsNum"))));
        assertTrue(Backend.await(() -> "3".equals(((TextView) cart.findViewById(R.id.num_show_tv)).getText().toString())));

        // A long press opens a confirm dialog, and tvSure confirms it; the line is gone once the
        // car collection is empty.
        cart.findViewById(R.id.buycar_data_rl).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(car::isEmpty));
    }

    @Test
    public void aSpecAnswerWithoutItsGroupsLeavesThePanelClosed() {
        List<Throwable> crashes = new ArrayList<>(); // an exception in an answer's handler, which would end the app
        // Errors that RxJava would otherwise pass to its default handling are added to crashes,
        // which is checked at the end.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Removing specDTO from the first sku record makes the spec answer arrive without its
        // groups.
        server.store.collection("sku").get(0).remove("specDTO");
        Map<String, Object> line = new LinkedHashMap<>(server.store.collection("good").get(0));
        line.put("id", "502");
        line.put("carId", "502");
        line.put("goodsNum", "1");
        line.put("specKey", "0");
        line.put("userId", "1");
        server.store.collection("car").add(line);

        // Unlike the first test, no extras are passed in the intent.
        BugCarMainActivity cart = Robolectric.buildActivity(BugCarMainActivity.class, new Intent()).setup().get();
        assertTrue(Backend.await(() -> cart.findViewById(R.id.buycar_data_show_spec_tv) != null));
        cart.findViewById(R.id.buycar_data_show_spec_tv).performClick();
        // The backend's answer is awaited before the visibility check, so GONE is not read before
        // the handler has run.
        assertTrue(Backend.await(Backend::answered));
        assertEquals(View.GONE, cart.findViewById(R.id.goodsdetail_spec_check_ll).getVisibility());
        // Comparing with an empty list prints any collected throwable in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aSpecInStockIsDrawnDarkerThanOneOutOfStock() {
        // three colours, of which only White (the line's) and Black are in stock
        Map<String, Object> sku = server.store.collection("sku").get(0);
        // One spec group named Colour with three values; the spec entries below decide which
        // values count as in stock.
        Map<String, Object> colour = new LinkedHashMap<>();
        colour.put("name", "Colour");
        colour.put("value", Arrays.asList("White", "Black", "Red"));
        sku.put("specDTO", Arrays.asList(colour));
        // The first goodsSpecDTO entry is copied and given key 1 to add a second entry next to the
        // line's key 0.
        Map<String, Object> black = new LinkedHashMap<>(((List<Map<String, Object>>) sku.get("goodsSpecDTO")).get(0));
        black.put("key", "1");
        ((List<Map<String, Object>>) sku.get("goodsSpecDTO")).add(black);
        Map<String, Object> line = new LinkedHashMap<>(server.store.collection("good").get(0));
        line.put("id", "503");
        line.put("carId", "503");
        line.put("goodsNum", "1");
        line.put("specKey", "0");
        line.put("userId", "1");
        server.store.collection("car").add(line);

        BugCarMainActivity cart = Robolectric.buildActivity(BugCarMainActivity.class, new Intent()).setup().get();
        assertTrue(Backend.await(() -> cart.findViewById(R.id.buycar_data_show_spec_tv) != null));
        cart.findViewById(R.id.buycar_data_show_spec_tv).performClick();
        // Both option views appear only after the spec answer has drawn the panel, so they are
        // polled through option.
        assertTrue(Backend.await(() -> option(cart, "Black") != null && option(cart, "Red") != null));
        // Only the red channel of each option's current text colour is compared; the assertion
        // holds when Black's red value is smaller than Red's.
        assertTrue("the option in stock is the lighter", Color.red(option(cart, "Black").getCurrentTextColor()) < Color.red(option(cart, "Red").getCurrentTextColor()));
    }

    /**
     * Returns the first view in the spec panel whose text matches name, or null while none is
     * drawn, which lets it be polled inside Backend.await.
     */
    private static TextView option(BugCarMainActivity cart, String name) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitively on text that contains name, and
        // found.get(0) takes the first match.
        cart.findViewById(R.id.goodsdetail_spec_check_ll).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }
}
