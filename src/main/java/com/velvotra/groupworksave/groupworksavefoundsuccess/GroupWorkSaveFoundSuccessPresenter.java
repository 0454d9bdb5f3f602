/*
 * An empty presenter for GroupWorkSaveFoundSuccessView that adds nothing to BasePresenter.
 */
package com.velvotra.groupworksave.groupworksavefoundsuccess;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class GroupWorkSaveFoundSuccessPresenter extends BasePresenter<GroupWorkSaveFoundSuccessView> {

}
