package com.velvotra.piecegroup.groupworkmain;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.piecegroup.groupworkmain.data.DanmuShowBean;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.piecegroup.groupworkmain.data.RichListSettingBean;

import java.util.List;

/**
 * Paging callbacks come from RefreshLoadMoreView, and loadFail for a failed page. These three
 * carry the other results of GroupWorkMainPresenter, one per request.
 */
public interface GroupWorkMainView extends RefreshLoadMoreView<GroupWorkGoodsListBean> {
    void loadDanMuListSuccess(List<DanmuShowBean> list);
    void loadRichSettingSuccess(RichListSettingBean bean);
    void loadRoleSuccess(String role);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
