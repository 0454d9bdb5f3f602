/*
 * Checks which reviews the goods reviews screen lists, either by seeding the server's "comment"
 * collection directly or by submitting a review through the order review form. The comment helper
 * appends records keyed by goodsId or by dynamicId. Both tests open the reviews screen with the
 * same extras, for goods 1. The first test checks the filtering, and the second checks that a
 * review written for a seeded order appears there with its reviewer's name masked.
 */
package com.garnevio.ui.okshop.allevalute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Screens.tap;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.order.tools.comment.OrderDoCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A goods' reviews: the reviews of these goods, not other goods' reviews nor comments on posts; a review of an order shows its reviewer. */
@RunWith(RobolectricTestRunner.class)
public class NewShopAllEvaluteActivityTest {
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

    /**
     * Appends one record whose link field is chosen by key; ids follow the collection size, so
     * three calls on an empty collection give ids "1", "2" and "3".
     */
    private void comment(String key, String value, String content) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(server.store.collection("comment").size() + 1));
        c.put(key, value);
        c.put("content", content);
        c.put("userNick", "Bob");
        server.store.collection("comment").add(c);
    }

    @Test
    public void listsTheReviewsOfTheGoods() {
        comment("goodsId", "1", "Nice cup");
        comment("goodsId", "2", "Nice notebook");
        // The post comment shares the value "1" with the tea cup's goodsId, so only filtering on
        // the goodsId field keeps it out.
        comment("dynamicId", "1", "Nice post");

        // as the goods detail opens it
        NewShopAllEvaluteActivity reviews = Robolectric.buildActivity(NewShopAllEvaluteActivity.class, new Intent()
                .putExtra("goods_type", "0").putExtra("goodsId", "1").putExtra("isMember", "0").putExtra("isEquity", "0"))
                .setup().get();
        XRecyclerView list = reviews.findViewById(R.id.evaluate_recyclerview);
        // Only the adapter data is awaited; no rows are inspected, so no layout is needed.
        assertTrue(Backend.await(() -> !list.getAdapter().getData(0).isEmpty()));
        List<?> shown = list.getAdapter().getData(0);
        // Of the three records only the first, goodsId "1", may be shown.
        assertEquals(1, shown.size());
        assertEquals("Nice cup", ((NewShopGoodsCommentBean) shown.get(0)).getContent());
    }

    @Test
    public void aReviewOfAnOrderShowsItsReviewer() throws Exception {
        // Alice reviews the tea cup of her seeded order on its review form
        OrderDoCommentActivity review = Robolectric.buildActivity(OrderDoCommentActivity.class,
                new Intent().putExtra("orderNo", "801")).setup().get();
        TextView name = review.findViewById(R.id.goods_name_tv);
        // The goods name appears once the order has loaded, so the score click and text wait for
        // it.
        assertTrue(Backend.await(() -> "Tea cup".equals(name.getText().toString())));
        review.findViewById(R.id.pj_score_four).performClick();
        ((EditText) review.findViewById(R.id.comment_ed)).setText("Nice cup");
        tap(review.findViewById(R.id.submit_tv));
        // The form finishing marks the submit as done before the reviews screen reads the backend.
        assertTrue(Backend.await(review::isFinishing));

        NewShopAllEvaluteActivity reviews = Robolectric.buildActivity(NewShopAllEvaluteActivity.class, new Intent()
                .putExtra("goods_type", "0").putExtra("goodsId", "1").putExtra("isMember", "0").putExtra("isEquity", "0"))
                .setup().get();
        RecyclerView rows = ((XRecyclerView) reviews.findViewById(R.id.evaluate_recyclerview)).getRecyclerView();
        // The single row is the review just submitted through the form.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        // The reviewer's name is shown only as its first two letters followed by asterisks.
        assertEquals("Al***", ((TextView) rows.getChildAt(0).findViewById(R.id.comment_name_tv)).getText().toString());
    }
}
