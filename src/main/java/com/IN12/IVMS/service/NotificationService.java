/*
 * Receives notification-action intents and removes the matching status-bar notification, using the
 * id carried in the "num" extra. onCreate caches the system NotificationManager that
 * onStartCommand needs, and the service offers no binding.
 */
package com.IN12.IVMS.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class NotificationService extends Service {

    private static final String TAG = "NotificationService";
    private NotificationManager mNM;
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, and an intent may
        // lack an action, so both are checked before the switch.
        if (intent != null && intent.getAction() != null) {
            // A missing extra falls back to id 0, so the notification with id 0 is the one
            // cancelled.
            int num = intent.getIntExtra("num", 0);

            switch (intent.getAction()) {
                case "com.android.example.notificationdemo.ACTION_DELETE":
                    {
                        Log.e(TAG, "onStartCommand: com.android.example.notificationdemo.ACTION_DELETE");
                        mNM.cancel(num);
                    }

                    break;
                case "com.android.example.notificationdemo.ACTION_SIMPLE":
                    {
                        Log.e(TAG, "onStartCommand: com.android.example.notificationdemo.ACTION_SIMPLE");
                        mNM.cancel(num);
                    }

                    break;
            }
        }
        // Returned on every call, even for unknown actions, so a killed service is recreated.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
