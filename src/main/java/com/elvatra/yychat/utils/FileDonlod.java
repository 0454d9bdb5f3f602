package com.elvatra.yychat.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.elvatra.mvpframework.utils.XToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 聊天文件工具: the files already downloaded into a folder, names and sizes, and opening a file.
 */
public class FileDonlod {

    /**
     * Absolute paths of the files in the folder (empty when it does not exist).
     */
    public static List<String> getFilesAllName(String path) {
        List<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getAbsolutePath());
                }
            }
        }
        return names;
    }

    /**
     * Size in MB with two decimals, e.g. 1572864 gives "1.50".
     */
    public static String ShowLongFileSzie(long length) {
        return String.format(Locale.US, "%.2f", length / 1024.0 / 1024.0);
    }

    /**
     * File name without its extension, e.g. "report.pdf" gives "report".
     */
    public static String getFileNameNoEx(String filename) {
        if (filename == null) {
            return null;
        }
        int dot = filename.lastIndexOf('.');
        return dot > 0 ? filename.substring(0, dot) : filename;
    }

    /**
     * Extension without the dot, e.g. "report.pdf" gives "pdf"; "" when there is none.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return null;
        }
        int dot = filename.lastIndexOf('.');
        return dot > -1 && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }

    /**
     * Opens the file with an app that views its type.
     */
    public static Intent getIntent(File file, Context context) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtensionName(file.getName()).toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XToastUtil.showToast("没有可以打开该文件的应用");
        }
        return intent;
    }
}
