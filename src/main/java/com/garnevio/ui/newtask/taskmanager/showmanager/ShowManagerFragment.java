/*
 * Fragment for one task-state page that shows task rows through the framework's XRecyclerView.
 * initView sets a linear layout, registers ShowManagerHolder, sets a default holder with an icon
 * and message, and fills in ten placeholder strings. setUserVisibleHint records whether the page
 * is showing and, once it becomes visible with the view ready, logs the event.
 */
package com.garnevio.ui.newtask.taskmanager.showmanager;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.def.DefaultNobleHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowManagerFragment extends BaseFragment<ShowManagerPresenter> implements ShowManagerView {
    XRecyclerView xRecyclerView;
    boolean  isVisible=false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible=isVisibleToUser;
        if (isVisibleToUser ) {

            // The hint can arrive before initView, while xRecyclerView is still null, so the log
            // runs only once both presenter and list exist.
            if( mPresenter !=null && getRecyclerView() !=null ){
                Log.i("触发请求", "刷新");
            }

        }
    }

    @Override
    protected ShowManagerPresenter createPresenter() {
        return new ShowManagerPresenter();
    }



    @Override
    protected void initView(View convertView, Bundle savedInstanceState) {
        xRecyclerView=(XRecyclerView)findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.getAdapter().bindHolder(new ShowManagerHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        xRecyclerView.getAdapter().setDefaultHolder(
                new DefaultNobleHolder(R.mipmap.task_icon_404, "您还没有发布过任务哦")
        );

        List<String>  lists=new ArrayList<>();

        // Ten strings "0" to "9" give ten rows; ShowManagerHolder does not read the value.
        for( int  i=0; i<10; i++ ){
            lists.add( "" + i );
        }
        xRecyclerView.getAdapter().setData(0,lists);

        if( isVisible ){
            //去刷新请求
        }



    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_showmanager_layout;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
