/*
 * Launches the video recorder with a fixed set of capture settings, then closes this activity at
 * once. initView builds the filter list from the cache directory. initData passes that list to the
 * recorder, so it only carries filters if initView has filled mEffDirs first.
 */
package com.garnevio.ui.publish.publishVideo;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

import java.io.File;

@YContentView(R.layout.activity_publish_video)
public class PublishVideoActivity extends BaseActivity<PublishVideoPresenter> implements PublishVideoView {
    /**
     * Filter directory paths handed to the recorder, with index 0 set to null. Stays null when the
     * filter directory is missing or empty.
     */
    private String[] mEffDirs;

    @Override
    protected PublishVideoPresenter createPresenter() {
        return new PublishVideoPresenter();
    }

    @Override
    protected void initView() {
        String destDir = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        File effDir = new File(new File(destDir), "filter");
        String[] effPattern = effDir.list();
        // list() returns null when the directory does not exist. Together with the length check,
        // this leaves mEffDirs null instead of an array holding only the null slot.
        if (effPattern != null && effPattern.length != 0) {
            // One extra slot, so each entry shifts up by one. With entries a, b and c the array
            // becomes [null, dir/a, dir/b, dir/c].
            mEffDirs = new String[effPattern.length + 1];
            mEffDirs[0] = null;
            for (int j = 0; j < effPattern.length; j++) {
                mEffDirs[j + 1] = effDir.getPath() + "/" + effPattern[j];
            }
        }
    }

    @Override
    protected void initData() {

        AliyunVideoRecorder.startRecord(PublishVideoActivity.this, new AliyunSnapVideoParam.Builder()
                .setResolutionMode(0)
                .setRatioMode(0)
                .setRecordMode(2)
                .setFilterList(mEffDirs)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(15000)
                .setMinDuration(2000)
                .setVideoQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoBitrate(0)
                .setVideoCodec(VideoCodecs.H264_SOFT_FFMPEG)
                .setMinVideoDuration(4000)
                .setMaxVideoDuration(29000)
                .setMinCropDuration(3000)
                .setFrameRate(25)
                .setCropMode(ScaleMode.PS)
                .build());
        // Finishing right after starting the recorder takes this activity off the back stack, so
        // going back from the recorder does not return here.
        finish();
    }

    @Override
    protected void initListener() {

    }
}
