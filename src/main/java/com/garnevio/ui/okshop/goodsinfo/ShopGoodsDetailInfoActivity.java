/*
 * Shows one shop item's detail page and lets the user pick a spec, then add it to the cart or go
 * to order confirmation. initListener asks the presenter for the detail using the goodsId read in
 * initView. loadGoodsDetailInfoSuccess fills the page and then requests the spec list and the
 * comments. Spec values are keyed by their index inside their type, and a sellable combination is
 * the concatenation of those keys, such as "0" + "1" = "01". Spec taps arrive as SpecCheckEvent on
 * EventBus and go through updateCheck, then updateSpecPriceAndDes. That last method sets the
 * now_check_* fields that addToCar and toSureOrder read. The activity is registered on the default
 * bus from onCreate to onDestroy, and pay-success and equity-open events trigger reloads.
 */
package com.garnevio.ui.okshop.goodsinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.GoodsShareDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.BananerEntity;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.OpenEquitySuccessEvent;
import com.garnevio.ui.okshop.allevalute.NewShopAllEvaluteActivity;
import com.garnevio.ui.okshop.buycar.BugCarMainActivity;
import com.garnevio.ui.okshop.goodsinfo.data.AddGoodsToCarToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsInfoBean;
import com.garnevio.ui.okshop.goodsinfo.data.OrderPaySuccessEvent;
import com.garnevio.ui.okshop.goodsinfo.data.SpecCheckEvent;
import com.garnevio.ui.okshop.goodsinfo.data.SpecShowBean;
import com.garnevio.ui.okshop.goodsinfo.data.SpecTypeBean;
import com.garnevio.ui.okshop.mycollect.data.CollectChangeEvent;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;
import com.garnevio.utils.ImageSpanCentre;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.widget.MaxHeightLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout comes from the YContentView annotation, so initView only looks up views by id and
 * does not inflate anything itself.
 */
@YContentView(R.layout.activity_shopgoodsdetailinfo_layout)
public class ShopGoodsDetailInfoActivity extends BaseActivity<ShopGoodsDetailInfoPresenter>
		implements ShopGoodsDetailInfoView {

	RelativeLayout back_rl;
	TextView load_tv;
	TextView title_tv;
	ImageView collect_img;
	ImageView share_img;

	private String goodsId;

	BannerView picture_banner; // 图片banner
	RelativeLayout goods_detailinfo_normal_rl;
	TextView normal_price_tv;
	TextView normal_old_price_tv;
	View nomral_deleteline_view;
	TextView normal_profit_tv;
	TextView normal_vip_profit_tv;
	TextView goods_name_tv;
	TextView goods_hot_tv;
	TextView goods_send_address_tv;
	TextView goods_express_tv;
	TextView goods_pay_num_tv;

	LinearLayout evaluate_ll;
	TextView show_all_evaluate_tv;
	XRecyclerView evaluate_recyclerview;

	WebView show_info_webview;

	RelativeLayout to_shop_rl;
	RelativeLayout to_chat_rl;
	RelativeLayout to_car_rl;
	TextView car_num_tv;
	RelativeLayout intocar_rl; // 加入购物车
	RelativeLayout buy_rl;
	RelativeLayout rightnowsell_rl;// 立即分享
	TextView rightnowsell_price_tv;
	RelativeLayout rightnowbuy_rl;// 规格选择-立即购买
	TextView rightnowbuy_price_tv;

	TextView gray_tv;
	/**
	 * Spec picker panel that slides up from the bottom; gray_tv is the dimmed backdrop shown
	 * behind it while it is open.
	 */
	MaxHeightLinearLayout goodsdetail_spec_check_ll;
	ImageView goods_spec_img; // 规格图
	RelativeLayout spec_close_rl; // 规格关闭
	TextView good_spec_price_tv; // 规格价格
	TextView spec_profit_tv; // 规格赚
	TextView spec_stock_tv; // 规格可用库存
	TextView spec_now_check_tv; // 已选规格提示文字
	XRecyclerView spec_recyclerview;
	TextView spec_num_tv;
	ImageView spec_reduce_img;// 规格减号
	ImageView spec_add_img;// 规格加号
	TextView sepc_into_car_tv;
	TextView sepc_rightnowbuy_tv;

	/**
	 * Row holder bound once to spec_recyclerview in initView; the adapter's section 0 holds
	 * spec_list.
	 */
	SpecCheckTypeHolder specCheckTypeHolder;
	/**
	 * Set to true only when loadGoodsSpecSuccess finds at least one available combination; while
	 * false, showSpecView shows an out-of-stock toast instead of opening the panel.
	 */
	boolean isNeedToShowSpecCheck;

	/**
	 * One SpecTypeBean per spec type, in the server's order; each carries its values as
	 * SpecShowBean rows with check, noMore and noAll flags.
	 */
	ArrayList<SpecTypeBean> spec_list; // 处理好的所有规格列表
	/**
	 * Per-combination server data (key, price, member price, commission, stock);
	 * updateSpecPriceAndDes looks up the entry whose key equals now_check_spec.
	 */
	List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;// 所有规格获取的价格，库存等数据
	/**
	 * Every combination key listed in goodsSpecDTO; a value or pair counts as selectable only if
	 * its key string appears here.
	 */
	private List<String> has_stock_list = new ArrayList<>(); // 所有有货库存的规格拼接组合List

	/**
	 * The now_check_* fields are written by updateSpecPriceAndDes, and only for a combination that
	 * matches an entry in spec_result_list. toSureOrder refuses to continue while the two price
	 * fields are empty.
	 */
	private String now_check_spec_memberprice;
	private String now_check_spec_oldprice;
	private String now_check_spec_stock_num;
	private String now_check_spec_commissionPrice;
	/**
	 * Concatenated keys of the current selection in type order, for example "01" for the first
	 * value of type 0 and the second value of type 1.
	 */
	private String now_check_spec;
	/**
	 * Readable selection such as "type:value type:value", sent with cart and order requests.
	 */
	private String now_check_spec_name;

	/**
	 * True only while the spec panel is shown; onSpecCheck ignores events while it is false.
	 */
	boolean isOpen; // 是否打开正在弹框规格选择弹框
	static final String TYPE_ADD = "ADD";
	static final String TYPE_REDUCE = "REDUCE";

	/**
	 * Kept in a field so shopDownError can tell whether its dialog is already showing and avoid
	 * stacking another one.
	 */
	TipsDialog shop_down_dialog;

	/**
	 * Last detail received from the presenter; stays null until the first successful load, which
	 * is why several click cases return early on null.
	 */
	NewShopGoodsInfoBean now_goods_bean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is needed for the three @Subscribe methods below; onDestroy removes it so
		// the bus stops delivering to a finished activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected ShopGoodsDetailInfoPresenter createPresenter() {
		return new ShopGoodsDetailInfoPresenter();
	}

	@Override
	protected void initView() {
		Log.i("触发newIntent", "初始化");
		// Starts false so buy buttons tapped before the spec list arrives show the out-of-stock
		// toast.
		isNeedToShowSpecCheck = false;
		goodsId = getIntent().getStringExtra("goodsId");
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		load_tv = (TextView) findViewById(R.id.load_tv);
		title_tv = (TextView) findViewById(R.id.title_tv);
		collect_img = (ImageView) findViewById(R.id.collect_img);
		share_img = (ImageView) findViewById(R.id.share_img);

		picture_banner = (BannerView) findViewById(R.id.picture_banner);
		goods_detailinfo_normal_rl = (RelativeLayout) findViewById(R.id.goods_detailinfo_normal_rl);
		normal_price_tv = (TextView) findViewById(R.id.normal_price_tv);
		normal_old_price_tv = (TextView) findViewById(R.id.normal_old_price_tv);
		nomral_deleteline_view = findViewById(R.id.nomral_deleteline_view);
		normal_profit_tv = (TextView) findViewById(R.id.normal_profit_tv);
		normal_vip_profit_tv = (TextView) findViewById(R.id.normal_vip_profit_tv);
		goods_name_tv = (TextView) findViewById(R.id.goods_name_tv);
		goods_hot_tv = (TextView) findViewById(R.id.goods_hot_tv);
		goods_send_address_tv = (TextView) findViewById(R.id.goods_send_address_tv);
		goods_express_tv = (TextView) findViewById(R.id.goods_express_tv);
		goods_pay_num_tv = (TextView) findViewById(R.id.goods_pay_num_tv);

		evaluate_ll = (LinearLayout) findViewById(R.id.evaluate_ll);
		show_all_evaluate_tv = (TextView) findViewById(R.id.show_all_evaluate_tv);
		evaluate_recyclerview = (XRecyclerView) findViewById(R.id.evaluate_recyclerview);

		show_info_webview = (WebView) findViewById(R.id.show_info_webview);

		to_shop_rl = (RelativeLayout) findViewById(R.id.to_shop_rl);
		to_chat_rl = (RelativeLayout) findViewById(R.id.to_chat_rl);
		to_car_rl = (RelativeLayout) findViewById(R.id.to_car_rl);
		car_num_tv = (TextView) findViewById(R.id.car_num_tv);
		intocar_rl = (RelativeLayout) findViewById(R.id.intocar_rl);
		buy_rl = (RelativeLayout) findViewById(R.id.buy_rl);
		rightnowsell_rl = (RelativeLayout) findViewById(R.id.rightnowsell_rl);
		rightnowsell_price_tv = (TextView) findViewById(R.id.rightnowsell_price_tv);
		rightnowbuy_rl = (RelativeLayout) findViewById(R.id.rightnowbuy_rl);
		rightnowbuy_price_tv = (TextView) findViewById(R.id.rightnowbuy_price_tv);

		gray_tv = (TextView) findViewById(R.id.gray_tv);
		goodsdetail_spec_check_ll = (MaxHeightLinearLayout) findViewById(R.id.goodsdetail_spec_check_ll);
		goods_spec_img = (ImageView) findViewById(R.id.goods_spec_img);
		spec_close_rl = (RelativeLayout) findViewById(R.id.spec_close_rl);
		good_spec_price_tv = (TextView) findViewById(R.id.good_spec_price_tv);
		spec_profit_tv = (TextView) findViewById(R.id.spec_profit_tv);
		spec_stock_tv = (TextView) findViewById(R.id.spec_stock_tv);
		spec_now_check_tv = (TextView) findViewById(R.id.spec_now_check_tv);
		spec_recyclerview = (XRecyclerView) findViewById(R.id.spec_recyclerview);
		spec_num_tv = (TextView) findViewById(R.id.spec_num_tv);
		spec_reduce_img = (ImageView) findViewById(R.id.spec_reduce_img);
		spec_add_img = (ImageView) findViewById(R.id.spec_add_img);
		sepc_into_car_tv = (TextView) findViewById(R.id.sepc_into_car_tv);
		sepc_rightnowbuy_tv = (TextView) findViewById(R.id.sepc_rightnowbuy_tv);

		// The spec list is a vertical list with one row per spec type, drawn by
		// SpecCheckTypeHolder.
		spec_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
		specCheckTypeHolder = new SpecCheckTypeHolder();
		spec_recyclerview.getAdapter().bindHolder(specCheckTypeHolder);
		spec_recyclerview.getAdapter().onAttachedToRecyclerView(spec_recyclerview.getRecyclerView());

		back_rl.setOnClickListener(this);
		collect_img.setOnClickListener(this);
		share_img.setOnClickListener(this);
		show_all_evaluate_tv.setOnClickListener(this);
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
		spec_profit_tv.setOnClickListener(this);
		normal_profit_tv.setOnClickListener(this);

		// The panel gets a listener with no matching case in onClick, so taps on its background
		// are consumed and do nothing, instead of reaching views beneath it.
		goodsdetail_spec_check_ll.setOnClickListener(this);

		// The loading label stays visible until loadGoodsDetailInfoSuccess hides it.
		load_tv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		// Starts the load chain. The detail comes first; its success callback then requests specs
		// and comments for the same goodsId.
		mPresenter.getGoodsInfo(goodsId);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.normal_profit_tv:
				NewShopToCoustomerUtils.toOpenEquity(this);
				break;
			case R.id.spec_profit_tv:
				// Only users without equity ("0") are sent to open it; for others the profit text
				// does nothing. The panel is closed first so it is not left open behind the next
				// screen.
				if (now_goods_bean.getIsEquity().equals("0")) {
					hideSpecView();
					NewShopToCoustomerUtils.toOpenEquity(this);
				}
				break;
			case R.id.spec_add_img:
				changeGoodsNum(TYPE_ADD);
				break;
			case R.id.spec_reduce_img:
				changeGoodsNum(TYPE_REDUCE);
				break;
			case R.id.spec_close_rl:
				hideSpecView();
				break;
			case R.id.gray_tv:
				hideSpecView();
				break;
			case R.id.back_rl:
				finish();
				break;
			// Passes the member and equity flags of the loaded detail so the comments page can
			// match this page's pricing mode.
			case R.id.show_all_evaluate_tv:
				Intent toAllEvaluate = new Intent(this, NewShopAllEvaluteActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putString("goods_type", "0");
				bundle1.putString("goodsId", goodsId);
				bundle1.putString("isMember", now_goods_bean.getIsMember());
				bundle1.putString("isEquity", now_goods_bean.getIsEquity());
				toAllEvaluate.putExtras(bundle1);
				startActivity(toAllEvaluate);
				break;
			case R.id.collect_img:
				// When isFastClick returns false the click is dropped, which stops repeated
				// collect requests from quick double taps.
				if (!OnClickUtils.isFastClick()) {
					return;
				}
				if (now_goods_bean == null) {
					return;
				}
				// Toggles on the locally kept flag; the success callbacks update that flag, so the
				// next tap sends the opposite request.
				if (now_goods_bean.getIsCollect().equals("1")) {
					mPresenter.cancleGoodsCollect(goodsId);
				} else {
					mPresenter.GoodsCollect(goodsId);
				}
				break;
			case R.id.share_img:
				if (!OnClickUtils.isFastClick()) {
					return;
				}

				if (now_goods_bean == null) {
					return;
				}

				// Without equity ("0"), the user first sees a prompt to open equity instead of
				// going straight to sharing.
				if (now_goods_bean.getIsEquity().equals("0")) {// 未开通股权

					tipsUserBuyQY(now_goods_bean.getCommissionPrice());

					return;
				}
				new GoodsShareDialog(mContext).show2(
						now_goods_bean.getGoodsName(),
						"http://img.shop.example/image/icon-start.png",
						"ok语音",
						goodsId,
						now_goods_bean.getGoodsLogo(),
						null,
						null,
						""
								+ now_goods_bean.getCommissionPrice(),
						now_goods_bean.getIsEquity(),
						"", // 默认
						"" + now_goods_bean.getMemberGoodsPrice());
				break;
			case R.id.to_shop_rl:
				if (!OnClickUtils.isFastClick()) {
					return;
				}
				if (now_goods_bean == null) {
					return;
				}
				// Shop and chat both go through toShoporCoustomer with the same seller data; only
				// the last argument differs, "0" here and "1" for chat.
				NewShopToCoustomerUtils.toShoporCoustomer(this, now_goods_bean.getBphone(),
						now_goods_bean.getImUserId(), now_goods_bean.getNickName(), now_goods_bean.getBusinessUserid(),
						now_goods_bean.getBusinessName(),
						"0");
				break;
			case R.id.to_chat_rl:
				if (now_goods_bean == null) {
					return;
				}
				NewShopToCoustomerUtils.toShoporCoustomer(this, now_goods_bean.getBphone(),
						now_goods_bean.getImUserId(), now_goods_bean.getNickName(), now_goods_bean.getBusinessUserid(),
						now_goods_bean.getBusinessName(),
						"1");
				break;
			case R.id.to_car_rl: // 去购物车页面
				if (!OnClickUtils.isFastClick()) {
					return;
				}
				Intent toCar = new Intent(this, BugCarMainActivity.class);
				Bundle bundle2 = new Bundle();
				// Before the detail arrives (or when it failed) the cart opens with its own defaults.
				if (now_goods_bean != null) {
					bundle2.putString("isMember", now_goods_bean.getIsMember());
					bundle2.putString("isEquity", now_goods_bean.getIsEquity());
				}
				toCar.putExtras(bundle2);
				startActivity(toCar);
				break;
			// buy_rl, rightnowbuy_rl and intocar_rl only open the spec panel; whether the result
			// goes to the cart or to an order is decided by the panel's own two buttons.
			case R.id.buy_rl:
				showSpecView();
				break;
			case R.id.rightnowbuy_rl:
				showSpecView();
				break;
			case R.id.intocar_rl: // 加入购物车----展示规格页面
				showSpecView();
				break;
			case R.id.rightnowsell_rl:
				if (!OnClickUtils.isFastClick()) {
					return;
				}
				new GoodsShareDialog(mContext).show2(
						now_goods_bean.getGoodsName(),
						"http://img.shop.example/image/icon-start.png",
						"ok语音",
						goodsId,
						now_goods_bean.getGoodsLogo(),
						null,
						null,
						""
								+ now_goods_bean.getCommissionPrice(),
						now_goods_bean.getIsEquity(),
						"", // 默认
						"" + now_goods_bean.getMemberGoodsPrice());
				break;
			// Cart and direct-buy both read the selection that updateSpecPriceAndDes last stored.
			case R.id.sepc_into_car_tv:
				addToCar();
				break;
			case R.id.sepc_rightnowbuy_tv:
				toSureOrder();
				break;
		}
	}

	// 提示用户开通股权 - 分享赚钱比例
	private void tipsUserBuyQY(double price) {
		TipsDialog tipsDialog = new TipsDialog(mContext);

		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString string1 = new SpannableString("成为店主分享可赚");
		builder.append(string1);

		SpannableString string2 = new SpannableString("￥" + now_goods_bean.getCommissionPrice());
		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#F66348"));
		string2.setSpan(span1, 0, string2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(string2);

		tipsDialog.showListener("提示", builder, "取消", "立即成为", 2,
				new TipsDialog.TipsDialogListener() {
					@Override
					public void cancelClick() {
						tipsDialog.dismiss();
						if (now_goods_bean == null) {
							return;
						}
						new GoodsShareDialog(mContext).show2(
								now_goods_bean.getGoodsName(),
								"http://img.shop.example/image/icon-start.png",
								"ok语音",
								goodsId,
								now_goods_bean.getGoodsLogo(),
								null,
								null,
								"" + price,
								now_goods_bean.getIsEquity(), // 无股权
								"", // 默认
								"" + now_goods_bean.getMemberGoodsPrice());
					}

					@Override
					public void sureClick() {
						tipsDialog.dismiss();
						NewShopToCoustomerUtils.toOpenEquity(mContext);
					}
				});
	}

	/**
	 * Handles a spec value tapped inside a holder row; it is delivered on the main thread because
	 * updateCheck changes views and adapter data.
	 */
	@Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
	public void onSpecCheck(SpecCheckEvent event) {
		if (event != null && isOpen) {
			updateCheck(event.getCheck_parentKey(), event.getCheck_key());
		}
	}

	// 购选数量加减
	public void changeGoodsNum(String type) {
		String stock_num = spec_num_tv.getText().toString();
		if (StringUtils.isEmpty(now_check_spec_stock_num) || StringUtils.isEmpty(stock_num)) {
			return;
		}
		int stock = Integer.parseInt(now_check_spec_stock_num);
		int s_num = Integer.parseInt(stock_num);
		switch (type) {
			case TYPE_ADD:
				if (stock < s_num + 1) {
					XToastUtil.showToast("所选数量不能超过最大库存数");
					return;
				}
				spec_num_tv.setText("" + (s_num + 1));
				break;
			case TYPE_REDUCE:
				if ((s_num - 1) == 0) {
					XToastUtil.showToast("商品数量不能为0");
					return;
				}
				spec_num_tv.setText("" + (s_num - 1));
				break;
		}

	}

	/**
	 * Only the spec list is reloaded after a payment, because stock per combination may have
	 * changed; the rest of the page stays as it is.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderPaySuccess(OrderPaySuccessEvent event) {
		if (event != null) { // 支付成功才刷新
			if (StringUtils.isEmpty(goodsId)) {
				return;
			}
			mPresenter.getGoodsSpecList(goodsId); // 更新商品规格信息
		}
	}

	/**
	 * A new goodsId delivered to this running activity replaces the current one and reloads the
	 * whole page. The loading label is shown even when the id is empty and no request is sent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		goodsId = intent.getStringExtra("goodsId");
		load_tv.setVisibility(View.VISIBLE);
		if (!StringUtils.isEmpty(goodsId)) {
			mPresenter.getGoodsInfo(goodsId);
		}

	}

	@Override
	public void loadGoodsDetailInfoSuccess(NewShopGoodsInfoBean now_goods_bean) {
		load_tv.setVisibility(View.GONE);
		this.now_goods_bean = now_goods_bean;
		mPresenter.getGoodsSpecList(goodsId);
		mPresenter.getGoodsComment(goodsId);
		// Members ("1") see the normal price as the crossed-out original price next to the member
		// price.
		if (now_goods_bean.getIsMember().equals("1")) {
			normal_old_price_tv.setVisibility(View.VISIBLE);
			nomral_deleteline_view.setVisibility(View.VISIBLE);
			normal_old_price_tv.setText("原价 ￥" + now_goods_bean.getGoodsPrice());
		} else {
			normal_old_price_tv.setVisibility(View.GONE);
			nomral_deleteline_view.setVisibility(View.GONE);
		}

		if (now_goods_bean.getIsCollect().equals("1")) {
			collect_img.setImageResource(R.mipmap.mall_btn_collect_sel); // 已收藏
		} else {
			collect_img.setImageResource(R.mipmap.mall_btn_collect_nor); // 未收藏
		}

		// Price text is "￥" at normal size followed by the member price enlarged 1.5 times.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString string1 = new SpannableString("￥");
		builder.append(string1);

		SpannableString string3 = new SpannableString("" + now_goods_bean.getMemberGoodsPrice());
		RelativeSizeSpan span = new RelativeSizeSpan(1.5f); // 让文字缩放为原来的大小乘以该参数
		string3.setSpan(span, 0, string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(string3);

		normal_price_tv.setText(builder);
		// Equity holders ("1") get the sell and buy buttons labelled with the commission, shown as
		// earn and save. Everyone else gets the add-to-cart and buy buttons plus the "become
		// owner" profit text.
		if (now_goods_bean.getIsEquity().equals("1")) {// 开通了股权
			normal_vip_profit_tv.setVisibility(View.VISIBLE);
			normal_profit_tv.setVisibility(View.GONE);
			normal_vip_profit_tv.setText("赚 ￥" + now_goods_bean.getCommissionPrice());
			rightnowsell_rl.setVisibility(View.VISIBLE);
			rightnowsell_price_tv.setText("赚￥" + now_goods_bean.getCommissionPrice());
			rightnowbuy_rl.setVisibility(View.VISIBLE);
			rightnowbuy_price_tv.setText("省￥" + now_goods_bean.getCommissionPrice());
			intocar_rl.setVisibility(View.GONE);
			buy_rl.setVisibility(View.GONE);
		} else {
			normal_vip_profit_tv.setVisibility(View.GONE);
			normal_profit_tv.setVisibility(View.VISIBLE);
			normal_profit_tv.setText("成为店主可赚￥" + now_goods_bean.getCommissionPrice());
			rightnowsell_rl.setVisibility(View.GONE);
			rightnowbuy_rl.setVisibility(View.GONE);
			intocar_rl.setVisibility(View.VISIBLE);
			buy_rl.setVisibility(View.VISIBLE);
		}

		// goodsImgs is a comma-separated list; each part becomes one banner page, and tapping a
		// page opens the full-screen viewer with all images, starting at that position.
		String[] imgs = now_goods_bean.getGoodsImgs().split(",");
		List<BananerEntity> bananer_data = new ArrayList<>();
		for (int i = 0; i < imgs.length; i++) {
			BananerEntity bananerEntity = new BananerEntity();
			bananerEntity.setImg(imgs[i]);
			bananer_data.add(bananerEntity);
		}
		picture_banner.setAdapter(new BannerAdapter<BananerEntity>(bananer_data) {

			@Override
			public void bindTitle(TextView tv, BananerEntity data) {
			}

			@Override
			public void onItemClicked(int position, BananerEntity clicked) {
				List<String> images = new ArrayList<>();
				for (int i = 0; i < bananer_data.size(); i++) {
					images.add(bananer_data.get(i).getImg());
				}
				String[] img_array = images.toArray(new String[bananer_data.size()]);
				ShowImageDetailsActivity.startActivity(mContext, img_array, position);
			}

			@Override
			public void bindImage(ImageView imageView, BananerEntity data) {
				X.image().loadCenterImage(mContext, data.getImg(),
						imageView, R.mipmap.bg_okyy);
			}
		});

		// 参与促销的商品在名称前加促销标签
		if(now_goods_bean.getIsPromotion().equals("1")){
			SpannableStringBuilder builder2 = new SpannableStringBuilder();
			SpannableString string2 = new SpannableString("马甲 ");

			Drawable drawable = mContext.getResources().getDrawable(R.mipmap.goods_chuxiao_labe);
			drawable.setBounds(0, 0, XScreenUtils.dip2px(mContext, 28), XScreenUtils.dip2px(mContext, 15));
			ImageSpanCentre span2 = new ImageSpanCentre(drawable, 2);
			string2.setSpan(span2, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			builder2.append(string2);
			SpannableString nameString = new SpannableString(now_goods_bean.getGoodsName());
			builder2.append(nameString);

			goods_name_tv.setText(builder2);
		}else {
			goods_name_tv.setText(now_goods_bean.getGoodsName());
		}

		// 热度
		if (now_goods_bean.getHotNumber().length() > 8) {
			goods_hot_tv.setText("热度9999万+");
		} else if (now_goods_bean.getHotNumber().length() > 5) {
			goods_hot_tv.setText("热度" + now_goods_bean.getHotNumber().substring(0,
					now_goods_bean.getHotNumber().length() - 4) + "万+");
		} else {
			goods_hot_tv.setText("热度" + now_goods_bean.getHotNumber());
		}
		// 商品发货地
		if (StringUtils.isEmpty(now_goods_bean.getSendAddress())) {
			goods_send_address_tv.setText("暂无发货地");
		} else {
			goods_send_address_tv.setText(now_goods_bean.getSendAddress());
		}

		// Only "0" means the buyer pays shipping; every other value is shown as free shipping.
		if (now_goods_bean.getIsExpress().equals("0")) { // 0-不包邮，其他值包邮
			goods_express_tv.setText("快递:不包邮");
		} else {
			goods_express_tv.setText("快递:免运费");
		}

		// Same length rule as the hot count: "1234567" shows as "已付款123万+".
		if (now_goods_bean.getPayNumber().length() > 8) {
			goods_pay_num_tv.setText("已付款9999万+");
		} else if (now_goods_bean.getPayNumber().length() > 5) {
			goods_pay_num_tv.setText("已付款" + now_goods_bean.getPayNumber().substring(0,
					now_goods_bean.getPayNumber().length() - 4) + "万+");
		} else {
			goods_pay_num_tv.setText("已付款" + now_goods_bean.getPayNumber());
		}

		WebSettings webSettings = show_info_webview.getSettings();

		webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSettings.setBuiltInZoomControls(false);//隐藏缩放按钮
		webSettings.setSupportZoom(true);//支持缩放

		// Wide viewport and overview mode fit the description to the screen width; zoom is allowed
		// but the built-in zoom buttons are not shown.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// Wrapper for description fragments: a fixed mobile viewport and CSS that scales every
		// image to full width with automatic height.
		String html = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta name=screen-orientation content=portrait><meta name=apple-mobile-web-app-capable content=yes><meta name=format-detection content=\"telephone=no\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-word;}</style></head><body>"
				+ now_goods_bean.getDesInfo() + "</body></html>";

		// An empty description leaves the WebView unloaded. Content that already contains
		// "<html><header>" is loaded as is, and anything else is placed inside the wrapper. The
		// base URL is read under the HOST_URL key, so relative links in the markup resolve against
		// it.
		if (!TextUtils.isEmpty(now_goods_bean.getDesInfo())) {
			if (now_goods_bean.getDesInfo().contains("<html><header>")) {
				show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), now_goods_bean.getDesInfo(),
						"text/html", "utf-8", null);
			} else {
				show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), html, "text/html", "utf-8", null);

			}
		}
	}

	// 隐藏规格域
	public void hideSpecView() {
		isOpen = false;
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.pop_bottom_out);
		goodsdetail_spec_check_ll.setVisibility(View.GONE);
		goodsdetail_spec_check_ll.startAnimation(animation);
		gray_tv.setVisibility(View.GONE);
	}

	// 展示规格域
	public void showSpecView() {
		if (!isNeedToShowSpecCheck) {
			XToastUtil.showToast("商品库存不足");
			return;
		}
		isOpen = true;
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.pop_bottom_in);
		goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
		goodsdetail_spec_check_ll.startAnimation(animation);
		gray_tv.setVisibility(View.VISIBLE);

		X.image().loadCenterImage(goods_spec_img, now_goods_bean.getGoodsLogo());
	}

	@Override
	public void loadGoodsSpecSuccess(NewShopGoodsSpecBean bean) {
		if (bean == null) {
			return;
		}
		spec_list = new ArrayList<>();
		spec_result_list = new ArrayList<>();
		has_stock_list = new ArrayList<>();
		List<NewShopGoodsSpecBean.SpecDTOBean> specDTO = bean.getSpecDTO();
		if (bean.getGoodsSpecDTO() != null) {
			if (bean.getGoodsSpecDTO().size() == 0) {
				isNeedToShowSpecCheck = false;
				return;
			}
		}
		if (bean.getSpecDTO() == null || bean.getSpecDTO().size() == 0) {
			isNeedToShowSpecCheck = false;
			return;
		}
		spec_result_list = bean.getGoodsSpecDTO();
		if (spec_result_list == null || spec_result_list.size() <= 0) {
			isNeedToShowSpecCheck = false;
			return;
		}
		isNeedToShowSpecCheck = true;
		// Collects every server combination key so later checks are plain contains() lookups on
		// strings such as "01".
		for (int k = 0; k < spec_result_list.size(); k++) {
			NewShopGoodsSpecBean.GoodsSpecDTOBean bb = spec_result_list.get(k);
			has_stock_list.add(bb.getKey());
		}
		for (int i = 0; i < specDTO.size(); i++) {
			NewShopGoodsSpecBean.SpecDTOBean bb = specDTO.get(i);
			List<SpecShowBean> show_spec_list = new ArrayList<>();
			List<String> value = bb.getValue();
			for (int j = 0; j < value.size(); j++) {
				// A value's key is its index within its type, and its parent key is the type's
				// index; these indices make up the combination keys.
				SpecShowBean specShowBean = new SpecShowBean("" + j, "" + i, value.get(j), false);
				show_spec_list.add(specShowBean);
			}
			SpecTypeBean specTypeBean = new SpecTypeBean("" + i, bb.getName(), "", "");
			specTypeBean.setShow_spec_list(show_spec_list);

			spec_list.add(specTypeBean);
		}

		if (spec_list.size() == 1) {
			SpecTypeBean specTypeBean = spec_list.get(0);
			List<SpecShowBean> show_spec_list_0 = specTypeBean.getShow_spec_list();
			if (show_spec_list_0.size() == 0) {
				isNeedToShowSpecCheck = false;
				return;
			}
			// With a single type, each value's key is itself a full combination key, so a value
			// missing from has_stock_list is marked noAll.
			for (int i = 0; i < show_spec_list_0.size(); i++) {
				SpecShowBean sb = show_spec_list_0.get(i); // key是0 1 2递增的
				if (!has_stock_list.contains(sb.getKey())) {
					sb.setNoAll(true);
				} else {
					sb.setNoAll(false);
				}
			}
			int mysp = -1;

			for (int s = 0; s < show_spec_list_0.size(); s++) {
				SpecShowBean sb = show_spec_list_0.get(s);
				if (!sb.isNoAll()) {
					mysp = s;
					sb.setCheck(true);
					specTypeBean.setNowcheck_key(sb.getKey());
					specTypeBean.setNowcheck_name(sb.getSpec_name());

					break;
				}
			}

			if (mysp == -1) { // 所有都不可用
				isNeedToShowSpecCheck = false;
				return;
			}
		} else if (spec_list.size() > 1) {
			SpecTypeBean specTypeBean1 = spec_list.get(0);
			SpecTypeBean specTypeBean2 = spec_list.get(1);
			List<SpecShowBean> show_spec_list_1 = specTypeBean1.getShow_spec_list(); // 第一个类型的所有；
			List<SpecShowBean> show_spec_list_2 = specTypeBean2.getShow_spec_list(); // 第二个类型的所有；
			if (show_spec_list_1 == null || show_spec_list_1.size() == 0 || show_spec_list_2 == null
					|| show_spec_list_2.size() == 0) {
				isNeedToShowSpecCheck = false;
				return;
			}
			int myspbb = -1;
			int mysp = -1;
			String double_key;
			// Scans pairs row by row and stops at the first listed pair. For example, with
			// has_stock_list ["01","10"], "00" misses and "01" hits, so mysp = 0 and myspbb = 1.
			newloopa: for (int i = 0; i < show_spec_list_1.size(); i++) {
				SpecShowBean sb1 = show_spec_list_1.get(i);
				for (int j = 0; j < show_spec_list_2.size(); j++) {
					SpecShowBean sb2 = show_spec_list_2.get(j);
					double_key = sb1.getKey() + sb2.getKey();
					if (has_stock_list.contains(double_key)) { // 表示有可用
						mysp = i;
						myspbb = j;
						break newloopa;
					}
				}
			}

			if (mysp == -1 && myspbb == -1) {
				isNeedToShowSpecCheck = false;
				return;
			}

			show_spec_list_1.get(mysp).setCheck(true);
			show_spec_list_2.get(myspbb).setCheck(true);

			specTypeBean1.setNowcheck_key(show_spec_list_1.get(mysp).getKey());
			specTypeBean1.setNowcheck_name(show_spec_list_1.get(mysp).getSpec_name());
			specTypeBean2.setNowcheck_key(show_spec_list_2.get(myspbb).getKey());
			specTypeBean2.setNowcheck_name(show_spec_list_2.get(myspbb).getSpec_name());

			// 更新所有第二类型标识，确定默认类型1选择的情况下，其他是否可用
			for (int p = 0; p < show_spec_list_2.size(); p++) {
				SpecShowBean sb2 = show_spec_list_2.get(p);
				if (!has_stock_list.contains(show_spec_list_1.get(mysp).getKey() + sb2.getKey())) { // 表示无可用
					sb2.setNoMore(true);
				} else {
					sb2.setNoMore(false);
				}
			}
			// 更新所有第一类型标识，确定默认类型2选择的情况下，其他是否可用
			for (int p = 0; p < show_spec_list_1.size(); p++) {
				SpecShowBean sb1 = show_spec_list_1.get(p);
				if (!has_stock_list.contains(sb1.getKey() + show_spec_list_2.get(myspbb).getKey())) { // 表示无可用
					sb1.setNoMore(true);
				} else {
					sb1.setNoMore(false);
				}
			}

			List<SpecShowBean> show_spec_list_1b = specTypeBean1.getShow_spec_list();
			List<SpecShowBean> show_spec_list_2b = specTypeBean2.getShow_spec_list();

			// 检查
			for (int k = 0; k < show_spec_list_1b.size(); k++) {
				SpecShowBean sb1 = show_spec_list_1b.get(k);
				boolean noall = true;
				newloopy: for (int t = 0; t < show_spec_list_2b.size(); t++) {
					SpecShowBean sb2 = show_spec_list_2b.get(t);
					if (has_stock_list.contains(sb1.getKey() + sb2.getKey())) { // 表示有可用
						noall = false;
						break newloopy;
					}
				}

				if (noall) { // 表示全部不可用
					sb1.setNoAll(true);
				} else { // 部分可用
					sb1.setNoAll(false);
				}
			}

			// The same noAll check for each second-type value against every first-type value.
			for (int k = 0; k < show_spec_list_2b.size(); k++) {
				SpecShowBean sb2 = show_spec_list_2b.get(k);
				boolean noall = true;
				newloopy: for (int t = 0; t < show_spec_list_1b.size(); t++) {
					SpecShowBean sb1 = show_spec_list_1b.get(t);
					if (has_stock_list.contains(sb1.getKey() + sb2.getKey())) { // 表示有可用
						noall = false;
						break newloopy;
					}
				}

				if (noall) { // 表示全部不可用
					sb2.setNoAll(true);
				} else { // 部分可用
					sb2.setNoAll(false);
				}
			}
		}

		// The new list replaces section 0 of the adapter. updateSpecPriceAndDes reads it back from
		// the adapter, so the order of these two calls matters.
		spec_recyclerview.getAdapter().setData(0, spec_list);
		updateSpecPriceAndDes();

	}

	@Override
	public void collectGoodsSuccess() {
		// Updates the local flag so the next tap on the icon sends a cancel request.
		if (now_goods_bean != null) {
			now_goods_bean.setIsCollect("1");
			collect_img.setImageResource(R.mipmap.mall_btn_collect_sel); // 已收藏
		}
	}

	@Override
	public void cancleCollectGoodcSuccess() {
		if (now_goods_bean != null) {
			now_goods_bean.setIsCollect("0");
			collect_img.setImageResource(R.mipmap.mall_btn_collect_nor); // 未收藏
			// Only cancelling posts a CollectChangeEvent on the default bus; a successful collect
			// posts nothing.
			CollectChangeEvent collectChangeEvent = new CollectChangeEvent("goodsInfo");
			EventBus.getDefault().post(collectChangeEvent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the cart badge every time the screen comes back, for example after returning
		// from the cart page.
		mPresenter.getBuyCarNumber();
	}

	@Override
	public void loadBuyCarNumberSuccess(BuyCarNumberBean bean) {
		if (bean != null) {
			// An empty or "0" sum hides the badge. Sums longer than two characters show "99+", so
			// "100" becomes "99+" while "42" is shown as is.
			if (StringUtils.isEmpty(bean.getSum()) || bean.getSum().equals("0")) {
				car_num_tv.setVisibility(View.GONE);
				return;
			}
			car_num_tv.setVisibility(View.VISIBLE);
			if (bean.getSum().length() > 2) {
				car_num_tv.setText("99+"); // 最多显示2个位数，否则显示99+
			} else {
				car_num_tv.setText(bean.getSum());
			}
		} else {
			car_num_tv.setVisibility(View.GONE);
		}

	}

	@Override
	public void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> list) {
		if (list == null || list.size() <= 0) {
			evaluate_ll.setVisibility(View.GONE);
			return;
		}
		evaluate_ll.setVisibility(View.VISIBLE);
		// The comment list's layout manager and holder are set again on each successful load, then
		// the list replaces section 0.
		evaluate_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
		evaluate_recyclerview.getAdapter().bindHolder(new NewShopGoodsCommentHolder());
		evaluate_recyclerview.getAdapter().setData(0, list);
	}

	@Override
	public void addGoodsToCarSuccess() {
		XToastUtil.showToast("加入购物车成功");
		// After adding, the panel closes and the badge is refreshed from the server instead of
		// being counted locally.
		hideSpecView();
		mPresenter.getBuyCarNumber();
	}

	@Override
	public void shopDownError() {
		// Repeated off-shelf callbacks while the dialog is up are ignored. Its confirm button
		// closes this activity, since the item can no longer be bought.
		if (shop_down_dialog != null && shop_down_dialog.isShowing()) {
			return;
		}
		shop_down_dialog = new TipsDialog(this);
		shop_down_dialog.showListener("温馨提示", // 标题
				"该商品已下架", // 提示信息
				"", // 取消
				"我知道了", // 确定
				1,
				new TipsDialog.TipsDialogListener() {
					@Override
					public void cancelClick() {
						shop_down_dialog.dismiss();
					}

					@Override
					public void sureClick() {
						shop_down_dialog.dismiss();
						finish();
					}
				});
	}

	// 用户操作后修改规格的内容
	// parentKey：0 或者 1
	public void updateCheck(String parentKey, String key) {

		// 先更新当前用户自己选择的类型和值
		List<SpecTypeBean> spec_data = spec_recyclerview.getAdapter().getData(0);
		if (spec_data.size() == 1) {
			SpecTypeBean specTypeBean = spec_data.get(0); // specTypeBean中包含所有所有类型拥有的所有值，需要判断哪些是可用，哪些是不可用
			List<SpecShowBean> show_spec_list = specTypeBean.getShow_spec_list();
			for (int j = 0; j < show_spec_list.size(); j++) {
				SpecShowBean sb = show_spec_list.get(j);
				if (sb.getKey().equals(specTypeBean.getNowcheck_key())) {
					sb.setCheck(false);
				}
			}

			for (int j = 0; j < show_spec_list.size(); j++) {
				SpecShowBean sb = show_spec_list.get(j);
				if (sb.getKey().equals(key)) {
					sb.setCheck(true);
					specTypeBean.setNowcheck_name(sb.getSpec_name());
					specTypeBean.setNowcheck_key(sb.getKey());
					break;
				}
			}

		} else if (spec_data.size() == 2) {
			if (parentKey.equals("0")) {
				SpecTypeBean specTypeBean1 = spec_data.get(0);
				SpecTypeBean specTypeBean2 = spec_data.get(1);
				List<SpecShowBean> show_spec_list1 = specTypeBean1.getShow_spec_list();
				List<SpecShowBean> show_spec_list2 = specTypeBean2.getShow_spec_list();

				// 更新自己
				for (int j = 0; j < show_spec_list1.size(); j++) {
					SpecShowBean sb = show_spec_list1.get(j);
					if (sb.getKey().equals(specTypeBean1.getNowcheck_key())) {
						sb.setCheck(false);
						break;
					}
				}

				for (int j = 0; j < show_spec_list1.size(); j++) {
					SpecShowBean sb = show_spec_list1.get(j);
					if (sb.getKey().equals(key)) {
						sb.setCheck(true);
						specTypeBean1.setNowcheck_key(sb.getKey());
						specTypeBean1.setNowcheck_name(sb.getSpec_name());
						break;
					}
				}

				// 判断组合是否可用
				String pp = specTypeBean2.getNowcheck_key(); // 第二类型已选择的key

				// Example with has_stock_list ["01","10"] and a current pick of "01": tapping
				// first-type key "1" makes "11", which is not listed. So this branch is skipped,
				// second-type "0" is chosen through "10", and the pick becomes "10".
				if (has_stock_list.contains(key + pp)) { // 表示组合可用
					// 更新第二类型的不可用情况
					for (int n = 0; n < show_spec_list2.size(); n++) {
						SpecShowBean sb2 = show_spec_list2.get(n);
						// A second-type value that cannot pair with the new first-type key is
						// unchecked and marked noMore; values that can pair are enabled again.
						if (!has_stock_list.contains(key + sb2.getKey())) {
							sb2.setCheck(false);
							sb2.setNoMore(true);
						} else {
							sb2.setNoMore(false);
						}
					}

				} else { // 表示组合不可用
					// 取消第二类型原来的选择
					for (int j = 0; j < show_spec_list2.size(); j++) {
						SpecShowBean sb = show_spec_list2.get(j);
						if (sb.getKey().equals(specTypeBean2.getNowcheck_key())) {
							sb.setCheck(false);
							break;
						}
					}

					for (int n = 0; n < show_spec_list2.size(); n++) {
						SpecShowBean sb2 = show_spec_list2.get(n);
						if (!has_stock_list.contains(key + sb2.getKey())) {
							sb2.setCheck(false);
							sb2.setNoMore(true);
						} else {
							sb2.setCheck(false);
							sb2.setNoMore(false);
						}
					}

					// 选中第一个可用的第二类型
					for (int o = 0; o < show_spec_list2.size(); o++) {
						SpecShowBean sb2 = show_spec_list2.get(o);
						if (has_stock_list.contains(key + sb2.getKey())) { // 表示有可用
							sb2.setCheck(true);
							sb2.setNoMore(false);
							specTypeBean2.setNowcheck_name(sb2.getSpec_name());
							specTypeBean2.setNowcheck_key(sb2.getKey());
							break;
						}
					}
				}

				Log.i("刷新数据", "触发刷新");
			} else if (parentKey.equals("1")) {
				SpecTypeBean specTypeBean1 = spec_data.get(0);
				SpecTypeBean specTypeBean2 = spec_data.get(1);
				List<SpecShowBean> show_spec_list1 = specTypeBean1.getShow_spec_list();
				List<SpecShowBean> show_spec_list2 = specTypeBean2.getShow_spec_list();
				// 更新自己
				for (int j = 0; j < show_spec_list2.size(); j++) {
					SpecShowBean sb = show_spec_list2.get(j);
					if (sb.getKey().equals(specTypeBean2.getNowcheck_key())) {
						sb.setCheck(false);
						break;
					}
				}

				for (int j = 0; j < show_spec_list2.size(); j++) {
					SpecShowBean sb1 = show_spec_list2.get(j);
					if (sb1.getKey().equals(key)) {
						sb1.setCheck(true);
						specTypeBean2.setNowcheck_key(key);
						specTypeBean2.setNowcheck_name(sb1.getSpec_name());
						break;
					}
				}

				// Mirror of the branch above for a tap on the second type; pairs are still built
				// as first key plus second key, so the tapped key goes on the right.
				String pp = specTypeBean1.getNowcheck_key(); // 第一类型已选择的key
				if (has_stock_list.contains(pp + key)) { // 组合可用
					// 更新第一类型的不可用情况
					for (int n = 0; n < show_spec_list1.size(); n++) {
						SpecShowBean sb1 = show_spec_list1.get(n);
						if (!has_stock_list.contains(sb1.getKey() + key)) {
							sb1.setCheck(false);
							sb1.setNoMore(true);
						} else {
							sb1.setNoMore(false);
						}
					}
				} else { // 组合不可用
					// 更新可用数据

					for (int j = 0; j < show_spec_list1.size(); j++) {
						SpecShowBean sb = show_spec_list1.get(j);
						if (sb.getKey().equals(specTypeBean1.getNowcheck_key())) {
							sb.setCheck(false);
							break;
						}
					}

					for (int n = 0; n < show_spec_list1.size(); n++) {
						SpecShowBean sb1 = show_spec_list1.get(n);
						if (!has_stock_list.contains(sb1.getKey() + key)) {
							sb1.setCheck(false);
							sb1.setNoMore(true);
						} else {
							sb1.setNoMore(false);
						}
					}

					for (int o = 0; o < show_spec_list1.size(); o++) {
						SpecShowBean sb1 = show_spec_list1.get(o);
						if (has_stock_list.contains(sb1.getKey() + key)) { // 表示有可用
							sb1.setCheck(true);
							sb1.setNoMore(false);
							specTypeBean1.setNowcheck_name(sb1.getSpec_name());
							specTypeBean1.setNowcheck_key(sb1.getKey());
							break;
						}
					}
				}
			}
		}

		// Rows are redrawn from the changed flags. updateSpecPriceAndDes also resets the quantity
		// to 1, so every spec change starts the count over.
		spec_recyclerview.getAdapter().notifyDataSetChanged();
		updateSpecPriceAndDes();
	}

	// 规格选择后，更新已选文字，价格，库存等
	public void updateSpecPriceAndDes() {
		List<SpecTypeBean> spec_data = spec_recyclerview.getAdapter().getData(0);
		// 更新当前已选择的
		StringBuffer strBuilder = new StringBuffer("已选: ");
		now_check_spec = "";
		for (int i = 0; i < spec_data.size(); i++) {
			SpecTypeBean sb = spec_data.get(i);
			strBuilder.append("\"" + sb.getNowcheck_name() + "\"" + "  ");
			now_check_spec = now_check_spec + sb.getNowcheck_key();
		}

		if (spec_data.size() == 1) {
			now_check_spec_name = spec_data.get(0).getTypeName() + ":" + spec_data.get(0).getNowcheck_name();
		} else if (spec_data.size() == 2) {
			now_check_spec_name = spec_data.get(0).getTypeName() + ":"
					+ spec_data.get(0).getNowcheck_name() + " "
					+ spec_data.get(1).getTypeName() + ":" + spec_data.get(1)
					.getNowcheck_name();
		}
		spec_now_check_tv.setText(strBuilder.toString());

		// The price area is cleared and the quantity reset first, so when no server entry matches
		// the current key, the panel shows empty values.
		spec_profit_tv.setText("");
		spec_stock_tv.setText("");
		good_spec_price_tv.setText("");
		spec_num_tv.setText("1");

		for (int k = 0; k < spec_result_list.size(); k++) {
			NewShopGoodsSpecBean.GoodsSpecDTOBean bb = spec_result_list.get(k);
			if (bb.getKey().equals(now_check_spec)) {
				if (now_goods_bean.getIsEquity().equals("1")) {
					spec_profit_tv.setText("每件赚￥" + bb.getCommissionPrice());
				} else {
					spec_profit_tv.setText(
							"成为店主每件可赚￥" + bb.getCommissionPrice());
				}
				spec_stock_tv.setText("库存" + bb.getStock() + "件");

				// Upper bound for changeGoodsNum's add step.
				now_check_spec_stock_num = bb.getStock() + ""; // 记录已选择规格的最大库存量

				String real_price;
				if (now_goods_bean.getIsMember().equals("1")) {
					real_price = "" + bb.getMemberGoodsPrice();
				} else {
					real_price = "" + bb.getPrice();
				}

				now_check_spec_memberprice = bb.getMemberGoodsPrice() + "";
				now_check_spec_oldprice = bb.getPrice() + "";
				now_check_spec_commissionPrice = bb.getCommissionPrice() + "";

				SpannableStringBuilder builder = new SpannableStringBuilder();
				SpannableString string1 = new SpannableString("￥");
				builder.append(string1);

				SpannableString string3 = new SpannableString(real_price);
				RelativeSizeSpan span = new RelativeSizeSpan(1.5f); // 让文字缩放为原来的大小乘以该参数
				string3.setSpan(span, 0, string3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(string3);

				good_spec_price_tv.setText(builder);
			}
		}

	}

	// 加入购物车
	public void addToCar() {
		// Sends the current spec key, the quantity shown in the panel and the readable spec name;
		// the panel closes only in addGoodsToCarSuccess.
		String sum = spec_num_tv.getText().toString();
		AddGoodsToCarToNetWork addGoodsToCarToNetWork = new AddGoodsToCarToNetWork(goodsId,
				now_check_spec, sum, now_check_spec_name);
		mPresenter.addGoodsToCar(addGoodsToCarToNetWork);
	}

	// 直接购买
	public void toSureOrder() {
		if (StringUtils.isEmpty(now_check_spec_memberprice) || StringUtils.isEmpty(now_check_spec_oldprice)) {
			XToastUtil.showToast("商品规格信息错误,请联系商家");
			return;
		}
		ArrayList<SureOrderGoodsBean> tempData = new ArrayList<>();
		SureOrderGoodsBean sureOrderGoodsBean = new SureOrderGoodsBean();

		sureOrderGoodsBean.setGoodsBuyCarId(""); // 购物车id
		sureOrderGoodsBean.setGoodsExpressPrice("0"); // 0快递费
		sureOrderGoodsBean.setShopId(now_goods_bean.getBusinessUserid());
		sureOrderGoodsBean.setShopName(now_goods_bean.getBusinessName());
		sureOrderGoodsBean.setGoodsId(goodsId);
		sureOrderGoodsBean.setGoodsImg(now_goods_bean.getGoodsLogo());
		sureOrderGoodsBean.setGoodsName(now_goods_bean.getGoodsName());
		sureOrderGoodsBean.setGoodsPrice("" + now_check_spec_memberprice);
		sureOrderGoodsBean.setGoods_OldPrice(now_check_spec_oldprice);
		sureOrderGoodsBean.setGoodsProfitPrice("" + now_check_spec_commissionPrice);
		sureOrderGoodsBean.setGoodsSepcKey(now_check_spec);
		sureOrderGoodsBean.setGoodsSpecName(now_check_spec_name);
		sureOrderGoodsBean.setGoodsNum(spec_num_tv.getText().toString());

		tempData.add(sureOrderGoodsBean);
		Intent toOrder = new Intent(this, NewShopSureOderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("isMember", now_goods_bean.getIsMember());
		bundle.putString("isEquity", now_goods_bean.getIsEquity());
		bundle.putString("from", "goods");
		bundle.putSerializable("orderData", tempData);
		toOrder.putExtras(bundle);
		startActivity(toOrder);

		hideSpecView();

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEquityOpenSuccess(OpenEquitySuccessEvent event) {
		if (event != null) {
			mPresenter.getGoodsInfo(goodsId);
		}
	}

}
