/*
 * A centered, full-width dialog where the user sets an amount in a text field, changes it in steps
 * of 100, and submits it for the uid given at construction. The constructor inflates the layout
 * and wires all five buttons, so the views exist before show is called; onCreate then sizes the
 * window. Cancel and close only dismiss. Commit parses the field, passes it with the uid and a
 * fixed label to LiveManager.sendAddTame, then dismisses.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.newlive.LiveManager;
import com.renvaren.base.utils.NumberUtils;

public class AddTameDialog extends Dialog implements View.OnClickListener {

    private final String uid;
    Context mContext;
    private TextView mBtnSub;
    private EditText mEditCount;
    private TextView mBtnAdd;
    private TextView mBtnCancel;
    private TextView mBtnCommit;
    private ImageView mBtnClose;

    /**
     * The theme goes through the superclass constructor and init runs here, so findViewById
     * already works once the constructor returns, before onCreate.
     */
    public AddTameDialog(@NonNull Context context,String uid) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        this.uid =uid;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_add_tame);
        mBtnSub = findViewById(R.id.button_sub);
        mEditCount = findViewById(R.id.text_count);
        mBtnAdd = findViewById(R.id.button_add);
        mBtnCancel=findViewById(R.id.btn_cancel);
        mBtnCommit=findViewById(R.id.btn_commit);
        mBtnClose=findViewById(R.id.btn_close);

        mBtnCancel.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window size is applied in onCreate because the window's attributes are only set once the
        // dialog is created: full screen width, height of the content.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Read on every click but used only by the step buttons. An empty field or one that is
        // not an integer counts as 0 there.
        String  countStr = mEditCount.getText().toString().trim();
        switch (v.getId()){
            case R.id.btn_cancel:
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_commit:

                String  countTee = mEditCount.getText().toString().trim();

                // Sends the trimmed amount; an empty or non-integer one is sent as 0, as the step
                // buttons count it.
                LiveManager.getInstance().sendAddTame(uid,"增加说话时间",NumberUtils.getIntFromString(countTee)+"");
                dismiss();
                break;
            case R.id.button_sub:
                // There is no lower bound: "50" becomes "-50", and an empty field becomes "-100".
                mEditCount.setText(NumberUtils.getIntFromString(countStr)-100+"");
                break;
            case R.id.button_add:
                // For example "250" becomes "350", and an empty or non-numeric field becomes
                // "100".
                mEditCount.setText(NumberUtils.getIntFromString(countStr)+100+"");
                break;
        }

    }
}
