/*
 * Centered red-packet dialog that renders one RedPakcetInfo. It shows a cover and a type icon
 * chosen from the packet's type, the sender's avatar and name, and either the amount, claim type
 * and note or an error message chosen by the fail code. show(item, id) fills every view and keeps
 * the id, which the submit button later passes with "1" to RedPacketDetailsActivity. Only the
 * close icon dismisses the dialog, so submitting leaves it open beneath the details screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.RedPakcetInfo;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.renvaren.base.utils.NumberUtils;

public class RedPacketDialog extends Dialog implements View.OnClickListener    {

    Context mContext;
    private ImageView imgBg;
    private ImageView imgHead;
    private TextView tvNmae;
    private ImageView imgType;
    private LinearLayout lineMoney;
    private TextView tvMoney;
    private TextView tvReceiveTpey;
    private TextView tvReceiveErr;
    private TextView tvNote;
    private TextView tvSubmit;
    private ImageView imgDel;
    private RedPakcetInfo mData;
    /**
     * Set by show and read by onClick, so a submit before any show passes null.
     */
    private String mId;

    public RedPacketDialog( @NonNull Context  context) {
        super(context,R.style.AppTheme_dialog_buttom);
mContext=context;
        init();
    }


    /**
     * Views are bound in the constructor so show can fill them before the window is created. Only
     * submit and close get listeners.
     */
    private void init(){
        this.setContentView(R.layout.dialog_red_packet);
        imgBg=(ImageView)findViewById(R.id.img_bg);
        imgHead=(ImageView)findViewById(R.id.img_head);
        tvNmae=(TextView)findViewById(R.id.tv_name);
        imgType=(ImageView)findViewById(R.id.img_type);
        lineMoney=(LinearLayout)findViewById(R.id.line_money);
        tvMoney=(TextView)findViewById(R.id.tv_money);
        tvReceiveTpey=(TextView)findViewById(R.id.tv_receive_type);
        tvNote=(TextView)findViewById(R.id.tv_note);
        tvReceiveErr=(TextView)findViewById(R.id.tv_Receive_err);
        tvSubmit=(TextView)findViewById(R.id.tv_submit);
        imgDel=(ImageView)findViewById(R.id.img_del);
        tvSubmit.setOnClickListener(this);
        imgDel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Both dimensions are WRAP_CONTENT, unlike the full-width bottom sheets, so the card keeps
        // its layout size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            RedPacketDetailsActivity.startActivity(mContext,"1",mId);
        } else if (id == R.id.img_del) {
dismiss();
        }
    }

    public void show(RedPakcetInfo item,String id) {
        mId=id;
        // Cover and icon are picked separately. Type 4 gets the special cover and, since it
        // matches none of 1 to 3, the fallback icon. Type 2 gets the ordinary cover and the second
        // icon.
        if(item.getType()==4){
            imgBg.setImageResource(R.drawable.cover_open_special);
        }else{
            imgBg.setImageResource(R.drawable.cover_open_ordinary);
        }
        if(item.getType()==1){
            imgType.setImageResource(R.drawable.open_icon_pin);
        }else  if(item.getType()==2){
            imgType.setImageResource(R.drawable.open_icon_ok);
        }else  if(item.getType()==3){
            imgType.setImageResource(R.drawable.open_icon_ling);
        }else{
            imgType.setImageResource(R.drawable.open_icon_ji);
        }
        X.image().loadCircleImage(mContext,item.getLogo(),imgHead,R.mipmap.default_head);
        // Fail codes -1 and -2 both hide the amount row, claim type and note and show an error
        // message, each with its own text. Any other code shows those three views and clears the
        // message.
        if(item.getFailCode()==-1){
            lineMoney.setVisibility(View.GONE);
            tvReceiveTpey.setVisibility(View.GONE);
            tvNote.setVisibility(View.GONE);
            tvReceiveErr.setVisibility(View.VISIBLE);
            tvReceiveErr.setText("你来晚了 \n 红包已抢完了");
        }else {
            if(item.getFailCode()==-2){
                lineMoney.setVisibility(View.GONE);
                tvReceiveTpey.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);
                tvReceiveErr.setVisibility(View.VISIBLE);
                tvReceiveErr.setText("该红包已过期");
            }else {
                // Visibility is set in both directions because the same dialog instance can be
                // shown again, and a previous failed packet would otherwise leave the amount
                // hidden.
                lineMoney.setVisibility(View.VISIBLE);
                tvReceiveTpey.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.VISIBLE);
                tvReceiveErr.setVisibility(View.GONE);
                tvReceiveErr.setText("");
            }
        }

        // Name, amount and note are written even on the failure paths, where the amount row and
        // note are hidden anyway.
        tvNmae.setText(item.getNickname()+"的红包");
        tvMoney.setText(NumberUtils.getNewDoubleString(item.getMoney(),2));
        tvNote.setText(""+item.getRemark());
               show();
    }

}
