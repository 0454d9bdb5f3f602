/*
 * Shows the signed-in user's profile tab: avatar, name, number, online or invisible status, VIP
 * badge and order-status counts, and sends taps on its rows to other screens. initView binds the
 * widgets, initListener routes every one of them to onClick, and initData fills them from the
 * stored user info, so it relies on the bindings made in initView. On each resume the presenter
 * fetches order counts, and its replies come back through the NewMineView methods. EventBus events
 * from other screens refresh the profile text or the VIP badge, or ask for an online-state change,
 * which is stored locally only after the server call succeeds.
 */
package com.garnevio.login.ui.main.newmine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.OfficalBean;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.mine.dialog.OnlineDialog;
import com.garnevio.login.ui.main.mine.event.OnLineEvent;
import com.garnevio.login.ui.main.newmine.data.OrderNumsBean;
import com.garnevio.login.ui.personnalmain.PersonalMainActivity;
import com.garnevio.login.ui.qrcode.UserQRCodeActivity;
import com.garnevio.login.ui.setting.SettingMainActivity;
import com.pelretix.editPersonalData.EditPersonalDataActivity;
import com.pelretix.editPersonalData.event.RefreshMineFragmentEvent;
import com.pelretix.feedback.FeedBackActivity;
import com.pelretix.vip.data.UpDateVipLevelEvent;
import com.pelretix.vip.myteam.VipMyTeamActivity;
import com.pelretix.vip.vipmain.MyVipMainActivity;
import com.velvotra.mycollect.NewShopMyCollectActivity;
import com.velvotra.order.NewShopOrderMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMineFragment extends BaseMvpFragment<NewMinePresenter> implements NewMineView, View.OnClickListener {
    public static final String TAG = "NewMineFragment";

    /**
     * Badge whose image follows the user's VIP level through showVip; tapping it opens the VIP
     * main screen.
     */
    private ImageView vip_img;

    RelativeLayout edit_rl;
    ImageView head_img;
    TextView user_name_tv;
    TextView user_oknumber_tv;
    TextView user_online_status_tv;
    RelativeLayout to_user_main_rl;
    RelativeLayout to_feedback_rl;
    RelativeLayout to_chat_rl;
    LinearLayout to_goods_collect_ll;
    LinearLayout to_task_center_ll;
    LinearLayout to_account_ll;
    LinearLayout to_myteam_ll;
    TextView order_tomore_tv;


    /**
     * Five order-status entries, each paired with a count badge that loadOrderNumsSuccess shows or
     * hides; tapping an entry opens the order screen on a matching tab.
     */
    LinearLayout waitpay_ll;
    TextView wait_pay_nums_tv;
    LinearLayout waitsend_ll;
    TextView wait_send_nums_tv;
    LinearLayout waitget_ll;
    TextView wait_get_nums_tv;
    LinearLayout waitpj_ll;
    TextView wait_pj_nums_tv;
    LinearLayout aftersale_ll;
    TextView aftersale_nums_tv;


    RelativeLayout to_channel_rl;
    RelativeLayout to_live_rl;
    RelativeLayout to_setting_rl;
    /**
     * Held as a plain View because it is only ever given a click listener.
     */
    private View qr_code_fl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events for the whole fragment lifetime, not only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; without it the bus would keep a
        // reference to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected NewMinePresenter buildPresenter() {
        return new NewMinePresenter();
    }

    @Override
    protected void initView() {
        // The listeners in initListener and the text and images set in initData and the event
        // handlers all use the fields bound here.
        vip_img=findViewById(R.id.vip_img);

        edit_rl=findViewById(R.id.edit_rl);
        head_img=findViewById(R.id.head_img);
        user_name_tv=findViewById(R.id.user_name_tv);
        user_oknumber_tv=findViewById(R.id.user_oknumber_tv);
        user_online_status_tv=findViewById(R.id.user_online_status_tv);
        to_user_main_rl=findViewById(R.id.to_user_main_rl);
        to_feedback_rl=findViewById(R.id.to_feedback_rl);
        to_chat_rl=findViewById(R.id.to_chat_rl);
        to_goods_collect_ll=findViewById(R.id.to_goods_collect_ll);
        to_task_center_ll=findViewById(R.id.to_task_center_ll);
        to_account_ll=findViewById(R.id.to_account_ll);
        to_myteam_ll=findViewById(R.id.to_myteam_ll);
        order_tomore_tv=findViewById(R.id.order_tomore_tv);
        waitpay_ll=findViewById(R.id.waitpay_ll);
        wait_pay_nums_tv=findViewById(R.id.wait_pay_nums_tv);
        waitsend_ll=findViewById(R.id.waitsend_ll);
        wait_send_nums_tv=findViewById(R.id.wait_send_nums_tv);
        waitget_ll=findViewById(R.id.waitget_ll);
        wait_get_nums_tv=findViewById(R.id.wait_get_nums_tv);
        waitpj_ll=findViewById(R.id.waitpj_ll);
        wait_pj_nums_tv=findViewById(R.id.wait_pj_nums_tv);
        aftersale_ll=findViewById(R.id.aftersale_ll);
        aftersale_nums_tv=findViewById(R.id.aftersale_nums_tv);
        to_channel_rl=findViewById(R.id.to_channel_rl);
        to_live_rl=findViewById(R.id.to_live_rl);
        to_setting_rl=findViewById(R.id.to_setting_rl);
        qr_code_fl=findViewById(R.id.qr_code_fl);
    }

    @Override
    protected void initListener() {
        // Every view shares this fragment as its listener, so onClick tells them apart by view ID.
        edit_rl.setOnClickListener(this);
        vip_img.setOnClickListener(this);
        to_user_main_rl.setOnClickListener(this);
        user_online_status_tv.setOnClickListener(this);
        to_chat_rl.setOnClickListener(this);
        to_goods_collect_ll.setOnClickListener(this);
        to_task_center_ll.setOnClickListener(this);
        to_account_ll.setOnClickListener(this);
        to_myteam_ll.setOnClickListener(this);
        order_tomore_tv.setOnClickListener(this);
        waitpay_ll.setOnClickListener(this);
        waitsend_ll.setOnClickListener(this);
        waitget_ll.setOnClickListener(this);
        waitpj_ll.setOnClickListener(this);
        aftersale_ll.setOnClickListener(this);
        to_channel_rl.setOnClickListener(this);
        to_live_rl.setOnClickListener(this);
        to_feedback_rl.setOnClickListener(this);
        to_setting_rl.setOnClickListener(this);
        qr_code_fl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The same three profile values are reloaded by eventRefresh when another screen reports
        // an edit.
        GarneVioManager.image().loadCircleImage(head_img,UserInfoManager.getUserInfo().getImgPath());
        user_name_tv.setText(UserInfoManager.getUserInfo().getName());
        user_oknumber_tv.setText("OK号："+UserInfoManager.getUserInfo().getImNumber());
        // Any state other than 2 is shown as online, so 0 or an unknown value also shows "在线";
        // setOnLine instead treats only 1 as online and everything else as invisible.
        if (GarneVioManager.user().getUserInfo().getOnLineState() != 2) {
            user_online_status_tv.setText("在线");
            Drawable drawable = getResources().getDrawable(R.mipmap.personal_icon_online);
            // setCompoundDrawables draws a drawable within its own bounds, so each icon needs
            // explicit bounds from its intrinsic minimum size or it would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable1 = getResources().getDrawable(R.mipmap.personal_pe_icon_forward);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            // Puts the status icon on the left of the label and the forward arrow on the right.
            user_online_status_tv.setCompoundDrawables(drawable, null, drawable1, null);
        } else {
            user_online_status_tv.setText("隐身");
            Drawable drawable = getResources().getDrawable(R.mipmap.personal_icon_invisible);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable1 = getResources().getDrawable(R.mipmap.personal_pe_icon_forward);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            user_online_status_tv.setCompoundDrawables(drawable, null, drawable1, null);
        }
        showVip();
    }

    /**
     * Maps VIP levels 0 to 7 to badge images, for example level 4 gives vip_icon_vipthree; any
     * other level has no case, so the previous image stays.
     */
    public void showVip() {
        switch (GarneVioManager.user().getUserInfo().getVipLevel()) {
            case 0:
                vip_img.setImageResource(R.mipmap.vip_icon_nonactivated);
                break;
            case 1:
                vip_img.setImageResource(R.mipmap.vip_icon_spread);
                break;
            case 2:
                vip_img.setImageResource(R.mipmap.vip_icon_vipone);

                break;
            case 3:
                vip_img.setImageResource(R.mipmap.vip_icon_viptwo);

                break;
            case 4:
                vip_img.setImageResource(R.mipmap.vip_icon_vipthree);

                break;
            case 5:
                vip_img.setImageResource(R.mipmap.vip_icon_svipone);

                break;
            case 6:
                vip_img.setImageResource(R.mipmap.vip_icon_sviptwo);

                break;
            case 7:
                vip_img.setImageResource(R.mipmap.vip_icon_svipthree);

                break;

        }
    }

    /**
     * The event's content is not read; the badge is redrawn from the level already stored in the
     * user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdate(UpDateVipLevelEvent event) {
        showVip();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_newmine_layout;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        // The tap goes on only when ClickFastUtils.isFastClick() returns true; otherwise it is
        // dropped before any screen opens.
        if (!ClickFastUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.edit_rl:
                ActivityStartUtils.startActivity(getActivity(), EditPersonalDataActivity.class);
                break;
            case R.id.vip_img:
                ActivityStartUtils.startActivity(getActivity(), MyVipMainActivity.class);
                break;
            case R.id.to_user_main_rl:
                ActivityStartUtils.startActivity(getActivity(), PersonalMainActivity.class);
                break;
            case R.id.user_online_status_tv:
                updateOnlineStatus();
                break;
            case R.id.to_chat_rl:
                // Nothing opens here directly; the presenter's reply arrives later through
                // chatOffical.
                getPresenter().getOfficalData();
                break;
            case R.id.to_goods_collect_ll:
                ActivityStartUtils.startActivity(getActivity(), NewShopMyCollectActivity.class);
                break;
            case R.id.to_myteam_ll:
                // A user at level 0 is sent to the VIP main screen instead of the team screen.
                if(GarneVioManager.user().getUserInfo().getVipLevel() == 0){
                    ActivityStartUtils.startActivity(getActivity(), MyVipMainActivity.class);
                }else{
                    ActivityStartUtils.startActivity(getContext(), VipMyTeamActivity.class);
                }
                break;
            case R.id.order_tomore_tv:
                ActivityStartUtils.startActivity(getActivity(),NewShopOrderMainActivity.class);
                break;
            case R.id.waitpay_ll:
                // now_index picks the starting tab of the order screen: 1 for waiting payment
                // through 5 for after-sale, for example waitsend_ll passes 2. order_tomore_tv
                // opens the same screen without any index.
                bundle=new Bundle();
                bundle.putInt("now_index",1);
                ActivityStartUtils.startActivityWithBundle(getActivity(),NewShopOrderMainActivity.class,bundle);
                break;
            case R.id.waitsend_ll:
                bundle=new Bundle();
                bundle.putInt("now_index",2);
                ActivityStartUtils.startActivityWithBundle(getActivity(),NewShopOrderMainActivity.class,bundle);
                break;
            case R.id.waitget_ll:
                bundle=new Bundle();
                bundle.putInt("now_index",3);
                ActivityStartUtils.startActivityWithBundle(getActivity(),NewShopOrderMainActivity.class,bundle);
                break;
            case R.id.waitpj_ll:
                bundle=new Bundle();
                bundle.putInt("now_index",4);
                ActivityStartUtils.startActivityWithBundle(getActivity(),NewShopOrderMainActivity.class,bundle);
                break;
            case R.id.aftersale_ll:
                bundle=new Bundle();
                bundle.putInt("now_index",5);
                ActivityStartUtils.startActivityWithBundle(getActivity(),NewShopOrderMainActivity.class,bundle);
                break;
            case R.id.to_feedback_rl:
                ActivityStartUtils.startActivity(getActivity(),FeedBackActivity.class);
                break;
            case R.id.to_setting_rl:
                ActivityStartUtils.startActivity(getActivity(), SettingMainActivity.class);
                break;
            case R.id.qr_code_fl:
                ActivityStartUtils.startActivity(getActivity(), UserQRCodeActivity.class);
                break;
        }
    }

    /**
     * Only shows the status picker; this method neither waits for nor reads what the user picks.
     */
    public void updateOnlineStatus() {
        OnlineDialog dialog = new OnlineDialog(getContext());
        dialog.show();
    }

    /**
     * Reloads only the avatar, name and number from UserInfoManager; the online status and VIP
     * badge are left as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(
            RefreshMineFragmentEvent event
    ) {
        GarneVioManager.image().loadCircleImage(head_img,UserInfoManager.getUserInfo().getImgPath());
        user_name_tv.setText(UserInfoManager.getUserInfo().getName());
        user_oknumber_tv.setText("OK号："+UserInfoManager.getUserInfo().getImNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineEvent(
            OnLineEvent event
    ) {
        // Sends a request only when the requested state differs from the stored one. The stored
        // state and the label change later in setOnLine, and only if the server call succeeds.
        if (GarneVioManager.user().getUserInfo().getOnLineState() != event.getOnLineState()) {
            getPresenter().setOnLineState(event.getOnLineState());
        }
    }

    /**
     * For each count, a value above 99 shows "99+", 1 to 99 shows the number, and 0 or less hides
     * the badge; for example 120 shows "99+" and 7 shows "7". A null bean hides all five badges.
     */
    @Override
    public void loadOrderNumsSuccess(OrderNumsBean bean) {
        if(bean != null){
            if(bean.getWaitPayNum()>0){
                wait_pay_nums_tv.setVisibility(View.VISIBLE);
                if(bean.getWaitPayNum()>99){
                    wait_pay_nums_tv.setText("99+");
                }else{
                    // Concatenating with "" turns the int into text; passing the int alone would
                    // make setText treat it as a string resource ID.
                    wait_pay_nums_tv.setText(""+bean.getWaitPayNum());
                }
            }else{
                wait_pay_nums_tv.setVisibility(View.GONE);
            }
            if(bean.getWaitSendNum()>0){
                wait_send_nums_tv.setVisibility(View.VISIBLE);
                if(bean.getWaitSendNum()>99){
                    wait_send_nums_tv.setText("99+");
                }else{
                    wait_send_nums_tv.setText(""+bean.getWaitSendNum());
                }
            }else{
                wait_send_nums_tv.setVisibility(View.GONE);
            }
            if(bean.getWaitGetNum()>0){
                wait_get_nums_tv.setVisibility(View.VISIBLE);
                if(bean.getWaitGetNum()>99){
                    wait_get_nums_tv.setText("99+");
                }else{
                    wait_get_nums_tv.setText(""+bean.getWaitGetNum());
                }
            }else{
                wait_get_nums_tv.setVisibility(View.GONE);
            }
            if(bean.getWaitPjNum()>0){
                wait_pj_nums_tv.setVisibility(View.VISIBLE);
                if(bean.getWaitPjNum()>99){
                    wait_pj_nums_tv.setText("99+");
                }else{
                    wait_pj_nums_tv.setText(""+bean.getWaitPjNum());
                }
            }else{
                wait_pj_nums_tv.setVisibility(View.GONE);
            }
            if(bean.getAfterSaleNum()>0){
                aftersale_nums_tv.setVisibility(View.VISIBLE);
                if(bean.getAfterSaleNum()>99){
                    aftersale_nums_tv.setText("99+");
                }else{
                    aftersale_nums_tv.setText(""+bean.getAfterSaleNum());
                }
            }else{
                aftersale_nums_tv.setVisibility(View.GONE);
            }

        }else{
            wait_pay_nums_tv.setVisibility(View.GONE);
            wait_send_nums_tv.setVisibility(View.GONE);
            wait_get_nums_tv.setVisibility(View.GONE);
            wait_pj_nums_tv.setVisibility(View.GONE);
            aftersale_nums_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void chatOffical(OfficalBean bean) {

    }

    /**
     * Writes the accepted state to the user info first, so later comparisons in onLineEvent and
     * the label in initData agree with what the server accepted.
     */
    @Override
    public void setOnLine(OnLineEvent event) {
        GarneVioManager.user().getUserInfo().setOnLineState(event.getOnLineState());
        if (event.getOnLineState() == 1) {
            user_online_status_tv.setText("在线");
            Drawable drawable = getResources().getDrawable(R.mipmap.personal_icon_online);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable1 = getResources().getDrawable(R.mipmap.personal_pe_icon_forward);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            user_online_status_tv.setCompoundDrawables(drawable, null, drawable1, null);
        } else {
            // Shows the invisible label from a string resource, while initData uses a literal for
            // the same state.
            user_online_status_tv.setText(R.string.隐身);
            Drawable drawable = getResources().getDrawable(R.mipmap.personal_icon_invisible);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            Drawable drawable1 = getResources().getDrawable(R.mipmap.personal_pe_icon_forward);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            user_online_status_tv.setCompoundDrawables(drawable, null, drawable1, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are refetched on every resume, so the badges catch up after returning from the
        // order screens; the fetch is skipped when there is no user info or its id is empty.
        if(UserInfoManager.getUserInfo()!=null && !StrUtils.isEmpty(UserInfoManager.getUserInfo().getId())){
            getPresenter().getOrderNums();
        }
    }
}
