/*
 * Declares the Retrofit endpoints behind the settings screens. They cover payment authorization,
 * identity verification, registration and login codes, the version check, profile and phone
 * updates, balances, VIP team data and transfers, payout account binding, privacy settings and
 * feedback. Each method returns an RxJava Observable of a CommonEntity envelope, typed to the data
 * its caller reads, and Retrofit sends the request only when that Observable is subscribed.
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, while methods given a full URL ignore that base. Plain values travel as query
 * parameters even on POST, and the network beans are sent as the serialized request body.
 */
package com.pelretix.api;

import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.pelretix.accountsafe.data.data.AllBindStatusBean;
import com.pelretix.accountsafe.data.data.SaveBindRecordNetWorkBean;
import com.pelretix.accountsafe.data.data.UnbindNetWorkBean;
import com.garnevio.entity.UpDateEntity;
import com.pelretix.editPersonalData.data.UpdateUserNetWorkBean;
import com.pelretix.feedback.data.FeedBackToNetWorkBean;
import com.pelretix.feedback.data.FeedBackTypeListShowBean;
import com.pelretix.friend.data.FriendSettingShowBean;
import com.pelretix.nameAuth.data.AliTokeyIdBean;
import com.pelretix.nameAuth.data.AuthPayAndMoneyEntity;
import com.pelretix.updatephone.data.UpdatePhoneToNetWorkBean;
import com.pelretix.vip.cashier.data.BlanceBean;
import com.pelretix.vip.cashier.data.OpenVipToNetWorkBean;
import com.pelretix.vip.myteam.data.MyTeamListBean;
import com.pelretix.vip.myteam.data.MyTeamTopBean;
import com.pelretix.vip.myteam.teammember.data.VipTeamMemberListBean;
import com.pelretix.vip.vipmain.data.MyVipMsgDetailBean;
import com.pelretix.vip.zjkb.data.ApplyZrKbToNetWorkBean;
import com.pelretix.vip.zjrecord.data.ZrRecordListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The interface holds no state, so any method can be called on its own. The two authPayment
 * variants hit the same path and differ only in the declared data type the response is parsed
 * into, so a caller must use the variant whose type matches the payment type it passes. The paged
 * team and record lists take pageNum and pageSize and wrap their rows in a PageEntity inside the
 * envelope.
 */
public interface SettingApi {
 /**
  * 设置页面
  */
    //获取支付宝认权字符串
    @POST("app/pay/authPayment")
    Observable<CommonEntity<String>> authPayment(@Query("money")String money, @Query("type") int type);
    //获取微信认权kv
    @POST("app/pay/authPayment")
    Observable<CommonEntity<WxEntity>> authPaymentWx(@Query("money")String num,@Query("type") int type);
    //获取阿里云认证token

    @GET("app/auth/aliyun/token")
    Observable<CommonEntity<AliTokeyIdBean>> getAuthTokenKey();
    //提交实人认证 图片 身份证号 姓名
    @POST("https://gateway.app.example/biz/app/auth/auth")
    Observable<CommonEntity> auth(@Query("cardImg") String img, @Query("idcard") String idcard,@Query("name") String name,@Query("userId") String userId,@Query("anchorStatus") int status);
    //获取实人认证支付状态与金额
    @GET("app/auth/getAuthPayAndMoney")
    Observable<CommonEntity<AuthPayAndMoneyEntity>> getAuthPayAndMoney();
    //到后台查询认证信息
    @GET("app/auth/aliyun/result")
    Observable<CommonEntity<Object>> doAuthCheck(@Query("bizId") String bizId);
    //注册
    @POST("https://gateway.app.example/biz/app/user/login/register")
    Observable<CommonEntity<UserInfoEntity>> register(@Query("phone")String phone,@Query("password")String psw,@Query("status")String status,@Query("code")String code,@Query("category")String category,@Query("ticket")String ticket,@Query("sdkAppId")String sdkAppId);
    /**
     * Both the phone and the type go in the query string of this POST, not in a body, and the
     * envelope's data is read back as a String.
     */
    @POST("https://gateway.app.example/biz/app/user/login/sendCode")
    Observable<CommonEntity<String>> getCode(@Query("phone") String phone, @Query("type") String type);
    /**
     * Checks a code for the phone using query parameters only, like getCode. The String data
     * carries the server's answer for the caller to interpret.
     */
    @POST("https://gateway.app.example/biz/app/user/login/verify")
    Observable<CommonEntity<String>> verificationCode(@Query("phone")String phone,@Query("code")String code,@Query("type")String type);
    /**
     * The version is a double, so Retrofit writes it with its default string form. For example,
     * 2.1 is sent as version=2.1 and 3 is sent as version=3.0.
     */
    @POST("https://gateway.app.example/biz/app/other/getNewVersion")
    Observable<CommonEntity<UpDateEntity>> getNewVersion(@Query("type") int type,@Query("version") double version);
    /**
     * The whole UpdateUserNetWorkBean is sent as the request body. How it is encoded depends on
     * the converter configured on the Retrofit instance.
     */
    @POST("https://gateway.app.example/friends-group-prov/user/updatePcUser")
    Observable<CommonEntity<Object>> UpDataUser(@Body UpdateUserNetWorkBean updateUserBean);
    //修改绑定手机号
    @POST("https://gateway.app.example/biz/app/user/login/updateMobile")
    Observable<CommonEntity<Object>>updatePhone(@Body UpdatePhoneToNetWorkBean bean);
    //获取我的账户信息
    @GET("app/crash/account/balance")
    Observable<CommonEntity<BlanceBean>>getMyAccountBlacn();
    /*****************VIP模块*****************/
    //获取详细的vip等级信息
    @GET("https://gateway.app.example/okvoice-userCenter/app/user/team/vipInfo")
    Observable<CommonEntity<MyVipMsgDetailBean>> getMyVipDetailBean();
    //获取团队收益
    @GET("https://gateway.app.example/okvoice-userCenter/app/user/team/teamProfit")
    Observable<CommonEntity<MyTeamTopBean>> getMyTeamSy();
    //开通vip
    @POST("https://gateway.app.example/okvoice-userCenter/app/user/team/openVip")
    Observable<CommonEntity<Object>>openVip(@Body OpenVipToNetWorkBean openVipToNetWorkBean);
    //我的团队分页
    @GET("https://gateway.app.example/okvoice-userCenter/app/user/team/myUserTeamList")
    Observable<CommonEntity<PageEntity<MyTeamListBean>>> getMyVipTeamList(@Query(value="pageNum") int pageNum,@Query(value="pageSize") int pageSize);
    //我的团队分页%本人团队
    @GET("https://gateway.app.example/okvoice-userCenter/app/user/team/pageUserTeamList")
    Observable<CommonEntity<PageEntity<VipTeamMemberListBean>>> getMyVipTeamMemberList(@Query(value="userId") String userId,@Query(value="pageNum") int pageNum,@Query(value="pageSize") int pageSize);
    //获取我的转让的记录
    @GET("https://gateway.app.example/okvoice-userCenter/app/user/team/reviewList")
    Observable<CommonEntity<PageEntity<ZrRecordListBean>>> getMyZrRecordList(@Query(value="pageNum") int pageNum,@Query(value="pageSize") int pageSize);
    //转让克币
    @POST("https://gateway.app.example/okvoice-userCenter/app/user/team/changeInto")
    Observable<CommonEntity<Object>> doZrKb(@Body ApplyZrKbToNetWorkBean applyZrKbBean);
    //查看可以转让的克币
    @GET("https://gateway.app.example/okvoice-userCenter/app/user/team/getUserBalance")
    Observable<CommonEntity<String>> loadKZrMoney();
    //领取达人身份
    @POST("https://gateway.app.example/okvoice-userCenter/app/user/team/receiveTalent")
    Observable<CommonEntity<Object>>upToTGDR();

    /********************************账户安全*****************************************/
    //查看绑定状态
    @GET("https://gateway.app.example/okvoice-payment-prov/withdraw/getBindStatus")
    Observable<CommonEntity<List<AllBindStatusBean>>>getBindStatus();
    //绑定或修改绑定
    @POST("https://gateway.app.example/okvoice-payment-prov/withdraw/saveBindRecord")
    Observable<CommonEntity<Object>>saveBindRecord(@Body SaveBindRecordNetWorkBean bean);
    //解绑
    @POST("https://gateway.app.example/okvoice-payment-prov/withdraw/unbind")
    Observable<CommonEntity<Object>>unbind(@Body UnbindNetWorkBean unbindBean);

    /********************************设置界面新增或修改*****************************************/
    //隐私设置查看加好友是否可以加
    @GET("https://gateway.app.example/okvoice-userCenter/app/userSettingConfig/getConfig")
    Observable<CommonEntity<FriendSettingShowBean>> getAllowAddFriend();
    //隐私设置是否允许加好友
    @POST("https://gateway.app.example/okvoice-userCenter/app/userSettingConfig/updateConfig")
    Observable<CommonEntity<FriendSettingShowBean>> setAllowAddFriend(@Body FriendSettingShowBean friendSettingShowBean);
    //反馈与帮助 意见类型
    @GET("https://gateway.app.example/okvoice-userCenter/app/opinionFeedback/typeList")
    Observable<CommonEntity<List<FeedBackTypeListShowBean>>> getFeedBackTypeList();
    //反馈与帮助 提交意见反馈
    @POST("https://gateway.app.example/okvoice-userCenter/app/opinionFeedback/submitOpinion")
    Observable<CommonEntity<Object>> saveFeedBack(@Body FeedBackToNetWorkBean bean);
}
