/*
 * Declares the chat module's backend requests as a Retrofit interface. Each method is one HTTP
 * call, and every argument travels as a URL query parameter, since none is declared as a body or
 * form field. Responses are decoded into the declared type: usually a CommonEntity wrapper, a
 * PageEntity for paged lists, or untyped HashMap rows where no entity class exists. Each call
 * returns an RxJava Observable, so the request is sent only on subscribe. Retrofit leaves a null
 * object argument out of the query string, but int, long, double and boolean arguments are always
 * written.
 */
package com.elvatra.yychat.common;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.yychat.entity.AddSetEntity;
import com.elvatra.yychat.entity.AllFriendsList;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.entity.FindGroupingEntity;
import com.elvatra.yychat.entity.FriendMemoNameAndGroupingEntity;
import com.elvatra.yychat.entity.GroupBroadcastList;
import com.elvatra.yychat.entity.GroupFileConfiguration;
import com.elvatra.yychat.entity.GroupFileListEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.entity.GuildRegisterEntity;
import com.elvatra.yychat.entity.ImProblemVersionEntity;
import com.elvatra.yychat.entity.LiveingSetEntity;
import com.elvatra.yychat.entity.MammonListEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.entity.NoticeBoardExplainEntity;
import com.elvatra.yychat.entity.OrderDetailEntity;
import com.elvatra.yychat.entity.RechargeEntity;
import com.elvatra.yychat.entity.RedPaacketMaxMoney;
import com.elvatra.yychat.entity.RedPakcetInfo;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.SearchGroupEntity;
import com.elvatra.yychat.entity.SelectMessageEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.elvatra.yychat.entity.SendDataEntity;
import com.elvatra.yychat.entity.SpecialRedPacketList;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.elvatra.yychat.entity.WxEntity;
import com.elvatra.yychat.entity.YserReleaseRole;
import com.elvatra.yychat.entity.db.AllUserEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.entity.db.api.GroupingEntity;
import com.elvatra.yychat.entity.findRedPacketRecordEntity;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.utils.IntoLiveUtilsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Backend calls of the chat module (friends, groups, system messages, packets and transfers).
 * Paths are relative to HOST_URL; the red-packet, message and download calls take their full
 * URL as the first argument.
 */
public interface Api {

    // ---- chat core ----
    @POST("app/friend/userFriendList")
    Observable<CommonEntity<List<FriendEntity>>> userFriendList(@Query("imId") String imId);

    /**
     * Takes the same single imId as the friend list above but decodes the data as GroupingEntity
     * items.
     */
    @POST("app/group/userGroupingList")
    Observable<CommonEntity<List<GroupingEntity>>> userGroupingList(@Query("imId") String imId);

    /**
     * Returns Observable<String> rather than a CommonEntity, so the body is not unwrapped and the
     * caller must parse any wrapper fields itself.
     */
    @POST("app/user/userInfo")
    Observable<String> userInfo(@Query("imId") String imId);

    /**
     * Both ids are Strings; a null groupId is left out of the query rather than sent empty.
     */
    @POST("app/group/userGroupInfo")
    Observable<CommonEntity<GroupInfoEntity>> userGroupInfo(@Query("imId") String imId,
                                                            @Query("groupId") String groupId);

    @POST
    Observable<CommonEntity<String>> messageDirty(@Url String url, @Query("msgId") String msgId);

    /**
     * Ten query values follow the URL; chatType is a boxed Integer and is dropped when null, while
     * history is a primitive boolean and is always sent, as history=false if the caller passes
     * false. Paging values are Strings here, such as "1" and "20".
     */
    @POST
    Observable<CommonEntity<List<SelectMessageEntity>>> selectMessage(@Url String url,
                                                                      @Query("chatType") Integer chatType,
                                                                      @Query("sendIM") String sendIM,
                                                                      @Query("type") String type,
                                                                      @Query("groupId") String groupId,
                                                                      @Query("keywords") String keywords,
                                                                      @Query("pageNum") String pageNum,
                                                                      @Query("pageSize") String pageSize,
                                                                      @Query("destinationIM") String destinationIM,
                                                                      @Query("msgId") String msgId,
                                                                      @Query("history") boolean history);

    /**
     * The absolute URL in the annotation replaces the base URL for this call. Each element of
     * files becomes its own part of one multipart body, so every MultipartBody.Part must already
     * carry its own form-data name and content; isPrivate is a primitive int and always goes in
     * the query string.
     */
    @Multipart
    @POST("https://gateway.chatapp.example/biz/app/oss/upload")
    Observable<CommonEntity<List<String>>> upload(@Part List<MultipartBody.Part> files,
                                                  @Query("isPrivate") int isPrivate);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * Takes no arguments, so the POST has no query string; the data is a plain list of strings.
     */
    @POST("app/tabletop/getSensitive")
    Observable<CommonEntity<List<String>>> getSensitive();


    // ---- friends ----
    @POST("app/friend/friendsConfirmation")
    Observable<CommonEntity<String>> friendsConfirmation(@Query("id") String id,
                                                         @Query("userId") String userId,
                                                         @Query("status") String status,
                                                         @Query("nickname") String nickname,
                                                         @Query("remarks") String remarks);

    /**
     * Six String values; any passed as null, e.g. a remark the user left unset, is simply left out
     * of the request.
     */
    @POST("app/friend/sendingFriends")
    Observable<CommonEntity<String>> sendingFriends(@Query("imId") String imId,
                                                    @Query("friendId") String friendId,
                                                    @Query("groupingId") String groupingId,
                                                    @Query("remark") String remark,
                                                    @Query("message") String message,
                                                    @Query("name") String name);

    /**
     * Pairs the caller's imId with friendImId; the data is typed only as String.
     */
    @POST("app/friend/verificationUserFriends")
    Observable<CommonEntity<String>> verificationUserFriends(@Query("imId") String imId,
                                                             @Query("friendImId") String friendImId);

    /**
     * friendImId comes before imId here, unlike verificationUserFriends above, so callers must
     * follow each method's own order; the query names come from the annotations, not from the
     * argument position.
     */
    @POST("app/friend/deleteUserFriends")
    Observable<CommonEntity<String>> deleteUserFriends(@Query("friendImId") String friendImId,
                                                       @Query("imId") String imId);

    /**
     * Same friendImId-then-imId order as deleteUserFriends.
     */
    @POST("app/friend/goBlack")
    Observable<CommonEntity<String>> goBlack(@Query("friendImId") String friendImId, @Query("imId") String imId);

    /**
     * Sends only friendImId, with no imId alongside it.
     */
    @POST("app/friend/relieve")
    Observable<CommonEntity<String>> relieve(@Query("friendImId") String friendImId);

    /**
     * No entity class: each list entry is decoded into a HashMap keyed by field name, so readers
     * look values up by key and cast them.
     */
    @POST("app/friend/selectBlacklistListByUserId")
    Observable<CommonEntity<List<HashMap<String, Object>>>> selectBlacklistListByUserId(@Query("imId") String imId);

    /**
     * A raw CommonEntity has no typed payload, so only the wrapper's own fields can be read
     * without a cast.
     */
    @POST("app/friend/deleteBlacklistUser")
    Observable<CommonEntity> deleteBlacklistUser(@Query("userId") String userId);

    /**
     * Two overloads share this path; this one sends memoName with friendId, and the next sends
     * friendImId, imId and four more fields. Java chooses between them by argument count, two
     * Strings here against six.
     */
    @POST("app/friend/updateFriendsMemoName")
    Observable<CommonEntity<String>> updateFriendsMemoName(@Query("memoName") String memoName,
                                                           @Query("friendId") String friendId);

    /**
     * The six-argument form; any of phone, description or image passed as null is left out, so
     * only the values given are sent.
     */
    @POST("app/friend/updateFriendsMemoName")
    Observable<CommonEntity<String>> updateFriendsMemoName(@Query("memoName") String memoName,
                                                           @Query("friendImId") String friendImId,
                                                           @Query("imId") String imId,
                                                           @Query("phone") String phone,
                                                           @Query("description") String description,
                                                           @Query("image") String image);

    /**
     * Looks up by friendImId alone and decodes a single FriendMemoNameAndGroupingEntity rather
     * than a list.
     */
    @POST("app/friend/findFriendMemoNameAndGrouping")
    Observable<CommonEntity<FriendMemoNameAndGroupingEntity>> findFriendMemoNameAndGrouping(@Query("friendImId") String friendImId);

    /**
     * type comes first and imId second, both as Strings.
     */
    @POST("app/friend/userFriendsApplyList")
    Observable<CommonEntity<List<NewFriendEntity>>> userFriendsApplyList(@Query("type") String type,
                                                                         @Query("imId") String imId);

    /**
     * Only remark and message are declared, so no user id travels in this call's query string.
     */
    @POST("app/friend/addUserFriendsById")
    Observable<CommonEntity> addUserFriendsById(@Query("remark") String remark, @Query("message") String message);

    /**
     * Keyed by userId rather than imId as in userFriendList, and answered with untyped HashMap
     * rows instead of FriendEntity objects.
     */
    @POST("app/friend/getUserFriendList")
    Observable<CommonEntity<List<HashMap<String, Object>>>> getUserFriendList(@Query("userId") String userId);

    /**
     * Both ids are Strings, so a grouping id held as a number must be turned into text before the
     * call.
     */
    @POST("app/friend/selectFriendAndUpdateGroupingId")
    Observable<CommonEntity<String>> selectFriendAndUpdateGroupingId(@Query("friendId") String friendId,
                                                                     @Query("groupingId") String groupingId);

    /**
     * Declares no parameters, so the POST goes out without a query string.
     */
    @POST("app/grouping/findGroupingListByUserId")
    Observable<CommonEntity<List<FindGroupingEntity>>> findGroupingListByUserId();


    // ---- friend groupings ----
    @POST("app/grouping/userGroupList")
    Observable<CommonEntity<List<UserGroupListEntity>>> userGroupList(@Query("imId") String imId);

    /**
     * Shares userGroupList's imId argument and result type but posts to a different path, so the
     * two calls are not interchangeable.
     */
    @POST("app/grouping/GroupList")
    Observable<CommonEntity<List<UserGroupListEntity>>> GroupList(@Query("imId") String imId);

    /**
     * groupingName, type and imId are all Strings, so a numeric type is passed as its text.
     */
    @POST("app/grouping/addGroup")
    Observable<CommonEntity<String>> addGroup(@Query("groupingName") String groupingName,
                                              @Query("type") String type,
                                              @Query("imId") String imId);

    /**
     * The path string is sent exactly as written: renaming the Java method changes nothing, but
     * editing the path text changes the endpoint called.
     */
    @POST("app/grouping/uodateGroup")
    Observable<CommonEntity<String>> uodateGroup(@Query("groupingName") String groupingName, @Query("id") String id);

    /**
     * Takes only the grouping id, as a String.
     */
    @POST("app/grouping/deletGroup")
    Observable<CommonEntity<String>> deletGroup(@Query("id") String id);

    /**
     * Unlike addGroup, type is a primitive int and is always present, e.g. type=0 when zero is
     * passed.
     */
    @POST("app/grouping/createGrouping")
    Observable<CommonEntity<Object>> createGrouping(@Query("name") String name, @Query("type") int type);

    /**
     * groupingId is an int here, while selectFriendAndUpdateGroupingId takes a String; both are
     * written as decimal text, so 7 and "7" give the same query.
     */
    @POST("app/grouping/updateGroupingName")
    Observable<CommonEntity<Object>> updateGroupingName(@Query("groupingId") int groupingId,
                                                        @Query("name") String name);


    // ---- groups ----
    @POST("app/group/creatGroup")
    Observable<CommonEntity<String>> creatGroup(@Query("logo") String logo,
                                                @Query("groupName") String groupName,
                                                @Query("city") String city,
                                                @Query("groupRemarks") String groupRemarks,
                                                @Query("imId") String imId);

    /**
     * Ten-argument overload of the five-argument creatGroup above. groupName comes first here but
     * the short form starts with logo, so every positional call must be checked against the
     * overload it uses.
     */
    @POST("app/group/creatGroup")
    Observable<CommonEntity<String>> creatGroup(@Query("groupName") String groupName,
                                                @Query("logo") String logo,
                                                @Query("city") String city,
                                                @Query("groupRemarks") String groupRemarks,
                                                @Query("imId") String imId,
                                                @Query("type") String type,
                                                @Query("friendIds") String friendIds,
                                                @Query("groupUserNum") String groupUserNum,
                                                @Query("latitude") String latitude,
                                                @Query("longitude") String longitude);

    /**
     * friendIds is one String value, not a list, so any separator between several ids must already
     * be in the text.
     */
    @POST("app/group/invitations")
    Observable<CommonEntity<String>> invitations(@Query("imId") String imId,
                                                 @Query("friendIds") String friendIds,
                                                 @Query("groupId") String groupId);

    /**
     * Paging uses primitive ints, so pageNum and pageSize are always sent; the data is a
     * PageEntity page of AllFriendsList rows.
     */
    @POST("app/group/invitationFriendsJoinGroupList")
    Observable<CommonEntity<PageEntity<AllFriendsList>>> invitationFriendsJoinGroupList(@Query("pageNum") int pageNum,
                                                                                        @Query("pageSize") int pageSize,
                                                                                        @Query("groupId") String groupId);

    /**
     * imIds is a single String, so several members travel as one query value; the reply is an
     * untyped CommonEntity.
     */
    @POST("app/group/userRetreatGroup")
    Observable<CommonEntity> userRetreatGroup(@Query("groupId") String groupId, @Query("imIds") String imIds);

    /**
     * Only groupId is sent.
     */
    @POST("app/group/disbandedGroup")
    Observable<CommonEntity<String>> disbandedGroup(@Query("groupId") String groupId);

    /**
     * groupId first, then the new groupName.
     */
    @POST("app/group/updateGroupName")
    Observable<CommonEntity> updateGroupName(@Query("groupId") String groupId, @Query("groupName") String groupName);

    /**
     * The new introduction goes in the groupRemarks query parameter, the same name creatGroup
     * uses.
     */
    @POST("app/group/updateIntroduce")
    Observable<CommonEntity> updateIntroduce(@Query("groupId") String groupId,
                                             @Query("groupRemarks") String groupRemarks);

    /**
     * type is a primitive int, so it is always in the query, e.g. type=0 when the caller passes
     * zero.
     */
    @POST("app/group/updateMyGroupName")
    Observable<CommonEntity> updateMyGroupName(@Query("groupId") String groupId,
                                               @Query("groupNickName") String groupNickName,
                                               @Query("imId") String imId,
                                               @Query("type") int type);

    /**
     * groupSetting is passed as one String value; this layer does not build or check its contents.
     */
    @POST("app/group/addSetting")
    Observable<CommonEntity<String>> addSetting(@Query("groupId") String groupId,
                                                @Query("groupSetting") String groupSetting);

    /**
     * Sends a groupingName rather than a grouping id, together with groupId and imId.
     */
    @POST("app/group/changeGroup")
    Observable<CommonEntity<String>> changeGroup(@Query("groupId") String groupId,
                                                 @Query("groupingName") String groupingName,
                                                 @Query("imId") String imId);

    /**
     * Sends msgMode with groupId and imId; the data comes back typed as String.
     */
    @POST("app/group/getMsg")
    Observable<CommonEntity<String>> getMsg(@Query("groupId") String groupId,
                                            @Query("msgMode") String msgMode,
                                            @Query("imId") String imId);

    /**
     * speakStatus is a String, whereas updateChatFriends below takes int flags.
     */
    @POST("app/group/updatespeakStatus")
    Observable<CommonEntity<String>> updatespeakStatus(@Query("groupId") String groupId,
                                                       @Query("speakStatus") String speakStatus);

    /**
     * type and status are primitive ints, and both are always sent.
     */
    @POST("app/group/updateChatFriends")
    Observable<CommonEntity<Object>> updateChatFriends(@Query("groupId") String groupId,
                                                       @Query("type") int type,
                                                       @Query("status") int status);

    /**
     * groupLogo is sent as plain text in the query string; no file goes with this call.
     */
    @POST("app/group/updateUserGroupLogo")
    Observable<CommonEntity> updateUserGroupLogo(@Query("groupId") String groupId,
                                                 @Query("groupLogo") String groupLogo);

    /**
     * cost is a String, so an amount reaches the server exactly as the caller formatted it, e.g.
     * "9.90".
     */
    @POST("app/group/updateUserGroupMoney")
    Observable<CommonEntity> updateUserGroupMoney(@Query("groupId") String groupId, @Query("cost") String cost);

    /**
     * guildId is a String here, while selectGuildNumber takes it as a Long.
     */
    @POST("app/group/updateUserGroupGuild")
    Observable<CommonEntity> updateUserGroupGuild(@Query("groupId") String groupId, @Query("guildId") String guildId);

    /**
     * guildSetting travels as text, while isGuildSetting is a primitive int that is always
     * present.
     */
    @POST("app/group/updateUserGroupGuildSetting")
    Observable<CommonEntity<Object>> updateUserGroupGuildSetting(@Query("groupId") String groupId,
                                                                 @Query("guildSetting") String guildSetting,
                                                                 @Query("isGuildSetting") int isGuildSetting);

    /**
     * Paging values are Strings here, unlike the int paging of invitationFriendsJoinGroupList; a
     * null name leaves the filter out of the query.
     */
    @POST("app/group/findGroupUserList")
    Observable<CommonEntity<PageEntity<GroupUserListEntity>>> findGroupUserList(@Query("groupId") String groupId,
                                                                                @Query("pageNum") String pageNum,
                                                                                @Query("pageSize") String pageSize,
                                                                                @Query("name") String name);

    /**
     * Carries answer, payPassword, money and type; sendGroup1 below leaves out payPassword and
     * money.
     */
    @POST("app/group/sendGroup")
    Observable<CommonEntity> sendGroup(@Query("imId") String imId,
                                       @Query("groupId") String groupId,
                                       @Query("message") String message,
                                       @Query("answer") String answer,
                                       @Query("payPassword") String payPassword,
                                       @Query("money") String money,
                                       @Query("type") String type);

    /**
     * Same imId, groupId, message, answer and type as sendGroup, posted to a separate path without
     * the payment fields.
     */
    @POST("app/group/sendGroup1")
    Observable<CommonEntity> sendGroup1(@Query("imId") String imId,
                                        @Query("groupId") String groupId,
                                        @Query("message") String message,
                                        @Query("answer") String answer,
                                        @Query("type") String type);

    /**
     * Names one pending request by id; status is passed as a String.
     */
    @POST("app/group/userConfirmation")
    Observable<CommonEntity<String>> userConfirmation(@Query("id") String id,
                                                      @Query("groupId") String groupId,
                                                      @Query("status") String status);

    /**
     * Decodes NewFriendEntity items, the same type as userFriendsApplyList.
     */
    @POST("app/group/newGroup")
    Observable<CommonEntity<List<NewFriendEntity>>> newGroup(@Query("imId") String imId);

    /**
     * The search text is one query value; Retrofit percent-encodes it, so spaces and non-ASCII
     * characters can be passed as they are.
     */
    @POST("app/group/searchGroup")
    Observable<CommonEntity<List<SearchGroupEntity>>> searchGroup(@Query("search") String search);

    /**
     * Looks up by groupNumber and decodes the same GroupInfoEntity as userGroupInfo.
     */
    @POST("app/group/searchGroupInfo")
    Observable<CommonEntity<GroupInfoEntity>> searchGroupInfo(@Query("groupNumber") String groupNumber);

    /**
     * channelIds is one String value rather than a list.
     */
    @POST("app/group/groupChannelImport")
    Observable<CommonEntity<String>> groupChannelImport(@Query("groupId") String groupId,
                                                        @Query("channelIds") String channelIds);

    /**
     * Unlike userGroupInfo, this path returns a BestieRangeGroupInfoEntity and also takes a type
     * string.
     */
    @POST("app/group/getGroupInfo")
    Observable<CommonEntity<BestieRangeGroupInfoEntity>> getGroupInfo(@Query("imId") String imId,
                                                                      @Query("groupId") String groupId,
                                                                      @Query("type") String type);

    /**
     * Takes groupId and userId; deleteAnExcuse below has the same arguments in the same order.
     */
    @POST("app/group/createAnExcuse")
    Observable<CommonEntity<Object>> createAnExcuse(@Query("groupId") String groupId, @Query("userId") String userId);

    /**
     * Same groupId and userId arguments as createAnExcuse, on its own path.
     */
    @POST("app/group/deleteAnExcuse")
    Observable<CommonEntity<Object>> deleteAnExcuse(@Query("groupId") String groupId, @Query("userId") String userId);

    /**
     * Takes groupId, imId and userId; deleteGroupShielding below matches it argument for argument.
     */
    @POST("app/group/insertGroupShielding")
    Observable<CommonEntity<Object>> insertGroupShielding(@Query("groupId") String groupId,
                                                          @Query("imId") String imId,
                                                          @Query("userId") String userId);

    /**
     * Mirrors insertGroupShielding's three String arguments on a separate path.
     */
    @POST("app/group/deleteGroupShielding")
    Observable<CommonEntity<Object>> deleteGroupShielding(@Query("groupId") String groupId,
                                                          @Query("imId") String imId,
                                                          @Query("userId") String userId);

    /**
     * status and administratorsStatus are separate query values, both sent as text.
     */
    @POST("app/group/settingUpAdministratorz")
    Observable<CommonEntity<String>> settingUpAdministratorz(@Query("groupId") String groupId,
                                                             @Query("status") String status,
                                                             @Query("userId") String userId,
                                                             @Query("administratorsStatus") String administratorsStatus);

    /**
     * userId comes before groupId here, the reverse of most group calls.
     */
    @POST("app/group/selectUserGroupLeves")
    Observable<CommonEntity<SelectUserGroupLeves>> selectUserGroupLeves(@Query("userId") String userId,
                                                                        @Query("groupId") String groupId);

    /**
     * Returns a list, so a group can come back with zero or several GroupBroadcastList entries.
     */
    @POST("app/group/getGroupBroadcast")
    Observable<CommonEntity<List<GroupBroadcastList>>> getGroupBroadcast(@Query("groupId") String groupId);

    /**
     * Sixteen query values. isUpMedia, length, broadcastType and broadcastAcount are primitives
     * and always sent, e.g. length=0, while null Strings such as link or tag are left out.
     */
    @POST("app/group/groupBroadcast")
    Observable<CommonEntity<Object>> groupBroadcast(@Query("msg") String msg,
                                                    @Query("appId") String appId,
                                                    @Query("isUpMedia") boolean isUpMedia,
                                                    @Query("groupId") String groupId,
                                                    @Query("avatar") String avatar,
                                                    @Query("no") String no,
                                                    @Query("nickname") String nickname,
                                                    @Query("type") String type,
                                                    @Query("length") long length,
                                                    @Query("link") String link,
                                                    @Query("source") String source,
                                                    @Query("publisher") String publisher,
                                                    @Query("tag") String tag,
                                                    @Query("color") String color,
                                                    @Query("broadcastType") int broadcastType,
                                                    @Query("broadcastAcount") long broadcastAcount);

    /**
     * Takes only groupId, so no single broadcast entry is named in the request.
     */
    @POST("app/group/deleteUserGroupBroadcast")
    Observable<CommonEntity<Object>> deleteUserGroupBroadcast(@Query("groupId") String groupId);

    /**
     * Like the other paths, this one is sent exactly as written.
     */
    @POST("app/group/findGroupFileLis")
    Observable<CommonEntity<List<GroupFileListEntity>>> findGroupFileLis(@Query("groupId") String groupId);

    /**
     * fileSize is a double, and Retrofit writes it as Java's decimal text, so 2048 arrives as
     * fileSize=2048.0.
     */
    @POST("app/group/insetImGroupFile")
    Observable<CommonEntity<Object>> insetImGroupFile(@Query("groupId") String groupId,
                                                      @Query("imId") String imId,
                                                      @Query("fileSize") double fileSize,
                                                      @Query("fileName") String fileName,
                                                      @Query("fileUrl") String fileUrl,
                                                      @Query("fileExt") String fileExt);

    /**
     * The file id is a primitive int, unlike most ids in this interface, which are Strings.
     */
    @POST("app/group/deleteGroupFile")
    Observable<CommonEntity<Object>> deleteGroupFile(@Query("id") int id);

    /**
     * Decodes one GroupFileConfiguration object for the given groupId.
     */
    @POST("app/group/selectGroupFileConfiguration")
    Observable<CommonEntity<GroupFileConfiguration>> selectGroupFileConfiguration(@Query("groupId") String groupId);

    /**
     * No arguments; the rows come back as HashMaps.
     */
    @POST("app/group/getCoseList")
    Observable<CommonEntity<List<HashMap<String, Object>>>> getCoseList();

    /**
     * imgs is a single String, so several images must already be joined into one value by the
     * caller.
     */
    @POST("app/group/addComplain")
    Observable<CommonEntity> addComplain(@Query("groupId") String groupId,
                                         @Query("causeId") String causeId,
                                         @Query("msg") String msg,
                                         @Query("imgs") String imgs,
                                         @Query("userId") String userId,
                                         @Query("type") String type);


    // ---- users ----
    @POST("app/im/alluserinfo")
    Observable<CommonEntity<List<AllUserEntity>>> alluserinfo(@Query("imId") String imId);

    /**
     * The search text is one query value, encoded by Retrofit like searchGroup's.
     */
    @POST("app/user/searchUser")
    Observable<CommonEntity<List<SearchFriendEntity>>> searchUser(@Query("search") String search);

    /**
     * Keyed by memberId rather than imId; the answer is a list of HashMap rows even for a single
     * id.
     */
    @POST("app/user/findUserById")
    Observable<CommonEntity<List<HashMap<String, Object>>>> findUserById(@Query("memberId") String memberId);

    /**
     * Takes both the caller's imId and the friendImId.
     */
    @POST("app/user/getUserDetails")
    Observable<CommonEntity<List<HashMap<String, Object>>>> getUserDetails(@Query("imId") String imId,
                                                                           @Query("friendImId") String friendImId);

    /**
     * Returns a single HashMap, not a list; getImIDByMemberId below has the same shape with
     * memberId as its input.
     */
    @POST("app/user/getMemberIdByIMId")
    Observable<CommonEntity<HashMap<String, Object>>> getMemberIdByIMId(@Query("imId") String imId);

    /**
     * Takes memberId and decodes one HashMap.
     */
    @POST("app/user/getImIDByMemberId")
    Observable<CommonEntity<HashMap<String, Object>>> getImIDByMemberId(@Query("memberId") String memberId);

    /**
     * phones is one String value; the result is nested one level deeper than in the other calls, a
     * list of lists of HashMap rows.
     */
    @POST("app/user/getUserByPhone")
    Observable<CommonEntity<List<List<HashMap<String, Object>>>>> getUserByPhone(@Query("phones") String phones);

    /**
     * Looks up by memberId and returns HashMap rows.
     */
    @POST("app/user/queryAlbumList")
    Observable<CommonEntity<List<HashMap<String, Object>>>> queryAlbumList(@Query("memberId") String memberId);

    /**
     * userId and memberId are sent together; the data is one HashMap.
     */
    @POST("app/user/getPersonalList")
    Observable<CommonEntity<HashMap<String, Object>>> getPersonalList(@Query("userId") String userId,
                                                                      @Query("memberId") String memberId);

    /**
     * account is a primitive long, so it is always written as decimal text, e.g. account=12345.
     */
    @POST("app/user/authentication")
    Observable<CommonEntity<Object>> authentication(@Query("account") long account);

    /**
     * The query parameter is named imUserId, not userId or imId.
     */
    @POST("app/user/selectProblemAllocationByUserId")
    Observable<CommonEntity<AddSetEntity>> selectProblemAllocationByUserId(@Query("imUserId") String imUserId);

    /**
     * Takes userId and decodes one GuildRegisterEntity.
     */
    @POST("app/user/selectGuildReRegister")
    Observable<CommonEntity<GuildRegisterEntity>> selectGuildReRegister(@Query("userId") String userId);

    /**
     * pUserId and userId are separate values; imgs again carries any images as one String.
     */
    @POST("app/user/createReport")
    Observable<CommonEntity<String>> createReport(@Query("content") String content,
                                                  @Query("pUserId") String pUserId,
                                                  @Query("type") String type,
                                                  @Query("imgs") String imgs,
                                                  @Query("userId") String userId);

    /**
     * Takes userId and decodes one YserReleaseRole object.
     */
    @POST("app/user/getUserReleaseRole")
    Observable<CommonEntity<YserReleaseRole>> getUserReleaseRole(@Query("userId") String userId);

    /**
     * Same userId argument as getUserReleaseRole, but decoded into a UserReleaseMemberEntity.
     */
    @POST("app/user/getUserReleaseMember")
    Observable<CommonEntity<UserReleaseMemberEntity>> getUserReleaseMember(@Query("userId") String userId);

    /**
     * Untyped CommonEntity reply; only dumpLeaderId and userId are sent.
     */
    @POST("app/user/openTaskMember")
    Observable<CommonEntity> openTaskMember(@Query("dumpLeaderId") String dumpLeaderId, @Query("userId") String userId);

    /**
     * Adds dumpId and remarks to the two arguments openTaskMember takes.
     */
    @POST("app/user/insertDumpApplication")
    Observable<CommonEntity<Object>> insertDumpApplication(@Query("dumpLeaderId") String dumpLeaderId,
                                                           @Query("userId") String userId,
                                                           @Query("dumpId") String dumpId,
                                                           @Query("remarks") String remarks);


    // ---- system messages ----
    @POST("app/sysMessage/getSysMsg1")
    Observable<CommonEntity<PageEntity<NewSysMsgEntity>>> getSysMsg1(@Query("pageNum") String pageNum,
                                                                     @Query("pageSize") String pageSize,
                                                                     @Query("imId") String imId,
                                                                     @Query("type") int type);

    /**
     * ids is one String value even though it names several messages.
     */
    @POST("app/sysMessage/updateSysMessageIsread")
    Observable<CommonEntity<Object>> updateSysMessageIsread(@Query("ids") String ids);

    /**
     * id and status are both sent as text.
     */
    @POST("app/sysMessage/updateSysMessageStatus")
    Observable<CommonEntity<String>> updateSysMessageStatus(@Query("id") String id, @Query("status") String status);

    /**
     * giftId, userId and status are all Strings.
     */
    @POST("app/sysMessage/isAgreeGift")
    Observable<CommonEntity<String>> isAgreeGift(@Query("giftId") String giftId,
                                                 @Query("userId") String userId,
                                                 @Query("status") String status);

    /**
     * remarks and contractRemarks are separate query values.
     */
    @POST("app/sysMessage/isSign")
    Observable<CommonEntity<String>> isSign(@Query("id") String id,
                                            @Query("remarks") String remarks,
                                            @Query("contractRemarks") String contractRemarks);

    /**
     * Untyped reply; only the message id is sent.
     */
    @POST("app/sysMessage/deleteMessageById")
    Observable<CommonEntity> deleteMessageById(@Query("id") String id);

    /**
     * No arguments; the data is a list of ImProblemVersionEntity.
     */
    @POST("app/problem/getImProblemVersion")
    Observable<CommonEntity<List<ImProblemVersionEntity>>> getImProblemVersion();

    /**
     * type comes before the String paging values.
     */
    @POST("app/problem/getNoticeBoardExplain")
    Observable<CommonEntity<PageEntity<NoticeBoardExplainEntity>>> getNoticeBoardExplain(@Query("type") String type,
                                                                                         @Query("pageNum") String pageNum,
                                                                                         @Query("pageSize") String pageSize);


    // ---- collections ----
    @POST("app/collection/addCollection")
    Observable<CommonEntity> addCollection(@Query("content") String content, @Query("userId") String userId);

    /**
     * Lists by userId and returns HashMap rows.
     */
    @POST("app/collection/findCollectionList")
    Observable<CommonEntity<List<HashMap<String, Object>>>> findCollectionList(@Query("userId") String userId);

    /**
     * Needs both the collection id and the userId.
     */
    @POST("app/collection/cancelCollection")
    Observable<CommonEntity> cancelCollection(@Query("id") String id, @Query("userId") String userId);


    // ---- gold packets, transfers and payments ----
    @POST("app/wallet/myMoney")
    Observable<CommonEntity<String>> myMoney(@Query("userId") String userId);

    /**
     * num and money are Strings, so amounts reach the server exactly as the caller formatted them,
     * e.g. "0.50" keeps its trailing zero.
     */
    @POST("app/wallet/userSendRed")
    Observable<CommonEntity<HashMap<String, Object>>> userSendRed(@Query("userId") String userId,
                                                                  @Query("num") String num,
                                                                  @Query("money") String money,
                                                                  @Query("note") String note,
                                                                  @Query("payPassword") String payPassword,
                                                                  @Query("payType") String payType,
                                                                  @Query("type") String type);

    /**
     * Untyped reply; userId and redId are sent.
     */
    @POST("app/wallet/userReceiveRed")
    Observable<CommonEntity> userReceiveRed(@Query("userId") String userId, @Query("redId") String redId);

    /**
     * redId plus a type string; the rows come back as HashMaps.
     */
    @POST("app/wallet/getGoldList")
    Observable<CommonEntity<List<HashMap<String, Object>>>> getGoldList(@Query("redId") String redId,
                                                                        @Query("type") String type);

    /**
     * Returns one HashMap for the given redId.
     */
    @POST("app/wallet/getUserByRedId")
    Observable<CommonEntity<HashMap<String, Object>>> getUserByRedId(@Query("redId") String redId);

    /**
     * Names both sides by memberId and toMemberId rather than imId; the data is a HashMap.
     */
    @POST("app/wallet/transfer")
    Observable<CommonEntity<HashMap<String, Object>>> transfer(@Query("memberId") String memberId,
                                                               @Query("money") String money,
                                                               @Query("note") String note,
                                                               @Query("payPassword") String payPassword,
                                                               @Query("toMemberId") String toMemberId);

    /**
     * Refers to a transfer by its sn value together with userId.
     */
    @POST("app/wallet/transferMoney")
    Observable<CommonEntity> transferMoney(@Query("userId") String userId, @Query("sn") String sn);

    /**
     * Takes the same sn and returns HashMap rows.
     */
    @POST("app/wallet/transferDetails")
    Observable<CommonEntity<List<HashMap<String, Object>>>> transferDetails(@Query("sn") String sn);

    /**
     * Six String arguments, all sent as text.
     */
    @POST("app/wallet/zfbtransfers")
    Observable<CommonEntity<String>> zfbtransfers(@Query("name") String name,
                                                  @Query("img") String img,
                                                  @Query("realName") String realName,
                                                  @Query("userId") String userId,
                                                  @Query("phone") String phone,
                                                  @Query("money") String money);

    /**
     * Same six String arguments as zfbtransfers, posted to another path.
     */
    @POST("app/wallet/kbransfers")
    Observable<CommonEntity<String>> kbransfers(@Query("name") String name,
                                                @Query("img") String img,
                                                @Query("realName") String realName,
                                                @Query("userId") String userId,
                                                @Query("phone") String phone,
                                                @Query("money") String money);

    /**
     * No arguments; the data is a list of RechargeEntity.
     */
    @POST("app/pay/groupLimit")
    Observable<CommonEntity<List<RechargeEntity>>> groupLimit();

    /**
     * rechargezfb below takes the same five arguments, but its data is a String rather than a
     * WxEntity.
     */
    @POST("app/pay/rechargeWx")
    Observable<CommonEntity<WxEntity>> rechargeWx(@Query("type") String type,
                                                  @Query("payType") String payType,
                                                  @Query("userId") String userId,
                                                  @Query("userGroupId") String userGroupId,
                                                  @Query("guildProductPriceId") String guildProductPriceId);

    /**
     * Same query values as rechargeWx; only the path and the result type differ.
     */
    @POST("app/pay/rechargezfb")
    Observable<CommonEntity<String>> rechargezfb(@Query("type") String type,
                                                 @Query("payType") String payType,
                                                 @Query("userId") String userId,
                                                 @Query("userGroupId") String userGroupId,
                                                 @Query("guildProductPriceId") String guildProductPriceId);


    // ---- red packets (full URL from XUriUtil.getRedPacket_Url()) ----
    // the red-packet screens pass: total, count, packet type, source type, cover, command, note, pay password, ...
    @POST
    Observable<CommonEntity<Integer>> sendRedPacket(@Url String url,
                                                    @Query("money") String money,
                                                    @Query("number") String number,
                                                    @Query("redPacketType") int redPacketType,
                                                    @Query("sourceType") int sourceType,
                                                    @Query("cover") String cover,
                                                    @Query("command") String command,
                                                    @Query("remark") String remark,
                                                    @Query("payPassword") String payPassword,
                                                    @Query("sourceId") String sourceId,
                                                    @Query("toId") String toId);

    /**
     * redPacketId and wrapNo are Strings here, while findRedPacketRecord takes redPacketId as an
     * int.
     */
    @POST
    Observable<CommonEntity<RedPakcetInfo>> rob(@Url String url,
                                                @Query("redPacketId") String redPacketId,
                                                @Query("wrapNo") String wrapNo);

    /**
     * All three values are primitive ints and always sent, e.g.
     * redPacketId=15&pageNum=1&pageSize=20.
     */
    @POST
    Observable<CommonEntity<findRedPacketRecordEntity>> findRedPacketRecord(@Url String url,
                                                                            @Query("redPacketId") int redPacketId,
                                                                            @Query("pageNum") int pageNum,
                                                                            @Query("pageSize") int pageSize);

    /**
     * Only the URL is passed; the request has no query parameters.
     */
    @POST
    Observable<CommonEntity<List<RedPaacketMaxMoney>>> findRedPacketMoneyMaxList(@Url String url);

    /**
     * Like the call above, only the URL is passed.
     */
    @POST
    Observable<CommonEntity<List<SpecialRedPacketList>>> findRedPacketBenedictionList(@Url String url);

    /**
     * year and the paging values are Strings; the reply is a PageEntity of MammonListEntity.
     */
    @POST
    Observable<CommonEntity<PageEntity<MammonListEntity>>> mammonList(@Url String url,
                                                                      @Query("year") String year,
                                                                      @Query("pageNum") String pageNum,
                                                                      @Query("pageSize") String pageSize);

    /**
     * receivedList below has the same arguments and result type, so for the same url the two
     * methods send the same request; the url the caller passes is what tells them apart.
     */
    @POST
    Observable<CommonEntity<PageEntity<SendDataEntity>>> sendList(@Url String url,
                                                                  @Query("year") String year,
                                                                  @Query("pageNum") String pageNum,
                                                                  @Query("pageSize") String pageSize);

    /**
     * Same shape as sendList; only the url decides what is fetched.
     */
    @POST
    Observable<CommonEntity<PageEntity<SendDataEntity>>> receivedList(@Url String url,
                                                                      @Query("year") String year,
                                                                      @Query("pageNum") String pageNum,
                                                                      @Query("pageSize") String pageSize);

    /**
     * Returns one SendDataEntity for a year rather than a page; receivedData below differs only in
     * the url passed.
     */
    @POST
    Observable<CommonEntity<SendDataEntity>> sendData(@Url String url, @Query("year") String year);

    /**
     * Same argument and result as sendData.
     */
    @POST
    Observable<CommonEntity<SendDataEntity>> receivedData(@Url String url, @Query("year") String year);


    // ---- live rooms (same endpoints as ApiChannel) ----
    @POST("app/guild/check")
    Observable<CommonEntity<ChannelORLiveEntity>> check(@Query("guildId") String guildId,
                                                        @Query("channelId") String channelId);

    /**
     * No arguments; the data is one MyORLiveEntity.
     */
    @POST("app/payingfriends/VideoLive/isLive")
    Observable<CommonEntity<MyORLiveEntity>> isLive();

    /**
     * Five String values; a channelPwd left null is dropped from the query.
     */
    @POST("app/channel/v1/check")
    Observable<CommonEntity<IntoLiveUtilsBean>> checkLiveCanIn(@Query("guildId") String guildId,
                                                               @Query("channelId") String channelId,
                                                               @Query("type") String type,
                                                               @Query("intoWay") String intoWay,
                                                               @Query("channelPwd") String channelPwd);

    /**
     * Takes only userId; the data is a String.
     */
    @POST("app/user/login/Disabled")
    Observable<CommonEntity<String>> getDisabled(@Query("userId") String userId);

    /**
     * Takes no password, only guildId and channelId; selectChannelPwd below is a separate GET.
     */
    @POST("app/channel/v1/checkPwd")
    Observable<CommonEntity<Object>> checkChannelPwd(@Query("guildId") String guildId,
                                                     @Query("channelId") String channelId);

    /**
     * getGuildSetting and purview below declare the same path, arguments and result, so either
     * name sends the identical request.
     */
    @POST("app/guild/purview")
    Observable<CommonEntity<LiveingSetEntity>> getGuildSetting(@Query("guildId") String guildId,
                                                               @Query("channelId") String channelId);

    /**
     * Identical request to getGuildSetting.
     */
    @POST("app/guild/purview")
    Observable<CommonEntity<LiveingSetEntity>> purview(@Query("guildId") String guildId,
                                                       @Query("channelId") String channelId);

    /**
     * Takes userId and guildId and decodes one CheckSonEntity.
     */
    @POST("app/tabletop/isReceiveByGuildId")
    Observable<CommonEntity<CheckSonEntity>> isReceiveByGuildId(@Query("userId") String userId,
                                                                @Query("guildId") String guildId);

    /**
     * Five String values; any passed as null is left out of the query.
     */
    @POST("app/live/isProhibition")
    Observable<CommonEntity<String>> isProhibition(@Query("type") String type,
                                                   @Query("anchorId") String anchorId,
                                                   @Query("guildId") String guildId,
                                                   @Query("userId") String userId,
                                                   @Query("channelId") String channelId);

    /**
     * A GET whose ids are boxed Long, so a null guildId or channelId is left out of the query.
     */
    @GET("app/guild/selectGuildNumber")
    Observable<CommonEntity<String>> selectGuildNumber(@Query("guildId") Long guildId,
                                                       @Query("channelId") Long channelId);

    /**
     * channelId is a primitive long here, so it is always sent and cannot be left out the way
     * selectGuildNumber's ids can.
     */
    @GET("app/guild/selectChannelPwd")
    Observable<CommonEntity<String>> selectChannelPwd(@Query("channelId") long channelId);

    /**
     * Three String ids; the data is typed as a boxed Integer.
     */
    @POST("app/channel/roleValidation")
    Observable<CommonEntity<Integer>> roleValidation(@Query("userId") String userId,
                                                     @Query("guildId") String guildId,
                                                     @Query("channelId") String channelId);

    /**
     * type is a primitive int and always sent, in front of the userId.
     */
    @POST("app/channel/getMyChanleList2")
    Observable<CommonEntity<List<MyChalEntity>>> getMyChanleList2(@Query("type") int type,
                                                                  @Query("userId") String userId);


    // ---- other ----
    @POST("app/virtualLover/callback")
    Observable<CommonEntity<String>> callback(@Query("virtualLoverId") int virtualLoverId,
                                              @Query("senderId") String senderId,
                                              @Query("operation") boolean operation);

    /**
     * Looks up a single order by orderNo.
     */
    @POST("app/order/orderDetail")
    Observable<CommonEntity<OrderDetailEntity>> orderDetail(@Query("orderNo") String orderNo);
}
