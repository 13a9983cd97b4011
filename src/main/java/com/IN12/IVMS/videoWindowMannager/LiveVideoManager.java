/*
 * Keeps one shared, lazily created list of live VideoPlayWindow objects that callers fill with
 * addLiveVideoPlayer and read with getVideoWindowList. Every method works on the same list object.
 * deleteWindow trims it to its first entry, and release discards it so the next add or get starts
 * from an empty list.
 */
package com.IN12.IVMS.videoWindowMannager;

import com.IN12.IVMS.view.VideoPlayWindow;

import java.util.ArrayList;

public class LiveVideoManager {
    private static LiveVideoManager instance = null;

    static {
        // The static initializer builds the only instance when the class loads, so getInstance
        // never returns null.
        instance = new LiveVideoManager();
    }

    public static final int RETUEN_CODE = 101;
    public ArrayList<VideoPlayWindow> liveVideoWindowList = null;

    private LiveVideoManager() {

    }

    public static LiveVideoManager getInstance() {
        return instance;
    }

    public void addLiveVideoPlayer (VideoPlayWindow vw) {
        if(liveVideoWindowList == null){
            liveVideoWindowList = new ArrayList<VideoPlayWindow>();
        }
        // contains uses equals, so adding the same window twice keeps a single entry.
        if(!liveVideoWindowList.contains(vw)){
            liveVideoWindowList.add(vw);
        }
    }

    // Removes every window except the first one
    public void deleteWindow (){
        if (liveVideoWindowList != null) {
            // Walking from the end keeps the unvisited indices stable; with three windows it
            // removes index 2, then 1, and leaves index 0.
            for (int i = liveVideoWindowList.size() - 1; i >= 1; i--) {
                liveVideoWindowList.remove(i);
            }
        }
    }


    public void release() {
        if (liveVideoWindowList != null) {
            for (int i =1;i<liveVideoWindowList.size();i++) {
                VideoPlayWindow window = liveVideoWindowList.get(i);
            }

            liveVideoWindowList.clear();
            // Nulling the field makes the next getVideoWindowList or addLiveVideoPlayer call build
            // a new list. A list returned earlier stays empty after the clear.
            liveVideoWindowList = null;
        }

    }

    public ArrayList<VideoPlayWindow> getVideoWindowList() {
        if (liveVideoWindowList == null) {
            liveVideoWindowList = new ArrayList<VideoPlayWindow>();
        }
        return liveVideoWindowList;
    }

}
