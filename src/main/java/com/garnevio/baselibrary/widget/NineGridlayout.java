/*
 * ViewGroup that lays out one to nine image views in a grid of up to three columns, sized from the
 * screen width minus 28 dp. setImagesData picks the rows and columns and adds or removes
 * QPImageView children to match the list size. layoutChildrenView then loads each URL, wires click
 * callbacks and places every child with layout(). onLayout is empty, so child positions are set
 * only by that call and not on later layout passes.
 */
package com.garnevio.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnevio.widget.nineGrid.Image;
import com.garnevio.widget.nineGrid.ScreenTools;

import java.util.List;

public class NineGridlayout extends ViewGroup {
    private int gap = 15;
    private int columns;
    private int rows;
    private List<Image> listData;
    private int totalWidth;


    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScreenTools screenTools =
                ScreenTools.instance(getContext());
        totalWidth = screenTools.getScreenWidth() - screenTools.dip2px(28);
    }

    public NineGridlayout(Context context) {
        super(context);
        ScreenTools screenTools =
                ScreenTools.instance(getContext());
        totalWidth = screenTools.getScreenWidth() - screenTools.dip2px(28);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    int x;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void layoutChildrenView() {
        int childWidth;
        int childHeight;
        int count = listData.size();
        // Cell width: one image takes totalWidth, two or four split it in two, and other counts
        // split it in three; with totalWidth 1000 and gap 15, three columns give (1000 - 30) / 3 =
        // 323.
        if (listData.size() == 1) {
            childWidth = totalWidth;
        } else if (listData.size() == 2 || listData.size() == 4) {
            childWidth = (totalWidth - gap * 1) / 2;
        } else {
            childWidth = (totalWidth - gap * 2) / 3;
        }
        childHeight = childWidth;
        ViewGroup.LayoutParams params = getLayoutParams();
        // The grid's own height is its rows of cells plus the gaps between them: 3 rows of 323
        // give 969 + 30 = 999.
        params.height = childHeight * rows + gap * (rows - 1);
        setLayoutParams(params);
        for (int i = 0; i < count; i++) {
            x = i;
            QPImageView imageView = (QPImageView) getChildAt(i);
            imageView.setImageUrl(listData.get(i).getUrl());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked index is found by matching the view against the children, so it
                    // follows child order at the time of the click.
                    for (int n = 0; n < getChildCount(); n++) {
                        if (v == getChildAt(n)) {
                            if (itemClick != null) {
                                itemClick.itemClick(n);
                            }
                            break;
                        }
                    }
                }
            });
            int[] position = findPosition(i);
            // Child 4 with 3 columns sits at row 1, column 1, so left = (323 + 15) * 1 = 338.
            int left = (childWidth + gap) * position[1];
            int top = (childHeight + gap) * position[0];
            int right = left + childWidth;
            int bottom = top + childHeight;
            imageView.layout(left, top, right, bottom);

        }
    }

    private int[] findPosition(int childNum) {
        int[] position = new int[2];
        // Scans cells in row-major order; the break exits only the inner loop, and an index past
        // rows * columns returns row 0, column 0.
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

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        // The argument is taken as dp and converted to pixels; the default of 15 is used as
        // pixels.
        this.gap = ScreenTools.instance(getContext()).dip2px(gap);
    }

    private ItemClick itemClick;

    public void setImagesData(List<Image> lisData) {
        // A null or empty list returns at once, leaving the current children and data as they are.
        if (lisData == null || lisData.isEmpty()) {
            return;
        }

        generateChildrenLayout(lisData.size());

        // On the first call one view is added per item; later calls only add or remove the
        // difference in count.
        if (listData == null) {
            for (int i = 0; i < lisData.size(); i++) {
                ImageView imageView = generateImageView();
                addView(imageView, generateDefaultLayoutParams());
            }
        } else {
            int newShowCount = lisData.size();
            int oldShowCount = listData.size();
            if (oldShowCount > newShowCount) {
                // Removes old − new views starting at index new − 1; going from 5 to 3 removes
                // indices 2 and 3, leaving 3 children.
                removeViews(newShowCount - 1, oldShowCount - newShowCount);
            } else if (oldShowCount < newShowCount) {
                for (int j = 0; j < newShowCount - oldShowCount; j++) {
                    View view = generateImageView();
                    addView(view, generateDefaultLayoutParams());
                }
            }
        }

        listData = lisData;
        layoutChildrenView();

    }

    private void generateChildrenLayout(int length) {
        // Up to 3 items form one row; 4 form 2 × 2; 5 or 6 form 2 × 3; 7 or more form 3 × 3.
        if (length <= 3) {
            rows = 1;
            columns = length;
        } else if (length <= 6) {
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
        // Children are created as QPImageView, which is what layoutChildrenView casts them to.
        ImageView imageView = new QPImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#ffffff"));
        return imageView;
    }


    public interface ItemClick {
        void itemClick(int position);
    }
}
