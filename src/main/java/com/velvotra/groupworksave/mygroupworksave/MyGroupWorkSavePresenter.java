/*
 * Presenter for the tabbed activity; it adds nothing to BasePresenter.
 */
package com.velvotra.groupworksave.mygroupworksave;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class MyGroupWorkSavePresenter extends BasePresenter<MyGroupWorkSaveView> {

}
