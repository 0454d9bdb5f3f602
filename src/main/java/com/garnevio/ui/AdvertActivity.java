/*
 * Runs a splash screen that checks storage write permission, then starts four requests from
 * initData. Navigation tabs and sensitive words are turned into Gson JSON and saved through
 * DbUtils, banner images fill a ViewPager, and an update check may open a download dialog. inidata
 * builds the banner pages once and passes them to the inner pager adapter, and a page-change
 * listener swaps the skip and open buttons. Both buttons call loadIsError, and its request decides
 * when MainActivity starts and this screen finishes.
 */
package com.garnevio.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.HomeBannerEntity;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.entity.NavigationBottomEntity;
import com.garnevio.entity.UpDateEntity;
import com.garnevio.utils.db.DbUtils;
import com.garnevio.widget.ReIndicatorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing XPermissionUtil.OnNext gives the permission helper its onNext and onCancel
 * callbacks; both are empty here, so the screen acts the same whether the permission is granted or
 * declined.
 */
@YContentView(R.layout.activity_advert_layout)
public class AdvertActivity extends BaseActivity implements XPermissionUtil.OnNext {
    private ViewPager vp;
    private ReIndicatorView indicatorView;
    /**
     * At most one of these two buttons is visible at a time: open appears for a single banner or
     * on the last page, and skip appears otherwise.
     */
    private TextView skip_tv, open_tv;

    @Override
    protected void initView() {
        xPermissionUtil = new XPermissionUtil(this);
        // The rejection prompt is set before checkRun so that it applies to this permission check.
        xPermissionUtil.setRejectionPrompt(true);
        xPermissionUtil.checkRun(this, permissions);
        skip_tv = findViewById(R.id.skpi_tv);
        open_tv = findViewById(R.id.open_tv);
        vp = findViewById(R.id.advert_vp);
        indicatorView = findViewById(R.id.my_indicator);
    }

    @Override
    protected void initListener() {
        // Both buttons call the no-argument startActivity() defined below, not
        // Activity.startActivity(Intent), so neither one navigates until the loadIsError request
        // answers.
        open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity();
            }
        });
        skip_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity();
            }
        });
    }

    /**
     * Requests the banner list with argument "1". If the list is null or empty, no pages are built
     * and the buttons and indicator keep their layout defaults. With one banner, skip and the
     * indicator are hidden and open is shown. With three banners, skip and the indicator are shown
     * until the last page. Errors are ignored.
     */
    public void loadData() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getBannerMsg("1")  , new Observer<CommonEntity<List<HomeBannerEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<HomeBannerEntity>> commonEntity) {
                List<HomeBannerEntity> list = commonEntity.getData();
                // The single-banner case is handled here because ViewPager does not fire
                // onPageSelected for the first page, so the listener in inidata never sees it.
                if (list != null && list.size() > 0) {
                    if (list.size() == 1) {
                        skip_tv.setVisibility(View.GONE);
                        open_tv.setVisibility(View.VISIBLE);
                        indicatorView.setVisibility(View.GONE);
                    } else {
                        skip_tv.setVisibility(View.VISIBLE);
                        open_tv.setVisibility(View.GONE);
                        indicatorView.setVisibility(View.VISIBLE);
                    }
                    inidata(list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds one page per banner, loads its image with Glide, and attaches a click handler that
     * opens WebActivity with the banner's link as "url" and its name as "title".
     */
    public void inidata(List<HomeBannerEntity> list) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Declared final so that each click listener captures its own banner entity.
            final HomeBannerEntity entity = list.get(i);
            // Inflated without a parent, because the adapter adds the view to the ViewPager
            // container in instantiateItem.
            View view = LayoutInflater.from(this).inflate(R.layout.holder_advert_vp_layout, null);
            ImageView imageView = view.findViewById(R.id.show_img);
            Glide.with(mContext).load(entity.getImgPath()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner with no link is display-only, and tapping it does nothing.
                    if (TextUtils.isEmpty(entity.getLink())) {
                        return;
                    }
                    Intent intent = new Intent(AdvertActivity.this, WebActivity.class);
                    intent.putExtra("url", entity.getLink());
                    intent.putExtra("title", entity.getName());
                    startActivity(intent);
                }
            });
            views.add(view);
        }
        AdaverPagerAdapter adaverPagerAdapter = new AdaverPagerAdapter(views);
        vp.setAdapter(adaverPagerAdapter);
        // The indicator gets one dot per page, which equals list.size().
        indicatorView.initIndicator((int) Math.ceil(vp.getAdapter().getCount()) );
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with 3 pages: position 2 hides skip and shows open, while positions 0
                // and 1 show skip and hide open.
                if (position == views.size() - 1) {
                    skip_tv.setVisibility(View.GONE);
                    open_tv.setVisibility(View.VISIBLE);
                } else {
                    skip_tv.setVisibility(View.VISIBLE);
                    open_tv.setVisibility(View.GONE);
                }
                indicatorView.setSelectedPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // These four requests are started one after another from here; only the results of
        // loadData and checkUpdate change the screen.
        loadNavigation();
        loadSensitive();
        loadData();
        checkUpdate();
    }

    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本名称
     */
    private String getVersionName() {
        // Reads this package's versionName from PackageManager. checkUpdate parses the result as a
        // double, so the value must be numeric: a name like "1.2" works, but "1.2.3" throws
        // NumberFormatException.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;

    }

    /**
     * Runs only when X.isUpdate is set. It sends 1 and the local version as a double, and a
     * loading dialog is shown while the request runs. In the response, an update is offered only
     * when the local version is below the server versionCode: local 1.2 against server "1.3" opens
     * the dialog, while local 1.3 against "1.3" does not.
     */
    public void checkUpdate() {
        if (X.isUpdate) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewVersion(1, Double.parseDouble(getVersionName())), new Observer<CommonEntity<UpDateEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<UpDateEntity> commonEntity) {
                    PackageManager manager = getPackageManager();
                    try {
                        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                        String versionName = info.versionName;
                        if (!(Double.parseDouble(versionName) >= Double.parseDouble(commonEntity.getData().getVersionCode()))) {
                            // The server update log uses '#' as its line separator, and each one
                            // becomes a newline in the dialog text.
                            String contet = commonEntity.getData().getUpdateLog().replaceAll("#", "\n");
                            Double.parseDouble(commonEntity.getData().getVersionCode());

                            // The version-checker library downloads the package, with forced
                            // re-download enabled. If the library reports a forced update, this
                            // activity is finished.
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(UIData.create().setTitle("检测到新版本").setContent(contet).setDownloadUrl("https://app-downloads.example/download/app-release.apk"))
                                    .setForceRedownload(true)
                                    .setForceUpdateListener(new ForceUpdateListener() {
                                        @Override
                                        public void onShouldForceUpdate() {
                                            finish();
                                        }
                                    })
                                    .executeMission(AdvertActivity.this);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }
            }, CustomDialogUtil.showLoadDialog(mContext, "版本更新检测中.."));
        }
    }

    boolean canGo = false;

    /**
     * Calls getIsLoginError. Any successful response opens MainActivity and finishes this screen;
     * the response body is never read. On an error, the same navigation runs through onNext(null)
     * only when X.user().notLoginToLogin() returns true; otherwise the user stays on this screen.
     */
    public void loadIsError() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getIsLoginError(), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {

                Intent intent = new Intent(AdvertActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                if (X.user().notLoginToLogin()) {
                    // Passing null is harmless because onNext ignores its argument.
                    onNext(null);
                }
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }

    /**
     * Shared entry point for the skip and open buttons.
     */
    public void startActivity() {
        loadIsError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Requests user info with an empty argument and ignores a successful result. Any error is
     * shown as a toast, and an HttpException with code 202 additionally logs the user out through
     * X.user().
     */
    public void TestData() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userinfo(""), new Observer<CommonEntity<MyInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyInfoEntity> commonEntity) {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError( e.getMessage());
                if (e instanceof HttpException) {
                    HttpException mException = (HttpException) e;
                    if (mException.getCode() == 202) {
                        X.user().logOut();

                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private XPermissionUtil xPermissionUtil;
    /**
     * The permission list passed to checkRun in initView; it contains only storage write.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Saves the navigation tab data as Gson JSON under the key "tab". On an error nothing is saved
     * and nothing is reported.
     */
    public void loadNavigation() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNavigationData(), new Observer<CommonEntity<List<NavigationBottomEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<NavigationBottomEntity>> commonEntity) {
                DbUtils.getInstance().saveInfo("tab", new Gson().toJson(commonEntity.getData()));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*获取敏感词*/
    public void loadSensitive() {
        // Uses the ApiChannel interface instead of Api. The word list is saved as JSON under
        // "sensitive", and errors are only logged.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> commonEntity) {
                DbUtils.getInstance().saveInfo("sensitive", new Gson().toJson(commonEntity.getData()));
            }

            @Override
            public void onError(Throwable e) {
                Log.e("----....>", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Serves views that were built in advance instead of inflating them per position, so each
     * position always maps to the same View instance.
     */
    class AdaverPagerAdapter extends PagerAdapter {
        private List<View> list;

        public AdaverPagerAdapter(List<View> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View view = list.get(position);
            // destroyItem removes this same instance, so ViewPager can add the page back later
            // without rebuilding it.
            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(list.get(position));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the helper that started the check in initView.
        xPermissionUtil.onRequestPermissionsResult(AdvertActivity.this, requestCode, grantResults);
    }

    @Override
    protected XBasePresenter createPresenter() {
        // No presenter is used; every request in this screen goes directly through BaseApi.
        return null;
    }

    @Override
    public void onNext() {

    }

    @Override
    public void onCancel() {

    }
}
