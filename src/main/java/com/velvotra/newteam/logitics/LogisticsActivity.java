/*
 * Shows delivery details for one shipped order. The goods image, address, courier and tracking
 * number come from Intent extras, and a list of tracking entries is fetched by LogisticsPresenter.
 * initData reads the extras, fills the header and calls tracesInfo with the tracking number and
 * courier; setData later replaces the list. The adapter is built in initListener and starts empty,
 * so its empty view shows until entries arrive.
 */
package com.velvotra.newteam.logitics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.velvotra.R;
import com.velvotra.newteam.logitics.adapter.LogisticsAdapter;
import com.garnevio.entity.TracesInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseMvpActivity<LogisticsPresenter> implements LogisticsView {
    TextView  title_tv;
    RelativeLayout base_back_rl;
    private ImageView imgGoods;
    private TextView tvAddress;
    private TextView tvLogisticsCompany;
    private TextView tvLogisticsOrderNo;
    private RecyclerView recyclerview;
    LogisticsAdapter logisticsAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_layout;
    }

    @Override
    protected void initView() {
        title_tv=findViewById(R.id.title_tv);
        base_back_rl=findViewById(R.id.base_back_rl);
        imgGoods = findViewById(R.id.img_goods);
        tvAddress = findViewById(R.id.tv_address);
        tvLogisticsCompany = findViewById(R.id.tv_logistics_company);
        tvLogisticsOrderNo = findViewById(R.id.tv_logistics_orderno);
        recyclerview = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initListener() {
        // Created before the request starts, so setData always finds an adapter to fill when the
        // response comes back.
        logisticsAdapter=new LogisticsAdapter(R.layout.holder_logistics_list_layout,new ArrayList<TracesInfoEntity>());
        recyclerview.setAdapter(logisticsAdapter);
        logisticsAdapter.setEmptyView(R.layout.holder_empty_match_layout);

        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        title_tv.setText("物流详情");

        // Extras are read with the same keys NewTeamGiftAdapter uses. A missing extra gives null,
        // which appears as the text "null" in the labels below and is passed unchanged to
        // tracesInfo.
        String img = getIntent().getStringExtra("img");
        String address = getIntent().getStringExtra("address");
        String logisticsAbbreviation = getIntent().getStringExtra("logisticsAbbreviation");
        String logisticsNo = getIntent().getStringExtra("logisticsNo");

        GarneVioManager.image().loadCenterImage(this, img, imgGoods);
        tvAddress.setText("配送至："+address);
        tvLogisticsCompany.setText("物流公司："+logisticsAbbreviation);
        tvLogisticsOrderNo.setText("物流单号："+logisticsNo);

        // The argument order is tracking number first, then courier, matching the
        // tracesInfo(number, typeCom) parameters.
        getPresenter().tracesInfo(logisticsNo,logisticsAbbreviation);
    }

    @Override
    public void setData(List<TracesInfoEntity> data) {
        logisticsAdapter.setList(data);
    }

    @Override
    protected LogisticsPresenter buildPresenter() {
        return new LogisticsPresenter();
    }
}
