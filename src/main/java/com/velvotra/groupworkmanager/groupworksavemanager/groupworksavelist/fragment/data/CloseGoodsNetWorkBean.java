/*
 * Holds a single saveGoodsId, given at construction and replaceable later through its setter, with
 * no other state or behavior.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data;

public class CloseGoodsNetWorkBean {
    private String saveGoodsId;

    public CloseGoodsNetWorkBean(String saveGoodsId) {
        this.saveGoodsId = saveGoodsId;
    }

    public String getSaveGoodsId() {
        return saveGoodsId;
    }

    public void setSaveGoodsId(String saveGoodsId) {
        this.saveGoodsId = saveGoodsId;
    }
}
