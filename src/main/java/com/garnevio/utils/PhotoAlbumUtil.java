/*
 * Saves a bitmap as a JPEG in an "ok" folder at the external storage root and returns its path.
 * Passing that path to insert asks the media scanner to index the file so galleries list it.
 */
package com.garnevio.utils;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.garnevio.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 *系统相册工具类
 * **/
public class PhotoAlbumUtil {

    public static void insert(String path) {
        MediaScannerConnection.scanFile(MyApp.getInstance(),
                new String[]{path}, null,
                (path1, uri) -> {
                    // The scan callback may arrive off the main thread, so the toast is posted to
                    // it through MainHandler.
                    MainHandler.post(() -> {
                        Toast.makeText(MyApp.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                    });
                });
    }
    /**
     * 把文件保存到本地sdcard上
     */
    public static String savePicToSdcard(Bitmap bitmap, String fileName) {
        // 首先保存图片
        String savePhotoPath = "";
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "ok");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A null bitmap skips writing and returns an empty path; a write error also resets the
        // path to empty.
        if (bitmap != null) {
            File file = new File(appDir, fileName);
            savePhotoPath = file.getAbsolutePath();
            try {
                FileOutputStream fout = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality, and a file with the same name is
                // overwritten.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
            } catch (IOException e) {
                savePhotoPath = "";
            }
        }
        return savePhotoPath;
    }


}
