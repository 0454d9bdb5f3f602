/*
 * Shows one group-related request row on the same layout as friend requests. onBindData fills
 * avatar, nickname and message straight from the entity, styles the button by status, and fetches
 * the applicant's user info only to keep its raw JSON. Tapping the button accepts through
 * userConfirmation only when status is 0 and applyType is 3; success shows a toast and posts the
 * entity on the default EventBus. Tapping the row opens NewFriendDetailActivity with that JSON,
 * message, status and id, but only while status is 0.
 */
package com.elvatra.yychat.holder;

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
import com.elvatra.yychat.R;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.uiold.newfriends.newFriendDetail.NewFriendDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGroupHolder extends IViewHolder {

    protected View rootView;

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_new_friend;
    }

    private void initView(View view) {
    }

    public class ViewHolder extends XViewHolder<NewFriendEntity> {

        protected ImageView imgHead;// 头像
        protected TextView tvName;// 名称
        protected TextView tvSexAndAge;// 性别和年龄
        protected TextView tvRemarks;// 好友备注
        protected TextView tvFrom;// 好友来源
        protected TextView tv_sure;
        NewFriendEntity newFriendEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        String jsonData1;

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSexAndAge = (TextView) view.findViewById(R.id.tv_sexAndAge);
            tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
            tvFrom = (TextView) view.findViewById(R.id.tv_from);
            tv_sure = (TextView) view.findViewById(R.id.tv_sure);

            // The entity is read at click time. Only status 0 with applyType 3 sends a request;
            // every other combination leaves the tap without effect.
            tv_sure.setOnClickListener(v -> {
                if(newFriendEntity.getStatus() == 0){//0未回答
                    if(newFriendEntity.getApplyType() == 3){
                        agree();
                    } else if(newFriendEntity.getApplyType() == 2){

                    }
                }
            });
        }

        /**
         * Passes the request id as text with an empty second argument. The context must be an
         * XBaseActivity for the cast to hold. The entity is posted unchanged, so the button keeps
         * its look until the row is bound again.
         */
        private void agree(){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userConfirmation(newFriendEntity.getId() + "",
                    "","1"), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> bean) {
                    if(bean.isSuccess()){
                        XToastUtil.showToast("操作成功");
                        EventBus.getDefault().post(newFriendEntity);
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

        @Override
        protected void onBindData(NewFriendEntity newFriendEntity) {
            this.newFriendEntity = newFriendEntity;
            X.image().loadCircleImage(mContext, newFriendEntity.getLogo(), imgHead);
            tvName.setText(newFriendEntity.getUserNickname());

            // INVISIBLE keeps the view's space in the layout. Its selected state is still set,
            // from sex 1 against any other value.
            tvSexAndAge.setVisibility(View.INVISIBLE);
            if(newFriendEntity.getSex() == 1) {
                tvSexAndAge.setSelected(true);
            } else {
                tvSexAndAge.setSelected(false);
            }
            // Row contents come from the entity; this lookup only stores JSON for the detail
            // screen. The message goes into tvFrom, and tvRemarks is never set.
            getUserInfo(newFriendEntity.getApplicantId() + "");
            tvFrom.setText(newFriendEntity.getValidationMessage());
            // Status 0 gets the blue "同意" button; any other status shows "已同意" in black with no
            // background.
            if(newFriendEntity.getStatus() == 0){//0未回答
                tv_sure.setText("同意");
                tv_sure.setBackground(mContext.getResources().getDrawable(R.drawable.bg_common_blue_button));
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                tv_sure.setText("已同意");
                tv_sure.setBackground(null);
                tv_sure.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        /**
         * 好友详情
         **/
        private void getUserInfo(String idStr) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userInfo(idStr), new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                // Each reply overwrites jsonData1 without checking the currently bound applicant
                // id, so the last reply to arrive wins.
                @Override
                public void onNext(String response) {
                    try {
                        // "data" is read as text and parsed again, then the member keyed by the id
                        // is taken, e.g. "7" for applicant 7. A missing key gives an empty string;
                        // a missing "data" throws JSONException, which is only printed.
                        String jsonArray1 = new JSONObject(response).optString("data");
                        JSONObject jsonObject = new JSONObject(jsonArray1);
                        String id = idStr;
                        String jsonData2 = jsonObject.optString(id);
                        jsonData1 = jsonData2;
                    } catch (JSONException e) {
                        e.printStackTrace();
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

        /**
         * Rows with a non-zero status ignore taps. The "data" extra is null if no reply has yet
         * been parsed for this holder.
         */
        @Override
        public void onClick(View v) {
            if(newFriendEntity.getStatus() == 0){//0未回答
                Intent intent = new Intent(mContext, NewFriendDetailActivity.class);
                intent.putExtra("data", jsonData1);
                intent.putExtra("remarks", newFriendEntity.getValidationMessage());
                intent.putExtra("status", newFriendEntity.getStatus() + "");
                intent.putExtra("id", newFriendEntity.getId() + "");
                mContext.startActivity(intent);
            }
        }
    }

}
