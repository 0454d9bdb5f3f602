/*
 * Binds the header row of a single post's detail list: the author's avatar, name and badges, the
 * post text and media, its time, like and comment counts, and one banner ad picked at random.
 * DynamicInfoHeadHolder supplies the layout and creates the inner ViewHolder, whose onBindData
 * fills every view from a DynamicListEntity and attaches the click handlers. A click on the guild
 * or live badge either enters at once or calls checkChannelPwd. The other channel methods
 * (password, role, meeting, live-state and room checks) pass control from one request callback to
 * the next, and end in InToLiveUtils.V1IntoLive, a toast or a LiveActivity intent. Like and delete
 * requests go through BaseApi with RxJava observers, and their results reach the bound entity,
 * EventBus and the host activity. The holder also keeps a shared image preview fragment, the last
 * loaded native ad and a channel name that the channel methods read.
 */
package com.garnevio.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsFragment;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.linkin.adsdk.AdSdk;
import com.mob.MobSDK;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.DynamicCopyPopup;
import com.garnevio.dialog.DynamicMenuPopup;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.event.DynamicInfoEvent;
import com.garnevio.entity.event.DynamicRefreshEvent;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.dynamic.dynamicInfo.DynamicInfoActivity;
import com.garnevio.ui.dynamic.dynamicVideo.DynamicVideoFragment;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;
import com.garnevio.ui.virtualLover.appointmentUser.AppointmentUserActivity;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.utils.CircleTaskManager;
import com.garnevio.utils.InToLiveUtils;
import com.garnevio.widget.expandTextView.ExpandTextView;
import com.garnevio.widget.nineGrid.Image;
import com.garnevio.widget.nineGrid.NineGridlayout;
import com.garnevio.widget.nineGrid.ScreenTools;
import com.qq.e.ads.banner2.UnifiedBannerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class DynamicInfoHeadHolder extends IViewHolder {

    /**
     * Host activity passed in at construction; delete() closes it once the server answers the
     * delete request.
     */
    private final DynamicInfoActivity dynamicInfoActivity;
    /**
     * Written only by findset, when a meeting-mode channel forbids visitors, and read by check()
     * as the live title extra; it stays null until findset sets it.
     */
    private String channelName;
    /**
     * Last native ad delivered to bloomLoadAd; each successful load replaces the reference, and
     * destroyNativeExpressAd releases it.
     */
    private AdSdk.NativeExpressAd mNativeExpressAd;
    /**
     * Menu popup for other users' posts, rebuilt on every tap of tvChannel.
     */
    private DynamicMenuPopup dynamicMenuPopup;
    private final int type;
    /**
     * One image preview fragment shared by every preview from this holder: showPreviewImage
     * creates it on first use and refills it through setData after that, instead of creating a new
     * one.
     */
    private ShowImageDetailsFragment instance;

    /**
     * Takes the hosting detail activity, which delete() closes after a delete, and a mode value
     * kept in type.
     */
    public DynamicInfoHeadHolder(DynamicInfoActivity dynamicInfoActivity, int type) {
        this.dynamicInfoActivity = dynamicInfoActivity;
        this.type = type;
    }


    /**
     * Wraps the inflated view in an inner ViewHolder; as a non-static inner class it reads and
     * writes this holder's fields, such as instance, channelName and mNativeExpressAd.
     */
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Layout inflated for the header; initView looks up its view ids.
     */
    @Override
    public int getLayout() {
        return R.layout.header_dynamic_info_head;
    }

    /**
     * Row view holder for one DynamicListEntity. initView caches the child views once, and
     * onBindData sets their contents and listeners each time an entity is bound. The badge
     * branches set visibility in both directions, so a reused view does not keep the previous
     * post's badges.
     */
    public class ViewHolder extends XViewHolder<DynamicListEntity> {

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvTime;
        private ImageView imgPraise;
        private ImageView imgShare;
        private TextView tvPraise;
        private TextView tvComment;
        private TextView tvChannel;



        private ImageView shop_img,gui_img,liang_img;
        private TextView air_tv,shop_tv,live_tv,chat_tv;

        private ExpandTextView expandTextView;
        private LinearLayout lineComment;
        private RelativeLayout relVideo;
        private ImageView imgVideo;




        private ImageView imgOne;
        private ImageView safe_img,realname_img;
        private NineGridlayout nineGrid;

        private UnifiedBannerView bv;
        //百度
        private RelativeLayout banner_container_baidu;
        //穿山甲
        private FrameLayout banner_container_csj;
        //腾讯
        private FrameLayout banner_container_tx;
        /**
         * Of the four banner containers, onBindData only ever shows the csj one or this one; the
         * baidu and tx containers are set to GONE in both random cases.
         */
        private FrameLayout banner_container_bloom;



        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Looks up each child view once per holder. onBindData uses these references without null
         * checks, so every id must exist in header_dynamic_info_head.
         */
        @Override
        protected void initView(View view) {
            imgHead = view.findViewById(R.id.imgHead);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            expandTextView = view.findViewById(R.id.expandTextView);
            nineGrid = view.findViewById(R.id.nine_grid);
            imgOne = view.findViewById(R.id.img_one);
            imgVideo = view.findViewById(R.id.img_video);
            imgShare = view.findViewById(R.id.img_share);
            imgPraise = view.findViewById(R.id.img_praise);
            tvPraise = view.findViewById(R.id.tv_praise);
            tvComment = view.findViewById(R.id.tv_comment);
            tvChannel = view.findViewById(R.id.tv_tips);
            relVideo = view.findViewById(R.id.rel_video);
            shop_img = view.findViewById(R.id.shop_img);
            gui_img = view.findViewById(R.id.gui_img);
            liang_img = view.findViewById(R.id.liang_img);
            air_tv = view.findViewById(R.id.air_tv);
            shop_tv = view.findViewById(R.id.shop_tv);
            live_tv = view.findViewById(R.id.live_tv);
            chat_tv = view.findViewById(R.id.chat_tv);
            lineComment = view.findViewById(R.id.line_comment);
            realname_img = view.findViewById(R.id.realname_img);
            safe_img = view.findViewById(R.id.safe_img);

            //百度
            banner_container_baidu = view.findViewById(R.id.banner_container_baidu);
            //穿山甲
            banner_container_csj = view.findViewById(R.id.banner_container_csj);
            //腾讯
            banner_container_tx = view.findViewById(R.id.banner_container_tx);

            banner_container_bloom = view.findViewById(R.id.banner_container_bloom);
        }

        /**
         * Fills the header from one post each time it is bound. It picks an ad, sets the text and
         * the ownership icon, shows or hides each badge along with its click target, lays out the
         * media by post type, and sets the avatar, name, time and like state. It then attaches the
         * remaining listeners. The listeners capture the final itemData, so each handler acts on
         * the post that was bound when it was attached.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        protected void onBindData(final DynamicListEntity itemData) {
            // Records an ad entry on every bind, before the ad slot is chosen.
            AdRecordUtils.addAdRecord("动态详情","2");
            // nextInt(2) yields 0 or 1, so one of the two cases always runs. Case 0 shows the
            // TTAdSdk banner container and fills it with showCSJ; case 1 shows the AdSdk container
            // and fills it with bloomLoadAd.
            Random ran = new Random();
            int i = ran.nextInt(2);
            switch (i){
                case 0:
                    //穿山甲
                    banner_container_csj.setVisibility(View.VISIBLE);
                    banner_container_baidu.setVisibility(View.GONE);
                    banner_container_tx.setVisibility(View.GONE);
                    banner_container_bloom.setVisibility(View.GONE);
                    showCSJ();
                    break;
                case 1:
                    banner_container_csj.setVisibility(View.GONE);
                    banner_container_baidu.setVisibility(View.GONE);
                    banner_container_tx.setVisibility(View.GONE);
                    banner_container_bloom.setVisibility(View.VISIBLE);
                    bloomLoadAd(banner_container_bloom);
                    break;
            }


            // ExpandTextView gets the full display width in pixels to lay out its text. The cast
            // requires mContext to be an Activity, or it throws ClassCastException.
            expandTextView.initWidth(((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth());
            expandTextView.setMaxLines(100);
            expandTextView.setCloseText(itemData.getText());

            // Compares the author's IM id, made a string by appending "", with the signed-in
            // user's IM id; for example, id 12345 becomes "12345" and matches "12345". On a match
            // the post is treated as the user's own, and tvChannel gets the delete icon. Otherwise
            // it gets the more icon, and a click opens DynamicMenuPopup.
            if(TextUtils.equals(itemData.getImUserId()+"",UserInfoUtil.getUserInfo().getImUserId())){
                Drawable rightImg = MobSDK.getContext().getResources().getDrawable(R.drawable.circle_btn_delete);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are first set to the drawable's minimum size.
                rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
                tvChannel.setCompoundDrawables(null,null,rightImg,null);
            }else {
                Drawable rightImg = MobSDK.getContext().getResources().getDrawable(R.drawable.circle_btn_more);
                rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
                tvChannel.setCompoundDrawables(null,null,rightImg,null);
            }


            //所属公会
            if(itemData.getIsShowChannel()==0){
                air_tv.setVisibility(View.GONE);
            }else if(itemData.getIsShowChannel()==1){
                // With isShowChannel 1 the guild badge is shown only when guildId is non-null. Any
                // isShowChannel value other than 0 or 1 hides it, the same as 0.
                if(itemData.getGuildId() == null){
                    air_tv.setVisibility(View.GONE);
                }else {
                    air_tv.setVisibility(View.VISIBLE);
                    // The badge text is the guild number, appended only when guildId is non-empty;
                    // for example, guildNumber 1001 shows "1001". An empty but non-null guildId
                    // leaves the badge visible with empty text.
                    StringBuffer buffer = new StringBuffer("");
                    if(!StringUtils.isEmpty(itemData.getGuildId())){
                        buffer.append(itemData.getGuildNumber()+"");
                    }
                    air_tv.setText(buffer.toString());

                    air_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Enters at once, with no password request, when channelId or guildId
                            // is empty or the two are equal. Only when both are set and differ
                            // does checkChannelPwd ask the server whether the channel needs a
                            // password.
                            if(StringUtils.isEmpty(itemData.getChannelId())||
                                    StringUtils.isEmpty(itemData.getGuildId())||
                                    TextUtils.equals(itemData.getChannelId(),itemData.getGuildId())){
                                InToLiveUtils.V1IntoLive(mContext,itemData.getGuildId(),
                                        itemData.getChannelId(),
                                        "1","0","",
                                        false,false,false);
                            }else {
                                checkChannelPwd(itemData.getGuildId(),itemData.getChannelId());
                            }
                        }
                    });
                }
            }else {
                air_tv.setVisibility(View.GONE);
            }


            //是否显示空聊
            if(itemData.getIsShowLover()==1){
                chat_tv.setVisibility(View.VISIBLE);
                // The chat badge is clickable only while the lover is online. Offline it gets a
                // different background and an empty listener, which also replaces any listener
                // left on this view by an earlier bind.
                if(itemData.getIsLoverOnline()==1){
                    chat_tv.setBackgroundResource(R.drawable.cm_btn_online);
                    chat_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(mContext, AppointmentUserActivity.class);
                            intent.putExtra("virtualLoverId",itemData.getLoverId());
                            mContext.startActivity(intent);
                        }
                    });
                }else {
                    chat_tv.setBackgroundResource(R.drawable.cm_icon_chatmen);
                    chat_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }

            }else {
                chat_tv.setVisibility(View.GONE);
            }
            //直播是否开启
            if(itemData.getIsLive()==1){
                live_tv.setVisibility(View.VISIBLE);
                live_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same direct-entry rule as the guild badge, but the direct path
                        // passes an empty channel id instead of the post's channelId.
                        if(StringUtils.isEmpty(itemData.getChannelId())||
                                StringUtils.isEmpty(itemData.getGuildId())||
                                TextUtils.equals(itemData.getChannelId(),itemData.getGuildId())){
                            InToLiveUtils.V1IntoLive(mContext,itemData.getGuildId(),
                                    "",
                                    "1","0","",
                                    false,false,false);
                        }else {
                            checkChannelPwd(itemData.getGuildId(),itemData.getChannelId());
                        }
                    }
                });

            }else {
                live_tv.setVisibility(View.GONE);
            }

            //是否有铺子
            if(itemData.getIsMerchant()==1){
                shop_img.setVisibility(View.VISIBLE);
                shop_tv.setVisibility(View.VISIBLE);
                // The shop label and the shop icon open the same ShopwindowActivity with the
                // author's user id, avatar URL and nickname.
                shop_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShopwindowActivity.class);
                        intent.putExtra("userId", itemData.getUserId() + "");
                        intent.putExtra("imagePath",itemData.getUserLogo());
                        intent.putExtra("name",itemData.getNickname());
                        mContext.startActivity(intent);
                    }
                });

                shop_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mContext, ShopwindowActivity.class);
                        intent.putExtra("userId", itemData.getUserId() + "");
                        intent.putExtra("imagePath",itemData.getUserLogo());
                        intent.putExtra("name",itemData.getNickname());
                        mContext.startActivity(intent);
                    }
                });
            }else {
                shop_tv.setVisibility(View.GONE);
                shop_img.setVisibility(View.GONE);
            }

            //是否拥有靓号
            if(itemData.getIsCoolNum()==1){
                liang_img.setVisibility(View.VISIBLE);
                // Opens VirtualShopPrettyActivity with type 0; no data about this author is
                // passed.
                liang_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VirtualShopPrettyActivity.class);
                        intent.putExtra("type",0);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                liang_img.setVisibility(View.GONE);
            }



            //是否有贵族
            if(itemData.getNobleLevel()==0){

                gui_img.setVisibility(View.GONE);
            }else {
                // Any nonzero nobleLevel shows the badge; the click opens NobleListActivity
                // without passing the level.
                gui_img.setVisibility(View.VISIBLE);
                gui_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NobleListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
            //实名认证
            if(itemData.getIsRz()==1){
                // The real-name and security badges show only when the value is exactly 1; any
                // other value hides them.
                realname_img.setVisibility(View.VISIBLE);
            }else {
                realname_img.setVisibility(View.GONE);
            }

            //安全认证
            if(itemData.getIsSecurity()==1){
                safe_img.setVisibility(View.VISIBLE);
            }else {
                safe_img.setVisibility(View.GONE);
            }




            // Lays out media by post type. Type 1 is text only and hides all media views. Types 2
            // and 3 use the comma-separated img list. Types 4 and 5 show imgOne with imgVideo. Any
            // other type leaves the media views as an earlier bind set them.
            if (itemData.getType() == 1) {
                nineGrid.setVisibility(View.GONE);
                imgOne.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
            } else if (itemData.getType() == 2 || itemData.getType() == 3) {
                String img = itemData.getImg();
                List<String> str = new ArrayList<>();
                // A null or empty img gives an empty list. Otherwise the string is split on
                // commas: "a.jpg,b.jpg" gives two entries, and a trailing comma adds none, because
                // String.split drops trailing empty strings.
                if (img != null && img.length() != 0) {
                    str = Arrays.asList(img.split(","));
                }
                final List<Image> mImageList = new ArrayList<>();
                if (str.size() > 0) {
                    for (String url : str) {
                        mImageList.add(new Image(url, 0, 0));
                    }
                }

                // 多于一张图片时显示九宫格，否则只显示单张图片
                if (mImageList.size() > 1) {
                    nineGrid.setVisibility(View.VISIBLE);
                    imgOne.setVisibility(View.GONE);
                    imgVideo.setVisibility(View.GONE);
                    nineGrid.setImagesData(mImageList);
                } else {
                    nineGrid.setVisibility(View.GONE);
                    imgOne.setVisibility(View.VISIBLE);
                    imgVideo.setVisibility(View.GONE);
                }
                int height = ScreenTools.instance(MobSDK.getContext()).dip2px(10);
                // The first image is fetched twice. This SimpleTarget only reads the image's
                // intrinsic size to set imgOne's layout params, then a second Glide load puts the
                // image into the resized view. The target runs even when the grid is shown, so it
                // also resizes the hidden imgOne.
                if (!mImageList.isEmpty()) Glide.with(mContext).load(mImageList.get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Sizing rule, with display width W. A landscape image wider than W/2 is
                        // scaled to W/2 wide, keeping its ratio. A landscape image no wider than
                        // W/2 keeps its own size. A portrait or square image is scaled to W/3
                        // wide. With W = 1080: 800x600 becomes 540x405, 400x300 stays 400x300,
                        // 600x900 becomes 360x540, and 500x500 becomes 360x360.
                        ViewGroup.LayoutParams layoutParams = imgOne.getLayoutParams();
                        WindowManager wm = ((Activity)mContext).getWindowManager();
                        int width = wm.getDefaultDisplay().getWidth();

                        Log.e("------------width2->",resource.getIntrinsicWidth()+"");

                        if(resource.getIntrinsicWidth()>resource.getIntrinsicHeight()){

                            if(resource.getIntrinsicWidth()>(width/(float) 2)){
                                Matrix matrix = new Matrix();
                                float ww = (float) width / 2;
                                float scale = ww/resource.getIntrinsicWidth();

                                resource.setBounds(0, 0, (int) ww, (int) (resource.getIntrinsicHeight() * scale));

                                layoutParams.width = (int) ww;
                                layoutParams.height = (int) (resource.getIntrinsicHeight() * scale);
                            }else {
                                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                layoutParams.width = resource.getIntrinsicWidth();
                                layoutParams.height = resource.getIntrinsicHeight();
                            }

                        }else {
                            Matrix matrix = new Matrix();
                            float ww = (float) width / 3;
                            float scale = ww/resource.getIntrinsicWidth();

                            resource.setBounds(0, 0, (int) ww, (int) (resource.getIntrinsicHeight() * scale));

                            layoutParams.width = (int) ww;
                            layoutParams.height = (int) (resource.getIntrinsicHeight() * scale);
                        }
                        imgOne.setLayoutParams(layoutParams);
                        Glide.with(mContext).load(mImageList.get(0).getUrl()).into(imgOne);
                    }
                });
                // The grid click passes the tapped index, so the preview opens at that image; the
                // url array is rebuilt from mImageList on each tap.
                nineGrid.setGap(5);
                nineGrid.setItemClick(new NineGridlayout.ItemClick() {
                    @Override
                    public void itemClick(int position) {
                        List<String> images = new ArrayList<>();

                        for(Image image:mImageList){
                            images.add(image.getUrl());
                        }

                        // The array is sized from mImageList, which holds one entry per url, so
                        // toArray fills it exactly.
                        String[] urlApps = images.toArray(new String[mImageList.size()]);
                        showPreviewImage(urlApps,position);
                    }
                });
            }else if (itemData.getType() == 4||itemData.getType()==5) {
                nineGrid.setVisibility(View.GONE);
                imgOne.setVisibility(View.VISIBLE);
                imgVideo.setVisibility(View.VISIBLE);
                // Video posts apply the same width rule to the cover as the image branch (W/2 or
                // W/3), then load the cover into imgOne. The video URL itself is used only when
                // imgOne is clicked.
                Glide.with(mContext).load(itemData.getVideoCover()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        ViewGroup.LayoutParams layoutParams = imgOne.getLayoutParams();
                        Log.e("------------width2->",drawable.getIntrinsicWidth()+"");
                        WindowManager wm = ((Activity)mContext).getWindowManager();
                        int width = wm.getDefaultDisplay().getWidth();
                        if(drawable.getIntrinsicWidth()>drawable.getIntrinsicHeight()){
                            if(drawable.getIntrinsicWidth()>(width/(float) 2)){
                                Matrix matrix = new Matrix();
                                float ww = (float) width / 2;
                                float scale = ww/drawable.getIntrinsicWidth();

                                drawable.setBounds(0, 0, (int) ww, (int) (drawable.getIntrinsicHeight() * scale));

                                layoutParams.width = (int) ww;
                                layoutParams.height = (int) (drawable.getIntrinsicHeight() * scale);
                            }else {
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                layoutParams.width = drawable.getIntrinsicWidth();
                                layoutParams.height = drawable.getIntrinsicHeight();
                            }
                        }else {
                            Matrix matrix = new Matrix();
                            float ww = (float) width / 3;
                            float scale = ww/drawable.getIntrinsicWidth();

                            drawable.setBounds(0, 0, (int) ww, (int) (drawable.getIntrinsicHeight() * scale));

                            layoutParams.width = (int) ww;
                            layoutParams.height = (int) (drawable.getIntrinsicHeight() * scale);
                        }
                        imgOne.setLayoutParams(layoutParams);
                        Glide.with(mContext).load(itemData.getVideoCover()).into(imgOne);
                    }
                });
            }

            // Posts with isOkNews 1 get a fixed round avatar from a drawable resource and a hidden
            // tvChannel, so neither the delete nor the menu can be reached; the avatar click also
            // ignores them. Other posts load the author's logo as a circle, passing default_head.
            if (itemData.getIsOkNews() == 1) {
                Glide.with(mContext)
                        .load(R.drawable.ok_information)
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.ALL)
                                .transforms(new CircleCrop()))
                        .into(imgHead);
                tvChannel.setVisibility(View.GONE);
            } else {
                X.image().loadCircleImage(mContext, itemData.getUserLogo(), imgHead, R.mipmap.default_head);
                tvChannel.setVisibility(View.VISIBLE);
            }
            tvName.setText(itemData.getNickname());
            // Null or empty text hides the text view, although setCloseText above was still called
            // with it.
            if (!TextUtils.isEmpty(itemData.getText())) {
                expandTextView.setVisibility(View.VISIBLE);
            } else {
                expandTextView.setVisibility(View.GONE);
            }
            // createTime must match yyyy-MM-dd HH:mm:ss. On a ParseException the stack trace is
            // printed and tvTime keeps whatever text it had before.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = sdf.parse(itemData.getCreateTime());
                tvTime.setText(ChatModelUtils.getLatelyMsgTime(d.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A liked post gets the selected icon and highlight color; otherwise the post gets the
            // normal icon and grey text.
            if (itemData.getIsPraise() == 1) {
                imgPraise.setImageResource(R.drawable.moving_btn_like_sel);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
            } else {
                imgPraise.setImageResource(R.drawable.moving_btn_like_nor);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
            }

            // Shows the counts as plain numbers; isPraise changes them on the entity after a
            // successful like request.
            tvPraise.setText(itemData.getPraise() + "");
            tvComment.setText(itemData.getCommentNum() + "");


            // The url list of an image post with an img is split again from getImg() at click time,
            // and preview always opens at the first image. The video player opens only when mContext
            // is a BaseActivity; otherwise the click does nothing.
            imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String img = itemData.getImg();
                    if ((itemData.getType() == 2 || itemData.getType() == 3) && img != null) {
                        String[] imgs = img.split(",");
                        showPreviewImage(imgs, 0);
                    } else if (itemData.getType() == 4||itemData.getType()==5) {
                        if (mContext instanceof BaseActivity) {
                            DynamicVideoFragment.getInstance(itemData.getVideo())
                                    .show(((BaseActivity) mContext).getSupportFragmentManager(), "DynamicVideoFragment");
                        }
                    }
                }

            });

            // Checks ownership again at click time, with the same id comparison used to pick the
            // icon, so the icon and the action agree while the signed-in user stays the same.
            tvChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(TextUtils.equals(itemData.getImUserId()+"",UserInfoUtil.getUserInfo().getImUserId())){
                        final TipsDialog tipsDialog = new TipsDialog(mContext);
                        // Only the confirm button deletes; both buttons dismiss the dialog first.
                        tipsDialog.showListener("提示", "确定删除这条动态吗?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                tipsDialog.dismiss();
                                delete();
                            }
                        });
                    }else {
                        // Builds a new popup on each tap with the item and its adapter position.
                        // The window is dimmed to alpha 0.8 after the popup shows, and the dismiss
                        // listener restores alpha 1.
                        dynamicMenuPopup = new DynamicMenuPopup(mContext,itemData,getAdapterPosition());
                        dynamicMenuPopup.showAsDropDown(tvChannel, XScreenUtils.getScreenWidth(mContext), 0);
                        dynamicMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha((Activity) mContext, 1, 1);
                            }
                        });
                        setBackgroundAlpha((Activity) mContext, 0.8f, 1);
                    }


                }
            });

            //点赞
            imgPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: an already-liked post sends 2 to cancel, otherwise 1 to like; the
                    // second argument is always 1 here.
                    int p = 1;//1 点赞  2取消
                    if (itemData.getIsPraise() == 1) {
                        p = 2;
                    } else {
                        p = 1;
                    }
                    isPraise(itemData.getId(), 1, p);
                }
            });

            //分享
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Text posts, unknown types and types 2 and 3 without an img share the fixed
                    // icon. Types 2 and 3 share the first image, and types 4 and 5 the video cover.
                    String imaPath = "http://static.example/image/icon-start.png";
                    if(itemData.getType()==1){
                        imaPath = "http://static.example/image/icon-start.png";
                    }else if ((itemData.getType() == 2 || itemData.getType() == 3) && itemData.getImg() != null) {
                        String img = itemData.getImg();
                        final String[] imgs = img.split(",");
                        imaPath = imgs[0];
                    }else if (itemData.getType() == 4||itemData.getType()==5){
                        imaPath = itemData.getVideoCover();
                    }
                    // Falls back to a fixed title when the post has no text.
                    String text = "";
                    if(!TextUtils.isEmpty(itemData.getText())){
                        text = itemData.getText();
                    }else {
                        text = "ok语音";
                    }

                    ShareDialog dialog = new ShareDialog(mContext);
                    dialog.show(imaPath,text);
                }
            });
            //头像点击事件
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the author's profile by IM id; posts with isOkNews 1 do nothing on
                    // tap.
                    if (itemData.getIsOkNews() != 1) {
                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", itemData.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                }
            });
            // A long press opens a copy popup with the post text and greys the text background
            // while it is open; dismissing restores white and window alpha 1. Returning true
            // consumes the long press.
            expandTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DynamicCopyPopup dynamicCopyPopup = new DynamicCopyPopup(mContext, itemData.getText());
                    dynamicCopyPopup.show(expandTextView);
                    dynamicCopyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha((Activity) mContext, 1, 1);
                            expandTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    });
                    expandTextView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    return true;
                }
            });

            // A comment tap only posts a DynamicInfoEvent on the default EventBus; the response is
            // up to its subscribers.
            lineComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new DynamicInfoEvent());
                }
            });

        }

        /**
         * Reuses the holder-wide preview fragment, so repeated taps do not create new fragments.
         * The fragment is shown only when mContext is a BaseActivity; otherwise its data is set
         * but nothing appears.
         */
        private void showPreviewImage(String[] urls, int position) {
                if (instance == null) {
                    instance = ShowImageDetailsFragment.getInstance(urls, position);
                } else {
                    instance.setData(urls, position);
                }
                if (mContext instanceof BaseActivity) {
                    instance.show(((BaseActivity) mContext).getSupportFragmentManager(), "ShowImageDetailsFragment");
                }

        }

        /**
         * 穿山甲
         */
        private void showCSJ(){



            // Requests one banner through TTAdSdk for the fixed code id and renders it into
            // banner_container_csj. The container is cleared before the request, on error and on a
            // successful render, so rebinding never stacks banners. An empty result returns and
            // leaves the container empty.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mContext);

            banner_container_csj.removeAllViews();
           AdSlot adSlot = new AdSlot.Builder()
                   .setCodeId("945466185")
                   .setSupportDeepLink(true)
                   .setAdCount(1)
                   .setExpressViewAcceptedSize(600,200)
                   .build();
            ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    banner_container_csj.removeAllViews();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    //获取到广告，渲染样式，添加到布局等


                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Uses only the first ad of the list; the slot asks for one ad.
                    TTNativeExpressAd mTTAd = list.get(0);
                    //设置轮播的时间间隔
                    mTTAd.setSlideIntervalTime(30 * 1000);
                    // The interaction listener is set before render(), so onRenderSuccess is in
                    // place to add the rendered view to the container when rendering finishes. A
                    // failed render leaves the container empty.
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.e("---w-",width+"----h-"+height);
                            banner_container_csj.removeAllViews();
                            banner_container_csj.addView(view);
                        }

                    });

                    //调用render开始渲染广告
                    mTTAd.render();
                }
            });

        }

        /**
         * Sends the like (isPraise 1) or cancel (isPraise 2) request. On success it changes the
         * bound entity in place: a count of 10, not liked, becomes 11 and liked, and 11 liked goes
         * back to 10 not liked. It then calls notifyDataetChanged. A like also completes circle
         * task "5" when that is the pending task type.
         */
        private void isPraise(int id,int type,int isPraise){
            BaseApi.request(BaseApi.createApi(Api.class).praiseAndDisapprove(id, type,isPraise), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    if (entity.isSuccess()) {
                        if(isPraise==1){
                            if(!StringUtils.isEmpty(CircleTaskManager.task_type)){
                                if(CircleTaskManager.task_type.equals("5")){
                                    CircleTaskManager.finishTask("5",mContext);
                                }
                            }
                            itemData.setIsPraise(1);
                            itemData.setPraise(itemData.getPraise()+1);
                        }else if(isPraise==2){
                            itemData.setIsPraise(0);
                            itemData.setPraise(itemData.getPraise()-1);
                        }
                        notifyDataetChanged();
                        // -1 is the default when the activity was started without a position
                        // extra, and then no DynamicRefreshEvent is posted; otherwise the event
                        // carries the liked flag, the like count, the comment count and that
                        // position.
                        int position = ((Activity) mContext).getIntent().getIntExtra("position", -1);
                        if(position != -1){
                            DynamicRefreshEvent event = new DynamicRefreshEvent(itemData.getIsPraise(),itemData.getPraise(),itemData.getCommentNum(),position);
                            EventBus.getDefault().post(event);
                        }
                    }
                    // The toast shows the response data's text after both successful and
                    // unsuccessful responses.
                    XToastUtil.showToast(entity.getData().toString());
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
         * Deletes the bound post through BaseApi while a loading dialog shows; mContext must be a
         * BaseActivity for the cast. Any response that reaches onNext closes the detail activity
         * and shows the server message, while an error leaves the screen open.
         */
        private void delete() {
            BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).delete(itemData.getId()), new Observer<CommonEntity<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(CommonEntity<Object> entity) {
                            dynamicInfoActivity.finish();
                            XToastUtil.showToast(entity.getMessage());
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onComplete() {

                        }
                    }, CustomDialogUtil.showLoadDialog(mContext, "删除中")
            );
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * Asks whether the channel has a password. Non-null data counts as yes and opens a
         * password dialog, whose entered value goes to V1IntoLive. A null response or null data
         * enters with an empty password. Errors are ignored, so a failed request enters nothing.
         */
        public void checkChannelPwd(String guildId, String channelId){
            BaseApi.request(BaseApi.createApi(ApiChannel.class).checkChannelPwd(guildId,channelId), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    if(entity != null && entity.getData() != null){
                        DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                            @Override
                            public void onCheckPwd(String pwd) {
                                //进入
                                InToLiveUtils.V1IntoLive(mContext,guildId,
                                        channelId,
                                        "1","0",
                                        pwd,
                                        false,false,false);
                            }
                        }).show();
                    }else {
                        InToLiveUtils.V1IntoLive(mContext,guildId,
                                channelId,
                                "1","0",
                                "",
                                false,false,false);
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
         * Fetches the channel's stored password; child must parse as a long, or Long.parseLong
         * throws before any request is sent. Null or empty data enters with no password; otherwise
         * roleValidation with type 2 decides whether the user must type it. A response with
         * isSuccess false enters nothing, and errors are toasted.
         */
        private void selectChannelPwd(final String okchannel, final String child){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).selectChannelPwd(Long.parseLong(child)), new Observer<CommonEntity<String>>() {
                @Override
                public void onNext(CommonEntity<String> entity) {
                    if(entity.isSuccess()){
                        if(entity.getData() == null || entity.getData().equals("")){
                            //进入
                            InToLiveUtils.V1IntoLive(mContext,okchannel,
                                    child,
                                    "1","0",
                                    "",
                                    false,false,false);
                        }else {
                            roleValidation(okchannel,child,2,entity.getData());
                        }
                    }
                }
                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
                @Override
                public void onComplete() {

                }
                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        }

        //判断禁言
        public void getSonJurisdiction(String okchannel,String child){
            // Asks whether the current user may enter the sub-channel. Data "0" stops with a
            // no-permission toast; any other value continues through getInChannerl.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isProhibition("4", "",okchannel, UserInfoUtil.getUserInfo().getUid(),child), new Observer<CommonEntity<String>>() {
                @Override
                public void onNext(CommonEntity<String> entity) {
                    if(entity.getData().equals("0")){
                        XToastUtil.showToast("没有权限进入该频道");
                        return;
                    }
                    getInChannerl(okchannel,child);
                }
                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
                @Override
                public void onComplete() {

                }
                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        }

        /**
         * 检查会议
         */
        public void findset(final String okchannel, final String child){
            // Reads the channel's settings. A channel with memberRestriction 1 and forbidUpper 1
            // stores its name in channelName and checks the user's role with type 1. Every other
            // response, including one with no data, goes to getInChannerl. Errors stop without a
            // message.
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(ApiChannel.class).purview(okchannel,null),
                    new Observer<CommonEntity<LiveingSetEntity>>() {
                        @Override
                        public void onNext(CommonEntity<LiveingSetEntity> entity) {
                            if(entity!=null&&entity.getData()!=null){
                                if(entity.getData().getMemberRestriction()==1){//会议模式
                                    if(entity.getData().getForbidUpper() == 1){
                                        channelName = entity.getData().getName();
                                        //当前公会不允许访客进入
                                        roleValidation(okchannel,child,1,null);
                                    }else {
                                        getInChannerl(okchannel,child);
                                    }
                                }else {//普通模式
                                    getInChannerl(okchannel,child);
                                }
                            }else {
                                getInChannerl(okchannel,child);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }


        /**
         * type
         * 1 会议
         * 2 普通
         */
        public void roleValidation(final String guildId, final String channelId, final int type, final String psw){
           // Fetches the user's role value in the guild. Type 1 refuses roles 8, 9 and 10 with a
           // toast and lets any other role in. Type 2 lets roles below 4 in with no password, so 3
           // enters at once. Roles 4 and up get a password dialog given psw, and enter with psw
           // only on SURE. Other type values do nothing.
           BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(ApiChannel.class).roleValidation(UserInfoUtil.getUserInfo().getUid(),guildId,channelId),
                    new Observer<CommonEntity<Integer>>() {
                        @Override
                        public void onNext(CommonEntity<Integer> entity) {
                            if(type==1){
                                if(entity.getData()==10||entity.getData()==9||entity.getData()==8){
                                    XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                                }else {
                                    InToLiveUtils.V1IntoLive(mContext,guildId,channelId,"1","0","",false,false,false);
                                }
                            }else if(type==2){
                                if(entity.getData()<4){//公会主播以上进入不需要密码
                                    InToLiveUtils.V1IntoLive(mContext,guildId,channelId,"1","0","",false,false,false);
                                }else {//普通游客和普通成员需要密码
                                    DialogUtils.psd(mContext, psw, new DialogUtilsOld.OnDialogOperationListener() {
                                        @Override
                                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                            if (operation == DialogUtilsOld.Operation.SURE) {//确定
                                                InToLiveUtils.V1IntoLive(mContext,guildId,channelId,"1","0",psw,false,false,false);
                                            }
                                        }
                                    }).show();
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }


        /**
         * The leave-channel string event is posted before isLive starts, so subscribers receive it
         * before entry into the new channel is attempted.
         */
        public void getInChannerl(String okchannel,String child){
            //离开当前频道
            EventBus.getDefault().post("完全离开频道");
            //进入房间前先判断是否在直播
            isLive(okchannel,child);
        }

        /**
         * Checks the user's own broadcast state before entry. State 0 continues to check. State 1
         * continues only into the guild and channel being streamed. State 2 with source "android"
         * offers to return to the class instead. State 2 from another source allows only the
         * class's own channel: the same guild in its main channel when type is 2, the exact
         * channel otherwise. A mismatch shows an error toast.
         */
        public void isLive(final String guildId, final String sonChannelId) {
            BaseApi.request(BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<MyORLiveEntity> liveEntity) {
                    /**
                     * 0代表未开播
                     * 1正在直播
                     * 2正在开课
                     */
                    MyORLiveEntity check = liveEntity.getData();
                    if(check.isLive()==0){
                        check(guildId,sonChannelId);
                    }else if(check.isLive()==1){
                        if(liveEntity.getData().getGuildId().equals(guildId)&&liveEntity.getData().getChannelId().equals(sonChannelId)){
                            check(guildId,sonChannelId);
                        }else {
                            XToastUtil.showError("当前账号正在直播,无法进入其他频道");
                        }
                    }else if(check.isLive() == 2){
                        if(liveEntity.getData().getSource().equals("android")){
                            // The positive button opens LiveActivity in channel mode with isAttend
                            // 1 for the running class's guild; the isSon extra is added only when
                            // that class's channel id is non-empty.
                            new AlertDialog.Builder(mContext).setTitle("当前账号正在开课,无法进入其他频道,是否进入课堂?").setCancelable(true).setPositiveButton("上课", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(mContext, LiveActivity.class);
                                    intent.putExtra("isAttend", 1);
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                    intent.putExtra("GUILD_ID", liveEntity.getData().getGuildId());
                                    if(!TextUtils.isEmpty(liveEntity.getData().getChannelId())){
                                        intent.putExtra("isSon",liveEntity.getData().getChannelId());
                                    }
                                    intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                    intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");

                                    mContext.startActivity(intent);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }else{
                            if(type==2){
                                if(liveEntity.getData().getGuildId().equals(guildId)&&liveEntity.getData().getIsMainChannel().equals("1")){
                                    check(guildId,sonChannelId);
                                }else {
                                    XToastUtil.showError("当前账号正在上课,无法进入其他频道");
                                }
                            }else {
                                if(liveEntity.getData().getGuildId().equals(guildId)&&liveEntity.getData().getChannelId().equals(sonChannelId+"")){
                                    check(guildId,sonChannelId);
                                }else {
                                    XToastUtil.showError("当前账号正在上课,无法进入其他频道");
                                }
                            }
                        }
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
         * Asks the server what is running in the target channel and opens LiveActivity in one of
         * three modes. LIVE_GUEST, with the room and anchor ids, is used while a live is on;
         * ATTEND_LECTURES, with the attend id, during a course; CHANNEL otherwise. channelName
         * from findset becomes the title and may be null. Both non-live modes post a MsgEntity on
         * EventBus before starting the activity.
         */
        private void check(final String guildId, final String sonChannelId) {
            BaseApi.request(BaseApi.createApi(ApiChannel.class).check(guildId, sonChannelId), new Observer<CommonEntity<ChannelORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                    if (entity.getData().isLive()) {//是否在直播
                        LiveTypeEnum lte=LiveTypeEnum.LIVE_GUEST;
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", lte);
                        intent.putExtra("INTENT_KEY_ID",sonChannelId+"");
                        intent.putExtra("LIVE_ROOM_ID", entity.getData().getRoomId());
                        intent.putExtra("INTENT_KEY_ANCHOR_ID", entity.getData().getAnchorId());
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                        // Takes the channel id extra from LiveRoomManage's current live info, not
                        // from this response.
                        intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                        intent.putExtra("isSon",sonChannelId+"");
                        intent.putExtra("GUILD_ID",guildId+"");
                        mContext.startActivity(intent);
                    }else{
                        if(entity.getData().getIsCourse()){//是否在开课
                            LiveTypeEnum lte=LiveTypeEnum.ATTEND_LECTURES;
                            Intent l=new Intent(mContext, LiveActivity.class);
                            l.putExtra("INTENT_KEY_LIVE_TYPE",lte);
                            l.putExtra("ATTEND_ID",entity.getData().getAttendId());
                            l.putExtra("LIVE_ROOM_ID", guildId);//房间ID
                            l.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                            l.putExtra("GUILD_ID",guildId);
                            l.putExtra("isSon",sonChannelId);
                            l.putExtra("INTENT_KEY_ID",guildId);
                            EventBus.getDefault().post(new MsgEntity());
                            mContext.startActivity(l);
                        }else{
                            LiveTypeEnum lte=LiveTypeEnum.CHANNEL;
                            Intent l=new Intent(mContext, LiveActivity.class);
                            l.putExtra("INTENT_KEY_LIVE_TYPE",lte);
                            l.putExtra("LIVE_ROOM_ID", guildId);
                            l.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                            l.putExtra("GUILD_ID",guildId);
                            l.putExtra("isSon",sonChannelId);
                            l.putExtra("INTENT_KEY_ID",guildId);
                            EventBus.getDefault().post(new MsgEntity());
                            mContext.startActivity(l);
                        }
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

        //获取个人信息
        public void findPersonalHomepage(String s){
            // Loads the profile of user s while a loading dialog shows. On success the screen it
            // opens uses the bound post author's IM id, not s.
            BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).findPersonalHomepage(s), new Observer<CommonEntity<AllUserInfoEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(CommonEntity<AllUserInfoEntity> entity) {
                            if (entity.isSuccess()) {
                                if (entity.isSuccess()) {
                                    Intent intent = new Intent(mContext, MyInfoActivity.class);
                                    intent.putExtra("imUserId", itemData.getImUserId()+"");
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onComplete() {
                        }
                    }, CustomDialogUtil.showLoadDialog(mContext, "加载中")
            );
        }
    }

    /**
     * Loads one AdSdk native express ad for placement "n1" and renders it into container; mContext
     * must be an Activity. density holds the screen width in pixels; 2 pixels are taken off before
     * XScreenUtils.px2dip converts it, so the ad width is just under the full width in dp.
     */
    private void bloomLoadAd(final ViewGroup container) {
        Activity context = (Activity) mContext;

        float density = XScreenUtils.getScreenWidth(mContext);

        float adWidth = XScreenUtils.px2dip(mContext, density - 2);

        // 加载广告
        AdSdk.getInstance().loadNativeExpressAd(context, "n1", adWidth, 1, new AdSdk.NativeExpressAdListener() {

            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                Log.d("TAG", "NativeExpressAd onAdLoad");
                // Keeps only the first delivered ad, so destroyNativeExpressAd can free it later.
                mNativeExpressAd = ads.get(0);
                // 渲染广告到容器中
                mNativeExpressAd.render(container);
            }

            @Override
            public void onAdShow(String entryId) {
                Log.d("TAG", "NativeExpressAd onAdShow");
            }

            @Override
            public void onAdClose(String entryId) {
                Log.d("TAG", "NativeExpressAd onAdClose");
            }

            @Override
            public void onAdClick(String entryId) {
                Log.d("TAG", "NativeExpressAd onAdClick");
            }

            @Override
            public void onError(String entryId, int errorCode, String message) {
                // Errors are only logged, and the container is left as it was.
                Log.d("TAG", "NativeExpressAd onError: code=" + errorCode + ", message=" + message);
            }
        });
    }

    //设置阴影背景
    public static void setBackgroundAlpha(Activity context, float bgAlpha, float bghAlpha) {
        // Sets bgAlpha as the whole window's alpha and bghAlpha as the dim amount, then adds
        // FLAG_DIM_BEHIND. The menu popup calls it with 0.8 when shown and with 1 when dismissed,
        // and the copy popup's dismiss also resets it to 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        lp.dimAmount = bghAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // everything behind this window will be dimmed.
        context.getWindow().setAttributes(lp);
    }

    /**
     * Releases the last loaded native ad and clears the reference, so a second call does nothing.
     */
    public void destroyNativeExpressAd(){
        if(mNativeExpressAd != null){
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;
        }
    }
}
