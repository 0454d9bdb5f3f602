/*
 * Shows the list of circle messages in a paged recycler view and marks them as read when the
 * screen opens. The presenter serves as both the page source for BPageController and the sender of
 * the read-update request.
 */
package com.garnevio.ui.dynamic.dynamicMessage;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.DynamicMessageHolder;

@YContentView(R.layout.activity_dynamic_message)
public class DynamicMessageActivity extends BaseActivity<DynamicMessagePresenter> implements DynamicMessageView {


    private BPageController pageController;
    private XRecyclerView recyclerView;

    @Override
    protected DynamicMessagePresenter createPresenter() {
        return new DynamicMessagePresenter();
    }

    @Override
    protected void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // Every row uses DynamicMessageHolder, bound for view type 0.
        recyclerView.getAdapter().bindHolder(new DynamicMessageHolder(), 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The controller is built from recyclerView, so initView must have run first. refresh then
        // starts loading through the presenter's onRequest.
        pageController = new BPageController(recyclerView);
        pageController.setType(0);
        pageController.setRequest(mPresenter);
        pageController.refresh();
        mPresenter.updateCircleMessageRead();
    }

}
