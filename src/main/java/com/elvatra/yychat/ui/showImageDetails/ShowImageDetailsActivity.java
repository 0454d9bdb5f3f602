/*
 * Shows a full-screen, zoomable, swipeable gallery of image URLs or local paths, and saves the
 * current image to external storage. startActivity puts the array and the starting index in static
 * fields. initListener checks and clamps them, copies the array into list, which backs the pager
 * adapter, and keeps the "n/total" counter in step with page changes. Each page selection, and the
 * first display at index 0, posts an ImageEvent with that index on the default EventBus. The save
 * button downloads or copies the current item on a pool thread and reports the result on the UI
 * thread.
 */
package com.elvatra.yychat.ui.showImageDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.ImageEvent;
import com.elvatra.mvpframework.utils.MD5;
import com.elvatra.mvpframework.utils.ThreadPoolUtil;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShowImageDetailsActivity extends BaseActivity<ShowImageDetailsPresenter> implements ShowImageDetailsView, View.OnClickListener, View.OnLongClickListener {

    /**
     * These fields hand data over from startActivity. onDestroy resets them only when the screen
     * is finishing, so an instance recreated after rotation still finds them.
     */
    private static int position;
    private static String[] strings;

    private ImageView img_close;
    private TextView tv_conserve;
    protected ViewPager viewPager;
    protected TextView tvNum;
    /**
     * Adapter data, filled once in initListener and not changed afterwards.
     */
    private List<String> list = new ArrayList<>();
    private Menu menu;

    public static void startActivity(Context context, String[] strings1, int index) {
        strings = strings1;
        position = index;
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        context.startActivity(new Intent(context, ShowImageDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected ShowImageDetailsPresenter createPresenter() {
        return new ShowImageDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_image_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        img_close = findViewById(R.id.img_close);
        viewPager = findViewById(R.id.viewPager);
        tvNum = findViewById(R.id.tv_num);
        tv_conserve = findViewById(R.id.tv_conserve);

    }

    @Override
    protected void initListener() {
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no images the method returns before the adapter is set, leaving an empty pager
        // where only the close button works.
        if (EmptyUtils.isEmpty(strings)) {
            XToastUtil.showToast("数据异常");
            return;
        }
        // Clamps the index into range: with 5 images, 7 becomes 4 and -2 becomes 0.
        if (position > strings.length - 1) {
            position = strings.length - 1;
        }
        if (position < 0) {
            position = 0;
        }
        if (!EmptyUtils.isEmpty(strings)) {
            list.addAll(Arrays.asList(strings));
            tvNum.setText("1/" + list.size());
        } else {
            tvNum.setText("0/" + list.size());
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets its own PhotoView with zoom enabled. Long clicks go to
                // onLongClick, which returns false, so the event is not consumed.
                PhotoView view = new PhotoView(mContext);
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(view);
                X.image().loadFitImage(mContext, list.get(position), view);
                view.setOnLongClickListener(ShowImageDetailsActivity.this);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page view itself is the key object that instantiateItem returns, and
                // isViewFromObject compares it by identity.
                container.removeView((View) object);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position + 1) + "/" + list.size());
                EventBus.getDefault().post(new ImageEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setCurrentItem(position);
        tvNum.setText((position + 1) + "/" + list.size());

        // ViewPager does not call onPageSelected when the requested item is already current, as
        // item 0 is on a fresh adapter, so the event for index 0 is posted here.
        if (position == 0) {
            EventBus.getDefault().post(new ImageEvent(0));
        }

        tv_conserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingImage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false during a configuration change, so the array and the index survive
        // for the new instance.
        if (isFinishing()) {
            strings = null;
            position = 0;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public void showLoadingImage() {
        if (XFileUtil.isCanUseSD()) {
            final Dialog dialog = DialogUtils.getWait(mContext);
            dialog.show();
            ThreadPoolUtil.getFiveThread().execute(new Runnable() {

                @Override
                public void run() {
                    // The current page is read when the task runs, not when the save button was
                    // tapped.
                    String url = list.get(viewPager.getCurrentItem());
                    String sampleIcon = Environment.getExternalStorageDirectory().toString();
                    // The file name is the MD5 of the source, so saving the same image again
                    // reuses one file. Deleting it first means a failed download leaves no old
                    // copy in its place.
                    final File file = new File(sampleIcon, MD5.md5(url) + ".png");
                    file.getParentFile().mkdirs();
                    file.delete();
                    boolean isCanDown = false;
                    // HTTP sources are downloaded and their success flag is kept. Any other value
                    // is treated as a local path and copied, and an exception counts as a failure.
                    if (FileDownUtils.isHttp(url)) {
                        isCanDown = FileDownUtils.downloadFile(url, file.getAbsolutePath());
                    } else {
                        try {
                            PictureFileUtils.copyFile(url, file.getAbsolutePath());
                            isCanDown = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The result is posted to the UI thread only while the activity is not
                    // finishing.
                    if (!isFinishing()) {
                        final boolean isDown = isCanDown;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (isDown) {
                                    XToastUtil.showToast("已保存到相册");
                                    // After a successful save, a media-scanner broadcast for the
                                    // file's URI asks the system to index the file so gallery apps
                                    // can list it.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(file);
                                    intent.setData(uri);
                                    mContext.sendBroadcast(intent);
                                } else {
                                    XToastUtil.showToast("保存失败");
                                }
                            }
                        });
                    }
                }
            });
        } else {
            XToastUtil.showToast("SD卡不存在");
        }
    }
}
