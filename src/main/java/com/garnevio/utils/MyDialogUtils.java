/*
 * Builds the bottom-sheet and centred dialogs of a live channel: a one-button notice, a goods
 * list, a seal sender and a gift sender. The seal and gift dialogs work the same way. Items are
 * grouped into tabs in a MagicIndicator. Each tab is shown in a 2x4 paged grid with a page
 * indicator, and one item can be selected at a time. Sending goes through ApiChannel via
 * BaseApi.request. The chosen recipient, the seal duration and the price mode are kept in static
 * fields, so every dialog shares them and they outlive any single dialog. A gift send goes through
 * senGift, which checks the balance, asks once per user for confirmation, lowers the shown
 * balance, and posts the gift on EventBus after the server replies.
 */
package com.garnevio.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.ChanelGiftSearchDialog;
import com.garnevio.dialog.ChannelGiftMenuPopup;
import com.garnevio.dialog.ChannelSealMenuPopup;
import com.garnevio.dialog.SealSearchDialog;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.holder.ChannelGoodsHolder;
import com.garnevio.holder.MySealAdapter;
import com.garnevio.holder.MySendGiftAdapter;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.live.KBAdministration.KBAdministrationActivity;
import com.garnevio.ui.my.rechargeK.RechargeKActivity;
import com.garnevio.widget.ReIndicatorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static helpers, but the static fields below are shared by every dialog instance, so
 * opening a second dialog or picking a recipient in one changes what the others will send.
 */
public class MyDialogUtils {
    private float money = 0f;
    /**
     * Current gift recipient. showSendGiftDialog sets it on open and the recipient picker replaces
     * it. The send button reads it when clicked, not when the dialog opened.
     */
    private static WheatListEntity wheatListEntity;
    /**
     * Current seal recipient. showSealDialog overwrites it with its argument, and the search
     * picker replaces it. Sending a seal is refused while it is null.
     */
    private static OnlineEntity onlineEntity;
    /**
     * Duration chosen in the seal popup, passed to MySealAdapter with each setData call. It starts
     * at 30 and keeps the last choice across dialogs.
     */
    private static int moneyType = 30;
    /**
     * Duration sent to the server as the seal's time argument. The popup always writes it together
     * with moneyType, so the two hold the same number.
     */
    private static int time = 30;

    /**
     * Shows a centred notice with the given text and a single button whose label and colour come
     * from the caller. Tapping the button only dismisses the dialog. It reuses the layout of the
     * gift confirmation dialog in senGift.
     */
    public static void showMgTips(Context context, String content, int color, String agree) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sendgift_sure, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        tvContent.setText(content);
        tvAgree.setTextColor(color);
        tvAgree.setText(agree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is set up after the dialog is built but before show(). The edited
        // LayoutParams take effect only once setAttributes is called.
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Full width and content height make the dialog a horizontal band. Gravity then decides
        // whether it sits centred or at the bottom.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.pop_bottom_anima);
        dialog.show();
    }

    /**
     * Shows the given goods in a full-width sheet at the bottom of the screen, with rows drawn by
     * ChannelGoodsHolder. The list is handed straight to the XRecyclerView adapter.
     */
    public static void showAllGoodsDialog(Context context, List<GudeGoodsListEntity> gudeGoodsListEntities) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_goods_layout, null);
        TextView all_goods_num_tv = view.findViewById(R.id.all_goods_num_tv);
        XRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The holder is bound before setData so the adapter already knows how to draw each row
        // when the data arrives.
        recyclerView.getAdapter().bindHolder(new ChannelGoodsHolder(context));
        recyclerView.getAdapter().setData(0, gudeGoodsListEntities);
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wlp);
        dialog.show();

    }


    public static void showcheckLover(Context context, String title, String message,
                                      String positiveButtonText, String negativeButtonText, View.OnClickListener onPositiveClickListener,
                                      View.OnClickListener onNegativeClickListener) {
        return;
    }

    /**
     * Opens the seal sheet. Seals are grouped into tabs by type name, and the user picks a
     * recipient from onlineEntities and a duration. After a confirmation, the chosen seal is sent.
     * The money argument is the balance shown in the sheet and passed on to the recharge screen.
     * sealList must not be empty, because the first tab is read unconditionally.
     */
    public static void showSealDialog(Context context, double money, List<SealListEntity> sealList, List<OnlineEntity> onlineEntities, OnlineEntity onlineEntity) {
        // Assigning the argument here, even when it is null, clears a recipient left over from an
        // earlier seal dialog.
        MyDialogUtils.onlineEntity = onlineEntity;
        List<String> dataTtile = new ArrayList<>();
        Map<String, List<SealListEntity>> data = new HashMap<>();
        // Groups seals by type name and keeps the order each name first appears in. For example,
        // types A, B, A give the titles [A, B], with A holding the first and third seal and B the
        // second.
        for (SealListEntity entity : sealList) {
            if (dataTtile.indexOf(entity.getTypeName()) == -1) {
                dataTtile.add(entity.getTypeName());
                data.put(entity.getTypeName(), new ArrayList<SealListEntity>());
            }
            data.get(entity.getTypeName()).add(entity);
        }
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dilaog_live_seal_layout, null);
        MagicIndicator magicIndicator = view.findViewById(R.id.tabLayout);
        EditText seal_id_ed = view.findViewById(R.id.seal_id_ed);
        ImageView seal_toimg = view.findViewById(R.id.seal_toimg);
        RelativeLayout sendSeal_send_rl = view.findViewById(R.id.sendSeal_send_rl);
        TextView send_num_tv = view.findViewById(R.id.send_num_tv);
        TextView seal_send = view.findViewById(R.id.seal_send);
        TextView searl_kb_num = view.findViewById(R.id.searl_kb_num);
        TextView seal_recharge = view.findViewById(R.id.seal_recharge);
        TextView seal_exchange = view.findViewById(R.id.seal_exchange);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ReIndicatorView my_indicator = view.findViewById(R.id.my_indicator);
        // The grid is 2 rows by 4 columns, scrolled sideways, so each page holds 8 items. The page
        // counts below divide by 8 for this reason.
        PagerGridLayoutManager plm = new PagerGridLayoutManager(
                2, 4, PagerGridLayoutManager.HORIZONTAL
        );
        recyclerView.setLayoutManager(plm);
        final MySealAdapter adapter = new MySealAdapter(context);
        searl_kb_num.setText(DoubleUtils.getDoubleStringK(money));
        // The snap helper makes a swipe settle on a whole page, so the page index reported to the
        // listener matches the indicator dots.
        new PagerGridSnapHelper().attachToRecyclerView(recyclerView);

        // Pre-fills the recipient field and avatar when the caller passed a recipient. Otherwise
        // the field stays empty until the picker is used.
        if (MyDialogUtils.onlineEntity != null) {
            X.image().loadCircleImage(seal_toimg, MyDialogUtils.onlineEntity.getAvatar(),
                    R.mipmap.default_head);
            seal_id_ed.setText(MyDialogUtils.onlineEntity.getName());
        }


        // Tapping the recipient field opens a search over the online users. The chosen user
        // replaces the shared recipient and refreshes the avatar and name.
        seal_id_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SealSearchDialog sealSearchDialog =
                        new SealSearchDialog(context, onlineEntities);
                sealSearchDialog.show(new SealSearchDialog.OnItemClick() {
                    @Override
                    public void onClick(OnlineEntity entity) {
                        MyDialogUtils.onlineEntity = entity;
                        X.image().loadCircleImage(seal_toimg, MyDialogUtils.onlineEntity.getAvatar(),
                                R.mipmap.default_head);
                        seal_id_ed.setText(MyDialogUtils.onlineEntity.getName());
                    }
                });
            }
        });
        sendSeal_send_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup returns a duration. It is shown with a minutes suffix, stored in both
                // time and moneyType, and pushed into the adapter so the grid reflects the new
                // value.
                new ChannelSealMenuPopup(context, new ChannelSealMenuPopup.onClickListener() {
                    @Override
                    public void onClick(int num) {
                        time = num;
                        send_num_tv.setText(num + "分钟");
                        moneyType = num;
                        adapter.setMoneyType(moneyType);
                    }
                }).showUp(sendSeal_send_rl);
            }
        });
        seal_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // now_check is the adapter's selected position, or -1 when nothing is selected.
                // The seal is read from the currently shown tab's list at that position.
                if (adapter.getNow_check() != -1) {
                    final SealListEntity entity = adapter.getData().get(adapter.getNow_check());
                    if (MyDialogUtils.onlineEntity == null) {
                        XToastUtil.showToast("请选择赠送的用户");
                        return;
                    }
                    // The confirmation text names the recipient and their IM number. The request
                    // below is made only when the user confirms with SURE.
                    DialogUtils.tips_two(context, "你将送给" + MyDialogUtils.onlineEntity.getName() + "(" + MyDialogUtils.onlineEntity.getImNumber() + ")一个印章",
                            new DialogUtilsOld.OnDialogOperationListener() {
                                @Override
                                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                    if (operation == DialogUtilsOld.Operation.SURE) {
                                        // The request sends the guild and sub-channel of the
                                        // current live room, the sender's uid, the seal id, the
                                        // recipient's target id and the duration. The ids are
                                        // turned into strings by concatenating them with an empty
                                        // string.
                                        BaseApi.request(BaseApi
                                                        .createApi(ApiChannel.class)
                                                        .getSeal(LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                                                                LiveRoomManage.getInstance().getLiveInfo().getSonChanlId(),
                                                                UserInfoUtil.getUserInfo().getUid(), entity.getId() + "",
                                                                MyDialogUtils.onlineEntity.getTargetId(), time + ""),
                                                new Observer<CommonEntity<Object>>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {

                                                    }

                                                    @Override
                                                    public void onNext(CommonEntity<Object> commonEntity) {
                                                        // Only a successful reply closes the sheet and shows
                                                        // the server's message. On error the toast appears
                                                        // and the sheet stays open.
                                                        dialog.dismiss();
                                                        XToastUtil.showToast(commonEntity.getMessage());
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
                } else {
                    XToastUtil.showToast("请选择印章");
                }
            }
        });
        seal_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge screen with the balance as a string extra. A double 10
                // arrives as "10.0" and 12.5 as "12.5". The sheet is then closed.
                Intent intent = new Intent(context, RechargeKActivity.class);
                intent.putExtra("money", money + "");
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        seal_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the management screen and closes the sheet, so the balance shown here is
                // not reused after returning.
                Intent intent = new Intent(context, KBAdministrationActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        // Keeps at most one item checked, with now_check pointing to it. For example, with nothing
        // selected, tapping 2 checks it. Tapping 2 again unchecks it and sets -1. Tapping 5 while
        // 2 is checked unchecks 2 and checks 5.
        adapter.setOnItemClick(new MySealAdapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getNow_check() == -1) {
                    adapter.getData().get(position).setIscheck(true);
                    adapter.setNow_check(position);
                    adapter.notifyDataSetChanged();
                } else if (position == adapter.getNow_check()) {
                    adapter.getData().get(position).setIscheck(false);
                    adapter.setNow_check(-1);
                    adapter.notifyDataSetChanged();
                } else if (position != adapter.getNow_check()) {
                    adapter.getData().get(adapter.getNow_check()).setIscheck(false);
                    adapter.setNow_check(position);
                    adapter.getData().get(position).setIscheck(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The first tab's list is loaded before the adapter is attached, so the first layout
        // already shows data.
        adapter.setData(data.get(dataTtile.get(0)), moneyType);
        recyclerView.setAdapter(adapter);
        // Number of pages, rounded up. For example, 13 seals give ceil(13 / 8) = 2 pages, and 8
        // give 1.
        int plmSize = (int) Math.ceil(recyclerView.getAdapter().getItemCount() / 8d);
        my_indicator.initIndicator(plmSize);
        // With a single page the dots are hidden. INVISIBLE rather than GONE keeps the space they
        // take in the layout.
        if (plmSize == 1) {
            my_indicator.setVisibility(View.INVISIBLE);
        } else
            my_indicator.setVisibility(View.VISIBLE);
        // The layout manager reports page changes after swipes, which keeps the dots in step with
        // the grid.
        plm.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
                my_indicator.setSelectedPage(pageIndex);
            }
        });
        // Builds one tab title per type name, all sharing the same colours and underline style.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dataTtile.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                // 38 px is converted to dip before it is used as the text size.
                simplePagerTitleView.setTextSize(DimensionConvert.px2dip(context, 38));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0B69FF"));
                simplePagerTitleView.setText(dataTtile.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old selection is cleared before the list is swapped. Its position
                        // refers to the previous tab's list and would point to the wrong item, or
                        // past the end, in the new one.
                        if (adapter.getNow_check() != -1) {
                            adapter.getData().get(adapter.getNow_check()).setIscheck(false);
                            adapter.setNow_check(-1);
                        }
                        // The indicator is moved only by these calls. A scroll offset of 0 places
                        // the underline fully under the tapped tab.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        adapter.setData(data.get(dataTtile.get(index)), moneyType);
                        adapter.notifyDataSetChanged();
                        // The page count is recomputed for the new tab. The grid and dots are then
                        // reset to page 0, because the new list may have fewer pages than the one
                        // being left.
                        int plmSize = (int) Math.ceil(recyclerView.getAdapter().getItemCount() / 8d);
                        my_indicator.initIndicator(plmSize);
                        plm.scrollToPage(0);
                        my_indicator.setSelectedPage(0);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY gives the underline the fixed width of 20 dip set below, instead of
                // the width of the title.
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
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Opens the gift sheet with every gift in one tab. When type is 1, the recipient is fixed by
     * ruserId and ruserName and the picker is hidden. For any other type, the first entry of
     * wheatListEntities is the default recipient, so that list must not be empty. The chosen gift
     * is sent through senGift.
     */
    public static void showSendGiftDialog(Context context, List<GiftEntity> giftEntityList, double money, int type,
                                          String ruserId, String ruserName, List<WheatListEntity> wheatListEntities) {
        // A copy of the gift list is stored under a single title. The title list is built from the
        // map's keys, so it always holds exactly that one title.
        Map<String, List<GiftEntity>> tempGiftMap = new HashMap<>();
        List<GiftEntity> giftEntityList0 = new ArrayList<>();
        giftEntityList0.addAll(giftEntityList);
        tempGiftMap.put("推荐", giftEntityList0);
        List<String> titles = new ArrayList<>();
        titles.addAll(tempGiftMap.keySet());
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        View view = LayoutInflater.from(context).inflate(R.layout.dilaog_live_sendgift_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout sendgift_send_rl = view.findViewById(R.id.sendgift_send_rl);
        TextView searl_kb_num = view.findViewById(R.id.searl_kb_num);
        TextView sendgift_num_tv = view.findViewById(R.id.sendgift_num_tv);
        TextView sendgift_send = view.findViewById(R.id.sendgift_send);
        TextView sendgift_recharge = view.findViewById(R.id.sendgift_recharge);
        TextView sendgift_exchange = view.findViewById(R.id.sendgift_exchange);
        MagicIndicator magicIndicator = view.findViewById(R.id.tabLayout);
        EditText gift_id_ed = view.findViewById(R.id.gift_id_ed);
        ImageView gift_toimg = view.findViewById(R.id.gift_toimg);
        // Type 1 builds a recipient from the passed id and name. The other types pre-select the
        // first mic entry and store it in the shared field that the send button reads.
        if (type == 1) {
            gift_id_ed.setVisibility(View.GONE);
            gift_toimg.setVisibility(View.GONE);
            wheatListEntity = new WheatListEntity();
            wheatListEntity.setUserId(ruserId);
            wheatListEntity.setName(ruserName);
        } else {
            WheatListEntity wheatListEntity = wheatListEntities.get(0);
            gift_id_ed.setText(wheatListEntity.getName());
            X.image().loadCircleImage(gift_toimg, wheatListEntity.getImgPath(),
                    R.mipmap.default_head);
            String rUserId = wheatListEntity.getUserId();
            MyDialogUtils.wheatListEntity = wheatListEntity;
        }
        // The balance is written as text only here. senGift later keeps the updated balance in
        // this view's tag.
        searl_kb_num.setText(DoubleUtils.getDoubleStringK(money));
        final ReIndicatorView my_indicator = view.findViewById(R.id.my_indicator);
        final MySendGiftAdapter adapter = new MySendGiftAdapter(context);
        sendgift_send_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup only changes the count text. The count is read back from that text and
                // parsed as an integer when sending.
                new ChannelGiftMenuPopup(context, new ChannelGiftMenuPopup.onClickListener() {
                    @Override
                    public void onClick(int num) {
                        sendgift_num_tv.setText(num + "");
                    }
                }).showUp(sendgift_send_rl);
            }
        });
        gift_id_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a mic user replaces the shared recipient used by the send button and
                // refreshes the name and avatar.
                ChanelGiftSearchDialog chanelGiftSearchDialog = new ChanelGiftSearchDialog(context, wheatListEntities);
                chanelGiftSearchDialog.show(new ChanelGiftSearchDialog.OnItemClick() {
                    @Override
                    public void onClick(WheatListEntity wheatListEntity0) {
                        wheatListEntity = wheatListEntity0;
                        gift_id_ed.setText(wheatListEntity0.getName());
                        X.image().loadCircleImage(gift_toimg, wheatListEntity0.getImgPath(),
                                R.mipmap.default_head);
                    }
                });
            }
        });
        sendgift_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as in the seal sheet: the balance goes to the recharge screen as a string
                // extra and the sheet closes.
                Intent intent = new Intent(context, RechargeKActivity.class);
                intent.putExtra("money", money + "");
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        sendgift_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KBAdministrationActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        sendgift_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = sendgift_num_tv.getText().toString();

                // 检查是否选中礼物
                if (adapter.getNow_check() != -1) {
                    // The name in the recipient field is stored on the gift before sending. For
                    // type 1 the server reply later overwrites it.
                    GiftEntity giftEntity = adapter.getData().get(adapter.getNow_check());
                    giftEntity.setpUserName(gift_id_ed.getText().toString());

                    // The balance view is passed in so senGift can read and update the balance
                    // through its tag. The money argument is the balance when the sheet opened.
                    senGift(context, searl_kb_num, money, type, giftEntity, wheatListEntity.getUserId(), wheatListEntity.getName(), Integer.parseInt(num));

                } else {
                    XToastUtil.showToast("请选择礼物");
                }
            }
        });
        // Same single-selection rule as the seal grid, with setCheck instead of setIscheck.
        adapter.setOnItemClick(new MySendGiftAdapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getNow_check() == -1) {
                    adapter.getData().get(position).setCheck(true);
                    adapter.setNow_check(position);
                    adapter.notifyDataSetChanged();
                } else if (position == adapter.getNow_check()) {
                    adapter.getData().get(position).setCheck(false);
                    adapter.setNow_check(-1);
                    adapter.notifyDataSetChanged();
                } else if (position != adapter.getNow_check()) {
                    adapter.getData().get(adapter.getNow_check()).setCheck(false);
                    adapter.setNow_check(position);
                    adapter.getData().get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        PagerGridLayoutManager plm = new PagerGridLayoutManager(
                2, 4, PagerGridLayoutManager.HORIZONTAL
        );
        recyclerView.setLayoutManager(plm);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                simplePagerTitleView.setTextSize(DimensionConvert.px2dip(context, 38));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0B69FF"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is cleared before swapping lists, so now_check never
                        // indexes a list it was not set on.
                        if (adapter.getNow_check() != -1) {
                            adapter.getData().get(adapter.getNow_check()).setCheck(false);
                            adapter.setNow_check(-1);
                        }
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        List<GiftEntity> giftEntities = tempGiftMap.get(titles.get(index));
                        adapter.setData(giftEntities);
                        adapter.notifyDataSetChanged();
                        int plmSize = (int) Math.ceil(recyclerView.getAdapter().getItemCount() / 8d);
                        my_indicator.initIndicator(plmSize);
                        plm.scrollToPage(0);
                        my_indicator.setSelectedPage(0);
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
        // The grid is set to snap to whole pages, as in the seal sheet.
        new PagerGridSnapHelper().attachToRecyclerView(recyclerView);

        // Highlights the first tab when the sheet opens, to match the list loaded just below.
        magicIndicator.onPageSelected(0);
        adapter.setData(tempGiftMap.get(titles.get(0)));
        recyclerView.setAdapter(adapter);
        // Same page count as the seal sheet. For example, 20 gifts give ceil(20 / 8) = 3 pages of
        // dots.
        int plmSize = (int) Math.ceil(recyclerView.getAdapter().getItemCount() / 8d);
        my_indicator.initIndicator(plmSize);
        if (plmSize == 1) {
            my_indicator.setVisibility(View.INVISIBLE);
        } else
            my_indicator.setVisibility(View.VISIBLE);
        plm.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
                my_indicator.setSelectedPage(pageIndex);
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Sends num copies of a gift to rUserId. Type 1 uses sendGift and type 2 uses sendGiftMx. On
     * success the gift, updated with the count and type, is posted on EventBus. textView may be
     * null, in which case the money argument alone is used as the balance.
     */
    public static void senGift(Context context, TextView textView, double money, int type, GiftEntity giftEntity, String rUserId, String rUserName, int num) {
        // The gift price times the count is subtracted here. For example, a balance of 10 and one
        // gift priced 12 give -2, so a toast appears and no request is made.
        if (textView != null && textView.getTag() instanceof Double) {
            // The tag holds the balance left after earlier sends from the same sheet. Repeated
            // sends therefore subtract from the running total rather than from the balance at
            // opening.
            money = (Double) textView.getTag();
        }
        double money0 = money - giftEntity.getMoney() * num;
        if (money0 < 0) {
            XToastUtil.showToast("余额不足");
            return;
        }

        // Per-user flag, keyed by uid. Until it is saved, a send shows the confirmation dialog and
        // then returns without sending. Once the user agrees, the flag is stored and a later tap
        // sends.
        boolean sendGift = MySpUtils.getData(context, UserInfoUtil.getUserInfo().getUid());
        if (!sendGift) {
            final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_sendgift_sure, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvAgree = view.findViewById(R.id.tv_agree);
            tvContent.setText("选择礼物后，将自动送出，后续不再提示");
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving the flag on agree stops the confirmation from appearing again for
                    // this uid.
                    MySpUtils.saveData(context, UserInfoUtil.getUserInfo().getUid());
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            window.setContentView(view);
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(wlp);
            window.setWindowAnimations(R.style.pop_bottom_anima);
            dialog.show();
            return;
        }
        // The new balance is written to both the tag and the text as soon as the request is
        // issued, before any server reply.
        if (textView != null) {
            textView.setTag(money0);
            textView.setText(DoubleUtils.getDoubleStringK(money0));
        }

        if (type == 1) {
            // The request sends the recipient id, the gift id, the noble level of the current live
            // room and the count.
            BaseApi.request(BaseApi.createApi(ApiChannel.class).sendGift(rUserId, giftEntity.getId() + "", LiveRoomManage.getInstance().getLiveInfo().getNoble_level(),
                    num), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity dataResponse) {
                    giftEntity.setNum(num);
                    // The server's data field, turned into a string, becomes the gift's displayed
                    // name before the event is posted.
                    giftEntity.setpUserName(dataResponse.getData() + "");
                    giftEntity.setType(type);
                    EventBus.getDefault().post(giftEntity);
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showError(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        } else if (type == 2) {
            // The request sends the gift id, the sender's uid and name, the guild and sub-channel
            // of the live room, the recipient id and the count.
            BaseApi.request(BaseApi.createApi(ApiChannel.class).sendGiftMx(giftEntity.getId() + "", UserInfoUtil.getUserInfo().getUid(), LiveRoomManage.getInstance().getLiveInfo().getGuildId() + "", LiveRoomManage.getInstance().getLiveInfo().getSonChanlId() + "", UserInfoUtil.getUserInfo().getName(), rUserId, num), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity dataResponse) {
                    // Unlike type 1, the name set by the caller is kept. Only the count and type
                    // are filled in before posting.
                    giftEntity.setNum(num);
                    giftEntity.setType(type);
                    EventBus.getDefault().post(giftEntity);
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
