/*
 * Runs the network calls behind the publish-live screen through BaseApi and reports results to the
 * attached PublishLiveView. The main path is upData, which uploads the cover and hands the URLs to
 * the view, then publishLive, which opens the live and on type 1 starts NewLiveActivity and
 * finishes the screen. publish and createGuild form a second path: publish saves its arguments in
 * fields so that, when the server answers type "0", createGuild can create a guild and call
 * publish again with them. checkAuthority, openinfo and getSensitive forward their data to the
 * view, and liveClose ignores its result.
 */
package com.garnevio.ui.publish.publishLive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AnchorCentreEntity;
import com.garnevio.entity.LiveOpenEntity;
import com.garnevio.entity.OpenInfoEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.utils.SensitiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishLivePresenter extends BasePresenter<PublishLiveView> {

    /**
     * Arguments of the last publish call, reused by createGuild for the retry.
     */
    String imeUrl;
    String content;
    String goodsIds;

    /**
     * Continues only when SensitiveUtils.CheckIsSensitive returns true for the content; otherwise
     * nothing is sent and the view gets no callback.
     */
    public void publish(String content, String imgUrl, String goodsIds) {
        if (!SensitiveUtils.CheckIsSensitive(content, mContext)) {
            return;
        }

        this.content = content;
        this.imeUrl = imgUrl;
        this.goodsIds = goodsIds;

        // The uid comes from X.user() here, while createGuild and the launch extras read
        // UserInfoUtil.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).releaseLive(X.user().getUserInfo().getUid(), content, imgUrl, goodsIds), new Observer<CommonEntity<HashMap<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<HashMap<String, String>> s) {
                        // The type value picks the branch: "0" creates a guild and retries, "-1"
                        // means no sub-channel and ends with the view's onComplete, which
                        // dismisses its loading dialog, and any other value starts the host
                        // LiveActivity with ids read from the same map.
                        String type = s.getData().get("type");
                        if (type.equals("0")) {
                            createGuild();
                        } else if (type.equals("-1")) {
                            XToastUtil.showToast("未绑定子频道");
                            getView().onComplete();

                        } else {
                            String guildId = s.getData().get("channel");
                            String roomId = s.getData().get("roomId");
                            String anchorId = s.getData().get("anchorId");
                            String sonId = s.getData().get("childChannel");
                            // Closes the current LiveRoomManage room before LiveActivity opens a
                            // new one.
                            LiveRoomManage.getInstance().close();
                            Intent intent2 = new Intent(mContext, LiveActivity.class);
                            intent2.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_HOST);
                            intent2.putExtra("INTENT_KEY_ID", anchorId);
                            intent2.putExtra("LIVE_ROOM_ID", roomId);
                            intent2.putExtra("INTENT_KEY_LIVE_TITLE", UserInfoUtil.getUserInfo().getName());
                            intent2.putExtra("INTENT_KEY_HEAD_IMG_URL", UserInfoUtil.getUserInfo().getHeadImg());

                            // Both branches send the same GUILD_ID; isSon carries the sub-channel
                            // id, or an empty string when it is null or empty.
                            if (!TextUtils.isEmpty(sonId)) {
                                intent2.putExtra("GUILD_ID", guildId);
                                intent2.putExtra("isSon", sonId);
                            } else {
                                intent2.putExtra("GUILD_ID", guildId);
                                intent2.putExtra("isSon", "");
                            }
                            mContext.startActivity(intent2);
                            if (getView() != null)
                                getView().onComplete();

                            // Finishing removes the publish screen from the back stack after the
                            // live screen starts.
                            mContext.finish();
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XToastUtil.showToast(throwable.getMessage());
                        getView().onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Also runs after a successful onNext, so the view's onComplete may be
                        // called more than once.
                        getView().onComplete();
                    }
                });
    }

    public void createGuild() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).createGuild(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<Integer> s) {
                        // A positive result retries publish with the saved fields; zero or a
                        // negative value stops without feedback, and errors only show a toast.
                        if (s.getData() > 0) {
                            publish(content, imeUrl, goodsIds);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XToastUtil.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the anchor-centre data to uncertified; errors are ignored, so no dialog appears in
     * that case.
     */
    public void checkAuthority() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).anchorCentre(), new Observer<CommonEntity<AnchorCentreEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<AnchorCentreEntity> s) {
                        getView().uncertified(s.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Most arguments go straight to the open request; openTimeToTask, isOpenBeauty and
     * backLiveFrameType are not sent and only reach NewLiveActivity through the bundle. Request
     * errors are ignored.
     */
    public void publishLive(String openTimeToTask, String channelId, int type, String title, String liveCover, String liveFrame, String commodityId, String backgroundLiveCover, String label, int orientation, boolean isOpenBeauty, int backLiveFrameType) {
        // Unlike the other requests here, this call passes no activity or dialog to
        // BaseApi.request.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).open(channelId, type, title, liveCover, liveFrame, commodityId, backgroundLiveCover, label, orientation), new Observer<CommonEntity<LiveOpenEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<LiveOpenEntity> s) {
                // Types 0, -2 and -1 show an error and leave the screen open; any type other than
                // these and 1 does nothing.
                if (s.getData().getType() == 0) {
//                    不属于任何频道（公会),提示
                    XToastUtil.showError("主播未绑定频道（公会");
                } else if (s.getData().getType() == -2){
//                    不属于这个频道（公会),提示
                    XToastUtil.showError("桌面端不是本公会的主播不能发布直播");
                } else if (s.getData().getType()  == -1) {
//                    未分配到子频道,提示
                    XToastUtil.showError("主播未分配到子频道，且公会不是发布者的");

                }else if (s.getData().getType() == 1) {
                    XToastUtil.showToast("开播成功");
                    Intent intent = new Intent(mContext, NewLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", UserInfoUtil.getUserInfo().getUid());
                    bundle.putString("openTimeToTask", openTimeToTask);
                    bundle.putString("inType", "anchor");
                    // Numeric ids become strings by concatenation with an empty string.
                    bundle.putString("guildId", "" + s.getData().getGuildId());
                    bundle.putString("anchorId", "" + s.getData().getAnchorId());
                    // A channel id of 0 is sent as an empty string, so the next screen gets no
                    // channel.
                    if (s.getData().getChannelId()  != 0) {
                        bundle.putString("channelId", "" + s.getData().getChannelId() );

                    } else {
                        bundle.putString("channelId", "");

                    }
                    bundle.putBoolean("setBeauty", isOpenBeauty);
                    bundle.putString("roomId", "" + s.getData().getRoomId());
                    bundle.putInt("camera", backLiveFrameType);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    if (getView() != null)
                        getView().onComplete();

                    mContext.finish();
                }

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fire-and-forget close request; nothing reaches the view.
     */
    public void liveClose() {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).closeLive(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<String> s) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Uploads the file at url as one multipart part named "file" with the file's own name. A
     * successful result sends the URL list to the view's onSuccess; an unsuccessful one sends
     * nothing, and a request error only shows a toast.
     */
    public void upData(String url) {
        //设置body
        List<MultipartBody.Part> requestBody = new ArrayList<>(1);

        //图片 path即为图片的绝对路径
        File file = new File(url);
        RequestBody image = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        requestBody.add(MultipartBody.Part.createFormData("file", file.getName(), image));
        BaseApi.request((BaseActivity) mContext,
                BaseApi.createApi(Api.class).upload(requestBody, 0), new Observer<CommonEntity<List<String>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> result) {
                        if (result.isSuccess()) {
                            // The screen takes the first entry of this list as the cover URL.
                            getView().onSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XToastUtil.showToast("图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "图片上传中"));

    }

    /**
     * Forwards the server's sensitive-word list to checkIsSensitive when a view is attached;
     * errors are only logged.
     */
    public void getSensitive() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> entity) {
                        if (getView() != null) {
                            getView().checkIsSensitive(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("----....>", String.valueOf(throwable.getMessage()), throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * type is not sent to the server; it is only handed back unchanged to setInfo with the result.
     */
    public void openinfo(int type) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).openinfo(), new Observer<CommonEntity<OpenInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<OpenInfoEntity> s) {
                        if (getView() != null) {
                            getView().setInfo(type, s.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Reads nothing from the launching intent.
     */
    @Override
    public void init(Intent intent) {

    }
}
