/*
 * Lists the callbacks that CircleMainPresenter calls on success, each with the response's
 * getData(). The presenter calls them only while getView() is non-null.
 */
package com.garnevio.ui.circle;

import com.elvatra.mvpframework.view.IBaseView;

public interface CircleMainView extends IBaseView {
    void loadInfoSuccess(CircleMainBean circleMainBean);

    /**
     * 签到出参
     */
    void loadSignInfoSuccess(CircleMainSignBean signBean);

    /**
     * 任务中心
     */
    void loadTaskMainSuccess(CircleTaskMainBean taskBean);

    /**
     * Takes no argument because the ad-watch response is never read.
     */
    void lookAdUpSuccessToUpdateView();

    void updateTaskMainUiByLookAdUp(CircleTaskMainBean taskBean);

    /**
     * 签到
     */
    void signSuccess(SignSuccessBean signSuccessBean);
    /**
     * 完成任务后的圈币更新
     */
    void updateScoreByTaskFinish(CircleMainBean circleMainBean);

    /**
     * These three receive announcement text for getAnnouncement second arguments 1, 3 and 2
     * respectively.
     */
    void getPlayRoleSuccess(String play);
    void getRoleDescribe(String play);
    void getSportRole(String play);
}
