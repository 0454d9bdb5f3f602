/*
 * Shows the detail screen for a group-buy product. It loads the goods details and the open groups
 * through the presenter, then renders a banner, prices, a countdown and an HTML description. It
 * also opens a bottom spec sheet for one of three flows held in detailsStatus: 1 buy now, 2 start
 * a group, 3 join a group. Each flow asks the presenter for the spec list, loadGoodsSpecSuccess
 * builds the spec rows and a default selection, and showSpecView then slides the sheet in. Spec
 * taps arrive as SpecCheckEvent over EventBus while the sheet is open; updateCheck adjusts the
 * check and disabled flags against the in-stock keys, and updateSpecPriceAndDes recomputes the
 * combined key, price, stock and profit text. The confirm button either goes straight to
 * SureOrderActivity or first runs a create or join check whose success callback continues the
 * order.
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.StringTools;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveGoodsDetailsBean;
import com.velvotra.data.GroupWorkSaveJoinBean;
import com.velvotra.goodsinfo.adapter.SpecCheckTypeAdapter;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.velvotra.goodsinfo.data.SpecCheckEvent;
import com.velvotra.goodsinfo.data.SpecShowBean;
import com.velvotra.goodsinfo.data.SpecTypeBean;
import com.velvotra.groupworksave.groupworksaveGoodsdetails.adapter.GroupWorkSaveSpecAdapter;
import com.velvotra.groupworksave.groupworksaveGoodsdetails.dialog.GroupWorkSaveEditPeopleNumDialog;
import com.velvotra.groupworksave.groupworksaveGoodsdetails.dialog.JoinGroupWorkSaveDialog;
import com.velvotra.groupworksave.groupworksavedetails.data.CooperateShareInfoBean;
import com.velvotra.groupworksave.groupworksavedetails.dialog.GroupWorkSaveShareDialog;
import com.velvotra.sureorder.SureOrderActivity;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.velvotra.sureorder.data.SureOrderGoodsBean;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.garnevio.widget.MaxHeightLinearLayout;
import com.zhpan.bannerview.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupWorkSaveGoodsDetailsActivity extends BaseMvpActivity<GroupWorkSaveGoodsDetailsPresenter> implements GroupWorkSaveGoodsDetailsView, View.OnClickListener {

    public static final String SCALE_CONVERT = ".0";

    private ImageView back_img;
    private TextView oldPriceTv;
    private TextView priceTv;

    /**
     * Holds the key of every priced spec entry from the last spec response. A single value key, or
     * the first-row key followed by the second-row key, counts as in stock only if it appears
     * here. The list is rebuilt on each loadGoodsSpecSuccess.
     */
    private List<String> has_stock_list = new ArrayList<>();
    /**
     * Set true once priced spec entries arrive, and set back to false on each exit of
     * loadGoodsSpecSuccess that finds nothing in stock.
     */
    boolean isNeedToShowSpecCheck;
    /**
     * Spec type rows built from the response's specDTO. Row i gets the id "" + i and one
     * SpecShowBean per value. This is the list handed to specCheckTypeHolder.
     */
    ArrayList<SpecTypeBean> spec_list;
    /**
     * Priced spec entries from the response. updateSpecPriceAndDes and toSureOrder scan it for the
     * entry whose key equals now_check_spec. Both assume a spec response has already set it.
     */
    List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;

    private LinearLayout bottomLl;
    private TextView buyImmediatelyTv;
    private TextView crateGroupBuyTv;

    private ImageView share_img;
    private WebView showInfoWebview;
    private TextView timer_tv;
    private TextView showinfoTitleTv;
    private TextView goodsNameTv;
    private RelativeLayout showinfoRl;
    private RelativeLayout goodsDetailinfoNormalRl;
    private BannerView pictureBanner;

    private String goodsId = "";
    private String activityId = "";
    private int type = 0;
    private GroupWorkSaveGoodsDetailsBean mData;
    private CountDownTimer mTimer;
    private TextView join_duration_tv;
    private LinearLayout group_list_ll;
    private TextView group_content_tv;
    private TextView all_group_tv;
    private ViewFlipper tips_flipper;
    private TextView shop_tv;
    private TextView wheat_tv;
    private LinearLayout group_spec_ll;
    private RecyclerView group_spec_recyclerView;
    private LinearLayout no_buy_ll;
    private ImageView no_buy_img;
    private LinearLayout buy_ll;
    private ImageView buy_img;
    private GroupWorkSaveSpecAdapter groupWorkSaveSpecAdapter;
    private TextView gray_tv;
    private MaxHeightLinearLayout goodsdetail_spec_check_ll;
    private ImageView goods_spec_img;
    private RelativeLayout spec_close_rl;
    private TextView good_spec_price_tv;
    private TextView spec_profit_tv;
    private TextView spec_group_num_tv;
    private TextView found_group_earn_price_tv;
    private TextView spec_stock_tv;
    private TextView spec_now_check_tv;
    private RecyclerView spec_recyclerview;
    private RelativeLayout spec_num_rl;
    private ImageView spec_reduce_img;
    private TextView spec_num_tv;
    private ImageView spec_add_img;
    private RelativeLayout spec_right_tool_rl;
    private TextView sepc_rightnowbuy_tv;
    private SpecCheckTypeAdapter specCheckTypeHolder;
    /**
     * Group size tiers from the last spec response, filled only when the flow is not buy-now.
     */
    private List<NewShopGoodsSpecBean.DetailVOS> detailVOS=new ArrayList<>();


    private String  now_check_spec_name;//当前已选名称集合:XX：11 XXXX：22
    /**
     * Built by updateSpecPriceAndDes by appending each row's nowcheck_key in row order, so with
     * two rows it is the first-row key followed by the second-row key. It must equal a
     * GoodsSpecDTOBean key for price and stock to show.
     */
    private String now_check_spec;//当前选择的规格key
    /**
     * Kept as a string; changeGoodsNum parses it with Integer.parseInt to cap the quantity.
     */
    private String now_check_spec_stock_num;//当前选择规格的库存
    private String now_check_spec_memberprice;//当前选择的会员价
    private String now_check_spec_oldprice;//当前选择的原价
    private String now_check_spec_commissionPrice;//这个规格获得的佣金
    /**
     * True only between showSpecView and hideSpecView. onSpecCheck drops spec events while it is
     * false.
     */
    boolean isOpen;


    //1 立即购买，2 发起拼团，3 参与拼团
    private int detailsStatus =-1;
    /**
     * Whether the group starter also buys the goods. On confirm in flow 1, a spec is demanded only
     * when this is true. loadCreateCheckSuccess goes to the order screen when it is true and
     * creates the order directly when it is false.
     */
    private boolean isBuyGoods = false;
    /**
     * The chosen group tier, or null in the buy-now flow. When it is set, displayed and ordered
     * prices are derived from the spec price with the tier's joinScale instead of the plain or
     * member price.
     */
    private NewShopGoodsSpecBean.DetailVOS mDetailVOS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Without this registration, onSpecCheck never
        // receives spec taps from the sheet's adapter.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected GroupWorkSaveGoodsDetailsPresenter buildPresenter() {
        return new GroupWorkSaveGoodsDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return   R.layout.activity_group_work_save_goods_details_layout;
    }

    /**
     * Replaces the stored intent so that initView reads goodsId, activityId and type from the new
     * extras. It then reruns the same initView, initListener, initData order, which recreates both
     * list adapters and requests fresh details.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
        initListener();
        initData();
    }

    /**
     * The launching intent must carry extras: goodsId and activityId are passed to every presenter
     * call, and type picks the automatic flow in loadGoodsDetailsSuccess.
     */
    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        goodsId=extras.getString("goodsId");
        activityId=extras.getString("activityId");
        type=extras.getInt("type");

        back_img = findViewById(R.id.back_img);
        share_img = findViewById(R.id.share_img);
        bottomLl = findViewById(R.id.bottom_ll);
        buyImmediatelyTv = findViewById(R.id.buy_immediately_tv);
        crateGroupBuyTv = findViewById(R.id.crate_group_buy_tv);
        pictureBanner = findViewById(R.id.picture_banner);
        goodsDetailinfoNormalRl = findViewById(R.id.goods_detailinfo_normal_rl);

        priceTv = findViewById(R.id.price_tv);
        oldPriceTv = findViewById(R.id.old_price_tv);
        goodsNameTv = findViewById(R.id.goods_name_tv);
        showinfoRl = findViewById(R.id.showinfo_rl);
        showinfoTitleTv = findViewById(R.id.showinfo_title_tv);
        showInfoWebview = findViewById(R.id.show_info_webview);
        join_duration_tv = findViewById(R.id.join_duration_tv);
        timer_tv = findViewById(R.id.timer_tv);
        group_list_ll = findViewById(R.id.group_list_ll);
        group_content_tv = findViewById(R.id.group_content_tv);
        all_group_tv = findViewById(R.id.all_group_tv);
        tips_flipper = findViewById(R.id.tips_flipper);
        shop_tv = findViewById(R.id.shop_tv);
        wheat_tv = findViewById(R.id.wheat_tv);

        group_spec_ll = findViewById(R.id.group_spec_ll);
        group_spec_recyclerView = findViewById(R.id.group_spec_recyclerView);
        no_buy_ll = findViewById(R.id.no_buy_ll);
        no_buy_img = findViewById(R.id.no_buy_img);
        buy_ll = findViewById(R.id.buy_ll);
        buy_img = findViewById(R.id.buy_img);
        // Group tiers scroll horizontally. Their adapter starts empty and is filled from detailVOS
        // when a spec response arrives outside the buy-now flow.
        LinearLayoutManager groupWorkSaveSpecLinearLayoutManager = new LinearLayoutManager(getContext());
        groupWorkSaveSpecLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        group_spec_recyclerView.setLayoutManager(groupWorkSaveSpecLinearLayoutManager);
        groupWorkSaveSpecAdapter = new GroupWorkSaveSpecAdapter(R.layout.holder_group_work_save_spec_layout,new ArrayList<>());
        group_spec_recyclerView.setAdapter(groupWorkSaveSpecAdapter);

        gray_tv = findViewById(R.id.gray_tv);
        goodsdetail_spec_check_ll = findViewById(R.id.goodsdetail_spec_check_ll);
        goods_spec_img = findViewById(R.id.goods_spec_img);
        spec_close_rl = findViewById(R.id.spec_close_rl);
        good_spec_price_tv = findViewById(R.id.good_spec_price_tv);
        spec_profit_tv = findViewById(R.id.spec_profit_tv);
        spec_group_num_tv = findViewById(R.id.spec_group_num_tv);
        found_group_earn_price_tv = findViewById(R.id.found_group_earn_price_tv);
        spec_stock_tv = findViewById(R.id.spec_stock_tv);
        spec_now_check_tv = findViewById(R.id.spec_now_check_tv);
        spec_recyclerview = findViewById(R.id.spec_recyclerview);
        spec_num_rl = findViewById(R.id.spec_num_rl);
        spec_reduce_img = findViewById(R.id.spec_reduce_img);
        spec_num_tv = findViewById(R.id.spec_num_tv);
        spec_add_img = findViewById(R.id.spec_add_img);
        spec_right_tool_rl = findViewById(R.id.spec_right_tool_rl);
        sepc_rightnowbuy_tv = findViewById(R.id.sepc_rightnowbuy_tv);
        // Spec type rows are listed vertically, one per SpecTypeBean. The rows stay empty until
        // loadGoodsSpecSuccess calls setList.
        spec_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        specCheckTypeHolder = new SpecCheckTypeAdapter(R.layout.holder_spec_typecheck_layout,new ArrayList<>());
        spec_recyclerview.setAdapter(specCheckTypeHolder);

    }

    /**
     * Routes every clickable view to onClick, so each new clickable view also needs a branch
     * there. Tier taps use their own listener.
     */
    @Override
    protected void initListener() {
        back_img.setOnClickListener(this);
        share_img.setOnClickListener(this);
        buyImmediatelyTv.setOnClickListener(this);
        crateGroupBuyTv.setOnClickListener(this);

        no_buy_ll.setOnClickListener(this);
        buy_ll.setOnClickListener(this);
        spec_reduce_img.setOnClickListener(this);
        spec_add_img.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        spec_close_rl.setOnClickListener(this);
        spec_right_tool_rl.setOnClickListener(this);
        goodsdetail_spec_check_ll.setOnClickListener(this);
        all_group_tv.setOnClickListener(this);
        shop_tv.setOnClickListener(this);
        wheat_tv.setOnClickListener(this);
        // A tier whose peopleNum is "-1" is the custom-size tier. Tapping it only opens the size
        // dialog, and selection happens in that dialog's onSure. Any other tier becomes the single
        // selected item, becomes mDetailVOS, and causes a reprice.
        groupWorkSaveSpecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                 Log.e("--TL--","点击事件");
                List<NewShopGoodsSpecBean.DetailVOS> data = groupWorkSaveSpecAdapter.getData();
                if(data.get(position).getPeopleNum().equals("-1")){
                    showGroupWorkSaveEditNumDialog( data.get(position).getName(),mData.getMinCustomizeNum());
                }else {
                    for (int i = 0; i < data.size(); i++) {
                        if(i==position){
                            data.get(i).setSelect(true);
                        }else {
                            data.get(i).setSelect(false);
                        }
                    }
                    groupWorkSaveSpecAdapter.setList(data);

                    for (int i = 0; i < data.size(); i++) {
                        if(data.get(i).isSelect()){
                            mDetailVOS = data.get(i);
                            // A tier named "2" forces the buy option on and shows the spec rows.
                            // no_buy_ll refuses to switch buying off while such a tier is
                            // selected.
                            if(mDetailVOS.getName().equals("2")){
                                isBuyGoods = true;
                                buy_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
                                no_buy_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
                                isBuyGoods = true;
                                spec_recyclerview.setVisibility(View.VISIBLE);
                                spec_num_rl.setVisibility(View.VISIBLE);
                                spec_now_check_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Reprices the sheet with the new tier: a non-null mDetailVOS switches the
                    // shown price to the tier-scaled price and shows the earnings line.
                    updateSpecPriceAndDes();

                }
            }
        });
    }

    /**
     * Shows the custom group size dialog with the tier's current name as the value and mininum as
     * the lower bound. On confirm, the entered number is written into the custom tier's name,
     * which is then read as the group size for earnings and order creation.
     */
    private void showGroupWorkSaveEditNumDialog(String currentNum, String mininum) {
        GroupWorkSaveEditPeopleNumDialog groupWorkSaveEditPeopleNumDialog = new GroupWorkSaveEditPeopleNumDialog(getContext());
        groupWorkSaveEditPeopleNumDialog.show(currentNum,mininum, new GroupWorkSaveEditPeopleNumDialog.GroupWorkSaveEditPeopleNumLister() {
            @Override
            public void onSure(String number) {
                groupWorkSaveEditPeopleNumDialog.dismiss();
                List<NewShopGoodsSpecBean.DetailVOS> data = groupWorkSaveSpecAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Only the custom tier, marked by peopleNum "-1", is renamed and selected;
                    // every other tier is unselected.
                    if(data.get(i).getPeopleNum().equals("-1")){
                        data.get(i).setName(number);
                        data.get(i).setSelect(true);
                    }else {
                        data.get(i).setSelect(false);
                    }
                }
                groupWorkSaveSpecAdapter.setList(data);
                groupWorkSaveSpecAdapter.setList(data);

                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).isSelect()){
                        // In the join flow the first tier is always used, matching
                        // loadGoodsSpecSuccess, which also takes the first tier when joining.
                        if (detailsStatus == 3 ){
                            mDetailVOS = data.get(0);
                        }else {
                            mDetailVOS = data.get(i);
                        }
                        if(mDetailVOS.getName().equals("2")){
                            isBuyGoods = true;
                            buy_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
                            no_buy_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
                            isBuyGoods = true;
                            spec_recyclerview.setVisibility(View.VISIBLE);
                            spec_num_rl.setVisibility(View.VISIBLE);
                            spec_now_check_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                updateSpecPriceAndDes();

            }
        });

    }

    /**
     * Dispatches every registered click by view id. Nearly all branches need mData from a finished
     * detail load and return silently until it exists.
     */
    @Override
    public void onClick(View view) {
        // A click is ignored when isFastClick returns false.
        if (!ClickFastUtils.isFastClick())
            return;;
        int id = view.getId();
        if (id == R.id.back_img) {
                finish();
        } else if (id == R.id.share_img) {
                if (mData==null)
                    return;
                getPresenter().goodsShareInfo(mData.getId(),activityId);
        } else if (id == R.id.buy_immediately_tv) {
                    // checkIsTourist returning true ends the click with no further action.
                    if(TouristManager.checkIsTourist(this))
                        return;
                    if (mData==null)
                        return;

                    // Buy-now flow: the tier is cleared so prices fall back to the plain or member
                    // price. The spec list is requested with an empty group id, and the sheet
                    // opens only when loadGoodsSpecSuccess calls showSpecView.
                    mDetailVOS = null;
                    detailsStatus = 1;
                    getPresenter().getGoodsSpecList(goodsId,activityId,"");
                    spec_recyclerview.setVisibility(View.VISIBLE);
                    spec_num_rl.setVisibility(View.VISIBLE);
        } else if (id == R.id.crate_group_buy_tv) {
                    if(TouristManager.checkIsTourist(this))
                        return;
                    if (mData==null)
                        return;
                    // Start-group flow: the "no purchase" option is preselected and the spec rows
                    // are hidden until the user picks buying, either directly or through a
                    // two-person tier.
                    mDetailVOS = null;
                    no_buy_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
                    buy_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
                    spec_recyclerview.setVisibility(View.INVISIBLE);
                    spec_num_rl.setVisibility(View.INVISIBLE);

                    detailsStatus = 2;
                    isBuyGoods = false;
                    getPresenter().getGoodsSpecList(goodsId,activityId,"");

        } else if (id == R.id.gray_tv) {
                hideSpecView();
        } else if (id == R.id.spec_close_rl) {
                hideSpecView();
        } else if (id == R.id.all_group_tv) {
                if (mData==null)
                    return;
                // Join flow from the "all groups" link: the dialog picks a group or switches to
                // starting one, and each choice then requests the spec list.
                detailsStatus = 3;
                showJoinDialog();

        } else if (id == R.id.no_buy_ll) {
                if (mData==null)
                    return;;

                // A two-person tier cannot be started without buying; the toast explains this and
                // the choice stays on buying.
                if(mDetailVOS!=null && mDetailVOS.getName().equals("2")){
                    ToastUtils.show("发起两人拼团必须购买商品");
                    return;
                }
                no_buy_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
                buy_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
                isBuyGoods = false;
                spec_recyclerview.setVisibility(View.INVISIBLE);
                spec_num_rl.setVisibility(View.INVISIBLE);
                spec_now_check_tv.setVisibility(View.GONE);
        } else if (id == R.id.buy_ll) {
                if (mData==null)
                    return;;
                    buy_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
                    no_buy_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
                    isBuyGoods = true;
                    spec_recyclerview.setVisibility(View.VISIBLE);
                    spec_num_rl.setVisibility(View.VISIBLE);
                    spec_now_check_tv.setVisibility(View.VISIBLE);
        } else if (id == R.id.spec_reduce_img) {
                if (mData==null)
                    return;;
                changeGoodsNum(TYPE_REDUCE);
        } else if (id == R.id.spec_add_img) {
                if (mData==null)
                    return;;
                changeGoodsNum(TYPE_ADD);
        } else if (id == R.id.spec_right_tool_rl) {
                if (mData==null)
                    return;
                if(detailsStatus==1){
                    if (isBuyGoods) {
                        if (StrUtils.isEmpty(now_check_spec)) {
                            ToastUtils.show("请选择商品规格");
                            return;
                        }
                    }
                }else if(detailsStatus==2){
                    if(null==mDetailVOS){
                        ToastUtils.show("请选择拼团规格");
                        return;
                    }

                    if (StrUtils.isEmpty(now_check_spec)) {
                        ToastUtils.show("请选择商品规格");
                        return;
                    }
                }else if(detailsStatus==3){
                    if (StrUtils.isEmpty(now_check_spec)) {
                        ToastUtils.show("请选择商品规格");
                        return;
                    }
                }
                // Flow 1 goes straight to the order screen. Flow 2 runs createCheck, whose success
                // lands in loadCreateCheckSuccess. Flow 3 runs joinCheck for cooperateId, whose
                // success lands in joinCheckSuccess.
                if (detailsStatus==1){
                    toSureOrder(mData);
                }else if (detailsStatus==2){
                    //创建参团
                    getPresenter().createCheck(goodsId,activityId);
                }else if(detailsStatus==3){//加入参团
                    getPresenter().joinCheck(cooperateId);
                }
        } else if (id == R.id.shop_tv) {
                // Both contact buttons pass the same seller fields and differ only in the final
                // flag: "0" for the shop button and "1" for the other.
                if (mData!=null){
                    NewShopToCoustomerUtils.toShoporCoustomer(this,mData.getBphone(),mData.getImUserId(),mData.getNickName(),mData.getBusinessUserid(),mData.getBusinessName(),"0");
                }
        } else if (id == R.id.wheat_tv) {
                if (mData!=null){
                    NewShopToCoustomerUtils.toShoporCoustomer(this,mData.getBphone(),mData.getImUserId(),mData.getNickName(),mData.getBusinessUserid(),mData.getBusinessName(),"1");
                }
        }
    }

    /**
     * The group being joined. It comes from the intent when type is 3, or from a flipper or dialog
     * join tap. Choosing to start a group clears it.
     */
    private String cooperateId="";
    /**
     * detailsStatus stays -1 until a flow is chosen. Type 3 picks the join flow here, before the
     * details arrive, so the shared group id is ready when loadGoodsDetailsSuccess requests specs.
     */
    @Override
    protected void initData() {
        if(type==3){
            detailsStatus=3;
            cooperateId=getIntent().getExtras().getString("cooperateId");
        }
        // Two independent requests: details arrive in loadGoodsDetailsSuccess, and page 1 of the
        // open groups arrives in getGroupWorkSaveJoinListSuccess.
        getPresenter().getGoodsDetails(goodsId,activityId);
        getPresenter().getGroupWorkSaveJoinList(1,goodsId);
    }


    /**
     * Fills the headline with the count of open groups, then packs the groups two per page into
     * the flipper. Each join button starts the join flow for its group.
     */
    @Override
    public void getGroupWorkSaveJoinListSuccess(PageEntity<GroupWorkSaveJoinBean> data) {
        List<GroupWorkSaveJoinBean> data1 = data.getData();
        // The count shown is taken before the list may be doubled below, so it is the real number
        // of groups.
        if(data1.size()==0){
            group_content_tv.setText("当前无正在拼团");
        }else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString sizeSpan = new SpannableString( data1.size()+" ");
            sizeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF464B")),0,sizeSpan.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeSpan.setSpan(new StyleSpan(Typeface.BOLD),0,sizeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(sizeSpan);

            SpannableString spannableString = new SpannableString("个团正在拼团，可直接参与");
            spannableString.setSpan(new RelativeSizeSpan(1f),0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            group_content_tv.setText(builder);
        }
        // When there are more than two groups and the count is odd, the list is appended to itself
        // so every page is full. Example: 3 groups become 6 entries, giving the pages (g1,g2),
        // (g3,g1) and (g2,g3).
        if(data1.size()>2){
            if(data1.size()%2!=0){
                data1.addAll(data1);
            }
        }

        // Only even indexes build a page, using entries i and i + 1. When i is the last entry, the
        // page holds one group and the second half stays as the layout defines it.
        for (int i = 0; i < data1.size(); i++) {
            if(i%2==0){

                View item = LayoutInflater.from(this).inflate(R.layout.holder_group_work_save_flipper_item, null);
                LinearLayout item_ll1 = item.findViewById(R.id.item_ll1);
                ImageView img_head = item.findViewById(R.id.img_head);
                TextView lack_number_tv = item.findViewById(R.id.lack_number_tv);
                TextView name_tv = item.findViewById(R.id.name_tv);
                TextView number_tv = item.findViewById(R.id.number_tv);
                TextView price_tv = item.findViewById(R.id.price_tv);
                TextView join_tv = item.findViewById(R.id.join_tv);
                TextView time_tv = item.findViewById(R.id.time_tv);

                LinearLayout item_ll2 = item.findViewById(R.id.item_ll2);
                ImageView img_head2 = item.findViewById(R.id.img_head2);
                TextView lack_number_tv2 = item.findViewById(R.id.lack_number_tv2);
                TextView name_tv2 = item.findViewById(R.id.name_tv2);
                TextView number_tv2 = item.findViewById(R.id.number_tv2);
                TextView price_tv2 = item.findViewById(R.id.price_tv2);
                TextView join_tv2 = item.findViewById(R.id.join_tv2);
                TextView time_tv2 = item.findViewById(R.id.time_tv2);
                item_ll1.setVisibility(View.VISIBLE);
                GroupWorkSaveJoinBean groupWorkSaveJoinBean = data1.get(i);
                GarneVioManager.image().loadCircleImage(img_head,groupWorkSaveJoinBean.getImgPath());
                name_tv.setText(groupWorkSaveJoinBean.getName());
                lack_number_tv.setText("差"+groupWorkSaveJoinBean.getSurplusNum()+"人");
                number_tv.setText(groupWorkSaveJoinBean.getPeopleNum()+"人团");
                // The remaining time is the parsed end time minus now in milliseconds, formatted
                // as days, hours and minutes before the "ends after" suffix.
                long stringToDate = DateUtils.getStringToDate(groupWorkSaveJoinBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                long currentTimeMillis = System.currentTimeMillis();
                String dHMTimeByPublish = DateUtils.getDHMTimeByPublish(stringToDate - currentTimeMillis);
                time_tv.setText(dHMTimeByPublish+"后结束");
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString symbolSpan = new SpannableString("￥");
                stringBuilder.append(symbolSpan);
                String discountPrice = groupWorkSaveJoinBean.getDiscountPrice();
                // The discount price string is parsed as BigDecimal and rounded half-up to two
                // places, so "12.345" shows as 12.35 and "9" shows as 9.00. A non-numeric string
                // throws NumberFormatException.
                BigDecimal oldpriceBig = new BigDecimal(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                SpannableString prizeSpan = new SpannableString(oldpriceBig.toEngineeringString());
                prizeSpan.setSpan(new RelativeSizeSpan(1.2f), 0, prizeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(prizeSpan);
                price_tv.setText(stringBuilder);
                // Each join button captures its own bean. A tap sets the join flow and that
                // group's id, then requests the spec list, which opens the sheet.
                join_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFastUtils.isFastClick())
                            return;
                        detailsStatus =3;
                        cooperateId =groupWorkSaveJoinBean.getId();
                        getPresenter().getGoodsSpecList(goodsId,activityId,cooperateId);
                    }
                });
                // For the last single entry the page is added here and the loop ends, so the add
                // after the else branch is not reached for the same page.
                if(i+1>=data1.size()){
                    tips_flipper.addView(item);
                    break;
                }else {
                    // The second half is shown and filled only when entry i + 1 exists.
                    item_ll2.setVisibility(View.VISIBLE);
                    GroupWorkSaveJoinBean groupWorkSaveJoinBean2 = data1.get(i+1);
                    GarneVioManager.image().loadCircleImage(img_head2,groupWorkSaveJoinBean2.getImgPath());
                    name_tv2.setText(groupWorkSaveJoinBean2.getName());
                    lack_number_tv2.setText("差"+groupWorkSaveJoinBean2.getSurplusNum()+"人");
                    number_tv2.setText(groupWorkSaveJoinBean2.getPeopleNum()+"人团");
                    long endTime2 = DateUtils.getStringToDate(groupWorkSaveJoinBean2.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    String dHMTimeByPublish2 = DateUtils.getDHMTimeByPublish(endTime2 - System.currentTimeMillis());
                    time_tv2.setText(dHMTimeByPublish2+"后结束");
                    SpannableStringBuilder stringBuilder3 = new SpannableStringBuilder();
                    SpannableString symbolSpan2 = new SpannableString("￥");
                    stringBuilder3.append(symbolSpan2);
                    String discountPrice2 = groupWorkSaveJoinBean2.getDiscountPrice();
                    BigDecimal oldpriceBig2 = new BigDecimal(discountPrice2).setScale(2, BigDecimal.ROUND_HALF_UP);
                    SpannableString prizeSpan2 = new SpannableString(oldpriceBig2.toEngineeringString());
                    prizeSpan2.setSpan(new RelativeSizeSpan(1.2f), 0, prizeSpan2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder3.append(prizeSpan2);
                    price_tv2.setText(stringBuilder3);
                    join_tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickFastUtils.isFastClick())
                                return;
                            detailsStatus =3;
                            cooperateId =groupWorkSaveJoinBean2.getId();
                            getPresenter().getGoodsSpecList(goodsId,activityId,cooperateId);
                        }
                    });

                }

                tips_flipper.addView(item);
            }
        }

        // Pages switch every 5000 ms. Flipping runs only with more than two entries, which is the
        // only case with more than one page.
        tips_flipper.setFlipInterval(5000);
        if (data1.size()>2){
            tips_flipper.startFlipping();
        }else {
            tips_flipper.stopFlipping();
        }


    }


    /**
     * Combines the share response with the name, logo and id from mData, so it relies on the share
     * click having required a loaded mData. The dialog's constructor flag is passed unchanged.
     */
    @Override
    public void loadGoodsShareInfo(CooperateShareInfoBean data) {
        GroupWorkSaveShareDialog groupWorkSaveShareDialog = new GroupWorkSaveShareDialog(getContext(),1);
         groupWorkSaveShareDialog.show(data.getCooperateId(),"",mData.getGoodsName(),data.getDiscountPrice(),
                mData.getGoodsLogo(),data.getGoodsOrgprice(),data.getRewardPrice(),data.getSavePrice(),mData.getId(),activityId);
    }

    /**
     * Lists the goods' open groups. "found" switches to the start-group flow exactly as the create
     * button does, with cooperateId cleared. "join" switches to the join flow with the chosen
     * group id. Both then request the spec list.
     */
    public void showJoinDialog(){
        JoinGroupWorkSaveDialog joinGroupWorkSaveDialog = new JoinGroupWorkSaveDialog(getContext(),mData.getId());
        joinGroupWorkSaveDialog.show(new JoinGroupWorkSaveDialog.JoinGroupWorkSaveLister() {
            @Override
            public void found() {
                joinGroupWorkSaveDialog.dismiss();

                // Resets the tier and the buy state so the start-group sheet opens with no tier
                // chosen and without buying.
                mDetailVOS = null;
                no_buy_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
                buy_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
                detailsStatus=2;
                spec_recyclerview.setVisibility(View.INVISIBLE);
                spec_num_rl.setVisibility(View.INVISIBLE);
                detailsStatus=2;
                isBuyGoods = false;
                cooperateId = "";
                getPresenter().getGoodsSpecList(goodsId,activityId,cooperateId);
            }

            // The parameter shadows the field, hence the explicit outer-instance assignment that
            // stores the chosen group id.
            @Override
            public void join(String cooperateId) {
                joinGroupWorkSaveDialog.dismiss();

                detailsStatus =3;
                GroupWorkSaveGoodsDetailsActivity.this.cooperateId = cooperateId;
                getPresenter().getGoodsSpecList(goodsId,activityId,GroupWorkSaveGoodsDetailsActivity.this.cooperateId);
            }
        });
    }

    /**
     * Configures the sheet for the current flow, then slides it in. The confirm label and the tier
     * row depend on detailsStatus. In flow 2 the spec rows stay hidden until buying is picked. It
     * needs mData for the goods logo.
     */
    public void showSpecView(){
        gray_tv.setVisibility(View.VISIBLE);
        if(detailsStatus==1){
            sepc_rightnowbuy_tv.setText("立即购买");
            group_spec_ll.setVisibility(View.GONE);

            spec_recyclerview.setVisibility(View.VISIBLE);
            spec_num_rl.setVisibility(View.VISIBLE);
        }else if(detailsStatus==2){
            sepc_rightnowbuy_tv.setText("发起拼团");
            group_spec_ll.setVisibility(View.VISIBLE);
            spec_recyclerview.setVisibility(View.INVISIBLE);
            spec_num_rl.setVisibility(View.INVISIBLE);
            spec_now_check_tv.setVisibility(View.GONE);

        }else if(detailsStatus==3){
            sepc_rightnowbuy_tv.setText("立即拼团");
            group_spec_ll.setVisibility(View.GONE);
            spec_recyclerview.setVisibility(View.VISIBLE);
            spec_num_rl.setVisibility(View.VISIBLE);
        }

        // Must be set before the sheet is visible so that onSpecCheck starts applying taps.
        isOpen = true;
        Animation animation = AnimationUtils.
                loadAnimation(this, R.anim.pop_bottom_in);
        goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
        goodsdetail_spec_check_ll.startAnimation(animation);
        gray_tv.setVisibility(View.VISIBLE);

        GarneVioManager.image().loadCenterImage(goods_spec_img,mData.getGoodsLogo());

    }
    /**
     * Clearing isOpen first makes onSpecCheck ignore any spec events that arrive after the sheet
     * closes.
     */
    public void hideSpecView(){
        isOpen = false;
        Animation animation = AnimationUtils.
                loadAnimation(this, R.anim.pop_bottom_out);
        // The panel is set GONE before the exit animation starts, and the dimmed backdrop is
        // hidden with it.
        goodsdetail_spec_check_ll.setVisibility(View.GONE);
        goodsdetail_spec_check_ll.startAnimation(animation);
        gray_tv.setVisibility(View.GONE);
    }

    /**
     * Stores mData for every later step and renders the banner, prices, status and description. If
     * the activity has started, it also opens the flow chosen by the intent's type. It runs again
     * after each timer-driven reload.
     */
    @Override
    public void loadGoodsDetailsSuccess(GroupWorkSaveGoodsDetailsBean data){
        this.mData = data;
        // The image string is split into the URL list used both by the banner and by the
        // full-screen viewer opened from it.
        String[] goodsImgs = StringTools.splitToStrings(data.getGoodsImgs());
        ArrayList<String> imgList = new ArrayList<>();
        for (int i = 0; i < goodsImgs.length; i++) {
            imgList.add(goodsImgs[i]);
        }

        DeftBannerAdapter deftBannerAdapter = new DeftBannerAdapter<String>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.holder_goodsimgs_layout;
            }

            @Override
            protected void bindBannerData(BaseViewHolder holder, String data, int position, int pageSize) {
                ImageView imageview = holder.itemView.findViewById(R.id.imageview);
                Glide.with(getContext()).load(data).into(imageview);
                // Tapping a banner image opens the full-screen viewer with all image URLs,
                // starting at the tapped position.
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            list.add(imgList.get(i));
                        }
                        String[] stringsArr = list.toArray(new String[imgList.size()]);
                        ShowImageDetailsActivity.startActivity(getContext(), stringsArr, position);
                    }
                });

            }
        };
        // The adapter must be set and the banner created before refreshData supplies the pages.
        pictureBanner.setAdapter(deftBannerAdapter).setIndicatorGravity(Gravity.CENTER).create();
        pictureBanner.refreshData(imgList);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString symbolSpan = new SpannableString("¥");
        stringBuilder.append(symbolSpan);
        String discountPrice = data.getDiscountPrice();
        // Same rounding as in the group list: half-up to two decimals, shown after the yuan sign
        // with a 1.4 relative size.
        BigDecimal oldpriceBig = new BigDecimal(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        SpannableString prizeSpan = new SpannableString(oldpriceBig.toEngineeringString());
        prizeSpan.setSpan(new RelativeSizeSpan(1.4f), 0, prizeSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(prizeSpan);
        priceTv.setText(stringBuilder);

        String goodsOrgPrice = data.getGoodsOrgPrice();
        // The original price is rounded the same way and drawn with a strike-through.
        BigDecimal oldpricebig = new BigDecimal(goodsOrgPrice).setScale(2, BigDecimal.ROUND_HALF_UP);

        oldPriceTv.setText("¥"+oldpricebig.toString());
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        goodsNameTv.setText(data.getGoodsName());

        // Status "1" means running: the create button is enabled and the countdown targets the end
        // time. Any other status disables the create button and counts down to the start time.
        if(data.getActivityStatus().equals("1")){
            join_duration_tv.setText("拼团立省");
            crateGroupBuyTv.setBackgroundResource(R.drawable.bg_fd704atoe74545);
            crateGroupBuyTv.setEnabled(true);
            startTimer(data.getEndTime());
        }else {
            join_duration_tv.setText("未开始");
            startTimer(data.getStartTime());
            crateGroupBuyTv.setBackgroundResource(R.drawable.bg_fd704atoe74545_alpha50);
            crateGroupBuyTv.setEnabled(false);
        }


        WebSettings webSettings = showInfoWebview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wraps the description in a page whose style scales images to full width and forces long
        // text to wrap. The wrapper is used only when the description lacks the "<html><header>"
        // marker; otherwise the description is loaded unchanged.
        String css = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {word-wrap:break-word;}" + //解决文本强制换行
                "</style>" +
                "</head>" +
                "<body>" + data.getDesInfo() + "</body>" + "</html>";
        // An empty description loads nothing. Both branches use the HOST_URL setting as the base
        // URL, so relative paths in the HTML resolve against it.
        if (!TextUtils.isEmpty(data.getDesInfo())) {
            if (!data.getDesInfo().contains("<html><header>")) {
                String url = XMeatUtil.getString("HOST_URL");

                showInfoWebview.loadDataWithBaseURL(url, css, "text/html", "utf-8", null);
            } else {
                showInfoWebview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), data.getDesInfo(), "text/html", "utf-8", null);

            }
        }

        // Status "0" hides the group list and skips the automatic flow. Any other status shows the
        // list and continues.
        if(data.getActivityStatus().equals("0")){
            //未开始，不能开拼团
            group_list_ll.setVisibility(View.GONE);
            return;
        }
        group_list_ll.setVisibility(View.VISIBLE);
        // Type 1 starts a group, type 2 opens the join dialog, and type 3 joins the shared group
        // set in initData. Because this runs on every detail load, a timer-driven reload reopens
        // the same flow.
        if(type==1){//拼团
            detailsStatus=2;
            getPresenter().getGoodsSpecList(goodsId,activityId,"");
        }else if(type==2){//立省
            detailsStatus =3;
            showJoinDialog();
        }else if(type==3){//分享
            detailsStatus=3;
            getPresenter().getGoodsSpecList(goodsId,activityId,cooperateId);
        }
    }

    /**
     * Counts down from now to the given server time, ticking each second. At zero it reloads the
     * details so the status and buttons are refreshed. Example: a target of 10:00:00 at 09:59:30
     * gives 30000 ms and about 30 ticks.
     */
    private void startTimer(String endTimeData) {

        stopTimer();
        Date date = new Date(System.currentTimeMillis());

        // The time string is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, and getTime gives
        // epoch milliseconds to subtract from now.
        long endTime = DateUtils.parseServerTime(endTimeData, "yyyy-MM-dd HH:mm:ss").getTime();
        long startTime = date.getTime();
        long result = endTime - startTime;
        // A target already reached triggers an immediate reload instead of starting a timer.
        if (result <= 0) {
            getPresenter().getGoodsDetails(goodsId,activityId);
            return;
        }
        // Each tick formats the remaining milliseconds as days, hours, minutes and seconds for the
        // timer label.
        mTimer = new CountDownTimer(result, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String dHMsTimeByPublish = DateUtils.getDHMSTimeByPublish(millisUntilFinished);
                setEndTime(dHMsTimeByPublish);
            }

            @Override
            public void onFinish() {
                stopTimer();
                getPresenter().getGoodsDetails(goodsId,activityId);
            }
        }.start();
    }

    /**
     * Picks the suffix from the current status: "1" counts to the end, anything else counts to the
     * start.
     */
    private void setEndTime(String timeStr) {
        if(mData.getActivityStatus().equals("1")){
            timer_tv.setText(timeStr + " 后结束");
        }else {
            timer_tv.setText(timeStr + " 后开始");
        }
    }

    /**
     * Cancels any running countdown so that startTimer never leaves two timers running and nothing
     * ticks after onDestroy.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    //规格获取成功，展示
    @Override
    public void loadGoodsSpecSuccess(NewShopGoodsSpecBean newShopGoodsSpecBean) {
        // Builds the sheet from a spec response and picks a default in-stock selection. A null
        // response skips all building and still opens the sheet. Any early return below leaves the
        // sheet closed after an out-of-stock toast.
        if(newShopGoodsSpecBean!=null){
            // The lists are replaced rather than cleared, so state from an earlier flow never
            // mixes with the new response.
            spec_list  = new ArrayList<>();
            spec_result_list = new ArrayList<>();
            has_stock_list = new ArrayList<>();
            List<NewShopGoodsSpecBean.SpecDTOBean> specDTO = newShopGoodsSpecBean.getSpecDTO();
            // Tiers matter only for the group flows. In the join flow the first tier is the joined
            // group's size, and a custom tier shows its name as the size.
            if(detailsStatus!=1){
                 detailVOS = newShopGoodsSpecBean.getDetailVOS();
                groupWorkSaveSpecAdapter.setList(detailVOS);
                if(detailsStatus==3){//参与拼团
                    if(detailVOS!=null){
                        mDetailVOS = detailVOS.get(0);
                        if(mDetailVOS.getPeopleNum().equals("-1")){
                            spec_group_num_tv.setText(mDetailVOS.getName()+"人团");
                        }else {
                            spec_group_num_tv.setText(mDetailVOS.getPeopleNum()+"人团");
                        }

                        spec_group_num_tv.setVisibility(View.VISIBLE);
                    }else {
                        spec_group_num_tv.setVisibility(View.GONE);
                    }
                }else {
                    spec_group_num_tv.setVisibility(View.GONE);
                }
            }

            // An empty goods-spec list or an empty or missing spec list means there is nothing to
            // sell. Returning here skips showSpecView, so the sheet stays closed. A null goods-spec
            // list passes the first check.
            if(null!=newShopGoodsSpecBean.getGoodsSpecDTO() && newShopGoodsSpecBean.getGoodsSpecDTO().size()==0){
                ToastUtils.show("商品库存不足");
                isNeedToShowSpecCheck= false;
                return;
            }
            if(null==newShopGoodsSpecBean.getSpecDTO() || newShopGoodsSpecBean.getSpecDTO().size()==0){
                ToastUtils.show("商品库存不足");
                isNeedToShowSpecCheck= false;
                return;
            }


            spec_result_list = newShopGoodsSpecBean.getGoodsSpecDTO();
            // Every priced entry's key goes into has_stock_list. Then each spec type becomes row
            // i, with one SpecShowBean per value j, all unchecked.
            if(null!=spec_result_list && spec_result_list.size() > 0){//有规格
                isNeedToShowSpecCheck = true;
                for (int i = 0; i < spec_result_list.size(); i++) {//组装成能够判断库存的keys
                    NewShopGoodsSpecBean.GoodsSpecDTOBean goodsSpecDTOBean = spec_result_list.get(i);
                    has_stock_list.add(goodsSpecDTOBean.getKey());
                }
                for (int i = 0; i < specDTO.size(); i++) {
                    NewShopGoodsSpecBean.SpecDTOBean specDTOBean = specDTO.get(i);
                    List<SpecShowBean> show_spec_list = new ArrayList<>();
                    List<String> value = specDTOBean.getValue();
                    for (int j = 0; j < value.size(); j++) {
                        SpecShowBean specShowBean = new SpecShowBean(""+j, "" + i, value.get(j), false);
                        show_spec_list.add(specShowBean);
                    }
                    // The row id is its index as a string, and the row name comes from the
                    // response. The current key and name start empty until a default is chosen
                    // below.
                    SpecTypeBean specTypeBean = new SpecTypeBean("" + i, specDTOBean.getName(), "", "");
                    specTypeBean.setShow_spec_list(show_spec_list);
                    spec_list.add(specTypeBean);
                }


                //有几个分类就有几行，每一行的规格是多少个，然后得到规格检查字符串和规格文字检查字符串
                if (spec_list.size() == 1) {//有一个规格类型
                    // With a single row, a value is selectable only if its own key is in stock.
                    // The first such value is checked and becomes the row's current choice.
                    SpecTypeBean specTypeBean1 = spec_list.get(0);//第一个规格类型
                    List<SpecShowBean> show_spec_list = specTypeBean1.getShow_spec_list();//展示的规格内容，id，规格名称，规格keys
                    // A row with no values means there is nothing to choose, so the sheet is not
                    // opened.
                    if(show_spec_list.size()==0){////第一行的规格，一个都没有获取到
                        isNeedToShowSpecCheck= false;
                        return;
                    }

                    //只有一个规格类型时，规格key直接对应库存，没有库存的置为不可选
                    for (int j = 0; j < show_spec_list.size(); j++) {
                        // setNoAll marks a value with no stock at all, which is the disabled state
                        // used for single-row specs.
                        SpecShowBean specShowBean = show_spec_list.get(j);
                        if (!has_stock_list.contains(specShowBean.getKey())) {
                            specShowBean.setNoAll(true);
                        } else {
                            specShowBean.setNoAll(false);
                        }
                    }
                    //默认有库存的第一个设置为选择状态
                    int stock_pos = -1;
                    // Picks the first value that is not disabled and stops at it, recording its
                    // position, key and name.
                    for (int k = 0; k < show_spec_list.size(); k++) {
                        SpecShowBean specShowBean = show_spec_list.get(k);
                        if (specShowBean.isNoAll()) {
                            continue;
                        } else {
                            specShowBean.setCheck(true);
                            stock_pos = k;
                            specTypeBean1.setNowcheck_key(specShowBean.getKey());
                            specTypeBean1.setNowcheck_name(specShowBean.getSpec_name());
                            break;
                        }
                    }

                    // stock_pos stays -1 only when every value is disabled, so the sheet stays
                    // closed.
                    if (stock_pos == -1) {//一个有库存都没了
                        isNeedToShowSpecCheck= false;
                        return;
                    }
                } else if (spec_list.size() > 1) {//二个规格类型
                    SpecTypeBean specTypeBean1 = spec_list.get(0);
                    SpecTypeBean specTypeBean2 = spec_list.get(1);
                    List<SpecShowBean> show_spec_list1 = specTypeBean1.getShow_spec_list();
                    List<SpecShowBean> show_spec_list2 = specTypeBean2.getShow_spec_list();
                    // Either row being null or empty means no combination can exist, so the sheet
                    // stays closed.
                    if (null == show_spec_list1 ||show_spec_list1.size() == 0 ||
                            null == show_spec_list2 ||show_spec_list2.size() == 0) {
                        isNeedToShowSpecCheck= false;
                        return;
                    }

                    //默认有库存的第一行的第一个
                    int stock_pos1 = -1;//第一行
                    int stock_pos2 = -1;//第二行
                    // Searches combinations in row-major order and stops at the first in stock.
                    // Example: first-row keys a and b, second-row keys x and y, stock {"ay","bx"}
                    // gives the positions (0,1), so a and y are preselected.
                    firstspec:
                    for (int j = 0; j < show_spec_list1.size(); j++) {//第一种规格
                        SpecShowBean specShowBean1 = show_spec_list1.get(j);
                        for (int m = 0; m < show_spec_list2.size(); m++) {

                            SpecShowBean specShowBean2 = show_spec_list2.get(m);
                            // The combined key is the first-row key followed by the second-row
                            // key, which is the same order updateSpecPriceAndDes uses to build
                            // now_check_spec.
                            String ask_spec_key = specShowBean1.getKey() + specShowBean2.getKey();
                            if (!has_stock_list.contains(ask_spec_key)) {//这个组合没库存，继续找
                                continue;
                            } else {
                                stock_pos1 = j;
                                stock_pos2 = m;
                                break firstspec;
                            }
                        }
                    }

                    // Both positions are set together, so they are either both -1 (no combination
                    // in stock) or both valid for the lookups that follow.
                    if (stock_pos1 == -1 && stock_pos2 == -1) {//规格都没库存了
                        isNeedToShowSpecCheck= false;
                        return;
                    }
                    //首次都设置为选中状态
                    show_spec_list1.get(stock_pos1).setCheck(true);
                    // The defaults are checked in both rows and recorded as each row's current key
                    // and name.
                    show_spec_list2.get(stock_pos2).setCheck(true);
                    specTypeBean1.setNowcheck_key(show_spec_list1.get(stock_pos1).getKey());
                    specTypeBean1.setNowcheck_name(show_spec_list1.get(stock_pos1).getSpec_name());
                    specTypeBean2.setNowcheck_key(show_spec_list2.get(stock_pos2).getKey());
                    specTypeBean2.setNowcheck_name(show_spec_list2.get(stock_pos2).getSpec_name());
                    //第二行先判断库存，第一行的选中第一个
                    for (int j = 0; j < show_spec_list2.size(); j++) {
                        // setNoMore disables a second-row value that has no stock with the checked
                        // first-row value. In the example, x is disabled next to a.
                        SpecShowBean specShowBean2 = show_spec_list2.get(j);
                        //没有库存的置为不可选
                        String spec_key = show_spec_list1.get(stock_pos1).getKey() + specShowBean2.getKey();
                        if (!has_stock_list.contains(spec_key)) {
                            specShowBean2.setNoMore(true);
                        } else {
                            specShowBean2.setNoMore(false);
                        }
                    }

                    //第一行先判断库存，第二行的选中第一个
                    for (int j = 0; j < show_spec_list1.size(); j++) {
                        // The mirror pass disables a first-row value that has no stock with the
                        // checked second-row value. In the example, b is disabled next to y.
                        SpecShowBean specShowBean1 = show_spec_list1.get(j);
                        //没有库存的置为不可选
                        String spec_key = specShowBean1.getKey() + show_spec_list2.get(stock_pos2).getKey();
                        if (!has_stock_list.contains(spec_key)) {
                            specShowBean1.setNoMore(true);
                        } else {
                            specShowBean1.setNoMore(false);
                        }
                    }

                    //最后两行还是要重新判断一遍库存
                    List<SpecShowBean> show_spec_list_1 = specTypeBean1.getShow_spec_list();
                    // setNoAll marks a value that has no stock with any value of the other row,
                    // independent of the current selection.
                    List<SpecShowBean> show_spec_list_2 = specTypeBean2.getShow_spec_list();
                    // A first-row value stays enabled if at least one second-row value completes
                    // an in-stock key.
                    for (int m = 0; m < show_spec_list_1.size(); m++) {
                        SpecShowBean specShowBean1 = show_spec_list_1.get(m);
                        boolean isNoAll = true;
                        for (int k = 0; k < show_spec_list_2.size(); k++) {
                            SpecShowBean specShowBean2 = show_spec_list_2.get(k);
                            String spec_key = specShowBean1.getKey() + specShowBean2.getKey();
                            if (!has_stock_list.contains(spec_key)) {

                            } else {
                                isNoAll = false;
                            }
                        }
                        if (isNoAll) {
                            specShowBean1.setNoAll(true);
                        } else {
                            specShowBean1.setNoAll(false);
                        }
                    }

                    // The same test is run for second-row values against every first-row value.
                    for (int m = 0; m < show_spec_list_2.size(); m++) {
                        SpecShowBean specShowBean2 = show_spec_list_2.get(m);
                        boolean isNoAll = true;
                        for (int k = 0; k < show_spec_list_1.size(); k++) {
                            SpecShowBean specShowBean1 = show_spec_list_1.get(k);
                            String spec_key = specShowBean1.getKey() + specShowBean2.getKey();
                            if (!has_stock_list.contains(spec_key)){

                            } else {
                                isNoAll = false;
                            }
                        }
                        if (isNoAll) {
                            specShowBean2.setNoAll(true);
                        }else {
                            specShowBean2.setNoAll(false);
                        }
                    }
                }

                // The rows must be in the adapter before repricing, because updateSpecPriceAndDes
                // reads its selection from the adapter data.
                specCheckTypeHolder.setList(spec_list);
                updateSpecPriceAndDes();


            }else {
                // Reached when the priced entry list is null. Unlike the earlier exits this one
                // does not return, so showSpecView still runs after the toast.
                ToastUtils.show("商品库存不足");
                isNeedToShowSpecCheck= false;
            }


        }
        // Runs after a null response or a completed build, opening the sheet configured for the
        // current flow.
        showSpecView();
    }




    /**
     * Rebuilds the selection text and key from every row's current choice, clears the price, stock
     * and profit fields, and resets the quantity to 1. It then fills those fields from the priced
     * entry whose key matches. If no entry matches, they stay empty.
     */
    public void updateSpecPriceAndDes() {
        List<SpecTypeBean> data = specCheckTypeHolder.getData();
        StringBuffer desc_buffer = new StringBuffer("已选: ");
        //组装规格
        now_check_spec = "";
        // Each row adds its current name in quotes to the label and its current key to
        // now_check_spec, in row order.
        for (int i = 0; i < data.size(); i++) {
            SpecTypeBean specTypeBean = data.get(i);
            desc_buffer.append("\"" + specTypeBean.getNowcheck_name() + "\"  ");
            now_check_spec += specTypeBean.getNowcheck_key();
        }

        // The order-facing name joins type and value per row. For example, with the rows Color and
        // Size it becomes "Color:Red Size:L". It is set only for one or two rows.
        if(data.size()==1){
            now_check_spec_name =  data.get(0).getTypeName()+":"+data.get(0).getNowcheck_name();
        }else if(data.size()==2){
            now_check_spec_name =  data.get(0).getTypeName()+":"+data.get(0).getNowcheck_name()+" "+
                    data.get(1).getTypeName()+":"+data.get(1).getNowcheck_name();
        }

        spec_now_check_tv.setText(desc_buffer.toString());

        spec_profit_tv.setText("");
        spec_stock_tv.setText("");
        good_spec_price_tv.setText("");
        // Any change of spec or tier resets the quantity, which also keeps it within the new
        // entry's stock.
        spec_num_tv.setText("1");
        //拼好key再去找对应规格
        for (int j = 0; j < spec_result_list.size(); j++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean goodsSpecDTOBean1 = spec_result_list.get(j);
            if (goodsSpecDTOBean1.getKey().equals(now_check_spec)) {
                // With a tier, the group price comes from BdUtils.getMultiplyAndDivide on the spec
                // price, the tier's joinScale and "100". The commission then comes from that
                // price, the tier's commissionScale and "100".
                if (mDetailVOS!=null){
                    BigDecimal getScalePrice = BdUtils.getMultiplyAndDivide("" + goodsSpecDTOBean1.getPrice(), mDetailVOS.getJoinScale() + "", "100");
                    BigDecimal commissionPrice = BdUtils.getMultiplyAndDivideDown(getScalePrice.toString(), mDetailVOS.getCommissionScale() + "", "100");
                    // The earnings line multiplies the commission by the group size, which is the
                    // tier's name for the custom tier and its peopleNum otherwise.
                    if(mDetailVOS.getPeopleNum().equals("-1")){
                        found_group_earn_price_tv.setText("最低可赚 ¥"+ BdUtils.getMultiplyResult(commissionPrice.toString(),mDetailVOS.getName()).toString());
                    }else {
                        found_group_earn_price_tv.setText("最低可赚 ¥"+ BdUtils.getMultiplyResult(commissionPrice.toString(),mDetailVOS.getPeopleNum()).toString());
                    }
                    found_group_earn_price_tv.setVisibility(View.VISIBLE);
                    // The saving per item is the spec price minus the tier-scaled group price.
                    BigDecimal savePrice = BdUtils.getSubtractResult(goodsSpecDTOBean1.getPrice() + "", getScalePrice.toString());
                    spec_profit_tv.setText("每件省¥"+savePrice.toString());


                }else {
                    // Without a tier, the earnings line is hidden. Flow 1 shows the entry's
                    // commission with a text chosen by isEquity "1", and flow 2 shows it as a
                    // saving. Flow 3 leaves the profit text empty.
                    found_group_earn_price_tv.setVisibility(View.GONE);
                    if(detailsStatus==1){
                        if (mData.getIsEquity().equals("1")) {
                            spec_profit_tv.setText("每件赚¥"+goodsSpecDTOBean1.getCommissionPrice());
                        }else {
                            spec_profit_tv.setText("成为店主每件可赚¥"+goodsSpecDTOBean1.getCommissionPrice());
                        }
                    }else if(detailsStatus==2){
                        spec_profit_tv.setText("每件省¥"+goodsSpecDTOBean1.getCommissionPrice());
                    }
                }
                // Stock is shown and also kept as a string, which is the cap changeGoodsNum
                // enforces.
                spec_stock_tv.setText("库存" + goodsSpecDTOBean1.getStock()+"件");
                now_check_spec_stock_num = "" + goodsSpecDTOBean1.getStock();

                // Price shown: the tier-scaled price when a tier is set. Otherwise flow 1 shows
                // the member price when isMember is "1" and the plain price when not, and flows 2
                // and 3 show the plain price. Adding "0" through getAddResult turns the number
                // into a BigDecimal string.
                String show_price = "";
                if(mDetailVOS!=null){
                    BigDecimal getScalePrice = BdUtils.getMultiplyAndDivide("" + goodsSpecDTOBean1.getPrice(), mDetailVOS.getJoinScale() + "", "100");
                    show_price = getScalePrice.toString();
                }else {
                    if(detailsStatus==1){
                        if (mData.getIsMember().equals("1")){
                             show_price = BdUtils.getAddResult("" + goodsSpecDTOBean1.getMemberGoodsPrice(), "0").toString();
                        }else {
                             show_price = BdUtils.getAddResult("" + goodsSpecDTOBean1.getPrice(), "0").toString();
                        }
                    }else if(detailsStatus==2 ||detailsStatus==3 ){
                        show_price = BdUtils.getAddResult("" + goodsSpecDTOBean1.getPrice(), "0").toString();
                    }
                }
                  // These fields keep the matched entry's prices and commission as strings.
                  now_check_spec_memberprice = goodsSpecDTOBean1.getMemberGoodsPrice()+"";
                  now_check_spec_oldprice = goodsSpecDTOBean1.getPrice()+"";
                  now_check_spec_commissionPrice = goodsSpecDTOBean1.getCommissionPrice()+"";
                // The yuan sign stays at normal size and the amount is drawn at 1.5 times the
                // size.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString rmbPrice = new SpannableString("¥");
                builder.append(rmbPrice);
                SpannableString priceSpan = new SpannableString(show_price);
                priceSpan.setSpan(new RelativeSizeSpan(1.5f), 0, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(priceSpan);
                good_spec_price_tv.setText(builder);
            }
        }
    }


    /**
     * Moves the check to the tapped value and keeps the other row consistent with stock. It then
     * refreshes the list and reprices. itemKey is the tapped value's key, and itemParentPos is
     * compared with "0" and "1" to tell which of two rows was tapped.
     */
    public void updateCheck(String itemParentPos,String itemKey){
        List<SpecTypeBean> data = specCheckTypeHolder.getData();
        // With one row, only the check moves. Disabled values are not re-tested, since single-row
        // stock does not depend on another row.
        if (data.size() == 1) {
            SpecTypeBean specTypeBean = data.get(0);
            List<SpecShowBean> show_spec_list = specTypeBean.getShow_spec_list();
            //先把选择置为false
            for (int i = 0; i < show_spec_list.size(); i++) {
                SpecShowBean specShowBean = show_spec_list.get(i);
                if (specShowBean.getKey().equals(specTypeBean.getNowcheck_key())) {
                    specShowBean.setCheck(false);
                }
            }

            //置为true的设置到打星上
            for (int i = 0; i < show_spec_list.size(); i++) {
                SpecShowBean specShowBean = show_spec_list.get(i);
                if (specShowBean.getKey().equals(itemKey)) {
                    specShowBean.setCheck(true);
                    specTypeBean.setNowcheck_name(specShowBean.getSpec_name());
                    specTypeBean.setNowcheck_key(specShowBean.getKey());
                    break;
                }
            }

        } else if (data.size() == 2) {//两个规格分类，如果是有两个的，点击第一行的规格必须要找第二个的规格有没有，跟第二行判断有没有的刚好相反
            // First row tapped. If the tapped key plus the current second-row key is out of stock,
            // the second row is re-flagged and its first in-stock value is auto-selected. Example:
            // stock {"ax","by"}, current a and x, tap b: "bx" is missing, so x is disabled and y
            // is checked, giving b and y.
            if (itemParentPos.equals("0")) {//点击的是第一行的规格,先把第一行的所有选择去掉，该现在选中的变成选中
                SpecTypeBean specTypeBean1 = data.get(0);
                SpecTypeBean specTypeBean2 = data.get(1);
                List<SpecShowBean> show_spec_list1 = specTypeBean1.getShow_spec_list();
                List<SpecShowBean> show_spec_list2 = specTypeBean2.getShow_spec_list();
                //先把选择置为false
                for (int i = 0; i < show_spec_list1.size(); i++) {
                    SpecShowBean specShowBean = show_spec_list1.get(i);
                    if ((specShowBean.getKey()).equals(specTypeBean1.getNowcheck_key())) {
                        specShowBean.setCheck(false);
                        break;
                    }
                }

                //置为true的设置到打星上
                for (int i = 0; i < show_spec_list1.size(); i++) {
                    SpecShowBean specShowBean = show_spec_list1.get(i);
                    if ((specShowBean.getKey()).equals(itemKey)) {
                        specShowBean.setCheck(true);
                        specTypeBean1.setNowcheck_key(specShowBean.getKey());
                        specTypeBean1.setNowcheck_name(specShowBean.getSpec_name());
                        break;
                    }
                }

                //判断点击的这项，跟与他相关的另外一项是不是有在库存内
                if (!has_stock_list.contains(itemKey + specTypeBean2.getNowcheck_key())) {
                    //先把选择置为false
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        // Only the previously checked second-row value is unchecked here; the
                        // re-flag loop below then clears every other check as well.
                        SpecShowBean specShowBean = show_spec_list2.get(i);
                        if ((specShowBean.getKey()).equals(specTypeBean2.getNowcheck_key())) {
                            specShowBean.setCheck(false);
                            break;
                        }
                    }
                    //筛选出有没有，有没有的置为不能选择
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        // Every second-row value is re-flagged against the tapped key. A value
                        // with stock is enabled, a value without stock is disabled, and all checks
                        // are cleared.
                        SpecShowBean specShowBean = show_spec_list2.get(i);
                        if (!has_stock_list.contains(itemKey + specShowBean.getKey())) {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(false);
                        }
                    }

                    //置为选中后还要打星
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        // The first second-row value in stock with the tapped key becomes checked
                        // and is recorded as the row's current key and name.
                        SpecShowBean specShowBean = show_spec_list2.get(i);
                        if (has_stock_list.contains(itemKey + specShowBean.getKey())) {
                            specShowBean.setCheck(true);
                            specShowBean.setNoMore(false);
                            specTypeBean2.setNowcheck_name(specShowBean.getSpec_name());
                            specTypeBean2.setNowcheck_key(specShowBean.getKey());
                            break;
                        }
                    }


                } else {
                    //筛选出有没有，有没有的置为不能选择
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        // The current combination is in stock, so only the flags change.
                        // Second-row values with no stock alongside the tapped key are unchecked
                        // and disabled, and the rest are enabled.
                        SpecShowBean specShowBean2 = show_spec_list2.get(i);
                        if (!has_stock_list.contains(itemKey + specShowBean2.getKey())) {
                            specShowBean2.setCheck(false);
                            specShowBean2.setNoMore(true);
                        } else {
                            specShowBean2.setNoMore(false);
                        }
                    }
                }
                Log.i("刷新数据", "触发刷新");

            } else if (itemParentPos.equals("1")) {//点击的是第二行的规格，先把第二行原来的选择去掉，再选中现在点的
                // Second row tapped. This mirrors the first-row case with the rows swapped, always
                // building keys as first-row key plus the tapped second-row key.
                SpecTypeBean specTypeBean1 = data.get(0);
                SpecTypeBean specTypeBean2 = data.get(1);
                List<SpecShowBean> show_spec_list1 = specTypeBean1.getShow_spec_list();
                List<SpecShowBean> show_spec_list2 = specTypeBean2.getShow_spec_list();
                //先把选择置为false
                for (int i = 0; i < show_spec_list2.size(); i++) {
                    SpecShowBean specShowBean = show_spec_list2.get(i);
                    if ((specShowBean.getKey()).equals(specTypeBean2.getNowcheck_key())) {
                        specShowBean.setCheck(false);
                        break;
                    }
                }

                //置为true的设置到打星上
                for (int i = 0; i < show_spec_list2.size(); i++) {
                    SpecShowBean specShowBean = show_spec_list2.get(i);
                    if ((specShowBean.getKey()).equals(itemKey)) {
                        specShowBean.setCheck(true);
                        specTypeBean2.setNowcheck_key(itemKey);
                        specTypeBean2.setNowcheck_name(specShowBean.getSpec_name());
                        break;
                    }
                }

                //判断点击的这项，跟与他相关的另外一项是不是有在库存内
                if (!has_stock_list.contains(specTypeBean1.getNowcheck_key() + itemKey)) {
                    //先把选择置为false
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        // Unchecks the first row's previous choice before re-flagging, because the
                        // new combination is out of stock.
                        SpecShowBean specShowBean1 = show_spec_list1.get(i);
                        if ((specShowBean1.getKey()).equals(specTypeBean1.getNowcheck_key())) {
                            specShowBean1.setCheck(false);
                            break;
                        }
                    }
                    //筛选出有没有，有没有的置为不能选择
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        SpecShowBean specShowBean = show_spec_list1.get(i);
                        if (!has_stock_list.contains(specShowBean.getKey() + itemKey)) {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setNoMore(false);
                        }
                    }

                    //置为选中后还要打星
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        SpecShowBean specShowBean = show_spec_list1.get(i);
                        if (has_stock_list.contains(specShowBean.getKey() + itemKey)) {
                            specShowBean.setCheck(true);
                            specShowBean.setNoMore(false);
                            specTypeBean1.setNowcheck_name(specShowBean.getSpec_name());
                            specTypeBean1.setNowcheck_key(specShowBean.getKey());
                            break;
                        }
                    }


                } else {
                    //筛选出有没有，有没有的置为不能选择
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        SpecShowBean specShowBean = show_spec_list1.get(i);
                        if (!has_stock_list.contains(specShowBean.getKey() + itemKey)) {

                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setNoMore(false);
                        }
                    }

                }
            }
        }
        // Both the check and the flag changes are made in place on the adapter's items, so a full
        // refresh is needed before repricing reads the new choices.
        specCheckTypeHolder.notifyDataSetChanged();
        updateSpecPriceAndDes();
    }


    /**
     * Delivered on the main thread, so the UI can be updated directly. It is applied only while
     * the sheet is open.
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    public void onSpecCheck(SpecCheckEvent event) {
        if (event != null && isOpen) {
            updateCheck(event.getCheck_parentKey(),event.getCheck_key());
        }
    }

    /**
     * Both values are used as the switch cases in changeGoodsNum.
     */
    static final String TYPE_ADD = "ADD";
    static final String TYPE_REDUCE = "REDUCE";
    /**
     * Adjusts the quantity label by one within limits. Adding is capped by the stock of the chosen
     * spec, and outside flow 1 also by mData's buy limit. Removing stops at 1.
     */
    public void changeGoodsNum( String addOrRemove  ) {
        String now_count_tv_text = spec_num_tv.getText().toString();


        // Nothing happens until a spec has supplied a stock value. Both strings are parsed as
        // integers, so non-numeric text would throw.
        if(!StrUtils.isEmpty(now_check_spec_stock_num)
                && !StrUtils.isEmpty(now_count_tv_text)
        ){
            int goods_stock_num = Integer.parseInt(now_check_spec_stock_num);
            int int_now_count = Integer.parseInt(now_count_tv_text);
            switch (addOrRemove){
                case TYPE_ADD:
                    // Example: with stock 3 and quantity 3, adding tests 3 < 4 and shows the
                    // out-of-stock toast instead of changing the value.
                    if(goods_stock_num<int_now_count+1){
                        ToastUtils.show("库存不足");
                    }else {
                        if(detailsStatus==1){
                            spec_num_tv.setText(""+(int_now_count+1));
                        }else {
                            // In the group flows, going past the buy limit is ignored without a
                            // toast. For example, with a limit of 2, a quantity of 2 stays 2.
                            if (mData.getBuyLimit() >= (int_now_count+1)) {
                                spec_num_tv.setText("" + (int_now_count + 1));
                            }
                        }

                    }
                    break;
                case TYPE_REDUCE:
                    // Removing from 1 would reach 0, so a toast is shown and the label keeps 1.
                    int_now_count--;
                    if(int_now_count==0){
                        ToastUtils.show("商品数量不能为0");
                    }else {
                        spec_num_tv.setText(""+int_now_count);
                    }
                    break;
            }
        }
    }



    /**
     * Continues the join flow after a successful join check, using the spec, quantity and group id
     * still held by the sheet.
     */
    @Override
    public void joinCheckSuccess() {
        toSureOrder(mData);
    }

    /**
     * After a successful create check, a starter who buys goes to the order screen. A starter who
     * does not buy gets the order created here, from the current spec, quantity and tier.
     */
    @Override
    public void loadCreateCheckSuccess() {
        if(isBuyGoods){
            toSureOrder(mData);
        }else {

            // Contact fields and the group id are left null for a group started without purchase.
            // orderCategory "3" and groupSaveVersion "2" are passed unchanged.
            CreateOrderBean createOrderBean = new CreateOrderBean();
            createOrderBean.setConsignee(null);
            createOrderBean.setPhoneNumber(null);
            createOrderBean.setAddress(null);
            createOrderBean.setShareUserId("");
            createOrderBean.setGoodsId(mData.getId());
            createOrderBean.setGoodsNum(spec_num_tv.getText().toString());
            createOrderBean.setBusinessUserId(mData.getBusinessUserid());
            createOrderBean.setSpecKey(now_check_spec);
            createOrderBean.setKeyName(now_check_spec_name);
            createOrderBean.setRemark(null);
            createOrderBean.setOrderCategory("3");
            createOrderBean.setCooperateId(null);
            createOrderBean.setGroupSaveVersion("2");
            // mDetailVOS is non-null here because the confirm button refuses flow 2 without a
            // tier.
            createOrderBean.setActivityConfigDetailId(mDetailVOS.getId());
            if(isBuyGoods){
                createOrderBean.setBuy("1");
            }else {
                createOrderBean.setBuy("0");
            }
            // The group size sent is the tier's name, which holds the entered number for a custom
            // tier.
            createOrderBean.setPeopleNum(mDetailVOS.getName());
            getPresenter().createOrder(createOrderBean);

        }

    }

    /**
     * Builds the single goods line for the order screen and opens it with extras that depend on
     * the flow. It must run after a spec response, since it scans spec_result_list for
     * now_check_spec.
     */
    public void toSureOrder( GroupWorkSaveGoodsDetailsBean data) {
        String show_price = "";
        for (int i = 0; i < spec_result_list.size(); i++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean goodsSpecDTOBean1 = spec_result_list.get(i);
            if(goodsSpecDTOBean1.getKey().equals(now_check_spec)){
                // With a tier, the price comes from getMultiplyAndDivide on the member goods
                // price, joinScale and "100". Without one, it is the member price when isMember is
                // "1" and the plain price otherwise. If no key matches, the price stays an empty
                // string.
                if(mDetailVOS!=null){
                    BigDecimal getScalePrice = BdUtils.getMultiplyAndDivide("" + goodsSpecDTOBean1.getMemberGoodsPrice(), mDetailVOS.getJoinScale() + "", "100");
                    show_price = getScalePrice.toString();
                }else {
                    if (mData.getIsMember().equals("1")){
                         show_price =goodsSpecDTOBean1.getMemberGoodsPrice()+"";
                    }else {
                         show_price = goodsSpecDTOBean1.getPrice()+"";
                    }
                }
            }
        }

        // The order screen receives a one-item list. That item has no cart id and a zero express
        // price, and it uses the same value for its price and old price.
        ArrayList<SureOrderGoodsBean> orderData = new ArrayList<>();
        SureOrderGoodsBean sureOrderGoodsBean = new SureOrderGoodsBean();
        sureOrderGoodsBean.setGoodsBuyCarId("");
        // Express price is fixed at "0" and profit is left empty for this screen's single item.
        sureOrderGoodsBean.setGoodsExpressPrice("0");
        sureOrderGoodsBean.setShopId(data.getBusinessUserid());
        sureOrderGoodsBean.setShopName(data.getBusinessName());

        sureOrderGoodsBean.setGoodsId(data.getId());
        sureOrderGoodsBean.setGoodsImg(data.getGoodsLogo());
        sureOrderGoodsBean.setGoodsName(data.getGoodsName());
        sureOrderGoodsBean.setGoodsPrice(show_price);
        sureOrderGoodsBean.setGoods_OldPrice(show_price);
        sureOrderGoodsBean.setGoodsProfitPrice("");
        sureOrderGoodsBean.setGoodsSepcKey(now_check_spec);
        sureOrderGoodsBean.setGoodsSpecName(now_check_spec_name);
        sureOrderGoodsBean.setGoodsNum(spec_num_tv.getText().toString());

        orderData.add(sureOrderGoodsBean);


        Bundle bundle = new Bundle();

        // Flow 1 passes the member flags unchanged. The group flows force both flags to "0" and
        // pass the group size. Flow 2 sends the tier id with no group id, and flow 3 sends the
        // group id with an empty tier id.
        if (detailsStatus==1){
            bundle.putString("shareUserId", null);
            bundle.putString("from", "goods");
            bundle.putString("isMember",mData.getIsMember());
            bundle.putString("isEquity",mData.getIsEquity());
        }else if(detailsStatus ==2){
            bundle.putString("shareUserId", "0");
            bundle.putString("from", "groupWorkSave");
            bundle.putString("cooperateId", null);
            bundle.putString("activityConfigDetailId", mDetailVOS.getId());
            bundle.putString("groupWorkSaveNum", mDetailVOS.getName());
            bundle.putString("isMember","0");
            bundle.putString("isEquity","0");
        }else if(detailsStatus ==3){
            bundle.putString("from", "groupWorkSave");
            bundle.putString("cooperateId",cooperateId);
            bundle.putString("activityConfigDetailId", "");
            bundle.putString("groupWorkSaveNum", mDetailVOS.getName());
            bundle.putString("isMember","0");
            bundle.putString("isEquity","0");
        }
        // The flow number is always passed so the order screen can tell the three cases apart.
        bundle.putInt("detailsStatus",detailsStatus);
        bundle.putSerializable("orderData", orderData);
        ActivityStartUtils.startActivityWithBundle(this, SureOrderActivity.class, bundle);
    }

    /**
     * Unregistering and cancelling the countdown stop EventBus events and timer-driven reloads
     * from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A running countdown would otherwise call onFinish and ask the presenter to reload
        // details after the screen is gone.
        stopTimer();
    }

    /**
     * Kept so a second error while a dialog is still showing does not stack another one.
     */
    TipsDialog error_dialog ;
    /**
     * Shows a tip dialog with the error message. Confirming closes the screen, and cancelling only
     * dismisses the dialog.
     */
    @Override
    public void LoadDetailError(String msg) {
        // A dialog that is still showing absorbs new errors. Once it has been dismissed, a fresh
        // dialog replaces it.
        if (error_dialog!=null){

            if (error_dialog.isShowing()){
                return;
            }

        }
        error_dialog = new TipsDialog(GroupWorkSaveGoodsDetailsActivity.this);
        error_dialog.showListener("提示", msg, "", "我知道了", 1, "", "#222222",
                new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        error_dialog.dismiss();

                    }

                    @Override
                    public void sureClick() {
                        // Confirming ends the screen, because it cannot continue without the
                        // details that failed to load.
                        error_dialog.dismiss();
                        finish();
                    }
                });
    }
}
