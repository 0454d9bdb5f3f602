package com.garnevio.entity;

public class SubscribeChatHostEntity {
}
