/*
 * Draws one row per entry in the mic queue: avatar, position number, name, level badge and a
 * "more" button, bound from a WheatListEntity. The more button opens MICSNManageDialog with this
 * holder as its listener. The dialog's taps come back to the four-argument onClick, which picks an
 * action by view id: leave or kick from the queue, the trainer dialog, lock toggle or pin to top.
 * Each successful request posts an UpDownMicEvent with the row's user id instead of repainting the
 * row itself. Every row created by one MICSerialHolder reads levels through that holder's single
 * LevelArrayUtil.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.AddTameDialog;
import com.garnevio.dialog.MICSNManageDialog;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.entity.event.UpDownMicEvent;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MICSerialHolder extends IViewHolder {
    /**
     * Inner ViewHolder instances reach this field through the outer holder, so all their rows
     * share one lookup object.
     */
    LevelArrayUtil levelArrayUtil = new LevelArrayUtil();

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_mic_serial;
    }


    public class ViewHolder extends XViewHolder<WheatListEntity> implements MICSNManageDialog.OnClickListener {
        private TextView tvSn, btnFocus;
        private ImageView ivHead, btnMore;
        private TextView tvLevel;
        private TextView tvName, tvCountdown;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvSn = (TextView) findViewById(R.id.tv_sn);
            ivHead = (ImageView) findViewById(R.id.iv_head);
            tvLevel = (TextView) findViewById(R.id.tv_level);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvCountdown = (TextView) findViewById(R.id.tv_countdown);
            btnFocus = (TextView) findViewById(R.id.btn_focus);
            btnMore = (ImageView) findViewById(R.id.btn_more);

            btnMore.setOnClickListener(this);
        }

        @Override
        protected void onBindData(WheatListEntity dataInfo) {
            X.image().loadCircleImage(ivHead, dataInfo.getImgPath(), R.mipmap.default_head);
            // The number shown is the row's position in the whole adapter, so any rows placed
            // before it in the adapter raise it.
            tvSn.setText(getAdapterPosition() + "");
            tvName.setText(dataInfo.getName());
            setLevel();
            // The user's own row always shows "more". For other rows it is hidden when the entry's
            // level is below the viewer's role number. For example, level 2 with role "5" gives 2
            // < 5, so it is hidden; level 5 or higher stays visible. The role string must parse as
            // an int.
            if (dataInfo.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                btnMore.setVisibility(View.VISIBLE);
            } else {
                if (dataInfo.getLevel()<Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo())){
                    //比自己等级低
                    btnMore.setVisibility(View.GONE);
                }else {
                    btnMore.setVisibility(View.VISIBLE);
                }
            }
        }

        private void setLevel() {
            // The badge is looked up by level and sex. With no match, the text is cleared and
            // background resource 0 removes the background. A noble level of exactly 10 gets dark
            // gray text (0xff666666); every other value gets white.
            LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.getLevel(), itemData.getSex());
            if (levelEntity != null) {
                tvLevel.setText(levelEntity.getTag());
                tvLevel.setBackgroundResource(levelEntity.getBg());
                if (itemData.getNobleLevel() == 10) {
                    tvLevel.setTextColor(0xff666666);
                } else {
                    tvLevel.setTextColor(Color.WHITE);
                }

            } else {
                tvLevel.setText("");
                tvLevel.setBackgroundResource(0);
            }
        }

        @Override
        public void onClick(View view) {
            // The dialog receives the entry's user id, name, level and lock state, and reports
            // taps back to this holder's four-argument onClick.
            if (view.getId() == R.id.btn_more) {
                //更多
                MICSNManageDialog mDialog = new MICSNManageDialog(mContext, itemData.getUserId(), itemData.getName(), itemData.getLevel(), itemData.getLockWheat());
                mDialog.setOnClickListener(this);
                mDialog.show();
            }
        }

        @Override
        public void onClick(View view, String uid, String name, int mode) {
            // Every dialog action first requires a login; without one, LoginActivity opens and
            // nothing is sent.
            if (!X.user().isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }

            if (view.getId() == R.id.btn_removeMSequence)//将用户移出麦序
            {
                // Removing oneself uses the same outWheat request as leaving the mic. Removing
                // anyone else uses delWheat, which carries the operator's uid plus the target's
                // name and uid. Both post an event for this row's user on success and toast
                // transport errors.
                if (uid.equals(UserInfoUtil.getUserInfo().getUid())) {
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).
                            outWheat(LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                                    UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), uid,
                                    LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity commonEntity) {
                            if (commonEntity.isSuccess()) {
                                UpDownMicEvent upDownMicEvent = new UpDownMicEvent(itemData.getUserId());
                                EventBus.getDefault().post(upDownMicEvent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showError(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    //全麦管理 走踢麦接口

                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                            .delWheat(LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                                    UserInfoUtil.getUserInfo().getUid(),
                                    name,
                                    uid,
                                    LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity commonEntity) {
                            if (commonEntity.isSuccess()) {
                                UpDownMicEvent upDownMicEvent = new UpDownMicEvent(itemData.getUserId());
                                EventBus.getDefault().post(upDownMicEvent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showError(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            } else if (view.getId() == R.id.btn_add_tame) {
                //驯兽师身份
                AddTameDialog addTameDialog = new AddTameDialog(mContext, uid);
                // Opens the trainer dialog for the chosen uid; no request is sent from here.
                addTameDialog.show();
            } else if (view.getId() == R.id.btn_tame_locking) {
                // The lock state flips between 0 and 1, and any nonzero value also maps to 0. For
                // example, lockWheat 1 sends 0 and lockWheat 0 sends 1. The request uses the entry
                // id from getId, not the user id, and the BaseApi.request overload without an
                // activity.
                int lock = itemData.getLockWheat() == 0 ? 1 : 0;
                BaseApi.request(BaseApi.createApi(ApiChannel.class).lockWheat(LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                        LiveRoomManage.getInstance().getLiveInfo().getSonChanlId(),
                        itemData.getId(),
                        lock), new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        if (commonEntity.isSuccess()) {
                            UpDownMicEvent upDownMicEvent = new UpDownMicEvent(itemData.getUserId());
                            EventBus.getDefault().post(upDownMicEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else if (view.getId() == R.id.btn_istop) {
                //置顶
                BaseApi.request(BaseApi.createApi(ApiChannel.class).updateWheatList(LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                        LiveRoomManage.getInstance().getLiveInfo().getSonChanlId(),
                        itemData.getId()), new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        // Pin to top also sends the entry id. Success only posts the event; the
                        // row's own data is not changed here.
                        if (commonEntity.isSuccess()) {
                            UpDownMicEvent upDownMicEvent = new UpDownMicEvent(itemData.getUserId());
                            EventBus.getDefault().post(upDownMicEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }
}
