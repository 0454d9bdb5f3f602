/*
 * Shows a fixed-layout message dialog whose text is the content string given to the three-argument
 * constructor. The view is built in onCreate, which Dialog runs before the first show. initView
 * inflates the layout, sizes the window to wrap its content, wires two close controls, and then
 * calls setView to copy content into tv_content.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;

public class PhoneDialog extends Dialog {

    public Context context;
    private String content;

    private TextView tv_content;

    public PhoneDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Only this constructor sets content. The others leave it null, and setView then passes null
     * to the text view.
     */
    public PhoneDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
    }

    public PhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View mView = View.inflate(context, R.layout.dialog_phone, null);
        tv_content = mView.findViewById(R.id.tv_content);
        setContentView(mView);
        setCanceledOnTouchOutside(false);//点击外部不能被关闭
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Both dimensions wrap the content, so the window is only as large as the layout needs
        // rather than full width.
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(mParams);

        ((ImageView) mView.findViewById(R.id.img_down)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both the img_down icon and btn_cancel only dismiss; neither reports anything to a
        // caller.
        mView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs last, after tv_content has been looked up in the inflated view.
        setView();
    }

    private void setView() {
        tv_content.setText(content);
    }
}
