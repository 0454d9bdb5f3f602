/*
 * Bottom dialog that asks the user to go through real-name verification. Cancel just closes it; go
 * closes it, then reads the remaining number of attempts for today from MySpUtils. At zero it
 * shows a TipsDialog saying today's limit is reached, otherwise it opens the verification Activity
 * looked up by class name at run time.
 */
package com.elvatra.yychat.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用途：去实名验证
 */

public class GoToRealNameAuthDialog extends Dialog implements View.OnClickListener{
    Context mContext;
    TextView go_tv,cancle_tv;
    /**
     * Content and listeners are set up here, so the dialog is ready to show right after
     * construction.
     */
    public GoToRealNameAuthDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_name_auth_layout);

        go_tv = findViewById(R.id.go_tv);
        go_tv.setOnClickListener(this);
        cancle_tv = findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancle_tv) {
            dismiss();
        } else if (id == R.id.go_tv) {
            // Dismissed first, so the tip dialog or the new screen opens after this dialog has
            // closed.
            dismiss();
            //今日剩余验证次数
            int loadNameAuthNumber = MySpUtils.loadNameAuthNumber(this.mContext, YChatApp.getInstance_1().getUser().getUid()+getTodayHMD());
            // The key is the user's uid joined to today's "yyyy-MM-dd" string with no separator,
            // so each day reads a separate counter. Only exactly 0 blocks; any other value goes on
            // to the verification screen.
            if(loadNameAuthNumber == 0){
              TipsDialog tipsDialog = new TipsDialog(this.mContext);
              // tipsDialog is effectively final, which lets the anonymous listener dismiss it from
              // either button.
              tipsDialog.showListener("温馨提示","今日验证次数已达上限，\n请明日再试","","我知道了", 1,new TipsDialog.TipsDialogListener() {
                  @Override
                  public void cancelClick() {
                      tipsDialog.dismiss();
                  }

                  @Override
                  public void sureClick() {
                      tipsDialog.dismiss();
                  }
              });
            }else {
                //反射调用
                Class c = null;
                try {
                    // The Activity is found by its fully qualified name; if no such class exists,
                    // the exception is printed and nothing opens.
                    c = Class.forName("com.garnevio.ui.channel.nameAuth.NameAuthActivity");
                    Intent addMoreAttentionPeollActivity = new Intent(this.mContext,c);
                    this.mContext.startActivity(addMoreAttentionPeollActivity);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Formats the current date in the device's default time zone, so the counter key changes at
     * local midnight.
     */
    public static String getTodayHMD(){
        Date date = new Date();
        java.text.SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
