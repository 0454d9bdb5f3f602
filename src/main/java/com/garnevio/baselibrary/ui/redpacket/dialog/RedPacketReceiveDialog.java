/*
 * Shows the outcome of claiming a red packet, using the ReceiveRedPacketBean given at
 * construction. init inflates the layout and fills in the avatar, nickname and remark. It then
 * uses the bean's result code to pick one of three panels: the claimed amount, an expiry notice,
 * or a too-late notice. Clicks pass through a fast-click guard first. The close icon dismisses the
 * dialog, and the details link opens RedPacketInfoActivity for this packet and then dismisses.
 */
package com.garnevio.baselibrary.ui.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.manager.data.ReceiveRedPacketBean;
import com.garnevio.baselibrary.ui.redpacket.redpacketInfo.RedPacketInfoActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;

import java.math.BigDecimal;

/**
 * 红包领取弹框
 */
public class RedPacketReceiveDialog extends Dialog implements View.OnClickListener{


    private ImageView close_img,img_head;

    private TextView name_tv,blessing_tv,price_tv,content_tv,expire_time,red_info;

    private LinearLayout success_ll,price_ll,slow_ll,expire_ll;

    private ReceiveRedPacketBean mData;


    public RedPacketReceiveDialog(@NonNull Context context,ReceiveRedPacketBean mData) {
        super(context,R.style.DialogTheme);
        this.mData = mData;
        init();
    }

    private void  init(){
        setContentView(R.layout.dialog_red_packet_record_layout);
        close_img = findViewById(R.id.close_img);
        img_head = findViewById(R.id.img_head);
        name_tv = findViewById(R.id.name_tv);
        success_ll = findViewById(R.id.success_ll);
        blessing_tv = findViewById(R.id.blessing_tv);
        price_ll = findViewById(R.id.price_ll);
        price_tv = findViewById(R.id.price_tv);
        content_tv = findViewById(R.id.content_tv);
        slow_ll = findViewById(R.id.slow_ll);
        expire_ll = findViewById(R.id.expire_ll);
        expire_time = findViewById(R.id.expire_time);
        red_info = findViewById(R.id.red_info);
        close_img.setOnClickListener(this);
        red_info.setOnClickListener(this);
        GarneVioManager.image().loadCircleImage(img_head,mData.getImagePath());
        name_tv.setText(mData.getNickname());
        blessing_tv.setText(mData.getRemark());
        //0成功  1 超时  2 没抢到
        String resultCode  = mData.getResultCode();
        // A result code other than "0", "1" or "2" changes no panel visibility and leaves the
        // layout's defaults in place.
        if(resultCode.equals("0")){
            success_ll.setVisibility(View.VISIBLE);
            slow_ll.setVisibility(View.GONE);
            expire_ll.setVisibility(View.GONE);
            // The amount is rounded half-up to two decimals; for example, 5 shows as 5.00 and
            // 1.234 as 1.23.
            BigDecimal bigDecimal = new BigDecimal(mData.getMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
            price_tv.setText(bigDecimal.toString());
        }else if(resultCode.equals("1")){
            success_ll.setVisibility(View.GONE);
            slow_ll.setVisibility(View.GONE);
            expire_ll.setVisibility(View.VISIBLE);
            // The expiry value is converted to a long, turned back into text, and then formatted
            // as month-day for the notice.
            String time = DateUtils.getLongFromString(mData.getExpireTime())+"";
            String dataTime = DateUtils.getLongFromMD(time,"MM-dd");
            expire_time.setText("该红包于"+dataTime+"过期");
            // The details link is visible only when the bean's user id equals the logged-in user's
            // id; otherwise it is hidden.
            if(!mData.getUserId().equals(GarneVioManager.user().getUserInfo().getId())){
                red_info.setVisibility(View.GONE);
            }else {
                red_info.setVisibility(View.VISIBLE);
            }
        }else if(resultCode.equals("2")){
            success_ll.setVisibility(View.GONE);
            slow_ll.setVisibility(View.VISIBLE);
            expire_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // When isFastClick returns false the click is dropped, so rapid repeated taps do nothing.
        if (!ClickFastUtils.isFastClick())return;
        int id = view.getId();
        if (id == R.id.close_img) {
            dismiss();
        } else if (id == R.id.red_info) {
            Bundle bundle = new Bundle();
            bundle.putString("id",mData.getRedPacketId());
            // The type value "1" is passed along with the packet id; RedPacketInfoActivity decides
            // what it means.
            bundle.putString("type","1");
            ActivityStartUtils.startActivityWithBundle(getContext(), RedPacketInfoActivity.class,bundle);
            // The dialog closes after the activity is started, so it doesn't stay on screen behind
            // the details page.
            dismiss();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window wraps its content, so the result card keeps its own size instead of filling
        // the screen.
        super.onCreate(savedInstanceState);
//窗口大小
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


    }
}
