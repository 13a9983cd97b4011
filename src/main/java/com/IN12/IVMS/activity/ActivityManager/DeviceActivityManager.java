/*
 * Holds one shared list of DeviceManagerActivity objects, built at class load so getInstance never
 * returns null. addLiveVideoPlayer skips an object already present by equals, and
 * getVideoWindowList returns the field itself, so every caller shares the same list.
 */
package com.IN12.IVMS.activity.ActivityManager;

import com.IN12.IVMS.activity.DeviceManagerActivity;

import java.util.ArrayList;

public class DeviceActivityManager {
    public ArrayList<DeviceManagerActivity> liveVideoWindowList = new ArrayList<DeviceManagerActivity>();
    private static DeviceActivityManager instance = null;

    static {
        instance = new DeviceActivityManager();
    }
    private DeviceActivityManager() {

    }
    public static DeviceActivityManager getInstance() {
        return instance;
    }
    public void addLiveVideoPlayer(DeviceManagerActivity vw) {
        if (!liveVideoWindowList.contains(vw)) {
            liveVideoWindowList.add(vw);
        }
    }
    // Removes every entry except the first one.
    public void deleteWindow() {
        // Going from the top index down keeps lower indices stable; a list of zero or one entries
        // is untouched.
        for (int i = liveVideoWindowList.size() - 1; i >= 1; i--) {
            liveVideoWindowList.remove(i);
        }
    }
    public ArrayList<DeviceManagerActivity> getVideoWindowList() {
        return liveVideoWindowList;
    }
}
