/*
 * Shows two pieces of channel text in two TextViews, filled through setAffiche and setIntroduce,
 * each of which puts in fixed placeholder text when it receives nothing.
 */
package com.garnevio.ui.live;

import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

/**
 * 功能：显示频道公告和简介
 */
@YContentView(R.layout.activity_affiche)
public class AfficheActivity extends BaseActivity<AffichePresenter> implements AfficheView {
    private TextView mTvAffiche;
    private TextView mTvintroduce;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AffichePresenter createPresenter() {
        return new AffichePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvAffiche = (TextView) findViewById(R.id.tv_affiche);
        mTvintroduce = (TextView) findViewById(R.id.tv_introduce);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setAffiche(String affiche) {
        if (!StringUtils.isEmpty(affiche)) {
            mTvAffiche.setText(affiche);
        } else {
            mTvAffiche.setText("该频道暂无公告");
        }

    }

    @Override
    public void setIntroduce(String introduce) {
        if (!StringUtils.isEmpty(introduce)) {
            mTvintroduce.setText(introduce);
        } else {
            mTvintroduce.setText("该频道暂无简介");
        }

    }
}
