/*
 * Holds one shared list of CaptureActivity objects; the static block builds the instance at class
 * load, so getInstance never returns null. Callers add entries, trim with deleteWindow, and all
 * read the same mutable list.
 */
package com.IN12.IVMS.activity.ActivityManager;

import com.zbar.CaptureActivity;

import java.util.ArrayList;

public class CaptureActivityManager {
    public ArrayList<CaptureActivity> liveVideoWindowList = new ArrayList<CaptureActivity>();
    private static CaptureActivityManager instance = null;

    static {
        instance = new CaptureActivityManager();
    }
    private CaptureActivityManager() {

    }
    public static CaptureActivityManager getInstance() {
        return instance;
    }
    public void addLiveVideoPlayer(CaptureActivity vw) {
        if (!liveVideoWindowList.contains(vw)) {
            liveVideoWindowList.add(vw);
        }
    }
    // Removes every entry except the first one.
    public void deleteWindow() {
        // Counting down keeps pending indices from shifting; three entries lose index 2, then 1.
        for (int i = liveVideoWindowList.size() - 1; i >= 1; i--) {
            liveVideoWindowList.remove(i);
        }
    }
    public ArrayList<CaptureActivity> getVideoWindowList() {
        return liveVideoWindowList;
    }
}
