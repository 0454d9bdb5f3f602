/*
 * Callbacks through which MyShowPresenter delivers the loaded profile, uploaded file URLs, save
 * completion and sensitive words.
 */
package com.garnevio.ui.virtualLover.MyShow;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ShowMessageEntity;

import java.util.List;

public interface MyShowView extends IBaseView {

    void setData(ShowMessageEntity data);

    void isNull();

    void setImageUrl(int type,String url,String file);

    void complete();

    void checkIsSensitive(List<String> words);
}
