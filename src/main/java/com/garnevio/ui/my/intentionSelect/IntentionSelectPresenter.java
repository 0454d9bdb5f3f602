/*
 * Presenter for the intention selection screen; it adds nothing to BasePresenter.
 */
package com.garnevio.ui.my.intentionSelect;

import com.garnevio.base.BasePresenter;

public class IntentionSelectPresenter extends BasePresenter<IntentionSelectView> {


}
