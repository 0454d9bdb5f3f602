/*
 * Callbacks through which PublishLivePresenter reports upload URLs, anchor status, open info,
 * sensitive words and completion back to the publish-live screen.
 */
package com.garnevio.ui.publish.publishLive;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AnchorCentreEntity;
import com.garnevio.entity.OpenInfoEntity;

import java.util.List;

public interface PublishLiveView extends IBaseView {

    void onComplete();

    void onSuccess(List<String> s);

    void checkIsSensitive(List<String> data);

    void uncertified(AnchorCentreEntity entity);

    void setInfo(int type,OpenInfoEntity openInfoEntity);
}
