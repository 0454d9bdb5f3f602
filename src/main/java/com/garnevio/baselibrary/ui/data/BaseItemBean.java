/*
 * Pairs a row's view type with a BaseBean payload for multi-type list adapters, which read
 * getItemType to choose a layout.
 */
package com.garnevio.baselibrary.ui.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseItemBean implements MultiItemEntity {
    protected int itemType;
    protected BaseBean data;

    @SuppressWarnings("unchecked")
    public <T extends BaseBean> T getItemData() {
        // Unchecked: a wrong target type fails with ClassCastException at the caller's assignment,
        // not here.
        return (T) data;
    }

    public BaseItemBean(int itemType, BaseBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    public void setData(BaseBean data) {
        this.data = data;
    }

    public BaseBean getData() {
        return data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
