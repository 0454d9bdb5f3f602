/*
 * View contract for the intention selection screen, adding no methods beyond IBaseView.
 */
package com.garnevio.ui.my.intentionSelect;

import com.elvatra.mvpframework.view.IBaseView;

public interface IntentionSelectView extends IBaseView {
}
