package com.garnevio.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.garnevio.R;
import com.garnevio.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;
import testsupport.Screens;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the login screen, the main screen's tabs and the
 * publish dialog. On each, every control shown has a size, lies on the screen (scrolled into view where it sits in a
 * list) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {

    /** What a finger can't reach, on each screen walked. */
    private final List<String> faults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Screens.grantMain();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void eachControlFromTheStartTakesATouch() throws Exception {
        Activity login = next(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertTrue(login instanceof LoginActivity);
        checkControls("login", login.getWindow().getDecorView());

        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_psw)).setText("123456");
        touch(login.findViewById(R.id.btn_login));
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        for (int tab : new int[]{R.id.main_bottom_home_ll, R.id.main_bottom_chat_ll, R.id.main_bottom_shop_ll,
                R.id.main_bottom_my_ll}) {
            touch(main.findViewById(tab));
            checkControls(main.getResources().getResourceEntryName(tab), main.getWindow().getDecorView());
        }
        touch(main.findViewById(R.id.main_bottom_publish_ll));
        Dialog publish = ShadowDialog.getLatestDialog();
        assertTrue(publish != null && publish.isShowing());
        checkControls("publish", publish.getWindow().getDecorView());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The screens the current one starts, each in turn, till none follows: the last one. */
    private static Activity next(Activity screen) throws Exception {
        Intent[] next = new Intent[1];
        while (Backend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
            if (next[0].getComponent() == null) {
                continue; // asks the system (a settings page)
            }
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next[0]).setup().get();
        }
        return screen;
    }

    /** A tap at the view's centre, as a finger gives it. */
    private static void touch(View view) throws InterruptedException {
        Thread.sleep(510); // the program's guard against double taps
        float[] at = centre(view);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0], at[1], 0));
        Backend.await(Backend::answered);
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Adds to faults each control of the screen that is 0 px, off the screen or not reached by a touch. */
    private void checkControls(String screen, View root) {
        Backend.await(Backend::answered);
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        assertTrue(!controls.isEmpty());
        for (View control : controls) {
            String name = screen + ": " + control.getResources().getResourceEntryName(control.getId());
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is 0 px");
                continue;
            }
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            float[] centre = centre(control);
            float left = centre[0] - control.getWidth() / 2f;
            if (!(centre[0] > 0 && centre[0] < root.getWidth() && centre[1] > 0
                    && centre[1] < root.getHeight() && (left >= 0 && left + control.getWidth() <= root.getWidth()
                    || control.getWidth() > root.getWidth()))) {
                faults.add(name + " is off the screen");
                continue;
            }
            if (!control.isEnabled()) {
                continue;
            }
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
            boolean pressed = pressed(control);
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, centre[0], centre[1], 0));
            if (!pressed) {
                faults.add(name + " is not reached by a touch");
            }
        }
    }

    /** Whether the view, or a control inside it, is pressed. */
    private static boolean pressed(View view) {
        if (view.isPressed()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressed(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The clickable views of the app that show, in the shown page of each pager. */
    private static void controls(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && (view.getId() >>> 24) == 0x7f) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    controls(child, out);
                }
            }
        }
    }
}
