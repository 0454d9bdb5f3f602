/*
 * Shows a grid of GiftEntity items and sends the tapped gift in one of three modes chosen by the
 * type set through setData: 1 calls sendGift to the anchor, 2 calls sendGiftMx to userId, and 3
 * calls reward to userId. A tap checks login, then checks the price against the balance kept
 * statically in GiftDialog. On a user's first send it shows a one-time confirmation instead of
 * sending. Otherwise it deducts the price locally, sends the request and, on response, consumes
 * one bundled unit or calls giftDialog.subSpecies, then posts the gift entity on EventBus.
 * setData, and setAnchorId for type 1, must be called before rows are tapped.
 */
package com.garnevio.holder;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GiftDialog;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.utils.MySpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物
 */
public class GiftHolder extends IViewHolder {

    private int type;//1-直播间礼物 2-明信片 3-打赏
    private String userId;//收礼人id
    private String anchorId;//主播id
    /**
     * When null, every success callback returns early, so no count is consumed and no event is
     * posted, although the balance was already deducted.
     */
    private GiftDialog giftDialog;


    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    private String anchorName;

    /**
     * type starts at 0 until this is called; a value outside 1 to 3 matches no branch in onClick,
     * so the balance is deducted but no request is sent.
     */
    public void setData(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    public GiftHolder(GiftDialog giftDialog) {
        this.giftDialog = giftDialog;
    }

    /**
     * Only the type 1 request reads anchorId.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_gift;
    }

    public class ViewHolder extends XViewHolder<GiftEntity> {
        private ImageView ivImage;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvNum;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivImage = (ImageView) findViewById(R.id.iv_image);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvPrice = (TextView) findViewById(R.id.tv_price);
            tvNum = (TextView) findViewById(R.id.tv_num);
        }

        @Override
        protected void onBindData(GiftEntity giftEntity) {
            X.image().loadCircleImage(ivImage, giftEntity.getImg());
            tvName.setText(giftEntity.getName());
            // The price gets a currency suffix, so money 10 displays "10K币".
            tvPrice.setText(giftEntity.getMoney() + "K币");
            if (giftEntity.getNum() > 0) {//套中礼物
                tvNum.setVisibility(View.VISIBLE);
                // The count is shown as a string, since passing an int to setText would be treated
                // as a resource id.
                tvNum.setText(giftEntity.getNum() + "");
            } else {
                tvNum.setVisibility(View.GONE);
            }
        }

        /**
         * With no per-view check, a tap anywhere on the gift row runs this handler.
         */
        @Override
        public void onClick(View v) {

            if (!X.user().isLogin()) {//未登录
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            // The check passes when the balance equals the price: balance 10 and price 10 gives 0,
            // which is not below 0; balance 5 and price 10 gives -5 and stops here.
            if (GiftDialog.getMoney() - itemData.getMoney() < 0) {//余额不够
                XToastUtil.showToast("余额不足");
                return;
            }


            // The flag is stored per uid, so each account sees the tip once. This tap never sends
            // a gift: agreeing stores the flag and cancelling stores nothing, so the tip shows
            // again next time, and the user must tap the gift again to send.
            if (!MySpUtils.getData(mContext, UserInfoUtil.getUserInfo().getUid())) {//首次送礼提示
                Dialog tip_dialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
                View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sendgift_sure, null);
                TextView tvContent = (TextView) mView.findViewById(R.id.tv_content);
                TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
                TextView tvAgree = (TextView) mView.findViewById(R.id.tv_agree);
                tvContent.setText("选择礼物后，将自动送出，后续不再提示");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tip_dialog.dismiss();
                    }
                });
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MySpUtils.saveData(mContext, UserInfoUtil.getUserInfo().getUid());
                        tip_dialog.dismiss();
                    }
                });
                // Sizes the tip to full width and content height, centres it and applies the
                // bottom pop animation before showing.
                Window window = tip_dialog.getWindow();
                window.setContentView(mView);
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(attr);
                window.setWindowAnimations(R.style.pop_bottom_anima);
                tip_dialog.show();
            } else {
                // The price is deducted before the request; onError only shows a message, so a
                // failed send leaves the local balance reduced.
                GiftDialog.setMoney(GiftDialog.getMoney() - itemData.getMoney());
                if (type == 1) {//直播间礼物
                    // Sends to anchorId the gift id, the live room's noble level and a quantity of
                    // 1.
                    BaseApi.request(
                            BaseApi.createApi(ApiChannel.class).sendGift(
                                    anchorId,
                                    itemData.getId() + "",
                                    LiveRoomManage.getInstance().getLiveInfo().getNoble_level(),
                                    1
                            ),
                            new Observer<CommonEntity>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CommonEntity stringCommonEntity) {
                                    if (giftDialog == null) {
                                        return;
                                    }
                                    // A bundled gift with a count above 0 uses one unit, so 3
                                    // becomes 2. Otherwise giftDialog.subSpecies receives the
                                    // price.
                                    if (itemData.getNum() > 0) {
                                        itemData.setNum(itemData.getNum() - 1);
                                    } else {
                                        giftDialog.subSpecies(itemData.getMoney());
                                    }

                                    // The response data is stored as pUserName by string
                                    // concatenation, and type is set, before this same mutable
                                    // item is posted to subscribers.
                                    itemData.setpUserName(stringCommonEntity.getData() + "");
                                    itemData.setType(type);
                                    EventBus.getDefault().post(itemData);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    XToastUtil.showError(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            }
                    );
                } else if (type == 2) {//明信片
                    // Sends the gift id, the sender's uid and name, the live room's guild and
                    // sub-channel ids, the recipient userId and a quantity of 1.
                    BaseApi.request(
                            BaseApi.createApi(ApiChannel.class).sendGiftMx(
                                    itemData.getId() + "",
                                    UserInfoUtil.getUserInfo().getUid(),
                                    LiveRoomManage.getInstance().getLiveInfo().getGuildId() + "",
                                    LiveRoomManage.getInstance().getLiveInfo().getSonChanlId() + "",
                                    UserInfoUtil.getUserInfo().getName(),
                                    userId,//收礼人id
                                    1
                            ),
                            new Observer<CommonEntity>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CommonEntity stringCommonEntity) {
                                    if (giftDialog == null) {
                                        return;
                                    }
                                    if (itemData.getNum() > 0) {
                                        itemData.setNum(itemData.getNum() - 1);
                                    } else {
                                        giftDialog.subSpecies(itemData.getMoney());
                                    }

                                    // Unlike type 1, pUserName is left as it was, and only type is
                                    // updated before posting.
                                    itemData.setType(type);

                                    EventBus.getDefault().post(itemData);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    XToastUtil.showError(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            }
                    );
                } else if (type == 3) {//打赏
                    // Sends the gift id, the recipient userId, a fixed "1", the sender's uid and
                    // an empty final argument.
                    BaseApi.request(
                            BaseApi.createApi(Api.class).reward(
                                    itemData.getId() + "",
                                    userId,//收礼人id
                                    "1",
                                    UserInfoUtil.getUserInfo().getUid(),//送礼人ID
                                    ""
                            ),
                            new Observer<CommonEntity<String>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CommonEntity<String> stringCommonEntity) {
                                    if (giftDialog == null) {
                                        return;
                                    }
                                    if (itemData.getNum() > 0) {
                                        itemData.setNum(itemData.getNum() - 1);
                                    } else {
                                        giftDialog.subSpecies(itemData.getMoney());
                                    }

                                    itemData.setType(type);
                                    EventBus.getDefault().post(itemData);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // This mode uses showToast for errors, while the other two
                                    // modes use showError.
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
    }
}
