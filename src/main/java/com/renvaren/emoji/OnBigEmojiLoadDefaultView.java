/*
 * Called by DefaultBigEmojiAdapter for each cell, after the name is set, to fill the image and
 * text views.
 */
package com.renvaren.emoji;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.emoji.entity.BigEmojiEntity;

public interface OnBigEmojiLoadDefaultView {
    void loadView(BigEmojiEntity entity, ImageView imageView, TextView textView);
}
