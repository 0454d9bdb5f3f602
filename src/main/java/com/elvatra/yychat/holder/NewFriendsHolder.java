/*
 * Shows one friend request as a row in a recycler list. create builds the inner ViewHolder over
 * chat_item_new_friend. onBindData keeps the request, styles the accept button from its status and
 * starts a user-info lookup whose reply fills avatar, name, age and sex. Tapping the button while
 * status is 0 sends a confirmation and, on success, posts the entity on the default EventBus.
 * Tapping the row opens NewFriendDetailActivity with the raw applicant JSON and the request's
 * message, status and id.
 */
package com.elvatra.yychat.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.IYChatUserInfo;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.uiold.newfriends.newFriendDetail.NewFriendDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendsHolder extends IViewHolder {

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

    /**
     * Click handlers and network callbacks read newFriendEntity and jsonData1 when they run, not
     * at bind time, so they see whatever this reused view last stored.
     */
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

        /**
         * Raw applicant JSON from the user-info lookup, passed as the detail screen's "data"
         * extra. It stays null until the first reply for this holder is parsed.
         */
        String jsonData1;

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSexAndAge = (TextView) view.findViewById(R.id.tv_sexAndAge);
            tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
            tvFrom = (TextView) view.findViewById(R.id.tv_from);
            tv_sure = (TextView) view.findViewById(R.id.tv_sure);

            // The entity is read at click time, so the tap acts on the currently bound request.
            // Any status other than 0 makes the tap do nothing.
            tv_sure.setOnClickListener(v -> {
                if(newFriendEntity.getStatus() == 0){
                    agree();
                }
            });
        }

        /**
         * Calls friendsConfirmation with the request id as text, the signed-in user's uid and the
         * applicant nickname. The context must be an XBaseActivity or the cast throws. On success
         * it shows a toast and posts the entity unchanged; nothing here alters its status, so the
         * button keeps its look until the item is bound again.
         */
        private void agree(){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).friendsConfirmation(newFriendEntity.getId() + "",
                    YChatApp.getInstance_1().getUser().getUid(),"1",newFriendEntity.getUserNickname(),""), new Observer<CommonEntity<String>>() {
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
            // The lookup runs asynchronously, so name, age, sex and avatar keep their previous
            // contents until the reply arrives.
            getUserInfo(newFriendEntity.getApplicantId() + "");
            tvRemarks.setText(newFriendEntity.getValidationMessage());
            // Status 0 gets the filled blue "同意" button that accepts taps; every other status
            // shows "已同意" in black with no background.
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

                @Override
                public void onNext(String response) {
                    // Holders are reused while scrolling, so a reply whose id no longer matches
                    // the bound applicant is dropped rather than painting another row.
                    if (!idStr.equals(newFriendEntity.getApplicantId() + "")) {
                        return;
                    }
                    try {
                        // "data" is read as text and parsed again, then the member named after the
                        // id is taken. For applicant 42, {"data":{"42":{...}}} yields the object
                        // under "42". A missing "data" makes the second parse throw JSONException,
                        // which is only printed.
                        String jsonArray1 = new JSONObject(response).optString("data");
                        JSONObject jsonObject = new JSONObject(jsonArray1);
                        String id = idStr;
                        String jsonData2 = jsonObject.optString(id);
                        jsonData1 = jsonData2;
                        try {
                            // Maps the JSON onto the same class as the signed-in user's info
                            // object, then treats the result as an IYChatUserInfo.
                            IYChatUserInfo user = (IYChatUserInfo) XJsonUtils.getObjectMapper().readValue(jsonData2, X.user().getUserInfo().getClass());
                            X.image().loadCircleImage(mContext, user.getHeadImg(), imgHead);
                            tvName.setText(user.getName());
                            tvSexAndAge.setText(user.getAge() + "");
                            // Selected marks SexEnum.MAN; any other value clears it.
                            if(user.getSex() == SexEnum.MAN) {
                                tvSexAndAge.setSelected(true);
                            } else {
                                tvSexAndAge.setSelected(false);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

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
         * Opens the detail screen whatever the status; id and status travel as strings.
         */
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(mContext, NewFriendDetailActivity.class);
            intent.putExtra("data", jsonData1);
            intent.putExtra("remarks", newFriendEntity.getValidationMessage());
            intent.putExtra("status", newFriendEntity.getStatus() + "");
            intent.putExtra("id", newFriendEntity.getId() + "");
            mContext.startActivity(intent);
        }
    }

}
