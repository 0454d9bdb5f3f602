/*
 * Plays one audio file at a time through a single shared MediaPlayer and tells one OnStop listener
 * when the tracked message's playback ends. playSound tears down any previous player, records the
 * message and prepares the new source asynchronously. Completion, error and explicit release all
 * end in release(), which fires the callback before clearing the player and the message. Both
 * methods hold ob_lock, so calls from the UI and from player callbacks do not interleave.
 */
package com.elvatra.yychat.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.yychat.entity.MsgEntity;

public class MediaManager {

    private MediaPlayer mediaPlayer;
    private MsgEntity msgEntity;

    private Object ob_lock = new Object();

    private static final MediaManager instance = new MediaManager();

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        return instance;
    }

    private OnStop onStop;

    public void setOnStop(OnStop onStop) {
        this.onStop = onStop;
    }

    /**
     * Notifies only while a message is tracked; release clears msgEntity afterwards, so a repeated
     * release stays silent.
     */
    private void cbStop() {
        if (onStop != null && msgEntity != null) {
            onStop.onStop(msgEntity);
        }
    }

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            release();
        }
    };
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            release();
            // Returning false makes MediaPlayer also call the completion listener; that second
            // release finds nothing set and does nothing.
            return false;
        }
    };

    public void playSound(final String filePath, MsgEntity msgEntity) {
        synchronized (ob_lock) {
            // The previous message's listener fires before msgEntity is overwritten; the lock is
            // reentrant, so this nested call is allowed.
            release();
            this.msgEntity = msgEntity;
            if (TextUtils.isEmpty(filePath)) {
                // The message stays set after this, so getPostionMsgEntity keeps returning it
                // until the next release.
                cbStop();
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnErrorListener(onErrorListener);
                mediaPlayer.setOnCompletionListener(onCompletionListener);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(filePath);
                //准备MediaPlayer异步
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                LogUtil.e("播放错误",e);
                release();
            }
        }
    }

    public void release() {
        synchronized (ob_lock) {
            cbStop();
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer = null;
            }
            msgEntity = null;
        }
    }

    /**
     * 获取当前播放对象
     */
    public MsgEntity getPostionMsgEntity() {
        return msgEntity;
    }


    public interface OnStop {
        void onStop(MsgEntity msgEntity);
    }
}
