package com.elvatra.yychat.entity;

/**
 *  关闭和释放资源
 * */

public class CloseEntity {

}
