/*
 * The only callback the presenter makes, with the full response on success; there is no callback
 * for failures.
 */
package com.garnevio.login.ui.main.home.groupwork.Groupworkearn;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

public interface GroupWorkEarnFragmentView extends BaseView {

    void loadGroupWorkEarnListSuccess(CommonEntity<PageEntity<GroupWorkGoodsListBean>> commonEntity);
}
