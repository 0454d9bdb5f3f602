package com.velvotra.piecegroup.groupworkmain;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.piecegroup.groupworkmain.data.DanmuShowBean;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.piecegroup.groupworkmain.data.RichListSettingBean;

import java.util.List;

/**
 * Paging callbacks come from RefreshLoadMoreView. These three carry the other results of
 * GroupWorkMainPresenter, one per request.
 */
public interface GroupWorkMainView extends RefreshLoadMoreView<GroupWorkGoodsListBean> {
    void loadDanMuListSuccess(List<DanmuShowBean> list);
    void loadRichSettingSuccess(RichListSettingBean bean);
    void loadRoleSuccess(String role);
}
