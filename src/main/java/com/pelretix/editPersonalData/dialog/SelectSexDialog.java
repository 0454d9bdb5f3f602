/*
 * Shows a sex picker that sits at the bottom of the screen with male, female and close options.
 * onCreate inflates the layout and routes all three taps to onClick. Male and female taps go to
 * the SelectSexOnClickListener given through setClickListener and do not dismiss the dialog, so
 * the caller decides what happens after a choice; only close dismisses. setClickListener must be
 * called before a male or female tap, because onClick calls the listener directly.
 */
package com.pelretix.editPersonalData.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnevio.R;

public class SelectSexDialog extends Dialog implements  View.OnClickListener {

    private Context mContext;

    private TextView close_tv,male_sle_tv,female_sel_tv;

    /**
     * Receives the male and female taps; set by setClickListener and called without a check by
     * onClick.
     */
    private SelectSexOnClickListener selectSexOnClickListener;

    public SelectSexDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelretix.R.layout.dialog_select_sex_layout);
        male_sle_tv = findViewById(com.pelretix.R.id.male_sle_tv);
        female_sel_tv = findViewById(com.pelretix.R.id.female_sel_tv);
        close_tv = findViewById(com.pelretix.R.id.close_tv);

        male_sle_tv.setOnClickListener(this);
        female_sel_tv.setOnClickListener(this);
        close_tv.setOnClickListener(this);

    }

    public void setClickListener(SelectSexOnClickListener selectSexOnClickListener) {
        this.selectSexOnClickListener =selectSexOnClickListener;
    }



    @Override
    public void show() {
        super.show();
        // The window attributes are applied after super.show(): the dialog is anchored to the
        // bottom, takes the full screen width and is as tall as its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor view padding lets the content reach both screen edges instead of
        // sitting inside the window's default inset.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == com.pelretix.R.id.male_sle_tv){
            selectSexOnClickListener.maleOnClick();
        }else if(id == com.pelretix.R.id.female_sel_tv){
            selectSexOnClickListener.femaleOnClick();
        }else if(id == com.pelretix.R.id.close_tv){
            dismiss();
        }
    }


    public interface SelectSexOnClickListener{
        void maleOnClick();
        void femaleOnClick();
    }

}
