/*
 * Builds goods with two specs, twelve sizes and three colours, plus one earlier pick keyed "111".
 * It constructs the dialog with them and checks that construction alone marks size index 11 and
 * colour index 1 as selected.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.SelectSpecBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A bare Robolectric activity serves only as the dialog's context; no backend is started.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupWorkSaveGoodsSpecDialogTest {

    @Test
    public void reopeningShowsAnEarlierPickOfTheTwelfthSize() {
        // Twelve sizes put "41" at index 11, a two-digit index, so the key "111" must be read as
        // 11 then 1, not 1, 1, 1; splitting it one digit per spec would fail this test.
        GoodsSpecBean goods = new Gson().fromJson("{\"specDTO\":[{\"name\":\"Size\",\"value\":[\"30\",\"31\",\"32\",\"33\",\"34\","
                + "\"35\",\"36\",\"37\",\"38\",\"39\",\"40\",\"41\"]},{\"name\":\"Colour\",\"value\":[\"Red\",\"Blue\",\"Black\"]}]}", GoodsSpecBean.class);
        SelectSpecBean earlier = new SelectSpecBean();
        earlier.setKey("111"); // size 11 ("41") in colour 1 ("Blue"), as confirm keys it
        earlier.setName("41,Blue");
        ArrayList<SelectSpecBean> picks = new ArrayList<>();
        picks.add(earlier);
        // The earlier picks are applied to the spec beans in the constructor, so they can be
        // checked without showing the dialog.
        new GroupWorkSaveGoodsSpecDialog(Robolectric.buildActivity(Activity.class).setup().get(), goods, picks);
        assertTrue(goods.getSpecDTO().get(0).getGoodsSpecValueBeans().get(11).isSelect());
        assertTrue(goods.getSpecDTO().get(1).getGoodsSpecValueBeans().get(1).isSelect());
    }
}
