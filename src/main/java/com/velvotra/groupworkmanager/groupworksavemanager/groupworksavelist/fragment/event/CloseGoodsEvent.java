/*
 * Carries a single saveGoodsId, fixed at construction and replaceable via its setter, with the
 * same shape as CloseGoodsNetWorkBean.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.event;

public class CloseGoodsEvent {
    private String saveGoodsId;

    public CloseGoodsEvent(String saveGoodsId) {
        this.saveGoodsId = saveGoodsId;
    }

    public String getSaveGoodsId() {
        return saveGoodsId;
    }

    public void setSaveGoodsId(String saveGoodsId) {
        this.saveGoodsId = saveGoodsId;
    }
}
