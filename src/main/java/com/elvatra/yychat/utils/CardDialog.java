/*
 * Bottom-sheet dialog for forwarding a contact card: it shows the recipient's round avatar and
 * name next to the forwarded user's avatar and nickname, and lets the user type an accompanying
 * message. showListener fills these views, stores the callback and shows the dialog; the two
 * buttons then report back through TipsDialogListener. The dialog never dismisses itself, so the
 * callback decides when to close it.
 */
package com.elvatra.yychat.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;

/**
 * 用途：转发名片
 */

public class CardDialog extends Dialog implements View.OnClickListener{
    Context mContext;
    private ImageView img_receive_img,img_card_head;
    private TextView tv_receive_name,tv_card_name,tvCancel,tv_sure;
    private EditText et_content;
    /**
     * Inflates and wires the views in the constructor, so showListener can fill them right after
     * construction without waiting for onCreate.
     */
    public CardDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_card);

        img_receive_img = findViewById(R.id.img_receive_img);
        tv_receive_name = findViewById(R.id.tv_receive_name);
        tv_card_name = findViewById(R.id.tv_card_name);
        img_card_head = findViewById(R.id.img_card_head);
        et_content = findViewById(R.id.et_content);
        tvCancel = findViewById(R.id.tvCancel);
        tv_sure = findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

    }

    /**
     * Must be called before any button can be tapped, since it is the only place
     * tipsDialogListener is set. Both entity and bean are dereferenced, so neither may be null.
     */
    public void showListener(ContactEntity entity, FriendEntity.DetailsListBean bean,TipsDialogListener listener){
        X.image().loadCircleImage(img_receive_img, entity.getHeadImg());
        X.image().loadCircleImage(img_card_head, bean.getUserLogo());

        tv_receive_name.setText(entity.getName());
        tv_card_name.setText(bean.getNickName());
        tipsDialogListener = listener;
        show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Public and assigned by showListener; clicks call it without a null check.
     */
    public TipsDialogListener tipsDialogListener;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            tipsDialogListener.cancelClick();
        } else if (id == R.id.tv_sure) {
            // Passes the typed text as a String, which is empty rather than null when nothing was
            // entered.
            tipsDialogListener.sureClick(et_content.getText().toString());
        }
    }

    /**
     * Receives the button taps; sureClick gets the message typed into et_content.
     */
    public interface TipsDialogListener{
        void cancelClick();
        void sureClick(String str);
    }


}
