package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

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
        return id.startsWith("@") ? started(GroupChatActivity.class, caller -> GroupChatActivity.startActivity(caller, c))
                : started(ChatWithFriendsActivity.class, caller -> ChatWithFriendsActivity.startActivity(caller, c));
    }

    /** The screen of that type that start, called from a plain screen as the program's caller does, starts. */
    public static <T extends Activity> T started(Class<T> type, Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }
}
