// Stand-in for the MobTech ShareSDK, which no registry serves: sharing and third-party sign-in need the other apps
// and the maker's servers, so every sign-in or share ends in onCancel (posted to the main thread) and no account is kept.
// Only a test may make the next sign-in complete, through signInForTests.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private static String testUserId;

    /** For tests only: the next showUser or authorize completes, signed in as this account id. */
    public static void signInForTests(String userId) {
        testUserId = userId;
    }

    public Platform(String name) {
        this.name = name;
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int type) { put("shareType", type); }
        public void setImagePath(String path) { put("imagePath", path); }
        public void setWxPath(String path) { put("wxPath", path); }
        public void setWxUserName(String userName) { put("wxUserName", userName); }
        public void setWxMiniProgramType(int type) { put("wxMiniProgramType", type); }
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean clear) {
        db.clear();
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        final String userId = testUserId;
        testUserId = null;
        if (userId == null) {
            cancel(action);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                db.put("userID", userId);
                if (listener != null) {
                    listener.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        });
    }

    public void share(ShareParams params) {
        cancel(ACTION_SHARE);
    }

    // Answers after the call returns, as the SDK does: the listener is read when the answer arrives.
    private void cancel(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onCancel(Platform.this, action);
                }
            }
        });
    }
}
