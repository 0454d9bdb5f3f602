package com.garnevio.ui.newcircle.main;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AdTypeNumEntity;

import java.util.List;

/**
 * Callbacks the presenter makes from request replies. loadMainData runs only after the task check
 * succeeds. day7Success is called before signSuccess or reissueSuccess. doWatchVideo's
 * frcationType is the kfType given to queryVideoNum.
 */
public interface CircleMainView extends IBaseView {

    /**
     * 填充首页
     * @param circleMainBean
     * @param taskCheckBean
     */
    void loadMainData(CircleMainBean circleMainBean, TaskCheckBean taskCheckBean);

    /**
     * K分数据回显
     * @param recordBean
     */
    void laodSign(SignBean recordBean);

    /**
     * 签到成功
     */
    void signSuccess();

    /**
     * 补签成功
     */
    void reissueSuccess();

    /**
     * 7天签到成功
     * @param kf
     */
    void day7Success(int kf);

    /**
     * 获取当日邀请好友的分数
     *
     * @param todayFriendDataBean
     */
    void loadTodayFriend(TodayFriendDataBean todayFriendDataBean);

    /**
     * 展示新人礼包获取分数
     * @param kf
     */
    void showNewUserSignKfDialog(int kf);

    /**
     * 获取新完结型任务说明
     * @param type
     */
    void getPlayRoleSuccess(String content, int type);

    /**
     * 判断可以看视频
     *
     * @param adTypeNumEntityList
     */
    void doWatchVideo(List<AdTypeNumEntity> adTypeNumEntityList, int frcationType);

    /**
     * 获取乾坤底部气泡
     * @param adTypeNumEntityList
     */
    void getBubbleSettingSuccess(List<CircleTaskBean> adTypeNumEntityList);

    /**
     * 获取乾坤任务列表
     * @param circleTaskBeanList
     */
    void getTaskListSuccess(List<CircleTaskBean> circleTaskBeanList);

    /**
     * 领取任务
     * @param taskType
     */
    void getTaskSuccess(CircleTaskBean taskType);

    /**
     * 任务完成
     * @param taskFinishResultBean
     */
    void getTaskRewardSuccess(TaskFinishResultBean taskFinishResultBean);
}
