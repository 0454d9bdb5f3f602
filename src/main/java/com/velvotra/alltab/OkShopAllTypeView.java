/*
 * Callback through which the presenter hands the fetched top-level category list to the screen.
 */
package com.velvotra.alltab;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.alltab.data.ClassifiyEntity;

import java.util.List;

public interface OkShopAllTypeView extends BaseView {

    void getData(List<ClassifiyEntity.Data> mListCommonEntity);
}
