/*
 * A MoreUtilBase entry labelled 拍摄 and typed as a video message. It asks whether to take a photo
 * or record a video, then opens the camera for that media.
 */
package com.elvatra.yychat.chat.moreUtil;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class ShotUtil extends MoreUtilBase {


    @Override
    protected MsgTypeEnum getType() {
        return MsgTypeEnum.MessageVideo;
    }

    @Override
    public int getIcon() {
        return R.drawable.tab_btn_gopro;
    }

    @Override
    public String getName() {
        return "拍摄";
    }


    @Override
    public void onClick() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        String[] strArr = new String[]{"拍照", "录视频"};
        // A checked item of -1 leaves neither choice preselected, so the listener runs only when
        // the user taps one.
        alertDialog.setSingleChoiceItems(strArr, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File mediaStorageDir = new File(context.getCacheDir().getAbsolutePath(), "LubanImg");
                mediaStorageDir.mkdirs();

                // The dialog is closed before the camera launches so it is not left open behind
                // the picker.
                dialog.dismiss();

                int single = 0;
                // Index 0 is 拍照 and maps to image capture; any other index, here only 1 for 录视频,
                // maps to video.
                if (which == 0) {//拍照
                    single = PictureMimeType.ofImage();
                } else {//录视频
                    single = PictureMimeType.ofVideo();
                }
                // openCamera starts capture of the chosen media directly. Recordings are capped at
                // 30 seconds, output is compressed into the LubanImg folder, and results return
                // under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(context)
                        .openCamera(single)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .hideBottomControls(true)  // true：隐藏底部工具栏，false：显示
                        .isGif(true)// 是否显示gif图片
                        .compressSavePath(mediaStorageDir.getAbsolutePath())
                        .freeStyleCropEnabled(true)   // 裁剪__是否可自由拉伸裁剪
                        .minimumCompressSize(300)       // 小于多少kb的图片不压缩
                        .synOrAsy(true)   //同步true或异步false 压缩
                        .recordVideoSecond(30)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        alertDialog.show();
    }
}
