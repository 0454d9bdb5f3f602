package com.garnevio.ui.newcircle.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.garnevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Novel reading from the feed's book icon: the reader plug-in's main page fills the screen (the plug-in is a stand-in here). */
@RunWith(RobolectricTestRunner.class)
public class NovelActivityTest {
    @Test
    public void showsTheReadersMainPage() {
        NovelActivity novel = Robolectric.buildActivity(NovelActivity.class).setup().get();
        Fragment reader = novel.getSupportFragmentManager().findFragmentByTag("NovelMainFragment");
        assertEquals("main", reader.getArguments().getString("type"));
        assertTrue(reader.isVisible());
        assertEquals(R.id.frameLayout, ((android.view.View) reader.getView().getParent()).getId());
    }
}
