/*
 * Shows the screen that starts getting equity. initData asks the presenter for the equity list,
 * which arrives later through getdata and is kept in mData. Tapping the join image sends that list
 * as the "date" extra to NewEquityUpActivity under request code 223. When a result for 223 comes
 * back, this screen closes too. Clicks are ignored whenever ClickFastUtils.isFastClick() returns
 * false.
 */
package com.velvotra.upequity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.garnevio.entity.EquityIdListEntity;
import com.velvotra.upequity.newup.NewEquityUpActivity;

import java.io.Serializable;
import java.util.List;

public class UpEquityActivity extends BaseMvpActivity<UpEquityPresenter> implements UpEquityView, View.OnClickListener {

    TextView title_tv;
    RelativeLayout base_back_rl;
    private ImageView imgJoinUpShop;
    /**
     * Stays null until getdata runs. A tap before that sends null, and NewEquityUpActivity then
     * shows a toast and closes.
     */
    private List<EquityIdListEntity> mData;

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.base_back_rl) {
            finish();
        } else if (v.getId() == R.id.img_join_up_shop) {
            Intent intent = new Intent(this, NewEquityUpActivity.class);
            intent.putExtra("type", 2);
            // The list travels as a Serializable extra under the key "date", which
            // NewEquityUpActivity reads back with the same key.
            intent.putExtra("date", (Serializable) mData);
            startActivityForResult(intent, 223);
        }
    }

    @Override
    protected UpEquityPresenter buildPresenter() {
        return new UpEquityPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upequity_layout;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        imgJoinUpShop = findViewById(R.id.img_join_up_shop);
    }

    @Override
    protected void initListener() {
        imgJoinUpShop.setOnClickListener(this);
        base_back_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("获取权益");
        getPresenter().getEquityGoods();
    }

    @Override
    public void getdata(List<EquityIdListEntity> data) {
        mData = data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not checked, so the next screen finishing by any path also
        // closes this one.
        if (requestCode == 223) {
            finish();
        }
    }
}
