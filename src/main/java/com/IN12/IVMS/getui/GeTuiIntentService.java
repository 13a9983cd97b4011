/*
 * Receives Getui push SDK callbacks and turns pass-through messages into local notifications,
 * choosing the notification kind from the payload text. When a message or notification arrives
 * while the display is off, it briefly wakes the screen. It also registers the client id with the
 * native device manager. When a notification is tapped while the app is in the background, it
 * brings the device manager screen forward. The remaining callbacks do nothing.
 */
package com.IN12.IVMS.getui;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.IN12.IVMS.activity.DeviceManagerActivity;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.nativeFuntion.DeviceManager;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.NotificaitonUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";
    /**
     * Created on the first client id callback and reused afterwards.
     */
    private DeviceManager deviceManager;

    public GeTuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        try {
            byte[] payload = msg.getPayload();
            // Decoded with the platform default charset. Only payloads containing the push_v2:
            // marker go further.
            String payloadText = new String(payload);
            if (!payloadText.contains("push_v2:")) {
                return;
            }

            // && binds tighter than ||, so the platform notification is used when the text has
            // neither .png nor .jpg, or whenever it contains main_type. A payload with .jpg and
            // main_type lands here, and one with .jpg alone gets the simple notification.
            if (!payloadText.contains(".png") && !payloadText.contains(".jpg") || payloadText.contains("main_type")) {
                NotificaitonUtils.getInstance().sendPlatformNotification(MyApplication.getContext(), payloadText);
                //来自个推_与平台推送

            } else {
                //来自个推_与平台推送
                NotificaitonUtils.getInstance().sendSimpleNotification(MyApplication.getContext(), payloadText);
            }
        } catch (Exception e) {
            // Failures are only logged, and the screen wake-up below still runs. The early return
            // for payloads without the marker skips the wake-up.
            Log.e(TAG, "onReceiveMessageData: Exception");
        }

        PowerManager manager = (PowerManager) MyApplication.getContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = manager.isScreenOn();
        if (!screenOn) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time. Releasing right away lets
            // the display time out normally instead of holding it on.
            PowerManager.WakeLock wl = manager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> clientid = " + clientid);
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        // The id is sent with a fixed _65 suffix and first argument 1.
        deviceManager.setGeTuiClientID(1, clientid + "_65");
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context notificationContext, GTNotificationMessage msg) {

        PowerManager manager = (PowerManager) MyApplication.getContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = manager.isScreenOn();
        if (!screenOn) {
            //点亮屏幕
            PowerManager.WakeLock wl = manager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire();
            wl.release();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context notificationContext, GTNotificationMessage msg) {

        // Nothing happens while the app is in the foreground. The MAIN/LAUNCHER intent mirrors a
        // launcher tap, and NEW_TASK is required because the start comes from a non-activity
        // context.
        if (CommUtils.getInstant().getInbackGround()) {
            Intent mainIntent = new Intent(GeTuiIntentService.this, DeviceManagerActivity.class);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setAction(Intent.ACTION_MAIN);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            notificationContext.startActivity(mainIntent);
        }

    }
}
