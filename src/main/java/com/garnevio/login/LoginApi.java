/*
 * Retrofit service interface whose calls return RxJava Observables, each wrapping its payload in
 * CommonEntity. Every method except commandInfo uses an absolute URL, overriding the Retrofit base
 * URL, while commandInfo's relative path resolves against that base. Arguments travel as query
 * parameters, except setOnLineState, which sends its event as the request body. Instances come
 * from BaseApi.createApi and run through BaseApi.request, as LoadingActivity does for the version,
 * login check, signature, menu and start-image calls.
 */
package com.garnevio.login;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.login.opendata.OpenData;
import com.garnevio.entity.ThreeLoginEntity;
import com.garnevio.entity.CommandInfoEntity;
import com.garnevio.login.ui.main.data.MainSettingInfoBean;
import com.garnevio.login.ui.main.data.UpdateUserInfo;
import com.garnevio.login.ui.main.data.UserRightsInfo;
import com.garnevio.login.ui.main.home.data.HomeRecommendGoodsBean;
import com.garnevio.login.ui.main.home.data.MainDataBean;
import com.garnevio.login.ui.main.mine.event.OnLineEvent;
import com.garnevio.login.ui.main.newmine.data.OrderNumsBean;
import com.garnevio.entity.UpDateEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getNewVersion sends the version as a double, so callers need a purely numeric version name;
 * LoadingActivity gets it with Double.parseDouble. The two bindPhone overloads share one path: the
 * four-argument one sends its id as setOpenId, the eight-argument one as openid.
 */
public interface LoginApi {
    //判断用户是否登陆
    @GET("https://gateway.example/biz/app/user/login/appVerification")
    Observable<CommonEntity<Object>> getIsLoginError();

    //命令模块的调用
    @GET("app/command/info")
    Observable<CommonEntity<CommandInfoEntity>> commandInfo(@Query("command") String command);


    /**
     * Sends phone and type to the code endpoint as query parameters; the String result is whatever
     * the server puts in data.
     */
    @POST("https://gateway.example/biz/app/user/login/sendCode")
    Observable<CommonEntity<String>> getCode(
            @Query("phone") String phone,
            @Query("type") String type
    );

    //推荐商品列表
    @GET("https://gateway.example/app-home-page/app/home/goods/recommend")
    Observable<CommonEntity<PageEntity<HomeRecommendGoodsBean>>> getRecommendGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    //登陆
    @POST("https://gateway.example/biz/app/user/login/login")
    Observable<CommonEntity<UserInfoEntity>> login(
            @Query("phone") String phone,
            @Query("password") String password,
            @Query("source") String source,
            @Query("equipment") String equipment
    );


    /**
     * Posts to the same path as login but with many more fields; Retrofit leaves any null argument
     * out of the query, so one method can cover several login kinds.
     */
    @POST("https://gateway.example/biz/app/user/login/login")
    Observable<CommonEntity<UserInfoEntity>> newLogin(
            @Query("source") String source,
            @Query("equipment") String equipment,
            @Query("type") int type,
            @Query("phone") String phone,
            @Query("password") String password,
            @Query("ticket") String ticket,
            @Query("sdkAppId") String sdkAppId,
            @Query("loginType") String loginType,
            @Query("openId") String openId,
            @Query("unionId") String unionId,
            @Query("code") String code
    );

    //注册
    @POST("https://gateway.example/biz/app/user/login/register")
    Observable<CommonEntity<UserInfoEntity>> register(
            @Query("phone") String phone,
            @Query("password") String password,
            @Query("status") String status,
            @Query("code") String code,
            @Query("category") String category,
            @Query("ticket") String ticket,
            @Query("sdkAppId") String sdkAppId

    );

    //查看升级等级条件
    @GET("https://gateway.example/shop/biz/app/spike/userRights")
    Observable<CommonEntity<UserRightsInfo>> getNewShopUserLevelInfo();

    //我的订单总数
    @GET("https://gateway.example/biz/app/goods/getGoodsOrderNum")
    Observable<CommonEntity<OrderNumsBean>> getOrderNums();

    /**
     * A GET that sends no arguments and returns the user's details as UpdateUserInfo.
     */
    @GET("https://gateway.example/friends-group-prov/user/getUserDetail")
    Observable<CommonEntity<UpdateUserInfo>> updateUserInfo();

    /**
     * Sends ticket and sdkAppId as query parameters and returns a single string in data.
     */
    @GET("https://gateway.example/biz/app/tencent/bsp")
    Observable<CommonEntity<String>> getOneKeyRegister(
            @Query("ticket") String ticket,
            @Query("sdkAppId") String sdkAppId
    );

    //验证验证码
    @POST("https://gateway.example/biz/app/user/login/verify")
    Observable<CommonEntity<String>> verificationCode(
            @Query("phone") String phone,
            @Query("code") String verificationCode,
            @Query("type") String type
    );

    //第三方账号绑定手机
    @POST("https://gateway.example/biz/app/user/login/thirdbinding")
    Observable<CommonEntity<UserInfoEntity>> bindPhone(@Query("phone") String phone,
                                                       @Query("password") String password,
                                                       @Query("setOpenId") String setOpenId,
                                                       @Query("type") String type);

    //第三方账号绑定手机
    @POST("https://gateway.example/biz/app/user/login/thirdbinding")
    Observable<CommonEntity<UserInfoEntity>> bindPhone(@Query("phone") String phone,
                                                       @Query("password") String password,
                                                       @Query("openid") String openid,
                                                       @Query("type") String type,
                                                       @Query("source") String source,
                                                       @Query("bindType") String bindType,
                                                       @Query("code") String code,
                                                       @Query("modify") String modify);


    //第三方登录
    @POST("https://gateway.example/biz/app/user/login/thirdlogin")
    Observable<CommonEntity<ThreeLoginEntity>> threelogin(@Query("openid") String openid,
                                                          @Query("type") String type,
                                                          @Query("source") String source,
                                                          @Query("unionId") String unionId);


    //获取腾讯签名
    @GET("https://gateway.example/im-prov/imUser/getUserSig")
    Observable<CommonEntity<String>> getUserSig(
    );


    /**
     * POST with no arguments; the Object payload means callers can only act on success or failure.
     */
    @POST("https://gateway.example/im-prov/imUser/importUser")
    Observable<CommonEntity<Object>> importUser(
    );

    //获取首页底部菜单
    @GET("https://gateway.example/app-home-page/app/home/frame")
    Observable<CommonEntity<MainSettingInfoBean>> getMainBottomMenu(
    );

    //获取加载图
    @GET("https://gateway.example/app-home-page/app/home/start/item")
    Observable<CommonEntity<List<OpenData>>> getOpenLists(
    );

    //设置用户状态
    @POST("https://gateway.example/friends-group-prov/user/settingUserStatus")
    Observable<CommonEntity<String>> setOnLineState(@Body OnLineEvent onLineEvent);

    //检查新版本
    @POST("https://gateway.example/biz/app/other/getNewVersion")
    Observable<CommonEntity<UpDateEntity>> getNewVersion(@Query("type") int type,
                                                         @Query("version") double version);

    /**
     * Fetches home page data with no arguments, returning a MainDataBean in data.
     */
    @GET("https://gateway.example/app-home-page/app/home/data")
    Observable<CommonEntity<MainDataBean>> getHomeData();


}
