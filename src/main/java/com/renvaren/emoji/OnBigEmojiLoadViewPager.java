/*
 * Builds the page View for one emoji group; by default YEmoji uses DefaultBigEmojiGridView.
 */
package com.renvaren.emoji;

import android.content.Context;
import android.view.View;

import com.renvaren.emoji.entity.BigEmojiGroupEntity;

public interface OnBigEmojiLoadViewPager {
    View loadViewPager(Context context, BigEmojiGroupEntity entity);
}
