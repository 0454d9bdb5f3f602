/*
 * Wraps one AMapLocationClient behind a process-wide singleton so location can be started and
 * stopped from anywhere. init must run first to build the client with a high-accuracy, 60-second
 * repeating option, and startLocation and stopLocation do nothing until it has. Each successful
 * fix is copied into both location slots of LocationUtils and announced with a
 * CALL_Refresh_Location event on the default EventBus. All three entry points synchronize on
 * ob_lock, so the client is created once and the running flag stays consistent with start and stop
 * calls.
 */
package com.elvatra.yychat.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.yychat.event.YChatMyEventType;

import org.greenrobot.eventbus.EventBus;

/**
 * 高德定位类
 */
public class AMapUtils {

    /**
     * Stays null until init runs; start and stop check it so calls made before init are ignored.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Guards against starting the client twice; it is set by startLocation and cleared by init and
     * stopLocation.
     */
    private boolean isRun;

    private static final AMapUtils instance = new AMapUtils();

    private AMapUtils() {
    }

    /**
     * Shared by init, startLocation and stopLocation so client creation and the isRun flag change
     * under one monitor.
     */
    private Object ob_lock = new Object();

    public static AMapUtils getInstance() {
        return instance;
    }

    /****** begin 定位 ******/

    public void init(Context context) {
        // Only the first call builds the client; later calls, even with another Context, keep it.
        // The application context is passed so the client does not hold on to an Activity.
        synchronized (ob_lock) {
            if (mLocationClient == null) {

                //声明mLocationClient对象
                mLocationClient = new AMapLocationClient(context.getApplicationContext());
                //设置定位回调监听
                mLocationClient.setLocationListener(mLocationListener);
                //初始化AMapLocationClientOption对象
                AMapLocationClientOption option = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Interval in milliseconds: 1000 * 60 = 60,000 ms, one fix per minute while
                // running.
                option.setInterval(1000 * 60);//每60秒定位一次
                option.setNeedAddress(true);
                //模拟位置
                option.setMockEnable(true);

                //请求超时
                option.setHttpTimeOut(20000);
                //使用定位缓存
                option.setLocationCacheEnable(true);
                // The listener attached above is already set at this point, because instance field
                // initializers run when the singleton is constructed, before any init call.
                mLocationClient.setLocationOption(option);
                isRun = false;
            }
        }
    }

    //声明定位回调监听器
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Success is a zero error code; any other code or a null location is only logged,
            // leaving the last stored location in LocationUtils unchanged.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // Both slots receive the same fix here, so subscribers to the event below read
                    // an updated value from either getter.
                    LocationUtils.getInstance().setaMapLocation(aMapLocation);
                    LocationUtils.getInstance().setaMapLocation2(aMapLocation);
                    MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_Refresh_Location);
                    EventBus.getDefault().post(myEventEntity);
                } else {
                    Log.e("MSDY", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            } else {
                Log.e("MSDY", "定位异常aMapLocation is null");
            }
        }
    };

    /**
     * 手动请求定位
     */
    public void startLocation() {
        synchronized (ob_lock) {
            // A repeat call while running is skipped, so the client is started at most once until
            // stopLocation clears isRun.
            if (mLocationClient != null && !isRun) {
                isRun = true;
                mLocationClient.startLocation();
            }
        }
    }

    /**
     * Can run before init without effect; after it, isRun is cleared so a later startLocation
     * restarts the client.
     */
    public void stopLocation() {
        synchronized (ob_lock) {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                isRun = false;
            }
        }
    }

    /****** end 定位 ******/
}
