package com.IN12.IVMS.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IN12.IVMS.utils.NetUtils;

/**
 * Registered for the wifi and connectivity broadcasts; on each one it hands the current network
 * type (NetUtils.getNetworkState) to the listener.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    private NetEvevt mNetEvevt;

    public interface NetEvevt {
        void onMobileChange(int netMobile);
    }

    public void setNetEvevtListener(NetEvevt netEvevt) {
        this.mNetEvevt = netEvevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetEvevt != null) {
            mNetEvevt.onMobileChange(NetUtils.getNetworkState(context));
        }
    }
}
