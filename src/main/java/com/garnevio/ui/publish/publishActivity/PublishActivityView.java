/*
 * Callbacks PublishActivityPresenter uses to deliver the send-status check, uploaded video and
 * cover URLs, uploaded image URLs and the progress state to the screen.
 */
package com.garnevio.ui.publish.publishActivity;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.CheckDyStatus;
import com.garnevio.entity.WhiteStateEntity;

import java.util.List;

public interface PublishActivityView extends IBaseView {

    /**
     * Receives the data from getTypeCanSend's response.
     */
    void loadSendStatusSuccess(CheckDyStatus checkDyStatus);

    /**
     * 视频上传
     */
    void pulishVideo(List<String> videoPaths, List<String> coverPaths);

    /**
     * 上传图片
     * @param paths
     */
    void upImage(List<String> paths);

    /**
     * Receives the WhiteStateEntity from checkShowKfProgress.
     */
    void showKfProgress(WhiteStateEntity smr);
}
