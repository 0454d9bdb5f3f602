/*
 * A MoreUtilBase entry labelled 短视频 that opens a video-only picker, while getType reports the
 * image message type.
 */
package com.elvatra.yychat.chat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class PhotographUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageImage;
    }

    @Override
    public int getIcon() {
        return R.mipmap.ic_duanshipin;
    }

    @Override
    public String getName() {
        return "短视频";
    }

    @Override
    public void onClick() {

        // Uses the same LubanImg cache folder as the album and shot entries, so compressed output
        // from these pickers lands together.
        File mediaStorageDir = new File(context.getCacheDir().getAbsolutePath(), "LubanImg");
        mediaStorageDir.mkdirs();

        // Allows exactly one video, picked from the gallery or recorded through the camera tile.
        // Both picked and recorded clips are capped at 15 seconds, and the pick returns under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .hideBottomControls(true)  // true：隐藏底部工具栏，false：显示
                .isGif(true)// 是否显示gif图片
                .compressSavePath(mediaStorageDir.getAbsolutePath())//压缩图片保存地址
                .freeStyleCropEnabled(true)   // 裁剪__是否可自由拉伸裁剪
                .minimumCompressSize(300)       // 小于多少kb的图片不压缩
                .synOrAsy(true)   //同步true或异步false 压缩
                .videoMaxSecond(15)
                .recordVideoSecond(15)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
