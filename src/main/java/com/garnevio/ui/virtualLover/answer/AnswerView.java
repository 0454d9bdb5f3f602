/*
 * View contract for the answer screen, adding nothing to IBaseView.
 */
package com.garnevio.ui.virtualLover.answer;

import com.elvatra.mvpframework.view.IBaseView;

public interface AnswerView extends IBaseView {
}
