/*
 * Tracks MainActivity objects in a shared list that exists only between first use and release.
 * addLiveActivity and getVideoWindowList both create it when null, so the getter never returns
 * null, while release empties and drops it.
 */
package com.IN12.IVMS.activity.ActivityManager;

import com.IN12.IVMS.activity.MainActivity;

import java.util.ArrayList;

public class MainActivityManager {
    private static MainActivityManager instance = null;
    public ArrayList<MainActivity> liveVideoWindowList;

    static {
        instance = new MainActivityManager();
    }
    private MainActivityManager() {
        liveVideoWindowList = null;
    }
    public static MainActivityManager getInstance() {
        return instance;
    }
    public void addLiveActivity(MainActivity vw) {
        if (liveVideoWindowList == null) {
            liveVideoWindowList = new ArrayList<MainActivity>();
        }
        if (!liveVideoWindowList.contains(vw)) {
            liveVideoWindowList.add(vw);
        }
    }
    public void release() {
        if (liveVideoWindowList != null) {
            // Clearing first empties the list object itself, so a caller still holding an earlier
            // getVideoWindowList result sees it empty.
            liveVideoWindowList.clear();
            liveVideoWindowList = null;
        }
    }
    public ArrayList<MainActivity> getVideoWindowList() {
        if (liveVideoWindowList == null) {
            liveVideoWindowList = new ArrayList<MainActivity>();
        }
        return liveVideoWindowList;
    }
}
