package com.garnevio.test.otherui.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the demo list: 1 = banner, 2 = image.
 */
public class OtherUiItemListBean implements MultiItemEntity {
    private final int itemType;

    public OtherUiItemListBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
