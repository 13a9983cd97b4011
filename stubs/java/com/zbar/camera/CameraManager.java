// Stands in for the ZBar scan screen's camera manager (com.zbar.camera): the camera is a device, so
// the torch is only a flag here.
package com.zbar.camera;

public class CameraManager {
    private boolean lightOn;

    public void openLight() {
        lightOn = true;
    }

    public void offLight() {
        lightOn = false;
    }
}
