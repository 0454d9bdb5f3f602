/*
 * Wraps a single shared MediaRecorder that writes microphone audio as AAC in ADTS form to a new
 * file named by the current millisecond under one directory. prepareAudio creates the directory,
 * starts recording and tells the one registered listener. release stops and frees the recorder but
 * keeps the file path, while cancel also deletes that file and forgets the path. Recorder
 * operations synchronize on one lock object, and getVoiceLevel reads the amplitude only after a
 * successful start.
 */
package com.elvatra.yychat.widget.audioRecord;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Audio录音管理器
 */
public class MyAudioManager {

    /**
     * 准备完毕监听
     */
    public interface AudioStateChangeListener {
        void wellPrepared();//准备完毕
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    public AudioStateChangeListener audioStateChangeListener;

    public void setOnAudioStateChangeListener(AudioStateChangeListener audioStateChangeListener) {
        this.audioStateChangeListener = audioStateChangeListener;
    }

    /**
     * 声明唯一实例
     */
    private static MyAudioManager audioInstance;
    private MediaRecorder mediaRecorder;
    private String dir;
    private String currentFilePath;
    private Object lock = new Object();// 录音器操作的同步锁

    private MyAudioManager(String dir) {
        this.dir = dir;
    }

    /**
     * 获取单例
     */
    public static MyAudioManager getInstance(String dir) {
        // Double-checked creation; the dir argument is used only when the instance is first made
        // and is ignored after that.
        if (audioInstance == null) {
            synchronized (MyAudioManager.class) {
                if (audioInstance == null) {
                    audioInstance = new MyAudioManager(dir);
                }
            }
        }
        return audioInstance;
    }

    private boolean isPrepared = false;// 准备完毕状态

    public void prepareAudio() {
        synchronized (lock) {
            try {
                // Cleared first so that getVoiceLevel returns 1 until the new recorder has
                // started.
                isPrepared = false;
                File file = new File(dir);
                // A plain file sitting where the directory should be would block mkdirs, so it is
                // removed.
                if (file.isFile()) {//如果是文件则删除
                    file.delete();
                }
                if (!file.exists()) {
                    file.mkdirs();
                }

                String fileName = generateFileName();
                File audioFile = new File(file, fileName);
                // Stored before the recorder is set up, so cancel can delete the target file even
                // if start fails.
                currentFilePath = audioFile.getAbsolutePath();

                mediaRecorder = new MediaRecorder();

                mediaRecorder.setOutputFile(audioFile.getAbsolutePath());// 设置输出文件
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置MediaRecorder的音频源为麦克风

                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);// 设置输出格式
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 设置音频编码方式

                mediaRecorder.prepare();
                mediaRecorder.start();
                isPrepared = true;

                if (audioStateChangeListener != null) {
                    audioStateChangeListener.wellPrepared();// 准备完毕
                }
            } catch (Exception e) {
                // Any failure leaves isPrepared false and skips wellPrepared, so callers never see
                // recording begin.
                isPrepared = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * 以当前时间生成文件名
     */
    private String generateFileName() {
        return System.currentTimeMillis() + ".acc";
    }

    /**
     * 根据声音的最大振幅获取音量等级
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {//准备完毕状态
            try {
                // mediaRecorder.getMaxAmplitude()在16位的PCM下为0-32767之间，所以需要除一下
                return maxLevel * mediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    /**
     * 释放资源
     */
    public void release() {
        synchronized (lock) {
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.setOnErrorListener(null);
                    mediaRecorder.setOnInfoListener(null);
                    mediaRecorder.setPreviewDisplay(null);
                    // stop can throw, for example when called right after start, so it has its own
                    // try and release still runs.
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mediaRecorder.release();
                    // Setting the field to null marks the recorder as gone, so a second release or
                    // cancel leaves it alone.
                    mediaRecorder = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取消 释放掉资源并且删除文件
     */
    public void cancel() {
        synchronized (lock) {
            // Java's synchronized is reentrant, so release can take the same lock while cancel
            // holds it.
            release();
            if (currentFilePath != null) {
                File file = new File(currentFilePath);
                file.delete();
                currentFilePath = null;
            }
        }
    }

    // 返回文件路径
    public String getCurrentPath() {
        return currentFilePath;
    }

}
