package com.cybevex.p.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorWatcher implements SensorEventListener {

    private Context context;

    private SensorManager sensorManager;

    private Sensor sensor;

    /**
     * lastValue starts at 0, so the first reading more than 1 from 0 notifies the listener.
     */
    private float lastValue;

    private ValueListener listener;

    public SensorWatcher(Context context) {
        this.context = context;
    }


    /**
     * If there is no SensorManager or no orientation sensor, nothing is registered and no
     * callbacks arrive.
     */
    public void start() {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }

        // 注册
        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Call only after start; before it, sensorManager is null.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float value = event.values[0];
            // The listener fires only when the azimuth moves more than 1 degree between events.
            // lastValue updates every time, so steps of 0.5 never fire, and 359 to 1 counts as
            // 358.
            if (Math.abs(value - lastValue) > 1&&listener!=null) {
                listener.onValueChanged(value);
            }
            lastValue = value;
        }
    }

    public interface ValueListener {
        void onValueChanged(float value);
    }
}
