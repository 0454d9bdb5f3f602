/*
 * Single callback the report presenter uses to tell the form that its report was accepted.
 */
package com.garnevio.ui.newlive.report;

import com.elvatra.mvpframework.view.IBaseView;

public interface ReportView extends IBaseView {
    void reportSuccess();
}
