/*
 * Shows a centred card with the current user's nickname, round avatar and a QR code of
 * ShareConfig's share URL, and lets the user share or save a snapshot of that card. onCreate
 * builds the card and renders the QR code off the main thread. setData picks the share button icon
 * and target platform, and must be called after show(), because the views it uses are only looked
 * up in onCreate. The share and save actions both capture mContainer through
 * loadBitmapFromViewBySystem and copy it with copyCapture. They then write it as a JPEG on an io
 * thread and handle the resulting path on the main thread.
 */
package com.garnevio.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elvatra.mvpframework.X;
import com.garnevio.MyApp;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.newcircle.ShareConfig;
import com.garnevio.utils.PhotoAlbumUtil;
import com.garnevio.utils.ZxingUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class CircleSharePreviewDialog extends Dialog {

    public CircleSharePreviewDialog(@NonNull Context context) {
        super(context, R.style.dialogstyle);
    }

    private RelativeLayout mContainer;
    private ImageView mCancelIv;
    private ImageView mPhotoIv;
    private ImageView mQrIv;
    private TextView mNickNameTv;
    private TextView mShareWxTv;
    private TextView mSavePhotosTv;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; the window is then sized to
        // its content and centred.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_circle_share_preview);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
        // Neither the back key nor an outside touch closes the card; only the cancel icon or one
        // of the two actions dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        mCancelIv.setOnClickListener(view -> {
            dismiss();
        });
        String nickname = UserInfoUtil.getUserInfo().getName();
        mNickNameTv.setText(nickname);
        String headImg = UserInfoUtil.getUserInfo().getHeadImg();
        X.image().loadCircleImage(mPhotoIv,headImg);

        // QR generation and re-encoding run on an io thread, and only setImageBitmap runs on the
        // main thread, where view calls must happen.
        Single.<Bitmap>create(emitter -> {
            Bitmap logoBitmap = BitmapFactory.decodeResource(MyApp.getInstance().getResources(),R.drawable.app_logo_new);
            // The decoded app logo is passed in to be drawn into a 480 by 480 pixel QR code of the
            // share URL.
            Bitmap qrBitmap = ZxingUtils.createQRCode(ShareConfig.generateShareUrl(), 480, 480, logoBitmap);
            File file = new File(MyApp.getInstance().getCacheDir(),"invite_qr." + CompressFormat.WEBP.name().toLowerCase());
            if (!file.exists()){
                file.createNewFile();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Round-trips the QR bitmap through WEBP at quality 30 in memory, so mQrIv shows the
            // decoded lossy copy, and the original is recycled once the copy exists.
            qrBitmap.compress(CompressFormat.WEBP,30,baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            Bitmap targetBitmap = BitmapFactory.decodeStream(bais);
            if (!qrBitmap.isRecycled()){
                qrBitmap.recycle();
            }
            bais.close();
            baos.close();
            emitter.onSuccess(targetBitmap);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Bitmap>) bitmap -> {
                    mQrIv.setImageBitmap(bitmap);
                });

    }

    private void initView() {
        mContainer = (RelativeLayout) findViewById(R.id.container);
        mCancelIv = (ImageView) findViewById(R.id.cancel_iv);
        mPhotoIv = (ImageView) findViewById(R.id.photo_iv);
        mQrIv = (ImageView) findViewById(R.id.qr_iv);
        mShareWxTv = (TextView) findViewById(R.id.share_wx_tv);
        mSavePhotosTv = (TextView) findViewById(R.id.save_photos_tv);
        mNickNameTv = (TextView) findViewById(R.id.nickNameTv);
    }

    /**
     * Chooses the share button's top icon from the platform name and binds the share action to
     * that platform. platformName must be non-null, and the dialog must already be shown, since
     * mShareWxTv is assigned in onCreate. Names other than the four checked fall back to the same
     * icon as Wechat.NAME, yet the share still goes to ShareSDK.getPlatform(platformName).
     */
    public void setData(String platformName) {
        int drawableRes;
        if (platformName.equals(WechatMoments.NAME)){
            drawableRes = R.drawable.share_btn_pqfriend;
        }else if (platformName.equals(Wechat.NAME)){
            drawableRes = R.drawable.share_btn_friends;
        }else if (platformName.equals(QZone.NAME)){
            drawableRes = R.drawable.share_btn_qkfriend;
        }else if (platformName.equals(QQ.NAME)){
            drawableRes = R.drawable.share_btn_qqfriend;
        }else{
            drawableRes = R.drawable.share_btn_friends;
        }
        Drawable drawable = ContextCompat.getDrawable(MyApp.getInstance(), drawableRes);
        // setCompoundDrawables needs explicit bounds; here they are a square whose side is the
        // drawable's minimum width.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        mShareWxTv.setCompoundDrawables(null, drawable, null, null);
        mShareWxTv.setOnClickListener(view -> {
            // The capture is made before dismiss(), and copyCapture returns a bitmap of its own,
            // so the later file write does not read from the view's drawing cache.
            Bitmap bitmap = copyCapture(loadBitmapFromViewBySystem(CircleSharePreviewDialog.this.mContainer));
            CircleSharePreviewDialog.this.dismiss();
            // The image is saved on an io thread, then the saved path is shared as an image
            // through ShareSDK on the main thread; the empty error handler drops failures.
            Single.<String>create(emitter -> {
                String s = PhotoAlbumUtil.savePicToSdcard(bitmap, "shareInvite" + ".jpeg");
                emitter.onSuccess(s);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<String>) path -> {
                        Platform.ShareParams shareParams = new Platform.ShareParams();
                        shareParams.setShareType(Platform.SHARE_IMAGE);
                        shareParams.setImagePath(path);
                        Platform platform = ShareSDK.getPlatform(platformName);
                        platform.share(shareParams);},e -> {});

        });
        mSavePhotosTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleSharePreviewDialog.this.save();
                CircleSharePreviewDialog.this.dismiss();
            }
        });


    }

    /**
     * Uses the same capture and JPEG write as the share action, but hands the path to
     * PhotoAlbumUtil.insert on the main thread; failures are swallowed by the empty handler.
     */
    @SuppressLint("CheckResult")
    private void save() {
        Bitmap bitmap = copyCapture(loadBitmapFromViewBySystem(CircleSharePreviewDialog.this.mContainer));
        Single.<String>create(emitter -> {
            String s = PhotoAlbumUtil.savePicToSdcard(bitmap, "shareInvite" + ".jpeg");
            emitter.onSuccess(s);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhotoAlbumUtil::insert, _s -> {});
    }

    /**
     * Returns an immutable ARGB_8888 copy, or null when the capture failed, so callers of this
     * helper never hold the cache bitmap itself.
     */
    private static Bitmap copyCapture(Bitmap captured) {
        return captured == null ? null : captured.copy(Bitmap.Config.ARGB_8888, false);
    }

    //系统自带截屏，有可能失败拿不到图片
    public Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        // Turns on the drawing cache, which stays enabled after this call, and builds it from the
        // view's current state; the returned bitmap belongs to that cache.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }
}
