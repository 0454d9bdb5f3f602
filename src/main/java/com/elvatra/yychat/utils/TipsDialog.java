/*
 * Shows a confirm dialog with a title, a message and one or two buttons, and reports the tapped
 * button to a TipsDialogListener. The constructor inflates the layout and wires both buttons.
 * showListener fills in the texts, picks the button set and shows the dialog. Clicks do not
 * dismiss it, so the listener decides whether to close it.
 */
package com.elvatra.yychat.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.yychat.R;

public class TipsDialog extends Dialog implements View.OnClickListener {


    private TextView mBtnCancel, mBtnCommit;
    private ImageView mBtnClose;
    Context mContext;
    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancel;
    public TipsDialogListener tipsDialogListener;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_tips_new);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSure = (TextView) findViewById(R.id.tvSure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

    }

    /**
     * A type of 1 hides the cancel button and leaves only the confirm button; every other value
     * shows both buttons. Calling this again replaces the listener and the texts.
     */
    public void showListener(String title, String content, String cancel, String commit, int type, TipsDialogListener tipsDialogListener) {
        this.tipsDialogListener = tipsDialogListener;
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvSure.setText(commit);
        if (type == 1) {
            tvCancel.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
        }
        this.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A listener must have been set through showListener before any button is tapped.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            tipsDialogListener.cancelClick();
        } else if (id == R.id.tvSure) {
            tipsDialogListener.sureClick();
        }
    }

    public interface TipsDialogListener {
        void cancelClick();

        void sureClick();
    }
}
