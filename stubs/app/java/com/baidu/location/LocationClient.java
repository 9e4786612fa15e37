/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, a device: location fixes).
 * There is no positioning hardware here: start() delivers a fix taken from a fixed, configurable
 * test location to every registered listener, on the main thread, as the real client does after
 * its first scan. With a scan span of 1000 ms or more it keeps delivering every span until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation testLocation = defaultTestLocation();

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            List<BDAbstractLocationListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (BDAbstractLocationListener listener : copy) {
                listener.onReceiveLocation(makeFix());
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Sets the place every later fix reports (null restores the default). */
    public static void setTestLocation(BDLocation location) {
        testLocation = location == null ? defaultTestLocation() : new BDLocation(location);
    }

    private static BDLocation defaultTestLocation() {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLatitude(39.908722);
        location.setLongitude(116.397499);
        location.setProvince("北京市");
        location.setCity("北京市");
        location.setDistrict("东城区");
        location.setStreet("东长安街");
        location.setLocationDescribe("在天安门广场附近");
        List<Poi> pois = new ArrayList<>();
        pois.add(new Poi("1", "天安门广场", 0.9));
        pois.add(new Poi("2", "中国国家博物馆", 0.8));
        pois.add(new Poi("3", "人民大会堂", 0.7));
        location.setPoiList(pois);
        return location;
    }

    private BDLocation makeFix() {
        BDLocation fix = new BDLocation(testLocation);
        if (!option.isNeedAddress()) {
            fix.setProvince(null);
            fix.setCity(null);
            fix.setDistrict(null);
            fix.setStreet(null);
        }
        if (!option.isNeedLocationDescribe()) {
            fix.setLocationDescribe(null);
        }
        if (!option.isNeedLocationPoiList()) {
            fix.setPoiList(null);
        }
        return fix;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void start() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }
}
