package com.velvotra.groupworksave.mygroupworksave.fragment.myjoin;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.MyGroupWorkSaveBean;

/**
 * List contract for refresh and load-more of MyGroupWorkSaveBean rows.
 */
public interface MyJoinGroupWorkSaveFragmentView extends RefreshLoadMoreView<MyGroupWorkSaveBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
