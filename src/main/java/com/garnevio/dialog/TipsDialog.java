/*
 * Confirmation dialog with a title, a message and one or two buttons. showListener fills in the
 * texts, chooses the button layout, blocks back-key and outside-touch cancelling, and shows the
 * dialog. Button taps go only to the supplied listener. onClick never dismisses, so the listener
 * has to close the dialog itself.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;

public class TipsDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    private View line;
    private ImageView mBtnClose;
    private TextView mBtnCancel;
    private TextView mBtnCommit;

    /**
     * Replaced on each showListener call. onClick calls it without a null check, so it has to be
     * set before either button can be tapped.
     */
    public TipsDialogListener tipsDialogListener;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_tips_new);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);
        line = findViewById(R.id.line);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * isDismiss == 1 gives a single-button layout that hides the divider and the cancel button;
     * any other value shows both buttons. Because cancelling is disabled, the listener callbacks
     * are the user's only way to act on the dialog.
     */
    public void showListener(String title, String content, String cancel, String sure, int isDismiss, TipsDialogListener tipsDialogListenerNew) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.tipsDialogListener = tipsDialogListenerNew;
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvSure.setText(sure);
        if (isDismiss == 1) {
            line.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * Same as the String overload, but the message keeps the spans of the SpannableStringBuilder.
     */
    public void showListener(String title, SpannableStringBuilder content, String cancel, String sure, int isDismiss, TipsDialogListener tipsDialogListenerNew) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.tipsDialogListener = tipsDialogListenerNew;
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvSure.setText(sure);
        if (isDismiss == 1) {
            line.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * Takes a colour value, not a colour resource id, because setTextColor(int) expects an ARGB
     * int.
     */
    public void setSureColor(int color) {
        tvSure.setTextColor(color);
    }

    public void setMsgGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen width, with height following the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Only the two ids registered in init reach this switch.
        switch (view.getId()) {
            case R.id.tvCancel:
                tipsDialogListener.cancelClick();
                break;
            case R.id.tvSure:
                tipsDialogListener.sureClick();
                break;
        }
    }

    public interface TipsDialogListener {
        void sureClick();

        void cancelClick();
    }
}
