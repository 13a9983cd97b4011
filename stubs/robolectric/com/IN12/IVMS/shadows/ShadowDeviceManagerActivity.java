// Stands in for the device SDK's native library behind activity.DeviceManagerActivity.closeDevice: the
// SDK shuts down (status and alarm threads stop, every stream and talk-back closes).
package com.IN12.IVMS.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.IN12.IVMS.activity.DeviceManagerActivity")
public class ShadowDeviceManagerActivity extends ShadowActivity {

    @Implementation
    protected void closeDevice() {
        DeviceSdk.stopStatusThreads();
        DeviceSdk.closeAll(null, 0);
    }
}
