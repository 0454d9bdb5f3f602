package com.garnevio.entity;

public class SubscribeAnchorEntity {
}
