package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.robolectric.Robolectric;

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
}
