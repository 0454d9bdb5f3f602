/*
 * Checks image uploads made through FileUploadUtils.upLoadImgList against the local backend that
 * Backend starts. A successful upload yields exactly one URL, and downloading that URL returns the
 * bytes that were written. An upload made with the backend stopped closes the dialog it was given,
 * shows the failure toast and delivers no URLs. Every test starts the backend before it runs and
 * stops it afterwards.
 */
package com.elvatra.cloudfileoss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import testsupport.Backend;

/** Uploads to the object store at OSS_ENDPOINT through X.cloudFile() (CloudFileOSSManage, registered by MyApp), and a failed one. */
@RunWith(RobolectricTestRunner.class)
public class CloudFileOSSManageTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void uploadedFileIsServedAtTheTaskUrl() throws Exception {
        // The local name ends in .jpeg but the returned URL is expected to end in .jpg, so the
        // stored name's extension is not copied from the local file.
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpeg");
        // The content need not be a real image, because the download check compares raw bytes.
        byte[] bytes = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        Files.write(local.toPath(), bytes);
        List<String> urls = new ArrayList<>();

        // as the chat screens upload their pictures
        FileUploadUtils.upLoadImgList(RuntimeEnvironment.getApplication(), null,
                Collections.singletonList(local.getPath()), urls::addAll);

        // The URL list is filled from an asynchronous callback, so the test polls with
        // Backend.await until exactly one URL has arrived.
        assertTrue("upload not finished", Backend.await(() -> urls.size() == 1));
        String url = urls.get(0);
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/oss/app/") && url.endsWith(".jpg"));
        // A fresh OkHttpClient fetches the URL directly, which shows the stored object is served
        // at that address with status 200.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertArrayEquals(bytes, response.body().bytes());
        }
    }

    @Test
    public void failedUploadClosesItsDialogAndSaysSo() throws Exception {
        // Stopping the backend before the call makes this upload fail.
        Backend.stop();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File local = new File(activity.getCacheDir(), "photo.png");
        Files.write(local.toPath(), new byte[]{1, 2, 3});
        Dialog dialog = DialogUtils.getUpload(activity);
        List<String> urls = new ArrayList<>();

        FileUploadUtils.upLoadImgList(activity, dialog, Collections.singletonList(local.getPath()), urls::addAll);

        // The dialog is already showing when the call returns, while the upload is still pending.
        assertTrue(dialog.isShowing());
        // Polls until the latest toast is the failure text; only after that is the dialog expected
        // to be closed and the URL list still empty.
        assertTrue("no failure shown", Backend.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialog.isShowing());
        assertTrue(urls.isEmpty());
    }
}
