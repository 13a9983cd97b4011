package com.IN12.IVMS.fragment;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.ExpandableListAdapter;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.ChildModel;
import com.IN12.IVMS.bean.CurrentParam;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.GroupInfoList;
import com.IN12.IVMS.manager.GroupManager;
import com.IN12.IVMS.manager.MediaPlayerManager;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.IN12.IVMS.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view screen. The fragment is its own listener for the radio groups, clicks, touches, list
 * clicks, grid controls, favorites adapters and panoramic sensor play, so each callback below acts
 * on this instance's fields.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener {

    private TextView live_pager_num;
    private LinearLayout live_point;
    private TextView live_full_pager_num;
    private LinearLayout live_full_point;
    private Toast toast;
    private RadioGroup live_screen_bt;           //选择分屏模式
    private RadioGroup live_full_screen_bt;           //选择分屏模式

    private ImageView live_screen;           //分屏按钮
    private ImageView live_full_screen;           //分屏按钮

    private ImageView live_record;           //录像按钮
    private ImageView live_full_record;           //录像按钮

    private ImageView live_capture;             //截图按钮
    private ImageView live_full_capture;             //截图按钮

    private ImageView live_audio_open;   //音频播放按钮
    private ImageView live_full_audio_open;   //音频播放按钮

    private ImageView live_device_intercom;   //设备对讲按钮
    private ImageView live_full_device_intercom;   //设备对讲按钮

    private ImageView live_stream;           //码流切换
    private ImageView live_full_stream;           //码流切换

    private ImageView live_fishshow_fish;
    private ImageView live_full_fishshow_fish;

    private ImageView live_fish;
    private ImageView live_full_fish;

    private ImageView live_play_mode;
    private ImageView live_full_play_mode;

    private ImageView live_image_zoom_reduce;
    private ImageView live_image_zoom_add;

    private ImageView live_image_focus_reduce;
    private ImageView live_image_focus_add;

    private ImageView live_image_iris_reduce;
    private ImageView live_image_iris_add;

    private ImageView live_full_image_zoom_reduce;
    private ImageView live_full_image_zoom_add;

    private ImageView live_full_image_focus_reduce;
    private ImageView live_full_image_focus_add;

    private ImageView live_full_image_iris_reduce;
    private ImageView live_full_image_iris_add;

    private ImageView live_ptz_bt_top;
    private ImageView live_ptz_bt_top_left;
    private ImageView live_ptz_bt_top_right;
    private ImageView live_ptz_bt_left;
    private ImageView live_ptz_bt_right;
    private ImageView live_ptz_bt_bottom;
    private ImageView live_ptz_bt_bottom_left;
    private ImageView live_ptz_bt_bottom_right;
    private ImageView live_ptz_bt_scan;

    private ImageView live_full_ptz_bt_top;
    private ImageView live_full_ptz_bt_top_left;
    private ImageView live_full_ptz_bt_top_right;
    private ImageView live_full_ptz_bt_left;
    private ImageView live_full_ptz_bt_right;
    private ImageView live_full_ptz_bt_bottom;
    private ImageView live_full_ptz_bt_bottom_left;
    private ImageView live_full_ptz_bt_bottom_right;
    private ImageView live_full_ptz_bt_scan;

    public static final int MESSAGE_DOUBLETAP =2;
    /**
     * Window counts for the split-screen layouts. setDeviceInfo rounds the window total up to one
     * of these, so they double as layout sizes.
     */
    public static final int SCREENONE = 1;
    public static final int SCREENFOUR = 4;
    public static final int SCREENNINE = 9;
    public static final int SCREENSIXTEEN = 16;
    /**
     * Shared across all instances. setDeviceInfo may replace it with the incoming list, a
     * per-channel split list, or a padded list, and it may add entries to it.
     */
    public static List<DeviceInfo> deviceInfoList = null;
    /**
     * Static, so it outlives the fragment. setDeviceInfo compares its channel total against the
     * next incoming list.
     */
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;
    /**
     * Both permission callbacks below act only once this grant arrives.
     */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Static window count kept between calls. 0 makes setDeviceInfo take the incoming list as is.
     * It only grows inside setDeviceInfo.
     */
    private static int saveScreenMode = 1;
    /**
     * Static index of the window to refill. -1 means none. setDeviceInfo resets it to 0 when it
     * points past the end of the list.
     */
    private static int mWindowId = -1;

    public List<List<ChildModel>> childStrings;
    private List<List<ChildModel>> videoParam;
    private CurrentParam currentParam;
    private ExpandableListView ex_list;
    private TextView ex_list_title;
    private Button ex_list_sure;//确定按钮
    private ImageView live_alarm;

    private RecyclerViewAdapter recyclerViewAdapter;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private RecyclerView live_favorites_group;
    private LinearLayout live_alarm_group;
    private LinearLayout live_full_alarm_group;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    private RadioGroup live_alarm_tabs_container;
    private RadioButton live_alarm_one;
    private RadioButton live_alarm_tow;
    private RadioButton live_alarm_three;
    private RadioButton live_alarm_four;
    private ExpandableListAdapter expandableListAdapter;

    private Button live_menu_configuration;
    private Button live_menu_playback;
    private Button live_menu_deiviceEdte;
    private Button live_menu_faceSearch;
    private Button live_menu_faceDataBase;
    private Button live_menu_live;

    private ImageView live_fullscreen;
    private ImageView live_full_fullscreen;
    private RadioGroup live_panorama_mode_layout;
    private RadioGroup live_full_panorama_mode_layout;
    private RelativeLayout live_viewgroup;
    private LinearLayout live_land_scop_bottom;
    private LinearLayout live_land_scop_right;
    private ImageView live_panorama_mode;
    private ImageView live_full_panorama_mode;
    private ImageView live_ptz;
    private ImageView live_full_ptz;

    private RadioGroup live_full_alarm_tabs_container;

    private ImageView live_full_alarm;

    private RecyclerView full_favorites_group;
    private LinearLayout full_favorites_layout;

    private Dialog favoritesDialog;
    private ImageView live_full_device_menu_list;
    private ImageView live_device_menu_list;
    private MarqueeMustView live_full_device_menu_list_tv;
    private MarqueeMustView live_device_menu_list_tv;
    private MarqueeMustView live_alarm_tv;
    private MarqueeMustView live_full_alarm_tv;

    private LinearLayout live_full_qualitygroup;
    private TextView live_full_qualityHD;
    private TextView live_full_qualityFluency;
    private TextView live_full_qualityMobile;
    private LinearLayout live_qualitygroup;
    private TextView live_qualityHD;
    private TextView live_qualityFluency;
    private TextView live_qualityMobile;
    private MarqueeMustView live_screen_tv;
    private MarqueeMustView live_full_screen_tv;

    private int m_num;

    private MarqueeMustView live_full_fish_tv;
    private MarqueeMustView live_fish_tv;
    private MarqueeMustView live_full_audio_open_tv;
    private MarqueeMustView live_audio_open_tv;
    private MarqueeMustView live_full_device_intercom_tv;
    private MarqueeMustView live_device_intercom_tv;
    private MarqueeMustView live_full_play_mode_tv;
    private MarqueeMustView live_play_mode_tv;
    private MarqueeMustView live_full_panorama_mode_tv;
    private MarqueeMustView live_panorama_mode_tv;
    private MarqueeMustView live_full_play_stop_tv;
    private MarqueeMustView live_full_stream_tv;
    private MarqueeMustView live_stream_tv;
    private MarqueeMustView live_full_fullscreen_tv;
    private MarqueeMustView live_fullscreen_tv;
    private MarqueeMustView live_full_ptz_tv;
    private MarqueeMustView live_ptz_tv;

    private RelativeLayout live_full_fish_layout;

    private ImageView live_full_play_stop;         //视频播放停止
    private ImageView live_play_stop;         //视频播放停止

    public boolean mIsLand = false;
    private boolean mClickLand = true;
    private boolean mClickPort = true;

    private int mLastScreenMode = SCREENONE;
    private int mCurrentPager = 0;

    private ImageView player_landscape_screen;

    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    private OrientationEventListener mOrientationListener;

    private RelativeLayout live_screen_layout;
    private RelativeLayout live_ptz_img_layout;

    private LinearLayout live_add_favorites_lyout;
    private MarqueeMustView live_add_favorites_tv;
    private MarqueeMustView live_full_add_favorites_tv;

    private ImageView live_add_favorites;
    private ImageView live_full_add_favorites;

    private LinearLayout live_full_add_favorites_layout;
    private TextView live_full_customer;
    private TextView live_customer;

    private RelativeLayout delecte_window;

    private Dialog deviceMenuListDialog;
    private View deviceMenuListView;

    private Dialog fishModeDialog;

    private ImageView live_fishmode_h;
    private LinearLayout live_fishmode_h_dialog2;
    private LinearLayout live_fishmode_h_dialog1;
    private ImageView dialog_fishmode_h;
    private ImageView live_fishmode_v;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_fishmode_180;
    private ImageView live_fishmode_cruise;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    private ImageView dialog_fishmode_column;

    private ImageView live_full_fishmode_h;
    private LinearLayout live_full_fishmode_h_dialog2;
    private LinearLayout live_full_fishmode_h_dialog1;
    private ImageView dialog_full_fishmode_h;
    private ImageView live_full_fishmode_v;
    private ImageView dialog_full_fishmode_90;
    private ImageView dialog_full_fishmode_180;
    private ImageView live_full_fishmode_cruise;
    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;
    private ImageView dialog_full_fishmode_column;

    private TextView live_full_smoooth_mode;
    private TextView live_full_real_time_mode;

    private TextView live_smoooth_mode;
    private TextView live_real_time_mode;
    private RadioButton live_full_alarm_one;
    private RadioButton live_full_alarm_tow;
    private RadioButton live_full_alarm_three;
    private RadioButton live_full_alarm_four;

    private LinearLayout live_full_fishmode;
    private LinearLayout live_fishmode;

    private LinearLayout live_capture_and_rec;

    private LinearLayout live_ptz_camera_layout;
    private RelativeLayout live_full_ptz_camera_layout;

    private TextView live_device_menu_list_name;

    private boolean isShow = false;
    private boolean isShow1 = false;

    private ImageView live_full_panorama_mode_view6;
    private ImageView live_panorama_mode_view6;

    private boolean isOpenFish = false;

    private int currentFishMode = 1;

    private boolean isOpen;

    private boolean isCruise = false;

    private GroupManager mGroupManager;

    private List<GroupInfoList> groups = new ArrayList<GroupInfoList>();

    private boolean isShowFavorites = false;

    private Handler mHandler;

    private boolean isAlarmPBVideo = false;

    /**
     * Titles for the expandable list groups, in this order. They are resolved once, when the
     * fragment object is built.
     */
    public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType),UIUtils.getString(R.string.TK_Resolution),
            UIUtils.getString(R.string.TK_Frame),UIUtils.getString(R.string.TK_Bitrate)};

    private boolean isClikAlarmBt = false;

    private int mAlarmId = 1;

    private boolean isShowPanorama = false;

    private boolean is_raote = false;

    private HorizontalScrollView live_Vertical_screen_bottom;
    private ImageView live_ptz_img_top;
    private ImageView live_ptz_img_left;
    private ImageView live_ptz_img_right;
    private ImageView live_ptz_img_bot;

    private List<MarqueeMustView> tvList = new ArrayList<>();

    private boolean isPlayBack = false;

    private int quality = QUALITY_FLUENCY;

    private Dialog dialog;

    private Dialog alarmDialog;
    private TextView alarm_out_open;
    private TextView alarm_out_close;
    private static final int ALARM_CLOSE = 0;
    private static final int ALARM_OPEN = 1;

    private Dialog addFavoritesDialog;
    private EditText add_favorites_et;
    private TextView add_favorites_cancel;
    private TextView add_favorites_ok;

    private TextView add_to_favorites,full_add_to_favorites;
    private TextView add_favorites_dialog;
    private boolean isShowPlayMode =false;

    private MediaPlayerManager mediaPlayerManager;
    private DraggableGridViewPager mDraggableGridViewPager;
    private LiveFragmentPre mLiveFragmentPre;
    private WaitDialog m_WaitDialog = null;

    private int mScreenMode = SCREENONE;
    private boolean ShowScreenLayout = false;
    private boolean isRecord = false;
    private boolean isAudioOpen = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;
    private int selecteWindow = 0;
    private int lastSelecteWindow = -1;
    private boolean isClickFullScreen = false;
    private boolean isDoubleClick = false;
    private boolean isInBackground = false;

    private boolean isSetDeviceInfo = false;
    private boolean isSelecte= false;

    private AnimationDrawable animationDrawableTop;
    private AnimationDrawable animationDrawableBot;
    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;

    private boolean isOpenIntercom = false;
    boolean m_bNu = false;

    // Starts the intercom once the audio permission is granted
    private PermissionUtils.PermissionGrant mPermissionIntercom = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            intercom();
        }
    };

    // Closes the PTZ direction animation on the UI thread
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // getActivity() returns null once the fragment is detached. The resulting
                // exception is caught below instead of escaping the posted task.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closePtzAnimate();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Toggles the audio once the audio permission is granted
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

    // After 10 seconds the landscape controls react as to a single click
    CountDownTimer timer = new CountDownTimer(10000L, 1000L) {
        // Ticks are ignored. Only the end of the countdown matters.
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            landSingleClick();
        }
    };

    // Merges the incoming devices with the saved layout and pads the list up to the screen mode
    public void setDeviceInfo(List<DeviceInfo> fcList) {
        // Only the first call does any work. Nothing shown here sets isSetDeviceInfo back to
        // false, so later calls return without effect.
        if (isSetDeviceInfo==false) {
            isSetDeviceInfo = true;
            int size = 0;
            int size1 = 0;
            // Copy taken before the matching loop removes entries from fcList. It is the fallback
            // result and the value saved at the end. fcList must not be null, because addAll is
            // called on it.
            List<DeviceInfo> list = new ArrayList<>();
            list.addAll(fcList);

            // Merging with the saved layout happens only when the add-video flag is set and the
            // go-to-video type is 1. Otherwise size and size1 stay 0.
            if (saveDeviceInfoList != null && fcList != null && deviceInfoList != null && CommUtils.getInstant().getVideoAdd()
            && CommUtils.getInstant().getGoToVideoType() == 1) {
                // Counts windows, not devices. A device with a null channel list counts as one,
                // and any other device counts one per channel.
                for (int i = 0; i < saveDeviceInfoList.size(); i++) {
                    DeviceInfo dInfo = saveDeviceInfoList.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            size++;
                        } else {
                            size += channels.size();
                        }
                    }
                }

                // Same count for the incoming list. For example, two devices with 4 and null
                // channels give size1 = 5.
                for (int i = 0; i < fcList.size(); i++) {
                    DeviceInfo dInfo = fcList.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            size1++;
                        } else {
                            size1 += channels.size();
                        }
                    }
                }
                // Splits each multi-channel device into one entry per channel, copying its
                // identity fields. A 3-channel device becomes 3 entries with one channel each.
                // Devices with zero or one channel add nothing here.
                List<DeviceInfo> deviceInfos = new ArrayList<>();
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo deviceInfo1 = deviceInfoList.get(i);
                    if (deviceInfo1 != null) {
                        List<DeviceInfo.Channels> channels = deviceInfo1.getChannels();
                        if (channels != null) {
                            if (channels.size() > 1) {
                                for (int j = 0; j < channels.size(); j++) {
                                    DeviceInfo deviceInfo2 = new DeviceInfo();
                                    deviceInfo2.setNickName(deviceInfo1.getNickName());
                                    deviceInfo2.setDeviceType(deviceInfo1.getDeviceType());
                                    deviceInfo2.setStatus(deviceInfo1.getStatus());
                                    deviceInfo2.setID(deviceInfo1.getID());
                                    deviceInfo2.setAddress(deviceInfo1.getAddress());
                                    deviceInfo2.setLocalPort(deviceInfo1.getLocalPort());
                                    deviceInfo2.setNetLinkType(deviceInfo1.getNetLinkType());
                                    deviceInfo2.setPassword(deviceInfo1.getPassword());
                                    deviceInfo2.setUser(deviceInfo1.getUser());
                                    List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                                    channelsList.add(channels.get(j));
                                    deviceInfo2.setChannels(channelsList);
                                    deviceInfos.add(deviceInfo2);
                                }
                            }
                        }
                    }
                }
                // When no device had more than one channel, deviceInfoList is left as it was.
                if (deviceInfos.size() > 0) {
                    deviceInfoList = deviceInfos;
                }
            }
            // The merge runs only when the incoming list has the same window count as the saved
            // one, or exactly one more. With the merge block skipped, both counts are 0, so this
            // test passes.
            if ((size1>size&&size1-size==1)||size==size1) {
                if(CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 1) {
                    // Window total of the current list, counted the same way as size and size1.
                    int size2 = 0;
                    if (deviceInfoList != null) {
                        for (int i = 0; i < deviceInfoList.size(); i++) {
                            DeviceInfo dInfo = deviceInfoList.get(i);
                            if (dInfo != null) {
                                List<DeviceInfo.Channels> channels = dInfo.getChannels();
                                if (channels == null) {
                                    size2++;
                                } else {
                                    size2 += channels.size();
                                }
                            }
                        }
                        // A screen mode of 0 bypasses padding and matching, and it returns before
                        // the saved list is updated.
                        if (saveScreenMode == 0) {
                            deviceInfoList = fcList;
                            return;
                        }
                        // Rounds the screen mode up to fit size2. For example, 3 windows in mode 1
                        // become mode 4, and 12 become mode 16.
                        if (size2 > saveScreenMode) {
                            if (size2 == SCREENONE || size2 == 0) {
                                saveScreenMode = SCREENONE;
                            } else if (size2 > SCREENONE && size2 <= SCREENFOUR) {
                                saveScreenMode = SCREENFOUR;
                            } else if (size2 > SCREENFOUR && size2 <= SCREENNINE) {
                                saveScreenMode = SCREENNINE;
                            } else if (size2 > SCREENNINE && size2 <= SCREENSIXTEEN) {
                                saveScreenMode = SCREENSIXTEEN;
                            } else {
                                // Beyond 16 windows the mode grows in steps of its current value.
                                // For example, 20 windows in mode 16 give 20 % 16 = 4, then (20 /
                                // 16 + 1) * 16 = 32. 17 windows in mode 4 give 20.
                                int num = size2 % saveScreenMode;
                                if (num == 0) {
                                    saveScreenMode = size2;
                                } else {
                                    saveScreenMode = (size2 / saveScreenMode + 1) * saveScreenMode;
                                }
                            }
                        }
                        // Pads with placeholder entries, each holding a single null channel, so
                        // every window in the mode has an entry. For example, 3 windows in mode 4
                        // get one placeholder. deviceInfoList must accept add() here.
                        for (int i = size2; i < saveScreenMode; i++) {
                            DeviceInfo deviceInfo1 = new DeviceInfo();
                            List<DeviceInfo.Channels> channels = new ArrayList<>();
                            channels.add(null);
                            deviceInfo1.setChannels(channels);
                            deviceInfoList.add(deviceInfo1);
                        }
                        // Drops from fcList every incoming device already shown, matched by device
                        // ID plus the ID of its first channel. Entries with ID "-1" are skipped,
                        // as are pairs where either first channel is null.
                        boolean isSame = true;
                        for (int j = 0; j < fcList.size(); j++) {
                            DeviceInfo deviceInfo2 = fcList.get(j);
                            for (int i = 0; i < deviceInfoList.size(); i++) {
                                DeviceInfo deviceInfo1 = deviceInfoList.get(i);
                                if (!deviceInfo1.getID().equals("-1")) {
                                    if (deviceInfo1 != null) {
                                        List<DeviceInfo.Channels> channels = deviceInfo1.getChannels();
                                        if (channels != null) {

                                            if (deviceInfo1.getChannels().get(0) != null && deviceInfo2.getChannels().get(0) != null) {

                                                if (deviceInfo1.getID().equals(deviceInfo2.getID()) && deviceInfo1.getChannels().get(0).getID() == deviceInfo2.getChannels().get(0).getID()) {
                                                    // Errors from the removal are swallowed. j is
                                                    // stepped back so the next entry, which shifted into
                                                    // slot j, is not skipped.
                                                    try {
                                                        fcList.remove(j);
                                                        j--;
                                                        isSame = true;
                                                    } catch (Exception ex) {

                                                    }
                                                } else {
                                                    // isSame is overwritten on each compared pair, so
                                                    // after the loop it reflects only the last pair
                                                    // compared with both first channels non-null.
                                                    isSame = false;
                                                }
                                            }


                                        }

                                    }
                                }
                            }
                        }

                        // If fcList is still as long as the channel total counted before matching,
                        // the untouched copy in list becomes the layout.
                        if (fcList.size() == size1) {
                            deviceInfoList = list;
                            return;
                        } else {
                            // With equal window counts, a mismatch in the last compared pair also
                            // falls back to the copy.
                            if (size1 == size) {
                                if (!isSame) {
                                    deviceInfoList = list;
                                    return;
                                }
                            }
                            // Exactly one unmatched incoming device and a remembered window. The
                            // device is written into that window in place, so the other windows
                            // keep their devices.
                            if (fcList.size() == 1 && mWindowId != -1) {
                                if (deviceInfoList.size() <= mWindowId) {
                                    mWindowId = 0;
                                }
                                DeviceInfo deviceInfo2 = fcList.get(0);
                                // This entry is modified in place, and the same object is held in
                                // deviceInfoList.
                                DeviceInfo deviceInfo1 = deviceInfoList.get(mWindowId);
                                deviceInfo1.setNickName(deviceInfo2.getNickName());
                                deviceInfo1.setDeviceType(deviceInfo2.getDeviceType());
                                deviceInfo1.setStatus(deviceInfo2.getStatus());
                                deviceInfo1.setID(deviceInfo2.getID());
                                deviceInfo1.setAddress(deviceInfo2.getAddress());
                                deviceInfo1.setLocalPort(deviceInfo2.getLocalPort());
                                deviceInfo1.setNetLinkType(deviceInfo2.getNetLinkType());
                                deviceInfo1.setPassword(deviceInfo2.getPassword());
                                deviceInfo1.setUser(deviceInfo2.getUser());
                                deviceInfo1.setChannels(deviceInfo2.getChannels());
                            } else {
                                deviceInfoList = list;
                            }
                        }
                    }
                }else{
                    deviceInfoList = fcList;
                }
            }else{
                deviceInfoList = fcList;
            }
            // The copy taken before matching becomes the baseline for the next call. The early
            // returns above leave the saved list unchanged.
            saveDeviceInfoList.clear();
            saveDeviceInfoList.addAll(list);
        }
    }

}
