// Stands in for the ZBar scan screen's com.zbar.camera.ScanCallback: receives the decoded text.
package com.zbar.camera;

public interface ScanCallback {
    void onScanResult(String result);
}
