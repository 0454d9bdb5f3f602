/*
 * A MoreUtilBase entry labelled 相册 that opens the gallery picker for images and videos, and
 * reports image as its message type.
 */
package com.elvatra.yychat.chat.moreUtil;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class AlbumUtil extends MoreUtilBase {
    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageImage;
    }

    @Override
    public int getIcon() {
        return R.mipmap.xc;
    }

    @Override
    public String getName() {
        return "相册";
    }

    @Override
    public void onClick() {
        // Compressed output goes to a LubanImg folder in the app cache. mkdirs runs on every tap
        // and simply returns false when the folder already exists.
        File mediaStorageDir = new File(context.getCacheDir().getAbsolutePath(), "LubanImg");
        mediaStorageDir.mkdirs();

        // Allows one to nine items of any media with a camera tile and compression, limits videos
        // to 30 seconds, and returns the selection under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .hideBottomControls(true)  // true：隐藏底部工具栏，false：显示
                .isGif(true)
                .compressSavePath(mediaStorageDir.getAbsolutePath())
                .freeStyleCropEnabled(true)   // 裁剪__是否可自由拉伸裁剪
                .minimumCompressSize(300)       // 小于多少kb的图片不压缩
                .synOrAsy(true)   //同步true或异步false 压缩
                .videoMaxSecond(30)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
}
