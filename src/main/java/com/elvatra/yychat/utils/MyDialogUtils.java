/*
 * Shows a one-button message dialog: the text goes into tv_content, the button gets the caller's
 * color and label, and tapping the button only dismisses the dialog.
 */
package com.elvatra.yychat.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.yychat.R;

public class MyDialogUtils {

    /**
     * stringrgb is an ARGB color int, such as the result of Color.parseColor, and it is applied to
     * the button text.
     */
    public static void showMgTips(Context context, String message,int stringrgb, String txtbutton) {
        Dialog tip_dialog = new Dialog(context,R.style.DialogThemeNoTitle);
        View views_diolog = LayoutInflater.from(context).inflate(R.layout.dialog_sendgift_sure,null);
        TextView tv_content = (TextView) views_diolog.findViewById(R.id.tv_content);
        TextView tv_sure = (TextView) views_diolog.findViewById(R.id.tv_agree);
        tv_content.setText(message);
        tv_sure.setTextColor(stringrgb);
        tv_sure.setText(txtbutton);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip_dialog.dismiss();
            }
        });
        // The layout is set on the window, which is then stretched to full width with wrapped
        // height and centered, so the dialog spans the screen horizontally whatever the theme's
        // default size.
        Window window = tip_dialog.getWindow();
        window.setContentView(views_diolog);//设置对话框布局
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.pop_bottom_anima);
        tip_dialog.show();
    }

    private static int moneyType = 30;
    private static int time = 30;
    private float money = 0;

}
