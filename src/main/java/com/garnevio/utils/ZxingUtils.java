/*
 * Renders QR codes into Android bitmaps with ZXing. The text is encoded into a bit matrix at the
 * requested pixel size. Each set module becomes the foreground color and each unset one the
 * background color in a row-major int array, which is then copied into an ARGB_8888 bitmap. The
 * short overload passes UTF-8, level "H", margin "2", black and white to the full overload.
 * createQRCode repeats the same steps with fixed colors and can hand the result to addLogo, which
 * draws a scaled logo in the centre of a new bitmap and recycles both inputs after drawing.
 */
package com.garnevio.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ZxingUtils {

    /**
     * 生成二维码
     *
     * @param content   二维码内容
     * @param widthPix  二维码的宽度
     * @param heightPix 二维码的高度
     * @return null 异常
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {

        // These defaults apply whenever the caller gives only content and size; the hint values
        // are passed as strings to the full overload below.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码
     *
     * @param content             二维码内容
     * @param widthPix            二维码的宽度
     * @param heightPix           二维码的高度
     * @param character_set       二维码内容的编码
     * @param error_correction    容错率
     * @param margin              留白区域的大小
     * @param colorBlack          二维码的颜色
     * @param colorWhite          背景色
     * @return null 异常
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, @Nullable String character_set, @Nullable String error_correction, @Nullable String margin, @ColorInt int colorBlack, @ColorInt int colorWhite) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 宽和高>=0
        if (widthPix >= 0 && heightPix >= 0) {
            try {
                /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
                Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();

                // 字符转码格式设置
                if (!TextUtils.isEmpty(character_set)) {
                    hst.put(EncodeHintType.CHARACTER_SET, character_set);
                }

                // 容错率设置
                if (!TextUtils.isEmpty(error_correction)) {
                    hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
                }

                // 空白边距设置
                if (!TextUtils.isEmpty(margin)) {
                    hst.put(EncodeHintType.MARGIN, margin);
                }

                /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                        widthPix, heightPix, hst);

                /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
                int[] pixels = new int[widthPix * heightPix];
                // The array is row-major with widthPix per row: for a 200-pixel-wide code, module
                // (x=3, y=2) lands at index 2*200+3 = 403.
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = colorBlack;//黑色色块像素设置
                        } else {
                            pixels[y * widthPix + x] = colorWhite;//白色色块像素设置
                        }
                    }
                }

                /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // The stride equals widthPix, so each run of widthPix entries in the array fills
                // exactly one bitmap row.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

                return bitmap;

            } catch (WriterException e) {
                // An encoding failure is printed and swallowed, so the caller sees only the null
                // returned below.
                e.printStackTrace();
            }
        }

        // Reached both for a negative size and after a WriterException.
        return null;
    }

    /**
     * 生成二维码，带有logo图
     */
    public static Bitmap createQRCode(String url, int qr_code_width, int qr_code_height, Bitmap logoBm) {
        try {
            // A null or empty url returns null before any encoding or bitmap allocation.
            if (url == null || "".equals(url)) {
                return null;
            }
            //1.设置二维码相关配置
            Map<EncodeHintType, Object> hst = new HashMap();
            // No MARGIN hint is set here, so ZXing's default quiet zone surrounds the code; the
            // error level is passed as the enum rather than a string.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符转码格式设置
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错率设置
            //2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qr_code_width, qr_code_height, hst);
            //3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值
            int pixels[] = new int[qr_code_width * qr_code_height];
            for (int y = 0; y < qr_code_height; y++) {
                for (int x = 0; x < qr_code_width; x++) {
                    // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        pixels[y * qr_code_width + x] = Color.BLACK;//黑色色块像素设置
                    } else {
                        pixels[y * qr_code_width + x] = Color.WHITE;// 白色色块像素设置
                    }
                }
            }

            //4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象
            Bitmap bitmap = Bitmap.createBitmap(qr_code_width, qr_code_height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qr_code_width, 0, 0, qr_code_width, qr_code_height);
            // addLogo recycles both this bitmap and logoBm, so the caller must not use logoBm
            // again after passing it in.
            if (null != logoBm) {
                bitmap = addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a missing or zero-sized QR bitmap; returns the QR bitmap untouched, without
     * recycling anything, when the logo is missing or zero-sized; otherwise returns a new
     * composite bitmap, or null if drawing throws.
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return qrBitmap;
        }
        //二维码大小
        int qr_code_width = qrBitmap.getWidth();
        int qr_code_height = qrBitmap.getHeight();
        //logo大小
        int w = logoBm.getWidth();
        int h = logoBm.getHeight();
        if (qr_code_width == 0 || qr_code_height == 0) {
            return null;
        }
        if (w == 0 || h == 0) {
            return qrBitmap;
        }
        //logo大小为二维码整体大小的1/5

        float scale_qr = (qr_code_width * 1.0f / 5);
        // The logo is sized to one fifth of the QR width, and the same factor is used for height
        // so its aspect ratio is kept; a 500-pixel code with a 200-pixel logo gives 100 / 200 =
        // 0.5.
        float scaleFactor = scale_qr / w;
        Bitmap bitmap = Bitmap.createBitmap(qr_code_width, qr_code_height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre pivot and then drawing the logo centred in unscaled
            // coordinates keeps it centred: with 500 and 200, the logo spans 150..350, which a 0.5
            // scale about 250 maps to 200..300.
            canvas.scale(scaleFactor, scaleFactor, qr_code_width / 2, qr_code_height / 2);
            canvas.drawBitmap(logoBm, (qr_code_width - w) / 2, (qr_code_height - h) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure discards the composite and makes the method return null.
            bitmap = null;
            e.getStackTrace();
        } finally {
            // The finally block recycles both inputs whether or not drawing succeeded, which is
            // why the plain QR bitmap cannot be returned as a fallback here.
            if (!logoBm.isRecycled()) {
                logoBm.recycle();
            }
            if (!qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
        }
    return bitmap;
    }
}
