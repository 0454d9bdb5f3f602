package com.elvatra.yychat.utils;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows HTML text (received chat text, notices) in a TextView.
 */
public class HtmlFromUtils {

    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        if (activity == null || textView == null || html == null) {
            return;
        }
        textView.setText(Html.fromHtml(html));
    }
}
