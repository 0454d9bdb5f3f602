/*
 * Walks from a post's detail screen into ShowImageDetailsFragment and saves a picture from it.
 * picture renders a blank PNG of the given width with ImageIO, stores it in the test server's oss
 * store under app/ and returns a URL naming that key. The test stores two such URLs, comma-joined,
 * as a dynamic post's img field. Tapping the second grid cell should open the viewer tagged
 * ShowImageDetailsFragment with the counter at 2/2. Its save button should then write the server's
 * exact bytes into DCIM and toast the saved path.
 */
package com.garnevio.baselibrary.ui.showImgDetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.baselibrary.utils.MD5;
import com.garnevio.ui.dynamic.dynamicInfo.DynamicInfoActivity;
import com.garnevio.widget.nineGrid.NineGridlayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import server.BackendServer;
import testsupport.Backend;

/** The picture viewer the feed opens (base library's ShowImageDetailsFragment): a post's pictures, paged, and saved. */
@RunWith(RobolectricTestRunner.class)
public class ShowImageDetailsFragmentTest {
    /**
     * Kept from setUp so the test can put pictures and posts into the running server's stores.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private String picture(String name, int width) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The widths differ (30 and 40), so the two PNGs' headers and bytes differ and the final
        // byte comparison can tell which picture was saved.
        ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        server.oss.put("app/" + name, png.toByteArray(), "image/png");
        return "http://127.0.0.1:18080/oss/app/" + name;
    }

    @Test
    public void aPostsSecondPictureOpensInTheViewerAndIsSaved() throws Exception {
        String first = picture("a.png", 30);
        String second = picture("b.png", 40);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", "2");
        post.put("dynamicId", "2");
        post.put("imUserId", "100002");
        post.put("nickname", "Bob");
        post.put("content", "two pictures");
        post.put("type", "2");
        post.put("createTime", "2026-12-01 10:00:00");
        // A comma joins the two URLs, and the grid is expected to show one cell per URL, hence the
        // wait for exactly two children.
        post.put("img", first + "," + second);
        server.store.collection("dynamic").add(post);

        // the feed opens a post's detail with its id
        DynamicInfoActivity activity = Robolectric.buildActivity(DynamicInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicInfoActivity.class).putExtra("id", 2)).setup().get();
        assertTrue("post not shown", Backend.await(() -> {
            NineGridlayout grid = activity.findViewById(R.id.nine_grid);
            return grid != null && grid.getChildCount() == 2;
        }));
        NineGridlayout grid = activity.findViewById(R.id.nine_grid);
        // Index 1 is the second picture, so the viewer should open on it and show 2/2.
        grid.getChildAt(1).performClick();

        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ShowImageDetailsFragment") != null);
        ShowImageDetailsFragment viewer = (ShowImageDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ShowImageDetailsFragment");
        assertNotNull("viewer not opened", viewer);
        assertEquals("2/2", ((TextView) viewer.getView().findViewById(R.id.tv_num)).getText().toString());

        // Marks external storage mounted before the save, which targets the public DCIM directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        viewer.getView().findViewById(R.id.tv_conserve).performClick();
        // The expected file name is the MD5 of the picture's full URL, plus the png extension.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), MD5.md5(second) + ".png");
        assertTrue("picture not saved", Backend.await(() -> saved.length() > 0));
        assertArrayEquals(server.oss.get("app/b.png"), Files.readAllBytes(saved.toPath()));
        assertTrue("no notice", Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("已保存到:" + saved.getAbsolutePath(),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.libs_content_tv)).getText().toString());
    }
}
