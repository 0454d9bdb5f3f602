/*
 * Bottom-anchored, full-width dialog with three buttons for choosing an online state. The first
 * two post an OnLineEvent on the default EventBus with code 1 or 2. Close posts nothing. Every
 * accepted click then dismisses the dialog.
 */
package com.garnevio.login.ui.main.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.mine.event.OnLineEvent;

import org.greenrobot.eventbus.EventBus;

public class OnlineDialog extends Dialog implements View.OnClickListener {
    Context mContext;

    private TextView online_tv,invisible_tv,close_tv;

    public OnlineDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online_layout);
        online_tv = findViewById(R.id.online_tv);
        invisible_tv = findViewById(R.id.invisible_tv);
        close_tv = findViewById(R.id.close_tv);
        online_tv.setOnClickListener(this);
        invisible_tv.setOnClickListener(this);
        close_tv.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), so the gravity and size override
        // the style's defaults for this showing.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }


    @Override
    public void onClick(View v) {
        // When isFastClick() returns false, the click is ignored and the dialog stays open.
        if (!ClickFastUtils.isFastClick()){
            return;
        }
        if (v.getId() == R.id.online_tv) {
            EventBus.getDefault().post(new OnLineEvent(1));
        }else if(v.getId() == R.id.invisible_tv){
            EventBus.getDefault().post(new OnLineEvent(2));
        }else if(v.getId() == R.id.close_tv){

        }
        // Dismissal follows all three buttons, so choosing a state closes the dialog just as Close
        // does.
        dismiss();
    }
}
