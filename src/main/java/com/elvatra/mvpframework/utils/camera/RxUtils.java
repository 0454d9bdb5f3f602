/*
 * Launches the PictureSelector gallery or camera with a preset for each use case, and turns the
 * picked media back into plain path strings for a callback. Every launcher stores its callback in
 * the single rxCallback field and starts the picker with request code CHOOSE_REQUEST. The hosting
 * Activity must forward its onActivityResult here; that method filters on the request code and
 * hands the paths to whichever callback was stored last. One shared instance is built by init and
 * read by getInstance, and the theme field applies to every launch. The video helpers look up or
 * generate a thumbnail file and read a clip's duration.
 */
package com.elvatra.mvpframework.utils.camera;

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

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.XAppConfig;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RxUtils {

    public interface RxCallback {
        void selectImage(List<String> images);
    }

    public interface RxCallbackMultiple extends RxCallback {
    }

    private int theme;
    private Context context;
    /**
     * Only one callback is kept. Each launch replaces it, so a result goes to the callback of the
     * most recent launch, or to the one given to setRxCallback.
     */
    private RxCallback rxCallback;
    /**
     * Shared instance. It is null until init runs, so getInstance returns null before that.
     */
    private static RxUtils rxUtils;

    public RxUtils(Context context) {
        this.context = context;
        // This default picker style stays in use until setTheme supplies a non-zero resource.
        this.theme = R.style.picture_default_style;
    }

    public static RxUtils init(Context context) {
        if (rxUtils == null) {
            // Stores the application context rather than the given one, so the long-lived instance
            // does not hold on to an Activity. Later calls return this first instance and ignore
            // their argument.
            rxUtils = new RxUtils(context.getApplicationContext());
        }
        return rxUtils;
    }

    public static RxUtils getInstance() {
        return rxUtils;
    }

    // 选择照片并裁剪
    public void selectRadioCrop(Activity activity, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // This is a single-image pick with cropping, so onActivityResult reports the cut path
        // instead of the original for this launch.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .scaleEnabled(true)  // 裁剪是否可放大缩小图片
                .maxSelectNum(1) // 最大图片选择数量
                .rotateEnabled(false)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    // 选择照片 不裁剪
    public void selectRadio(Activity activity, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // SINGLE mode with no crop, so the callback receives the original file path.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    public void selectRadioMeny(Activity activity, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // Allows up to nine images in MULTIPLE mode. The callback gets one path per picked image,
        // in the order the library returns them.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(9)//多选默认多少【num】照片量
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * Returns the builder without launching. The caller must finish it with forResult(PictureConfig.CHOOSE_REQUEST), or
     * onActivityResult ignores the result.
     */
    public PictureSelectionModel pictureSelector(Activity activity, RxCallbackMultiple rxCallback) {
        // The callback is stored now, before the caller launches, so the result of the finished
        // builder reaches it.
        this.rxCallback = rxCallback;
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme);
    }
    // 选择视频
    public void selectVideo(Activity activity, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // Fixed 15-second preset. The four-argument overload below takes both limits as arguments.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(1)// 最大选择数量
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(15)// 显示多少秒以内的视频or音频
                .recordVideoSecond(15)// 录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    // 选择视频
    public void selectVideo(Activity activity, int maxSecond, int recordSecond, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(1)// 最大选择数量
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(maxSecond)// 显示多少秒以内的视频or音频
                .recordVideoSecond(recordSecond)// 录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    // 选择视频
    public void selectVideo(Activity activity, int maxNum, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // With a single int, this overload sets how many clips may be picked, not a duration. It
        // sets no time or quality limits.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(maxNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }


    /**
     * 选择视频（限定时长）
     */
    public void selectVideoQuality(Activity activity, RxCallbackMultiple rxCallback){
        this.rxCallback = rxCallback;
        // The browsing limit (30 s) and the recording limit (10 s) differ, so a listed clip can be
        // longer than one the camera would record.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(30)// 显示多少秒以内的视频or音频
                .recordVideoSecond(10)
                .maxSelectNum(1)// 最大选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * 相机
     */
    public void openCamera(Activity activity, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // Opens the camera directly instead of the gallery. The captured photo comes back through
        // onActivityResult like a gallery pick.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(theme)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }


    /**
     * 多选视频
     *
     * @param maxNum         视频最大选择数量
     * @param selectionMedia 已选中的视频
     */
    public void selectMultipleVideo(Activity activity, int maxNum, List<String> selectionMedia, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // Wraps each given path as a checked LocalMedia so the picker opens with those items
        // preselected. selectionMedia must not be null, because size() is called on it; an empty
        // list preselects nothing.
        List<LocalMedia> list = new ArrayList<LocalMedia>();
        for (int i = 0; i < selectionMedia.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(selectionMedia.get(i));
            list.add(localMedia);
        }
        PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofVideo())
                .theme(theme)
                .maxSelectNum(maxNum)
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(30)// 显示多少秒以内的视频or音频
                .recordVideoSecond(10)
                .selectionMedia(list)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * @param maxNum     图片最大选择数量
     */
    public void selectMultiple(Activity activity, int maxNum, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(maxNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    /**
     * @param maxNum     图片最大选择数量
     * @param selectionMedia 选设置已选中的图片
     */
    public void selectMultiple(Activity activity, int maxNum, List<String> selectionMedia, RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
        // Same preselection as for videos: each path becomes a checked LocalMedia, and a null list
        // fails on size().
        List<LocalMedia> list = new ArrayList<LocalMedia>();
        for (int i = 0; i < selectionMedia.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(selectionMedia.get(i));
            list.add(localMedia);
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(maxNum)
                .selectionMedia(list)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    // 设置接口回调
    public void setRxCallback(RxCallbackMultiple rxCallback) {
        this.rxCallback = rxCallback;
    }

    // 在onActivityResult中调用
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results with other request codes are ignored, and the stored
        // callback is kept for the next result.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // With no callback set, the picked media is read and then dropped.
            if (rxCallback != null) {
                try {
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Cropped items report the crop output. For example, a pick from
                        // selectRadioCrop yields getCutPath(), while a pick from selectRadio
                        // yields getPath().
                        if (selectList.get(i).isCut()) {
                            images.add(selectList.get(i).getCutPath());
                        } else {
                            images.add(selectList.get(i).getPath());
                        }
                    }
                    rxCallback.selectImage(images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setTheme(int theme) {
        // 0 is not a valid style resource id, so passing it leaves the current theme in place.
        if (theme != 0) {
            this.theme = theme;
        }
    }

    /**
     * 通过数据库的方式获取视频的缩略图，查不到时生成一张
     */
    public String getVideoThumbnails(String videoPath) {
        ContentResolver contentResolver = context.getContentResolver();
        // Finds the MediaStore id for the exact file path. With several matching rows the loop
        // keeps the last id; with none, id stays 0.
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?", new String[]{String.valueOf(videoPath)}, null);
        int id = 0;
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            do {
                id = cursor.getInt(columnIndex);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        String mCoverPath = "";
        // Reuses the same variable. This second cursor is closed below.
        cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + " = '" + id + "'", null, null);
        // Takes the thumbnail file path recorded for that id. If there are several rows, the last
        // one wins.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
            do {
                mCoverPath = cursor.getString(columnIndex);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        // When both lookups come up empty, a frame is decoded from the video itself, and that step
        // can also return an empty string.
        if (TextUtils.isEmpty(mCoverPath)) {
            mCoverPath = createVideoThumbnail(videoPath);
        }
        return mCoverPath;
    }


    public String createVideoThumbnail(String videoPath) {
        // MINI_KIND asks for a reduced-size frame. A null bitmap makes the method return an empty
        // string without writing a file.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return "";
        }
        // The file name is the current time in milliseconds, joined to CACHE_DIR by plain
        // concatenation, so CACHE_DIR must end with a separator for the file to land inside it.
        String path = XAppConfig.CACHE_DIR + System.currentTimeMillis() + ".png";
        File mCoverFile = new File(path);
        if (mCoverFile.exists()) {
            mCoverFile.delete();
        }
        {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(mCoverFile);
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 获取视频时长
     */
    public long getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // The duration comes back as a string of milliseconds, e.g. "12500" for 12.5 s. The file
        // must carry a duration entry, because parseInt throws on a missing value.
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return Integer.parseInt(duration);
    }

    /**
     * This overload leaves the stored callback unchanged, so the result goes to whatever callback
     * was set earlier. It must also be finished with forResult(PictureConfig.CHOOSE_REQUEST) to be
     * handled here.
     */
    public PictureSelectionModel pictureSelector(Activity activity){
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme);
    }
}
