package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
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

    /** The list pulled down after the network is lost: the header opens, the refresh is sent, and its failure is handled. */
    public static void refreshWhileOffline(RefreshLayout refresh) throws Exception {
        Backend.stop();
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The permissions the main screen asks for at its start (location, phone state, storage), granted. */
    public static void grantMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The picture picker the screen has just opened answers with one new PNG file. */
    public static void pickPicture(Activity screen) throws IOException {
        pickPictures(screen, 1);
    }

    /** The picture picker the screen has just opened answers with that many new PNG files. */
    public static void pickPictures(Activity screen, int count) throws IOException {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File pic = File.createTempFile("pic", ".png");
            Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(pic.getPath());
            picked.add(media);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}
