/*
 * Builds a dialog's views in code: a white poster column with the goods image, name, price,
 * optional end time and a QR code of the link, and a save button below it. Clicking save renders
 * the poster view into a bitmap at its laid-out size, writes it as a picture file, registers the
 * file with the album and closes the dialog. The show overload with data must be used, because it
 * sets the content and then shows the dialog.
 */
package com.garnevio.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.utils.XScreenUtils;

/**
 * Goods poster for sharing as a picture: image, name, price, end time and a QR code of the goods
 * link. "保存图片" stores the poster in the album.
 */
public class QRCodeShareDialog extends Dialog {

    private final Context mContext;

    public QRCodeShareDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void show(String goodsName, String goodsLogo, String url, String endTime, String goodsPrice) {
        // Sizes are converted from dp, e.g. 16 dp of padding at density 2 is 32 px.
        int pad = XScreenUtils.dip2px(mContext, 16);
        int qrSize = XScreenUtils.dip2px(mContext, 140);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        final LinearLayout poster = new LinearLayout(mContext);
        poster.setOrientation(LinearLayout.VERTICAL);
        poster.setGravity(Gravity.CENTER_HORIZONTAL);
        poster.setBackgroundColor(Color.WHITE);
        poster.setPadding(pad, pad, pad, pad);
        ImageView logo = new ImageView(mContext);
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image box is twice the QR size, 280 dp square.
        poster.addView(logo, new LinearLayout.LayoutParams(qrSize * 2, qrSize * 2));
        // Glide fills the image in after loading, so the picture can appear after the dialog
        // opens.
        Glide.with(mContext).load(goodsLogo).into(logo);
        poster.addView(text(goodsName, Color.BLACK));
        // The price is shown unchanged after a full-width yen sign.
        poster.addView(text("￥" + goodsPrice, Color.RED));
        // The end-time line is left out entirely when the value is null or empty.
        if (!TextUtils.isEmpty(endTime)) {
            poster.addView(text(endTime, Color.GRAY));
        }
        ImageView qr = new ImageView(mContext);
        // The QR bitmap is returned by this call before the view is added, at qrSize pixels
        // square.
        qr.setImageBitmap(ZxingUtils.createQRCodeBitmap(url, qrSize, qrSize));
        poster.addView(qr, new LinearLayout.LayoutParams(qrSize, qrSize));
        root.addView(poster);
        TextView save = text("保存图片", Color.WHITE);
        save.setBackgroundColor(Color.parseColor("#FF5A5F"));
        save.setPadding(pad, pad / 2, pad, pad / 2);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the poster is drawn, not the save button, at its current laid-out width and
                // height.
                Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
                poster.draw(new Canvas(bitmap));
                // The file name carries the current time in milliseconds so each save gets a new
                // name; a null or empty path skips the album insert.
                String path = PhotoAlbumUtil.savePicToSdcard(bitmap, "goods_" + System.currentTimeMillis() + ".jpg");
                if (!TextUtils.isEmpty(path)) {
                    PhotoAlbumUtil.insert(path);
                }
                // The dialog closes whether or not saving produced a path.
                dismiss();
            }
        });
        root.addView(save);
        setContentView(root);
        show();
    }

    /**
     * Every text line is centered and keeps the default text size.
     */
    private TextView text(String value, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(value);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
