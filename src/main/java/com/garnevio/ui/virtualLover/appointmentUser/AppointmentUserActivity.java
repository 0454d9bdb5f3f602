/*
 * Shows one virtual lover's profile and lets the user follow or unfollow them, play their voice
 * greeting, browse their media and open a paid text, voice or video chat. initData reads the lover
 * id from the launching intent and asks the presenter for details, and setData stores the entity
 * in mData and builds the banner, voice player and buttons, so every click branch depends on mData
 * having arrived. Voice playback is a small state machine over isPlay, isPause and playTime,
 * driven by onClick and a one-second Handler tick. Each chat button confirms the price in a
 * MyDialog, records the chosen type and calls the presenter's room, and setRoom then starts
 * VirtualLoverChatActivity with that type.
 */
package com.garnevio.ui.virtualLover.appointmentUser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.FollowLoverEventEntity;
import com.garnevio.entity.VirtualLoverInfoEntity;
import com.garnevio.ui.dynamic.dynamicVideo.DynamicVideoActivty;
import com.garnevio.ui.virtualLover.virtualLoverChat.VirtualLoverChatActivity;
import com.garnevio.utils.MediaHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_appointment_user)
public class AppointmentUserActivity extends BaseActivity<AppointmentUserPresenter> implements AppointmentUserView{

    private BannerView bannerView;
    /**
     * Chat kind picked in the last confirmed dialog: 1 for text, 2 for voice, 3 for video; setRoom
     * forwards it to the chat screen.
     */
    private int type=0;
    private TextView tvName, tvCity, tvContent,tv_right,tv_time;
    private RelativeLayout rl_play;
    private ProgressBar progressbar;
    private ImageView img_play,imgVideo,tipImg;
    private TextView tvChat, tvVoice, tvVideo;
    /**
     * Banner sources in display order: the video path at index 0, the image path at index 1, then
     * each comma-separated portrait.
     */
    private List<String> list = new ArrayList<>();
    private boolean isSwitchPager = false;
    private int previousPosition = 0;
    private int virtualLoverId=0;
    /**
     * Holds the voice file path and duration; setData fills both only when the entity has a
     * non-empty voice path.
     */
    private MsgAudioEntity mAudio = new MsgAudioEntity();
    private  VirtualLoverInfoEntity mData;
    /**
     * isPlay and isPause together give three states: idle (false, false), playing (true, false)
     * and paused (false, true).
     */
    private boolean isPlay = false;
    private boolean isPause = false;
    /**
     * Seconds elapsed in the current playback; it is reset to 0 each time playback starts from
     * idle and kept across a pause.
     */
    private int playTime;
    /**
     * Ticks once a second. It advances playTime and the progress bar only while playing and not
     * paused, and it reposts itself on every run because mhandle is never set to null, so the loop
     * lasts until it is removed on completion or in onDestroy.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (isPlay) {
                if (!isPause) {
                    playTime++;
                    setProgressbar();
                }
            }
            if (mhandle != null) {
                mhandle.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Created while the activity is constructed, so its runnables run on the main thread, where
     * the progress bar may be updated.
     */
    private Handler mhandle = new Handler();

    @Override
    protected AppointmentUserPresenter createPresenter() {
        return new AppointmentUserPresenter();
    }

    @Override
    protected void initView() {
        bannerView = (BannerView) findViewById(R.id.bannerView);
        tv_right = (TextView) findViewById(R.id.btn_right);
        imgVideo = (ImageView) findViewById(R.id.imgVideo);
        tvName = (TextView) findViewById(R.id.tvName);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvContent = (TextView) findViewById(R.id.tvContent);
        rl_play = (RelativeLayout) findViewById(R.id.rl_play);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        img_play = (ImageView) findViewById(R.id.img_play);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tvChat = (TextView) findViewById(R.id.tvChat);
        tvVoice = (TextView) findViewById(R.id.tvVoice);
        tvVideo = (TextView) findViewById(R.id.tvVideo);
        tipImg= (ImageView) findViewById(R.id.tip_img);

        progressbar.setProgress(0);

    }


    @Override
    protected void initListener() {
        // tv_right is not wired here. setData attaches its listener once the follow state is
        // known, so the follow button does nothing before the detail loads.
        tvChat.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvVoice.setOnClickListener(this);
        rl_play.setOnClickListener(this);
        imgVideo.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Follow state 0 follows at once, 1 asks for confirmation before unfollowing, and 2 is
            // ignored; setData hides the button for any value other than 0 or 1.
            case R.id.btn_right://关注/取消关注
                if (mData!=null){
                    switch (mData.getIsFollow()) {
                        case 0://未关注
                            mPresenter.follow(mData.getVirtualLoverId() + "");
                            break;
                        case 1: {
                            TipsDialog tipsDialog=new TipsDialog(this);
                            // The unfollow request is sent only from sureClick; cancel just closes
                            // the dialog.
                            tipsDialog.showListener("提示", "确认取消关注该聊主?", "取消", "确认",2,new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    tipsDialog.dismiss();
                                }

                                @Override
                                public void sureClick() {
                                    tipsDialog.dismiss();
                                    mPresenter.cancleFollow(mData.getVirtualLoverId() + "");
                                }
                            });
                            break;
                        }
                        case 2:
                            break;
                    }
                }else{
                    XToastUtil.showToast("数据获取失败");
                }

                break;
            case R.id.imgVideo:
                Intent intent = new Intent(mContext, DynamicVideoActivty.class);
                // imgVideo is visible only while banner page 1 is selected, as set in
                // onPageSelected.
                intent.putExtra("videoPath",mData.getVideoPath());
                mContext.startActivity(intent);
                break;
            case R.id.rl_play:
                // Playback needs mData to check the record time, so a tap before the detail
                // arrives only shows a toast.
                if (mData == null) {
                    XToastUtil.showToast("数据获取失败");
                    return;
                }
                // The string built from the record time is never empty, so the check that actually
                // blocks playback is a record time of 0.
                if (!StringUtils.isEmpty(mData.getRecordTime()+"")){
                    if (mData.getRecordTime() ==0){
                        XToastUtil.showToast("该用户暂无心声");
                        return;
                    }
                }

                // Idle or paused starts or resumes playback; playing falls to the else branch,
                // which pauses.
                if (!isPlay) {
                    if (!isPlay) {
                        // The tick is posted only when starting from idle. After a pause the
                        // earlier loop is still posted, and posting it again would make playTime
                        // advance twice a second.
                        if (!isPause) {
                            if (mhandle != null) {
                                mhandle.postDelayed(timeRunable, 1000);
                            }
                        }
                    }
                    isPlay=true;
                    // From idle, playback restarts at zero with a completion listener; from
                    // paused, MediaHelper.resume continues the same sound and playTime keeps
                    // counting from where it stopped.
                    if (!isPause) {
                        playTime = 0;
                        isPause=false;
                        img_play.setImageResource(R.drawable.show_btn_pause2);
                        MediaHelper.playSound(mAudio.getFilePath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                // On completion everything returns to idle: the tick is removed,
                                // the progress is cleared and the player is released, so the next
                                // tap starts from the beginning.
                                isPlay = false;
                                isPause=false;
                                mhandle.removeCallbacks(timeRunable);
                                progressbar.setProgress(0);
                                img_play.setImageResource(R.drawable.show_btn_play2);
                                MediaHelper.release();
                            }
                        });
                    } else {
                        img_play.setImageResource(R.drawable.show_btn_pause2);
                        MediaHelper.resume();
                        isPause = false;
                    }
                } else {
                    // Pausing leaves the tick loop posted; it only stops counting until isPause is
                    // cleared by resume.
                    img_play.setImageResource(R.drawable.show_btn_play2);
                    isPlay = false;
                    isPause = true;
                    MediaHelper.pause();
                }
                break;
            case R.id.tvChat:
                // Nothing happens when the text mode flag is not 1; setData gives that button its
                // disabled background.
                if (mData.getModeWords()==1){
                    if (mData.getIsOnline()==1){
                        //弹框显示文字进入聊天
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_virtual_lover_exit_chat,null);
                        MyDialog myDialog = new MyDialog(this,0,0,dialogView, R.style.MyDialog);
                        myDialog.setCancelable(true);
                        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);//取消按钮
                        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);//提示内容
                        TextView agreeView = (TextView) dialogView.findViewById(R.id.tv_agree);//确认按钮

                        // getProfitWords is inserted as the per-message charge the user must
                        // accept before the room request.
                        contentView.setText("你选择了文字对话,每句文字将收取"+mData.getProfitWords()+"K豆,是否继续?");
                        myDialog.show();
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                        agreeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                                // type must be set before room is called, because setRoom reads it
                                // when it builds the chat intent.
                                type=1;
                                // Text chat passes 4 to room; voice passes 2 and video passes 1,
                                // while type records 1, 2 and 3 respectively.
                                mPresenter.room(mData.getVirtualLoverId(),4,mData);
                            }
                        });

                    }else{
                        //弹框显示用户不在线,请稍后再试
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_virtual_lover_exit_chat,null);
                        MyDialog myDialog = new MyDialog(this,0,0,dialogView, R.style.MyDialog);
                        myDialog.setCancelable(true);
                        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);//取消按钮
                        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);//提示内容
                        TextView agreeView = (TextView) dialogView.findViewById(R.id.tv_agree);//确认按钮

                        // Offline case: cancel is hidden and the single button only closes the
                        // dialog, so no room request is made.
                        contentView.setText("当前用户不在线,请稍后再试");
                        cancelView.setVisibility(View.GONE);
                        agreeView.setText("我知道了");
                        myDialog.show();
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                        agreeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tvVideo:
                // Same flow as the text button, with per-minute video pricing, type 3 and room
                // code 1.
                if (mData.getModeVideo()==1){//允许视频
                    if (mData.getIsOnline()==1){
                        //弹框显示视频进入聊天
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_virtual_lover_exit_chat,null);
                        MyDialog myDialog = new MyDialog(this,0,0,dialogView, R.style.MyDialog);
                        myDialog.setCancelable(true);
                        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);//取消按钮
                        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);//提示内容
                        TextView agreeView = (TextView) dialogView.findViewById(R.id.tv_agree);//确认按钮

                        contentView.setText("你选择了视频对话,每分钟将收取"+mData.getProfitVideo()+"K豆,是否继续?");
                        myDialog.show();
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                        agreeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                                type=3;
                                mPresenter.room(mData.getVirtualLoverId(),1,mData);
                            }
                        });
                    }else{
                        //弹框显示用户不在线,请稍后再试
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_virtual_lover_exit_chat,null);
                        MyDialog myDialog = new MyDialog(this,0,0,dialogView, R.style.MyDialog);
                        myDialog.setCancelable(true);
                        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);//取消按钮
                        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);//提示内容
                        TextView agreeView = (TextView) dialogView.findViewById(R.id.tv_agree);//确认按钮

                        contentView.setText("当前用户不在线,请稍后再试");
                        cancelView.setVisibility(View.GONE);
                        agreeView.setText("我知道了");
                        myDialog.show();
                        agreeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tvVoice:
                // Same flow again, with per-minute voice pricing, type 2 and room code 2.
                if (mData.getModeVoice()==1){//允许语音
                    if (mData.getIsOnline()==1){
                        //弹框显示语音进入聊天
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_virtual_lover_exit_chat,null);
                        MyDialog myDialog = new MyDialog(this,0,0,dialogView, R.style.MyDialog);
                        myDialog.setCancelable(true);
                        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);//取消按钮
                        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);//提示内容
                        TextView agreeView = (TextView) dialogView.findViewById(R.id.tv_agree);//确认按钮

                        contentView.setText("你选择了语音对话,每分钟将收取"+mData.getProfitVoice()+"K豆,是否继续?");
                        myDialog.show();
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                        agreeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                                type=2;
                                mPresenter.room(mData.getVirtualLoverId(),2,mData);
                            }
                        });
                    }else{
                        //弹框显示用户不在线,请稍后再试
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_virtual_lover_exit_chat,null);
                        MyDialog myDialog = new MyDialog(this,0,0,dialogView, R.style.MyDialog);
                        myDialog.setCancelable(true);
                        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);//取消按钮
                        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);//提示内容
                        TextView agreeView = (TextView) dialogView.findViewById(R.id.tv_agree);//确认按钮

                        contentView.setText("当前用户不在线,请稍后再试");
                        cancelView.setVisibility(View.GONE);
                        agreeView.setText("我知道了");
                        myDialog.show();
                        agreeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 更新播放进度
     */
    private void setProgressbar() {
        // Converts elapsed seconds to a percentage of the recorded duration. For example, 5 of 20
        // seconds gives (int)(0.25 * 100) = 25. Casting to double keeps the fraction, where
        // integer division would give 0 until the very end.
        progressbar.setProgress((int) (playTime / (double) mAudio.getDuration() * 100));

    }

    @Override
    protected void initData() {
        // The id defaults to 0 when the launching intent carries no extra.
        virtualLoverId=getIntent().getIntExtra("virtualLoverId",0);
        mPresenter.getDetail(virtualLoverId);
    }

    /**
     * 进入聊天房间
     */
    @Override
    public void setRoom() {
        // Reached through AppointmentUserView after a room request. It carries the type chosen in
        // the dialog, sets iSInitiate to true and passes mData, which must already be set.
        Intent intent=new Intent(this, VirtualLoverChatActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("iSInitiate", true);
        intent.putExtra("data", mData);
        startActivity(intent);
    }

    @Override
    public void followSuccess() {
        // Updating mData's follow flag makes the next tap on tv_right take the unfollow branch.
        tv_right.setText("取消关注");
        XToastUtil.showToast("关注成功");
        mData.setIsFollow(1);
        // The event tells any EventBus subscribers that the follow state changed, tagged with
        // "fromLoverShow".
        EventBus.getDefault().post(new FollowLoverEventEntity("fromLoverShow"));
    }

    @Override
    public void cancleFollowSuccess() {
        tv_right.setText("关注");
        XToastUtil.showToast("取关成功");
        // Resetting the flag to 0 makes the next tap follow again.
        mData.setIsFollow(0);
        EventBus.getDefault().post(new FollowLoverEventEntity("fromLoverShow"));
    }

    @Override
    public void setData(VirtualLoverInfoEntity entity) {
        mData=entity;
        //录音初始化
        if (!TextUtils.isEmpty(entity.getVoicePath())){
            mAudio.setFilePath(entity.getVoicePath());
            mAudio.setDuration(entity.getRecordTime());
        }
        // For example, a record time of 12 displays "12s".
        tv_time.setText(entity.getRecordTime()+"s");
        //轮播图初始化
        String[] ss = entity.getImgPortrait().split(",");
        list.addAll(Arrays.asList(ss));
        list.add(0, entity.getVideoPath());
        list.add(1, entity.getImgPath());
        bannerView.setAdapter(new BannerAdapter<String>(list) {
            @Override
            public void bindTitle(TextView txtTitle, String s) {

            }

            @Override
            public void bindImage(ImageView imageView, String imageUrl) {
                // Every entry, including the video path at index 0, is loaded as an image.
                X.image().loadCenterImage(AppointmentUserActivity.this.mContext, imageUrl, imageView);
            }

            @Override
            public void onItemClicked(int position, String data) {
                // Works on a copy, so removing the video entry does not change the list the banner
                // was built from.
                List<String> strings = new ArrayList<>();
                strings.clear();
                strings.addAll(AppointmentUserActivity.this.list);
                // Position 0 opens the video. Any other position opens the image viewer on the
                // list without the video, so the index shifts down by one; for example, position 2
                // (a.jpg) becomes index 1 of [imgPath, a.jpg, b.jpg].
                if (position != 0) {
                    strings.remove(0);
                    String[] ss = strings.toArray(new String[]{});
                    ShowImageDetailsActivity.startActivity(AppointmentUserActivity.this.mContext, ss, position - 1);
                } else {
                    Intent intent = new Intent(AppointmentUserActivity.this.mContext, DynamicVideoActivty.class);
                    intent.putExtra("videoPath",mData.getVideoPath());
                    AppointmentUserActivity.this.mContext.startActivity(intent);
                }
            }
        });

        bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The floating video icon is shown only on page 1 and hidden on every other page.
                if (i==1){
                    imgVideo.setVisibility(View.VISIBLE);
                }else{
                    imgVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //其他信息传值
        tvName.setText(entity.getName());
        // An online flag of 1 gives the blue dot and the online label; any other value is shown as
        // offline. An empty position appends nothing after the label.
        if (entity.getIsOnline()==1){
            tipImg.setImageResource(R.drawable.bg_circle_blue);
            tvCity.setText("在线   " + (StringUtils.isEmpty(entity.getPosition()) ? "" : entity.getPosition()));
        }else{
            tipImg.setImageResource(R.drawable.bg_circle_ash);
            tvCity.setText("离线   " + (StringUtils.isEmpty(entity.getPosition()) ? "" : entity.getPosition()));
        }
        tvContent.setText(entity.getDeclaration());
        // Each chat button gets a selectable or disabled background from its mode flag, which
        // matches the flag checks in onClick.
        if (entity.getModeWords()==1){
            tvChat.setBackgroundResource(R.drawable.bg_btn_oval_yellow_sel);
        }else{
            tvChat.setBackgroundResource(R.drawable.bg_btn_oval_yellow_no);

        }
        if (entity.getModeVoice()==1){
            tvVoice.setBackgroundResource(R.drawable.bg_btn_oval_light_blue_sel);
        }else{
            tvVoice.setBackgroundResource(R.drawable.bg_btn_oval_light_blue_no);
        }

        if (entity.getModeVideo()==1){
            tvVideo.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
        }else{
            tvVideo.setBackgroundResource(R.drawable.bg_btn_oval_speaking_no);
        }
        // Follow state 0 or 1 shows the button and wires it to onClick; any other value hides it,
        // so that state can never be toggled.
        if (entity.getIsFollow()==0){//未关注
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("关注");
            tv_right.setTextColor(Color.parseColor("#222222"));
            tv_right.setOnClickListener(AppointmentUserActivity.this);
        }else if (entity.getIsFollow()==1){//关注
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("取消关注");
            tv_right.setTextColor(Color.parseColor("#666666"));
            tv_right.setOnClickListener(AppointmentUserActivity.this);
        }else{
            tv_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the tick here is needed because the runnable would otherwise keep reposting
        // itself after the activity is destroyed.
        MediaHelper.release();
        mhandle.removeCallbacks(timeRunable);
    }

    /**
     * Wraps a prepared layout in a dialog of the given style and centres its window; callers find
     * and wire the buttons after construction.
     */
    public class MyDialog extends Dialog {

        public MyDialog(Context context, int width, int height, View layout, int style) {
            super(context, style);
            // The content view is set first, and then the window's current attributes are read,
            // changed to centre gravity and written back.
            setContentView(layout);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参值
            lp.gravity= Gravity.CENTER;//设置在中间
            window.setAttributes(lp);//设置生效

        }

    }
}
