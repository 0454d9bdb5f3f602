package com.elvatra.yychat.entity;

/**
 *  删除好友
 * */

public class DelectFriendEntity {

}
