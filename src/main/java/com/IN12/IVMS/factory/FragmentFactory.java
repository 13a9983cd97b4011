/*
 * Builds or reuses the live and playback fragments by page position and keeps one instance per
 * position in a static map. Every call passes the matching device list to the fragment, whether it
 * is new or cached, so a reused page always gets the latest list.
 */
package com.IN12.IVMS.factory;

import android.support.v4.app.Fragment;

import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.fragment.LiveFragment;
import com.IN12.IVMS.fragment.PlaybackFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFactory {
    //将fragment保存起来, 避免因为切换而反复加载
    public static Map<Integer, Fragment> mCacheFramgents = new HashMap<>();
    public static final int FRAGMENT_LIVE = 0;
    public static final int FRAGMENT_PLAYBACK = 1;

    //根据要创建的fragment的最终的页码返回对应的fragment
    public static Fragment createFragment(int position, List<DeviceInfo> liveDeviceInfoList, List<DeviceInfo> playbackDeviceInfoList) {
        // Stays null for any position other than 0 or 1. That null is still cached, so later calls
        // with the same position take the cached branch and return null again.
        Fragment fragment = null;

        //如果指定的页面已经创建, 直接使用并更新数据
        if (mCacheFramgents.containsKey(position)) {
            fragment = mCacheFramgents.get(position);
            // The casts rely on position 0 holding a LiveFragment and position 1 holding a
            // PlaybackFragment, which is the pairing the creation branch below stores.
            if (position == FRAGMENT_LIVE) {
                ((LiveFragment) fragment).setDeviceInfo(liveDeviceInfoList);
            } else if (position == FRAGMENT_PLAYBACK) {
                ((PlaybackFragment) fragment).setDeviceInfoList(playbackDeviceInfoList);
            }
        } else {
            switch (position) {
                case FRAGMENT_LIVE:
                    fragment = new LiveFragment();
                    ((LiveFragment) fragment).setDeviceInfo(liveDeviceInfoList);
                    break;
                case FRAGMENT_PLAYBACK:
                    fragment = new PlaybackFragment();
                    ((PlaybackFragment) fragment).setDeviceInfoList(playbackDeviceInfoList);
                    break;
            }

            //保存页面
            mCacheFramgents.put(position, fragment);
        }

        return fragment;
    }
}
