/*
 * Builds a new Dialog in code on each showDialog: a tinted vertical box with a bars line and a
 * hint line. The state and volume methods change those two views only while the dialog is showing.
 * Calls made before showDialog or after dismissDialog therefore do nothing.
 */
package com.elvatra.yychat.widget.audioRecord;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 录音提示框 shown by AudioRecordButton while a voice message is recorded: recording (with the
 * volume level), about to cancel, or too short.
 */
public class AudioRecordDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvVolume;
    private TextView tvLabel;

    public AudioRecordDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels; on a density of 3 this gives 60 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        tvVolume = new TextView(context);
        tvVolume.setTextColor(Color.WHITE);
        tvVolume.setTextSize(24);
        tvVolume.setGravity(Gravity.CENTER);
        tvLabel = new TextView(context);
        tvLabel.setTextColor(Color.WHITE);
        tvLabel.setGravity(Gravity.CENTER);
        layout.addView(tvVolume);
        layout.addView(tvLabel);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the translucent box visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        stateRecording();
        dialog.show();
    }

    public void stateRecording() {
        if (isShowing()) {
            // Resets the red color that stateWantCancel may have left.
            tvVolume.setTextColor(Color.WHITE);
            tvLabel.setText("手指上滑，取消发送");
        }
    }

    public void stateWantCancel() {
        if (isShowing()) {
            tvVolume.setTextColor(Color.RED);
            tvLabel.setText("松开手指，取消发送");
        }
    }

    public void stateLengthShort() {
        if (isShowing()) {
            // Replaces the bars with a mark; the next updateVolumeLevel overwrites it again.
            tvVolume.setText("!");
            tvLabel.setText("录音时间过短");
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so isShowing stays false until the next showDialog.
        dialog = null;
    }

    /**
     * level 1..7 from MyAudioManager.getVoiceLevel(7), shown as that many bars.
     */
    public void updateVolumeLevel(int level) {
        if (isShowing()) {
            StringBuilder bars = new StringBuilder();
            // One bar per level, e.g. level 3 gives "|||"; zero or a negative level leaves the
            // text empty.
            for (int i = 0; i < level; i++) {
                bars.append('|');
            }
            tvVolume.setText(bars.toString());
        }
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
