// Stands in for the device SDK's native library behind activity.MainActivity.closeAllDevice: closes
// every live and playback stream and talk-back.
package com.IN12.IVMS.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.IN12.IVMS.activity.MainActivity")
public class ShadowMainActivity extends ShadowActivity {

    @Implementation
    protected void closeAllDevice() {
        DeviceSdk.closeAll(null, 0);
    }
}
