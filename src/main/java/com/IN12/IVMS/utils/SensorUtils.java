/*
 * Converts a rotation-vector sensor reading into a rotation matrix whose axes follow the screen as
 * it is currently rotated, so orientation maths on the result matches what the user sees.
 */
package com.IN12.IVMS.utils;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Surface;

public class SensorUtils {
    /**
     * This scratch matrix is shared by every call and holds the unmapped result, because
     * remapCoordinateSystem takes separate input and output arrays.
     */
    private static final float[] sTemp = new float[16];

    /**
     * Turns a rotation-vector event into a 4x4 rotation matrix in output, with the axes remapped
     * for the current display rotation (Surface.ROTATION_*).
     */
    public static void sensorRotationVectorToMatrix(SensorEvent event, int deviceRotation, float[] output) {
        switch (deviceRotation) {
            case Surface.ROTATION_90:
                SensorManager.getRotationMatrixFromVector(sTemp, event.values);
                SensorManager.remapCoordinateSystem(sTemp, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, output);
                break;
            case Surface.ROTATION_180:
                SensorManager.getRotationMatrixFromVector(sTemp, event.values);
                SensorManager.remapCoordinateSystem(sTemp, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, output);
                break;
            case Surface.ROTATION_270:
                SensorManager.getRotationMatrixFromVector(sTemp, event.values);
                SensorManager.remapCoordinateSystem(sTemp, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, output);
                break;
            default:
                // The natural orientation needs no remap, so the matrix is written straight into
                // output; in the remapped cases output should hold 16 floats to match sTemp.
                SensorManager.getRotationMatrixFromVector(output, event.values);
                break;
        }
    }
}
