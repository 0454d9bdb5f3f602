/*
 * Downloads a URL into a local file by streaming it through an 8 KB buffer, returning true on
 * success and false after logging any exception. Characters whose default-charset encoding exceeds
 * one byte are percent-encoded as UTF-8 first, leaving the rest of the URL as typed. isHttp only
 * checks the scheme prefix.
 */
package com.garnevio.baselibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * 文件下载
 */
public class FileDownUtils {

    public static boolean downloadFile(String downloadUrl, String localPath) {
        try {
            long start = System.currentTimeMillis();
            Log.i("DOWNLOAD", "startTime=" + start);
            URL url = null;
            // An empty or null URL skips encoding and makes new URL throw, which the catch turns
            // into false.
            if (!TextUtils.isEmpty(downloadUrl)) {
                url = new URL(getUtf8Url(downloadUrl));
            } else {
                url = new URL(downloadUrl);
            }
            URLConnection conn = url.openConnection();
            // Connecting and reading each wait up to 60 seconds.
            conn.setConnectTimeout(1000 * 60);
            conn.setReadTimeout(1000 * 60);

            conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            conn.setRequestProperty("Charset", "UTF-8");


            conn.connect();
            InputStream input = conn.getInputStream();

            File file = new File(localPath);
            // An existing file is replaced; a localPath with no parent directory makes
            // getParentFile null and the call return false.
            file.delete();
            file.getParentFile().mkdirs();

            FileOutputStream fos = new FileOutputStream(file);
            int hasRead = 0;
            byte[] buf = new byte[8192];
            while ((hasRead = input.read(buf)) != -1) {
                fos.write(buf, 0, hasRead);
            }

            Log.i("DOWNLOAD", "download success");
            Log.i("DOWNLOAD", "totalTime=" + (System.currentTimeMillis() - start));

            fos.close();
            input.close();

            return true;
        } catch (Exception e) {
            Log.e("DOWNLOAD", "error: " + e.getMessage(), e);
        }
        return false;

    }

    private static String getUtf8Url(String url) {
        char[] chars = url.toCharArray();
        StringBuilder newUrl = new StringBuilder();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            String word = chars[i] + "";
            // One-byte characters are copied as is; "é" becomes "%C3%A9".
            if (word.getBytes().length == 1) {
                newUrl.append(chars[i]);
            } else {
                try {
                    newUrl.append(URLEncoder.encode(String.valueOf(chars[i]), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return newUrl.toString();
    }

    public static boolean isHttp(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        // Matching "http" already covers "https"; the check is case-sensitive.
        return path.startsWith("http") || path.startsWith("https");
    }
}
