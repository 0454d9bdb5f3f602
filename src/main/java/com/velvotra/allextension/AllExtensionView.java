package com.velvotra.allextension;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.allextension.data.ShopExtensionListBean;

/**
 * Adds nothing to RefreshLoadMoreView; it fixes the item type to ShopExtensionListBean.
 */
public interface AllExtensionView extends RefreshLoadMoreView<ShopExtensionListBean> {
}
