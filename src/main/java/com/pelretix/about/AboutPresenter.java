/*
 * Presenter for the About screen; adds nothing beyond BasePresenter.
 */
package com.pelretix.about;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class AboutPresenter extends BasePresenter<AboutView> {


}
