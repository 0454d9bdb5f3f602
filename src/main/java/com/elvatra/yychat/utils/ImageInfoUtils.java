package com.elvatra.yychat.utils;

import android.graphics.BitmapFactory;

/**
 * 图片尺寸工具
 */
public class ImageInfoUtils {

    /**
     * Width and height in pixels of the image file at path, read from its header only;
     * {0, 0} when the file is missing or not an image.
     */
    public static int[] getImageScreenSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
