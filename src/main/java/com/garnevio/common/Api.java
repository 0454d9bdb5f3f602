/*
 * Declares the Retrofit calls the screens use. Every method returns an RxJava Observable, so a
 * request goes out only when that Observable is subscribed. There are three request shapes:
 * form-encoded POSTs whose @Field values travel in the body, calls whose @Query values go into the
 * URL, and POSTs that send a whole object as the body. Most replies are parsed as CommonEntity
 * with a typed payload, and paged lists as PageEntity inside it. Retrofit drops any @Query or
 * @Field value that is null, while int, double and boolean parameters are always sent.
 */
package com.garnevio.common;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.garnevio.entity.ActivityEntity;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.AddressEntity;
import com.garnevio.entity.AdmintorEntity;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.AnchorAuthenticationEntity;
import com.garnevio.entity.AnchorCentreEntity;
import com.garnevio.entity.AnchorEntity;
import com.garnevio.entity.AnchorInfoEntity;
import com.garnevio.entity.AuthStateEntity;
import com.garnevio.entity.BananerEntity;
import com.garnevio.entity.BlackListEntity;
import com.garnevio.entity.CenterTypeEntity;
import com.garnevio.entity.ChanlInfoEntity;
import com.garnevio.entity.ChanlTaskEntity;
import com.garnevio.entity.ChannelVirtualNumberEntity;
import com.garnevio.entity.CheckDyStatus;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.entity.CollectEntity;
import com.garnevio.entity.CommandInfoEntity;
import com.garnevio.entity.CommentList;
import com.garnevio.entity.DatingHistoryEntity;
import com.garnevio.entity.DatingSettingRange;
import com.garnevio.entity.DattingSettingEntity;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.DynamicMessageList;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.entity.EquityOrderEntity;
import com.garnevio.entity.ExtensionCommissionEntity;
import com.garnevio.entity.FansEntity;
import com.garnevio.entity.FollowAnchorListEntity;
import com.garnevio.entity.FollowEntity;
import com.garnevio.entity.FollowLoverListEntity;
import com.garnevio.entity.GetOrderEntity;
import com.garnevio.entity.GifGoodsEntity;
import com.garnevio.entity.GoodsClassifyEntity;
import com.garnevio.entity.GoodsInfoEntity;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.entity.GuideShopEntity;
import com.garnevio.entity.HomeBannerEntity;
import com.garnevio.entity.JobEntity;
import com.garnevio.entity.KbAdminEntity;
import com.garnevio.entity.KbExChangeListEntity;
import com.garnevio.entity.LiveChannelEntity;
import com.garnevio.entity.LiveDetailsEntity;
import com.garnevio.entity.LiveSetEntity;
import com.garnevio.entity.MannageEntity;
import com.garnevio.entity.MemberPriceEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.entity.MyChanlEntity;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.entity.NavigationBottomEntity;
import com.garnevio.entity.NeoComment;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.OrderEntity;
import com.garnevio.entity.OrderNumEntity;
import com.garnevio.entity.PayDetailEntity;
import com.garnevio.entity.PayFriendInfoEntity;
import com.garnevio.entity.PeriodsEntity;
import com.garnevio.entity.PorfitBottomEntity;
import com.garnevio.entity.okCoolNumListEntity;
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.RecentVistEntity;
import com.garnevio.entity.RewardListEntity;
import com.garnevio.entity.SelectCommissionEntity;
import com.elvatra.yychat.entity.SelectMessageEntity;
import com.garnevio.entity.SelectUserEntity;
import com.garnevio.entity.ShopCarEntity;
import com.garnevio.entity.ShortVideoEntity;
import com.garnevio.entity.ShowMessageEntity;
import com.garnevio.entity.SpecEntity;
import com.garnevio.entity.SuoyaoGiftEntity;
import com.garnevio.entity.SuperiorUser;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;
import com.garnevio.entity.TeamMoneyEntity;
import com.garnevio.entity.TeamOrderEntity;
import com.garnevio.entity.TeamUsersEntity;
import com.garnevio.entity.ThreeLoginEntity;
import com.garnevio.entity.TracesInfoEntity;
import com.garnevio.entity.TwoCommentList;
import com.garnevio.entity.UpDateEntity;
import com.garnevio.entity.UserInfoEntity;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.garnevio.entity.VirtualListEntity;
import com.garnevio.entity.VirtualLoverInfoEntity;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.entity.YserReleaseRole;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.entity.channel.BillBoardEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.equityOrderDetailEntity;
import com.garnevio.entity.event.TabletopSetEntity;
import com.garnevio.ui.channel.nameAuth.data.AuthPayAndMoneyEntity;
import com.garnevio.ui.circle.CircleMainBean;
import com.garnevio.ui.circle.CircleMainSignBean;
import com.garnevio.ui.circle.CircleTaskMainBean;
import com.garnevio.ui.circle.SignSuccessBean;
import com.garnevio.ui.circle.commnuitytaskfragment.data.CommnuityTaskBean;
import com.garnevio.ui.circle.friend.CircleFriendBean;
import com.garnevio.ui.circle.friend.InviteRecordBean;
import com.garnevio.ui.circle.kscorerecord.data.KScoreRecordBean;
import com.garnevio.ui.circle.kshop.ExChangeBean;
import com.garnevio.ui.circle.kshop.exchangerecord.ExChangeRecordBean;
import com.garnevio.ui.circle.kshop.exchangerecord.detail.data.RecordDetailBean;
import com.garnevio.ui.circle.level.data.LevelShowMainBean;
import com.garnevio.ui.circle.recovery.RecoveryCaseBean;
import com.garnevio.ui.circle.recovery.goldlist.GoldListBean;
import com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment.data.ShowGoldExchangeBean;
import com.garnevio.ui.circle.recovery.list.RecoveryCaseListBean;
import com.garnevio.ui.fragment.shop.SeckillGoodsEntity;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;
import com.garnevio.ui.my.accounting.bill.data.BillListBean;
import com.garnevio.ui.my.accounting.bill.detail.data.BillDetailEntity;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;
import com.garnevio.ui.my.team.OpenShopInfoBean;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;
import com.garnevio.ui.newtask.taskhall.data.TaskUserInfo;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;
import com.garnevio.ui.okshop.SekillUserInfoBean;
import com.garnevio.ui.okshop.addressmanager.addressinfo.data.AddressInfoBean;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteToNetWork;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.garnevio.ui.okshop.allevalutereply.CommentReply;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.garnevio.ui.okshop.buycar.data.DeleteBuyCarToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarNumToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarSpecToNetWork;
import com.garnevio.ui.okshop.fillinfo.SaveOpenShopInfoToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.AddGoodsToCarToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsInfoBean;
import com.garnevio.ui.okshop.home.data.LastEquityBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;
import com.garnevio.ui.okshop.msgoodsinfo.data.ShopMsGoodsDetailBean;
import com.garnevio.ui.okshop.mycollect.data.CollectUpdateToNetWork;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.ApplyBackMoneyToNetWork;
import com.garnevio.ui.okshop.order.tools.comment.data.NewShopGoodsEvaluteToNetWork;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;
import com.garnevio.ui.okshop.search.data.HotSearchBean;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;
import com.garnevio.ui.okshop.sureorder.data.BuySkecillGoodsToNetWork;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;
import com.garnevio.ui.shop.msgoods.data.MsGoodsDetailEntity;
import com.pelretix.nameAuth.data.AliTokeyIdBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the program's own screens, obtained through BaseApi.createApi(Api.class).
 * Paths without a scheme resolve under HOST_URL; the ones that also stand in ShopApi, HostApi or
 * the chat module's Api keep the path given there.
 */
public interface Api {

    /**
     * complainId is an int field and always present; a null reason, content, image or remark is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("app/live/acceptComplain")
    Observable<CommonEntity<Object>> acceptComplain(@Field("complainId") int complainId, @Field("status") String status, @Field("reason") String reason, @Field("content") String content, @Field("image") String image, @Field("remark") String remark);

    /**
     * All eight values are text fields, so counts and prices reach the server exactly as the
     * caller formatted them, e.g. "2" and "9.90".
     */
    @FormUrlEncoded
    @POST("app/shop/addcar")
    Observable<CommonEntity<Object>> addcar(@Field("id") String id, @Field("goods_specs_id") String goods_specs_id, @Field("nobleLevel") String nobleLevel, @Field("number") String number, @Field("userId") String userId, @Field("member_id") String member_id, @Field("price") String price, @Field("isBuy") String isBuy);

    /**
     * Two form fields; the payload is typed Object, so any data in it stays untyped.
     */
    @FormUrlEncoded
    @POST("app/shop/addCollect")
    Observable<CommonEntity<Object>> addCollect(@Field("goodsId") String goodsId, @Field("userId") String userId);

    /**
     * Returns a String payload. A null commentId or secondCommentId is left out of the form.
     */
    @FormUrlEncoded
    @POST("app/dynamic/addComments")
    Observable<CommonEntity<String>> addComments(@Field("type") String type, @Field("dynamicId") String dynamicId, @Field("commentId") String commentId, @Field("secondCommentId") String secondCommentId, @Field("content") String content, @Field("img") String img);

    /**
     * The absolute URL replaces the base URL. All values ride in the query string of a POST with
     * an empty body, with goodsId as a decimal int.
     */
    @POST("https://gateway.example/biz/app/equity/addEquityGoodsOrder")
    Observable<CommonEntity<EquityOrderEntity>> addEquityGoodsOrder(@Query("address") String address, @Query("consignee") String consignee, @Query("phoneNumber") String phoneNumber, @Query("userId") String userId, @Query("goodsId") int goodsId, @Query("giftGoodsIds") String giftGoodsIds);

    /**
     * Six text fields, anonymity and level included, so how they are encoded is up to the caller.
     */
    @FormUrlEncoded
    @POST("app/shop/addEvaluate")
    Observable<CommonEntity<Object>> addEvaluate(@Field("anonymity") String anonymity, @Field("comm") String comm, @Field("img") String img, @Field("level") String level, @Field("order_id") String order_id, @Field("userId") String userId);

    /**
     * Raw CommonEntity: the payload has no type, so nothing beyond the envelope is parsed into a
     * class.
     */
    @FormUrlEncoded
    @POST("app/channel/addLiveHistory")
    Observable<CommonEntity> addLiveHistory(@Field("id") String id, @Field("userId") String userId, @Field("his_type") String his_type);

    /**
     * Retrofit's converter turns the AddressInfoBean into the request body; updateNewShopAddress
     * sends the same type to another path.
     */
    @POST("https://gateway.example/shop/biz/app/user-address/create")
    Observable<CommonEntity<Object>> addNewShopAddress(@Body AddressInfoBean uploadData);

    /**
     * userId and id go as form fields; the payload is read as a String.
     */
    @FormUrlEncoded
    @POST("app/user/addNumber")
    Observable<CommonEntity<String>> addNumber(@Field("userId") String userId, @Field("id") String id);

    /**
     * carIds is a single text field, so several cart ids travel as one string.
     */
    @FormUrlEncoded
    @POST("app/shop/addOrder")
    Observable<CommonEntity<OrderNumEntity>> addOrder(@Field("carIds") String carIds, @Field("address") String address, @Field("consignee") String consignee, @Field("nobleLevel") String nobleLevel, @Field("phoneNumber") String phoneNumber, @Field("userId") String userId, @Field("businessUserId") String businessUserId, @Field("isBuy") String isBuy);

    /**
     * The field is businessUserid with a lower-case i, unlike businessUserId in addOrder, and it
     * is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("app/shop/addOrderBuy")
    Observable<CommonEntity<OrderNumEntity>> addOrderBuy(@Field("goodsId") String goodsId, @Field("goodsNum") String goodsNum, @Field("specKey") String specKey, @Field("address") String address, @Field("consignee") String consignee, @Field("nobleLevel") String nobleLevel, @Field("phoneNumber") String phoneNumber, @Field("userId") String userId, @Field("businessUserid") String businessUserid, @Field("specName") String specName, @Field("isBuy") String isBuy);

    /**
     * One form field. updateUserOftenAlipayNumber posts the same number together with an id.
     */
    @FormUrlEncoded
    @POST("app/accounting/addUserOftenAlipayNumber")
    Observable<CommonEntity<Object>> addUserOftenAlipayNumber(@Field("number") String number);

    /**
     * Same three query parameters as MoneyGift and MoneyNoble; a null month or year is left out of
     * the URL.
     */
    @GET("app/live/albumMoneyGift")
    Observable<CommonEntity<String>> albumMoneyGift(@Query("id") String id, @Query("month") String month, @Query("year") String year);

    /**
     * A POST with imId in the query string and an empty body; the payload is one AllUserEntity.
     */
    @POST("app/user/alluserinfo")
    Observable<CommonEntity<AllUserEntity>> alluserinfo(@Query("imId") String imId);

    /**
     * Two form fields; raw CommonEntity, so the payload is left untyped.
     */
    @FormUrlEncoded
    @POST("app/publish/anchorAuth")
    Observable<CommonEntity> anchorAuth(@Field("type") String type, @Field("userId") String userId);

    /**
     * A null liveId sends the GET with no query string at all.
     */
    @GET("app/live/anchorAuthentication")
    Observable<CommonEntity<AnchorAuthenticationEntity>> anchorAuthentication(@Query("liveId") String liveId);

    /**
     * No parameters, so the same URL is requested every time; the payload is one
     * AnchorCentreEntity.
     */
    @GET("app/live/anchorCentre")
    Observable<CommonEntity<AnchorCentreEntity>> anchorCentre();

    /**
     * userId is appended as a query value; the payload is parsed into AnchorInfoEntity.
     */
    @GET("app/my/anchorInfo")
    Observable<CommonEntity<AnchorInfoEntity>> anchorInfo(@Query("userId") String userId);

    /**
     * money is a double written with Double.toString, e.g. 12.5 as "12.5" but 10000000.0 as
     * "1.0E7"; the four text fields drop out when null.
     */
    @FormUrlEncoded
    @POST("app/shop/appeal")
    Observable<CommonEntity<Object>> appeal(@Field("orderNo") String orderNo, @Field("createUser") String createUser, @Field("reason") String reason, @Field("money") double money, @Field("pic") String pic);

    /**
     * Five text fields; money stays whatever string the caller formats.
     */
    @FormUrlEncoded
    @POST("app/user/askGift")
    Observable<CommonEntity<String>> askGift(@Field("giftId") String giftId, @Field("money") String money, @Field("pUserId") String pUserId, @Field("userId") String userId, @Field("content") String content);

    /**
     * type is an int field and is always sent; the other four text fields drop out when null.
     */
    @FormUrlEncoded
    @POST("app/channel/auth")
    Observable<CommonEntity> auth(@Field("imgUrl") String imgUrl, @Field("idCard") String idCard, @Field("name") String name, @Field("userId") String userId, @Field("type") int type);

    /**
     * A GET by userId, parsed into AnchorEntity, the same type chaorLvel and getGuildLevelAndGxz
     * return.
     */
    @GET("app/channel/authChannel")
    Observable<CommonEntity<AnchorEntity>> authChannel(@Query("userId") String userId);

    /**
     * The reply is parsed into AuthStateEntity; a null userId leaves the query empty.
     */
    @GET("app/channel/authCheck")
    Observable<CommonEntity<AuthStateEntity>> authCheck(@Query("userId") String userId);

    /**
     * Same fields as authPaymentWx, but the payload is read as a String rather than a WxEntity.
     */
    @FormUrlEncoded
    @POST("app/channel/authPayment")
    Observable<CommonEntity<String>> authPayment(@Field("orderId") String orderId, @Field("pay_type") int pay_type);

    /**
     * pay_type is an int form field and always present; the reply is parsed into the chat module's
     * WxEntity.
     */
    @FormUrlEncoded
    @POST("app/channel/authPaymentWx")
    Observable<CommonEntity<WxEntity>> authPaymentWx(@Field("orderId") String orderId, @Field("pay_type") int pay_type);

    /**
     * No parameters; the payload is a List of BananerEntity.
     */
    @GET("app/live/bannner")
    Observable<CommonEntity<List<BananerEntity>>> bannner();

    /**
     * Eighteen text fields in one form. Each null one is omitted, so the server sees only the
     * values the caller set.
     */
    @FormUrlEncoded
    @POST("app/channel/broadcast")
    Observable<CommonEntity<Object>> broadcast(@Field("color") String color, @Field("content") String content, @Field("mode") String mode, @Field("guildId") String guildId, @Field("imNumber") String imNumber, @Field("userLevel") String userLevel, @Field("levels") String levels, @Field("userName") String userName, @Field("jumpId") String jumpId, @Field("broadcastId") String broadcastId, @Field("jumpName") String jumpName, @Field("userId") String userId, @Field("imUserId") String imUserId, @Field("frequency") String frequency, @Field("duration") String duration, @Field("type") String type, @Field("receiveName") String receiveName, @Field("sex") String sex);

    /**
     * The same number and timeSelect that channelVirtualNumberPrice sends as query text, posted
     * here as form fields.
     */
    @FormUrlEncoded
    @POST("app/shop/buildChannelVirtualNumberOrders")
    Observable<CommonEntity<ChannelVirtualNumberEntity>> buildChannelVirtualNumberOrders(@Field("number") String number, @Field("timeSelect") String timeSelect);

    /**
     * Seven text fields; the payload is parsed into GetOrderEntity, the type getOrder also
     * returns.
     */
    @FormUrlEncoded
    @POST("app/shop/buy")
    Observable<CommonEntity<GetOrderEntity>> buy(@Field("id") String id, @Field("goods_specs_id") String goods_specs_id, @Field("nobleLevel") String nobleLevel, @Field("member_id") String member_id, @Field("userId") String userId, @Field("indate") String indate, @Field("isBuy") String isBuy);

    /**
     * Same three fields as follow, posted to a different path; the reply is a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/channel/cancelFollow")
    Observable<CommonEntity> cancelFollow(@Field("followUserId") String followUserId, @Field("userId") String userId, @Field("roomId") String roomId);

    /**
     * remarktype and isReceivingGoods are ints and money is a double, so all three are always in
     * the form; the text fields drop out when null.
     */
    @FormUrlEncoded
    @POST("app/shop/cancelOrder")
    Observable<CommonEntity<Object>> cancelOrder(@Field("remarktype") int remarktype, @Field("reason") String reason, @Field("money") double money, @Field("phone") String phone, @Field("remark") String remark, @Field("orderNo") String orderNo, @Field("id") String id, @Field("img") String img, @Field("isReceivingGoods") int isReceivingGoods);

    /**
     * virtualLoverId is text here, while end, room, video, voice and words send it as an int.
     */
    @FormUrlEncoded
    @POST("app/lover/cancleByUserInLover")
    Observable<CommonEntity<Object>> cancleByUserInLover(@Field("virtualLoverId") String virtualLoverId);

    /**
     * Counterpart of followLover, with the same single userId field.
     */
    @FormUrlEncoded
    @POST("app/lover/cancleFollowLover")
    Observable<CommonEntity<Object>> cancleFollowLover(@Field("userId") String userId);

    /**
     * A different path from cancelOrder, sending only the id.
     */
    @FormUrlEncoded
    @POST("app/shop/cancleOrder")
    Observable<CommonEntity<Object>> cancleOrder(@Field("id") String id);

    /**
     * A POST to an absolute URL with money and phone in the query string rather than in a form
     * body.
     */
    @POST("https://gateway.example/biz/app/equity/cashout")
    Observable<CommonEntity<String>> cashout(@Query("userId") String userId, @Query("money") String money, @Query("phone") String phone);

    /**
     * One form field; the reply is a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/user/changeDatingHistoryList")
    Observable<CommonEntity> changeDatingHistoryList(@Field("id") String id);

    /**
     * Sixteen fields, fourteen of them text. marriageStatus and makeFriendsIntention are ints, so
     * they are always sent.
     */
    @FormUrlEncoded
    @POST("app/infofragment/changeinfo")
    Observable<CommonEntity<UserInfoEntity>> changeinfo(@Field("userId") String userId, @Field("remark") String remark, @Field("birthday") String birthday, @Field("xz") String xz, @Field("location") String location, @Field("sg") String sg, @Field("imgPath") String imgPath, @Field("name") String name, @Field("phone") String phone, @Field("sex_type") String sex_type, @Field("tz") String tz, @Field("marriageStatus") int marriageStatus, @Field("makeFriendsIntention") int makeFriendsIntention, @Field("city") String city, @Field("bq") String bq, @Field("hobby") String hobby);

    /**
     * num is text, so the caller formats the new count, e.g. "3".
     */
    @FormUrlEncoded
    @POST("app/shop/changeNum")
    Observable<CommonEntity<Object>> changeNum(@Field("carId") String carId, @Field("num") String num);

    /**
     * Eight text fields; isJy and status travel as strings, not booleans.
     */
    @FormUrlEncoded
    @POST("app/guild/changeWheat")
    Observable<CommonEntity<String>> changeWheat(@Field("guildId") String guildId, @Field("name") String name, @Field("userId") String userId, @Field("isJy") String isJy, @Field("roomId") String roomId, @Field("status") String status, @Field("channelId") String channelId, @Field("pUserId") String pUserId);

    /**
     * A GET without parameters that returns a List of GiftEntity, the same element type
     * getLiveGiftList returns.
     */
    @GET("app/live/chanlGift")
    Observable<CommonEntity<List<GiftEntity>>> chanlGift();

    /**
     * goodsPriceMax and goodsPriceMin are boxed Integers, so a null drops that bound from the URL;
     * okCoolNumList takes the same parameters.
     */
    @GET("app/shop/channelCoolNumList")
    Observable<CommonEntity<PageEntity<okCoolNumListEntity>>> channelCoolNumList(@Query("okCoolnum") String okCoolnum, @Query("goodsPriceMax") Integer goodsPriceMax, @Query("goodsPriceMin") Integer goodsPriceMin, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * No parameters; a single LiveChannelEntity comes back, not a list.
     */
    @GET("app/publish/channels")
    Observable<CommonEntity<LiveChannelEntity>> channels();

    /**
     * The payload is a Double, so a price such as 9.9 arrives as a binary floating value, not an
     * exact decimal.
     */
    @GET("app/shop/channelVirtualNumberPrice")
    Observable<CommonEntity<Double>> channelVirtualNumberPrice(@Query("number") String number, @Query("timeSelect") String timeSelect);

    /**
     * A GET by userId, parsed into AnchorEntity.
     */
    @GET("app/live/chaorLvel")
    Observable<CommonEntity<AnchorEntity>> chaorLvel(@Query("userId") String userId);

    /**
     * An absolute URL with no parameters; the payload comes back as a String.
     */
    @GET("https://gateway.chatapp.example/biz/app/usermy/queryPayPwd")
    Observable<CommonEntity<String>> checkHasPayPwd();

    /**
     * Raw CommonEntity with no parameters, so only the envelope is typed.
     */
    @GET("app/shop/checkIsHaveDefaultAddress")
    Observable<CommonEntity> checkIsHaveDefaultAddress();

    /**
     * inputPsw is sent as query text; the payload is an untyped Object.
     */
    @GET("app/channel/checkKbPwd")
    Observable<CommonEntity<Object>> checkKbPwd(@Query("inputPsw") String inputPsw);

    /**
     * Paging values are strings here, e.g. "1" and "20", where several other lists take ints.
     */
    @GET("app/shop/classifyList")
    Observable<CommonEntity<PageEntity<GuideShopEntity>>> classifyList(@Query("id") String id, @Query("orderBy") String orderBy, @Query("pageSize") String pageSize, @Query("pageNum") String pageNum);

    /**
     * One key sent by GET; the reply is a single CommandInfoEntity.
     */
    @GET("app/main/commandInfo")
    Observable<CommonEntity<CommandInfoEntity>> commandInfo(@Query("key") String key);

    /**
     * Two form fields. delCollectList, by contrast, sends only an id.
     */
    @FormUrlEncoded
    @POST("app/shop/delCollect")
    Observable<CommonEntity<Object>> delCollect(@Field("id") String id, @Field("userId") String userId);

    /**
     * One id field; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/user/delCollectList")
    Observable<CommonEntity<Object>> delCollectList(@Field("id") String id);

    /**
     * Sends only the id; delect and delectOrder take the same single field on other paths.
     */
    @FormUrlEncoded
    @POST("app/shop/delct")
    Observable<CommonEntity<Object>> delct(@Field("id") String id);

    /**
     * One id field; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/shop/delect")
    Observable<CommonEntity<Object>> delect(@Field("id") String id);

    /**
     * One id field, on a path distinct from delct and delect.
     */
    @FormUrlEncoded
    @POST("app/shop/delectOrder")
    Observable<CommonEntity<Object>> delectOrder(@Field("id") String id);

    /**
     * id is an int form field and is always sent.
     */
    @FormUrlEncoded
    @POST("app/user/delet")
    Observable<CommonEntity<Object>> delet(@Field("id") int id);

    /**
     * An int id, as in delet, but under the dynamic path.
     */
    @FormUrlEncoded
    @POST("app/dynamic/delete")
    Observable<CommonEntity<Object>> delete(@Field("id") int id);

    /**
     * uid, userId and dumpId all go as text fields.
     */
    @FormUrlEncoded
    @POST("app/task/deleteDumpInfo")
    Observable<CommonEntity<Object>> deleteDumpInfo(@Field("uid") String uid, @Field("userId") String userId, @Field("dumpId") String dumpId);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<CommonEntity<Object>> deleteMessage(@Url String url, @Body RequestBody body);

    /**
     * A POST carrying an AddressDeleteToNetWork body, not an HTTP DELETE.
     */
    @POST("https://gateway.example/shop/biz/app/user-address/delete")
    Observable<CommonEntity<Object>> deleteNewShopAddress(@Body AddressDeleteToNetWork uploadData);

    /**
     * A GET by id, parsed into LiveDetailsEntity.
     */
    @GET("app/live/details")
    Observable<CommonEntity<LiveDetailsEntity>> details(@Query("id") String id);

    /**
     * Posts certifyId as the only form field; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/channel/doAuthCheck")
    Observable<CommonEntity<Object>> doAuthCheck(@Field("certifyId") String certifyId);

    /**
     * type is the only query parameter; the payload is a plain String.
     */
    @GET("app/live/doc")
    Observable<CommonEntity<String>> doc(@Query("type") String type);

    /**
     * Posts id, while doFollowAnchor posts toUserid; the reply is a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/live/doCancleFollowAnchor")
    Observable<CommonEntity> doCancleFollowAnchor(@Field("id") String id);

    /**
     * One form field, recoveryId; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/circle/doCaseRecovery")
    Observable<CommonEntity<Object>> doCaseRecovery(@Field("recoveryId") String recoveryId);

    /**
     * A POST with no parameters and so an empty body; the payload is a SignSuccessBean.
     */
    @POST("app/circle/doCircleSign")
    Observable<CommonEntity<SignSuccessBean>> doCircleSign();

    /**
     * toUserid is written with a lower-case i and sent exactly so.
     */
    @FormUrlEncoded
    @POST("app/live/doFollowAnchor")
    Observable<CommonEntity> doFollowAnchor(@Field("toUserid") String toUserid);

    /**
     * A GET on an absolute URL with no parameters; the payload is a String.
     */
    @GET("https://gateway.example/biz/app/other/domainName")
    Observable<CommonEntity<String>> domainName();

    /**
     * Shares CollectUpdateToNetWork with doNewShopGoodsCollect; only the path differs.
     */
    @POST("https://gateway.example/shop/biz/app/shop/collect/delete")
    Observable<CommonEntity<Object>> doNewShopGoodsCancleCollect(@Body CollectUpdateToNetWork uploadData);

    /**
     * Retrofit's converter turns the collect object into the body, which is posted to an absolute
     * URL.
     */
    @POST("https://gateway.example/shop/biz/app/shop/collect/add")
    Observable<CommonEntity<Object>> doNewShopGoodsCollect(@Body CollectUpdateToNetWork uploadData);

    /**
     * A POST with no parameters, for which Retrofit sends an empty request body.
     */
    @POST("https://gateway.example/biz/app/equity/bussinessWithdraw")
    Observable<CommonEntity<Object>> doProfitToKb();

    /**
     * No parameters; the payload is untyped, unlike the SignSuccessBean of doCircleSign.
     */
    @POST("app/circle/doSevenSign")
    Observable<CommonEntity<Object>> doSevenSign();

    /**
     * goodsType and goodsId go as form fields; the payload is a String.
     */
    @FormUrlEncoded
    @POST("app/circle/doShopExchange")
    Observable<CommonEntity<String>> doShopExchange(@Field("goodsType") String goodsType, @Field("goodsId") String goodsId);

    /**
     * type and source are ints and always sent; imgs, videos and videoCovers are one text field
     * each.
     */
    @FormUrlEncoded
    @POST("app/dynamic/dynamicInsert")
    Observable<CommonEntity<Object>> dynamicInsert(@Field("content") String content, @Field("imgs") String imgs, @Field("videos") String videos, @Field("videoCovers") String videoCovers, @Field("type") int type, @Field("source") int source);

    /**
     * Six query parameters, all text; any that is null is left out of the URL.
     */
    @GET("app/dynamic/dynamicList")
    Observable<CommonEntity<PageEntity<DynamicListEntity>>> dynamicList(@Query("userId") String userId, @Query("type") String type, @Query("imUserId") String imUserId, @Query("dynamicId") String dynamicId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * virtualLoverId is an int field; the payload is a String.
     */
    @FormUrlEncoded
    @POST("app/lover/end")
    Observable<CommonEntity<String>> end(@Field("virtualLoverId") int virtualLoverId);

    /**
     * Five text fields; the reply is parsed into UserInfoEntity, the same type login returns.
     */
    @FormUrlEncoded
    @POST("app/login/equipmentVerify")
    Observable<CommonEntity<UserInfoEntity>> equipmentVerify(@Field("code") String code, @Field("phone") String phone, @Field("type") String type, @Field("equipment") String equipment, @Field("source") String source);

    /**
     * A POST to an absolute URL with only userId in the query; a List comes back.
     */
    @POST("https://gateway.example/biz/app/equity/equityOrderDetail")
    Observable<CommonEntity<List<equityOrderDetailEntity>>> equityOrderDetail(@Query("userId") String userId);

    /**
     * Nine text fields, named one through eight and then night, each sent under exactly that name.
     */
    @FormUrlEncoded
    @POST("app/lover/executeDattingSetting")
    Observable<CommonEntity> executeDattingSetting(@Field("one") String one, @Field("two") String two, @Field("three") String three, @Field("four") String four, @Field("five") String five, @Field("six") String six, @Field("seven") String seven, @Field("eight") String eight, @Field("night") String night);

    /**
     * type, changeValue and balanceValue are all strings; the reply is a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/live/executeKbkdChange")
    Observable<CommonEntity> executeKbkdChange(@Field("type") String type, @Field("changeValue") String changeValue, @Field("balanceValue") String balanceValue);

    /**
     * An absolute URL, with userId in the query of an otherwise empty POST.
     */
    @POST("https://gateway.example/biz/app/equity/extensionCommission")
    Observable<CommonEntity<ExtensionCommissionEntity>> extensionCommission(@Query("userId") String userId);

    /**
     * Three text fields; a null imgPath is left out of the form.
     */
    @FormUrlEncoded
    @POST("app/feedback/feedback")
    Observable<CommonEntity<Object>> feedback(@Field("content") String content, @Field("imgPath") String imgPath, @Field("userId") String userId);

    /**
     * No parameters; the payload is an Integer.
     */
    @GET("app/home/findCircleMessageCount")
    Observable<CommonEntity<Integer>> findCircleMessageCount();

    /**
     * pageNum and pageSize are strings; the page comes back inside PageEntity.
     */
    @GET("app/dynamic/findCircleMessageList")
    Observable<CommonEntity<PageEntity<DynamicMessageList>>> findCircleMessageList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Keyed by imUserId rather than userId; parsed into AllUserInfoEntity.
     */
    @GET("app/userinfo/findPersonalHomepage")
    Observable<CommonEntity<AllUserInfoEntity>> findPersonalHomepage(@Query("imUserId") String imUserId);

    /**
     * One form field, taskId; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/dynamic/finishTaskMsg")
    Observable<CommonEntity<Object>> finishTaskMsg(@Field("taskId") String taskId);

    /**
     * Three text fields; cancelFollow sends the same three.
     */
    @FormUrlEncoded
    @POST("app/channel/follow")
    Observable<CommonEntity> follow(@Field("followUserId") String followUserId, @Field("userId") String userId, @Field("roomId") String roomId);

    /**
     * One field, userId; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/lover/followLover")
    Observable<CommonEntity<Object>> followLover(@Field("userId") String userId);

    /**
     * Thirteen query values on an absolute POST. type is an int and always sent, and each null
     * text value is dropped, so the caller passes null for any it does not have.
     */
    @POST("https://gateway.chatapp.example/biz/app/command/generator")
    Observable<CommonEntity<String>> generatorCommand(@Query("userId") String userId, @Query("userImage") String userImage, @Query("userName") String userName, @Query("type") int type, @Query("guildId") String guildId, @Query("channelId") String channelId, @Query("goodsId") String goodsId, @Query("shopsUserId") String shopsUserId, @Query("liveId") String liveId, @Query("shopsUserName") String shopsUserName, @Query("shopsUserImage") String shopsUserImage, @Query("spikePeriodId") String spikePeriodId, @Query("spikeGoodsId") String spikeGoodsId);

    /**
     * The path is teamMoney; the payload is a List of TeamMoneyEntity.
     */
    @POST("https://gateway.example/biz/app/equity/teamMoney")
    Observable<CommonEntity<List<TeamMoneyEntity>>> getABnus(@Query("userId") String userId);

    /**
     * Four query values as text; a null id is left out of the URL.
     */
    @GET("app/activity/getActivity")
    Observable<CommonEntity<PageEntity<ActivityEntity>>> getActivity(@Query("userId") String userId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("id") String id);

    /**
     * Returns a List of AddressEntity for the given userId.
     */
    @GET("app/live/getAddress")
    Observable<CommonEntity<List<AddressEntity>>> getAddress(@Query("userId") String userId);

    /**
     * int paging, always present, e.g. pageNum=1 and pageSize=10 in the URL.
     */
    @GET("https://gateway.example/biz/app/equity/profitRecord")
    Observable<CommonEntity<PageEntity<ProfitRecordBean>>> getAllProfitRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * category and type are ints, so both are always in the URL.
     */
    @GET("https://gateway.chatapp.example/biz/app/other/getAnnouncement")
    Observable<CommonEntity<String>> getAnnouncement(@Query("category") int category, @Query("type") int type);

    /**
     * A GET with phone and userId; the reply is a raw CommonEntity.
     */
    @GET("app/channel/getAuthCode")
    Observable<CommonEntity> getAuthCode(@Query("phone") String phone, @Query("userId") String userId);

    /**
     * No parameters; parsed into AuthPayAndMoneyEntity.
     */
    @GET("app/channel/getAuthPayAndMoney")
    Observable<CommonEntity<AuthPayAndMoneyEntity>> getAuthPayAndMoney();

    /**
     * No parameters; the payload is an AliTokeyIdBean.
     */
    @GET("app/channel/getAuthTokenKey")
    Observable<CommonEntity<AliTokeyIdBean>> getAuthTokenKey();

    /**
     * type is the query text; a List of HomeBannerEntity comes back.
     */
    @GET("app/main/getBannerMsg")
    Observable<CommonEntity<List<HomeBannerEntity>>> getBannerMsg(@Query("type") String type);

    /**
     * type and anchorId go as text, paging as ints.
     */
    @GET("app/live/getBillBoard")
    Observable<CommonEntity<PageEntity<BillBoardEntity>>> getBillBoard(@Query("type") String type, @Query("anchorId") String anchorId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * tradeId is the only query value; a single BillDetailEntity comes back.
     */
    @GET("app/accounting/getBillDetail")
    Observable<CommonEntity<BillDetailEntity>> getBillDetail(@Query("tradeId") String tradeId);

    /**
     * date and type go as text, each dropped when null, followed by int paging.
     */
    @GET("app/accounting/getBillsByType")
    Observable<CommonEntity<PageEntity<BillListBean>>> getBillsByType(@Query("date") String date, @Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No parameters; the payload is a BuyCarNumberBean.
     */
    @GET("https://gateway.example/shop/biz/app/car/count")
    Observable<CommonEntity<BuyCarNumberBean>> getBuyCarNumber();

    /**
     * No parameters and no paging, so the whole List comes back at once.
     */
    @GET("app/circle/getCanRecoveryCaseList")
    Observable<CommonEntity<List<RecoveryCaseBean>>> getCanRecoveryCaseList();

    /**
     * No parameters; parsed into CheckDyStatus.
     */
    @GET("app/publish/getCanSendStatus")
    Observable<CommonEntity<CheckDyStatus>> getCanSendStatus();

    /**
     * Not wrapped in CommonEntity: the whole reply is parsed straight into ClassifiyEntity, as in
     * getNewShopTypeTree.
     */
    @GET("app/live/getcategory")
    Observable<ClassifiyEntity> getcategory(@Query("parentId") String parentId);

    /**
     * No parameters; one CircleFriendBean.
     */
    @GET("app/circle/getCircielFriendInfo")
    Observable<CommonEntity<CircleFriendBean>> getCircielFriendInfo();

    /**
     * No parameters; one CircleMainBean.
     */
    @GET("app/circle/getCircleMainInfo")
    Observable<CommonEntity<CircleMainBean>> getCircleMainInfo();

    /**
     * Despite the List in its name, the payload is a single CircleMainSignBean.
     */
    @GET("app/circle/getCircleSignMainList")
    Observable<CommonEntity<CircleMainSignBean>> getCircleSignMainList();

    /**
     * No parameters; parsed into LevelShowMainBean.
     */
    @GET("app/circle/getCjAndXz")
    Observable<CommonEntity<LevelShowMainBean>> getCjAndXz();

    /**
     * A POST to an absolute URL with phone and type in the query; the payload is a String.
     */
    @POST("https://gateway.chatapp.example/biz/app/user/login/sendCode")
    Observable<CommonEntity<String>> getCode(@Query("phone") String phone, @Query("type") String type);

    /**
     * String paging plus userId; the reply is a PageEntity of CollectEntity.
     */
    @GET("app/shop/getCollect")
    Observable<CommonEntity<PageEntity<CollectEntity>>> getCollect(@Query("userId") String userId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * An unpaged List of CommnuityTaskBean.
     */
    @GET("app/circle/getCommnuityList")
    Observable<CommonEntity<List<CommnuityTaskBean>>> getCommnuityList();

    /**
     * userId as text and int paging.
     */
    @GET("app/lover/getDatingHistoryListData")
    Observable<CommonEntity<PageEntity<DatingHistoryEntity>>> getDatingHistoryListData(@Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No parameters; parsed into DatingSettingRange.
     */
    @GET("app/lover/getDatingSettingRange")
    Observable<CommonEntity<DatingSettingRange>> getDatingSettingRange();

    /**
     * No parameters; parsed into DattingSettingEntity.
     */
    @GET("app/lover/getDattingSettingData")
    Observable<CommonEntity<DattingSettingEntity>> getDattingSettingData();

    /**
     * virtualLoverId is an int and always sent; parsed into VirtualLoverInfoEntity.
     */
    @GET("app/lover/getDetail")
    Observable<CommonEntity<VirtualLoverInfoEntity>> getDetail(@Query("virtualLoverId") int virtualLoverId);

    /**
     * uid as text, type and dumpId as ints; an unpaged List comes back.
     */
    @GET("app/taskteam/getDumpUserList")
    Observable<CommonEntity<List<DumpUserListEntity>>> getDumpUserList(@Query("uid") String uid, @Query("type") int type, @Query("dumpId") int dumpId);

    /**
     * The same three values as getDumpUserList plus userId; a List of TaskMemberOrderListEntity,
     * which getMemberTaskReceiptList also returns.
     */
    @GET("app/taskteam/getDumpUserTaskReceiptList")
    Observable<CommonEntity<List<TaskMemberOrderListEntity>>> getDumpUserTaskReceiptList(@Query("uid") String uid, @Query("type") int type, @Query("dumpId") int dumpId, @Query("userId") String userId);

    /**
     * A POST without parameters to an absolute URL; a List of EquityIdListEntity.
     */
    @POST("https://gateway.example/biz/app/equity/getEquityGoods")
    Observable<CommonEntity<List<EquityIdListEntity>>> getEquityGoods();

    /**
     * type as query text; an unpaged List.
     */
    @GET("app/circle/getExchangeCaseList")
    Observable<CommonEntity<List<ExChangeBean>>> getExchangeCaseList(@Query("type") String type);

    /**
     * exchangeId only; one RecordDetailBean.
     */
    @GET("app/circle/getExchangeDetail")
    Observable<CommonEntity<RecordDetailBean>> getExchangeDetail(@Query("exchangeId") String exchangeId);

    /**
     * int paging; a PageEntity of ExChangeRecordBean.
     */
    @GET("app/circle/getExchangeRecordList")
    Observable<CommonEntity<PageEntity<ExChangeRecordBean>>> getExchangeRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * int paging, then userId as text.
     */
    @GET("app/follow/getFollowList")
    Observable<CommonEntity<PageEntity<FollowEntity>>> getFollowList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * type as text plus int paging.
     */
    @GET("app/circle/getFriendInviteRecordList")
    Observable<CommonEntity<PageEntity<InviteRecordBean>>> getFriendInviteRecordList(@Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * goodsId is an int in the query of a POST with an empty body.
     */
    @POST("https://gateway.example/biz/app/equity/getGiftGoods")
    Observable<CommonEntity<List<GifGoodsEntity>>> getGiftGoods(@Query("goodsId") int goodsId);

    /**
     * int paging, with type last as text.
     */
    @GET("app/circle/getGoldExchangeList")
    Observable<CommonEntity<PageEntity<ShowGoldExchangeBean>>> getGoldExchangeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * int paging only.
     */
    @GET("app/circle/getGoldListData")
    Observable<CommonEntity<PageEntity<GoldListBean>>> getGoldListData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No parameters; the payload is a String rather than a numeric type.
     */
    @GET("app/circle/getGoldToKbNum")
    Observable<CommonEntity<String>> getGoldToKbNum();

    /**
     * No parameters; a List of GoodsClassifyEntity.
     */
    @GET("app/shop/getGoods")
    Observable<CommonEntity<List<GoodsClassifyEntity>>> getGoods();

    /**
     * id and userId as text; one GoodsInfoEntity.
     */
    @GET("app/shop/getGoodsinfo")
    Observable<CommonEntity<GoodsInfoEntity>> getGoodsinfo(@Query("id") String id, @Query("userId") String userId);

    /**
     * int paging; a PageEntity of GuideShopEntity, the element type several shop lists share.
     */
    @GET("app/publish/getGuide")
    Observable<CommonEntity<PageEntity<GuideShopEntity>>> getGuide(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No parameters; an Integer payload.
     */
    @GET("app/publish/getGuideNum")
    Observable<CommonEntity<Integer>> getGuideNum();

    /**
     * id only; parsed into ChanlInfoEntity.
     */
    @GET("app/channel/getGuildInfo")
    Observable<CommonEntity<ChanlInfoEntity>> getGuildInfo(@Query("id") String id);

    /**
     * id only; parsed into AnchorEntity, as authChannel is.
     */
    @GET("app/channel/getGuildLevelAndGxz")
    Observable<CommonEntity<AnchorEntity>> getGuildLevelAndGxz(@Query("id") String id);

    /**
     * guildId goes in; the payload is a String.
     */
    @GET("app/channel/getGuildSocketUrl")
    Observable<CommonEntity<String>> getGuildSocketUrl(@Query("guildId") String guildId);

    /**
     * The whole reply is typed Object, without the CommonEntity envelope.
     */
    @GET("app/dynamic/getInformation")
    Observable<Object> getInformation(@Query("key") String key);

    /**
     * No parameters; the payload is typed Object, so only the envelope is typed.
     */
    @GET("app/main/getIsLoginError")
    Observable<CommonEntity<Object>> getIsLoginError();

    /**
     * int paging; a PageEntity of KbExChangeListEntity.
     */
    @GET("app/live/getKbExchangeList")
    Observable<CommonEntity<PageEntity<KbExChangeListEntity>>> getKbExchangeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes int paging, yet the payload is a plain List rather than a PageEntity.
     */
    @GET("app/circle/getKScoreRecord")
    Observable<CommonEntity<List<KScoreRecordBean>>> getKScoreRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A form POST to the gift type path, not a GET, returning a List of GiftEntity.
     */
    @FormUrlEncoded
    @POST("app/gift/type")
    Observable<CommonEntity<List<GiftEntity>>> getLiveGiftList(@Field("userId") String userId);

    /**
     * A GET with userId; a List of SuoyaoGiftEntity, a different element type from
     * getLiveGiftList.
     */
    @GET("app/user/getLiveGiftList1")
    Observable<CommonEntity<List<SuoyaoGiftEntity>>> getLiveGiftList1(@Query("userId") String userId);

    /**
     * anchorUserId as text plus int paging.
     */
    @GET("app/live/getLiveGuideShop")
    Observable<CommonEntity<PageEntity<GuideShopEntity>>> getLiveGuideShop(@Query("anchorUserId") String anchorUserId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No parameters; one MemberPriceEntity.
     */
    @GET("app/live/getMemberPrice")
    Observable<CommonEntity<MemberPriceEntity>> getMemberPrice();

    /**
     * No parameters; a String payload.
     */
    @GET("app/live/getMemberScale")
    Observable<CommonEntity<String>> getMemberScale();

    /**
     * uid and puisneMemberId as text; an unpaged List.
     */
    @GET("app/taskmember/getMemberTaskReceiptList")
    Observable<CommonEntity<List<TaskMemberOrderListEntity>>> getMemberTaskReceiptList(@Query("uid") String uid, @Query("puisneMemberId") String puisneMemberId);

    /**
     * Four text query values; a null processingOrderId leaves it out.
     */
    @GET("app/shop/getMsGoodsDetail")
    Observable<CommonEntity<MsGoodsDetailEntity>> getMsGoodsDetail(@Query("spikeGoodsId") String spikeGoodsId, @Query("goodsId") String goodsId, @Query("businessUserId") String businessUserId, @Query("processingOrderId") String processingOrderId);

    /**
     * No parameters; parsed into AccountBlanceEntity.
     */
    @GET("app/crash/account/balance")
    Observable<CommonEntity<AccountBlanceEntity>> getMyAccountBlacn();

    /**
     * The element type is written with its full package, but it is the same MyChalEntity imported
     * for the other channel lists; type is an int.
     */
    @GET("app/live/getMyChanleLis3")
    Observable<CommonEntity<List<com.elvatra.yychat.entity.MyChalEntity>>> getMyChanleLis3(@Query("type") int type, @Query("userId") String userId);

    /**
     * userId only; a List of MyChalEntity.
     */
    @GET("app/chanltask/getMyChanleList")
    Observable<CommonEntity<List<com.elvatra.yychat.entity.MyChalEntity>>> getMyChanleList(@Query("userId") String userId);

    /**
     * A GET on a live path, with the same element type as getMyChanleList.
     */
    @GET("app/live/getMyChanleList1")
    Observable<CommonEntity<List<MyChalEntity>>> getMyChanleList1(@Query("userId") String userId);

    /**
     * A POST with type and userId in the query and an empty body, unlike its GET siblings.
     */
    @POST("app/channel/getMyChanleList2")
    Observable<CommonEntity<List<MyChalEntity>>> getMyChanleList2(@Query("type") int type, @Query("userId") String userId);

    /**
     * int paging only; a PageEntity of FollowAnchorListEntity.
     */
    @GET("app/subscribe/getMyFollowAnchor")
    Observable<CommonEntity<PageEntity<FollowAnchorListEntity>>> getMyFollowAnchor(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * int paging plus search text, which is dropped when null.
     */
    @GET("app/subscribe/getMyFollowLover")
    Observable<CommonEntity<PageEntity<FollowLoverListEntity>>> getMyFollowLover(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("search") String search);

    /**
     * String paging; name is dropped from the URL when null.
     */
    @GET("app/publish/getMyGuide")
    Observable<CommonEntity<PageEntity<GuideShopEntity>>> getMyGuide(@Query("userId") String userId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("name") String name);

    /**
     * No parameters; a List of NavigationBottomEntity.
     */
    @GET("app/main/getNavigationData")
    Observable<CommonEntity<List<NavigationBottomEntity>>> getNavigationData();

    /**
     * commentId is an int and always sent.
     */
    @GET("app/dynamic/getNeoComent")
    Observable<CommonEntity<NeoComment>> getNeoComent(@Query("commentId") int commentId);

    /**
     * A GET on an absolute URL with no parameters; an unpaged List of NewShopAddressBean.
     */
    @GET("https://gateway.example/shop/biz/app/user-address/list")
    Observable<CommonEntity<List<NewShopAddressBean>>> getNewShopAddressList();

    /**
     * Four text filters and int paging; a null likeName or sort value is left out of the URL.
     */
    @GET("https://gateway.example/shop/biz/app/mall/goods")
    Observable<CommonEntity<PageEntity<NewShopListBean>>> getNewShopAllGoodsByType(@Query("categoryId") String categoryId, @Query("likeName") String likeName, @Query("sortName") String sortName, @Query("sortMethod") String sortMethod, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The same type parameter and element type as getShopBannerData, but on the absolute shop URL.
     */
    @GET("https://gateway.example/shop/biz/app/shop/banner/find")
    Observable<CommonEntity<List<ShopBannerEntity>>> getNewShopBanner(@Query("type") String type);

    /**
     * A POST without parameters that reads back a List of BuyCarAllBean.
     */
    @POST("https://gateway.example/shop/biz/app/car/carList")
    Observable<CommonEntity<List<BuyCarAllBean>>> getNewShopBuyCarList();

    /**
     * Despite the get prefix, this posts a CommentReply body; getNewShopCommentReplyList is the
     * GET on the same URL.
     */
    @POST("https://gateway.example/shop/biz/app/comment/reply")
    Observable<CommonEntity<String>> getNewShopCommentReply(@Body CommentReply bean);

    /**
     * The paging parameter here is pageNumber, not pageNum, and it is sent under that name.
     */
    @GET("https://gateway.example/shop/biz/app/comment/reply")
    Observable<CommonEntity<PageEntity<EvaluteReplyBean>>> getNewShopCommentReplyList(@Query("commentId") String commentId, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * orderNo only; one OrderExpressDetailBean.
     */
    @GET("https://gateway.example/shop/biz/app/shop/order/tracesInfo")
    Observable<CommonEntity<OrderExpressDetailBean>> getNewShopExpressDetailInfo(@Query("orderNo") String orderNo);

    /**
     * No parameters; although the path ends in page, the payload is a plain List.
     */
    @GET("https://gateway.example/shop/biz/app/purchase/goods/page")
    Observable<CommonEntity<List<NewShopListBean>>> getNewShopExtensionList();

    /**
     * commentId goes in the query string of a POST with an empty body; getNewShopFabulousCancel
     * mirrors it.
     */
    @POST("https://gateway.example/shop/biz/app/fabulous/approve")
    Observable<CommonEntity<String>> getNewShopFabulousApprove(@Query("commentId") String commentId);

    /**
     * The same single commentId as the approve call, on the cancel path.
     */
    @POST("https://gateway.example/shop/biz/app/fabulous/cancel")
    Observable<CommonEntity<String>> getNewShopFabulousCancel(@Query("commentId") String commentId);

    /**
     * Paging here is named page and size, both ints.
     */
    @GET("https://gateway.example/shop/biz/app/comment/page")
    Observable<CommonEntity<PageEntity<NewShopGoodsCommentBean>>> getNewShopGoodsCommentList(@Query("goodsId") String goodsId, @Query("page") int page, @Query("size") int size);

    /**
     * goodsId only; one NewShopGoodsInfoBean.
     */
    @GET("https://gateway.example/shop/biz/app/mall/goods/details")
    Observable<CommonEntity<NewShopGoodsInfoBean>> getNewShopGoodsDetailInfo(@Query("goodsId") String goodsId);

    /**
     * size is an int and always sent; a List of HotSearchBean.
     */
    @GET("https://gateway.example/shop/biz/app/shop/hotWords/findLatest")
    Observable<CommonEntity<List<HotSearchBean>>> getNewShopGoodsHotSearchList(@Query("size") int size);

    /**
     * goodsId only; the payload is one NewShopGoodsSpecBean, not a list.
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/sku/list")
    Observable<CommonEntity<NewShopGoodsSpecBean>> getNewShopGoodsSpecList(@Query("goodsId") String goodsId);

    /**
     * Same URL as getNewShopNormalAddress, but a raw CommonEntity, so only the envelope is read.
     */
    @GET("https://gateway.example/shop/biz/app/user-address/default")
    Observable<CommonEntity> getNewShopHaveNormalAddress();

    /**
     * The same request, with the payload parsed into NewShopAddressBean.
     */
    @GET("https://gateway.example/shop/biz/app/user-address/default")
    Observable<CommonEntity<NewShopAddressBean>> getNewShopNormalAddress();

    /**
     * address and goodsIds as query text; a List of ExpressMoneyBean.
     */
    @GET("https://gateway.example/shop/biz/app/shop/order/express")
    Observable<CommonEntity<List<ExpressMoneyBean>>> getNewShopExpressMoneyList(@Query("address") String address, @Query("goodsIds") String goodsIds);

    /**
     * Posts a CreateOrderBean body; the reply is a List of OrderCreatSuccessBean.
     */
    @POST("https://gateway.example/shop/biz/app/shop/order")
    Observable<CommonEntity<List<OrderCreatSuccessBean>>> NewShopCreateOrder(@Body CreateOrderBean uploadData);

    /**
     * Posts a BuySkecillGoodsToNetWork body; the payload is untyped.
     */
    @POST("https://gateway.example/shop/biz/app/spike/spike")
    Observable<CommonEntity<Object>> NewShopMsGoods(@Body BuySkecillGoodsToNetWork uploadData);

    /**
     * size is an int; a List of LastEquityBean.
     */
    @GET("https://gateway.example/shop/biz/app/shop/user/findLatest")
    Observable<CommonEntity<List<LastEquityBean>>> getNewShopLastEquityList(@Query("size") int size);

    /**
     * parentId and categoryType as text, each dropped when null.
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/category/list")
    Observable<CommonEntity<List<OkShopMainTypeBean>>> getNewShopMainTypeList(@Query("parentId") String parentId, @Query("categoryType") String categoryType);

    /**
     * int paging; a PageEntity of MyCollectShopBean.
     */
    @GET("https://gateway.example/shop/biz/app/shop/collect")
    Observable<CommonEntity<PageEntity<MyCollectShopBean>>> getNewShopMyCollectList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * orderNo only; one NewShopOrderDetailBean.
     */
    @GET("https://gateway.example/shop/biz/app/shop/order/details")
    Observable<CommonEntity<NewShopOrderDetailBean>> getNewShopOrderDetailInfo(@Query("orderNo") String orderNo);

    /**
     * Request and reply types match getNewShopOrderListDataBySearch exactly: likeName, type and
     * int paging.
     */
    @GET("https://gateway.example/shop/biz/app/shop/order")
    Observable<CommonEntity<PageEntity<NewShopOrderListBean>>> getNewShopOrderListData(@Query("likeName") String likeName, @Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The same call under a second name; a non-null likeName is what puts a search term into the
     * URL.
     */
    @GET("https://gateway.example/shop/biz/app/shop/order")
    Observable<CommonEntity<PageEntity<NewShopOrderListBean>>> getNewShopOrderListDataBySearch(@Query("likeName") String likeName, @Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Four text values; nobleLevel and equityLevel are strings here, not ints.
     */
    @GET("https://gateway.example/shop/biz/app/spike/goods/details")
    Observable<CommonEntity<ShopMsGoodsDetailBean>> getNewShopSeckillDetailInfo(@Query("periodId") String periodId, @Query("spikeGoodsId") String spikeGoodsId, @Query("nobleLevel") String nobleLevel, @Query("equityLevel") String equityLevel);

    /**
     * businessManagementId plus int paging.
     */
    @GET("https://gateway.example/shop/biz/app/goods/getBusinessGoodsForApp")
    Observable<CommonEntity<PageEntity<NewShopListBean>>> getNewShopShopGoodsList(@Query("businessManagementId") String businessManagementId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * businessManagementId only; one ShopInfoBean, the type getUserShopInfo also returns.
     */
    @GET("https://gateway.example/shop/biz/app/business/getBusiness")
    Observable<CommonEntity<ShopInfoBean>> getNewShopShopInfo(@Query("businessManagementId") String businessManagementId);

    /**
     * As in getcategory, the reply is parsed straight into ClassifiyEntity without the
     * CommonEntity wrapper.
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/category/tree")
    Observable<ClassifiyEntity> getNewShopTypeTree();

    /**
     * No parameters; parsed into SekillUserInfoBean.
     */
    @GET("app/main/getNewShopUserLevelInfo")
    Observable<CommonEntity<SekillUserInfoBean>> getNewShopUserLevelInfo();

    /**
     * versionName is a double, so Double.toString sets its text, e.g. 1.10 is sent as "1.1" and
     * cannot be told apart from 1.1.
     */
    @GET("app/main/getNewVersion")
    Observable<CommonEntity<UpDateEntity>> getNewVersion(@Query("type") int type, @Query("versionName") double versionName);

    /**
     * id, num and userId as text; one GetOrderEntity.
     */
    @GET("app/shop/getOrder")
    Observable<CommonEntity<GetOrderEntity>> getOrder(@Query("id") String id, @Query("num") String num, @Query("userId") String userId);

    /**
     * String paging, then type and userId.
     */
    @GET("app/order/getOrderlist")
    Observable<CommonEntity<PageEntity<OrderEntity>>> getOrderlist(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("type") String type, @Query("userId") String userId);

    /**
     * String paging and userId; a PageEntity of PayDetailEntity.
     */
    @GET("app/paydetail/getPageList")
    Observable<CommonEntity<PageEntity<PayDetailEntity>>> getPageList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("userId") String userId);

    /**
     * userId only; one PayFriendInfoEntity.
     */
    @GET("app/live/getPayFriendInfo")
    Observable<CommonEntity<PayFriendInfoEntity>> getPayFriendInfo(@Query("userId") String userId);

    /**
     * uid only; a List of PuisneMemberEntity.
     */
    @GET("app/taskmember/getPuisneMember")
    Observable<CommonEntity<List<PuisneMemberEntity>>> getPuisneMember(@Query("uid") String uid);

    /**
     * No parameters; a List of RecoveryCaseListBean, not the RecoveryCaseBean of
     * getCanRecoveryCaseList.
     */
    @GET("app/circle/getRecoveyCaseList")
    Observable<CommonEntity<List<RecoveryCaseListBean>>> getRecoveyCaseList();

    /**
     * int paging; a PageEntity of RewardListEntity.
     */
    @GET("app/live/getRewardListData")
    Observable<CommonEntity<PageEntity<RewardListEntity>>> getRewardListData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * periodId is the only query value; a List of OkShopSeckillBean.
     */
    @GET("https://gateway.example/shop/biz/app/spike/goods")
    Observable<CommonEntity<List<OkShopSeckillBean>>> getSeckillDataList(@Query("periodId") String periodId);

    /**
     * No parameters; a List of OkShopSeckillTitleBean.
     */
    @GET("https://gateway.example/shop/biz/app/spike/periods")
    Observable<CommonEntity<List<OkShopSeckillTitleBean>>> getSeckillTimeList();

    /**
     * userId only; parsed into TabletopSetEntity.
     */
    @GET("app/live/getSet")
    Observable<CommonEntity<TabletopSetEntity>> getSet(@Query("userId") String userId);

    /**
     * The relative-path twin of getNewShopBanner, with the same type parameter and element type.
     */
    @GET("app/shop/getShopBannerData")
    Observable<CommonEntity<List<ShopBannerEntity>>> getShopBannerData(@Query("type") String type);

    /**
     * No parameters; a List of the same MyChalEntity the channel lists use.
     */
    @GET("app/shop/getShopMyGuildList")
    Observable<CommonEntity<List<MyChalEntity>>> getShopMyGuildList();

    /**
     * No parameters; parsed into ShowMessageEntity.
     */
    @GET("app/lover/getShowMessage")
    Observable<CommonEntity<ShowMessageEntity>> getShowMessage();

    /**
     * goods_id as text; a List of SpecEntity, while getSpecListstr returns one GoodsSpecEntity for
     * the same parameter.
     */
    @GET("app/shop/getSpec")
    Observable<CommonEntity<List<SpecEntity>>> getSpec(@Query("goods_id") String goods_id);

    /**
     * The same goods_id query; a single GoodsSpecEntity.
     */
    @GET("app/shop/getSpecListstr")
    Observable<CommonEntity<GoodsSpecEntity>> getSpecListstr(@Query("goods_id") String goods_id);

    /**
     * The price payload is a Float, so a value such as 19.99 keeps only about seven significant
     * digits.
     */
    @GET("app/shop/getSpecPrcie")
    Observable<CommonEntity<Float>> getSpecPrcie(@Query("goods_specs_id") String goods_specs_id, @Query("nobleLevel") String nobleLevel, @Query("member_id") String member_id, @Query("isBuy") String isBuy);

    /**
     * An absolute URL with no parameters; one EquitySuperEntity.
     */
    @GET("https://gateway.example/biz/app/equity/getParentName")
    Observable<CommonEntity<EquitySuperEntity>> getSuperUser();

    /**
     * No parameters; a CircleTaskMainBean.
     */
    @GET("app/circle/getTaskMainInfo")
    Observable<CommonEntity<CircleTaskMainBean>> getTaskMainInfo();

    /**
     * id and userId; a String payload.
     */
    @GET("app/live/getTaskOrder")
    Observable<CommonEntity<String>> getTaskOrder(@Query("id") String id, @Query("userId") String userId);

    /**
     * No parameters; a List of CenterTypeEntity.
     */
    @GET("app/task/getTaskType")
    Observable<CommonEntity<List<CenterTypeEntity>>> getTaskType();

    /**
     * No parameters; a List of TaskTypeBean.
     */
    @GET("app/newtask/getTaskTypeList")
    Observable<CommonEntity<List<TaskTypeBean>>> getTaskTypeList();

    /**
     * userId only; one TaskUserInfo.
     */
    @GET("app/newtask/getTaskUserInfo")
    Observable<CommonEntity<TaskUserInfo>> getTaskUserInfo(@Query("userId") String userId);

    /**
     * int paging, then userId; a PageEntity of ShortVideoEntity.
     */
    @GET("app/shortvideo/getUserDynamicList")
    Observable<CommonEntity<PageEntity<ShortVideoEntity>>> getUserDynamicList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * No parameters; parsed into KbAdminEntity.
     */
    @GET("app/live/getUserKbKdChangeData")
    Observable<CommonEntity<KbAdminEntity>> getUserKbKdChangeData();

    /**
     * imNumber only, on an absolute URL; one SuperiorUser.
     */
    @GET("https://gateway.example/biz/app/equity/getUserNameByOKNumber")
    Observable<CommonEntity<SuperiorUser>> getUserNameByOKNumber(@Query("imNumber") String imNumber);

    /**
     * No parameters; a List of UserAlipayBean.
     */
    @GET("app/accounting/getUserOftenAlipayNumber")
    Observable<CommonEntity<List<UserAlipayBean>>> getUserOftenAlipayNumber();

    /**
     * A POST with userId in the query; the payload type comes from the chat module.
     */
    @POST("app/user/getUserReleaseMember")
    Observable<CommonEntity<UserReleaseMemberEntity>> getUserReleaseMember(@Query("userId") String userId);

    /**
     * The same shape as getUserReleaseMember, parsed into YserReleaseRole.
     */
    @POST("app/user/getUserReleaseRole")
    Observable<CommonEntity<YserReleaseRole>> getUserReleaseRole(@Query("userId") String userId);

    /**
     * Looked up by userId rather than businessManagementId; the same ShopInfoBean as
     * getNewShopShopInfo.
     */
    @GET("https://gateway.example/shop/biz/app/business/getBusinessByUserId")
    Observable<CommonEntity<ShopInfoBean>> getUserShopInfo(@Query("userId") String userId);

    /**
     * userId and id as text; a List of AlbumEntity.
     */
    @GET("app/special/getZj")
    Observable<CommonEntity<List<AlbumEntity>>> getZj(@Query("userId") String userId, @Query("id") String id);

    /**
     * num as a text field; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/circle/goldToKb")
    Observable<CommonEntity<Object>> goldToKb(@Field("num") String num);

    /**
     * Six query values, all text, including string paging; each null one is left off.
     */
    @GET("app/shop/hot")
    Observable<CommonEntity<PageEntity<GuideShopEntity>>> hot(@Query("name") String name, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("orderBy") String orderBy, @Query("userId") String userId, @Query("type") String type);

    /**
     * String paging only.
     */
    @GET("app/shop/hotGoods")
    Observable<CommonEntity<PageEntity<GuideShopEntity>>> hotGoods(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * virtualLoverId and acceptType are int fields, both always sent.
     */
    @FormUrlEncoded
    @POST("app/lover/initiate")
    Observable<CommonEntity<String>> initiate(@Field("virtualLoverId") int virtualLoverId, @Field("acceptType") int acceptType);

    /**
     * Not form-encoded: the four values go in the query string and the POST body is empty.
     */
    @POST("app/user/insertDumpApplication")
    Observable<CommonEntity<Object>> insertDumpApplication(@Query("dumpLeaderId") String dumpLeaderId, @Query("userId") String userId, @Query("dumpId") String dumpId, @Query("remarks") String remarks);

    /**
     * Three text fields; the reply is a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/task/insertInfo")
    Observable<CommonEntity> insertInfo(@Field("id") String id, @Field("introduction") String introduction, @Field("memberId") String memberId);

    /**
     * A POST to an absolute URL with userId in the query; a String payload.
     */
    @POST("https://gateway.chatapp.example/biz/app/equity/isBuy")
    Observable<CommonEntity<String>> isBuy(@Query("userId") String userId);

    /**
     * number is the only field; a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/accounting/kbToMoney")
    Observable<CommonEntity> kbToMoney(@Field("number") String number);

    /**
     * isOpen is sent as text, not as a boolean; a String payload.
     */
    @FormUrlEncoded
    @POST("app/live/liveset")
    Observable<CommonEntity<String>> liveset(@Field("id") String id, @Field("title") String title, @Field("remark") String remark, @Field("isOpen") String isOpen);

    /**
     * Four text fields; the reply is parsed into UserInfoEntity.
     */
    @FormUrlEncoded
    @POST("app/login/login")
    Observable<CommonEntity<UserInfoEntity>> login(@Field("phone") String phone, @Field("password") String password, @Field("source") String source, @Field("equipment") String equipment);

    /**
     * userId and type go in the query of a POST with an empty body.
     */
    @POST("app/mq/loginout")
    Observable<CommonEntity<Object>> loginout(@Query("userId") String userId, @Query("type") String type);

    /**
     * No parameters; a POST with an empty body and an untyped payload.
     */
    @POST("app/circle/lookAdToUpScoreNum")
    Observable<CommonEntity<Object>> lookAdToUpScoreNum();

    /**
     * Wrapped in MannageEntity instead of CommonEntity, with a PageEntity of AdmintorEntity
     * inside.
     */
    @GET("app/channel/managerList")
    Observable<MannageEntity<PageEntity<AdmintorEntity>>> managerList(@Query("userId") String userId, @Query("guildId") String guildId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * classifyId, orderBy and string paging; the same element type as classifyList.
     */
    @GET("app/newshop/manclassifyList")
    Observable<CommonEntity<PageEntity<GuideShopEntity>>> manclassifyList(@Query("classifyId") String classifyId, @Query("orderBy") String orderBy, @Query("pageSize") String pageSize, @Query("pageNum") String pageNum);

    /**
     * id, month and year as text; a String payload, as in MoneyNoble.
     */
    @GET("app/live/MoneyGift")
    Observable<CommonEntity<String>> MoneyGift(@Query("id") String id, @Query("month") String month, @Query("year") String year);

    /**
     * The same three parameters as MoneyGift.
     */
    @GET("app/live/MoneyNoble")
    Observable<CommonEntity<String>> MoneyNoble(@Query("id") String id, @Query("month") String month, @Query("year") String year);

    /**
     * String paging, then userId; a PageEntity of AlbumEntity.
     */
    @GET("app/album/myAlbum")
    Observable<CommonEntity<PageEntity<AlbumEntity>>> myAlbum(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("userId") String userId);

    /**
     * id, month, year and string paging; the same PorfitBottomEntity pages as myMoneyGift and
     * myMoneyNoble.
     */
    @GET("app/live/myAlbumGift")
    Observable<CommonEntity<PageEntity<PorfitBottomEntity>>> myAlbumGift(@Query("id") String id, @Query("month") String month, @Query("year") String year, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * type as an int plus userId; a List of MyChanlEntity, a different type from MyChalEntity.
     */
    @GET("app/channel/mychanl")
    Observable<CommonEntity<List<MyChanlEntity>>> mychanl(@Query("type") int type, @Query("userId") String userId);

    /**
     * userId only; one TeamUsersEntity.
     */
    @GET("app/team/myChildren")
    Observable<CommonEntity<TeamUsersEntity>> myChildren(@Query("userId") String userId);

    /**
     * Pages of the nested TeamUsersEntity.Users class, not of the outer TeamUsersEntity that
     * myChildren returns.
     */
    @POST("https://gateway.example/biz/app/equity/myChildren1")
    Observable<CommonEntity<PageEntity<TeamUsersEntity.Users>>> myChildrenByPage(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("userId") String userId);

    /**
     * Five query values as text; search is dropped when null.
     */
    @GET("app/focusfans/myFollowList")
    Observable<CommonEntity<PageEntity<FansEntity>>> myFollowList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("type") String type, @Query("userId") String userId, @Query("search") String search);

    /**
     * String paging, then userId.
     */
    @GET("app/lastchannel/myHistoryList")
    Observable<CommonEntity<PageEntity<RecentVistEntity>>> myHistoryList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("userId") String userId);

    /**
     * userId in the query of a POST with an empty body; a String payload.
     */
    @POST("app/wallet/myMoney")
    Observable<CommonEntity<String>> myMoney(@Query("userId") String userId);

    /**
     * The same parameters and reply type as myAlbumGift.
     */
    @GET("app/live/myMoneyGift")
    Observable<CommonEntity<PageEntity<PorfitBottomEntity>>> myMoneyGift(@Query("id") String id, @Query("month") String month, @Query("year") String year, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * The same parameters and reply type as myMoneyGift.
     */
    @GET("app/live/myMoneyNoble")
    Observable<CommonEntity<PageEntity<PorfitBottomEntity>>> myMoneyNoble(@Query("id") String id, @Query("month") String month, @Query("year") String year, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Five text query values, status and guildId among them.
     */
    @GET("app/task/myTask")
    Observable<CommonEntity<PageEntity<ChanlTaskEntity>>> myTask(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("status") String status, @Query("guildId") String guildId, @Query("userId") String userId);

    /**
     * Posts AddGoodsToCarToNetWork as the body; the payload is untyped.
     */
    @POST("https://gateway.example/shop/biz/app/car/add")
    Observable<CommonEntity<Object>> NewShopaddShopToCar(@Body AddGoodsToCarToNetWork uploadData);

    /**
     * Sends a DeleteBuyCarToNetWork body to the deleteCars path.
     */
    @POST("https://gateway.example/shop/biz/app/car/deleteCars")
    Observable<CommonEntity<Object>> NewShopBuyCarDeleteGoods(@Body DeleteBuyCarToNetWork uploadData);

    /**
     * Sends an UpdateBuyCarNumToNetWork body.
     */
    @POST("https://gateway.example/shop/biz/app/car/changeCarNum")
    Observable<CommonEntity<Object>> NewShopBuyCarNumChange(@Body UpdateBuyCarNumToNetWork uploadData);

    /**
     * Sends an UpdateBuyCarSpecToNetWork body, separate from the count change.
     */
    @POST("https://gateway.example/shop/biz/app/car/changeCarSpec")
    Observable<CommonEntity<Object>> NewShopBuyCarSpecChange(@Body UpdateBuyCarSpecToNetWork uploadData);

    /**
     * A GET with no parameters; one OpenShopInfoBean.
     */
    @GET("https://gateway.example/shop/biz/app/business/find")
    Observable<CommonEntity<OpenShopInfoBean>> NewShopCheckOpenShopUserInfo();

    /**
     * Sends a SaveOpenShopInfoToNetWork body; the payload is untyped.
     */
    @POST("https://gateway.example/shop/biz/app/business/edit")
    Observable<CommonEntity<Object>> NewShopOpenInfoSave(@Body SaveOpenShopInfoToNetWork uploadData);

    /**
     * Same ApplyBackMoneyToNetWork body as NewShopOrderBackMoneyWithOutGoods; only the path picks
     * refundAndGoods.
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/refundAndGoods")
    Observable<CommonEntity<Object>> NewShopOrderBackMoneyWithGoods(@Body ApplyBackMoneyToNetWork uploadData);

    /**
     * The same body type, posted to the refund path.
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/refund")
    Observable<CommonEntity<Object>> NewShopOrderBackMoneyWithOutGoods(@Body ApplyBackMoneyToNetWork uploadData);

    /**
     * Sends a CancleOrderToNetWork body; the payload is untyped.
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/cancel")
    Observable<CommonEntity<Object>> NewShopOrderCancle(@Body CancleOrderToNetWork uploadData);

    /**
     * Sends an OrderDeleteToNetWork body to delOrder.
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/delOrder")
    Observable<CommonEntity<Object>> NewShopOrderDelete(@Body OrderDeleteToNetWork uploadData);

    /**
     * Sends a NewShopGoodsEvaluteToNetWork body to the comment create path.
     */
    @POST("https://gateway.example/shop/biz/app/comment/create")
    Observable<CommonEntity<Object>> NewShopOrderEvalute(@Body NewShopGoodsEvaluteToNetWork uploadData);

    /**
     * Sends a SureGetToNetWork body to confirm.
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/confirm")
    Observable<CommonEntity<Object>> NewShopOrderSureGet(@Body SureGetToNetWork uploadData);

    /**
     * Sends an OrderPayToNetWork body; the payload is a String.
     */
    @POST("https://gateway.example/shop/biz/app/shop/pay/new")
    Observable<CommonEntity<String>> NewShopPayOrder(@Body OrderPayToNetWork uploadData);

    /**
     * The same parameters as channelCoolNumList; a null price bound is dropped from the URL.
     */
    @GET("app/shop/okCoolNumList")
    Observable<CommonEntity<PageEntity<okCoolNumListEntity>>> okCoolNumList(@Query("okCoolnum") String okCoolnum, @Query("goodsPriceMax") Integer goodsPriceMax, @Query("goodsPriceMin") Integer goodsPriceMin, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * String paging, with dynamicId as an int.
     */
    @GET("app/dynamic/oneComment")
    Observable<CommonEntity<PageEntity<CommentList>>> oneComment(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("dynamicId") int dynamicId);

    /**
     * Five text fields; the payload is a String.
     */
    @FormUrlEncoded
    @POST("app/channel/openqxAliPay")
    Observable<CommonEntity<String>> openqxAliPay(@Field("type") String type, @Field("payType") String payType, @Field("userId") String userId, @Field("orderId") String orderId, @Field("typeId") String typeId);

    /**
     * Two query values on a POST with an empty body; a raw CommonEntity.
     */
    @POST("app/user/openTaskMember")
    Observable<CommonEntity> openTaskMember(@Query("dumpLeaderId") String dumpLeaderId, @Query("userId") String userId);

    /**
     * orderNo in the query of a POST with an empty body; one OrderDetailEntity.
     */
    @POST("app/order/orderDetail")
    Observable<CommonEntity<OrderDetailEntity>> orderDetail(@Query("orderNo") String orderNo);

    /**
     * Six text fields; the reply is a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/shop/orderMsGoods")
    Observable<CommonEntity> orderMsGoods(@Field("spikeGoodsId") String spikeGoodsId, @Field("goodsId") String goodsId, @Field("number") String number, @Field("specKey") String specKey, @Field("address") String address, @Field("mobile") String mobile);

    /**
     * The same URL and parameters as payzfb; this one reads the payload as WxEntity.
     */
    @POST("https://gateway.example/biz/app/pay/appPay")
    Observable<CommonEntity<WxEntity>> pay(@Query("orderId") String orderId, @Query("type") String type, @Query("userId") String userId, @Query("pay_type") int pay_type);

    /**
     * Overloaded: this form sends id and pwd, while the eight-field overload posts to the same
     * path.
     */
    @FormUrlEncoded
    @POST("app/shop/payChannelVirtualNumberOrder")
    Observable<CommonEntity<Object>> payChannelVirtualNumberOrder(@Field("id") String id, @Field("pwd") String pwd);

    /**
     * Eight text fields and no pwd, sent to the same path as the two-field overload.
     */
    @FormUrlEncoded
    @POST("app/shop/payChannelVirtualNumberOrder")
    Observable<CommonEntity<Object>> payChannelVirtualNumberOrder(@Field("id") String id, @Field("guildNum") String guildNum, @Field("channelId") String channelId, @Field("channelName") String channelName, @Field("userName") String userName, @Field("number") String number, @Field("role") String role, @Field("minutes") String minutes);

    /**
     * Four query values on a POST with an empty body; a String payload.
     */
    @POST("https://gateway.chatapp.example/biz/app/pay/payPwd")
    Observable<CommonEntity<String>> payPwd(@Query("code") String code, @Query("phone") String phone, @Query("pwd") String pwd, @Query("userId") String userId);

    /**
     * The same request as pay, but the payload is read as a String.
     */
    @POST("https://gateway.example/biz/app/pay/appPay")
    Observable<CommonEntity<String>> payzfb(@Query("orderId") String orderId, @Query("type") String type, @Query("userId") String userId, @Query("pay_type") int pay_type);

    /**
     * No parameters; a List of PeriodsEntity.
     */
    @GET("app/shop/periods")
    Observable<CommonEntity<List<PeriodsEntity>>> periods();

    /**
     * Three int fields, all always sent.
     */
    @FormUrlEncoded
    @POST("app/dynamic/praiseAndDisapprove")
    Observable<CommonEntity<Object>> praiseAndDisapprove(@Field("commentReplyId") int commentReplyId, @Field("type") int type, @Field("isPraise") int isPraise);

    /**
     * voiceTime is an int field; the five text fields drop out when null.
     */
    @FormUrlEncoded
    @POST("app/lover/preserveMyShow")
    Observable<CommonEntity<String>> preserveMyShow(@Field("name") String name, @Field("description") String description, @Field("welcomes") String welcomes, @Field("voice") String voice, @Field("cover") String cover, @Field("voiceTime") int voiceTime);

    /**
     * uid is the only field; a String payload.
     */
    @FormUrlEncoded
    @POST("app/live/profitCash")
    Observable<CommonEntity<String>> profitCash(@Field("uid") String uid);

    /**
     * Seven text fields; revoke posts the same seven.
     */
    @FormUrlEncoded
    @POST("app/live/promote")
    Observable<CommonEntity<String>> promote(@Field("guildId") String guildId, @Field("sonChanlId") String sonChanlId, @Field("pUserId") String pUserId, @Field("guild_role") String guild_role, @Field("isLive") String isLive, @Field("userId") String userId, @Field("roomid") String roomid);

    /**
     * Three text fields; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/publish/publishActivity")
    Observable<CommonEntity<Object>> publishActivity(@Field("content") String content, @Field("img") String img, @Field("userId") String userId);

    /**
     * Six text fields; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/publish/publishChanl")
    Observable<CommonEntity<Object>> publishChanl(@Field("channelName") String channelName, @Field("channelType") String channelType, @Field("userId") String userId, @Field("introduce") String introduce, @Field("image") String image, @Field("type") String type);

    /**
     * userId only; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/task/publishReleaseTimeout")
    Observable<CommonEntity<Object>> publishReleaseTimeout(@Field("userId") String userId);

    /**
     * Fourteen text fields; pay and multiple are strings, so the caller chooses their number
     * format.
     */
    @FormUrlEncoded
    @POST("app/live/publishTask")
    Observable<CommonEntity<String>> publishTask(@Field("uid") String uid, @Field("content") String content, @Field("public_task") String public_task, @Field("menu_name") String menu_name, @Field("id") String id, @Field("order_type") String order_type, @Field("if_task") String if_task, @Field("name") String name, @Field("tel") String tel, @Field("client_number") String client_number, @Field("multiple") String multiple, @Field("pay") String pay, @Field("cate_id") String cate_id, @Field("public_time") String public_time);

    /**
     * Four text fields; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/publish/publishVideo")
    Observable<CommonEntity<Object>> publishVideo(@Field("title") String title, @Field("videoCover") String videoCover, @Field("userId") String userId, @Field("videoUrl") String videoUrl);

    /**
     * id only; parsed into LiveSetEntity.
     */
    @GET("app/live/querliveset")
    Observable<CommonEntity<LiveSetEntity>> querliveset(@Query("id") String id);

    /**
     * personDuty is an int field and always sent; the four text fields drop out when null.
     */
    @FormUrlEncoded
    @POST("app/user/receiptStatus")
    Observable<CommonEntity<String>> receiptStatus(@Field("id") String id, @Field("type") String type, @Field("task_id") String task_id, @Field("personDuty") int personDuty, @Field("describe") String describe);

    /**
     * price, payType and note in the query of a POST with an empty body; a WxEntity payload.
     */
    @POST("app/pay/rechargeWx")
    Observable<CommonEntity<WxEntity>> rechargeWx(@Query("price") String price, @Query("payType") String payType, @Query("note") String note);

    /**
     * The same three query values as rechargeWx; a String payload.
     */
    @POST("app/pay/rechargezfb")
    Observable<CommonEntity<String>> rechargezfb(@Query("price") String price, @Query("payType") String payType, @Query("note") String note);

    /**
     * Three text fields; UserInfoEntity, as with login.
     */
    @FormUrlEncoded
    @POST("app/login/register")
    Observable<CommonEntity<UserInfoEntity>> register(@Field("psw") String psw, @Field("phone") String phone, @Field("type") String type);

    /**
     * An int id field.
     */
    @FormUrlEncoded
    @POST("app/dynamic/removeComment")
    Observable<CommonEntity<Object>> removeComment(@Field("id") int id);

    /**
     * Four text fields; urls is a single string.
     */
    @FormUrlEncoded
    @POST("app/guild/report")
    Observable<CommonEntity<Object>> report(@Field("id") String id, @Field("uid") String uid, @Field("urls") String urls, @Field("remark") String remark);

    /**
     * content as text and id as an int.
     */
    @FormUrlEncoded
    @POST("app/dynamic/reportDyamic")
    Observable<CommonEntity<Object>> reportDyamic(@Field("content") String content, @Field("id") int id);

    /**
     * The same seven fields as promote, on a path of its own.
     */
    @FormUrlEncoded
    @POST("app/live/revoke")
    Observable<CommonEntity<String>> revoke(@Field("guildId") String guildId, @Field("sonChanlId") String sonChanlId, @Field("pUserId") String pUserId, @Field("guild_role") String guild_role, @Field("isLive") String isLive, @Field("userId") String userId, @Field("roomid") String roomid);

    /**
     * Five text fields; num is text.
     */
    @FormUrlEncoded
    @POST("app/publish/reward")
    Observable<CommonEntity<String>> reward(@Field("giftId") String giftId, @Field("toUserId") String toUserId, @Field("num") String num, @Field("userId") String userId, @Field("content") String content);

    /**
     * Three query values on a POST with an empty body; a raw CommonEntity.
     */
    @POST("app/channel/roleValidation")
    Observable<CommonEntity> roleValidation(@Query("guildId") String guildId, @Query("userId") String userId, @Query("channelId") String channelId);

    /**
     * virtualLoverId and type are int fields.
     */
    @FormUrlEncoded
    @POST("app/lover/room")
    Observable<CommonEntity<Object>> room(@Field("virtualLoverId") int virtualLoverId, @Field("type") int type);

    /**
     * Seven text fields; moren stays whatever text the caller passes.
     */
    @FormUrlEncoded
    @POST("app/shop/saveAdd")
    Observable<CommonEntity<Object>> saveAdd(@Field("content") String content, @Field("area") String area, @Field("name") String name, @Field("id") String id, @Field("moren") String moren, @Field("tel") String tel, @Field("userId") String userId);

    /**
     * Fifteen text fields; the first is sent as guldId, exactly as written.
     */
    @FormUrlEncoded
    @POST("app/channel/saveGuildInfo")
    Observable<CommonEntity<String>> saveGuildInfo(@Field("guldId") String guldId, @Field("imghead") String imghead, @Field("img") String img, @Field("name") String name, @Field("type") String type, @Field("maximum") String maximum, @Field("mx") String mx, @Field("content") String content, @Field("reception") String reception, @Field("notice") String notice, @Field("broadcast") String broadcast, @Field("font") String font, @Field("color") String color, @Field("fontWeight") String fontWeight, @Field("hint") String hint);

    /**
     * Eight text query values with string paging; null ones are left off the URL.
     */
    @GET("app/task/searchTask")
    Observable<CommonEntity<PageEntity<TaskListEntity>>> searchTask(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("endTime") String endTime, @Query("key") String key, @Query("reference") String reference, @Query("startTime") String startTime, @Query("type") String type, @Query("userId") String userId);

    /**
     * userId in the query of a POST with an empty body; a List of BlackListEntity.
     */
    @POST("app/friend/selectBlacklistListByUserId")
    Observable<CommonEntity<List<BlackListEntity>>> selectBlacklistListByUserId(@Query("userId") String userId);

    /**
     * userId only; an unpaged List.
     */
    @GET("app/team/selectCommissionDetail")
    Observable<CommonEntity<List<SelectCommissionEntity>>> selectCommissionDetail(@Query("userId") String userId);

    /**
     * The paged version on an absolute URL, with the same SelectCommissionEntity elements as
     * selectCommissionDetail.
     */
    @POST("https://gateway.example/biz/app/equity/selectCommissionDetailMove")
    Observable<CommonEntity<PageEntity<SelectCommissionEntity>>> selectCommissionDetailByPage(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("userId") String userId);

    @POST
    Observable<CommonEntity<List<SelectMessageEntity>>> selectMessage(@Url String url, @Query("chatType") Integer chatType, @Query("sendIM") String sendIM, @Query("type") String type, @Query("groupId") String groupId, @Query("keywords") String keywords, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("destinationIM") String destinationIM, @Query("msgId") String msgId, @Query("history") boolean history);

    /**
     * imUserId in the query; an AddSetEntity payload.
     */
    @POST("app/user/selectProblemAllocationByUserId")
    Observable<CommonEntity<AddSetEntity>> selectProblemAllocationByUserId(@Query("imUserId") String imUserId);

    /**
     * userId on an absolute POST with an empty body; one SelectUserEntity.
     */
    @POST("https://gateway.example/biz/app/equity/selectUserById")
    Observable<CommonEntity<SelectUserEntity>> selectUserById(@Query("userId") String userId);

    /**
     * groupId is an int and always sent.
     */
    @POST("app/group/selectUserGroupLeves")
    Observable<CommonEntity<SelectUserGroupLeves>> selectUserGroupLeves(@Query("userId") String userId, @Query("groupId") int groupId);

    /**
     * Fourteen fields: isRead goes as "true" or "false", and type and sourceType as ints, so all
     * three are always present.
     */
    @FormUrlEncoded
    @POST("app/lover/sendVirtualLoverMessage")
    Observable<CommonEntity<Object>> sendVirtualLoverMessage(@Field("content") String content, @Field("isRead") boolean isRead, @Field("receiveAvatar") String receiveAvatar, @Field("receiveId") String receiveId, @Field("senderAvatar") String senderAvatar, @Field("senderId") String senderId, @Field("senderImNumber") String senderImNumber, @Field("senderName") String senderName, @Field("toUserName") String toUserName, @Field("topic") String topic, @Field("type") int type, @Field("sourceType") int sourceType, @Field("msgId") String msgId, @Field("channelId") String channelId);

    /**
     * sysTemp is an int; userId and problemId are text.
     */
    @FormUrlEncoded
    @POST("app/privacy/set")
    Observable<CommonEntity<Object>> set(@Field("userId") String userId, @Field("sysTemp") int sysTemp, @Field("problemId") String problemId);

    /**
     * Four ints and one text field, so reason is the only value a null can drop.
     */
    @FormUrlEncoded
    @POST("app/task/setDump")
    Observable<CommonEntity<Object>> setDump(@Field("dumpStatus") int dumpStatus, @Field("reason") String reason, @Field("uid") int uid, @Field("userId") int userId, @Field("gId") int gId);

    /**
     * id and userId as text; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("app/shop/setMoren")
    Observable<CommonEntity<Object>> setMoren(@Field("id") String id, @Field("userId") String userId);

    /**
     * userId only; a List of ShopCarEntity.
     */
    @GET("app/live/shopcarList")
    Observable<CommonEntity<List<ShopCarEntity>>> shopcarList(@Query("userId") String userId);

    /**
     * The payload is a Map of String to String, so its keys are whatever the server sends.
     */
    @GET("app/live/signInfo")
    Observable<CommonEntity<Map<String,String>>> signInfo(@Query("equipment") String equipment, @Query("userId") String userId);

    /**
     * nobleLevel is an int here, while other calls send it as text.
     */
    @GET("app/shop/spikeGoods")
    Observable<CommonEntity<List<SeckillGoodsEntity>>> spikeGoods(@Query("id") String id, @Query("nobleLevel") int nobleLevel, @Query("isBuy") String isBuy);

    /**
     * id and status as text.
     */
    @FormUrlEncoded
    @POST("app/shop/sureOrder")
    Observable<CommonEntity<Object>> sureOrder(@Field("id") String id, @Field("status") String status);

    /**
     * Four text fields, exchangeId among them.
     */
    @FormUrlEncoded
    @POST("app/circle/sureShopAddress")
    Observable<CommonEntity<Object>> sureShopAddress(@Field("phone") String phone, @Field("name") String name, @Field("address") String address, @Field("exchangeId") String exchangeId);

    /**
     * guildId and pUserId; a List of JobEntity.
     */
    @GET("app/switchlogo/swichlogo")
    Observable<CommonEntity<List<JobEntity>>> swichlogo(@Query("guildId") String guildId, @Query("pUserId") String pUserId);

    /**
     * Returns a List of TaskListEntity even though a single id is given.
     */
    @GET("app/live/taskdetails")
    Observable<CommonEntity<List<TaskListEntity>>> taskdetails(@Query("id") String id, @Query("userId") String userId);

    /**
     * status, pageSize and pageNum are ints, with pageSize before pageNum in the signature.
     */
    @GET("app/team/teamOrder")
    Observable<CommonEntity<PageEntity<TeamOrderEntity>>> teamOrder(@Query("userId") String userId, @Query("status") int status, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * Four text fields; a UserInfoEntity payload.
     */
    @FormUrlEncoded
    @POST("app/login/thirdbinding")
    Observable<CommonEntity<UserInfoEntity>> thirdbinding(@Field("openId") String openId, @Field("password") String password, @Field("mobile") String mobile, @Field("type") String type);

    /**
     * Three text fields; a ThreeLoginEntity payload.
     */
    @FormUrlEncoded
    @POST("app/login/threelogin")
    Observable<CommonEntity<ThreeLoginEntity>> threelogin(@Field("loginId") String loginId, @Field("type") String type, @Field("source") String source);

    /**
     * id and userId as text.
     */
    @FormUrlEncoded
    @POST("app/shop/tips")
    Observable<CommonEntity<Object>> tips(@Field("id") String id, @Field("userId") String userId);

    /**
     * Two query values on an absolute POST with an empty body; a List of TracesInfoEntity.
     */
    @POST("https://gateway.example/biz/app/order/tracesInfo")
    Observable<CommonEntity<List<TracesInfoEntity>>> tracesInfo(@Query("logisticsNo") String logisticsNo, @Query("logistics_abbreviation") String logistics_abbreviation);

    /**
     * commentId as an int, followed by string paging.
     */
    @GET("app/dynamic/twoComment")
    Observable<CommonEntity<PageEntity<TwoCommentList>>> twoComment(@Query("commentId") int commentId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * userId only; a String payload.
     */
    @FormUrlEncoded
    @POST("app/channel/unbind")
    Observable<CommonEntity<String>> unbind(@Field("userId") String userId);

    /**
     * A POST with no parameters and an empty body.
     */
    @POST("app/dynamic/updateCircleMessageRead")
    Observable<CommonEntity<Object>> updateCircleMessageRead();

    /**
     * The same AddressInfoBean body as addNewShopAddress, posted to update.
     */
    @POST("https://gateway.example/shop/biz/app/user-address/update")
    Observable<CommonEntity<Object>> updateNewShopAddress(@Body AddressInfoBean uploadData);

    /**
     * mallUserId in the query of a POST with an empty body.
     */
    @POST("https://gateway.example/biz/app/equity/updateParent")
    Observable<CommonEntity<Object>> updateParent(@Query("mallUserId") String mallUserId);

    /**
     * Three text fields; a String payload.
     */
    @FormUrlEncoded
    @POST("app/changephone/updatePhone")
    Observable<CommonEntity<String>> updatePhone(@Field("oldPhone") String oldPhone, @Field("phone") String phone, @Field("userId") String userId);

    /**
     * Four text fields; a String payload.
     */
    @FormUrlEncoded
    @POST("app/privacy/updatePrivacySettings")
    Observable<CommonEntity<String>> updatePrivacySettings(@Field("imUserId") String imUserId, @Field("likeType") String likeType, @Field("likeAnswer") String likeAnswer, @Field("likeProblemName") String likeProblemName);

    /**
     * number and id as text.
     */
    @FormUrlEncoded
    @POST("app/accounting/updateUserOftenAlipayNumber")
    Observable<CommonEntity<Object>> updateUserOftenAlipayNumber(@Field("number") String number, @Field("id") String id);

    /**
     * lineStatus is an int and always sent.
     */
    @FormUrlEncoded
    @POST("app/my/updateUserOnLineState")
    Observable<CommonEntity<Object>> updateUserOnLineState(@Field("userId") String userId, @Field("lineStatus") int lineStatus);

    /**
     * Three text fields; a String payload.
     */
    @FormUrlEncoded
    @POST("app/live/updatTaskReceiptStatus")
    Observable<CommonEntity<String>> updatTaskReceiptStatus(@Field("status") String status, @Field("taskId") String taskId, @Field("userId") String userId);

    /**
     * A multipart POST: each MultipartBody.Part in the list becomes one part, isPrivate goes in
     * the query, and a List of String comes back.
     */
    @Multipart
    @POST("https://gateway.chatapp.example/biz/app/oss/upload")
    Observable<CommonEntity<List<String>>> upload(@Part List<MultipartBody.Part> files, @Query("isPrivate") int isPrivate);

    /**
     * Two text fields; a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/live/userAddToBlacklist")
    Observable<CommonEntity> userAddToBlacklist(@Field("blackUserId") String blackUserId, @Field("userId") String userId);

    /**
     * uid only; one MyInfoEntity.
     */
    @GET("app/main/userinfo")
    Observable<CommonEntity<MyInfoEntity>> userinfo(@Query("uid") String uid);

    /**
     * userId only; the payload is untyped.
     */
    @GET("app/task/userOverduelist")
    Observable<CommonEntity<Object>> userOverduelist(@Query("userId") String userId);

    /**
     * Five text query values, including string paging.
     */
    @GET("app/task/userTask")
    Observable<CommonEntity<PageEntity<TaskListEntity>>> userTask(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("status") String status, @Query("userId") String userId, @Query("guildId") String guildId);

    /**
     * code, type and phone on an absolute POST with an empty body; a String payload.
     */
    @POST("https://gateway.chatapp.example/biz/app/user/login/verify")
    Observable<CommonEntity<String>> verify(@Query("code") String code, @Query("type") String type, @Query("phone") String phone);

    /**
     * virtualLoverId is an int field.
     */
    @FormUrlEncoded
    @POST("app/lover/video")
    Observable<CommonEntity<Object>> video(@Field("virtualLoverId") int virtualLoverId);

    /**
     * type and paging are ints; condition is text and dropped when null.
     */
    @GET("app/lover/virtualloverList")
    Observable<CommonEntity<PageEntity<VirtualListEntity>>> virtualloverList(@Query("type") int type, @Query("condition") String condition, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * virtualLoverId is an int field.
     */
    @FormUrlEncoded
    @POST("app/lover/voice")
    Observable<CommonEntity<Object>> voice(@Field("virtualLoverId") int virtualLoverId);

    /**
     * bankcardId is an int and always sent; the five text fields drop out when null.
     */
    @FormUrlEncoded
    @POST("app/accounting/withdrawal")
    Observable<CommonEntity<Object>> withdrawal(@Field("money") String money, @Field("account") String account, @Field("accountType") String accountType, @Field("owner") String owner, @Field("bankcardId") int bankcardId, @Field("pay_pwd") String pay_pwd);

    /**
     * virtualLoverId is an int field.
     */
    @FormUrlEncoded
    @POST("app/lover/words")
    Observable<CommonEntity<Object>> words(@Field("virtualLoverId") int virtualLoverId);
}
