/*
 * Fragment that hosts a tabbed pager of four ShowManagerFragment pages, one per task state.
 * initView looks up the tab layout and pager; initListener then builds each page with its state
 * tag as the "type" argument, collects titles in step with the fragments, and binds the pager so
 * the tab strip takes its labels from the adapter.
 */
package com.garnevio.ui.newtask.taskmanager;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.ui.newtask.mytask.TagBean;
import com.garnevio.ui.newtask.taskmanager.showmanager.ShowManagerFragment;

import java.util.ArrayList;
import java.util.List;

public class NewTaskManagerFragment extends BaseFragment<NewTaskManagerPresenter> implements NewTaskManagerView {
    XTabLayout   tab_layout;
    ViewPager    viewPager;
    /**
     * Kept index-aligned with fragments; the adapter reads a page's title at the same position as
     * its fragment.
     */
    ArrayList<String>  titles=new ArrayList<>();
    ArrayList<Fragment>   fragments=new ArrayList<>();
    NewTaskManagerPagerAdapter  pagerAdapter;

    @Override
    protected NewTaskManagerPresenter createPresenter() {
        return new NewTaskManagerPresenter();
    }



    @Override
    protected void initView(View convertView, Bundle savedInstanceState) {
        tab_layout=(XTabLayout)findViewById(R.id.tab_layout);
        viewPager=(ViewPager)findViewById(R.id.viewpager);
    }

    @Override
    protected void initListener() {
        // Each tag pairs a tab title with a state code, "0" to "3" in tab order.
        List<TagBean> beans = new ArrayList<>();
        beans.add(new TagBean("全部", "0"));
        beans.add(new TagBean("进行中", "1"));
        beans.add(new TagBean("已完成", "2"));
        beans.add(new TagBean("已过期", "3"));
        //根据不同的状态添置不同的显示

        for (int i = 0; i < beans.size(); i++) {
            TagBean tagBean = beans.get(i);
            ShowManagerFragment showManagerFragment = new ShowManagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", tagBean.getTag());
            showManagerFragment.setArguments(bundle);
            titles.add(tagBean.getTitle());
            fragments.add(showManagerFragment);
        }

        // getChildFragmentManager exists for platform fragments only from API 17, so older devices
        // fall back to the manager this fragment itself belongs to.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //4.2及以上
            pagerAdapter = new NewTaskManagerPagerAdapter(getChildFragmentManager(), fragments, titles);
        } else {
            pagerAdapter = new NewTaskManagerPagerAdapter(getFragmentManager(), fragments, titles);
        }


        viewPager.setAdapter(pagerAdapter);
        //就可以去绑定了、
        tab_layout.setupWithViewPager(viewPager);


    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_newtaskmanager_layout;
    }
}
