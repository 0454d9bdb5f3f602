/*
 * Shows a single shared location on an AMap 2D map. startActivity stores the entity in a static
 * field and launches the screen. onCreate reads the entity back, centres the camera at zoom 15 and
 * places one non-draggable marker titled with the address. The MapView's lifecycle is driven by
 * forwarding the activity's onCreate, onResume, onPause, onSaveInstanceState and onDestroy to it.
 */
package com.elvatra.yychat.uiold.mapShow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.MsgLocationEntity;

public class MapShowActivity extends BaseActivity<MapShowPresenter> implements IMapShowView {

    /**
     * The entity is passed through this static field instead of the Intent. It is set before
     * launch and cleared in onDestroy, unless a configuration change is recreating the screen.
     */
    private static MsgLocationEntity msgLocationEntity;

    /**
     * A null entity is still stored, clearing any earlier one, but no screen is launched.
     */
    public static void startActivity(Context context, MsgLocationEntity entity) {
        msgLocationEntity = entity;
        if (msgLocationEntity == null) {
            return;
        }
        Intent intent = new Intent(context, MapShowActivity.class);
        context.startActivity(intent);
    }

    private AMap aMap;
    private MapView mMapView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMapView = (MapView) findViewById(R.id.map);
        // The MapView receives the saved Bundle before getMap is used, so a recreated screen can
        // restore its map state.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(false);// 设置为false表示不启动定位图层（小蓝点）
        // Zoom is set first; the later changeLatLng moves only the centre and keeps this zoom
        // level.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        UiSettings uiSettings = aMap.getUiSettings();//定义一个UiSettings对象
        uiSettings.setMyLocationButtonEnabled(false);//隐藏默认的定位按钮
        uiSettings.setZoomControlsEnabled(true);// 设置缩放按钮是否显示
        uiSettings.setZoomGesturesEnabled(true);// 设置是否可通过手势缩放地图
        uiSettings.setScrollGesturesEnabled(true);// 设置地图是否可以手动移动

        // Latitude and longitude arrive as strings, so "39.9" and "116.4" become LatLng(39.9,
        // 116.4). A non-numeric value, or a null entity after the process has been restarted, is
        // caught here. In that case the map keeps its default position and shows no marker, while
        // the title below is still set.
        try {
            double mLat = Double.parseDouble(msgLocationEntity.getLat());
            double mLong = Double.parseDouble(msgLocationEntity.getLon());
            LatLng latLng = new LatLng(mLat, mLong);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.draggable(false);// 设置Marker不可拖动
            markerOption.title(msgLocationEntity.getAddress());
            aMap.addMarker(markerOption);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTitle("详情");
    }

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_map;
    }

    @Override
    protected MapShowPresenter createPresenter() {
        return new MapShowPresenter();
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
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded after the base onDestroy so the map releases its resources whenever the screen
        // goes away.
        mMapView.onDestroy();
        if (!isChangingConfigurations()) {
            msgLocationEntity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its state in the same Bundle that onCreate later passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

}
