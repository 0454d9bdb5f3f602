/*
 * Centered dialog that shows a system message's content and remarks as a nickname line and an ID
 * line. show(NewSysMsgEntity) fills both texts from the item, keeps it in itemData, then displays
 * the dialog. The cancel and commit buttons both report to onClick, and an OnAgree callback can be
 * registered through setOnAgree.
 */
package com.elvatra.yychat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.NewSysMsgEntity;

public class GiftDialog extends Dialog implements View.OnClickListener   {

    Context mContext;
    TextView mTvId;
    TextView mTvNikename;

    TextView mBtnCancel;
    TextView mBtnCommit;
    private NewSysMsgEntity itemData;
    OnAgree onAgree;
    ImageView mIvHead;

    public GiftDialog( @NonNull Context  context) {
        super(context,R.style.AppTheme_dialog_buttom);
mContext=context;
        init();
    }


    /**
     * The layout is set and the views looked up in the constructor, so show(item) can write text
     * before the window is first created.
     */
    private void init(){
        this.setContentView(R.layout.dialog_gift);
        mTvId=(TextView)findViewById(R.id.tv_id);
        mTvNikename=(TextView)findViewById(R.id.tv_nikename);
        mBtnCancel=(TextView)findViewById(R.id.btn_cancel);
        mBtnCommit=(TextView)findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only size and gravity change here. Unlike the bottom sheets, no dim amount is set, so
        // the theme's setting applies.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {

        } else if (id == R.id.btn_commit) {

        }
    }

    public void show(NewSysMsgEntity item) {
        itemData = item;
        // Content fills the nickname line and remarks fill the ID line. A null item throws here,
        // before anything is shown.
        mTvNikename.setText("昵称：" + item.getContent());
        mTvId.setText("ID：" + item.getRemarks());
                 show();
    }


    public void setOnAgree(OnAgree onAgree) {
        this.onAgree = onAgree;
    }

    public interface OnAgree {
        void onAgree();

    }
}
