/*
 * Finds and creates the app's cache, image-cache and database folders, checks whether external
 * storage is mounted, and writes a Bitmap to a file path as PNG or JPEG.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件目录
 */
public class XFileUtil {
    public static boolean isCanUseSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 缓存目录 (created if missing), ends with "/"
     */
    public static String getCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache folder is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return mkdirs(dir) + File.separator;
    }

    public static String getCacheImgDir(Context context) {
        // Unlike getCacheDir, this path has no trailing separator.
        return mkdirs(new File(getCacheDir(context), "img"));
    }

    public static String getDbDir(Context context) {
        // The name "x" only serves to locate the databases folder; no file of that name is created
        // here.
        return mkdirs(context.getDatabasePath("x").getParentFile());
    }

    /**
     * 保存图片
     */
    public static boolean writeBitmapToSD(String path, Bitmap bitmap, boolean isPng) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality of 100, while JPEG uses it as the highest quality;
            // try-with-resources closes the stream, and a write failure is logged and returned as
            // false.
            return bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("writeBitmapToSD", e);
            return false;
        }
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
