/*
 * Callbacks through which the presenter reports a sent code and a finished save.
 */
package com.velvotra.newteam.fillinfo;

import com.garnevio.baselibrary.mvp.BaseView;

public interface NewShopFillInfoView extends BaseView {
    void loadCodeSuccess(String date);

    void saveSuccess();
}
