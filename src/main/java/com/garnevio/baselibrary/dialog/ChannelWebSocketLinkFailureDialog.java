/*
 * Shows a wrap-content dialog that stays open on outside taps and closes through its close icon.
 * The layout is inflated in onCreate, which Dialog runs on the first show, so the views exist only
 * after that. The content field only has a getter and setter, and onCreate never reads it.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;

public class ChannelWebSocketLinkFailureDialog extends Dialog {

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;
    private TextView tv_content;
    public Context context;

    public ChannelWebSocketLinkFailureDialog(Context context) {
        // The theme comes from a style resource, and onCreate then forces the window size.
        super(context, R.style.AppTheme_dialog_buttom );
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.dialog_channel_websocket_link_failure_layout, null);
        setContentView(contentView); //显示布局

        //设置点击空白处dialog不消失
        setCanceledOnTouchOutside(false);

        //设置dialog大小
        Window window = this.getWindow();
        // The attributes are changed after setContentView and written back with setAttributes;
        // without that write the window keeps the size from the theme.
        WindowManager.LayoutParams windownParams = window.getAttributes();
        windownParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windownParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windownParams);

        ImageView close_img = contentView.findViewById(R.id.close_img);

        // dismiss only hides the dialog, so a later show reuses this instance and onCreate does
        // not run again.
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
