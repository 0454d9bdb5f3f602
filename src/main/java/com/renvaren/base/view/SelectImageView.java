/*
 * Shows picked media paths as a grid of center-cropped cells, followed by an add cell while fewer
 * than maxNum are held. Tapping the add cell asks the picker for the remaining count, and results
 * return through selectImage, which appends them and calls changed. A long press on an image
 * removes it and also calls changed, which refreshes the grid and passes the listener the live
 * list. initParams must run first, because without an Activity the add cell does nothing.
 */
package com.renvaren.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的宫格: the picked images and, while fewer than the maximum, an add cell that opens the
 * picker; a long press on an image removes it
 */
public class SelectImageView extends GridViewForScrollView implements RxUtils.RxCallbackMultiple {

    public interface Listener {
        void callBack(List<String> list);
    }

    /**
     * Backs both the cells and the listener. Edits made through getPathList skip changed, so the
     * grid is not refreshed.
     */
    private final List<String> pathList = new ArrayList<>();
    private Activity activity;
    private int maxNum = 9;
    /** 1 图片, 2 视频 */
    private int selectType = 1;
    private Listener listener;

    public SelectImageView(Context context) {
        super(context);
        init();
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // adapter is already set here because field initializers run before the constructor body
        // calls init.
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // The add cell sits at index pathList.size(). Example: maxNum 9 with 4 paths asks the
            // picker for 5 more.
            if (position == pathList.size() && activity != null) {
                if (selectType == 2) {
                    com.elvatra.mvpframework.X.rx().selectVideo(activity, maxNum - pathList.size(), this);
                } else {
                    com.elvatra.mvpframework.X.rx().selectMultiple(activity, maxNum - pathList.size(), this);
                }
            }
        });
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (position < pathList.size()) {
                pathList.remove(position);
                changed();
            }
            // Returning true consumes the long press so it is not also handled as a click, even on
            // the add cell.
            return true;
        });
    }

    public void initParams(Activity activity, int maxNum, int numColumns) {
        this.activity = activity;
        this.maxNum = maxNum;
        setNumColumns(numColumns);
    }

    public void setEnableSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<String> getPathList() {
        return pathList;
    }

    @Override
    public void selectImage(List<String> images) {
        for (String image : images) {
            // Anything past maxNum is dropped.
            if (pathList.size() < maxNum) {
                pathList.add(image);
            }
        }
        changed();
    }

    private void changed() {
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.callBack(pathList);
        }
    }

    /**
     * 视频封面
     *
     * @return the path of the saved thumbnail
     */
    public static String createVideoThumbnail(Context context, String videoPath) {
        return RxUtils.init(context).createVideoThumbnail(videoPath);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Example: 4 of 9 gives 5 cells, the last being the add cell; 9 of 9 gives 9 cells and
            // no add cell.
            return pathList.size() < maxNum ? pathList.size() + 1 : pathList.size();
        }

        @Override
        public Object getItem(int position) {
            return position < pathList.size() ? pathList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // Cell height is the grid width divided by the column count, e.g. 900 px over 3
            // columns gives 300. Before layout the width is 0 and the height wraps instead.
            // Math.max keeps the divisor at least 1.
            int size = parent.getWidth() > 0 ? parent.getWidth() / Math.max(getNumColumns(), 1) : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < pathList.size()) {
                com.elvatra.mvpframework.X.image().loadCenterImage(parent.getContext(), pathList.get(position), imageView);
            } else {
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    };
}
