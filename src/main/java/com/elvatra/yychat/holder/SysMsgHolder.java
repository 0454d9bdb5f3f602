/*
 * Shows system messages about gift requests and lets the receiver of a pending request respond to
 * it. Binding sets the content and styles the tvSure label from the message's category, and for
 * category 1 also from its status. A tap on a category 1 message with status 0 calls getUserInfo,
 * which fetches the requesting user's record and opens AgreeGiftDialog with the message and that
 * user's id. agree and agreeZl send sign and gift responses to the server and, on a reply, post
 * the message on EventBus. Each request casts the context to XBaseActivity, so the holder must be
 * shown inside such an activity.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.dialog.AgreeGiftDialog;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SysMsgHolder extends IViewHolder {
    /**
     * Shared by all rows of this holder. getUserInfo overwrites it with the first user returned by
     * the latest successful lookup.
     */
    private AllUserEntity UserInfo;

    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(root, recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_sys_msg;
    }


    private void initView(View rootView) {
    }

    public class ViewHolder extends XViewHolder<NewSysMsgEntity> {
        protected View rootView;

        private TextView mTvContent;
        private TextView mTvTime;
        private TextView mTvSure;
        private TextView mTvCancle;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            mTvContent = (TextView) findViewById(R.id.tv_content);
            mTvTime = (TextView) findViewById(R.id.tv_time);
            mTvSure = (TextView) findViewById(R.id.tv_sure);
            mTvCancle = (TextView) findViewById(R.id.tv_cancle);

        }


        /**
         * Sends the bound message's id with both remark strings through Api.isSign. On a reply it
         * posts itemData on EventBus and toasts the server's message; on an error it toasts the
         * exception message. The XBaseActivity cast throws ClassCastException if mContext is any
         * other kind of Context.
         */
        private void agree(String remarks, String contractRemarks) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                            .isSign(itemData.getId() + "", remarks, contractRemarks),
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<String> stringCommonEntity) {
                            EventBus.getDefault().post(itemData);
                            XToastUtil.showToast(stringCommonEntity.getMsg());

                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Follows the same flow as agree, but calls isAgreeGift with an empty remarks argument and
         * the given isAgree value.
         */
        private void agreeZl(String isAgree) {//同意赠送
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                            .isAgreeGift(itemData.getId() + "", "", isAgree),
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<String> stringCommonEntity) {
                            EventBus.getDefault().post(itemData);
                            XToastUtil.showToast(stringCommonEntity.getMsg());

                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


        @Override
        protected void onBindData(NewSysMsgEntity bean) {
            mTvContent.setText(bean.getContent());

            // Every branch that shows the label sets its text, background and text color together,
            // so a recycled row does not keep the look of another message.
            if (bean.getCategory() == 0) {//赠送通知
                mTvSure.setVisibility(View.GONE);
            } else if (bean.getCategory() == 1) {//申请赠送
                mTvSure.setVisibility(View.VISIBLE);

                // For a request, status 0 shows an actionable blue button with white text.
                // Statuses 1 and 2 show plain black text with no background.
                if (bean.getStatus() == 0) {
                    mTvSure.setText("同意");
                    mTvSure.setBackground(mContext.getResources().getDrawable(R.drawable.bg_common_blue_button));
                    mTvSure.setTextColor(mContext.getResources().getColor(R.color.color_white));

                } else if (bean.getStatus() == 1) {
                    mTvSure.setText("已同意");
                    mTvSure.setBackground(null);
                    mTvSure.setTextColor(mContext.getResources().getColor(R.color.black));
                } else if (bean.getStatus() == 2) {
                    mTvSure.setText("已拒绝");
                    mTvSure.setBackground(null);
                    mTvSure.setTextColor(mContext.getResources().getColor(R.color.black));
                }

            } else if (bean.getCategory() == 2) {
                // Category 2 always shows the same label as status 1, and category 3 the same as
                // status 2, whatever the status field holds. Category 4 instead shows a blue
                // button.
                mTvSure.setVisibility(View.VISIBLE);
                mTvSure.setText("已同意");
                mTvSure.setBackground(null);
                mTvSure.setTextColor(mContext.getResources().getColor(R.color.black));
            } else if (bean.getCategory() == 3) {
                mTvSure.setVisibility(View.VISIBLE);
                mTvSure.setText("已拒绝");
                mTvSure.setBackground(null);
                mTvSure.setTextColor(mContext.getResources().getColor(R.color.black));
            } else if (bean.getCategory() == 4) {
                mTvSure.setVisibility(View.VISIBLE);
                mTvSure.setText("详情");
                mTvSure.setBackground(mContext.getResources().getDrawable(R.drawable.bg_common_blue_button));
                mTvSure.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }

        }

        @Override
        public void onClick(View v) {
            // Only a pending request (category 1 with status 0) starts the agreement flow. Every
            // other case, category 4 included, ends without action.
            if (itemData.getCategory() == 1 && itemData.getStatus() == 0) {//同意申请

                getUserInfo(itemData);
            } else if (itemData.getCategory() == 4) {//详情
                return;
            }

        }
    }

    /**
     * Looks up the user by the message's userId. If the reply's success flag is set, it keeps the
     * first entry of the returned list and opens AgreeGiftDialog for this message with that user's
     * id as a string. A cleared flag or a network error shows nothing to the user.
     */
    private void getUserInfo(NewSysMsgEntity itemData) {

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                        .alluserinfo(itemData.getUserId() + ""),
                new Observer<CommonEntity<List<AllUserEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<AllUserEntity>> userInfo) {
                        if (userInfo.isSuccess()) {
                            UserInfo = userInfo.getData().get(0);
                            new AgreeGiftDialog(mContext).show(itemData, "" + UserInfo.getId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
