package com.elvatra.yychat.common;

/**
 * Roles and channel levels in live rooms; no numeric codes are attached.
 */
public enum LiveTypeEnum {
	LIVE_HOST, // 主播
	LIVE_GUEST, //观众
	CHANNEL,//频道
	SONCHANNEL,//子频道
	ATTEND_LECTURES;//参加虚拟讲座的珍友
}
