/*
 * Callback through which the settings screen receives a document string.
 */
package com.garnevio.ui.other.setting;

import com.elvatra.mvpframework.view.IBaseView;

public interface SettingView extends IBaseView {
    void setDoc(String doc);
}
