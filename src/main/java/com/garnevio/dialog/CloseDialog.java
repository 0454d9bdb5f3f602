/*
 * Asks the user to confirm leaving a live session. The cancel and close buttons only dismiss the
 * dialog, while commit shuts the session down through LiveRoomManage and finishes the host
 * activity. Views and click listeners are set up in the constructor, and onCreate only sizes the
 * window.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.live.LiveRoomManage;

import org.greenrobot.eventbus.EventBus;

public class CloseDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private TextView mBtnCancel;
    private TextView mBtnCommit;
    private ImageView mBtnClose;

    /**
     * context must be an Activity, because the commit path casts it in order to finish it.
     */
    public CloseDialog(@NonNull Context context) {
        super(context,R.style.AppTheme_dialog_buttom);
        mContext=context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_close);
        mBtnCancel=findViewById(R.id.btn_cancel);
        mBtnCommit=findViewById(R.id.btn_commit);
        mBtnClose=findViewById(R.id.btn_close);
        mBtnCancel.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to full width and content height and centred; the changed
        // attributes take effect only when written back with setAttributes.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height= WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_commit:
                // The commit button takes this path. The dialog is dismissed first, then the live
                // room is shut down, then the host activity is finished.
                dismiss();
                // Posts a plain String event on the default EventBus, delivered to subscribers of
                // String events, before the LiveRoomManage calls run.
                EventBus.getDefault().post("完全离开频道1");
                LiveRoomManage.getInstance().closeShowLive();
                LiveRoomManage.getInstance().Guestquit();
                LiveRoomManage.getInstance().onDestroy();
                ((Activity)mContext).finish();
                break;
        }
    }
}
