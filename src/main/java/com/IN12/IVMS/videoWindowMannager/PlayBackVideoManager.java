/*
 * Holds one shared list of VideoPlaybackWindow objects, created on first use, with the same add,
 * trim, release and get cycle as the live manager. The field keeps the name liveVideoWindowList
 * even though it holds playback windows. After release, the next add or get starts from an empty
 * list.
 */
package com.IN12.IVMS.videoWindowMannager;

import com.IN12.IVMS.view.VideoPlaybackWindow;

import java.util.ArrayList;

public class PlayBackVideoManager {
    private static PlayBackVideoManager instance = null;

    static {
        // The instance is created eagerly when the class loads, and the constructor is private, so
        // getInstance always returns this object.
        instance = new PlayBackVideoManager();
    }

    public ArrayList<VideoPlaybackWindow> liveVideoWindowList = null;

    private PlayBackVideoManager() {

    }

    public static PlayBackVideoManager getInstance() {
        return instance;
    }

    public void addLiveVideoPlayer (VideoPlaybackWindow vw) {
        if(liveVideoWindowList == null){
            liveVideoWindowList = new ArrayList<VideoPlaybackWindow>();
        }
        // An entry that is equal to one already in the list is not added again.
        if(!liveVideoWindowList.contains(vw)){
            liveVideoWindowList.add(vw);
        }
    }

    // Removes every window except the first one
    public void deleteWindow (){
        if (liveVideoWindowList != null) {
            // Removing from the highest index down means no element shifts into a slot still to be
            // visited; only index 0 survives.
            for (int i = liveVideoWindowList.size() - 1; i >= 1; i--) {
                liveVideoWindowList.remove(i);
            }
        }
    }

    public void release() {
        if (liveVideoWindowList != null) {
            for (int i =1;i<liveVideoWindowList.size();i++) {
                VideoPlaybackWindow window = liveVideoWindowList.get(i);
            }

            liveVideoWindowList.clear();
            liveVideoWindowList = null;
        }

    }

    /**
     * This returns the live list object itself, not a copy, so changes made by the caller show up
     * in the manager.
     */
    public ArrayList<VideoPlaybackWindow> getVideoWindowList() {
        if (liveVideoWindowList == null) {
            liveVideoWindowList = new ArrayList<VideoPlaybackWindow>();
        }
        return liveVideoWindowList;
    }

}
