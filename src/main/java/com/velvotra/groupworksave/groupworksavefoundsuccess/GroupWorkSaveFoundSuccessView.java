/*
 * A view interface that adds no methods to BaseView.
 */
package com.velvotra.groupworksave.groupworksavefoundsuccess;

import com.garnevio.baselibrary.mvp.BaseView;

public interface GroupWorkSaveFoundSuccessView extends BaseView {

}
