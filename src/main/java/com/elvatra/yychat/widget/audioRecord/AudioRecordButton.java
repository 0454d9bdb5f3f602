/*
 * A hold-to-talk button. Pressing it shows a recording dialog and, once record-audio permission is
 * granted, starts the shared MyAudioManager. Dragging away from the button switches to a cancel
 * prompt. Lifting the finger either hands a MsgAudioEntity to the listener, throws away a
 * recording that is too short, or deletes the file on cancel. Elapsed time and the dialog's volume
 * level come from a runnable that re-posts itself on the main looper every 100 ms while
 * isRecording is true, and resetState after each gesture ends that loop.
 */
package com.elvatra.yychat.widget.audioRecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.MsgAudioEntity;

import java.io.File;

/**
 * 录制音频按钮
 */
@SuppressLint("AppCompatCustomView")
public class AudioRecordButton extends Button {
    private AudioRecordFinishListener audioRecordFinishListener;
    private AudioRecordDialog dialogManager;
    private MyAudioManager audioManager;
    /**
     * Elapsed recording time in seconds. It grows by 0.1 on each 100 ms tick of getVolumeRunnable
     * rather than being read from a clock, and it goes back to 0 at the end of each gesture.
     */
    private double mTime;
    /**
     * Set true only by the manager's wellPrepared callback, so it stays false if permission is
     * refused or the recorder fails to start.
     */
    private boolean isRecording = false;//是否正在录音
    private Handler handler;

    /**
     * Pixels the finger may move above or below the button before the gesture counts as a cancel;
     * there is no such margin to the left or right.
     */
    private static final int DISTANCE_CANCEL_Y = 50;
    private int currentState = STATE_NORMAL;
    private static final int STATE_NORMAL = 1;//正常状态
    private static final int STATE_RECORDING = 2;//录制中
    private static final int STATE_WANT_CANCEL = 3;//取消

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Bound to the main looper so the volume runnable and the delayed dismiss run on the UI
        // thread, whichever thread wellPrepared is called on.
        handler = new Handler(Looper.getMainLooper());
        dialogManager = new AudioRecordDialog(getContext());

        String dir = new File(context.getCacheDir(), "AudioRecord").getAbsolutePath();
        // The manager is a process-wide singleton, so the directory given here only counts for the
        // first caller. Each button constructed also replaces its single state listener, so the
        // latest button receives wellPrepared.
        audioManager = MyAudioManager.getInstance(dir);
        audioManager.setOnAudioStateChangeListener(new MyAudioManager.AudioStateChangeListener() {
            @Override
            public void wellPrepared() {
                isRecording = true;
                // Recording has really started, so mark it and begin the 100 ms tick loop.
                handler.postDelayed(getVolumeRunnable, 100);
            }
        });
    }

    public void setAudioRecordFinishListener(AudioRecordFinishListener audioRecordFinishListener) {
        this.audioRecordFinishListener = audioRecordFinishListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The state becomes recording before the permission result arrives; changeState
                // skips the dialog's recording look here because isRecording is still false.
                changeState(STATE_RECORDING);
                dialogManager.showDialog();

                // getContext() must be an Activity, or this cast throws.
                XPermissionUtil.build((Activity) getContext()).recordAudio(new XPermissionUtil.OnNext() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onNext() {
                        // The permission answer may arrive after the finger was lifted; resetState
                        // has then put the state back to normal, so no recorder is started for a
                        // gesture that is already over.
                        if (currentState != STATE_NORMAL) {
                            audioManager.prepareAudio();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until the recorder is running.
                if (isRecording) {
                    if (wantCancel(x, y)) {
                        changeState(STATE_WANT_CANCEL);
                        dialogManager.stateWantCancel();
                    } else {
                        changeState(STATE_RECORDING);
                        dialogManager.stateRecording();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Too short means recording never started or less than about 0.6 s went by, i.e.
                // fewer than six ticks; the file is deleted and the warning stays up for one
                // second before the dialog closes.
                if (!isRecording || mTime < 0.6) {//录音时间过短
                    dialogManager.stateLengthShort();
                    audioManager.cancel();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogManager.dismissDialog();
                        }
                    }, 1000);
                } else if (currentState == STATE_RECORDING) {//正常录制
                    dialogManager.dismissDialog();
                    // release stops the recorder but keeps the current path, so the finished file
                    // can still be read below; cancel would have deleted it.
                    audioManager.release();

                    if (audioRecordFinishListener != null) {
                        MsgAudioEntity entity = new MsgAudioEntity();
                        entity.setFilePath(audioManager.getCurrentPath());
                        // Whole seconds rounded to nearest, e.g. about 2.4 gives 2 and about 2.6
                        // gives 3.
                        entity.setDuration((int) Math.round(mTime));
                        audioRecordFinishListener.onFinish(entity);
                    }
                } else if (currentState == STATE_WANT_CANCEL) {//取消
                    dialogManager.dismissDialog();
                    audioManager.cancel();
                } else {
                    dialogManager.dismissDialog();
                    audioManager.cancel();
                }
                // Clearing isRecording here also ends the tick loop at its next run.
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                dialogManager.dismissDialog();
                audioManager.cancel();
                resetState();
                break;
        }
        // Always consumes the event so the MOVE and UP events of the same gesture keep coming to
        // this button.
        return true;
    }

    // 恢复状态&标志位
    private void resetState() {
        isRecording = false;
        changeState(STATE_NORMAL);
        mTime = 0;
    }

    /**
     * Example with width 300 and height 120: x of -1 or 301 cancels, y of -51 or 171 cancels,
     * while y of -50 or 170 does not.
     */
    private boolean wantCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        return y < -DISTANCE_CANCEL_Y || y > getHeight() + DISTANCE_CANCEL_Y;
    }

    //改变状态 并且改变按钮的显示
    private void changeState(int state) {
        // Repeated calls with the same state do nothing, so the stream of MOVE events doesn't
        // reset the text or dialog each time.
        if (currentState != state) {
            currentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setText(R.string.btn_recorder_normal);
                    break;
                case STATE_RECORDING:
                    setText(R.string.btn_recorder_recording);
                    if (isRecording) {
                        dialogManager.stateRecording();
                    }
                    break;
                case STATE_WANT_CANCEL:
                    setText(R.string.btn_recorder_want_cancel);
                    dialogManager.stateWantCancel();
                    break;
            }
        }
    }

    private Runnable getVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRecording) {
                // Re-posts itself before doing any work; once isRecording is false the chain
                // simply stops.
                handler.postDelayed(getVolumeRunnable, 100);
                mTime += 0.1;
                dialogManager.updateVolumeLevel(audioManager.getVoiceLevel(7));
            }
        }
    };

    public interface AudioRecordFinishListener {
        void onFinish(MsgAudioEntity audioBean);
    }
}
