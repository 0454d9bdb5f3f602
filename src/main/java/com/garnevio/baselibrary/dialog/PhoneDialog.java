/*
 * Shows a dialog whose text comes from content, set either through the three-argument constructor
 * or through setContent before the dialog is first shown. The layout is inflated and bound in
 * onCreate, which Android runs once on the first show, so setView copies content into tv_content
 * only at that point. The down-arrow image and the cancel button both just dismiss the dialog, and
 * touches outside it are ignored.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;

public class PhoneDialog extends Dialog {
    public Context context;
    private TextView tv_content;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PhoneDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PhoneDialog(Context context, int theme) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.context = context;
    }

    public PhoneDialog(Context context, int theme, String content) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.context = context;
        this.content=content;
    }

    public PhoneDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in a constructor means the views do not exist until the first
        // show, and tv_content stays null before then.
        View view = View.inflate(context, R.layout.dialog_phone, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        setContentView(view);
        setCanceledOnTouchOutside(false);
        // The window is sized to wrap the inflated layout in both width and height.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        ImageView img_down = (ImageView) view.findViewById(R.id.img_down);

        img_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneDialog.this.dismiss();
            }
        });
        setView();
    }

    /**
     * Reads content at call time, so a later setContent does not reach the screen unless this runs
     * again.
     */
    private void setView() {
        tv_content.setText(content);
    }

}
