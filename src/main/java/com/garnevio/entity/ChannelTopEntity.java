package com.garnevio.entity;

/**
 * 公屏内容实体类
 */
public class ChannelTopEntity {
}
