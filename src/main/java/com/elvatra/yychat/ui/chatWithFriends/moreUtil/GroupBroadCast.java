/*
 * A group-chat entry that opens the group broadcast screen only when the server-side group info
 * allows it. `onClick` converts the chat id into the API group id and asks `userGroupInfo` on
 * behalf of the current user. When `broadcastRole` is 2, the screen opens at once. Otherwise the
 * user's own member entry must have `administratorsStatus` below 4, or a toast refuses.
 */
package com.elvatra.yychat.ui.chatWithFriends.moreUtil;

import android.content.Intent;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.ui.groupBroadCast.GroupBroadCastActivity;
import com.elvatra.yychat.utils.db.GroupIdUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupBroadCast extends MoreUtilBase {

    @Override
    public void onClick() {
        // The chat contact id differs from the id the group API expects, so it is converted first.
        String groupId = GroupIdUtils.getApiGroupId(sessionContact.getId());
        getGroupInfo(groupId);
    }

    private void getGroupInfo(final String groupId) {
        BaseApi.request(BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance_1().getUser().getYChatImId(), groupId), new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> groupInfoEntityCommonEntity) {
                // A response that is not successful is dropped with no message.
                if (groupInfoEntityCommonEntity.isSuccess()) {
                    // With `broadcastRole` equal to 2, no per-member check is made.
                    if (groupInfoEntityCommonEntity.getData().getBroadcastRole() == 2) {
                        Intent intent = new Intent(context, GroupBroadCastActivity.class);
                        intent.putExtra("groupId", groupId);
                        // The group's broadcast interval is passed on unchanged to the broadcast
                        // screen.
                        intent.putExtra("broadcastInterval", groupInfoEntityCommonEntity.getData().getBroadcastInterval());
                        context.startActivity(intent);
                    } else {
                        // Scans every member for the current user's `YChatImId` without breaking.
                        // If the user is absent nothing happens, and a duplicate entry would run
                        // the check again.
                        for (int i = 0; i < groupInfoEntityCommonEntity.getData().getUserList().size(); i++) {
                            if (YChatApp.getInstance_1().getUser().getYChatImId().equals(groupInfoEntityCommonEntity.getData().getUserList().get(i).getId())) {
                                // For example, status 3 opens the screen, while 4 or higher shows
                                // the 权限不足 toast.
                                if (groupInfoEntityCommonEntity.getData().getUserList().get(i).getAdministratorsStatus() < 4) {
                                    Intent intent = new Intent(context, GroupBroadCastActivity.class);
                                    intent.putExtra("groupId", groupId);
                                    intent.putExtra("broadcastInterval", groupInfoEntityCommonEntity.getData().getBroadcastInterval());
                                    context.startActivity(intent);
                                } else {
                                    XToastUtil.showToast("权限不足，无法发送群广播");
                                }
                            }
                        }
                    }
                }
            }

            // Network and parse errors are swallowed, so a failed tap gives no feedback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.tab_btn_guangbo;
    }

    @Override
    public String getName() {
        return "群广播";
    }

    @Override
    protected MsgTypeEnum getType() {
        return null;
    }
}
