/*
 * View contract for the About screen; declares nothing beyond BaseView.
 */
package com.pelretix.about;

import com.garnevio.baselibrary.mvp.BaseView;

public interface AboutView extends BaseView {

}
