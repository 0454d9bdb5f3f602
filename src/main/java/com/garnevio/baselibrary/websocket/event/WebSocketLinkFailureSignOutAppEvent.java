/*
 * Posted by initService on each connect attempt past the twentieth since the last open.
 */
package com.garnevio.baselibrary.websocket.event;

public class WebSocketLinkFailureSignOutAppEvent {
    /**
     * websocket链接次数超过20次时发送，退出登陆
     */
    public WebSocketLinkFailureSignOutAppEvent() {
    }
}
