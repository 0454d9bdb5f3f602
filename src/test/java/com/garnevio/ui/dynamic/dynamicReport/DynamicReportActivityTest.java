/*
 * Robolectric test of the report screen against the local test backend: setUp starts the server
 * and logs in, and tearDown stops it. The test passes a post with id 1 as the "data" extra, types
 * a reason and taps confirm. It then waits for the activity to finish before reading the server's
 * "report" collection, since the request is answered asynchronously and the store may still be
 * empty before that.
 */
package com.garnevio.ui.dynamic.dynamicReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.entity.DynamicListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Reporting a post: the reason is sent with the post's id, the answer is shown and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class DynamicReportActivityTest {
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
    public void sendsTheReasonForThePost() {
        DynamicListEntity post = new DynamicListEntity();
        post.setId(1);
        DynamicReportActivity report = Robolectric.buildActivity(DynamicReportActivity.class,
                new Intent().putExtra("data", post)).setup().get();
        ((EditText) report.findViewById(R.id.ed_content)).setText("spam");
        report.findViewById(R.id.tv_sure).performClick();

        // The screen finishing is the signal this test uses that the request has returned; the
        // store and the toast are read only after it.
        assertTrue(Backend.await(report::isFinishing));
        List<Map<String, Object>> reports = server.store.collection("report");
        assertEquals(1, reports.size());
        // String.valueOf lets the check hold whether the store keeps the id as a number or as a
        // string.
        assertEquals("1", String.valueOf(reports.get(0).get("dynamicId")));
        assertEquals("spam", reports.get(0).get("content"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
