/*
 * Displays the logged-in user's QR card: name, OK number, a circular avatar and a 480 by 480 QR
 * code whose payload is a JSON object carrying the AES-encrypted user id. initData starts an
 * asynchronous Glide load of the avatar. Its success or failure callback builds the QR bitmap,
 * from the avatar or else the app logo, and stores it in qrBitmap. The save button writes that
 * bitmap to storage and the scan button opens the ZXing capture screen. finish releases the
 * bitmap.
 */
package com.garnevio.login.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.AESECBUtil;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.utils.PhotoAlbumUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.utils.ZxingUtils;
import com.garnevio.login.R;

import java.io.File;

public class UserQRCodeActivity extends BaseMvpActivity<BasePresenter<?>> {

    private ImageView toolbar_back_iv;
    private ImageView avatar_iv;
    private TextView user_name_tv;
    private TextView ok_number_tv;
    private ImageView qr_code_iv;
    private TextView scan_tv;
    private TextView save_tv;
    /**
     * Null until a Glide callback has run; the save button ignores taps while it is null, and
     * finish recycles it.
     */
    private Bitmap qrBitmap;

    /**
     * The screen has no presenter logic, so none is built.
     */
    @Override
    protected BasePresenter<?> buildPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_qr_code_layout;
    }


    @Override
    protected void initView() {
        iniState();

        toolbar_back_iv = findViewById(R.id.toolbar_back_iv);
        avatar_iv = findViewById(R.id.avatar_iv);
        user_name_tv = findViewById(R.id.user_name_tv);
        ok_number_tv = findViewById(R.id.ok_number_tv);
        qr_code_iv = findViewById(R.id.qr_code_iv);
        scan_tv = findViewById(R.id.scan_tv);
        save_tv = findViewById(R.id.save_tv);
    }

    @Override
    protected void initListener() {
        toolbar_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                ActivityStartUtils.startActivity(UserQRCodeActivity.this, CaptureActivity.class);
            }
        });

        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // Covers taps made before the avatar load finished, when no QR code exists yet.
                if (qrBitmap != null) {
                    String path = PhotoAlbumUtil.savePicToSdcard(qrBitmap, "我的二维码.jpeg");
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the saved
                    // file so it appears in the gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    ToastUtils.show("保存成功");
                }
            }
        });
    }

    @Override
    protected void initData() {
        UserInfoEntity userInfoEntity = GarneVioManager.user().getUserInfo();
        String name = userInfoEntity.getName();
        user_name_tv.setText(name);

        String okNumber = userInfoEntity.getImNumber();
        ok_number_tv.setText("OK号：" + okNumber);

        // DiskCacheStrategy.ALL caches both the source and the transformed image. CircleCrop makes
        // the avatar round, and that round drawable is also what goes into the QR code.
        Glide.with(this).load(userInfoEntity.getImgPath())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transforms(new CircleCrop()))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (avatar_iv != null) {
                            avatar_iv.setImageDrawable(resource);
                        }

                        // The drawable is flattened to a bitmap for ZxingUtils. Both callbacks
                        // call createQRCode with the same payload and 480 by 480 size and differ
                        // only in the image passed.
                        Bitmap bitmap = ZxingUtils.createQRCode(buildQRCodeInfo(userInfoEntity.getId()), 480, 480, drawableToBitmap(resource));
                        qrBitmap = bitmap;
                        if (qr_code_iv != null && qrBitmap != null && !qrBitmap.isRecycled()) {
                            qr_code_iv.setImageBitmap(qrBitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        if (avatar_iv != null) {
                            avatar_iv.setImageResource(R.mipmap.head_icon_default);
                        }

                        // On failure the default head icon is shown and the app logo resource is
                        // used as the QR image, so a QR code is still produced when the avatar
                        // cannot be loaded.
                        Bitmap bitmap = BitmapFactory.decodeResource(GarneVioManager.app().getResources(), R.mipmap.app_logo_new);
                        qrBitmap = ZxingUtils.createQRCode(buildQRCodeInfo(userInfoEntity.getId()), 480, 480, bitmap);
                        if (qr_code_iv != null) {
                            qr_code_iv.setImageBitmap(qrBitmap);
                        }
                    }
                });

    }

    /**
     * Builds the payload, for example {"type":"FRIEND_DETIAL","userId":"<ciphertext>"}; only the
     * id is encrypted, while the type stays as plain text.
     */
    private String buildQRCodeInfo(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "FRIEND_DETIAL");
        String encrypt = AESECBUtil.encrypt(userId);
        jsonObject.addProperty("userId", encrypt);
        return jsonObject.toString();
    }


    /**
     * Drawable转换成Bitmap
     *
     * @param drawable 你想要转成Bitmap的Drawable
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Width and height come from the drawable's intrinsic size, so the drawable must report
        // positive values or createBitmap throws.
        Bitmap bitmap;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel, others ARGB_8888 at 4 to keep
        // transparency; a 480 by 480 opaque image takes 460,800 bytes instead of 921,600.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap before drawing, or the drawable renders into whatever
        // bounds it already had and may leave the bitmap blank or partly drawn.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void finish() {
        super.finish();
        if (qrBitmap != null) {
            if (qr_code_iv != null) {
                // The view lets go of the bitmap first so it never tries to draw it after recycle,
                // which Android rejects with an exception.
                qr_code_iv.setImageDrawable(null);
            }
            qrBitmap.recycle();
        }
    }
}
