/*
 * Callback the presenter uses to report a successful profit conversion.
 */
package com.velvotra.newteam.moneytokb;

import com.garnevio.baselibrary.mvp.BaseView;

public interface TeamProfitToKbView extends BaseView {
    void profitSuccess();
}
