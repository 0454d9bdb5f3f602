/*
 * Shows two fragment tabs in a ViewPager joined to an XTabLayout, with a back button that closes
 * the screen. The presenter has no requests, and initData does nothing.
 */
package com.velvotra.piecegroup.mypiecegroup;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.baselibrary.adapter.BaseTitleFragmentPagerAdapter;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.MyParticipateFragment;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.MyStartedFragment;

import java.util.ArrayList;

public class MyPieceGroupActivity extends BaseMvpActivity<MyPieceGroupPresenter> implements MyPieceGroupViw {
    private ImageView back_img;
    private BaseTitleFragmentPagerAdapter pagerAdapter;
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    private XTabLayout tab_layout;
    private ViewPager viewPager;
    @Override
    protected MyPieceGroupPresenter buildPresenter() {
        return new MyPieceGroupPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_piece_group_layout;
    }

    @Override
    protected void initView() {
        back_img=findViewById(R.id.back_img);

        tab_layout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.viewPager);

        // Titles and fragments pair up by index, so the two lists must be kept in the same order.
        titles.add("我参加的");
        titles.add("我发起的");

        fragments.add(new MyParticipateFragment());
        fragments.add(new MyStartedFragment());

        pagerAdapter = new BaseTitleFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the fragment count, here 2, keeps both tabs alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // The tabs take their labels from the adapter's titles.
        tab_layout.setupWithViewPager(viewPager);


    }

    @Override
    protected void initListener() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that comes too soon is ignored, so a double tap can't call finish twice.
                if (!ClickFastUtils.isFastClick()) return;
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
