/*
 * Callback through which the presenter hands fetched commission totals to the screen.
 */
package com.velvotra.newteam.extension;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.newteam.data.ExtensionCommissionEntity;

public interface ExtensionView extends BaseView {
    void getDate(ExtensionCommissionEntity date);
}
