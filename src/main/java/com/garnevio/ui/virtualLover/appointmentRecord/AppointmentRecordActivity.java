/*
 * Shows a paged list of dating history records and plays a record's voice clip when its row is
 * tapped, with one row active at a time. The tap handler picks the entity at the tapped position,
 * copies its voice path and duration into mAudio, resets the previously selected row if a
 * different one was chosen, and then calls payAndPause to toggle play or pause. A Handler runnable
 * adds one to the shared playTime each second while the selected entity is playing and not paused,
 * writes it back to the entity and redraws the list. The presenter's init reads the recycler view
 * through getRecyclerView, so initView must have run first.
 */
package com.garnevio.ui.virtualLover.appointmentRecord;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.DatingHistoryEntity;
import com.garnevio.holder.AppointmentRecordHolder;
import com.garnevio.utils.MediaHelper;

import java.util.List;

@YContentView(R.layout.activity_appointment_record)
public class AppointmentRecordActivity extends BaseActivity<AppointmentRecordPresenter> implements AppointmentRecordView {

    private XRecyclerView recyclerView;
    private AppointmentRecordHolder appointmentRecordHolder;
    //当前播放时间
    private int playTime;
    /**
     * The selected row's entity, shared by the tap handler, payAndPause, the timer and the
     * completion listener; it is null until the first tap, and the timer is only posted after one.
     */
    private DatingHistoryEntity datingHistoryEntity;
    /**
     * Holds the selected record's path and duration; only the path is read here, when playback
     * starts.
     */
    private MsgAudioEntity mAudio = new MsgAudioEntity();
    private int position1 = 0;
    private Handler mhandle = new Handler();
    //计时器
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            Log.e("------>>>0", playTime + "");
            // The counter only moves while playing and unpaused, so three ticks of playback give
            // playTime 3, and ticks during a pause leave it unchanged.
            if (datingHistoryEntity.isPlay() && !datingHistoryEntity.isPause()) {
                Log.e("------>1>>", playTime + "");
                playTime++;
                datingHistoryEntity.setPlayTime(playTime);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // The runnable reposts itself unconditionally, so the loop keeps running through a
            // pause and resumes counting without a new post; only removeCallbacks ends it.
            if (mhandle != null) mhandle.postDelayed(this, 1000);
        }
    };

    @Override
    protected AppointmentRecordPresenter createPresenter() {
        return new AppointmentRecordPresenter();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        appointmentRecordHolder = new AppointmentRecordHolder();
        recyclerView.getAdapter().bindHolder(appointmentRecordHolder);
    }

    @Override
    protected void initListener() {


        appointmentRecordHolder.setOnItemClick(new AppointmentRecordHolder.onItemClick() {
            @Override
            public void itemClick(int position1) {

                AppointmentRecordActivity.this.position1 = position1;
                List<DatingHistoryEntity> orders = recyclerView.getAdapter().getData(0);
                datingHistoryEntity = orders.get(position1);
                mAudio.setFilePath(datingHistoryEntity.getVoicePath());
                mAudio.setDuration(datingHistoryEntity.getRecordTime());


                // 当前没有选中item
                if (appointmentRecordHolder.getNow_check_position() == -1) {
                    // With nothing selected, the tapped row simply becomes the active one and
                    // starts playing.
                    appointmentRecordHolder.setNow_check_position(position1);
                    payAndPause();
                } else //有播放项目
                    if (appointmentRecordHolder.getNow_check_position() != -1) {


                        if (appointmentRecordHolder.getNow_check_position() == position1) {//如果选中相同item，只是执行播放/暂停操作
                            payAndPause();
                        } else {//如果选中不同item,则设置之前item的未播放和指针项目为0
                            // The bound check skips resetting the old row when its stored position
                            // is outside the current list, for example old position 12 with 10
                            // rows.
                            if (appointmentRecordHolder.getNow_check_position() < orders.size()) {
                                DatingHistoryEntity datingHistoryEntity1 = orders.get(appointmentRecordHolder.getNow_check_position());
                                datingHistoryEntity1.setPlay(false);
                                datingHistoryEntity1.setPause(false);
                                datingHistoryEntity1.setPlayTime(0);
                            }
                            playTime = 0;
                            // Removing the old loop matters because payAndPause posts a fresh one,
                            // and two chains would advance playTime twice per second.
                            mhandle.removeCallbacks(timeRunable);
                            appointmentRecordHolder.setNow_check_position(position1);
                            payAndPause();
                        }


                    }

            }
        });

    }

    /**
     * Three taps on one row trace the cycle: play and pause both false posts the timer and starts
     * fresh playback; play true pauses; pause true resumes without a new post, since the loop
     * still runs.
     */
    public void payAndPause() {
        if (!datingHistoryEntity.isPlay()) {
            if (!datingHistoryEntity.isPlay() && !datingHistoryEntity.isPause()) {
                if (mhandle != null) mhandle.postDelayed(timeRunable, 1000);
            }
            datingHistoryEntity.setPlay(true);
            // isPause still holds the state from before this tap, because only the play flag has
            // changed so far.
            if (!datingHistoryEntity.isPause()) {//未暂停
                playTime = 0;
                datingHistoryEntity.setPause(false);
                // On completion both flags, the timer and the row's time are cleared and the
                // player released, so the next tap starts from zero.
                MediaHelper.playSound(mAudio.getFilePath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        datingHistoryEntity.setPlay(false);
                        datingHistoryEntity.setPause(false);
                        mhandle.removeCallbacks(timeRunable);
                        datingHistoryEntity.setPlayTime(0);
                        MediaHelper.release();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            } else {
                MediaHelper.resume();
                datingHistoryEntity.setPause(false);
            }
        } else {
            datingHistoryEntity.setPlay(false);
            datingHistoryEntity.setPause(true);
            MediaHelper.pause();
        }
        // Redraws the rows so they reflect the changed flags.
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and releases the player so neither outlives the activity.
        mhandle.removeCallbacks(timeRunable);
        MediaHelper.release();
    }
}
