/*
 * Presenter for the call answer screen, adding nothing to BasePresenter.
 */
package com.garnevio.ui.virtualLover.answer;

import com.garnevio.base.BasePresenter;

public class AnswerPresenter extends BasePresenter<AnswerView> {
}
