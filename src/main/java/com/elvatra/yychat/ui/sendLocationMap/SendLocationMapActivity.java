/*
 * Shows a map that follows the device's live position, and on the send menu item returns a map
 * screenshot with the latest address and coordinates to the caller. onCreate prepares a cache
 * folder for screenshots and sets up the map with zoom and scroll gestures off. It also installs a
 * location source that starts a high-accuracy AMap client when the map activates it and shuts the
 * client down on deactivate. Each valid fix moves the map's blue dot and is kept in
 * aMapLocationTemp; until that field is set, sending only shows a toast. The activity passes its
 * lifecycle calls on to the map view.
 */
package com.elvatra.yychat.ui.sendLocationMap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SendLocationMapActivity extends BaseActivity<SendLocationMapPresenter> implements SendLocationMapView, View.OnClickListener {


    private MapView mMapView;
    private AMapLocationClient mlocationClient;
    /**
     * Last valid fix; it is only replaced by a later fix with error code 0, so a failed fix keeps
     * the previous good one.
     */
    private AMapLocation aMapLocationTemp;
    private LocationSource.OnLocationChangedListener mListener;
    private AMap aMap;

    private File file;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If a plain file sits at the folder path it is deleted so mkdirs can create the directory
        // there.
        file = new File(getCacheDir(), "LocationMapImg");
        if (file.isFile()) {
            file.delete();
        }
        file.mkdirs();

        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mMapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The blue dot refreshes every 2000 ms, the same interval the location client uses.
        myLocationStyle.interval(2000);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        // With zoom and scroll gestures off, the view stays at zoom 16, so the screenshot shows
        // the area around the current position.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);

        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(final OnLocationChangedListener onLocationChangedListener) {
                // The listener is stored so client callbacks can forward fixes; the client is
                // built only while the field is null, so a repeat activate doesn't start a second
                // client.
                mListener = onLocationChangedListener;
                if (mlocationClient == null) {
                    mlocationClient = new AMapLocationClient(mContext);
                    mlocationClient.setLocationListener(new AMapLocationListener() {
                        @Override public void onLocationChanged(final AMapLocation aMapLocation) {
                            // Only error code 0 counts as a valid fix; failures are logged and
                            // neither move the dot nor change aMapLocationTemp.
                            if (mListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                                aMapLocationTemp = aMapLocation;

                            } else if (aMapLocation != null) {
                                String errText =
                                        "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                                Log.e("定位AmapErr", errText);
                            }
                        }
                    });
                    AMapLocationClientOption mLocationOption;
                    //初始化定位参数
                    mLocationOption = new AMapLocationClientOption();

                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mLocationOption.setInterval(2000);
                    // The address is requested because getAddress supplies the "address" extra;
                    // mock locations and cached locations are accepted, and HTTP calls time out
                    // after 20000 ms.
                    mLocationOption.setNeedAddress(true);
                    mLocationOption.setMockEnable(true);
                    mLocationOption.setHttpTimeOut(20000);
                    mLocationOption.setLocationCacheEnable(true);
                    mlocationClient.setLocationOption(mLocationOption);

                    mlocationClient.startLocation();
                }
            }

            @Override
            public void deactivate() {
                // Clearing the listener first means a fix that arrives late fails the null check
                // and is not forwarded.
                mListener = null;
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                // Reset to null so the next activate builds a fresh client.
                mlocationClient = null;
            }
        });
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Item id 2 is the id onOptionsItemSelected checks for.
        MenuItem item = menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_send_to);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                // With no valid fix yet there is nothing to send, so only the toast appears.
                if (aMapLocationTemp == null) {
                    XToastUtil.showToast("定位中...");
                } else {
                    mapScreenShot();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The screenshot arrives asynchronously; it is saved as the current millisecond count plus
     * ".png" in the cache folder. On success the caller receives RESULT_OK with address, pic path,
     * lon and lat. On a null bitmap or a failed save the screen finishes without setting a result,
     * so the caller gets RESULT_CANCELED.
     */
    private void mapScreenShot() {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                String path = new File(file, System.currentTimeMillis() + ".png").getAbsolutePath();
                boolean isSuc = false;
                if (bitmap != null) {
                    isSuc = saveBitmap(path, bitmap);
                }
                if (isSuc) {
                    Intent intent = new Intent();
                    intent.putExtra("address", aMapLocationTemp.getAddress());
                    intent.putExtra("pic", path);
                    // Coordinates are passed as strings through the string concatenation.
                    intent.putExtra("lon", aMapLocationTemp.getLongitude() + "");
                    intent.putExtra("lat", aMapLocationTemp.getLatitude() + "");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    XToastUtil.showToast("发送失败,请稍候再试");
                    finish();
                }
            }
        });
    }

    /**
     * Replaces any existing file at the path with a PNG, for which the quality value has no
     * effect; any exception gives false.
     */
    public boolean saveBitmap(String path, Bitmap bmp) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the bitmap as PNG bytes, or null if compression throws.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        byte[] result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_location_map;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SendLocationMapPresenter createPresenter() {
        return new SendLocationMapPresenter();
    }

    /**
     * Sending is triggered by the menu item, not by this listener.
     */
    @Override
    public void onClick(View view) {

    }
}
