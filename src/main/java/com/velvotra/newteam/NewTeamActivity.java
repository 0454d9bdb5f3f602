/*
 * Runs the team-center screen: it shows the user's profit, commission, team counts and equity
 * list, and sends each tapped tile to the matching screen or action. On every onResume the
 * presenter is asked for the user record and the commission data. Its getUser and getCommission
 * callbacks store the results in userDate and mDate, then redraw the screen. Click handlers read
 * those two fields, so taps that come before the callbacks only show an error toast. The
 * equity-goods and open-shop checks call ShopApi directly rather than going through the presenter.
 */
package com.velvotra.newteam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.GoToRealNameAuthDialog;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.NoTitleWebActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.api.ShopApi;
import com.garnevio.dialog.NewTeamShareDialog;
import com.velvotra.newteam.abount.ABonusActivity;
import com.velvotra.newteam.adapter.NewTeamAdapter;
import com.garnevio.entity.EquityDataEntity;
import com.velvotra.newteam.data.ExtensionCommissionEntity;
import com.garnevio.ui.my.team.OpenShopInfoBean;
import com.garnevio.entity.SelectUserEntity;
import com.velvotra.newteam.detail.DetailedActivity;
import com.velvotra.newteam.extension.ExtensionActivity;
import com.velvotra.newteam.fillinfo.NewShopFillInfoActivity;
import com.velvotra.newteam.gift.NewTeamGiftActivity;
import com.velvotra.newteam.moneytokb.TeamProfitToKbActivity;
import com.velvotra.newteam.offline.OfflineActivity;
import com.velvotra.newteam.profitrecord.ProfitRecordActivity;
import com.velvotra.newteam.teamorder.TeamOrderActivity;
import com.garnevio.entity.EquityIdListEntity;
import com.velvotra.upequity.newup.NewEquityUpActivity;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for NewTeamPresenter and as the single click listener for every tappable view,
 * dispatching on the view id.
 */
public class NewTeamActivity extends BaseMvpActivity<NewTeamPresenter> implements NewTeamView, View.OnClickListener {

    RelativeLayout base_back_rl;
    TextView title_tv;
    private TextView tx_profit_tv,profit_tv,js_profit_tv,nojs_profit_tv,all_profit_tv;
    private RelativeLayout profit_record_rl;
    private ImageView img_head, img_type, img_up;
    private TextView tv_name,tv_tname;
    private TextView tv_equity_num;
    private RecyclerView recyclerView;
    private TextView tv_withdrawals;
    private TextView my_price,tv_with_drawable,tv_promotionCommission,tv_teamOrderNum,tv_withdrawal;
    private LinearLayout lin_extension,lin_team,lin_detailed,lin_offline,lin_gift,lin_share,lin_shop_administration,line_bottom;
    private TextView tv_goods_or_abonus;
    /**
     * Kept as a field so checkOpenShopInfo can see whether the fill-in prompt is already on screen
     * and avoid stacking a second copy.
     */
    TipsDialog to_finish_info_dialog;
    private View view_bg,view_bg1;
    private TextView tv_teamMemberNum;
    //权益列表数据
    private List<EquityDataEntity> equityDataEntityList = new ArrayList<>();
    /**
     * Stays null until the presenter's first getUser callback, and is replaced on each later one;
     * the level-dependent branches in onClick and getUser read it.
     */
    private SelectUserEntity userDate;
    //提现数据
    private ExtensionCommissionEntity mDate;
    /**
     * Equity goods passed to the upgrade screen. It starts as an empty list and is replaced only
     * by a successful getEquityGoods response, which is requested only for level-1 users.
     */
    private List<EquityIdListEntity> mData = new ArrayList<>();

    @Override
    protected NewTeamPresenter buildPresenter() {
        return new NewTeamPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newteam_layout;
    }

    @Override
    protected void initView() {
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        tx_profit_tv = findViewById(R.id.tx_profit_tv);
        profit_tv = findViewById(R.id.profit_tv);
        js_profit_tv = findViewById(R.id.js_profit_tv);
        nojs_profit_tv = findViewById(R.id.nojs_profit_tv);
        all_profit_tv = findViewById(R.id.all_profit_tv);
        profit_record_rl = findViewById(R.id.profit_record_rl);
        img_head = findViewById(R.id.img_head);
        tv_name = findViewById(R.id.tv_name);
        tv_tname = findViewById(R.id.tv_tname);
        img_type = findViewById(R.id.img_type);
        img_up = findViewById(R.id.img_up);
        tv_equity_num = findViewById(R.id.tv_equity_num);
        recyclerView = findViewById(R.id.recyclerView);
        tv_withdrawals = findViewById(R.id.tv_withdrawals);
        my_price = findViewById(R.id.my_price);
        tv_with_drawable = findViewById(R.id.tv_with_drawable);
        lin_extension = findViewById(R.id.lin_extension);
        lin_team = findViewById(R.id.lin_team);
        lin_detailed = findViewById(R.id.lin_detailed);
        lin_offline = findViewById(R.id.lin_offline);
        lin_gift = findViewById(R.id.lin_gift);
        lin_share = findViewById(R.id.lin_share);
        lin_shop_administration=findViewById(R.id.lin_shop_administration);
        tv_goods_or_abonus = findViewById(R.id.tv_goods_or_abonus);
        line_bottom = findViewById(R.id.line_bottom);
        view_bg = findViewById(R.id.view_bg);
        view_bg1 = findViewById(R.id.view_bg1);
        tv_promotionCommission = findViewById(R.id.tv_promotionCommission);
        tv_teamOrderNum = findViewById(R.id.tv_teamOrderNum);
        tv_withdrawal= findViewById(R.id.tv_withdrawal);
        tv_teamMemberNum = findViewById(R.id.tv_teamMemberNum);
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        profit_tv.setOnClickListener(this);
        img_up.setOnClickListener(this);
        lin_shop_administration.setOnClickListener(this);
        tv_withdrawals.setOnClickListener(this);
        lin_extension.setOnClickListener(this);
        lin_team.setOnClickListener(this);
        lin_detailed.setOnClickListener(this);
        lin_offline.setOnClickListener(this);
        tv_goods_or_abonus.setOnClickListener(this);
        lin_share.setOnClickListener(this);
        profit_record_rl.setOnClickListener(this);

        // The adapter starts empty; getUser fills it later through setList, so this must run
        // before the first getUser callback.
        adapter = new NewTeamAdapter(R.layout.holder_newteamlist_layout, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        title_tv.setText("团队中心");
        // Loads the avatar once at creation, so a changed avatar only shows after the screen is
        // rebuilt.
        GarneVioManager.image().loadCircleImage(img_head, UserInfoManager.getUserInfo().getImgPath());
    }

    @Override
    public void onClick(View view) {
        // Handling goes on only when ClickFastUtils.isFastClick() returns true; otherwise the tap
        // is dropped before any branch runs.
        if(!ClickFastUtils.isFastClick()){
            return;
        }
        if (view.getId() == R.id.base_back_rl) {
            finish();
        } else if (view.getId() == R.id.img_up) {
            // userDate is null until getUser has run, so the upgrade/share choice below cannot be
            // made yet.
            if(userDate==null){
                ToastUtils.show("用户信息错误,请联系管理员");
                return;
            }
            //升级
            if (userDate.getLevel() == 1) {
                // Level-1 users get the upgrade screen with type 2 and the current equity-goods
                // list. If getEquityGoods has not yet succeeded, that list is still the initial
                // empty one.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putSerializable("date", (Serializable) mData);
                ActivityStartUtils.startActivityWithBundle(this, NewEquityUpActivity.class, bundle);
            } else {
                //扩散
                new NewTeamShareDialog(this).show("http://share.shop.example/share/#/pages/shop/index/index?",
                        UserInfoManager.getUserInfo().getImNumber(),
                        UserInfoManager.getUserInfo().getName());
            }

        }else if(view.getId() == R.id.lin_shop_administration){
            //店铺管理 店主
            if(UserInfoManager.getUserInfo().getIsRz()!=1){
                // Real-name status other than 1 blocks shop management and shows the
                // authentication prompt; only status 1 goes on to the server check of the
                // shop-owner info.
                GoToRealNameAuthDialog dialog =new GoToRealNameAuthDialog(this);
                dialog.show();
                return;
            }else {
                checkOpenShopInfo();
            }

        }else if (view.getId() == R.id.profit_tv) {
            if(userDate==null){
                ToastUtils.show("用户信息错误,请联系管理员");
                return;
            }
            // The settled profit arrives as a string, so zero is found by text match: "0", "0.0"
            // and "0.00" are caught and show "nothing to withdraw", while any other text, such as
            // "12.50", opens the transfer screen.
            if(userDate.getBussinessSettledProfit().equals("0")||
                    userDate.getBussinessSettledProfit().equals("0.0")||
                    userDate.getBussinessSettledProfit().equals("0.00")){
                ToastUtils.show("暂无可提现收益");
                return;
            }

            // The settled-profit string is handed over as the amount the next screen may transfer.
            Intent intent = new Intent(this, TeamProfitToKbActivity.class);
            intent.putExtra("can_profit_money",userDate.getBussinessSettledProfit());
            startActivity(intent);
        } else if(view.getId()==R.id.profit_record_rl){
            //收益记录
            ActivityStartUtils.startActivity(this, ProfitRecordActivity.class);
        }
        else if (view.getId() == R.id.tv_withdrawals) {
            //可提现佣金
            if(mDate==null){
                ToastUtils.show("用户信息错误,请联系管理员");
                return;
            }
            // getExtension() is numeric here, unlike the profit strings above, so a plain
            // comparison with 0 decides whether a withdrawal is offered.
            if(mDate.getExtension()==0){
                ToastUtils.show("暂无可提现佣金");
            }else {
                TipsDialog sure_dialog = new TipsDialog(this);
                // A confirmation dialog shows the amount first; the request is sent only from
                // sureClick, never straight from the tap.
                sure_dialog.showListener("确认提现", "提现金额："+mDate.getExtension(), "取消", "确定", 2, "", "",
                        new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                sure_dialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                // The amount is read from mDate when the user confirms, not when
                                // the dialog opened, and is turned into a string by concatenation,
                                // for example 35.5 becomes "35.5".
                                sure_dialog.dismiss();
                                //点击提现
                                withdrawal(mDate.getExtension() + "");
                            }
                        });
            }
        } else if (view.getId() == R.id.lin_extension) {
            //我的推广
            ActivityStartUtils.startActivity(this, ExtensionActivity.class);
        } else if (view.getId() == R.id.lin_team) {
            //我的团队
            ActivityStartUtils.startActivity(this, TeamOrderActivity.class);
        } else if (view.getId() == R.id.lin_detailed) {
            //明细
            ActivityStartUtils.startActivity(this, DetailedActivity.class);
        } else if (view.getId() == R.id.lin_offline) {
            //我的下线
            ActivityStartUtils.startActivity(this, OfflineActivity.class);
        }  else if (view.getId() == R.id.tv_goods_or_abonus) {
            //礼品或者分红
            if(userDate==null){
                ToastUtils.show("用户信息错误,请联系管理员");
                return;
            }
            // The same tile goes to team bonus for level 4 and to gift info for every other level,
            // which matches the label getUser sets.
            if (userDate.getLevel()== 4) {
                //分红
                ActivityStartUtils.startActivity(this, ABonusActivity.class);
            } else {
                //礼品信息
                ActivityStartUtils.startActivity(this, NewTeamGiftActivity.class);
            }
        } else if (view.getId() == R.id.lin_share) {
            //分享
            new NewTeamShareDialog(this).show("http://share.shop.example/share/#/pages/shop/index/index?",
                    UserInfoManager.getUserInfo().getImNumber(),
                    UserInfoManager.getUserInfo().getName());
        }
    }

    //佣金提现
    private void withdrawal(String money) {
        // Sends the withdrawal through the presenter; the screen's figures are refreshed on the
        // next onResume, not here.
        getPresenter().withdrawal(money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every return to this screen, so values changed on the screens it
        // opens, such as after a transfer or withdrawal, are shown again when the user comes back.
        getPresenter().getSelectUserById();
        getPresenter().getCommission();
    }

    @Override
    public void getCommission(ExtensionCommissionEntity date) {
        // Stored so the withdrawal button can check and send the withdrawable amount later.
        mDate = date;
        my_price.setText(date.getAreadyExtension() + "");
        tv_with_drawable.setText(date.getExtension() + "");
    }

    @Override
    public void getUser(SelectUserEntity date) {
        // Called by the presenter with the result of getSelectUserById; it fills the profit labels
        // and rebuilds the equity list for the user's level.
        userDate = date;

        tx_profit_tv.setText(date.getBussinessHaveSettleProfit());
        js_profit_tv.setText(date.getBussinessSettledProfit());
        nojs_profit_tv.setText(date.getBussinessNotSettleProfit());
        all_profit_tv.setText(date.getBussinessAllSettleProfit());

        tv_name.setText(UserInfoManager.getUserInfo().getName());

        tv_promotionCommission.setText(userDate.getPromotionCommission()+"");
        tv_teamOrderNum.setText(userDate.getTeamOrderNum()+"个");
        tv_withdrawal.setText(userDate.getWithdrawal()+"");
        tv_teamMemberNum.setText(userDate.getTeamMemberNum()+"人");
        // A missing referrer is shown as the platform instead of an empty name.
        if(date.getTjr()==null){
            tv_tname.setText("推荐人：" + "平台");
        }else {
            tv_tname.setText("推荐人：" + date.getTjr());
        }
        // Level 1 hides shop management and the bottom section and shows the upgrade button. Every
        // other level shows those parts with the extend button, and only levels 2, 3 and 4 set a
        // badge image.
        if (userDate.getLevel() == 1) {
            img_type.setImageResource(R.mipmap.sc_icon_label1);
            img_up.setImageResource(R.mipmap.sc_btn_up);
            lin_shop_administration.setVisibility(View.GONE);
            tv_equity_num.setText("已享有3项权益");
            line_bottom.setVisibility(View.GONE);
            view_bg.setVisibility(View.GONE);
            // The list is cleared before it is refilled because getUser runs on every resume;
            // without the clear, entries would pile up with each return to the screen.
            equityDataEntityList.clear();
            equityDataEntityList.add(new EquityDataEntity(R.mipmap.sc_icon_discount1, "自购优惠", "购买商城商品可享受折扣,买啥都优惠!"));
            equityDataEntityList.add(new EquityDataEntity(R.mipmap.sc_icon_reward1, "分享受益", "一键分享商品,若被购买即享佣金!"));
            equityDataEntityList.add(new EquityDataEntity(R.mipmap.sc_icon_gift1, "等值大礼包", "礼包随心选,权益享不停!"));
            // The equity goods are fetched only on this branch, since only level-1 users reach the
            // upgrade screen that uses them.
            getEquityGoods();
        } else {
            line_bottom.setVisibility(View.VISIBLE);
            view_bg.setVisibility(View.VISIBLE);
            // A level outside 2 to 4 leaves img_type with whatever image it already had.
            if (userDate.getLevel() == 2) {
                img_type.setImageResource(R.mipmap.sc_icon_dz);
            } else if (userDate.getLevel() == 3) {
                img_type.setImageResource(R.mipmap.sc_icon_db);
            } else if (userDate.getLevel() == 4) {
                img_type.setImageResource(R.mipmap.sc_icon_rc);
            }
            img_up.setImageResource(R.mipmap.sc_btn_extend);
            lin_shop_administration.setVisibility(View.VISIBLE);

            tv_equity_num.setText("已享有4项权益");
            equityDataEntityList.clear();
            equityDataEntityList.add(new EquityDataEntity(R.mipmap.sc_icon_discount2, "自购优惠", "购买商城商品可享受折扣,买啥都优惠!"));
            equityDataEntityList.add(new EquityDataEntity(R.mipmap.sc_icon_reward2, "等值大礼包", "礼包随心选,权益享不停!"));
            equityDataEntityList.add(new EquityDataEntity(R.mipmap.sc_icon_up, "培养奖励", "培养队员获得相应奖励!"));
            // The tile label follows the same level-4 test that onClick uses to choose between the
            // bonus and gift screens.
            if (userDate.getLevel() == 4) {
                tv_goods_or_abonus.setText("团队分红");
            } else {
                tv_goods_or_abonus.setText("赠品信息");
            }
        }
        // Hands the rebuilt list to the adapter on both branches; this relies on initListener
        // having created the adapter.
        adapter.setList(equityDataEntityList);

    }

    /**
     * Fetches the equity goods for the upgrade screen. Errors are ignored and an unsuccessful
     * response leaves mData unchanged, so the upgrade screen gets the last good list, or the empty
     * one.
     */
    public void getEquityGoods() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getEquityGoods(), new HttpObserver<CommonEntity<List<EquityIdListEntity>>>() {

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<EquityIdListEntity>> entity) {
                // Only a successful response replaces mData; the list object is swapped for the
                // response data rather than copied into.
                if (entity.isSuccess()) {
                    mData = entity.getData();

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUrl(String url) {

    }


    public void toGoShopUrl() {
        Intent intent = new Intent(this, NoTitleWebActivity.class);
        // Adds the user's current token to the page address as a query parameter, along with fixed
        // source and version parameters, so the web page can identify the user.
        intent.putExtra("url","https://h5.shop.example/?token="+ UserInfoManager.getUserInfo().getToken()+"&source=android&v=2.5");
        startActivity(intent);
    }


    /**
     * Created in initListener and refilled by getUser on each user refresh.
     */
    NewTeamAdapter adapter;
    //验证是否填写开店用户信息
    public void checkOpenShopInfo(){
        // Asks the server whether shop-owner details have been filled in, and shows a loading
        // dialog while the request runs. Network errors are not reported to the user.
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopCheckOpenShopUserInfo(), new HttpObserver<CommonEntity<OpenShopInfoBean>>() {
            @Override
            public void onErrorCode(Throwable e) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<OpenShopInfoBean> entity) {
                // A null response is ignored without any message, while a response with null data
                // shows a shop-owner info error toast.
                if(entity!=null){
                    OpenShopInfoBean bean = entity.getData();
                    if(bean!=null){
                        //如果地址为空，说明用户资料没填写，提示用户去填写；否则说明资料填过了，跳转到h5
                        if(StrUtils.isEmpty(bean.getSendAddress())){
                            // An empty send address means registration is incomplete; if the
                            // prompt is already showing from an earlier tap, nothing more is done.
                            if(to_finish_info_dialog!=null&&to_finish_info_dialog.isShowing()){
                                return;
                            }
                            to_finish_info_dialog = new TipsDialog(NewTeamActivity.this);
                            to_finish_info_dialog.showListener("温馨提示", "尊敬的店主，您还未进行信息登记，请先进行信息补全登记。","取消", "去补全", 2,
                                    "","", new TipsDialog.TipsDialogListener() {
                                        @Override
                                        public void cancelClick() {
                                            to_finish_info_dialog.dismiss();

                                        }

                                        @Override
                                        public void sureClick() {
                                            to_finish_info_dialog.dismiss();
                                            Bundle bundle = new Bundle();
                                            // Passes the id, business name and contact already on
                                            // record, so the fill-in screen can start from them.
                                            bundle.putString("id",bean.getId());
                                            bundle.putString("shopName",bean.getBusinessName());
                                            bundle.putString("contactWay",bean.getContactWay());
                                            ActivityStartUtils.startActivityWithBundle(getContext(), NewShopFillInfoActivity.class,bundle);
                                        }
                                    });
                        }else {
                           // A non-empty send address counts as completed registration, so the
                           // shop page opens in the web view.
                           toGoShopUrl();
                        }
                    }else {
                        ToastUtils.show("店主信息错误");
                    }

                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
