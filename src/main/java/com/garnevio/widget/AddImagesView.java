/*
 * Grid widget that lets the user pick up to imageCount images from the gallery or camera, shows
 * them with an add tile, and uploads them all in one multipart request. Tapping the add tile opens
 * a dialog that launches PictureSelector for CHOOSE_REQUEST; the host Activity must pass its
 * onActivityResult to this view, which replaces list and rebuilds uploadlist. upload() sends every
 * path in list, and the result reaches the OnUploadListener through onSuccess or onFailure. The
 * context is cast to Activity, so the view must be created with an Activity context.
 */
package com.garnevio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Describe:圈子图片列表控件
 */
public class AddImagesView extends GridViewForScrollView implements AdapterView.OnItemClickListener {

    private AddImagesAdapter addImagesAdapter;
    private Context mContext;
    /**
     * Selected media shown by the grid; onActivityResult assigns a new list, so a reference taken
     * earlier from getList no longer follows later picks.
     */
    List<LocalMedia> list = new ArrayList<>();
    /**
     * Holds one state per entry of list at the same index; the delete button removes from both
     * lists by that index.
     */
    List<StateEntity> uploadlist = new ArrayList<>();
    /* The camera was opened last: its result holds only the new photo. */
    private boolean fromCamera;
    /**
     * Height and width of each image and of its cell, in pixels, taken from attributes or 100dp.
     */
    private int imageHeight;
    private int imageWidth;
    private boolean showDel;
    /*删除按钮的图标*/
    private int delIcon;
    /*图片例表Item之间的边距*/
    private int itemMargin;
    /**
     * The per-side margins are used only when itemMargin is zero or less.
     */
    private int itemMarginTop;
    private int itemMarginLeft;
    private int itemMarginRight;
    private int itemMarginBottom;
    /*是否预览*/
    private boolean isPreview;
    private int imageBackground;
    /*加号按钮资源*/
    private int addBtnImage;
    /*提示文本*/
    private String hint;
    /*最多选择图片数量*/
    private int imageCount;
    /*提示文字颜色*/
    private int hintColor;
    /**
     * Both models are built in init and built again on each dialog choice before launching.
     */
    private PictureSelectionModel pictureSelectionModel;
    private PictureSelectionModel pictureCameraModel;

    public AddImagesView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AddImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AddImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    /**
     * Reads every attribute before the adapter is set, because HolderView reads these fields when
     * the first cell is built.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        TypedArray obtain_attrs = mContext.obtainStyledAttributes(attrs, com.garnevio.R.styleable.AddImagesView);
        /*显示删除*/
        showDel = obtain_attrs.getBoolean(com.garnevio.R.styleable.AddImagesView_ail_show_del, true);
        /*删除按钮的图标*/
        delIcon = obtain_attrs.getResourceId(com.garnevio.R.styleable.AddImagesView_ail_del_icon, R.mipmap.ic_cuowu);
        float default_size = XScreenUtils.dip2px(mContext, 100f);
        /*图片尺寸*/
        imageHeight = obtain_attrs.getDimensionPixelOffset(com.garnevio.R.styleable.AddImagesView_ail_image_height, (int) default_size);
        imageWidth = obtain_attrs.getDimensionPixelOffset(com.garnevio.R.styleable.AddImagesView_ail_image_width, (int) default_size);
        itemMargin = obtain_attrs.getDimensionPixelOffset(com.garnevio.R.styleable.AddImagesView_ail_item_margin, 0);
        itemMarginTop = obtain_attrs.getDimensionPixelOffset(com.garnevio.R.styleable.AddImagesView_ail_item_margin_top, 0);
        itemMarginLeft = obtain_attrs.getDimensionPixelOffset(com.garnevio.R.styleable.AddImagesView_ail_item_margin_left, 0);
        itemMarginRight = obtain_attrs.getDimensionPixelOffset(com.garnevio.R.styleable.AddImagesView_ail_item_margin_right, 0);
        itemMarginBottom = obtain_attrs.getDimensionPixelOffset(com.garnevio.R.styleable.AddImagesView_ail_item_margin_bottom, 0);
        isPreview = obtain_attrs.getBoolean(com.garnevio.R.styleable.AddImagesView_ail_is_preview, true);
        imageBackground = obtain_attrs.getResourceId(com.garnevio.R.styleable.AddImagesView_ail_image_background, 0);
        addBtnImage = obtain_attrs.getResourceId(com.garnevio.R.styleable.AddImagesView_ail_add_btn_image, R.mipmap.ic_pingj1ia);
        hint = obtain_attrs.getString(com.garnevio.R.styleable.AddImagesView_ail_hint);
        // With the default of 1 the add tile disappears once one image is picked.
        imageCount = obtain_attrs.getInt(com.garnevio.R.styleable.AddImagesView_ail_image_count, 1);
        hintColor = obtain_attrs.getColor(com.garnevio.R.styleable.AddImagesView_ail_hint_color, 0xff333333);

        // 监听GridView点击事件
        this.setOnItemClickListener(this);
        addImagesAdapter = new AddImagesAdapter();
        this.setAdapter(addImagesAdapter);

        // The cast to Activity throws ClassCastException if the view was inflated with a
        // non-Activity context.
        pictureSelectionModel = PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(imageCount);
        pictureCameraModel = PictureSelector.create((Activity) mContext).openCamera(PictureMimeType.ofImage());
    }


    /**
     * Example with imageCount 3 and two images: getCount is 3, positions 0 and 1 are images, and
     * position 2 is the add tile that opens the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        /**
         *  进行判断，如果图片数没有达到最大值， 并且点击的是最后一张，则弹出选择文件的对话框
         **/
        if (list.size() < imageCount && position == list.size()) {
            DialogUtilsOld.upload(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    // Recorded before launching so onActivityResult knows whether the returned
                    // list must be merged with the earlier picks.
                    fromCamera = operation == DialogUtilsOld.Operation.CAMERA;
                    if (operation == DialogUtilsOld.Operation.ALBUM) {
                        pictureSelectionModel = PictureSelector.create((Activity) mContext)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .maxSelectNum(imageCount);
                        // Passing list preselects the current images so the gallery result
                        // contains them.
                        pictureSelectionModel.selectionMedia(list)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else if (operation == DialogUtilsOld.Operation.CAMERA) {
                        pictureCameraModel = PictureSelector.create((Activity) mContext)
                                .openCamera(PictureMimeType.ofImage());
                        pictureCameraModel.selectionMedia(list)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                }
            })
                    .show();
        } else {
            // A tap on an image opens full-screen preview starting at that image; with isPreview
            // false the tap does nothing.
            if (isPreview) {
                PictureSelector.create((Activity) mContext).openGallery(PictureMimeType.ofImage())
                        .selectionMedia(list)
                        .openExternalPreview(position, list);
            }
        }
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public PictureSelectionModel getPictureCameraModel() {
        return pictureCameraModel;
    }

    public PictureSelectionModel getPictureSelectionModel() {
        return pictureSelectionModel;
    }


    /**
     * Describe:适配器
     */
    private class AddImagesAdapter extends BaseAdapter {

        /**
         * Adds one cell for the add tile until the limit is reached, e.g. 2 of 3 picked gives 3
         * cells, 3 of 3 gives 3.
         */
        @Override
        public int getCount() {
            // 未达到最大数量时多出一项加号按钮
            if (list.size() < imageCount) {
                return list.size() + 1;
            }

            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Valid only below list.size(); the add tile has no backing item.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * 显示已选图片或加号按钮
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so both branches below must reset visibility, background and
            // image.
            if (convertView == null) {
                convertView = new HolderView(mContext);
            }
            HolderView holder = (HolderView) convertView;

            // Stored so the delete button knows which entry it removes when tapped.
            holder.setPostion(position);

            // 如果是最后一张图片，则显示+号添加按钮
            if (list.size() < imageCount && position == list.size()) {
                holder.iv_del.setVisibility(View.GONE);
                Glide.with(holder.iv_image)
                        .load(addBtnImage)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transforms(new FitCenter()))
                        .into(holder.iv_image);
                holder.iv_image.setBackgroundResource(imageBackground);
                holder.tv_hint.setVisibility(View.VISIBLE);
            } else {
                LocalMedia localMedia = list.get(position);
                holder.iv_del.setVisibility(showDel ? VISIBLE : View.GONE);
                // Clears the add tile background a recycled cell may still carry.
                holder.iv_image.setBackgroundResource(0);
                holder.tv_hint.setVisibility(View.GONE);
                com.elvatra.mvpframework.X.image().loadFitImage(holder.iv_image, localMedia.getPath());
            }

            return convertView;
        }
    }


    /**
     * Describe:自定义的ViewHolder
     */
    class HolderView extends RelativeLayout implements OnClickListener {
        /**
         * Cell built entirely in code: an image, a delete icon at the top right, and the hint
         * text.
         */
        protected ImageView iv_image;
        protected ImageView iv_del;
        public TextView tv_hint;
        private RelativeLayout relativeLayout;
        private int postion;

        public HolderView(Context context) {
            super(context);
            initView();
        }

        public HolderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public HolderView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView();
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public HolderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView();
        }

        /**
         * Uses the outer view's fields, which init fills before any cell exists.
         */
        private void initView() {
            relativeLayout = new RelativeLayout(mContext);

            LayoutParams layoutParams = new LayoutParams(imageWidth, imageHeight);
            // A positive itemMargin wins on all sides, e.g. itemMargin 8 and itemMarginLeft 20
            // give 8 everywhere.
            if (itemMargin > 0) {
                layoutParams.bottomMargin = itemMargin;
                layoutParams.topMargin = itemMargin;
                layoutParams.leftMargin = itemMargin;
                layoutParams.rightMargin = itemMargin;
            } else {
                layoutParams.leftMargin = itemMarginLeft;
                layoutParams.rightMargin = itemMarginRight;
                layoutParams.topMargin = itemMarginTop;
                layoutParams.bottomMargin = itemMarginBottom;
            }

            relativeLayout.setLayoutParams(layoutParams);

            iv_image = new ImageView(mContext);
            iv_del = new ImageView(mContext);
            LayoutParams delLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            delLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            iv_del.setLayoutParams(delLayoutParams);
            iv_del.setImageResource(delIcon);
            iv_del.setOnClickListener(this);

            tv_hint = new TextView(mContext);
            tv_hint.setText(hint);
            tv_hint.setTextColor(hintColor);

            // The image gets the configured size; the hint is added last, so it draws above the
            // image at the top left.
            relativeLayout.addView(iv_image, imageWidth, imageHeight);
            relativeLayout.addView(iv_del);
            relativeLayout.addView(tv_hint);

            addView(relativeLayout);
        }

        @Override
        public void onClick(View v) {
            // Assumes uploadlist has an entry at this index, which onActivityResult provides for
            // each image it adds; the refresh then rebinds positions to the shifted entries.
            list.remove(postion);
            uploadlist.remove(postion);
            /** 重新刷新*/
            addImagesAdapter.notifyDataSetChanged();
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }
    }

    /**
     * 手动调用上传所选图片
     */
    public void upload() {
        for (int i = 0; i < list.size(); i++) {
        }

        // Needs at least one image; otherwise an error toast is shown and no request is sent.
        if (list == null || list.size() == 0) {
            XToastUtil.showError("请至少选择一张图片");
            return;
        }

        uploadImg(list, 0);
    }


    /**
     * Builds one "file" form part per selected path and sends them in one request, so the files
     * must exist at their local paths.
     */
    private void uploadImg(List<LocalMedia> imgList, int i) {
        List<MultipartBody.Part> files = new ArrayList<>(imgList.size());

        for (int j = 0; j < imgList.size(); j++) {
            File file = new File(imgList.get(j).getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            files.add(part);
        }

        BaseApi.request(BaseApi.createApi(Api.class).upload(files, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> result) {
                // A non-success result and a network error are both reported as onFailure with
                // index 0 and no exception, so only the listener hears of them and no toast
                // follows.
                if (result.isSuccess()) {
                    onSuccess(result.getData());
                } else {
                    onFailure(0, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                onFailure(0, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void retry() {
        for (int i = 0; i < list.size(); i++) {
            StateEntity stateEntity = uploadlist.get(i);
            if (stateEntity.isUpload) {

            }
        }
    }

    /**
     * Cancels by key any cloud task recorded in a state; entries without one are skipped.
     */
    public void cancel() {
        for (int i = 0; i < uploadlist.size(); i++) {
            StateEntity stateEntity = uploadlist.get(i);
            CloudFileTask cloudFileTask = stateEntity.cloudFileTask;
            if (cloudFileTask != null) {
                com.elvatra.mvpframework.X.cloudFile().cancel(cloudFileTask.getKey());
            }
        }
    }


    /**
     * onSuccess receives the uploaded strings joined by commas; onError returns true to stop the
     * default toast.
     */
    public interface OnUploadListener {
        void onSuccess(String urlStr);

        boolean onError(int index, Exception e);
    }

    OnUploadListener onUploadListener;

    /**
     * Example: data a and b build "a,b," and the trailing comma is cut to "a,b"; empty data passes
     * an empty string, and with no listener the result is dropped.
     */
    public void onSuccess(List<String> data) {
        String files = "";
        for (int i = 0; i < data.size(); i++) {
            files += data.get(i) + ",";
        }
        if (onUploadListener != null) {
            if (!TextUtils.isEmpty(files)) files = files.substring(0, files.length() - 1);
            onUploadListener.onSuccess(files);
        }
    }


    /**
     * The listener can consume the failure; otherwise a toast appears only when an exception is
     * given, showing the index exactly as passed.
     */
    public void onFailure(final int index, Exception e) {
        if (onUploadListener != null) {
            if (onUploadListener.onError(index, e)) {
                return;
            }
        }

        if (e == null) {
            return;
        }

        XToastUtil.showToast("上传第" + (index) + "张图片失败；\n" + (e.getMessage()));

    }

    /**
     * 针对ActivityResult的对应方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replaces the selection with the gallery result, which already holds earlier picks passed
        // via selectionMedia; a photo from the camera is added to them. uploadlist is rebuilt with
        // one fresh state per image to keep the indices aligned.
        if (resultCode == Activity.RESULT_OK && PictureConfig.CHOOSE_REQUEST == requestCode) {
            // 图片选择结果回调
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            // Example: list a, b and a camera result c become a, b, c, keeping earlier picks
            // first.
            if (fromCamera) {
                picked.addAll(0, list);
            }
            list = picked;
            uploadlist = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                StateEntity stateEntity = new StateEntity();
                uploadlist.add(stateEntity);
            }
            addImagesAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Per-image upload state at the same index as list; cancel reads cloudFileTask.
     */
    class StateEntity {
        CloudFileTask cloudFileTask;
        boolean isUpload = false;
    }


    /**
     * Without a listener, uploaded URLs are discarded and failures without an exception go
     * unreported.
     */
    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }
}
