/*
 * Shows picked local images in a grid and lets the user remove them, preview them by tapping, and
 * upload them all in one multipart request. The host starts the gallery or camera through the
 * selection models built in init and exposed by the two getters. A gallery result reaches
 * onActivityResult, which replaces list and rebuilds uploadlist with one fresh StateEntity per
 * image, so the two lists stay index-aligned, then refreshes the adapter. Each grid cell is a
 * HolderView whose delete icon removes its index from both lists. upload() posts every path at
 * once and reports through OnUploadListener: onSuccess gets the returned URLs joined by commas,
 * and onError can suppress the default toast.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImagesView extends GridViewForScrollView implements AdapterView.OnItemClickListener {
    //删除图标
    private int delIcon;
    //是否显示删除按钮
    private boolean showDel;
    //每个图片视图的高度
    private int imageHeight;
    //每个图片视图的宽度
    private int imageWidth;
    //添加图片视图之间的间距
    private int itemMargin;
    //添加图片右边的间距
    private int itemMarginRight;
    //添加图片上边的间距
    private int itemMarginTop;
    //添加图片左边的间距
    private int itemMarginLeft;
    //添加图片下边的间距
    private int itemMarginBottom;
    //是否支持图片预览
    private boolean isPreview;
    //图片背景
    private int imageBackground;
    //添加图片按钮的图片
    private int addBtnImage;
    //提示文字
    private String hint;
    /**
     * imageCount caps the gallery's multiple selection and decides whether getView draws an add
     * slot; it defaults to 1. hintColor defaults to an opaque dark grey.
     */
    private int imageCount, hintColor;
    /**
     * getList returns this exact instance, but onActivityResult assigns a new list, so a reference
     * taken earlier no longer tracks the grid.
     */
    List<LocalMedia> list = new ArrayList<>();
    /**
     * Holds one StateEntity per entry in list at the same index; onClick removes from both lists
     * and onActivityResult rebuilds this one to list's size.
     */
    List<StateEntity> uploadlist = new ArrayList<>();
    private Context mContext;
    private AddImagesAdapter addImagesAdapter;
    private PictureSelectionModel pictureSelectionModel, pictureCameraModel;

    public ImagesView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Reads the AddImagesView attributes with their defaults: 100dp cells, no margins, delete icon
     * and preview on. The context is cast to Activity here and in onItemClick, so the view must be
     * inflated with an Activity context or a ClassCastException follows.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.AddImagesView);
        showDel = ta.getBoolean(R.styleable.AddImagesView_showDel, true);
        delIcon = ta.getResourceId(R.styleable.AddImagesView_delIcon, R.drawable.put_btn_delete1);
        // 100dp is converted for the screen density, e.g. 300px at density 3, and serves as the
        // default for both width and height.
        int defaultValue = XScreenUtils.dip2px(mContext, 100);
        imageHeight = ta.getDimensionPixelOffset(R.styleable.AddImagesView_imageHeight, defaultValue);
        imageWidth = ta.getDimensionPixelOffset(R.styleable.AddImagesView_imageWidth, defaultValue);
        itemMargin = ta.getDimensionPixelOffset(R.styleable.AddImagesView_itemMargin, 0);
        itemMarginTop = ta.getDimensionPixelOffset(R.styleable.AddImagesView_itemMarginTop, 0);
        itemMarginLeft = ta.getDimensionPixelOffset(R.styleable.AddImagesView_itemMarginLeft, 0);
        itemMarginRight = ta.getDimensionPixelOffset(R.styleable.AddImagesView_itemMarginRight, 0);
        itemMarginBottom = ta.getDimensionPixelOffset(R.styleable.AddImagesView_itemMarginBottom, 0);
        isPreview = ta.getBoolean(R.styleable.AddImagesView_isPreview, true);
        imageBackground = ta.getResourceId(R.styleable.AddImagesView_imageBackground, 0);
        addBtnImage = ta.getResourceId(R.styleable.AddImagesView_addBtnImage, R.drawable.put_btn_add);
        hint = ta.getString(R.styleable.AddImagesView_hint);
        imageCount = ta.getInt(R.styleable.AddImagesView_imageCount, 1);
        hintColor = ta.getColor(R.styleable.AddImagesView_hintColor, 0xff333333);
        // The view listens to its own item clicks so that tapping a cell opens the preview.
        this.setOnItemClickListener(this);
        addImagesAdapter = new AddImagesAdapter();
        this.setAdapter(addImagesAdapter);
        //图片选择器，用于选择图片
        pictureSelectionModel = PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(imageCount);
        //相机选择器，用于调用相机拍照
        pictureCameraModel = PictureSelector.create((Activity) mContext)
                .openCamera(PictureMimeType.ofImage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //预览
        if (isPreview) {
            // Opens the picture library's full-screen preview at the tapped position over the
            // whole list; when isPreview is false, taps do nothing.
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMedia(list)
                    .openExternalPreview(position, list);
        }
    }

    public List<LocalMedia> getList() {
        return list;
    }

    private class AddImagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size() < imageCount ? list.size()  : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as a HolderView. setPostion must run on every bind
            // because the same cell can move to another index, and its delete icon removes
            // whatever index it holds.
            HolderView hv = null;
            if (null == convertView) {
                hv = new HolderView(mContext);
                convertView = hv;
            }
            hv = (HolderView) convertView;
            hv.setPostion(position);
            LocalMedia entity;
            // The slot just past the last image is the add button, shown only while fewer than
            // imageCount images are picked. For example, with imageCount 3 and two images,
            // position 2 takes this branch and hides the delete icon.
            if (list.size() < imageCount && position == list.size()) {
                hv.iv_del.setVisibility(View.GONE);
                hv.iv_image.setImageResource(addBtnImage);
                hv.iv_image.setBackgroundResource(imageBackground);
                // Glide then loads the same add-button resource at 100x100, center-cropped and
                // disk-cached, replacing the image set two lines above.
                Glide.with(hv.iv_image).load(addBtnImage).apply(new RequestOptions()
                        .override(100, 100)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transforms(new CenterCrop())
                )
                        .into(hv.iv_image);
                hv.tv_hint.setVisibility(View.VISIBLE);
            } else {
                entity = list.get(position);
                // Image cells clear the background because a recycled cell may have been the add
                // slot. The delete icon follows showDel.
                hv.iv_del.setVisibility(showDel ? View.VISIBLE : View.GONE);
                hv.iv_image.setBackgroundResource(0);
                com.elvatra.mvpframework.X.image().loadFitImage(hv.iv_image, entity.getPath());
            }
            return convertView;
        }
    }

    /**
     * One grid cell: an inner RelativeLayout of imageWidth by imageHeight with the item margins,
     * holding the image, a delete icon pinned top-right and the hint text.
     */
    class HolderView extends RelativeLayout implements View.OnClickListener {
        protected ImageView iv_image;
        protected ImageView iv_del;
        private RelativeLayout relativeLayout;
        private int postion;
        public TextView tv_hint;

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

        private void initView() {
            relativeLayout = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            // A positive itemMargin applies to all four sides and overrides the per-side
            // attributes; zero or negative falls back to each side's own value.
            if (itemMargin > 0) {
                rl.leftMargin = rl.rightMargin = rl.topMargin = rl.bottomMargin = itemMargin;
            } else {
                rl.leftMargin = itemMarginLeft;
                rl.rightMargin = itemMarginRight;
                rl.topMargin = itemMarginTop;
                rl.bottomMargin = itemMarginBottom;
            }
            relativeLayout.setLayoutParams(rl);
            iv_image = new ImageView(mContext);
            iv_del = new ImageView(mContext);
            RelativeLayout.LayoutParams iv_del_rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // RelativeLayout.TRUE pins the delete icon to the top-right corner.
            iv_del_rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            iv_del.setLayoutParams(iv_del_rl);
            iv_del.setImageResource(delIcon);
            iv_del.setOnClickListener(this);
            tv_hint = new TextView(mContext);
            tv_hint.setText(hint);
            tv_hint.setTextColor(hintColor);

            // Children are added in the order image, delete icon, hint, so the icon and hint draw
            // on top of the image.
            relativeLayout.addView(iv_image, imageWidth, imageHeight);
            relativeLayout.addView(iv_del);
            relativeLayout.addView(tv_hint);
            addView(relativeLayout);
        }

        @Override
        public void onClick(View v) {
                // Removes the bound index from both lists and then refreshes. This relies on
                // getView having set postion and on uploadlist being as long as list; otherwise
                // remove throws IndexOutOfBoundsException.
                list.remove(postion);
                uploadlist.remove(postion);
                addImagesAdapter.notifyDataSetChanged();
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }
    }

    public void upload() {
        for (int i = 0; i < list.size(); i++) {
        }
        // Sends every image in list in a single request.
        uploadImg(list, 0);
    }

    /**
     * Builds one multipart part per image, each under the form name "file" with the file's own
     * name, and posts them through Api.upload. mContext is cast to BaseActivity, so the host must
     * be one. A loading dialog is passed to the request. A response with isSuccess goes to
     * onSuccess. An unsuccessful response or a stream error goes to onFailure(0, null), which
     * reaches the listener but, with a null exception, never shows a toast.
     */
    private void uploadImg(List<LocalMedia> list, int index) {
        //创建 RequestBody，用于封装请求RequestBody
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(list.size());
        for (int i = 0; i < list.size(); i++)
        {
            File f1 = new File(list.get(i).getPath());
            RequestBody image= RequestBody.create(okhttp3.MediaType.parse("application/otcet-stream"), f1);
            String fileName=f1.getName();
            MultipartBody.Part part= MultipartBody.Part.createFormData("file", fileName, image);
            parts.add(part);
        }
        BaseApi.request((BaseActivity) mContext,
                BaseApi.createApi(Api.class).upload(parts,0),
                new Observer<CommonEntity<List<String>>>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> data) {
                        if (data.isSuccess()) {
                            onSuccess(data.getData());
                        }else {
                            onFailure(0,null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailure(0,null);
                    }

                    @Override
                    public void onComplete() {
                    }

                }, CustomDialogUtil.showLoadDialog(mContext,"图片上传中"));
    }

    public void retry() {
        for (int i = 0; i < list.size(); i++) {
            boolean isUpload = uploadlist.get(i).isUpload;
        }
    }

    /**
     * Cancels through the cloud-file service the task of each entry that has one; entries whose
     * task is null are skipped.
     */
    public void cancel() {
        for (int i = 0; i < uploadlist.size(); i++) {
            CloudFileTask task = uploadlist.get(i).cloudFileTask;
            if (task != null) {
                //取消任务
                com.elvatra.mvpframework.X.cloudFile().cancel(task.getKey());
            }
        }
    }

    /**
     * Joins the URLs with a trailing comma each, then strips the last one when a listener exists.
     * For example, ["a","b"] becomes "a,b,", then "a,b". An empty list yields "". Without a
     * listener, nothing is reported.
     */
    public void onSuccess(List<String> url) {
        String result = "";
        for(int i=0;i<url.size();i++){
            result += url.get(i) + ",";
        }
        if (onUploadListener != null) {
            if (!TextUtils.isEmpty(result))
                result = result.substring(0, result.length() - 1);
            onUploadListener.onSuccess(result);
        }
    }

    /**
     * If a listener's onError returns true, the failure is consumed. Otherwise a toast naming the
     * image number appears, but only when an exception is present.
     */
    public void onFailure(int position, Exception e) {
        if (onUploadListener != null) {
            if (onUploadListener.onError(position, e))
                return;
        }
        if(e == null){
            return;
        }
        XToastUtil.showToast("上传第" + position + "张图片失败；\n" + e.getMessage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery-choose result is handled; other request codes and canceled
        // results are ignored.
        if (Activity.RESULT_OK == resultCode && PictureConfig.CHOOSE_REQUEST == requestCode) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The new selection replaces the old one instead of appending. uploadlist is rebuilt
            // with one fresh entry per image to keep the indices aligned.
            list = selectList;
            uploadlist = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                StateEntity entity = new StateEntity();
                uploadlist.add(entity);
            }
            addImagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Per-image upload state. isUpload starts false and cloudFileTask stays null until assigned,
     * which cancel() checks before cancelling.
     */
    class StateEntity {
        boolean isUpload = false;
        CloudFileTask cloudFileTask;
    }

    OnUploadListener onUploadListener;

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * The gallery model allows multiple images up to imageCount; the camera model opens the camera
     * for images. Both are built once in init.
     */
    public PictureSelectionModel getPictureSelectionModel() {
        return pictureSelectionModel;
    }

    public PictureSelectionModel getPictureCameraModel() {
        return pictureCameraModel;
    }

    /**
     * 文件上传结果接口
     */
    public interface OnUploadListener {
        void onSuccess(String fileId);

        /**
         * Return true to suppress the view's own failure toast.
         */
        boolean onError(int position, Exception e);
    }
}
