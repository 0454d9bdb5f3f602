/*
 * Shows a fixed confirmation dialog in the bottom dialog theme. Its only interaction, tapping
 * sure_tv, dismisses it.
 */
package com.garnevio.ui.my.accounting;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;

public class ExChangeSuccessDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    TextView sure_tv;

    public ExChangeSuccessDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init();

    }

    /**
     * The layout is set and the click listener wired from the constructor, so the dialog is ready
     * as soon as it is built.
     */
    private void init() {
        setContentView(R.layout.dialog_exchange_success_layout);
        sure_tv = findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                dismiss();
                break;
        }
    }
}
