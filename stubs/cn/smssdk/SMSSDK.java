// Stand-in for the MobTech SMS verification SDK, which no registry serves: no text message can be sent from here,
// so asking for a code (or submitting one) answers RESULT_ERROR to every registered handler, posted to the main
// thread; no code is ever reported as sent or as valid.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        fail(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void fail(final int event) {
        final List<EventHandler> copy;
        synchronized (SMSSDK.class) {
            copy = new ArrayList<>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (EventHandler h : copy) {
                    h.afterEvent(event, RESULT_ERROR, new Throwable("SMS verification is not available"));
                }
            }
        });
    }
}
