package com.elvatra.yychat;

import com.elvatra.yychat.service.Urlservice;
import com.garnevio.entity.UserInfoEntity;

import testsupport.Backend;

/**
 * Starts the chat session of a seeded user as MainActivity does after login (Backend.login, then YChatApp.login),
 * on a fresh chat singleton: YChatApp and Urlservice keep their state across tests in one JVM.
 */
public final class ChatLogin {
    private ChatLogin() {
    }

    public static UserInfoEntity as(String phone) {
        YChatApp.instance = null;
        Urlservice.getinstace().isLogoWebSocket = false;
        UserInfoEntity user = Backend.login(phone);
        YChatApp.getInstance().login(user);
        return user;
    }
}
