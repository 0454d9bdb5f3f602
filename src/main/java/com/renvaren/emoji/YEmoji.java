/*
 * Holds process-wide emoji settings in one eagerly created instance: the list of big-emoji groups
 * and the hooks that build, fill and handle taps on their views. The page hook defaults to
 * building a DefaultBigEmojiGridView for a group. The tab, cell-fill and click hooks stay null
 * until set, and DefaultBigEmojiAdapter and DefaultBigEmojiGridView check for null before calling
 * theirs.
 */
package com.renvaren.emoji;

import android.content.Context;
import android.view.View;

import com.renvaren.emoji.base.DefaultBigEmojiGridView;
import com.renvaren.emoji.entity.BigEmojiGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class YEmoji {
    private static final YEmoji instance = new YEmoji();
    private List<BigEmojiGroupEntity> list = new ArrayList<>();
    private OnBigEmojiLoadTabIcon OnBigEmojiLoadTabIcon;
    private OnBigEmojiLoadViewPager onBigEmojiLoadViewPager = new OnBigEmojiLoadViewPager() {
        @Override
        public View loadViewPager(Context context, BigEmojiGroupEntity entity) {
            return new DefaultBigEmojiGridView(context).init(context, entity);
        }
    };

    private OnBigEmojiLoadDefaultView onBigEmojiLoadDefaultView;

    private OnBigEmojiClickDefaultView onBigEmojiClickDefaultView;

    public static YEmoji getInstance() {
        return instance;
    }

    /**
     * Private, so the instance returned by getInstance is the only one.
     */
    private YEmoji() {
    }

    /**
     * Returns the live list, so callers see later add and clear calls and can change the list
     * directly.
     */
    public List<BigEmojiGroupEntity> getBigEmojiGroupList() {
        return list;
    }

    /**
     * Appends with no duplicate check; the list keeps groups in the order they were added.
     */
    public void add(BigEmojiGroupEntity entity) {
        list.add(entity);
    }

    public void clear() {
        list.clear();
    }

    public OnBigEmojiLoadTabIcon getOnBigEmojiLoadTabIcon() {
        return OnBigEmojiLoadTabIcon;
    }

    public void setOnBigEmojiLoadTabIcon(OnBigEmojiLoadTabIcon OnBigEmojiLoadTabIcon) {
        this.OnBigEmojiLoadTabIcon = OnBigEmojiLoadTabIcon;
    }

    public OnBigEmojiLoadViewPager getOnBigEmojiLoadViewPager() {
        return onBigEmojiLoadViewPager;
    }

    public void setOnBigEmojiLoadViewPager(OnBigEmojiLoadViewPager onBigEmojiLoadViewPager) {
        this.onBigEmojiLoadViewPager = onBigEmojiLoadViewPager;
    }

    public OnBigEmojiLoadDefaultView getOnBigEmojiLoadDefaultView() {
        return onBigEmojiLoadDefaultView;
    }

    public void setOnBigEmojiLoadDefaultView(OnBigEmojiLoadDefaultView onBigEmojiLoadDefaultView) {
        this.onBigEmojiLoadDefaultView = onBigEmojiLoadDefaultView;
    }

    public OnBigEmojiClickDefaultView getOnBigEmojiClickDefaultView() {
        return onBigEmojiClickDefaultView;
    }

    public void setOnBigEmojiClickDefaultView(OnBigEmojiClickDefaultView onBigEmojiClickDefaultView) {
        this.onBigEmojiClickDefaultView = onBigEmojiClickDefaultView;
    }
}
