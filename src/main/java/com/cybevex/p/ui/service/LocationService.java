/*
 * Wraps a location client so screens can share one configured instance. The constructor builds the
 * client and applies the default option, which is made on first use and then cached, so the GPS
 * check in it runs only once. Callers register listeners, may swap the option, and then call start
 * and stop. Start, stop and client creation are serialized on one lock object.
 */
package com.cybevex.p.ui.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cybevex.p.ui.a.App;

/**
 * 百度定位客户端LocationClient的封装
 */
public class LocationService {

    /**
     * Created in the constructor; every other method that uses it calls it directly.
     */
    private LocationClient client = null;
    private LocationClientOption option;
    /**
     * Guards client creation, start and stop, so two threads cannot both pass the isStarted check
     * and start or stop the client twice.
     */
    private Object lock = new Object();
    /**
     * Built by the first getDefaultOption call and returned unchanged on every later call.
     */
    private LocationClientOption defaultOption;

    public LocationService(Context locationContext) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                // The default option is set before any listener or start call, so the first
                // request already uses it.
                client.setLocOption(getDefaultOption());

            }
        }
    }

    public LocationClient getClient() {
        return client;
    }

    /***
     * 注册监听函数
     * @param listener
     *            定位结果监听
     * @return 是否注册成功
     */
    public boolean registerListener(BDLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            // Registering does not start location updates; start must still be called.
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /***
     * 设置定位参数，设置前会先停止定位
     *
     * @param option
     * @return 始终为false
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // After a swap the client stays stopped, even if it was running, so the caller must
            // call start again for the new option to be used.
            if (client.isStarted())
                client.stop();
            this.option = option;
            client.setLocOption(option);
        }
        return isSuccess;
    }

    /***
     *
     * @return DefaultLocationClientOption
     */
    public LocationClientOption getDefaultOption() {
        // The GPS state is read only when the option is first built; later changes to it do not
        // alter the cached mode.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            // GPS enabled picks high-accuracy mode; otherwise the device-sensor mode is used.
            if (App.getInstance().isGpsEnabled()) {
                defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：高精度
            } else {
                defaultOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);// 设置定位模式：仅设备
            }
            defaultOption.setCoorType("bd09ll");// 设置返回的定位结果坐标系
            // 3000 ms gives a new fix about every three seconds while the client is started.
            defaultOption.setScanSpan(3000);// 设置发起定位请求的间隔
            defaultOption.setIsNeedAddress(true);// 设置需要地址信息
            defaultOption.setIsNeedLocationDescribe(true);// 设置需要地址描述
            defaultOption.setNeedDeviceDirect(true);// 设置需要设备方向结果
            defaultOption.setLocationNotify(true); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
            defaultOption.setIgnoreKillProcess(true);// 设置stop的时候不杀死定位进程
            defaultOption.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果
            defaultOption.setIsNeedLocationPoiList(true);// 设置需要POI结果
            defaultOption.SetIgnoreCacheException(false);// 设置不忽略缓存异常
            defaultOption.setOpenGps(true);// 设置使用gps
            defaultOption.setIsNeedAltitude(false);// 设置不需要海拔信息

        }
        return defaultOption;
    }

    /***
     * 注销监听函数
     * @param listener
     */
    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Repeated calls do nothing while the client is already running.
     */
    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted())
                client.start();
        }
    }

    public void stop() {
        synchronized (lock) {
            // Stops only a running client, so calling it twice, or before start, has no effect.
            if (client != null && client.isStarted())
                client.stop();
        }
    }


    /**
     * Returns false when the client is null or not running.
     */
    public boolean isStarted() {
        boolean flag = false;
        if (client != null && client.isStarted()) {
            flag = true;
        }
        return flag;
    }


}
