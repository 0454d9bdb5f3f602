/*
 * Declares the HTTP endpoints the app calls for guilds, channels, live streams, mic slots, gifts,
 * nobility, albums and seals, as a Retrofit service interface. Retrofit builds the implementation
 * at runtime from the annotations. Each method maps to one relative path. @Query arguments go into
 * the URL even on POST, and @Field arguments form a url-encoded body, which requires
 * @FormUrlEncoded on the method. Every method returns an RxJava Observable of CommonEntity, so a
 * request is made only when a caller subscribes. Several paths are declared more than once with
 * different parameter styles or result types, which lets callers choose how the same response is
 * parsed.
 */
package com.garnevio.common;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.garnevio.entity.BannerEntity;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.ChannelInFoEntity;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.ChannelSonEntity;
import com.garnevio.entity.ChannelUserInfoEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.ContractGuildListEntity;
import com.garnevio.entity.ForbiddenWordsEntity;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildFeeEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.GuildOwEntity;
import com.garnevio.entity.ImProblemEntity;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.LiveHistoryEntity;
import com.garnevio.entity.LiveIncomeEntity;
import com.garnevio.entity.LiveListEntiy;
import com.garnevio.entity.LiveLookEntity;
import com.garnevio.entity.LiveOpenEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MxTimeEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.OpenInfoEntity;
import com.garnevio.entity.OwUserIdEntity;
import com.garnevio.entity.PubChanelEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.SealMsgListEntity;
import com.garnevio.entity.SignGuildEntity;
import com.garnevio.entity.UserNobleInfoEntity;
import com.garnevio.entity.UserSealEntity;
import com.garnevio.entity.WatchSignEntity;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.entity.album.MyAlbumEntity;
import com.garnevio.entity.channel.ChannelEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.LiveDetailsEntiy;
import com.garnevio.entity.channel.LiveEntiy;
import com.garnevio.entity.channel.NobleDetailsEntity;
import com.garnevio.entity.channel.NobleTypeEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.ui.channel.createchannel.data.ParentChannelBean;
import com.garnevio.ui.channel.createguild.data.GuildTypeBean;
import com.garnevio.ui.newlive.data.LiveDataDetalEntity;
import com.garnevio.ui.newlive.data.LiveMsgInfoBean;
import com.garnevio.ui.newlive.notice.bean.ChannelNoticeBean;
import com.garnevio.utils.IntoLiveUtilsBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each against the base URL's path instead of
 * replacing it. The interface itself holds no state; each declared method carries exactly one HTTP
 * verb annotation.
 */
public interface ApiChannel {

    /**
     * Paging and search travel as URL query values although the verb is POST. For example,
     * channelList(1, 20, null) posts to app/channel/list?pageNum=1&pageSize=20: the null search
     * key is dropped, while both ints, being primitives, are always sent.
     */
    @POST("app/channel/list")
    Observable<CommonEntity<PageEntity<ChannelEntity>>> channelList(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("search") String search);
    /**
     * Takes the same parameters and returns the same page type as channelList, but at a separate
     * path.
     */
    @POST("app/channel/entertainmentList")
    Observable<CommonEntity<PageEntity<ChannelEntity>>> entertainmentList(@Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("search") String search);

    /**
     * Shares app/course/open with openClass. This variant expects the data field to convert to an
     * Integer.
     */
    @POST("app/course/open")
    Observable<CommonEntity<Integer>> attendClass(@Query("guildId") String guildId,
                                                  @Query("channelId") String channelId);
    /**
     * Sends the same request as attendClass but reads the data as a String. Pick whichever variant
     * matches the type the caller needs.
     */
    @POST("app/course/open")
    Observable<CommonEntity<String>> openClass(@Query("guildId") String guildId,
                                               @Query("channelId") String channelId);
    /**
     * Sends no parameters and leaves the result data untyped as Object.
     */
    @POST("app/course/close")
    Observable<CommonEntity<Object>> finishClass();

    /**
     * attendId is the only key sent; passing null leaves the URL without it.
     */
    @POST("app/course/exit")
    Observable<CommonEntity<Object>> studentExit(@Query("attendId") String attendId);

    /**
     * A bodyless POST whose list elements are parsed into GiftEntity, the same type the album
     * variant below uses.
     */
    @POST("app/gift/type")
    Observable<CommonEntity<List<GiftEntity>>> getLiveGiftList();//直播间礼物列表

    /**
     * Differs from getLiveGiftList only in its path; both results share GiftEntity.
     */
    @POST("app/gift/albumtype")
    Observable<CommonEntity<List<GiftEntity>>> getAlbumGiftList();//专辑礼物列表

    /**
     * List elements are the nested BannerEntity.Banner type, not BannerEntity itself.
     */
    @POST("app/video/getBannerList")
    Observable<CommonEntity<List<BannerEntity.Banner>>> getBannerList();//轮播图列表


    /**
     * Takes no gift identifier. Compare albumGiftDetails, which sends albumId and giftTypeId as
     * form fields to a different path.
     */
    @POST("app/gift/giftDetailes")
    Observable<CommonEntity<GiftEntity>> giftDetailes();

    /**
     * @param channelId 频道id
     * @return
     */
    @POST("app/guild/check")
    Observable<CommonEntity<ChannelORLiveEntity>> check(@Query("guildId") String guildId,
                                                        @Query("channelId") String channelId);

    /**
     * Has no arguments; the response is parsed into MyORLiveEntity.
     */
    @POST("app/payingfriends/VideoLive/isLive")
    Observable<CommonEntity<MyORLiveEntity>> isLive();

    /**
     * All nine values are sent as URL query parameters. type and dynamicType are primitive ints
     * and always appear. Any String passed as null is omitted from the URL entirely rather than
     * sent as an empty value.
     */
    @POST("app/payingfriends/VideoLive/open")
    Observable<CommonEntity<LiveOpenEntity>> open(@Query("channelId") String channelId,
                                                  @Query("type") int type,
                                                  @Query("content") String content,
                                                  @Query("liveImg") String liveImg,
                                                  @Query("liveName") String liveName,
                                                  @Query("goodsIds") String goodsIds,
                                                  @Query("liveBack") String liveBack,
                                                  @Query("userBack") String userBack,
                                                  @Query("dynamicType") int dynamicType);

    /**
     * Names no stream or anchor, unlike GuestQuit, which passes anchorId.
     */
    @POST("app/payingfriends/VideoLive/close")
    Observable<CommonEntity<String>> closeLive();


    /**
     * A GET request. Retrofit URL-encodes the three int values, and the result is a page of
     * LiveListEntiy.
     */
    @GET("app/payingfriends/VideoLive/lives")
    Observable<CommonEntity<PageEntity<LiveListEntiy>>> lives(@Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("type") int type);



    /**
     * Posts a single form field. It shares its path with getLiveDataDetail, which parses the same
     * response into LiveDataDetalEntity instead of LiveDetailsEntiy.
     */
    @FormUrlEncoded
    @POST("app/payingfriends/VideoLive/lives/details")
    Observable<CommonEntity<LiveDetailsEntiy>> getLiveForDetails(@Field("anchorId") String anchorId);

    /**
     * A second binding of the details path that differs only in target type. Both entity types
     * depend on the same JSON returned by that path.
     */
    @FormUrlEncoded
    @POST("app/payingfriends/VideoLive/lives/details")
    Observable<CommonEntity<LiveDataDetalEntity>> getLiveDataDetail(@Field("anchorId") String anchorId);


    /**
     * GuestLook and GuestQuit are both keyed by anchorId. The look response is parsed into
     * LiveLookEntity, while the quit response data is a plain String.
     */
    @POST("app/payingfriends/VideoLive/look")
    Observable<CommonEntity<LiveLookEntity>> GuestLook(@Query("anchorId") String anchorId);

    /**
     * Sends the same anchorId key as GuestLook, to the quit path.
     */
    @POST("app/payingfriends/VideoLive/quit")
    Observable<CommonEntity<String>> GuestQuit(@Query("anchorId") String anchorId);

    /**
     * The three description strings and anchorId all go in the query string, because the method
     * has no body. A long description therefore lengthens the URL.
     */
    @POST("app/payingfriends/VideoLive/addAnchor")
    Observable<CommonEntity<String>> addAnchor(@Query("videoDescription") String videoDescription,
                                               @Query("imgDescription") String imgDescription,
                                               @Query("selfDescription") String selfDescription,
                                               @Query("anchorId") String anchorId);


    /**
     * guildId is a primitive int here, while most other methods take guild ids as Strings. A
     * caller holding a String id must parse it first, and any NumberFormatException is raised in
     * that caller, not in this call.
     */
    @GET("app/payingfriends/VideoLive/getGuildOW")
    Observable<CommonEntity<GuildOwEntity>> getGuildOW(@Query("guildId") int guildId);

    /**
     * A GET request keyed only by anchorId.
     */
    @GET("app/payingfriends/VideoLive/channelSignSucceed")
    Observable<CommonEntity<SignGuildEntity>> channelSignSucceed(@Query("anchorId") String anchorId);

    /**
     * The date bounds are plain Strings passed through unchanged, so their format is whatever the
     * caller builds. Retrofit only URL-encodes them.
     */
    @GET("app/payingfriends/VideoLive/income")
    Observable<CommonEntity<List<LiveIncomeEntity>>> income(@Query("startLocalDate") String startLocalDate,
                                                            @Query("endLocalDate") String endLocalDate,
                                                            @Query("liveId") String liveId);


    /**
     * The empty parameter list means the GET carries no query values of its own.
     */
    @GET("app/payingfriends/VideoLive/openinfo")
    Observable<CommonEntity<OpenInfoEntity>> openinfo(
    );



    /**
     * likeName filters the page; passing null omits it, while pageNum and pageSize are always
     * sent.
     */
    @GET("app/payingfriends/VideoLive/contractGuildList")
    Observable<CommonEntity<PageEntity<ContractGuildListEntity>>> contractGuildList(@Query("pageNum") int pageNum,
                                                                                    @Query("pageSize") int pageSize,
                                                                                    @Query("likeName") String likeName);

    /**
     * guildId is again an int, so it is always present; remark is a query String and is dropped
     * when null.
     */
    @POST("app/payingfriends/VideoLive/anchorContractGuild")
    Observable<CommonEntity<String>> anchorContractGuild(@Query("guildId") int guildId,
                                                         @Query("remark") String remark);



    /**
     * Returns a whole List, not a page, for the given date and anchorId.
     */
    @GET("app/payingfriends/VideoLive/history")
    Observable<CommonEntity<List<LiveHistoryEntity>>> history(@Query("date") String date,
                                                              @Query("anchorId") String anchorId);


    /**
     * Sends three String ids as query values and leaves the result data untyped.
     */
    @POST("app/payingfriends/VideoLive/openLivePush")
    Observable<CommonEntity<Object>> openLivePush(@Query("guildId") String guildId,
                                                  @Query("channelId") String channelId,
                                                  @Query("anchorId") String anchorId);

    /**
     * type is primitive, so it is always sent and there is no way to leave it out of the URL.
     */
    @POST("app/payingfriends/VideoLive/openRemind")
    Observable<CommonEntity<Object>> openRemind(@Query("anchorId") String anchorId, @Query("type") int type);


    /**
     * Has no arguments; the fee data is parsed into GuildFeeEntity.
     */
    @POST("app/payingfriends/chatRoom/getGuildFee")
    Observable<CommonEntity<GuildFeeEntity>> getGuildFee();


    /**
     * The channel key on the wire is spelled chnnelId, and the annotation value, not the Java
     * name, decides that key. For example, ("5", "9", 1, "10.00") posts
     * ?guildId=5&chnnelId=9&isChange=1&money=10.00. money is a String, so its formatting is left
     * to the caller.
     */
    @POST("app/payingfriends/chatRoom/addOrUpdateCharge")
    Observable<CommonEntity<String>> addOrUpdateCharge(@Query("guildId") String guildId,
                                                       @Query("chnnelId") String chnnelId,
                                                       @Query("isChange") int isChange,
                                                       @Query("money") String money);

    /**
     * The method is named chatRoom but posts to the deductionFee path, using the same chnnelId key
     * as addOrUpdateCharge.
     */
    @POST("app/payingfriends/chatRoom/deductionFee")
    Observable<CommonEntity<String>> chatRoom(@Query("guildId") String guildId,
                                              @Query("chnnelId") String chnnelId);


    /**
     * Named getChannelOW but posts to getOwnerUserId with only guildId, and parses the response
     * into OwUserIdEntity.
     */
    @POST("app/payingfriends/chatRoom/getOwnerUserId")
    Observable<CommonEntity<OwUserIdEntity>> getChannelOW(@Query("guildId") String guildId );


    /**
     * All four values, including type and sourceId, are Strings in the query, so any that are null
     * are left out of the URL.
     */
    @POST("app/channel/v1/info")
    Observable<CommonEntity<LiveMsgInfoBean>> getChannelV1Data(@Query("guildId") String guildId, @Query("channelId") String channelId, @Query("type") String type, @Query("sourceId") String sourceId);

    /**
     * Only the annotation keys matter on the wire, not the Java parameter order. userId is dropped
     * if null, while the two paging ints are always sent.
     */
    @POST("app/payingfriends/VideoLive/guideInfo")
    Observable<CommonEntity<PageEntity<GudeGoodsListEntity>>> guideInfo(@Query("userId") String userId,
                                                                        @Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize);

    /**
     * All five values are String query parameters, so any of them may be null and is then omitted.
     * The answer is parsed into IntoLiveUtilsBean.
     */
    @POST("app/channel/v1/check")
    Observable<CommonEntity<IntoLiveUtilsBean>> checkLiveCanIn(@Query("guildId") String guildId, @Query("channelId") String channelId, @Query("type") String type,  @Query("intoWay") String intoWay,@Query("channelPwd") String channelPwd);

    /**
     * Form-encoded lookup of one gift, identified by album and gift type, at a different path from
     * giftDetailes.
     */
    @FormUrlEncoded
    @POST("app/gift/giftAlbumDetailes")
    Observable<CommonEntity<GiftEntity>> albumGiftDetails(@Field("albumId") String albumId,
                                                          @Field("giftTypeId") String giftTypeId);


    /**
     * Posts a single userId form field; the data comes back as a String.
     */
    @FormUrlEncoded
    @POST("app/user/login/Disabled")
    Observable<CommonEntity<String>> getDisabled(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("app/live/follow")
    Observable<CommonEntity> followAnchor(@Field("anchorId") String followId,
                                          @Field("anchorUserId") String anchorUserId,
                                          @Field("userId") String userId);

    /**
     * Sends the same three fields, with the same followId-to-anchorId mapping, as followAnchor,
     * but to the cancel path.
     */
    @FormUrlEncoded
    @POST("app/live/cancel")
    Observable<CommonEntity> unfollowAnchor(@Field("anchorId") String followId,
                                            @Field("anchorUserId") String anchorUserId,
                                            @Field("userId") String userId);


    /**
     * Returns a raw CommonEntity, like getPush; only userId is sent.
     */
    @FormUrlEncoded
    @POST("app/video/getPlay")
    Observable<CommonEntity> getPlay(@Field("userId") String userId);

    /**
     * Sends only the two ids, with no password value. checkLiveCanIn is the method that carries
     * channelPwd.
     */
    @POST("app/channel/v1/checkPwd")
    Observable<CommonEntity<Object>> checkChannelPwd(@Query("guildId") String guildId, @Query("channelId") String channelId);
    /**
     * 新建工会
     *
     * @param userId     用户id
     * @return
     */
    @FormUrlEncoded
    @POST("app/guild/createGuild")
    Observable<CommonEntity<Integer>> createGuild(@Field("userId") String userId);

    /**
     * 频道权限设置
     *
     * @param guildId   公会id
     * @param channelId 频道id
     * @return
     */
    @FormUrlEncoded
    @POST("app/guild/purview")
    Observable<CommonEntity<LiveingSetEntity>> getGuildSetting(@Field("guildId") String guildId,@Field("channelId") String channelId);

    /**
     * Declares exactly the same path, fields and result type as getGuildSetting, so the two
     * produce identical requests.
     */
    @FormUrlEncoded
    @POST("app/guild/purview")
    Observable<CommonEntity<LiveingSetEntity>> purview(@Field("guildId") String guildId, @Field("channelId") String channelId);

    /**
     * 在线用户列表
     *
     * @param pageNum
     * @return
     */
    @FormUrlEncoded
    @POST("app/live/userOnlineList")
    Observable<CommonEntity<List<OnlineEntity>>> getOnlineList(@Field("room") String room, @Field("type") int type,
                                                               @Field("pageNum") int pageNum,
                                                               @Field("pageSize") int pageSize
            , @Field("userId") String userId);

    /**
     * Takes the same five fields and returns the same result type as getOnlineList, posted to the
     * manage path. room and userId are Strings; type, pageNum and pageSize are ints and always
     * sent.
     */
    @FormUrlEncoded
    @POST("app/live/userOnlineManageList")
    Observable<CommonEntity<List<OnlineEntity>>> getOnlineManageList(@Field("room") String room, @Field("type") int type,
                                                                     @Field("pageNum") int pageNum,
                                                                     @Field("pageSize") int pageSize
            , @Field("userId") String userId);

    @GET("app/live/searchGuildUser")
    Observable<CommonEntity<List<OnlineEntity>>> searchGuildUser(@Query("room") String room, @Query("type") int type,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("userId") String userId,
                                                                 @Query("keyWords") String keyWords);

    /**
     * 房间在线列表
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("app/live/onlineNumLimit")
    Observable<CommonEntity<List<OnlineEntity>>> onlineNumLimit(@Field("room") String room, @Field("type") int type,
                                                                @Field("pageNum") int pageNum,
                                                                @Field("pageSize") int pageSize
            , @Field("userId") String userId);

    /**
     * 查询城堡观看者信息
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("app/tabletop/isReceiveByGuildId")
    Observable<CommonEntity<CheckSonEntity>> isReceiveByGuildId(@Field("userId") String userId, @Field("guildId") String guildId);

    /**
     * Returns the data as a plain String for the guild and channel pair.
     */
    @FormUrlEncoded
    @POST("app/guild/getModel")
    Observable<CommonEntity<String>> getModel(@Field("guildId") String guildId, @Field("channelId") String channelId);

    /**
     * Sends type as an int and includes userId. doReport posts to the same path with type as a
     * String and no userId field.
     */
    @FormUrlEncoded
    @POST("app/guild/report")
    Observable<CommonEntity> report(@Field("content") String content,
                                    @Field("guildId") String guildId,
                                    @Field("remark") String remark,
                                    @Field("type") int type,
                                    @Field("userId") String userId,
                                    @Field("anchorId") String anchorId,
                                    @Field("pUserId") String pUserId);


    /**
     * Because type is a String here, passing null drops the key, which the int version in report
     * cannot do.
     */
    @FormUrlEncoded
    @POST("app/guild/report")
    Observable<CommonEntity> doReport(@Field("content") String content,
                                      @Field("guildId") String guildId,
                                      @Field("remark") String remark,
                                      @Field("type") String type,
                                      @Field("anchorId") String anchorId,
                                      @Field("pUserId") String pUserId);


    /**
     * Both ids are form fields: the channel uses the key chnnelId, while the child uses
     * childChannelId.
     */
    @FormUrlEncoded
    @POST("app/guild/getDjsTime")
    Observable<CommonEntity> getDjsTime(@Field("chnnelId") String chnnelId,
                                        @Field("childChannelId") String childChannelId);


    /**
     * isBan is a String, so the server receives the caller's exact text, apart from form encoding.
     */
    @FormUrlEncoded
    @POST("app/guild/wheatBan")
    Observable<CommonEntity> wheatBan(@Field("chnnelId") String chnnelId,
                                      @Field("isBan") String isBan,
                                      @Field("childChannelId") String childChannelId);


    /**
     * The wheatList path is declared three times. This method sends query values and parses into
     * ForbiddenWordsEntity. getWheatList posts the same keys as form fields, and getWheatDataList
     * as query values, both parsing into WheatListEntity.
     */
    @POST("app/guild/wheatList")
    Observable<CommonEntity<List<ForbiddenWordsEntity>>> getForbiddenList(@Query("chnnelId") String chnnelId,
                                                                          @Query("type") int type,
                                                                          @Query("childChannelId") String childChannelId);


    /**
     * Has the same path, field and result type as userGroups below.
     */
    @FormUrlEncoded
    @POST("app/guild/userGroups")
    Observable<CommonEntity<GuildGroupInfoEntity>> getGuildGroup(@Field("guildId") String guildId);


    /**
     * Returns a plain List of ChannelEntity for one guild, not a page.
     */
    @FormUrlEncoded
    @POST("app/guild/channelType")
    Observable<CommonEntity<List<ChannelEntity>>> getSubchannel(@Field("guildId") String guildId);


    /**
     * Keyed by channelId and posted to a different path, but parsed into the same List of
     * ChannelEntity as getSubchannel.
     */
    @FormUrlEncoded
    @POST("app/live/getChannel")
    Observable<CommonEntity<List<ChannelEntity>>> getSubchannels(@Field("channelId") String channelId);


    /**
     * Returns a raw CommonEntity; the only form field is userId.
     */
    @FormUrlEncoded
    @POST("app/video/getPush")
    Observable<CommonEntity> getPush(
            @Field("userId") String userId);


    /**
     * Sends twelve values in one query string. sourceType, status and type are ints and always
     * present, and each null String is omitted. Retrofit percent-encodes text such as content and
     * senderName for the URL.
     */
    @POST("app/sysMessage/sendAppChannelMessage")
    Observable<CommonEntity<Object>>  sendAppChannelMessage(
            @Query("content") String content,
            @Query("guildId") String guildId,
            @Query("msgId") String msgId,
            @Query("receiveId") String receiveId,
            @Query("senderAvatar") String senderAvatar,
            @Query("senderId") String senderId,
            @Query("senderName") String senderName,
            @Query("sourceType") int sourceType,
            @Query("status") int status,
            @Query("topic") String topic,
            @Query("type") int type,
            @Query("sealImage") String sealImage);


    /**
     * typeId selects the entry fetched. getNobleType lists the entries with no arguments.
     */
    @FormUrlEncoded
    @POST("app/live/noble")
    Observable<CommonEntity<NobleDetailsEntity>> getNobleDetails(@Field("typeId") String typeId);


    /**
     * All five fields are Strings, so any of them may be null and is then left out of the form
     * body.
     */
    @FormUrlEncoded
    @POST("app/live/isProhibition")
    Observable<CommonEntity<String>> isProhibition(@Field("type") String type,
                                                   @Field("anchorId") String anchorId,
                                                   @Field("guildId") String guildId,
                                                   @Field("userId") String userId,
                                                   @Field("channelId") String channelId);

    /**
     * Posts a single userId form field, and the response is parsed into UserNobleInfoEntity.
     */
    @FormUrlEncoded
    @POST("app/live/getNoble")
    Observable<CommonEntity<UserNobleInfoEntity>> getNoble(@Field("userId") String userId);

    /**
     * userLevel is sent as a String, so a numeric level must be converted to text by the caller.
     */
    @FormUrlEncoded
    @POST("app/live/watchSign")
    Observable<CommonEntity<WatchSignEntity>> watchSign(@Field("anchorId") String anchorId,
                                                        @Field("deviceId") String deviceId,
                                                        @Field("type") String type,
                                                        @Field("userId") String userId,
                                                        @Field("userLevel") String userLevel);


    /**
     * nobleLevel and giftNumber are primitive ints and always present in the body. A giftNumber of
     * 0 or below is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("app/payingfriends/VideoLive/gift")
    Observable<CommonEntity> sendGift(@Field("liveId") String liveId,
                                      @Field("giftTypeId") String giftTypeId,
                                      @Field("nobleLevel") int nobleLevel,
                                      @Field("giftNumber") int giftNumber);


    /**
     * Posts to a different path from sendGift and identifies the target by userId, guildId and
     * childChannelId instead of liveId. giftNumber is again an int that is always sent.
     */
    @FormUrlEncoded
    @POST("app/gift/sendGiftByMx")
    Observable<CommonEntity> sendGiftMx(@Field("giftTypeId") String giftTypeId,
                                        @Field("userId") String userId,
                                        @Field("guildId") String guildId,
                                        @Field("childChannelId") String childChannelId,
                                        @Field("name") String name,
                                        @Field("pUserId") String pUserId,
                                        @Field("giftNumber") int giftNumber);

    /**
     * Returns a List of PubChanelEntity for the given guild.
     */
    @FormUrlEncoded
    @POST("app/tabletop/getOpenTaskList")
    Observable<CommonEntity<List<PubChanelEntity>>> getOpenTaskList(@Field("guildId") String guildId);

    /**
     * Form-field variant on the wheatList path, parsed into WheatListEntity.
     */
    @FormUrlEncoded
    @POST("app/guild/wheatList")
    Observable<CommonEntity<List<WheatListEntity>>> getWheatList(@Field("chnnelId") String chnnelId,
                                                                 @Field("type") int type,
                                                                 @Field("childChannelId") String childChannelId);



    /**
     * models goes as one String form field, alongside guildId and channelId.
     */
    @FormUrlEncoded
    @POST("app/guild/modelChange")
    Observable<CommonEntity<String>> modelChange(@Field("guildId") String guildId,
                                           @Field("models") String models,
                                           @Field("channelId") String channelId);

    /**
     *获取城堡（子频道）列表
     */
    @FormUrlEncoded
    @POST("app/tabletop/getChannelByTable")
    Observable<CommonEntity<ChannelSonEntity>> getChannelByTable(@Field("channelId") String channelId,
                                                                 @Field("userId") String userId);

    /**
     * 创建子频道 创建城堡
     *
     * @param nickName 我的昵称
     * @param parentId 子频道父id
     * @param pwd      子频道密码
     */
    @POST("app/tabletop/createGuildOrChannel")
    Observable<CommonEntity<Object>> createChannel(@Query("nickName") String nickName,
                                                   @Query("parentId") String parentId,
                                                   @Query("pwd") String pwd,
                                                   @Query("guildId") String guildId,
                                                   @Query("name") String name,
                                                   @Query("img") String img,
                                                   @Query("number") String number,
                                                   @Query("type") String type,
                                                   @Query("money") String money);

    /**
     * 创建类型  城堡子频道魔戒等等
     *
     * @return
     */
    @GET("app/guild/getGuildTypeList")
    Observable<CommonEntity<List<GuildTypeBean>>> getGuildTypeList();

    /**
     * Named getGuildNumber but posts to getGuildNum with no arguments.
     */
    @POST("app/tabletop/getGuildNum")
    Observable<CommonEntity<String>> getGuildNumber();

    /**
     * The ids are boxed Longs, so null is allowed. For example, selectGuildNumber(12L, null)
     * requests app/guild/selectGuildNumber?guildId=12, with channelId absent.
     */
    @GET("app/guild/selectGuildNumber")
    Observable<CommonEntity<String>> selectGuildNumber(@Query("guildId") Long guildId, @Query("channelId") Long channelId);

    /**
     * channelId is a primitive long here, so it cannot be null and is always sent.
     */
    @GET("app/guild/selectChannelPwd")
    Observable<CommonEntity<String>> selectChannelPwd(@Query("channelId") long channelId);

    /**
     * Shares app/mq/intoChannel with joinOrLeaveByWay and joinOrLeaveByWayNew. This form sends no
     * intoType and reads the data as a String.
     */
    @FormUrlEncoded
    @POST("app/mq/intoChannel")
    Observable<CommonEntity<String>> joinOrLeave(@Field("topic") String topic,
                                                 @Field("jsonStr") String jsonStr,
                                                 @Field("type") String type);

    /**
     * Adds intoType to the same path and leaves the data untyped; joinOrLeaveByWayNew declares an
     * identical request.
     */
    @FormUrlEncoded
    @POST("app/mq/intoChannel")
    Observable<CommonEntity<Object>> joinOrLeaveByWay(@Field("topic") String topic,
                                                      @Field("jsonStr") String jsonStr,
                                                      @Field("type") String type,
                                                      @Field("intoType") String intoType
    );

    /**
     * Uses query values instead of form fields, and its type is an int, unlike the String type in
     * the intoChannel calls.
     */
    @POST("app/tabletop/KickMq")
    Observable<CommonEntity<Object>> KickMq(@Query("topic") String topic,
                                            @Query("opUserId") String opUserId,
                                            @Query("type") int type,
                                            @Query("jsonStr") String jsonStr);



    /**
     * 查询可创建数量
     *
     * @return
     */
    @POST("app/tabletop/surplus")
    Observable<CommonEntity<String>> getCanCreateNumberGuild();


    /**
     * Declares the concrete ArrayList type instead of List for the parsed noble types.
     */
    @POST("app/live/nobleList")
    Observable<CommonEntity<ArrayList<NobleTypeEntity>>> getNobleType();


    /**
     * Sends a single anchorId query value; the data comes back as a String.
     */
    @POST("app/payingfriends/VideoLive/channelRelieve")
    Observable<CommonEntity<String>> channelRelieve(@Query("anchorId") String anchorId);


    /**
     * Posts three form fields and returns a raw CommonEntity, so no typed payload is available.
     */
    @FormUrlEncoded
    @POST("app/live/openNoble")
    Observable<CommonEntity> openNoble(@Field("anchorId") String anchorId,
                                       @Field("typeId") String typeId,
                                       @Field("userId") String userId);

    /**
     * 开启或关闭频道成员数
     */
    @FormUrlEncoded
    @POST("app/guild/channelChat")
    Observable<CommonEntity<Object>> channelChat(@Field("channelId") String channelId,
                                                 @Field("status") boolean status,
                                                 @Field("type") int type);

    /**
     * 根据频道id查询频道信息
     */
    @FormUrlEncoded
    @POST("app/channel/selectChannelById")
    Observable<CommonEntity<ChanelEntity>> selectChannelById(@Field("channelId") String channelId);

    /**
     * 校验用户在频道中的角色
     *
     * @param userId
     * @param guildId
     * @param channelId
     * @return
     */
    @FormUrlEncoded
    @POST("app/channel/roleValidation")
    Observable<CommonEntity<Integer>> roleValidation(@Field("userId") String userId, @Field("guildId") String guildId, @Field("channelId") String channelId);

    /**
     * 频道公告
     */
    @FormUrlEncoded
    @POST("app/guild/notice")
    Observable<CommonEntity<String>> getAffiche(@Field("guildId") String guildId, @Field("channelId") String channelId);


    /**
     * Shares getChildChannelInfo with the method below; this one parses the response into
     * ChannelInFoEntity.
     */
    @FormUrlEncoded
    @POST("app/tabletop/getChildChannelInfo")
    Observable<CommonEntity<ChannelInFoEntity>> getChannelInfoData(@Field("id") String id, @Field("guildId") String guildId);


    /**
     * Sends the same request as getChannelInfoData but reads the response as MxTimeEntity.
     */
    @FormUrlEncoded
    @POST("app/tabletop/getChildChannelInfo")
    Observable<CommonEntity<MxTimeEntity>> getChildChannelInfo(@Field("id") String id, @Field("guildId") String guildId);


    /**
     * 查看专辑
     */
    @FormUrlEncoded
    @POST("app/album/getAlbum")
    Observable<CommonEntity<List<AlbumEntity>>> viewTheAlbum(@Field("userID") String userID, @Field("userId") String userId);


    /**
     * 我的专辑
     */
    @FormUrlEncoded
    @POST("app/album/myAlbum")
    Observable<CommonEntity<PageEntity<MyAlbumEntity>>> getMyAlbumList(@Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Field("userId") String userId);


    /**
     * type is an int and guildId a String, both sent as query values.
     */
    @POST("app/tabletop/checkBroadcast")
    Observable<CommonEntity<String>> checkBroadcast(@Query("type") int type,
                                                    @Query("guildId") String guildId);


    /**
     * A paged list with no search term; each page holds LiveEntiy items.
     */
    @POST("app/live/list")
    Observable<CommonEntity<PageEntity<LiveEntiy>>> getLiveLit(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * A GET with no parameters that returns a plain List rather than a page.
     */
    @GET("app/channel/guildHot")
    Observable<CommonEntity<List<ChannelEntity>>> getHomeHot();


    /**
     * Has the same shape and result as getHomeHot, at a different path.
     */
    @GET("app/channel/recommends")
    Observable<CommonEntity<List<ChannelEntity>>> getHomeOfficial();


    /**
     * 投稿
     */
    @FormUrlEncoded
    @POST("app/tovideo/release")
    Observable<CommonEntity<HashMap<String,String>>> releaseLive(@Field("userId") String userId,
                                                   @Field("content") String content,
                                                   @Field("img") String img,@Field("goodsIds") String goodsIds);

    /**
     * 用户信息
     * @param guildId 公会id
     * @param channelId 频道id
     */
    @GET("app/usermy/userInfo")
    Observable<CommonEntity<ChannelUserInfoEntity>> channelUserInfo(@Query("userId") String userId, @Query("guildId") String guildId, @Query("channelId") String channelId);

    /**
     * Has no arguments and returns a List of Strings.
     */
    @POST("app/tabletop/getSensitive")
    Observable<CommonEntity<List<String>>> getSensitive();

    /**
     * Both values are sent in the query, and either is omitted when null.
     */
    @POST("app/problem/getImProblem")
    Observable<CommonEntity<List<ImProblemEntity>>> getImProblem(@Query("id") String id, @Query("problemName") String problemName);

    /**
     * A GET keyed by guildId that returns ParentChannelBean entries.
     */
    @GET("app/channel/v1/GetOneChannel")
    Observable<CommonEntity<List<ParentChannelBean>>> getAllGuildOneChannel(@Query("guildId") String guildId);

    /**
     * Sends six String query values. timeLine is a String like the ids, so its format is set by
     * the caller.
     */
    @POST("app/seal/getSeal")
    Observable<CommonEntity<Object>> getSeal(@Query("guildId") String guildId,
                                             @Query("channelId") String channelId,
                                             @Query("senderId") String senderId,
                                             @Query("sealId") String sealId,
                                             @Query("accepterId") String accepterId,
                                             @Query("timeLine") String timeLine);

    /**
     * A bodyless POST whose list is parsed into SealListEntity.
     */
    @POST("app/seal/sealType")
    Observable<CommonEntity<List<SealListEntity>>> getSealList();

    /**
     * Shares app/seal/getSealMsg with getUserSealMsg; only the element type differs,
     * SealMsgListEntity here and UserSealEntity there.
     */
    @POST("app/seal/getSealMsg")
    Observable<CommonEntity<List<SealMsgListEntity>>> getSealMsg();

    /**
     * Sends the same bodyless POST as getSealMsg.
     */
    @POST("app/seal/getSealMsg")
    Observable<CommonEntity<List<UserSealEntity>>> getUserSealMsg();

    /**
     * Declares exactly the same path, fields and result type as joinOrLeaveByWay.
     */
    @FormUrlEncoded
    @POST("app/mq/intoChannel")
    Observable<CommonEntity<Object>> joinOrLeaveByWayNew(@Field("topic") String topic,
                                                         @Field("jsonStr") String jsonStr,
                                                         @Field("type") String type,
                                                         @Field("intoType") String intoType
    );


    /**
     * 获取禁言状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/guild/getBanStatus")
    Observable<CommonEntity<Boolean>> getBanStatus(@Field("chnnelId") Long chnnelId, @Field("childChannelId") Long childChannelId);

    /**
     * 获取禁言状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/guild/getBanStatus")
    Observable<CommonEntity<Boolean>> getWheatStatus(@Field("chnnelId") String chnnelId, @Field("childChannelId") String childChannelId);

    /**
     * The Java parameter isKick is sent under the query key type, because the annotation names the
     * key.
     */
    @POST("app/guild/lockWheat")
    Observable<CommonEntity> lockWheat(@Query("guildId") String guildId,
                                       @Query("channelId") String channelId,
                                       @Query("wheatId") String wheatId,
                                       @Query("type") int isKick);

    /**
     * Sends three String ids as query values and returns a raw CommonEntity.
     */
    @POST("app/guild/updateWheatList")
    Observable<CommonEntity> updateWheatList(@Query("guildId") String guildId,
                                             @Query("channelId") String channelId,
                                             @Query("wheatId") String wheatId);

    /**
     * Query-value variant on the wheatList path with the same element type as getWheatList, so
     * either one loads WheatListEntity items.
     */
    @POST("app/guild/wheatList")
    Observable<CommonEntity<List<WheatListEntity>>> getWheatDataList(@Query("chnnelId") String chnnelId,
                                                                     @Query("type") int type,
                                                                     @Query("childChannelId") String childChannelId);

    /**
     * outWheat and the five-field delWheat below take the same fields in the same order and differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("app/guild/outWheat")
    Observable<CommonEntity> outWheat(@Field("chnnelId") String chnnelId,
                                      @Field("userId") String userId,
                                      @Field("name") String name,
                                      @Field("pUserId") String pUserId,
                                      @Field("childChannelId") String childChannelId);

    /**
     * Posts eight String form fields. isJy and status are Strings, so the caller decides their
     * exact text.
     */
    @FormUrlEncoded
    @POST("app/guild/changeWheat")
    Observable<CommonEntity> changeWheat(@Field("chnnelId") String chnnelId,
                                         @Field("name") String name,
                                         @Field("isJy") String isJy,
                                         @Field("roomId") String roomId,
                                         @Field("userId") String userId,
                                         @Field("status") String status,
                                         @Field("childChannelId") String childChannelId,
                                         @Field("img") String img);

    /**
     * Overloaded with the single-field delWheat. Java chooses the overload by argument count, and
     * both post to app/guild/delWheat.
     */
    @FormUrlEncoded
    @POST("app/guild/delWheat")
    Observable<CommonEntity> delWheat(@Field("chnnelId") String chnnelId,
                                      @Field("userId") String userId,
                                      @Field("name") String name,
                                      @Field("pUserId") String pUserId,
                                      @Field("childChannelId") String childChannelId);

    /**
     * Sends only the id key, which the five-field overload above never sends.
     */
    @FormUrlEncoded
    @POST("app/guild/delWheat")
    Observable<CommonEntity> delWheat(@Field("id") String id);

    /**
     * pUserIds goes as one String query value. type is an int and is always sent.
     */
    @POST("app/guild/promoteList")
    Observable<CommonEntity<Object>> ChangeOfVest(@Query("guildId") String guildId, @Query("pUserIds") String pUserIds, @Query("type") int type, @Query("userId") String userId);

    /**
     * Sends the same request as getGuildGroup.
     */
    @FormUrlEncoded
    @POST("app/guild/userGroups")
    Observable<CommonEntity<GuildGroupInfoEntity>> userGroups(@Field("guildId") String guildId);

    /**
     * number and typeId are Strings in the form body; the result is a raw CommonEntity.
     */
    @FormUrlEncoded
    @POST("app/album/release")
    Observable<CommonEntity> releaseAlbum(@Field("content") String content,
                                     @Field("img") String img,
                                     @Field("userId") String userId,
                                     @Field("number") String number,
                                     @Field("typeId") String typeId);
    /**
     * 广播频道列表
     * @return
     */
    @POST("app/tabletop/getAppBroadcastGuildId")
    Observable<CommonEntity<List<LiveBroadCastEntity>>> getLiveAllBroadCast(@Query("guildId") String guildId);

    /**
     * Has the same request and result as getLiveAllBroadCast.
     */
    @POST("app/tabletop/getAppBroadcastGuildId")
    Observable<CommonEntity<List<LiveBroadCastEntity>>> getbroadcasts(@Query("guildId") String guildId);

    /**
     * Has the same path, fields and String result as getAffiche.
     */
    @FormUrlEncoded
    @POST("app/guild/notice")
    Observable<CommonEntity<String>> getChannelNotice(@Field("guildId") String guildId,
                                                      @Field("channelId") String channelId);

    /**
     * 关闭广播频道 关闭城堡
     *
     * @param broadcastId 广播id
     */
    @POST("app/guild/closeGuildBroadcast")
    Observable<CommonEntity<Object>> closeBroadCast(@Query("broadcastId") String broadcastId);

    /**
     * Reads with GET from app/channel/contentAndNotice. saveChannelNoticeAndContent below POSTs to
     * the same path, so the verb alone separates reading from writing.
     */
    @GET("app/channel/contentAndNotice")
    Observable<CommonEntity<ChannelNoticeBean>> getChannelNoticeAndContent(@Query("guildId") String guildId, @Query("channelId") String channelId);

    /**
     * The notice and the guild content both travel as query values; a null value leaves that key
     * out of the request.
     */
    @POST("app/channel/contentAndNotice")
    Observable<CommonEntity<Object>> saveChannelNoticeAndContent(@Query("guildId") String guildId, @Query("channelId") String channelId, @Query("channelNotice") String channelNotice, @Query("guildContent") String guildContent);

    /**
     * Paging goes in the form body here, unlike getMyAlbumList, which puts pageNum and pageSize in
     * the query.
     */
    @FormUrlEncoded
    @POST("app/album/getList")
    Observable<CommonEntity<PageEntity<AlbumEntity>>> getAlbumList(@Field("pageNum") int pageNum,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("userId") String userId);

    /**
     * Posts albumId and userId in the body and returns a single AlbumEntity.
     */
    @FormUrlEncoded
    @POST("app/album/getListDetails")
    Observable<CommonEntity<AlbumEntity>> getAlbumDetails(@Field("albumId") String albumId,
                                                          @Field("userId") String userId);

    /**
     * The album key here is albumID with a capital D, while getAlbumDetails and unlockAlbum send
     * albumId. Form keys are case-sensitive.
     */
    @FormUrlEncoded
    @POST("app/album/addNumber")
    Observable<CommonEntity<String>> giveAlbum(@Field("albumID") String albumID,
                                               @Field("userId") String userId);

    /**
     * typeNum is a String, so the caller formats the count.
     */
    @FormUrlEncoded
    @POST("app/album/unlock")
    Observable<CommonEntity<String>> unlockAlbum(@Field("albumId") String albumId,
                                                 @Field("typeId") String typeId,
                                                 @Field("userId") String userId,
                                                 @Field("typeNum") String typeNum);

    /**
     * month and year are separate String fields, and moneyNoble takes the same three.
     */
    @FormUrlEncoded
    @POST("app/anchCenter/MoneyGift")
    Observable<CommonEntity<String>> moneyGift(@Field("anchorId") String anchorId,
                                               @Field("month") String month,
                                               @Field("year") String year);

    /**
     * Takes the same fields as moneyGift and posts them to a different path.
     */
    @FormUrlEncoded
    @POST("app/anchCenter/MoneyNoble")
    Observable<CommonEntity<String>> moneyNoble(@Field("anchorId") String anchorId,
                                                @Field("month") String month,
                                                @Field("year") String year);
}
