/*
 * Integer codes for text, video, voice and gift messages, held as static fields.
 */
package com.elvatra.yychat.common;

public class VirtualLoverMsgType {
	public static int TEXTMSG = 0; // 文本

    public static int VIDEO = 5; // 视频聊天
    public static int VOICE = 6; // 语音聊天
    public static int GIFT = 32; // 礼物
}
