/*
 * Lays out up to nine images in square cells within the screen width minus 14dp on each side.
 * setImagesData picks rows and columns for the image count and adds or removes child image views
 * to match. layoutChildrenView then sizes the cells, sets the layout's own height and places each
 * child by hand, since onLayout is empty. A click on a child reports that child's index to the
 * ItemClick listener.
 */
package com.garnevio.widget.nineGrid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片布局，在 setImagesData() 中设置高度并安排图片位置。
 */
public class NineGridlayout extends ViewGroup {

    private int totalWidth; //总宽度
    /**
     * In pixels as initialised; setGap converts its dp argument, so the default 15 is not scaled
     * for density.
     */
    private int gap = 15; //图片间距
    private int columns; //列
    private int rows; //行

    int x = 0;

    public NineGridlayout(Context context) {
        super(context);
        ScreenTools instance = ScreenTools.instance(getContext());
        totalWidth = instance.getScreenWidth() - instance.dip2px(14 * 2);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //init
        ScreenTools instance = ScreenTools.instance(getContext());
        // Screen width minus 14dp on each side.
        totalWidth = instance.getScreenWidth() - instance.dip2px(14 * 2);
    }

    private ItemClick itemClick;

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * 设置所有的图片数据
     *
     * @param immList
     */
    public void setImagesData(List<Image> immList) {
        if (immList == null || immList.isEmpty()) {
            return;
        }

        //生成控件
        generateChildrenLayout(immList.size());

        // listData is null until the first non-empty call, which adds one image view per image;
        // later calls only add or remove the difference in count.
        if (listData == null) {
            for (int i = 0; i < immList.size(); i++) {
                addView(generateImageView(), generateDefaultLayoutParams());
            }
        } else {
            int size1 = listData.size();
            int size2 = immList.size();
            if (size1 > size2) {
                //移除多余的child
                removeViews(size2 - 1, size1 - size2);
            } else if (size1 < size2) {
                for (int i = 0; i < size2 - size1; i++) {
                    addView(generateImageView(), generateDefaultLayoutParams());
                }
            }
        }
        //赋值
        listData = immList;
        layoutChildrenView();
    }

    public int getGap() {
        return gap;
    }

    /**
     * the gap between images.
     *
     * @param gap unit : dp
     */
    public void setGap(int gap) {
        int gapPx = ScreenTools.instance(getContext()).dip2px(gap);
        this.gap = gapPx;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private List<Image> listData;

    /**
     * 安排每个child
     */
    private void layoutChildrenView() {
        int childCount = listData.size();

        int length;
        // One image takes the full width, two or four use two columns with one gap, and any other
        // count uses three columns with two gaps: with totalWidth 1000 and gap 15, one image gives
        // 1000, four give (1000 - 15) / 2 = 492 and five give (1000 - 30) / 3 = 323.
        length = (listData.size() == 1) ? totalWidth : ((listData.size() == 2 || listData.size() == 4) ? (totalWidth - 1 * gap) / 2 : (totalWidth - 2 * gap) / 3);
        //设置 总高度
        LayoutParams params = getLayoutParams();
        // The height is the rows of cells plus the gaps between them, so four images give 2 * 492
        // + 15 = 999.
        params.height = rows * length + (rows - 1) * gap;
        setLayoutParams(params);

        for (int i = 0; i < childCount; i++) {
            //给孩子设置参数、
            x = i;
            QPImageView childView = (QPImageView) getChildAt(i);
            childView.setImageUrl(listData.get(i).getUrl());
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < getChildCount(); j++) {
                        if (v == getChildAt(j)) {
                            if (itemClick != null) {
                                itemClick.itemClick(j);
                            }
                            return;
                        }
                    }
                }
            });

            int row, col;
            int[] positon = findPosition(i);
            col = positon[1];
            row = positon[0];
            // Each cell advances by its side plus one gap: with 323-pixel cells the fifth image (i
            // = 4, row 1, column 1) lands at left = top = 338.
            int left = col * (length + gap);
            int top = row * (length + gap);
            childView.layout(left, top, left + length, top + length);
        }
    }

    /**
     * Returns {row, column} for a child index in row-major order; an index at or past rows *
     * columns leaves both at 0.
     */
    private int[] findPosition(int childNum) {
        int[] position = new int[2];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if ((i * columns + j) == childNum) {
                    position[0] = i;//行
                    position[1] = j;//列
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 确定行、列
     */
    private void generateChildrenLayout(int length) {
        // Up to three images share one row, four form a 2x2 grid, five or six a 2x3 grid, and
        // seven or more a 3x3 grid.
        if (length <= 3) {
            rows = 1;
            columns = length;
        } else if (3 < length && length <= 6) {
            rows = 2;
            columns = 3;
            if (length == 4) {
                columns = 2;
            }
        } else {
            rows = 3;
            columns = 3;
        }
    }

    private ImageView generateImageView() {
        QPImageView im = new QPImageView(getContext());
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        im.setBackgroundColor(Color.parseColor("#ffffff"));
        return im;
    }


    public interface ItemClick {
        public void itemClick(int num);
    }
}
