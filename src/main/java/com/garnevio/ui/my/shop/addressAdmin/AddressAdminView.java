/*
 * The callback through which the address presenter hands a fetched list to its screen.
 */
package com.garnevio.ui.my.shop.addressAdmin;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AddressEntity;

import java.util.List;

public interface AddressAdminView extends IBaseView {
    void setData(List<AddressEntity> data);
}
