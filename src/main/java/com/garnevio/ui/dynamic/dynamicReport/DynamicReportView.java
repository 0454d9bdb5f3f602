/*
 * View contract for the report screen; it adds no methods.
 */
package com.garnevio.ui.dynamic.dynamicReport;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicReportView extends IBaseView {

}
