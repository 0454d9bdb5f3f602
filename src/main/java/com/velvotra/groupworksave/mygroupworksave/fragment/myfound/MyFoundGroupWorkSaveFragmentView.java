package com.velvotra.groupworksave.mygroupworksave.fragment.myfound;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.MyGroupWorkSaveBean;

/**
 * Uses the shared paging view calls: setTotalPage, setData and loadNoraml.
 */
public interface MyFoundGroupWorkSaveFragmentView extends RefreshLoadMoreView<MyGroupWorkSaveBean> {

}
