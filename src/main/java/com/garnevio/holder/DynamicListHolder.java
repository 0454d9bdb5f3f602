/*
 * Turns each feed post (DynamicListEntity) into a list row showing the author, badges, text, an
 * image grid or a single image or video cover, and praise and comment counts, with click handlers
 * on most parts. The outer class is the factory the adapter uses: getLayout names the row layout,
 * create wraps each inflated view in the inner ViewHolder, and the constructor's type is read
 * later by the row's clicks. Clicks lead to network calls. Praise toggles through isPraise and
 * changes the entity only after the server answers. Delete removes the row and posts
 * RemoveDynamicList. Channel entry goes through checkChannelPwd, which either asks for a password
 * or enters directly. The outer fields dynamicMenuPopup and channelName are shared by every row
 * made by one instance; findset writes channelName and check reads it as the live title.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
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
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.event.RemoveDynamicList;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.dynamic.dynamicInfo.DynamicInfoActivity;
import com.garnevio.ui.dynamic.dynamicVideo.DynamicVideoActivty;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;
import com.garnevio.ui.virtualLover.appointmentUser.AppointmentUserActivity;
import com.garnevio.utils.CircleTaskManager;
import com.garnevio.utils.InToLiveUtils;
import com.garnevio.widget.expandTextView.ExpandTextView;
import com.garnevio.widget.nineGrid.Image;
import com.garnevio.widget.nineGrid.NineGridlayout;
import com.garnevio.widget.nineGrid.ScreenTools;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Factory for post rows: one instance serves every row of an adapter, so its fields are shared by
 * all ViewHolders it creates.
 */
public class DynamicListHolder extends IViewHolder {
/**
 * Kind of list this holder is used in. The value 1 makes the avatar open the author's profile, 2
 * changes the class-room rule in isLive, and the value is also sent as the "type" extra when the
 * whole row is tapped.
 */
private final int type;

    public DynamicListHolder(int type ) {
        this.type = type;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }
    /**
     * Menu popup for another user's post. Each tap on the more icon replaces it with a new popup,
     * so only the last one shown is referenced here.
     */
    private DynamicMenuPopup dynamicMenuPopup;
/**
 * Dims the activity window: alpha sets the window's own transparency and dimAmount how dark things
 * behind it get. Callers pass 0.8 while a popup is open and 1.0 on dismiss. FLAG_DIM_BEHIND is
 * added each time and never cleared here, so a restore only resets alpha and amount.
 */
public static void setBackgroundAlpha(Activity activity, float bgAlpha, float amount) {
    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    params.alpha =bgAlpha;
    params.dimAmount=amount;
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    activity.getWindow().setAttributes(params);
}
    /**
     * Row views for one post. Views are looked up once in initView, and onBindData sets their
     * visibility, content and every click listener from the bound entity.
     */
    public class ViewHolder extends XViewHolder<DynamicListEntity> {

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvTime;
        private ExpandTextView expandTextView;
        private NineGridlayout nineGrid;
        private ImageView imgOne;
        private ImageView imgVideo;
        private ImageView imgPraise;
        private ImageView imgShare;
        private TextView tvPraise;
        private TextView tvComment;
        private TextView tvChannel;
        private RelativeLayout relVideo;
        private ImageView shop_img;
        private ImageView gui_img;
        private ImageView liang_img;
        private TextView air_tv;
        private TextView shop_tv;
        private TextView live_tv;
        private TextView chat_tv;
        private ImageView realname_img;
        private ImageView safe_img;


        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            // RecyclerView will not recycle this holder, so the listeners and visibility set in
            // onBindData stay with this post and never carry over to another one.
            setIsRecyclable(false);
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
            realname_img = view.findViewById(R.id.realname_img);
            safe_img = view.findViewById(R.id.safe_img);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void onBindData(final DynamicListEntity itemData) {
            // The adapter context must be an Activity for this cast to work. Its screen width lets
            // ExpandTextView measure where to cut the collapsed text.
            Activity activity = (Activity) mContext;
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            expandTextView.initWidth(screenWidth);
            // Long text is cut to three lines, and the full text is passed as the close text.
            expandTextView.setMaxLines(3);
            expandTextView.setCloseText(itemData.getText());
            // The author id is turned into a String and compared with the logged-in user's IM id.
            // A match shows the delete icon, and the same test in the tvChannel click turns that
            // tap into a delete confirmation rather than the menu popup.
            if (TextUtils.equals("" + itemData.getImUserId(), UserInfoUtil.getUserInfo().getImUserId())) {
                Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.circle_btn_delete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvChannel.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.circle_btn_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvChannel.setCompoundDrawables(null, null, drawable, null);
            }
            // Channel badge: isShowChannel 0 hides it, 1 shows it only when guildId is non-null,
            // and any other value hides it. A non-null but empty guildId still shows the badge,
            // but with empty text.
            if (itemData.getIsShowChannel() == 0) {
                air_tv.setVisibility(View.GONE);
            } else if (itemData.getIsShowChannel() == 1) {
                if (itemData.getGuildId() != null) {
                    air_tv.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer("");
                    if (!StringUtils.isEmpty(itemData.getGuildId())) {
                        stringBuffer.append(itemData.getGuildNumber());
                    }
                    air_tv.setText(stringBuffer.toString());
                    air_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entry to a sub-channel (both ids set and different) first asks the
                            // server whether it has a password. Otherwise it enters directly with
                            // an empty password. Example: guild "12" with channel "12" enters at
                            // once; guild "12" with channel "34" goes through checkChannelPwd.
                            if (!StringUtils.isEmpty(itemData.getChannelId()) && !StringUtils.isEmpty(itemData.getGuildId()) && !TextUtils.equals(itemData.getChannelId(), itemData.getGuildId())) {
                                checkChannelPwd(itemData.getGuildId(), itemData.getChannelId());
                            } else {
                                InToLiveUtils.V1IntoLive(mContext, itemData.getGuildId(), itemData.getChannelId(), "1", "0", "", false, false, false);
                            }
                        }
                    });
                } else {
                    air_tv.setVisibility(View.GONE);
                }
            } else {
                air_tv.setVisibility(View.GONE);
            }
            // Lover chat button: shown only when isShowLover is 1. If the lover is online, the
            // button opens the appointment screen with loverId. If offline, it gets the offline
            // background and a listener that does nothing.
            if (itemData.getIsShowLover() == 1) {
                chat_tv.setVisibility(View.VISIBLE);
                if (itemData.getIsLoverOnline() == 1) {
                    chat_tv.setBackgroundResource(R.drawable.cm_btn_online);
                    chat_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AppointmentUserActivity.class);
                            intent.putExtra("virtualLoverId", itemData.getLoverId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    chat_tv.setBackgroundResource(R.drawable.cm_icon_chatmen);
                    chat_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            } else {
                chat_tv.setVisibility(View.GONE);
            }
            // The live badge uses the same entry rule as the channel badge: a password check for
            // sub-channels, direct entry otherwise.
            if (itemData.getIsLive() == 1) {
                live_tv.setVisibility(View.VISIBLE);
                live_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(itemData.getChannelId()) && !StringUtils.isEmpty(itemData.getGuildId()) && !TextUtils.equals(itemData.getChannelId(), itemData.getGuildId())) {
                            checkChannelPwd(itemData.getGuildId(), itemData.getChannelId());
                        } else {
                            InToLiveUtils.V1IntoLive(mContext, itemData.getGuildId(), itemData.getChannelId(), "1", "0", "", false, false, false);
                        }
                    }
                });
            } else {
                live_tv.setVisibility(View.GONE);
            }
            // The shop icon and the shop text both open the same shop window. userId is sent as a
            // String, along with the logo and nickname, so the screen can draw its header.
            if (itemData.getIsMerchant() == 1) {
                shop_img.setVisibility(View.VISIBLE);
                shop_tv.setVisibility(View.VISIBLE);
                shop_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShopwindowActivity.class);
                        intent.putExtra("userId", itemData.getUserId() + "");
                        intent.putExtra("imagePath", itemData.getUserLogo());
                        intent.putExtra("name", itemData.getNickname());
                        mContext.startActivity(intent);
                    }
                });
                shop_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShopwindowActivity.class);
                        intent.putExtra("userId", itemData.getUserId() + "");
                        intent.putExtra("imagePath", itemData.getUserLogo());
                        intent.putExtra("name", itemData.getNickname());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                shop_tv.setVisibility(View.GONE);
                shop_img.setVisibility(View.GONE);
            }
            // The cool-number badge opens the pretty-number shop with type 0.
            if (itemData.getIsCoolNum() == 1) {
                liang_img.setVisibility(View.VISIBLE);
                liang_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VirtualShopPrettyActivity.class);
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                liang_img.setVisibility(View.GONE);
            }
            // Any nonzero noble level shows the badge, including negative values. A tap opens the
            // noble list.
            if (itemData.getNobleLevel() != 0) {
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
            if (itemData.getIsRz() == 1) {
                realname_img.setVisibility(View.VISIBLE);
            } else {
                realname_img.setVisibility(View.GONE);
            }

            if (itemData.getIsSecurity() == 1) {
                safe_img.setVisibility(View.VISIBLE);
            } else {
                safe_img.setVisibility(View.GONE);
            }
            // The media area depends on the post type. Type 1 is text only, 2 and 3 are images, 4
            // and 5 are video. Any other type leaves the three media views as the layout set them.
            if (itemData.getType() == 1) {
                nineGrid.setVisibility(View.GONE);
                imgOne.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
            } else if (itemData.getType() == 2 || itemData.getType() == 3) {
                String strImg = itemData.getImg();
                String[] strImgs = strImg == null ? new String[0] : strImg.split(",");
                List<String> list = new ArrayList<>();
                // The list stays empty when img is null or "". The length check matters because
                // splitting "" gives one empty URL. Example: "a.jpg,b.jpg" gives two Image
                // entries, so the grid is shown.
                if (strImg != null && strImg.length() != 0) {
                    list = Arrays.asList(strImg.split(","));
                }
                final List<Image> images = new ArrayList<>();
                if (list.size() > 0) {
                    for (String url : list) {
                        Image image = new Image(url, 0, 0);
                        images.add(image);
                    }
                }
                // Two or more images use the nine-grid. One image, or none, shows imgOne instead.
                // With none, imgOne stays visible but nothing is loaded into it, because of the
                // isEmpty check below.
                if (images.size()>1) {
                    nineGrid.setVisibility(View.VISIBLE);
                    imgOne.setVisibility(View.GONE);
                    imgVideo.setVisibility(View.GONE);
                    nineGrid.setImagesData(images);
                } else {
                    nineGrid.setVisibility(View.GONE);
                    imgOne.setVisibility(View.VISIBLE);
                    imgVideo.setVisibility(View.GONE);
                }
                ScreenTools screentools = ScreenTools.instance(MobSDK.getContext());
                int imageWidth = screentools.dip2px(10);
                if (!images.isEmpty()) {
                // The SimpleTarget only measures the first image. It sizes imgOne's layout params
                // from the image's intrinsic size, and then loads the same URL again straight into
                // imgOne.
                Glide.with(mContext).load(images.get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ViewGroup.LayoutParams para = imgOne.getLayoutParams();
                        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                        Log.e("------------width2->", resource.getIntrinsicWidth() + "");
                        // Sizing rule, with a 1080 px screen as the example. A landscape image
                        // wider than 540 becomes 540 wide with a scaled height: 1600x900 gives
                        // scale 0.3375 and height 303. A smaller landscape image keeps its own
                        // size. A portrait or square image always becomes 360 wide: 600x900 gives
                        // scale 0.6 and height 540, and 200x400 is scaled up to 360x720.
                        if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                            if (resource.getIntrinsicWidth() > (int)(screenWidth / 2.0f)) {
                                Matrix matrix = new Matrix();
                                float scale = screenWidth / 2.0f / (float) resource.getIntrinsicWidth();
                                resource.setBounds(0, 0, (int)(screenWidth / 2.0f), (int) (resource.getIntrinsicHeight() * scale));
                                para.width = (int)(screenWidth / 2.0f);
                                para.height = (int) (resource.getIntrinsicHeight() * scale);
                            } else {
                                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                para.width = resource.getIntrinsicWidth();
                                para.height = resource.getIntrinsicHeight();
                            }
                        } else {
                            Matrix matrix = new Matrix();
                            float Scale = screenWidth / 3.0f / (float)resource.getIntrinsicWidth();
                            resource.setBounds(0, 0, (int)(screenWidth / 3.0f), (int) (resource.getIntrinsicHeight() * Scale));
                            para.width = (int)(screenWidth / 3.0f);
                            para.height = (int) (resource.getIntrinsicHeight() * Scale);
                        }
                        // The new size must be applied before the second load, so that Glide fits
                        // the image into the view at its new size.
                        imgOne.setLayoutParams(para);
                        Glide.with(mContext).load(images.get(0).getUrl()).into(imgOne);
                    }
                });
                }
                nineGrid.setGap(5);
                // A grid tap opens the viewer with every image URL and the tapped index, so the
                // user can swipe through all of them. A tap on imgOne shows only the first image.
                nineGrid.setItemClick(new NineGridlayout.ItemClick() {
                    @Override
                    public void itemClick(int i) {
                        List<String> list = new ArrayList<>();
                        for (Image image : images) {
                            list.add(image.getUrl());
                        }
                        String[] imageUrls = list.toArray(new String[images.size()]);
                        ShowImageDetailsActivity.startActivity(mContext, imageUrls, i);
                    }

                });
            } else if (itemData.getType() == 4 || itemData.getType() == 5) {
                nineGrid.setVisibility(View.GONE);
                imgOne.setVisibility(View.VISIBLE);
                imgVideo.setVisibility(View.VISIBLE);
                // A video post shows its cover in imgOne with the play icon on top. The cover is
                // sized by the same rule as a single image and then loaded a second time into the
                // view.
                Glide.with(mContext).load(itemData.getVideoCover()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        ViewGroup.LayoutParams para = imgOne.getLayoutParams();
                        Log.e("------------width2->", resource.getIntrinsicWidth() + "");
                        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                        if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                            if (resource.getIntrinsicWidth() > (int) (screenWidth / 2.0f)) {
                                Matrix matrix = new Matrix();
                                float scale = screenWidth / 2.0f / (float) resource.getIntrinsicWidth();
                                resource.setBounds(0, 0, (int) (screenWidth / 2.0f), (int) (resource.getIntrinsicHeight() * scale));
                                para.width = (int) (screenWidth / 2.0f);
                                para.height = (int) (resource.getIntrinsicHeight() * scale);
                            } else {
                                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                para.width = resource.getIntrinsicWidth();
                                para.height = resource.getIntrinsicHeight();
                            }
                        } else {
                            Matrix matrix = new Matrix();
                            float Scale = screenWidth / 3.0f / (float) resource.getIntrinsicWidth();
                            resource.setBounds(0, 0, (int) (screenWidth / 3.0f), (int) (resource.getIntrinsicHeight() * Scale));
                            para.width = (int) (screenWidth / 3.0f);
                            para.height = (int) (resource.getIntrinsicHeight() * Scale);
                        }
                        imgOne.setLayoutParams(para);
                        Glide.with(mContext).load(itemData.getVideoCover()).into(imgOne);
                    }
                });
            }
            // The avatar is shown as a circle, with the default head image used as a placeholder.
            X.image().loadCircleImage(mContext, itemData.getUserLogo(), imgHead, R.mipmap.default_head);
            tvName.setText(itemData.getNickname());
            // The text view is hidden when the post has no text, so an image-only or video-only
            // row has no empty gap.
            if (!TextUtils.isEmpty(itemData.getText())) {
                expandTextView.setVisibility(View.VISIBLE);
            } else {
                expandTextView.setVisibility(View.GONE);
            }

            tvTime.setText(itemData.getCreateTime());
            // isPraise 1 means the current user has liked the post, which shows the selected heart
            // and the highlight color. Any other value shows the normal heart and the grey color.
            if (itemData.getIsPraise() == 1) {
                imgPraise.setImageResource(R.drawable.moving_btn_like_sel);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
            } else {
                imgPraise.setImageResource(R.drawable.moving_btn_like_nor);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
            }
            // Appending "" makes the count a String. Passing a bare int to setText would be read
            // as a string resource id.
            tvPraise.setText(itemData.getPraise() + "");
            tvComment.setText(itemData.getCommentNum() + "");
            // Image posts with images open the viewer with only the first image, even when there are
            // several. Video posts open the player with getVideo. Other posts do nothing on this click.
            imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String images = itemData.getImg();
                    if ((itemData.getType() == 2 || itemData.getType() == 3) && !TextUtils.isEmpty(images)) {
                        String strImg = itemData.getImg();
                        String[] strImgs = strImg.split(",");
                        List<String> list = new ArrayList<>();
                        if (strImg != null && strImg.length() != 0) {
                            list = Arrays.asList(strImg.split(","));
                        }
                        // list has at least one element here, because the check above needs img to
                        // be non-empty, and splitting a non-empty string always gives at least one
                        // part.
                        String[] images1 = {list.get(0)};
                        ShowImageDetailsActivity.startActivity(mContext, images1, 0);
                    } else if (itemData.getType() == 4 || itemData.getType() == 5) {
                        Intent intent = new Intent(mContext, DynamicVideoActivty.class);
                        intent.putExtra("videoPath", itemData.getVideo());
                        mContext.startActivity(intent);
                    }
                }
            });
            // On your own post this asks for confirmation and then calls delete. On someone else's
            // post it opens the menu popup, placed below tvChannel and shifted sideways by the
            // full screen width. The window is dimmed to 0.8 while the popup is open, and the
            // dismiss listener sets it back to 1.0.
            tvChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.equals("" + itemData.getImUserId(), UserInfoUtil.getUserInfo().getImUserId())) {
                        TipsDialog tipsDialog = new TipsDialog(mContext);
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
                    } else {
                        // The adapter position is passed so the popup can act on this row's place
                        // in the list.
                        dynamicMenuPopup = new DynamicMenuPopup(mContext, itemData,getAdapterPosition());
                        dynamicMenuPopup.showAsDropDown(tvChannel, XScreenUtils.getScreenWidth(mContext), 0);
                        dynamicMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha((Activity) mContext, 1.0f, 1);
                            }
                        });
                        setBackgroundAlpha((Activity) mContext, 0.8f, 1);
                    }
                }
            });
            // Praise is a toggle. A post already liked sends 2 to undo it, and any other state
            // sends 1 to like it. The second argument, 1, is the praise type. The count and icon
            // change only in the response handler in isPraise.
            imgPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int isPraise;
                    if (itemData.getIsPraise() == 1) {
                        isPraise = 2;
                    } else {
                        isPraise = 1;
                    }
                    isPraise(itemData.getId(), 1, isPraise);
                }
            });

            // Tapping the row opens the post detail with the post id, the holder's type and the
            // row position. Tapping the text opens the same screen but sends no type extra.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DynamicInfoActivity.class);
                    intent.putExtra("id", itemData.getId());
                    intent.putExtra("type", type);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
            expandTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, DynamicInfoActivity.class);
                    intent.putExtra("id", itemData.getId());
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);

                }
            });
            // A long press shows the copy popup and greys the text background while it is open.
            // Dismissing the popup restores the white background and full window alpha. Returning
            // true consumes the long press, so the text's click listener does not also open the
            // detail screen.
            expandTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DynamicCopyPopup dynamicCopyPopup = new DynamicCopyPopup(mContext, itemData.getText());
                    dynamicCopyPopup.show(expandTextView);
                    dynamicCopyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            expandTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                            setBackgroundAlpha((Activity) mContext, 1.0f, 1);
                        }
                    });
                    expandTextView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    return true;
                }
            });

            // Share image is the default icon for text posts, the first image for image posts with
            // an img, and the cover for video posts. The share text falls back to the app name when
            // the post text is empty.
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This default image is kept for text posts, and for image posts whose img is
                    // null. An image post whose img is "" shares "" instead, since splitting ""
                    // gives one empty part.
                    String imageUrl = "http://static.example/image/icon-start.png";
                    if (itemData.getType() == 1) {
                        imageUrl = "http://static.example/image/icon-start.png";

                    } else if ((itemData.getType() == 2 || itemData.getType() == 3) && itemData.getImg() != null) {
                        String strImg = itemData.getImg();
                        String[] strImgs = strImg.split(",");
                        imageUrl = strImgs[0];
                    } else if (itemData.getType() == 4 || itemData.getType() == 5) {
                        imageUrl = itemData.getVideoCover();
                    }
                    String text = "示例应用";
                    if (!TextUtils.isEmpty(itemData.getText())) {
                        text = itemData.getText();
                    }
                    ShareDialog shareDialog = new ShareDialog(mContext);
                    shareDialog.show(imageUrl, text);
                }
            });

            // The avatar opens the author's profile only in lists built with type 1. In any other
            // list, tapping it does nothing.
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1) {
                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", itemData.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                }
            });


        }

        @Override
        public void onClick(View view) {
        }

        /**
         * Shows a loading dialog while the request runs. Any response removes this row and
         * refreshes the list and the other post lists (RemoveDynamicList), and the server message
         * is shown as a toast. An error leaves the row in place with no message.
         */
        private void delete() {
            BaseApi.request((BaseActivity) mContext,
                    BaseApi.createApi(Api.class).delete(itemData.getId()),
                    new Observer<CommonEntity<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<Object> status) {
                            remove();
                            notifyDataetChanged();
                            EventBus.getDefault().post(new RemoveDynamicList());
                            XToastUtil.showToast(status.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }, CustomDialogUtil.showLoadDialog(mContext, "删除中"));
        }

        /**
         * Sends a like (isPraise 1) or an undo (isPraise 2) for the post labelId. Only a
         * successful response changes the entity: a like sets the flag, adds one to the count and
         * finishes circle task "5" if that task is pending; an undo clears the flag and takes one
         * off. The refresh then redraws the heart and the number. A toast shows the response data
         * as text whether or not the call succeeded, and errors are ignored.
         */
        private void isPraise(int labelId, int praiseType, int isPraise) {
            BaseApi.request(BaseApi.createApi(Api.class).praiseAndDisapprove(labelId, praiseType, isPraise), new Observer<CommonEntity<Object>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> loginEntityCommonEntity) {
                    if (loginEntityCommonEntity.isSuccess() ) {
                        if (isPraise == 1) {
                            if (!StringUtils.isEmpty(CircleTaskManager.task_type)) {
                                if (CircleTaskManager.task_type.equals("5")) {
                                    CircleTaskManager.finishTask("5", mContext);
                                }
                            }
                            itemData.setIsPraise(1);
                            itemData.setPraise(itemData.getPraise() + 1);
                        } else if (isPraise == 2) {
                            itemData.setIsPraise(0);
                            itemData.setPraise(itemData.getPraise() - 1);
                        }
                        notifyDataetChanged();
                    }
                    XToastUtil.showToast(loginEntityCommonEntity.getData().toString());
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
         * Reads the channel's access settings before entering it. Only a channel with both
         * memberRestriction and forbidUpper set to 1 needs a role check: its name is saved in
         * channelName and roleValidation runs with type 1. In every other case, including a null
         * response or null data, the user enters directly. A request error does nothing.
         */
        public void findset(String okchannel,String child) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(okchannel,null), new Observer<CommonEntity<LiveingSetEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<LiveingSetEntity> loginEntityCommonEntity) {
                    if (loginEntityCommonEntity != null && loginEntityCommonEntity.getData() != null) {
                        if (loginEntityCommonEntity.getData().getMemberRestriction() == 1) {
                            if (loginEntityCommonEntity.getData().getForbidUpper() == 1) {
                                channelName = loginEntityCommonEntity.getData().getName();
                                roleValidation(okchannel,child,1,null);
                            }else{

                                getInChannerl(okchannel,child);
                            }
                        }else{
                            getInChannerl(okchannel,child);
                        }

                    }else{
                        getInChannerl(okchannel,child);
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
         * 角色验证
         */
        public void roleValidation(String okChanneId,String channelId,int type,String psw) {
            // Asks the server for the current user's role in the channel. With type 1, roles 8, 9
            // and 10 are refused with a toast and all others enter. With type 2, roles below 4
            // enter directly and higher roles get a password dialog that enters with psw once
            // confirmed. Any other type does nothing with the answer. This type parameter hides
            // the outer field of the same name.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).roleValidation( UserInfoUtil.getUserInfo().getUid(),okChanneId,channelId), new Observer<CommonEntity<Integer>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Integer> loginEntityCommonEntity) {
                    if(type==1){
                        if(loginEntityCommonEntity.getData()==10||loginEntityCommonEntity.getData()==9||loginEntityCommonEntity.getData()==8){
                            XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                        }else{
                            getInChannerl(okChanneId,channelId);
                        }
                    }else if(type==2){
                        if(loginEntityCommonEntity.getData()<4){
                            getInChannerl(okChanneId,channelId);
                        }else{
                            DialogUtils.psd(mContext, psw, new DialogUtilsOld.OnDialogOperationListener() {
                                @Override
                                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                    if (operation == DialogUtilsOld.Operation.SURE) {
                                            InToLiveUtils.V1IntoLive(mContext,okChanneId,channelId,"1","0",psw,false,false,false);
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
            });
        }

        /**
         * Direct entry with an empty password, using the same fixed flags as every other entry in
         * this file.
         */
        public void getInChannerl(String okid, String channelIds) {
            InToLiveUtils.V1IntoLive(mContext, okid, channelIds, "1", "0", "", false, false, false);
        }

        /**
         * Checks whether the current account is already streaming before entering guildId or
         * sonChannelId. State 0 goes on to check. State 1 goes on only for the same guild and
         * channel. State 2 from another platform goes on only for the same guild and main channel
         * (if the outer type is 2) or for the same guild and channel (otherwise). State 2 on
         * Android offers a dialog to go back to the running class. A request error does nothing.
         */
        public void isLive(String guildId, String sonChannelId) {

            BaseApi.request(BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MyORLiveEntity> myORLiveEntityCommonEntity) {
                    if (myORLiveEntityCommonEntity.getData().isLive() == 0) {
                        check(guildId, sonChannelId);
                    } else if (myORLiveEntityCommonEntity.getData().isLive() == 1) {
                        if (myORLiveEntityCommonEntity.getData().getGuildId().equals(guildId) && myORLiveEntityCommonEntity.getData().getChannelId().equals(sonChannelId)) {
                            check(guildId, sonChannelId);
                        } else {
                            XToastUtil.showError("当前账号正在直播,无法进入其他频道");
                        }
                    } else if (myORLiveEntityCommonEntity.getData().isLive() == 2) {
                        if (!myORLiveEntityCommonEntity.getData().getSource().equals("android")) {
                            if (type == 2) {
                                if (myORLiveEntityCommonEntity.getData().getGuildId().equals(guildId) && myORLiveEntityCommonEntity.getData().getIsMainChannel().equals("1")) {
                                    check(guildId, sonChannelId);
                                } else {
                                    XToastUtil.showError("当前账号正在上课,无法进入其他频道");
                                }
                            } else {
                                if (myORLiveEntityCommonEntity.getData().getGuildId().equals(guildId) && myORLiveEntityCommonEntity.getData().getChannelId().equals(sonChannelId + "")) {
                                    check(guildId, sonChannelId);
                                } else {
                                    XToastUtil.showError("当前账号正在上课,无法进入其他频道");
                                }
                            }
                        } else {
                            // The class screen is opened with the guild and channel taken from the
                            // server's answer, not with the ones the user tapped, so the user goes
                            // back into the class that is already running.
                            new AlertDialog.Builder(mContext).setTitle("当前账号正在开课," + "无法进入其他频道" + "," + "是否进入课堂?").setCancelable(true).setPositiveButton("上课", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(mContext, LiveActivity.class);
                                    intent.putExtra("isAttend", 1);
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                    intent.putExtra("GUILD_ID", myORLiveEntityCommonEntity.getData().getGuildId());
                                    if (!TextUtils.isEmpty(myORLiveEntityCommonEntity.getData().getChannelId())) {
                                        intent.putExtra("isSon", myORLiveEntityCommonEntity.getData().getChannelId());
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
         * Asks the server what is happening in the channel and opens LiveActivity to match. A live
         * room opens as guest, with its room id, anchor id and the live-info channel id. Otherwise
         * a course opens as lecture, with its attend id, and anything else opens as a plain
         * channel. channelName is used as the title, so it stays "" unless findset set it earlier.
         * Both non-live paths post a MsgEntity before starting the screen.
         */
        private void check(String guildId, String sonChannelId) {
            BaseApi.request(BaseApi.createApi(ApiChannel.class).check(guildId, sonChannelId), new Observer<CommonEntity<ChannelORLiveEntity>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<ChannelORLiveEntity> channelORLiveEntityCommonEntity) {
                    if (channelORLiveEntityCommonEntity.getData().isLive()) {
                        LiveTypeEnum type = LiveTypeEnum.LIVE_GUEST;
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                        intent.putExtra("INTENT_KEY_ID", sonChannelId + "");
                        intent.putExtra("LIVE_ROOM_ID", channelORLiveEntityCommonEntity.getData().getRoomId());
                        intent.putExtra("INTENT_KEY_ANCHOR_ID", channelORLiveEntityCommonEntity.getData().getAnchorId());
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                        intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                        intent.putExtra("isSon", sonChannelId + "");
                        intent.putExtra("GUILD_ID", guildId + "");
                        mContext.startActivity(intent);
                    } else {
                        if (channelORLiveEntityCommonEntity.getData().getIsCourse()) {
                            LiveTypeEnum type1 = LiveTypeEnum.ATTEND_LECTURES;
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            intent.putExtra("INTENT_KEY_LIVE_TYPE", type1);
                            intent.putExtra("ATTEND_ID", channelORLiveEntityCommonEntity.getData().getAttendId());
                            intent.putExtra("LIVE_ROOM_ID", guildId);
                            intent.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                            intent.putExtra("GUILD_ID", guildId);
                            intent.putExtra("isSon", sonChannelId);
                            intent.putExtra("INTENT_KEY_ID", guildId);
                            EventBus.getDefault().post(new MsgEntity());
                            mContext.startActivity(intent);
                        } else {
                            LiveTypeEnum type = LiveTypeEnum.CHANNEL;
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                            intent.putExtra("LIVE_ROOM_ID", guildId);
                            intent.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                            intent.putExtra("GUILD_ID", guildId);
                            intent.putExtra("isSon", sonChannelId);
                            intent.putExtra("INTENT_KEY_ID", guildId);
                            EventBus.getDefault().post(new MsgEntity());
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
            });
        }
    }
/**
 * Live title shared by every row of this holder. It starts empty, and only findset changes it,
 * from the purview response.
 */
private String channelName="";
    /**
     * Any non-null data in the answer means the channel has a password. The user is then asked for
     * it, and entry is tried with whatever they type. Null data enters with an empty password. A
     * request error shows nothing and does not enter.
     */
    public void checkChannelPwd(String guildId, String channelId) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).checkChannelPwd(guildId, channelId), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> bannerEntityCommonPage) {
                if (bannerEntityCommonPage != null && bannerEntityCommonPage.getData() != null) {
                    DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                        @Override
                        public void onCheckPwd(String pwd) {
                            InToLiveUtils.V1IntoLive(mContext, guildId, channelId, "1", "0", pwd, false, false, false);
                        }
                    }).show();
                } else {
                    InToLiveUtils.V1IntoLive(mContext, guildId, channelId, "1", "0", "", false, false, false);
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
     * Layout inflated for each row; the adapter passes its root to create and then to
     * ViewHolder.initView.
     */
    @Override
    public int getLayout() {
        return R.layout.item_dynamic_holder;
    }
}
