/*
 * Feeds a RecyclerView with a mixed community list: an optional header row, user posts, news items
 * and native ad slots. getItemViewType picks each row's kind from fields of its DynamicListEntity,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and wires
 * its clicks to screens, popups and server calls made through BaseApi with RxJava Observers. The
 * adapter shares one mutable list across binding, deleting and liking, and reuses a single
 * image-preview fragment and the most recently loaded native ad. Callers fill rows with setData
 * (append) or setOneData (replace) and should call destroyNativeExpressAd to release the ad.
 */
package com.garnevio.ui.fragment.dynamicList;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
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
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.event.InCircleEvent;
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
import com.garnevio.widget.nineGrid.Image;
import com.garnevio.widget.nineGrid.NineGridlayout;
import com.garnevio.widget.nineGrid.QPImageView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.pi.AdData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区动态适配器
 */
public class NewDynamicListAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows. setData appends to it, setOneData swaps in the caller's list object, delete
     * removes from it, and isPraise edits entries in place, so every row index used by the click
     * handlers refers to this list.
     */
    private List<DynamicListEntity> list = new ArrayList<>();
    /**
     * The hosting Activity. It inflates ad rows, starts screens and changes window dimming; some
     * calls also cast it to BaseActivity or XBaseActivity for requests and fragment managers.
     */
    private Activity mContext;
    /**
     * Set only by findset, when the channel has both member restriction and forbidUpper equal to
     * 1.
     */
    private String channelName;
    /**
     * Rebuilt on every "more" click for a post the current user does not own.
     */
    private DynamicMenuPopup dynamicMenuPopup;
    private NativeExpressAD  nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder builds an ad holder for any
     * code other than 0, 1 or 2.
     */
    private int ORDINARY = 0;//普通
    private int HEADER = 2;//标题
    private int INFORMATION = 1;//资讯
    private int BANNER_AD=10;//广告
    private int BAI_DU_VIDEO = 7;
    private int BAI_DU_NO_VIDEO = 8;
    /**
     * Image preview dialog. It is created on the first preview and then reused with new data, so
     * only one instance exists per adapter.
     */
    private ShowImageDetailsFragment instance;

    private NativeExpressAD2 mNativeExpressAD2;
    private NativeExpressADData2 mNativeExpressADData2;

    /**
     * Passed to the detail screen as the "type" extra; the avatar opens a profile only when it is
     * 1.
     */
    private final int type;

    /**
     * The Activity must stay alive for the adapter's lifetime, because dialogs, popups and
     * requests all attach to it.
     */
    public NewDynamicListAdapter(Activity mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Forwarded to the detail screen as the "taskStart" extra when a post row is clicked.
     */
    private boolean taskStart;

    public void setTaskStart(boolean taskStart) {
        this.taskStart = taskStart;
    }

    /**
     * Inflates one layout per view type. The header row gets an anonymous holder because
     * RecyclerView.ViewHolder is abstract and the header has nothing to bind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (HEADER == viewType) {//标题
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_header, viewGroup, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the header only broadcasts an InCircleEvent; whichever component
                    // subscribes on the default EventBus decides what happens next.
                    EventBus.getDefault().post(new InCircleEvent());
                }
            });
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == ORDINARY) {//普通
            return new NewDynamicListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dynamic_holder, viewGroup, false));
        } else if (viewType == INFORMATION) {//资讯
            return new InformationHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_information_holder, viewGroup, false));
        }else {//广告
            return new AdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, viewGroup, false));
        }
    }

    /**
     * Chooses the branch by holder class rather than view type. The header holder matches none of
     * the branches, so header rows are never rebound. Every listener is set again on each bind
     * because recycled holders keep the listeners of their previous row.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NewDynamicListHolder){//普通
            final DynamicListEntity itemData = list.get(position);
            NewDynamicListHolder holder = (NewDynamicListHolder) viewHolder;
            // Gives the expandable text the full display width so it can measure where to cut. The
            // text collapses to three lines.
            holder.expandTextView.initWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
            holder.expandTextView.setMaxLines(3);
            holder.expandTextView.setCloseText(itemData.getText());

            // Ownership is tested by comparing the post's imUserId as a string with the current
            // user's. Owners see the delete icon, others the "more" icon, and the tvChannel click
            // handler repeats the same test.
            if (TextUtils.equals(itemData.getImUserId() + "", UserInfoUtil.getUserInfo().getImUserId())) {
                // setBounds is required because setCompoundDrawables draws with the drawable's
                // bounds. Without it the icon would have zero size.
                Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.circle_btn_delete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvChannel.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.circle_btn_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvChannel.setCompoundDrawables(null, null, drawable, null);
            }

            // isShowChannel 1 shows the channel badge only when guildId is non-null; 0 or any
            // other value hides it.
            if (itemData.getIsShowChannel() == 0) {
                holder.air_tv.setVisibility(View.GONE);
            } else if (itemData.getIsShowChannel() == 1) {
                if (itemData.getGuildId() != null) {
                    holder.air_tv.setVisibility(View.VISIBLE);
                    // The badge text is the guild number only when guildId is non-empty. A guildId
                    // of "" leaves a visible badge with empty text.
                    StringBuffer stringBuffer = new StringBuffer("");
                    if (!StringUtils.isEmpty(itemData.getGuildId())) {
                        stringBuffer.append(itemData.getGuildNumber());
                    }
                    holder.air_tv.setText(stringBuffer.toString());
                    holder.air_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When channel and guild ids are both present and differ, the server
                            // is first asked whether a password is needed; otherwise the room is
                            // entered directly with an empty password.
                            if (!StringUtils.isEmpty(itemData.getChannelId()) && !StringUtils.isEmpty(itemData.getGuildId()) && !TextUtils.equals(itemData.getChannelId(), itemData.getGuildId()))
                                checkChannelPwd(itemData.getGuildId(), itemData.getChannelId());
                            else
                                InToLiveUtils.V1IntoLive(mContext, itemData.getGuildId(), itemData.getChannelId(), "1", "0", "", false, false, false);
                        }
                    });
                } else {
                    holder.air_tv.setVisibility(View.GONE);
                }
            } else {
                holder.air_tv.setVisibility(View.GONE);
            }

            // The lover button opens the appointment screen only when the lover is online. The
            // offline branch installs an empty listener so a recycled holder cannot keep an online
            // row's click.
            if (itemData.getIsShowLover() == 1) {
                holder.chat_tv.setVisibility(View.VISIBLE);
                if (itemData.getIsLoverOnline() == 1) {
                    holder.chat_tv.setBackgroundResource(R.drawable.cm_btn_online);
                    holder.chat_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AppointmentUserActivity.class);
                            intent.putExtra("virtualLoverId", itemData.getLoverId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    holder.chat_tv.setBackgroundResource(R.drawable.cm_icon_chatmen);
                    holder.chat_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            } else {
                holder.chat_tv.setVisibility(View.GONE);
            }

            //直播
            if (itemData.getIsLive() == 1) {
                holder.live_tv.setVisibility(View.VISIBLE);
                holder.live_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isEmpty(itemData.getChannelId()) && !StringUtils.isEmpty(itemData.getGuildId()) && !TextUtils.equals(itemData.getChannelId(), itemData.getGuildId()))
                            checkChannelPwd(itemData.getGuildId(), itemData.getChannelId());
                        else
                            InToLiveUtils.V1IntoLive(mContext, itemData.getGuildId(), itemData.getChannelId(), "1", "0", "", false, false, false);
                    }
                });
            } else {
                holder.live_tv.setVisibility(View.GONE);
            }

            //商店
            if (itemData.getIsMerchant() == 1) {
                holder.shop_img.setVisibility(View.VISIBLE);
                holder.shop_tv.setVisibility(View.VISIBLE);
                holder.shop_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopwindowActivity.class);
                        intent.putExtra("userId", itemData.getUserId() + "");
                        intent.putExtra("imagePath", itemData.getUserLogo());
                        intent.putExtra("name", itemData.getNickname());
                        mContext.startActivity(intent);
                    }
                });
                holder.shop_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopwindowActivity.class);
                        intent.putExtra("userId", itemData.getUserId() + "");
                        intent.putExtra("imagePath", itemData.getUserLogo());
                        intent.putExtra("name", itemData.getNickname());
                        mContext.startActivity(intent);
                    }
                });

            } else {
                holder.shop_tv.setVisibility(View.GONE);
                holder.shop_img.setVisibility(View.GONE);
            }

            //靓号
            if (itemData.getIsCoolNum() == 1) {
                holder.liang_img.setVisibility(View.VISIBLE);
                holder.liang_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VirtualShopPrettyActivity.class);
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.liang_img.setVisibility(View.GONE);
            }

            //贵族
            if (itemData.getNobleLevel() != 0) {
                holder.gui_img.setVisibility(View.VISIBLE);
                holder.gui_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NobleListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.gui_img.setVisibility(View.GONE);
            }

            //实名
            if (itemData.getIsRz() == 1) {
                holder.realname_img.setVisibility(View.VISIBLE);
            } else {
                holder.realname_img.setVisibility(View.GONE);
            }

            //安全
            if (itemData.getIsSecurity() == 1) {
                holder.safe_img.setVisibility(View.VISIBLE);
            } else {
                holder.safe_img.setVisibility(View.GONE);
            }

            // Post type 1 is text only, 2 or 3 is images, and 4 or 5 is video. Any other value
            // changes none of the three media views.
            if (itemData.getType() == 1) {//文字
                holder.nineGrid.setVisibility(View.GONE);
                holder.imgOne.setVisibility(View.GONE);
                holder.imgVideo.setVisibility(View.GONE);
            } else if (itemData.getType() == 2 || itemData.getType() == 3) {//图片
                // img is a comma-separated url list. For "a.jpg,b.jpg" two Images are built and
                // the nine-grid is shown. A single url shows imgOne instead. A null or empty img
                // gives an empty list, so imgOne is shown but no image load starts.
                String img = itemData.getImg();
                List<String> strings = new ArrayList<>();
                if (img != null && img.length() != 0) {
                    strings = Arrays.asList(img.split(","));
                }
                List<Image> imageList = new ArrayList<>();
                if (strings.size() > 0) {
                    for (String str : strings) {
                        // Width and height are passed as 0, so no size is known in advance for
                        // these cells.
                        Image image = new Image(str, 0, 0);
                        imageList.add(image);
                    }
                }

                if (imageList.size() > 1) {
                    holder.nineGrid.setVisibility(View.VISIBLE);
                    holder.imgOne.setVisibility(View.GONE);
                    holder.imgVideo.setVisibility(View.GONE);
                    holder.nineGrid.setImagesData(imageList);
                } else {
                    holder.nineGrid.setVisibility(View.GONE);
                    holder.imgOne.setVisibility(View.VISIBLE);
                    holder.imgVideo.setVisibility(View.GONE);
                }
                //加载首图
                if (!imageList.isEmpty()) Glide.with(mContext).load(imageList.get(0).getUrl()).apply(new RequestOptions().placeholder(R.drawable.shape_default).dontAnimate()).into(holder.imgOne);

                // A tap on a grid cell rebuilds the url array from imageList and opens the preview
                // at the tapped index. For example, tapping the second of three cells previews
                // from index 1.
                holder.nineGrid.setGap(5);
                holder.nineGrid.setItemClick(new NineGridlayout.ItemClick() {
                    @Override
                    public void itemClick(int position) {
                        List<String> imgUrl = new ArrayList<>();
                        for (Image image : imageList) {
                            imgUrl.add(image.getUrl());
                        }
                        String[] url = imgUrl.toArray(new String[imageList.size()]);
                        showPreviewImage(url, position);
                    }
                });
            } else if (itemData.getType() == 4 || itemData.getType() == 5) {//视频
                holder.nineGrid.setVisibility(View.GONE);
                holder.imgOne.setVisibility(View.VISIBLE);
                holder.imgVideo.setVisibility(View.VISIBLE);

                //加载视频封面
                Glide.with(mContext).load(itemData.getVideoCover()).apply(new RequestOptions().placeholder(R.drawable.shape_default).dontAnimate()).into(holder.imgOne);
            }

            // News-style posts (isOkNews 1) show a fixed round icon and hide tvChannel, so they
            // offer no delete or menu. Other posts load the user's logo as a circle, with the
            // default head as fallback.
            if (itemData.getIsOkNews() == 1) {
                Glide.with(mContext)
                        .load(R.drawable.ok_information)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .apply(new RequestOptions().transforms(new CircleCrop()))
                        .into(holder.imgHead);
                holder.tvChannel.setVisibility(View.GONE);
            } else {
                //头像
                X.image().loadCircleImage(mContext, itemData.getUserLogo(), holder.imgHead, R.mipmap.default_head);
                holder.tvChannel.setVisibility(View.VISIBLE);
            }
            holder.tvName.setText(itemData.getNickname());

            // Posts with empty text hide the text view entirely instead of leaving an empty gap.
            if (TextUtils.isEmpty(itemData.getText())) {
                holder.expandTextView.setVisibility(View.GONE);
            } else {
                holder.expandTextView.setVisibility(View.VISIBLE);
            }

            holder.tvTime.setText(itemData.getCreateTime());

            // Only isPraise 1 counts as liked; any other value shows the unliked icon and grey
            // count.
            if (itemData.getIsPraise() == 1) {
                holder.imgPraise.setImageResource(R.drawable.moving_btn_like_sel);
                holder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
            } else {
                holder.imgPraise.setImageResource(R.drawable.moving_btn_like_nor);
                holder.tvPraise.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
            }
            // Numbers are turned into strings first, because setText(int) would treat them as
            // string resource ids.
            holder.tvPraise.setText(itemData.getPraise() + "");
            holder.tvComment.setText(itemData.getCommentNum() + "");

            // Reads img again at click time and opens the preview at index 0 with all urls.
            holder.imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String img = itemData.getImg();
                    // Image posts with an img open the preview at the first url. Video posts play in
                    // a dialog fragment, only when the activity is a BaseActivity.
                    if ((itemData.getType() == 2 || itemData.getType() == 3) && img != null) { //图片
                        String[] split = img.split(",");
                        showPreviewImage(split, 0);
                    } else if (itemData.getType() == 4 || itemData.getType() == 5) {
                        if(mContext instanceof BaseActivity) {
                            DynamicVideoFragment fragment = DynamicVideoFragment.getInstance(itemData.getVideo());
                            fragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "DynamicVideoFragment");
                        }
                    }
                }
            });

            // For the owner, a confirm dialog leads to delete. For others, the menu popup drops
            // below tvChannel with an x offset of the screen width, and the window is dimmed to
            // alpha 0.8 until the popup closes.
            holder.tvChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.equals(itemData.getImUserId() + "", UserInfoUtil.getUserInfo().getImUserId())) {
                        TipsDialog tipsDialog = new TipsDialog(mContext);
                        tipsDialog.showListener("提示", "确定删除这条动态吗?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                tipsDialog.dismiss();
                                // Uses the adapter position captured when this row was bound.
                                delete(position, itemData);
                            }
                        });
                    } else {
                        dynamicMenuPopup = new DynamicMenuPopup(mContext, itemData, position);
                        dynamicMenuPopup.showAsDropDown(holder.tvChannel, XScreenUtils.getScreenWidth(mContext), 0);
                        dynamicMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(mContext, 1.0f, 1.0f);
                            }
                        });
                        setBackgroundAlpha(mContext, 0.8f, 1.0f);
                    }
                }
            });

            // Sends 1 to like, or 2 to cancel when the post is already liked. The row's state
            // changes only after the server reports success in isPraise.
            holder.imgPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int isPraise = 1;
                    if (itemData.getIsPraise() == 1) {
                        isPraise = 2;//取消点赞
                    }
                    isPraise(itemData, 1, isPraise);
                }
            });

            // The whole row opens the detail screen with the post id, the adapter type, the row
            // position and the task flag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicInfoActivity.class);
                    intent.putExtra("id", itemData.getId());//帖子ID
                    intent.putExtra("type", type);
                    intent.putExtra("position", position);//列表位置
                    intent.putExtra("taskStart", taskStart);
                    mContext.startActivity(intent);
                }
            });

            // A click on the text also opens the detail screen, but passes only the id and
            // position extras.
            holder.expandTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicInfoActivity.class);
                    intent.putExtra("id", itemData.getId());//帖子ID
                    intent.putExtra("position", position);//列表位置
                    mContext.startActivity(intent);
                }
            });

            // A long press shows the copy popup and greys the text background. Returning true
            // consumes the press, so the click listener does not also open the detail screen.
            holder.expandTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DynamicCopyPopup dynamicCopyPopup = new DynamicCopyPopup(mContext, itemData.getText());
                    dynamicCopyPopup.show(holder.expandTextView);
                    dynamicCopyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            holder.expandTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                            // Restores the white background and full window alpha when the copy
                            // popup closes.
                            setBackgroundAlpha(mContext, 1.0f, 1.0f);
                        }
                    });
                    holder.expandTextView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    return true;
                }
            });

            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share image falls back to the default icon; image posts with an img use
                    // their first url and video posts their cover. The text falls back to a fixed
                    // line when the post text is empty.
                    String imagePath = "http://cdn.example/image/icon-start.png";
                    if (itemData.getType() == 1) {//文字
                        imagePath = "http://cdn.example/image/icon-start.png";
                    } else if ((itemData.getType() == 2 || itemData.getType() == 3) && itemData.getImg() != null) {//图片
                        String[] split = itemData.getImg().split(",");
                        // For img "a.jpg,b.jpg", the first url "a.jpg" becomes the share image.
                        imagePath = split[0];
                    } else if (itemData.getType() == 4 || itemData.getType() == 5) {//视频
                        imagePath = itemData.getVideoCover();
                    }

                    String text = !TextUtils.isEmpty(itemData.getText()) ? itemData.getText() : "示例语音";

                    ShareDialog shareDialog = new ShareDialog(mContext);
                    shareDialog.show(imagePath, text);
                }
            });

            // Profile navigation from the avatar is enabled only when the adapter was built with
            // type 1, and never for news-style posts.
            if (type == 1) {
                holder.imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemData.getIsOkNews() != 1) {
                            Intent intent = new Intent(mContext, MyInfoActivity.class);
                            intent.putExtra("imUserId", itemData.getImUserId() + "");
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }else if (viewHolder instanceof AdViewHolder) {//广告
            // An ad row hides three containers and shows only the last one. A fresh ad is
            // requested on every bind, and each bind also records an ad impression.
            final AdViewHolder holder = (AdViewHolder) viewHolder;
            holder.banner_container_csj.setVisibility(View.GONE);
            holder.banner_container_baidu.setVisibility(View.GONE);
            holder.banner_container_tx.setVisibility(View.GONE);
            holder.banner_container_bloom.setVisibility(View.VISIBLE);
            loadBlommAd(holder.banner_container_bloom);
            AdRecordUtils.addAdRecord("社区广告", "2");
        }else if (viewHolder instanceof InformationHolder) {//资讯
            InformationHolder informationHolder = (InformationHolder) viewHolder;
            // News rows keep their payload in informationEntity, which is cast to the news data
            // type here.
            final InformstionData.Result.Data informationEntity = (InformstionData.Result.Data) list.get(position).getInformationEntity();
            Glide.with(mContext)
                    .load(R.drawable.ok_information)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .apply(new RequestOptions().transforms(new CircleCrop()))
                    .into(informationHolder.imgHead);
            // News rows use a fixed display name and the same round icon as news-style posts.
            informationHolder.tv_name.setText( "示例快讯");

            // Parses dates in "yyyy-MM-dd HH:mm" form into epoch milliseconds and formats them as
            // a relative message time. On a parse failure the time view keeps its old text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                String date = informationEntity.getDate();
                Date date1 = simpleDateFormat.parse(date);
                long ts = date1.getTime();
                String res = ChatModelUtils.getLatelyMsgTime(ts);
                informationHolder.tv_time.setText(res);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String title = informationEntity.getTitle();
            if (!TextUtils.isEmpty(informationEntity.getTitle())) {
                informationHolder.tv_title.setVisibility(View.VISIBLE);
                informationHolder.tv_title.setText(title);
            } else {
                informationHolder.tv_title.setVisibility(View.GONE);
            }

            // A second thumbnail switches the row from the single image to the nine-grid.
            if (TextUtils.isEmpty(informationEntity.getThumbnail_pic_s02())) {
                informationHolder.img_one.setVisibility(View.VISIBLE);
                informationHolder.nine_grid.setVisibility(View.GONE);
            } else {
                informationHolder.img_one.setVisibility(View.GONE);
                informationHolder.nine_grid.setVisibility(View.VISIBLE);
            }

            // Loads the first thumbnail into a SimpleTarget to learn its size, sets img_one's
            // layout size, then loads the same url into the view. Landscape images wider than half
            // the screen are scaled to half width. On a 1080 px screen, 800x600 gives scale
            // 540/800 = 0.675 and 540x405. Smaller landscape images keep their size. Portrait or
            // square images get a third of the width: 300x400 becomes 360x480.
            Glide.with(mContext)
                    .load(informationEntity.getThumbnail_pic_s())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            ViewGroup.LayoutParams layoutParams = informationHolder.img_one.getLayoutParams();
                            Log.e("------------width2->", "" + resource.getIntrinsicWidth());
                            int widthScreen = mContext.getWindowManager().getDefaultDisplay().getWidth();
                            if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                                if (resource.getIntrinsicWidth() > widthScreen / 2) {
                                    Matrix matrix = new Matrix();
                                    float scale = ((float) widthScreen / 2) / ((float) resource.getIntrinsicWidth());
                                    resource.setBounds(0, 0, widthScreen / 2, (int) (resource.getIntrinsicHeight() * scale));
                                    layoutParams.width = widthScreen / 2;
                                    layoutParams.height = (int) (resource.getIntrinsicHeight() * scale);
                                } else {
                                    resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                    layoutParams.width = resource.getIntrinsicWidth();
                                    layoutParams.height = resource.getIntrinsicHeight();
                                }
                            } else {
                                Matrix matrix = new Matrix();
                                float scale = ((float) widthScreen / 3) / ((float) resource.getIntrinsicWidth());
                                resource.setBounds(0, 0, widthScreen / 3, (int) (resource.getIntrinsicHeight() * scale));
                                layoutParams.width = widthScreen / 3;
                                layoutParams.height = (int) (resource.getIntrinsicHeight() * scale);
                            }
                            informationHolder.img_one.setLayoutParams(layoutParams);
                            Glide.with(mContext).load(informationEntity.getThumbnail_pic_s()).into(informationHolder.img_one);
                        }
                    });

            // The grid list always starts with the first thumbnail and adds the second and third
            // only when they are non-empty, so it holds one to three images.
            List<Image> imageList = new ArrayList<>();
            Image image1 = new Image(informationEntity.getThumbnail_pic_s(), 0, 0);
            imageList.add(image1);
            if (!TextUtils.isEmpty(informationEntity.getThumbnail_pic_s02())) {
                Image image2 = new Image(informationEntity.getThumbnail_pic_s02(), 0, 0);
                imageList.add(image2);
            }
            if (!TextUtils.isEmpty(informationEntity.getThumbnail_pic_s03())) {
                Image image3 = new Image(informationEntity.getThumbnail_pic_s03(), 0, 0);
                imageList.add(image3);
            }

            informationHolder.nine_grid.setImagesData(imageList);
            informationHolder.nine_grid.setItemClick(new NineGridlayout.ItemClick() {
                @Override
                public void itemClick(int position) {
                    List<String> imgUrl = new ArrayList<>();
                    for (Image image : imageList) {
                        imgUrl.add(image.getUrl());
                    }
                    String[] url = imgUrl.toArray(new String[imageList.size()]);
                    showPreviewImage(url, position);
                }
            });

            // The single image previews only the first thumbnail, at index 0.
            informationHolder.img_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] split = new String[1];
                    String thumbnail_pic_s = informationEntity.getThumbnail_pic_s();
                    split[0] = thumbnail_pic_s;

                    showPreviewImage(split, 0);
                }
            });

            // News rows have no detail screen, so a row click only shows a toast.
            informationHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XToastUtil.showToast("该动态不可查看详情");
                }
            });
        }
    }

    //加载信息流模板广告
    private void loadBlommAd(final FrameLayout banner_container) {
        //获取屏幕宽度px
        float screenWidth = XScreenUtils.getScreenWidth(mContext);
        //计算出屏幕宽度dp
        float widthDp = XScreenUtils.px2dip(mContext, screenWidth - 2);
        // The ad width is the screen width minus 2 px, converted to dp; a 1080 px screen at
        // density 3 gives about 359 dp. One ad is requested for slot "n1". The first loaded ad is
        // stored in mNativeExpressAd and rendered into the container. The other callbacks only
        // log.
        AdSdk.getInstance().loadNativeExpressAd(mContext, "n1", widthDp, 1, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
                Log.d("TAG", "NativeExpressAd onAdLoad");
                mNativeExpressAd = list.get(0);
                mNativeExpressAd.render(banner_container);
            }

            @Override
            public void onAdShow(String id) {
                Log.d("TAG", "NativeExpressAd onAdShow");
            }

            @Override
            public void onAdClose(String id) {
                Log.d("TAG", "NativeExpressAd onAdClose");
            }

            @Override
            public void onAdClick(String id) {
                Log.d("TAG", "NativeExpressAd onAdClick");
            }

            @Override
            public void onError(String id, int code, String msg) {
                Log.d("TAG", "NativeExpressAd onError: code=" + code + ", message=" + msg);
            }
        });
    }

    /**
     * Holds only the most recent ad, because each load overwrites it. destroyNativeExpressAd
     * therefore releases just that one.
     */
    private AdSdk.NativeExpressAd mNativeExpressAd;
    /**
     * 销毁已经加载的广告
     */
    public void destroyNativeExpressAd() {
        // The null check and reset make repeated calls harmless after the first destroy.
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;
        }
    }

    /**
     * Formats the player's state, duration and position as "{state:..,duration:..,position:..}",
     * or returns null when there is no player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (null != videoPlayer) {
            return "{state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    /**
     * Maps an autoplay policy to a play mode. Policy 1 gives 1. Policy 0 gives 1 only while Wi-Fi
     * is connected, otherwise 2. Policy 2 gives 2. Any other value gives 0.
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        if (videoPolicy == 1) {//任何网络环境下都自动播放
            return 1;
        } else if (videoPolicy == 0) {//仅 Wi-Fi 连接时自动播放
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                return 2;
            }
            return 1;
        } else if (videoPolicy == 2) {//手动播放
            return 2;
        }
        return 0;
    }

    /**
     * Counts every row, including the header, news and ad rows.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The checks run in order, so the header flag wins first, then a non-zero id makes a post even
     * if a news payload is present. A news payload alone makes a news row. Everything else, such
     * as id 0 with no payload, becomes an ad slot.
     */
    @Override
    public int getItemViewType(int position) {
        DynamicListEntity dynamicListEntity = list.get(position);
        Object informationEntity = dynamicListEntity.getInformationEntity();
        if (dynamicListEntity.isHeader()) {//标题
            return HEADER;
        }else if (dynamicListEntity.getId() != 0) {//普通
            return ORDINARY;
        } else  if (informationEntity != null) {//资讯
            return INFORMATION;
        }
        return BANNER_AD;//广告数据

    }

    /**
     * Sets the window's alpha and dim amount and enables FLAG_DIM_BEHIND. The popups pass 0.8 when
     * opening and 1.0 when closing to restore the window.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha, float bgDim) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        lp.dimAmount = bgDim;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * The server reply decides entry. Non-null data means a password is required, so a password
     * dialog opens and its input is passed on entry; otherwise the room opens with an empty
     * password. On error nothing happens.
     */
    public void checkChannelPwd(final String guildId, final String channelId) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).checkChannelPwd(guildId,channelId), new Observer<CommonEntity<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> data) {
                if(null != data && null != data.getData()){
                    DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                        @Override
                        public void onCheckPwd(String pwd) {
                            InToLiveUtils.V1IntoLive(mContext, guildId, channelId, "1", "0", pwd, false,false, false);
                        }
                    }).show();
                }else{
                    InToLiveUtils.V1IntoLive(mContext, guildId, channelId, "1", "0", "", false,false, false);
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
     * Sends the delete request with a loading dialog, casting mContext to BaseActivity. On a reply
     * the row at position is taken out of list and the server message is toasted. On error the row
     * stays.
     */
    private void delete(final int position, DynamicListEntity itemData) {
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).delete(itemData.getId()), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                notifyItemRemoved(position);
                list.remove(position);
                XToastUtil.showToast(commonEntity.getMessage());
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
     * The type parameter shadows the field; callers pass 1. On success, a like completes circle
     * task "5" when that is the current task, sets isPraise to 1 and adds one to the count, so 12
     * becomes 13. A cancel sets 0 and subtracts one. notifyDataSetChanged then redraws every row.
     */
    private void isPraise(DynamicListEntity itemData, int type, int isPraise) {
        BaseApi.request(BaseApi.createApi(Api.class).praiseAndDisapprove(itemData.getId(), type, isPraise), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> userEntityCommonEntity) {
                if (userEntityCommonEntity.isSuccess()) {
                    if (isPraise == 1) {

                        if(!StringUtils.isEmpty(CircleTaskManager.task_type)) {
                            if (CircleTaskManager.task_type.equals("5")) {
                                CircleTaskManager.finishTask("5",mContext);
                            }
                        }

                        itemData.setIsPraise(1);
                        itemData.setPraise(itemData.getPraise() + 1);
                    } else if (isPraise == 2) {
                        itemData.setIsPraise(0);
                        itemData.setPraise(itemData.getPraise() - 1);
                    }

                    notifyDataSetChanged();
                }
                // The toast shows the response data whether or not the request succeeded.
                XToastUtil.showToast(userEntityCommonEntity.getData().toString());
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
     * Fetches the channel's permission settings. Only when both memberRestriction and forbidUpper
     * are 1 does it store the name and validate the user's role; every other case, including a
     * null response or null data, enters the room directly.
     */
    public void findset(String okchannel, final String child) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(okchannel, null), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> liveingSetEntityCommonEntity) {
                if (liveingSetEntityCommonEntity != null && liveingSetEntityCommonEntity.getData() != null) {

                    if (liveingSetEntityCommonEntity.getData().getMemberRestriction() == 1) {
                        if (liveingSetEntityCommonEntity.getData().getForbidUpper() == 1) {
                            channelName = liveingSetEntityCommonEntity.getData().getName();
                            roleValidation(okchannel, child, 1, null);
                        } else {
                            getInChannerl(okchannel, child);
                        }
                    } else {
                        getInChannerl(okchannel, child);
                    }
                } else {//进入语音房
                    getInChannerl(okchannel, child);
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
     * Asks the server for the current user's role in the guild. With type 1, roles 10, 9 and 8 are
     * refused with a toast and any other role enters. With type 2, roles below 4 enter directly
     * and higher roles get a password dialog that enters with psw on SURE. Errors toast their
     * message.
     */
    public void roleValidation(final String guild, final String child, final int type, final String psw) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).roleValidation(UserInfoUtil.getUserInfo().getUid(), guild, child), new Observer<CommonEntity<Integer>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> integerCommonEntity) {
                if (type == 1) {
                    if (integerCommonEntity.getData() == 10 || integerCommonEntity.getData() == 9 || integerCommonEntity.getData() == 8) {
                        XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                    } else {
                        getInChannerl(guild, child);
                    }
                } else if (type == 2) {
                    if (integerCommonEntity.getData() < 4) {
                        getInChannerl(guild, child);
                    } else {
                        DialogUtils.psd(mContext, psw, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    InToLiveUtils.V1IntoLive(mContext, guild, child, "1", "0", psw, false,false, false);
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
     * Reuses one preview fragment, replacing its urls and index on later calls. It is shown only
     * when the host is a BaseActivity; otherwise the data is stored but nothing appears.
     */
    private void showPreviewImage(String[] split,int index) {
        if (instance == null){
            instance = ShowImageDetailsFragment.getInstance(split, index);
        }else {
            instance.setData(split,index);
        }
        if (mContext instanceof BaseActivity) {
            instance.show(((BaseActivity) mContext).getSupportFragmentManager(), "ShowImageDetailsFragment");
        }
    }

    //直接进入房间
    public void getInChannerl(String okchannel, final String child) {
        // Enters the room with an empty password and no further checks.
        InToLiveUtils.V1IntoLive(mContext, okchannel, child, "1", "0", "", false,false, false);
    }

    /**
     * Appends rows and notifies the range from the old size. With 20 rows and 10 new ones,
     * positions 20 to 29 are notified.
     */
    public void setData(List<DynamicListEntity> list) {
        this.list.addAll(list);
        notifyItemRangeChanged(this.list.size() - list.size(), list.size());
    }

    /**
     * Keeps the caller's list object itself, so later appends and deletions change that list too.
     */
    public void setOneData(List<DynamicListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up every view of a news row; binding fills only some of them.
     */
    private class InformationHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_name;
        private QPImageView img_one;
        private NineGridlayout nine_grid;
        private ImageView imgHead;
        private TextView tv_tips;
        private RelativeLayout rel_video;
        private ImageView img_share;
        private TextView tv_time;
        private TextView tv_comment;
        private ImageView img_praise;
        private TextView tv_praise;

        public InformationHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.imgHead);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            tv_title = itemView.findViewById(R.id.tv_title);
            rel_video = itemView.findViewById(R.id.rel_video);
            img_one = itemView.findViewById(R.id.img_one);
            nine_grid = itemView.findViewById(R.id.nine_grid);
            img_share = itemView.findViewById(R.id.img_share);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            img_praise = itemView.findViewById(R.id.img_praise);
            tv_praise = itemView.findViewById(R.id.tv_praise);
        }
    }

    /**
     * Static because it reads no adapter state. Binding shows only the last of the four containers
     * and hides the other three.
     */
    private  static  class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout banner_container_csj;
        RelativeLayout  banner_container_baidu;
        FrameLayout  banner_container_tx;
        FrameLayout banner_container_bloom;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            banner_container_csj = (FrameLayout)  itemView.findViewById(R.id.banner_container_csj);
            banner_container_baidu = (RelativeLayout)  itemView.findViewById(R.id.banner_container_baidu);
            banner_container_tx = (FrameLayout)  itemView.findViewById(R.id.banner_container_tx);
            banner_container_bloom = (FrameLayout)  itemView.findViewById(R.id.banner_container_bloom);
        }
    }

}
