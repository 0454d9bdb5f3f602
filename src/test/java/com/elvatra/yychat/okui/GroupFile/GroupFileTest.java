package com.elvatra.yychat.okui.GroupFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** Group files: a file picked from the group chat's more panel is uploaded to the group and listed in its files. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupFileTest {
    /**
     * Assigned in setUp; the first test reads its store directly to confirm the upload reached the
     * server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Group 77 with members 100001 and 100002; both tests open its chat as "@77".
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void filePickedInTheGroupChatIsListedInTheGroupsFiles() throws Exception {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("@77");
        assertTrue(Backend.await(Backend::answered)); // the group's file limits arrive
        chat.findViewById(R.id.btn_more).performClick();
        Chats.more(chat, "文件").performClick();
        File notes = new File(Files.createTempDirectory("files").toFile(), "notes.txt");
        Files.write(notes.toPath(), "tea list".getBytes());
        // No picker is shown: the pending start-for-result intent is answered with RESULT_OK and a
        // file URI, as if the user chose notes.txt.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notes)));
        // The upload runs asynchronously, so the test polls the server's store rather than the
        // chat screen.
        assertTrue(Backend.await(() -> server.store.collection("groupfile").size() == 1));

        Chats.more(chat, "群文件").performClick();
        // Built from the intent the chat started, so the list screen gets exactly the extras the
        // chat passed.
        Activity files = Robolectric.buildActivity(GroupFileActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((XRecyclerView) files.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        assertEquals("文件名：notes.txt", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上传人：Alice", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void downloadCutOffMidwayIsNotKeptAsDownloaded() throws Exception {
        Map<String, Object> notes = new LinkedHashMap<>();
        notes.put("id", 1);
        notes.put("groupId", "77");
        notes.put("name", "notes");
        notes.put("postfix", "txt");
        notes.put("path", "http://127.0.0.1:18080/oss/notes.txt");
        server.store.collection("groupfile").add(notes);
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("@77");
        chat.findViewById(R.id.btn_more).performClick();
        Chats.more(chat, "群文件").performClick();
        Activity files = Robolectric.buildActivity(GroupFileActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((XRecyclerView) files.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        // The row must be on screen before the backend goes down, because the list is loaded from
        // it.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        // Stopped before the MockWebServer binds 18080, the port the seeded path names, so only
        // the mock server answers the download.
        Backend.stop();
        MockWebServer oss = new MockWebServer(); // the connection drops halfway through the file
        // The body is 8192 'x' characters built from a zeroed char array.
        // DISCONNECT_DURING_RESPONSE_BODY cuts the socket partway through it, so the client sees a
        // truncated body rather than an HTTP error status.
        oss.enqueue(new MockResponse().setBody(new String(new char[8192]).replace('\0', 'x'))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        oss.start(InetAddress.getByName("127.0.0.1"), 18080);
        try {
            rows.getChildAt(0).performClick();
            assertTrue(Backend.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
            // The partial file must not remain. The checked location is the group id's
            // subdirectory of the external files dir, named from the record's name and postfix
            // joined by a dot.
            assertFalse(new File(files.getExternalFilesDir("77"), "notes.txt").exists());
        } finally {
            // Shut down in finally so the port is freed even when an assertion above fails.
            oss.shutdown();
        }
    }
}
