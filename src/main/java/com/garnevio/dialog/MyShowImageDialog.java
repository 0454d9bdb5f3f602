/*
 * A bottom sheet offering select image, delete and cancel. show(listener) stores a callback that
 * receives SELECT or DEL, and every button closes the sheet afterwards.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnevio.R;

public class MyShowImageDialog extends Dialog implements View.OnClickListener {
    private TextView tvSelectImg, tvDel, tvCancel;
    private Context context;
    private dialogOnClickListener dialogOnClickListener;

    /**
     * Private, so the public constructor is the only way to build it, and the theme is always the
     * bottom one.
     */
    private MyShowImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    public MyShowImageDialog(@NonNull Context context) {
        this(context, R.style.AppTheme_dialog_buttom);
    }

    private void init() {
        // Built in the constructor so the views exist before any show call; back or an outside tap
        // can cancel it.
        setContentView(R.layout.dialog_my_show_image_dialog);
        setCancelable(true);
        initView();
    }

    private void initView() {
        tvSelectImg = findViewById(R.id.tv_select_img);
        tvDel = findViewById(R.id.tv_del);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSelectImg.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width with wrap-content height at the bottom edge, dimming what lies behind at half
        // strength.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0.5f);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_img:
                // The listener is set only by show(listener). Showing through plain show() leaves
                // it null, and select or delete then only closes the sheet.
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onClick(Operation.SELECT);
                }
                break;
            case R.id.tv_del:
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onClick(Operation.DEL);
                }
                break;
            case R.id.tv_cancel:
                // Cancel reports nothing to the listener and only falls through to dismiss.
                break;
        }
        dismiss();
    }

    public interface dialogOnClickListener {
        void onClick(Operation operation);
    }

    public void show(dialogOnClickListener onClickListener) {
        // The listener is kept after this call, so a later plain show() still reports to it.
        this.dialogOnClickListener = onClickListener;
        super.show();
    }

    public enum Operation {
        /**
         * Only SELECT and DEL are ever sent by onClick.
         */
        SELECT, DEL, CANCEL
    }


}
