/*
 * Shows an anchor's level page. initView reads the "id" extra and binds the views, initData asks
 * the presenter for the level info, and the presenter calls setData. That fills the round avatar,
 * the name, the current and next level, and the experience still needed to level up.
 */
package com.garnevio.ui.my.live.anchorLevel;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AnchorEntity;

@YContentView(R.layout.activity_anchor_level)
public class AnchorLevelActivity extends BaseActivity<AnchorLevelPresenter> implements AnchorLevelView {

    private String id;
    protected ImageView imgHead;
    protected TextView tvName;
    protected TextView tvLevel;
    protected TextView tvLv1;
    protected TextView tvLv2;
    protected TextView tvHaic;
    @Override
    protected AnchorLevelPresenter createPresenter() {
        return new AnchorLevelPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        toolbar =findViewById(R.id.toolbar);
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvLevel = findViewById(R.id.tv_level);
        tvLv1 = findViewById(R.id.tv_lv1);
        tvLv2 = findViewById(R.id.tv_lv2);
        tvHaic = findViewById(R.id.tv_haic);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getInfo(id);
    }

    @Override
    public void setData(AnchorEntity data) {
        X.image().loadCircleImage(mContext,data.getImg(),imgHead);
        tvName.setText(data.getName());
        tvLevel.setText(data.getLevel() + "级");
        tvLv1.setText(data.getLevel() + "级");
        // The level arrives as a string and is parsed to find the next level, so "5" shows "6级". A
        // value that is not numeric throws NumberFormatException here.
        int lv2 = Integer.parseInt(data.getLevel()) + 1;
        tvLv2.setText(lv2 + "级");
        // Remaining experience is the level's top value minus current experience. For example, top
        // "1000" and experience "640" show 360.
        int d = Integer.parseInt(data.getTop()) - Integer.parseInt(data.getExperience());
        tvHaic.setText("距离升级还差" + d + "经验值");
    }
}
