/*
 * Drives paged channel search for ChannelSearchActivity. The activity stores the query with
 * setSearchContent and then calls init. Init wires a new BPageController to the activity's list,
 * and the controller calls back onRequest for each page it needs.
 */
package com.garnevio.ui.channel.channelSearch;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;

import io.reactivex.Observer;

public class ChannelSearchPresenter extends BasePresenter<ChannelSearchView> implements BPageController.OnRequest {
    /**
     * 页面控制器
     */
    private BPageController pageController;
    /**
     * Stays null until setSearchContent is called, and is read on every page request, including
     * later pages of the same search.
     */
    private String search;
    public void init() {
        // Each call replaces the controller, so a second search starts again from a refreshed
        // first page instead of adding to the old one.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }
    @Override
    public void onRequest(int page, Observer observer) {
        // Requests the given page with a page size of 50 for the current search text, and the
        // controller's observer handles the result.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).channelList(page,50, search),
                observer);


    }
    public void setSearchContent(String search) {
       this.search=search;

    }

}
