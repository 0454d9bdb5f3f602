/*
 * Wraps the system clipboard: copies text and toasts a confirmation, reads the first item of the
 * primary clip as a string, and clears it by setting null text.
 */
package com.garnevio.baselibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 复制到剪切板
 */
public class ClipContentUtils {
    //复制文字到剪切板
    public static void saveInClip(Context context, String text) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        ToastUtils.show("复制成功");
    }

    //获取剪切板文本
    public static String getClipContent(Context context) {
        String msg = "";
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each check guards the next: the primary clip must exist and hold an item before
        // getItemAt(0) is called.
        if (clip != null && clip.hasPrimaryClip() && clip.getPrimaryClip().getItemCount() > 0) {
            CharSequence c = clip.getPrimaryClip().getItemAt(0).getText();//上次复制的内容
            // getText is null for items without text, such as an intent or URI, which gives an
            // empty string.
            msg = c == null ? "" : c.toString();
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
        }
        return msg;
    }

    /**
     * 剪贴板清空
     */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Exceptions from the clipboard calls are ignored.
            try {
                ClipData data = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(data);
                clipboard.setText(null);

            } catch (Exception e) {
            }
        }
    }

}
