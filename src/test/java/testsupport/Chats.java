package testsupport;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;

/** For chat tests: a conversation once the logged-in app knows it, and the screens the program opens for it. */
public final class Chats {
    private Chats() {
    }

    /** The conversation with a friend (his IM id) or a group ("@" + its id), once the app has it. */
    public static ContactEntity contact(String id) {
        assertTrue(id, Backend.await(() -> YChatApp.getInstance().getContacts().getContact(id) != null));
        return YChatApp.getInstance().getContacts().getContact(id);
    }

    /** The chat with a friend or a group, as the conversation list opens it. */
    public static Activity open(String id) {
        ContactEntity c = contact(id);
        return id.startsWith("@") ? Screens.started(GroupChatActivity.class, caller -> GroupChatActivity.startActivity(caller, c))
                : Screens.started(ChatWithFriendsActivity.class, caller -> ChatWithFriendsActivity.startActivity(caller, c));
    }

    /** The entry of that name on a chat's more panel (the panel opens on the "+" button). */
    public static View more(Activity chat, String name) {
        ViewGroup panel = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.ll_bottom_temp)).getChildAt(0);
        for (int i = 0; i < panel.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) panel.getChildAt(i);
            if (name.contentEquals(((TextView) item.getChildAt(1)).getText())) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    /** Sends what the chat's input holds: taps send until the input empties (the first tap waits for the sensitive-word list). */
    public static void send(Activity chat) {
        EditText input = chat.findViewById(R.id.et_send_context);
        assertTrue(Backend.await(() -> {
            if (input.length() > 0) {
                chat.findViewById(R.id.btn_send).performClick();
            }
            return input.length() == 0;
        }));
    }
}
