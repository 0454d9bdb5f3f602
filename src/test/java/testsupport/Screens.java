package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Screens as the program opens and taps them. */
public final class Screens {
    private Screens() {
    }

    /** The screen of that type that start, called from a plain screen as the program's caller does, starts. */
    public static <T extends Activity> T started(Class<T> type, Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** A tap on a view the program guards against double taps (OnClickUtils: 500 ms since the last guarded tap). */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(510);
        v.performClick();
    }

    /** The permissions the main screen asks for at its start (location, phone state, storage), granted. */
    public static void grantMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
