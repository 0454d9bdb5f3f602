/*
 * Supplies the cells of one big-emoji group to a grid and sizes every new cell as a square of the
 * given column width. Each cell's name is set here; then the cell-fill hook registered in YEmoji,
 * if any, gets the entity together with the image and name views to finish the cell.
 */
package com.renvaren.emoji.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.emoji.OnBigEmojiLoadDefaultView;
import com.renvaren.emoji.YEmoji;
import com.renvaren.emoji.entity.BigEmojiEntity;
import com.renvaren.emoji.entity.BigEmojiGroupEntity;
import com.vanniktech.emoji.R;

import java.util.List;

public class DefaultBigEmojiAdapter extends BaseAdapter {
    private final List<BigEmojiEntity> list;
    private final Context context;
    private final BigEmojiGroupEntity bigEmojiGroupEntity;
    private int columnWidth;

    public DefaultBigEmojiAdapter(Context context, BigEmojiGroupEntity bigEmojiGroupEntity, int columnWidth) {
        this.context = context;
        this.bigEmojiGroupEntity = bigEmojiGroupEntity;
        // The group's list is read once, here; a null list makes getCount report 0.
        this.list = bigEmojiGroupEntity.getList();
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BigEmojiEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.default_big_emoji_item,
                    viewGroup, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // If the inflated view has no layout params, grid-type params are created so that the
            // square size can still be applied.
            if (params == null) {
                params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Width and height both take columnWidth, so 270 gives a 270 by 270 cell. This runs
            // only for new views; recycled views keep the size they already have.
            params.height = params.width = columnWidth;
            view.setLayoutParams(params);
        }
        BigEmojiEntity entity = getItem(position);
        ImageView imageView = view.findViewById(R.id.emoji_image);
        TextView textView = view.findViewById(R.id.emoji_name);
        textView.setText(entity.getName());
        OnBigEmojiLoadDefaultView onBigEmojiLoadDefaultView = YEmoji.getInstance().getOnBigEmojiLoadDefaultView();
        if (onBigEmojiLoadDefaultView != null) {
            onBigEmojiLoadDefaultView.loadView(entity, imageView, textView);
        }
        return view;
    }
}
