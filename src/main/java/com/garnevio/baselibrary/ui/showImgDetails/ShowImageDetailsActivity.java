/*
 * Full-screen image viewer Activity. A static launcher cleans the URLs and parks them, with the
 * start index, in static fields. initListener copies them into a list that backs a swipeable pager
 * of zoomable pictures, with a current/total label. The save button first asks for
 * external-storage write permission through XPermissionUtil. Once granted, onNext saves the
 * current page's image on a pool thread and reports back on the UI thread. The static fields are
 * shared by every instance and are cleared in onDestroy only when the Activity is finishing.
 */
package com.garnevio.baselibrary.ui.showImgDetails;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garnevio.R;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.FileDownUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.MD5;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ThreadPoolUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.garnevio.baselibrary.utils.XPermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowImageDetailsActivity extends BaseMvpActivity<ShowImageDetailsPresenter> implements ShowImageDetailsView, View.OnClickListener, View.OnLongClickListener, XPermissionUtil.OnNext {

    private ImageView img_close;
    protected ViewPager viewPager;
    /**
     * Shared across instances: set by startActivity before launch and read in initListener, since
     * no Intent extras carry the data.
     */
    private static String[] strings;
    /**
     * Index of the page to open first; clamped into the list's range in initListener.
     */
    private static int position;
    protected TextView tvNum;
    private TextView tv_conserve;
    private Menu menu;
    private XPermissionUtil xPermissionUtil;
    /**
     * Requested each time the save button is tapped; a grant leads to onNext.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Page data that both the adapter and the save read; filled once in initListener from strings.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Edits the caller's array in place. For each non-empty entry containing the marker, it keeps
     * the part before the marker minus that part's last character. Example:
     * "a.jpg?x-oss-process=image/resize,w_100" splits into "a.jpg?" and "/resize,w_100", and the
     * entry becomes "a.jpg". Entries without the marker, and null or empty ones, are stored
     * unchanged.
     */
    public static void startActivity(Context context, String[] strings, int position) {
        for (int i = 0; i < strings.length; i++) {
            String str = strings[i];
            if (!StrUtils.isEmpty(str)) {
                String[] split = str.split("x-oss-process=image");
                if (split.length > 1) {
                    str = split[0].substring(0, split[0].length() - 1);
                }
            }
            strings[i] = str;
        }

        ShowImageDetailsActivity.strings = strings;
        ShowImageDetailsActivity.position = position;
        // NEW_TASK lets a context that is not an Activity start this screen.
        context.startActivity(new Intent(context, ShowImageDetailsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_show_image_details;
    }

    @Override
    protected void initView() {
        img_close = findViewById(R.id.img_close);
        viewPager = findViewById(R.id.viewPager);
        tvNum = findViewById(R.id.tv_num);
        tv_conserve = findViewById(R.id.tv_conserve);
        // Built here so it exists before the save button, wired in initListener, can use it.
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without data the close button still works, but the pager is never set up.
        if (strings == null || strings.length == 0) {
            ToastUtils.show("数据异常");
            return;
        }
        // Clamps the start index: with 5 images, 7 becomes 4 and -2 becomes 0.
        if (position > (strings.length - 1)) {
            position = strings.length - 1;
        }

        if (position < 0) {
            position = 0;
        }
        if (strings != null && strings.length != 0) {
            list.addAll(Arrays.asList(strings));
            tvNum.setText("1/" + list.size());
        } else {
            tvNum.setText("0/" + list.size());
        }


        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(getContext());
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(photoView);
                Glide.with(getContext()).load(list.get(position))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transforms(new FitCenter()))
                        .into(photoView);
                // onLongClick returns false, so long presses are not consumed.
                photoView.setOnLongClickListener(ShowImageDetailsActivity.this);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself, so identity is enough to match a page
                // to its view.
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(position);
        // Written directly because selecting page 0 while already on page 0 does not fire
        // onPageSelected; with index 2 of 5 the label reads 3/5.
        tvNum.setText((position + 1) + "/" + list.size());

        tv_conserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this Activity as the OnNext callback; its onNext then runs the save.
                xPermissionUtil.checkRun(ShowImageDetailsActivity.this, permissions);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected ShowImageDetailsPresenter buildPresenter() {
        return new ShowImageDetailsPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy caused by a configuration change keeps the static data, so the recreated
        // screen shows the same images; only a real finish clears it.
        if (isFinishing()) {
            strings = null;
            position = 0;
        }
    }

    /**
     * 保存到相册
     */
    public void showLoadingImage() {

        // Shows a loading dialog, saves the current image off the main thread, then reports the
        // outcome on the main thread.
        if (XFileUtil.isCanUseSD()) {
            Dialog dialog = LoadingUtil.showLoadDialog(getContext());
            dialog.show();
            ThreadPoolUtil.getFiveThread().execute(new Runnable() {
                @Override
                public void run() {
                    // Read when the task runs, so it saves whichever page is showing at that
                    // moment.
                    String url = list.get(viewPager.getCurrentItem());
                    // The file name is the MD5 of the URL, so saving the same image again targets
                    // the same file; the old copy is deleted first, so it is replaced.
                    File downloadPath = new File(Environment.getExternalStorageDirectory().toString(), MD5.md5(url) + ".png");
                    downloadPath.getParentFile().mkdirs();
                    downloadPath.delete();

                    boolean isDown = false;
                    // Web URLs are downloaded; anything else is taken as a local path and copied,
                    // and a thrown exception leaves isDown false.
                    if (FileDownUtils.isHttp(url)) {
                        isDown = FileDownUtils.downloadFile(url, downloadPath.getAbsolutePath());
                    } else {
                        try {
                            PictureFileUtils.copyFile(url, downloadPath.getAbsolutePath());
                            isDown = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Skips all UI work if the Activity began closing while the copy ran.
                    if (isFinishing()) {
                        return;
                    }
                    boolean finalIsDown = isDown;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (finalIsDown) {
                                ToastUtils.show("已保存到相册");
                                // Asks the media scanner to index the new file so gallery apps
                                // list it.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(downloadPath);
                                intent.setData(uri);
                                getContext().sendBroadcast(intent);
                            } else {
                                ToastUtils.show("保存失败");
                            }

                        }
                    });
                }
            });

        } else {
            ToastUtils.show("SD卡不存在");
        }
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onNext() {
        showLoadingImage();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so XPermissionUtil can finish the check that checkRun started.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
