/*
 * Builds and shows a new bottom-anchored, full-width dialog with camera, album and close choices
 * on each selectImgDialog call. Each choice is routed to the matching DialogInitListener method.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.garnevio.R;

public class SelectImgDialog {
    private View view;
    private DialogInitListener dialogInitListener;

    public void selectImgDialog(Context context, final DialogInitListener dialogInitListener) {
        this.dialogInitListener = dialogInitListener;

        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_select_img, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving the full screen width and a height
        // that fits the layout.
        window.setLayout(-1, -2);

        dialog.show();

        // Each handler calls the listener before dismissing, so the callback runs while the dialog
        // is still on screen. The handlers use the final parameter, not the field of the same
        // name.
        dialog.findViewById(R.id.camera_sle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInitListener.camera();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.album_sel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInitListener.album();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInitListener.close();
                dialog.dismiss();
            }
        });
    }


    public interface DialogInitListener {
        void camera();

        void album();

        void close();
    }
}
