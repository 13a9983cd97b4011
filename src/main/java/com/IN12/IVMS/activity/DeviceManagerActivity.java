/*
 * Hosts the Cordova web page for device management and forwards native and push events into it as
 * JavaScript calls. onCreate asks for storage access, and only a grant loads the launch page. The
 * instance that loaded it is kept in a list shared through DeviceActivityManager. The CCallJava
 * methods, updateGroupList and onMobileChange always send their data to the last activity in that
 * list, on that activity's UI thread. Push is turned off while the activity is in the foreground
 * and turned on when it pauses, depending on a preference. Alarms can also raise a popup on the
 * first MainActivity.
 */
package com.IN12.IVMS.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.ActivityManager.DeviceActivityManager;
import com.IN12.IVMS.activity.ActivityManager.MainActivityManager;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.AlarmInfo;
import com.IN12.IVMS.broadcast.NetWorkChangReceiver;
import com.IN12.IVMS.getui.GeTuiIntentService;
import com.IN12.IVMS.getui.GeTuiPushService;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;

import org.apache.cordova.CordovaActivity;

public class DeviceManagerActivity extends CordovaActivity implements NetWorkChangReceiver.NetEvevt {
    /**
     * Registered in onCreate and unregistered in onDestroy; its NetEvevt callback is this
     * activity, which passes mobile-network changes on to the page.
     */
    private NetWorkChangReceiver netWorkChangReceiver;
    /**
     * Holds the AlarmPushFlag preference read on each pause. 1, which is also the default when the
     * preference is unset, turns push on while the app is in the background.
     */
    private int alarmPushFlag;
    /**
     * The web view's root, taken after init() in onCreate; it replaces the placeholder layout once
     * the page reports that it has finished loading.
     */
    private View view=null;
    private static Gson gson=new Gson();
    /**
     * Both storage permissions are requested together when the activity is created; a denied
     * storage result closes the activity.
     */
    private static String[] requestPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() builds appView, so it must run before getView(); the static layout set next is
        // shown until the page finishes.
        super.init();
        view=appView.getView();
        setContentView(R.layout.activity_device_manager);
        // The launch page is loaded only from the grant callback, so without storage access this
        // activity never loads it.
        PermissionUtils.requestMultiPermissions(this, mPermissionGrant, requestPermissions);
        PushManager.getInstance().initialize(MyApplication.getContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(MyApplication.getContext(),GeTuiIntentService.class);


        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction( WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction( "android.net.wifi.STATE_CHANGE");
        filter.addAction( ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver listens for Wi-Fi state, network state and connectivity changes; the
        // listener is attached right after registering.
        registerReceiver(netWorkChangReceiver, filter);
        netWorkChangReceiver.setNetEvevtListener(this);

        DeviceActivityManager.getInstance().addLiveVideoPlayer(this);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        try{
            // An alarm payload in a new intent is forwarded to the page only while the shared flag
            // is set; otherwise the intent is ignored.
            boolean isGoVideoViewAlarm = CommUtils.getInstant().getIsGoVideoViewAlarm();

            if(isGoVideoViewAlarm) {
                String alarmPushMessage = intent.getStringExtra("AlarmPushMessage");

                // A missing extra becomes JsonNull, which serializes to null, giving
                // handleSelectTabType(null). Otherwise the text is parsed and re-serialized as a
                // JSON value, so {"a":1} is passed as an object literal. Malformed JSON throws,
                // and the empty catch drops the alarm.
                JsonElement alarmPushElement = alarmPushMessage == null
                        ? JsonNull.INSTANCE
                        : new JsonParser().parse(alarmPushMessage);
                String url = "javascript:handleSelectTabType(" + gson.toJson(alarmPushElement) + ")";
                loadUrl(url);
            }
        }catch(Exception e){

        }

    }
    /**
     * A field initializer, so it already exists when onCreate passes it to the permission request.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {

                    try{
                        // Waits 500 ms on a worker thread, then posts the page load back to the UI
                        // thread.
                        Thread.sleep(500);
                    }catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            launchUrl = "file:///android_asset/www/CommonCode/Launch.html";
                            // Adds this activity only if it is absent, so repeated grants create
                            // no duplicates; the relay methods below target the last entry.
                            ArrayList<DeviceManagerActivity> deviceManagerActivityList=DeviceActivityManager.getInstance().getVideoWindowList();
                            if(!deviceManagerActivityList.contains(DeviceManagerActivity.this))
                                deviceManagerActivityList.add(DeviceManagerActivity.this);
                            loadUrl(launchUrl);
                        }});
                }
            }).start();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty grantResults also counts as denied, and only the first result is checked; for
        // example, WRITE granted but READ denied shows no toast.
        if(!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)){
            Toast.makeText(DeviceManagerActivity.this, UIUtils.getString(R.string.TK_FailToOpenPermission), Toast.LENGTH_LONG).show();
            if(permissions.length > 0 && (permissions[0].equals( Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals( Manifest.permission.READ_EXTERNAL_STORAGE))){
                finish();
            }
        }
        // Only storage requests are forwarded, so only they can trigger mPermissionGrant. An
        // interrupted request brings empty arrays, and nothing is forwarded.
        if(permissions.length > 0 && (permissions[0].equals( Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals( Manifest.permission.READ_EXTERNAL_STORAGE))){
            PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
        }
    }

    @Override
    public Object onMessage(String id,Object data){
        // Cordova posts onPageFinished when the page is loaded; only then is the web view swapped
        // in for the placeholder layout.
        String strPageFinish="onPageFinished";
        if(id.equals(strPageFinish)){
            setContentView(view);
        }
        // Every message, including onPageFinished, is still passed on to the Cordova base
        // handling.
        return  super.onMessage(id,data);
    }
    /**
     * Can be called on any instance and from any thread: it targets the last activity in the
     * shared list and posts to that activity's UI thread, and with an empty list the data is
     * dropped. gson.toJson turns the text into a quoted, escaped JSON string literal, so ab"c
     * becomes "ab\"c" and the page receives a single string argument.
     */
    public void CCallJavaDeviceInfo(final String p_strDeviceInfo){

        ArrayList<DeviceManagerActivity> deviceManagerActivityList=DeviceActivityManager.getInstance().getVideoWindowList();
        final int size=deviceManagerActivityList.size();
        if(size!=0){
            final DeviceManagerActivity deviceManagerActivity=deviceManagerActivityList.get(size-1);

            if(deviceManagerActivity!=null){
                deviceManagerActivity.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        deviceManagerActivity.loadUrl("javascript:handleDeviceInfo("+gson.toJson(p_strDeviceInfo)+")");
                    }});
            }
        }
    }
    /**
     * Sends the alarm text to the last activity's page the same way as device info, then may also
     * show a native popup on MainActivity.
     */
    public void CCallJavaAlarmInfo(final String p_strAlarm){
        ArrayList<DeviceManagerActivity> deviceManagerActivityList=DeviceActivityManager.getInstance().getVideoWindowList();
        final int size=deviceManagerActivityList.size();

        if(size!=0){
            final DeviceManagerActivity deviceManagerActivity=deviceManagerActivityList.get(size-1);
            // A null last entry returns here and skips the popup as well; an empty list skips only
            // the page call.
            if(deviceManagerActivity==null){
                return;
            }
            deviceManagerActivity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    deviceManagerActivity.loadUrl("javascript:handleAlarmInfo("+gson.toJson(p_strAlarm)+")");
                }});
        }
        // The default of -1 makes an unset preference count as enabled; only a stored 0 turns the
        // popup off.
        int alarmNotifyFlag= MyApplication.getContext().getSharedPreferences("AlarmNotif", MODE_PRIVATE).getInt("AlarmNotifyFlag", -1);
        if(alarmNotifyFlag!=0) {
            ArrayList<MainActivity> mainActivityList=MainActivityManager.getInstance().getVideoWindowList();
            int mainListSize=mainActivityList.size();
            if (mainListSize != 0) {
                // Only text that contains major_type is parsed into AlarmInfo, and the popup goes
                // to the first MainActivity in its list, not the last.
                if (p_strAlarm.contains("major_type")) {
                    final AlarmInfo alarmInfo = gson.fromJson(p_strAlarm, AlarmInfo.class);
                    MainActivity mainActivity = mainActivityList.get(0);
                    mainActivity.showAlarmPopupWindow(alarmInfo);
                }
            }
        }
    }
    /**
     * Sends group data to the last registered activity's page, encoded as a JSON string literal
     * like the device info.
     */
    public void updateGroupList(final String groupInfo){
        ArrayList<DeviceManagerActivity> deviceManagerActivityList=DeviceActivityManager.getInstance().getVideoWindowList();
        final int size=deviceManagerActivityList.size();
        if(size!=0){
            final DeviceManagerActivity deviceManagerActivity=deviceManagerActivityList.get(size-1);
            if(deviceManagerActivity!=null){
                deviceManagerActivity.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        deviceManagerActivity.loadUrl("javascript:updateGroupList("+gson.toJson(groupInfo)+")");
                    }});
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as in the foreground, and push is turned off while this page is visible.
        CommUtils.getInstant().setInbackGround(false);
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
    }

    @Override
    protected void onPause() {
        super.onPause();

        CommUtils.getInstant().setInbackGround(true);
        // Read again on every pause, so a preference change applies from the next time the
        // activity goes to the background.
        alarmPushFlag= MyApplication.getContext().getSharedPreferences("AlarmNotif", MODE_PRIVATE).getInt("AlarmPushFlag", 1);
        if(alarmPushFlag==1)
            PushManager.getInstance().turnOnPush(MyApplication.getContext());
    }

    @Override
    public void onDestroy(){
        // Push is turned off before teardown, and the push service is stopped at the end.
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
        super.onDestroy();
        ArrayList<DeviceManagerActivity> deviceManagerActivityList=DeviceActivityManager.getInstance().getVideoWindowList();
        // Clears the whole shared list, not just this entry, so relay calls find no target until
        // another instance is granted.
        deviceManagerActivityList.clear();
        closeDevice();
        // The null check covers a destroy that comes before onCreate has created the receiver.
        if(netWorkChangReceiver!=null)
            unregisterReceiver(netWorkChangReceiver);
        Intent intent = new Intent(this, GeTuiPushService.class);
        stopService(intent);

    }

    @Override
    public void onMobileChange(final int netMobile) {
            ArrayList<DeviceManagerActivity> deviceManagerActivityList=DeviceActivityManager.getInstance().getVideoWindowList();
            final int size=deviceManagerActivityList.size();
            if(size!=0){
                final DeviceManagerActivity deviceManagerActivity=deviceManagerActivityList.get(size-1);
                if(deviceManagerActivity!=null){
                    deviceManagerActivity.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            deviceManagerActivity.loadUrl("javascript:monitorMobile('" + netMobile + "')");
                        }
                    });
                }
            }
    }

    private native void closeDevice();
}
