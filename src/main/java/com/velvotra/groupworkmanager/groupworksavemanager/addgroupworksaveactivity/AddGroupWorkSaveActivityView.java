/*
 * The add-goods presenter invokes this callback once the save request returns a response.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity;

import com.garnevio.baselibrary.mvp.BaseView;

public interface AddGroupWorkSaveActivityView extends BaseView {

    void loadSuccess();
}
