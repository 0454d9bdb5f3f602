/*
 * Lets the presenter report publishes and uploads, and read the user id to load.
 */
package com.garnevio.ui.fragment.personalDynamicList;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface PersonalDynamicListView extends IBaseView {
    void success();
    void upImage(List<String> list);
    void pulishVideo(List<String> list);
    String getImUserId();
}
