package com.elvatra.yychat.okui.groupset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import testsupport.Backend;
import testsupport.Chats;

/** A group's message mode set in its settings: while its messages are shielded none is kept; received again, they are. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupMessageModeTest {
    private Activity set;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private void mode(int item, String shown) {
        set.findViewById(R.id.rl_group_set).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        assertEquals(shown, ((TextView) set.findViewById(R.id.tv_msgset)).getText().toString());
    }

    private static void fromBob(String msgId) throws Exception {
        MsgEntity hi = ChatMsgFactory.createMsgText("77", "tea time");
        hi.setMsgId(msgId);
        hi.setSenderId("100002");
        hi.setTime(System.currentTimeMillis());
        hi.setTopic("/m/g/77");
        YChatApp.getInstance().getMessage().received("/m/g/77", XJsonUtils.getObjectMapper().writeValueAsString(hi), "1");
    }

    @Test
    public void shieldedGroupKeepsNoMessageUntilReceivedAgain() throws Exception {
        ChatLogin.as("13800000001");
        set = Robolectric.buildActivity(GroupSetActivity.class, new Intent().putExtra("isAdmin", true)
                .putExtra("IsGroupOwner", true).putExtra("data", Chats.contact("@77")).putExtra("groupId", "77")).setup().get();
        mode(R.id.tv_close, "屏蔽群消息");
        fromBob("bob-1");
        mode(R.id.tv_all, "接受消息并提醒");
        fromBob("bob-2");
        List<MsgEntity> kept = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77");
        assertEquals(1, kept.size());
        assertEquals("bob-2", kept.get(0).getMsgId());
        assertTrue(Backend.await(() -> "tea time".equals(Chats.contact("@77").getNewMsg())));
    }
}
