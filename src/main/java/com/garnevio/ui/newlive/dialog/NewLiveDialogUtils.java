/*
 * Builds and shows two bottom-anchored dialogs for a live channel, plus the request that sends a
 * gift. One dialog sends a seal to an online user and the other sends gifts to a fixed or picked
 * user. Each dialog groups its items into tabs and fills a paged grid of 2 rows by 4 columns, with
 * page dots kept in step by the layout manager's page listener. Each dialog's recharge and
 * exchange buttons open an activity and close it. Static fields are shared between calls: the two
 * dialog references block a second copy while one is showing, and the chosen recipient and seal
 * duration are written by pickers and read by the send handlers. The gift send button calls
 * senGift, which checks the balance, asks once for confirmation, lowers the shown balance and
 * posts the sent gift through EventBus once the server accepts it.
 */
package com.garnevio.ui.newlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.quview.pagerecyclerview.DimensionConvert;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.ChanelGiftSearchDialog;
import com.garnevio.dialog.ChannelGiftMenuPopup;
import com.garnevio.dialog.SealSearchDialog;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.holder.MySealAdapter;
import com.garnevio.holder.MySendGiftAdapter;
import com.garnevio.ui.live.KBAdministration.KBAdministrationActivity;
import com.garnevio.ui.my.accounting.recharge.RechargeKbActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.menupop.SealTimeCheckPopup;
import com.garnevio.utils.DoubleUtils;
import com.garnevio.utils.MySpUtils;
import com.garnevio.widget.ReIndicatorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * All members that the shown methods use are static, so two dialogs opened in turn share the
 * recipient, duration and dialog fields below.
 */
public class NewLiveDialogUtils {
    /**
     * Last seal dialog created. showSealDialog returns early while it is showing, and its
     * recharge, exchange and successful-send handlers dismiss it.
     */
    public static Dialog seal_dialog;
    /**
     * Last gift dialog created. showSendGiftDialog returns early while it is showing, and its
     * recharge and exchange handlers dismiss it.
     */
    public static Dialog sendgift_dialog;

    private float money = 0;

    /**
     * Seal duration in minutes from the time popup, passed to MySealAdapter with each data load.
     * It starts at 30 and, being static, keeps the last pick when the dialog is opened again.
     */
    private static int moneyType = 30;

    /**
     * Recipient of a seal. It is replaced by each showSealDialog call and by the search picker,
     * and a null value stops the send button with a toast.
     */
    private static OnlineEntity onlineEntity;



    /**
     * Seal duration in minutes sent as the last argument of getSeal. It is set from a seal item's
     * getTime when the item is selected, and from the time popup.
     */
    private static int  time = 30;

    /**
     * Recipient for gifts. Each showSendGiftDialog call sets it and the search picker replaces it;
     * its user id and name are what the send button passes to senGift.
     */
    private static WheatListEntity  wheatListEntity;

    /**
     * moneys is only formatted into the balance label, lsitNum feeds the recipient search picker,
     * and inEntity supplies the guild and channel ids for the send request.
     */
    public static void showSealDialog(final Context context, final double moneys, final List<SealListEntity> data, final List<OnlineEntity> lsitNum, final OnlineEntity onlineEntity_v, final NewLiveInfoEntity inEntity, NewEntrantsEntity entrantsEntity) {
        // The recipient is stored before the showing check, so calling again while the dialog is
        // open still changes who the open dialog's send button targets.
        onlineEntity =onlineEntity_v;
        List<String> titleList = new ArrayList<>();
        final HashMap<String, List<SealListEntity>> dataMap = new HashMap<>();
        // Groups seals by type name while keeping first-seen order for tabs; for types A, B, A the
        // tabs are [A, B], and A holds the first and third items.
        for (SealListEntity entity : data) {
            // The list keeps tab order because the HashMap keys have none; indexOf is a linear
            // scan, which is enough for a handful of type names.
            if (titleList.indexOf(entity.getTypeName()) == -1) {
                titleList.add(entity.getTypeName());
                dataMap.put(entity.getTypeName(), new ArrayList<SealListEntity>());
            }
            dataMap.get(entity.getTypeName()).add(entity);
        }
        // Only one seal dialog is shown at a time; a repeat call while it is visible does nothing
        // more.
        if (null != seal_dialog && seal_dialog.isShowing()) {
            return;
        } else {
            seal_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
            // Every view looked up here is captured by the listeners below, so each dialog
            // instance works only on its own views.
            View contentView = LayoutInflater.from(context).inflate(R.layout.dilaog_live_seal_layout, null);
            final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            final RelativeLayout sealSendRl=contentView.findViewById(R.id.sendSeal_send_rl);
            final TextView sendTv=contentView.findViewById(R.id.send_num_tv);
            TextView sealSend=contentView.findViewById(R.id.seal_send);
            TextView searl_kb_num=contentView.findViewById(R.id.searl_kb_num);
            TextView seal_recharge=contentView.findViewById(R.id.seal_recharge);
            final TextView seal_exchange=contentView.findViewById(R.id.seal_exchange);
            final MagicIndicator magicIndicator=(MagicIndicator)contentView.findViewById(R.id.tabLayout);

            final EditText editText=contentView.findViewById(R.id.seal_id_ed);
            final ImageView toimg=contentView.findViewById(R.id.seal_toimg);
            // Two rows by four columns make eight items per page; the page-count maths below
            // depends on this 2 * 4.
            final PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                    2, 4, PagerGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            final MySealAdapter sealAdapter=new MySealAdapter(context);
            // The balance is shown with DoubleUtils.getDoubleStringK; the seal flow never updates
            // this label after a send.
            searl_kb_num.setText(DoubleUtils.getDoubleStringK(moneys));
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            // The snap helper makes horizontal swipes stop on whole pages, which is what lets
            // onPageSelect report a page index.
            pageSnapHelper.attachToRecyclerView(recyclerView);
            // Prefills the recipient field and avatar when the caller passed a user; otherwise the
            // field stays empty until the picker is used.
            if(null!=onlineEntity){
                X.image().loadCircleImage(toimg,onlineEntity.getAvatar(),R.mipmap.default_head);
                editText.setText(onlineEntity.getName());
            }
            // Tapping the field opens SealSearchDialog over lsitNum rather than letting the user
            // type; the chosen user replaces the static recipient and refreshes avatar and name.
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SealSearchDialog(context,lsitNum).show(new SealSearchDialog.OnItemClick() {
                        @Override
                        public void onClick(OnlineEntity onlineEntity_v) {
                            onlineEntity=onlineEntity_v;
                            X.image().loadCircleImage(toimg,onlineEntity.getAvatar(),R.mipmap.default_head);
                            editText.setText(onlineEntity.getName());
                        }
                    });
                }
            });

            sealSendRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The duration popup is built from the selected seal's entity, so a seal must
                    // be selected first or a toast asks for one.
                    if(sealAdapter.getNow_check()!=-1){
                        SealListEntity entity=sealAdapter.getData().get(sealAdapter.getNow_check());
                        new SealTimeCheckPopup(context, new SealTimeCheckPopup.onClickListener() {
                            @Override
                            public void onClick(int type) {
                                // A picked duration updates the sent time, the label text in
                                // minutes, the static moneyType and the adapter's display type
                                // together.
                                time=type;
                                sendTv.setText(type+"分钟");
                                moneyType=type;
                                sealAdapter.setMoneyType(moneyType);
                            }
                        },entity).showUp(sealSendRl);
                    }else{
                        XToastUtil.showToast("请选择印章");
                    }
                }
            });
            sealSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending needs both a selected seal and a recipient. A confirmation dialog
                    // names the recipient and their IM number before any request is made.
                    if(sealAdapter.getNow_check()!=-1){
                        final SealListEntity entity=sealAdapter.getData().get(sealAdapter.getNow_check());
                        if(null==onlineEntity){
                            XToastUtil.showToast("请选择赠送的用户");
                            return;
                        }

                        DialogUtils.tips_two(context, "你将送给" + onlineEntity.getName() + "(" + onlineEntity.getImNumber() + ")一个印章", new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    // Request arguments in order are guild id, channel id, current
                                    // user id, seal id, recipient target id and the duration in
                                    // minutes, the last two as strings.
                                    BaseApi.request(BaseApi.createApi(ApiChannel.class).getSeal(
                                            inEntity.getGuildId(), inEntity.getChannelId(), UserInfoUtil.getUserInfo().getUid(), entity.getId()+"", onlineEntity.getTargetId(), time + ""),
                                            new Observer<CommonEntity<Object>>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(CommonEntity<Object> o) {
                                                    // On success the dialog closes and the server's
                                                    // message is shown; on error only a toast appears
                                                    // and the dialog stays open for a retry.
                                                    seal_dialog.dismiss();
                                                    XToastUtil.showToast(o.getMessage());
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    XToastUtil.showError(e.getMessage());
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });

                                }
                            }
                        }).show();
                    }else{
                        XToastUtil.showToast("请选择印章");
                    }
                }
            });

            seal_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the recharge screen and closes this dialog, so the user returns to the
                    // channel rather than to a stale balance.
                    Intent intent = new Intent(context, RechargeKbActivity.class);
                    context.startActivity(intent);
                    seal_dialog.dismiss();
                }
            });
            seal_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the exchange screen and closes the dialog in the same way as recharge.
                    Intent intent = new Intent(context, KBAdministrationActivity.class);
                    context.startActivity(intent);
                    seal_dialog.dismiss();
                }
            });

            // Single-selection toggle over the current tab. With nothing selected, tapping item 3
            // selects it and loads its time. Tapping 3 again clears it but keeps the last time and
            // label. Tapping 5 while 3 is selected moves the selection.
            sealAdapter.setOnItemClick(new MySealAdapter.onItemClick() {
                @Override
                public void onItemClick(int position) {
                    if(sealAdapter.getNow_check()==-1){
                        sealAdapter.getData().get(position).setIscheck(true);
                        sealAdapter.setNow_check(position);
                        sealAdapter.notifyDataSetChanged();
                        time=sealAdapter.getData().get(sealAdapter.getNow_check()).getTime();
                        sendTv.setText(time+"分钟");
                    }else if(position==sealAdapter.getNow_check()){
                        // Clearing the selection leaves time and the label unchanged, so a later
                        // selection sets them again.
                        sealAdapter.getData().get(position).setIscheck(false);
                        sealAdapter.setNow_check(-1);
                        sealAdapter.notifyDataSetChanged();
                    }else if(position!=sealAdapter.getNow_check()){
                        // Unchecks the old item before checking the new one so only one entity
                        // carries the check flag.
                        sealAdapter.getData().get(sealAdapter.getNow_check()).setIscheck(false);
                        sealAdapter.setNow_check(position);
                        sealAdapter.getData().get(position).setIscheck(true);
                        sealAdapter.notifyDataSetChanged();
                        time=sealAdapter.getData().get(sealAdapter.getNow_check()).getTime();
                        sendTv.setText(time+"分钟");
                    }
                }
            });
            // The first tab's group is shown first, with the current moneyType. data must hold at
            // least one item because titleList.get(0) is read here.
            sealAdapter.setData(dataMap.get(titleList.get(0)),moneyType);
            //设置适配器
            recyclerView.setAdapter(sealAdapter);

            // Pages are items divided by eight, rounded up; for example 9 items give ceil(1.125) =
            // 2 pages, and 8 items give exactly 1.
            int pageCount = (int) Math.ceil(recyclerView.getAdapter().getItemCount() / (2 * 4.0));
            final ReIndicatorView indicatorView = contentView.findViewById(R.id.my_indicator);
            indicatorView.initIndicator(pageCount);
            // The page listener moves the selected dot as the grid snaps to a page.
            layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {

                }

                @Override
                public void onPageSelect(int pageIndex) {
                    indicatorView.setSelectedPage(pageIndex);
                }
            });
            CommonNavigator commonNavigator = new CommonNavigator(context);

            // One tab title per seal type, in the order found in data.
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                    // The text size is 38 px converted to dip, so it scales with screen density.
                    simplePagerTitleView.setTextSize(DimensionConvert.px2dip(context, 38.0F));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#0B69FF"));
                    simplePagerTitleView.setText(titleList.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switching tabs clears the selection, because the selected index
                            // would point into the old group's list.
                            if(sealAdapter.getNow_check()!=-1){
                                sealAdapter.getData().get(sealAdapter.getNow_check()).setIscheck(false);
                                sealAdapter.setNow_check(-1);
                            }
                            // The indicator has no ViewPager attached, so the tab is selected by
                            // hand and the line is moved with a zero scroll offset.
                            magicIndicator.onPageSelected(index);
                            magicIndicator.onPageScrolled(index, 0, 0);
                            List<SealListEntity> ss=dataMap.get(titleList.get(index));
                            sealAdapter.setData(ss,moneyType);
                            sealAdapter.notifyDataSetChanged();
                            // The page dots are rebuilt for the new group's size, and the grid
                            // returns to its first page to match dot 0.
                            indicatorView.initIndicator((int) Math.ceil(recyclerView.getAdapter().getItemCount() / (2 * 4.0)));
                            layoutManager.scrollToPage(0);
                            indicatorView.setSelectedPage(0);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // MODE_EXACTLY draws a line of the fixed 20 dp width under the selected tab, 3
                    // dp high with 2 dp rounded ends.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor("#0B69FF"));
                    indicator.setRoundRadius(DimensionConvert.dip2px(context, 2));
                    indicator.setLineWidth(DimensionConvert.dip2px(context, 20));
                    indicator.setLineHeight(DimensionConvert.dip2px(context, 3));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);

            // The window is made full width, wraps its content and sits at the bottom of the
            // screen. Content and attributes are set before show.
            Window window = seal_dialog.getWindow();
            window.setContentView(contentView);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            seal_dialog.show();
        }


    }


    /**
     * 显示礼物弹窗
     */
    public static void showSendGiftDialog(final Context context, List<GiftEntity> giftList, final double money_v, final int type, final String userId, final String userName,List<WheatListEntity> list) {

        // All gifts go into one tab named 推荐. The new list holds the same GiftEntity objects as
        // giftList, so later check and name changes are seen through both lists.
        final HashMap<String, List<GiftEntity>> dataMap = new HashMap<>();
        List<GiftEntity> test_data = new ArrayList<>();
        test_data.addAll(giftList);
        dataMap.put("推荐", test_data);

        //标题头部
        final List<String> titleList = new ArrayList<>();
        // The map holds exactly one key here, so titleList has one title and the tab bar shows a
        // single tab.
        titleList.addAll(dataMap.keySet());
        if (null != sendgift_dialog && sendgift_dialog.isShowing()) {
            return;
        } else {
            sendgift_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dilaog_live_sendgift_layout, null);
            final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            final RelativeLayout sendgift_send_rl = contentView.findViewById(R.id.sendgift_send_rl);
            final TextView searl_kb_num = contentView.findViewById(R.id.searl_kb_num);
            final TextView sendgift_num_tv=contentView.findViewById(R.id.sendgift_num_tv);
            final TextView sendgift_send = contentView.findViewById(R.id.sendgift_send);
            TextView sendgift_recharge = contentView.findViewById(R.id.sendgift_recharge);
            TextView sendgift_exchange = contentView.findViewById(R.id.sendgift_exchange);
            final MagicIndicator magicIndicator = (MagicIndicator) contentView.findViewById(R.id.tabLayout);
            final EditText gift_id_ed=contentView.findViewById(R.id.gift_id_ed);
            final ImageView gift_toimg=contentView.findViewById(R.id.gift_toimg);
            // For types 1 and 4 the recipient is fixed to userId and userName, and the picker
            // field and avatar are hidden. For any other type, list must be non-empty because its
            // first entry is preselected.
            if(type==1||type==4){
                gift_id_ed.setVisibility(View.GONE);
                gift_toimg.setVisibility(View.GONE);
                wheatListEntity=new WheatListEntity();
                wheatListEntity.setUserId(userId);
                wheatListEntity.setName(userName);
            }else{
                WheatListEntity entity=list.get(0);
                gift_id_ed.setText(entity.getName());
                X.image().loadCircleImage(gift_toimg, entity.getImgPath(), R.mipmap.default_head);
                entity.getUserId();
                // The first list entry becomes the recipient as the same object, not a copy.
                wheatListEntity=entity;

            }
            // In both branches the recipient's name becomes userName. In the list branch this also
            // renames the caller's first list entry, because it is the same object.
            wheatListEntity.setName(userName);
            // The balance label shows money_v here, and senGift later updates this same view
            // through its tag.
            searl_kb_num.setText(DoubleUtils.getDoubleStringK(money_v));
            final ReIndicatorView myIndictor=contentView.findViewById(R.id.my_indicator);
            final MySendGiftAdapter sendGiftAdapter = new MySendGiftAdapter(context);

            // The count popup writes its number into the count label, and the send button later
            // parses that label as the gift count.
            sendgift_send_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   //选择礼物的数量
                    new ChannelGiftMenuPopup(context, new ChannelGiftMenuPopup.onClickListener() {
                        @Override
                        public void onClick(int type) {
                            sendgift_num_tv.setText(type+"");
                        }
                    }).showUp(sendgift_send_rl);
                }
            });
            gift_id_ed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search picker lists the same entries and replaces the static recipient,
                    // shown name and avatar with the chosen entry.
                    new ChanelGiftSearchDialog(context,list).show(new ChanelGiftSearchDialog.OnItemClick() {
                        @Override
                        public void onClick(WheatListEntity onlineEntity) {
                            wheatListEntity=onlineEntity;
                            gift_id_ed.setText(onlineEntity.getName());
                            X.image().loadCircleImage(gift_toimg, onlineEntity.getImgPath(), R.mipmap.default_head);
                        }
                    });
                }
            });
            sendgift_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RechargeKbActivity.class);
                    context.startActivity(intent);
                    sendgift_dialog.dismiss();
                }
            });
            sendgift_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KBAdministrationActivity.class);
                    context.startActivity(intent);
                    sendgift_dialog.dismiss();
                }
            });
            sendgift_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count comes from the label text and is parsed with Integer.parseInt, so
                    // the label must hold digits when send is pressed.
                    String str=sendgift_num_tv.getText().toString();
                    if (sendGiftAdapter.getNow_check()!=-1){
                        GiftEntity entity=sendGiftAdapter.getData().get(sendGiftAdapter.getNow_check());
                        // The gift's pUserName is set to the text shown in the recipient field
                        // before sending; for type 1 the success handler replaces it with the
                        // server's data.
                        entity.setpUserName(gift_id_ed.getText().toString());
                        // The balance label is passed along so senGift can read and store the
                        // running balance in its tag.
                        senGift(context,searl_kb_num,money_v,type,entity,wheatListEntity.getUserId(),wheatListEntity.getName(), Integer.parseInt(str));
                    }else{
                        XToastUtil.showToast("请选择礼物");
                    }
                }
            });

            // Same single-selection toggle as the seal grid, but no duration is involved: tapping
            // toggles or moves the checked gift.
            sendGiftAdapter.setOnItemClick(new MySendGiftAdapter.onItemClick() {
                @Override
                public void onItemClick(int position) {
                    if (sendGiftAdapter.getNow_check() == -1) {
                        sendGiftAdapter.getData().get(position).setCheck(true);
                        sendGiftAdapter.setNow_check(position);
                        sendGiftAdapter.notifyDataSetChanged();
                    } else if (position == sendGiftAdapter.getNow_check()) {
                        sendGiftAdapter.getData().get(position).setCheck(false);
                        sendGiftAdapter.setNow_check(-1);
                        sendGiftAdapter.notifyDataSetChanged();
                    } else if (position != sendGiftAdapter.getNow_check()) {
                        sendGiftAdapter.getData().get(sendGiftAdapter.getNow_check()).setCheck(false);
                        sendGiftAdapter.setNow_check(position);
                        sendGiftAdapter.getData().get(position).setCheck(true);
                        sendGiftAdapter.notifyDataSetChanged();
                    }
                }
            });
            // The layout manager is attached before the adapter; 2 rows by 4 columns give the same
            // eight-item pages as the seal dialog.
            final PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                    2, 4, PagerGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            CommonNavigator commonNavigator = new CommonNavigator(context);

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                    simplePagerTitleView.setTextSize(DimensionConvert.px2dip(context, 38.0F));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#0B69FF"));
                    simplePagerTitleView.setText(titleList.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sendGiftAdapter.getNow_check() != -1) {
                                sendGiftAdapter.getData().get(sendGiftAdapter.getNow_check()).setCheck(false);
                                sendGiftAdapter.setNow_check(-1);
                            }
                            magicIndicator.onPageSelected(index);
                            magicIndicator.onPageScrolled(index, 0, 0);
                            List<GiftEntity> ss = dataMap.get(titleList.get(index));
                            sendGiftAdapter.setData(ss);
                            sendGiftAdapter.notifyDataSetChanged();
                            myIndictor.initIndicator((int) Math.ceil(recyclerView.getAdapter().getItemCount() / (2 * 4.0)));
                            layoutManager.scrollToPage(0);
                            myIndictor.setSelectedPage(0);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor("#0B69FF"));
                    indicator.setRoundRadius(DimensionConvert.dip2px(context, 2));
                    indicator.setLineWidth(DimensionConvert.dip2px(context, 20));
                    indicator.setLineHeight(DimensionConvert.dip2px(context, 3));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(recyclerView);
            // Marks the only tab as selected at start, since no pager drives the indicator.
            magicIndicator.onPageSelected(0);
            sendGiftAdapter.setData(dataMap.get(titleList.get(0)));
            //设置适配器
            recyclerView.setAdapter(sendGiftAdapter);
            // The initial page count uses the same rounding up by eight, so 17 gifts show 3 dots.
            int pageCount = (int) Math.ceil(recyclerView.getAdapter().getItemCount() / (2 * 4.0));
            myIndictor.initIndicator(pageCount);
            layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {

                }

                @Override
                public void onPageSelect(int pageIndex) {
                    myIndictor.setSelectedPage(pageIndex);
                }
            });
            // The gift window gets the same full-width, bottom-anchored layout as the seal dialog.
            Window window = sendgift_dialog.getWindow();
            window.setContentView(contentView);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            sendgift_dialog.show();
        }


    }

    /**
     * Checks the cost against the running balance, asks once for confirmation, then lowers the
     * shown balance and sends. sendType selects the request.
     */
    public static void senGift(final Context context, final TextView tv_kb, final double money, final int sendType, final GiftEntity entity, final String userid, final String userName,final int num) {
        // Total cost is the unit price times the count; a price of 3 with a count of 5 costs 15.
        double v = entity.getMoney() * num;
        // The balance is checked against the gift's price times the count. For example, a balance
        // of 10 and one gift priced 3 leave 7. A negative result stops with a toast.
        double balance = money;
        // The tag holds the balance left after earlier sends from the same dialog. Without it,
        // each send would be checked against the opening balance again.
        if (tv_kb != null && tv_kb.getTag() instanceof Double) {
            balance = (Double) tv_kb.getTag();
        }
        double mo = balance - v;
        if (mo < 0) {
            XToastUtil.showToast("余额不足");
            return;
        }
        // A flag stored per user id in MySpUtils records whether the one-time notice was accepted.
        final boolean data = MySpUtils.getData(context, UserInfoUtil.getUserInfo().getUid());
        if (!data) {
            // On first use a notice is shown and the method returns without sending, so the user
            // must press send again after agreeing.
            final Dialog tip_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
            View tipView = LayoutInflater.from(context).inflate(R.layout.dialog_sendgift_sure, null);
            TextView tv_content = tipView.findViewById(R.id.tv_content);
            TextView tv_cancel = tipView.findViewById(R.id.tv_cancel);
            TextView tv_agree = tipView.findViewById(R.id.tv_agree);
            tv_content.setText("选择礼物后，将自动送出，后续不再提示");
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing saves the flag for this user, so later sends skip the notice and go
                    // straight to the request.
                    MySpUtils.saveData(context, UserInfoUtil.getUserInfo().getUid());
                    tip_dialog.dismiss();
                }
            });
            Window window = tip_dialog.getWindow();
            window.setContentView(tipView);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            // Applies the bottom pop animation style to the centred notice window.
            window.setWindowAnimations(R.style.pop_bottom_anima);
            tip_dialog.show();
            return;
        }
        // The shown balance and its tag are lowered before the request is made, and the error
        // paths below only show a toast.
        if (tv_kb != null) {
            tv_kb.setTag(mo);
            tv_kb.setText(DoubleUtils.getDoubleStringK(mo));
        }
        if (sendType == 1) {
            // Type 1 calls sendGift with the recipient id, gift id, a fixed 0 and the count.
            BaseApi.request(BaseApi.createApi(ApiChannel.class)
                            .sendGift(userid,entity.getId()+"",0,num),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity o) {
                            // On success the gift carries its count, the server's data as text in
                            // pUserName, and the send type, then goes to EventBus subscribers.
                            entity.setNum(num);
                            entity.setpUserName(o.getData()+"");
                            entity.setType(sendType);
                            EventBus.getDefault().post(entity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showError(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }else if(sendType==2||sendType==4){
            // Types 2 and 4 call sendGiftMx with the gift id, sender id, guild and channel from
            // LiveManager's holder entity, the sender's name, the recipient and the count. Any
            // other type makes no request.
            BaseApi.request(BaseApi.createApi(ApiChannel.class).
                    sendGiftMx(entity.getId()+"", UserInfoUtil.getUserInfo().getUid(), LiveManager.getInstance().
                            getHolderEntity().getGuildId()+"",LiveManager.getInstance().
                            getHolderEntity().getChannelId(),UserInfoUtil.getUserInfo().getName(),userid,num), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity o) {
                    // Here pUserName keeps the recipient field text set by the send button,
                    // because this branch does not overwrite it.
                    entity.setNum(num);
                    entity.setType(sendType);
                    EventBus.getDefault().post(entity);
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showError(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }


    }
}
