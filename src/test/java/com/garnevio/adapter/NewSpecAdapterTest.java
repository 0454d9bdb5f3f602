/*
 * Checks that ShopDialog.getNewSpec's spec picker keeps a chosen value highlighted across
 * scrolling. Twelve groups of four values are parsed with Gson, and the dialog is shown in a bare
 * activity. The test clicks the first group's second value, then scrolls to the last group and
 * back. The first grid must still show value 1 in white and value 0 in black. The main looper is
 * idled after each step, so layouts and posted work run before views are read.
 */
package com.garnevio.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.dialog.ShopDialog;
import com.garnevio.entity.GoodsSpecEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The goods spec picker (ShopDialog.getNewSpec): one row per spec group, each with a grid of its values. */
@RunWith(RobolectricTestRunner.class)
public class NewSpecAdapterTest {

    @Test
    public void aChosenValueStaysHighlightedAfterItsRowIsScrolledAwayAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the goods' spec answer gives it: twelve groups of four values
        StringBuilder json = new StringBuilder("{\"specDTO\":[");
        for (int i = 0; i < 12; i++) {
            // i == 0 skips the leading comma, so the array reads {...},{...} with no stray
            // separator.
            json.append(i == 0 ? "" : ",").append("{\"name\":\"Group").append(i)
                    .append("\",\"value\":[\"Red\",\"Blue\",\"Green\",\"Black\"]}");
        }
        GoodsSpecEntity goods = new Gson().fromJson(json.append("]}").toString(), GoodsSpecEntity.class);
        List<GoodsSpecEntity.SpecDTO> groups = goods.getSpecDTO();
        // The callback does nothing; the test only looks at the dialog's views and the entity.
        Dialog dialog = ShopDialog.getNewSpec(activity, goods, (price, commit, d) -> {
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dialog.findViewById(R.id.list_view);

        GridView values = list.getChildAt(0).findViewById(R.id.gridview);
        // Clicks position 1 of the first group's grid.
        values.performItemClick(values.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The click is recorded on the entity as clickId "1", so the choice is kept in data and
        // not only in the cell's colour.
        assertEquals("1", groups.get(0).getClickId());
        assertEquals(white(activity), textColor(values, 1));

        // Scrolls to the last group and then back to the first, idling after each so the list lays
        // out its rows in between.
        list.setSelection(groups.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Confirms the list is back at the top before the first row is read again.
        assertEquals(0, list.getFirstVisiblePosition());
        GridView shown = list.getChildAt(0).findViewById(R.id.gridview);
        assertEquals(white(activity), textColor(shown, 1));
        // The unchosen value 0 keeps the black text colour.
        assertEquals(activity.getResources().getColor(R.color.black), textColor(shown, 0));
    }

    private static int white(Activity activity) {
        return activity.getResources().getColor(R.color.white);
    }

    /**
     * The grid's children are only its visible cells, so the position is shifted by the first
     * visible one: with first visible 0, position 1 is child 1.
     */
    private static int textColor(GridView values, int position) {
        View cell = values.getChildAt(position - values.getFirstVisiblePosition());
        // The value's text sits in the view with id tv_sure.
        return ((TextView) cell.findViewById(R.id.tv_sure)).getCurrentTextColor();
    }
}
