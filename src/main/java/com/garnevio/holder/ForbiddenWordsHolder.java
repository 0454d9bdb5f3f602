/*
 * Shows one row per muted user in a list of WheatListEntity items, with an avatar, the user's name
 * and a release button. The outer IViewHolder supplies the row layout and creates one inner
 * ViewHolder per row. onBindData keeps the bound entity so the click handler knows which user to
 * act on. Tapping the button sends a changeWheat request, toasts the server's message and posts a
 * JobEntity on the default EventBus.
 */
package com.garnevio.holder;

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
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.JobEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.ui.newlive.LiveManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 禁言
 */
public class ForbiddenWordsHolder extends IViewHolder {

    private final String channelId;
    private final String guildId;
    private final String roomId;


    public ForbiddenWordsHolder(String guildId,String roomId,String channelId) {
        this.guildId = guildId;
        this.roomId = roomId;
        this.channelId = channelId;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_forbidden_words;
    }

    public class ViewHolder extends XViewHolder<WheatListEntity> {
        private ImageView mIvHead;
        private TextView mTvName;
        private TextView mTvDescribe;
        private TextView mBtnRelieve;
        private View mVLine;
        /**
         * Set on every bind and read by removeBanned, so a click always targets the user currently
         * shown in this recycled row.
         */
        WheatListEntity wheatListEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvHead = (ImageView) findViewById(R.id.iv_head);
            mTvName = (TextView) findViewById(R.id.tv_name);
            mBtnRelieve = (TextView) findViewById(R.id.btn_Relieve);
            mTvDescribe = (TextView) findViewById(R.id.tv_describe);
            // The ViewHolder itself is the click listener, so onClick below receives taps on the
            // release button.
            mBtnRelieve.setOnClickListener(this);
            mVLine=findViewById(R.id.view_line);
        }

        @Override
        protected void onBindData(WheatListEntity wheatListEntity) {
            this.wheatListEntity = wheatListEntity;
            X.image().loadCircleImage(wheatListEntity.getImgPath(), mIvHead, R.mipmap.default_head);
            mTvName.setText(wheatListEntity.getName());
            mTvDescribe.setText(wheatListEntity.getName());
            // Hides the divider on the first row only, so no line sits above the top entry.
            if (getAdapterPosition() == 0) {
                mVLine.setVisibility(View.GONE);
            } else {
                mVLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_Relieve) {
                removeBanned();
            }
        }

        /**
         * Sends changeWheat with the guild and channel ids from LiveManager's current holder
         * entity, the logged-in user's name and uid, a fixed "0", two nulls and the bound row's
         * userId as the target.
         */
        private void removeBanned() {
            // mContext is cast to XBaseActivity, so this row must live inside an XBaseActivity or
            // the click throws ClassCastException.
            BaseApi.request(
                    (XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).changeWheat(
                            LiveManager.getInstance().getHolderEntity().getGuildId(),
                            UserInfoUtil.getUserInfo().getName(),
                            UserInfoUtil.getUserInfo().getUid(),
                            "0",
                            null
                            ,null
                            ,
                            LiveManager.getInstance().getHolderEntity().getChannelId(),
                            wheatListEntity.getUserId()
                            ),
                    new Observer<CommonEntity<String>>() {
                        // The Disposable is not kept, so the request cannot be cancelled from this
                        // row.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<String> stringCommonEntity) {
                            XToastUtil.showToast(stringCommonEntity.getMsg());
                            // An empty JobEntity is posted once any response arrives, so other
                            // components subscribed to it can refresh their state.
                            EventBus.getDefault().post(new JobEntity());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures only show the exception message; nothing
                            // is posted in that case.
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }
            );
        }
    }
}
