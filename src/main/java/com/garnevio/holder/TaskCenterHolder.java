/*
 * Binds one task row of a RecyclerView list. The outer holder supplies the layout and builds the
 * inner ViewHolder, which finds its views once in initView and refills them from a TaskListEntity
 * in onBindData each time a row is reused. Taps on a row go three ways: the whole item opens the
 * task detail screen with the entity as JSON, the share icon jumps into a live channel and
 * finishes the host activity, and the private-chat label opens a chat after a login check. The
 * outer class also has a two-step friend lookup: getInfo searches a user and stores the match in
 * fields that getfridset later reads to pick an add-friend screen.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;
import com.garnevio.ui.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the host activity so row listeners can finish it, and keeps name, friendId and
 * searchFriendEntity, which getInfo writes and getfridset reads.
 */
public class TaskCenterHolder extends IViewHolder {
    private Dialog dialogFriend;

    public class ViewHolder extends XViewHolder<TaskListEntity> {
        private ImageView mIvHead;
        private TextView mTvUid;
        private TextView mTvCategory;
        private TextView mTvDate;
        private TextView mTvType;
        private TextView mTvTaskName;
        private TextView mTvDescribe;
        private ImageView mIvShare;
        /**
         * Entity from the latest bind, kept so the item tap can serialize it.
         */
        TaskListEntity taskListEntity;
        private ImageView mIvImage1;
        private ImageView mIvImage2;
        private ImageView mIvImage3;
        private TextView mTvChannelId;
        private TextView mTvTaskSn;
        private TextView mTvImageNum;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);

        }

        private RelativeLayout rl_containl;

        private CardView cardView;
        private TextView tvState;
        private TextView tvPrivate;
        private TextView tvAdd;


        @Override
        protected void initView(View view) {
            mIvHead = (ImageView) findViewById(R.id.iv_head);
            mTvUid = (TextView) findViewById(R.id.tv_uid);
            mTvDate = (TextView) findViewById(R.id.tv_date);
            mTvCategory = (TextView) findViewById(R.id.tv_category);
            mTvType = (TextView) findViewById(R.id.tv_type);
            mTvTaskName = (TextView) findViewById(R.id.tv_task_name);
            mTvDescribe = (TextView) findViewById(R.id.tv_describe);
            mIvShare = (ImageView) findViewById(R.id.iv_share);
            mTvChannelId = (TextView) findViewById(R.id.tv_channel_id);
            mTvTaskSn = (TextView) findViewById(R.id.tv_task_sn);
            mIvImage1 = (ImageView) findViewById(R.id.iv_image1);
            mIvImage2 = (ImageView) findViewById(R.id.iv_image2);
            mIvImage3 = (ImageView) findViewById(R.id.iv_image3);
            mTvImageNum = (TextView) findViewById(R.id.tv_image_num);

            // Wrapper around the three thumbnails and the overflow count. It is hidden whenever
            // the row has no pictures.
            rl_containl = (RelativeLayout) findViewById(R.id.rl_contain);

            tvState = (TextView) findViewById(R.id.tv_state);


            cardView = (CardView) findViewById(R.id.card_view);

            tvPrivate = (TextView) view.findViewById(R.id.tv_private_chat);
            tvAdd = (TextView) view.findViewById(R.id.tv_add);

            mIvShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Official tasks (reference "1") have no channel to enter, so the tap does
                    // nothing for them. The bound item is read through the framework's itemData
                    // here.
                    if (!TextUtils.equals("1", itemData.getReference())) {
                        // Posts a plain string event on the default EventBus to announce leaving
                        // the current channel before the live screen is started.
                        EventBus.getDefault().post("完全离开频道");
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                        intent.putExtra("INTENT_KEY_ID", itemData.getChannel()); //服务器直播间id
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getDname()); //直播间标题
                        // The same channel id is passed under both INTENT_KEY_ID and LIVE_ROOM_ID.
                        intent.putExtra("LIVE_ROOM_ID", itemData.getChannel());
                        mContext.startActivity(intent);
                        // Finishes the activity given to the outer constructor, not mContext, so
                        // the list screen closes once the live screen is launched.
                        activity.finish();
                    }

                }
            });

            tvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests are sent to the login screen and no chat opens. They must tap again
                    // after signing in.
                    if (!X.user().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    // Builds a contact from the row for the chat screen: imUserId as the id, fname
                    // as the display name and imgPath as the avatar.
                    ContactEntity contactEntity = new ContactEntity();

                    contactEntity.setId(itemData.getImUserId());
                    contactEntity.setName(itemData.getFname());
                    contactEntity.setHeadImg(itemData.getImgPath());

                    PrivateChatActivity.startActivity(mContext, contactEntity);
                }
            });

            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        protected void onBindData(TaskListEntity bean) {
            taskListEntity = bean;
            X.image().loadCircleImage(mContext, bean.getImghead(), mIvHead);
            mTvUid.setText(bean.getUname());
            // Keeps characters 0 to 15 of startTime. A null value, or one shorter than 16
            // characters, makes substring throw.
            mTvDate.setText(bean.getStartTime().substring(0, 16));
            mTvType.setText(bean.getTaskName());
            // Calls equals on getReference directly, so reference must be non-null here. Both
            // branches leave the channel id line hidden.
            if (bean.getReference().equals("1")) {
                mTvChannelId.setVisibility(View.GONE);
            } else {
                mTvChannelId.setVisibility(View.GONE);
            }
            mTvChannelId.setText("频道ID：" + bean.getGuildId());
            mTvTaskSn.setText("任务编号：" + bean.getNumber());
            mTvTaskName.setText("任务名称:" + bean.getName());
            mTvDescribe.setText("任务描述："+ bean.getContent());
            // Official rows hide the avatar and show a fixed publisher label. Guild rows set the
            // avatar visible again, because a reused holder may last have shown an official row.
            if (TextUtils.equals("1", bean.getReference())) {
                mTvCategory.setText("官方");
                mIvHead.setVisibility(View.GONE);
                mTvUid.setText("官方发布");
            } else {
                mTvCategory.setText("公会");
                mIvHead.setVisibility(View.VISIBLE);
            }


            // Resets every picture view before img is checked. Without this, a reused holder would
            // keep thumbnails from an earlier row.
            rl_containl.setVisibility(View.GONE);
            mIvImage1.setVisibility(View.GONE);
            mIvImage2.setVisibility(View.GONE);
            mIvImage3.setVisibility(View.GONE);
            mTvImageNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getImg())) {
                // img is a comma-separated URL list. String.split drops trailing empty parts, so
                // ",," gives length 0 and "a,," gives length 1.
                String imgArr[] = bean.getImg().split(",");
                if (imgArr.length == 0) {
                    rl_containl.setVisibility(View.GONE);
                } else if (imgArr.length == 1) {
                    rl_containl.setVisibility(View.VISIBLE);
                    mIvImage1.setVisibility(View.VISIBLE);
                    X.image().loadCenterImage(mContext, imgArr[0], mIvImage1);
                } else if (imgArr.length == 2) {
                    rl_containl.setVisibility(View.VISIBLE);
                    mIvImage1.setVisibility(View.VISIBLE);
                    mIvImage2.setVisibility(View.VISIBLE);
                    X.image().loadCenterImage(mContext, imgArr[0], mIvImage1);
                    X.image().loadCenterImage(mContext, imgArr[1], mIvImage2);
                } else if (imgArr.length == 3) {
                    rl_containl.setVisibility(View.VISIBLE);
                    mIvImage1.setVisibility(View.VISIBLE);
                    mIvImage2.setVisibility(View.VISIBLE);
                    mIvImage3.setVisibility(View.VISIBLE);
                    X.image().loadCenterImage(mContext, imgArr[0], mIvImage1);
                    X.image().loadCenterImage(mContext, imgArr[1], mIvImage2);
                    X.image().loadCenterImage(mContext, imgArr[2], mIvImage3);
                } else if (imgArr.length > 3) {
                    rl_containl.setVisibility(View.VISIBLE);
                    mIvImage1.setVisibility(View.VISIBLE);
                    mIvImage2.setVisibility(View.VISIBLE);
                    mIvImage3.setVisibility(View.VISIBLE);
                    mTvImageNum.setVisibility(View.VISIBLE);
                    X.image().loadCenterImage(mContext, imgArr[0], mIvImage1);
                    X.image().loadCenterImage(mContext, imgArr[1], mIvImage2);
                    X.image().loadCenterImage(mContext, imgArr[2], mIvImage3);
                    String num = (imgArr.length - 3) + "";
                    mTvImageNum.setText("+" + num);
                }
            }
            // onLineState 1 gives a white card and 2 a light grey one. Any other value leaves the
            // text and colour from the row this holder showed before.
            if (bean.getOnLineState() == 1) {
                tvState.setText("在线");
                cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
            } else if (bean.getOnLineState() == 2) {
                tvState.setText("离线");
                cardView.setCardBackgroundColor(Color.parseColor("#eeeeee"));
            }

            // line_1 is looked up on every bind rather than in initView, and it is always hidden.
            this.findViewById(R.id.line_1).setVisibility(View.GONE);

            // Runs last, so it overrides the official/guild visibility set above. Rows whose
            // userId differs from the logged-in uid hide the avatar and name but keep their space
            // (INVISIBLE). userId must be non-null.
            if(!bean.getUserId().equals(UserInfoUtil.getUserInfo().getUid())){
                mIvHead.setVisibility(View.INVISIBLE);
                mTvUid.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Item tap: serializes the entity stored in onBindData with fastjson and passes it as a
         * JSON string under "data" to the task detail screen.
         */
        @Override
        public void onClick(View v) {


            Intent intent = new Intent(mContext, MyTaskDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(taskListEntity));
            mContext.startActivity(intent);
        }

        /**
         * Joins two strings, treating null as empty, and colours the first part dark grey
         * (0xff333333) and the rest mid grey (0xff999999). For example, "ID:" and "42" give 0–3
         * dark and 3–5 grey.
         */
        private SpannableStringBuilder setStrColor(String two, String three) {
            if (two == null)
                two = "";
            if (three == null)
                three = "";
            String string = two + three;

            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(new ForegroundColorSpan(0xff333333), 0, two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(0xff999999), two.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return style;
        }
    }

    /**
     * Wraps an inflated row view in the inner ViewHolder. That holder is tied to this outer
     * instance and so to its activity.
     */
    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        // Row layout. Its view ids must match the lookups in initView, or the casts and later
        // calls fail.
        return R.layout.holder_task;
    }

    private final Activity activity;

    /**
     * activity should be the screen hosting the list, since the share tap finishes it.
     */
    public TaskCenterHolder(Activity activity) {
        this.activity = activity;
    }

    String name;
    private String friendId;
    /**
     * Searches users by number. On a non-empty result it fills the given views from the first
     * match and stores that match in searchFriendEntity, name and friendId. An empty result or an
     * error leaves the views and fields unchanged. mContext must be an XBaseActivity for the cast
     * to BaseApi.request.
     */
    private void getInfo(String number,ImageView img_head,TextView tv_id,TextView tv_name) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(number), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> data) {

                if (data.getData() != null && data.getData().size() > 0) {
                    searchFriendEntity = data.getData().get(0);
                    X.image().loadCircleImage(mContext,data.getData().get(0).getLogo(),img_head);
                    tv_id.setText("ID:"+data.getData().get(0).getImNumber());
                    tv_name.setText("昵称："+data.getData().get(0).getNickname());
                    name= data.getData().get(0).getNickname();
                    friendId= data.getData().get(0).getId();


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
    SearchFriendEntity searchFriendEntity;
    /**
     * Fetches the add-friend setting for friendId and routes by its type. Null data or type "5"
     * shows a refusal toast, "2", "3" and "4" are forwarded as they are, and any other type is
     * sent as "1". It must run after getInfo has stored a match, because it reads friendId and
     * searchFriendEntity.
     */
    public void getfridset(){
        //获取好友开关
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(friendId), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> data) {
                if(data.getData()==null){
                    XToastUtil.showToast("该用户不允许任何人添加");
                    return;
                }
                 AddSetEntity addSetEntity = data.getData();
                // Copies the login account from the search result into the setting before both are
                // serialized into the intent. This throws if searchFriendEntity is still null.
                addSetEntity.setLoginAccount(searchFriendEntity.getLoginAccount());
                if(data.getData().getType().equals("3")){
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data",JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type","3");
                    mContext.startActivity(intent);
                }else if(data.getData().getType().equals("4")){
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data",JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type","4");
                    mContext.startActivity(intent);
                }else if(data.getData().getType().equals("2")){
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data",JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type","2");
                    mContext.startActivity(intent);
                }else if(data.getData().getType().equals("5")){
                    XToastUtil.showToast("该用户不允许任何人添加");
                }else{
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data",JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type","1");
                    mContext.startActivity(intent);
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
