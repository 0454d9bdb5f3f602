/*
 * Follows a reply from the goods reviews list to the reply screen, and from there into the server
 * and the reply list. The test seeds one review under goods 1, clicks its row, and checks that the
 * click starts AllEvaluteReplyActivity. It builds that activity from the captured intent.
 * Submitting text posts a reply whose stored record links to the review and names both sides. The
 * reply screen's list then holds the review followed by the reply, and each row shows only its own
 * fields.
 */
package com.garnevio.ui.okshop.allevalutereply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.okshop.allevalute.NewShopAllEvaluteActivity;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;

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

/** A goods review opened from the reviews list is answered; the answer is kept for the review and listed under it. */
@RunWith(RobolectricTestRunner.class)
public class AllEvaluteReplyActivityTest {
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

    @Test
    public void replyToAReviewIsListedUnderIt() throws Exception {
        // The map is kept so the test can later see the server update this same record's reply
        // count.
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", "41");
        review.put("goodsId", "1");
        review.put("userId", "2");
        review.put("userNick", "Bob");
        review.put("content", "Nice cup");
        server.store.collection("comment").add(review);
        NewShopAllEvaluteActivity reviews = Robolectric.buildActivity(NewShopAllEvaluteActivity.class, new Intent()
                .putExtra("goods_type", "0").putExtra("goodsId", "1").putExtra("isMember", "0").putExtra("isEquity", "0"))
                .setup().get();
        XRecyclerView list = reviews.findViewById(R.id.evaluate_recyclerview);
        // The content view check waits until the row is bound, not only counted, before it is
        // clicked.
        assertTrue(Backend.await(() -> list.getRecyclerView().getChildCount() == 1
                && list.getRecyclerView().getChildAt(0).findViewById(R.id.comment_content_tv) != null));
        list.getRecyclerView().getChildAt(0).performClick();
        Intent next = shadowOf(reviews).getNextStartedActivity();
        // The started activity is not run automatically; the intent is read back and used to build
        // the reply screen.
        assertEquals(AllEvaluteReplyActivity.class.getName(), next.getComponent().getClassName());

        AllEvaluteReplyActivity thread = Robolectric.buildActivity(AllEvaluteReplyActivity.class, next).setup().get();
        ((EditText) thread.findViewById(R.id.ed_text)).setText("Thanks Bob");
        thread.findViewById(R.id.tv_submit).performClick();
        List<Map<String, Object>> replies = server.store.collection("reply");
        assertTrue(Backend.await(() -> !replies.isEmpty()));
        assertEquals("41", replies.get(0).get("commentId"));
        // fromUserName is the logged-in user and toUserName is the review's userNick.
        assertEquals("Alice", replies.get(0).get("fromUserName"));
        assertEquals("Bob", replies.get(0).get("toUserName"));
        // The count is read from the seeded map itself, as the string "1", so the server updates
        // the stored record in place.
        assertEquals("1", review.get("commentReplyNum"));

        XRecyclerView answers = thread.findViewById(R.id.evaluate_recyclerview);
        // Index 0 holds the review and index 1 the new reply, hence a size of 2.
        assertTrue(Backend.await(() -> answers.getAdapter().getData(0) != null && answers.getAdapter().getData(0).size() == 2));
        assertEquals("Thanks Bob", ((EvaluteReplyBean) answers.getAdapter().getData(0).get(1)).getReplyCommentContent());
        // the review's row shows the review, the reply's row the reply
        RecyclerView rows = answers.getRecyclerView();
        // The rows are measured and laid out in a 1080 by 1920 area so that isShown can report on
        // the views inside them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(rows.getChildAt(0).findViewById(R.id.comment_content_tv).isShown());
        // The review's row hides the reply name view, and the reply's row hides the comment
        // content view.
        assertFalse(rows.getChildAt(0).findViewById(R.id.reply_name_tv).isShown());
        assertTrue(rows.getChildAt(1).findViewById(R.id.reply_name_tv).isShown());
        assertFalse(rows.getChildAt(1).findViewById(R.id.comment_content_tv).isShown());
    }
}
