/*
 * Shows a grid of member tiles (avatar and name), followed by an optional "add" tile and an
 * optional "delete" tile. setPathList fills one list that the view and its adapter share.
 * updateView then re-appends the two marker items according to maxSize and isShowDelImg. The
 * adapter draws each entry by comparing it with those markers, and forwards taps to the Listener.
 * Taps are ignored until initParams has supplied an Activity, and again once that Activity is
 * finishing.
 */
package com.elvatra.yychat.widget;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.ViewSizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowMemberGridView extends LinearLayout{
    protected GridView baseuiGridview;
    /**
     * Holds members plus the trailing marker items. ImgGridAdapter reads this same list object, so
     * any change needs notifyDataSetChanged.
     */
    private List<BaseItemData> imgpath;
    private ImgGridAdapter imgGridAdapter;

    /**
     * Stays null until initParams is called; while it is null every tile click returns early.
     */
    private Activity srcActivity;

    protected float mDensity;
    protected float mScaledDensity;
    public int screenWidth;
    public int screenHeight;
    /**
     * The value -1 keeps whatever image the item layout already defines.
     */
    private int icAddImgRes = -1;
    private int icDelImgRes = -1;

    /**
     * The add and delete tiles are appended only while the list is shorter than this.
     */
    private int maxSize = 10;
    private int numColumns = 5;//列数
    private Listener listener;
    private boolean isShowDelImg;
    /**
     * Marker entries, matched with equals, that stand for the add and delete tiles rather than
     * real members.
     */
    private BaseItemData lastAddFile = new BaseItemData("添加",-1);
    private BaseItemData lastDelFile = new BaseItemData("删除",-1);

    private Context context;
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    public interface Listener {
        void onClickItem(BaseItemData entity);
        void onClickAdd();
        void onClickDel();

    }
    public ShowMemberGridView(Context context) {
        super(context);
        init(context);
    }

    public ShowMemberGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowMemberGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置 添加图标 res
     *
     * @param icAddImgRes
     */
    public void setIcAddImgRes(int icAddImgRes) {
        this.icAddImgRes = icAddImgRes;
    }

    /**
     * 设置 删除图标 res
     *
     * @param icDelImgRes
     */
    public void setIcDelImgRes(int icDelImgRes) {
        this.icDelImgRes = icDelImgRes;
    }
    public void setShowDelImg(boolean showDelImg) {
        isShowDelImg = showDelImg;
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The height is replaced with an AT_MOST bound so large that the inner GridView can
        // measure every row instead of fitting a parent-imposed height. Shifting right by 2 keeps
        // the value inside the size bits of a MeasureSpec.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
    /**
     * Reads the display metrics once, builds the GridView and adapter around the shared list, and
     * renders an empty list.
     */
    private void init(Context context) {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        mDensity = dm.density;
        mScaledDensity = dm.scaledDensity;

        // If the metrics report no width, 960 is used so that initSize still has a nonzero base.
        if (screenWidth <= 0) {
            screenWidth = 960;
        }
        imgpath = Collections.synchronizedList(new ArrayList<BaseItemData>());
        baseuiGridview = new GridView(context);
        this.addView(baseuiGridview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        imgGridAdapter = new ImgGridAdapter(imgpath, lastAddFile ,lastDelFile);
        baseuiGridview.setAdapter(imgGridAdapter);
        baseuiGridview.setNumColumns(numColumns);
        // With the default maxSize of 10 and deletion hidden, an empty view already shows just the
        // add tile.
        setPathList(null);
    }

    /**
     * Does not call updateView, so a new maxSize takes effect only on the next setPathList or
     * updateView.
     */
    public void initParams(Activity activity, int maxSize, int numColumns) {
        this.srcActivity = activity;
        this.maxSize = maxSize;
        this.numColumns = numColumns;
        this.baseuiGridview.setNumColumns(numColumns);
    }
    /**
     * Adds the caller's elements one by one, so later changes to the caller's list do not reach
     * the grid. A null argument clears it.
     */
    public void setPathList(List<BaseItemData> entities) {
        imgpath.clear();
        if (entities != null) {
            for (BaseItemData s : entities) {
                imgpath.add(s);
            }
        }
        updateView();
    }

    /**
     * Returns a fresh copy without the marker tiles, so callers see only members.
     */
    public List<BaseItemData> getPathList() {
        List<BaseItemData> pathList = new ArrayList<>();
        pathList.addAll(imgpath);
        pathList.remove(lastAddFile);
        pathList.remove(lastDelFile);
        return pathList;
    }

    /**
     * For example, with maxSize 10 and 9 members, add is appended (size 10) and delete is then
     * skipped. With 8 members and deletion enabled, both tiles fit. The delete check uses the size
     * after add was appended.
     */
    public  void updateView() {
        imgpath.remove(lastAddFile);
        imgpath.remove(lastDelFile);
        if (imgpath.size() < maxSize) {
            imgpath.add(lastAddFile);
        }
        if (imgpath.size() < maxSize && isShowDelImg) {
            imgpath.add(lastDelFile);
        }
        imgGridAdapter.notifyDataSetChanged();
    }

    public class ImgGridAdapter extends BaseAdapter {
        private List<BaseItemData> imgpath;
        private BaseItemData lastAddString,lastDelFile;

        public ImgGridAdapter(List<BaseItemData> imgpath,BaseItemData lastAddString,BaseItemData lastDelFile) {
            this.imgpath = imgpath;
            this.lastAddString = lastAddString;
            this.lastDelFile = lastDelFile;

        }

        @Override
        public int getCount() {
            return imgpath == null ? 0 : imgpath.size();
        }

        @Override
        public Object getItem(int position) {
            return imgpath == null ? null : imgpath.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is never reused; a new item view is inflated on every call.
            final BaseItemData path = imgpath.get(position);
            ImageView showImg;
            TextView name;
            //添加图片
            if (path.equals(lastAddString)) {
                // When the whole control is disabled, the marker tiles become blank Views, so add
                // and delete cannot be reached.
                if (ShowMemberGridView.this.isEnabled()) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.showmembergridview_item_add, null);
                    showImg = convertView.findViewById(R.id.imageView);
                    name = convertView.findViewById(R.id.tv_name);
                    if(icAddImgRes != -1) {
                        showImg.setImageResource(icAddImgRes);
                    }
                    initSize(convertView, name);
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (srcActivity == null || srcActivity.isFinishing()) {
                                return;
                            }
                            if(listener != null) {
                                listener.onClickAdd();
                            }

                        }
                    });
                } else {
                    convertView = new View(context);
                }
            } else if (path.equals(lastDelFile)) {
                if (ShowMemberGridView.this.isEnabled()) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.showmembergridview_item_del, null);
                    showImg = convertView.findViewById(R.id.imageView);
                    name = convertView.findViewById(R.id.tv_name);
                    if(icDelImgRes != -1) {
                        showImg.setImageResource(icDelImgRes);
                    }
                    initSize(convertView, name);
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (srcActivity == null || srcActivity.isFinishing()) {
                                return;
                            }
                            if(listener != null) {
                                listener.onClickDel();
                            }

                        }
                    });
                } else {
                    convertView = new View(context);
                }
            }
            //显示图片
            else {
                convertView = LayoutInflater.from(context).inflate(R.layout.showmembergridview_item, null);
                showImg = convertView.findViewById(R.id.imageView);
                name = convertView.findViewById(R.id.tv_name);
                showImg.setScaleType(ImageView.ScaleType.FIT_XY);
                // Only the two UserListBean types fill the avatar and name; any other data leaves
                // the tile blank but still clickable.
                if(path.getBaseData() != null) {
                    if(path.getBaseData() instanceof GroupInfoEntity.UserListBean) {
                        GroupInfoEntity.UserListBean bean = (GroupInfoEntity.UserListBean) path.getBaseData();
                        if(bean!= null) {
                            Glide.with(context).load(bean.getLogo()).into(showImg);
                            name.setText(YStringUtils.getReplaceNullStr(path.getBaseName(), bean.getId()));
                        }
                    } else if(path.getBaseData() instanceof BestieRangeGroupInfoEntity.UserListBean) {
                        BestieRangeGroupInfoEntity.UserListBean bean = (BestieRangeGroupInfoEntity.UserListBean) path.getBaseData();
                        if(bean!= null) {
                            Glide.with(context).load(YStringUtils.getFirstImg(bean.getBackgroundPicture())).into(showImg);
                            name.setText(YStringUtils.getReplaceNullStr(path.getBaseName(), bean.getId()));
                        }
                    }
                }
                initSize(convertView, name);
                // The click handler reads the item back from this tag.
                convertView.setTag(path);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (srcActivity == null || srcActivity.isFinishing()) {
                            return;
                        }
                        if (v.getTag() != null && v.getTag() instanceof BaseItemData) {
                            if(listener != null) {
                                listener.onClickItem((BaseItemData) v.getTag());
                            }
                        }

                    }
                });

            }
            return convertView;
        }
    }
    /**
     * Sizes a tile as a square of one column width plus the name's height below it. For example, a
     * measured width of 1000 with 5 columns and a 40 px name gives 200 by 240. Before the first
     * layout, the measured width is 0 and the screen width is used instead.
     */
    public void initSize(View convertView, TextView name) {
        // Measuring with UNSPECIFIED yields the name's natural one-line height.
        name.measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        //设置item的宽和高：宽为列宽，高为列宽加名字高度
        AbsListView.LayoutParams params = ViewSizeUtils.getLayoutParamsByGridView(convertView);
        int width = getMeasuredWidth();
        params.width = ((width > 0 ? width : screenWidth) / numColumns);
        params.height = params.width  + name.getMeasuredHeight();
        convertView.setLayoutParams(params);
    }
}
