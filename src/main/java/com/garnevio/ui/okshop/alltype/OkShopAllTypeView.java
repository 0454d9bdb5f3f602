/*
 * Callback the presenter uses to deliver the top-level category list to the screen.
 */
package com.garnevio.ui.okshop.alltype;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public interface OkShopAllTypeView extends IBaseView {

    void getData(List<ClassifiyEntity.Data> data);
}
