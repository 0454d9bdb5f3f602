/*
 * Shows a dialog with a title, a hint, a text field and two buttons, built in the constructor so
 * that showLinstener can fill its views right away. showLinstener sets the texts and colours,
 * stores the caller's listener and shows the dialog, and each button click is passed to that
 * listener. The listener must close the dialog itself, since neither button dismisses it and back
 * presses and outside touches are disabled. getNowInputEd lets the listener read the entered text.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.baselibrary.utils.StrUtils;

public class PwdInputDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private TextView title_tv, pwd_tips_tv,cancle_tv,sure_tv;
    private EditText input_pwd_ed;

    public interface TipsDialogListener {
        void cancelClick();
        void sureClick();
    }
    public TipsDialogListener tipsDialogListener;

    public PwdInputDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;

        init();
    }
    /**
     * Returns the field's text with leading and trailing whitespace removed, so an input of " 1234
     * " gives "1234".
     */
    public String getNowInputEd(){
        return input_pwd_ed.getText().toString().trim();
    }
    private void init() {
        setContentView(R.layout.dialog_pwd_input_layout);
        title_tv = findViewById(R.id.title_tv);
        pwd_tips_tv = findViewById(R.id.pwd_tips_tv);
        input_pwd_ed = findViewById(R.id.input_pwd_ed);
        cancle_tv = findViewById(R.id.cancle_tv);
        sure_tv = findViewById(R.id.sure_tv);
        cancle_tv.setOnClickListener(this);
        sure_tv.setOnClickListener(this);
    }

    public void showLinstener(String title,String tipsstr,String cancelstr,String surestr,String cancelColor,String sureColor ,TipsDialogListener tipsDialogListener1) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.tipsDialogListener = tipsDialogListener1;
        title_tv.setText(title);
        pwd_tips_tv.setText(tipsstr);
        cancle_tv.setText(cancelstr);
        sure_tv.setText(surestr);

        // An empty colour argument falls back to a default grey, and any other value goes through
        // Color.parseColor, which throws on a string it cannot parse.
        if (StrUtils.isEmpty(cancelColor)) {
            cancle_tv.setTextColor(Color.parseColor("#999999"));
        } else {
            cancle_tv.setTextColor(Color.parseColor(cancelColor));
        }

        if (StrUtils.isEmpty(sureColor)) {
            sure_tv.setTextColor(Color.parseColor("#222222"));
        } else {
            sure_tv.setTextColor(Color.parseColor(sureColor));
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle_tv) {
            // tipsDialogListener is only assigned in showLinstener, so a click before that call
            // has no listener to reach.
            tipsDialogListener.cancelClick();
        } else if (v.getId() == R.id.sure_tv) {
            tipsDialogListener.sureClick();
        }
    }
}
