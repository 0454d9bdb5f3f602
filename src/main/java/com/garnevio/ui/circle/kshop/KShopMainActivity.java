/*
 * Shows the K-shop: three exchange tabs over a pager of three fragments, the user's current K
 * score, and a hint line that follows the selected page. Exchange requests arrive as
 * DoExchangeEvent posts on EventBus. The activity asks the user to confirm, the presenter runs the
 * exchange, and on success the score is reloaded and, depending on goods type, a success dialog
 * opens or the exchange detail is shown. Each score load also stores the circle user id and
 * reposts the score as a CircleScoreEvent.
 */
package com.garnevio.ui.circle.kshop;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.circle.CircleMainBean;
import com.garnevio.ui.circle.CircleScoreEvent;
import com.garnevio.ui.circle.kshop.caseexchangefragment.KShopCaseExchangeFragment;
import com.garnevio.ui.circle.kshop.exchangerecord.ExchangeRecordActivity;
import com.garnevio.ui.circle.kshop.exchangerecord.detail.RecordDetailActivity;
import com.garnevio.ui.circle.kshop.otherexchangefragment.OtherExchangeFragment;
import com.garnevio.ui.circle.kshop.shopexchangefragment.ShopExchangeFragment;
import com.garnevio.ui.circle.recovery.RecoveryActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_kshopmain_layout)
public class KShopMainActivity extends BaseActivity<KShopMainPresenter> implements KShopMainView {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onDoExchange receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected KShopMainPresenter createPresenter() {
        return new KShopMainPresenter();
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView() {
        right_img = findViewById(R.id.img_right);
        tabLayout = findViewById(R.id.tab_layout);
        now_score_tv = findViewById(R.id.now_kscore_tv);
        hint_tv = findViewById(R.id.hint_tv);
        mViewPager = findViewById(R.id.mViewPager);
        fragments = new ArrayList<>();
        // Page order is box exchange, goods exchange, other exchange. The tab titles below and the
        // hint switch in onPageSelected rely on the same order.
        fragments.add(new KShopCaseExchangeFragment());
        fragments.add(new ShopExchangeFragment());
        fragments.add(new OtherExchangeFragment());
        // Titles are added in the same order as the fragments, so tab i and page i belong
        // together.
        mTabEntities.add(new TabEntity("宝箱兑换", 0, 0));
        mTabEntities.add(new TabEntity("物品兑换", 0, 0));
        mTabEntities.add(new TabEntity("其他兑换", 0, 0));
        tabLayout.setTabData(mTabEntities);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hint follows the selected page: 0 is box exchange, 1 is goods and 2 is other.
                // Any other position leaves the hint unchanged.
                switch (position) {
                    case 0:
                        hint_tv.setText("兑换宝箱后可在回收商城回收为金币噢");
                        break;
                    case 1:
                        hint_tv.setText("海量商品、超值价格、值得选购");
                        break;
                    case 2:
                        hint_tv.setText("众多靓号等你来选");
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Uses the platform getFragmentManager because the list holds android.app.Fragment, not
        // the androidx type.
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of three keeps every fragment alive instead of recreating
        // pages as the user moves away from them.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right header image is handled here; it opens the exchange record list.
        switch (v.getId()) {
            case R.id.img_right:
                startActivity(new Intent(this, ExchangeRecordActivity.class));
                break;
        }
    }


    @Override
    protected void initListener() {
        right_img.setOnClickListener(this);
        // Created only after tabLayout and mViewPager are found, since it takes both.
        this.tabLayoutBindViewPager = new TabLayoutBindViewPager(tabLayout, mViewPager);
        // First score load; exchangeSuccess repeats this call so the balance updates after each
        // exchange.
        mPresenter.getInfoMsg();
    }

    @Override
    protected void initData() {

    }

    ImageView right_img;
    TextView now_score_tv, hint_tv;
    CommonTabLayout tabLayout;
    ArrayList<Fragment> fragments;
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    ViewPager mViewPager;

    @Override
    public void loadInfoSuccess(CircleMainBean mainBean) {
        // A null summary shows a failure toast and leaves the current score text and stored user
        // id as they were.
        if (mainBean != null) {
            // Stores the circle user id in the shared user info before the score is shown, so code
            // reading UserInfoUtil later sees it.
            UserInfoUtil.getUserInfo().setKcircleUserId(mainBean.getKcircleUserId());
            // Appending "" turns the score into text for setText, whatever type
            // getCurrentKfraction returns.
            now_score_tv.setText(mainBean.getCurrentKfraction() + "");
            // Posts the new score so any other EventBus subscriber gets the same balance this
            // screen shows.
            EventBus.getDefault().post(new CircleScoreEvent(mainBean.getCurrentKfraction()));
        } else {
            XToastUtil.showToast("积分获取失败");
        }
    }

    @Override
    public void exchangeSuccess(String goodsType, String id) {
        // Reloads the balance first. Type 1 then shows the box-exchange success dialog, and types
        // 2 and 3 open RecordDetailActivity with the returned id as exchangeId. Any other type
        // only reloads.
        mPresenter.getInfoMsg();
        switch (goodsType) {
            case "1":
                showCaseExchangeSuccessDialog();
                break;
            case "2":
                Intent intent = new Intent(this, RecordDetailActivity.class);
                intent.putExtra("exchangeId", id);
                startActivity(intent);
                break;
            case "3":
                Intent intent2 = new Intent(this, RecordDetailActivity.class);
                intent2.putExtra("exchangeId", id);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Holds the last confirmation dialog built, so a new event can be ignored while that dialog is
     * still open.
     */
    TipsDialog sure_exchange_dialog;

    /**
     * Runs on the main thread because it builds and shows a dialog. Types 1, 2 and 3 build the
     * same confirmation dialog; other types and null events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoExchange(DoExchangeEvent event) {
        if (event != null) {
            // While a previous prompt is still showing, a new event is dropped, so only one
            // confirmation is open at a time.
            if (sure_exchange_dialog != null && sure_exchange_dialog.isShowing()) {
                return;
            }
            switch (event.getGoodsType()) {
                case "1":
                    sure_exchange_dialog = new TipsDialog(this);
                    // For score 50 and goods name Box A, the prompt reads 是否使用50K分兑换Box A?. The
                    // cancel button only closes the dialog.
                    sure_exchange_dialog.showListener("提示", "是否使用" + event.getScore() + "K分兑换" + event.getGoodsName() + "?", "再想想", "兑换", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            sure_exchange_dialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            // Closes the prompt before the request; the presenter then shows its
                            // own loading dialog while the exchange runs.
                            sure_exchange_dialog.dismiss();
                            // Uses the goods type and id captured from the event, so the values
                            // sent are those of the prompt the user confirmed.
                            mPresenter.doExchange(event.getGoodsType(), event.getGoodsId());
                        }
                    });
                    ;
                    break;
                case "2":
                    sure_exchange_dialog = new TipsDialog(this);
                    sure_exchange_dialog.showListener("提示", "是否使用" + event.getScore() + "K分兑换" + event.getGoodsName() + "?", "再想想", "兑换", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            sure_exchange_dialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            sure_exchange_dialog.dismiss();
                            mPresenter.doExchange(event.getGoodsType(), event.getGoodsId());
                        }
                    });
                    ;
                    break;
                case "3":
                    sure_exchange_dialog = new TipsDialog(this);
                    sure_exchange_dialog.showListener("提示", "是否使用" + event.getScore() + "K分兑换" + event.getGoodsName() + "?", "再想想", "兑换", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            sure_exchange_dialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            sure_exchange_dialog.dismiss();
                            mPresenter.doExchange(event.getGoodsType(), event.getGoodsId());
                        }
                    });
                    break;
            }
        }
    }

    Dialog case_exchange_success_dialog;

    /**
     * Shown after a box exchange succeeds, and skipped if one is already showing. Both buttons
     * dismiss it, and go also opens RecoveryActivity. Touching outside the dialog does not close
     * it.
     */
    public void showCaseExchangeSuccessDialog() {
        if (case_exchange_success_dialog != null && case_exchange_success_dialog.isShowing()) {
            return;
        }
        case_exchange_success_dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        // Inflated with no parent, so the layout root's own size params are dropped; the window
        // sets the size further down instead.
        View succeecss_layout = LayoutInflater.from(this).inflate(R.layout.dialog_caseexchange_success_layout, null);
        case_exchange_success_dialog.setCanceledOnTouchOutside(false);
        TextView cancle_tv = succeecss_layout.findViewById(R.id.cancle_tv);
        TextView go_tv = succeecss_layout.findViewById(R.id.go_tv);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                case_exchange_success_dialog.dismiss();
            }
        });
        go_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                case_exchange_success_dialog.dismiss();
                startActivity(new Intent(KShopMainActivity.this, RecoveryActivity.class));
            }
        });
        Window dialogWindow = case_exchange_success_dialog.getWindow();
        // The content is set on the window rather than on the dialog, and the size and gravity
        // below are applied to that same window.
        dialogWindow.setContentView(succeecss_layout);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        // The window wraps the inflated layout and is centred. setAttributes must run for these
        // width and height values to take effect.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        case_exchange_success_dialog.show();
    }
}
