/*
 * Shows one followed anchor in a subscription list and lets the user act on that anchor.
 * onBindData fills the name, fan count, avatar and badges, and attaches click listeners that
 * capture the bound item. The avatar enters the live room when status is 1 and opens the profile
 * otherwise, and the badges open the shop or noble screens. The subscribe button asks for
 * confirmation and then calls cancleFollow, and the reminder button calls openRemind with the
 * opposite of the current setting. cancleFollow reports success only by posting the row's position
 * on EventBus, whereas openRemind updates the item itself and asks the adapter to rebind.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.FollowAnchorEventEntity;
import com.garnevio.entity.FollowAnchorListEntity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class SubscribeAnchorHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_subscribeanchor_layout;
    }

    class ViewHolder extends XViewHolder<FollowAnchorListEntity> {
        private ImageView head_img;//主播头像
        private TextView name_tv;//主播名字
        private ImageView liang_img;//靓号
        private ImageView gui_img;//贵族
        private TextView fans_num;//粉丝数量
        private LinearLayout sub_ll;//订阅按钮
        private ImageView sub_img;//订阅图标
        private TextView sub_tv;//订阅文字
        private LinearLayout tip_ll;//订阅直播提醒按钮
        private TextView tip_tv;//订阅直播提醒文字
        private ImageView tip_img;//直播提醒图标
        private View tv_bottom_bg;//底部隐藏

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            head_img = (ImageView) view.findViewById(R.id.anchor_head_img);//主播头像
            name_tv = (TextView) view.findViewById(R.id.anchor_name_tv);//主播名字
            liang_img = (ImageView) view.findViewById(R.id.anchor_tq_liang_img);//靓号
            gui_img = (ImageView) view.findViewById(R.id.anchor_tq_gui_img);//贵族
            fans_num = (TextView) view.findViewById(R.id.anchor_fans_num);//粉丝数量
            sub_ll = (LinearLayout) view.findViewById(R.id.sub_ll);//订阅按钮
            sub_img = (ImageView) view.findViewById(R.id.sub_img);//订阅图标
            sub_tv = (TextView) view.findViewById(R.id.sub_tv);//订阅文字
            tip_ll = (LinearLayout) view.findViewById(R.id.tip_ll);//订阅直播提醒按钮
            tip_tv = (TextView) view.findViewById(R.id.tip_tv);//订阅直播提醒文字
            tip_img = (ImageView) view.findViewById(R.id.tip_img);//直播提醒图标
            tv_bottom_bg = view.findViewById(R.id.tv_bottom_bg);//底部隐藏
        }

        @Override
        protected void onBindData(FollowAnchorListEntity itemData) {
            name_tv.setText(itemData.getNickname());
            fans_num.setText("粉丝:" + itemData.getFansNum());
            // The avatar load is skipped when the holder's Activity is already destroyed; the cast
            // relies on the view's context being an Activity.
            if (!CommonUtil.isDestroy((Activity) head_img.getContext())) {
                X.image().loadCircleImage(head_img, itemData.getImg());
            }
            // Status 1 marks a live anchor with a drawable behind the avatar. Any other value
            // resets the background to white, which also clears a ring left over from a recycled
            // row.
            if (itemData.getStatus() == 1) {//有开播
                head_img.setBackgroundResource(R.drawable.dy_icon_kb);
            } else {//没开播
                head_img.setBackgroundColor(Color.WHITE);
            }
            // Listeners are reattached on every bind and capture this bind's itemData, so a
            // recycled row always acts on the anchor it currently shows.
            head_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemData.getStatus() == 1) {//正在直播
                        // Enters the live room by guild id and channel id; the remaining arguments
                        // are passed as fixed literals.
                        InToLiveUtils.V1IntoLive(mContext, itemData.getGuildId(), itemData.getChannelId(), "1", "0", "", false, false, false);
                    } else {
                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        // The user id is passed as a String extra, converted by concatenating it
                        // with an empty string.
                        intent.putExtra("imUserId", itemData.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                }
            });
            // Only a value of exactly 1 shows the cool-number badge, whereas the noble badge below
            // appears for any non-zero value.
            if (itemData.getIsCoolNumber() == 1) {//是否是靓号
                liang_img.setVisibility(View.VISIBLE);
                liang_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VirtualShopPrettyActivity.class);
                        // Opens the pretty-number shop with type 0.
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                liang_img.setVisibility(View.GONE);
            }
            if (itemData.getIsNoble() != 0) {//是否是贵族
                gui_img.setVisibility(View.VISIBLE);
                gui_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NobleListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                gui_img.setVisibility(View.GONE);
            }
            // The subscribe button is always drawn in its subscribed state, whatever the item
            // holds, so the only action it offers is unsubscribing.
            sub_img.setImageResource(R.drawable.subt_btn_sel);
            sub_tv.setText("已订阅");
            sub_tv.setTextColor(Color.parseColor("#888888"));
            sub_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipsDialog tipsDialog = new TipsDialog(mContext);
                    tipsDialog.showListener("提示", "确认取消订阅该主播", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            tipsDialog.dismiss();
                            // The dialog is dismissed first. getDataPosition() is read when the
                            // user confirms, not when the row was bound.
                            cancleFollow(itemData.getAnchorId(), getDataPosition());
                        }
                    });
                }
            });
            // Remind 1 is drawn as on with grey text; every other value is drawn as off with
            // darker text.
            if (itemData.getRemind() == 1) {//直播提醒是否打开
                tip_img.setImageResource(R.drawable.remind_btn_sel);
                tip_tv.setText("提醒已开");
                tip_tv.setTextColor(Color.parseColor("#888888"));
            } else {
                tip_img.setImageResource(R.drawable.remind_btn_nor);
                tip_tv.setText("提醒已关");
                tip_tv.setTextColor(Color.parseColor("#4D4D4D"));
            }
            tip_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request sends the opposite of the current value: 1 sends 0, and anything
                    // else sends 1.
                    if (itemData.getRemind() == 1) {//点击关闭
                        openRemind(itemData.getAnchorId(), 0);
                    } else {//点击打开
                        openRemind(itemData.getAnchorId(), 1);
                    }
                }
            });
            // Hides the bottom view only on the last row of the adapter's list, for example
            // position 4 in a list of 5.
            if (position == adapter.getList().size() - 1) {
                tv_bottom_bg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * 取消订阅
         */
        public void cancleFollow(String id, int position) {
            // On success the observer posts a FollowAnchorEventEntity carrying the position passed
            // in. This method does not change the adapter list itself.
            Observer<CommonEntity> observer = new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    EventBus.getDefault().post(new FollowAnchorEventEntity(position));
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request is shown to the user only as a toast of the exception
                    // message.
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                }

            };
            Api api = BaseApi.createApi(Api.class);
            Observable<CommonEntity> observable = api.doCancleFollowAnchor(id);
            // The cast requires mContext to be a BaseActivity. A loading dialog with the text
            // "取消关注中" is handed to the request along with the observer.
            BaseApi.request((BaseActivity) mContext, observable, observer, CustomDialogUtil.showLoadDialog(mContext, "取消关注中"));
        }

        /**
         * 打开关闭直播提醒
         *
         * @param id   主播id
         * @param open 0 是关闭 1是打开
         */
        private void openRemind(String id, int open) {
            // Uses the BaseApi.request overload that takes no activity and no loading dialog.
            BaseApi.request(BaseApi.createApi(ApiChannel.class).openRemind(id, open), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<Object> objectCommonEntity) {
                    XToastUtil.showToast(objectCommonEntity.getMessage());
                    // Stores the value that was sent rather than one read from the response.
                    // itemData here is the holder's current item when the response arrives. The
                    // following notifyDataetChanged rebinds the row, so the reminder button
                    // switches its look and its next tap sends the reverse value.
                    itemData.setRemind(open);
                    notifyDataetChanged();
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
}
