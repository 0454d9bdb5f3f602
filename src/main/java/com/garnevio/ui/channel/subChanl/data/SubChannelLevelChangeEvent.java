package com.garnevio.ui.channel.subChanl.data;

/**
 * The user's level in the channel changed.
 */
public class SubChannelLevelChangeEvent {
    private String level;

    public SubChannelLevelChangeEvent(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
