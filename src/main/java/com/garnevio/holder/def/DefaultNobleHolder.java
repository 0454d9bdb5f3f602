package com.garnevio.holder.def;

/**
 * The empty-list holder (icon and text); the same holder as the chat module's.
 */
public class DefaultNobleHolder extends com.elvatra.yychat.holder.DefaultNobleHolder {

    public DefaultNobleHolder(int imgPath, String content) {
        super(imgPath, content);
    }
}
