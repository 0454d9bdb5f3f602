/*
 * The callback through which the presenter returns uploaded image URLs to the screen.
 */
package com.garnevio.ui.my.shop.evaluate;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface EvaluateView extends IBaseView {
    void setImg(List<String> data);
}
