package com.elvatra.mvpframework.utils.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import server.BackendServer;
import testsupport.Backend;

/** X.image() loads a picture from its address into an ImageView (Glide), cropped as asked (a circle as wide as the view's short side). */
@RunWith(RobolectricTestRunner.class)
public class XImageUtilsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void circleImageIsTheServedPictureCroppedToTheViewsShortSide() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        server.oss.put("app/head.png", png.toByteArray(), "image/png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView head = new ImageView(activity);
        activity.setContentView(head, new ViewGroup.LayoutParams(50, 80));

        X.image().loadCircleImage(head, "http://127.0.0.1:18080/oss/app/head.png");

        // the placeholder (default_head) is 24 x 24; the loaded picture is cropped to a circle as wide as the view
        assertTrue("picture not shown", Backend.await(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 50));
        assertEquals(50, ((BitmapDrawable) head.getDrawable()).getBitmap().getHeight());
    }
}
