/*
 * Dialog form of the image viewer: a full-screen, transparent DialogFragment showing the same
 * layout and pager of zoomable pictures. The pictures and start index live in the fragment
 * arguments, set by getInstance or replaced by setData. notifyChange rebuilds the list from those
 * arguments and resets pager, label and listeners, so it can run again for new data. Each selected
 * page posts an ImageEvent on the EventBus. Saving writes the current picture into the DCIM folder
 * on a pool thread, with no permission request of its own.
 */
package com.garnevio.baselibrary.ui.showImgDetails;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garnevio.R;
import com.garnevio.baselibrary.utils.FileDownUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.MD5;
import com.garnevio.baselibrary.utils.ThreadPoolUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.elvatra.mvpframework.event.ImageEvent;
import com.elvatra.mvpframework.utils.XFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class ShowImageDetailsFragment extends DialogFragment implements View.OnLongClickListener {


    private static final String POSITION = "position";
    private static final String PICS = "pics";
    public static final String TAG = "ShowImageDetailsFragment";
    private ImageView img_close;
    protected ViewPager viewPager;
    protected TextView tvNum;
    private TextView tv_conserve;

    /**
     * Backs the adapter; cleared and refilled on every notifyChange.
     */
    final ArrayList<String> list = new ArrayList<String>();

    /**
     * Built once in onViewCreated and reattached to the pager by each notifyChange.
     */
    PagerAdapter pagerAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the dialog's frame background and stretches its window over the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Before the view is made, because DialogFragment sets it as the dialog's content then and window
        // features cannot be requested after content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Reuses the Activity layout, so both look up the same view ids.
        return inflater.inflate(com.garnevio.R.layout.activity_show_image_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        img_close = view.findViewById(R.id.img_close);
        viewPager = view.findViewById(R.id.viewPager);
        tvNum = view.findViewById(R.id.tv_num);
        tv_conserve = view.findViewById(R.id.tv_conserve);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pagerAdapter = new PagerAdapter() {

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
                // Unlike the Activity, a single tap on the picture closes the dialog.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dismiss();
                    }
                });
                Glide.with(getContext()).load(list.get(position))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transforms(new FitCenter()))
                        .into(photoView);
                photoView.setOnLongClickListener(ShowImageDetailsFragment.this);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        // First fill from the arguments given to getInstance; it must follow the adapter's
        // creation because notifyChange attaches that adapter.
        notifyChange();
    }

    /**
     * Replaces the arguments and refreshes at once, so it expects onViewCreated to have run
     * already: notifyChange writes to tvNum and viewPager.
     */
    public void setData(String[] pics, int position) {
        Log.i("当前传递过来的数据集合", pics.length+"位置"+position);
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putStringArray(PICS, pics);
        setArguments(args);
        notifyChange();
    }

    private void notifyChange() {
        String[] pics = getArguments().getStringArray(PICS);
        int position = getArguments().getInt(POSITION);
        Log.i("当前刷新过来的数据集合", (pics == null ? 0 : pics.length)+"位置"+position);
        // Cleared first so a second call replaces the pictures instead of adding to them.
        list.clear();
        if (pics != null && pics.length != 0) {
            list.addAll(Arrays.asList(pics));
            tvNum.setText("1/" + list.size());
        } else {
            tvNum.setText("0/" + list.size());
        }

        // Setting the adapter again makes the pager drop its old pages and rebuild them from the
        // new list.
        viewPager.setAdapter(pagerAdapter);
        // Each call adds a listener, so old ones are removed first; otherwise two setData calls
        // would post two events per page change.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position + 1) + "/" + list.size());
                // each picture seen counts for the post detail's comment task
                EventBus.getDefault().post(new ImageEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(position);
        if (position == 0) {
            // the pager already on page 0 reports no change
            EventBus.getDefault().post(new ImageEvent(0));
        }
        // Label shows the start page counted from 1: index 2 of 5 reads 3/5.
        tvNum.setText((position + 1) + "/" + list.size());

        tv_conserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingImage();
            }
        });
        pagerAdapter.notifyDataSetChanged();
    }



    /**
     * 保存到相册
     */
    private void showLoadingImage() {

        if (XFileUtil.isCanUseSD()) {
            Dialog dialog = LoadingUtil.showLoadDialog(getContext());
            dialog.show();
            ThreadPoolUtil.getFiveThread().execute(new Runnable() {
                @Override
                public void run() {
                    boolean isDown = false;
                    File downloadPath = null;
                    try {
                    // Inside the outer try, so a runtime failure here, such as an index outside
                    // the list, ends as a failed save instead of escaping the task.
                    String url = list.get(viewPager.getCurrentItem());
                    downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    // The file name is the MD5 of the URL, so saving the same picture twice
                    // replaces one file in DCIM.
                    downloadPath = new File(downloadPath, MD5.md5(url) + ".png");
                    downloadPath.getParentFile().mkdirs();
                    downloadPath.delete();

                    // Web URLs are downloaded; other values are copied as local paths, and a
                    // thrown exception leaves isDown false.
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
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // a toast shows only from the main thread
                    String message = isDown ? "已保存到:" + downloadPath.getAbsolutePath() : "保存失败";
                    viewPager.post(() -> ToastUtils.show(message));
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

    /**
     * Packs the pictures and index into the arguments, which the framework keeps when it recreates
     * the fragment; notifyChange reads them from there.
     */
    public static ShowImageDetailsFragment getInstance(String[] pics, int position) {
        ShowImageDetailsFragment fragment = new ShowImageDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putStringArray(PICS, pics);
        fragment.setArguments(args);
        return fragment;
    }

}
