package com.garnevio.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.garnevio.MyApp;

public class PhoneUtil {

    /**
     * Replaces the system clipboard's primary clip with plain text labelled "garnevio".
     */
    public static void copy(String content) {
        ClipboardManager cm = (ClipboardManager) MyApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("garnevio", content));
    }
}
