/*
 * Presenter for the medal record screen; it adds no requests or state.
 */
package com.garnevio.ui.circle.medal;

import com.garnevio.base.BasePresenter;

public class MedalRecordPresenter extends BasePresenter<MedalRecordView> {



}
