/*
 * Shows one exchange record: initListener asks RecordDetailPresenter for the record named by the
 * "exchangeId" intent extra, and loadDetailSuccess fills the screen by goods type and, for
 * physical goods, by shipping status. While a physical record waits for a consignee, tapping the
 * address row opens AddressAdminActivity, and a chosen address arrives as an AddressEntity on the
 * default EventBus, which onAddressChange keeps in three fields. The confirm button sends those
 * fields through sureAddress, and sureAddressSuccess fetches the record again so the screen
 * redraws from what the server returns. The EventBus registration in onCreate and removal in
 * onDestroy bound the time in which address events can reach this screen.
 */
package com.garnevio.ui.circle.kshop.exchangerecord.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AddressEntity;
import com.garnevio.ui.circle.kshop.exchangerecord.detail.data.RecordDetailBean;
import com.garnevio.ui.my.shop.addressAdmin.AddressAdminActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names the layout whose ids initView looks up; each view field below stays null
 * until initView has run, so nothing may touch them earlier.
 */
@YContentView(R.layout.activity_recorddetail_layout)
public class RecordDetailActivity extends BaseActivity<RecordDetailPresenter> implements RecordDetailView {
    /**
     * Read once from the launching intent and reused for both the detail fetch and the address
     * confirmation, so both calls always refer to the same record.
     */
    private String exchangeId;
    RelativeLayout top_rl;
    TextView hint_tv;
    RelativeLayout express_info_rl;
    TextView express_name_tv;
    TextView express_number_tv;
    RelativeLayout address_info_rl;
    ImageView select_address_img;
    TextView address_name_phone_tv;
    TextView address_msg_tv;

    RelativeLayout goods_fictitious_rl;
    ImageView goods_fictitiousimg;
    TextView goods_fictitious_name_tv;
    TextView goods_fictitious_msg_tv;
    TextView goods_fictitious_price_tv;
    TextView goods_fictitious_num_tv;

    RelativeLayout goods_entity_rl;
    ImageView goods_entity_img;
    TextView goods_entity_name_tv;
    TextView goods_entity_price_tv;
    TextView goods_entity_num_tv;
    TextView goods_entity_total_tv;

    RelativeLayout order_number_rl;
    TextView order_number_tv;
    RelativeLayout order_number_copy;

    RelativeLayout order_createtime_rl;
    TextView order_createtime_tv;
    RelativeLayout order_exchangetime_rl;
    TextView order_exchange_tv;
    RelativeLayout order_sendtime_rl;
    TextView order_sendtime_type;
    TextView order_sendtime_tv;
    Button sure_address_btn;

    /**
     * Empty until the first AddressEntity reaches onAddressChange; the confirm button only calls
     * the presenter once all three are non-empty, and a later event simply overwrites them.
     */
    private String address_phone;
    private String address_name;
    private String address_msg;

    @Override
    protected RecordDetailPresenter createPresenter() { return new RecordDetailPresenter(); }

    @Override
    protected void initView() {
        // If the extra is missing this is null, and that null is passed on to the presenter
        // unchanged.
        exchangeId = getIntent().getStringExtra("exchangeId");

        top_rl = findViewById(R.id.top_rl);
        hint_tv = findViewById(R.id.top_hint_tv);
        express_info_rl = findViewById(R.id.express_info_rl);
        express_name_tv = findViewById(R.id.express_name_tv);
        express_number_tv = findViewById(R.id.express_number_tv);
        address_info_rl = findViewById(R.id.address_info_rl);
        select_address_img = findViewById(R.id.select_address_img);
        address_name_phone_tv = findViewById(R.id.address_name_phone_tv);
        address_msg_tv = findViewById(R.id.address_msg_tv);

        goods_fictitious_rl = findViewById(R.id.goods_fictitious_rl);
        goods_fictitiousimg = findViewById(R.id.goods_fictitiousimg);
        goods_fictitious_name_tv = findViewById(R.id.goods_fictitious_name_tv);
        goods_fictitious_msg_tv = findViewById(R.id.goods_fictitious_msg_tv);
        goods_fictitious_price_tv = findViewById(R.id.goods_fictitious_price_tv);
        goods_fictitious_num_tv = findViewById(R.id.goods_fictitious_num_tv);

        goods_entity_rl = findViewById(R.id.goods_entity_rl);
        goods_entity_img = findViewById(R.id.goods_entity_img);
        goods_entity_name_tv = findViewById(R.id.goods_entity_name_tv);
        goods_entity_price_tv = findViewById(R.id.goods_entity_price_tv);
        goods_entity_num_tv = findViewById(R.id.goods_entity_num_tv);
        goods_entity_total_tv = findViewById(R.id.goods_entity_total_tv);

        order_number_rl = findViewById(R.id.order_number_rl);
        order_number_tv = findViewById(R.id.order_number_tv);
        order_number_copy = findViewById(R.id.order_number_copy);
        order_createtime_rl = findViewById(R.id.order_createtime_rl);
        order_createtime_tv = findViewById(R.id.order_createtime_tv);
        order_exchangetime_rl = findViewById(R.id.order_exchangetime_rl);
        order_exchange_tv = findViewById(R.id.order_exchange_tv);
        order_sendtime_rl = findViewById(R.id.order_sendtime_rl);
        order_sendtime_type = findViewById(R.id.order_sendtime_type);
        order_sendtime_tv = findViewById(R.id.order_sendtime_tv);

        sure_address_btn = findViewById(R.id.sure_address_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The detail request starts here, so the screen stays in its layout defaults until the
        // response arrives.
        mPresenter.getExchangeDetail(exchangeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onAddressChange receive AddressEntity events posted while this activity
        // is alive; onDestroy unregisters so no event is delivered to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null bean, for example when the response carries no data, only shows a load-failure toast.
     * Goods type "2" is drawn as shipped goods with address and express rows, "3" as a virtual
     * item with no address; any other type leaves every view as it was. The method can run more
     * than once, since sureAddressSuccess refetches, so each branch resets the listeners and
     * visibilities it depends on.
     */
    @Override
    public void loadDetailSuccess(RecordDetailBean bean) {
        if (bean != null){
            switch (bean.getGoodsType()){
                case "2":
                    goods_entity_rl.setVisibility(View.VISIBLE);
                    X.image().loadCenterImage(goods_entity_img,bean.getGoodsImage());
                    goods_entity_name_tv.setText(bean.getGoodsName());
                    // Quantity is fixed at one; the bean's count is not read.
                    goods_entity_num_tv.setText("X1");
                    goods_entity_price_tv.setText(bean.getKfraction() + "K分");

                    // Builds the total line as a plain label followed by the points value in red:
                    // for a Kfraction of "500" the text reads the label then "500", with the span
                    // covering exactly characters 0 to 3 of the second part.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge from taking the
                    // colour.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannableString sp = new SpannableString("合计K分:");
                    builder.append(sp);
                    SpannableString sp2 = new SpannableString(bean.getKfraction());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F3362E"));
                    sp2.setSpan(colorSpan,0,sp2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(sp2);
                    goods_entity_total_tv.setText(builder);
                    order_number_tv.setText(bean.getOrderNumber());
                    // The listener captures this bean, so it copies the order number of the load
                    // that set it; a later load replaces the listener with one bound to the new
                    // bean.
                    order_number_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", bean.getOrderNumber());
                            clipboard.setPrimaryClip(clip);
                            XToastUtil.showToast("复制成功");
                        }
                    });
                    // Each status branch sets the banner text and background, the address row, the
                    // confirm button and the time rows; a status outside "0" to "3" leaves those
                    // parts as the layout or an earlier load left them.
                    switch (bean.getStatus()){
                        case "0":
//                            待填写收货人
                            hint_tv.setText("兑换成功，请及时填写您的地址");
                            top_rl.setBackgroundResource(R.mipmap.record_detail_top_success_goods);
                            address_info_rl.setVisibility(View.VISIBLE);
                            select_address_img.setImageResource(R.mipmap.exchange_icon_address_unselect);
                            address_msg_tv.setVisibility(View.GONE);
                            address_name_phone_tv.setVisibility(View.VISIBLE);
                            address_name_phone_tv.setText("请选择收货地址");
                            // The picked address does not come back as an activity result but as
                            // an EventBus event handled by onAddressChange.
                            address_info_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(RecordDetailActivity.this, AddressAdminActivity.class);
                                    RecordDetailActivity.this.startActivity(intent);
                                }
                            });

                            // Both the creation and exchange rows show the exchange time, since
                            // the bean's exchange time fills both.
                            order_createtime_tv.setText(bean.getExchangeTime());
                            order_exchange_tv.setText(bean.getExchangeTime());
                            sure_address_btn.setVisibility(View.VISIBLE);
                            sure_address_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Example: after choosing an address with an empty phone, the
                                    // toast asks for an address and no request is made; with all
                                    // three filled, the presenter confirms and sureAddressSuccess
                                    // reloads the record.
                                    if (!StringUtils.isEmpty(address_name) && !StringUtils.isEmpty(address_phone) && !StringUtils.isEmpty(address_msg)){
                                        mPresenter.sureAddress(address_phone,address_name,address_msg,exchangeId);
                                    }else {
                                        XToastUtil.showToast("请填写收货地址");
                                    }
                                }
                            });
                            break;
                        case "1":
//                            待发货
                            hint_tv.setText("信息已确认，等待发货");
                            top_rl.setBackgroundResource(R.mipmap.record_detail_top_wait);
                            address_info_rl.setVisibility(View.VISIBLE);
                            // An empty listener replaces the one set under status "0" on an
                            // earlier load, so once the address is confirmed tapping the row no
                            // longer opens the address picker.
                            address_info_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            select_address_img.setImageResource(R.mipmap.exchange_icon_address_select);
                            address_name_phone_tv.setVisibility(View.VISIBLE);
                            // Name and phone share one line separated by a tab, matching the
                            // format onAddressChange uses.
                            address_name_phone_tv.setText(bean.getConsigneeName() + "\t" + bean.getConsigneePhone());
                            address_msg_tv.setVisibility(View.VISIBLE);
                            address_msg_tv.setText(bean.getConsigneeAddress());

                            order_createtime_tv.setText(bean.getExchangeTime());
                            order_exchange_tv.setText(bean.getExchangeTime());
                            // Hidden because the address is already confirmed; without this a
                            // reload after confirming would keep the button from status "0".
                            sure_address_btn.setVisibility(View.GONE);
                            break;
                        case "2":
//                            已发货
                            hint_tv.setText("商品已发出，请等待收货");
                            top_rl.setBackgroundResource(R.mipmap.record_detail_top_yfh);

                            // The express row is made visible from status "2" on; status "0" and
                            // "1" do not touch it.
                            express_info_rl.setVisibility(View.VISIBLE);
                            express_name_tv.setText(bean.getExpressName());
                            express_number_tv.setText(bean.getExpressNumber());

                            // Replaces any address-picker listener from an earlier load, as under
                            // status "1".
                            address_info_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            select_address_img.setImageResource(R.mipmap.exchange_icon_address_select);
                            address_name_phone_tv.setVisibility(View.VISIBLE);
                            address_name_phone_tv.setText(bean.getConsigneeName() + "\t" + bean.getConsigneePhone());
                            address_msg_tv.setVisibility(View.VISIBLE);
                            address_msg_tv.setText(bean.getConsigneeAddress());

                            order_createtime_tv.setText(bean.getExchangeTime());
                            order_exchange_tv.setText(bean.getExchangeTime());
                            sure_address_btn.setVisibility(View.GONE);

                            // The send-time row is labelled as a delivery time and shows the
                            // bean's delivery time for shipped and signed-for records.
                            order_sendtime_rl.setVisibility(View.VISIBLE);
                            order_sendtime_type.setText("发货时间");
                            order_sendtime_tv.setText(bean.getDeliverTime());
                            break;
                        case "3":
//                            已签收
                            hint_tv.setText("商品已签收");
                            top_rl.setBackgroundResource(R.mipmap.record_detail_top_yqs_bg);

                            express_info_rl.setVisibility(View.VISIBLE);
                            express_name_tv.setText(bean.getExpressName());
                            express_number_tv.setText(bean.getExpressNumber());

                            // Same reset of the address row listener as for the other confirmed
                            // states.
                            address_info_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            select_address_img.setImageResource(R.mipmap.exchange_icon_address_select);
                            address_name_phone_tv.setVisibility(View.VISIBLE);
                            address_name_phone_tv.setText(bean.getConsigneeName() + "\t" + bean.getConsigneePhone());
                            address_msg_tv.setVisibility(View.VISIBLE);
                            address_msg_tv.setText(bean.getConsigneeAddress());

                            order_createtime_tv.setText(bean.getExchangeTime());
                            order_exchange_tv.setText(bean.getExchangeTime());
                            sure_address_btn.setVisibility(View.GONE);

                            order_sendtime_rl.setVisibility(View.VISIBLE);
                            order_sendtime_type.setText("发货时间");
                            order_sendtime_tv.setText(bean.getDeliverTime());
                            break;
                    }
                    break;
                // Virtual goods need no consignee, so the address row is hidden and the confirm
                // button stays hidden.
                case "3":
                    hint_tv.setText("恭喜你，兑换成功");
                    top_rl.setBackgroundResource(R.mipmap.record_detail_top_success_xn);
                    goods_fictitious_rl.setVisibility(View.VISIBLE);
                    address_info_rl.setVisibility(View.GONE);

                    X.image().loadCenterImage(goods_fictitiousimg,bean.getGoodsImage());
                    goods_fictitious_name_tv.setText("靓号:" + bean.getGoodsName());
                    // The duration value is shown as a count of months.
                    goods_fictitious_msg_tv.setText("兑换时长:" + bean.getExchangeDuration() + "月");
                    goods_fictitious_price_tv.setText(bean.getKfraction() + "K分");
                    goods_fictitious_num_tv.setText("X" + "1");

                    order_number_tv.setText(bean.getOrderNumber());
                    order_number_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", bean.getOrderNumber());
                            clipboard.setPrimaryClip(clip);
                            XToastUtil.showToast("复制成功");
                        }
                    });
                    order_createtime_tv.setText(bean.getExchangeTime());
                    order_exchange_tv.setText(bean.getExchangeTime());
                    sure_address_btn.setVisibility(View.GONE);
                    // For virtual goods the send-time row gets a different label and shows the
                    // exchange time, since nothing is shipped.
                    order_sendtime_rl.setVisibility(View.VISIBLE);
                    order_sendtime_type.setText("下发时间");
                    order_sendtime_tv.setText(bean.getExchangeTime());
                    break;
            }
        }else {
            // Only the toast is shown; views filled by an earlier successful load are left in
            // place.
            XToastUtil.showToast("商品详情加载失败");
        }

    }

    /**
     * Confirming an address changes the record on the server, so the detail is fetched again and
     * loadDetailSuccess redraws the screen from the new status.
     */
    @Override
    public void sureAddressSuccess() {
        mPresenter.getExchangeDetail(exchangeId);
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so views can be updated directly.
     * Runs for any AddressEntity posted on the default EventBus while registered, whatever the
     * record's status, and it stores the values the confirm button later sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChange(AddressEntity bean){
        select_address_img.setImageResource(R.mipmap.exchange_icon_address_select);
        address_msg_tv.setVisibility(View.VISIBLE);
        address_phone = bean.getTel();
        address_name = bean.getConsignee();
        // Area and address are joined with no separator: an area "North District" and address
        // "Road 1" give "North DistrictRoad 1", and that exact string is both shown and sent.
        address_msg = bean.getArea() + bean.getAddress();
        address_msg_tv.setText(bean.getArea() + bean.getAddress());
        address_name_phone_tv.setText(bean.getConsignee() + "\t" + bean.getTel());
    }
}
