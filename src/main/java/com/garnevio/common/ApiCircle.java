/*
 * Retrofit service interface for the circle screens: home summary, kfraction sign-in records and
 * make-up sign-ins, kfraction exchange, friend statistics, and the task and advert endpoints under
 * kcircle. Each method returns an RxJava Observable emitting the server's CommonEntity wrapper,
 * with paged lists inside PageEntity. Paths have no leading slash, so Retrofit resolves them
 * against the client's base URL. Two methods are named selectFriendDetail and differ only in
 * parameters; the one without arguments calls getUserEnterCircle. kfractionExchangeKmoney is a
 * POST whose values travel in the query string, not a body.
 */
package com.garnevio.common;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.garnevio.entity.SaveAdMsgToNetWork;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.ui.newcircle.friend.FriendKfBean;
import com.garnevio.ui.newcircle.kf.ExchangeResultBean;
import com.garnevio.ui.newcircle.kf.KfExchangeRecordBean;
import com.garnevio.ui.newcircle.kf.MyKfBean;
import com.garnevio.ui.newcircle.kf.MyKfTotleBean;
import com.garnevio.ui.newcircle.main.CircleMainBean;
import com.garnevio.ui.newcircle.main.CircleTaskBean;
import com.garnevio.ui.newcircle.main.FinishTaskToNetWorkBean;
import com.garnevio.ui.newcircle.main.KfractionBean;
import com.garnevio.ui.newcircle.main.ReissueBean;
import com.garnevio.ui.newcircle.main.SignBean;
import com.garnevio.ui.newcircle.main.TaskCheckBean;
import com.garnevio.ui.newcircle.main.TaskFinishBean;
import com.garnevio.ui.newcircle.main.TaskFinishResultBean;
import com.garnevio.ui.newcircle.main.TodayFriendDataBean;
import com.garnevio.ui.newcircle.main.VideoNumBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiCircle {

    String CIRCLE_URL = "http://203.0.113.10:6789/biz/";
    /**
     * Evaluated once when the interface is initialised, so later changes to what XUriUtil returns
     * are not seen.
     */
    String BASE_URL = XUriUtil.getCircleUrl();


    //获取头部数据
    @GET("app/summary/selectHomePage")
    Observable<CommonEntity<CircleMainBean>> selectHomePage();

    //获取当前用户是否是白名单用户 0白名单外 1白名单内
    @GET("app/summary/getUserEnterCircle")
    Observable<CommonEntity<WhiteStateEntity>> selectFriendDetail();

    //添加k分
    @POST("app/circle/addKfraction")
    Observable<CommonEntity<KfractionBean>> addKfraction(@Body Object object);

    //签到记录
    @GET("app/circle/findUserRecord")
    Observable<CommonEntity<SignBean>> findUserRecord();

    //补签福利视频是否开放
    @GET("app/summary/getGroupBySource")
    Observable<CommonEntity<VideoNumBean>> getGroupBySource();

    //查看可补签天数
    @POST("app/summary/fillUp")
    Observable<CommonEntity<ReissueBean>> fillUp(@Body Object object);

    //兑换记录
    @GET("app/summary/getkfractionExchangeKmoneyList")
    Observable<CommonEntity<PageEntity<KfExchangeRecordBean>>> getkfractionExchangeKmoneyList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    //k分兑换k币 本次兑换k分数量
    @POST("app/summary/kfractionExchangeKmoney")
    Observable<CommonEntity<ExchangeResultBean>> kfractionExchangeKmoney(
            @Query("kfraction") double kfraction,
            @Query("sureExchangeTime") String sureExchangeTime);

    //个人统计
    @GET("app/summary/getMyKfraction")
    Observable<CommonEntity<MyKfBean>> getMyKfraction();

    //圈子临时数据统计
    @GET("app/summary/getTotalFriendKfraction")
    Observable<CommonEntity<MyKfTotleBean>> getTotalFriendKfraction(@Query("type") int type);

    //查询直接邀请朋友信息
    @GET("app/summary/selectFriendDetail")
    Observable<CommonEntity<PageEntity<FriendKfBean>>> selectFriendDetail(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("friendType") int friendType
    );

    //设置个人圈子加速上限
    @POST("app/summary/addUpperLimit")
    Observable<CommonEntity> addUpperLimit(@Body Object object);

    //查询邀请朋友数据
    @GET("app/summary/selectInviteFriends")
    Observable<CommonEntity<TodayFriendDataBean>> selectInviteFriends();

    //查询当天任务检测
    @GET("app/summary/taskCheck")
    Observable<CommonEntity<TaskCheckBean>> taskCheck();

    @GET("kcircle/task/detail")
    Observable<CommonEntity<List<CircleTaskBean>>> getCircleTaskList();

    @GET("kcircle/task/bubble")
    Observable<CommonEntity<List<CircleTaskBean>>> getCircleBubbleList();

    /**
     * The response data is typed as Object, so its shape is left to the caller.
     */
    @GET("kcircle/task/receive")
    Observable<CommonEntity<Object>> getTask(@Query("taskType") String taskType);

    /**
     * Sends the FinishTaskToNetWorkBean as the request body.
     */
    @POST("kcircle/task/completed")
    Observable<CommonEntity<TaskFinishBean>> finishCircleTask(@Body FinishTaskToNetWorkBean finishTaskToNetWorkBean);

    /**
     * Collects the kfraction reward using the same taskType string that getTask takes.
     */
    @GET("kcircle/task/receiveKFraction")
    Observable<CommonEntity<TaskFinishResultBean>> getTaskReward(@Query("taskType") String taskType);

    /**
     * Sends the SaveAdMsgToNetWork object as the request body.
     */
    @POST("kcircle/advert/save")
    Observable<CommonEntity<Object>> saveAdMsg(@Body SaveAdMsgToNetWork saveAdMsgToNetWork);

}
