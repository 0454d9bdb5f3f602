/*
 * Shows a confirmation dialog with a title, a message and one or two buttons whose clicks are
 * forwarded to a TipsDialogListener. Both showListener overloads fill the views and pick the
 * colours and button layout, then consult DialogUtils. When getTipsStatus returns true they return
 * without showing; otherwise they show the dialog and call setTipsiSshow(true). The dismiss
 * listener set in init calls setTipsiSshow(false), so the status stays true from a show until that
 * dialog is dismissed, and any showListener call in between only updates views.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.baselibrary.utils.DialogUtils;
import com.garnevio.baselibrary.utils.StrUtils;

public class TipsDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private TextView tvTitle, tvContent, tvCancel, tvSure;
    public TipsDialogListener tipsDialogListener;
    private View line;
    public TipsDialog(Context context) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_tips_layout);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);
        line=findViewById(R.id.line);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // Clears the shared status on every dismissal, however it is triggered, so the next
        // showListener call can show a dialog again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogUtils.setTipsiSshow(false);
            }
        });
    }

    public void showListener(String title, String content, String cancel, String sure, int flag, String cancelColor, String sureColor , TipsDialogListener tipsDialogListener) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.tipsDialogListener = tipsDialogListener;
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvSure.setText(sure);

        if (StrUtils.isEmpty(cancelColor)) {
            tvCancel.setTextColor(Color.parseColor("#999999"));
        } else {
            tvCancel.setTextColor(Color.parseColor("#999999"));
        }

        if (StrUtils.isEmpty(sureColor)) {
            tvSure.setTextColor(Color.parseColor("#222222"));
        } else {
            tvSure.setTextColor(Color.parseColor("#222222"));
        }

        // A flag of 1 leaves only the confirm button, hiding cancel and the divider line; any
        // other value, such as 0, shows all three.
        if (flag==1){
            line.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
        }

        // Views are updated before this check, so a call made while the status is true still
        // replaces the text of the instance it was called on.
        if (DialogUtils.getTipsStatus()) {
            return;
        }
        show();
        DialogUtils.setTipsiSshow(true);
    }
    /**
     * Follows the same flow as the String overload, but takes the message as a
     * SpannableStringBuilder so that styled spans survive. The colour arguments are applied here,
     * and empty ones fall back to #222222 for cancel and #0b69ff for confirm.
     */
    public void showListener(String title,   SpannableStringBuilder content, String cancel, String sure,int flag, String cancelColor, String sureColor ,TipsDialogListener tipsDialogListener) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.tipsDialogListener = tipsDialogListener;
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvSure.setText(sure);
        if (StrUtils.isEmpty(cancelColor)) {
            tvCancel.setTextColor(Color.parseColor("#222222"));
        } else {
            tvCancel.setTextColor(Color.parseColor(cancelColor));
        }

        if (StrUtils.isEmpty(sureColor)) {
            tvSure.setTextColor(Color.parseColor("#0b69ff"));
        } else {
            tvSure.setTextColor(Color.parseColor(sureColor));
        }

        if (flag==1){
            line.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
        }

        if (DialogUtils.getTipsStatus()) {
            return;
        }
        show();
        DialogUtils.setTipsiSshow(true);
    }
    /**
     * Overrides the colour chosen by showListener, so call it after showListener; a later
     * showListener call replaces it.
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
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog, so the listener must do it, and a showListener call
        // must have set that listener before any click.
        if (v.getId() == R.id.tvCancel) {
            tipsDialogListener.cancelClick();
        } else if (v.getId() == R.id.tvSure) {
            tipsDialogListener.sureClick();
        }
    }

    public interface TipsDialogListener {
        void cancelClick();
        void sureClick();
    }
}
