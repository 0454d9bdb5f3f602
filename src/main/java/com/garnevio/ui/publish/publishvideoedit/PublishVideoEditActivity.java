/*
 * Lets the user caption a recorded video and publish it. The local video path arrives as the
 * "path" extra, and initView shows a frame from it and starts uploading the file at once. Upload
 * callbacks store the returned addresses in videoPath or photoPath. Publishing passes the caption
 * and both stored addresses to the presenter, so it sends whatever has finished uploading by then.
 * The cover button instead posts the local path and caption as a NewDynamicEvent on the event bus
 * and closes.
 */
package com.garnevio.ui.publish.publishvideoedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.fragment.dynamicList.NewDynamicEvent;
import com.garnevio.widget.PhotoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_publish_video_edit)
public class PublishVideoEditActivity extends BaseActivity<PublishVideoEditPresenter> implements View.OnClickListener {
    protected TextView btnRight;
    protected EditText edContent;
    protected ImageView img1;
    /**
     * Local video file path from the launching intent. Used for the preview frame, the upload and
     * the event posted by the cover button.
     */
    private String path;
    protected TextView uploadCover;
    /**
     * Remote cover address, set only by a successful upload of any type other than "1". Null until
     * then.
     */
    private String photoPath;
    /**
     * Remote video address, set only by a successful type "1" upload. Null until then.
     */
    private String videoPath;

    @Override
    protected PublishVideoEditPresenter createPresenter() {
        return new PublishVideoEditPresenter();
    }

    @Override
    protected void initView() {
        path=getIntent().getStringExtra("path");
        btnRight=findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar=findViewById(R.id.toolbar);
        edContent=findViewById(R.id.ed_content);
        img1=findViewById(R.id.img1);
        uploadCover=findViewById(R.id.upload_cover);
        uploadCover.setOnClickListener(this);
        MediaMetadataRetriever media=new MediaMetadataRetriever();
        // setDataSource throws IllegalArgumentException for an invalid path, before the upload
        // below is started.
        media.setDataSource(path);
        // The upload runs in the background, and videoPath stays null until its callback succeeds.
        OssUpload(path,"1");
        // getFrameAtTime() with no argument returns a representative frame, shown at once. The
        // image loader on the next line can then replace it.
        Bitmap bitmap=media.getFrameAtTime();
        img1.setImageBitmap(bitmap);
        X.image().loadCenterImage(PublishVideoEditActivity.this, path, img1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
    /**
     * Writes the bitmap to the okyy folder under the external storage path, uploads it as a cover
     * and asks the media scanner to index it. Returns false when a file of that name already
     * exists or cannot be opened, so an existing file is never overwritten.
     */
    public boolean saveImg(Bitmap bmp, String picName) {//传入bitmap图像并设置图片名称
        try {

            String surl = System.getenv("EXTERNAL_STORAGE")+"/okyy/";//设置存储路径
            File path = new File(surl);
            if(!path.exists()){
                path.mkdirs();
            }
            File f = new File(surl+picName + ".png");
            if (f.exists()) {
                return false;
            }
            FileOutputStream fOut = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            Uri authority = Uri.fromFile(f);
            // Uploaded as type "2", so on success its remote address becomes photoPath and the
            // preview is reloaded from it.
            OssUpload(PhotoUtil.getRealPathFromUri(this,authority),"2");

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, authority));//更新相册以更新 gallery
            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uploads a local file through the framework's cloud file task. Type "1" stores the result URL
     * in videoPath; any other value stores it in photoPath and reloads the preview. A failure only
     * shows a toast and leaves both fields as they were.
     */
    public void OssUpload(String url, String type){
        LocalMedia image;
        image=new LocalMedia();
        image.setPath(url);
        X.cloudFile().
                creatTask()
                .setLocalPath(image.getPath())
                .addCompletedCallback(new CompletedCallback() {
                    @Override
                    public void onSuccess(CloudFileTask mcloudTask) {
                        if (type.equals("1")){
                            videoPath=mcloudTask.getUrl();
                        }else {
                            photoPath=mcloudTask.getUrl();
                            // The view update goes through runOnUiThread so it runs on the main
                            // thread whichever thread delivers the callback. The video branch only
                            // assigns a field and touches no view.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    X.image().loadCenterImage(PublishVideoEditActivity.this,photoPath,img1);

                                }
                            });

                        }

                    }
                    @Override
                    public void onFailure(CloudFileTask mcloudTask, Exception e) {
                        XToastUtil.showToast("上传失败");
                    }
                })
                .upload();
    }

    @Override
    public void onClick(View view) {
        // Cover button: hands the local video path, caption and zero flags to whoever handles
        // NewDynamicEvent, then closes. No upload result is used on this path.
        if(view.getId()==R.id.upload_cover){

            Intent intent=new Intent();
            intent.putExtra("type",1);
            List<LocalMedia> medias=new ArrayList<>();
            LocalMedia m=new LocalMedia();
            m.setPath(path);
            medias.add(m);
            // The cast holds at runtime because medias was created as an ArrayList.
            intent.putParcelableArrayListExtra("imgs", (ArrayList<? extends Parcelable>) medias);
            intent.putExtra("videoUrl",path);
            intent.putExtra("check_live_type",0);
            intent.putExtra("check_lover_type",0);
            intent.putExtra("content",edContent.getText().toString());
            EventBus.getDefault().post(new NewDynamicEvent(intent));
            finish();
        }else if(view.getId()==R.id.btn_right){
            // An empty caption does nothing and shows no message. photoPath or videoPath can still
            // be null here if their uploads have not finished or have failed.
            if(!TextUtils.isEmpty(edContent.getText().toString())){
                mPresenter.publishvideo(edContent.getText().toString(),photoPath,videoPath);
            }
        }
    }
    /**
     * Lets the user pick one image and uploads the first entry as a cover.
     */
    private void alubm() {
        X.rx().selectRadio(this, new RxUtils.RxCallbackMultiple() {
            @Override
            public void selectImage(List<String> list) {
                OssUpload(list.get(0),"2");
            }
        });


    }

    /**
     * Same as alubm, but the image comes from the camera.
     */
    private void camear() {
        X.rx().openCamera(this, new RxUtils.RxCallbackMultiple() {
            @Override
            public void selectImage(List<String> list) {
                OssUpload(list.get(0),"2");
            }
        });


    }
}
