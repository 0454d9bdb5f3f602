/*
 * Order screen for buying one special number, either for the user (type 0) or for a chosen channel
 * (type 1). initData requests the available specs, which setGoodsApec turns into a selectable list
 * with the first entry preselected and its price shown. Tapping a spec moves both the selection
 * and the price; submitting orders the selected spec with quantity one. A successful order leads
 * to the payment screen, and returning from it closes this screen.
 */
package com.garnevio.ui.shop.prettyNumberOrder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.entity.OrderNumEntity;
import com.garnevio.holder.PrettyNumberSpecsHolder;
import com.garnevio.ui.mychanllist.MyChanlEstablishActivity;
import com.garnevio.ui.shop.virtualShopPay.VirtualShopPayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 靓号下单页面
 *
 */
@YContentView(R.layout.activity_pretty_number_order)
public class PrettyNumberOrderActivity extends BaseActivity<PrettyNumberOrderPresenter> implements PrettyNumberOrderView {

    private int id;
    private int type;
    private String number;

    //0:自己购买，1：频道
    private TextView tvName,tvID;
    private LinearLayout lineChannel;
    private ImageView imgMore;
    private TextView tv1,tvNumber;
    private XRecyclerView recyclerView;
    private TextView tvPrice,tvSubmit;
    private String guildID;
    private List<PrettyNumberGoodsApercEntity> list=new ArrayList<>();

    @Override
    protected void initView() {
        // id defaults to 0 when the extra is missing, and it is sent as text to both requests.
        id=getIntent().getIntExtra("id",0);
        type=getIntent().getIntExtra("type",0);
        number=getIntent().getStringExtra("number");

        tvName = (TextView) findViewById(R.id.tvName);
        tvID = (TextView) findViewById(R.id.tvID);
        lineChannel = (LinearLayout) findViewById(R.id.lineChannel);
        imgMore = (ImageView) findViewById(R.id.imgMore);
        tv1 = (TextView) findViewById(R.id.tv1);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        // For a self purchase the current user's name and number are shown and the channel row is
        // not clickable; for a channel purchase the row starts empty with a hint and opens the
        // channel picker.
        if (type==0){
            imgMore.setVisibility(View.GONE);
            tvName.setText(UserInfoUtil.getUserInfo().getName());
            tvID.setText("当前ID："+UserInfoUtil.getUserInfo().getImNumber());
            lineChannel.setOnClickListener(null);
        }else {
            imgMore.setVisibility(View.VISIBLE);
            tvName.setText(null);
            tvName.setHint("请选择频道");
            tvID.setText(null);
            lineChannel.setOnClickListener(this);
        }

        tvNumber.setText(number);
        recyclerView.getAdapter().bindHolder(new PrettyNumberSpecsHolder());

    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(this);

        new PrettyNumberSpecsHolder().OnHolderOnClikListener(new PrettyNumberSpecsHolder.HolderOnClikListener() {
            @Override
            public void OnClik(int position) {
                // Exactly one entry, the tapped position, ends up selected, and the price label
                // follows it; the whole list is then rebound.
                for (int i=0;i<list.size();i++){
                    if (i==position){
                        list.get(i).setSelect(true);
                        tvPrice.setText("实付款："+list.get(i).getPrice()+"k币");
                    }else {
                        list.get(i).setSelect(false);
                    }
                }
                recyclerView.getAdapter().setData(0,list);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getGoodsSpec(id+"");
    }


    @Override
    protected PrettyNumberOrderPresenter createPresenter() {
        return new PrettyNumberOrderPresenter();
    }

    @Override
    public void setGoodsApec(CommonEntity<GoodsSpecEntity> data) {
        GoodsSpecEntity entity = data.getData();
        List<GoodsSpecEntity.GoodsSpecDTO> goodsSpecDTO = entity.getGoodsSpecDTO();
        List<GoodsSpecEntity.SpecDTO> specDTO = entity.getSpecDTO();
        // Each spec becomes one list entry, in order; its display name is the value at the same
        // index in the first spec group, if that group has one.
        if (goodsSpecDTO!=null&&goodsSpecDTO.size()>0){
            for (int i=0;i<goodsSpecDTO.size();i++){
                PrettyNumberGoodsApercEntity entity1=new PrettyNumberGoodsApercEntity();
                if (i==0){
                    entity1.setSelect(true);
                    tvPrice.setText("实付款："+goodsSpecDTO.get(i).getPrice()+"k币");
                }else {
                    entity1.setSelect(false);
                }
                entity1.setKey(goodsSpecDTO.get(i).getKey());
                entity1.setPrice(goodsSpecDTO.get(i).getPrice());
                if (specDTO!=null&&specDTO.size()>0){
                    List<String> strings = specDTO.get(0).getValue();
                    // Example: three specs and two values leave the third entry without a name.
                    if (strings.size()>i)
                    entity1.setName(strings.get(i));
                }
                list.add(entity1);
            }
        }

        recyclerView.getAdapter().setData(0,list);
    }

    @Override
    public void setData(OrderNumEntity data) {
        // The pay screen gets the order number and price, plus the picked channel id only for a
        // channel purchase; request code 222 lets onActivityResult close this screen afterwards.
        Intent intent = new Intent(this, VirtualShopPayActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("orderNo", data.getOrderNo());
        intent.putExtra("price", data.getPrice());
        intent.putExtra("guildID",type==0?null:guildID);
        startActivityForResult(intent, 222);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.lineChannel:
                Intent intent=new Intent(mContext, MyChanlEstablishActivity.class);
                intent.putExtra("type","3");
                startActivityForResult(intent,104);
                break;
            case R.id.tvSubmit:
                // Submit uses the first selected entry, and a channel purchase is refused until a
                // channel name is shown. The channel id is not part of the order request, only of
                // the later pay step.
                for (PrettyNumberGoodsApercEntity entity:list){
                    if (entity.isSelect()){
                        if (type==1&&StringUtils.isEmpty(tvName.getText().toString())){
                            XToastUtil.showError("请选择频道");
                            return;
                        }
                        // Quantity is fixed at "1"; the coupon, password-related and channel
                        // arguments are passed as null.
                        mPresenter.addOrderBuy(id+"", "1", entity.getKey(), null, null, null,null,entity.getName());
                        return;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The channel picker reports a choice with result code 105, carrying id, name and number
        // extras; any other result keeps the previous choice.
        if (requestCode == 104 && resultCode == 105) {
            if (data != null) {
                guildID = data.getStringExtra("id");

                String name = data.getStringExtra("name");
                String number = data.getStringExtra("number");
                tvName.setText(name);
                tvID.setText("当前ID："+number);

            }
        }else if (requestCode==222){
            // Any return from the pay screen, whatever its result, finishes this screen.
            finish();
        }
    }
}
