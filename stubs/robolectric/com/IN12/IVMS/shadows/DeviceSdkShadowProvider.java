// Stands in for the device SDK's native library: registers its Robolectric shadows, so that every
// Robolectric run instruments these classes (and only these) and sends their natives to the shadows.
package com.IN12.IVMS.shadows;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DeviceSdkShadowProvider implements ShadowProvider {
    private static final String[][] SHADOWS = {
            {"com.IN12.IVMS.nativeFuntion.DeviceManager", ShadowDeviceManager.class.getName()},
            {"com.IN12.IVMS.nativeFuntion.AlarmManager", ShadowAlarmManager.class.getName()},
            {"com.IN12.IVMS.nativeFuntion.FaceDataBaseManager", ShadowFaceDataBaseManager.class.getName()},
            {"com.IN12.IVMS.nativeFuntion.LimitsManager", ShadowLimitsManager.class.getName()},
            {"com.IN12.IVMS.nativeFuntion.LiveVideoPlayer", ShadowLiveVideoPlayer.class.getName()},
            {"com.IN12.IVMS.nativeFuntion.PlaybackVideoPlayer", ShadowPlaybackVideoPlayer.class.getName()},
            {"com.IN12.IVMS.manager.GroupManager", ShadowGroupManager.class.getName()},
            {"com.IN12.IVMS.utils.AudioRecordUtils", ShadowAudioRecordUtils.class.getName()},
            {"com.IN12.IVMS.activity.MainActivity", ShadowMainActivity.class.getName()},
            {"com.IN12.IVMS.activity.DeviceManagerActivity", ShadowDeviceManagerActivity.class.getName()},
            {"com.zbar.SymbolSet", ShadowSymbolSet.class.getName()},
            // ahead of Robolectric's own shadow: this provider sorts first (same priority, name order)
            {"android.view.VelocityTracker", ShadowHistoryVelocityTracker.class.getName()},
    };

    @Override
    public void reset(ClassTracker classTracker) {
        if (classTracker.isClassLoaded("com.IN12.IVMS.shadows.DeviceSdk")) {
            DeviceSdk.reset();
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        String[] names = new String[SHADOWS.length];
        for (int i = 0; i < SHADOWS.length; i++) {
            names[i] = SHADOWS[i][0];
        }
        return names;
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        List<Map.Entry<String, String>> shadows = new ArrayList<Map.Entry<String, String>>();
        for (String[] s : SHADOWS) {
            shadows.add(new AbstractMap.SimpleImmutableEntry<String, String>(s[0], s[1]));
        }
        return shadows;
    }
}
