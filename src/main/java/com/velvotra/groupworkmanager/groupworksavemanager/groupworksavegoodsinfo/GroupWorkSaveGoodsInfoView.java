/*
 * View contract for the detail screen; adds nothing to BaseView.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavegoodsinfo;

import com.garnevio.baselibrary.mvp.BaseView;

public interface GroupWorkSaveGoodsInfoView extends BaseView {
}
