/*
 * Shows the details of one goods item taking part in the group-saving activity, read from the
 * launching intent. All the work happens in initView, which takes the bean, binds the views, loads
 * the image and fills in the name, stock, price and a status block. The presenter and listener
 * hooks are empty, so the screen makes no requests and handles no clicks of its own.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavegoodsinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.utils.BdUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.GroupSaveActivityGoodsBean;

/**
 * 参加拼省活动的商品详情
 */
public class GroupWorkSaveGoodsInfoActivity extends BaseMvpActivity<GroupWorkSaveGoodsInfoPresenter> implements GroupWorkSaveGoodsInfoView {
    private TextView rmb_tv;
    private TextView price_tv;
    private TextView name_tv;
    private TextView inventory_tv;
    private ImageView img_goods;
    private TextView type_name_tv;
    private TextView type_tv;
    private LinearLayout reason_ll;
    private TextView reason_tv;

    private GroupSaveActivityGoodsBean data;


    @Override
    protected int getLayout() {
        return R.layout.activity_group_work_save_goods_info_layout;
    }

    @Override
    protected void initView() {
        // The caller must put a GroupSaveActivityGoodsBean under the key "data". Every later line
        // reads this bean, so it is taken before the views are filled.
        data = (GroupSaveActivityGoodsBean) getIntent().getExtras().getSerializable("data");
        img_goods = (ImageView) findViewById(R.id.img_goods);
        name_tv = (TextView) findViewById(R.id.name_tv);
        inventory_tv = (TextView) findViewById(R.id.inventory_tv);
        rmb_tv = (TextView) findViewById(R.id.rmb_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        type_name_tv = (TextView) findViewById(R.id.type_name_tv);
        type_tv = (TextView) findViewById(R.id.type_tv);
        reason_ll = (LinearLayout) findViewById(R.id.reason_ll);
        reason_tv = (TextView) findViewById(R.id.reason_tv);

        // Loads the logo with corners rounded to the 5dp dimension, and falls back to the small
        // default goods icon.
        GarneVioManager.image().loadRoundImage(getContext(),data.getGoodsLogo(),img_goods, R.mipmap.goods_icon_default_small,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        name_tv.setText(data.getGoodsName());
        inventory_tv.setText("剩余库存: "+data.getInventory());

        // The text is the string form of what BdUtils.getAddResult returns for the discount price
        // and "0", not the raw price value.
        price_tv.setText(BdUtils.getAddResult(data.getDiscountPrice(),"0").toString());


        //3: 未通过; 4: 已过期; 5: 已禁用
        if(data.getGoodsStatus() == 3){
            // Only codes 3, 4 and 5 change the status row. Any other code leaves the type texts
            // and reason block as the layout defines them. Code 3 shows the review fail reason,
            // code 5 shows the disable reason, and code 4 hides the reason block.
            type_name_tv.setText("审核：");
            type_tv.setText("未通过");
            reason_tv.setText(data.getReviewFailReason());
            reason_ll.setVisibility(View.VISIBLE);
        }else if(data.getGoodsStatus() == 4){
            type_name_tv.setText("商品状态：");
            type_tv.setText("已过期");
            reason_ll.setVisibility(View.GONE);
        }else if(data.getGoodsStatus() == 5){
            type_name_tv.setText("商品状态：");
            type_tv.setText("已禁用");
            reason_tv.setText(data.getDisableReason());
            reason_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected GroupWorkSaveGoodsInfoPresenter buildPresenter() {
        return new GroupWorkSaveGoodsInfoPresenter();
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar deftTitleBar = new DeftTitleBar(getContext());
        deftTitleBar.setTitleText("详情");
        return deftTitleBar;
    }
}
