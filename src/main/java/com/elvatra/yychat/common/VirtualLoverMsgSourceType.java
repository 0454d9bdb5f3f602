package com.elvatra.yychat.common;

/**
 * Codes 11 to 14 are control actions; 0 is plain text.
 */
public class VirtualLoverMsgSourceType {
	public static int TEXT = 0; // 文本
	public static int MSG = 11; // 消息
	public static int CANCEL = 12; // 取消
	public static int EXIT = 13; // 退出
	public static int AGREE = 14; // 同意
}
