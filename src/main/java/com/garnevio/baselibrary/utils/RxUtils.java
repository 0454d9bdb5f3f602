/*
 * Wraps PictureSelector to launch image, video and camera pickers with preset crop, compression
 * and count settings, then turns the picker's result into a list of file paths. Every launcher
 * stores its callback in the one shared rxCallback field and starts the picker with
 * PictureConfig.CHOOSE_REQUEST. The host activity must then forward its onActivityResult to this
 * object, which picks a path for each item and calls selectImage. Because the field is shared,
 * only the callback from the latest launch or setRxCallback receives a result. Separate helpers
 * look up or build a video thumbnail through MediaStore and read a video's duration.
 */
package com.garnevio.baselibrary.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide instance is normally created by init and fetched with getInstance, though the
 * public constructor can also make independent instances.
 */
public class RxUtils {
    //================================PictureSelect==================================
    private Context context;
    /**
     * Set on the first init call and never replaced afterwards.
     */
    private static RxUtils rxUtils;
    /**
     * Receives the next CHOOSE_REQUEST result; each launcher overwrites it, and onActivityResult
     * does not clear it after delivery.
     */
    private RxCallback rxCallback;
    /**
     * Style resource passed to every picker; it starts as R.style.picture_default_style and
     * changes only through setTheme.
     */
    private int theme;// 主题样式

    /**
     * Stores the context as given; getVideoThumbnails later uses it to obtain its ContentResolver.
     */
    public RxUtils(Context context) {
        this.context = context;
        theme = R.style.picture_default_style ;
    }

    /**
     * Only the first call creates the instance, holding the application context so no Activity is
     * retained; later calls return that instance and ignore their argument.
     */
    public static RxUtils init(Context context) {
        if (rxUtils == null) {
            rxUtils = new RxUtils(context.getApplicationContext());
        }
        return rxUtils;
    }

    /**
     * Returns null until init has run.
     */
    public static RxUtils getInstance() {
        return rxUtils;
    }


    /**
     * 自由裁剪
     *
     * @param activity
     * @param rxCallback
     */
    public void selectRadioCrop(Activity activity, RxCallbackMultiple rxCallback) {
        // Single image with a square aspect ratio, free-style crop and scaling enabled, no
        // rotation, and compression on.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)// 主题样式
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  设置了该参数 则不能自由裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .scaleEnabled(true)// 裁剪时是否可以缩放 true or false
                .maxSelectNum(1)// 最大图片选择数量
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Single image with a square crop that hides the crop frame and grid and has no circular dim
     * layer; compression is on.
     */
    public void selelRectfCircular(Activity activity, RxCallback rxCallback) {
        this.rxCallback = rxCallback;

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)// 主题样式
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  设置了该参数 则不能自由裁剪
                .circleDimmedLayer(false)
                .scaleEnabled(true)// 裁剪时是否可以缩放 true or false
                .showCropFrame(false)//显示裁剪框
                .showCropGrid(false)//显示裁剪网格

                .maxSelectNum(1)// 最大图片选择数量
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Same settings as selelRectfCircular except that cropping is switched off.
     */
    public void selelRectfNoCrop(Activity activity, RxCallback rxCallback) {
        this.rxCallback = rxCallback;

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)// 主题样式
                .enableCrop(false)// 是否裁剪 true or false
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  设置了该参数 则不能自由裁剪
                .circleDimmedLayer(false)
                .scaleEnabled(true)// 裁剪时是否可以缩放 true or false
                .showCropFrame(false)//显示裁剪框
                .showCropGrid(false)//显示裁剪网格

                .maxSelectNum(1)// 最大图片选择数量
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same as selelRectfCircular but with circleDimmedLayer(true).
     */
    public void selectRadioCropCircular(Activity activity, RxCallback rxCallback) {
        this.rxCallback = rxCallback;

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)// 主题样式
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  设置了该参数 则不能自由裁剪
                .circleDimmedLayer(true)
                .scaleEnabled(true)// 裁剪时是否可以缩放 true or false
                .showCropFrame(false)//显示裁剪框
                .showCropGrid(false)//显示裁剪网格

                .maxSelectNum(1)// 最大图片选择数量
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * No cropping; lets the user pick up to maxCount images, each compressed.
     */
    public void selectRadioCropCircular2(Activity activity, int maxCount, RxCallback rxCallback) {
        this.rxCallback = rxCallback;

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)// 主题样式
                .enableCrop(false)// 是否裁剪 true or false
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  设置了该参数 则不能自由裁剪
                .circleDimmedLayer(false)
                .scaleEnabled(true)// 裁剪时是否可以缩放 true or false
                .showCropFrame(false)//显示裁剪框
                .showCropGrid(false)//显示裁剪网格

                .maxSelectNum(maxCount)// 最大图片选择数量
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 单选
     *
     * @param activity
     * @param rxCallback
     */
    public void selectRadio(Activity activity, RxCallback rxCallback) {
        // Single-selection gallery with compression; selecltByCompress sets the same options in
        // another order.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }




    public void selecltByCompress(Activity activity, RxCallback rxCallback) {
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }



    /**
     * 多选
     *
     * @param activity
     * @param rxCallback
     */
    public void selectRadioMeny(Activity activity, RxCallbackMultiple rxCallback) {
        // Multiple selection of up to 9 images, compressed.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .maxSelectNum(9)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 获取图片选择器并设置回调
     *
     * @param activity
     * @param rxCallback
     */
    public PictureSelectionModel pictureSelector(Activity activity, RxCallbackMultiple rxCallback) {
        // Returns the builder without launching it. The caller must finish it with
        // forResult(PictureConfig.CHOOSE_REQUEST), since onActivityResult handles no other request
        // code.
        this.rxCallback = rxCallback;
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme);
    }

    /**
     * 视频选择框
     * @param activity
     * @param rxCallback
     */
    public void selectVideo(Activity activity, RxCallbackMultiple rxCallback) {
        // One video, listing clips of at most 15 seconds and recording for 15 seconds.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(1)// 最大图片选择数量
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(15)// 录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 视频选择框
     * @param activity
     * @param maxVideo
     * @param rxCallback
     */
        public void selectVideo(Activity activity, int maxVideo, int recordSecond, RxCallbackMultiple rxCallback) {
        // Same as the two-argument selectVideo but with caller-chosen listing and recording limits
        // in seconds; still only one video.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(1)// 最大图片选择数量
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(maxVideo)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(recordSecond)// 录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 视频选择框
     * @param activity
     * @param maxVideo
     * @param rxCallback
     */
    public void selectVideo(Activity activity, int maxVideo, RxCallbackMultiple rxCallback) {
        // In this overload maxVideo is the number of videos the user may pick, not a duration, and
        // no time limits are set.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(maxVideo)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 视频选择框
     * @param activity
     * @param rxCallback
     */
    public void selectVideoQuality(Activity activity, RxCallbackMultiple rxCallback) {
        // One video, listing clips of up to 30 seconds while recording is limited to 10.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(30)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(10)// 录制视频秒数
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 调用相机
     *
     * @param activity
     * @param rxCallback
     */
    public void openCamera(Activity activity, RxCallbackMultiple rxCallback) {
        // Camera capture with compression and no crop.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(theme)
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 调用相机
     *
     * @param activity
     * @param rxCallback
     */
    public void openCameraCrop(Activity activity, RxCallbackMultiple rxCallback) {
        // Camera capture with a square crop; compression is not requested here.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(theme)
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 调用相机
     *
     * @param activity
     * @param rxCallback
     */
    public void openCameraRectfCircular(Activity activity, RxCallbackMultiple rxCallback) {
        // Camera capture with a square crop that has no frame, grid or circular dim layer;
        // compressed.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(theme)
                .enableCrop(true)// 是否裁剪 true or false
                .circleDimmedLayer(false)
                .showCropFrame(false)//显示裁剪框
                .showCropGrid(false)//显示裁剪网格
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 调用相机
     *
     * @param activity
     * @param rxCallback
     */
    public void openCameraNoCrop(Activity activity, RxCallbackMultiple rxCallback) {
        // Same as openCameraRectfCircular but with cropping switched off.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(theme)
                .enableCrop(false)// 是否裁剪 true or false
                .circleDimmedLayer(false)
                .showCropFrame(false)//显示裁剪框
                .showCropGrid(false)//显示裁剪网格
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 调用相机
     *
     * @param activity
     * @param rxCallback
     */
    public void openCameraCropCircular(Activity activity, RxCallbackMultiple rxCallback) {
        // Camera capture with the circular dim layer over a square crop; compressed.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(theme)
                .enableCrop(true)// 是否裁剪 true or false
                .circleDimmedLayer(true)
                .showCropFrame(false)//显示裁剪框
                .showCropGrid(false)//显示裁剪网格
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compress(true)// 是否压缩
                .cropCompressQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 预览加载已经选中的视频资源
     *
     * @param activity
     * @param list
     */
    public void selectMultipleVideo(Activity activity, int mNumbers, List<String> list, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        List<LocalMedia> localMedias = new ArrayList<>();
        // Each path becomes a checked LocalMedia so the picker opens with those videos already
        // selected; an empty list preselects nothing.
        for (int index = 0; index < list.size(); index++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(list.get(index));
            localMedias.add(localMedia);
        }
        // Up to mNumbers videos, with a 30 s listing limit and a 10 s recording limit.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(mNumbers)// 最大图片选择数量
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(30)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(10)// 录制视频秒数
                .selectionMedia(localMedias)
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
    /**
     * 多选
     *
     * @param activity
     * @param rxCallback
     */
    public void selectMultipleImg(Activity activity, int maxNum, List<LocalMedia> list, RxCallbackMultiple rxCallback) {
        // Unlike selectMultiple, this passes the caller's LocalMedia objects straight through as
        // the preselection.
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)

                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(maxNum)// 最大图片选择数量
                .compress(true)// 是否压缩
                .selectionMedia(list)// 已选中的图片
                .cropCompressQuality(1)
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 多选
     *
     * @param activity
     * @param rxCallback
     */
    public void selectMultiple(Activity activity, int maxNum, List<String> list, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        List<LocalMedia> localMedias = new ArrayList<>();
        // Wraps each stored path as a checked LocalMedia to preselect it; no compression is
        // requested in this launcher.
        for (int index = 0; index < list.size(); index++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(list.get(index));
            localMedias.add(localMedia);
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(maxNum)// 最大图片选择数量
                .selectionMedia(localMedias)// 已选中的图片
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }


    /**
     * Receives the chosen file paths, one per picked item, in picker order.
     */
    public interface RxCallback {
        void selectImage(List<String> strings);
    }

    /**
     * Adds no methods; launchers that accept either type store it in the same rxCallback field.
     */
    public interface RxCallbackMultiple extends RxCallback {
    }

    /**
     * 设置回调监听
     *
     * @param rxCallback
     */
    public void setRxCallback(RxCallbackMultiple rxCallback) {
        // The only way to set a callback for the one-argument pictureSelector, which stores none
        // itself.
        this.rxCallback = rxCallback;
    }


    /**
     * Must be called from the host activity's onActivityResult. Anything other than RESULT_OK with
     * CHOOSE_REQUEST is ignored, and the callback is not invoked.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // With no callback set, the result is dropped.
                    if (rxCallback != null) {
                        // Any exception while building the list, or thrown inside selectImage, is
                        // printed and swallowed, so the caller gets no signal of it.
                        try {
                            List<String> strings = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {
                                // For each item the compressed path wins, then the crop path, then
                                // the original path; for example, an image that was both cropped
                                // and compressed yields its compress path.
                                if (selectList.get(i).isCompressed()) {
                                    strings.add(selectList.get(i).getCompressPath());
                                } else if (selectList.get(i).isCut()) {
                                    strings.add(selectList.get(i).getCutPath());
                                } else {
                                    strings.add(selectList.get(i).getPath());
                                }
                            }
                            rxCallback.selectImage(strings);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }


    public void setTheme(int theme) {
        // A 0 argument is ignored and the current theme is kept.
        if (theme != 0)
            this.theme = theme;
    }


    /**
     * Finds the video's MediaStore _ID by its file path, then the stored thumbnail path for that
     * _ID, and generates a thumbnail file only when no stored path was found.
     */
    public String getVideoThumbnails(String videoPath) {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + " = ?";

        int videoId = 0;
        Cursor cur = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{videoPath}, null);
        // If several rows match the path, the last row's _ID is kept; with no match, videoId stays
        // 0 and the thumbnail query runs with 0.
        if (cur.moveToFirst()) {
            int idColumn = cur.getColumnIndex(MediaStore.Video.Media._ID);
            do {
                videoId = cur.getInt(idColumn);
            } while (cur.moveToNext());
        }

        String screenshownailPath = "";
        String[] thumbnailProjection = new String[]{MediaStore.Video.Thumbnails.DATA};
        String thumbnailSelection = MediaStore.Video.Thumbnails.VIDEO_ID + " = '" + videoId + "'";
        cur.close();
        cur = resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection, thumbnailSelection, null, null);
        // As in the first query, the last matching thumbnail row wins.
        if (cur.moveToFirst()) {
            int idColumn = cur.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
            do {
                screenshownailPath = cur.getString(idColumn);
            } while (cur.moveToNext());
        }

        cur.close();
        // Covers both no thumbnail row and a row whose path is null or empty.
        if (TextUtils.isEmpty(screenshownailPath)) {
            screenshownailPath = createVideoThumbnail(videoPath);
        }
        return screenshownailPath;
    }

    /**
     * Extracts a MINI_KIND frame and saves it as a PNG in XAppConfig.CACHE_DIR; returns "" when no
     * frame can be extracted.
     */
    public String createVideoThumbnail(String filePath) {
        //先生成缩略图
        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (bmp == null) {
            return "";
        }
        //缓存文件路径
        String imgCachePath = XAppConfig.CACHE_DIR + System.currentTimeMillis() + ".png";
        // The name is the current time in milliseconds, so an existing file with the same name is
        // deleted first and then rewritten.
        File dirCache = new File(imgCachePath);
        //缓存文件已存在先删除
        if (dirCache.exists()) {
            dirCache.delete();
        }

        FileOutputStream out = null;
        // If opening or writing fails, the error is printed and the path is still returned.
        try {
            out = new FileOutputStream(dirCache);
            //缩略图保存到本地
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgCachePath;
    }

    /**
     * Returns the duration in milliseconds from the file's metadata; if the key is missing,
     * Integer.parseInt(null) throws NumberFormatException.
     */
    public long getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        return Integer.parseInt(retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION));
    }
    /**
     * 获取图片选择器
     *
     * @param activity
     */
    public PictureSelectionModel pictureSelector(Activity activity) {

        // Same builder as the two-argument overload but leaves rxCallback untouched, so a result
        // goes to whichever callback was stored last.
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme);
    }
}
