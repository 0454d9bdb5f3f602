/*
 * Lets the user pick one of two equity upgrades. When the screen opens, the presenter fetches the
 * equity list and hands it back through getdata, which stores it in mData. Each image button opens
 * NewEquityUpActivity with the same list but a different "type": 1 for the share button, 2 for the
 * shop button. When that screen returns with request code 223, this one closes.
 */
package com.garnevio.ui.shop.upEquity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.ui.shop.EquityUp.NewEquityUpActivity;

import java.io.Serializable;
import java.util.List;

@YContentView(R.layout.activity_up_equity_new)
public class UpEquityActivity extends BaseActivity<UpEquityPressenter> implements UpEquityView, View.OnClickListener {

    private ImageView imgJoinShare;
    private ImageView imgJoinUpShop;

    private int isUpGrade=0;
    /**
     * Stays null until the presenter delivers a successful response, so a tap before then forwards
     * null as the "date" extra.
     */
    private List<EquityIdListEntity> mData;

    @Override
    protected UpEquityPressenter createPresenter() {
        return new UpEquityPressenter();
    }

    @Override
    protected void initView() {

        imgJoinShare=findViewById(R.id.img_join_share);
        imgJoinUpShop=findViewById(R.id.img_join_up_shop);

        isUpGrade=getIntent().getIntExtra("isUpGrade",0);
    }

    @Override
    protected void initListener() {
        imgJoinShare.setOnClickListener(this);
        imgJoinUpShop.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getEquityGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_join_share:
                Intent intentUpTeacher=new Intent(UpEquityActivity.this, NewEquityUpActivity.class);
                intentUpTeacher.putExtra("type",1);
                // The List is cast to Serializable so it can travel as an Intent extra; both
                // branches share the key "date" and differ only in "type".
                intentUpTeacher.putExtra("date", (Serializable) mData);
                startActivityForResult(intentUpTeacher,223);
                break;
            case R.id.img_join_up_shop:
                Intent intentUpShop=new Intent(UpEquityActivity.this, NewEquityUpActivity.class);
                intentUpShop.putExtra("type",2);
                intentUpShop.putExtra("date", (Serializable) mData);
                startActivityForResult(intentUpShop,223);
                break;
        }
    }

    @Override
    public void getdata(List<EquityIdListEntity> mData) {
        this.mData = mData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from NewEquityUpActivity by any route, including
        // back, also finishes this screen.
        if(requestCode==223){
            finish();
        }
    }
}
