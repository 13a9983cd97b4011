/*
 * Drives the app under Robolectric as a phone and its web page would: run() launches the app's
 * launcher activity and replays the steps file, and after each step idle() repeats
 * runMainLooper(), pump() and a check of Cordova's thread pool until five rounds in a row change
 * nothing or 10 s pass. The activity stack is kept in stack, top last; pump() starts what the app
 * asked for and ends finished screens, while activities of other apps are only recorded until a
 * "result" step answers them. Unlike a phone, every permission request is granted at once, with no
 * dialog.
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The start: plays the host's part (Android and the web page) for the app under Robolectric. Not a
 * test: it asserts nothing. Run: mvn test -Dtest=AppHost -Dsteps=FILE, one JSON value a line:
 * an array is a call of the web page, cordova.exec(ok, fail, "nativeSDK", ARRAY[0], ARRAY);
 * {"tap":"view"} clicks a view; {"longTap":"view"}; {"back":true} presses back;
 * {"result":"picture","file":F} / {"result":"back"} answers the camera or gallery the app opened;
 * {"home":true} sends the app to the background; {"push":"payload"} is a message from the push server; {"notification":"tap"|"dismiss"} acts on
 * the newest notification; {"touch":"view",...} touches a view (see touch()); {"turn":deg} turns the phone
 * clockwise from upright (its accelerometer and rotation-vector sensor report it); {"type":"view","text":T} types T into a text field; {"getui":"arrived"|"clicked"} is a notification message of the push SDK's own; {"camera":F} is the picture the camera sees;
 * {"network":"wifi","ssid":S} / {"network":"mobile"} / {"network":"none"} changes the phone's network; {"wait":ms} waits; {"idle":true}
 * waits until the app is quiet; {"png":"NAME"} saves target/screens/NAME.png (the screen with its showing dialogs and popups).
 * A view is named by its id, by its text ("text:15") or by its class's simple name and its index among the views
 * of that class on the screen in drawing order, from 0 ("WheelView#3"); it is looked up in the screen, then in the
 * showing dialogs and popups, newest first; a view on the screen comes before a hidden one with the same id.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppHost.PageLoads.class)
public class AppHost {
    /** Keeps every URL that the app loads into a WebView, in order (Robolectric keeps only the last). */
    @Implements(WebView.class)
    public static class PageLoads extends ShadowWebView {
        public static final List<String> urls = new ArrayList<>();

        @Override
        @Implementation
        protected void loadUrl(String url, java.util.Map<String, String> headers) {
            urls.add(url);
            super.loadUrl(url, headers);
        }
    }

    private static final class StartedActivity {
        final ActivityController<? extends Activity> controller;
        final StartedActivity caller;
        final int requestCode;
        boolean inFront = true;
        boolean stopped;

        StartedActivity(ActivityController<? extends Activity> controller, StartedActivity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }

        void leave(boolean stop) {
            if (inFront) {
                controller.pause();
                inFront = false;
            }
            if (stop && !stopped) {
                controller.stop();
                stopped = true;
            }
        }

        void enter() {
            if (stopped) {
                controller.restart();
                stopped = false;
            }
            if (!inFront) {
                controller.resume();
                inFront = true;
            }
        }
    }

    private final List<StartedActivity> stack = new ArrayList<>();
    private final Set<Notification> seenNotifications = new HashSet<>();
    private Application app;
    private ShadowActivity.IntentForResult external;
    private StartedActivity externalCaller;
    private int toastsSeen;
    private int pageLoadsSeen;
    private Bitmap frame;
    private long[] lastVibration;

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        app = RuntimeEnvironment.getApplication();
        PageLoads.urls.clear();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        System.out.println("app: " + app.getClass().getName());
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        idle(10000);
        String file = System.getProperty("steps");
        if (file == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                step(line);
            } catch (Exception e) {
                System.out.println("step failed: " + e);
            }
            idle(10000);
        }
    }

    private void step(String line) throws Exception {
        if (line.startsWith("[")) {
            call(new JSONArray(line));
            return;
        }
        JSONObject s = new JSONObject(line);
        if (s.has("tap")) {
            // performClick calls the click listener straight away, without a touch, so unlike a
            // finger it also clicks a disabled or covered view.
            findView(s.getString("tap")).performClick();
        } else if (s.has("longTap")) {
            findView(s.getString("longTap")).performLongClick();
        } else if (s.has("back")) {
            // onBackPressed is called directly, not as a back key event, so a showing dialog or a
            // view that handles the back key never sees it, as it would on a phone.
            top().activity().onBackPressed();
        } else if (s.has("result")) {
            answerExternal(s.getString("result"), s.optString("file", null));
        } else if (s.has("push")) {
            Object pushManager = Class.forName("com.igexin.sdk.PushManager").getMethod("getInstance").invoke(null);
            Object delivered = pushManager.getClass().getMethod("deliverTransmitMessage", Context.class, byte[].class)
                    .invoke(pushManager, app, s.getString("push").getBytes(StandardCharsets.UTF_8));
            System.out.println("push delivered: " + delivered);
        } else if (s.has("getui")) {
            Object pushManager = Class.forName("com.igexin.sdk.PushManager").getMethod("getInstance").invoke(null);
            Object delivered = pushManager.getClass().getMethod("deliverNotificationMessage", Context.class, boolean.class)
                    .invoke(pushManager, app, "clicked".equals(s.getString("getui")));
            System.out.println("getui notification delivered: " + delivered);
        } else if (s.has("notification")) {
            Notification n = newestNotification();
            // Sending the intent does not remove the notification, while the tray removes it on
            // dismiss, and on tap when it has FLAG_AUTO_CANCEL.
            PendingIntent pi = "dismiss".equals(s.getString("notification")) ? n.deleteIntent : n.contentIntent;
            pi.send();
        } else if (s.has("home")) {
            // Only pause and stop run here; Android also calls onUserLeaveHint and
            // onSaveInstanceState when Home is pressed.
            top().leave(true);
        } else if (s.has("camera")) {
            app.getSharedPreferences("camera", Context.MODE_PRIVATE).edit()
                    .putString("camera_picture", s.getString("camera")).commit();
        } else if (s.has("type")) {
            ((android.widget.TextView) findView(s.getString("type"))).setText(s.getString("text"));
        } else if (s.has("turn")) {
            // Only the sensors hear of the turn: the configuration stays portrait and the activity
            // is not rotated, as it would be on a phone that follows the sensor.
            double a = Math.toRadians(90 - s.getInt("turn"));
            SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), rotation = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[] {(float) (-9.8 * Math.cos(a)), (float) (9.8 * Math.sin(a)), 0}).build(), accelerometer);
            // Upright is 90 degrees about the x axis from lying flat; turning clockwise is negative about the screen's z axis.
            double h = Math.sqrt(0.5), zs = Math.sin(Math.toRadians(-s.getInt("turn")) / 2), zc = Math.cos(Math.toRadians(-s.getInt("turn")) / 2);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation,
                    new float[] {(float) (h * zc), (float) (-h * zs), (float) (h * zs), (float) (h * zc)}).build(), rotation);
        } else if (s.has("network")) {
            network(s.getString("network"), s.optString("ssid"));
        } else if (s.has("touch")) {
            touch(findView(s.getString("touch")), s);
        } else if (s.has("wait")) {
            idleFor(s.getLong("wait"));
        } else if (s.has("png")) {
            png(s.getString("png"));
        }
    }

    /** The web page's cordova.exec: the plugin that config.xml registers, as Cordova loaded it. */
    private void call(final JSONArray args) throws Exception {
        CordovaWebView webView = (CordovaWebView) field(launcher().activity(), "appView");
        CordovaPlugin plugin = webView.getPluginManager().getPlugin("nativeSDK");
        final String action = args.getString(0);
        CallbackContext callback = new CallbackContext(action, webView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                System.out.println("result " + action + ": " + PluginResult.StatusMessages[result.getStatus()]
                        + " " + result.getMessage());
            }
        };
        boolean known = plugin.execute(action, args, callback);
        if (!known) {
            System.out.println("result " + action + ": " + PluginResult.StatusMessages[PluginResult.Status.INVALID_ACTION.ordinal()]);
        }
    }

    private void start(Intent intent, StartedActivity caller, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("started outside the app: " + intent);
            external = new ShadowActivity.IntentForResult(intent, requestCode);
            externalCaller = caller;
            if (caller != null) {
                caller.leave(true);
            }
            return;
        }
        System.out.println("started activity: " + component.getClassName() + " " + extras(intent));
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        for (StartedActivity screen : stack) {
            // Any activity of the same class in the stack gets the intent through onNewIntent when
            // FLAG_ACTIVITY_NEW_TASK is set, unlike Android, where that flag alone brings an
            // existing task to the front without calling onNewIntent.
            if (screen.activity().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                screen.leave(false);
                screen.controller.newIntent(intent);
                screen.enter();
                return;
            }
        }
        if (caller != null) {
            // The caller is only paused; Android also stops an activity once a full-screen one
            // covers it.
            caller.leave(false);
        }
        intent.setComponent(component);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new StartedActivity(controller, caller, requestCode));
        controller.setup().windowFocusChanged(true);
    }

    /** Runs what the app left to the system: started activities and services, finished screens. */
    private boolean pump() throws Exception {
        boolean acted = false;
        if (!stack.isEmpty()) {
            StartedActivity top = top();
            ShadowActivity.IntentForResult next = shadowOf(top.activity()).getNextStartedActivityForResult();
            if (next != null) {
                start(next.intent, top, next.requestCode);
                acted = true;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(top.activity()).getLastRequestedPermission();
            if (asked != null && !asked.equals(answeredPermission)) {
                answeredPermission = asked;
                int[] granted = new int[asked.requestedPermissions.length];
                System.out.println("permissions granted: " + String.join(",", asked.requestedPermissions));
                top.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                acted = true;
            }
        }
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null && service.getComponent() != null
                && service.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("started service: " + service.getComponent().getClassName() + " " + service.getAction());
            Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // Each start builds a new service and gives startId 1, while Android keeps one running
            // instance, calls onCreate once and counts startId up; services of other packages are
            // dropped.
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
            acted = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            StartedActivity screen = stack.get(i);
            if (screen.activity().isFinishing()) {
                stack.remove(i);
                int code = shadowOf(screen.activity()).getResultCode();
                Intent data = shadowOf(screen.activity()).getResultIntent();
                System.out.println("finished: " + screen.activity().getClass().getName() + " result " + code + " " + extras(data));
                // The finished screen is stopped and destroyed before its caller gets
                // onActivityResult, whereas Android delivers the result and resumes the caller
                // first and only then stops and destroys the finished one.
                screen.leave(true);
                screen.controller.destroy();
                if (screen.caller != null && stack.contains(screen.caller)) {
                    if (screen.requestCode >= 0) {
                        shadowOf(screen.caller.activity()).callOnActivityResult(screen.requestCode, code, data);
                    }
                    if (screen.caller == top()) {
                        screen.caller.enter();
                    }
                }
                acted = true;
            }
        }
        report();
        return acted;
    }

    private ShadowActivity.PermissionsRequest answeredPermission;

    /** The camera or gallery answers: a picture into the output the app asked for, or back. */
    private void answerExternal(String what, String file) throws Exception {
        if (external == null || externalCaller == null) {
            System.out.println("no outside activity waits for a result");
            return;
        }
        Intent request = external.intent;
        int code = external.requestCode;
        StartedActivity caller = externalCaller;
        external = null;
        Intent data = null;
        int resultCode = Activity.RESULT_CANCELED;
        if ("picture".equals(what)) {
            resultCode = Activity.RESULT_OK;
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // The data Uri is a file: Uri of the given path, where a gallery app answers with
                // a content: Uri.
                data = new Intent().setData(Uri.fromFile(new File(file)));
            }
        }
        shadowOf(caller.activity()).callOnActivityResult(code, resultCode, data);
        caller.enter();
    }

    /** Waits until the main looper has nothing to run and nothing new happened for a while. */
    private void idle(long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            boolean acted = runMainLooper();
            acted |= pump();
            acted |= poolBusy();
            quiet = acted ? 0 : quiet + 1;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The page's calls still running on Cordova's thread pool. */
    private boolean poolBusy() throws Exception {
        Object cordova = stack.isEmpty() ? null : field(launcher().activity(), "cordovaInterface");
        Object pool = cordova == null ? null : field(cordova, "threadPool");
        return pool instanceof java.util.concurrent.ThreadPoolExecutor && ((java.util.concurrent.ThreadPoolExecutor) pool).getActiveCount() > 0;
    }

    private void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            runMainLooper();
            pump();
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        idle(10000);
    }

    private boolean runMainLooper() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean ran = false;
        while (!looper.isIdle()) {
            looper.runOneTask();
            ran = true;
            watchPage();
        }
        watchPage();
        drawFrame();
        return ran;
    }

    /** Draws the windows that changed, as the phone's frames do, so views that move on in draw (a wheel settling) go on. */
    private void drawFrame() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        for (View window : windows()) {
            if (window.isDirty()) {
                if (frame == null) {
                    int side = Math.max(window.getRootView().getWidth(), window.getRootView().getHeight());
                    frame = Bitmap.createBitmap(Math.max(1, side), Math.max(1, side), Bitmap.Config.ARGB_8888);
                }
                window.draw(new Canvas(frame));
            }
        }
    }

    /** What the app loads into the page: Launch.html, then javascript: calls of its functions. */
    private void watchPage() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        CordovaWebView webView = (CordovaWebView) field(launcher().activity(), "appView");
        if (webView == null) {
            return;
        }
        WebView view = (WebView) webView.getView();
        for (; pageLoadsSeen < PageLoads.urls.size(); pageLoadsSeen++) {
            String url = PageLoads.urls.get(pageLoadsSeen);
            System.out.println("page: " + url);
            if (!url.startsWith("javascript:")) {
                WebViewClient client = shadowOf(view).getWebViewClient();
                // Nothing is loaded or run in the WebView: the client only hears that the page
                // started and finished, at once and in that order, for each URL that is not a
                // javascript: call.
                client.onPageStarted(view, url, null);
                client.onPageFinished(view, url);
            }
        }
    }

    private void report() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (seenNotifications.add(n)) {
                System.out.println("notification: channel " + n.getChannelId() + " " + n.extras);
            }
        }
        if (seenNotifications.retainAll(shadowOf(nm).getAllNotifications())) {
            System.out.println("notification cancelled; in the tray: " + seenNotifications.size());
        }
        long[] vibration = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
        if (vibration != lastVibration && vibration != null) {
            System.out.println("vibration: " + java.util.Arrays.toString(vibration));
        }
        lastVibration = vibration;
    }

    /** Sets the phone's network (wifi with its SSID, mobile or none) and sends the broadcasts of the change. */
    private void network(String type, String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean onWifi = "wifi".equals(type), wasOnWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected(), wifiWasOn = wifi.isWifiEnabled();
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(onWifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, onWifi, onWifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        shadowOf(cm).setActiveNetworkInfo(onWifi ? wifiInfo : "mobile".equals(type) ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
        wifi.setWifiEnabled(onWifi);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        if (onWifi) {
            shadowOf(connection).setSSID(ssid);
        }
        shadowOf(wifi).setConnectionInfo(connection);
        if (wifiWasOn != onWifi) {
            // Android's broadcast also carries EXTRA_PREVIOUS_WIFI_STATE; this one has only the
            // new state.
            app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
                    onWifi ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
        }
        if (wasOnWifi != onWifi) {
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiInfo));
        }
        // This broadcast carries no extras and is not sticky, unlike Android's, which is sticky
        // and carries the network's extras such as EXTRA_NETWORK_INFO.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private Notification newestNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /** A view by its name (see the top), in the screen, then in its showing dialogs and popups, newest first. */
    private View findView(String name) throws Exception {
        List<View> windows = windows();
        windows.add(windows.remove(0));
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        int[] index = {name.contains("#") ? Integer.parseInt(name.substring(name.indexOf('#') + 1)) : 0};
        Predicate<View> match = name.startsWith("text:") ? v -> v instanceof android.widget.TextView
                && name.substring(5).equals(((android.widget.TextView) v).getText().toString())
                : name.contains("#") ? v -> v.getClass().getSimpleName().equals(name.substring(0, name.indexOf('#'))) : v -> v.getId() == id;
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), match, index);
            if (v != null) {
                return v;
            }
        }
        for (int i = windows.size() - 1; i >= 0 && id != 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view " + name);
    }

    /** The first view on the screen under root, in drawing order, that matches, after left[0] others. */
    private static View find(View root, Predicate<View> match, int[] left) {
        if (!root.isShown() || !root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (match.test(root) && left[0]-- == 0) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), match, left);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The screen's window, then the dialogs and popups showing over it, oldest first. */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> all = (List<View>) field(global, "mViews");
        View screen = top().activity().getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(screen);
        for (int i = all.indexOf(screen) + 1; i < all.size(); i++) {
            if (all.get(i).isShown()) {
                windows.add(all.get(i));
            }
        }
        return windows;
    }

    private void png(String name) throws Exception {
        List<View> windows = windows();
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != screen && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            android.graphics.Rect at = new android.graphics.Rect();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight()),
                    params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("png: " + out.getAbsolutePath());
    }

    /**
     * {"touch":"view","from":[fx,fy],"to":[fx,fy],"hold":ms,"repeat":n,"spread":[px,px]}: a finger on the view
     * (points as fractions of its size) goes down at "from", stays "hold" ms, moves to "to" (default: stays) in
     * five moves that each carry the touch before as history, as a device batches them, and lifts, n times in a row (2 = double tap); with "spread" two fingers pinch from the first distance
     * apart to the second around "from". Sent through the window that holds the view, like a real touch.
     */
    private void touch(View v, JSONObject s) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        JSONArray from = s.getJSONArray("from"), to = s.optJSONArray("to") == null ? from : s.getJSONArray("to");
        float x0 = at[0] + (float) from.getDouble(0) * v.getWidth(), y0 = at[1] + (float) from.getDouble(1) * v.getHeight();
        float x1 = at[0] + (float) to.getDouble(0) * v.getWidth(), y1 = at[1] + (float) to.getDouble(1) * v.getHeight();
        JSONArray spread = s.optJSONArray("spread");
        View root = v.getRootView();
        for (int n = s.optInt("repeat", 1); n > 0; n--) {
            long down = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
            if (spread != null) {
                for (int i = 0; i <= 5; i++) {
                    float d = (float) (spread.getDouble(0) + (spread.getDouble(1) - spread.getDouble(0)) * i / 5) / 2;
                    int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
                    root.dispatchTouchEvent(pointers(down, action, x0 - d, x0 + d, y0));
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                }
                float d = (float) spread.getDouble(1) / 2;
                root.dispatchTouchEvent(pointers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0 - d, x0 + d, y0));
                x0 -= d;
                x1 = x0;
                y1 = y0;
            }
            if (s.optLong("hold") > 0) {
                ShadowLooper.idleMainLooper(s.optLong("hold"), TimeUnit.MILLISECONDS);
            }
            for (int i = 1; i <= 5 && (x1 != x0 || y1 != y0); i++) {
                MotionEvent move = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        x0 + (x1 - x0) * (i - 1) / 5, y0 + (y1 - y0) * (i - 1) / 5, 0);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                move.addBatch(SystemClock.uptimeMillis(), x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 1, 1, 0);
                root.dispatchTouchEvent(move);
            }
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x1, y1, 0));
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        }
    }

    private static MotionEvent pointers(long down, int action, float xa, float xb, float y) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i].x = i == 0 ? xa : xb;
            c[i].y = y;
            c[i].pressure = 1;
            c[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private StartedActivity top() {
        return stack.get(stack.size() - 1);
    }

    private StartedActivity launcher() {
        return stack.get(0);
    }

    private static String extras(Intent intent) {
        return intent == null || intent.getExtras() == null ? "" : intent.getExtras().toString();
    }

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
