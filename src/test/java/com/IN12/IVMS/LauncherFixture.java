package com.IN12.IVMS;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.IN12.IVMS.activity.DeviceManagerActivity;
import com.IN12.IVMS.base.MyApplication;

import apphost.AppHost;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The app started from its launcher, with the web page's calls of the plugin that config.xml registers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PageLoads.class)
public abstract class LauncherFixture {
    protected Application app;
    protected ActivityController<DeviceManagerActivity> launcher;
    private static final File EXTERNAL = new File(System.getProperty("java.io.tmpdir"), "ivms-sdcard-" + ProcessHandle.current().pid());
    protected CordovaWebView cordovaWebView;
    protected CordovaPlugin plugin;

    @Before
    public void startLauncher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.PageLoads.urls.clear();
        // The app keeps its files under the fixed path /data/data/<package>, outside Robolectric's folders.
        deleteAll(new File("/data/data/" + app.getPackageName()));
        // One external storage for the whole run, as on a phone: the app's singletons keep paths into it.
        deleteAll(EXTERNAL);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(EXTERNAL.toPath());
        beforeLaunch();
        MyApplication.isStartActivity = false;
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        launcher = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        cordovaWebView = ReflectionHelpers.getField(launcher.get(), "appView");
        plugin = cordovaWebView.getPluginManager().getPlugin("nativeSDK");
        waitFor(() -> lastPageUrl() != null ? true : null);
    }

    /** Runs after the app's files are wiped and before the launcher starts: what a first run finds. */
    protected void beforeLaunch() throws Exception {
    }

    /** The page's cordova.exec(ok, fail, "nativeSDK", args[0], args); the reply, or null for an invalid action. */
    protected JSONObject call(Object... args) throws Exception {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        final AtomicReference<PluginResult> reply = new AtomicReference<>();
        CallbackContext callback = new CallbackContext(String.valueOf(args[0]), cordovaWebView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                reply.set(result);
            }
        };
        if (!plugin.execute(String.valueOf(args[0]), array, callback)) {
            return null;
        }
        PluginResult result = waitFor(reply::get);
        return new JSONObject(result.getMessage());
    }

    /** Runs the main looper until the condition gives a value (at most 15 s). */
    protected static <T> T waitFor(java.util.function.Supplier<T> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        T value;
        while ((value = condition.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull("timed out", value);
        return value;
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    protected String lastPageUrl() {
        return shadowOf((WebView) cordovaWebView.getView()).getLastLoadedUrl();
    }

    /**
     * The newest URL given to the page since the launcher started that starts with the prefix, or null:
     * the SDK's threads may give the page another URL (a device's status) before a wait sees this one.
     */
    protected static String pageGot(String prefix) {
        for (int i = AppHost.PageLoads.urls.size() - 1; i >= 0; i--) {
            if (AppHost.PageLoads.urls.get(i).startsWith(prefix)) {
                return AppHost.PageLoads.urls.get(i);
            }
        }
        return null;
    }
}
