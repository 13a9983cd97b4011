/*
 * Drives the live video screen: a paged grid of VideoPlayWindow views fed by an adapter of channel
 * slots, a portrait toolbar with a landscape twin for almost every control, and dialogs for
 * favorites, the device menu, fish-eye modes, alarm outputs and custom stream settings. Most
 * actions fetch the window at selecteWindow, check its status, and then call that window or the
 * LiveFragmentPre presenter. They then set shared flags such as isClickStream, isOpenFish,
 * isShowPanorama, isClikAlarmBt and isptzOpen, which decide which panel is visible. Both
 * orientation methods rebuild their toolbar from these flags. onCreateView runs its init steps in
 * a required order, and onResume builds the grid from the static deviceInfoList that setDeviceInfo
 * fills.
 */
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
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.IN12.IVMS.base.MyApplication;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Color;
import android.util.Log;
import android.widget.AdapterView;
import android.support.v7.widget.LinearLayoutManager;
import android.content.pm.ActivityInfo;
import android.os.Build;
import com.IN12.IVMS.activity.MainActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.IN12.IVMS.bean.FLAG;
import com.IN12.IVMS.bean.MessageEvent;
import android.view.MotionEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener {

    /**
     * Page counter text such as "2/3", shown in single-window mode in place of the dots.
     * live_full_pager_num is the landscape copy, and the code writes both with the same text.
     */
    private TextView live_pager_num;
    /**
     * Page dots, one ImageView child per page. onPageSelected marks child mCurrentPager as focused
     * and the rest as unfocused, and indexes live_full_point with the same position. Both rows are
     * handed to the presenter's setPointNum after a mode change.
     */
    private LinearLayout live_point;
    private TextView live_full_pager_num;
    private LinearLayout live_full_point;
    /**
     * Reused by showToast: the first message creates the Toast, and later ones only replace its
     * text before showing it again.
     */
    private Toast toast;
    /**
     * Children 0 to 3 stand for 1, 4, 9 and 16 windows. The code picks a mode by checking a child
     * by index, and that check fires onCheckedChanged.
     */
    private RadioGroup live_screen_bt;           //选择分屏模式
    /**
     * Landscape copy with the same child order. setOrientationLandScape and setOrientationPortrait
     * copy the checked index from one group to the other.
     */
    private RadioGroup live_full_screen_bt;           //选择分屏模式

    /**
     * Its click runs screenModel, which shows or hides live_screen_bt inside live_screen_layout.
     */
    private ImageView live_screen;           //分屏按钮

    /**
     * full screen.
     */
    private ImageView live_full_screen;

    /**
     * Shows the selected drawable while isRecord is true. recordeButton, onItemClick,
     * onPageSelected, playAndStop and closeVideo keep it in step with the selected window.
     */
    private ImageView live_record;           //录像按钮
    private ImageView live_full_record;           //录像按钮

    /**
     * Both capture buttons run captureButton for the selected window.
     */
    private ImageView live_capture;             //截图按钮
    private ImageView live_full_capture;             //截图按钮

    /**
     * openAudio sets the plain toolbar_audio drawable and clossAudio sets toolbar_audio_selected,
     * so here the selected drawable marks audio as off. onItemClick follows the same rule.
     */
    private ImageView live_audio_open;   //音频播放按钮
    private ImageView live_full_audio_open;   //音频播放按钮

    /**
     * Shows toolbar_mic_selected_2x while isOpenIntercom is true. intercom and IntercomState both
     * set it.
     */
    private ImageView live_device_intercom;   //设备对讲按钮
    private ImageView live_full_device_intercom;   //设备对讲按钮

    //stream.
    private ImageView live_stream;
    private ImageView live_full_stream;           //码流切换

    /**
     * Opens the fish display mode choices. dialogFishModeLoyout picks the button group for
     * currentFishMode, and the portrait button then shows fishModeDialog.
     */
    private ImageView live_fishshow_fish;
    private ImageView live_full_fishshow_fish;

    /**
     * Fish-eye on/off: the portrait button runs openFishMode, the landscape button runs
     * fullOpenFishMode.
     */
    private ImageView live_fish;
    private ImageView live_full_fish;

    /**
     * Opens the real time and smooth rows inside the shared quality group. isPlayModeTab records
     * that this button, not the stream button, opened it.
     */
    private ImageView live_play_mode;
    private ImageView live_full_play_mode;

    /**
     * Zoom, focus and iris buttons take touch listeners like the PTZ arrows. onTouch forwards both
     * press and release to the presenter's ptzOnTouch for the selected window.
     */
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

    /**
     * Eight portrait direction buttons plus a scan button. All of them are touch targets handled
     * by onTouch, not click targets.
     */
    private ImageView live_ptz_bt_top;
    private ImageView live_ptz_bt_top_left;
    private ImageView live_ptz_bt_top_right;
    private ImageView live_ptz_bt_left;
    private ImageView live_ptz_bt_right;
    private ImageView live_ptz_bt_bottom;
    private ImageView live_ptz_bt_bottom_left;
    private ImageView live_ptz_bt_bottom_right;
    private ImageView live_ptz_bt_scan;

    /**
     * Landscape copies of the PTZ buttons, wired to the same onTouch.
     */
    private ImageView live_full_ptz_bt_top;
    private ImageView live_full_ptz_bt_top_left;
    private ImageView live_full_ptz_bt_top_right;
    private ImageView live_full_ptz_bt_left;
    private ImageView live_full_ptz_bt_right;
    private ImageView live_full_ptz_bt_bottom;
    private ImageView live_full_ptz_bt_bottom_left;
    private ImageView live_full_ptz_bt_bottom_right;
    private ImageView live_full_ptz_bt_scan;

    /**
     * Message code that the pager's double-click listener sends to mHandler. Its handler toggles
     * the selected window between one window and mLastScreenMode.
     */
    public static final int MESSAGE_DOUBLETAP =2;
    /**
     * Windows per page for each layout. setDeviceInfo rounds a window count up to one of these,
     * and onCheckedChanged assigns them to mScreenMode.
     */
    public static final int SCREENONE = 1;
    public static final int SCREENFOUR = 4;
    public static final int SCREENNINE = 9;
    public static final int SCREENSIXTEEN = 16;
    /**
     * Static, so every instance shares it and it outlives a fragment view. Each entry is the
     * device of one grid slot. setDeviceInfo may add placeholders with ID "-1" and a single null
     * channel, and onResume turns each channel into one adapter item.
     */
    public static List<DeviceInfo> deviceInfoList = null;
    /**
     * Static baseline: the device list last handed to setDeviceInfo. The next call compares window
     * totals against it, and closeVideo passes it to the presenter together with deviceInfoList.
     */
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();

    /**
     * Quality codes passed to setVideoQuality and compared with the window's getQuality in
     * showStreamType. The quality field holds the last code applied or read.
     */
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;
    /**
     * The one permission requested before opening audio or intercom. The action that follows the
     * grant depends on which PermissionGrant goes with the request.
     */
    private static String[] requestPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Static copy of mScreenMode, saved by onCheckedChanged. setDeviceInfo pads deviceInfoList up
     * to this many slots and may raise the value so the windows fit.
     */
    private static int saveScreenMode = 1;
    /**
     * Slot index stored by saveVideoWindowId, -1 when none. When setDeviceInfo is left with
     * exactly one new device, it writes that device into this slot, or into slot 0 if the list is
     * shorter.
     */
    private static int mWindowId = -1;

    /**
     * Options of the custom stream dialog, one inner list per group in groupStrings order. Filled
     * from getVideoParam, edited in place by onChildClick, and sent back to the device by
     * customizeSure.
     */
    public List<List<ChildModel>> childStrings;
    /**
     * Result of the background getVideoParam call in settingCustomize. Null means the window's
     * capabilities could not be read.
     */
    private List<List<ChildModel>> videoParam;
    /**
     * Values picked in the custom dialog. settingCustomize creates it on first use, onChildClick
     * fills width, height, fps and bps, and customizeSure refuses to send while any of these is 0.
     */
    private CurrentParam currentParam;
    private ExpandableListView ex_list;
    private TextView ex_list_title;
    private Button ex_list_sure;//确定按钮

    /**
     * Alarm
     */
    private ImageView live_alarm;

    /**
     * Portrait favorites adapter. It and fullRecyclerViewAdapter wrap the same groups list, so
     * each change to groups is followed by notifying both.
     */
    private RecyclerViewAdapter recyclerViewAdapter;

    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private RecyclerView live_favorites_group;
    private LinearLayout live_alarm_group;
    private LinearLayout live_full_alarm_group;
    /**
     * One item per grid slot; a null item is an empty slot, which onItemClick and the long press
     * ignore. getView creates a VideoPlayWindow only when no view is recycled. The rest of the
     * code reaches windows through mDraggableGridViewPager.getChildAt(index).
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    /**
     * Four alarm output buttons. For output counts 1 to 4, alarmOutUI makes only the first
     * getDeviceAlarmNum of them clickable. Each click passes its number to showAlarmOutDialog.
     */
    private RadioGroup live_alarm_tabs_container;
    private RadioButton live_alarm_one;
    private RadioButton live_alarm_tow;
    private RadioButton live_alarm_three;
    private RadioButton live_alarm_four;
    /**
     * Created on the first settingCustomize call and reused afterwards; setList swaps in new
     * option lists.
     */
    private ExpandableListAdapter expandableListAdapter;

    /**
     * Buttons of the device menu dialog. They live in deviceMenuListView, which initView inflates
     * separately, not in the fragment layout.
     */
    private Button live_menu_configuration;
    private Button live_menu_playback;
    private Button live_menu_deiviceEdte;
    private Button live_menu_faceSearch;
    private Button live_menu_faceDataBase;
    private Button live_menu_live;

    /**
     * Portrait button that forces landscape. Its landscape twin, live_full_fullscreen, forces
     * portrait again.
     */
    private ImageView live_fullscreen;
    private ImageView live_full_fullscreen;

    //panorama mode
    private RadioGroup live_panorama_mode_layout;
    /**
     * Portrait and landscape panorama view radios, six children each in the same order.
     * Orientation switches copy the checked index from one group to the other.
     */
    private RadioGroup live_full_panorama_mode_layout;
    /**
     * Portrait-only container: setOrientationPortrait shows it and setOrientationLandScape hides
     * it.
     */
    private RelativeLayout live_viewgroup;
    /**
     * Landscape bottom bar. landSingleClick slides it in and out, and isShow tracks which state it
     * is in.
     */
    private LinearLayout live_land_scop_bottom;
    /**
     * Landscape right toolbar. It is hidden while any landscape panel is open and shown again once
     * they all close.
     */
    private LinearLayout live_land_scop_right;
    private ImageView live_panorama_mode;
    private ImageView live_full_panorama_mode;
    private ImageView live_ptz;
    private ImageView live_full_ptz;

    private RadioGroup live_full_alarm_tabs_container;

    private ImageView live_full_alarm;

    /**
     * Landscape favorites list, laid out vertically with a header view. The portrait list in
     * favoritesDialog is horizontal.
     */
    private RecyclerView full_favorites_group;
    private LinearLayout full_favorites_layout;

    /**
     * Portrait bottom sheet with the favorites list. Created in initView and filled in
     * initFavoritesDialog.
     */
    private Dialog favoritesDialog;
    /**
     * Both buttons open deviceMenuListDialog for the device of the selected window.
     */
    private ImageView live_full_device_menu_list;
    private ImageView live_device_menu_list;
    /**
     * Text labels under the toolbar icons. The ones in tvList are recolored through
     * setTextViewColor.
     */
    private MarqueeMustView live_full_device_menu_list_tv;
    private MarqueeMustView live_device_menu_list_tv;
    private MarqueeMustView live_alarm_tv;
    private MarqueeMustView live_full_alarm_tv;

    //full screen
    private LinearLayout live_full_qualitygroup;

    /**
     * full screen video quality.
     */
    private TextView live_full_qualityHD;
    /**
     * Landscape quality rows. showStreamType shows as many rows as the window has streams and
     * highlights the current one.
     */
    private TextView live_full_qualityFluency;
    private TextView live_full_qualityMobile;
    /**
     * Portrait panel shared by the stream quality rows and the real time/smooth rows;
     * isPlayModeTab decides which rows are visible.
     */
    private LinearLayout live_qualitygroup;
    private TextView live_qualityHD;
    private TextView live_qualityFluency;
    private TextView live_qualityMobile;
    private MarqueeMustView live_screen_tv;
    private MarqueeMustView live_full_screen_tv;
    /**
     * selectedLabelIndex holds the index last passed to setTextViewColor, except on close in portrait, where 5
     * is passed but 11 is stored.
     */
    private int selectedLabelIndex;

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

    /**
     * fish eye.
     */
    private RelativeLayout live_full_fish_layout;

    /**
     * Shows pause while the selected window is expected to play, and play after a stop.
     * playAndStop, closeVideo and the OPEN_VIDEO event switch it.
     */
    private ImageView live_full_play_stop;         //视频播放停止
    private ImageView live_play_stop;         //视频播放停止
    /**
     * True while the landscape toolbar set is active: setOrientationLandScape sets it and
     * setOrientationPortrait clears it. The orientation listener, IntercomState and most toggles
     * branch on it.
     */
    public boolean mIsLand = false;
    /**
     * Used with isClickFullScreen by the orientation listener. setOrientationLandScape clears
     * mClickLand, and a later landscape reading sets it again once the forced state is released.
     */
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    /**
     * Window count before the last switch to one window. The double tap restores it, and PTZ,
     * fish-eye and panorama store it when they force single view.
     */
    private int mLastScreenMode = 1;
    private int mCurrentPager = 0;//当前页

    /**
     * Rotation lock button, visible only in landscape. It toggles the stop-rotation flag in
     * CommUtils that the orientation listener checks.
     */
    private ImageView player_landscape_screen;


    /**
     * Background pool for blocking device calls: getVideoParam, setVideoParam and
     * getDeviceAlarmNum. Their results are applied on the UI thread through UIUtils.runOnScreen.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    /**
     * Created and enabled in startListener and disabled in onDestroy. The rotation unlock button
     * enables it again.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Portrait host for whichever panel is open: layout picker, quality or play mode rows, fish
     * modes, panorama views or alarm outputs. It is hidden when none is open.
     */
    private RelativeLayout live_screen_layout;
    /**
     * Overlay with four animated arrows. Shown when PTZ starts, and hidden by closePtzAnimate
     * after 3600 ms or when PTZ closes.
     */
    private RelativeLayout live_ptz_img_layout;

    /**
     * Made visible again on every onResume.
     */
    private LinearLayout live_add_favorites_lyout;
    private MarqueeMustView live_add_favorites_tv;
    private MarqueeMustView live_full_add_favorites_tv;

    private ImageView live_add_favorites;

    //add favorites
    private ImageView live_full_add_favorites;

    private LinearLayout live_full_add_favorites_layout;
    private TextView live_full_customer;
    private TextView live_customer;

    /**
     * Handed to the grid through setRemoveWindowView in initView.
     */
    private RelativeLayout delecte_window;

    /**
     * Bottom sheet listing device actions. Its view is inflated in initView and attached in
     * initDeviceMenuListDialog.
     */
    private Dialog deviceMenuListDialog;
    private View deviceMenuListView;

    /**
     * Portrait bottom sheet with the fish display modes. Group one holds the buttons for modes 1,
     * 3, 5 and 8, and group two those for modes 2 and 7.
     */
    private Dialog fishModeDialog;

    /**
     * Mount buttons of the fish bar: h runs fishModeH, which sends display mode 1, and v runs
     * fishModeV, which sends mode 2.
     */
    private ImageView live_fishmode_h;
    private LinearLayout live_fishmode_h_dialog2;


    //dialog1
    private LinearLayout live_fishmode_h_dialog1;
    private ImageView dialog_fishmode_h;
    private ImageView live_fishmode_v;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_fishmode_180;
    private ImageView live_fishmode_cruise;


    //dialog2
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    private ImageView dialog_fishmode_column;

    /**
     * Landscape copies of the fish bar and of both mode groups. These are found in the fragment
     * layout, not in a dialog.
     */
    private ImageView live_full_fishmode_h;
    private LinearLayout live_full_fishmode_h_dialog2;
    //dialog1
    private LinearLayout live_full_fishmode_h_dialog1;
    private ImageView dialog_full_fishmode_h;
    private ImageView live_full_fishmode_v;
    private ImageView dialog_full_fishmode_90;
    private ImageView dialog_full_fishmode_180;
    private ImageView live_full_fishmode_cruise;
    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;
    private ImageView dialog_full_fishmode_column;

    /**
     * Play mode rows: real time calls setPlayMode(1) and smooth calls setPlayMode(0). The row
     * matching the window's getPlayMode is drawn in the accent color.
     */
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

    /**
     * Portrait capture and record strip. While PTZ is open, live_ptz_camera_layout replaces it.
     * Both switch weight between 3 and 4, depending on whether live_screen_layout holds a panel.
     */
    private LinearLayout live_capture_and_rec;

    /**
     * layout view.
     */
    private LinearLayout live_ptz_camera_layout;
    /**
     * Portrait and landscape PTZ control panels. While isptzOpen, only the one for the current
     * orientation is shown.
     */
    private RelativeLayout live_full_ptz_camera_layout;

    /**
     * Title of the device menu, set to the selected device's nickname when the menu opens.
     */
    private TextView live_device_menu_list_name;

    /**
     * Landscape only: true while the bottom bar and the open panels are shown. landSingleClick
     * flips it, and the 10 s timer hides them again.
     */
    private boolean isShow=false;
    /**
     * Also decides which rows the shared quality group shows when an orientation switch rebuilds
     * it.
     */
    private boolean isPlayModeTab = false;//Y是左流还是右流

    /**
     * Auto-rotate buttons for panorama, handled by set_panorama_raote.
     */
    private ImageView live_full_panorama_mode_view6;
    private ImageView live_panorama_mode_view6;
    private boolean isOpenFish = false;//是否鱼眼模式
    /**
     * Last fish display mode sent to the window: 1, 2, 3, 5, 7 or 8. dialogFishModeLoyout uses it
     * to show the right group, and closeFishEyeUI resets it to 1.
     */
    private int currentFishMode = 1;

    /**
     * Which command the alarm dialog sent last, true for open. ioAlarm reads it to word the
     * success toast.
     */
    private boolean isAlarmOutOpenSent;

    /**
     * Fish-eye cruise state, toggled by setCruise and cleared by closeFishEyeUI.
     */
    private boolean isCruise = false;

    /**
     * Set by refreshRecycleView. addFavoritesOK reads the stored group list through it, so a
     * favorites list must have been loaded before a group is saved.
     */
    private GroupManager mGroupManager;

    /**
     * Favorite groups shown by both adapters. refreshRecycleView rebuilds it from storage and
     * addFavoritesOK appends to it.
     */
    private List<GroupInfoList> groups = new ArrayList<GroupInfoList>();
    private boolean isShowFavorites = false;//收藏设备列表是否显示

    /**
     * Handler created in initHandler during onCreateView. It handles MESSAGE_DOUBLETAP, is handed
     * to every VideoPlayWindow, and runs the delayed PTZ animation stop.
     */
    private Handler mHandler;
    private boolean isAlarmPBVideo = false; //判断是否是报警回放
        /**
         * Titles of the four custom dialog groups. onChildClick treats index 0 as stream type, 1
         * as resolution, 2 as frame rate and 3 as bitrate.
         */
        public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType), UIUtils.getString(R.string
                .TK_Resolution), UIUtils.getString(R.string.TK_Frame), UIUtils.getString(R.string.TK_Bitrate)};
    /**
     * True while the alarm output panel is open in either orientation.
     */
    private boolean isClikAlarmBt = false;
    /**
     * Alarm output number, 1 to 4. Set by showAlarmOutDialog and sent by the dialog's open and
     * close buttons.
     */
    private int mAlarmId = 1;
    private boolean isShowPanorama = false;//是否显示全景模式操作方式

    /**
     * Panorama auto-rotate state. panoramaMode and closePanorama switch it off before leaving
     * panorama.
     */
    private boolean is_raote = false;

    /**
     * Portrait bottom toolbar, hidden in landscape.
     */
    private HorizontalScrollView live_Vertical_screen_bottom;
    /**
     * The four animated arrows inside live_ptz_img_layout.
     */
    private ImageView live_ptz_img_top;
    private ImageView live_ptz_img_left;
    private ImageView live_ptz_img_right;
    private ImageView live_ptz_img_bot;

    /**
     * Label list in a fixed order. Indices 0 to 6 are the portrait screen, stream, play mode,
     * panorama, fish, intercom and alarm labels, and 7 to 13 are the landscape ones in the same
     * order, so a landscape index is the portrait index plus 7.
     */
    private List<MarqueeMustView> tvList = new ArrayList<>();

    /**
     * Set through setIsPlayBack. When true, onResume does not start devicePlayList.
     */
    private boolean isPlayBack = false;
        /**
         * Quality code last applied by a quality button or read by showStreamType. It starts at 2,
         * the value of QUALITY_FLUENCY, and is passed to getVideoParam to fill the custom dialog.
         */
        private int quality = 2;

    /**
     * Custom stream parameter dialog, built in initCustomerDialog. verticalScreenCustomer or
     * horizontalScreenCustomer resizes it for the current orientation.
     */
    private Dialog dialog;

    /**
     * Alarm output open/close dialog, built in initAlarmDailog.
     */
    private Dialog alarmDialog;
    private TextView alarm_out_open;
    private TextView alarm_out_close;
    private static final int ALARM_CLOSE = 0;
    private static final int ALARM_OPEN = 1;

    /**
     * Dialog for naming a new favorites group. showDialog opens it and addFavoritesOK saves its
     * text.
     */
    private Dialog addFavoritesDialog;
    private EditText add_favorites_et;
    private TextView add_favorites_cancel;
    private TextView add_favorites_ok;

    private TextView add_to_favorites,full_add_to_favorites;
    private TextView add_favorites_dialog;
    private boolean isShowPlayMode = false;//是否显示平滑实时

    /**
     * Created in onCreateView. captureButton starts it before each capture unless it is already
     * playing.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * The paged grid of VideoPlayWindow children. Every action finds its target window through
     * getChildAt(selecteWindow).
     */
    private DraggableGridViewPager mDraggableGridViewPager;
    /**
     * Presenter created in initData. It performs the device calls and the layout changes on the
     * grid.
     */
    private LiveFragmentPre mLiveFragmentPre;
    /**
     * Created lazily by initWaitDialog, which callers run before showing it. ioAlarm cancels it
     * and relies on an earlier call having created it.
     */
    private WaitDialog m_WaitDialog = null;

    /**
     * Windows per page: 1, 4, 9 or 16. Read from the Live_ScreenMode preference in onCreateView,
     * written there by onCheckedChanged, and reset to 1 in onDestroyView and onDestroy.
     */
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false; //landscape screen layout.
    /**
     * Recording state of the selected window, as shown on the toolbar.
     */
    private boolean isRecord = false;//录像

    private boolean isAudioOpen = false; //Audio is open.

    /**
     * True while PTZ is open on the selected window; mirrored into
     * mDraggableGridViewPager.isOpenPTZ.
     */
    private boolean isptzOpen = false;
    private boolean isClickStream = false;//主子的图片是否点击
    /**
     * Index among the pager's children, so page 1 in mode 4 starts at window 4.
     */
    private int selecteWindow = 0;  //Current selected window.
    /**
     * -1 until a second window has been chosen. intercom uses it to stop talkback left running on
     * the old window.
     */
    private int lastSelecteWindow = -1;//上一个被选中窗口
    /**
     * Set when the fullscreen button forces landscape. Until the device itself reaches the
     * landscape band, the orientation listener ignores portrait readings.
     */
    private boolean isClickFullScreen = false;

    /**
     * for double click
     */
    private boolean isDoubleClick = false;
    /**
     * Set in onPause. onResume then rebuilds surfaces with resetSurface instead of refilling the
     * adapter.
     */
    private boolean isInBackground = false;

    /**
     * Makes setDeviceInfo act once per resume cycle; onPause clears it.
     */
    private boolean isSetDeviceInfo = false;

    /**
     * setTextViewColor stores its last isSelecte argument here, and orientation switches re-apply
     * the highlight only when it is true.
     */
    private boolean isSelecte = false;//用于标记左右流PTZ是否被点击

    /**
     * Arrow animations taken from the four ImageViews in initView.
     */
    private AnimationDrawable animationDrawableTop;
    private AnimationDrawable animationDrawableBot;
    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;
    /**
     * True while talkback runs on the selected window.
     */
    private boolean isOpenIntercom = false;
    /**
     * False until onResume first builds the layout. Until then onCheckedChanged ignores radio
     * changes, including the one made in initView.
     */
    boolean isLayoutReady = false;

    /**
     * Runs after the record-audio permission is granted for intercom, and toggles talkback.
     */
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
            // getActivity() can return null once the fragment is detached; the exception from that
            // case is caught and printed.
            try {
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
    /**
     * Runs after the permission is granted for audio. onRequestPermissionsResult also forwards
     * every result with this grant.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };
    /**
     * Ten-second countdown with no work on ticks. On finish it acts like a tap, so landSingleClick
     * hides the landscape bar that delayedHideMenu left shown.
     */
    CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // delayedHideMenu cancels and restarts the countdown, so each tap pushes the hide back by
        // ten seconds.
        @Override
        public void onFinish() {
            //单击
            landSingleClick();
        }
    };

    // Merges the incoming devices with the saved layout and pads the list up to the screen mode
    public void setDeviceInfo(List<DeviceInfo> incomingDevices) {
        // Handled once per resume cycle. Later calls are ignored until onPause clears
        // isSetDeviceInfo.
        if (isSetDeviceInfo==false) {
            isSetDeviceInfo = true;
            int savedWindowCount = 0;
            int incomingWindowCount = 0;
            // Copy taken before the matching loop removes entries from incomingDevices. It is the fallback
            // result and the value saved at the end. incomingDevices must not be null, because addAll is
            // called on it.
            List<DeviceInfo> list = new ArrayList<>();
            list.addAll(incomingDevices);

            // Merging with the saved layout happens only when the add-video flag is set and the
            // go-to-video type is 1. Otherwise savedWindowCount and incomingWindowCount stay 0.
            if (saveDeviceInfoList != null && incomingDevices != null && deviceInfoList != null && CommUtils.getInstant().getVideoAdd()
            && CommUtils.getInstant().getGoToVideoType() == 1) {
                // Window total of the saved list: a device with no channel list counts as one
                // window, otherwise one per channel. Null devices count nothing.
                for (int i = 0; i < saveDeviceInfoList.size(); i++) {
                    DeviceInfo dInfo = saveDeviceInfoList.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            savedWindowCount++;
                        } else {
                            savedWindowCount += channels.size();
                        }
                    }
                }

                // Same count for the incoming list. For example, two devices with 4 and null
                // channels give incomingWindowCount = 5.
                for (int i = 0; i < incomingDevices.size(); i++) {
                    DeviceInfo dInfo = incomingDevices.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            incomingWindowCount++;
                        } else {
                            incomingWindowCount += channels.size();
                        }
                    }
                }
                // Expands the current layout: each device with more than one channel becomes one
                // single-channel DeviceInfo per channel, copying identity and login fields.
                // Devices with one channel or none are not carried into deviceInfos. For example,
                // one device with 3 channels yields 3 entries.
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
                // The expanded list replaces deviceInfoList only when it is not empty, so a layout
                // made only of single-channel devices stays as it was.
                if (deviceInfos.size() > 0) {
                    deviceInfoList = deviceInfos;
                }
            }
            // Merges only when the incoming total equals the saved total or exceeds it by exactly
            // one. With a saved total of 4, incoming 4 or 5 merges, while 6 or 3 takes the
            // incoming list as is. When the guard above failed both totals are 0, so this test
            // passes and the flag test below decides.
            if ((incomingWindowCount>savedWindowCount&&incomingWindowCount-savedWindowCount==1)||savedWindowCount==incomingWindowCount) {
                if(CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 1) {
                    // Window total of the current list, counted the same way as savedWindowCount and incomingWindowCount.
                    int shownWindowCount = 0;
                    // With no current layout nothing is assigned here; only the baseline at the
                    // end is refreshed.
                    if (deviceInfoList != null) {
                        for (int i = 0; i < deviceInfoList.size(); i++) {
                            DeviceInfo dInfo = deviceInfoList.get(i);
                            if (dInfo != null) {
                                List<DeviceInfo.Channels> channels = dInfo.getChannels();
                                if (channels == null) {
                                    shownWindowCount++;
                                } else {
                                    shownWindowCount += channels.size();
                                }
                            }
                        }
                        // Mode 0 takes the incoming list unchanged and returns before the baseline
                        // is refreshed.
                        if (saveScreenMode == 0) {
                            deviceInfoList = incomingDevices;
                            return;
                        }
                        // Rounds the screen mode up to fit shownWindowCount. For example, 3 windows in mode 1
                        // become mode 4, and 12 become mode 16.
                        if (shownWindowCount > saveScreenMode) {
                            if (shownWindowCount == SCREENONE || shownWindowCount == 0) {
                                saveScreenMode = SCREENONE;
                            } else if (shownWindowCount > SCREENONE && shownWindowCount <= SCREENFOUR) {
                                saveScreenMode = SCREENFOUR;
                            } else if (shownWindowCount > SCREENFOUR && shownWindowCount <= SCREENNINE) {
                                saveScreenMode = SCREENNINE;
                            } else if (shownWindowCount > SCREENNINE && shownWindowCount <= SCREENSIXTEEN) {
                                saveScreenMode = SCREENSIXTEEN;
                            } else {
                                // Above 16 windows the mode grows to the next multiple of itself.
                                // For 20 windows in mode 16: 20 % 16 = 4, so (20 / 16 + 1) * 16 =
                                // 32.
                                int num = shownWindowCount % saveScreenMode;
                                if (num == 0) {
                                    saveScreenMode = shownWindowCount;
                                } else {
                                    saveScreenMode = (shownWindowCount / saveScreenMode + 1) * saveScreenMode;
                                }
                            }
                        }
                        // Adds saveScreenMode minus shownWindowCount placeholders, each with ID
                        // "-1" and a single null channel. For example, 3 windows in mode 4 add one
                        // placeholder.
                        for (int i = shownWindowCount; i < saveScreenMode; i++) {
                            DeviceInfo deviceInfo1 = new DeviceInfo();
                            deviceInfo1.setID("-1");
                            List<DeviceInfo.Channels> channels = new ArrayList<>();
                            channels.add(null);
                            deviceInfo1.setChannels(channels);
                            deviceInfoList.add(deviceInfo1);
                        }
                        // Drops from incomingDevices every incoming device already shown, matched by device
                        // ID plus the ID of its first channel. Entries with ID "-1" are skipped,
                        // as are pairs where either first channel is null.
                        boolean isSame = true;
                        for (int j = 0; j < incomingDevices.size(); j++) {
                            DeviceInfo deviceInfo2 = incomingDevices.get(j);
                            for (int i = 0; i < deviceInfoList.size(); i++) {
                                DeviceInfo deviceInfo1 = deviceInfoList.get(i);
                                if (!deviceInfo1.getID().equals("-1")) {
                                    if (deviceInfo1 != null) {
                                        List<DeviceInfo.Channels> channels = deviceInfo1.getChannels();
                                        if (channels != null) {

                                            if (deviceInfo1.getChannels().get(0) != null && deviceInfo2.getChannels().get(0) != null) {

                                                // A match removes the incoming device at j and steps
                                                // j back so the loop revisits that index. Any other
                                                // compared pair sets isSame to false, so isSame ends
                                                // as the result of the last pair that reached this
                                                // test.
                                                if (deviceInfo1.getID().equals(deviceInfo2.getID()) && deviceInfo1.getChannels().get(0).getID() == deviceInfo2.getChannels().get(0).getID()) {
                                                    try {
                                                        incomingDevices.remove(j);
                                                        j--;
                                                        isSame = true;
                                                    } catch (Exception ex) {

                                                    }
                                                } else {
                                                    isSame = false;
                                                }
                                            }


                                        }

                                    }
                                }
                            }
                        }

                        // If incomingDevices is still as long as the channel total counted before matching,
                        // the untouched copy in list becomes the layout.
                        if (incomingDevices.size() == incomingWindowCount) {
                            deviceInfoList = list;
                            return;
                        } else {
                            // With equal totals, if the last compared pair did not match, the
                            // untouched copy becomes the layout.
                            if (incomingWindowCount == savedWindowCount) {
                                if (!isSame) {
                                    deviceInfoList = list;
                                    return;
                                }
                            }
                            // With one unmatched device and a stored slot, the device's fields and
                            // channels are written into the entry at mWindowId. That slot is
                            // replaced in place instead of adding one. mWindowId moves to 0 when
                            // it is past the end.
                            if (incomingDevices.size() == 1 && mWindowId != -1) {
                                if (deviceInfoList.size() <= mWindowId) {
                                    mWindowId = 0;
                                }
                                DeviceInfo deviceInfo2 = incomingDevices.get(0);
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
                                // With several unmatched devices, or no stored slot, the untouched
                                // copy becomes the layout.
                                deviceInfoList = list;
                            }
                        }
                    }
                }else{
                    // Flags off: the incoming list becomes the layout unchanged.
                    deviceInfoList = incomingDevices;
                }
            }else{
                // Totals differ by more than one, or fewer windows arrive: the incoming list
                // becomes the layout.
                deviceInfoList = incomingDevices;
            }
            // Stores the copy taken before matching as the next baseline. The three returns above
            // skip this and keep the old baseline.
            saveDeviceInfoList.clear();
            saveDeviceInfoList.addAll(list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and runs the init steps in dependency order. initView finds views and
     * creates dialogs. initHandler precedes initData because each new VideoPlayWindow receives
     * mHandler. The dialog inits fill the dialogs from initView, and initListener needs views from
     * all of them. Then the media player is prepared, the saved screen mode restored and the
     * fragment registered for events.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final LinearLayout mLiveView = (LinearLayout) inflater.inflate(R.layout.live_fragment, container, false);
        initView(mLiveView);
        initHandler();
        initData();
        initDialog();
        initFavoritesDialog();
        initDeviceMenuListDialog();
        initAddFavoritesDialog();
        initCustomerDialog();
        initListener();
        startListener();
        initAlarmDailog();

        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();


        // Per-view state reset. mScreenMode comes from the preference that onCheckedChanged
        // writes, or 1 if the preference is absent.
        isRecord = false;
        selecteWindow = 0;
        mScreenMode = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", 1);
        // EventBus throws when the same subscriber registers twice, hence the check; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mLiveView;
    }

    /**
     * Builds the bottom alarm output dialog. Open and close each send controlAlarmOutPut(mAlarmId,
     * 1 or 0) to the selected window when its status is 13. A -1 return toasts and cancels the
     * wait dialog at once; otherwise the wait dialog stays until ioAlarm reports the result.
     */
    private void initAlarmDailog() {
        alarmDialog = new Dialog(getActivity(), R.style.AlarmOutDailogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null);
        alarm_out_open = (TextView) inflate.findViewById(R.id.alarm_open);
        alarm_out_open.setText(UIUtils.getString(R.string.TK_Open));
        alarm_out_close = (TextView) inflate.findViewById(R.id.alarm_close);
        alarm_out_close.setText(UIUtils.getString(R.string.TK_Close));

        alarm_out_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWaitDialog();
                // Recorded before sending, so ioAlarm can word a success code as open or close.
                isAlarmOutOpenSent = true;
                VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (playWindow != null && playWindow.getVideoStatus() == 13) {
                    m_WaitDialog.show();
                    int nRet = playWindow.controlAlarmOutPut(mAlarmId, 1);
                    if (nRet == -1) {
                        showToast(UIUtils.getString(R.string.TK_IOAlarmOpenFailed));
                        m_WaitDialog.canncel();
                    }
                }
                // The dialog closes whether or not a command was sent.
                alarmDialog.dismiss();
            }
        });
        alarm_out_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWaitDialog();
                isAlarmOutOpenSent = false;
                VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (playWindow != null && playWindow.getVideoStatus() == 13) {
                    m_WaitDialog.show();
                    int nRet = playWindow.controlAlarmOutPut(mAlarmId, 0);
                    if (nRet == -1) {
                        showToast(UIUtils.getString(R.string.TK_IOAlarmgCloseFailed));
                        m_WaitDialog.canncel();
                    }
                }
                alarmDialog.dismiss();
            }
        });

        alarmDialog.setContentView(inflate);
        Window dialogWindow = alarmDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y raises the dialog 20 pixels above the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Lazy creation shared by every caller that shows the wait dialog.
     */
    private void initWaitDialog() {
        if (m_WaitDialog == null) {
            m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_Operating);
        }
    }

    /**
     * Dialogs fishmode
     */
    private void initDialog() {
        // Fills fishModeDialog, created in initView, with the portrait fish display choices. Group
        // one holds the buttons for modes 1, 3, 5 and 8, group two those for modes 2 and 7, and
        // dialogFishModeLoyout picks the visible group.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        /*******************************fish mode*********************************************************/
        live_fishmode_h_dialog1 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);

        live_fishmode_h_dialog2 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);

        fishModeDialog.setContentView(view);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        // Full display width and 120 dp high, anchored at the bottom.
        lp.width = d.getWidth();
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);
        fishModeDialog.setCancelable(true);

    }

    /**
     * Returning from the background, or having no device list, only rebuilds surfaces through the
     * presenter. Otherwise the adapter is rebuilt from deviceInfoList, playback is started, and a
     * layout radio is checked so that onCheckedChanged applies the mode.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The favorites buttons are shown again on every resume.
        live_add_favorites_lyout.setVisibility(View.VISIBLE);
        live_full_add_favorites_layout.setVisibility(View.VISIBLE);
        if (isInBackground || deviceInfoList == null) {
            // 后台重新进入
            mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        } else {
            try {
                mAdapter.clear();
                // One adapter item per channel of each device, in list order; a placeholder's null
                // channel becomes an empty slot. A device with a null channel list adds nothing.
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                    List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                    if (channels != null) {
                        int size = channels.size();
                        for (int j = 0; j < size; j++) {
                            mAdapter.add(deviceInfo.getChannels().get(j));
                        }
                    }
                }

                // Alarm playback and playback video do not start the device list here.
                if (!isAlarmPBVideo && !isPlayBack) {
                    devicePlayList();
                }

                // size counts devices, not channels.
                int size = deviceInfoList.size();
                // isLayoutReady is set before the radios are checked, so the resulting
                // onCheckedChanged applies the mode. Mode 1 calls setScreenNum directly: child 0
                // is already checked from initView, and checking it again would not fire a change.
                if (size == 0) {
                    isLayoutReady = true;
                    if (mScreenMode == 1) {
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);
                    } else if (mScreenMode == 4) {
                        ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    } else if (mScreenMode == 9) {
                        ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    } else if (mScreenMode == 16) {
                        ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }
                } else {
                    isLayoutReady = true;
                    // Coming from preview, the smallest layout that fits the device count is
                    // checked: 1 device gives one window, 3 give four, 6 give nine, 12 give
                    // sixteen. Otherwise one window is used.
                    if (CommUtils.getInstant().getGoVideoViewByPreview()) {
                        if (size == 1 || size == 0) {
                            ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                        } else if (size > 1 && size <= 4) {
                            ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        } else if (size > 4 && size <= 9) {
                            ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        } else if (size > 9) {
                            ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        }
                    } else {
                        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared after either path, so the next resume reloads normally.
        isInBackground = false;
    }

    /**
     * Resets the screen mode to 1 and leaves the event bus; the static device lists are kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInBackground = false;
        mScreenMode = 1;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Closes whatever is open on the selected window (PTZ, fish-eye, panorama, the audio icon and
     * intercom), then stops every window through closeAllVedio. isSetDeviceInfo is cleared so the
     * next setDeviceInfo call is handled.
     */
    @Override
    public void onPause() {
        super.onPause();
        isSetDeviceInfo = false;
        isInBackground = true;
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow != null) {
            if (isptzOpen) {
                closePTZ();
            }
            if (isOpenFish) {
                closeFishEyeUI(playWindow);
            }

            // panoramaMode closes panorama and clears the flag. Setting the flag back to true
            // makes fullPanoramaMode take its close path as well, which leaves the flag false.
            if (isShowPanorama) {
                panoramaMode();
                isShowPanorama = true;
                fullPanoramaMode();
            }

            // Only the icon and isAudioOpen are reset here.
            if (playWindow.getIsOpenAudio()) {
                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                isAudioOpen = false;
            }

            // intercom takes its stop path because the flag is true.
            if (isOpenIntercom) {
                intercom();
                isOpenIntercom = false;
            }

            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

            // Reached only when a selected window exists.
            mLiveFragmentPre.closeAllVedio(mDraggableGridViewPager);
        }
    }

    /**
     * Creates the presenter and the slot adapter, then attaches the adapter to the grid.
     */
    private void initData() {
        mLiveFragmentPre = new LiveFragmentPre(getActivity(), this);
        // Resource id 0 is never inflated, because getView is overridden and does not call super.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is already a VideoPlayWindow wired to mHandler, so it is
                // returned unchanged.
                if (convertView == null) {
                    VideoPlayWindow videoPlayWindow = new VideoPlayWindow(getActivity());
                    videoPlayWindow.setHandler(mHandler);
                    convertView = videoPlayWindow;
                }
                return convertView;
            }
        };
        mDraggableGridViewPager.setAdapter(mAdapter);
    }

    /**
     * Builds the message handler. Its double-tap case toggles the selected window between one
     * window and the last multi-window mode. isDoubleClick stays true during the toggle, so
     * onCheckedChanged ignores the radio changes the toggle makes and onPageSelected keeps
     * selecteWindow.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_DOUBLETAP:
                        // double click
                        isDoubleClick = true;
                        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        if (playWindow != null && playWindow.getDeviceInfo() != null) {
                            // Windows with status 11 are left alone.
                            if (playWindow.getVideoStatus() == 11) {
                                isDoubleClick = false;
                                break;
                            }
                            IntercomState(playWindow);
                            // Leaving single view restores mLastScreenMode. For example, mode 4
                            // left for a double tap comes back as 4 and mLastScreenMode drops to
                            // 1. If mLastScreenMode is already 1, no radio is checked and
                            // mScreenMode stays 1.
                            if (mScreenMode == 1) {
                                // back to the last multi-window mode
                                mScreenMode = mLastScreenMode;
                                mLastScreenMode = 1;
                                if (mScreenMode == 4) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                                } else if (mScreenMode == 9) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                                } else if (mScreenMode == 16) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(3)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                                }
                                if (mIsLand) {
                                    live_full_point.setVisibility(View.VISIBLE);
                                    live_full_pager_num.setVisibility(View.GONE);
                                }
                            } else {
                                // switch to single window
                                int nScreenMode = mScreenMode;
                                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                                // Remembers the multi-window mode to return to on the next double
                                // tap.
                                mLastScreenMode = nScreenMode;
                                mScreenMode = 1;
                                if (mIsLand) {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            // The presenter rearranges the grid once both modes are known.
                            mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, mScreenMode, mLastScreenMode, selecteWindow, deviceInfoList);
                            if (mScreenMode != 1) {
                                mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                            }
                            if (mIsLand) {
                                if (mScreenMode != 1) {
                                    live_full_point.setVisibility(View.VISIBLE);
                                    live_full_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mScreenMode != 1) {
                                    live_point.setVisibility(View.VISIBLE);
                                    live_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_point.setVisibility(View.GONE);
                                    live_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            isDoubleClick = false;
                        }
                        // Also cleared when no window or device was found.
                        isDoubleClick = false;
                        break;
                }
            }
        };
    }

    /**
     * Wires this fragment as click, check and touch listener for both toolbars and the dialog
     * buttons, then installs the grid's page, tap, long-press, double-tap and reorder listeners.
     * Every view used here must already exist, so this runs after initView and all dialog inits.
     */
    private void initListener() {
        live_screen_bt.setOnCheckedChangeListener(this);
        live_capture.setOnClickListener(this);
        live_record.setOnClickListener(this);
        live_screen.setOnClickListener(this);
        live_audio_open.setOnClickListener(this);
        live_ptz.setOnClickListener(this);
        live_fullscreen.setOnClickListener(this);
        live_screen_bt.setOnClickListener(this);
        live_stream.setOnClickListener(this);
        live_qualityHD.setOnClickListener(this);
        live_qualityFluency.setOnClickListener(this);
        live_qualityMobile.setOnClickListener(this);
        live_play_stop.setOnClickListener(this);
        live_fish.setOnClickListener(this);
        live_fishmode_h.setOnClickListener(this);
        live_fishmode_v.setOnClickListener(this);
        live_fishmode_cruise.setOnClickListener(this);
        live_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        live_add_favorites.setOnClickListener(this);
        add_favorites_cancel.setOnClickListener(this);
        add_favorites_ok.setOnClickListener(this);
        live_customer.setOnClickListener(this);
        ex_list.setOnChildClickListener(this);
        ex_list.setOnGroupClickListener(this);
        ex_list_sure.setOnClickListener(this);
        live_alarm.setOnClickListener(this);
        live_alarm_one.setOnClickListener(this);
        live_alarm_tow.setOnClickListener(this);
        live_alarm_three.setOnClickListener(this);
        live_alarm_four.setOnClickListener(this);
        live_panorama_mode.setOnClickListener(this);
        live_panorama_mode_view6.setOnClickListener(this);
        live_panorama_mode_layout.setOnCheckedChangeListener(this);
        live_device_menu_list.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_faceDataBase.setOnClickListener(this);
        live_menu_faceSearch.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_configuration.setOnClickListener(this);
        live_menu_live.setOnClickListener(this);
        live_menu_playback.setOnClickListener(this);
        live_real_time_mode.setOnClickListener(this);
        live_smoooth_mode.setOnClickListener(this);
        live_play_mode.setOnClickListener(this);
        live_device_intercom.setOnClickListener(this);
        live_full_capture.setOnClickListener(this);
        live_full_record.setOnClickListener(this);
        live_full_screen.setOnClickListener(this);
        live_full_audio_open.setOnClickListener(this);
        live_full_ptz.setOnClickListener(this);
        live_full_stream.setOnClickListener(this);
        live_full_fullscreen.setOnClickListener(this);
        live_full_screen_bt.setOnCheckedChangeListener(this);
        live_full_qualityHD.setOnClickListener(this);
        live_full_qualityFluency.setOnClickListener(this);
        live_full_qualityMobile.setOnClickListener(this);
        live_full_fish.setOnClickListener(this);
        live_full_play_stop.setOnClickListener(this);
        live_full_customer.setOnClickListener(this);
        live_full_fishmode_h.setOnClickListener(this);
        live_full_fishmode_v.setOnClickListener(this);
        live_full_fishmode_cruise.setOnClickListener(this);
        live_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        live_full_add_favorites.setOnClickListener(this);
        live_full_panorama_mode.setOnClickListener(this);
        live_full_panorama_mode_view6.setOnClickListener(this);
        live_full_panorama_mode_layout.setOnCheckedChangeListener(this);
        live_full_alarm.setOnClickListener(this);
        live_full_alarm_one.setOnClickListener(this);
        live_full_alarm_tow.setOnClickListener(this);
        live_full_alarm_three.setOnClickListener(this);
        live_full_alarm_four.setOnClickListener(this);
        live_full_real_time_mode.setOnClickListener(this);
        live_full_smoooth_mode.setOnClickListener(this);
        live_full_play_mode.setOnClickListener(this);
        live_full_device_menu_list.setOnClickListener(this);
        player_landscape_screen.setOnClickListener(this);
        live_full_device_intercom.setOnClickListener(this);



        // The grid calls back into this fragment through VideoControlInterface.
        mDraggableGridViewPager.setVideoControlInterface(this);

        // Touch instead of click, so both press and release reach ptzOnTouch. onTouch returns
        // true, so these views get no click events.
        live_ptz_bt_top.setOnTouchListener(this);
        live_ptz_bt_top_right.setOnTouchListener(this);
        live_ptz_bt_right.setOnTouchListener(this);
        live_ptz_bt_bottom_right.setOnTouchListener(this);
        live_ptz_bt_bottom.setOnTouchListener(this);
        live_ptz_bt_bottom_left.setOnTouchListener(this);
        live_ptz_bt_left.setOnTouchListener(this);
        live_ptz_bt_top_left.setOnTouchListener(this);
        live_ptz_bt_scan.setOnTouchListener(this);
        live_image_zoom_add.setOnTouchListener(this);
        live_image_zoom_reduce.setOnTouchListener(this);
        live_image_iris_add.setOnTouchListener(this);
        live_image_iris_reduce.setOnTouchListener(this);
        live_image_focus_add.setOnTouchListener(this);
        live_image_focus_reduce.setOnTouchListener(this);

        live_full_ptz_bt_top.setOnTouchListener(this);
        live_full_ptz_bt_top_right.setOnTouchListener(this);
        live_full_ptz_bt_right.setOnTouchListener(this);
        live_full_ptz_bt_bottom_right.setOnTouchListener(this);
        live_full_ptz_bt_bottom.setOnTouchListener(this);
        live_full_ptz_bt_bottom_left.setOnTouchListener(this);
        live_full_ptz_bt_left.setOnTouchListener(this);
        live_full_ptz_bt_top_left.setOnTouchListener(this);
        live_full_ptz_bt_scan.setOnTouchListener(this);
        live_full_image_zoom_add.setOnTouchListener(this);
        live_full_image_zoom_reduce.setOnTouchListener(this);
        live_full_image_iris_add.setOnTouchListener(this);
        live_full_image_iris_reduce.setOnTouchListener(this);
        live_full_image_focus_add.setOnTouchListener(this);
        live_full_image_focus_reduce.setOnTouchListener(this);

        //分屏监听
        mDraggableGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                // mCurrentPager tracks the visible page for the dots, the counter and presenter
                // calls.
                mCurrentPager = position;
                // During a double tap the handler manages selection itself. Otherwise the first
                // window of the new page becomes selected; for example, page 2 in mode 4 selects
                // window 8.
                if (!isDoubleClick) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = mScreenMode * position;
                }

                // Single view shows the counter, not dots, so the dots are only updated in
                // multi-window modes.
                if (mScreenMode != 1) {
                    for (int i = 0; i < live_point.getChildCount(); i++) {
                        if (mCurrentPager == i) {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                        } else {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }

                mLiveFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mDraggableGridViewPager, mAdapter);
                int child_count = mAdapter.getCount();//通道数
                // The total uses integer division of items by mode: 8 items in mode 4 show "1/2".
                live_pager_num.setText((position + 1) + "/" + child_count / mScreenMode);
                live_full_pager_num.setText((position + 1) + "/" + child_count / mScreenMode);
                //焦点窗口改变时，根据当前窗口的状态更新工具条
                VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // The record icon is cleared when the new window is not recording; it is not set
                // when the window is recording.
                if (videoPlayWindow!=null&&!videoPlayWindow.getIsRecord()) {
                    live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }

                showStreamType();
                mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                // Audio follows the window: if the toolbar shows audio on but the new window has
                // none open, the icon and flag are reset.
                if (isAudioOpen && !videoPlayWindow.getIsOpenAudio()) {

                    live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }


                // With the play-mode panel open, its rows are recolored for the new window: mode 1
                // is real time, mode 0 is smooth.
                if (isShowPlayMode) {
                    live_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });
        //单击监听
        mDraggableGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only slots holding a channel respond; empty slots return null.
                DeviceInfo.Channels selected = mAdapter.getItem(position);
                if (selected != null) {
                    //切换上一个和当前选中的窗口
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    //隐藏动态下是显示工具条
                    delayedHideMenu();

                    //由上一个焦点窗口和当前的焦点窗口不相同才改变焦点
                    if (selecteWindow != lastSelecteWindow) {
                        // Focus moves only when a different window was tapped; tapping the
                        // selected window only toggles the landscape bar.
                        mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                        // Syncs each toolbar item with the new window: record, audio, intercom,
                        // PTZ, play/stop, fish-eye, stream panel and play mode.
                        VideoPlayWindow newWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        if (newWindow!=null) {
                            if (newWindow.getIsRecord()) {
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                                isRecord = true;
                            } else {
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                                isRecord = false;
                            }
                            if (newWindow.getIsOpenAudio()) {
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                                isAudioOpen = true;
                            } else {
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                                isAudioOpen = false;
                            }

                            IntercomState(newWindow);

                            if (newWindow.getIsOpenPTZ()) {
                                live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                                live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                                isptzOpen = true;
                                mDraggableGridViewPager.isOpenPTZ = true;
                            } else {
                                live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz));
                                live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_ptz));
                                isptzOpen = false;
                                mDraggableGridViewPager.isOpenPTZ = false;
                            }

                            // 13: playing, 15: stopped
                            if (newWindow.getVideoStatus() == 13) {
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            } else if (newWindow.getVideoStatus() == 15) {
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));

                            }

                            //点击了新窗口，关闭电子鱼眼，清除标志位
                            if (newWindow.getVideoStatus() == 13 && isOpenFish) {
                                // Fish-eye is switched off on a newly tapped playing window and
                                // the flag cleared, so fish-eye does not carry over to another
                                // window.
                                newWindow.openFishEye(false);
                                isOpenFish = false;
                                mDraggableGridViewPager.isOpenFish = false;
                            }
                            if (isClickStream) {//切换码流类型面板切换
                                showStreamModule();
                            }

                            if (isShowPlayMode) {
                                live_real_time_mode.setTextColor(newWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                                live_full_real_time_mode.setTextColor(newWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                                live_smoooth_mode.setTextColor(newWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                                live_full_smoooth_mode.setTextColor(newWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            }
                        }


                    }
                }
            }
        });
        //长按监听
        mDraggableGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {

                // A long press only moves focus; returning true consumes it.
                DeviceInfo.Channels selected = mAdapter.getItem(position);

                if (selected != null) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager,
                            lastSelecteWindow, selecteWindow);
                }
                // An empty slot returns true too, so it is also consumed without a focus change.
                return true;
            }
        });
        //双击监听
        mDraggableGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {

            @Override
            public void onDoubleClick() {
                // Posted to mHandler, so the toggle runs on the handler's thread in a later loop
                // pass rather than inside the gesture callback.
                Message msg = new Message();
                msg.what = MESSAGE_DOUBLETAP;
                mHandler.sendMessage(msg);

            }
        });
        //重排监听
        mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {

            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                // Swaps the dragged and covered slots. The dragged item is removed and reinserted
                // at newIndex, which shifts the items between by one. The covered item, now next
                // to newIndex, then moves to oldIndex. For A B C D, dragging 0 onto 2 gives B C A
                // D, then C moves from index 1 to 0, giving C B A D.
                DeviceInfo.Channels selected = mAdapter.getItem(oldIndex);//拖动项
                DeviceInfo.Channels coveredItem = mAdapter.getItem(newIndex);//被拖动覆盖的项
                if (selected != null) {
                    //切换上一个和当前选中的窗口
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = newIndex;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                } else if (selected == null && coveredItem != null) {//拖动空白的窗口
                    // Dragging an empty slot onto a filled one moves the selection one index on.
                    lastSelecteWindow = selecteWindow;
                    selecteWindow += 1;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }
                // Change notifications are off for the four edits and sent once by
                // notifyDataSetChanged.
                mAdapter.setNotifyOnChange(false);

                DeviceInfo.Channels oldItem = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels newItem = mAdapter.getItem(newIndex);
                mAdapter.remove(oldItem);
                mAdapter.insert(oldItem, newIndex);
                if (oldIndex > newIndex) {
                    mAdapter.remove(mAdapter.getItem(newIndex + 1));
                    mAdapter.insert(newItem, oldIndex);
                } else {
                    mAdapter.remove(mAdapter.getItem(newIndex - 1));
                    mAdapter.insert(newItem, oldIndex);
                }
                mAdapter.notifyDataSetChanged();

                //这里改变的是通道，对应的界面也应相应的改变
                VideoPlayWindow newWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(newIndex);
                VideoPlayWindow oldWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(oldIndex);

                // Both windows reset their video after the swap.
                newWindow.rearrangeResetVideo();
                oldWindow.rearrangeResetVideo();

                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

            }
        });
    }

    /**
     * Syncs the intercom button with the talkback state of the given window. The icon on
     * live_device_intercom and isOpenIntercom both follow getIsStartTalkBack(). The label index is
     * 12 in landscape and 5 in portrait, and selectedLabelIndex keeps whichever index was used. initView must
     * have run first, since this reads live_device_intercom, and the fragment must be attached,
     * since it calls getActivity().
     */
    private void IntercomState(VideoPlayWindow vpw) {
        if (vpw.getIsStartTalkBack()) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
            isOpenIntercom = true;
            if(mIsLand) {
                setTextViewColor(12, true);
                selectedLabelIndex=12;
            }else {
                setTextViewColor(5, true);
                selectedLabelIndex=5;
            }

        } else {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_2x));
            isOpenIntercom = false;
            if(mIsLand) {
                setTextViewColor(12, false);
                selectedLabelIndex=12;
            }else {
                setTextViewColor(5, false);
                selectedLabelIndex=5;
            }
        }
    }
    /**
     * 点击屏幕，延迟隐藏菜单
     */
    private void delayedHideMenu() {
        // Cancels the pending auto-hide and toggles the landscape bar through landSingleClick; in
        // portrait that call does nothing.
        timer.cancel();
        landSingleClick();
        // The 10 s auto-hide restarts only when the landscape bar is now shown and PTZ is closed,
        // so PTZ controls stay up.
        if (mIsLand&&isShow&&!isptzOpen) {//横屏
            timer.start();
        }
    }
    /**
     * Finds every toolbar view of both orientations, sets their translated texts, and fills tvList
     * in its fixed order. It also creates the four dialogs that later init methods fill, and
     * prepares the landscape favorites list and the PTZ arrow animations. Must run before the
     * other init methods.
     */
    private void initView(LinearLayout mLiveView) {
        live_capture = (ImageView) mLiveView.findViewById(R.id.live_capture);
        live_record=(ImageView) mLiveView.findViewById(R.id.live_record);
        live_screen = (ImageView) mLiveView.findViewById(R.id.live_screen);
        live_audio_open = (ImageView) mLiveView.findViewById(R.id.live_audio_open);
        live_ptz = (ImageView) mLiveView.findViewById(R.id.live_ptz);
        live_stream = (ImageView) mLiveView.findViewById(R.id.live_stream);
        live_fullscreen = (ImageView) mLiveView.findViewById(R.id.live_fullscreen);
        live_screen_bt = (RadioGroup) mLiveView.findViewById(R.id.live_screen_bt);
        // Checked before any listener is set, so no mode change runs here.
        RadioButton rad = (RadioButton) live_screen_bt.getChildAt(0);
        rad.setChecked(true);
        mDraggableGridViewPager = (DraggableGridViewPager) mLiveView.findViewById(R.id.live_scroll_view);
        mDraggableGridViewPager.setisRealOrPlayback(true);
        live_screen_layout = (RelativeLayout) mLiveView.findViewById(R.id.live_screen_layout);
        live_qualitygroup = (LinearLayout) mLiveView.findViewById(R.id.live_qualitygroup);
        live_viewgroup = (RelativeLayout) mLiveView.findViewById(R.id.live_viewgroup);
        live_point = (LinearLayout) mLiveView.findViewById(R.id.live_point);//实时界面的小白点
        live_capture_and_rec= (LinearLayout) mLiveView.findViewById(R.id.live_capture_and_rec);//抓拍、录制小视图
        //竖屏
        live_qualityHD = (TextView) mLiveView.findViewById(R.id.live_qualityHD);
        live_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_qualityFluency = (TextView) mLiveView.findViewById(R.id.live_qualityFluency);
        live_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_qualityMobile = (TextView) mLiveView.findViewById(R.id.live_qualityMobile);
        live_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        live_pager_num=(TextView)mLiveView.findViewById(R.id.live_pager_num);
        live_full_pager_num=(TextView)mLiveView.findViewById(R.id.live_full_pager_num);
        live_pager_num.setText("1/1");
        live_full_pager_num.setText("1/1");
        live_Vertical_screen_bottom = (HorizontalScrollView) mLiveView.findViewById(R.id.live_Vertical_screen_bottom);
        live_fish = (ImageView) mLiveView.findViewById(R.id.live_fish);
        live_play_stop = (ImageView) mLiveView.findViewById(R.id.live_play_stop);
        live_customer = (TextView) mLiveView.findViewById(R.id.live_customer);
        live_customer.setText(UIUtils.getString(R.string.TK_Customize));
        live_fishmode = (LinearLayout) mLiveView.findViewById(R.id.live_fishmode);
        live_fishmode_h = (ImageView) mLiveView.findViewById(R.id.live_fishmode_h);
        live_fishmode_v= (ImageView) mLiveView.findViewById(R.id.live_fishmode_v);
        live_fishmode_cruise= (ImageView) mLiveView.findViewById(R.id.live_fishmode_cruise);
        live_fishshow_fish= (ImageView) mLiveView.findViewById(R.id.live_fishshow_fish);
        live_panorama_mode= (ImageView) mLiveView.findViewById(R.id.live_panorama_mode);
        live_panorama_mode_view6= (ImageView) mLiveView.findViewById(R.id.live_panorama_mode_view6);
        live_panorama_mode_layout= (RadioGroup) mLiveView.findViewById(R.id.live_panorama_mode_layout);
        // The dialogs are only created here. initDialog, initFavoritesDialog,
        // initDeviceMenuListDialog and initAddFavoritesDialog set their content.
        fishModeDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        favoritesDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        deviceMenuListDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        addFavoritesDialog=new Dialog(getActivity(),R.style.fishDialogStyle);
        live_add_favorites=(ImageView) mLiveView.findViewById(R.id.live_add_favorites);
        live_add_favorites_lyout= (LinearLayout) mLiveView.findViewById(R.id.live_add_favorites_lyout);
        live_alarm= (ImageView) mLiveView.findViewById(R.id.live_alarm);
        live_alarm_group= (LinearLayout) mLiveView.findViewById(R.id.live_alarm_group);
        live_alarm_tabs_container = (RadioGroup)mLiveView.findViewById(R.id.live_alarm_tabs_container);
        live_alarm_one= (RadioButton) mLiveView.findViewById(R.id.live_alarm_one);
        live_alarm_tow= (RadioButton) mLiveView.findViewById(R.id.live_alarm_tow);
        live_alarm_three= (RadioButton) mLiveView.findViewById(R.id.live_alarm_three);
        live_alarm_four= (RadioButton) mLiveView.findViewById(R.id.live_alarm_four);
        live_device_menu_list= (ImageView) mLiveView.findViewById(R.id.live_device_menu_list);
        // The device menu is inflated on its own for deviceMenuListDialog, and the menu buttons
        // are found in it.
        deviceMenuListView= LayoutInflater.from(getActivity()).inflate(R.layout.device_menu_list_layout,null);
        live_device_menu_list_name= (TextView) deviceMenuListView.findViewById(R.id.live_device_menu_list_name);
        live_menu_faceDataBase= (Button) deviceMenuListView.findViewById(R.id.live_menu_faceDataBase);
        live_menu_faceDataBase.setText(UIUtils.getString(R.string.TK_FaceDatabase));
        live_menu_faceSearch= (Button) deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
        live_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
        live_menu_deiviceEdte= (Button) deviceMenuListView.findViewById(R.id.live_menu_deiviceEdte);
        live_menu_deiviceEdte.setText(UIUtils.getString(R.string.TK_EditDevice));
        live_menu_configuration= (Button) deviceMenuListView.findViewById(R.id.live_menu_configuration);
        live_menu_configuration.setText(UIUtils.getString(R.string.TK_ConfigurationMaintenance));
        live_menu_live= (Button) deviceMenuListView.findViewById(R.id.live_menu_live);
        live_menu_live.setText(UIUtils.getString(R.string.TK_Live));
        live_menu_playback= (Button) deviceMenuListView.findViewById(R.id.live_menu_playback);
        live_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
        live_real_time_mode= (TextView) mLiveView.findViewById(R.id.live_real_time_mode);
        live_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_smoooth_mode= (TextView) mLiveView.findViewById(R.id.live_smoooth_mode);
        live_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_play_mode = (ImageView) mLiveView.findViewById(R.id.live_play_mode);

        live_screen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_screen_tv);
        live_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_stream_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_stream_tv);
        live_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_ptz_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_ptz_tv);
        live_ptz_tv.setText(UIUtils.getString(R.string.TK_PTZ));
        live_panorama_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_panorama_mode_tv);
        live_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_fish_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_fish_tv);
        live_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_alarm_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_alarm_tv);
        live_alarm_tv.setText(UIUtils.getString(R.string.TK_AlarmIO));
        live_audio_open_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_audio_open_tv);
        live_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_add_favorites_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_add_favorites_tv);
        live_add_favorites_tv.setText(UIUtils.getString(R.string.TK_Favorites));
        live_fullscreen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_fullscreen_tv);
        live_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));
        live_play_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_play_mode_tv);
        live_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_device_menu_list_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_device_menu_list_tv);
        live_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));

        live_device_intercom = (ImageView) mLiveView.findViewById(R.id.live_device_intercom);
        live_device_intercom_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_device_intercom_tv);
        live_device_intercom_tv.setText(UIUtils.getString(R.string.TK_Voice));
        // Portrait labels take tvList indices 0 to 6, in this order.
        tvList.add(live_screen_tv);
        tvList.add(live_stream_tv);
        tvList.add(live_play_mode_tv);
        tvList.add(live_panorama_mode_tv);
        tvList.add(live_fish_tv);
        tvList.add(live_device_intercom_tv);
        tvList.add(live_alarm_tv);

        //横屏
        live_full_screen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_screen_tv);
        live_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_full_stream_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_stream_tv);
        live_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_full_ptz_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_ptz_tv);
        live_full_ptz_tv.setText(UIUtils.getString(R.string.TK_PTZ));
        live_full_panorama_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_panorama_mode_tv);
        live_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_full_fish_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_fish_tv);
        live_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_full_alarm_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_alarm_tv);
        live_full_alarm_tv.setText(UIUtils.getString(R.string.TK_AlarmIO));
        live_full_add_favorites_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_add_favorites_tv);
        live_full_add_favorites_tv.setText(UIUtils.getString(R.string.TK_Favorites));
        live_full_play_stop_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_play_stop_tv);
        live_full_play_stop_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        live_full_fullscreen_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_fullscreen_tv);
        live_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        live_full_audio_open_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_audio_open_tv);
        live_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_full_play_mode= (ImageView) mLiveView.findViewById(R.id.live_full_play_mode);
        live_full_play_mode_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_play_mode_tv);
        live_full_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_full_real_time_mode= (TextView) mLiveView.findViewById(R.id.live_full_real_time_mode);
        live_full_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_full_smoooth_mode= (TextView) mLiveView.findViewById(R.id.live_full_smoooth_mode);
        live_full_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_full_device_menu_list_tv= (MarqueeMustView) mLiveView.findViewById(R.id.live_full_device_menu_list_tv);
        live_full_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));
        live_full_device_intercom = (ImageView) mLiveView.findViewById(R.id.live_full_device_intercom);
        live_full_device_intercom_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_device_intercom_tv);
        live_full_device_intercom_tv.setText(UIUtils.getString(R.string.TK_Voice));
        // Their landscape twins take indices 7 to 13, in the same order.
        tvList.add(live_full_screen_tv);
        tvList.add(live_full_stream_tv);
        tvList.add(live_full_play_mode_tv);
        tvList.add(live_full_panorama_mode_tv);
        tvList.add(live_full_fish_tv);
        tvList.add(live_full_device_intercom_tv);
        tvList.add(live_full_alarm_tv);


        // Labels are made visible only when the ShowText preference isShowText is true, which is
        // its default; otherwise they keep their layout visibility.
        boolean isShowText = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE).getBoolean("isShowText", true);
        if (isShowText) {
            live_screen_tv.setVisibility(View.VISIBLE);
            live_stream_tv.setVisibility(View.VISIBLE);
            live_ptz_tv.setVisibility(View.VISIBLE);
            live_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_fish_tv.setVisibility(View.VISIBLE);
            live_alarm_tv.setVisibility(View.VISIBLE);
            live_audio_open_tv.setVisibility(View.VISIBLE);
            live_add_favorites_tv.setVisibility(View.VISIBLE);
            live_play_mode_tv.setVisibility(View.VISIBLE);
            live_device_menu_list_tv.setVisibility(View.VISIBLE);
            live_device_intercom_tv.setVisibility(View.VISIBLE);

            live_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_screen_tv.setVisibility(View.VISIBLE);
            live_full_stream_tv.setVisibility(View.VISIBLE);
            live_full_ptz_tv.setVisibility(View.VISIBLE);
            live_full_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_full_fish_tv.setVisibility(View.VISIBLE);
            live_full_alarm_tv.setVisibility(View.VISIBLE);
            live_full_add_favorites_tv.setVisibility(View.VISIBLE);
            live_full_play_stop_tv.setVisibility(View.VISIBLE);
            live_full_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_audio_open_tv.setVisibility(View.VISIBLE);
            live_full_play_mode_tv.setVisibility(View.VISIBLE);
            live_full_device_menu_list_tv.setVisibility(View.VISIBLE);
            live_full_device_intercom_tv.setVisibility(View.VISIBLE);

        }


        live_land_scop_right = (LinearLayout) mLiveView.findViewById(R.id.live_land_scop_right);
        live_full_capture = (ImageView) mLiveView.findViewById(R.id.live_full_capture);
        live_full_record=(ImageView) mLiveView.findViewById(R.id.live_full_record);

        live_full_screen_bt = (RadioGroup) mLiveView.findViewById(R.id.live_full_screen_bt);
        live_full_qualitygroup = (LinearLayout) mLiveView.findViewById(R.id.live_full_qualitygroup);
        live_full_qualityHD = (TextView) mLiveView.findViewById(R.id.live_full_qualityHD);
        live_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_full_qualityFluency = (TextView) mLiveView.findViewById(R.id.live_full_qualityFluency);
        live_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_full_qualityMobile = (TextView) mLiveView.findViewById(R.id.live_full_qualityMobile);

        live_land_scop_bottom = (LinearLayout) mLiveView.findViewById(R.id.live_land_scop_bottom);
        live_full_screen = (ImageView) mLiveView.findViewById(R.id.live_full_screen);
        live_full_audio_open = (ImageView) mLiveView.findViewById(R.id.live_full_audio_open);
        live_full_ptz = (ImageView) mLiveView.findViewById(R.id.live_full_ptz);
        live_full_stream = (ImageView) mLiveView.findViewById(R.id.live_full_stream);
        live_full_fullscreen = (ImageView) mLiveView.findViewById(R.id.live_full_fullscreen);
        live_full_play_stop = (ImageView) mLiveView.findViewById(R.id.live_full_play_stop);
        live_full_point = (LinearLayout) mLiveView.findViewById(R.id.live_full_point);
        //横屏添加收藏
        live_full_add_favorites = (ImageView) mLiveView.findViewById(R.id.live_full_add_favorites);
        live_full_add_favorites_layout = (LinearLayout) mLiveView.findViewById(R.id.live_full_add_favorites_layout);
        full_favorites_layout = (LinearLayout) mLiveView.findViewById(R.id.full_favorites_layout);
        full_add_to_favorites=(TextView) full_favorites_layout.findViewById(R.id.full_add_to_favorites);
        full_add_to_favorites.setText(UIUtils.getString(R.string.TK_AddToFavorite));
        //收藏夹列表
        full_favorites_group = (RecyclerView) mLiveView.findViewById(R.id.full_favorites_group);
        // Vertical list for landscape; the portrait favorites list is horizontal.
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        full_favorites_group.setLayoutManager(mLayoutManage);

        // Shares groups with recyclerViewAdapter and reports add requests and group picks back to
        // this fragment.
        fullRecyclerViewAdapter = new FullRecyclerViewAdapter(getActivity(), groups);
        fullRecyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        fullRecyclerViewAdapter.setAddFavoritesInterface(this);
        full_favorites_group.setAdapter(fullRecyclerViewAdapter);
        // Header row holding the add entry, inflated against the list without being attached.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.full_item_head_layout, full_favorites_group, false);
        TextView add_favorites_tx = (TextView)head.findViewById(R.id.full_add_favorites_tx);
        add_favorites_tx.setText(UIUtils.getString(R.string.TK_Add));
        fullRecyclerViewAdapter.setHeadView(head);

        //横屏鱼眼
        live_full_fish = (ImageView) mLiveView.findViewById(R.id.live_full_fish);
        live_full_fish_layout = (RelativeLayout) mLiveView.findViewById(R.id.live_full_fish_layout);
        live_full_fishmode = (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode);
        live_full_fishmode_h_dialog1 = (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode_h_dialog1);
        live_full_fishmode_h_dialog2= (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode_h_dialog2);
        live_full_fishmode_h= (ImageView) mLiveView.findViewById(R.id.live_full_fishmode_h);
        live_full_fishmode_v= (ImageView) mLiveView.findViewById(R.id.live_full_fishmode_v);
        live_full_fishmode_cruise=(ImageView) mLiveView.findViewById(R.id.live_full_fishmode_cruise);
        live_full_fishshow_fish=(ImageView) mLiveView.findViewById(R.id.live_full_fishshow_fish);
        dialog_full_fishmode_h= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_h);
        dialog_full_fishmode_column= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_column);
        dialog_full_fishmode_180= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_180);
        dialog_full_fishmode_90= (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_90);
        dialog2_full_fishmode_h= (ImageView) mLiveView.findViewById(R.id.dialog2_full_fishmode_h);
        dialog2_full_fishmode_panorama= (ImageView) mLiveView.findViewById(R.id.dialog2_full_fishmode_panorama);
        live_full_alarm = (ImageView) mLiveView.findViewById(R.id.live_full_alarm);

        live_full_panorama_mode = (ImageView) mLiveView.findViewById(R.id.live_full_panorama_mode);
        live_full_panorama_mode_view6 = (ImageView) mLiveView.findViewById(R.id.live_full_panorama_mode_view6);
        live_full_panorama_mode_layout= (RadioGroup) mLiveView.findViewById(R.id.live_full_panorama_mode_layout);

        live_full_alarm_group = (LinearLayout) mLiveView.findViewById(R.id.live_full_alarm_group);
        live_full_alarm_tabs_container = (RadioGroup)mLiveView.findViewById(R.id.live_full_alarm_tabs_container);
        live_full_alarm_one= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_one);
        live_full_alarm_tow= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_tow);
        live_full_alarm_three= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_three);
        live_full_alarm_four= (RadioButton) mLiveView.findViewById(R.id.live_full_alarm_four);

        live_full_customer = (TextView) mLiveView.findViewById(R.id.live_full_customer);
        live_full_customer.setVisibility(View.VISIBLE);
        live_full_customer.setText(UIUtils.getString(R.string.TK_Customize));


        live_full_device_menu_list= (ImageView) mLiveView.findViewById(R.id.live_full_device_menu_list);
        delecte_window=(RelativeLayout) mLiveView.findViewById(R.id.delecte_window);
        // The grid receives delecte_window through setRemoveWindowView.
        mDraggableGridViewPager.setRemoveWindowView(delecte_window);
        //ptz
        live_ptz_img_layout=(RelativeLayout) mLiveView.findViewById(R.id.live_ptz_img_layout);
        live_ptz_img_top=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_top) ;
        live_ptz_img_bot=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_bot) ;
        live_ptz_img_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_left) ;
        live_ptz_img_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_img_right) ;
        // getDrawable is cast to AnimationDrawable, so ptz_animlist must be an animation-list
        // resource.
        live_ptz_img_top.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_bot.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_left.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_right.setImageResource(R.drawable.ptz_animlist);
        animationDrawableTop= (AnimationDrawable) live_ptz_img_top.getDrawable();
        animationDrawableBot= (AnimationDrawable) live_ptz_img_bot.getDrawable();
        animationDrawableLeft= (AnimationDrawable) live_ptz_img_left.getDrawable();
        animationDrawableRight= (AnimationDrawable) live_ptz_img_right.getDrawable();

        player_landscape_screen= (ImageView) mLiveView.findViewById(R.id.player_landscape_screen);

        live_ptz_camera_layout=(LinearLayout) mLiveView.findViewById(R.id.live_ptz_camera_layout);
        live_full_ptz_camera_layout=(RelativeLayout) mLiveView.findViewById(R.id.live_full_ptz_camera_layout);
        live_ptz_bt_top=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_top);
        live_ptz_bt_top_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_top_right);
        live_ptz_bt_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_right);
        live_ptz_bt_bottom_right=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_bottom_right);
        live_ptz_bt_bottom=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_bottom);
        live_ptz_bt_bottom_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_bottom_left);
        live_ptz_bt_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_left);
        live_ptz_bt_top_left=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_top_left);
        live_ptz_bt_scan=(ImageView) mLiveView.findViewById(R.id.live_ptz_bt_scan);

        live_image_zoom_add=(ImageView) mLiveView.findViewById(R.id.live_image_zoom_add);
        live_image_zoom_reduce=(ImageView) mLiveView.findViewById(R.id.live_image_zoom_reduce);
        live_image_iris_add=(ImageView) mLiveView.findViewById(R.id.live_image_iris_add);
        live_image_iris_reduce=(ImageView) mLiveView.findViewById(R.id.live_image_iris_reduce);
        live_image_focus_add=(ImageView) mLiveView.findViewById(R.id.live_image_focus_add);
        live_image_focus_reduce=(ImageView) mLiveView.findViewById(R.id.live_image_focus_reduce);

        live_full_ptz_bt_top=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_top);
        live_full_ptz_bt_top_right=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_top_right);
        live_full_ptz_bt_right=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_right);
        live_full_ptz_bt_bottom_right=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_bottom_right);
        live_full_ptz_bt_bottom=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_bottom);
        live_full_ptz_bt_bottom_left=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_bottom_left);
        live_full_ptz_bt_left=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_left);
        live_full_ptz_bt_top_left=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_top_left);
        live_full_ptz_bt_scan=(ImageView) mLiveView.findViewById(R.id.live_full_ptz_bt_scan);
        live_full_image_zoom_add=(ImageView) mLiveView.findViewById(R.id.live_full_image_zoom_add);
        live_full_image_zoom_reduce=(ImageView) mLiveView.findViewById(R.id.live_full_image_zoom_reduce);
        live_full_image_iris_add=(ImageView) mLiveView.findViewById(R.id.live_full_image_iris_add);
        live_full_image_iris_reduce=(ImageView) mLiveView.findViewById(R.id.live_full_image_iris_reduce);
        live_full_image_focus_add=(ImageView) mLiveView.findViewById(R.id.live_full_image_focus_add);
        live_full_image_focus_reduce=(ImageView) mLiveView.findViewById(R.id.live_full_image_focus_reduce);
    }

    /**
     * Highlights label num in tvList in the accent color when isSelecte is true, and resets every
     * other listed label to its orientation's default: black for indices 0 to 6, white for 7 to
     * 13. With isSelecte false, or num -1, nothing stays highlighted. For example, (8, true)
     * highlights the landscape stream label and clears the rest.
     */
    private void setTextViewColor(int num, boolean isSelecte) {
        this.isSelecte = isSelecte;
        if (tvList != null) {
            for (int i=0;i<tvList.size();i++){
                // Indices above 6 are landscape labels, drawn white on the dark landscape bars;
                // the others go back to black.
                if (i>6){
                    if (num==i&&isSelecte){
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    }else {
                        tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                    }
                }else {
                    if (num==i&&isSelecte){
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    }else {
                        tvList.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        }

        // Indices 3 and 4 reset the portrait PTZ label, and 10 and 11 reset the landscape one;
        // these labels are outside tvList.
        if (num==3||num==4){
            live_ptz_tv.setTextColor(Color.parseColor("#000000"));
        }else if (num==10||num==11){
            live_full_ptz_tv.setTextColor(Color.parseColor("#ffffff"));
        }

        // Any num other than -1 whitens the landscape favorites label, which fullAddFavorites
        // colors directly.
        if (num!=-1){
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Fills favoritesDialog with a horizontal group list and its add header. groups is emptied
     * first, so the list shows nothing until refreshRecycleView runs. The sheet is the full
     * display width, 200 dp high, at the bottom.
     */
    private void initFavoritesDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.favorites_layout, null);
        live_favorites_group = (RecyclerView) view.findViewById(R.id.favorites_group);
        add_to_favorites = (TextView) view.findViewById(R.id.add_to_favorites);
        add_to_favorites.setText(UIUtils.getString(R.string.TK_AddToFavorite));
        final LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        live_favorites_group.setLayoutManager(mLayoutManage);
        groups.clear();
        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), groups);
        recyclerViewAdapter.setShowAddFavoritesDialogInterface(LiveFragment.this);
        recyclerViewAdapter.setAddFavoritesInterface(LiveFragment.this);
        live_favorites_group.setAdapter(recyclerViewAdapter);
        //为recyclerView添加头布局
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_layout, live_favorites_group, false);
        TextView add_favorites_tx = (TextView) header.findViewById(R.id.add_favorites_tx);
        add_favorites_tx.setText(UIUtils.getString(R.string.TK_AddFavorite));
        recyclerViewAdapter.setHeadView(header);

        favoritesDialog.setContentView(view);
        Window dialogWindow = favoritesDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽度
        lp.width = d.getWidth(); // 宽度设置为屏幕
        lp.height = UIUtils.dip2px(200);
        dialogWindow.setAttributes(lp);
        favoritesDialog.setCancelable(true);
    }

    private void initAddFavoritesDialog() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_favorites, null);
        add_favorites_et = (EditText) view.findViewById(R.id.add_favorites_et);
        add_favorites_dialog = (TextView) view.findViewById(R.id.add_favorites_dialog);
        add_favorites_dialog.setText(UIUtils.getString(R.string.TK_AddFavorite));
        add_favorites_cancel = (TextView) view.findViewById(R.id.add_favorites_cancel);
        add_favorites_cancel.setText(UIUtils.getString(R.string.TK_Close));
        add_favorites_ok = (TextView) view.findViewById(R.id.add_favorites_ok);
        add_favorites_ok.setText(UIUtils.getString(R.string.TK_Save));
        addFavoritesDialog.setContentView(view);

        Window dialogWindow = addFavoritesDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽度
        // Three quarters of the display width: 1080 pixels give 810.
        lp.width = d.getWidth() * 3 / 4; // 宽度设置为屏幕
        dialogWindow.setAttributes(lp);
        addFavoritesDialog.setCancelable(true);
    }

    private void initDeviceMenuListDialog() {

        deviceMenuListDialog.setContentView(deviceMenuListView);
        Window dialogWindow = deviceMenuListDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽度
        lp.width = d.getWidth(); // 宽度设置为屏幕
        // Full display width and 220 dp high, anchored at the bottom.
        lp.height = UIUtils.dip2px(220);
        dialogWindow.setAttributes(lp);
        deviceMenuListDialog.setCancelable(true);
    }

//启动方向监听
   private final void startListener() {

        // Switches layout by device angle unless rotation is locked. Readings in (0, 30] or from
        // 330 up count as portrait, and (60, 90] or [230, 300] as landscape. Other angles change
        // nothing, so small wobbles near a boundary do not flip the layout. An angle of exactly 0
        // is outside the portrait band.
        mOrientationListener = new OrientationEventListener(getActivity()) {

            @Override
            public void onOrientationChanged(int rotation) {

                // Readings can still arrive after the fragment is detached.
                if (getActivity() == null) {

                    return;
                }

                //是否走行该判断
                if ( CommUtils.getInstant().getIsStopRotation()) {

                    // The lock button sets this flag, and readings are dropped while it is on.
                    return;
                }


                // ORIENTATION_UNKNOWN is reported when the device lies close to flat.
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {

                    return;
                }

                Log.e("ContentValues", "onOrientationChanged: " + rotation );


                //根据角度的范围就，改变横竖屏的状态
                if ((rotation > 0 && rotation <= 30) || rotation >= 330) {

                    // After the fullscreen button forced landscape, mIsLand is true and mClickLand
                    // false, so portrait readings do nothing until the device reaches the
                    // landscape band and releases the forced state.
                    if (isClickFullScreen) {
                        if (!mIsLand || mClickLand) {
                            mClickPort = true;
                            isClickFullScreen = false;
                            mIsLand = false;
                        }

                    } else {

                        // Acts only when currently in landscape, so repeated portrait readings do
                        // nothing.
                        if (mIsLand) {
                            getActivity().setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;

                            // An open custom dialog is resized for portrait.
                            if(dialog.isShowing()){
                                verticalScreenCustomer();
                            }

                        }

                    }

                } else if (((rotation >= 230 && rotation <= 300) || (rotation > 60 && rotation <= 90))) {
                    // A landscape reading while forced sets mClickLand and clears
                    // isClickFullScreen, handing control back to the sensor.
                    if (isClickFullScreen) {
                        if (mIsLand || mClickPort) {
                            mClickLand = true;
                            isClickFullScreen = false;
                            mIsLand = true;
                        }
                    } else {
                        if (!mIsLand) {

                            // The inner ranges cover the outer bands: 270 requests LANDSCAPE, and
                            // 75 requests REVERSE_LANDSCAPE.
                            if (rotation >= 230 && rotation <= 310) {
                                getActivity().setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (rotation > 30 && rotation <= 90) {
                                getActivity().setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                            setOrientationLandScape();
                            mIsLand = true;
                            isClickFullScreen = false;
                            if(dialog.isShowing()){
                                horizontalScreenCustomer();
                            }
                        }
                    }
                }

            }
        };


        // Without an orientation sensor the listener stays off, and the layout changes only
        // through the buttons.
        if (mOrientationListener.canDetectOrientation()) {

            mOrientationListener.enable();

        } else {

            mOrientationListener.disable();
        }
    }

    //隐藏状态栏和导航栏
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        try {
            // From KitKat, the navigation and status bars are hidden in sticky immersive mode, so
            // a swipe shows them only briefly. Exceptions, such as a detached fragment's null
            // activity, are swallowed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                View decorView = getActivity().getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {

        }
    }

    //显示状态栏和导航栏
    protected void showBottomUIMenu() {
        //显示虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Clears the hiding flags that hideBottomUIMenu set.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @SuppressLint("NewApi")
    private void setOrientationLandScape() {

        // Shows the landscape toolbar set: hides the portrait containers, enters window
        // fullscreen, then rebuilds each landscape panel and icon from the shared flags, so a
        // panel open in portrait stays open.
        player_landscape_screen.setVisibility(View.VISIBLE);
        hideBottomUIMenu();
        mDraggableGridViewPager.isScroll = false;

        if (isptzOpen || isOpenFish) {
            live_land_scop_bottom.setVisibility(View.VISIBLE);
        }
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.VISIBLE);
        if(mScreenMode == 1){
            live_full_point.setVisibility(View.GONE);
            live_full_pager_num.setVisibility(View.VISIBLE);
        }else {
            live_full_point.setVisibility(View.VISIBLE);
            live_full_pager_num.setVisibility(View.GONE);
        }


        //隐藏
        favoritesDialog.dismiss();
        live_capture_and_rec.setVisibility(View.GONE);
        live_Vertical_screen_bottom.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_viewgroup.setVisibility(View.GONE);
        live_pager_num.setVisibility(View.GONE);

        live_panorama_mode_layout.setVisibility(View.GONE);
        live_ptz_camera_layout.setVisibility(View.GONE);


        //横屏全屏
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Fullscreen together with the no-limits layout lets the video cover the status bar area.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mIsLand = true;
        mClickLand = false;

        // isShow false makes the delayedHideMenu call at the end show the bar and start the 10 s
        // hide timer.
        isShow = false;

        // The blocks below run in a fixed order, and a later block can hide what an earlier one
        // showed.
        if (ShowScreenLayout) {
            live_full_screen_bt.setVisibility(View.VISIBLE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        } else {
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_screen_bt.setVisibility(View.GONE);
        }
        if (isShowFavorites) {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
        } else {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        }

        if (isClickStream&&!isPlayModeTab) {
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_qualityHD.setVisibility(View.VISIBLE);
            live_full_qualityFluency.setVisibility(View.VISIBLE);
            live_full_customer.setVisibility(View.VISIBLE);
            live_full_real_time_mode.setVisibility(View.GONE);
            live_full_smoooth_mode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
        } else {
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_qualitygroup.setVisibility(View.GONE);
        }

        if (isShowPlayMode&&isPlayModeTab){
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_qualityHD.setVisibility(View.GONE);
            live_full_qualityFluency.setVisibility(View.GONE);
            live_full_customer.setVisibility(View.GONE);
            live_full_real_time_mode.setVisibility(View.VISIBLE);
            live_full_smoooth_mode.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        }else {
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        }

        if (isOpenFish) {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeDialog.dismiss();
        } else {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
        }

        if(isShowPanorama){
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode_layout.setVisibility(View.VISIBLE);

            // Copies the checked panorama view from portrait to landscape by index; both groups
            // need at least six children.
            for (int i = 0;i<6;i++){
                RadioButton portraitButton = (RadioButton) live_panorama_mode_layout.getChildAt(i);
                if (portraitButton.isChecked()){
                    RadioButton fullButton = (RadioButton) live_full_panorama_mode_layout.getChildAt(i);
                    fullButton.setChecked(true);
                }
            }
        }else {
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        if(isptzOpen){
            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
        }else {
            live_full_ptz_camera_layout.setVisibility(View.GONE);
        }

        if (isOpenIntercom){
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        }else {
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_mic_2x));
        }

        // The right toolbar is hidden while any of these seven flags is set.
        if (ShowScreenLayout || isClickStream || isOpenFish || isClikAlarmBt || isShowPanorama||isShowPlayMode||isptzOpen) {
            live_land_scop_right.setVisibility(View.GONE);
        }else {
            live_land_scop_right.setVisibility(View.VISIBLE);
        }

        if(isClikAlarmBt){
            live_full_alarm_group.setVisibility(View.VISIBLE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        }else {
            live_full_alarm_group.setVisibility(View.GONE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        }

        // Copies the checked layout button to landscape; the check fires onCheckedChanged.
        for (int i=0;i<4;i++){
            RadioButton portraitButton = (RadioButton) live_screen_bt.getChildAt(i);
            if (portraitButton.isChecked()){
                RadioButton fullButton = (RadioButton) live_full_screen_bt.getChildAt(i);
                fullButton.setChecked(true);
            }
        }

        if (isSelecte){
            // Portrait label indices shift by 7 to their landscape twins, e.g. a selected portrait
            // PTZ label 3 becomes 10. selectedLabelIndex keeps the shifted value afterwards.
            selectedLabelIndex+=7;
            setTextViewColor(selectedLabelIndex,true);
        }
        // Shows the bar through landSingleClick and starts the hide timer.
        delayedHideMenu();
        ((MainActivity) getActivity()).hideTabSlid(true);
    }

    @SuppressLint("NewApi")
    private void setOrientationPortrait() {
        // Returns to the portrait toolbar set: hides every landscape container, closes the
        // landscape favorites panel and leaves fullscreen. It then rebuilds the portrait panels
        // and icons from the shared flags.
        showBottomUIMenu();
        player_landscape_screen.setVisibility(View.GONE);
        mDraggableGridViewPager.isScroll = false;
        live_land_scop_bottom.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        live_full_point.setVisibility(View.GONE);
        live_full_alarm_group.setVisibility(View.GONE);
        // Landscape favorites are closed on every switch to portrait.
        isShowFavorites = false;
        live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        full_favorites_layout.setVisibility(View.GONE);
        live_full_pager_num.setVisibility(View.GONE);
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        live_full_ptz_camera_layout.setVisibility(View.GONE);
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_capture_and_rec.setVisibility(View.VISIBLE);
        live_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_viewgroup.setVisibility(View.VISIBLE);
        // Counter in single view, dots otherwise.
        if (mScreenMode == 1) {
            live_point.setVisibility(View.GONE);
            live_pager_num.setVisibility(View.VISIBLE);
        } else {
            live_point.setVisibility(View.VISIBLE);
            live_pager_num.setVisibility(View.GONE);
        }
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Requested here as well as by the callers.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = false;
        mClickLand = false;
        isShow = false;
        if (ShowScreenLayout) {
            live_screen_bt.setVisibility(View.VISIBLE);
            live_qualitygroup.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_screen_bt.setVisibility(View.GONE);
        }
        if (isShowPanorama) {
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                if (((RadioButton) live_full_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) live_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            live_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }
        // The stream panel reopens with its quality rows when isClickStream is set.
        if (isClickStream) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
            live_qualityHD.setVisibility(View.VISIBLE);
            live_qualityFluency.setVisibility(View.VISIBLE);
            live_customer.setVisibility(View.VISIBLE);
            live_real_time_mode.setVisibility(View.GONE);
            live_smoooth_mode.setVisibility(View.GONE);
        } else if (!isClickStream && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_qualitygroup.setVisibility(View.GONE);
        }
        // Play mode reuses live_quality group, showing only the two mode rows. Because it runs
        // after the stream block, it overrides that block when isShowPlayMode, isPlayModeTab and
        // isClickStream are all set.
        if (isShowPlayMode && isPlayModeTab) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_qualityHD.setVisibility(View.GONE);
            live_qualityFluency.setVisibility(View.GONE);
            live_customer.setVisibility(View.GONE);
            live_real_time_mode.setVisibility(View.VISIBLE);
            live_smoooth_mode.setVisibility(View.VISIBLE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else if (!isClickStream && !isShowPlayMode) {
            live_qualitygroup.setVisibility(View.GONE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        }
        if (isOpenFish) {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_fishmode.setVisibility(View.VISIBLE);
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_fishmode.setVisibility(View.GONE);
        }
        // With no panel open, weight 4 is used and the panel host hidden; otherwise weight 3 with
        // the host shown.
        if (!isOpenFish && !isClickStream && !ShowScreenLayout && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode) {
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
            Log.e("ContentValues", "setOrientationPortrait2: " + UIUtils.px2dp(live_capture_and_rec.getMeasuredHeight()));
            live_screen_layout.setVisibility(View.GONE);
        } else {
            captureAndRecLayoutWeightThree();
            pztLayouWeightThree();
            live_screen_layout.setVisibility(View.VISIBLE);
        }
        // The alarm panel and icon follow isClikAlarmBt.
        if (isClikAlarmBt) {
            live_alarm_group.setVisibility(View.VISIBLE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        } else {
            live_alarm_group.setVisibility(View.GONE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        }
        // The PTZ controls replace the capture strip while PTZ is open.
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
        }
        if (isOpenIntercom) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        } else {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_2x));
        }
        // Copies the checked layout button back to portrait.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) live_full_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) live_screen_bt.getChildAt(i)).setChecked(true);
            }
        }
        if (isSelecte) {
            // Each call with isSelecte set lowers selectedLabelIndex by 7 again, and isSelecte is not cleared
            // here. For example, selectedLabelIndex 9 passes 2 to setTextViewColor.
            selectedLabelIndex -= 7;
            setTextViewColor(selectedLabelIndex, true);
        }
        ((MainActivity) getActivity()).hideTabSlid(false);
    }


    /**
     * Dispatches every toolbar and dialog click by view id. currentWindow is read once before the
     * switch, and most portrait and landscape twins route to the same helper.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        //控制点击了那个窗口
        final VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        switch (v.getId()) {
            // Rotation lock: when locked, the click unlocks and re-enables the listener. When
            // unlocked, it locks; isShow is set first so that delayedHideMenu hides the landscape
            // bar.
            case R.id.player_landscape_screen:
                //判断是否可以横屏
                if (CommUtils.getInstant().getIsStopRotation()) {
                    mOrientationListener.enable();
                    CommUtils.getInstant().setIsStopRotation(false);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                } else {
                    isShow = true;
                    delayedHideMenu();
                    CommUtils.getInstant().setIsStopRotation(true);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_off_normal));
                }
                break;
            // If the quality group is already open for play mode, only the rows change to stream
            // quality; otherwise streamModule toggles the panel. isShowPlayMode is cleared either
            // way.
            case R.id.live_stream:
                //OFF：视频流畅度弹框
                isPlayModeTab = false;
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.VISIBLE);
                live_customer.setVisibility(View.VISIBLE);
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
                    selectedLabelIndex = 1;
                    setTextViewColor(1, true);
                    showStreamType();
                } else {
                    streamModule();
                }
                isShowPlayMode = false;
                live_real_time_mode.setVisibility(View.GONE);
                live_smoooth_mode.setVisibility(View.GONE);
                break;
            // Landscape version: landscapeStreamLayout toggles the panel, and the label index is 8
            // instead of 1.
            case R.id.live_full_stream:
                //OFF：横屏显示视频流畅度对话框
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.VISIBLE);
                live_full_customer.setVisibility(View.VISIBLE);
                isPlayModeTab = false;
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                    selectedLabelIndex = 8;
                    setTextViewColor(8, true);
                    showStreamType();
                } else {
                    landscapeStreamLayout();
                }
                isShowPlayMode = false;
                live_full_real_time_mode.setVisibility(View.GONE);
                live_full_smoooth_mode.setVisibility(View.GONE);
                break;
            // If the quality group is already open for stream quality, only the rows change to
            // play mode; otherwise streamModule toggles the panel. Either way isClickStream is
            // cleared and the play rows are shown.
            case R.id.live_play_mode:
                //OFF：流畅实时切换弹框显示
                isPlayModeTab = true;
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    selectedLabelIndex = 2;
                    setTextViewColor(2, true);
                } else {
                    streamModule();
                }
                isClickStream = false;
                live_qualityHD.setVisibility(View.GONE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_customer.setVisibility(View.GONE);
                live_real_time_mode.setVisibility(View.VISIBLE);
                live_smoooth_mode.setVisibility(View.VISIBLE);
                break;
            // Landscape version, with label index 9.
            case R.id.live_full_play_mode:
                //OFF：横屏流畅实时切换弹框显示
                isPlayModeTab = true;
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    selectedLabelIndex = 9;
                    setTextViewColor(9, true);
                } else {
                    landscapeStreamLayout();
                }

                isClickStream = false;
                live_full_qualityHD.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_customer.setVisibility(View.GONE);
                live_full_real_time_mode.setVisibility(View.VISIBLE);
                live_full_smoooth_mode.setVisibility(View.VISIBLE);
                break;

            // The quality buttons of both orientations share one setter per quality.
            case R.id.live_qualityHD:
                //高清：v画面显示
                setQualityHD();
                break;
            case R.id.live_qualityFluency:
                //流畅：v画面显示
                setQualityFluency();
                break;
            case R.id.live_qualityMobile:
                setQualityMobile();
                break;
            case R.id.live_full_qualityHD:
                //H高清：H画面显示
                setQualityHD();
                break;
            case R.id.live_full_qualityFluency:
                //流畅：H画面显示
                setQualityFluency();
                break;
            case R.id.live_full_qualityMobile:
                //移动网络:H画面显示
                setQualityMobile();

                break;
            // Writes the mode into the window, then reads it back, so the colors show what the
            // window holds: 1 is real time, 0 is smooth.
            case R.id.live_full_real_time_mode:
                //实时：横屏播放实时画面
                currentWindow.setPlayMode(1);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_smoooth_mode:
                //流畅：横屏播放流畅画面
                currentWindow.setPlayMode(0);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_real_time_mode:
                //实时：v显示实时画面
                currentWindow.setPlayMode(1);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_smoooth_mode:
                //流畅：v播放流畅画面
                currentWindow.setPlayMode(0);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            // isClickFullScreen is set before forcing landscape, so the orientation listener
            // ignores portrait readings until the device is turned.
            case R.id.live_fullscreen:
                //横屏布局
                isClickFullScreen = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            // Leaving fullscreen by button also unlocks rotation.
            case R.id.live_full_fullscreen:
                CommUtils.getInstant().setIsStopRotation(false);
                player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                isClickFullScreen = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;
            // Talkback needs status 13 and the record-audio permission; mPermissionIntercom runs
            // intercom once the permission is granted.
            case R.id.live_device_intercom:
                if (currentWindow != null && currentWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionIntercom, requestPermissions);
                }
                break;
            case R.id.live_full_device_intercom:
                if (currentWindow != null && currentWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionIntercom, requestPermissions);
                }
                break;

            // Record, capture and layout buttons of both orientations share helpers; the landscape
            // layout button also hides the system bars.
            case R.id.live_record:
                recordeButton();
                break;
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.live_capture:
                captureButton();
                break;
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.live_screen:
                screenModel();
                break;
            case R.id.live_full_screen:
                hideBottomUIMenu();
                landscapeScreen();
                break;
            // ptzButton does not close panorama itself, so it is closed first.
            case R.id.live_ptz:
                if(isShowPanorama){
                    panoramaMode();
                }
                ptzButton();
                break;
            // The landscape PTZ button also closes fish-eye through closeFishEyeUI.
            case R.id.live_full_ptz:
                if(isOpenFish){
                    closeFishEyeUI(currentWindow);
                }
                if(isShowPanorama){
                    fullPanoramaMode();
                }
                ptzButton();
                break;
            // Audio needs status 13 and the same permission; mPermissionGrant runs audioButton.
            case R.id.live_audio_open:
                if (currentWindow != null && currentWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.live_full_audio_open:
                if (currentWindow != null && currentWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            // isScroll is set on the grid before play is toggled.
            case R.id.live_play_stop:
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            case R.id.live_full_play_stop:
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            // Reloads the groups and shows the portrait favorites sheet.
            case R.id.live_add_favorites:
                refreshRecycleView();
                recyclerViewAdapter.notifyDataSetChanged();
                favoritesDialog.show();
                break;
            case R.id.live_full_add_favorites:
                fullAddFavorites();
                break;
            // Each output button passes its number, 1 to 4, to the alarm dialog.
            case R.id.live_alarm_one:
                showAlarmOutDialog(1);
                break;
            case R.id.live_full_alarm_one:
                showAlarmOutDialog(1);
                break;
            case R.id.live_alarm_tow:
                showAlarmOutDialog(2);
                break;
            case R.id.live_full_alarm_tow:
                showAlarmOutDialog(2);
                break;
            case R.id.live_alarm_three:
                showAlarmOutDialog(3);
                break;
            case R.id.live_full_alarm_three:
                showAlarmOutDialog(3);
                break;
            case R.id.live_alarm_four:
                showAlarmOutDialog(4);
                break;
            case R.id.live_full_alarm_four:
                showAlarmOutDialog(4);
                break;
            // Both alarm buttons toggle the panel through alarmOutUI.
            case R.id.live_alarm://告警输出
                alarmOutUI();
                break;
            case R.id.live_full_alarm: //横屏布局的时候弹出告警输出选择
                alarmOutUI();
                break;
            case R.id.live_customer: //点击自定义

                // The dialog is sized for the orientation before the parameters are loaded.
                verticalScreenCustomer();
                settingCustomize();
                break;
            case R.id.live_full_customer://点击自定义
                horizontalScreenCustomer();
                settingCustomize();
                break;
            // Validates the picked parameters and sends them.
            case R.id.ex_list_sure://点击确定
                customizeSure();
                break;
            // Portrait and landscape panorama buttons use separate toggles; the view6 buttons
            // toggle auto-rotate.
            case R.id.live_panorama_mode://全景模式
                panoramaMode();
                break;
            case R.id.live_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.live_full_panorama_mode://全景模式
                fullPanoramaMode();
                break;
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;
            // Gravity mode: the window is told to follow gravity, then the sensor is registered
            // with this fragment as its listener.
            case R.id.live_panorama_mode_view_gravity:
                currentWindow.handleRoateGravity(1);
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity()); //注册重力感应
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this); //监听listener

                break;
            case R.id.live_fish://点鱼眼显示鱼眼UI模式布局
                openFishMode();
                break;
            case R.id.live_full_fish:
                //点击全屏鱼眼模式,变成鱼眼UI模式
                fullOpenFishMode();
                break;
            // Shows the mode group for currentFishMode, then the portrait sheet.
            case R.id.live_fishshow_fish:
                //显示鱼眼的一些模式
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            // Landscape shows the mode group in place of the fish bar, without a dialog.
            case R.id.live_full_fishshow_fish:
                live_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            // The mount and cruise buttons of both bars share helpers.
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fishmode_v:
                fishModeV();
                break;
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_h:
                fishModeH();
                break;
            case R.id.live_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_full_fishmode_cruise:
                setCruise();
                break;
            // Display mode buttons: 90 sends mode 8, 180 mode 5, column mode 3 and h mode 1; in
            // group two, panorama sends mode 7 and h mode 2.
            case R.id.dialog_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog_full_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog2_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_fishmode_h:
                dialog2FishmodeH();
                break;
            case R.id.dialog2_full_fishmode_h:
                dialog2FishmodeH();
                break;
            // Portrait menu: titled with the device's nickname. Configuration is dimmed and
            // unclickable for device type 1, and the face entries are shown only when
            // getIsFaceDevice is 1.
            case R.id.live_device_menu_list:
                if (currentWindow != null) {
                    if (currentWindow.getDeviceInfo() != null) {
                        live_device_menu_list_name.setText(currentWindow.getDeviceInfo().getNickName());
                    }
                }
                DeviceInfo deviceInfo = currentWindow != null ? currentWindow.getDeviceInfo() : null;
                if (deviceInfo != null) {
                    if (deviceInfo.getDeviceType() == 1) {
                        live_menu_configuration.setAlpha(0.4f);
                        live_menu_configuration.setClickable(false);
                    } else {
                        live_menu_configuration.setAlpha(1f);
                        live_menu_configuration.setClickable(true);
                    }
                    int isFaceDevice = currentWindow.getIsFaceDevice();//判断获取的设备是不是人脸设备
                    if(isFaceDevice ==1){
                        live_menu_faceDataBase.setVisibility(View.VISIBLE);
                        live_menu_faceSearch.setVisibility(View.VISIBLE);
                    }else{
                        live_menu_faceDataBase.setVisibility(View.GONE);
                        live_menu_faceSearch.setVisibility(View.GONE);
                    }
                }
                deviceMenuListDialog.show();
                break;

            // The landscape menu sets only the title; the button states stay as last set.
            case R.id.live_full_device_menu_list:
                if (currentWindow != null) {
                    if (currentWindow.getDeviceInfo() != null) {
                        live_device_menu_list_name.setText(currentWindow.getDeviceInfo().getNickName());
                    }
                }
                deviceMenuListDialog.show();
                break;

            // Live and playback switch the activity tab through setTitleClick.
            case R.id.live_menu_live://点击直播（跳转Live界面）
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback://点击回放（跳转Playback界面）
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;
            // Each entry goes through activityFinish, which finishes the activity with the entry's
            // own result code and the device ID.
            case R.id.live_menu_configuration://点击配置（跳转配置界面）
                if (currentWindow.getDeviceInfo() != null) activityFinish(currentWindow.getDeviceInfo().getID(),8);


                break;
            case R.id.live_menu_deiviceEdte:
                if (currentWindow.getDeviceInfo() != null) activityFinish(currentWindow.getDeviceInfo().getID(), 7);//点击设备编辑
                break;
            case R.id.live_menu_faceDataBase:
                if (currentWindow.getDeviceInfo() != null) activityFinish(currentWindow.getDeviceInfo().getID(), 5);//点击人脸库
                break;
            case R.id.live_menu_faceSearch:
                if (currentWindow.getDeviceInfo() != null) activityFinish(currentWindow.getDeviceInfo().getID(), 6);//人脸搜索
                break;
            // Saves the new group name.
            case R.id.add_favorites_ok:
                addFavoritesOK();
                break;
            case R.id.add_favorites_cancel://取消
                addFavoritesDialog.dismiss();
                break;

            default:
                break;
        }


    }

    /**
     * Toggles talkback on the selected window. Stopping clears isOpenIntercom before the call, so
     * a failed stop leaves the flag off but the icon unchanged. Starting first stops talkback
     * still running on the previous window and closes audio. The icon and flag change only when
     * startTalkBack does not return -1.
     */
    private void intercom() {
        VideoPlayWindow lastSelectPlayWindow = null;
        if (lastSelecteWindow != -1) {
            lastSelectPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(lastSelecteWindow);
        }
        final VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        if (isOpenIntercom) {
            isOpenIntercom = false;
            int nRet = currentWindow.stopTalkBack();
            if (nRet != -1) {
                live_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_2x));
                live_full_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.full_toolbar_mic_2x));
                // The same state is mirrored on both toolbars. The highlight index is 12 in
                // landscape and 5 in portrait, and selectedLabelIndex follows whichever one is applied.
                if (mIsLand) {
                    setTextViewColor(12, false);
                    selectedLabelIndex = 12;
                } else {
                    setTextViewColor(5, false);
                    selectedLabelIndex = 5;
                }
            }
        } else {
            //判断上一个窗口是不是开启对讲，如果是，先关闭
            if (lastSelectPlayWindow != null && lastSelectPlayWindow.getIsStartTalkBack()) {
                // Only the previously selected window is checked for talkback.
                lastSelectPlayWindow.stopTalkBack();
            }

            //如果音频开启，那么更换窗口先关闭音频
            if (isAudioOpen) {
                clossAudio();
            }

            // In both orientations the label index follows mIsLand: 12 in landscape, 5 in
            // portrait.
            int nRet = currentWindow.startTalkBack();
            if (nRet != -1) {
                isOpenIntercom = true;
                live_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
                live_full_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
                if (mIsLand) {
                    setTextViewColor(12, true);
                    selectedLabelIndex = 12;
                } else {
                    setTextViewColor(5, true);
                    selectedLabelIndex = 5;
                }
            }
        }

    }
         /**
          * Finishes the hosting activity with result code code and the device ID in extra
          * currentDeviceId, when the selected window's getDeviceHasLimit returns 0. Any other
          * value shows the no-privilege toast. With no selected window nothing happens.
          */
         private void activityFinish(String id, int code){
            VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (playWindow != null) {
                int nRet = playWindow.getDeviceHasLimit();
                if (nRet != 0) {
                    showToast(UIUtils.getString(R.string.TK_NOPrivilege));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("currentDeviceId", id);
                    ((MainActivity) getActivity()).setResult(code, intent);
                    ((MainActivity) getActivity()).finish();
                }
            }
        }
        /**
         * Places the custom dialog on the right, 250 dp wide and as tall as the shorter display
         * side, with navigation hidden.
         */
        void horizontalScreenCustomer(){
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.RIGHT);
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            lp.width = UIUtils.dip2px(250);
            lp.height = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
            dialogWindow.setAttributes(lp);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Whenever system bar visibility changes, the bars are hidden again: sticky immersive
            // from KitKat on, low profile before.
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

                }
            });
        }
        /**
         * Adds a favorites group named by the trimmed text. Empty text, or a name equal to one
         * already stored, returns with the dialog still open. Otherwise the group is appended to
         * groups, both adapters refresh, the field clears, and the presenter saves the group.
         */
        private void addFavoritesOK() {
            String trim = add_favorites_et.getText().toString().trim();
            int length = trim.length();
            if (!trim.equals("") && length != 0) {
                String firstChar = String.valueOf(trim.charAt(0));
                String lastChar = String.valueOf(trim.charAt(length - 1));
                if (firstChar.equals(" ") || lastChar.equals(" ")) {
                    return;
                } else {
                    // mGroupManager is set by refreshRecycleView. Duplicates are checked against
                    // the stored list, not groups, and names are compared exactly.
                    String groupList = mGroupManager.getGroupList();
                    GroupInfoList newGroupInfoList = new GroupInfoList();
                    List<GroupInfoList> objectList = mLiveFragmentPre.getObjectList(groupList, GroupInfoList.class);
                    if (objectList != null) {
                        for (int i = 0; i < objectList.size(); i++) {
                            GroupInfoList groupInfoList = objectList.get(i);
                            String groupName = groupInfoList.getName();
                            if (groupName.equals(trim)) {
                                return;
                            }
                        }
                    }
                addFavoritesDialog.dismiss();
                newGroupInfoList.setName(trim);
                groups.add(newGroupInfoList);
                recyclerViewAdapter.notifyDataSetChanged();
                fullRecyclerViewAdapter.notifyDataSetChanged();
                add_favorites_et.setText("");
                // The presenter gets the grid, the selected window and the manager along with the
                // name.
                mLiveFragmentPre.addGroup(mDraggableGridViewPager, selecteWindow, mGroupManager, trim);
                }
            } else {
                return;
            }
        }
        /**
         * Checks the picked parameters in order (resolution, bitrate, frame rate) and stops with a
         * toast at the first one that is 0. Valid values go to setVideoParam on the pool thread.
         * Result 0 is success, and the dialog closes whichever result comes back.
         */
        private void customizeSure() {
            initWaitDialog();
            // All four groups collapse before sending.
            for (int i = 0; i < 4; i++) {
                ex_list.collapseGroup(i);
            }
            m_WaitDialog.show();
            if (currentParam.getHight() == 0 || currentParam.getWidth() == 0) {
                showToast(UIUtils.getString(R.string.TK_SetVideoResolution));
                m_WaitDialog.canncel();
            } else if (currentParam.getBps() == 0) {
                 showToast(UIUtils.getString(R.string.TK_SetVideoBitRate));
                 m_WaitDialog.canncel();
            } else if (currentParam.getFps() == 0) {
                showToast(UIUtils.getString(R.string.TK_SetVideoFrameRate));
                m_WaitDialog.canncel();
            } else {
                createNormalPoolProxy.execute(new Runnable() {
                    public void run() {
                        int nRet = mLiveFragmentPre.setVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, childStrings);
                        // Results are applied on the UI thread; nRet is effectively final, so the
                        // inner class can read it.
                        UIUtils.runOnScreen(LiveFragment.this, new Runnable() {
                            @Override
                            public void run() {
                                if(nRet == 0){
                                    showToast(UIUtils.getString(R.string.TK_SetVideoParamSuccess));
                                }else{
                                    showToast(UIUtils.getString(R.string.TK_SetVideoParamFailed));
                                }
                                m_WaitDialog.canncel();
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        }
        /**
         * Loads the selected window's stream options on the pool thread using the current quality,
         * then fills the list and shows the dialog on the UI thread. A null result shows a toast
         * and leaves the dialog closed.
         */
        private void settingCustomize() {
            initWaitDialog();
            m_WaitDialog.show();
            // currentParam and the adapter are created on first use and then kept.
            if (currentParam == null) {
                currentParam = new CurrentParam();
            }
            if (expandableListAdapter == null) {
                expandableListAdapter = new ExpandableListAdapter(getActivity(), groupStrings, childStrings);
                ex_list.setAdapter(expandableListAdapter);
            }
            createNormalPoolProxy.execute(new Runnable() {
                public void run() {
                    videoParam = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, quality);
                    UIUtils.runOnScreen(LiveFragment.this, new Runnable() {
                        @Override
                        public void run() {
                            if (videoParam == null) {
                                showToast(UIUtils.getString(R.string.TK_GetVideoCapFailed));
                                m_WaitDialog.canncel();
                            } else {
                                childStrings = videoParam;
                                expandableListAdapter.setList(videoParam, currentParam, quality);
                                expandableListAdapter.notifyDataSetChanged();
                                m_WaitDialog.canncel();
                                for (int i = 0; i < 4; i++) {
                                    ex_list.collapseGroup(i);
                                }
                                dialog.show();
                            }
                        }
                    });
                }
            });
        }
        /**
         * Landscape panorama toggle for a selected window whose status is neither 15 nor 11. PTZ
         * and fish-eye close first. Closing sends panoramic mode 0 and restores the right toolbar.
         * Opening checks one window and the first panorama view, resets the other landscape icons,
         * panels and flags, and sends mode 10.
         */
        private void fullPanoramaMode(){
            VideoPlayWindow full_panorama_mode_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt
                    (selecteWindow);
            if(full_panorama_mode_playWindow != null){
                int status = full_panorama_mode_playWindow.getVideoStatus();
                if (status != 15 && status != 11){
                    if (isptzOpen) {
                        closePTZ();
                    }
                    if (isOpenFish){
                        full_panorama_mode_playWindow.openFishEye(false);
                        isOpenFish = false;
                        mDraggableGridViewPager.isOpenFish = false;
                    }
                    if(isShowPanorama){
                        closePanorama();
                        full_panorama_mode_playWindow.setPanoramicMode(0,false);
                        live_land_scop_right.setVisibility(View.VISIBLE);
                        selectedLabelIndex = 10;
                        setTextViewColor(10,false);
                    }else{
                        // Checking child 0 goes through onCheckedChanged just like a tap.
                        isShowPanorama = true;
                        ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                        ((RadioButton)live_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
                        Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama_selected);
                        live_full_panorama_mode.setImageDrawable(panoramaDrawable);
                        Drawable full_layout = getActivity().getDrawable(R.mipmap.full_toolbar_layout);
                        live_full_screen.setImageDrawable(full_layout);
                        Drawable full_fish = getActivity().getDrawable(R.mipmap.full_toolbar_fish);
                        live_full_fish.setImageDrawable(full_fish);
                        Drawable full_stream = getActivity().getDrawable(R.mipmap.full_toolbar_stream);
                        live_full_stream.setImageDrawable(full_stream);
                        Drawable full_alarm = getActivity().getDrawable(R.mipmap.full_toolbar_io_2x);
                        live_full_alarm.setImageDrawable(full_alarm);
                        Drawable full_fav = getActivity().getDrawable(R.mipmap.full_toolbar_fav);
                        live_full_add_favorites.setImageDrawable(full_fav);
                        Drawable full_smooth = getActivity().getDrawable(R.mipmap.full_toolbar_smooth);
                        live_full_play_mode.setImageDrawable(full_smooth);
                        live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                        live_full_screen_bt.setVisibility(View.GONE);
                        live_land_scop_right.setVisibility(View.GONE);
                        live_full_qualitygroup.setVisibility(View.GONE);
                        live_full_alarm_group.setVisibility(View.GONE);
                        live_full_fishmode.setVisibility(View.GONE);
                        live_full_fish_layout.setVisibility(View.GONE);
                        full_favorites_layout.setVisibility(View.GONE);
                        mDraggableGridViewPager.isOpenPanorama = true;
                        isShowFavorites = false;
                        ShowScreenLayout = false;
                        isClickStream = false;
                        isShowPlayMode = false;
                        isClikAlarmBt = false;
                        full_panorama_mode_playWindow.setPanoramicMode(10,true);
                        setTextViewColor(10,true);
                        selectedLabelIndex = 10;
                    }
                }
            }
        }
        /**
         * Portrait panorama toggle for a window whose status is neither 15 nor 11. PTZ, fish-eye
         * and auto-rotate are turned off first. Closing sends mode 0 and unregisters the sensor.
         * Opening stores the current mode, switches to one window, shows the panorama views in
         * live_screen_layout, clears the other panels and sends mode 10.
         */
        private void panoramaMode(){
            VideoPlayWindow panorama_mode_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (panorama_mode_playWindow != null) {
                int status = panorama_mode_playWindow.getVideoStatus();
                if (status != 15 && status != 11) {
                    if (isptzOpen) {
                        closePTZ();
                    }
                    if (isOpenFish){
                        panorama_mode_playWindow.openFishEye(false);
                        isOpenFish = false;
                        mDraggableGridViewPager.isOpenFish = false;
                    }
                    // Auto-rotate is stopped before either direction.
                    if (is_raote) {
                        set_panorama_raote();
                    }
                    if (isShowPanorama) {
                        Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama);
                        live_panorama_mode.setImageDrawable(panoramaDrawable);
                        Drawable full_panoramaDrawable = getActivity().getDrawable(R.mipmap.full_toolbar_panorama);
                        live_full_panorama_mode.setImageDrawable(full_panoramaDrawable);
                        live_panorama_mode_layout.setVisibility(View.GONE);
                        live_full_panorama_mode_layout.setVisibility(View.GONE);
                        live_screen_layout.setVisibility(View.GONE);
                        captureAndRecLayoutWeightFour();
                        isShowPanorama = false;
                        mDraggableGridViewPager.isOpenPanorama = false;
                        panorama_mode_playWindow.setPanoramicMode(0, false);
                        // The sensor may have been registered by the gravity or VR choice.
                        SunellSensorManager.getSunellSensorManager().unregisterSensor();
                        setTextViewColor(3, false);
                        selectedLabelIndex = 3;
                    } else {
                        if (mScreenMode != 1) {
                            mLastScreenMode = mScreenMode;
                            mScreenMode = 1;
                            ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                            mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, selecteWindow);
                        }
                        Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama_selected);
                        live_panorama_mode.setImageDrawable(panoramaDrawable);
                        live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                        Drawable stream_Drawable = getActivity().getDrawable(R.mipmap.toolbar_stream);
                        live_stream.setImageDrawable(stream_Drawable);
                        Drawable play_Drawable = getActivity().getDrawable(R.mipmap.toolbar_smooth);
                        live_play_mode.setImageDrawable(play_Drawable);
                        Drawable layout = getActivity().getDrawable(R.mipmap.toolbar_layout);
                        live_screen.setImageDrawable(layout);
                        live_screen_layout.setVisibility(View.VISIBLE);
                        live_panorama_mode_layout.setVisibility(View.VISIBLE);
                        live_screen_bt.setVisibility(View.GONE);
                        live_qualitygroup.setVisibility(View.GONE);
                        live_alarm_group.setVisibility(View.GONE);
                        captureAndRecLayoutWeightThree();
                        if (!mIsLand) {
                            live_screen_layout.setVisibility(View.VISIBLE);
                        }
                        live_screen_bt.setVisibility(View.GONE);
                        live_fishmode.setVisibility(View.GONE);
                        live_alarm_group.setVisibility(View.GONE);
                        isOpenFish = false;
                        mDraggableGridViewPager.isOpenFish = false;
                        mDraggableGridViewPager.isOpenPanorama = true;
                        isClickStream = false;
                        isShowPlayMode = false;
                        isClikAlarmBt = false;
                        ShowScreenLayout = false;
                        isShowPanorama = true;
                        Drawable alarm = getActivity().getDrawable(R.mipmap.toolbar_io_2x);
                        live_alarm.setImageDrawable(alarm);
                        Drawable fish = getActivity().getDrawable(R.mipmap.toolbar_fish);
                        live_fish.setImageDrawable(fish);
                        ((RadioButton) live_panorama_mode_layout.getChildAt(0)).setChecked(true);
                        panorama_mode_playWindow.setPanoramicMode(10, true);
                        setTextViewColor(3, true);
                        selectedLabelIndex = 3;
                    }
                }
            }
        }
        /**
         * Auto-rotate toggle for a window whose status is neither 15 nor 11: sends 1 to turn it on
         * and 0 to turn it off, and updates both buttons.
         */
        private void set_panorama_raote(){
            VideoPlayWindow raote_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if(raote_playWindow != null){
                int status = raote_playWindow.getVideoStatus();
                if (status != 15 && status != 11){
                    if (is_raote){
                        is_raote = false;
                        Drawable fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise);
                        live_panorama_mode_view6.setImageDrawable(fishmode_cruise);
                        Drawable full_fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise);
                        live_full_panorama_mode_view6.setImageDrawable(full_fishmode_cruise);
                        raote_playWindow.set_auto_rotate(0);
                    }else{
                        is_raote = true;
                        Drawable fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected);
                        live_panorama_mode_view6.setImageDrawable(fishmode_cruise);
                        Drawable full_fishmode_cruise = getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected);
                        live_full_panorama_mode_view6.setImageDrawable(full_fishmode_cruise);
                        raote_playWindow.set_auto_rotate(1);       //1为自动旋转打开
                    }
                }
            }
        }
        /**
         * Closes panorama on the toolbars only; callers send setPanoramicMode(0, false)
         * themselves. Auto-rotate is turned off when it is on.
         */
        private void closePanorama(){
            isShowPanorama = false;
            Drawable full_panoramaDrawable = getActivity().getDrawable(R.mipmap.full_toolbar_panorama);
            live_full_panorama_mode.setImageDrawable(full_panoramaDrawable);
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            mDraggableGridViewPager.isOpenPanorama = false;
            Drawable panoramaDrawable = getActivity().getDrawable(R.mipmap.toolbar_panorama);
            live_panorama_mode.setImageDrawable(panoramaDrawable);
            live_panorama_mode_layout.setVisibility(View.GONE);
            if(is_raote){
                set_panorama_raote();
            }
        }

    /**
     * Toggles the alarm output panel of the selected window. When it opens, each output
     * button is enabled or disabled according to the number of alarm outputs the device has.
     */
    private void alarmOutUI() {
        final VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null) {
            return;
        }
        if (playWindow.getVideoStatus() == 15 ||
                playWindow.getVideoStatus() == 11) {
            return;
        }
        if (playWindow.getVideoStatus() != 13) {
            return;
        }
        // The alarm output count is read on the pool thread. When it is 0 or less nothing happens
        // at all, not even closing an open panel.
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                final int deviceAlarmNum = playWindow.getDeviceAlarmNum();
                if (deviceAlarmNum > 0) {
                    UIUtils.runOnScreen(LiveFragment.this, new Runnable() {
                        @Override
                        public void run() {

                            // Closing: hides the panel and restores the PTZ controls, the right
                            // toolbar or the capture strip.
                            if (isClikAlarmBt) {
                                live_alarm_group.setVisibility(View.GONE);
                                live_screen_layout.setVisibility(View.GONE);
                                if (mIsLand) {//横屏显示控制
                                    if (isptzOpen) {
                                        live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                                        live_land_scop_right.setVisibility(View.GONE);
                                    } else {
                                        live_land_scop_right.setVisibility(View.VISIBLE);
                                    }

                                    setTextViewColor(11, false);
                                    selectedLabelIndex = 11;
                                } else {
                                    if (isptzOpen) {
                                        live_ptz_camera_layout.setVisibility(View.VISIBLE);
                                        live_capture_and_rec.setVisibility(View.GONE);
                                        captureAndRecLayoutWeightFour();
                                        pztLayouWeightFour();
                                    } else {
                                        live_ptz_camera_layout.setVisibility(View.GONE);
                                        live_capture_and_rec.setVisibility(View.VISIBLE);
                                        captureAndRecLayoutWeightFour();
                                        pztLayouWeightFour();
                                    }
                                    setTextViewColor(5, false);
                                    selectedLabelIndex = 11;
                                }
                                live_full_alarm_group.setVisibility(View.GONE);
                                isClikAlarmBt = false;
                                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                                live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
                            } else {
                                // Opening: fish-eye and panorama close first.
                                if (isOpenFish) {
                                    closeFishEyeUI(playWindow);
                                    playWindow.openFishEye(false);
                                    isOpenFish = false;
                                    mDraggableGridViewPager.isOpenFish = false;
                                }
                                if (isShowPanorama){
                                    closePanorama();
                                    playWindow.setPanoramicMode(0,false);
                                }

                                // Enables the first deviceAlarmNum buttons in both orientations
                                // and shows the disabled icon on the rest; for example, 2 outputs
                                // leave buttons 3 and 4 unclickable. Counts above 4 leave the
                                // buttons as they were.
                                for (int i = 0; i < 4; i++) {
                                    RadioButton tb_alarms = (RadioButton) live_alarm_tabs_container.getChildAt(i);
                                    RadioButton full_tb_alarms = (RadioButton) live_full_alarm_tabs_container.getChildAt(i);

                                    if (deviceAlarmNum == 4) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_one_selector),
                                                        null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_one_selector),
                                                    null, null);

                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector),
                                                        null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector),
                                                    null, null);

                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_three_selector),
                                                        null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_three_selector),
                                                    null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);

                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_four_selector),
                                                        null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_four_selector),
                                                    null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        }
                                    } else if (deviceAlarmNum == 3) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        }
                                    } else if (deviceAlarmNum == 2) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        }
                                    } else if (deviceAlarmNum == 1) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        }
                                    }
                                }
                                // Landscape: every other landscape panel closes and the alarm
                                // group shows.
                                if (mIsLand) {//横屏界面恢复原状态
                                    live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                                    live_full_screen_bt.setVisibility(View.GONE);
                                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                                    live_full_qualitygroup.setVisibility(View.GONE);
                                    live_full_fishmode.setVisibility(View.GONE);
                                    live_land_scop_right.setVisibility(View.GONE);
                                    live_full_ptz_camera_layout.setVisibility(View.GONE);
                                    live_full_alarm_group.setVisibility(View.VISIBLE);

                                    ShowScreenLayout = false;
                                    isClickStream = false;

                                    isShowPlayMode = false;
                                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));//隐藏播放清晰度模式

                                    live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                                    live_full_fishmode.setVisibility(View.GONE);
                                    live_full_fish_layout.setVisibility(View.GONE);//隐藏鱼眼
                                    live_full_screen_bt.setVisibility(View.GONE);
                                    live_full_qualitygroup.setVisibility(View.GONE);

                                    // Fish-eye is switched off on the window whenever the
                                    // landscape alarm panel opens.
                                    playWindow.openFishEye(false);
                                    isOpenFish = false;
                                    mDraggableGridViewPager.isOpenFish = false;
                                    isShowFavorites = false;
                                    live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
                                    full_favorites_layout.setVisibility(View.GONE);
                                } else {
                                    // Portrait: the stream panel closes and the alarm group shows
                                    // in live_screen_layout.
                                    hideStreamModule();
                                    live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                                    live_screen_layout.setVisibility(View.VISIBLE);
                                    live_alarm_group.setVisibility(View.VISIBLE);
                                    live_screen_bt.setVisibility(View.GONE);
                                    ShowScreenLayout = false;
                                }
                                isClikAlarmBt = true;
                                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                captureAndRecLayoutWeightThree();
                                pztLayouWeightThree();
                                // After opening, selectedLabelIndex is 13 in landscape and 6 in portrait; after
                                // closing it is 11 in either orientation.
                                if (mIsLand) {
                                    selectedLabelIndex = 13;
                                    setTextViewColor(13, true);

                                } else {
                                    selectedLabelIndex = 6;
                                    setTextViewColor(6, true);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the custom dialog holding the expandable list, sets the texts of its
     * title and confirm button, and sizes it via verticalScreenCustomer().
     */
    private void initCustomerDialog() {
        View custom = getActivity().getLayoutInflater().inflate(R.layout.ex_list_item, null);
        dialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        ex_list = (ExpandableListView) custom.findViewById(R.id.ex_list);
        ex_list_sure = (Button) custom.findViewById(R.id.ex_list_sure);
        ex_list_sure.setText(UIUtils.getString(R.string.TK_OK));
        ex_list_title = (TextView) custom.findViewById(R.id.ex_list_title);
        ex_list_title.setText(UIUtils.getString(R.string.TK_Customize));
        dialog.setContentView(custom);
        verticalScreenCustomer();
        dialog.setCancelable(true);
    }

    /**
     * Places the dialog at the bottom of the screen, as wide as the shorter screen side
     * and 300dp high.
     */
    private void verticalScreenCustomer() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getActivity().getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        layoutParams.width = defaultDisplay.getWidth() > defaultDisplay.getHeight() ? defaultDisplay.getHeight() : defaultDisplay.getWidth();
        layoutParams.height = UIUtils.dip2px(300);
        dialogWindow.setAttributes(layoutParams);
    }


    /**
     * Toggles the landscape favorites panel. The group list is reloaded first, and a playing
     * window leaves fish-eye and panorama. Opening hides the right toolbar and PTZ controls and
     * clears label highlights; closing brings back the PTZ controls or the right toolbar. Either
     * way the alarm, stream, layout and fish panels close.
     */
    private void fullAddFavorites() {

        refreshRecycleView();
        fullRecyclerViewAdapter.notifyDataSetChanged();

        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window != null) {
            if (window.getVideoStatus() == 13) {
                if (isOpenFish) {

                    window.openFishEye(false);
                    mDraggableGridViewPager.isOpenFish = false;
                    isOpenFish = false;


                }

                if (isShowPanorama) {
                    fullPanoramaMode();
                }
            }

        }

        if (isShowFavorites) {
            isShowFavorites = false;
            full_favorites_layout.setVisibility(View.GONE);
            if (isptzOpen) {
                live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                live_land_scop_right.setVisibility(View.GONE);

            } else {
                live_land_scop_right.setVisibility(View.VISIBLE);
            }

            live_full_add_favorites.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            full_favorites_layout.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_ptz_camera_layout.setVisibility(View.GONE);

            isShowFavorites = true;
            live_full_add_favorites.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#00bcd4"));

            setTextViewColor(-1, false);
        }
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_qualitygroup.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_fish_layout.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;

    }

    /**
     * Rebuilds groups from the JSON that GroupManager stores. Gson returns null for a null or
     * empty string, which leaves groups empty. Also sets mGroupManager, which addFavoritesOK
     * reads.
     */
    private void refreshRecycleView() {
        groups.clear();
        mGroupManager = GroupManager.getInstanst();
        String strGroupList = mGroupManager.getGroupList();
        List<GroupInfoList> datas = new Gson().fromJson(strGroupList, new TypeToken<List<GroupInfoList>>() {
        }.getType());
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                GroupInfoList group = datas.get(i);
                // the first group without a name is the default collection
                if (i == 0 && "".equals(group.getName())) {
                    String name = UIUtils.getString(R.string.TK_MyCollection);
                    group.setName(name);
                }
                groups.add(group);
            }
        }
    }

    /**
     * Closes fish-eye, panorama, audio and PTZ through their toggles, which take the close path
     * because each flag is true. Status 13 then stops the window and clears recording on the
     * toolbar, status 15 reopens it, and any other status gets only the closes.
     */
    private void playAndStop() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (isOpenFish) {
                openFishMode();//关闭鱼眼
            }

            if (isShowPanorama) {
                panoramaMode();
            }

            if (isAudioOpen) {
                clossAudio();
            }
            if (isptzOpen) {
                ptzButton();
            }
            if (objPlayWindow.getVideoStatus() == 13) {
                live_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_play));
                live_record.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_record));
                live_full_record.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_record));
                isRecord = false;
                live_full_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_play));
                objPlayWindow.stopVideo();
            } else if (objPlayWindow.getVideoStatus() == 15) {
                live_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                objPlayWindow.openVideo();

            }
        }
    }


    /**
     * Landscape fish-eye toggle for a window with status 13, after closing PTZ and panorama.
     * Opening switches to one window, resets the mount to horizontal through fishModeH, shows the
     * fish bar without its mode groups and enables fish-eye. Closing hides the bar and brings back
     * the right toolbar. Both close the layout, stream, play mode, alarm and favorites panels.
     */
    private void fullOpenFishMode() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13 && objPlayWindow.getVideoStatus() != 11) {
            if (isptzOpen) {
                closePTZ();
            }
            if (isShowPanorama) {
                closePanorama();
                objPlayWindow.setPanoramicMode(0, false);
            }


            if (isOpenFish) {
                live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                live_full_fishmode.setVisibility(View.GONE);
                live_full_fish_layout.setVisibility(View.GONE);
                live_full_screen_bt.setVisibility(View.GONE);
                live_full_qualitygroup.setVisibility(View.GONE);
                live_land_scop_right.setVisibility(View.VISIBLE);

                objPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
                setTextViewColor(11, false);
                selectedLabelIndex = 11;

            } else {
                if (mScreenMode != 1) {
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                    mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, selecteWindow);
                }
                fishModeH();
                live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                live_full_screen_bt.setVisibility(View.GONE);
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.VISIBLE);
                live_full_fish_layout.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                live_land_scop_right.setVisibility(View.GONE);
                objPlayWindow.openFishEye(true);
                isOpenFish = true;
                mDraggableGridViewPager.isOpenFish = true;
                setTextViewColor(11, true);
                selectedLabelIndex = 11;
            }

            ShowScreenLayout = false;
            isClickStream = false;
            isShowPlayMode = false;
            live_full_alarm_group.setVisibility(View.GONE);
            isClikAlarmBt = false;
            live_full_alarm.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
            live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
            full_favorites_layout.setVisibility(View.GONE);
            isShowFavorites = false;
            live_full_add_favorites.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        }
    }


    /**
     * Mode 7 button of group two: highlights it, sends mode 7 to a status-13 window and stores the
     * mode, so dialogFishModeLoyout reopens group two.
     */
    private void dialog2FishmodePanorama() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                //全景模式
                fishModeSeven();
                objPlayWindow.setFishDisplayMode(7);
                currentFishMode = 7;
            }
        }
    }

    /**
     * Mode 2 button of group two; currentFishMode is stored only when the mode was sent.
     */
    private void dialog2FishmodeH() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeTwo();
                objPlayWindow.setFishDisplayMode(2);
                currentFishMode = 2;
            }
        }
    }

    /**
     * Mode 8 button of group one; sent only at status 13.
     */
    private void dialogFishMode90() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeEight();
                objPlayWindow.setFishDisplayMode(8);
                currentFishMode = 8;
            }
        }
    }

    /**
     * Mode 5 button of group one; sent only at status 13.
     */
    private void dialogFishMode180() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeFive();
                objPlayWindow.setFishDisplayMode(5);
                currentFishMode = 5;
            }
        }
    }


    /**
     * Mode 3 button of group one; sent only at status 13.
     */
    private void dialogFishModeColumn() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeThree();
                objPlayWindow.setFishDisplayMode(3);
                currentFishMode = 3;
            }
        }
    }

    /**
     * Mode 1 button of group one; sent only at status 13.
     */
    private void dialogFishModeH() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                fishModeOne();
                objPlayWindow.setFishDisplayMode(1);
                currentFishMode = 1;
            }
        }
    }

    /**
     * Shows the group holding currentFishMode and highlights its button. Modes 1 and 2 switch both
     * portrait and landscape groups. Modes 3, 5, 7 and 8 switch only the landscape groups, so the
     * portrait sheet keeps its group. Other values change nothing.
     */
    private void dialogFishModeLoyout() {
        if (currentFishMode == 1) {
            live_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_fishmode_h_dialog2.setVisibility(View.GONE);

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            live_fishmode_h_dialog1.setVisibility(View.GONE);
            live_fishmode_h_dialog2.setVisibility(View.VISIBLE);

            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeThree();
        } else if (currentFishMode == 5) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeFive();
        } else if (currentFishMode == 7) {
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeSeven();
        } else if (currentFishMode == 8) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeEight();
        }
    }


    /**
     * Icons for mode 7 in both orientations: panorama selected, fish plain.
     */
    private void fishModeSeven() {
        {
            dialog2_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog2_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));

            dialog2_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog2_full_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        }

    }

    /**
     * Icons for mode 2 in both orientations: fish selected, panorama plain.
     */
    private void fishModeTwo() {
        {
            dialog2_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog2_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));

            dialog2_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog2_full_fishmode_panorama.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        }

    }

    /**
     * Icons for mode 8: the 90 button selected, the other three buttons of group one plain.
     */
    private void fishModeEight() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));


            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));
        }

    }

    /**
     * Icons for mode 5: the 180 button selected.
     */
    private void fishModeFive() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));


            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        }

    }

    /**
     * Icons for mode 3: the column button selected.
     */
    private void fishModeThree() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        }

    }

    /**
     * Icons for mode 1: the h button selected.
     */
    private void fishModeOne() {
        {
            dialog_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

            dialog_full_fishmode_h.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
            dialog_full_fishmode_column.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
            dialog_full_fishmode_180.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
            dialog_full_fishmode_90.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        }

    }


    /**
     * Vertical mount: marks v in both bars and sends display mode 2 to a status-13 window.
     * currentFishMode becomes 2 even when nothing was sent.
     */
    private void fishModeV() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {

                objPlayWindow.setFishDisplayMode(2);
            }
        }
        currentFishMode = 2;
    }

    /**
     * Horizontal mount: marks h and sends mode 1; currentFishMode becomes 1 either way.
     */
    private void fishModeH() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) this.mDraggableGridViewPager.getChildAt(this.selecteWindow);
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == 13) {
                objPlayWindow.setFishDisplayMode(1);
            }
        }
        currentFishMode = 1;
    }

    /**
     * Cruise toggle for a status-13 window. Turning it off needs only that status; turning it on
     * also needs fish-eye open, otherwise nothing changes.
     */
    private void setCruise(){

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager
                .getChildAt(selecteWindow);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != 13){

        }else {
            if (isCruise){
                videoPlayWindow.setCruise(false);
                isCruise = false;
                live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            }else {
                if (isOpenFish){
                    videoPlayWindow.setCruise(true);
                    isCruise = true;
                    live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                    live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                }
            }
        }
    }

    //open or close fish eye.
    public void openFishMode() {
        // Portrait fish-eye toggle for a status-13 window, after closing PTZ. Closing runs
        // closeFishEyeUI. Opening switches to one window, shows the fish bar in
        // live_screen_layout, closes alarm and panorama and enables fish-eye. Both clear the
        // layout, stream and play mode panels.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager
                .getChildAt(selecteWindow);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != 13 || videoPlayWindow.getVideoStatus() == 11) {
        } else {
            if (isptzOpen) {
                closePTZ();
            }
            if (isOpenFish){
                closeFishEyeUI(videoPlayWindow);
                setTextViewColor(4, false);
                selectedLabelIndex = 4;
            }else {
                if (mScreenMode != 1) {
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                    mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter,
                            deviceInfoList, mScreenMode, selecteWindow);
                }
                live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                captureAndRecLayoutWeightThree();
                live_screen_layout.setVisibility(View.VISIBLE);
                live_screen_bt.setVisibility(View.GONE);
                live_qualitygroup.setVisibility(View.GONE);
                live_fishmode.setVisibility(View.VISIBLE);

                isClikAlarmBt = false;
                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                live_alarm_group.setVisibility(View.GONE);

                videoPlayWindow.openFishEye(true);
                isOpenFish = true;
                mDraggableGridViewPager.isOpenFish = true;

                mDraggableGridViewPager.isOpenPanorama = false;
                isShowPanorama = false;
                live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
                live_panorama_mode_layout.setVisibility(View.GONE);
                setTextViewColor(4, true);
                selectedLabelIndex = 4;
            }
            ShowScreenLayout = false;
            isClickStream = false;
            isShowPlayMode = false;
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));

        }
    }

    /**
     * Turns fish-eye and cruise off on the given window and resets every fish icon and flag: the h
     * mount is selected and currentFishMode goes back to 1. Also closes the alarm panel. Both
     * color calls pass false, so no label stays highlighted.
     */
    private void closeFishEyeUI(VideoPlayWindow videoPlayWindow){
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_fishmode.setVisibility(View.GONE);

        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_screen_layout.setVisibility(View.GONE);
        live_screen_bt.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        captureAndRecLayoutWeightFour();
        videoPlayWindow.openFishEye(false);

        videoPlayWindow.setCruise(false);
        isCruise = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mDraggableGridViewPager.isOpenFish = false;
        setTextViewColor(4, false);
        setTextViewColor(10, false);
    }

    public boolean getIsOpenFish() {
        return isOpenFish;
    }

    /**
     * Captures a still from a status-13 window, first starting the media player unless it is
     * already playing. A presenter result of 0 means success.
     */
    private void captureButton() {

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != 13 || videoPlayWindow.getVideoStatus() == 11)
        {

        } else {
            if (!mediaPlayerManager.isPlaying()){
                mediaPlayerManager.play();
            }
            int nRet = mLiveFragmentPre.capture(mDraggableGridViewPager,selecteWindow);
            if (nRet != 0) {
                showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
            }else {
                showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
            }
        }
    }

    /**
     * Asks the presenter for mobile quality on the selected window. On 0 it stores the quality and
     * highlights that row in both bars; otherwise it shows a toast. Audio is closed afterwards
     * either way.
     */
    private void setQualityMobile() {

        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_MOBILE);
        if (nRet == 0) {
            quality = QUALITY_MOBILE;
            live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityHD.setTextColor(Color.BLACK);
            live_qualityFluency.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityHD.setTextColor(Color.BLACK);
            live_full_qualityFluency.setTextColor(Color.BLACK);

        } else {
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen){
            clossAudio();
        }
    }

    /**
     * Same steps as setQualityMobile, for fluency.
     */
    private void setQualityFluency() {

        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_FLUENCY);
        if (nRet == 0) {
            quality = QUALITY_FLUENCY;
            live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityHD.setTextColor(Color.BLACK);
            live_qualityMobile.setTextColor(Color.BLACK);
            live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityHD.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.BLACK);


        } else {
            showToast(UIUtils.getString(R.string.TK_SettingFail));

        }
        if (isAudioOpen){
            clossAudio();
        }
    }

    /**
     * Same steps as setQualityMobile, for HD.
     */
    private void setQualityHD() {

        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_HD);
        if (nRet == 0) {
            quality = QUALITY_HD;
            live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityFluency.setTextColor(Color.BLACK);
            live_qualityMobile.setTextColor(Color.BLACK);
            live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityFluency.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.BLACK);
        } else {
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen){
            clossAudio();
        }
    }


    /**
     * Landscape toggle of the shared quality panel for a status-13 window, after closing fish-eye
     * and panorama. With either panel flag set, it closes and restores the PTZ controls or the
     * right toolbar; otherwise it opens and sets both flags. The alarm, layout, fish and favorites
     * panels close in both cases.
     */
    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != 13 || videoPlayWindow.getVideoStatus() == 11)
        {

        } else {
            if (isOpenFish){
                videoPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama){
                fullPanoramaMode();
            }
            // Opening sets both isClickStream and isShowPlayMode, so either one means the panel is
            // up.
            if (isClickStream || isShowPlayMode) {
                if (isClickStream){
                    selectedLabelIndex = 8;
                    setTextViewColor(8, false);
                }
                if (isShowPlayMode){
                    selectedLabelIndex = 9;
                    setTextViewColor(9, false);
                }
                live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);
                live_full_ptz_camera_layout.setVisibility(View.GONE);

                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                    live_land_scop_right.setVisibility(View.GONE);
                } else {
                    live_land_scop_right.setVisibility(View.VISIBLE);

                }
                isClickStream = false;
                isShowPlayMode = false;

            } else {
                // isPlayModeTab picks which full-screen icon is highlighted, stream or play mode. Both
                // get the same quality group.
                if (!isPlayModeTab && !isShowPlayMode){
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    selectedLabelIndex = 8;
                    setTextViewColor(8, true);
                }
                if (isPlayModeTab && !isClickStream){
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    selectedLabelIndex = 9;
                    setTextViewColor(9, true);
                }
                // Both flags are set when the panel opens, so the next click takes the close path.
                live_full_qualitygroup.setVisibility(View.VISIBLE);
                live_full_screen_bt.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);
                live_land_scop_right.setVisibility(View.GONE);
                live_full_ptz_camera_layout.setVisibility(View.GONE);
                isClickStream = true;
                isShowPlayMode = true;
                showStreamType();
            }
            live_full_alarm_group.setVisibility(View.GONE);
            isClikAlarmBt = false;
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_fish_layout.setVisibility(View.GONE);
            full_favorites_layout.setVisibility(View.GONE);
            isShowFavorites = false;
            ShowScreenLayout = false;
        }

    }

    /**
     * Landscape layout picker toggle. Fish-eye and panorama close first, whatever the window
     * status. The stream, alarm, fish, play mode and favorites panels close too.
     */
    @SuppressLint("NewApi")
    private void landscapeScreen() {

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null) {

        } else {
            if (isOpenFish){
                videoPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama){
                closePanorama();
                videoPlayWindow.setPanoramicMode(0, false);
            }

            if (ShowScreenLayout) {
                hideLandscapeScreen();
                setTextViewColor(7, false);
                selectedLabelIndex = 7;
            } else {
                showLandscapeScreen();
                setTextViewColor(7, true);
                selectedLabelIndex = 7;
            }
            live_full_alarm_group.setVisibility(View.GONE);
            isClikAlarmBt = false;
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            full_favorites_layout.setVisibility(View.GONE);
            isShowPlayMode = false;
            isShowFavorites = false;
        }

    }

    /**
     * Opens the landscape layout picker in place of the right toolbar, the quality group and the
     * PTZ controls.
     */
    private void showLandscapeScreen() {
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_full_screen_bt.setVisibility(View.VISIBLE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_full_ptz_camera_layout.setVisibility(View.GONE);
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }


    /**
     * Closes the picker and brings back the PTZ controls or the right toolbar.
     */
    private void hideLandscapeScreen() {

        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_screen_bt.setVisibility(View.GONE);
        if (isptzOpen) {
            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
        } else {
            live_land_scop_right.setVisibility(View.VISIBLE);
        }
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));

    }

    /**
     * Portrait layout picker toggle. For a status-13 window, fish-eye and panorama are turned off
     * first; the picker toggles for any selected window.
     */
    @SuppressLint("NewApi")
    public void screenModel() {

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null) {
        } else {
            if (videoPlayWindow.getVideoStatus() == 13){
                if (isOpenFish){
                    isOpenFish = false;
                    mDraggableGridViewPager.isOpenFish = false;
                    videoPlayWindow.openFishEye(false);
                }
                if (isShowPanorama){
                    isShowPanorama = false;
                    mDraggableGridViewPager.isOpenPanorama = false;
                    videoPlayWindow.setPanoramicMode(0, false);
                }
            }
            if (ShowScreenLayout) {
                hideScreenModel();
                setTextViewColor(0, false);
                selectedLabelIndex = 0;
            } else {
                showScreenModel();
                setTextViewColor(0, true);
                selectedLabelIndex = 0;
            }
        }
    }

    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    /**
     * Closes the portrait picker and its host, restores the PTZ controls or the capture strip at
     * weight 4, and clears the stream, fish and alarm flags.
     */
    private void hideScreenModel() {

        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_screen_bt.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        }
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));

    }

    /**
     * Opens the picker in live_screen_layout at weight 3 and closes every other portrait panel,
     * panorama included.
     */
    private void showScreenModel() {

        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_screen_bt.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_qualitygroup.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        captureAndRecLayoutWeightThree();
        pztLayouWeightThree();
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        isShowPanorama = false;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);


    }

    /**
     * Portrait toggle of the shared quality panel for stream or play mode. A missing window, or
     * status 15 or 11, is ignored. Fish-eye and panorama close first. When the panel ends in play
     * mode, its rows are colored from the window.
     */
    @SuppressLint("NewApi")
    public void streamModule() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() == 15 || playWindow.getVideoStatus() == 11)
            return;

        if (isOpenFish) {
            playWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            playWindow.setPanoramicMode(0, false);
        }
        if (isClickStream || isShowPlayMode) {
            // isClickStream wins when both flags are set. Clearing isShowPlayMode makes the block
            // below run and the one after it skip, so selectedLabelIndex ends as 1.
            if (isClickStream) {
                isShowPlayMode = false;
            }
            if (isClickStream && !isShowPlayMode) {
                selectedLabelIndex = 1;
                setTextViewColor(1, false);
            }
            if (!isClickStream && isShowPlayMode) {
                selectedLabelIndex = 2;
                setTextViewColor(2, false);
            }
            hideStreamModule();
        } else {
            showStreamModule();
            // showStreamModule sets both isClickStream and isShowPlayMode to true, so only isPlayModeTab
            // decides here: false gives 1 and true gives 2. Exactly one of these two blocks runs.
            if (isClickStream && !isPlayModeTab) {
                selectedLabelIndex = 1;
                setTextViewColor(1, true);
            }
            if (isShowPlayMode && isPlayModeTab) {
                selectedLabelIndex = 2;
                setTextViewColor(2, true);
            }
        }
        // isShowPlayMode is true after an open, so the rows are colored in that case too.
        if (isShowPlayMode) {
            live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
            live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
        }
    }

    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * Opens the portrait quality panel at weight 3 and closes the layout picker, alarm, fish and
     * panorama panels. showStreamType runs after isClickStream is set, so the rows match the
     * window.
     */
    private void showStreamModule() {
        // Both flags are false on entry, so isPlayModeTab alone picks which toolbar icon lights up.
        if (!isPlayModeTab && !isShowPlayMode)
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        if (isPlayModeTab && !isClickStream)
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        live_qualitygroup.setVisibility(View.VISIBLE);
        if (!mIsLand)
            live_screen_layout.setVisibility(View.VISIBLE);
        live_screen_bt.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        captureAndRecLayoutWeightThree();
        pztLayouWeightThree();
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        ShowScreenLayout = false;
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        isShowPanorama = false;
        isClickStream = true;
        showStreamType();
        isShowPlayMode = true;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable((R.mipmap.toolbar_panorama)));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    /**
     * Closes the portrait quality panel and its host, restores the PTZ controls or the capture
     * strip at weight 4, and clears the stream, play mode, fish and alarm flags.
     */
    private void hideStreamModule() {
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        live_qualitygroup.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        }
        isClickStream = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        isShowPlayMode = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    /**
     * Runs only while the stream panel is open and the selected window, which must exist, has
     * status 13. Shows as many quality rows as getStreamNumber reports in both bars (1 HD only, 2
     * adds fluency, 3 all), then highlights the window's quality and copies it to quality. An
     * unknown quality leaves all rows black and quality unchanged.
     */
    private void showStreamType() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow.getVideoStatus() == 13 && isClickStream) {
            int streamNumber = playWindow.getStreamNumber();
            if (streamNumber == 1) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);

                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
            } else if (streamNumber == 2) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);

                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
            } else if (streamNumber == 3) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.VISIBLE);

                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.VISIBLE);
            }
            int windowQuality = playWindow.getQuality();
            if (windowQuality == QUALITY_FLUENCY) {
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                quality = QUALITY_FLUENCY;
            } else if (windowQuality == QUALITY_HD) {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                quality = QUALITY_HD;
            } else if (windowQuality == QUALITY_MOBILE) {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));

                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
                quality = QUALITY_MOBILE;
            } else {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);

                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Starts or stops recording on a status-13 window according to isRecord, then sets the
     * window's record icon.
     */
    @SuppressLint("NewApi")
    public void recordeButton() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13 || playWindow.getVideoStatus() == 11)
            return;
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = false;
        } else {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
            mLiveFragmentPre.starRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = true;
        }
        mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, selecteWindow);
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    /**
     * PTZ toggle for a status-13 window, after closing fish-eye. Opening switches to one window
     * and calls startPTZ. On 0, the arrows animate for 3600 ms, the PTZ controls for the current
     * orientation show and isptzOpen is set. -2 shows the no-privilege toast, and other failures
     * are silent.
     */
    @SuppressLint("NewApi")
    private void ptzButton() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13) {
            return;
        }
        //点击PTZ时 如果在鱼眼模式 则关闭鱼眼显示原始图像
        if (isOpenFish) {
            playWindow.openFishEye(false);
            live_screen_layout.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            mDraggableGridViewPager.isOpenPanorama = false;
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            hideStreamModule();
            setTextViewColor(4, false);
            selectedLabelIndex = 4;
        }
        if (isptzOpen) {
            closePTZ();
        } else {
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, selecteWindow);
            }
            int nRet = mLiveFragmentPre.startPTZ(mDraggableGridViewPager, mAdapter, selecteWindow);
            if (nRet == 0) {
                live_ptz_img_layout.setVisibility(View.VISIBLE);
                animationDrawableTop.start();
                animationDrawableBot.start();
                animationDrawableLeft.start();
                animationDrawableRight.start();
                mHandler.postDelayed(runnable, 3600);
                live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                if (!mIsLand) {
                    live_capture_and_rec.setVisibility(View.GONE);
                    live_ptz_camera_layout.setVisibility(View.VISIBLE);
                } else {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                    live_land_scop_right.setVisibility(View.GONE);
                    live_full_qualitygroup.setVisibility(View.GONE);
                    full_favorites_layout.setVisibility(View.GONE);
                    live_full_fish_layout.setVisibility(View.GONE);
                    live_full_alarm_group.setVisibility(View.GONE);
                    live_full_panorama_mode_layout.setVisibility(View.GONE);
                }

                // Weight 3 when a portrait panel is also open, 4 otherwise.
                if (isClickStream || ShowScreenLayout || isClikAlarmBt || isShowPlayMode) {
                    pztLayouWeightThree();
                    captureAndRecLayoutWeightThree();
                } else {
                    pztLayouWeightFour();
                    captureAndRecLayoutWeightFour();
                }
                isptzOpen = true;
                mDraggableGridViewPager.isOpenPTZ = true;
                live_ptz_tv.setTextColor(Color.parseColor("#00bcd4"));
                live_full_ptz_tv.setTextColor(Color.parseColor("#00bcd4"));
            } else {
                if (nRet == -2)
                    showToast(UIUtils.getString(R.string.TK_NOPrivilege));
            }
        }
    }

    /**
     * Hides the arrow overlay and stops the four animations.
     */
    private void closePtzAnimate() {
        live_ptz_img_layout.setVisibility(View.GONE);
        animationDrawableTop.stop();
        animationDrawableBot.stop();
        animationDrawableLeft.stop();
        animationDrawableRight.stop();
    }


    /**
     * Hides the PTZ controls and restores what they covered: the portrait capture strip, or in
     * landscape each panel whose flag is set, or the right toolbar when none is. Then stops PTZ
     * through the presenter and cancels the pending animation stop before stopping the animation
     * now.
     */
    private void closePTZ() {
        live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz));
        live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_ptz));
        live_ptz_tv.setTextColor(Color.parseColor("#000000"));
        live_full_ptz_tv.setTextColor(Color.parseColor("#ffffff"));
        if (!mIsLand) {
            live_capture_and_rec.setVisibility(View.VISIBLE);
            live_ptz_camera_layout.setVisibility(View.GONE);
        } else {
            live_full_ptz_camera_layout.setVisibility(View.GONE);
            if (isClickStream || isShowPlayMode)
                live_full_qualitygroup.setVisibility(View.VISIBLE);
            if (isShowPanorama)
                live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            if (isShowFavorites)
                full_favorites_layout.setVisibility(View.VISIBLE);
            if (isClikAlarmBt)
                live_full_alarm_group.setVisibility(View.VISIBLE);
            if (!ShowScreenLayout && !isClickStream && !isShowPanorama && !isShowFavorites && !isClikAlarmBt && !isShowPlayMode)
                live_land_scop_right.setVisibility(View.VISIBLE);
        }
        isptzOpen = false;
        mDraggableGridViewPager.isOpenPTZ = false;
        mLiveFragmentPre.stopPTZ(mDraggableGridViewPager, mAdapter, selecteWindow);
        mHandler.removeCallbacks(runnable);
        closePtzAnimate();
    }


    /**
     * Toggles audio for the selected window. Before opening, audio is stopped on every other grid
     * child, so only one window plays audio.
     */
    @SuppressLint("NewApi")
    private void audioButton() {
        if (isAudioOpen) {
            clossAudio();
        } else {
            //  判断其他窗口是否有播放有音频数据的，如果有则停止
            for (int i = 0; i < mDraggableGridViewPager.getChildCount(); i++) {
                VideoPlayWindow otherWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
                if (otherWindow != null && otherWindow.getIsOpenAudio()) {
                    otherWindow.stopAudio();
                }
            }
            openAudio();
        }
    }

    /**
     * Talkback is stopped before audio opens.
     */
    private void openAudio() {
        if (isOpenIntercom)
            intercom();
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mLiveFragmentPre.openAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = true;
    }

    /**
     * Resets the toolbar and the flag, and calls the presenter's closeAudio for the selected
     * window.
     */
    private void clossAudio() {
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mLiveFragmentPre.closeAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = false;
    }

    /**
     * Handles the panorama view radios and the screen mode radios of both orientations. Views 1,
     * 2, 4 and 5 switch gravity and VR off and send modes 10, 11, 12 and 0. Gravity and VR
     * register the sensor listener instead. Screen choices set mScreenMode and pass its square
     * root to setScreenNum; for example, 9 windows pass 3.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nothing is handled while isDoubleClick is set or until isLayoutReady becomes true. isLayoutReady starts
        // false.
        if (!isDoubleClick && isLayoutReady) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (playWindow != null) {
                switch (checkedId) {
                    case R.id.live_panorama_mode_view1:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(10, true);
                        break;

                    case R.id.live_panorama_mode_view2:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(11, true);
                        break;

                    case R.id.live_panorama_mode_view4:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(12, true);
                        break;

                    case R.id.live_panorama_mode_view5:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(0, true);
                        break;

                    // Gravity keeps the current view mode; the window follows the sensor once it
                    // is registered.
                    case R.id.live_panorama_mode_view_gravity:
                        playWindow.handleRoateGravity(1);
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        break;

                    // VR registers the sensor, switches to mode 11 and turns on VR handling in the
                    // window.
                    case R.id.live_panorama_mode_view_vr:
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        setPanoramicMode(11, true);
                        playWindow.handleRoateVR(1);
                        break;

                    case R.id.live_full_panorama_mode_view1:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(10, true);
                        break;

                    case R.id.live_full_panorama_mode_view2:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(11, true);
                        break;

                    case R.id.live_full_panorama_mode_view4:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(12, true);
                        break;

                    case R.id.live_full_panorama_mode_view5:
                        closeVRAndGravity(playWindow);
                        setPanoramicMode(0, true);
                        break;

                    case R.id.live_full_panorama_mode_view_gravity:
                        playWindow.handleRoateGravity(1);
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        break;

                    case R.id.live_full_panorama_mode_view_vr:
                        SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                        setPanoramicMode(11, true);
                        playWindow.handleRoateVR(1);
                        break;

                    // Portrait single view shows the counter; the landscape twin adjusts the
                    // landscape counter and dots instead.
                    case R.id.live_onescreen:
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 1;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);
                        live_pager_num.setVisibility(View.VISIBLE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.GONE);
                        break;

                    case R.id.live_full_onescreen:
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.VISIBLE);
                        live_full_point.setVisibility(View.GONE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 1;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);
                        break;

                    case R.id.live_fourscreen:
                        //图片切换
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 4;
                        // The presenter receives 2 for four windows, the square root of the mode.
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 2, selecteWindow);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                        break;

                    case R.id.live_full_fourscreen:
                        live_full_pager_num.setVisibility(View.GONE);
                        live_full_point.setVisibility(View.VISIBLE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 4;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 2, selecteWindow);
                        break;

                    case R.id.live_ninescreen:
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 9;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, selecteWindow);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                        break;

                    case R.id.live_full_ninescreen:
                        live_full_pager_num.setVisibility(View.GONE);
                        live_full_point.setVisibility(View.VISIBLE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 9;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, selecteWindow);
                        break;

                    case R.id.live_full_sixteenscreen:
                        live_full_pager_num.setVisibility(View.GONE);
                        live_full_point.setVisibility(View.VISIBLE);
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 16;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, selecteWindow);
                        break;

                    case R.id.live_sixteenscreen:
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 16;
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, selecteWindow);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                        break;
                }
                // Saved after every handled change, including panorama ones, where mScreenMode is
                // unchanged; commit writes the preference synchronously.
                saveScreenMode = mScreenMode;
                SharedPreferences sp = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("screenMode", mScreenMode);
                edit.commit();
                // The dots are refreshed only for multi-window modes.
                if (mScreenMode != 1) {
                    mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                }
            }
        }
    }

    /**
     * 使重力感应和VR设置为关闭
     */
    private void closeVRAndGravity(VideoPlayWindow playWindow){
        playWindow.handleRoateGravity(0);
        playWindow.handleRoateVR(0);
    }

    /**
     * 设置全景模式
     *
     * @param p_nMode
     * */
    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (mVideoPlayWindow != null && mVideoPlayWindow.getVideoStatus() == 13) {
            mVideoPlayWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
        }
    }

    /**
     * Presenter callback after paging: sets the counter, with the total by integer division, and
     * renumbers the windows from 0 in child order, stopping at the first missing child.
     */
    @Override
    public void showPageNumber(int autualScreenNum) {
        live_pager_num.setText(autualScreenNum + "/" + (mAdapter.getCount() / mScreenMode));
        live_full_pager_num.setText(autualScreenNum + "/" + (mAdapter.getCount() / mScreenMode));
        int nCount = mAdapter.getCount();
        for (int i = 0; i < nCount; i++) {
            VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
            if (mVideoPlayWindow == null) {
                break;
            }
            mVideoPlayWindow.setWindowId(i);
        }
    }

    /**
     * Stops orientation updates and resets state. tvList is cleared because initView appends to
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mOrientationListener.disable();
        isInBackground = false;
        mScreenMode = 1;
        selecteWindow = 0;
        tvList.clear();
    }

    @Override
    public void play(VideoPlayWindow videoPlayWindow) {
    }

    @Override
    public void stop(VideoPlayWindow videoPlayWindow) {
    }

    /**
     * Resets recording for the window the caller reports; the parameter hides the field. If
     * isRecord was already false, only a window that is still recording is stopped directly.
     */
    @Override
    public void refreshRecordstatu(int selecteWindow) {
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = false;
            mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, selecteWindow);
        }
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(null!=playWindow&&playWindow.getIsRecord()){
            playWindow.stopRecord();
        }
    }

    /*****************************************************************/
    //                         接口回调                              //
    /*****************************************************************/
    /**开启设备列表中的videoview*/
    public void devicePlayList() {
        // Starts playback of deviceInfoList through the presenter, then writes the counter with
        // pages rounded up: 6 items in mode 4 give 6 % 4 = 2, so "1/2", and no items give "1/0".
        // Marks Live in the device menu and rebuilds the surfaces.
        mLiveFragmentPre.devicePlayList(deviceInfoList, mAdapter, mDraggableGridViewPager, mScreenMode, selecteWindow, mCurrentPager, this);// 设置列表播放
        if (mAdapter.getCount() == 0) {
            live_pager_num.setText("1/" + mAdapter.getCount());
            live_full_pager_num.setText("1/" + mAdapter.getCount());
        } else {
            int count = mAdapter.getCount() % mScreenMode;
            int wholePageCount = mAdapter.getCount() / mScreenMode;
            if (count == 0) {
                live_pager_num.setText((mCurrentPager + 1) + "/" + wholePageCount);
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + wholePageCount);
            } else {
                live_pager_num.setText((mCurrentPager + 1) + "/" + (wholePageCount + 1));
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + (wholePageCount + 1));
            }
        }
        live_menu_live.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_live_selected), null, null);
        live_menu_live.setTextColor(getResources().getColor(R.color.playback_timeline_color));
        live_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_playback), null, null);
        live_menu_playback.setTextColor(Color.BLACK);
        mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
    }

    /**
     * Reuses one Toast, so a new message replaces the previous text.
     */
    private void showToast(String text) {
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    /**
     * A denied or empty result shows a toast; every result is then forwarded with
     * mPermissionGrant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length<=0||grantResults[0]!= PackageManager.PERMISSION_GRANTED){
            Toast.makeText(getActivity(), UIUtils.getString(R.string.TK_FailToOpenPermission),Toast.LENGTH_LONG).show();
        }
        PermissionUtils.requestPermissionsResult(getActivity(),requestCode,permissions,grantResults,mPermissionGrant);
    }

    /**
     * Landscape only. When the selected window is in fish-eye, this toggles the bar and shows the
     * fish bar without its mode groups; in panorama, only the bar toggles.
     */
    @Override
    public void hideFishMode(int windowId) {
        if (mIsLand) {
            if (windowId == selecteWindow && isOpenFish) {
                delayedHideMenu();
                live_full_fishmode.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else if (windowId == selecteWindow && isShowPanorama) {
                delayedHideMenu();
            }
        }
    }


    @Override
    public void openVideoSuccec(int windowID) {
        if (selecteWindow == windowID) {
            VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (playWindow != null && playWindow.getVideoStatus() == 13) {
            }
        }
    }

    @Override
    public void ioAlarm(int retcode) {
        // 113 and 114 report that opening or closing failed. 115 and 116 report the state held in
        // isAlarmOutOpenSent.
        if (retcode == VideoPlayWindow.OPEN_IO_ALARM_OUT_FAILED) {
            showToast(UIUtils.getString(R.string.TK_IOAlarmOpenFailed));
        } else if (retcode == VideoPlayWindow.CLOSE_IO_ALARM_OUT_FAILED) {
            showToast(UIUtils.getString(R.string.TK_IOAlarmgCloseFailed));
        } else if (retcode == VideoPlayWindow.OPEN_IO_ALARM_OUT_SUCCESS || retcode == VideoPlayWindow.CLOSE_IO_ALARM_OUT_SUCCESS) {
            if (isAlarmOutOpenSent) {
                showToast(UIUtils.getString(R.string.TK_Open));
            } else {
                showToast(UIUtils.getString(R.string.TK_Close));
            }
        }
        // The wait dialog closes for any code; it exists once either alarm dialog button has run.
        m_WaitDialog.canncel();
    }

    /**
     * A press on a window in landscape toggles the bar, like a tap.
     */
    @Override
    public void isDownOrMove(boolean down) {
        if (down && mIsLand) {
            delayedHideMenu();
        }
    }

    /**
     * 单击屏幕
     */
    private void landSingleClick() {
        // Landscape only: toggles the bottom bar with a slide animation, and each open panel and
        // the single-view counter with it. The right toolbar hides when no panel is open, and is
        // shown again only when no panel, favorites included, is open.
        if (mIsLand) {
            hideBottomUIMenu();
            if (isShow) {//消失
                // An exception from loading or starting the animation is swallowed.
                try {
                    Animation outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                    live_land_scop_bottom.startAnimation(outAnima);
                    live_land_scop_bottom.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                }

                isShow = false;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.GONE);
                }
                if (isClickStream || isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.GONE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.GONE);
                }
                if (isShowFavorites) {
                    full_favorites_layout.setVisibility(View.GONE);
                }
                if (isClikAlarmBt) {
                    live_full_alarm_group.setVisibility(View.GONE);
                }
                if (isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.GONE);
                }
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode && !isptzOpen) {
                    live_land_scop_right.setVisibility(View.GONE);
                }
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.GONE);
                }
            } else {
                live_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation inAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                live_land_scop_bottom.startAnimation(inAnima);//显示动画
                isShow = true;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if (isClickStream || isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.VISIBLE);
                }
                if (isShowFavorites) {
                    full_favorites_layout.setVisibility(View.VISIBLE);
                }
                if (isClikAlarmBt) {
                    live_full_alarm_group.setVisibility(View.VISIBLE);
                }
                if (isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                }
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode && !isShowFavorites && !isptzOpen) {
                    live_land_scop_right.setVisibility(View.VISIBLE);
                }
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stores the output number for the dialog buttons and shows the dialog.
     */
    public void showAlarmOutDialog(final int channelid) {
        mAlarmId = channelid;
        alarmDialog.show();
    }

    /**
     * The adapters call this from their add header; c is not used.
     */
    @Override
    public void showDialog(int c) {
        addFavoritesDialog.show();
    }

    /**
     * The adapters report a chosen group and position; the presenter adds the selected window's
     * device to that group.
     */
    @Override
    public void addDeviceToFavorites(int position, GroupInfoList group) {
        mLiveFragmentPre.addDeviceToFavorites(mDraggableGridViewPager, selecteWindow, group, position);
    }

    public void setIsAlarmPB(boolean b) {
        isAlarmPBVideo = b;
    }

    /**
     * Close request for one window. Stops toolbar recording on the selected window if it is on,
     * and posts REMOVE_CHANNEL when the window has a channel. It then stops video and audio and
     * lets the presenter drop the device from both lists before the window clears its UI.
     */
    @Override
    public void closeVideo(int windowId) {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(windowId);
        if(playWindow!=null){
            if(isRecord){
                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
                isRecord = false;
            }
            // Posted from the main thread, the event reaches this fragment's Event handler before
            // post returns.
            if(playWindow.getChannelInfo()!=null){
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setFLAG(FLAG.REMOVE_CHANNEL);
                messageEvent.setChanneleID(playWindow.getChannelInfo().getID());
                messageEvent.setDeviceID(playWindow.getDeviceInfo().getID());
                EventBus.getDefault().post(messageEvent);
            }
            playWindow.stopVideo();
            if (isAudioOpen) {
                clossAudio();
            }
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            // The presenter gets the static baseline and the current list.
            mLiveFragmentPre.closeVideo(saveDeviceInfoList, deviceInfoList, playWindow);
            playWindow.removeVedioUI();
        }

    }

    /**
     * Returning false keeps the default expand and collapse behavior.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * Group 0 reloads the options for stream childPosition + 1 on the UI thread. The other groups
     * act as a single choice that can be cleared. Tapping the checked item unchecks it; tapping
     * another item checks it and writes its value into currentParam. Unchecking keeps the old
     * value there.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (groupPosition == 0) {
            for (int i = 0; i < 4; i++) {
                if (groupPosition != 0) ex_list.collapseGroup(i);
            }
            List<List<ChildModel>> videoParam = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, childPosition + 1);
            if (videoParam != null) {
                childStrings = videoParam;
                expandableListAdapter.setList(childStrings, currentParam, childPosition + 1);
            }
        } else {
            for (int i = 0; i < childStrings.get(groupPosition).size(); i++) {
                if (i == childPosition) {
                    ChildModel childModel = childStrings.get(groupPosition).get(i);
                    if (childModel.isChecked()) {
                        childModel.setChecked(false);
                    } else {
                        childModel.setChecked(true);
                        if (groupPosition == 1) {
                            // Resolution names are split on '*': "1920*1080" gives width 1920 and
                            // height 1080.
                            String[] split = childModel.getName().split("\\*");
                            currentParam.setWidth(Integer.parseInt(split[0]));
                            currentParam.setHight(Integer.parseInt(split[1]));
                        } else if (groupPosition == 2) {
                            currentParam.setFps(Integer.parseInt(childModel.getName()));
                        } else if (groupPosition == 3) {
                            currentParam.setBps(Integer.parseInt(childModel.getName()));
                        }
                    }
                } else {
                    childStrings.get(groupPosition).get(i).setChecked(false);
                }
            }
        }
        expandableListAdapter.notifyDataSetChanged();
        return false;
    }


    /**
     * EventBus handler on the main thread: OPEN_VIDEO shows the pause icon, and REMOVE_CHANNEL
     * unmarks the selected window's channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {
            VideoPlayWindow window = ((VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow));
            if (window != null) window.getChannelInfo().setIsSelect(false);
        }
    }
    


    /**
     * Target slot for the next setDeviceInfo call that adds one device.
     */
    public void saveVideoWindowId(int windowId) {
        mWindowId = windowId;
    }
    
    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }

    /**
     * Sensor callback: passes the rotation matrix to the selected window.
     */
    @Override
    public void handleRoateMatrix(float[] matrix) {
        VideoPlayWindow window = ((VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow));
        if (window != null) window.handleRoateMatrix(matrix);
    }

    /**
     * Moves the grid with setCurrentItem.
     */
    public void setCurrentWindow(int i) {
        mDraggableGridViewPager.setCurrentItem(i);
    }
    
    /**
     * Weight of the portrait PTZ panel: 3 while a panel shares the row space, 4 otherwise. Its
     * parent must be a LinearLayout for the cast to hold.
     */
    private void pztLayouWeightThree(){
        LinearLayout.LayoutParams live_ptz_camera_layout_lp = (LinearLayout.LayoutParams) live_ptz_camera_layout.getLayoutParams();
        live_ptz_camera_layout_lp.weight=3;
        live_ptz_camera_layout.setLayoutParams(live_ptz_camera_layout_lp);
    }
    private void pztLayouWeightFour(){
        LinearLayout.LayoutParams live_ptz_camera_layout_lp = (LinearLayout.LayoutParams) live_ptz_camera_layout.getLayoutParams();
        live_ptz_camera_layout_lp.weight=4;
        live_ptz_camera_layout.setLayoutParams(live_ptz_camera_layout_lp);
    }

    /**
     * The capture strip uses the same weights, 4 with no panel open and 3 with one.
     */
    private void captureAndRecLayoutWeightFour(){
        LinearLayout.LayoutParams live_capture_and_rec_lp = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        live_capture_and_rec_lp.weight=4;
        live_capture_and_rec.setLayoutParams(live_capture_and_rec_lp);
    }
    private void captureAndRecLayoutWeightThree(){
        LinearLayout.LayoutParams live_capture_and_rec_lp = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        live_capture_and_rec_lp.weight=3;
        live_capture_and_rec.setLayoutParams(live_capture_and_rec_lp);
    }

    /**
     * Forwards every touch to ptzOnTouch with the selected window, which may be null, and consumes
     * the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        VideoPlayWindow window = ((VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow));
        mLiveFragmentPre.ptzOnTouch(view, motionEvent, window);
        return true;
    }

}
