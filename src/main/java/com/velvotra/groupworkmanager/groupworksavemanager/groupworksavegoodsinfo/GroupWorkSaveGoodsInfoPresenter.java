/*
 * Presenter for the goods detail screen; it adds nothing to BasePresenter and makes no requests.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavegoodsinfo;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class GroupWorkSaveGoodsInfoPresenter extends BasePresenter<GroupWorkSaveGoodsInfoView> {

    public GroupWorkSaveGoodsInfoPresenter() {
        super();
    }
}
