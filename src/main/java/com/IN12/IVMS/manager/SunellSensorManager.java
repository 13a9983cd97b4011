/*
 * Singleton created on first request that listens to the rotation vector sensor at game rate. It
 * fills a 16-float matrix through SensorUtils, adjusted for the current display rotation, and
 * forwards it to one PanoramicPlay callback. registerSensor must run before events arrive and is
 * ignored while already registered; unregisterSensor stops delivery. A gyroscope branch integrates
 * angular rates into the public mxAngle and myAngle fields, but registerSensor subscribes only to
 * the rotation vector sensor.
 */
package com.IN12.IVMS.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.utils.SensorUtils;

public class SunellSensorManager implements SensorEventListener {

    private SensorManager mSensorManager = null;
    private Sensor mRotationVectorSensor = null;
    private float[] angle = new float[3];
    private float[] rotationMatrix = new float[16];
    private float timestamp;
    private float mPreviousX = 0;
    private float mPreviousY = 0;
    private Context context;

    private static SunellSensorManager mSunellSensorManager = null;
    private PanoramicPlay mPanoramicPlay;

    private SunellSensorManager() {
    }

    public static SunellSensorManager getSunellSensorManager() {
        if (mSunellSensorManager == null) {
            mSunellSensorManager = new SunellSensorManager();
        }
        return mSunellSensorManager;
    }

    @SuppressLint("WrongConstant")
    public void registerSensor(Context context){
        // The isRegister guard blocks a second registration, and the context from the first call
        // is the one kept.
        if (!isRegister){
            this.context=context;
            if (mSensorManager == null) {
                mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            }

            if (mRotationVectorSensor == null) {
                mRotationVectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
            // 以游戏模式的采样频率监听旋转矢量传感器
            mSensorManager.registerListener(this, mRotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);
            isRegister=true;
        }
    }

    public void unregisterSensor(){
        // Clears the flag only if the sensor manager was ever obtained. The PanoramicPlay callback
        // stays set.
        if(mSensorManager!=null){
            mSensorManager.unregisterListener(this);
            isRegister=false;
        }
    }

    private boolean isRegister=false;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if(sensorEvent.sensor.getType()==Sensor.TYPE_GYROSCOPE){
            // The first gyroscope event only records its timestamp, since there is no earlier one
            // to measure elapsed time from.
            if (timestamp != 0) {
                // Event timestamps are in nanoseconds, and multiplying by 1e-9 gives seconds: a
                // 20,000,000 ns gap gives dT = 0.02 s.
                final float dT = (sensorEvent.timestamp - timestamp) * 0.000000001f;
                // The x,y,z values in the event are angular rates;
                // integrate them over the elapsed time to get the angles.
                angle[0] += sensorEvent.values[0] * dT;
                angle[1] += sensorEvent.values[1] * dT;
                angle[2] += sensorEvent.values[2] * dT;

                float xAngle = (float) Math.toDegrees(angle[0]);
                float yAngle = (float) Math.toDegrees(angle[1]);
                float zAngle = (float) Math.toDegrees(angle[2]);

                // Deltas are taken against the previous degree values. An x change moves myAngle
                // at double weight and a y change moves mxAngle at half weight: a 3° x change adds
                // 6 to myAngle, and a 4° y change adds 2 to mxAngle.
                float mDeltaY = yAngle - mPreviousY;
                float mDeltaX = xAngle - mPreviousX;
                myAngle += mDeltaX * 2f;
                mxAngle += mDeltaY * 0.5f;
                mPreviousY = yAngle;
                mPreviousX = xAngle;
            }
            // Store the current timestamp for next delta calculation.
            timestamp = sensorEvent.timestamp;
        }else if(sensorEvent.sensor.getType()==Sensor.TYPE_ROTATION_VECTOR){
            // Display rotation is read on every event, so the matrix follows screen orientation as
            // it changes.
            WindowManager mWindowManager=(WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
            final int mDeviceRotation = mWindowManager.getDefaultDisplay().getRotation();
            SensorUtils.sensorRotationVectorToMatrix(sensorEvent, mDeviceRotation, rotationMatrix);
            // Without a listener the matrix is computed but dropped.
            if(mPanoramicPlay!=null){
                mPanoramicPlay.handleRoateMatrix(rotationMatrix);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Public so other code can read them directly. Only the gyroscope branch updates them.
     */
    public float mxAngle = 0;
    public float myAngle = 0;

    public void setPanoramicPlayListener(PanoramicPlay panoramicPlayListener){
        this.mPanoramicPlay=panoramicPlayListener;
    }

    public interface PanoramicPlay{
        public void handleRoateMatrix(float[] matrix);
    }
}
