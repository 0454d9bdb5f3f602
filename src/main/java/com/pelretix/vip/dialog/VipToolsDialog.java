/*
 * Shows a full-screen, non-cancelable result dialog whose two images are picked by a scene number,
 * and reports a tap on its action text to a callback. The constructor builds the layout and view
 * references through init. showDialog stores the callback, sets the images and shows the dialog,
 * and onCreate widens the window on first show. The callback is replaced on every showDialog call,
 * so only the latest caller is notified.
 */
package com.pelretix.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.pelretix.R;

public class VipToolsDialog extends Dialog {
    Context context;
    TextView tools_tv;
    ImageView one_img,center_img;
    VipToolsLinsenter linsenter;
    public VipToolsDialog(Context context) {
        super(context, R.style.custom_dialog2);
        this.context=context;
        init();
    }
    public void init(){
        setContentView(R.layout.dialog_vip_tools_result_layout);
        // With back press and outside taps both disabled, the dialog stays up until some code
        // calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        one_img=findViewById(R.id.one_img);
        center_img=findViewById(R.id.center_img);
        tools_tv=findViewById(R.id.tools_tv);
        tools_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which isFastClick returns false are dropped, and a null listener makes
                // the tap a no-op.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (linsenter!=null){
                    linsenter.tools();
                }
            }
        });

    }

    /**
     * 传入1-7，选择对应场景的成功提示图片
     */
    public void showDialog(int type,VipToolsLinsenter linsenter){
        this.linsenter=linsenter;
        // Type 1 pairs the receive-success header with its own center image, and types 2 to 7
        // share the upgrade-success header with distinct center images. Any other value leaves
        // both images as they were and still shows the dialog.
        switch (type){
            case 1:
                one_img.setImageResource(R.mipmap.vip_receive_success);
                center_img.setImageResource(R.mipmap.vip_open_spread);
                break;
            case 2:
                one_img.setImageResource(R.mipmap.vip_upgrade_success);
                center_img.setImageResource(R.mipmap.vip_open_vipone);
                break;
            case 3:
                one_img.setImageResource(R.mipmap.vip_upgrade_success);
                center_img.setImageResource(R.mipmap.vip_open_viptwo);
                break;
            case 4:
                one_img.setImageResource(R.mipmap.vip_upgrade_success);
                center_img.setImageResource(R.mipmap.vip_open_three);
                break;
            case 5:
                one_img.setImageResource(R.mipmap.vip_upgrade_success);
                center_img.setImageResource(R.mipmap.vip_open_svipone);
                break;
            case 6:
                one_img.setImageResource(R.mipmap.vip_upgrade_success);
                center_img.setImageResource(R.mipmap.vip_open_sviptwo);
                break;
            case 7:
                one_img.setImageResource(R.mipmap.vip_upgrade_success);
                center_img.setImageResource(R.mipmap.vip_open_svipthree);
                break;
        }
        show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on first show, so the match-parent size is applied then, after the
        // constructor's setContentView.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public interface VipToolsLinsenter{
       public void tools();
    }
}
