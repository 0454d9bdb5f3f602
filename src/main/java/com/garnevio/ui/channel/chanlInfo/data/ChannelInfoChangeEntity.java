package com.garnevio.ui.channel.chanlInfo.data;

/**
 * Posted after the channel info was saved, so the channel lists reload.
 */
public class ChannelInfoChangeEntity {
}
