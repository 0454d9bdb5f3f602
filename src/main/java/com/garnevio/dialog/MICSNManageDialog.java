/*
 * A bottom-sheet dialog of member actions for one user, given by uid, name and level. Button
 * visibility is set twice: init() in the constructor hides or shows lock and top by the live
 * channel model, then onCreate on first show applies the current user's level from LiveManager's
 * holder entity. Clicking add, remove, lock or top hands the clicked view plus the stored uid,
 * name and level to the registered listener. Every click, cancel included, then closes the dialog.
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
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.newlive.LiveManager;

public class MICSNManageDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private String uid;
    private String name;
    /**
     * Not used for visibility here; it is only handed back unchanged to the listener with uid and
     * name.
     */
    private final int level;
    /**
     * Chooses the lock button's label: 0 gives the lock text, 1 gives the unlock text, and any
     * other value keeps the layout's own text.
     */
    private final int lockWeat;

    private TextView btnRemoveMseq, btnAddTame, btnTameLocking, btnCancel, btnIstop;

    public MICSNManageDialog(@NonNull Context context, String uid, String name, int level, int lockWeat) {
        // The bottom dialog theme, together with the window settings in onCreate, makes this a
        // full-width sheet at the screen bottom.
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        this.uid = uid;
        this.name = name;
        this.level = level;
        this.lockWeat = lockWeat;
        // init() runs in the constructor, before onCreate. onCreate runs later, on first show, and
        // its user-level checks can hide buttons that init shows, but never show ones it hid.
        init();
    }


    private void init() {
        // The content view is set here in the constructor, so the button fields exist before
        // show() and before onCreate runs.
        setContentView(R.layout.dialog_mic_sn_manage);
        btnRemoveMseq = (TextView) findViewById(R.id.btn_removeMSequence);
        btnAddTame = (TextView) findViewById(R.id.btn_add_tame);
        btnTameLocking = (TextView) findViewById(R.id.btn_tame_locking);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnIstop = findViewById(R.id.btn_istop);
        btnRemoveMseq.setOnClickListener(this);
        btnAddTame.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnTameLocking.setOnClickListener(this);
        btnIstop.setOnClickListener(this);
        if (lockWeat == 0) {
            btnTameLocking.setText("锁定时间");
        } else if (lockWeat == 1) {
            btnTameLocking.setText("解锁时间");
        }

        // Integer.parseInt throws NumberFormatException if the channel model string is not a whole
        // number. Model 1 hides lock and top; any other number shows both.
        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getChannel_model()) == 1) {
            btnTameLocking.setVisibility(View.GONE);
            btnIstop.setVisibility(View.GONE);
        }else{
            btnTameLocking.setVisibility(View.VISIBLE);
            btnIstop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window spans the full width, wraps its height and sits at the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(params);
        // Level above 4 hides add and lock. Level above 3 hides top. For example, level 4 keeps
        // add and lock but hides top, and level 3 shows all three unless channel model 1 hid lock and top.
        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) > 4) {
            findViewById(R.id.btn_add_tame).setVisibility(View.GONE);
            findViewById(R.id.btn_tame_locking).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_add_tame).setVisibility(View.VISIBLE);
            // The channel model is checked again so that a user level of 4 or lower does not bring
            // back the lock button under channel model 1.
            if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getChannel_model()) != 1) {
                findViewById(R.id.btn_tame_locking).setVisibility(View.VISIBLE);
            }
        }
        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) > 3) {
            findViewById(R.id.btn_istop).setVisibility(View.GONE);
        } else if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getChannel_model()) != 1) {
            findViewById(R.id.btn_istop).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The four action cases make the same call, so the listener tells actions apart by
        // v.getId(). The cancel id has no case, so cancel only reaches dismiss().
        switch (v.getId()) {
            case R.id.btn_add_tame:
                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;
            case R.id.btn_removeMSequence:
                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;

            case R.id.btn_istop:
                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;
            case R.id.btn_tame_locking:
                if (onClickListener != null) {
                    onClickListener.onClick(v, uid, name, level);
                }
                break;

        }
        // The dialog closes after the listener returns, whichever button was pressed.
        dismiss();
    }

    /**
     * Stays null until setOnClickListener is called; while null, action buttons only close the
     * dialog.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(View v, String uid, String name, int level);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
