/*
 * Shows a message that shares a saved ("收藏") item. onBindData parses the message's JSON content
 * into MyCollectionEntity and shows one of three layout variants: text only, a single image, or a
 * strip of thumbnails. If parsing or dispatch fails, it falls back to showing the raw JSON as
 * text. Every variant ends with the same tip line, which carries the sender's optional remark. A
 * tap opens CollectionMsgDetailsActivity using the stored collectionEntity, and a long press opens
 * the message menu, which offers retract only to the sender.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgCollectionEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MyCollectionEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.elvatra.yychat.ui.collectionMsgDetails.CollectionMsgDetailsActivity;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;

/**
 * @description：我的收藏消息的viewholder
 */
public class MsgCollectionViewHolder extends MsgBaseViewHolder implements View.OnClickListener {

    private LinearLayout ll_root;
    protected TextView tvMsg1;
    /**
     * llType1 is the text variant (tvMsg1), llType2 is the multi-image variant (ivLogo1 to
     * ivLogo3, tvMsg2), and llType3 is the single-image variant (ivLogo, tvMsg3). After onBindData
     * at most one of them is visible.
     */
    protected LinearLayout llType1;
    protected ImageView ivLogo1;
    protected ImageView ivLogo2;
    protected ImageView ivLogo3;
    protected TextView tvImgNum;
    protected TextView tvMsg2;
    protected LinearLayout llType2;
    protected ImageView ivLogo;
    protected TextView tvMsg3;
    protected LinearLayout llType3;
    protected TextView tvTip;
    protected LinearLayout llRoot;
    /**
     * Set by onBindData and read by onClick. While it is null, taps are ignored.
     */
    private MsgCollectionEntity collectionEntity;

    /**
     * 构造方法
     *
     * @param adapter
     * @param parent
     * @param isSender
     * @param msgTypeEnum
     */
    public MsgCollectionViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgTypeEnum) {
        super(adapter, parent, isSender, msgTypeEnum);
    }

    @Override
    public void addContentView(FrameLayout layoutContent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_collection_holder, null);
        // ll_root and llRoot below are both bound to the same R.id.ll_root view.
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tvMsg1 = (TextView) itemView.findViewById(R.id.tv_msg_1);
        llType1 = (LinearLayout) itemView.findViewById(R.id.ll_type_1);
        ivLogo1 = (ImageView) itemView.findViewById(R.id.iv_logo_1);
        ivLogo2 = (ImageView) itemView.findViewById(R.id.iv_logo_2);
        ivLogo3 = (ImageView) itemView.findViewById(R.id.iv_logo_3);
        tvImgNum = (TextView) itemView.findViewById(R.id.tv_img_num);
        tvMsg2 = (TextView) itemView.findViewById(R.id.tv_msg_2);
        llType2 = (LinearLayout) itemView.findViewById(R.id.ll_type_2);
        ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
        tvMsg3 = (TextView) itemView.findViewById(R.id.tv_msg_3);
        llType3 = (LinearLayout) itemView.findViewById(R.id.ll_type_3);
        tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
        llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);


        // The bubble's background drawable and padding are cleared, so the inflated card fills the
        // frame without the bubble styling.
        layoutContent.setBackgroundDrawable(null);
        layoutContent.setPadding(0, 0, 0, 0);
        layoutContent.addView(itemView);
        // The tap listener sits on the whole content frame, not only on the inflated view.
        layoutContent.setOnClickListener(this);

        layoutContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both branches build the same base popup from the bound itemData and the
                // adapter's contact; only the sender's popup enables retract. Returning true
                // consumes the long press, so the click listener does not also fire.
                if (isSender) {//发送者
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).enableRetract().showSelect(v);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).showSelect(v);

                }


                return true;
            }
        });
    }


    @Override
    public void onBindData(MsgEntity msgEntity) {
        // A null message returns early and leaves the views as an earlier bind left them.
        if (msgEntity == null) return;
        collectionEntity = (MsgCollectionEntity) msgEntity.getContentObj();
        if (collectionEntity != null) {
            // All three variants are hidden first, so only the one chosen below stays visible
            // after an earlier bind.
            llType1.setVisibility(View.GONE);
            llType2.setVisibility(View.GONE);
            llType3.setVisibility(View.GONE);
            String data = collectionEntity.getContent();
            String tips = collectionEntity.getMsg();  //我的收藏的提示

            // An empty or null content string hides the whole item view instead of showing an
            // empty card.
            if (!TextUtils.isEmpty(data)) {
                itemView.setVisibility(View.VISIBLE);
                try {
                    // The content string is JSON, parsed with the shared object mapper from
                    // XJsonUtils.
                    MyCollectionEntity entity = XJsonUtils.getObjectMapper().readValue(data, MyCollectionEntity.class);
                    //文本
                    if (entity.getType() == 0) {
                        // Type 0 is plain text. For any other type, the comma-separated image ids
                        // pick the layout: no ids gives the text variant, one id gives the
                        // single-image variant, and two or more give the thumbnail variant. For
                        // example, "a,b,c" yields three ids and goes to initType2.
                        initType1(entity, tips);
                    } else {
                        String[] imageIds = MyString.SplitByStringBuilder(entity.getImgs(), ",");
                        if (EmptyUtils.isEmpty(imageIds)) {//如果没有图片id
                            initType1(entity, tips);
                        } else if (imageIds.length == 1) {//类型3
                            initType3(entity, imageIds[0], tips);
                        } else {//类型2
                            initType2(entity, imageIds, tips);
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing or dispatch, including a parse result of null,
                    // falls back to showing the raw JSON string as text.
                    e.printStackTrace();
                    initTypeErr(data, tips);
                }
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fallback text variant: the unparsed content string goes into tvMsg1, with the same tip line
     * as the other variants.
     */
    private void initTypeErr(String data, String tips) {
        llType1.setVisibility(View.VISIBLE);
        tvMsg1.setText(data);
        String tip = "收藏";
        if (!TextUtils.isEmpty(tips))
            tip = "收藏 (留言：" + tips + ")";
        tvTip.setText(tip);
    }

    private void initType1(MyCollectionEntity entity, String tips) {
        llType1.setVisibility(View.VISIBLE);
        tvMsg1.setText(entity.getContent());
        String tip = "收藏";
        if (!TextUtils.isEmpty(tips))
            tip = "收藏 (留言：" + tips + ")";
        tvTip.setText(tip);
    }

    /**
     * Needs at least two ids, which onBindData guarantees by sending only lengths of two or more
     * here. Slots one and two show ids 0 and 1. The third slot shows id 2 if it exists and
     * otherwise repeats id 0, so ["a","b"] shows a, b, a.
     */
    private void initType2(MyCollectionEntity entity, String[] imageIds, String tips) {
        llType2.setVisibility(View.VISIBLE);
        tvMsg2.setText(entity.getContent());
        //加载图片
        X.image().loadCenterImage(mContext, imageIds[0], ivLogo1, R.mipmap.ic_jiazaizhong);
        X.image().loadCenterImage(mContext, imageIds[1], ivLogo2, R.mipmap.ic_jiazaizhong);
        if (imageIds.length > 2)
            X.image().loadCenterImage(mContext, imageIds[2], ivLogo3, R.mipmap.ic_jiazaizhong);
        else
            X.image().loadCenterImage(mContext, imageIds[0], ivLogo3, R.mipmap.ic_jiazaizhong);

        String tip = "收藏";
        if (!TextUtils.isEmpty(tips))
            tip = "收藏 (留言：" + tips + ")";
        tvTip.setText(tip);
    }

    /**
     * Single-image variant: it is given the only image id and shows it in ivLogo next to the
     * entity's text.
     */
    private void initType3(MyCollectionEntity entity, String imageId, String tips) {
        llType3.setVisibility(View.VISIBLE);
        tvMsg3.setText(entity.getContent());
        //加载图片
        X.image().loadCenterImage(mContext, imageId, ivLogo, R.mipmap.ic_jiazaizhong);
        String tip = "收藏";
        if (!TextUtils.isEmpty(tips))
            tip = "收藏 (留言：" + tips + ")";

        tvTip.setText(tip);
    }

    @Override
    public void onClick(View view) {
        //详情
        if (collectionEntity == null) return;
        // The details screen gets the raw JSON content and the remark from the message, not the
        // parsed entity, plus the sender's name and avatar from the bound itemData.
        CollectionMsgDetailsActivity.startActivity(mContext, collectionEntity.getContent(), collectionEntity.getMsg(), itemData.getSenderName(), itemData.getSenderAvatar());
    }
}
