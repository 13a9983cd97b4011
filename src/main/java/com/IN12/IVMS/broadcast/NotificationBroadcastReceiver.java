package com.IN12.IVMS.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IN12.IVMS.activity.DeviceManagerActivity;
import com.IN12.IVMS.utils.CommUtils;

/**
 * A tap on an alarm notification: marks that the page is opened from an alarm and brings
 * DeviceManagerActivity (singleTask) to the front with the notification's extras, so its
 * onNewIntent hands AlarmPushMessage to the page.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommUtils.getInstant().setIsGoVideoViewAlarm(true);
        Intent activityIntent = new Intent(context, DeviceManagerActivity.class);
        activityIntent.putExtras(intent);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }
}
