/*
 * Renders one row of the wheat list and runs the management actions for that row. onBindData fills
 * in the avatar, serial, name, level badge and status dot. It then chooses whether the countdown
 * and the more button appear, using the current user from UserInfoUtil, the LiveManager holder
 * entity and the static WheatListFragment.time. Tapping more opens a WheatListUtilsDialog, which
 * calls back into the four-argument onClick. That method calls an ApiChannel endpoint and, on
 * success, posts an UpDownMicEvent on the default EventBus so that other components can react.
 * Tapping the avatar posts a ToShowUserEventEntity instead.
 */
package com.garnevio.ui.newlive.wheatandperson.wheat;

import android.content.Intent;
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
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.newlive.LiveManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 麦序管理 holder
 */
public class WheatListHolder extends IViewHolder {

    /**
     * One instance per WheatListHolder; every ViewHolder this holder creates reads it through the
     * outer-class reference.
     */
    LevelArrayUtil levelArrayUtil = new LevelArrayUtil();

    @Override
    public int getLayout() {
        return R.layout.holder_mic_serial;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        // ViewHolder is an inner, non-static class, so each row built here can use the outer
        // levelArrayUtil.
        return new ViewHolder(v, adapter);
    }

    /**
     * Implements MICSNManageDialog.OnClickListener so the dialog opened from btn_more reports the
     * chosen action back to this same row.
     */
    public class ViewHolder extends XViewHolder<WheatListEntity> implements MICSNManageDialog.OnClickListener {

        private TextView tvSn;
        private ImageView ivHead;
        private TextView tvLevel;
        private ImageView iv_wheat_status;
        private TextView tvName;
        private TextView tvCountdown;
        private TextView btnFocus;
        private ImageView btnMore;


        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            tvSn = (TextView) findViewById(R.id.tv_sn);
            ivHead = (ImageView) findViewById(R.id.iv_head);
            tvLevel = (TextView) findViewById(R.id.tv_level);
            iv_wheat_status = (ImageView) findViewById(R.id.iv_wheat_status);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvCountdown = (TextView) findViewById(R.id.tv_countdown);
            btnFocus = (TextView) findViewById(R.id.btn_focus);
            btnMore = (ImageView) findViewById(R.id.btn_more);
            // Both clickable views go to the one-argument onClick, which tells them apart by view
            // id.
            btnMore.setOnClickListener(this);
            ivHead.setOnClickListener(this);

        }

        @Override
        protected void onBindData(WheatListEntity entity) {
            X.image().loadCircleImage(ivHead, entity.getImgPath(), R.mipmap.default_head);
            // The serial is the adapter position turned into text, so the first row shows "0" and
            // the second shows "1".
            tvSn.setText(getAdapterPosition() + "");
            tvName.setText(entity.getName());

            setLevel();

            // A status of 1 selects one drawable; any other value selects the other one.
            if (entity.getStatus() == 1) {
                iv_wheat_status.setImageResource(R.drawable.bg_05de00_circle);
            } else {
                iv_wheat_status.setImageResource(R.drawable.bg_deddd8_circle);
            }

            //设置是否可倒计时视图
            tvCountdown.setVisibility(View.GONE);
            //标注是否自己
            if (entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid()) && LiveManager.getInstance().getHolderEntity().getChannel_model().equals("2")) {//判断是否自己是麦序 改为管理麦序按钮

                // Reached only when the row belongs to the current user and the holder entity's
                // channel model is "2". The more button is then always shown.
                btnMore.setVisibility(View.VISIBLE);

                //首位显示倒计时
                if (position == 0) {
                    // Only position 0 shows a countdown. A time of "0" hides it, "时间锁定" is shown
                    // as it stands, and any other value such as "15" becomes "剩余：15秒". The static
                    // field must not be null.
                    if (!WheatListFragment.time.equals("0")) {
                        tvCountdown.setVisibility(View.VISIBLE);
                        if (!WheatListFragment.time.equals("时间锁定")) {
                            tvCountdown.setText("剩余：" + WheatListFragment.time + "秒");
                        } else {
                            tvCountdown.setText(WheatListFragment.time);
                        }
                    } else {
                        tvCountdown.setVisibility(View.GONE);
                    }
                }
            } else {//判断是否比麦序管理者等级高
                // Used for other users' rows, and for the user's own row outside model "2".
                // user_level is parsed as an int and throws NumberFormatException if it is not
                // numeric. Example: a row level of 2 against "4" hides the button; a row level of
                // 4 against "4" shows it, because the test is strictly less than.
                if (entity.getLevel() < Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level())) {

                    btnMore.setVisibility(View.GONE);//有权限管麦但等级比较低 不显示
                } else {
                    btnMore.setVisibility(View.VISIBLE);//有权限管麦但等级比较高 显示
                }
            }
        }


        private void setLevel() {
            // Reads itemData, not the entity argument of onBindData, and looks up the badge by
            // level and sex together.
            LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.getLevel(), itemData.getSex());
            if (levelEntity != null) {
                tvLevel.setText(levelEntity.getTag());
                tvLevel.setBackgroundResource(levelEntity.getBg());
                // A noble level of 10 gets 0xff666666 text and every other value gets white. When
                // the lookup returns null, the else branch clears the text and the background so a
                // recycled row does not keep its old badge.
                if (itemData.getNobleLevel() == 10) {
                    tvLevel.setTextColor(0xff666666);
                } else {
                    tvLevel.setTextColor(0xffffffff);
                }
            } else {
                tvLevel.setText("");
                tvLevel.setBackgroundResource(0);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_more:
                        // Passes the row's user id, name, level and lock flag. This holder is
                        // registered as the listener, so the user's choice comes back to
                        // onClick(View, String, String, int).
                        WheatListUtilsDialog micsnManageDialog = new WheatListUtilsDialog(mContext, itemData.getUserId(), itemData.getName(), itemData.getLevel(), itemData.getLockWheat());
                        micsnManageDialog.setOnClickListener(this);
                        micsnManageDialog.show();
                    break;
                case R.id.iv_head:
                    // Tapping your own avatar does nothing. Tapping anyone else's avatar posts
                    // their user id for whichever subscriber shows user details.
                    if (!itemData.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        ToShowUserEventEntity toShowUserEventEntity = new ToShowUserEventEntity();
                        toShowUserEventEntity.setUserId(itemData.getUserId());
                        EventBus.getDefault().post(toShowUserEventEntity);
                    }
                    break;
            }
        }

        //点击合并后的事件
        @Override
        public void onClick(View v, String uid, String name, int level) {
            // Every action needs a login. A logged-out user is sent to LoginActivity and the
            // chosen action is dropped without being replayed.
            if (!X.user().isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            switch (v.getId()) {
                case R.id.btn_removeMSequence: //下麦
                    // When the dialog's uid is the current user, outWheat is called with the
                    // user's own uid and name as the operator. Otherwise delWheat is called with
                    // the current user as the operator and the row's name and uid as the target.
                    if (uid.equals(UserInfoUtil.getUserInfo().getUid())) {
                        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                                .outWheat(LiveManager.getInstance().getHolderEntity().getGuildId(), UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), uid, LiveManager.getInstance().getHolderEntity().getChannelId()), new Observer<CommonEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity entity) {
                                if (entity.isSuccess()) {
                                    // A success only posts UpDownMicEvent with the row's user id;
                                    // the list is not changed here. A response that is not a
                                    // success is silently ignored, and errors show a toast.
                                    EventBus.getDefault().post(new UpDownMicEvent(itemData.getUserId()));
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
                    } else {//踢下麦
                        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                                .delWheat(LiveManager.getInstance().getHolderEntity().getGuildId(), UserInfoUtil.getUserInfo().getUid(), name, uid, LiveManager.getInstance().getHolderEntity().getChannelId()), new Observer<CommonEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity entity) {
                                if (entity.isSuccess()) {
                                    EventBus.getDefault().post(new UpDownMicEvent(itemData.getUserId()));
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
                    break;
                case R.id.btn_add_tame://抱上麦
                    // Only opens AddTameDialog for that uid; no request is sent from this holder.
                    new AddTameDialog(mContext, uid).show();
                    break;
                case R.id.btn_tame_locking://时间锁定
                    // Sends the row's id with the lock flag flipped: 0 becomes 1, and any other
                    // value becomes 0. This request uses the BaseApi.request overload that takes
                    // no activity argument.
                    BaseApi.request(BaseApi.createApi(ApiChannel.class)
                            .lockWheat(LiveManager.getInstance().getHolderEntity().getGuildId(), LiveManager.getInstance().getHolderEntity().getChannelId(), itemData.getId(), itemData.getLockWheat() == 0 ? 1 : 0), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            if (entity.isSuccess()) {
                                EventBus.getDefault().post(new UpDownMicEvent(itemData.getUserId()));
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
                    break;
                case R.id.btn_istop://设为队列麦序
                    // Sends the row's id to updateWheatList. Success posts the same
                    // UpDownMicEvent, and errors show a toast.
                    BaseApi.request(BaseApi.createApi(ApiChannel.class)
                            .updateWheatList(LiveManager.getInstance().getHolderEntity().getGuildId(), LiveManager.getInstance().getHolderEntity().getChannelId(), itemData.getId()), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            if (entity.isSuccess()) {
                                EventBus.getDefault().post(new UpDownMicEvent(itemData.getUserId()));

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
                    break;
            }
        }
    }


}
