/*
 * A four-column grid for one big-emoji group, which YEmoji's default page hook builds as new
 * DefaultBigEmojiGridView(context).init(...). The constructor fixes the column width from the
 * screen width. init must then be called to attach a DefaultBigEmojiAdapter and the tap handling,
 * and it returns the grid for chaining.
 */
package com.renvaren.emoji.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvaren.emoji.OnBigEmojiClickDefaultView;
import com.renvaren.emoji.YEmoji;
import com.renvaren.emoji.entity.BigEmojiGroupEntity;

public class DefaultBigEmojiGridView extends GridView {
    private final int widthPixels;
    private final int heightPixels;
    private final int columnWidth;
    private DefaultBigEmojiAdapter defaultBigEmojiAdapter;

    public DefaultBigEmojiGridView(Context context) {
        super(context);
        Resources resources = getResources();
        // 获取屏幕宽度
        widthPixels = resources.getDisplayMetrics().widthPixels;
        // 获取屏幕高度
        heightPixels = resources.getDisplayMetrics().heightPixels;
        // Each column gets a quarter of the screen width, so 1080 px gives 270 px, the same size
        // the adapter uses for its square cells.
        columnWidth = widthPixels / 4;
        setColumnWidth(columnWidth);
        setNumColumns(4);
        setClipToPadding(false);
        setVerticalScrollBarEnabled(false);
    }

    public DefaultBigEmojiGridView init(Context context, BigEmojiGroupEntity bigEmojiGroupEntity) {
        defaultBigEmojiAdapter = new DefaultBigEmojiAdapter(context, bigEmojiGroupEntity, columnWidth);
        setAdapter(defaultBigEmojiAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The click hook is looked up at tap time, so a hook set after the grid was built
                // still applies.
                OnBigEmojiClickDefaultView onBigEmojiClickDefaultView = YEmoji.getInstance().getOnBigEmojiClickDefaultView();
                if (onBigEmojiClickDefaultView != null) {
                    onBigEmojiClickDefaultView.click(view, defaultBigEmojiAdapter.getItem(position), columnWidth);
                }
            }
        });
        return this;
    }
}
