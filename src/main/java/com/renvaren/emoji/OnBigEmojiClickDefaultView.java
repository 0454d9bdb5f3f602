/*
 * Callback that DefaultBigEmojiGridView calls with the tapped cell, its emoji and the column
 * width.
 */
package com.renvaren.emoji;

import android.view.View;

import com.renvaren.emoji.entity.BigEmojiEntity;

public interface OnBigEmojiClickDefaultView {
    void click(View view, BigEmojiEntity entity, int columnWidth);
}
