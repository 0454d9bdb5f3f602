/*
 * Bottom-sheet dialog for a store's customer service offering a voice call, a phone dial or
 * cancel. show(contact, phone) must run first: it stores both values and labels the phone button
 * with the number, or with a placeholder when the number is empty. onClick either starts the voice
 * call screen with the stored contact and type 1 or opens the dialer, and dismisses after every
 * tap.
 */
package com.elvatra.yychat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.VoiceConversation.VoiceConversationActivity;

public class StoreCustomerServiceConversationDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tvVoice;
    private TextView tvPhone;
    private TextView tvCancel;
    private ContactEntity contactEntity;
    private String phone;

    /**
     * Construction sets the layout and binds the three buttons, so show can relabel the phone
     * button before the window exists.
     */
    private StoreCustomerServiceConversationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context =context;
        init();
    }

    public StoreCustomerServiceConversationDialog(Context context) {
        this(context, R.style.AppTheme_dialog_buttom);
    }

    private void init(){
        this.setContentView(R.layout.dialog_store_customer_service_phone);
        this.setCancelable(true);
        initView();
    }

    private void initView() {
        tvVoice=(TextView)findViewById(R.id.tv_voice);
        tvPhone=(TextView)findViewById(R.id.tv_phone);
        tvCancel=(TextView)findViewById(R.id.tv_cancel);
        tvVoice.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-width, content-height window pinned to the bottom of the screen.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setDimAmount(0.5f); // window背景变暗
        this.getWindow().setAttributes(lp);
    }

   @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_voice) {
            Intent intent = new Intent(context, VoiceConversationActivity.class);
            intent.putExtra("contactEntity", contactEntity);
            intent.putExtra("type",1);
            context.startActivity(intent);

        }  else if (i == R.id.tv_phone) {
            // An empty or null number shows a toast instead of dialing. The same check in show
            // keeps the button label and this branch consistent.
            if(!TextUtils.isEmpty(phone)){
                // ACTION_DIAL opens the dialer with the number filled in, for example "tel:12345"
                // for phone "12345", without placing the call, so no call permission is needed.
                // NEW_TASK lets a context that is not an Activity start it.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));//用intent启动拨打电话
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
            }else {
                XToastUtil.showToast("暂无客服联系电话");
            }

        } else if (i == R.id.tv_cancel) {

        }
        dismiss();
    }

    public void show(ContactEntity contactEntity,String phone) {
        this.contactEntity=contactEntity;
        this.phone=phone;
        if(TextUtils.isEmpty(phone)){
            tvPhone.setText("暂无客服联系电话");
        }else {
            tvPhone.setText(phone);
        }

        super.show();
    }
}
