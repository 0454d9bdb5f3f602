/*
 * Follows a received picture from the chat into the viewer and onto storage. The picture's bytes
 * are put into the backend's object store. An image message pointing at that URL is fed to the
 * message layer on user 100001's topic, and the picture's row is tapped in the chat with 100002.
 * The viewer built from the resulting intent must then save a file in external storage, named by
 * the MD5 of the URL plus ".png" and holding exactly the uploaded bytes.
 */
package com.elvatra.yychat.ui.showImageDetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.MD5;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** A picture received in a chat: tapped, it opens in the viewer, which saves it to the phone's pictures. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImageSaveTest {
    /**
     * Kept from Backend.start, so the test can write to the object store and build URLs on the
     * running server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void pictureTappedInTheChatOpensTheViewerWhichSavesIt() throws Exception {
        ChatLogin.as("13800000001");
        // Only the exact content of these bytes matters: the last assertion compares the saved
        // file against this array.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        server.oss.put("app/upload/rose.png", png, "image/png");
        // The URL points at the running backend, so the viewer downloads the stored bytes. The MD5
        // of this same string also names the saved file.
        String url = server.url() + "oss/app/upload/rose.png";
        MsgEntity pic = ChatMsgFactory.createMsgImage("100001", url, 40, 30);
        pic.setMsgId("bob-pic");
        pic.setSenderId("100002");
        pic.setSenderName("Bob");
        pic.setTime(System.currentTimeMillis());
        pic.setTopic("/m/s/100001");
        // The message is serialized to JSON and handed to received, as if it had arrived on the
        // topic that is also set on the message.
        YChatApp.getInstance().getMessage().received("/m/s/100001", XJsonUtils.getObjectMapper().writeValueAsString(pic), "1");

        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        // Two rows are awaited because the picture's row is preceded by its time row.
        assertTrue(Backend.await(() -> messages.getChildCount() == 2));
        // the picture's row (the first one is its time)
        messages.getChildAt(1).findViewById(R.id.fl_content).performClick();
        // The viewer is built from the intent the tap started. For the single picture, its counter
        // must read "1/1".
        Activity viewer = Robolectric.buildActivity(ShowImageDetailsActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_num)).getText().toString());
        // a phone with its storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Saving is tapped only after the storage is reported as mounted.
        viewer.findViewById(R.id.tv_conserve).performClick();
        // The toast is awaited before the file is read, so the download and the write have
        // completed first.
        assertTrue(Backend.await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        // The file name repeats the naming the viewer uses: MD5 of the full URL with a ".png"
        // suffix, in the external storage root.
        assertArrayEquals(png, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), MD5.md5(url) + ".png").toPath()));
    }
}
