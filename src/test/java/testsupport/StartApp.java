package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.LauncherActivity;
import com.garnevio.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The README's start command, not a test (surefire runs it only when named: -Dtest=StartApp). It starts the servers
 * from stubs/ (the backend stand-in with the IM websocket, in this process) and runs the app as its host does:
 * Robolectric creates MyApp from the manifest and launches LauncherActivity; each screen the current one starts is
 * started in turn, and the screen it lands on is printed (its visible texts and view ids). With -Dlogin=phone:password
 * it logs in on the login screen and goes on to the screen after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            Activity screen = follow(app, Robolectric.buildActivity(LauncherActivity.class).setup().get());
            String login = System.getProperty("login");
            if (login != null && screen instanceof LoginActivity) {
                String[] account = login.split(":", 2);
                ((EditText) screen.findViewById(R.id.ed_phone)).setText(account[0]);
                ((EditText) screen.findViewById(R.id.ed_psw)).setText(account[1]);
                screen.findViewById(R.id.btn_login).performClick();
                follow(app, screen);
            }
        } finally {
            Backend.stop();
        }
    }

    /** Starts each screen the current one starts, until none follows; prints the last one. */
    private static Activity follow(ShadowApplication app, Activity screen) throws Exception {
        Intent[] next = new Intent[1];
        while (Backend.await(() -> (next[0] = app.getNextStartedActivity()) != null)) {
            if (next[0].getComponent() == null) {
                System.out.println("asks the system for: " + next[0]);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + type.getName());
            screen = Robolectric.buildActivity(type, next[0]).setup().get();
        }
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        return screen;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (id == null ? "" : id + ": ") + ((TextView) view).getText());
        } else if (id != null) {
            System.out.println(indent + id + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
