package com.IN12.IVMS.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.IN12.IVMS.LauncherFixture;
import com.IN12.IVMS.R;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.shadows.DeviceSdk;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

/** The video screen (MainActivity) opened by the page through the plugin, on local stand-in devices. */
public abstract class VideoScreenFixture extends LauncherFixture {
    protected ActivityController<MainActivity> screen;
    /** The page's reply to the goVideoView* call, once the screen has answered. */
    protected final AtomicReference<PluginResult> pageReply = new AtomicReference<>();
    /** AddTime of the devices added next ("yyyy-MM-dd HH:mm:ss"): the stand-in's recordings run from it to now; null = now. */
    protected String addTime;
    private int port = 30001;

    /** Adds a device at 127.0.0.1 through the plugin (channels > 1: a recorder with channels 1..n); its DeviceInfo JSON. */
    protected JSONObject addLocalDevice(String name, int channels) throws Exception {
        call("initDeviceManager");
        JSONObject info = new JSONObject().put("NickName", name).put("User", "admin").put("Password", "admin")
                .put("Address", "127.0.0.1").put("LocalPort", port++).put("NetLinkType", 0).put("AddTime", addTime);
        if (channels > 1) {
            JSONArray list = new JSONArray();
            for (int i = 1; i <= channels; i++) {
                list.put(new JSONObject().put("ID", i).put("NickName", name + "-" + i));
            }
            info.put("Channels", list);
        }
        JSONObject reply = call("addDevice", info.toString());
        return new JSONObject(reply.getString("result"));
    }

    /** A goVideoView* call of the page; builds the MainActivity it starts (request 0) and returns it. */
    protected MainActivity open(Object... args) throws Exception {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        pageReply.set(null);
        CallbackContext callback = new CallbackContext(String.valueOf(args[0]), cordovaWebView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                pageReply.set(result);
            }
        };
        assertTrue(plugin.execute(String.valueOf(args[0]), array, callback));
        ShadowActivity.IntentForResult started = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertNotNull(started);
        Intent intent = started.intent;
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return screen.get();
    }

    /** Adds a device with n channels and opens the video screen on all of them, live or playback. */
    protected MainActivity openVideoScreen(int channels, boolean playback) throws Exception {
        return open("goVideoView", addLocalDevice("dev", channels).toString(), "", playback);
    }

    /** Hands the finished screen's result to the plugin as Android does; the page's reply JSON. */
    protected JSONObject deliverResult() throws Exception {
        ShadowActivity shadow = shadowOf(screen.get());
        shadowOf(launcher.get()).callOnActivityResult(0, shadow.getResultCode(), shadow.getResultIntent());
        return new JSONObject(waitFor(pageReply::get).getMessage());
    }

    /** The view with the id under root, else in the newest showing dialog that has it; null if none. */
    protected static View find(View root, int id) {
        View v = root.findViewById(id);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; v == null && i >= 0; i--) {
            v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
        }
        return v;
    }

    /** Window i of the Live tab's grid (null past its last window). */
    protected VideoPlayWindow liveWindow(int i) {
        return (VideoPlayWindow) ((DraggableGridViewPager) screen.get().findViewById(R.id.live_scroll_view)).getChildAt(i);
    }

    /**
     * Taps while the stand-in devices hold their answers and closes the screen; then lets the answers
     * come and runs what they posted. Returns what any thread threw meanwhile.
     */
    protected List<Throwable> closedWhileAnswering(Runnable tap) throws Exception {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            synchronized (DeviceSdk.class) {
                tap.run();
                screen.pause().stop().destroy();
            }
            ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadPoolProxyFactory.createNormalPoolProxy(), "mExecutor");
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? true : null);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    /** Waits until the Live windows play (the device answered their open). */
    protected void livePlaying(int... windows) throws Exception {
        for (int i : windows) {
            waitFor(() -> liveWindow(i) != null && liveWindow(i).getVideoStatus() == VideoPlayWindow.STATUS_OPENED
                    && liveWindow(i).findViewById(R.id.videowindow_progress).getVisibility() == View.GONE ? true : null);
        }
    }
}
