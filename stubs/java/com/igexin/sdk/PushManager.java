// Stands in for the Getui push SDK's com.igexin.sdk.PushManager. There is no push server: the client id
// is made locally (kept in SharedPreferences "getui_push", key "clientid"), and the host plays the
// server through deliverTransmitMessage and deliverNotificationMessage, the public methods the real SDK
// does not have.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private boolean initialized;
    private boolean pushOn = true;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class serviceClass) {
        initialized = true;
        context.startService(new Intent(context, serviceClass));
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        if (intentServiceClass != serviceClass) {
            intentServiceClass = serviceClass;
            intentService = null;
        }
        sendClientId(context);
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    /** Host side (the push server): hands a payload to the intent service while push is on. */
    public boolean deliverTransmitMessage(Context context, byte[] payload) {
        GTIntentService service = service(context);
        if (!initialized || !pushOn || service == null) {
            return false;
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(payload));
        return true;
    }

    /** Host side: a notification message of the SDK's own arrives (clicked false, while push is on) or is clicked. */
    public boolean deliverNotificationMessage(Context context, boolean clicked) {
        GTIntentService service = service(context);
        if (!initialized || service == null || !clicked && !pushOn) {
            return false;
        }
        if (clicked) {
            service.onNotificationMessageClicked(context, new GTNotificationMessage());
        } else {
            service.onNotificationMessageArrived(context, new GTNotificationMessage());
        }
        return true;
    }

    private void sendClientId(Context context) {
        GTIntentService service = service(context);
        if (initialized && service != null) {
            service.onReceiveClientId(context, clientId(context));
        }
    }

    private GTIntentService service(Context context) {
        if (intentService == null && intentServiceClass != null) {
            try {
                intentService = intentServiceClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            intentService.attach(context.getApplicationContext());
        }
        return intentService;
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String cid = prefs.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", cid).apply();
        }
        return cid;
    }
}
