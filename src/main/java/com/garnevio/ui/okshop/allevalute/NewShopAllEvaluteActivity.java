/*
 * Shows every review of one shop item, together with a bottom bar for the cart and for buying, a
 * slide-up sheet for picking a spec combination and a quantity, a cart-count badge and one banner
 * ad. initView reads the goods id and flags from the Intent, and initListener hands the id to the
 * presenter. loadGoodsDetailInfoSuccess stores the goods bean before it asks for the spec list, so
 * loadGoodsSpecSuccess and the sheet can rely on that bean. Each spec value is keyed by its index
 * within its group, and a combination key is the group keys joined in order; that key is matched
 * against the keys in the goods spec list. EventBus delivers value taps from the spec rows, which
 * are handled only while the sheet is open, and comment updates, which are copied into the comment
 * last opened on the reply screen; registration starts in onCreate and ends in onDestroy.
 */
package com.garnevio.ui.okshop.allevalute;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.linkin.adsdk.AdSdk;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.allevalutereply.AllEvaluteReplyActivity;
import com.garnevio.ui.okshop.allevalutereply.OnHolderListener;
import com.garnevio.ui.okshop.buycar.BugCarMainActivity;
import com.garnevio.ui.okshop.goodsinfo.SpecCheckTypeHolder;
import com.garnevio.ui.okshop.goodsinfo.data.AddGoodsToCarToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsInfoBean;
import com.garnevio.ui.okshop.goodsinfo.data.SpecCheckEvent;
import com.garnevio.ui.okshop.goodsinfo.data.SpecShowBean;
import com.garnevio.ui.okshop.goodsinfo.data.SpecTypeBean;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.widget.MaxHeightLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view that NewShopAllEvalutePresenter reports results to through the load...Success
 * callbacks, and as the click listener for every button registered in initView.
 */
@YContentView(R.layout.activity_newshop_allevalute_layout)
public class NewShopAllEvaluteActivity extends BaseActivity<NewShopAllEvalutePresenter> implements NewShopAllEvaluteView {
    XRecyclerView evaluate_recyclerview;
    /**
     * Two bar layouts exist: rightnowsell_rl with rightnowbuy_rl, and intocar_rl with buy_rl;
     * initView shows one pair or the other, depending on isEquity, when goods_type is "0".
     */
    RelativeLayout intocar_rl, buy_rl, rightnowsell_rl, rightnowbuy_rl, spec_close_rl, to_shop_rl, to_chat_rl, to_car_rl;
    TextView rightnowsell_price_tv, rightnowbuy_price_tv, gray_tv, good_spec_price_tv, spec_profit_tv, spec_stock_tv, spec_now_check_tv,
            spec_num_tv, sepc_into_car_tv, sepc_rightnowbuy_tv, car_num_tv;
    ImageView goods_spec_img, spec_reduce_img, spec_add_img;
    MaxHeightLinearLayout goodsdetail_spec_check_ll;
    /**
     * True between showSpecView and hideSpecView; onSpecCheck drops spec taps while it is false.
     */
    boolean isOpen;

    /**
     * Intent extras; each falls back to "0" when missing or empty, so the later equals calls never
     * run on null.
     */
    private String goodsId, goods_type, isMember, isEquity;
    /**
     * Holds the key of every entry in the goods spec list; a combination counts as selectable only
     * when its joined key is in here. It is filled in loadGoodsSpecSuccess and read by
     * updateCheck.
     */
    private List<String> has_stock_list = new ArrayList<>();
    /**
     * Set only in loadGoodsSpecSuccess; it stays false until specs arrive, so showSpecView cannot
     * open the sheet earlier.
     */
    boolean isNeedToShowSpecCheck;
    /**
     * One SpecTypeBean per spec group, in the order of the SpecDTO list; the group index string is
     * the parentKey later carried by SpecCheckEvent.
     */
    ArrayList<SpecTypeBean> spec_list;
    /**
     * Per-combination entries with price, member price, commission and stock;
     * updateSpecPriceAndDes finds the current one by matching its key.
     */
    List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;
    NewShopGoodsInfoBean now_goods_bean;
    SpecCheckTypeHolder specCheckTypeHolder;
    XRecyclerView spec_recyclerview;
    /**
     * The comment last opened through holder command 2; onEvent writes updates into this same
     * object, and the list then redraws it.
     */
    NewShopGoodsCommentBean itemData;
    /**
     * Used as switch labels in changeGoodsNum; any other string changes nothing.
     */
    static final String TYPE_ADD = "ADD";
    static final String TYPE_REDUCE = "REDUCE";
    private FrameLayout banner_container;
    /**
     * Kept so onDestroy can destroy whichever banner was loaded.
     */
    private TTNativeExpressAd mTTAd;
    private AdSdk.BannerAd mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onEvent and onSpecCheck receive events only
        // while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery, then releases whichever banner exists and clears the field so it
        // is not destroyed twice.
        EventBus.getDefault().unregister(this);
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    @Override
    protected NewShopAllEvalutePresenter createPresenter() {
        return new NewShopAllEvalutePresenter();
    }

    @Override
    protected void initView() {
        to_shop_rl = findViewById(R.id.to_shop_rl);
        to_chat_rl = findViewById(R.id.to_chat_rl);
        to_car_rl = findViewById(R.id.to_car_rl);
        car_num_tv = findViewById(R.id.car_num_tv);
        intocar_rl = findViewById(R.id.intocar_rl);
        buy_rl = findViewById(R.id.buy_rl);
        rightnowsell_rl = findViewById(R.id.rightnowsell_rl);
        rightnowsell_price_tv = findViewById(R.id.rightnowsell_price_tv);
        rightnowbuy_rl = findViewById(R.id.rightnowbuy_rl);
        rightnowbuy_price_tv = findViewById(R.id.rightnowbuy_price_tv);
        gray_tv = findViewById(R.id.gray_tv);
        goodsdetail_spec_check_ll = findViewById(R.id.goodsdetail_spec_check_ll);
        goods_spec_img = findViewById(R.id.goods_spec_img);
        spec_close_rl = findViewById(R.id.spec_close_rl);
        good_spec_price_tv = findViewById(R.id.good_spec_price_tv);
        spec_profit_tv = findViewById(R.id.spec_profit_tv);
        spec_stock_tv = findViewById(R.id.spec_stock_tv);
        spec_now_check_tv = findViewById(R.id.spec_now_check_tv);
        spec_recyclerview = findViewById(R.id.spec_recyclerview);
        spec_num_tv = findViewById(R.id.spec_num_tv);
        spec_reduce_img = findViewById(R.id.spec_reduce_img);
        spec_add_img = findViewById(R.id.spec_add_img);
        sepc_into_car_tv = findViewById(R.id.sepc_into_car_tv);
        sepc_rightnowbuy_tv = findViewById(R.id.sepc_rightnowbuy_tv);
        banner_container = findViewById(R.id.banner_container);
        // The spec list gets its holder here, but its data arrives later in loadGoodsSpecSuccess
        // as adapter section 0.
        spec_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        specCheckTypeHolder = new SpecCheckTypeHolder();
        spec_recyclerview.getAdapter().bindHolder(specCheckTypeHolder);
        spec_recyclerview.getAdapter().onAttachedToRecyclerView(spec_recyclerview.getRecyclerView());
        evaluate_recyclerview = findViewById(R.id.evaluate_recyclerview);
        evaluate_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The holder reports a command plus the comment under the "data" key: 0 calls
        // fabulousApprove, 1 calls fabulousCancel, 2 opens the reply screen; other commands are
        // ignored.
        evaluate_recyclerview.getAdapter().bindHolder(new NewShopAllEvaluteHolder(new OnHolderListener() {
            @Override
            public void onInteractionHolder(int command, Bundle bundle) {
                switch (command) {
                    case 0:
                        mPresenter.fabulousApprove((NewShopGoodsCommentBean) bundle.getSerializable("data"));
                        break;
                    case 1:
                        mPresenter.fabulousCancel((NewShopGoodsCommentBean) bundle.getSerializable("data"));
                        break;
                    case 2:
                        // Stored before opening the reply screen so onEvent knows which list item
                        // to update when a change comes back.
                        itemData = (NewShopGoodsCommentBean) bundle.getSerializable("data");
                        AllEvaluteReplyActivity.startActivity(mContext, itemData);
                        break;
                    default:
                        break;
                }
            }
        }));

        // Missing or empty extras become "0", so goods_type, goodsId, isMember and isEquity are
        // never null below.
        goods_type = getIntent().getStringExtra("goods_type");
        if (StringUtils.isEmpty(goods_type)) {
            goods_type = "0";
        }
        goodsId = getIntent().getStringExtra("goodsId");
        if (StringUtils.isEmpty(goodsId)) {
            goodsId = "0";
        }
        isMember = getIntent().getStringExtra("isMember");
        if (StringUtils.isEmpty(isMember)) {
            isMember = "0";
        }
        isEquity = getIntent().getStringExtra("isEquity");
        if (StringUtils.isEmpty(isEquity)) {
            isEquity = "0";
        }

        // Only goods_type "0" switches the bar: isEquity "1" shows the sell and buy-now pair and
        // hides cart and buy, and any other value does the reverse. Other goods types keep the
        // layout's own visibility.
        if (goods_type.equals("0")) {
            if (isEquity.equals("1")) {
                rightnowsell_rl.setVisibility(View.VISIBLE);
                rightnowbuy_rl.setVisibility(View.VISIBLE);
                intocar_rl.setVisibility(View.GONE);
                buy_rl.setVisibility(View.GONE);
            } else {
                rightnowsell_rl.setVisibility(View.GONE);
                rightnowbuy_rl.setVisibility(View.GONE);
                intocar_rl.setVisibility(View.VISIBLE);
                buy_rl.setVisibility(View.VISIBLE);
            }
        }
        to_shop_rl.setOnClickListener(this);
        to_chat_rl.setOnClickListener(this);
        to_car_rl.setOnClickListener(this);
        intocar_rl.setOnClickListener(this);
        buy_rl.setOnClickListener(this);
        rightnowsell_rl.setOnClickListener(this);
        rightnowbuy_rl.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        spec_close_rl.setOnClickListener(this);
        spec_reduce_img.setOnClickListener(this);
        spec_add_img.setOnClickListener(this);
        sepc_rightnowbuy_tv.setOnClickListener(this);
        sepc_into_car_tv.setOnClickListener(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(NewShopGoodsCommentBean item) {
        itemData.setCommentFabulousNum(item.getCommentFabulousNum());
        itemData.setHasFabulous(item.getHasFabulous());
        getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // The goods id is set on the presenter before LoadData; the getGoodsInfo result then
        // chains into loading specs.
        mPresenter.setGoodsId(goodsId);
        mPresenter.LoadData();
        mPresenter.getGoodsInfo(goodsId);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onSpecCheck(SpecCheckEvent checkEvent) {
        if (checkEvent != null && isOpen) {
            updateCheck(checkEvent.getCheck_parentKey(), checkEvent.getCheck_key());
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons without a case here, such as rightnowsell_rl, to_shop_rl and to_chat_rl, only
        // reach super.onClick.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.spec_close_rl:
                hideSpecView();
                break;
            case R.id.gray_tv:
                hideSpecView();
                break;
            // The cart, buy and buy-now buttons all open the same sheet; adding to the cart or
            // buying is then decided by the sheet's own two buttons.
            case R.id.intocar_rl:
                showSpecView();
                break;
            case R.id.buy_rl:
                showSpecView();
                break;
            case R.id.rightnowbuy_rl:
                showSpecView();
                break;
            case R.id.spec_reduce_img:
                changeGoodsNum(TYPE_REDUCE);
                break;
            case R.id.spec_add_img:
                changeGoodsNum(TYPE_ADD);
                break;
            case R.id.sepc_into_car_tv:
                addToCar();
                break;
            case R.id.sepc_rightnowbuy_tv:
                toSureOrder();
                break;
            case R.id.to_car_rl:
                // The cart screen gets the flags taken from the Intent, not those from the goods
                // bean.
                Intent intent = new Intent(this, BugCarMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("isMember", isMember);
                bundle.putString("isEquity", isEquity);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        showAd();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return evaluate_recyclerview;
    }

    @Override
    public void loadGoodsDetailInfoSuccess(NewShopGoodsInfoBean bean) {
        // A null bean only shows a failure toast; the spec list is then never requested, so the
        // sheet stays unavailable.
        if (bean != null) {
            now_goods_bean = bean;
            mPresenter.getGoodsSpecList(goodsId);
        } else {
            XToastUtil.showToast("商品详情获取失败");
        }
    }

    public void hideSpecView() {
        // Cleared first so spec events arriving during the out animation are ignored; the sheet is
        // set GONE before the animation starts.
        isOpen = false;
        Animation rotation_recovery = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_out);
        goodsdetail_spec_check_ll.setVisibility(View.GONE);
        goodsdetail_spec_check_ll.startAnimation(rotation_recovery);
        gray_tv.setVisibility(View.GONE);
    }

    public void showSpecView() {
        // Without loaded specs, taps on the cart and buy buttons do nothing.
        if (!isNeedToShowSpecCheck) {
            return;
        }
        isOpen = true;
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_in);
        goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
        goodsdetail_spec_check_ll.startAnimation(rotation);
        gray_tv.setVisibility(View.VISIBLE);
        // now_goods_bean is non-null here because isNeedToShowSpecCheck can only become true after
        // the spec load, which is requested after the bean is stored.
        X.image().loadCenterImage(goods_spec_img, now_goods_bean.getGoodsLogo());
    }

    @Override
    public void loadGoodsSpecSuccess(NewShopGoodsSpecBean bean) {
        if (bean != null) {
            spec_list = new ArrayList<>();
            List<NewShopGoodsSpecBean.SpecDTOBean> spec_allkey_list = bean.getSpecDTO();
            spec_result_list = bean.getGoodsSpecDTO();
            if (spec_result_list != null && spec_result_list.size() > 0 && spec_allkey_list != null) {
                isNeedToShowSpecCheck = true;
                // Each listed entry's key goes into has_stock_list; updateCheck tests candidate
                // pairs against this list.
                for (int i = 0; i < spec_result_list.size(); i++) {
                    NewShopGoodsSpecBean.GoodsSpecDTOBean item = spec_result_list.get(i);
                    has_stock_list.add(item.getKey());
                }
                // Every value gets its index in the group as its key and the group index as its
                // parent. For example, a second group [S, M, L] gives keys "0", "1", "2", each
                // with parent "1".
                for (int j = 0; j < spec_allkey_list.size(); j++) {
                    NewShopGoodsSpecBean.SpecDTOBean item = spec_allkey_list.get(j);
                    List<SpecShowBean> showBeans = new ArrayList<>();
                    List<String> inners = item.getValue();
                    for (int k = 0; k < inners.size(); k++) {
                        showBeans.add(new SpecShowBean("" + k, "" + j, inners.get(k), false));
                    }
                    SpecTypeBean typeBean = new SpecTypeBean("" + j, item.getName(), "", "");
                    typeBean.setShow_spec_list(showBeans);
                    spec_list.add(typeBean);
                }
                // With one group, a value's key is the whole combination key. NoAll is true when
                // the key is not listed, and the first value with NoAll false is checked; when
                // every value has NoAll true, nothing is checked.
                if (spec_list.size() == 1) {
                    SpecTypeBean now_typeBean = spec_list.get(0);
                    List<SpecShowBean> now_shows = now_typeBean.getShow_spec_list();
                    for (int i = 0; i < now_shows.size(); i++) {
                        SpecShowBean showBean = now_shows.get(i);
                        if (!has_stock_list.contains(showBean.getKey())) {
                            showBean.setNoAll(true);
                        } else {
                            showBean.setNoAll(false);
                        }
                    }
                    for (int i = 0; i < now_shows.size(); i++) {
                        SpecShowBean showBean = now_shows.get(i);
                        if (!showBean.isNoAll()) {
                            showBean.setCheck(true);
                            now_typeBean.setNowcheck_key(showBean.getKey());
                            now_typeBean.setNowcheck_name(showBean.getSpec_name());
                            break;
                        }
                    }
                } else {
                    // Otherwise only the first two groups take part, and each combination key is a
                    // group 0 key followed by a group 1 key.
                    SpecTypeBean now_typeBean = spec_list.get(0);
                    SpecTypeBean now_typeBean2 = spec_list.get(1);
                    List<SpecShowBean> now_showBeans = now_typeBean.getShow_spec_list();
                    List<SpecShowBean> now_scBeans = now_typeBean2.getShow_spec_list();
                    // Example: group 0 [red, blue], group 1 [S, M, L], listed keys {"02","10"}.
                    // The loop tries "00", "01", "02" and stops at i=0, j=2, so red and L are
                    // checked.
                    int first_place = 0;
                    int second_place = 0;
                    // pick the first spec pair that has stock; falls back to 0/0
                    outer:
                    for (int i = 0; i < now_showBeans.size(); i++) {
                        SpecShowBean showBean = now_showBeans.get(i);
                        for (int j = 0; j < now_scBeans.size(); j++) {
                            SpecShowBean innershowBean = now_scBeans.get(j);
                            String check_key = showBean.getKey() + innershowBean.getKey();
                            if (has_stock_list.contains(check_key)) {
                                first_place = i;
                                second_place = j;
                                break outer;
                            }
                        }
                    }
                    now_showBeans.get(first_place).setCheck(true);
                    now_scBeans.get(second_place).setCheck(true);
                    now_typeBean.setNowcheck_key(now_showBeans.get(first_place).getKey());
                    now_typeBean.setNowcheck_name(now_showBeans.get(first_place).getSpec_name());
                    now_typeBean2.setNowcheck_key(now_scBeans.get(second_place).getKey());
                    now_typeBean2.setNowcheck_name(now_scBeans.get(second_place).getSpec_name());
                    // NoMore marks the group 1 values that do not pair with the checked group 0
                    // value; in the example S and M ("00", "01") get NoMore and L does not.
                    for (int i = 0; i < now_scBeans.size(); i++) {
                        SpecShowBean showBean = now_scBeans.get(i);
                        String scan_key = now_showBeans.get(first_place).getKey() + showBean.getKey();
                        if (!has_stock_list.contains(scan_key)) {
                            showBean.setNoMore(true);
                        } else {
                            showBean.setNoMore(false);
                        }
                    }
                    // The same test the other way round: for the checked L, "02" is listed and
                    // "12" is not, so blue gets NoMore and red does not.
                    for (int i = 0; i < now_showBeans.size(); i++) {
                        SpecShowBean showBean = now_showBeans.get(i);
                        String scan_key = showBean.getKey() + now_scBeans.get(second_place).getKey();
                        if (!has_stock_list.contains(scan_key)) {
                            showBean.setNoMore(true);
                        } else {
                            showBean.setNoMore(false);
                        }
                    }
                    // NoAll is true only when a value pairs with no value of the other group at
                    // all: can_choose starts true and any listed pair clears it. In the example
                    // red, blue, S and L have NoAll false, while M ("01", "11") has NoAll true.
                    List<SpecShowBean> scanShow = now_typeBean.getShow_spec_list();
                    List<SpecShowBean> scanInner = now_typeBean2.getShow_spec_list();
                    for (int i = 0; i < scanShow.size(); i++) {
                        SpecShowBean showBean = scanShow.get(i);
                        boolean can_choose = true;
                        for (int j = 0; j < scanInner.size(); j++) {
                            SpecShowBean innershowBean = scanInner.get(j);
                            String check_key = showBean.getKey() + innershowBean.getKey();
                            if (has_stock_list.contains(check_key)) {
                                can_choose = false;
                            }
                        }
                        if (can_choose) {
                            showBean.setNoAll(true);
                        } else {
                            showBean.setNoAll(false);
                        }
                    }
                    for (int i = 0; i < scanInner.size(); i++) {
                        SpecShowBean showBean = scanInner.get(i);
                        boolean can_choose = true;
                        for (int j = 0; j < scanShow.size(); j++) {
                            SpecShowBean innershowBean = scanShow.get(j);
                            String check_key = innershowBean.getKey() + showBean.getKey();
                            if (has_stock_list.contains(check_key)) {
                                can_choose = false;
                            }
                        }
                        if (can_choose) {
                            showBean.setNoAll(true);
                        } else {
                            showBean.setNoAll(false);
                        }
                    }
                }
                // The groups become adapter section 0; updateCheck and updateSpecPriceAndDes read
                // them back from the adapter, not from spec_list.
                spec_recyclerview.getAdapter().setData(0, spec_list);
                updateSpecPriceAndDes();
            } else {
                // With no stocked combination or no spec groups the spec sheet never opens; see
                // showSpecView.
                isNeedToShowSpecCheck = false;
            }
        }
    }

    /**
     * Steps the quantity by one, keeping it between 1 and the current stock, and returns silently
     * if either text is empty. Example: with stock "3" and "3" shown, ADD computes 4 > 3 and only
     * toasts; with "1" shown, REDUCE computes 0 and only toasts, so the quantity stays 1.
     */
    public void changeGoodsNum(String type) {
        String nowspecStock = spec_num_tv.getText().toString();
        if (StringUtils.isEmpty(now_check_spec_stock_num) || StringUtils.isEmpty(nowspecStock)) {
            return;
        }
        int maxStock = Integer.parseInt(now_check_spec_stock_num);
        int nowSpec_num = Integer.parseInt(nowspecStock);
        switch (type) {
            case TYPE_ADD:
                int newSpecNum = nowSpec_num + 1;
                if (maxStock < newSpecNum) {
                    XToastUtil.showToast("所选数量不能超过最大库存数");
                } else {
                    spec_num_tv.setText(newSpecNum + "");
                }
                break;
            case TYPE_REDUCE:
                int newNum = nowSpec_num - 1;
                if (newNum == 0) {
                    XToastUtil.showToast("商品数量不能为0");
                } else {
                    spec_num_tv.setText(newNum + "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves the check within the tapped group; with two groups it also repairs the other group so
     * that the checked pair stays listed. It then redraws and refreshes price and stock. With any
     * other group count, only the redraw and refresh happen.
     */
    public void updateCheck(String parentKey, String check_key) {
        List<SpecTypeBean> now_list = spec_recyclerview.getAdapter().getData(0);
        // With one group, the previous value is unchecked and the tapped one is checked; the NoAll
        // flags from loading stay as they were.
        if (now_list.size() == 1) {
            SpecTypeBean now_typeBean = now_list.get(0);
            List<SpecShowBean> now_shows = now_typeBean.getShow_spec_list();
            for (int i = 0; i < now_shows.size(); i++) {
                SpecShowBean showBean = now_shows.get(i);
                if (showBean.getKey().equals(now_typeBean.getNowcheck_key())) {
                    showBean.setCheck(false);
                }
            }
            for (int i = 0; i < now_shows.size(); i++) {
                SpecShowBean showBean = now_shows.get(i);
                if (showBean.getKey().equals(check_key)) {
                    showBean.setCheck(true);
                    now_typeBean.setNowcheck_name(showBean.getSpec_name());
                    now_typeBean.setNowcheck_key(showBean.getKey());
                    break;
                }
            }
        } else if (now_list.size() == 2) {
            // A group 0 value was tapped: check it first, then check whether the group 1 value
            // that is already checked still pairs with it.
            if (parentKey.equals("0")) {
                SpecTypeBean now_typeBean = now_list.get(0);
                SpecTypeBean now_typeBean2 = now_list.get(1);
                List<SpecShowBean> now_shows = now_typeBean.getShow_spec_list();
                List<SpecShowBean> now_showInners = now_typeBean2.getShow_spec_list();
                for (int i = 0; i < now_shows.size(); i++) {
                    SpecShowBean showBean = now_shows.get(i);
                    if (showBean.getKey().equals(now_typeBean.getNowcheck_key())) {
                        showBean.setCheck(false);
                        break;
                    }
                }

                for (int i = 0; i < now_shows.size(); i++) {
                    SpecShowBean showBean = now_shows.get(i);
                    if (showBean.getKey().equals(check_key)) {
                        showBean.setCheck(true);
                        now_typeBean.setNowcheck_key(showBean.getKey());
                        now_typeBean.setNowcheck_name(showBean.getSpec_name());
                        break;
                    }
                }

                // Example with listed {"02","10"} and red plus L checked: tapping blue gives "12",
                // which is not listed. L is unchecked, S ("10") stays open, M and L get NoMore,
                // and S becomes checked. If no group 1 value pairs, group 1 is left with nothing
                // checked and keeps its old nowcheck key.
                String innerCheck_can = check_key + now_typeBean2.getNowcheck_key();
                if (!has_stock_list.contains(innerCheck_can)) {
                    for (int i = 0; i < now_showInners.size(); i++) {
                        SpecShowBean showBean = now_showInners.get(i);
                        if (showBean.getKey().equals(now_typeBean2.getNowcheck_key())) {
                            showBean.setCheck(false);
                            break;
                        }
                    }
                    for (int i = 0; i < now_showInners.size(); i++) {
                        SpecShowBean showBean = now_showInners.get(i);
                        String scan_key = check_key + showBean.getKey();
                        if (!has_stock_list.contains(scan_key)) {
                            showBean.setCheck(false);
                            showBean.setNoMore(true);
                        } else {
                            showBean.setCheck(false);
                            showBean.setNoMore(false);
                        }
                    }
                    for (int i = 0; i < now_showInners.size(); i++) {
                        SpecShowBean showBean = now_showInners.get(i);
                        String scan_key = check_key + showBean.getKey();
                        if (has_stock_list.contains(scan_key)) {
                            showBean.setCheck(true);
                            showBean.setNoMore(false);
                            now_typeBean2.setNowcheck_name(showBean.getSpec_name());
                            now_typeBean2.setNowcheck_key(showBean.getKey());
                            break;
                        }
                    }
                } else {
                    // The pair is still listed, so the group 1 check stays and only the NoMore
                    // flags are recomputed against the new group 0 value.
                    for (int i = 0; i < now_showInners.size(); i++) {
                        SpecShowBean showBean = now_showInners.get(i);
                        String scan_key = check_key + showBean.getKey();
                        if (!has_stock_list.contains(scan_key)) {
                            showBean.setCheck(false);
                            showBean.setNoMore(true);
                        } else {
                            showBean.setNoMore(false);
                        }
                    }
                }
                Log.i("刷新数据", "触发刷新");
            } else if (parentKey.equals("1")) {
                SpecTypeBean now_typeBean = now_list.get(0);
                SpecTypeBean now_typeBean2 = now_list.get(1);
                List<SpecShowBean> now_shows = now_typeBean.getShow_spec_list();
                List<SpecShowBean> now_showInners = now_typeBean2.getShow_spec_list();
                for (int i = 0; i < now_showInners.size(); i++) {
                    SpecShowBean showBean = now_showInners.get(i);
                    if (showBean.getKey().equals(now_typeBean2.getNowcheck_key())) {
                        showBean.setCheck(false);
                        break;
                    }
                }
                for (int i = 0; i < now_showInners.size(); i++) {
                    SpecShowBean showBean = now_showInners.get(i);
                    if (showBean.getKey().equals(check_key)) {
                        showBean.setCheck(true);
                        now_typeBean2.setNowcheck_key(check_key);
                        now_typeBean2.setNowcheck_name(showBean.getSpec_name());
                        break;
                    }
                }
                // Group 0 key first, then group 1 key, matching the order used when the list keys
                // were built.
                String outCheck_can = now_typeBean.getNowcheck_key() + check_key;
                if (has_stock_list.contains(outCheck_can)) {
                    for (int i = 0; i < now_shows.size(); i++) {
                        SpecShowBean showBean = now_shows.get(i);
                        String scan_key = showBean.getKey() + check_key;
                        if (!has_stock_list.contains(scan_key)) {
                            showBean.setCheck(false);
                            showBean.setNoMore(true);
                        } else {
                            showBean.setNoMore(false);
                        }
                    }
                } else {
                    for (int i = 0; i < now_shows.size(); i++) {
                        SpecShowBean showBean = now_shows.get(i);
                        if (showBean.getKey().equals(now_typeBean.getNowcheck_key())) {
                            showBean.setCheck(false);
                            break;
                        }
                    }
                    for (int i = 0; i < now_shows.size(); i++) {
                        SpecShowBean showBean = now_shows.get(i);
                        String scan_key = showBean.getKey() + check_key;
                        if (!has_stock_list.contains(scan_key)) {
                            showBean.setCheck(false);
                            showBean.setNoMore(true);
                        } else {
                            showBean.setNoMore(false);
                        }
                    }
                    for (int i = 0; i < now_shows.size(); i++) {
                        SpecShowBean showBean = now_shows.get(i);
                        String scan_key = showBean.getKey() + check_key;
                        if (has_stock_list.contains(scan_key)) {
                            showBean.setCheck(true);
                            showBean.setNoMore(false);
                            now_typeBean.setNowcheck_name(showBean.getSpec_name());
                            now_typeBean.setNowcheck_key(showBean.getKey());
                            break;
                        }
                    }
                }
            }
        }
        // A full redraw is needed because flags in both groups may have changed.
        spec_recyclerview.getAdapter().notifyDataSetChanged();
        updateSpecPriceAndDes();
    }

    /**
     * Rebuilds the sheet summary from the checked values and looks up the matching listed entry.
     * Example: groups "Color" and "Size" with red and L checked give the label "已选: red L ",
     * now_check_spec "02" and now_check_spec_name "Color:red Size:L". The quantity resets to "1"
     * on every call; when no entry matches, price, stock and commission stay blank, and the stock
     * and price fields keep their earlier values.
     */
    public void updateSpecPriceAndDes() {
        List<SpecTypeBean> sb = spec_recyclerview.getAdapter().getData(0);
        StringBuffer stringBuffer = new StringBuffer("已选: ");
        now_check_spec = "";
        for (int i = 0; i < sb.size(); i++) {
            SpecTypeBean item = sb.get(i);
            stringBuffer.append(item.getNowcheck_name() + " ");
            now_check_spec = now_check_spec + item.getNowcheck_key();
        }
        if (sb.size() == 1) {
            now_check_spec_name = sb.get(0).getTypeName() + ":" + sb.get(0).getNowcheck_name();
        } else if (sb.size() == 2) {
            now_check_spec_name = sb.get(0).getTypeName() + ":" + sb.get(0).getNowcheck_name() + " " + sb.get(1).getTypeName() + ":" + sb.get(1).getNowcheck_name();
        }
        spec_now_check_tv.setText(stringBuffer.toString());
        spec_profit_tv.setText("");
        spec_stock_tv.setText("");
        good_spec_price_tv.setText("");
        spec_num_tv.setText("1");
        for (int i = 0; i < spec_result_list.size(); i++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean item = spec_result_list.get(i);
            if (item.getKey().equals(now_check_spec)) {
                // The commission text depends on the goods bean's isEquity being "1"; isMember
                // only chooses which price is shown, while both prices are still stored for the
                // order.
                if (now_goods_bean.getIsEquity().equals("1")) {
                    spec_profit_tv.setText("赚￥" + item.getCommissionPrice());
                } else {
                    spec_profit_tv.setText("成为店主可赚" + item.getCommissionPrice());
                }
                spec_stock_tv.setText("库存" + item.getStock() + "件");
                now_check_spec_stock_num = item.getStock() + "";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String nowprice = "";
                if (now_goods_bean.getIsMember().equals("1")) {
                    nowprice = item.getMemberGoodsPrice() + "";
                } else {
                    nowprice = item.getPrice() + "";
                }
                now_check_spec_memberprice = item.getMemberGoodsPrice() + "";
                now_check_spec_oldprice = item.getPrice() + "";
                SpannableString yan = new SpannableString("￥");
                builder.append(yan);
                SpannableString spannableString_bi2 = new SpannableString(nowprice);
                // Only the price digits are drawn at 1.5 times the size; the ￥ sign stays at
                // normal size.
                spannableString_bi2.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString_bi2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString_bi2);
                good_spec_price_tv.setText(builder);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back, for example after returning from
        // the cart.
        mPresenter.getBuyCarNumber();
    }

    @Override
    public void loadBuyCarNumberSuccess(BuyCarNumberBean bean) {
        if (bean != null) {
            // The badge is hidden for a null bean, an empty sum or "0". A sum longer than two
            // characters shows "99+", so "120" shows "99+" while "45" shows as is.
            if (StringUtils.isEmpty(bean.getSum()) || bean.getSum().equals("0")) {
                car_num_tv.setVisibility(View.GONE);
            } else {
                car_num_tv.setVisibility(View.VISIBLE);
                if (bean.getSum().length() > 2) {
                    car_num_tv.setText("99+");
                } else {
                    car_num_tv.setText(bean.getSum());
                }
            }
        } else {
            car_num_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void addGoodsToCarSuccess() {
        // Adding to the cart only refreshes the badge count; the sheet stays open.
        mPresenter.getBuyCarNumber();
    }

    /**
     * Selection state written by updateSpecPriceAndDes and read by changeGoodsNum, addToCar and
     * toSureOrder.
     */
    private String now_check_spec, now_check_spec_name, now_check_spec_stock_num, now_check_spec_memberprice, now_check_spec_oldprice;

    public void addToCar() {
        String num = spec_num_tv.getText().toString();
        // Sends the joined combination key, the quantity shown in the sheet and the "Type:value"
        // spec name.
        AddGoodsToCarToNetWork addGoodsToCarToNetWork = new AddGoodsToCarToNetWork(goodsId, now_check_spec, num, now_check_spec_name);
        mPresenter.addGoodsToCar(addGoodsToCarToNetWork);
    }

    /**
     * Builds a one-item order: goodsPrice is the member price and Goods_OldPrice the regular
     * price, there is no cart id, and the express price is "0". The member and equity flags come
     * from the goods bean, and the sheet closes after the new screen starts.
     */
    public void toSureOrder() {
        ArrayList<SureOrderGoodsBean> goodsBeans = new ArrayList<>();
        SureOrderGoodsBean sureOrderGoodsBean = new SureOrderGoodsBean();
        sureOrderGoodsBean.setGoodsBuyCarId("");
        sureOrderGoodsBean.setGoodsExpressPrice("0");
        sureOrderGoodsBean.setShopId(now_goods_bean.getBusinessUserid());
        sureOrderGoodsBean.setShopName(now_goods_bean.getBusinessName());
        sureOrderGoodsBean.setGoodsId(goodsId);
        sureOrderGoodsBean.setGoodsImg(now_goods_bean.getGoodsLogo());
        sureOrderGoodsBean.setGoodsName(now_goods_bean.getGoodsName());
        sureOrderGoodsBean.setGoodsPrice(now_check_spec_memberprice);
        sureOrderGoodsBean.setGoods_OldPrice(now_check_spec_oldprice);
        sureOrderGoodsBean.setGoodsProfitPrice(now_goods_bean.getCommissionPrice() + "");
        sureOrderGoodsBean.setGoodsSepcKey(now_check_spec);
        sureOrderGoodsBean.setGoodsSpecName(now_check_spec_name);
        sureOrderGoodsBean.setGoodsNum(spec_num_tv.getText().toString());
        goodsBeans.add(sureOrderGoodsBean);
        Intent intent = new Intent(this, NewShopSureOderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("isMember", now_goods_bean.getIsMember());
        bundle.putString("isEquity", now_goods_bean.getIsEquity());
        bundle.putString("from", "goods");
        bundle.putSerializable("orderData", goodsBeans);
        intent.putExtras(bundle);
        startActivity(intent);
        hideSpecView();
    }

    public void showAd() {
        // Records the ad view, then nextInt(2) picks one provider: 0 or 1, each equally likely.
        AdRecordUtils.addAdRecord("商城评价", "3");
        Random random = new Random();
        int ad = random.nextInt(2);
        switch (ad) {
            case 0:
                showCSJ();
                break;
            case 1:
                bloomLoadAd();
                break;
            default:
                break;
        }

    }


    /**
     * Loads one express banner at 600×130 and keeps it for onDestroy. Its view enters the
     * container only after rendering succeeds; a load error leaves the container empty.
     */
    private void showCSJ() {
        TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(mContext);
        banner_container.removeAllViews();
        AdSlot adSlot2 = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 130)
                .build();
        ttan.loadBannerExpressAd(adSlot2, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                banner_container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) return;
                mTTAd = list.get(0);
                // The argument is in milliseconds, so the banner rotates every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e("---w-", v + "----h-" + v1);
                        // Clearing first means a later render replaces the shown view instead of
                        // stacking beside it.
                        banner_container.removeAllViews();
                        banner_container.addView(view);
                    }
                });
                mTTAd.render();
            }
        });
    }


    private void bloomLoadAd() {
        banner_container.removeAllViews();
        // The banner spans the screen width minus 2 px, converted to dp, with height equal to
        // width divided by 6.4; a 360 dp width gives 56.25 dp.
        float px2dip = XScreenUtils.px2dip(this, XScreenUtils.getScreenWidth(this) - 2.0F);
        float width_dp = px2dip;
        float height_dp = px2dip / 6.4F;
        AdSdk.getInstance().loadBannerAd(this, "b1", banner_container, width_dp, height_dp, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String posId, AdSdk.BannerAd ad) {
                Log.d(TAG, "BannerAd onAdLoad");
                ad.setRefreshInterval(30);
                // Kept so onDestroy can destroy this banner.
                mBannerAd = ad;
            }

            @Override
            public void onAdShow(String posId) {
                Log.d(TAG, "BannerAd onAdShow");
            }

            @Override
            public void onAdClose(String posId) {
                Log.d(TAG, "BannerAd onAdClose");
            }

            @Override
            public void onAdClick(String posId) {
                Log.d(TAG, "BannerAd onAdClick");
            }

            @Override
            public void onError(String posId, int code, String message) {
                Log.d(TAG, "BannerAd onError: code=" + code + ", message=" + message);
            }

        });
    }

}
