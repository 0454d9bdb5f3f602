/*
 * Lists the callbacks DynamicListPresenter uses to report results. The view supplies getImUserId
 * for paging and receives list pages, uploaded file ids, upload and post outcomes, and ad and
 * circle state.
 */
package com.garnevio.ui.fragment.dynamicList;

import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.WhiteStateEntity;

import java.util.List;

public interface DynamicListView extends IBaseView {
    void success();

    String getImUserId();

    void upImage(List<String> fileId);

    void pulishVideo(List<String> fileId);

    void uploadFinish();

    void sendFail(Throwable e);

    void setList(PageEntity<DynamicListEntity> datas);

    /**
     * DynamicListPresenter passes "2" for a post with a url and "1" otherwise.
     */
    void checkIsFinishTask(String taskType);

    void doWatchVideo(List<AdTypeNumEntity> videoNumBeanList);

    void setInformation(List<InformstionData.Result.Data> data);

    void inCircle(boolean isStart,WhiteStateEntity whiteStateEntity);
}
