/*
 * Shows the signed-in user's team and earnings dashboard and routes taps to the related screens.
 * Each onResume asks the presenter for the user record and the commission figures. The presenter
 * answers through getUser and getCommission, which cache the results in userDate and mDate and
 * fill the views. Most click branches read those cached fields, so a tap made before the matching
 * callback shows an error toast. getUser also picks level-dependent badges and equity rows, and
 * for level 1 it fetches equity goods into mData for the upgrade screen. Shop management first
 * checks real-name status, then asks the server whether to show a fill-info prompt or open the web
 * admin page.
 */
package com.garnevio.ui.my.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.NewTeamShareDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.EquityDataEntity;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.entity.ExtensionCommissionEntity;
import com.garnevio.entity.SelectUserEntity;
import com.garnevio.holder.EquityDataInfoHolder;
import com.garnevio.ui.NoTitleWebActivity;
import com.garnevio.ui.my.team.Gift.GiftActivity;
import com.garnevio.ui.my.team.aBonus.ABonusActivity;
import com.garnevio.ui.my.team.detailed.DetailedActivity;
import com.garnevio.ui.my.team.extension.ExtensionActivity;
import com.garnevio.ui.my.team.moneytokb.TeamProfitToKbActivity;
import com.garnevio.ui.my.team.offline.OfflineActivity;
import com.garnevio.ui.my.team.profitrecord.ProfitRecordActivity;
import com.garnevio.ui.my.team.teamOrder.TeamOrderActivity;
import com.garnevio.ui.okshop.fillinfo.NewShopFillInfoActivity;
import com.garnevio.ui.shop.EquityUp.NewEquityUpActivity;
import com.garnevio.utils.OnClickUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout named in this annotation must contain every id that initView looks up, because the
 * fields are used later without null checks.
 */
@YContentView(R.layout.activity_team_new)
public class NewTeamActivity extends BaseActivity<TeamPresenter> implements TeamView {

    /**
     * The profit text views are filled from userDate in getUser; profit_tv gets no text there and
     * serves as the tap target for withdrawing settled profit.
     */
    private TextView tx_profit_tv, profit_tv, js_profit_tv, nojs_profit_tv, all_profit_tv;//收益记录
    private RelativeLayout profit_record_rl; //收益记录
    /**
     * Latest commission result from getCommission; it is null until the first callback, which is
     * why the tv_withdrawals branch checks it.
     */
    private ExtensionCommissionEntity mDate;
    /**
     * Latest user record from getUser; it stays null until that callback, so the profit, upgrade
     * and gift/bonus branches guard against null before using it.
     */
    private SelectUserEntity userDate;
    private ImageView img_head,img_type,img_up;
    private TextView tv_name,tv_tname,my_price,tv_withdrawals,tv_goods_or_abonus;
    private TextView tv_with_drawable,tv_promotionCommission,tv_teamOrderNum,tv_withdrawal,tv_teamMemberNum;
    private LinearLayout lin_extension,lin_team,lin_detailed,lin_offline,lin_gift,lin_share,lin_shop_administration;
    private LinearLayout line_bottom;
    private XRecyclerView recyclerView;

    private TextView tv_equity_num;

    private View view_bg,view_bg1;

    /**
     * Equity rows shown in recyclerView; getUser clears and refills them with three entries each
     * time, so repeated resumes never stack duplicates.
     */
    private List<EquityDataEntity> equityDataEntityList=new ArrayList<>();
    /**
     * Equity goods passed to the upgrade screen; it starts empty and is replaced only when
     * getEquityGoods gets a successful response, so an early upgrade tap sends an empty list.
     */
    private List<EquityIdListEntity> mData=new ArrayList<>();

    @Override
    protected TeamPresenter createPresenter() {
        return new TeamPresenter();
    }

    /**
     * Runs before initListener, which registers clicks on these fields, so every view with a
     * listener must be found here first.
     */
    @Override
    protected void initView() {
        //收益记录1
        tx_profit_tv = (TextView) findViewById(R.id.tx_profit_tv);
        profit_tv = (TextView) findViewById(R.id.profit_tv);
        js_profit_tv = (TextView) findViewById(R.id.js_profit_tv);
        nojs_profit_tv = (TextView) findViewById(R.id.nojs_profit_tv);
        all_profit_tv = (TextView) findViewById(R.id.all_profit_tv);
        profit_record_rl = (RelativeLayout) findViewById(R.id.profit_record_rl);

        img_head=(ImageView)findViewById(R.id.img_head);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_tname=(TextView)findViewById(R.id.tv_tname);
        img_type=(ImageView)findViewById(R.id.img_type);
        img_up=(ImageView)findViewById(R.id.img_up);
        tv_equity_num=(TextView)findViewById(R.id.tv_equity_num);
        recyclerView=(XRecyclerView)findViewById(R.id.recyclerView);

        tv_withdrawals=(TextView)findViewById(R.id.tv_withdrawals);
        my_price=(TextView)findViewById(R.id.my_price);
        tv_with_drawable=(TextView)findViewById(R.id.tv_with_drawable);
        lin_extension=(LinearLayout)findViewById(R.id.lin_extension);
        lin_team=(LinearLayout) findViewById(R.id.lin_team);
        lin_detailed=(LinearLayout)findViewById(R.id.lin_detailed);
        lin_offline=(LinearLayout)findViewById(R.id.lin_offline);

        lin_gift=(LinearLayout)findViewById(R.id.lin_gift);
        lin_share=(LinearLayout)findViewById(R.id.lin_share);
        lin_shop_administration=(LinearLayout)findViewById(R.id.lin_shop_administration);
        tv_goods_or_abonus=(TextView)findViewById(R.id.tv_goods_or_abonus);
        line_bottom=(LinearLayout)findViewById(R.id.line_bottom);

        view_bg=findViewById(R.id.view_bg);
        view_bg1=findViewById(R.id.view_bg1);
        tv_promotionCommission=(TextView)findViewById(R.id.tv_promotionCommission);
        tv_teamOrderNum=(TextView)findViewById(R.id.tv_teamOrderNum);
        tv_withdrawal=(TextView) findViewById(R.id.tv_withdrawal);
        tv_teamMemberNum=(TextView)findViewById(R.id.tv_teamMemberNum);
    }


    /**
     * Only the views registered here reach onClick; every one of them uses this activity as its
     * listener.
     */
    @Override
    protected void initListener() {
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
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.profit_tv://可提收益
                if (userDate==null){
                    XToastUtil.showToast("用户信息错误,请联系管理员");
                    return;
                }
                // The toast shows when isFastClick returns false, so only a true result lets the
                // transfer screen open.
                if (!OnClickUtils.isFastClick()) {
                    XToastUtil.showToast("请勿重复点击");
                    return;
                }
                // The settled profit is a string, so it is compared against three spellings of
                // zero: "0.00" shows the no-profit toast, while "12.50" opens the transfer screen
                // with that same string as can_profit_money.
                if (!userDate.getBussinessSettledProfit().equals("0") && !userDate.getBussinessSettledProfit().equals("0.0") && !userDate.getBussinessSettledProfit().equals("0.00")) {
                    Intent intent = new Intent(NewTeamActivity.this, TeamProfitToKbActivity.class);
                    intent.putExtra("can_profit_money", userDate.getBussinessSettledProfit());
                    startActivity(intent);
                } else {
                    XToastUtil.showToast("暂无可提现收益");
                }
                break;
            case R.id.lin_extension://推广佣金
                startActivity(new Intent(NewTeamActivity.this,ExtensionActivity.class));
                break;
            case R.id.lin_team://队伍订单
                startActivity(new Intent(NewTeamActivity.this,TeamOrderActivity.class));
                break;
            case R.id.lin_detailed://提现明细
                startActivity(new Intent(NewTeamActivity.this, DetailedActivity.class));
                break;
            case R.id.lin_offline://线下付款
                startActivity(new Intent(NewTeamActivity.this, OfflineActivity.class));
                break;
            case R.id.profit_record_rl://收益记录
                startActivity(new Intent(NewTeamActivity.this, ProfitRecordActivity.class));
                break;

            case R.id.img_up://权益升级
                if (userDate==null){
                    XToastUtil.showToast("用户信息错误,请联系管理员");
                    return;
                }
                // Level 1 opens the upgrade screen with type 2 and the cached equity goods; any
                // other level requests the domain name, and its getUrl callback opens the same
                // share dialog that lin_share opens.
                if (userDate.getLevel()==1){
                    Intent intent = new Intent(NewTeamActivity.this, NewEquityUpActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("date", (Serializable) mData);
                    startActivity(intent);
                }else {
                    mPresenter.getDomainName();
                }
                break;
            case R.id.lin_shop_administration://店铺管理
                //检测是否进行了实名认证
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    GoToRealNameAuthDialog dialog = new GoToRealNameAuthDialog(this);
                    dialog.show();
                    return;
                }
                checkOpenShopInfo();
                break;
            case R.id.tv_goods_or_abonus://赠品信息
                if (userDate==null){
                    XToastUtil.showToast("用户信息错误,请联系管理员");
                    return;
                }
                // The choice matches the label set in getUser: level 4 reads "团队分红" and opens the
                // bonus screen, and every other level opens the gift screen.
                if (userDate.getLevel()==4){
                    startActivity(new Intent(NewTeamActivity.this, ABonusActivity.class));
                }else {
                    mContext.startActivity(new Intent(NewTeamActivity.this,GiftActivity.class));
                }
                break;
            case R.id.tv_withdrawals:
                if (mDate==null){
                    XToastUtil.showToast("用户信息错误,请联系管理员");
                    return;
                }
                // A non-zero withdrawable amount opens a confirm dialog; zero shows the
                // no-commission toast instead.
                if (mDate.getExtension()!=0){
                    // The view is inflated with no parent because AlertDialog attaches it through
                    // setView.
                    View view= LayoutInflater.from(NewTeamActivity.this).inflate(R.layout.dialog_withdrawal,null);
                final EditText edt_num=view.findViewById(R.id.edt_num);
                    TextView tv_num=view.findViewById(R.id.tv_num);
                    tv_num.setText("提现金额："+mDate.getExtension());
                new AlertDialog.Builder(NewTeamActivity.this)
                            .setTitle("确认提现")
                            .setView(view)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // The amount is read from mDate when the user confirms, not
                                    // when the dialog opens. If getCommission replaces mDate while
                                    // the dialog is showing, the newer value is sent, turned into
                                    // text by string concatenation.
                                    NewTeamActivity.this.withdrawal(mDate.getExtension()+"");
                                }
                            })

                            .setNegativeButton("取消", null)
                            .create().show();
                }else {
                    XToastUtil.showToast("暂无可提现佣金");
                }
                break;
            case R.id.lin_share://直推分享
                mPresenter.getDomainName();
                break;
        }
    }

    /**
     * Presenter callback for getDomainName. It opens the share dialog with the returned url and
     * the stored user's number and name, for both the share tap and the non-level-1 upgrade tap.
     */
    @Override
    public void getUrl(String url) {
        NewTeamShareDialog newTeamShareDialog=new NewTeamShareDialog(mContext);
        newTeamShareDialog.show(url, UserInfoUtil.getUserInfo().getImNumber(), UserInfoUtil.getUserInfo().getName());
    }

    /**
     * Small wrapper so the dialog's anonymous listener can call the presenter through the
     * activity.
     */
    private void withdrawal(String amount){
        mPresenter.withdrawal(amount);
    }
    /**
     * The avatar loads only once here; the name and figures are refreshed on every resume in
     * getUser.
     */
    @Override
    protected void initData() {
        X.image().loadCircleImage(img_head,UserInfoUtil.getUserInfo().getHeadImg());
    }

    /**
     * Both requests run each time the screen becomes visible, so figures refresh after returning
     * from the withdrawal screens. Their callbacks can arrive in either order, so each click
     * branch checks only the field it needs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getSelectUserById();
        mPresenter.getCommission();
    }

    /**
     * Caches the entity for the withdrawal branch and shows the already-earned and the currently
     * withdrawable commission.
     */
    @Override
    public void getCommission(ExtensionCommissionEntity date) {
        mDate=date;
        my_price.setText(date.getAreadyExtension()+"");
        tv_with_drawable.setText(date.getExtension()+"");
    }

    /**
     * Caches the user record, writes the profit figures and counts, then sets up the badge,
     * buttons, visibility and equity rows for the user's level.
     */
    @Override
    public void getUser(SelectUserEntity date) {
        userDate=date;
        tx_profit_tv.setText(userDate.getBussinessHaveSettleProfit());
        js_profit_tv.setText(userDate.getBussinessSettledProfit());
        nojs_profit_tv.setText(userDate.getBussinessNotSettleProfit());
        all_profit_tv.setText(userDate.getBussinessAllSettleProfit());

        tv_name.setText(UserInfoUtil.getUserInfo().getName());

        tv_promotionCommission.setText(userDate.getPromotionCommission()+"");
        tv_teamOrderNum.setText(userDate.getTeamOrderNum()+"个");
        tv_withdrawal.setText(userDate.getWithdrawal()+"");
        tv_teamMemberNum.setText(userDate.getTeamMemberNum()+"人");

        // A missing referrer is shown as the platform rather than as the text "null".
        if (userDate.getTjr()==null){
            tv_tname.setText("推荐人：平台");
        }else {
            tv_tname.setText("推荐人："+userDate.getTjr());
        }

        // Level 1 hides shop management, the bottom area and the background, lists three equity
        // rows, and starts loading equity goods for the upgrade screen.
        if (userDate.getLevel()==1){
            img_type.setImageResource(R.drawable.sc_icon_label1);
            img_up.setImageResource(R.drawable.sc_btn_up);
            lin_shop_administration.setVisibility(View.GONE);
            tv_equity_num.setText("已享有3项权益");
            line_bottom.setVisibility(View.GONE);
            view_bg.setVisibility(View.GONE);

            equityDataEntityList.clear();
            equityDataEntityList.add(new EquityDataEntity(R.drawable.sc_icon_discount1,"自购优惠","购买商城商品可享受折扣,买啥都优惠!"));
            equityDataEntityList.add(new EquityDataEntity(R.drawable.sc_icon_reward1,"分享受益","一键分享商品,若被购买即享佣金!"));
            equityDataEntityList.add(new EquityDataEntity(R.drawable.sc_icon_gift1,"等值大礼包","礼包随心选,权益享不停!"));
            getEquityGoods();
        }else {
            line_bottom.setVisibility(View.VISIBLE);
            view_bg.setVisibility(View.VISIBLE);
            // Only levels 2 to 4 set a badge; any other level keeps whatever image img_type
            // already showed.
            if (userDate.getLevel()==2){
                img_type.setImageResource(R.mipmap.sc_icon_dz);
            }else if (userDate.getLevel()==3){
                img_type.setImageResource(R.drawable.sc_icon_db);
            }else if (userDate.getLevel()==4){
                img_type.setImageResource(R.drawable.sc_icon_rc);
            }
            // Above level 1, img_up shows the extend image, and its tap path goes to the share
            // dialog instead of the upgrade screen.
            img_up.setImageResource(R.drawable.sc_btn_extend);
            lin_shop_administration.setVisibility(View.VISIBLE);
            tv_equity_num.setText("已享有4项权益");


            equityDataEntityList.clear();
            equityDataEntityList.add(new EquityDataEntity(R.drawable.sc_icon_discount2,"自购优惠","购买商城商品可享受折扣,买啥都优惠!"));
            equityDataEntityList.add(new EquityDataEntity(R.drawable.sc_icon_reward2,"等值大礼包","礼包随心选,权益享不停!"));
            equityDataEntityList.add(new EquityDataEntity(R.drawable.sc_icon_up,"培养奖励","培养队员获得相应奖励!"));
            if (userDate.getLevel()==4){
                tv_goods_or_abonus.setText("团队分红");
            }else {
                tv_goods_or_abonus.setText("赠品信息");
            }

        }
        // A holder is bound and the rebuilt list is set from position 0 on every call, so the rows
        // shown always match the latest level.
        recyclerView.getAdapter().bindHolder(new EquityDataInfoHolder());
        recyclerView.getAdapter().setData(0,equityDataEntityList);
    }
    /**
     * Requests equity goods through BaseApi with this activity as the request owner. A successful
     * response replaces mData, while failed responses and errors are ignored and leave the
     * previous list in place.
     */
    public void getEquityGoods(){
        XBaseActivity mActivity = (XBaseActivity)mContext;
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request(mActivity, api.getEquityGoods(), new Observer<CommonEntity<List<EquityIdListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity<List<EquityIdListEntity>> s) {
                if (s.isSuccess()) {
                    mData=s.getData();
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
     * 去商城后台进行更多管理
     */
    public void toGoShopUrl() {
        // The admin page URL carries the stored token and fixed source and version query
        // parameters, and it opens in the web activity under the url extra.
        Intent intent = new Intent(NewTeamActivity.this, NoTitleWebActivity.class);
        intent.putExtra("url", XUriUtil.getShopAdminUrl() + "?token=" + UserInfoUtil.getUserInfo().getToken() + "&source=android&v=2.5");
        NewTeamActivity.this.startActivity(intent);
    }

    /**
     * 检查用户授权状态信息
     */
    public void checkOpenShopInfo()  {
        // The loading dialog passed as the last argument is handed to BaseApi along with this
        // request.
        XBaseActivity mActivity = (XBaseActivity) mContext;
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request(mActivity, api.NewShopCheckOpenShopUserInfo(), new Observer<CommonEntity<OpenShopInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity<OpenShopInfoBean> s) {
                if (s != null) {
                    final OpenShopInfoBean entity = s.getData();
                    if (entity != null) {
                        // An empty send address means the shop details were never registered, so
                        // the user is asked to complete them; otherwise the web admin page opens
                        // directly.
                        if (StringUtils.isEmpty(entity.getSendAddress())) {
                            // If an earlier prompt is still showing, this response is dropped so a
                            // second tap does not stack two dialogs.
                            if (to_finish_info_dialog != null && to_finish_info_dialog.isShowing()) {
                                return;
                            }
                            to_finish_info_dialog = new TipsDialog(NewTeamActivity.this);
                            to_finish_info_dialog.showListener("温馨提示", "尊敬的店主，您还未进行信息登记，请先进行信息补全登记。", "取消", "去补全", 2, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    to_finish_info_dialog.dismiss();
                                }
                                @Override
                                public void sureClick() {
                                    to_finish_info_dialog.dismiss();
                                    Intent intent = new Intent(NewTeamActivity.this, NewShopFillInfoActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The fill-info screen gets the shop id, business name and
                                    // contact way from this response through the bundle.
                                    bundle.putString("id", entity.getId());
                                    bundle.putString("shopName", entity.getBusinessName());
                                    bundle.putString("contactWay", entity.getContactWay());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            //进入后台，查看更多管理
                            toGoShopUrl();
                        }
                    } else {
                        // A response with no data shows this toast; a null response does nothing.
                        XToastUtil.showToast("店主信息错误");
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // Request errors show their message through the framework's error toast.
                XToastUtil.showError(e.getMessage());
            }
            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
    /**
     * Kept as a field so a later response can tell whether the fill-info prompt is already
     * showing.
     */
    TipsDialog to_finish_info_dialog;
}
