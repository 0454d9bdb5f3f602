/*
 * Runs chat features end to end against the backend that Backend starts and its IM service. The
 * app side is logged in through ChatLogin.online with its socket service running. An ImPeer logged
 * in as 100002 plays the other user: it sends with says and reads what reaches a topic with
 * receives. The tests drive real activities and fragments under a paused looper and poll with
 * Backend.await. They cover group creation and group text, row changes announced to adapter
 * observers, sending each content type, links, tickets, big emoji groups, shielded contacts and
 * background notifications. tearDown closes the peer before destroying the service and stopping
 * the backend.
 */
package com.elvatra.yychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgCardEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgImageEntity;
import com.elvatra.yychat.entity.MsgLocationEntity;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.uiold.contact.lately.ContactsFragment;
import com.elvatra.yychat.uiold.creatGroup.CreatGroupActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.emoji.YEmoji;
import com.renvaren.emoji.entity.BigEmojiGroupEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;
import testsupport.ImPeer;

/**
 * Chat jobs that travel through the IM stand-in: Alice is the app (logged in, its socket service running), Bob a
 * plain socket logged in with his session.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatOverImTest {
    private BackendServer server;
    private ImPeer bob;
    /**
     * Kept so that tearDown can destroy the service after the peer has been closed.
     */
    private ServiceController<Servicetcp> socketService;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Returns only after the socket service reports its IM login, so messages from the peer
        // can be delivered from the start.
        socketService = ChatLogin.online("13800000001");
        bob = new ImPeer(server, "100002");
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        socketService.destroy();
        Backend.stop();
    }

    private File picture() throws Exception {
        // Each call writes a new tiny .png-named temp file for the uploads.
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return f;
    }

    @Test
    public void groupCreatedWithAFriendAndGroupTextReachesTheMember() throws Exception {
        // Opens group creation with one friend preselected through the friend_id extra.
        Activity create = Robolectric.buildActivity(CreatGroupActivity.class,
                new Intent().putExtra("friend_id", "100002")).setup().get();
        // the avatar, picked from the gallery and uploaded
        create.findViewById(R.id.img_head).performClick();
        // Tapping the head image opens a dialog, and its album option starts the picker for a
        // result.
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.tv_album).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture().getPath());
        // Returns the picker result in PictureSelector's own intent form, with the temp picture as
        // the only chosen item.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) create.findViewById(R.id.ed_name)).setText("Tea club");
        // The create tap is retried on every poll, so the test proceeds whenever the screen is
        // ready to submit; polling stops once the backend has stored a group.
        assertTrue(Backend.await(() -> {
            create.findViewById(R.id.tv_creat).performClick();
            return !server.store.collection("group").isEmpty();
        }));
        Map<String, Object> group = server.store.collection("group").get(0);
        assertEquals("Tea club", group.get("groupName"));
        // Membership is polled rather than read once, because the member list may fill in after
        // the group itself is stored.
        assertTrue(Backend.await(() -> ((List<?>) group.get("members")).contains("100002")));
        String groupId = String.valueOf(group.get("id"));
        // The group's contact key is its id with an @ prefix, the same key used below to look the
        // group up.
        Chats.contact("@" + groupId);
        // the invited member is told by a group command
        assertTrue(bob.receives("/m/g/" + groupId).getContent().contains(groupId));

        // Under Robolectric, startActivity only records the intent, so that intent is taken back
        // and built into a real activity.
        GroupChatActivity.startActivity(create, YChatApp.getInstance().getContacts().getContact("@" + groupId));
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        // its title counts the members
        assertTrue(Backend.await(() -> "Tea club(2)".contentEquals(chat.getTitle())));
        // and its big emoji panel has its groups
        assertEquals(10, YEmoji.getInstance().getBigEmojiGroupList().size());
        ((EditText) chat.findViewById(R.id.et_send_context)).setText("hello club");
        // Sends whatever the input holds; the peer must get it on the group topic, with the app's
        // id 100001 as sender.
        Chats.send(chat);
        MsgEntity got = bob.receives("/m/g/" + groupId);
        assertEquals("hello club", got.getContent());
        assertEquals("100001", got.getSenderId());
    }

    @Test
    public void touchOnTheMessagesLeavesTheListShown() throws Exception {
        // The peer's message creates the conversation, so the chat screen has a row to show.
        bob.says("100001", "bob-3", "hi Alice");
        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getChildCount() > 0));
        int[] at = new int[2];
        // The list's screen position gives a touch point inside it, halfway down.
        messages.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // a touch on the list closes the more panel; the list still shows its message
        chat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + messages.getHeight() / 2, 0));
        // Waits for the layout pass that follows the touch before checking that the list still has
        // height and rows.
        assertTrue(Backend.await(() -> !chat.getWindow().getDecorView().isLayoutRequested()));
        assertTrue(messages.getHeight() > 0 && messages.getChildCount() > 0);
    }

    /** A message from Bob as his app sends it, of that time. */
    private static void fromBob(String msgId, String text, long time) throws Exception {
        // Builds a text the way the factory does for a message to 100001, then sets the id,
        // sender, time and topic so that it comes from 100002. Its JSON is handed straight to the
        // message handler.
        MsgEntity msg = ChatMsgFactory.createMsgText("100001", text);
        msg.setMsgId(msgId);
        msg.setSenderId("100002");
        msg.setTime(time);
        msg.setTopic("/m/s/100001");
        YChatApp.getInstance().getMessage().received("/m/s/100001", XJsonUtils.getObjectMapper().writeValueAsString(msg), "1");
    }

    @Test
    public void aNewMessageAndItsTimeRowAreAnnouncedWhereTheyAreAdded() throws Exception {
        // Bob's message of half an hour ago, under its time row
        fromBob("bob-6", "half an hour ago", System.currentTimeMillis() - 30 * 60 * 1000);
        // Opening the chat shows one message as two rows: the time row and the message.
        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() == 2));
        // The observer is registered only after the first two rows exist, so it sees only the
        // insertions the new message causes.
        List<String> inserted = new ArrayList<>();
        messages.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        // his new one gets a time row of its own: both are announced where they are added, at the end of the list
        fromBob("bob-7", "now", System.currentTimeMillis());
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() == 4));
        // One notice of two rows inserted at position 2: the new time row and its message, after
        // the two rows already there.
        assertEquals(Collections.singletonList("2+2"), inserted);
    }

    @Test
    public void anEarlierPageIsAnnouncedRowForRow() throws Exception {
        long now = System.currentTimeMillis();
        fromBob("bob-9", "now", now);
        ChatWithFriendsActivity chat = (ChatWithFriendsActivity) Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() == 2));
        // Starts from the two rows already shown and adds or subtracts each insert or removal
        // notice, so it matches the item count only if every change was announced.
        int[] announced = {2};
        messages.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }
        });
        // the page before, an hour older: its message comes in under a time row of its own
        MsgEntity older = ChatMsgFactory.createMsgText("100001", "an hour ago");
        older.setTime(now - 60 * 60 * 1000);
        // Prepending one message an hour older adds it together with its own time row, so 2 + 2
        // gives 4 rows, all counted by the observer.
        chat.addMessagesToStart(new ArrayList<>(Collections.singletonList(older)));
        assertEquals(4, messages.getAdapter().getItemCount());
        assertEquals(4, announced[0]);
    }

    @Test
    public void aSentMessageEchoedBackStaysOneRow() throws Exception {
        fromBob("bob-10", "hi Alice", System.currentTimeMillis());
        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() == 2));
        // Counts the rows announced and the number of insert or change notices; the send must add
        // its row and the echo must change it.
        int[] announced = {messages.getAdapter().getItemCount()};
        int[] notices = {0};
        messages.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
                notices[0]++;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notices[0]++;
            }
        });
        ((EditText) chat.findViewById(R.id.et_send_context)).setText("hi Bob");
        Chats.send(chat);
        assertEquals("hi Bob", bob.receives("/m/s/100002").getContent());
        // the IM's echo of her own message replaces its row in place
        assertTrue(Backend.await(() -> notices[0] >= 2));
        assertEquals(messages.getAdapter().getItemCount(), announced[0]);
    }

    @Test
    public void textWithATicketItCannotReadSaysTheTicketIsInvalid() throws Exception {
        // A prior message from the peer gives the app a conversation with 100002 to open.
        bob.says("100001", "bob-5", "hi Alice");
        Activity chat = Chats.open("100002");
        ((EditText) chat.findViewById(R.id.et_send_context)).setText("Come http://api.chatapp.example/biz/ticket.html?okchannel=1001");
        Chats.send(chat);
        // The latest toast must be the invalid-ticket text.
        assertEquals("频道id错误，飞机票无效", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChatSetsUpItsBigEmojiGroups() throws Exception {
        // Clearing YEmoji first shows that opening a chat loads the groups by itself: 10 groups,
        // the first with 30 entries.
        YEmoji.getInstance().clear();
        bob.says("100001", "bob-8", "hi Alice");
        Chats.open("100002");
        List<BigEmojiGroupEntity> groups = YEmoji.getInstance().getBigEmojiGroupList();
        assertEquals(10, groups.size());
        assertEquals(30, groups.get(0).getList().size());
    }

    @Test
    public void linkInATextKeepsItsCaseShownAndOpened() throws Exception {
        bob.says("100001", "bob-4", "Read http://Example.com/Guide?Id=AB");
        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getChildCount() == 1));
        // The message text is the first child of the row's fl_content container. Its text keeps
        // the link's mixed case, and clicking it starts an intent whose data has the same case.
        TextView text = (TextView) ((android.view.ViewGroup) messages.getChildAt(0).findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals("Read http://Example.com/Guide?Id=AB", text.getText().toString());
        text.performClick();
        assertEquals("http://Example.com/Guide?Id=AB", shadowOf(chat).getNextStartedActivity().getDataString());
    }

    @Test
    public void imageVoiceLocationAndCardReachTheOtherSideInTheirContentShapes() throws Exception {
        // Image, voice and location messages each upload their files first. The peer sees http
        // URLs instead of local paths, while other fields such as width 40 and duration 3 come
        // through unchanged.
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgImage("100002", picture().getPath(), 40, 30));
        MsgImageEntity image = bob.receives("/m/s/100002").getContentObj();
        assertTrue(image.getUrl().startsWith("http"));
        assertEquals(40, image.getWidth());
        // one image sent: one local row, carrying the uploaded URL
        List<MsgEntity> rows = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002");
        assertEquals(1, rows.size());
        assertEquals(image.getUrl(), rows.get(0).<MsgImageEntity>getContentObj().getUrl());

        MsgAudioEntity voice = new MsgAudioEntity();
        voice.setFilePath(picture().getPath());
        voice.setDuration(3);
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgAudio("100002", voice));
        MsgAudioEntity heard = bob.receives("/m/s/100002").getContentObj();
        assertTrue(heard.getUrl().startsWith("http"));
        assertEquals(3, heard.getDuration());

        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgLocation("100002", new Intent()
                .putExtra("lat", "31.2").putExtra("lon", "121.5").putExtra("address", "Bund").putExtra("pic", picture().getPath())));
        MsgLocationEntity place = bob.receives("/m/s/100002").getContentObj();
        assertEquals("Bund", place.getAddress());
        // The latitude stays the string 31.2, just as it was put into the intent extras.
        assertEquals("31.2", place.getLat());
        assertTrue(place.getPic().startsWith("http"));

        // A contact card is built from a friend record; the peer reads it back as imUserId and
        // name.
        FriendEntity.DetailsListBean carol = new FriendEntity.DetailsListBean();
        carol.setUserId("100003");
        carol.setNickName("Carol");
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgCarad("100002", carol));
        MsgCardEntity card = bob.receives("/m/s/100002").getContentObj();
        assertEquals("100003", card.getImUserId());
        assertEquals("Carol", card.getName());
    }

    @Test
    public void messageFromBobShowsInTheConversationListAndItsChatWhereAliceAnswers() throws Exception {
        // the chat tab's first page, as ChatModularFragment shows it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity hosts ContactsFragment, so the conversation list is shown without the
        // app's main screen.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        bob.says("100001", "bob-1", "hi Alice");

        RecyclerView rows = host.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> rows.getChildCount() == 1
                && "hi Alice".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_newMsg)).getText().toString())));
        // Clicking the conversation row records an intent, which is then built into the chat
        // activity.
        rows.getChildAt(0).performClick();
        Activity chat = Robolectric.buildActivity(ChatWithFriendsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() >= 1));

        ((EditText) chat.findViewById(R.id.et_send_context)).setText("hi Bob");
        Chats.send(chat);
        assertEquals("hi Bob", bob.receives("/m/s/100002").getContent());
        // History comes newest first: index 0 is the reply just sent, not the peer's greeting
        // before it.
        assertEquals("hi Bob", YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getContent());
    }

    @Test
    public void aShieldedFriendsMessagesAreNotKept() throws Exception {
        // Shielding 100002 in his contact settings must keep his messages from being stored.
        ContactsSetUpEntity setUp = YChatApp.getInstance().getContacts().getContactsSetUp("100002");
        setUp.setShield(true);
        YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(setUp);
        bob.says("100001", "bob-3", "shielded");
        // assertFalse on await means the history stayed empty for the whole wait.
        assertFalse(Backend.await(() -> !YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").isEmpty()));

        // After unshielding, only the later message is kept: one row, holding the unshielded text.
        setUp.setShield(false);
        YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(setUp);
        bob.says("100001", "bob-4", "not shielded");
        assertTrue(Backend.await(() -> !YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").isEmpty()));
        assertEquals("not shielded", YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getContent());
        assertEquals(1, YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").size());
    }

    @Test
    public void messageWhileTheAppIsInTheBackgroundRaisesANotificationThatOpensTheChat() throws Exception {
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 0, null);
        // Reporting the app process as cached makes the app count as in the background when the
        // message arrives.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(app));
        bob.says("100001", "bob-2", "are you there");

        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Backend.await(() -> shadowOf(notifications).size() == 1));
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // Exactly one notification is expected, and it carries the friend-message title.
        assertEquals("好友消息", shadowOf(shown).getContentTitle().toString());
        // The tap intent carries the sender id, and NotificationJumpActivity passes it on to
        // ChatWithFriendsActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("100002", tap.getStringExtra("senderId"));
        Activity jump = Robolectric.buildActivity(com.elvatra.yychat.ui.notificationJump.NotificationJumpActivity.class, tap).setup().get();
        assertEquals(ChatWithFriendsActivity.class.getName(), shadowOf(jump).getNextStartedActivity().getComponent().getClassName());
    }
}
