package com.elvatra.yychat.entity;

/**
 * 频道  设置内容
 * */

public class ChannelSealEvent {

}
