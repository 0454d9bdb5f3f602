/*
 * Shows the user's followed hosts in a paged list with a search box, and lets each row play or
 * pause that host's voice clip. Tapping a row stores it in followLoverListEntity and calls
 * payAndPause, which drives MediaHelper and flips the row's play and pause flags. A Handler
 * runnable ticks once a second and writes playTime into the playing row. The holder's
 * now_check_position records the selected row, so that tapping a different row resets the old one
 * first. EventBus is registered in initView and unregistered in onDestroy, and a "fromLoverShow"
 * event reloads the list.
 */
package com.garnevio.ui.subscribe.fragment.chathost;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.FollowLoverEventEntity;
import com.garnevio.entity.FollowLoverListEntity;
import com.garnevio.holder.FollowLoverListHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.utils.MediaHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeChatHostFragment extends BaseFragment<SubscribeChatHostPresener> implements SubscribeChatHostView {

    XRecyclerView recyclerView;
    EditText search_ed;
    ImageView search_img;
    private FollowLoverListHolder loverListHolder;
    /**
     * Reused for every tap; only its file path and duration are overwritten, and payAndPause reads
     * the path back to start playback.
     */
    private MsgAudioEntity mAudio = new MsgAudioEntity();
    /**
     * The row last tapped; it is null until the first tap, and payAndPause and timeRunable both
     * read it.
     */
    private FollowLoverListEntity followLoverListEntity;
    /**
     * Seconds elapsed for the current clip, mirrored into the row through setPlayTime.
     */
    private int playTime;
    private int position1 = 0;
    private Handler mhandle = new Handler();
    /**
     * Reposts itself every second and counts only while the row is playing and not paused. A pause
     * therefore stops the count without removing the callback. For example, three ticks during
     * playback give setPlayTime(3), and the adapter redraws each time.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            Log.e("------>>>0", playTime+"");
            if (followLoverListEntity.isPlay()&&!followLoverListEntity.isPause()) {
                playTime ++;
                followLoverListEntity.setPlayTime(playTime);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (mhandle != null) {

                mhandle.postDelayed(this, 1000);
            }
        }
    };
    @Override
    protected SubscribeChatHostPresener createPresenter() {
        return new SubscribeChatHostPresener();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        search_ed = findViewById(R.id.chat_search_ed);
        search_img = findViewById(R.id.chat_search_img);
        recyclerView = findViewById(R.id.mXRecyclerView);
        loverListHolder = new FollowLoverListHolder();
        recyclerView.getAdapter().bindHolder(loverListHolder);
        recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin,"暂无关注的聊主"));
        // Must pair with the unregister in onDestroy; without it onFollowChange never receives
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        loverListHolder.setOnItemClick(new FollowLoverListHolder.onItemClick() {
            @Override
            public void itemClick(int position) {
                position1 = position;
                // Tap positions index into the adapter list returned for index 0.
                List<FollowLoverListEntity> list =recyclerView.getAdapter().getData(0);
                followLoverListEntity = list.get(position);

                mAudio.setFilePath(followLoverListEntity.getVoicePath());
                mAudio.setDuration(followLoverListEntity.getVoiceTime());
                // There are three cases: nothing selected yet, so select and toggle; the same row,
                // so toggle it; or another row, so reset the old row, then select and toggle the
                // new one.
                if (loverListHolder.getNow_check_position()==-1){
                    loverListHolder.setNow_check_position(position);
                    payAndPause();
                }else if (loverListHolder.getNow_check_position()!=-1){
                    if (loverListHolder.getNow_check_position()==position){
                        loverListHolder.setNow_check_position(position);
                        payAndPause();
                    }else {
                        // Bounds check, because the list may have been refreshed to fewer rows
                        // since the previous selection.
                        if (loverListHolder.getNow_check_position() < list.size()) {
                            // This local is the previously selected row, not the field, and it is
                            // returned to idle with a zero time.
                            FollowLoverListEntity followLoverListEntity = list.get(loverListHolder.getNow_check_position());
                            followLoverListEntity.setPlay(false);
                            followLoverListEntity.setPause(false);
                            followLoverListEntity.setPlayTime(0);
                        }
                        // The new row is idle, so payAndPause posts timeRunable again; removing
                        // the old callback first prevents two tickers that would add 2 per second.
                        playTime = 0;
                        mhandle.removeCallbacks(timeRunable);
                        loverListHolder.setNow_check_position(position);
                        payAndPause();
                    }
                }
            }
        });
        // The search action stores the text in the presenter and then reloads the list with it;
        // returning true consumes the key.
        search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.setSearchContent(search_ed.getText().toString());
                    mPresenter.refresh();
                    return true;
                }
                return false;
            }
        });
        search_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The search icon is hidden while the box holds text and shown again when it is
                // empty.
                if (charSequence!=null){
                    if (!StringUtils.isEmpty(charSequence.toString())){
                        search_img.setVisibility(View.GONE);
                    }else {
                        search_img.setVisibility(View.VISIBLE);
                    }
                }else {
                    search_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Toggles the selected row between three states: idle (not playing, not paused), playing, and
     * paused. Playing becomes paused. Idle starts the ticker and a new playback. Paused resumes
     * from where it stopped.
     */
    public void payAndPause(){
        if (followLoverListEntity.isPlay()) {
            followLoverListEntity.setPlay(false);
            followLoverListEntity.setPause(true);
            MediaHelper.pause();
        }else {
            // The ticker is only posted from idle; after a pause it is still running, and posting
            // again would double it.
            if (!followLoverListEntity.isPlay()&&!followLoverListEntity.isPause()) {
                if(mhandle != null) {
                    mhandle.postDelayed(timeRunable, 1000);
                }
            }
            followLoverListEntity.setPlay(true);
            // The pause flag tells the two cases apart: idle starts a fresh clip from zero, paused
            // resumes.
            if (!followLoverListEntity.isPause()) {
                playTime = 0;
                followLoverListEntity.setPause(false);
                MediaHelper.playSound(mAudio.getFilePath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        followLoverListEntity.setPlay(false);
                        followLoverListEntity.setPause(false);
                        mhandle.removeCallbacks(timeRunable);
                        followLoverListEntity.setPlayTime(0);
                        MediaHelper.release();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }else {
                MediaHelper.resume();
                followLoverListEntity.setPause(false);
            }
        }
        // Redraw so every row reflects the new play, pause and time values.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
    @Override
    protected void initData() {
        // The presenter builds its page controller on getRecycler(), so recyclerView must already
        // be set by initView.
        mPresenter.init();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChange(FollowLoverEventEntity data) {
        if (data != null) {
            String tag = data.getTag();
            if (!StringUtils.isEmpty(tag)) {
                switch (tag) {
                    case "fromLoverShow":
                        mPresenter.refresh();
                        break;
                    default:
                        break;
                }
            }
        }
    }
    @Override
    public XRecyclerView getRecycler() {
        return recyclerView;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_subscribechat_layout;
    }
    @Override
    public  void onDestroy(){
        super.onDestroy();
        // Stop the ticker and the player before unregistering, so no callback touches the list
        // after destruction.
        mhandle.removeCallbacks(timeRunable);
        MediaHelper.release();
        EventBus.getDefault().unregister(this);
    }
}
