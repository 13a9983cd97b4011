/*
 * Connects JavaScript calls from a Cordova web view to native managers and screens: devices,
 * groups, alarms, face libraries, limits and media, plus native screens for live video, scanning
 * and photo picking. initialize creates the managers, moves an older XML device list into JSON
 * once, and creates the working folders. execute reads the action name from args[0] and handles it
 * in one of three ways. It answers at once, runs the work on Cordova's thread pool, or passes
 * unmatched names to sendSDKResult, whose pool thread posts the reply to mHandler. Most replies
 * are JSON objects with a numeric "value" status and a "result" payload. Actions that open a
 * native screen return without replying, and onActivityResult answers later through
 * m_callbackContext, switching on the result code the screen set.
 */
package com.IN12.IVMS.HTML5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Pair;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.ActivityManager.DeviceActivityManager;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.activity.PhotoActivity;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.AlarmInfo;
import com.IN12.IVMS.bean.ChannelInfo;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.GroupGoViewInfo;
import com.IN12.IVMS.bean.GroupInfo;
import com.IN12.IVMS.bean.Imagevideo;
import com.IN12.IVMS.bean.initAppInfo.AppInfo;
import com.IN12.IVMS.manager.GroupManager;
import com.IN12.IVMS.manager.PhotoVideoManager;
import com.IN12.IVMS.nativeFuntion.AlarmManager;
import com.IN12.IVMS.nativeFuntion.DeviceManager;
import com.IN12.IVMS.nativeFuntion.FaceDataBaseManager;
import com.IN12.IVMS.nativeFuntion.LimitsManager;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.FileUtils;
import com.IN12.IVMS.utils.NetUtils;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.utils.RQcode;
import com.IN12.IVMS.utils.UIUtils;
import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.zbar.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.Context.MODE_PRIVATE;

/**
 * Fields other than m_nUserType and m_deviceFaceImgList belong to one plugin instance; those two
 * are static and so are shared by every instance in the process. Work runs on three kinds of
 * thread: the thread that calls execute, Cordova's pool threads, and the thread whose looper
 * mHandler uses. Several fields below are read and written from more than one of them, notably
 * mode, m_args, m_callbackContext and the managers.
 */
public class nativeSDK extends CordovaPlugin {

    /**
     * User type handed to limitsManager. initDeviceManager sets 1, appPlatformLogin sets 3, and
     * saveAppInfo copies the value from the app settings. Because the field is static, the value
     * outlives any one plugin instance until one of these paths sets it again.
     */
    public static int m_nUserType = 1;
    /**
     * Callback of the most recent execute call. onActivityResult and the permission-driven screens
     * reply through it, so a call made while a native screen is open takes over that screen's
     * answer.
     */
    private CallbackContext m_callbackContext;
    /**
     * The four managers are created once in initialize, each only while still null. They are then
     * shared by every action, including actions running side by side on pool threads.
     */
    private DeviceManager deviceManager;
    private AlarmManager alarmManager;
    private FaceDataBaseManager faceDataBaseManager;
    private LimitsManager limitsManager;
    /**
     * The video screen's device-list result (onActivityResult) replies in objDeviceManager. The
     * calls of execute reply in objects of their own, named the same, so no call sees another's.
     */
    private JSONObject objDeviceManager;
    /**
     * Assigned only by the searchImage branch of sendSDKResult. deleteImage uses the field as it
     * stands, so a search must have run in this instance before a delete can reach
     * PhotoVideoManager.
     */
    private PhotoVideoManager photoVideoManager;
    /**
     * Holds the last text returned by registerDeviceManagerInfo in initDeviceManager. Other
     * actions use local variables of the same name instead.
     */
    private String strResult;
    /**
     * Message used only by onActivityResult for result code 3. sendSDKResult builds a new local
     * Message for each reply instead.
     */
    private Message msg;
    /**
     * Arguments of the most recent execute call. The permission callback reads index 1 from it to
     * choose single or multiple photo selection, so it sees whatever call came last.
     */
    private JSONArray m_args;
    /**
     * The one permission requested by goToScan, gotoAlbum, selectLocalImage and selectImage alike.
     * The matching screen opens in mPermissionGrant once it is granted.
     */
    private String[] requestPermissions = {Manifest.permission.CAMERA};
    //--------
    // 保存路径
    String packagePath = "/data/data/";
    /**
     * App data folder that holds DeviceList.json and DeleteDeviceList.json. groupPath,
     * alarmDeviceFilePath and appInfoFilePath below resolve to this same folder and differ only in
     * the file names the actions append, such as GroupJson.json, AlarmDevice.db and
     * appInfoFile.json.
     */
    private String devicePath = packagePath + MyApplication.getContext().getPackageName();
    //设备分组存储路径
    private String groupPath = packagePath + MyApplication.getContext().getPackageName();
    //报警设备存储路径
    private String alarmDeviceFilePath = packagePath + MyApplication.getContext().getPackageName();
    //APP信息存储地址
    private String appInfoFilePath = packagePath + MyApplication.getContext().getPackageName();
    //------
    //平台存储路径
    private String appPlatformDeviceInfoFilePath = packagePath + MyApplication.getContext().getPackageName() + "/PlatformDeviceInfo.json";
    /**
     * Platform counterparts of the local device, group, sub-user group and limits data. initialize
     * calls FileUtils.getFile on each so that later reads and writes find a file in place.
     * appPlatformLogin and the sync actions register these files in place of the local list.
     */
    private String appPlatformGroupInfoFilePath = packagePath + MyApplication.getContext().getPackageName() + "/PlatformGroupInfo.json";
    private String appPlatformSubUserGroupFilePath = packagePath + MyApplication.getContext().getPackageName() + "/PlatformSubUserGroup.json";
    private String appPlatformLimitsInfoFilePath = packagePath + MyApplication.getContext().getPackageName() + "/PlatformLimitsInfo.json";
    //--------------
    private Gson gson = new Gson();
    /**
     * Date-only pattern used by putSortedBucketList. It matches the ten-character date a bucket
     * carries, so each date parses to midnight of that day and two dates compare by day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Full timestamp pattern. goVideoView_Preview formats the playback start time with it before
     * passing the time to MainActivity.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch list for the goVideoView actions. Each action clears it, fills it, serializes it for
     * MainActivity and clears it again, so no entries carry over from one launch to the next.
     */
    ArrayList<DeviceInfo> deviceList = new ArrayList<>();
    //原生-摄像，裁剪图片存放路径
    private String takePhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/TakePhoto/";
    /**
     * TakePhoto and CropPhoto end with a slash, while RQPhoto, FaceImg and the other folders do
     * not. Code that appends a file name to the latter adds the slash itself, as getRQ does.
     */
    private String cropPhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/CropPhoto/";
    //二维码存储路径
    private String RQPhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/RQPhoto";
    //人脸库列表图片存放路径
    private String faceLibraryListImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/FaceImg";
    //设备截图存放路径
    private String deviceChannaleIconPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon/";
    /**
     * Same ChannelIcon folder without the trailing slash. registerDeviceManagerInfo receives this
     * form, while initAppInfo reports the slashed form to JavaScript as ScreenshotPath.
     */
    private String deviceChannaleIconPathNoSlash = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon";
    //设备升级包存储路径
    private String upgradePackage = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/UpgradePackage";
    /**
     * Created in initialize; no other code in this class reads it.
     */
    private String notificationImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/NotificationImg";

    /**
     * Folder handed to faceDataBaseManager.setFilePath just before initFaceDataBase registers a
     * face library for a device.
     */
    private String deviceFaceImage = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/DeviceFaceImage";
    /**
     * searchDeviceFaceImg hands this folder to faceDataBaseManager, and handleDeviceFaceImge then
     * lists it. A search for page 1 deletes and recreates it first.
     */
    private String deviceFaceSearchImage = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/DeviceFaceSearchImage";
    /**
     * Names of search images already returned for the current search. Because it is static, every
     * instance shares it. It is cleared only when page 1 is requested.
     */
    private static ArrayList<String> m_deviceFaceImgList = new ArrayList<String>();

    //0：默认值 1：调用摄像头 2：选择相册 3：选择相册或者摄像头
    private int mode = 0;

    //-------------------------
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // The no-argument Handler constructor binds to the looper of the thread that creates the
        // plugin. Replies posted here from pool threads are therefore sent from that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled. arg1 carries the native return code but is not read here.
            switch (msg.what) {
                case 0:
                    // The reply goes back to the call that it answers, with that call's own object.
                    Pair<CallbackContext, JSONObject> reply = (Pair<CallbackContext, JSONObject>) msg.obj;
                    //通过CallbackContext的success方法，传递Json数据
                    reply.first.success(reply.second);
                    break;
            }
        }
    };

    /**
     * Runs once the camera permission is granted and opens the screen chosen by mode, which the
     * scan or photo action stored just before asking. The screen's answer arrives later in
     * onActivityResult.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            try {
                // Scan screen. onActivityResult expects it to finish with result code 1 and the
                // scanned text in the UUIDStringResult extra.
                if (mode == 1) {
                    Intent scanIntent = new Intent(cordova.getActivity(), CaptureActivity.class);
                    // cordova.startActivityForResult registers this plugin as the receiver, so the
                    // result reaches onActivityResult below.
                    cordova.startActivityForResult(nativeSDK.this, scanIntent, 1);
                } else if (mode == 2) {
                    // photoActivity；mode:0 选择单张图片；1：选择多张图片
                    int selectMode = 0;
                    // Index 1 of the last call's arguments gives 0 for one picture or 1 for
                    // several. A missing or non-integer value falls back to 0, one picture.
                    try {
                        selectMode = m_args.getInt(1);
                    } catch (Exception e) {
                        selectMode = 0;
                    }
                    Intent intent = new Intent(cordova.getActivity(), PhotoActivity.class);
                    intent.putExtra("mode", selectMode);
                    // onActivityResult switches on the result code, not on this request code 4.
                    // PhotoActivity must therefore finish with result code 4 and a photoPath extra
                    // for the path to reach JavaScript.
                    cordova.startActivityForResult(nativeSDK.this, intent, 4);
                } else if (mode == 3) {
                    // photoActivity；mode:0 选择单张图片；1：选择多张图片
                    int selectMode = m_args.getInt(1);
                    // Unlike mode 2 there is no fallback here. If index 1 is missing, getInt
                    // throws, the outer catch takes the exception and no picker opens.
                    Intent intent = new Intent(cordova.getActivity(), PhotoActivity.class);
                    intent.putExtra("mode", selectMode);
                    cordova.startActivityForResult(nativeSDK.this, intent, 4);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Builds one page of face-search images as JSON, grouped by the date in each file name with
     * the newest date first. Files that went out on an earlier page are skipped, so each later
     * page holds only new files. Returns null when the folder is missing or cannot be listed, and
     * when no video window is open.
     */
    public String handleDeviceFaceImge(int p_nPage) {
        // Page 1 starts a new search, so the list of names already returned is emptied and every
        // file in the folder becomes eligible again.
        if (p_nPage == 1) {
            m_deviceFaceImgList.clear();//每次显示第一页刷新列表图片缓存
        }
        // Same folder as the deviceFaceSearchImage field, built again here from the context.
        String mPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/DeviceFaceSearchImage";
        File faceSearchImageDir = new File(mPath);
        // A missing folder skips straight to the null return at the end.
        if (faceSearchImageDir.exists()) {
            File[] fs = faceSearchImageDir.listFiles();
            // listFiles gives null when the path cannot be read as a folder, which is answered
            // with null like a missing folder.
            if (fs == null) {
                return null;
            }
            HashMap<String, Imagevideo> bucketByDate = new HashMap<>();
            List<Imagevideo> objList = new ArrayList<>();
            for (int i = 0; i < fs.length; i++) {
                String imageName = fs[i].getName();
                // Built from the folder path and the name, so it names the same file as fs[i].
                File f = new File(mPath + "/" + imageName);
                //文件是空或者文件名少于10个字符 不加入
                if (f == null || f.length() == 0 || imageName.length() < 10) {
                    // A name needs at least ten characters because its first ten form the date key
                    // below. Empty files are skipped as well. Neither kind is recorded, so both
                    // are examined again on the next page.
                    continue;
                }
                // Linear scan of the names already returned. A match means the file went out on an
                // earlier page of this search.
                boolean hasImg = false;
                if (m_deviceFaceImgList.size() > 0) {
                    for (int j = 0; j < m_deviceFaceImgList.size(); j++) {
                        if (m_deviceFaceImgList.get(j).equals(imageName)) {
                            hasImg = true;
                            break;
                        }
                    }
                }
                if (hasImg) {
                    continue;
                }
                // The name is recorded before the .jpg check below, so a file of any other type is
                // skipped from now on until the next page 1.
                m_deviceFaceImgList.add(imageName);
                // The first ten characters are the group's date. The sort below parses them with
                // the yyyy-MM-dd pattern.
                String dateKey = imageName.substring(0, 10);  //截取图片名称中的日期
                // First file for a date: a new group is built with this file as its only entry.
                if (!bucketByDate.containsKey(dateKey)) {
                    Imagevideo imagevideo = new Imagevideo();
                    imagevideo.setIsAllSelect(false);
                    imagevideo.setDate(dateKey);
                    imagevideo.setIsDown(true);
                    Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                    imgUrl.setIsSelect(false);
                    imgUrl.setImgUrl(fs[i].getAbsolutePath());
                    List<Imagevideo.ImgUrl> list = imagevideo.getList();
                    list.add(imgUrl);
                    // The group is kept only when this first file is a jpg. Otherwise the date
                    // stays unmapped, and a later jpg with the same date starts the group instead.
                    if (imageName.contains(".jpg")) {
                        bucketByDate.put(dateKey, imagevideo);
                        objList.add(imagevideo);
                    }
                } else {
                    // Later files of a date already seen are appended to its group, again only
                    // when the name contains .jpg.
                    if (imageName.contains(".jpg")) {
                        Imagevideo imagevideo = bucketByDate.get(dateKey);
                        imagevideo.setDate(dateKey);
                        imagevideo.setIsDown(true);
                        Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                        imgUrl.setIsSelect(false);
                        imgUrl.setImgUrl(fs[i].getAbsolutePath());
                        List<Imagevideo.ImgUrl> list = imagevideo.getList();
                        list.add(imgUrl);
                    }
                }
            }
            //变量objList，按照从大到小的顺序排列
            for (int i = 1; i < objList.size(); i++) {
                // Bubble sort, newest date first: each pass moves the oldest remaining group to
                // the end. For groups dated day 1, day 3 and day 2, the first pass swaps twice to
                // day 3, day 1, day 2 and then day 3, day 2, day 1. The second pass finds nothing
                // to swap.
                for (int j = 0; j < objList.size() - i; j++) {
                    try {
                        // A fresh SimpleDateFormat is made for each comparison. A date that does
                        // not parse is logged and that pair stays where it is.
                        Date d1 = new SimpleDateFormat("yyyy-MM-dd").parse(objList.get(j).getDate());
                        Date d2 = new SimpleDateFormat("yyyy-MM-dd").parse(objList.get(j + 1).getDate());
                        if (d1.getTime() < d2.getTime()) {
                            Collections.swap(objList, j, j + 1);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Serialized with the Gson instance from CommUtils rather than this class's gson
            // field.
            String s = CommUtils.getInstant().getGson().toJson(objList);
            // The JSON is returned only while DeviceActivityManager lists at least one video
            // window; otherwise null is returned.
            if (DeviceActivityManager.getInstance().getVideoWindowList().size() != 0) {
                return s;
            }
        }
        return null;
    }

    /**
     * Sets the context of the Command. This can then be used to do things like
     * get file paths associated with the Activity.
     *
     * @param cordova The context of the main Activity.
     * @param webView
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // Cordova calls this before any execute. The managers, the one-time migration and the
        // folders set up here are what the actions below rely on.
        super.initialize(cordova, webView);
        // Each manager is created only if still null, so a second initialize keeps the existing
        // instances and their state.
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        if (faceDataBaseManager == null) {
            faceDataBaseManager = new FaceDataBaseManager();
        }
        if (alarmManager == null) {
            alarmManager = new AlarmManager();
        }
        if (limitsManager == null) {
            limitsManager = new LimitsManager();
        }
        //通过判断值是否等于-1，来删除xml设备列表
        int xmlValue = MyApplication.getContext().getSharedPreferences("device", MODE_PRIVATE).getInt("Sunell", -1);
        // -1 means the flag was never written: the older XML device list has not yet been moved
        // into DeviceList.json on this install.
        if (xmlValue == -1) {
            //给值附一个值，说明已经清空数据
            /** 设定值 */
            SharedPreferences.Editor d_editor = MyApplication.getContext().getSharedPreferences("device", MODE_PRIVATE).edit();
            // The flag is committed before the conversion runs, so the migration is tried once
            // even if it does not finish. initDeviceManager writes the same flag.
            d_editor.putInt("Sunell", 1);
            d_editor.commit();
            String str_filePath = devicePath + "/DeviceList.json";
            String DeviceManagerFilePath = "/data/data/" + MyApplication.getContext().getPackageName() + "/DeviceInfoManager.xml";
            // Converts the XML device file into the JSON list in devicePath, then deletes the XML
            // file.
            deviceManager.setXmltoJson(DeviceManagerFilePath, str_filePath);
            FileUtils.deleteFile(DeviceManagerFilePath);
        }
        // The field object is created once here. onActivityResult fills it for result code 3,
        // while execute works with local objects of the same name.
        if (objDeviceManager == null) {
            objDeviceManager = new JSONObject();
        }
        //创建文件
        FileUtils.createDirs(upgradePackage);
        // The four platform files are created here so that they exist before appPlatformLogin and
        // the sync actions read or write them.
        FileUtils.getFile(appPlatformDeviceInfoFilePath);
        FileUtils.getFile(appPlatformGroupInfoFilePath);
        FileUtils.getFile(appPlatformLimitsInfoFilePath);
        FileUtils.getFile(appPlatformSubUserGroupFilePath);
        FileUtils.createDirs(deviceFaceImage);
        // Face images, search results, photos, RQ images and notification images each get their
        // own folder on external storage before any action uses them.
        FileUtils.createDirs(deviceFaceSearchImage);
        //原生拍摄、选择相册照片存放路径
        FileUtils.createDirs(takePhotoPath);
        FileUtils.createDirs(cropPhotoPath);
        FileUtils.createDirs(RQPhotoPath);
        FileUtils.createDirs(notificationImgPath);
    }

    /**
     * Executes the request and returns PluginResult.
     *
     * @param action          The action to execute.
     * @param args            JSONArry of arguments for the plugin.
     * @param callbackContext The callback id used when calling back into JavaScript.
     * @return True if the action was valid, or false if not.
     * @throws JSONException
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Every call overwrites the stored callback and arguments. The permission callback and
        // onActivityResult read these fields, so they answer the most recent call. The action to
        // run is taken from args[0]; the Cordova action name is not consulted.
        m_callbackContext = callbackContext;
        m_args = args;
        // Each call replies in objects of its own, as actions run side by side on the pool.
        final JSONObject objDeviceManager = new JSONObject(), objAlarmManager = new JSONObject();
        // This runs before the try below, so an empty args array throws out of execute instead of
        // reaching the error reply in the catch.
        String method = args.get(0).toString();
        try {
            // Switches to the local device list. The work runs on a pool thread, and the reply
            // carries value 0 and the text from registerDeviceManagerInfo.
            if (method.equals("initDeviceManager")) {
                // execute returns true at once, and the reply is sent later from the pool thread.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // User type 1 goes with the local device list; appPlatformLogin sets 3 for
                        // the platform list.
                        m_nUserType = 1;
                        limitsManager.setUserType(m_nUserType);
                        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("device", MODE_PRIVATE).edit();
                        // Writing the migration flag here keeps initialize from converting an XML
                        // device list once the local JSON list is in use.
                        editor.putInt("Sunell", 1);
                        editor.commit();
                        FileUtils.createDirs(devicePath);
                        FileUtils.createDirs(faceLibraryListImgPath);
                        FileUtils.createDirs(alarmDeviceFilePath);
                        FileUtils.createDirs(deviceChannaleIconPath);
                        String str_filePath = devicePath + "/DeviceList.json";
                        String str_deleteDeviceceFilePath = devicePath + "/DeleteDeviceList.json";
                        String str_AlarmManagerFilePath = alarmDeviceFilePath + "/AlarmDevice.db";
                        // getFile creates the device list and the deleted-device list if missing,
                        // so registration below has both files.
                        FileUtils.getFile(str_filePath);
                        FileUtils.getFile(str_deleteDeviceceFilePath);
                        // The alarm and device status threads are stopped and open devices closed
                        // before the list is registered again. appPlatformLogin and the platform
                        // sync actions follow the same order.
                        alarmManager.stopAlarmStatusThread();
                        deviceManager.stopDeviceStatusThread();
                        deviceManager.closeAllDevice();//设备管理器上次关闭
                        // The deleted-device file is registered before the device list itself, the
                        // same order appPlatformLogin uses.
                        deviceManager.registerDeleteDeviceInfo(str_deleteDeviceceFilePath);
                        deviceManager.setUpgradeFilePath(upgradePackage);
                        // Writes the strResult field rather than a local variable.
                        strResult = deviceManager.registerDeviceManagerInfo(str_filePath, deviceChannaleIconPathNoSlash, str_AlarmManagerFilePath);
                        try {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callbackContext.success(objDeviceManager);
                    }
                });
                return true;
            } else if (method.equals("initGroupManager")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Registers the local group file with the GroupManager singleton.
                        // strResult here is a local and leaves the field untouched.
                        String str_filePath = groupPath + "/GroupJson.json";
                        FileUtils.createDirs(groupPath);
                        GroupManager instanst = GroupManager.getInstanst();
                        String strResult = instanst.registerGroupManagerInfo(str_filePath);
                        try {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callbackContext.success(objDeviceManager);
                    }
                });
                return true;
            } else if (method.equals("deleteGroup")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // args[1] is the group ID to delete. modifyGroup passes its whole
                            // parameter string the same way.
                            String p_strID = args.get(1).toString();
                            GroupManager deleteGroup = GroupManager.getInstanst();
                            int nRet = deleteGroup.deleteGroup(p_strID);
                            // Unlike most actions, the status code goes in result, and value is an
                            // empty string. modifyGroup replies the same way.
                            objDeviceManager.put("value", "");
                            objDeviceManager.put("result", nRet);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callbackContext.success(objDeviceManager);
                    }
                });
                return true;
            } else if (method.equals("modifyGroup")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String p_strParams = args.get(1).toString();
                            GroupManager modifyGroup = GroupManager.getInstanst();
                            int nRet = modifyGroup.modifyGroup(p_strParams);
                            objDeviceManager.put("value", "");
                            objDeviceManager.put("result", nRet);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callbackContext.success(objDeviceManager);
                    }
                });
                return true;
            } else if (method.equals("goVideoView_Group")) {
                //停止搜索任务
                faceDataBaseManager.connClose();
                // The preview flag is set to true here, as in goVideoView_Preview; goVideoView and
                // goVideoView_Alarm set it to false.
                CommUtils.getInstant().setGoVideoViewByPreview(true);
                CommUtils.getInstant().setVideoAdd(false);
                // isStartActivity keeps a second request from opening another video screen until
                // the flag is reset. Each early exit below resets it, and so does the catch at the
                // end of execute.
                if (!MyApplication.isStartActivity) {
                    MyApplication.isStartActivity = true;
                    /** 设定值 */
                    SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", MODE_PRIVATE).edit();
                    // Screen mode 1 is stored for both the live screen and the playback screen
                    // before the launch.
                    editor.putInt("screenMode", 1);
                    editor.commit();
                    /** 设定值 */
                    SharedPreferences.Editor mediaeditor = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", MODE_PRIVATE).edit();
                    mediaeditor.putInt("screenMode", 1);
                    mediaeditor.commit();
                    // Emptied first in case an earlier launch ended before clearing it.
                    deviceList.clear();
                    String strDevices = args.get(1).toString();
                    // args[1] is JSON with a devices array of group entries, each naming a device
                    // ID and a channel ID.
                    GroupGoViewInfo fromJson = gson.fromJson(strDevices, GroupGoViewInfo.class);
                    List<GroupInfo> devices = fromJson.getDevices();
                    // A single entry whose JSON text contains null anywhere is refused. The flag
                    // is reset and false is returned, which Cordova reports to JavaScript as an
                    // invalid action.
                    if (devices.size() == 1 && strDevices.contains("null")) {
                        MyApplication.isStartActivity = false;
                        return false;
                    }
                    for (int i = 0; i < devices.size(); i++) {
                        GroupInfo groupInfo = devices.get(i);
                        // Entries without a device ID or channel ID are left out instead of
                        // failing the whole launch.
                        if (groupInfo.getID() == null || groupInfo.getChannelID() == null) {
                            continue;
                        }
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setID(groupInfo.getID());
                        //根据ID，去设备列表获取昵称
                        String deviceInfoByID = deviceManager.getDeviceInfoByID(groupInfo.getID(), Integer.parseInt(groupInfo.getChannelID()));
                        String[] split = deviceInfoByID.split("~");
                        // Type marker 0 maps to device type 1, and any other number maps to 2. An
                        // empty marker leaves the type at its default.
                        if (!split[3].isEmpty()) {
                            if (Integer.parseInt(split[3]) == 0) {
                                deviceInfo.setDeviceType(1);
                            } else {
                                deviceInfo.setDeviceType(2);
                            }
                        }
                        deviceInfo.setNickName(split[0]);
                        DeviceInfo.Channels channels = deviceInfo.new Channels();
                        // Channels built here are marked online and selected, whatever state the
                        // device list records.
                        channels.setStatus(1);
                        channels.setIsSelect(true);
                        channels.setNickName(split[2]);
                        channels.setID(Integer.parseInt(groupInfo.getChannelID()));
                        List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                        channelsList.add(channels);
                        deviceInfo.setChannels(channelsList);
                        deviceList.add(deviceInfo);
                    }
                    //切换语言
                    MultiLanguageUtil.init(MyApplication.getContext());
                    // The stored language is applied again just before MainActivity starts, so the
                    // native screen follows the language last chosen.
                    int languageID = MultiLanguageUtil.getInstance().getLanguageType();
                    MultiLanguageUtil.getInstance().updateLanguage(languageID);
                    String strDeviceList = CommUtils.getInstant().getGson().toJson(deviceList);
                    // Cleared right after serializing, so the shared list is empty between
                    // launches.
                    deviceList.clear();
                    Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
                    intent.putExtra("deviceInfo", strDeviceList);
                    // Request code 0. The reply comes later through onActivityResult and
                    // m_callbackContext, not from this call.
                    cordova.startActivityForResult(this, intent, 0);
                }
                // true is returned even when the flag was already set and nothing was opened.
                return true;
            } else if (method.equals("goVideoView")) {
                // Single-device launch from the device list. args[1] is the device JSON, args[2]
                // the chosen channel JSON, and args[3] whether to open playback instead of live
                // video.
                CommUtils.getInstant().setGoVideoViewByPreview(false);
                CommUtils.getInstant().setVideoAdd(false);
                // -1 clears the remembered live and playback channel index. The multi-channel
                // branch sets it again when it finds the chosen channel.
                CommUtils.getInstant().setIsSelecteLiveChannel(-1);//实时和录像的通道选中重置
                CommUtils.getInstant().setIsSelectePBChannel(-1);
                // Unlike goVideoView_Group, the face search is stopped only when this request
                // actually launches.
                if (!MyApplication.isStartActivity) {
                    //停止搜索任务
                    faceDataBaseManager.connClose();
                    MyApplication.isStartActivity = true;
                    /** 设定值 */
                    SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", MODE_PRIVATE).edit();
                    editor.putInt("screenMode", 1);
                    editor.commit();
                    /** 设定值 */
                    SharedPreferences.Editor mediaeditor = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", MODE_PRIVATE).edit();
                    mediaeditor.putInt("screenMode", 1);
                    mediaeditor.commit();
                    // Read after the flag is set, so a missing argument throws to the catch, which
                    // resets the flag.
                    String strDeviceInfo = args.get(1).toString();
                    String strChannelInfo = args.get(2).toString();
                    //是否视频回放
                    boolean isPB = args.getBoolean(3);
                    /** 设定值 */
                    SharedPreferences.Editor pb_editor = MyApplication.getContext().getSharedPreferences("PlayBackVideo", MODE_PRIVATE).edit();
                    // The playback choice is stored in preferences rather than passed in the
                    // intent.
                    pb_editor.putBoolean("isPlayBack", isPB);
                    pb_editor.commit();
                    // A parsed device of type 0 or with status 0 is refused: the flag is reset and
                    // false is returned.
                    DeviceInfo deviceInfo = gson.fromJson(strDeviceInfo, DeviceInfo.class);
                    //设备类型为0或未连接时直接退出
                    if (deviceInfo != null && (deviceInfo.getDeviceType() == 0 || deviceInfo.getStatus() == 0 || strDeviceInfo == "" || strDeviceInfo == null)) {
                        MyApplication.isStartActivity = false;
                        return false;
                    }
                    // A device without a channel list is opened as one channel with ID 1, selected
                    // and marked online.
                    if (deviceInfo.getChannels() == null) {//如果是IPC。
                        DeviceInfo.Channels channels = deviceInfo.new Channels();
                        channels.setID(1);
                        channels.setIsSelect(true);
                        channels.setNickName("");
                        channels.setStatus(1);
                        deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
                        deviceInfo.getChannels().add(channels);
                        deviceList.clear();
                        deviceList.add(deviceInfo);
                    } else {//DVR
                        // A device with channels is split into one DeviceInfo per channel. Each
                        // copies the device fields and holds that single channel.
                        deviceList.clear();
                        List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                        // args[2] may parse to null, and then every channel is selected below.
                        ChannelInfo fromJson = gson.fromJson(strChannelInfo, ChannelInfo.class);
                        if (channels != null) {
                            // Example: for channels with IDs 1, 2 and 3 and a chosen ID of 2,
                            // three entries are built. Only the second is selected, and the
                            // remembered live and playback index becomes 1.
                            for (int i = 0; i < channels.size(); i++) {
                                List<DeviceInfo.Channels> channelList = new ArrayList<>();
                                DeviceInfo deviceInfo1 = new DeviceInfo();
                                deviceInfo1.setNickName(deviceInfo.getNickName());
                                deviceInfo1.setID(deviceInfo.getID());
                                deviceInfo1.setUser(deviceInfo.getUser());
                                deviceInfo1.setPassword(deviceInfo.getPassword());
                                deviceInfo1.setNetLinkType(deviceInfo.getNetLinkType());
                                deviceInfo1.setLocalPort(deviceInfo.getLocalPort());
                                deviceInfo1.setAddress(deviceInfo.getAddress());
                                deviceInfo1.setStatus(deviceInfo.getStatus());
                                deviceInfo1.setDeviceType(deviceInfo.getDeviceType());
                                deviceInfo1.setExpand(deviceInfo.getExpand());
                                DeviceInfo.Channels sourceChannel = channels.get(i);
                                // A null channel in the source list still yields an entry, holding
                                // a null channel, so positions in deviceList match positions in
                                // the source list.
                                if (sourceChannel != null) {
                                    DeviceInfo.Channels channelCopy = deviceInfo1.new Channels();
                                    channelCopy.setNickName(sourceChannel.getNickName());
                                    channelCopy.setStatus(sourceChannel.getStatus());
                                    channelCopy.setID(sourceChannel.getID());
                                    // With no channel chosen, every channel is selected and the
                                    // remembered index stays at -1.
                                    if (fromJson == null) {
                                        channelCopy.setIsSelect(true);
                                    } else {
                                        // Channels are matched by ID, but the position i is what
                                        // gets remembered.
                                        if (fromJson != null && sourceChannel.getID() == fromJson.getID()) {
                                            channelCopy.setIsSelect(true);
                                            CommUtils.getInstant().setIsSelecteLiveChannel(i);
                                            CommUtils.getInstant().setIsSelectePBChannel(i);
                                        }
                                    }
                                    channelList.add(channelCopy);
                                } else {
                                    channelList.add(null);
                                }
                                deviceInfo1.setChannels(channelList);
                                deviceList.add(deviceInfo1);
                            }
                        }
                    }
                    // Org ID is reset to -1 on this launch path only; the other goVideoView
                    // actions leave it as it is.
                    CommUtils.getInstant().setOrgID(-1);
                    //切换语言
                    MultiLanguageUtil.init(MyApplication.getContext());
                    int languageID = MultiLanguageUtil.getInstance().getLanguageType();
                    MultiLanguageUtil.getInstance().updateLanguage(languageID);
                    // Serialized with the CommUtils Gson instance, the same one used by the other
                    // launch paths.
                    String strDeviceList = CommUtils.getInstant().getGson().toJson(deviceList);
                    deviceList.clear();
                    Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
                    intent.putExtra("deviceInfo", strDeviceList);
                    cordova.startActivityForResult(this, intent, 0);
                }
                return true;
            } else if (method.equals("goVideoView_Preview")) {
                // Preview launch. Unlike goVideoView_Group, it leaves the face search, the
                // screen-mode preferences and the VideoAdd flag alone. It takes status, channel
                // nickname and device type from the request rather than from the device list.
                CommUtils.getInstant().setGoVideoViewByPreview(true);
                if (!MyApplication.isStartActivity) {
                    MyApplication.isStartActivity = true;
                    // No entries are filtered out here. A missing channel ID fails parseInt and
                    // ends in the catch, which resets the flag.
                    deviceList.clear();
                    String strDevices = args.get(1).toString();
                    GroupGoViewInfo fromJson = gson.fromJson(strDevices, GroupGoViewInfo.class);
                    List<GroupInfo> devices = fromJson.getDevices();
                    for (int i = 0; i < devices.size(); i++) {
                        GroupInfo groupInfo = devices.get(i);
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setID(groupInfo.getID());
                        deviceInfo.setDeviceType(groupInfo.getDeviceType());
                        // Only field 0, the device nickname, is taken from the device list here.
                        String deviceInfoByID = deviceManager.getDeviceInfoByID(groupInfo.getID(), Integer.parseInt(groupInfo.getChannelID()));
                        String[] split = deviceInfoByID.split("~");
                        deviceInfo.setNickName(split[0]);

                        DeviceInfo.Channels channels = deviceInfo.new Channels();
                        channels.setStatus(groupInfo.getStatus());
                        channels.setNickName(groupInfo.getNickName());
                        // Every channel passed in is selected.
                        channels.setIsSelect(true);
                        channels.setID(Integer.parseInt(groupInfo.getChannelID()));
                        List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                        channelsList.add(channels);
                        deviceInfo.setChannels(channelsList);
                        deviceList.add(deviceInfo);
                    }
                    //切换语言
                    MultiLanguageUtil.init(MyApplication.getContext());
                    int languageID = MultiLanguageUtil.getInstance().getLanguageType();
                    MultiLanguageUtil.getInstance().updateLanguage(languageID);
                    Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
                    String strDeviceList = CommUtils.getInstant().getGson().toJson(deviceList);
                    deviceList.clear();
                    intent.putExtra("deviceInfo", strDeviceList);
                    // When CommUtils reports playback, playback starts ten minutes before now. 10
                    // * 60 * 1000 gives 600000 milliseconds, which is subtracted from the current
                    // time and formatted as yyyy-MM-dd HH:mm:ss.
                    if (CommUtils.getInstant().getIsPB()) {
                        //传递回放视频数据
                        intent.putExtra("alarmPBVideo", true);
                        long l = System.currentTimeMillis();
                        long l1 = l - 10 * 60 * 1000;
                        String format = simpleDateFormat.format(new Date(l1));
                        intent.putExtra("alarmPBVideoTime", format);
                    }
                    cordova.startActivityForResult(this, intent, 0);
                }
                return true;
            } else if (method.equals("goVideoView_Alarm")) {
                // Alarm launch. args[1] is an alarm record whose device ID and source ID pick the
                // device and channel, and playback starts at the alarm's time.
                CommUtils.getInstant().setGoVideoViewByPreview(false);
                CommUtils.getInstant().setVideoAdd(false);
                if (!MyApplication.isStartActivity) {
                    //停止搜索任务
                    faceDataBaseManager.connClose();
                    MyApplication.isStartActivity = true;
                    // Emptied first, as in the other launch paths.
                    deviceList.clear();
                    String strAlarmInfo = args.get(1).toString();

                    AlarmInfo alarmInfo = gson.fromJson(strAlarmInfo, AlarmInfo.class);
                    DeviceInfo deviceInfo = new DeviceInfo();
                    // The alarm's device ID is set first; the alarm-view lookup below may replace
                    // it.
                    deviceInfo.setID(alarmInfo.getDevice_id());

                    String deviceInfoByID = "";
                    // When the alarm-view flag is set, the device is looked up with
                    // getAlarmDeviceInfo, and its ID is replaced by field 4 of that answer.
                    // Otherwise the normal device-list lookup is used.
                    if (CommUtils.getInstant().getIsGoVideoViewAlarm()) {
                        deviceInfoByID = deviceManager.getAlarmDeviceInfo(alarmInfo.getDevice_id(), alarmInfo.getSrc_id());
                        String[] split = deviceInfoByID.split("~");
                        deviceInfo.setID(split[4]);
                    } else {
                        deviceInfoByID = deviceManager.getDeviceInfoByID(alarmInfo.getDevice_id(), alarmInfo.getSrc_id());
                    }
                    String[] split = deviceInfoByID.split("~");
                    String nRet = split[1];
                    // Field 1 equal to -1 means the device was not found. The flag is reset and
                    // false is returned.
                    if (nRet.equals("-1")) {
                        MyApplication.isStartActivity = false;
                        return false;
                    }
                    // Same type mapping as in goVideoView_Group: marker 0 gives type 1, any other
                    // number gives 2.
                    if (!split[3].isEmpty()) {
                        if (Integer.parseInt(split[3]) == 0) {
                            deviceInfo.setDeviceType(1);
                        } else {
                            deviceInfo.setDeviceType(2);
                        }
                    }
                    deviceInfo.setNickName(split[0]);

                    DeviceInfo.Channels channels = deviceInfo.new Channels();
                    // The channel is marked online and takes the alarm's source ID as its channel
                    // ID.
                    channels.setStatus(1);
                    channels.setNickName(split[2]);
                    channels.setIsSelect(true);
                    channels.setID(alarmInfo.getSrc_id());
                    List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                    channelsList.add(channels);
                    deviceInfo.setChannels(channelsList);
                    deviceList.add(deviceInfo);
                    /** 设定值 */
                    SharedPreferences.Editor mediaeditor = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", MODE_PRIVATE).edit();
                    // Screen mode 1 is stored for both screens, in the reverse order of the other
                    // launch paths. Both are committed before the launch.
                    mediaeditor.putInt("screenMode", 1);
                    mediaeditor.commit();
                    /** 设定值 */
                    SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", MODE_PRIVATE).edit();
                    editor.putInt("screenMode", 1);
                    editor.commit();
                    // The alarm-view flag is cleared once used, so the next alarm launch uses the
                    // normal lookup unless something sets the flag again.
                    CommUtils.getInstant().setIsGoVideoViewAlarm(false);
                    //切换语言
                    MultiLanguageUtil.init(MyApplication.getContext());
                    int languageID = MultiLanguageUtil.getInstance().getLanguageType();
                    MultiLanguageUtil.getInstance().updateLanguage(languageID);
                    Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
                    String strDeviceList = CommUtils.getInstant().getGson().toJson(deviceList);
                    deviceList.clear();
                    intent.putExtra("deviceInfo", strDeviceList);
                    // Playback is always on for alarm launches and starts at the alarm's own time
                    // text.
                    intent.putExtra("alarmPBVideo", true);
                    intent.putExtra("alarmPBVideoTime", alarmInfo.getTime());
                    cordova.startActivityForResult(this, intent, 0);
                }
                return true;
            } else if (method.equals("setUnreadToRead")) {//报警操作
                // Alarm actions run on a pool thread, and value carries the manager's return code.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int nRet = alarmManager.setUnreadToRead();
                            objAlarmManager.put("value", nRet);
                            // org.json removes a key when put is given null, so this reply holds
                            // only value. The same holds wherever result is set to null below.
                            objAlarmManager.put("result", null);
                            callbackContext.success(objAlarmManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("deleteAllAlarm")) {
                // Same reply shape as setUnreadToRead: the manager's code in value and no result
                // key.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int nRet = alarmManager.deleteAllAlarm();
                            objAlarmManager.put("value", nRet);
                            objAlarmManager.put("result", null);
                            callbackContext.success(objAlarmManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("goToScan")) {
                // mode is stored first because the permission callback, which may run later, reads
                // it to choose the screen.
                mode = 1;
                PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
                return true;
            } else if (method.equals("searchDevice")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strResult = deviceManager.searchDevice();
                            // searchDevice's text goes through putTextReply, which turns an empty
                            // answer, or one containing null, into value -1.
                            putTextReply(strResult, objDeviceManager);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getUnreadNumber")) {
                // The count is read on a pool thread; value is fixed at 0 and the count goes in
                // result.
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int i = alarmManager.getUnreadNumber();
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", i);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("setIsHardDecodFlag")) {//APP设置---硬解标记位
                // Stored in preferences, and nothing is sent back to JavaScript.
                boolean hardDecod = args.getBoolean(1);
                SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("hardDecod", MODE_PRIVATE).edit();
                editor.putBoolean("hardDecodFlag", hardDecod);
                editor.commit();
                return true;
            } else if (method.equals("gotoAlbum")) {
                // mode 2: index 1 of the arguments chooses one picture or several, and defaults to
                // one.
                mode = 2;
                PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
                return true;
            } else if (method.equals("initFaceDataBase")) {//人脸库
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String deviceId = args.getString(1);
                            // The image folder is handed over before the face library is
                            // registered for the device ID in args[1].
                            faceDataBaseManager.setFilePath(deviceFaceImage);
                            String s = faceDataBaseManager.registerFaceDataBase(deviceId);
                            // An empty answer becomes value -1, and any other text is passed back
                            // with value 0. getPersonType follows the same rule.
                            if (s.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", s);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("addFaceDataBase")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String mParams = args.getString(1);
                            // addFaceDataBase, deleteFaceDataBase and editFaceDataBase pass
                            // args[1] unchanged and reply with the manager's return code in value.
                            int mResult = faceDataBaseManager.addFaceDataBase(mParams);
                            objDeviceManager.put("value", mResult);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("deleteFaceDataBase")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String mParams = args.getString(1);
                            int nRet = faceDataBaseManager.deleteFaceDataBase(mParams);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("editFaceDataBase")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String mParams = args.getString(1);
                            int nRet = faceDataBaseManager.modifyFaceDataBase(mParams);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getPersonType")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strResult = faceDataBaseManager.getPersonType();
                            if (strResult.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", strResult);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getFaceAllNode")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String newListInfo = args.getString(1);
                            String faceLibraryList = faceDataBaseManager.getFaceAllNode(newListInfo);
                            // A length is never negative, so only a one-character answer gives -1.
                            // An empty answer still goes back with value 0.
                            if (faceLibraryList.length() >= 0 && faceLibraryList.length() != 1) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", faceLibraryList);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getFaceByNode")) {
                cordova.getThreadPool().execute(new Runnable() {
                    // Runs on a pool thread like the other face-library reads.
                    @Override
                    public void run() {
                        try {
                            // Holding the MyApplication class lock makes concurrent getFaceByNode
                            // calls run one at a time.
                            synchronized (MyApplication.class) {
                                String info = args.getString(1);
                                String personInfo = faceDataBaseManager.getFaceByNode(faceLibraryListImgPath, info);
                                if (personInfo.length() > 0) {
                                    String[] split = personInfo.split("~");
                                    // The answer is a status and a payload joined by ~. Status 0
                                    // returns the payload; any other status gives value -1.
                                    if (split[0].equals("0")) {
                                        objDeviceManager.put("value", 0);
                                        objDeviceManager.put("result", split[1]);
                                    } else {
                                        objDeviceManager.put("value", -1);
                                        objDeviceManager.put("result", null);
                                    }
                                } else {
                                    objDeviceManager.put("value", -1);
                                    objDeviceManager.put("result", null);
                                }
                                callbackContext.success(objDeviceManager);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("addNewList")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strNewList = args.getString(1);
                            String imgPath = args.getString(2);
                            // addNewList and editNewList pass the person JSON in args[1] and an
                            // image path in args[2]; deleteNewList passes only the first.
                            int nRet = faceDataBaseManager.addFaceDataToDB(strNewList, imgPath);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("editNewList")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String editedPerson = args.getString(1);
                            String editedImgPath = args.getString(2);
                            int nRet = faceDataBaseManager.modFaceData(editedPerson, editedImgPath);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("deleteNewList")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strNewList = args.getString(1);
                            int nRet = faceDataBaseManager.delFaceData(strNewList);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("searchDeviceFaceImg")) {//人脸搜索
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MyApplication.getContext()) {
                            // Searches share the application-context lock, so one page is searched
                            // and read back before another search can clear the folder.
                            try {
                                // args[1] holds the search parameters, args[2] an image path and
                                // args[3] the page number, which starts at 1.
                                String strParams = args.getString(1);
                                String imgPath = args.getString(2);
                                int page = args.getInt(3);
                                File file = new File(deviceFaceSearchImage);
                                // Page 1 deletes and recreates the result folder, so only images
                                // from this search are listed. handleDeviceFaceImge clears its
                                // list of returned names on the same page.
                                if (page == 1) {
                                    if (file.exists()) {
                                        FileUtils.deleteDirectory(deviceFaceSearchImage);
                                        FileUtils.createDirs(deviceFaceSearchImage);
                                    } else {
                                        FileUtils.createDirs(deviceFaceSearchImage);
                                    }
                                }
                                // The folder set here is the one handleDeviceFaceImge lists right
                                // after the search.
                                faceDataBaseManager.setDeviceFaceSearchImgPath(deviceFaceSearchImage);
                                int nRet = faceDataBaseManager.searchDeviceFaceImg(strParams, imgPath);
                                // A null from handleDeviceFaceImge removes result from the reply,
                                // leaving only the search's return code in value.
                                String json = handleDeviceFaceImge(page);
                                objDeviceManager.put("value", nRet);
                                objDeviceManager.put("result", json);
                                callbackContext.success(objDeviceManager);//总是回调
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                return true;
            } else if (method.equals("getRQ")) {
                // Runs on the calling thread. It passes args[1], RQPhotoPath and a file name made
                // of the current time in milliseconds to RQcode.getRQcode.
                String strRQ = args.getString(1);
                //初始化时，要传参，用于指定保存的路径
                //获取时间戳
                long time = Calendar.getInstance().getTime().getTime();
                // For a time of 1000 the file name is 1000.png, and the reply's result is
                // RQPhotoPath + /1000.png.
                RQcode.getRQcode(strRQ, RQPhotoPath, time + ".png");
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", RQPhotoPath + "/" + time + ".png");
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("getNetType")) {
                // result is 0 on Wi-Fi and 1 for any other state NetUtils reports; value is 0
                // either way.
                int networkState = NetUtils.getNetworkState(cordova.getActivity());
                if (networkState == NetUtils.NETWORK_WIFI) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", 0);
                } else {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", 1);
                }
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("setIsShowText")) {
                // Stored in preferences with no reply, like setIsHardDecodFlag; saveAppInfo writes
                // the same key.
                boolean isShowText = args.getBoolean(1);
                /** 设定值 */
                SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("ShowText", MODE_PRIVATE).edit();
                editor.putBoolean("isShowText", isShowText);
                editor.commit();
                return true;
            } else if (method.equals("selectImage")) {
                // mode 3 differs from gotoAlbum only in requiring index 1 of the arguments.
                mode = 3;
                PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
                return true;
                //原生APP信息存储
            } else if (method.equals("readAppInfo")) {
                // The folder and file are created before reading, and an empty answer replies
                // value -1.
                FileUtils.createDirs(appInfoFilePath);
                FileUtils.getFile(appInfoFilePath + "/appInfoFile.json");
                FileUtils.isWriteable(appInfoFilePath + "/appInfoFile.json");
                String nStrResult = deviceManager.readAppInfo(appInfoFilePath + "/appInfoFile.json");
                if (nStrResult.length() > 0) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", nStrResult);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", null);
                }
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("saveAppInfo")) {
                String strAppInfo = args.getString(1);
                // The raw JSON is written to the file first, then parsed and applied by
                // saveAppInfo to the preferences, the language and the user type.
                deviceManager.writeAppInfo(appInfoFilePath + "/appInfoFile.json", strAppInfo);
                AppInfo appInfo = gson.fromJson(strAppInfo, AppInfo.class);
                saveAppInfo(appInfo);
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("isLoaded")) {
                // No reply and no return here: control leaves the try and reaches the
                // super.execute call at the end.
                MyApplication.isLoadOver = true;
            } else if (method.equals("selectLocalImage")) {
                // Same path as gotoAlbum.
                mode = 2;
                PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
                return true;
            } else if (method.equals("downloadUpgradeFile")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // args[1] is the download URL and args[2] the file name inside the
                            // upgrade folder.
                            String strPath = args.getString(1);
                            String strFileName = upgradePackage + "/" + args.getString(2);
                            //下载升级包
                            boolean isSuccess = isInUpgradePackage(new File(strFileName)) && NetUtils.downloadImg(strPath, strFileName);
                            if (isSuccess) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", strFileName);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // A reply is sent on every path here, including after an exception, with
                        // value -1 in that case.
                        callbackContext.success(objDeviceManager);
                    }
                });
                return true;
            } else if (method.equals("rebootDevice")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // rebootDevice and resetDevice take the device parameters in args[1]
                            // and the channel in args[2], and return the manager's code in value.
                            String strParams = args.getString(1);
                            int nChannelID = args.getInt(2);
                            int nRet = deviceManager.rebootDevice(strParams, nChannelID);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("resetDevice")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strParams = args.getString(1);
                            int nChannelID = args.getInt(2);
                            int nRet = deviceManager.resetDevice(strParams, nChannelID);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("setUpgradeFlag")) {
                String strParams = args.getString(1);
                int nFlag = args.getInt(2);
                // 1 turns the upgrade flag on; any other number turns it off.
                boolean bFlag = false;
                if (nFlag == 1) {
                    bFlag = true;
                } else {
                    bFlag = false;
                }
                // Runs on the calling thread, and the reply is always value 0.
                deviceManager.setUpgradeFlag(strParams, bFlag);
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("getUpgradeFileList")) {
                String strResult = deviceManager.getUpgradeFileList();
                if (strResult.length() > 0) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", strResult);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", null);
                }
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("deleteLocalUpgradeFile")) {
                String filePath = args.getString(1);
                File file = new File(filePath);
                // Only an existing file inside the upgrade folder is deleted. value is then 0 even
                // if delete returns false; any other path gives -1.
                if (file.exists() && isInUpgradePackage(file)) {
                    file.delete();
                    objDeviceManager.put("value", 0);
                } else {
                    objDeviceManager.put("value", -1);
                }
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("getUpgradeP2PPort")) {
                String strID = args.getString(1);
                int nPort = deviceManager.getUpgradeP2PPort(strID);
                // -1 from the manager means no port, and it is passed back in both value and
                // result.
                if (nPort != -1) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", nPort);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", -1);
                }
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("deleteUpgradeP2PPort")) {
                String strID = args.getString(1);
                int nPort = args.getInt(2);
                // Releases the port in args[2] for the device in args[1]; the reply is value 0.
                deviceManager.deleteUpgradeP2PPort(strID, nPort);
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("getHttpPort")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String deviceID = args.getString(1);
                            int netLinkType = args.getInt(2);
                            int port = deviceManager.getHttpPort(deviceID, netLinkType);
                            // Port 0 and port -1 both count as failure, and getWebSocketPort uses
                            // the same rule.
                            if (port == 0 || port == -1) {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            } else {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", port);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getWebSocketPort")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String deviceID = args.getString(1);
                            int netLinkType = args.getInt(2);
                            int localPort = args.getInt(3);
                            // args[3] is the local port, passed to the manager along with the
                            // device ID and link type.
                            int port = deviceManager.getWebSocketPort(deviceID, netLinkType, localPort);
                            if (port == 0 || port == -1) {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            } else {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", port);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("appPlatformLogin")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strDeviceInfo = args.getString(1);
                            String strLimitsInfo = args.getString(2);
                            // args[3] and args[4] choose whether the device file and the limits
                            // file are rewritten from args[1] and args[2]. args[5] is the account
                            // type.
                            boolean bUpdateDev = args.getBoolean(3);
                            boolean bUpdateLimits = args.getBoolean(4);
                            // User type 3 goes with the platform files; initDeviceManager sets 1
                            // for the local list.
                            m_nUserType = 3;
                            limitsManager.setUserType(m_nUserType);
                            // The account type is read from args[5] twice: once here for
                            // limitsManager and once below to decide whether limits are read back.
                            limitsManager.setAccType(args.getInt(5));
                            if (alarmManager != null) {
                                alarmManager.stopAlarmStatusThread();
                            }
                            if (deviceManager != null) {
                                // Status threads stop and devices close before the platform list
                                // replaces the current one, in the same order as
                                // initDeviceManager.
                                deviceManager.stopDeviceStatusThread();
                                deviceManager.closeAllDevice();//设备管理器上次关闭
                            }
                            int nRet = 0;
                            if (bUpdateDev) {
                                if (strDeviceInfo == null) {
                                    strDeviceInfo = "";
                                }
                                // Writes the platform device file and the platform group file from
                                // the one device JSON.
                                nRet = deviceManager.saveAppPlatformFile(appPlatformDeviceInfoFilePath, appPlatformGroupInfoFilePath, strDeviceInfo);
                            }
                            if (bUpdateLimits) {
                                if (strLimitsInfo == null) {
                                    strLimitsInfo = "";
                                }
                                // When both flags are set, nRet ends up holding the limits write
                                // result.
                                nRet = limitsManager.writeLimits(appPlatformLimitsInfoFilePath, strLimitsInfo);
                            }
                            if (nRet == 0) {
                                // Limits are read back from the file only after a 0 result, and
                                // only when the account type is not 1.
                                if (args.getInt(5) != 1) {
                                    limitsManager.readLimits(appPlatformLimitsInfoFilePath);
                                }
                            }
                            // The deleted-device file stays the local one, while the device list
                            // comes from the platform file.
                            deviceManager.registerDeleteDeviceInfo(devicePath + "/DeleteDeviceList.json");
                            String strResult = deviceManager.registerDeviceManagerInfo(appPlatformDeviceInfoFilePath, deviceChannaleIconPathNoSlash, alarmDeviceFilePath + "/AlarmDevice.db");
                            deviceManager.setUpgradeFilePath(upgradePackage);
                            // An empty registration answer becomes value -1.
                            if (strResult.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", strResult);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getAppPlatformGroupInfo")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // args[2] true empties the sub-user group file first. args[1] equal to
                            // 1 then loads the platform group file; any other value loads the
                            // sub-user file.
                            if (args.getBoolean(2)) {
                                GroupManager.getInstanst().clearGroupList(appPlatformSubUserGroupFilePath);
                            }
                            String strResult;
                            if (args.getInt(1) != 1) {
                                strResult = GroupManager.getInstanst().registerGroupManagerInfo(appPlatformSubUserGroupFilePath);
                            } else {
                                strResult = GroupManager.getInstanst().registerGroupManagerInfo(appPlatformGroupInfoFilePath);
                            }
                            if (strResult.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", strResult);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getLocalDeviceNumber")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The count is sent as a string, not a number.
                            int nCount = deviceManager.getLocalDeviceNumber(devicePath + "/DeviceList.json");
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", "" + nCount);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getBase64LocalDeviceGroup")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int nType = args.getInt(1);
                            String localDevicePath;
                            String localGroupPath;
                            // Type 1 reads the local device and group files; any other type reads
                            // the platform files.
                            if (nType == 1) {
                                localDevicePath = devicePath + "/DeviceList.json";
                                localGroupPath = groupPath + "/GroupJson.json";
                            } else {
                                localDevicePath = appPlatformDeviceInfoFilePath;
                                localGroupPath = appPlatformGroupInfoFilePath;
                            }
                            String strResult = deviceManager.getBase64LocalDeviceGroup(localDevicePath, localGroupPath);
                            if (strResult.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", strResult);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("updateLocalDeviceGroupToAppPlatformFile")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Copies the local device and group lists into the platform files.
                            // Status threads are stopped and devices closed only when the copy
                            // returns 0.
                            int nRet = deviceManager.writeLocalDeviceGroupToAppPlatformFile(devicePath + "/DeviceList.json",
                                    groupPath + "/GroupJson.json", appPlatformDeviceInfoFilePath,
                                    appPlatformGroupInfoFilePath);
                            if (nRet == 0) {
                                if (alarmManager != null) {
                                    alarmManager.stopAlarmStatusThread();
                                }
                                if (deviceManager != null) {
                                    deviceManager.stopDeviceStatusThread();
                                    deviceManager.closeAllDevice();//设备管理器上次关闭
                                }
                            }
                            // The platform list is registered again whatever the copy returned.
                            String strResult = deviceManager.registerDeviceManagerInfo(appPlatformDeviceInfoFilePath, deviceChannaleIconPathNoSlash, alarmDeviceFilePath + "/AlarmDevice.db");
                            deviceManager.setUpgradeFilePath(upgradePackage);
                            if (strResult.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", strResult);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("saveAppPlatformFile")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // nRet starts at 0, so a type other than 1 writes nothing but still
                            // stops the threads and registers the platform list again.
                            int nRet = 0;
                            int nType = args.getInt(1);
                            if (nType == 1) {
                                String strDeviceInfo = args.getString(2);
                                nRet = deviceManager.saveAppPlatformFile(appPlatformDeviceInfoFilePath,
                                        appPlatformGroupInfoFilePath, strDeviceInfo);
                            }
                            if (nRet == 0) {
                                if (alarmManager != null) {
                                    alarmManager.stopAlarmStatusThread();
                                }
                                if (deviceManager != null) {
                                    deviceManager.stopDeviceStatusThread();
                                    deviceManager.closeAllDevice();//设备管理器上次关闭
                                }
                            }
                            String strResult = deviceManager.registerDeviceManagerInfo(appPlatformDeviceInfoFilePath, deviceChannaleIconPathNoSlash, alarmDeviceFilePath + "/AlarmDevice.db");
                            deviceManager.setUpgradeFilePath(upgradePackage);
                            if (strResult.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", strResult);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("savePlatformLimitsFile")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strLimitsInfo = args.getString(1);
                            // The limits file is rewritten, but limitsManager does not read it
                            // back here; appPlatformLogin does that read.
                            int nRet = limitsManager.writeLimits(appPlatformLimitsInfoFilePath, strLimitsInfo);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getDeviceHasLimit")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strID = args.getString(1);
                            int nChannelID = args.getInt(2);
                            int nLimitType = args.getInt(3);
                            // args[1] is the device ID, args[2] the channel and args[3] the limit
                            // type; the manager's answer goes back in value.
                            int nRet = limitsManager.getDeviceHasLimit(strID, nChannelID, nLimitType);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getUserHasDefaultLimit")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int nLimitType = args.getInt(1);
                            // The default-limit check takes only the limit type and replies with
                            // the manager's answer in value.
                            int nRet = limitsManager.getUserHasDefaultLimit(nLimitType);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", null);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("saveImageToPhotoAlbum")) {
                String strPath = args.getString(1);
                // Asks the media scanner to index the file at args[1] so it shows in the gallery.
                // value is 0 without any check that the file exists.
                MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(strPath))));
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("setAlarmShock")) {
                Vibrator vibrator = (Vibrator) cordova.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // Pattern in milliseconds, starting with a pause: wait 100, vibrate 400, wait 100,
                // vibrate 400, one second in all. -1 plays it once without repeating.
                long[] pattern = {100, 400, 100, 400};
                vibrator.vibrate(pattern, -1);
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
                return true;
            } else if (method.equals("getBase64PassWd")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String pwd = args.getString(1);
                            // An empty answer becomes value -1.
                            String str_result = deviceManager.getBase64PassWd(pwd);
                            if (str_result.length() > 0) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", str_result);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("getIsFaceDevice")) {
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String deviceId = args.getString(1);
                            int isFaceDevice = deviceManager.getIsFaceDevice(deviceId);
                            // -1 means unknown. Any other number is passed back as result with
                            // value 0.
                            if (isFaceDevice != -1) {
                                objDeviceManager.put("value", 0);
                                objDeviceManager.put("result", isFaceDevice);
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {

                        }
                    }
                });
                return true;
            } else if (method.equals("stopFaceDataBase")) {//停止人脸搜索任务
                // No reply is sent for this action.
                faceDataBaseManager.stopFaceDataBase();
                return true;
            } else {
                // Unmatched action names go to sendSDKResult, which replies later from a pool
                // thread. A name it does not know either gets an empty reply object.
                sendSDKResult(args, objDeviceManager, callbackContext);
                return true;
            }
        } catch (Exception e) {
            // An exception on the calling thread resets isStartActivity, so a failed video launch
            // does not block later launches, and the call gets an error reply.
            MyApplication.isStartActivity = false;
            callbackContext.error("Bye");
        }
        // Reached after the catch above and by the isLoaded action.
        return super.execute(action, args, callbackContext);
    }

    /**
     * True when the file's canonical path lies inside the upgrade folder; canonical paths resolve
     * .. and symbolic links first.
     */
    private boolean isInUpgradePackage(File file) throws IOException {
        // The separator is appended so that a sibling folder whose name only starts the same way
        // does not match. With base /x/UpgradePackage/, a file in /x/UpgradePackage2 fails, and so
        // does the folder itself.
        String base = new File(upgradePackage).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Applies the app settings to the shared preferences, then sets the language and the user
     * type. A missing field in the settings throws to the caller's catch.
     */
    private void saveAppInfo(AppInfo appInfo) {
        /** 设定值 */
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("ShowText", MODE_PRIVATE).edit();
        // Any text other than exactly false turns the option on. Hardware decoding and the
        // video-flow hint follow the same rule.
        editor.putBoolean("isShowText", !appInfo.getVideoBottomBarText().equals("false"));
        editor.commit();
        /** 设定值 */
        SharedPreferences.Editor hardDecodEditor = MyApplication.getContext().getSharedPreferences("hardDecod", MODE_PRIVATE).edit();
        // Stored under the same key that setIsHardDecodFlag writes.
        hardDecodEditor.putBoolean("hardDecodFlag", !appInfo.getIsHardDecod().equals("false"));
        hardDecodEditor.commit();

        //App通知锁屏标记
        boolean m_bAPPNotifyFlag;
        // The notification flag is off only when the text ends with false, so anything else gives
        // 1.
        if (appInfo.getAlarmNotify().getAppNotify().endsWith("false")) {
            m_bAPPNotifyFlag = false;
        } else {
            m_bAPPNotifyFlag = true;
        }
        int m_nAPPNotifyFlag = m_bAPPNotifyFlag ? 1 : 0;
        // The push flag is 1 only for exactly true, the opposite default to the notification flag
        // above.
        int m_nPushFlag = appInfo.getAlarmNotify().getApnsPush().equals("true") ? 1 : 0;
        /** 设定值 */
        SharedPreferences.Editor mAlarmNotifEditor = MyApplication.getContext().getSharedPreferences("AlarmNotif", MODE_PRIVATE).edit();
        mAlarmNotifEditor.putInt("AlarmNotifyFlag", m_nAPPNotifyFlag);
        mAlarmNotifEditor.putInt("AlarmPushFlag", m_nPushFlag);
        mAlarmNotifEditor.commit();

        //视频流量提示标志
        SharedPreferences.Editor VideoFlowEdit = MyApplication.getContext().getSharedPreferences("VideoFlow", MODE_PRIVATE).edit();
        // The video-flow hint is on unless the text is exactly false.
        VideoFlowEdit.putBoolean("videoFlowShow", !appInfo.getVideoFlowShow().equals("false") ? true : false);
        VideoFlowEdit.commit();
        //切换语言
        MultiLanguageUtil.init(MyApplication.getContext());
        // The language comes straight from the settings, without the follow-system handling that
        // initAppInfo adds afterwards.
        MultiLanguageUtil.getInstance().updateLanguage(appInfo.getCurrentLanguage());
        // The user type here overrides the 1 or 3 set by the init and login actions until one of
        // them runs again.
        m_nUserType = appInfo.getUserType();
        limitsManager.setUserType(m_nUserType);
    }


    /**
     * Text counts as a result only when it is non-null, non-empty and free of the substring null.
     * An answer such as [null], or a name containing null, therefore gives value -1.
     */
    private void putTextReply(String sdkReply, JSONObject objDeviceManager) throws JSONException {
        if (sdkReply != null && sdkReply.length() > 0 && !sdkReply.contains("null")) {
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", sdkReply);
        } else {
            objDeviceManager.put("value", -1);
            objDeviceManager.put("result", null);
        }
    }

    /**
     * @param args SDK发消息处理的工作
     * @throws JSONException
     */
    private void sendSDKResult(final JSONArray args, final JSONObject objDeviceManager, final CallbackContext callbackContext) throws JSONException {
        // Runs the remaining actions on a pool thread. Every path, including a caught exception,
        // ends by posting the call's reply to mHandler, which replies through the call's callback.
        final String method = args.get(0).toString();
        cordova.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // nRet defaults to -1 and ends up in the message's arg1.
                int nRet = -1;
                try {
                    if (method.equals("addDevice")) {
                        String deviceInfo = args.get(1).toString();
                        String add = deviceManager.add(deviceInfo);
                        // add answers in the form result~code: field 0 is the result text and
                        // field 1 a status code.
                        String[] split = add.split("~");
                        String value = split[1];
                        String result = split[0];
                        if (result == "" || result == null || value == "" || value == null) {
                            return;
                        }
                        //如果回调状态码是 ，其它时，则回调-1
                        if (Integer.parseInt(value) == 0) {
                            // Code 0 means the device was added, and its online state is then
                            // polled up to ten times. A poll of 0 replies value 0, -2 waits one
                            // second and tries again, and anything else replies -1. After ten
                            // answers of -2, about ten seconds, the reply is -1.
                            for (int i = 0; i < 10; i++) {
                                nRet = deviceManager.judgeAddDeviceIsOnline(deviceInfo);
                                if (nRet == 0) {
                                    objDeviceManager.put("value", 0);
                                    objDeviceManager.put("result", split[0]);
                                    break;
                                } else if (nRet == -2) {//等待1秒钟后，再验证一次
                                    Thread.sleep(1000);
                                    // On the tenth try, when i is 9, the -1 reply is set after the
                                    // final one-second wait.
                                    if (i == 9) {
                                        objDeviceManager.put("value", -1);
                                        objDeviceManager.put("result", split[0]);
                                    }
                                } else {
                                    objDeviceManager.put("value", -1);
                                    objDeviceManager.put("result", split[0]);
                                    break;
                                }
                            }
                        } else {
                            // A non-zero add code is passed back as value, and nRet is set to 0.
                            nRet = 0;
                            objDeviceManager.put("value", Integer.parseInt(value));
                            objDeviceManager.put("result", null);
                        }

                    } else if (method.equals("addDeviceAgain")) {
                        // Like addDevice but without the online poll: the add code and the result
                        // text go back as they are.
                        String deviceInfo = args.get(1).toString();
                        String add = deviceManager.add(deviceInfo);
                        String[] split = add.split("~");
                        String value = split[1];
                        String result = split[0];
                        if (result == "" || result == null || value == "" || value == null) {
                            return;
                        }
                        objDeviceManager.put("value", Integer.valueOf(split[1]).intValue());
                        objDeviceManager.put("result", split[0]);
                    } else if (method.equals("modifyDevice")) {
                        String deviceInfo = args.get(1).toString();
                        // modifyDevice and deleteDevice return the manager's code in value.
                        nRet = deviceManager.modify(deviceInfo);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("deleteDevice")) {
                        String deviceId = args.get(1).toString();
                        nRet = deviceManager.deleteDevice(deviceId);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("getAlarmSearchFromDevice")) {
                        // Arguments in order: device ID, channel, start time, end time and alarm
                        // type.
                        String strDeviceId = args.get(1).toString();
                        int nChannelId = args.getInt(2);
                        String strStarTime = args.get(3).toString();
                        String strEndTime = args.get(4).toString();
                        int alarmType = args.getInt(5);
                        String alarmSearchFromDevice = alarmManager.getAlarmSearchFromDevice(strDeviceId, nChannelId,
                                strStarTime, strEndTime, alarmType);
                        putTextReply(alarmSearchFromDevice, objDeviceManager);
                    } else if (method.equals("getRecentAlarmFromDB")) {
                        // Recent alarms from the local database, from the start time in args[1],
                        // with the count in args[2].
                        String strStartTime = args.get(1).toString();
                        int count = args.getInt(2);
                        String recentAlarmFromDB = alarmManager.getRecentAlarmFromDB(strStartTime, count);
                        putTextReply(recentAlarmFromDB, objDeviceManager);
                    } else if (method.equals("searchImage")) {
                        // Stores the singleton in the field so that deleteImage can use it later.
                        photoVideoManager = PhotoVideoManager.getInstanst();
                        int mediatype = args.getInt(1);
                        // 1 lists photos and videos, 2 photos only and 3 videos only. Any other
                        // value leaves the reply empty.
                        switch (mediatype) {
                            case 1://照片和视频
                                List<Imagevideo> allBucketList = photoVideoManager.getAllBucketList();
                                putSortedBucketList(allBucketList, objDeviceManager);
                                break;
                            case 2://照片
                                List<Imagevideo> imgBucketList = photoVideoManager.getImgBucketList();
                                putSortedBucketList(imgBucketList, objDeviceManager);
                                break;
                            case 3://视频
                                List<Imagevideo> videoBucketList = photoVideoManager.getVideoBucketList();
                                putSortedBucketList(videoBucketList, objDeviceManager);
                                break;
                            default:
                                break;
                        }
                    } else if (method.equals("deleteImage")) {
                        // args[1] is a JSON array of paths, taken apart by splitting rather than
                        // parsing. For ["a","b"] the first split leaves a","b"], the second leaves
                        // a","b, and the split on "," gives a and b. ["a"] gives just a.
                        String deleteUrl = args.get(1).toString();
                        //去掉第一个 ["
                        String[] split = deleteUrl.split("\\[\"");
                        //去掉最后一个 "]
                        String[] split1 = split[1].split("\"\\]");
                        // Replaced on both branches below; the empty array is only the starting
                        // value.
                        String[] urls = new String[0];
                        if (deleteUrl.contains("\",\"")) {//拥有“，
                            //去掉中间 ","
                            urls = split1[0].split("\",\"");
                        } else {//只有一个值，没有“,”
                            urls = new String[1];
                            urls[0] = split1[0];
                        }
                        // value is 0 when deleteImgVideo reports success and -1 otherwise.
                        boolean b_Ret = photoVideoManager.deleteImgVideo(urls);
                        objDeviceManager.put("value", b_Ret ? 0 : -1);
                        objDeviceManager.put("result", null);
                    }
                    //APP通知锁屏标记
                    else if (method.equals("setAlarmNotifyFlag")) {
                        // args[1] is the push flag and args[2] the notification flag, stored as 1
                        // or 0 under the same keys that saveAppInfo writes.
                        boolean apnsFlag = args.getBoolean(1);
                        boolean alarmNotifyFlag = args.getBoolean(2);
                        /** 设定值 */
                        SharedPreferences.Editor mAlarmNotifEditor = MyApplication.getContext().getSharedPreferences("AlarmNotif", MODE_PRIVATE).edit();
                        mAlarmNotifEditor.putInt("AlarmNotifyFlag", alarmNotifyFlag ? 1 : 0);
                        mAlarmNotifEditor.putInt("AlarmPushFlag", apnsFlag ? 1 : 0);
                        // After this commit the push service is turned off whatever the flags, and
                        // the reply object stays empty.
                        mAlarmNotifEditor.commit();
                        //关闭推送服务
                        PushManager.getInstance().turnOffPush(MyApplication.getContext());
                    } else if (method.equals("setAlarmInfoShow")) {
                        // args[1] to args[3] go to setAlarmInfoShow in order, and the manager's
                        // code goes back in value.
                        int p_nAllFlag = args.getInt(1);
                        String p_strID = args.getString(2);
                        int p_nFlag = args.getInt(3);
                        nRet = deviceManager.setAlarmInfoShow(p_nAllFlag, p_strID, p_nFlag);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("setDeviceAPPPsuh")) {
                        // args[2] is passed to setDeviceAPPPush together with the device ID, and
                        // its code goes back in value.
                        String deviceId = args.getString(1);
                        int closeAPPPush = args.getInt(2);
                        int n_Ret = deviceManager.setDeviceAPPPush(deviceId, closeAPPPush);
                        objDeviceManager.put("value", n_Ret);
                        objDeviceManager.put("result", null);
                    }
//                    -------切换语言---------
                    else if (method.equals("initAppInfo")) {
                        // Applies the saved app settings, then answers with the resolved language,
                        // app version, app name, device name and screenshot folder.
                        String initAppInfo = args.getString(1);
                        AppInfo appInfo = gson.fromJson(initAppInfo, AppInfo.class);
                        int languageID = appInfo.getCurrentLanguage();
                        // languageID is read before saveAppInfo, so the follow-system check below
                        // sees the stored choice.
                        saveAppInfo(appInfo);
                        //关闭推送服务
                        PushManager.getInstance().turnOffPush(MyApplication.getContext());
                        // Version name and label resource come from this app's own package info.
                        PackageInfo packageInfo = MyApplication.getContext().getPackageManager().getPackageInfo(cordova.getActivity().getPackageName(), 0);
                        String versionNum = packageInfo.versionName;
                        // The label is a resource ID and is resolved to text on the next line.
                        int labelRes = packageInfo.applicationInfo.labelRes;
                        String appName = MyApplication.getContext().getResources().getString(labelRes);

                        // Follow-system is resolved from the default locale, but every branch
                        // assigns 1, so this path ends with language ID 1.
                        if (languageID == LanguageType.LANGUAGE_FOLLOW_SYSTEM) {
                            Locale locale = Locale.getDefault();
                            String language = locale.getLanguage();
                            String country = locale.getCountry();
                            if (language.equals("zh")) {
                                if (country.equals("CN")) {//中文,并且是简体中文还是繁体中文
                                    languageID = 1;
                                    // 简体中文
                                } else {
                                    // 繁体中文
                                    languageID = 1;
                                }
                            } else if (language.equals("en")) {// 英文
                                languageID = 1;
                            } else if (language.equals("fr")) {// 法语
                                languageID = 1;
                            } else if (language.equals("es")) {// 西班牙语
                                languageID = 1;
                            } else if (language.equals("pl")) {// 波兰语
                                languageID = 1;
                            } else if (language.equals("pt")) {// 葡萄牙语
                                languageID = 1;
                            } else if (language.equals("cs")) {// 捷克语
                                languageID = 1;
                            } else if (language.equals("da")) {// 丹麦语
                                languageID = 1;
                            } else if (language.equals("nl")) {// 荷兰语
                                languageID = 1;
                            } else if (language.equals("it")) {// 意大利语
                                languageID = 1;
                            } else if (language.equals("iw")) {//希伯来语
                                languageID = 1;
                            } else if (language.equals("fi")) {// 芬兰语
                                languageID = 1;
                            } else if (language.equals("DE")) {// 德语
                                languageID = 1;
                            } else {// 英文
                                languageID = 1;
                            }
                        }
                        // The resolved language is applied after saveAppInfo, replacing the raw ID
                        // it set.
                        MultiLanguageUtil.init(MyApplication.getContext());
                        MultiLanguageUtil.getInstance().updateLanguage(languageID);
                        // Called after updateLanguage, as changeLanguage does too.
                        changeSSLLanguage();
                        nRet = 0;
                        //使用JSONObject进行处理
                        JSONObject jsonObject = new JSONObject();
                        // These five fields go back as a JSON string inside result, not as a
                        // nested object.
                        jsonObject.put("languageID", languageID);
                        jsonObject.put("version", versionNum);
                        jsonObject.put("appname", appName);
                        // Build.DEVICE is the hardware's device name from the system build, not a
                        // name the user chose.
                        jsonObject.put("phoneName", Build.DEVICE);
                        jsonObject.put("ScreenshotPath", deviceChannaleIconPath);
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", jsonObject.toString());
                    }
                    //----------
                    else if (method.equals("changeLanguage")) {
                        //切换语言
                        MultiLanguageUtil.init(MyApplication.getContext());
                        // args[1] is the language ID, applied as given.
                        int languageID = args.getInt(1);
                        MultiLanguageUtil.getInstance().updateLanguage(languageID);
                        changeSSLLanguage();
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", null);
                        nRet = 0;
                    } else if (method.equals("setWIFI")) {
                        String strID = args.getString(1);
                        String strParams = args.getString(2);
                        // setWIFI and modifyDevicePassword pass the device ID and a parameter
                        // string, and return the manager's code in value.
                        nRet = deviceManager.setWIFIParam(strID, strParams);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("modifyDevicePassword")) {
                        String strID = args.getString(1);
                        String strParams = args.getString(2);
                        nRet = deviceManager.modifyDevicePassword(strID, strParams);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("getSSID")) {
                        // The SSID is read only while Wi-Fi is connected; otherwise the reply is
                        // value -1.
                        boolean wifiConnect = isWifiConnect();
                        if (wifiConnect == true) {
                            WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            String ssid = wifiInfo.getSSID();
                            // Android wraps an SSID it can decode as UTF-8 in double quotes.
                            // Dropping the first and last characters turns "home" into home.
                            String substring = ssid.substring(1, ssid.length() - 1);
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", substring);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }

                    } else if (method.equals("getWIFIList")) {
                        String strID = args.getString(1);
                        String wifiList = deviceManager.getWIFIList(strID);
                        // The answer is list~code: code 0 returns the list, and any other code
                        // gives -1.
                        String[] split = wifiList.split("~");
                        if (Integer.parseInt(split[1]) == 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", split[0]);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new Message is built for each reply; the shared msg field is left to
                // onActivityResult.
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = nRet;
                msg.obj = Pair.create(callbackContext, objDeviceManager);
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Stores the TK_SSL, TK_Cancel and TK_OK strings under the SSL, cancel and continue keys of
     * the TK_SSL preferences.
     */
    private void changeSSLLanguage() {
        /** 设定值 */
        SharedPreferences.Editor sslEditor = MyApplication.getContext().getSharedPreferences("TK_SSL", MODE_PRIVATE).edit();
        sslEditor.putString("SSL", UIUtils.getString(R.string.TK_SSL));
        sslEditor.putString("cancel", UIUtils.getString(R.string.TK_Cancel));
        // commit writes synchronously, so the texts are in place before the caller replies.
        sslEditor.putString("continue", UIUtils.getString(R.string.TK_OK));
        sslEditor.commit();
    }

    //判断wifi是否连接
    public boolean isWifiConnect() {
        // Asks ConnectivityManager for the Wi-Fi network's state; getSSID uses the answer before
        // reading the SSID.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports only whether the Wi-Fi network is connected, whatever other network is active.
        return mWifi.isConnected();
    }

    /**
     * @param allBucketList 排列图片
     * @throws ParseException
     * @throws JSONException
     */
    private void putSortedBucketList(List<Imagevideo> allBucketList, JSONObject objDeviceManager) throws ParseException, JSONException {
        // Bubble sort on the group dates, newest first. A parse error here throws to
        // sendSDKResult, which still sends the reply, without "value" and "result".
        for (int i = 1; i < allBucketList.size(); i++) {
            for (int j = 0; j < allBucketList.size() - i; j++) {
                Date d1 = sdf.parse(allBucketList.get(j).getDate());
                Date d2 = sdf.parse(allBucketList.get(j + 1).getDate());
                if (d1.getTime() < d2.getTime()) {
                    Collections.swap(allBucketList, j, j + 1);  //交换两者的位置
                }
            }
        }
        // The list is sorted in place, so the caller's list from PhotoVideoManager is reordered as
        // well.
        String s = gson.toJson(allBucketList);
        objDeviceManager.put("value", 0);
        objDeviceManager.put("result", s);
    }

    /**
     * Answers the screens started by this plugin, switching on the result code each screen set
     * rather than on the request code. Most cases reply through m_callbackContext with a new
     * object; case 3 goes through mHandler with the objDeviceManager field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JSONObject jsonObject = new JSONObject();
        // Result codes with no case here, such as RESULT_CANCELED (0) or RESULT_OK (-1), send
        // nothing back.
        switch (resultCode) {
            case 1://扫一扫
                // The scanned text comes from the UUIDStringResult extra of the scan screen.
                String UUIDStringResult = data.getExtras().getString("UUIDStringResult");
                try {
                    jsonObject.put("value", 0);
                    jsonObject.put("result", UUIDStringResult);
                    m_callbackContext.success(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2://点击相机
                // Result code 2 answers value 0 with no result key.
                try {
                    jsonObject.put("value", 0);
                    jsonObject.put("result", null);
                    m_callbackContext.success(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // The device list sent back by a screen. The same field object is reused for each
                // such result, so its value and result are overwritten each time.
                String devicesList = data.getStringExtra("devicesList");
                if (devicesList == "" && devicesList == null) {
                    return;
                }
                try {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", devicesList);
                    msg = new Message();
                    msg.what = 0;
                    msg.arg1 = 0;
                    // The reply goes through mHandler like sendSDKResult's replies rather than
                    // straight to the callback.
                    msg.obj = Pair.create(m_callbackContext, objDeviceManager);
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // The picked photo path from PhotoActivity's photoPath extra.
                String photoPath = data.getStringExtra("photoPath");
                if (photoPath == "" && photoPath == null) {
                    return;
                }
                try {
                    jsonObject.put("value", 0);
                    jsonObject.put("result", photoPath);
                    m_callbackContext.success(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5://实时预览，增加录像
                try {
                    // Result codes 5 to 8 each send the current device ID, with value 1 to 4
                    // telling JavaScript which code came back: code 5 gives value 1, and code 8
                    // gives value 4.
                    String deviceId = data.getStringExtra("currentDeviceId");
                    jsonObject.put("value", 1);
                    jsonObject.put("result", deviceId);
                    m_callbackContext.success(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6://录像回放
                try {
                    String deviceId = data.getStringExtra("currentDeviceId");
                    jsonObject.put("value", 2);
                    jsonObject.put("result", deviceId);
                    m_callbackContext.success(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    String deviceId = data.getStringExtra("currentDeviceId");
                    jsonObject.put("value", 3);
                    jsonObject.put("result", deviceId);
                    m_callbackContext.success(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    String deviceId = data.getStringExtra("currentDeviceId");
                    jsonObject.put("value", 4);
                    jsonObject.put("result", deviceId);
                    m_callbackContext.success(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    // Result code 9 sends value 5 and no result key.
                    jsonObject.put("value", 5);
                    jsonObject.put("result", null);
                    m_callbackContext.success(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
