/*
 * Hook stored in YEmoji for filling a group's tab button, given the group's index.
 */
package com.renvaren.emoji;

import android.widget.ImageButton;

import com.renvaren.emoji.entity.BigEmojiGroupEntity;

public interface OnBigEmojiLoadTabIcon {
    void loadImg(ImageButton imageButton, BigEmojiGroupEntity entity, int index);
}
