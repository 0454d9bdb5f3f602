/*
 * Declares Retrofit endpoints whose replies are CommonEntity values wrapped in Observables, used
 * with BaseApi.createApi and the request helpers. Most annotations hold a full gateway address,
 * which toHostUrl moves to HOST_URL's scheme, host and port while keeping the path. The relative
 * app/ endpoints resolve under the base URL given to createApi. @Query values travel in the URL
 * even on POST. @Body beans are turned into JSON by the Gson converter, and @Multipart uploads
 * take a caller-built list of parts.
 */
package com.garnevio.baselibrary.http;

import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.baselibrary.data.CjHdFinishTaskResultBean;
import com.garnevio.baselibrary.data.FinishCjHdTaskToNetWorkBean;
import com.garnevio.baselibrary.data.GiveRedPacketRecordBean;
import com.garnevio.baselibrary.data.GrabRedPacketNetWorkBean;
import com.garnevio.baselibrary.data.OfficalBean;
import com.garnevio.baselibrary.data.RedPacketDetailBean;
import com.garnevio.baselibrary.data.RedPacketStatusBean;
import com.garnevio.baselibrary.data.SendRedPacketNetWorkBean;
import com.garnevio.baselibrary.data.SendRedPacketRecordBean;
import com.garnevio.baselibrary.http.data.AnnouncementEntity;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.data.ReceiveRedPacketBean;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.RedPacketPaySuccessBean;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data.AccountBlanceEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each method returns a cold Observable, so nothing is sent until a BaseApi helper subscribes, and
 * every subscription makes its own HTTP call.
 */
public interface HostApi {

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     * @param type  1:登录验证码 2:设置支付密码验证码
     */
    @POST("https://gateway.chatapp.example/biz/app/user/login/sendCode")
    Observable<CommonEntity<String>> getCode(@Query("phone") String phone, @Query("type") String type);

    /**
     * 设置支付密码校验短信验证码
     *
     * @param code   验证码
     * @param type   1:登录验证码 2:设置支付密码验证码
     * @param phone  手机号
     */
    @POST("https://gateway.chatapp.example/biz/app/user/login/verify")
    Observable<CommonEntity<String>> verify(@Query("code") String code, @Query("type") String type, @Query("phone") String phone);

    /**
     * app设置支付密码
     *
     * @param userId 用户id
     * @param code   验证码
     * @param phone  手机号
     */
    @POST("https://gateway.chatapp.example/biz/app/pay/payPwd")
    Observable<CommonEntity<String>> payPwd(@Query("code") String code, @Query("phone") String phone, @Query("pwd") String pwd, @Query("userId") String userId);

    /**
     * 验证是否设置支付密码
     */
    @GET("https://gateway.chatapp.example/biz/app/usermy/queryPayPwd")
    Observable<CommonEntity<String>> checkHasPayPwd();


    /**
     * 获取所有公告
     *
     * @param category 1. V聊公告
     * @param type 1：最新公告
     */
    @GET("https://gateway.chatapp.example/biz/app/other/getAnnouncement")
    Observable<CommonEntity<String>> getAnnouncement(@Query("category") int category, @Query("type") int type);
    /**
     * 获取公告名
     *
     * @param category 1. V聊公告
     * @param type 1：最新公告
     */
    @GET("https://gateway.chatapp.example/biz/app/other/getAnnouncementName")
    Observable<CommonEntity<AnnouncementEntity>> getAnnouncementName(@Query("category") int category, @Query("type") int type);

    /**
     * 判断用户是否购买该渠道
     *
     * @param userId 用户id
     */
    @POST("https://gateway.chatapp.example/biz/app/equity/isBuy")
    Observable<CommonEntity<String>> isBuy(@Query("userId") String userId);

    /**
     * 获取域名
     */
    @GET("app/other/domainName")
    Observable<CommonEntity<String>> domainName();

    /**
     * Multipart upload of caller-built file parts. isPrivate travels as a query parameter rather
     * than a form field, and the reply data is a list of strings.
     */
    @Multipart
    @POST("https://gateway.chatapp.example/biz/app/oss/upload")
    Observable<CommonEntity<List<String>>> upload(@Part List<MultipartBody.Part> files, @Query("isPrivate") int isPrivate);

    /**
     * Same multipart shape as upload, with receiveId as a query parameter; like upload, its
     * absolute path is moved to HOST_URL's host.
     */
    @Multipart
    @POST("https://gateway.chatapp.example/okvoice-task-plus/taskReceive/upload")
    Observable<CommonEntity<List<String>>> upLoadSSbbFile(@Part List<MultipartBody.Part> files,
                                                          @Query("receiveId") String receiveId);

    /**
     * Takes no parameters; the reply data is a single string.
     */
    @GET("https://gateway.chatapp.example/im-prov/imUser/getUserSig")
    Observable<CommonEntity<String>> getUserSig();

    /**
     * Relative path, so toHostUrl leaves it alone and it resolves under the createApi base URL,
     * for example HOST_URL followed by app/mq/loginout.
     */
    @POST("app/mq/loginout")
    Observable<CommonEntity<Object>> loginout(@Query("userId") String userId, @Query("type") String type);

    /**
     * Relative GET whose reply data Gson parses into AccountBlanceEntity.
     */
    @GET("app/crash/account/balance")
    Observable<CommonEntity<AccountBlanceEntity>> getMyAccountBlacn();

    /**
     * Every argument is a query parameter, and Retrofit leaves out any whose value is null.
     * Callers can therefore pass null for fields a given type does not use, while the int type is
     * always sent.
     */
    @POST("https://gateway.chatapp.example/biz/app/command/generator")
    Observable<CommonEntity<String>> generatorCommand(@Query("userId") String userId,
                                                      @Query("userImage") String userImage,
                                                      @Query("userName") String userName,
                                                      @Query("type") int type,//0： 红包 1：聊天链接 2：频道邀请链接 3：活动邀请码 4：店铺邀请码 5:直播间邀请链接
                                                      @Query("guildId") String guildId,
                                                      @Query("channelId") String channelId,
                                                      @Query("goodsId") String goodsId,
                                                      @Query("shopsUserId") String shopsUserId,
                                                      @Query("liveId") String liveId,
                                                      @Query("shopsUserName") String shopsUserName,
                                                      @Query("shopsUserImage") String shopsUserImage,
                                                      @Query("spikePeriodId") String spikePeriodId,
                                                      @Query("spikeGoodsId") String spikeGoodsId);

    /**
     * 发送趣味活动完成内容
     */
    @POST("https://gateway.chatapp.example/okvoice-prize/prize/detail/complete")
    Observable<CommonEntity<CjHdFinishTaskResultBean>> finishCjHdTask(@Body FinishCjHdTaskToNetWorkBean finishCjHdTaskToNetWorkBean);


    /**
     * 通用模块文件上传
     */
    @Multipart
    @POST("https://gateway.chatapp.example/okvoice-userCenter/upload/image")
    Observable<CommonEntity<List<String>>> uploadFile(@Part List<MultipartBody.Part> files,
                                                      @Query("moduleName") String moduleName);


    /**
     * 具体用户页信息
     */
    @GET("app/userinfo/findPersonalHomepage")
    Observable<CommonEntity<AllUserInfoEntity>> findPersonalHomepage(@Query("imUserId") String imUserId);


    /**
     * 反馈意见上传图片
     */
    @Multipart
    @POST("https://gateway.chatapp.example/okvoice-userCenter/app/opinionFeedback/uploadImg")
    Observable<CommonEntity<List<String>>> uploadFeedBack(@Part List<MultipartBody.Part> files);

    /**
     * 官方客服详情
     */
    @GET("https://gateway.chatapp.example/biz/app/usermy/officialCustomerDetails")
    Observable<CommonEntity<OfficalBean>> getOfficalData();

    /**
     * 抢红包接口
     */
    @POST("https://gateway.chatapp.example/red-packet-prov/redPacket/grab")
    Observable<CommonEntity<ReceiveRedPacketBean>> grabRedPacket(@Body GrabRedPacketNetWorkBean grabRedPacketNetWorkBean);

    /**
     * 获取发出的红包信息
     */
    @GET("https://gateway.chatapp.example/red-packet-prov/redPacket/sending/list")
    Observable<CommonEntity<SendRedPacketRecordBean>> SendRedPacketRecordList(@Query("year") String year,
                                                                              @Query("pageNum") int pageNum,
                                                                              @Query("pageSize") int pageSize);

    /**
     * Paged like SendRedPacketRecordList: year as text, then pageNum and pageSize, for which
     * ApiConfig.PAGE_SIZE (20) exists.
     */
    @GET("https://gateway.chatapp.example/red-packet-prov/redPacketDetail/giveRedPacketRecord")
    Observable<CommonEntity<GiveRedPacketRecordBean>> giveRedPacketRecordList(@Query("year") String year,
                                                                              @Query("pageNum") int pageNum,
                                                                              @Query("pageSize") int pageSize);

    /**
     * The Java parameter named receiveId is sent under the query key redPacketId.
     */
    @GET("https://gateway.chatapp.example/red-packet-prov/redPacketDetail/redPacketDetailRecord")
    Observable<CommonEntity<RedPacketDetailBean>> redPacketDetail(@Query("redPacketId") String receiveId,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * Takes no parameters; Gson parses the reply data into RedPacketStatusBean.
     */
    @GET("https://gateway.chatapp.example/red-packet-prov/redPacketType/list/get")
    Observable<CommonEntity<RedPacketStatusBean>> redPacketStatusList();

    /**
     * JSON object keys arrive as strings, and Gson converts them to Integer keys for the map.
     */
    @GET("https://gateway.chatapp.example/red-packet-prov/redPacketConfig/list/get")
    Observable<CommonEntity<Map<Integer, String>>> redPacketConfigList();

    /**
     * The body is the JSON form of SendRedPacketNetWorkBean, and the reply data is parsed into
     * RedPacketPaySuccessBean.
     */
    @POST("https://gateway.chatapp.example/red-packet-prov/redPacket/give")
    Observable<CommonEntity<RedPacketPaySuccessBean>> sendRedPacket(@Body SendRedPacketNetWorkBean sendRedPacketNetWorkBean);
}
