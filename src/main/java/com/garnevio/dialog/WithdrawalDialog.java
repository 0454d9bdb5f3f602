/*
 * Full-screen prompt over a dimmed backdrop, inflated from the withdrawal layout, with one button
 * leading to certification. With no auth state set it opens the name-auth screen, otherwise the
 * audit screen; both get isAnchor=true, and then the dialog closes.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.garnevio.R;
import com.garnevio.entity.AuthStateEntity;
import com.garnevio.ui.channel.audit.AuditActivity;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;

public class WithdrawalDialog extends Dialog implements View.OnClickListener {

    private Button mBtnToCertified;

    public WithdrawalDialog(@NonNull Context context) {
        super(context, R.style.main_publishdialog_style);
        init();
    }

    public WithdrawalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected WithdrawalDialog(@NonNull Context context, boolean cancelable, @NonNull DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // ARGB 0x88000000 is black at about 53% opacity, which dims the content behind the dialog.
        getWindow().getDecorView().setBackgroundColor(0x88000000);
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdrawal, null);
        setContentView(root);
        mBtnToCertified = findViewById(R.id.btn_toCertified);

        mBtnToCertified.setOnClickListener(this);
    }

    /**
     * Only whether this is null matters to onClick.
     */
    private AuthStateEntity data;

    @Override
    public void onClick(View v) {
        // A null state leads to name auth and any supplied state to the audit screen.
        if (data == null)
            getContext().startActivity(new Intent(getContext(), NameAuthActivity.class).putExtra("isAnchor", true));
        else getContext().startActivity(new Intent(getContext(), AuditActivity.class).putExtra("isAnchor", true));
        dismiss();
    }

    public void setData(AuthStateEntity data) {
        this.data = data;
    }
}
