/*
 * Shows the signed-in user's team and commission screen and routes taps to the related team pages.
 * initData asks TeamPresenter for the user record and the commission totals. Those results arrive
 * asynchronously through getUser and getCommission and are cached in userDate and mDate. onClick
 * then branches on the cached values for the bonus, upgrade and withdrawal actions. getUser
 * decides which of the line1–line9 rows are visible and which of the three tab labels is
 * highlighted, based on the user's level. Toolbar back and the hardware back key both finish this
 * screen and reopen MainActivity with extra "type" set to 3.
 */
package com.garnevio.ui.my.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ExtensionCommissionEntity;
import com.garnevio.entity.SelectUserEntity;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.my.team.Gift.GiftActivity;
import com.garnevio.ui.my.team.aBonus.ABonusActivity;
import com.garnevio.ui.my.team.detailed.DetailedActivity;
import com.garnevio.ui.my.team.extension.ExtensionActivity;
import com.garnevio.ui.my.team.offline.OfflineActivity;
import com.garnevio.ui.my.team.teamOrder.TeamOrderActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.utils.GlideCircleWithBorder;

@YContentView(R.layout.activity_team)
public class TeamActivity extends BaseActivity<TeamPresenter> implements TeamView,View.OnClickListener{

   private ImageView imgHead;
   private TextView tvContent,tvStatus,tv_1,tvName,tvLinke, myPrice,tvWithDrawable,tv_cash_withdrawal;
   private TextView tvUpGrade, tvShopkeeper, tvDistributor, tvOperators;
   /**
    * line1–line9 are rows whose visibility is rewritten by getUser for each level and by the
    * shopkeeper tab in onClick; line9 is also clickable.
    */
   private LinearLayout lienType,linExtension, linTeam, linDetalied, linOffline,line1,line2,line3,line4,line5,line6,line7,line8,line9;
   private RelativeLayout relshare,relFenhong,relZhengPin;
   /**
    * Holds the user record from the latest getUser callback. It stays null until that request
    * succeeds, so the bonus and upgrade taps do nothing before then.
    */
   private SelectUserEntity userDate;
   /**
    * Holds the commission totals from the latest getCommission callback. It stays null until that
    * request succeeds, so the withdrawal tap does nothing before then.
    */
   private ExtensionCommissionEntity mDate;

    @Override
    protected TeamPresenter createPresenter() {
        return new TeamPresenter();
    }

    /**
     * Binds every field to its layout view. Any field initListener registers must be bound here
     * first, because setOnClickListener on a null field throws a NullPointerException.
     */
    @Override
    protected void initView() {
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvUpGrade = (TextView) findViewById(R.id.tv_upgrade);
        lienType = (LinearLayout) findViewById(R.id.lien_type);
        linExtension = (LinearLayout) findViewById(R.id.lin_extension);
        linTeam = (LinearLayout) findViewById(R.id.lin_team);
        linDetalied = (LinearLayout) findViewById(R.id.lin_detailed);
        linOffline = (LinearLayout) findViewById(R.id.lin_offline);
        tvShopkeeper = (TextView) findViewById(R.id.tv_shopkeeper);
        tvDistributor = (TextView) findViewById(R.id.tv_distributor);
        tvOperators = (TextView) findViewById(R.id.tv_operators);
        relshare = (RelativeLayout) findViewById(R.id.rel_share);
        relFenhong = (RelativeLayout) findViewById(R.id.rel_fenhong);
        relZhengPin = (RelativeLayout) findViewById(R.id.rel_zhengpin);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        line1 = (LinearLayout) findViewById(R.id.line_1);
        line2 = (LinearLayout) findViewById(R.id.line_2);
        line3 = (LinearLayout) findViewById(R.id.line_3);
        line4 = (LinearLayout) findViewById(R.id.line_4);
        line5 = (LinearLayout) findViewById(R.id.line_5);
        line6 = (LinearLayout) findViewById(R.id.line_6);
        line7 = (LinearLayout) findViewById(R.id.line_7);
        line8 = (LinearLayout) findViewById(R.id.line_8);
        line9 = (LinearLayout) findViewById(R.id.line_9);
        tv_cash_withdrawal = (TextView) findViewById(R.id.tv_cash_withdrawal);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvLinke = (TextView) findViewById(R.id.tv_like);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        myPrice = (TextView) findViewById(R.id.my_price);
        tvWithDrawable = (TextView) findViewById(R.id.tv_with_drawable);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Toolbar back does the same as exit1: it finishes this screen and starts MainActivity
        // with "type" set to 3, so both back paths land in the same place.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(TeamActivity.this,MainActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        linExtension.setOnClickListener(this);
        linTeam.setOnClickListener(this);
        linDetalied.setOnClickListener(this);
        linOffline.setOnClickListener(this);
        tvShopkeeper.setOnClickListener(this);
        tvDistributor.setOnClickListener(this);
        tvOperators.setOnClickListener(this);
        relshare.setOnClickListener(this);
        relFenhong.setOnClickListener(this);
        tv_cash_withdrawal.setOnClickListener(this);
        tvUpGrade.setOnClickListener(this);
        relZhengPin.setOnClickListener(this);
        line9.setOnClickListener(this);
    }

    /**
     * The two presenter requests are fired back to back and may answer in either order, which is
     * why onClick null-checks userDate and mDate separately. The avatar is loaded from the stored
     * head image, shown as a circle with a 2-unit white border, and falls back to default_head
     * while loading or on error.
     */
    @Override
    protected void initData() {
        mPresenter.getSelectUserById();
        mPresenter.getCommission();
        Glide.with(imgHead)
                .load(UserInfoUtil.getUserInfo().getHeadImg())
                .apply(new RequestOptions().
                        placeholder(R.mipmap.default_head).
                        error(R.mipmap.default_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).transforms(new GlideCircleWithBorder(2, Color.WHITE)))
                .into(imgHead);
    }

    /**
     * Dispatches on the id of the tapped view; each id handled here was registered in
     * initListener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_extension:
                startActivity(new Intent(TeamActivity.this, ExtensionActivity.class));
                break;
            case R.id.lin_team:
                startActivity(new Intent(TeamActivity.this, TeamOrderActivity.class));
                break;
            case R.id.lin_detailed:
               startActivity(new Intent(TeamActivity.this, DetailedActivity.class));
                break;
            case R.id.lin_offline:
                startActivity(new Intent(TeamActivity.this, OfflineActivity.class));

                break;
            // Re-applies the level-2 row layout and tab colours, the same ones getUser uses for
            // level 2, except that relZhengPin's visibility is left unchanged.
            case R.id.tv_shopkeeper:
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line9.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                line6.setVisibility(View.GONE);
                line7.setVisibility(View.GONE);
                line8.setVisibility(View.GONE);


                tvShopkeeper.setTextColor(Color.parseColor("#fb8344"));
                tvDistributor.setTextColor(Color.parseColor("#999999"));
                tvOperators.setTextColor(Color.parseColor("#999999"));

                break;
            case R.id.rel_zhengpin:
                mContext.startActivity(new Intent(TeamActivity.this,GiftActivity.class));

                break;
            // Builds an invite share with OnekeyShare. The title URL, URL and site URL are all the
            // share base plus "reg.html?uid=" and the user's uid, so uid 42 gives base +
            // "reg.html?uid=42". The text and comment end with the user's name as the inviter.
            case R.id.rel_share:

                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                oks.setTitle( " o k商城期待您的加入");

                oks.setTitleUrl(XUriUtil.getShareUrl() + "reg.html?uid=" + UserInfoUtil.getUserInfo().getUid());

                oks.setText("新人注册，领取豪礼！福利多多，优惠多多，赶快加入我们吧！ ---邀请人："+ UserInfoUtil.getUserInfo().getName());

                oks.setImageUrl("http://static.example/image/icon-start.png");
                oks.setUrl(XUriUtil.getShareUrl() + "reg.html?uid=" + UserInfoUtil.getUserInfo().getUid());
                oks.setComment("新人注册，领取豪礼！福利多多，优惠多多，赶快加入我们吧！ ---邀请人："+ UserInfoUtil.getUserInfo().getName());
                oks.setSite(getString(R.string.app_name));
                oks.setSiteUrl(XUriUtil.getShareUrl() + "reg.html?uid=" + UserInfoUtil.getUserInfo().getUid());
                // 启动分享GUI
                oks.show(TeamActivity.this);
                break;
            // Only level 4 opens ABonusActivity; every other level gets an insufficient-permission
            // toast.
            case R.id.rel_fenhong:
                if (userDate == null) {
                    break;
                }
                if (userDate.getLevel() == 4) {
                    Intent intent = new Intent(TeamActivity.this, ABonusActivity.class);
                    startActivity(intent);
                } else {
                    XToastUtil.showToast("权限不足，请升级权益");
                }

                break;
            // A zero withdrawable balance only shows a nothing-to-withdraw toast. Otherwise a
            // confirm dialog shows the balance, and the positive button requests a withdrawal of
            // that whole balance.
            case R.id.tv_cash_withdrawal:
                if (mDate == null) {
                    break;
                }
                if (mDate.getExtension() == 0) {
                    XToastUtil.showToast("暂无可提现佣金");
                } else {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_withdrawal, null);
                    EditText num = inflate.findViewById(R.id.edt_num);
                    TextView TvNum = inflate.findViewById(R.id.tv_num);
                    TvNum.setText("提现金额：" + mDate.getExtension());
                    new AlertDialog.Builder(this)
                            .setTitle("确认提现")
                            .setView(inflate)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // mDate is read when the button is pressed, not when the
                                    // dialog was built. If getCommission replaced it in between,
                                    // the newer balance is sent, for example 30 becomes the string
                                    // "30".
                                    withdrawal(mDate.getExtension() + "");
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                }
                break;
            // Opens a fixed web address through ACTION_VIEW, letting the system pick an app that
            // handles it.
            case R.id.line_9:
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://portal.example"));
                startActivity(intent);
                break;
            // Level 1 users go to UpEquityActivity with "isUpGrade" set to 1. Every other level
            // gets the same invite share as rel_share.
            case R.id.tv_upgrade:
                if (userDate == null) {
                    break;
                }
                if (userDate.getLevel() == 1) {
                    Intent intent1=new Intent(TeamActivity.this,UpEquityActivity.class);
                    intent1.putExtra("isUpGrade",1);
                    startActivity(intent1);
                } else {
                    OnekeyShare oks1 = new OnekeyShare();
                    //关闭sso授权
                    oks1.disableSSOWhenAuthorize();

                    oks1.setTitle( " o k商城期待您的加入");

                    oks1.setTitleUrl(XUriUtil.getShareUrl() + "reg.html?uid=" + UserInfoUtil.getUserInfo().getUid());

                    oks1.setText("新人注册，领取豪礼！福利多多，优惠多多，赶快加入我们吧！ ---邀请人："+ UserInfoUtil.getUserInfo().getName());

                    oks1.setImageUrl("http://static.example/image/icon-start.png");
                    oks1.setUrl(XUriUtil.getShareUrl() + "reg.html?uid=" + UserInfoUtil.getUserInfo().getUid());
                    oks1.setComment("新人注册，领取豪礼！福利多多，优惠多多，赶快加入我们吧！ ---邀请人："+ UserInfoUtil.getUserInfo().getName());
                    oks1.setSite(getString(R.string.app_name));
                    oks1.setSiteUrl(XUriUtil.getShareUrl() + "reg.html?uid=" + UserInfoUtil.getUserInfo().getUid());
                    // 启动分享GUI
                    oks1.show(TeamActivity.this);

                }
                break;
        }
    }

    /**
     * @param js 收益
     */
    private void withdrawal(String js) {
        mPresenter.withdrawal(js);
    }

    @Override
    public void getCommission(ExtensionCommissionEntity commission) {
        mDate = commission;
        myPrice.setText(commission.getAreadyExtension() + "");
        tvWithDrawable.setText(commission.getExtension() + "");
        if (commission.getExtension() == 0) {
            tv_cash_withdrawal.setBackgroundResource(R.drawable.bg_btn_oval_team);
        }
    }

    @Override
    public void getUser(SelectUserEntity userDate) {
        this.userDate = userDate;
        tvName.setText("名称：" + UserInfoUtil.getUserInfo().getName());
        // A null referrer is shown as the platform itself.
        if(userDate.getTjr()==null){
            tvLinke.setText("推荐人：平台");
        }else {
            tvLinke.setText("推荐人：" + userDate.getTjr());
        }
        // content stays null for any level outside 1–4, so the status line would read "等级：null"
        // through string concatenation.
        String content = null;
        if (userDate.getLevel() == 2) {
            content = "店主";
            tvContent.setText("我的权益：已有权益4项");

        } else if (userDate.getLevel() == 1) {
            content = "尊享主";
            tvContent.setText("我的权益：已有权益3项");
        } else if (userDate.getLevel() == 3) {
            content = "经销商";
            tvContent.setText("我的权益：已有权益4项");

        } else if (userDate.getLevel() == 4) {
            content = "团长";
            tvContent.setText("我的权益：已有权益5项");
        }
        tvStatus.setText("等级：" + content);
        // Level 1 shows line1, line7, line8 and relZhengPin and labels the button as upgrade.
        // Levels 2–4 hide line7 and line8, label the button as promote, and then pick the
        // highlighted tab and rows for their level.
        if (userDate.getLevel() == 1) {
            tvUpGrade.setText("去升级");

            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            line9.setVisibility(View.GONE);
            line7.setVisibility(View.VISIBLE);
            line8.setVisibility(View.VISIBLE);
            relZhengPin.setVisibility(View.VISIBLE);

        } else {
            tvUpGrade.setText("去推广");
            line7.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            if (userDate.getLevel() == 2) {
                tvShopkeeper.setTextColor(Color.parseColor("#fb8344"));
                tvDistributor.setTextColor(Color.parseColor("#999999"));
                tvOperators.setTextColor(Color.parseColor("#999999"));

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line9.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                line6.setVisibility(View.GONE);
                line7.setVisibility(View.GONE);
                line8.setVisibility(View.GONE);
                relZhengPin.setVisibility(View.VISIBLE);

            } else if (userDate.getLevel() == 3) {
                tvShopkeeper.setTextColor(Color.parseColor("#999999"));
                tvDistributor.setTextColor(Color.parseColor("#fb8344"));
                tvOperators.setTextColor(Color.parseColor("#999999"));

                tv_1.setText("自身和发展店主销售商品赚取佣金!");

                line1.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                line9.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line6.setVisibility(View.GONE);
                line7.setVisibility(View.GONE);
                line8.setVisibility(View.GONE);

            } else if (userDate.getLevel() == 4) {
                tvShopkeeper.setTextColor(Color.parseColor("#999999"));
                tvDistributor.setTextColor(Color.parseColor("#999999"));
                tvOperators.setTextColor(Color.parseColor("#fb8344"));

                tv_1.setText("自身和发展经销商销售商品赚取佣金!");
                line1.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                line9.setVisibility(View.VISIBLE);
                line6.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line7.setVisibility(View.GONE);
                line8.setVisibility(View.GONE);
                // INVISIBLE hides the upgrade button but keeps its space in the layout; level 4
                // also reveals the bonus row that the rel_fenhong tap relies on.
                tvUpGrade.setVisibility(View.INVISIBLE);
                relFenhong.setVisibility(View.VISIBLE);

            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit1();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Finishes this screen before starting MainActivity with "type" 3, so this screen is not left
     * underneath it.
     */
    public void exit1() {
        finish();
        Intent intent = new Intent(TeamActivity.this,MainActivity.class);
        intent.putExtra("type",3);
        startActivity(intent);

    }

    @Override
    public void getUrl(String url) {

    }
}
