/*
 * Bottom dialog of row actions for one wheat list entry: remove or take down, put on, lock or
 * unlock time, and set queue order. It holds the row's uid, name and level and hands them
 * unchanged to the registered MICSNManageDialog.OnClickListener, then closes. Its views are wired
 * and labelled in the constructor; onCreate, which runs on first show, sizes the window and makes
 * the final visibility decision for btn_istop.
 */
package com.garnevio.ui.newlive.wheatandperson.wheat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.dialog.MICSNManageDialog;
import com.garnevio.ui.newlive.LiveManager;

public class WheatListUtilsDialog extends Dialog implements View.OnClickListener{

    private MICSNManageDialog.OnClickListener onClickListener;
    private String uid;
    private String name;
    Context mContext ;
    private final int level;
    /**
     * Sets btn_tame_locking's label in init: 0 gives "锁定时间", 1 gives "解锁时间", and any other value
     * keeps the label from the layout.
     */
    private final int lockWeat;
    private TextView btnRemoveMseq;
    private TextView btnAddTame;
    private TextView btnTameLocking;
    private TextView btnCancel;
    private TextView btnIstop;

    public WheatListUtilsDialog(@NonNull Context context, String uid, String name, int level, int lockWeat) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context ;
        this.uid = uid;
        this.name = name;
        this.level = level;
        this.lockWeat = lockWeat;
        // Called from the constructor, so the views, listeners and labels exist before the caller
        // calls show.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_mic_sn_manage);
        btnRemoveMseq = (TextView) findViewById(R.id.btn_removeMSequence);
        btnAddTame = (TextView) findViewById(R.id.btn_add_tame);
        btnTameLocking = (TextView) findViewById(R.id.btn_tame_locking);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnIstop = (TextView) findViewById(R.id.btn_istop);
        btnRemoveMseq.setOnClickListener(this);
        btnAddTame.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnTameLocking.setOnClickListener(this);
        btnIstop.setOnClickListener(this);
        if (lockWeat == 0 ){
            btnTameLocking.setText("锁定时间");
        }else if (lockWeat == 1){
            btnTameLocking.setText("解锁时间");
        }
        // Channel model "1" hides btn_istop here, and onCreate does not show it again.
        if (LiveManager.getInstance().getHolderEntity().getChannel_model().equals("1")){
            btnIstop.setVisibility(View.GONE);
        }else{
            btnIstop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, height wrapped to the content, and pinned to the bottom of the screen;
        // onCreate is where the window is prepared.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(params);
        // onCreate runs on the first show, after init, so this level check decides btn_istop's
        // final visibility. user_level above 3 hides it; otherwise it shows, except in model "1".
        // user_level must parse as an integer.
        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) > 3 ){
            findViewById(R.id.btn_istop).setVisibility(View.GONE);
        }else if (!LiveManager.getInstance().getHolderEntity().getChannel_model().equals("1")){
            findViewById(R.id.btn_istop).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each action button passes the same uid, name and level; the listener tells the actions
        // apart by v.getId(). With no listener set, a click only closes the dialog.
        switch (v.getId()) {
            case R.id.btn_removeMSequence://下麦
                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;
            case R.id.btn_add_tame://抱上麦
                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;
            case R.id.btn_tame_locking://时间锁定

                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;

            case R.id.btn_istop://设为队列麦序

                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;
        }
        // Runs after every click, including btn_cancel, which has no case of its own.
        dismiss();
    }

    /**
     * Takes the MICSNManageDialog.OnClickListener type that WheatListHolder.ViewHolder implements,
     * not the nested OnClickListener declared below.
     */
    public void setOnClickListener(MICSNManageDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(View v, String uid, String name, int level);
    }
}
