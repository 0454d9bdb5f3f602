/*
 * Declares the callbacks a store customer-service chat screen implements: loading the first page
 * and earlier messages, receiving, refreshing and deleting single messages, and taking a url, the
 * user, the store id and the blocked-word list.
 */
package com.elvatra.yychat.ui.storeCustomerService;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;

import java.util.List;

public interface StoreCustomerServiceView extends IBaseView {


    //自动切换
    void setView();

    //初次加载消息列表数据
    void setMessages(List<MsgEntity> messages);

    //加载历史消息
    void addMessagesToStart(List<MsgEntity> newMsgs);

    //接收一条消息
    void receiveMessage(MsgEntity entity);

    //刷新某条消息
    void notifyRefreshItem(MsgEntity msgEntity);

    //删除某条消息
    void delMessage(MsgEntity msg);

    //显示输入首页并刷新url
    void setUrl(String url);

    //刷新属相图片
    void setUser(AllUserEntity allUserEntity);

    //刷新店铺id
    void setMemberId(String memberId);

    //获取屏蔽字
    void getSensitive(List<String> list);

}
