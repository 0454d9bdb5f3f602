/*
 * Downloads an image by URL on OkHttp's background thread and writes it as a PNG into the shared
 * public Pictures folder, named after the last path segment of the URL. The caller gets no result,
 * and a failed request is ignored.
 */
package com.garnevio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageSaveUtils {
    public static void SaveImage(String img_url) {
        OkHttpClient client = new OkHttpClient(); // 创建OkHttpClient对象。

        Request.Builder builder = new Request.Builder();
        // url throws IllegalArgumentException for a string that is not an http or https URL.
        Request request = builder.get().url(img_url).build(); // 传入请求地址。
        Call call = client.newCall(request); // 创建Call对象。

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // decodeStream returns null for data that is not an image; the file is then still
                // created and left empty.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());

                File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                // The file name is everything after the last '/', including any query string, and
                // an existing file with that name is overwritten.
                String[] split_img_path = img_url.split("/");
                File file = new File(fileDir, split_img_path[split_img_path.length - 1]);
                if (!file.exists()) {
                     file.createNewFile();
                }

                FileOutputStream outputStream = new FileOutputStream(file);
                if (bitmap != null) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }
                outputStream.flush();
                outputStream.close();
            }
        });
    }
}
