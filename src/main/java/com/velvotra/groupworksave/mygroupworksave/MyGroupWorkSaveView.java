/*
 * View contract for the tabbed activity, adding nothing to BaseView.
 */
package com.velvotra.groupworksave.mygroupworksave;

import com.garnevio.baselibrary.mvp.BaseView;

public interface MyGroupWorkSaveView extends BaseView {

}
