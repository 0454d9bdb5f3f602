package com.velvotra.groupworksave.mygroupworksave.fragment.myfound;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.MyGroupWorkSaveBean;

/**
 * Uses the shared paging view calls: setTotalPage, setData and loadNoraml, and loadFail for a
 * failed page.
 */
public interface MyFoundGroupWorkSaveFragmentView extends RefreshLoadMoreView<MyGroupWorkSaveBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
