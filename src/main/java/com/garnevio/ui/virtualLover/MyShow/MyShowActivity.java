/*
 * Drives an editing screen for a user's show profile: a cover image, a video, up to eight portrait
 * images, a written declaration and a 3 to 15 second voice clip. initData asks the presenter for
 * the saved profile, and setData loads it into the views and into imgPath, videoPath, imgList and
 * mAudio; later edits change those same fields and set isChange. Saving runs send to validate the
 * form. preserve then uploads the local files one at a time, and setImageUrl stores each returned
 * URL and calls preserve again until every path holds "http", when the whole profile is submitted.
 * complete closes the loading dialog and either finishes or, after a save from the title button,
 * offers the dating settings screen. Recording ticks run on handler and playback ticks on mhandle,
 * each a self-reposting one-second Runnable.
 */
package com.garnevio.ui.virtualLover.MyShow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.widget.audioRecord.MyAudioManager;
import com.garnevio.R;
import com.garnevio.adapter.MyShowImgAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.MyShowImageDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ShowMessageEntity;
import com.garnevio.spacing.virtualShopPriceItemDecoration;
import com.garnevio.ui.virtualLover.appointmentRecord.AppointmentRecordActivity;
import com.garnevio.ui.virtualLover.datingSettings.DatingSettingsActivity;
import com.garnevio.utils.MediaHelper;
import com.garnevio.utils.SensitiveUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The layout comes from the annotation; the activity serves as the presenter's MyShowView and as
 * the click listener for the portrait list adapter.
 */
@YContentView(R.layout.activity_my_show)
public class MyShowActivity extends BaseActivity<MyShowPresenter> implements MyShowView, MyShowImgAdapter.itemClickListener {

    private LinearLayout line_img, line_record,line_setting;
    private RelativeLayout rl_img, rl_play, rl_video, rl_recording;
    private RecyclerView recyclerView;
    private TextView btnRight,tv_time, tv_recording_time;
    private ImageView img_img, img_video, img_play, img_speak, img_rotate, imgVideoPlay;
    private ProgressBar progressbar;
    private Animation rotateAnimation;
    private EditText ed_content;
    private MyShowImgAdapter adapter;
    private MyAudioManager audioManager;
    private final static int STATE_NORMAL = 1;
    private final static int STATE_RECORDING = 2;
    private final static int STATE_WANT_CANCEL = 3;
    /**
     * Records which path started a save: 1 for the title-bar button, 0 for the back-key and home
     * prompts; complete reads it to choose between finishing and offering the settings prompt.
     */
    private int from;
    /**
     * Loading dialog shown by send before the upload chain starts and dismissed in complete.
     */
    private Dialog dialog;

    @Override
    protected MyShowPresenter createPresenter() {
        return new MyShowPresenter();
    }

    @Override
    protected void initView() {
        from = 0;
        btnRight = (TextView) findViewById(R.id.btn_right);
        // Turns the title-bar right button into the save action handled by onClick.
        btnRight.setText("保存");
        btnRight.setTextColor(Color.parseColor("#1d1d1d"));
        btnRight.setVisibility(View.VISIBLE);
        line_img = (LinearLayout) findViewById(R.id.line_img);
        rl_img = (RelativeLayout) findViewById(R.id.rl_img);
        img_img = (ImageView) findViewById(R.id.img_img);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        img_video = (ImageView) findViewById(R.id.img_video);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ed_content = (EditText) findViewById(R.id.ed_content);
        tv_recording_time = (TextView) findViewById(R.id.tv_recording_time);
        rl_recording = (RelativeLayout) findViewById(R.id.rl_recording);
        img_speak = (ImageView) findViewById(R.id.img_speak);
        img_rotate = (ImageView) findViewById(R.id.img_rotate);
        rl_play = (RelativeLayout) findViewById(R.id.rl_play);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        img_play = (ImageView) findViewById(R.id.img_play);
        tv_time = (TextView) findViewById(R.id.tv_time);
        imgVideoPlay = (ImageView) findViewById(R.id.img_video_play);
        line_setting = (LinearLayout) findViewById(R.id.line_setting);
        line_record = (LinearLayout) findViewById(R.id.line_record);
        // isRecording is still false here, so the recording panel is shown first; setData later
        // switches to the play panel through setPlay when a saved voice clip exists.
        if (isRecording) {
            rl_recording.setVisibility(View.GONE);
            rl_play.setVisibility(View.VISIBLE);
        } else {
            rl_recording.setVisibility(View.VISIBLE);
            rl_play.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(MyShowActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives imgList itself; setData appends to that list, and send reads the
        // adapter's data back into imgList.
        adapter = new MyShowImgAdapter(MyShowActivity.this, imgList, MyShowActivity.this);
        recyclerView.addItemDecoration(new virtualShopPriceItemDecoration(this));
        recyclerView.setAdapter(adapter);


        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spinner turning at a constant speed while a recording is
        // held.
        rotateAnimation.setInterpolator(lin);

        // Recordings are written to an AudioRecord folder inside the app cache directory.
        audioManager = MyAudioManager.getInstance(new File(getCacheDir(), "AudioRecord").getAbsolutePath());

        audioManager.setOnAudioStateChangeListener(new MyAudioManager.AudioStateChangeListener() {
            @Override
            public void wellPrepared() {
                // Once the recorder is ready the one-second tick chain starts; removing any
                // pending tick first keeps only one chain alive, so mTime counts up once per
                // second.
                isRecording = true;
                handler.removeCallbacks(getVolumeRunnable);
                handler.postDelayed(getVolumeRunnable, 1000);
            }
        });

    }


    /**
     * 检查用户是否跳转设置项
     *
     * @return
     */
    public boolean checkIsGoToSetting() {
        // Returns true when no profile was loaded or when its friends-message flag is anything
        // other than 1; complete treats true as a reason to prompt for dating settings.
        boolean isCanSet = false;
        if (showMessageEntity == null)
            return true;
        if (showMessageEntity.getIsFriendsMessage() != 1)
            isCanSet = true;
        return isCanSet;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            from = 0;
            String content = ed_content.getText().toString();
            // Marks the form changed when both texts are non-empty and differ, or when there was
            // no saved declaration and text has been typed; clearing a saved declaration alone
            // does not set isChange.
            if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(stringContent)) {
                if (!stringContent.equals(content)) {
                    isChange = true;
                }
            }
            if (StringUtils.isEmpty(stringContent) && !StringUtils.isEmpty(content)) {
                isChange = true;
            }
            // With unsaved changes the home press is consumed: cancel discards the edits and
            // finishes, while confirm runs send, which finishes later through complete.
            if (isChange) {
                TipsDialog tipsDialog = new TipsDialog(MyShowActivity.this);
                tipsDialog.showListener("提示", "未保存已修改的信息,是否保存", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        send();
                    }
                });
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initListener() {
        btnRight.setOnClickListener(this);
        rl_img.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        rl_play.setOnClickListener(this);
        line_setting.setOnClickListener(this);
        line_record.setOnClickListener(this);
        tv_recording_time.setOnClickListener(this);

        img_speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A cancelled gesture discards the take and resets the label, the flags and the
                // counter to the idle state.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    XToastUtil.showError("录音已取消,请重新录制");
                    img_rotate.clearAnimation();
                    img_rotate.setVisibility(View.GONE);
                    tv_recording_time.setText("按住说话3~15s");
                    tv_recording_time.setTextColor(Color.parseColor("#a9a9a9"));
                    isRecording = false;
                    isPause = false;
                    isPlay = false;
                    mTime = 0;
                    audioManager.cancel();
                }
                // Pressing starts the spinner at once, but recording only begins after the audio
                // permission is granted; wellPrepared then starts the second counter.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    img_rotate.setVisibility(View.VISIBLE);
                    img_rotate.startAnimation(rotateAnimation);
                    XPermissionUtil.build(MyShowActivity.this).recordAudio(new XPermissionUtil.OnNext() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onNext() {
                            isRecording = true;
                            audioManager.prepareAudio();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });


                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    img_rotate.clearAnimation();
                    img_rotate.setVisibility(View.GONE);
                    // mTime counts whole ticks, so releasing before the third tick discards the
                    // take; for example, after two ticks mTime is 2.0.
                    if (mTime < 3) {
                        XToastUtil.showToast("录制时间不足3秒,请重新录制");
                        tv_recording_time.setText("按住说话3~15s");
                        tv_recording_time.setTextColor(Color.parseColor("#a9a9a9"));
                        isRecording = false;
                        isPause = false;
                        isPlay = false;
                        mTime = 0;
                        audioManager.cancel();
                    } else if (mTime <= 15) {
                        isChange = true;
                        audioManager.release();
                        MsgAudioEntity audio = new MsgAudioEntity();
                        audio.setFilePath(audioManager.getCurrentPath());
                        int duration = (int) Math.round(mTime);
                        audio.setDuration(duration);
                        setPlay(audio);
                    }

                }
                // Returning true keeps this view receiving the rest of the gesture, including
                // ACTION_UP and ACTION_CANCEL.
                return true;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback and removes the playback tick, so timeRunable does not keep reposting
        // itself after the screen is gone.
        MediaHelper.release();
        mhandle.removeCallbacks(timeRunable);
    }

    /**
     * handler drives the recording counter on the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isRecording = false;
    private int currentState = STATE_NORMAL;
    /**
     * Recorded length in seconds, advanced by getVolumeRunnable and capped at 15.
     */
    private double mTime;
    /**
     * isPlay is true while audio plays; isPause marks a paused clip that the next tap resumes
     * instead of restarting.
     */
    private boolean isPlay = false;
    private boolean isPause = false;
    private MsgAudioEntity mAudio = new MsgAudioEntity();
    /**
     * Seconds elapsed in the current playback, counted by timeRunable and turned into progress by
     * setProgressbar.
     */
    private int playTime;
    private List<String> imgList = new ArrayList<>();

    /**
     * Switches from the recorder to the player for the given clip: the clip becomes mAudio, the
     * label offers re-recording, the duration is shown and progress is reset.
     */
    private void setPlay(MsgAudioEntity audio) {
        rl_recording.setVisibility(View.GONE);
        rl_play.setVisibility(View.VISIBLE);
        isRecording = false;
        tv_recording_time.setText("重新录制");
        tv_recording_time.setTextColor(Color.parseColor("#0B59FF"));
        mAudio = audio;
        tv_time.setText(mAudio.getDuration() + "s");
        progressbar.setProgress(0);
        isPlay = false;
    }


    /**
     * Once started it ticks every second and advances playTime only while playing and not paused.
     * It reposts itself as long as mhandle exists, so it stops only when its callbacks are
     * removed.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {

            if (isPlay && !isPause) {
                playTime++;
                setProgressbar();
            }
            if (mhandle == null)
                return;
            mhandle.postDelayed(this, 1000);

        }
    };
    /**
     * mhandle schedules the playback ticks and is bound to the thread that constructs the
     * activity.
     */
    private Handler mhandle = new Handler();


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title-bar save sets from to 1, so complete may offer the dating settings screen.
            case R.id.btn_right:
                from = 1;
                send();
                break;

            case R.id.line_record:
                startActivity(new Intent(MyShowActivity.this, AppointmentRecordActivity.class));
                break;

            case R.id.line_setting:
                startActivity(new Intent(MyShowActivity.this, DatingSettingsActivity.class));
                break;

            // Picks one image as the cover; only the first selected path is used, and it is stored
            // in imgPath for upload.
            case R.id.rl_img:
                X.rx().selectRadio(MyShowActivity.this, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> data) {
                        if (data.size() > 0) {
                            isChange = true;
                            imgPath = data.get(0);
                            X.image().loadCenterImage(mContext, data.get(0), img_img);
                        }
                    }
                });
                break;

            case R.id.rl_play:
                // Tapping the player toggles playback. Starting from a full stop schedules the
                // first progress tick. A fresh start resets playTime and plays mAudio from its
                // path, while a paused clip is resumed in place.
                if (!isPlay) {
                    if (!isPlay && !isPause) {
                        if (mhandle != null)
                            mhandle.postDelayed(timeRunable, 1000);
                    }
                    isPlay = true;
                    if (!isPause) {
                        playTime = 0;
                        isPause = false;
                        img_play.setImageResource(R.drawable.image_btn_pause1);
                        MediaHelper.playSound(mAudio.getFilePath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // When the clip ends, the playback flags, the tick and the
                                // progress bar are reset and the player is released.
                                isPlay = false;
                                isPause = false;
                                mhandle.removeCallbacks(timeRunable);
                                progressbar.setProgress(0);
                                img_play.setImageResource(R.drawable.image_btn_play1);
                                MediaHelper.release();
                            }
                        });
                    } else {
                        img_play.setImageResource(R.drawable.image_btn_pause1);
                        MediaHelper.resume();
                        isPause = false;
                    }
                } else {
                    // Tapping while playing pauses the clip; isPause makes the next tap resume
                    // rather than restart, and timeRunable stops counting in the meantime.
                    img_play.setImageResource(R.drawable.image_btn_play1);
                    isPlay = false;
                    isPause = true;
                    MediaHelper.pause();
                }
                break;

            // Picks one video; its first path becomes videoPath, and its thumbnail is loaded with
            // the play overlay shown.
            case R.id.rl_video:
                X.rx().selectVideo(MyShowActivity.this, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> data) {
                        if (data.size() > 0) {
                            isChange = true;
                            videoPath = data.get(0);
                            X.image().loadCenterImage(mContext, data.get(0), img_video);
                            imgVideoPlay.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case R.id.tv_recording_time:
                // Acts only when the label holds the re-record text that setPlay puts there. It
                // reopens the recorder panel and resets the counters, while mAudio keeps the
                // previous clip until a new one replaces it.
                if (tv_recording_time.getText().toString().trim().equals("重新录制")) {
                    isRecording = false;
                    isPause = false;
                    isPlay = false;
                    mTime = 0;
                    rl_recording.setVisibility(View.VISIBLE);
                    rl_play.setVisibility(View.GONE);
                    tv_recording_time.setText("按住说话3~15s");
                    tv_recording_time.setTextColor(Color.parseColor("#a9a9a9"));
                }
                break;
        }
    }

    private boolean isChange = false;

    public void send() {
        // Validates in a fixed order and stops at the first gap with a toast: cover, video, at
        // least one portrait, declaration, the sensitive-word check and then the voice clip.
        imgList = adapter.getData();
        if (TextUtils.isEmpty(imgPath)) {
            XToastUtil.showToast("请选择封面");
        } else if (TextUtils.isEmpty(videoPath)) {
            XToastUtil.showToast("请选择视频");
        } else if (imgList.size() == 0) {
            XToastUtil.showToast("请选择至少一张形象照");
        } else {
            String declaration = ed_content.getText().toString();
            if (TextUtils.isEmpty(declaration)) {
                XToastUtil.showToast("请输入交友宣言");
            } else if (SensitiveUtils.CheckIsSensitive(declaration, this)) {
                if (TextUtils.isEmpty(mAudio.getFilePath())) {
                    XToastUtil.showToast("请录制语音");
                } else {
                    //上传图片
                    dialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
                    // The loading dialog appears and the upload chain starts only after every
                    // check has passed.
                    dialog.show();
                    preserve();
                }
            }
        }
    }

    /**
     * Cover and video paths are local paths after picking and uploaded URLs after setImageUrl;
     * preserve tells the two apart by whether the path contains "http".
     */
    private String imgPath = "", videoPath = "";

    /**
     * 上传
     */
    private void preserve() {
        // Uploads at most one local file per call, in the order cover (1), video (2), portraits
        // (3) and voice (4). setImageUrl stores the returned URL and calls preserve again, which
        // moves the chain on to the next file.
        if (imgPath.indexOf("http") == -1) {
            mPresenter.upLoad(1, imgPath);
            return;
        }
        if (videoPath.indexOf("http") == -1) {
            mPresenter.upLoad(2, videoPath);
            return;
        }
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).indexOf("http") == -1) {
                mPresenter.upLoad(3, imgList.get(i));
                return;
            }
        }
        if (mAudio.getFilePath().indexOf("http") == -1) {
            mPresenter.upLoad(4, mAudio.getFilePath());
            return;
        }
        // Every path is now a URL, so the portraits are joined with commas and the trailing comma
        // is cut off; for paths a and b the loop builds "a,b," and the submitted value is "a,b".
        // send requires at least one portrait, so imgs is not empty when this is reached through
        // send.
        String imgs = "";
        for (int i = 0; i < imgList.size(); i++) {
            imgs = imgs + imgList.get(i) + ",";
        }

        mPresenter.preserve(imgPath, videoPath, imgs.substring(0, imgs.length() - 1), ed_content.getText().toString(), mAudio.getFilePath(), mAudio.getDuration());
    }

    @Override
    public void setImageUrl(int index, String url, String img_path) {
        // The index matches the upload type code from preserve; storing the URL in place of the
        // local path makes the next preserve call skip that file.
        if (index == 1) {
            imgPath = url;
        } else if (index == 2) {
            videoPath = url;
        } else if (index == 3) {

            // Every portrait equal to the uploaded local path is replaced, so a path listed twice
            // is uploaded only once.
            for (int i = 0; i < imgList.size(); i++) {
                if (imgList.get(i).equals(img_path)) {
                    imgList.set(i, url);
                }
            }
        } else if (index == 4) {
            mAudio.setFilePath(url);
        }
        preserve();
    }

    @Override
    public void complete() {
        // Dismisses the loading dialog, then finishes, unless the save came from the title button
        // and checkIsGoToSetting returns true. In that case the user is offered the settings
        // screen, opened with a "from" extra of "1".
        if (dialog != null) {
            dialog.dismiss();
        }
        if (from == 1) {
            if (checkIsGoToSetting()) {
                final TipsDialog tipsDialog = new TipsDialog(MyShowActivity.this);
                tipsDialog.showListener("提示", "需要填写完“交友设置”的内容才可以成为聊主哦~", "取消", "去填写", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        Intent intent = new Intent(MyShowActivity.this, DatingSettingsActivity.class);
                        intent.putExtra("from", "1");
                        startActivity(intent);
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    List<String> now_Sensitive_msg = new ArrayList<>();

    @Override
    public void checkIsSensitive(List<String> msg) {
        now_Sensitive_msg = msg;
    }

    @Override
    public void isNull() {
        showMessageEntity = null;
    }

    /**
     * 设置播放进度
     */
    private void setProgressbar() {
        // Converts elapsed seconds into a percentage of the clip length; with a 10 second clip and
        // playTime 3 the bar is set to 30.
        progressbar.setProgress((int) ((playTime / (mAudio.getDuration() * 1.0)) * 100));
    }

    @Override
    protected void initData() {
        // Requests the saved profile and the sensitive-word data from the presenter when the
        // screen starts.
        mPresenter.getShowMessage();
        mPresenter.getSensitive();
    }

    ShowMessageEntity showMessageEntity;

    @Override
    public void setData(ShowMessageEntity msg) {
        showMessageEntity = msg;
        // Fields that the saved profile leaves empty keep their defaults, so the matching checks
        // in send still apply to them.
        if (!TextUtils.isEmpty(msg.getImgPath())) {
            X.image().loadCenterImage(img_img, msg.getImgPath());
            imgPath = msg.getImgPath();
        }
        if (!TextUtils.isEmpty(msg.getVideoPath())) {
            X.image().loadCenterImage(img_video, msg.getVideoPath());
            videoPath = msg.getVideoPath();
            imgVideoPlay.setVisibility(View.VISIBLE);
        }
        // Saved portraits arrive as one comma-separated string and are appended to imgList; the
        // declaration text is filled in only inside this branch.
        if (!TextUtils.isEmpty(msg.getImgPortrait())) {
            String[] str = msg.getImgPortrait().split(",");
            imgList.addAll(Arrays.asList(str));
            adapter.setData(imgList);
            adapter.notifyDataSetChanged();
            ed_content.setText("" + msg.getDeclaration());
        }
        // The saved declaration becomes the baseline that the back-key and home checks compare
        // against.
        stringContent = msg.getDeclaration();
        if (TextUtils.isEmpty(msg.getVoicePath())) {
            rl_recording.setVisibility(View.VISIBLE);
            rl_play.setVisibility(View.GONE);
        } else {
            // A separate MediaPlayer prepares the saved voice URL asynchronously only to read its
            // length, dividing milliseconds down so that 7400 becomes 7 seconds. The label is
            // updated only if mAudio is still the same object, so a newer recording is not
            // overwritten.
            final MsgAudioEntity audio = mAudio;
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(msg.getVoicePath());
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int duration = mp.getDuration();
                        audio.setDuration(duration / 1000);
                        if (mAudio == audio)
                            tv_time.setText(audio.getDuration() + "s");
                        mp.release();
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mp.release();
                        return true;
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
            }
            // The play panel is shown at once with the saved path; the duration label is corrected
            // when preparation finishes.
            mAudio.setFilePath(msg.getVoicePath());
            setPlay(mAudio);
        }
    }

    @Override
    public void onItemClick(int position) {
        List<String> data = adapter.getData();
        // With fewer than eight images, positions are offset by one: position 0 opens a multiple
        // picker capped at eight, and other positions map to data index position minus 1. With
        // eight images, positions map to data indexes directly.
        if (position == 0 && data.size() < 8) {
            X.rx().selectMultiple(MyShowActivity.this, 8, data, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> data) {
                    isChange = true;
                    adapter.setData(data);
                }
            });
        } else {
            new MyShowImageDialog(mContext).show(new MyShowImageDialog.dialogOnClickListener() {
                @Override
                public void onClick(MyShowImageDialog.Operation operation) {
                    // SELECT picks one image and passes it to adapter.addData at the mapped index,
                    // while DEL removes the entry at that index; both mark the form changed.
                    if (operation == MyShowImageDialog.Operation.SELECT) {
                        X.rx().selectRadio(MyShowActivity.this, new RxUtils.RxCallbackMultiple() {
                            @Override
                            public void selectImage(List<String> details) {
                                if (details.size() == 0)
                                    return;
                                isChange = true;
                                if (data.size() < 8)
                                    adapter.addData(position - 1, details.get(0));
                                else {
                                    adapter.addData(position, details.get(0));
                                }
                            }
                        });

                    } else if (operation == MyShowImageDialog.Operation.DEL) {
                        isChange = true;
                        if (data.size() < 8)
                            adapter.remove(position - 1);
                        else
                            adapter.remove(position);
                    }
                }
            });
        }
    }


    private String edContentString = "";
    /**
     * Recording counter: while recording and below 15 it reposts itself and adds one second to the
     * label. At exactly 15 it stops posting and finishes the clip, so a take ends by itself at 15
     * seconds.
     */
    private Runnable getVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRecording && mTime < 15.0) {
                handler.postDelayed(getVolumeRunnable, 1000);
                mTime += 1.0;
                tv_recording_time.setTextColor(Color.parseColor("#0B59FF"));
                tv_recording_time.setText(mTime + "s");
            } else if (isRecording && mTime == 15) {
                audioManager.release();
                MsgAudioEntity audio = new MsgAudioEntity();
                audio.setFilePath(audioManager.getCurrentPath());
                int duration = (int) Math.round(mTime);
                audio.setDuration(duration);
                setPlay(audio);
            }
        }
    };
    private String stringContent = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the home-button check: unsaved changes open the same save prompt
        // and consume the key, otherwise default back handling runs; repeated key events skip the
        // check.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            from = 0;
            String content = ed_content.getText().toString();
            if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(stringContent)) {
                if (!stringContent.equals(content)) {
                    isChange = true;
                }
            }
            if (StringUtils.isEmpty(stringContent) && !StringUtils.isEmpty(content)) {
                isChange = true;
            }
            if (isChange) {
                TipsDialog tipsDialog = new TipsDialog(MyShowActivity.this);
                tipsDialog.showListener("提示", "未保存已修改的信息,是否保存", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        send();
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
