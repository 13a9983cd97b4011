/*
 * Runs the recorded-video playback screen: a paged grid of VideoPlaybackWindow views fed by an
 * ArrayAdapter of channels, two ScalePanel timelines (portrait and landscape), and twin toolbars
 * for layout, stream quality, speed, sync, fisheye and panorama. Taps, radio checks, grid gestures
 * and timeline callbacks all resolve to the window at mSelecteWindowID and are mostly handed to
 * PlaybackFragmentPre together with the grid and adapter. Record data arrives as JSON strings, is
 * parsed with Gson and merged into mRecordTimeList, a single list drawn by both timelines. A pool
 * thread polls the selected window's time once a second and moves both calendars. Static fields
 * keep the window device list and the chosen layout across fragment instances.
 */
package com.IN12.IVMS.fragment;
import android.Manifest;
import android.app.Dialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.RecordData;
import com.IN12.IVMS.bean.RecordDateList;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.bean.TimeStruct;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.manager.MediaPlayerManager;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.WaitDialog;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.IN12.IVMS.view.phasedseekbar.PhasedSeekBar;
import com.IN12.IVMS.view.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import butterknife.ButterKnife;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.phasedseekbar.SimplePhasedAdapter;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.os.Message;
import com.IN12.IVMS.bean.DeviceVersionSuppor;
import android.util.Log;
import android.widget.AdapterView;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import com.IN12.IVMS.activity.MainActivity;
import java.text.ParseException;
import android.widget.FrameLayout;
import com.IN12.IVMS.view.pickerview.builder.TimePickerBuilder;
import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectChangeListener;
import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectListener;
import com.IN12.IVMS.calendar.MNCalendarVertical;
import android.content.SharedPreferences;
import android.os.Build;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.IN12.IVMS.bean.FLAG;
import com.IN12.IVMS.bean.MessageEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Portrait and landscape keep separate copies of most controls, so nearly every action updates
 * both sets. The toolbar panels (layout picker, quality, speed, sync, fisheye, panorama) are kept
 * mutually exclusive by hand: the toggle that opens one panel clears the others' flags, icons and
 * visibility, and setOrientationPortrait and setOrientationLandScape rebuild each side from those
 * same flags.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {
    /**
     * Match the windows-per-page values 1, 4, 9 and 16 that onCheckedChanged stores in
     * mScreenMode.
     */
    public static final int SCREENONE = 1;
    public static final int SCREENFOUR = 4;
    public static final int SCREENNINE = 9;
    public static final int SCREENSIXTEEN = 16;
    /**
     * Handler message whose obj is a "~"-separated string: field 0 is the earlier day's record
     * JSON, field 1 the chosen day's, field 3 the window index; field 2 is not read here, but the
     * split must still yield at least four fields.
     */
    public static final int OPEN_VIDEO_SUCCESS = 100;
    /**
     * Overwritten with the parsed date list each time showCalendarDialog gets a non-empty answer;
     * it is public and static, so it outlives this fragment.
     */
    public static RecordDateList recordDateList = null;

    /**
     * Static, so the list that backs the windows survives view recreation. setDeviceInfoList
     * replaces, splits or pads it, onResume turns it into adapter items, and closeVideo blanks
     * entries to ID "-1".
     */
    private static List<DeviceInfo> playbackDeviceInfoList = null;//本地拿到的设备列表
    /**
     * Snapshot of the most recent incoming list that setDeviceInfoList completed; its channel
     * count is compared with the next incoming list, and closeVideo removes closed channels from
     * it.
     */
    private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<>();

    /**
     * Quality codes passed to setVideoQuality; showStreamType highlights HD when a window reports
     * 1 and Fluency when it reports 2.
     */
    private static int QUALITY_HD = 1;//高清
    private static int QUALITY_FLUENCY = 2;//流畅
    private static int QUALITY_MOBILE = 3;//移动

    /**
     * Requested before audio is toggled; only once PermissionUtils reports a grant does
     * mPermissionGrant run audioButton.
     */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };//录音权限

    /**
     * Layout remembered across instances; 0 until onCheckedChanged first stores mScreenMode.
     * setDeviceInfoList reads 0 as "no layout chosen yet" and takes the incoming list unchanged.
     */
    private static int playBackSaveScreenMode = 0;
    /**
     * Index into playbackDeviceInfoList set by saveVideoWindowId; -1 means unset, and only then
     * does setDeviceInfoList skip copying a single new device into that slot.
     */
    private static int playBackWindowId = -1;
    /**
     * Written by the one-second poller from the selected window; it may be null. synchronize seeks
     * to it when sync mode is switched on, and setDayRecord seeks a newly loaded window to it in
     * sync mode.
     */
    private   TimeStruct               currentVideoTime;
    @BindView(R.id.playback_device_menu_list)
    ImageView playback_device_menu_list;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    /**
     * Two-stop speed bar; onPositionSelected turns stop 0 into set_pb_video_speed(0, 0) and stop 1
     * into set_pb_video_speed(1, 2).
     */
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    //分屏
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_fullscreen)
    ImageView playback_fullscreen;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    /**
     * Portrait bottom toolbar; it is hidden in landscape and shown again in portrait.
     */
    @BindView(R.id.playback_Vertical_screen_bottom)
    HorizontalScrollView playback_Vertical_screen_bottom;
    @BindView(R.id.playback_qualityHD)
    TextView playback_qualityHD;
    @BindView(R.id.playback_qualityFluency)
    TextView playback_qualityFluency;
    @BindView(R.id.playback_qualityMobile)
    TextView playback_qualityMobile;
    @BindView(R.id.playback_full_screen_tv)
    MarqueeMustView playback_full_screen_tv;
    @BindView(R.id.playback_full_fullscreen_tv)
    MarqueeMustView playback_full_fullscreen_tv;
    @BindView(R.id.playback_full_fullscreen)
    ImageView playback_full_fullscreen;
    @BindView(R.id.playback_screen_tv)
    MarqueeMustView playback_screen_tv;
    @BindView(R.id.playback_fullscreen_tv)
    MarqueeMustView playback_fullscreen_tv;
    @BindView(R.id.playback_full_device_menu_list_tv)
    MarqueeMustView playback_full_device_menu_list_tv;
    @BindView(R.id.playback_full_device_menu_list)
    ImageView playback_full_device_menu_list;
    @BindView(R.id.playback_full_synchronize_tv)
    MarqueeMustView playback_full_synchronize_tv;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;
    @BindView(R.id.playback_full_play_tv)
    MarqueeMustView playback_full_play_tv;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.playback_full_fish_tv)
    MarqueeMustView playback_full_fish_tv;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.playback_full_panorama_mode_tv)
    MarqueeMustView playback_full_panorama_mode_tv;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.playback_full_date_tv)
    MarqueeMustView playback_full_date_tv;
    @BindView(R.id.playback_full_date)
    ImageView playback_full_date;
    @BindView(R.id.playback_full_audio_open_tv)
    MarqueeMustView playback_full_audio_open_tv;
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;
    @BindView(R.id.playback_full_speed_tv)
    MarqueeMustView playback_full_speed_tv;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.playback_full_time_tv)
    MarqueeMustView playback_full_time_tv;
    @BindView(R.id.playback_full_time)
    ImageView playback_full_time;
    @BindView(R.id.live_full_capture)
    ImageView playback_full_capture;

    //record
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;
    @BindView(R.id.playback_full_stream_tv)
    MarqueeMustView playback_full_stream_tv;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.dialog_full_fishmode_h)
    ImageView dialog_full_fishmode_h;
    @BindView(R.id.dialog_full_fishmode_column)
    ImageView dialog_full_fishmode_column;
    @BindView(R.id.dialog_full_fishmode_180)
    ImageView dialog_full_fishmode_180;
    @BindView(R.id.dialog_full_fishmode_90)
    ImageView dialog_full_fishmode_90;
    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;
    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;
    /**
     * Page-indicator dots used when more than one window is on a page; setPointNum fills them and
     * onPageSelected marks the current page's dot focused. Single-window mode shows the "n/m" text
     * instead.
     */
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.live_panorama_mode_view_gravity)
    RadioButton playback_panorama_mode_view_gravity;
    @BindView(R.id.live_panorama_mode_view_vr)
    RadioButton playback_panorama_mode_view_vr;
    @BindView(R.id.live_full_panorama_mode_view_gravity)
    RadioButton playback_full_panorama_mode_view_gravity;
    @BindView(R.id.live_full_panorama_mode_view_vr)
    RadioButton playback_full_panorama_mode_view_vr;
    @BindView(R.id.live_panorama_mode_view6)
    ImageView playback_panorama_mode_view6;
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6;
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.live_full_panorama_mode_layout)                 //全景模式布局
    RadioGroup                        playback_full_panorama_mode_layout;


    /**
     * "page/pages" text shown in single-window mode, where each page holds one window.
     */
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_date)
    ImageView playback_date;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;
    //速度
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_speed_tv)
    MarqueeMustView playback_speed_tv;
    @BindView(R.id.playback_date_tv)
    MarqueeMustView playback_date_tv;
    @BindView(R.id.playback_audio_open_tv)
    MarqueeMustView playback_audio_open_tv;
    @BindView(R.id.playback_seelecte_time)
    ImageView playback_seelecte_time;
    @BindView(R.id.playback_seelecte_time_tv)
    MarqueeMustView playback_seelecte_time_tv;
    @BindView(R.id.playback_capture_and_rec)
    LinearLayout playback_capture_and_rec;
    @BindView(R.id.playback_record)
    ImageView playback_record;
    //码流
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_stream_tv)
    MarqueeMustView playback_stream_tv;
    /**
     * These six views come from the fishmode_dialog layout inflated in initDialog rather than from
     * ButterKnife, so they exist only after initDialog has run; the dialog_full_* fields are their
     * landscape twins.
     */
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    @BindView(R.id.playback_capture)
    ImageView playback_capture;
    @BindView(R.id.playback_device_menu_list_tv)
    MarqueeMustView playback_device_menu_list_tv;
    @BindView(R.id.playback_synchronize_tv)
    MarqueeMustView playback_synchronize_tv;
    //同步异步
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_synchronize_play)
    TextView playback_synchronize_play;
    @BindView(R.id.playback_asynchronous_play)
    TextView playback_asynchronous_play;
    @BindView(R.id.playback_full_synchronize_play)
    TextView playback_full_synchronize_play;
    @BindView(R.id.playback_full_asynchronous_play)
    TextView playback_full_asynchronous_play;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    //鱼眼模式
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_fish_tv)
    MarqueeMustView playback_fish_tv;

    //全景模式
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.playback_panorama_mode_tv)
    MarqueeMustView playback_panorama_mode_tv;


    /**
     * Drop target handed to the grid with setRemoveWindowView.
     */
    @BindView(R.id.delecte_window)
    RelativeLayout delecte_window;

    /**
     * Landscape timeline; it shares the listener and the mRecordTimeList reference with the
     * portrait panel but has its own calendar, mFullCalendar.
     */
    @BindView(R.id.full_playback_ScalePanel)               //全屏时间尺
    ScalePanel         full_playback_ScalePanel;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;

    /**
     * Paged grid of VideoPlaybackWindow children; getChildAt(i) is used throughout as "window i",
     * so child order must stay aligned with adapter positions.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;// 播放窗口管理器

    /*****************************竖屏界面*******************************/
    @BindView(R.id.playback_ScalePanel)               //时间尺
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_viewgroup)
    RelativeLayout playback_viewgroup;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    /**
     * Landscape layout radios; their child indexes 0 to 3 mirror playback_screen_bt, and the
     * orientation switches copy the checked index from one group to the other.
     */
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;

    /**
     * Right-hand landscape toolbar; it is hidden while any landscape panel is open and shown again
     * once all are closed.
     */
    @BindView(R.id.playback_land_scop_right)       //全屏全景模式下隐藏
    LinearLayout playback_land_scop_right;
    @BindView(R.id.live_fishshow_fish)
    ImageView playback_fishshow_fish;
    @BindView(R.id.live_full_fishshow_fish)
    ImageView playback_full_fishshow_fish;

    @BindView(R.id.live_full_fishmode)                    //全屏动子模式窗口
    LinearLayout playback_full_fishmode;
    /**
     * First row of the fisheye dialog, with the modes 1, 3, 5 and 8 buttons; dialogFishModeLoyout
     * shows it for mode 1.
     */
    private LinearLayout playback_fishmode_h_dialog1;

    //鱼眼模式修改
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    /**
     * Second row of the fisheye dialog, with the modes 2 and 7 buttons; dialogFishModeLoyout shows
     * it for mode 2.
     */
    private LinearLayout playback_fishmode_h_dialog2;

    @BindView(R.id.live_full_fish_layout)                  //全屏动子窗口
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;
    //画质
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    /**
     * Portrait speed panel holding the seek bar; visibility follows isShowSpeedUi.
     */
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;

    /**
     * Labels under the speed stops; the label whose index equals the selected stop is made
     * INVISIBLE so the thumb covers it, and all others stay visible.
     */
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;
    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;
    @BindView(R.id.playback_advance_retreat_tv_3)
    TextView playback_advance_retreat_tv_3;
    @BindView(R.id.playback_full_advance_retreat_tv_3)
    TextView playback_full_advance_retreat_tv_3;
    @BindView(R.id.playback_advance_retreat_tv_4)
    TextView playback_advance_retreat_tv_4;
    @BindView(R.id.playback_full_advance_retreat_tv_4)
    TextView playback_full_advance_retreat_tv_4;
    /**
     * Portrait layout radios; child 0 is one window, and children 1, 2 and 3 are checked for the
     * 4-, 9- and 16-window layouts.
     */
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;// 窗口布局RadioGroup


    /**
     * Sent by the grid's double-click listener and handled by the handler, which swaps between one
     * window and the previous multi-window layout.
     */
    public static final int MESSAGE_DOUBLETAP = 2;
    /**
     * Created in initData; almost every playback action is delegated to it with the grid, the
     * adapter and a window index.
     */
    private PlaybackFragmentPre mPlaybackFragmentPre;// 播放控制器
    /**
     * Bottom sheet with live, playback, face, edit and configuration entries, sized in
     * initDeviceMenuListDialog.
     */
    private Dialog deviceMenuListDialog;
    private View deviceMenuListView;
    private Button playback_menu_live, playback_menu_playback, playback_menu_faceSearch, playback_menu_faceDataBase, playback_menu_configuration, playback_menu_deiviceEdte;
    private TextView playback_device_menu_list_name;
    private Dialog fishModeDialog;
    /**
     * Calendar dialog; created at the start of onCreateView, its content is replaced by
     * initCalendarView on every opening.
     */
    private Dialog record_playback_select;
    /**
     * One Toast reused by showToast, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    private Toast toast;
    /**
     * Sensor listener created in startListener and disabled in onDestroyView.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Shared pool for the record queries, the timeline poller and the calendar date fetch; work
     * submitted here runs off the UI thread.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Started in captureButton when not already playing, right before a capture is attempted.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Set through setIsPlayBack; onResume starts playback only when this or isAlarmPBVideo is
     * true.
     */
    private boolean isPlayBack;

    /**
     * One item per window slot; a null item is an empty slot, and an item's position is the window
     * index used with getChildAt.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * Created lazily wherever it is first needed; both timelines hold this same list, so clearing
     * or refilling it and calling setRecordTime again redraws both.
     */
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * Index of the focused window; it is also the adapter position and grid child index most
     * actions use.
     */
    private int mSelecteWindowID = 0;// 当前选中窗口的ID
    /**
     * Previously focused window; focuseWindow receives it so the old window's highlight can be
     * removed.
     */
    private int lastSelecteWindow = 0;
    /**
     * Day-only format for requesting one day's records from a window (getDayRecordList).
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Last date tapped in the calendar (onRangeDate); the calendar's save button passes it to
     * saveCalendar.
     */
    private Date mClickData = new Date();

    /**
     * Full date-time format for every seek string and for the alarm playback time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The polling thread writes the playback time into this instance and into mFullCalendar, and
     * hands each one back to its panel.
     */
    private Calendar                  mNormalCalendar;                   //多个时间控件共用
    private Calendar mFullCalendar;

    private Gson gson = new Gson();

    /**
     * Copy of the chosen day's segments, taken in setDayRecord before the earlier day's segments
     * are prepended to the list that is drawn.
     */
    private List<RecordData.Data> mChooseDataList = new ArrayList<>();
    /**
     * Shown while showCalendarDialog fetches the date list; dismissed through canncel on the UI
     * thread.
     */
    private WaitDialog m_WaitDialog;
    /**
     * Keeps the poller looping; it also stops a second poller from being started, and
     * onDestroyView clears it.
     */
    private boolean mIsScaleThreadRun = false;

    /**
     * True while the layout-picker radios are open; the other panels clear it when they open.
     */
    private boolean ShowScreenLayout = false;
    /**
     * True while the stream-quality panel is open; onItemClick and onPageSelected refresh the
     * panel's buttons for the new window while it is set.
     */
    private boolean isClickStream = false;

    /**
     * 音频是否播放
     */
    private boolean isAudioOpen = false;

    /**
     * Layout to return to on the next double tap; panoramaMode, openFishMode and fullOpenFishMode
     * also store it before forcing one window.
     */
    private int mLastScreenMode = 1;//上一次分屏模式

    /**
     * Windows per page: 1, 4, 9 or 16. onCreateView reads it back from the "pb_ScreenMode"
     * preferences, and onCheckedChanged writes it there.
     */
    private int mScreenMode = 1;
    /**
     * Created on the UI thread in onCreateView, so its messages and delayed posts run on the main
     * looper.
     */
    private Handler handler;
    /**
     * Fragment-level pause flag that vedioPause toggles; onItemClick reloads it from the window it
     * selects.
     */
    private boolean isPause = false;
    /**
     * Fragment-level recording flag; pausing, closing a window or changing page can clear it.
     */
    private boolean isRecord = false;
    /**
     * Set by setOrientationLandScape after a button-driven rotation, so the first sensor reading
     * in the matching band only clears it instead of laying the screen out again.
     */
    private boolean isClickFullScreen = false;
    /**
     * True while the landscape layout is applied; it chooses which toolbar and which page
     * indicator the handler and landSingleClick update.
     */
    public boolean mIsLand = false;


    /**
     * Guards used by the orientation listener together with isClickFullScreen; the landscape and
     * portrait layouts clear mClickLand.
     */
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    /**
     * Current and previous page of the grid; onPageSlected receives both so the presenter can act
     * on the page being left.
     */
    private int mCurrentPager = 0;
    private int mLastPager = 0;
    /**
     * Set by onPause and cleared by onDestroyView, so onResume rebuilds the adapter only for a
     * fresh view and otherwise just resets the surfaces.
     */
    private boolean isInBackground = false;

    /**
     * Timestamp of the last seek onSeekTime accepted; used to throttle timeline drags to one seek
     * per 800 ms.
     */
    private long mLastOperateTime = 0L;
    private long mLastClickTime = 0L;
    private long mLastClickOperateTime = 0L;

    /**
     * True while the landscape timeline and bottom bar are shown; landSingleClick toggles it and
     * both orientation switches reset it to false.
     */
    private boolean isShowScalePanel = false;

    private boolean                   isOpenFish                        = false;     //动子是否打开
    /**
     * Fisheye display mode last sent to the window: 1, 2, 3, 5, 7 or 8. dialogFishModeLoyout picks
     * the dialog row from it, and closeFishEye resets it to 1.
     */
    private int currentFishMode = 1;
    /**
     * Cruise toggle for the fisheye view; it can only be switched on while isOpenFish is true, and
     * closeFishEye turns it off.
     */
    private boolean isCruise = false;
    /**
     * 判断能否点击流速
     */
    private boolean isVideoTimeValid = true;
    /**
     * Set by the time picker and cleared by the calendar's save button; while set, setDayRecord
     * does not jump to the first segment.
     */
    private boolean                   isSelectedTime                    = false;     //是否已经选择时间
    private boolean                   isAlarmPBVideo                    = false;     //是否是报警回放视频
    private boolean isDoubleClick = false;
    /**
     * Parsed with simpleDateFormat; setDayRecord seeks 10 s before it once and then clears
     * isAlarmPBVideo.
     */
    private String                    mAlarmPBVideoTime;                             //报警回放启动时的视频录像时间

    /**
     * True while the sync/async choice panel is open.
     */
    private boolean isShowSynchronizeLayout=false;//是否显示同步异步lauyoust
    /**
     * Set true by the *_asynchronous_play views, which initView labels TK_Sync, and false by the
     * *_synchronize_play views; while true, synchronize seeks every grid child rather than only
     * the selected window.
     */
    private boolean                   isSynchronize                     = false;     //同步播放呢？


    /**
     * Built in initTimePicker; its selection handler seeks the selected window and may load the
     * next day's records.
     */
    private   TimePickerView pvTime;                         //时间选择器
    /**
     * True while a speed panel is open; the portrait and landscape toggles share it.
     */
    private boolean isShowSpeedUi =false;
    /**
     * True while panorama mode is open in either orientation.
     */
    private   boolean        isShowPanorama        = false;  //是否展示全景
    /**
     * True while panorama auto-rotation is on; closePanorama and the panel toggles switch it off
     * through set_panorama_raote.
     */
    private   boolean        is_raote        = false;       //是否选中全景模式自动旋转


    /**
     * Twelve toolbar labels for setTextViewColor: indexes 0 to 5 are portrait (layout, stream,
     * sync, speed, panorama, fish) and 6 to 11 the landscape labels in the same order, so labels i
     * and i + 6 belong to the same tool.
     */
    private List<MarqueeMustView> tvList = new ArrayList<>();
    /**
     * Makes setDeviceInfoList run once per visible period; onPause clears it.
     */
    private boolean isSetDeviceInfo = false;

    //动态获取录音权限的回调
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Called by PermissionUtils, either at once or after onRequestPermissionsResult, once
        // recording permission is granted, so the audio toggle only runs with permission held.
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };


    /**
     * The order matters: ButterKnife must bind before any view is used, initView must create the
     * dialogs and menu views that initDialog, initViewListener and initDeviceMenuListDialog fill
     * or wire, and initData creates the presenter and adapter that the grid listeners rely on.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        RelativeLayout mPlaybackView = (RelativeLayout) inflater.inflate(R.layout.playback_fragment, container, false);
        // Created before binding; initCalendarView sets its content each time the calendar is
        // opened.
        record_playback_select = new Dialog(getActivity(), R.style.DialogStyle);
        ButterKnife.bind(this, mPlaybackView);
        initHandler();
        initView();
        // Must run before initViewListener, which sets click listeners on the dialog_fishmode_*
        // views created here.
        initDialog();
        initViewListener();
        initData();
        initDeviceMenuListDialog();
        // Starts the sensor listener; onDestroyView disables it.
        startListener();
        initTimePicker();
        mGridViewPager.setisRealOrPlayback(false);
        // Player that captureButton starts before each capture.
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();
        isRecord = false;
        // Reads the saved layout; nothing here re-lays out the grid, so the value takes effect
        // through later calls such as the double tap and onPageSelected.
        mScreenMode = MyApplication.getContext().getSharedPreferences(
                "pb_ScreenMode", Context.MODE_PRIVATE).getInt(
                "screenMode", 1);
        // EventBus throws when the same subscriber registers twice, so registration is skipped
        // when the object is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mPlaybackView;
    }


    /**
     * Turns deviceMenuListDialog into a bottom sheet as wide as the display and 220 dp tall; it
     * needs the dialog and view that initView created.
     */
    private void initDeviceMenuListDialog() {
        deviceMenuListDialog.setContentView(deviceMenuListView);
        Window dialogWindow = deviceMenuListDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        lp.height = UIUtils.dip2px(220);
        dialogWindow.setAttributes(lp);
        deviceMenuListDialog.setCancelable(true);
    }

    /**
     * Fills labels from string resources, creates the fisheye, wait and device-menu dialogs, sets
     * up both speed bars and tvList, and shows the toolbar captions when the "ShowText" preference
     * allows.
     */
    private void initView() {
        playback_pager_num.setText("1/1");
        playback_full_pager_num.setText("1/1");
        // Starts with the one-window layout radio checked; the listener is attached later in
        // initViewListener, so this check does not call onCheckedChanged.
        RadioButton radioButton = (RadioButton) playback_screen_bt.getChildAt(0);
        radioButton.setChecked(true);
        playback_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        // The *_asynchronous_play views get TK_Sync and the *_synchronize_play views get TK_Async;
        // the click cases in onClick set isSynchronize to match these labels.
        playback_asynchronous_play.setText(UIUtils.getString(R.string.TK_Sync));
        playback_full_asynchronous_play.setText(UIUtils.getString(R.string.TK_Sync));
        playback_synchronize_play.setText(UIUtils.getString(R.string.TK_Async));
        playback_full_synchronize_play.setText(UIUtils.getString(R.string.TK_Async));
        playback_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        playback_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        fishModeDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_QueryingRecord);
        deviceMenuListDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        // Inflated without a parent; initDeviceMenuListDialog later installs it as the menu
        // dialog's content.
        deviceMenuListView = LayoutInflater.from(getActivity()).inflate(R.layout.device_menu_list_layout, null);
        playback_device_menu_list_name = (TextView) deviceMenuListView.findViewById(R.id.live_device_menu_list_name);
        playback_menu_faceDataBase = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceDataBase);
        playback_menu_faceDataBase.setText(UIUtils.getString(R.string.TK_FaceDatabase));
        playback_menu_faceSearch = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
        playback_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
        playback_menu_deiviceEdte = (Button) deviceMenuListView.findViewById(R.id.live_menu_deiviceEdte);
        playback_menu_deiviceEdte.setText(UIUtils.getString(R.string.TK_EditDevice));
        playback_menu_configuration = (Button) deviceMenuListView.findViewById(R.id.live_menu_configuration);
        playback_menu_configuration.setText(UIUtils.getString(R.string.TK_ConfigurationMaintenance));
        playback_menu_live = (Button) deviceMenuListView.findViewById(R.id.live_menu_live);
        playback_menu_live.setText(UIUtils.getString(R.string.TK_Live));
        playback_menu_playback = (Button) deviceMenuListView.findViewById(R.id.live_menu_playback);
        playback_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
        playback_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        playback_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        playback_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_seelecte_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
        playback_synchronize_tv.setText(UIUtils.getString(R.string.TK_SyncAsyncPlay));
        playback_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
        playback_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        playback_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        playback_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        playback_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));

        playback_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        playback_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        playback_full_play_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        playback_full_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_full_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
        playback_full_synchronize_tv.setText(UIUtils.getString(R.string.TK_SyncAsyncPlay));
        playback_full_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
        playback_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        playback_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        playback_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        playback_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        playback_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));

        playback_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        playback_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));

        // Lets the grid know where dragged windows are dropped for removal.
        mGridViewPager.setRemoveWindowView(delecte_window);

        // Both bars get the same two drawables, so they show two stops; position 0 is selected at
        // start.
        playback_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[]{R.drawable.toolbar_seep_1_selector, R.drawable.toolbar_seep_2_selector}));
        playback_psb_hor.setListener(this);
        playback_psb_hor.setPosition(0);
        playback_full_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[]{R.drawable.toolbar_seep_1_selector, R.drawable.toolbar_seep_2_selector}));
        playback_full_psb_hor.setListener(this);
        playback_full_psb_hor.setPosition(0);
        // tvList order defines the indexes passed to setTextViewColor; adding or moving a label
        // shifts every caller's index.
        tvList.add(playback_screen_tv);
        tvList.add(playback_stream_tv);
        tvList.add(playback_synchronize_tv);
        tvList.add(playback_speed_tv);
        tvList.add(playback_panorama_mode_tv);
        tvList.add(playback_fish_tv);
        tvList.add(playback_full_screen_tv);
        tvList.add(playback_full_stream_tv);
        tvList.add(playback_full_synchronize_tv);
        tvList.add(playback_full_speed_tv);
        tvList.add(playback_full_panorama_mode_tv);
        tvList.add(playback_full_fish_tv);
        // Defaults to true when the preference is missing; only labels that are to be shown are
        // touched here, so a false value leaves them as the layout declares them.
        boolean isShowText = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE).getBoolean("isShowText", true);
        if (isShowText) {
            playback_screen_tv.setVisibility(View.VISIBLE);
            playback_stream_tv.setVisibility(View.VISIBLE);
            playback_synchronize_tv.setVisibility(View.VISIBLE);
            playback_speed_tv.setVisibility(View.VISIBLE);
            playback_panorama_mode_tv.setVisibility(View.VISIBLE);
            playback_fish_tv.setVisibility(View.VISIBLE);
            playback_date_tv.setVisibility(View.VISIBLE);
            playback_seelecte_time_tv.setVisibility(View.VISIBLE);
            playback_audio_open_tv.setVisibility(View.VISIBLE);
            playback_fullscreen_tv.setVisibility(View.VISIBLE);

            playback_device_menu_list_tv.setVisibility(View.VISIBLE);
            playback_full_screen_tv.setVisibility(View.VISIBLE);
            playback_full_stream_tv.setVisibility(View.VISIBLE);
            playback_full_synchronize_tv.setVisibility(View.VISIBLE);
            playback_full_speed_tv.setVisibility(View.VISIBLE);
            playback_full_panorama_mode_tv.setVisibility(View.VISIBLE);
            playback_full_fish_tv.setVisibility(View.VISIBLE);
            playback_full_play_tv.setVisibility(View.VISIBLE);
            playback_full_date_tv.setVisibility(View.VISIBLE);
            playback_full_time_tv.setVisibility(View.VISIBLE);
            playback_full_audio_open_tv.setVisibility(View.VISIBLE);
            playback_full_fullscreen_tv.setVisibility(View.VISIBLE);
            playback_full_device_menu_list_tv.setVisibility(View.VISIBLE);
        }

        // The gravity and VR panorama choices are hidden in both orientations.
        playback_panorama_mode_view_vr.setVisibility(View.GONE);
        playback_panorama_mode_view_gravity.setVisibility(View.GONE);
        playback_full_panorama_mode_view_vr.setVisibility(View.GONE);
        playback_full_panorama_mode_view_gravity.setVisibility(View.GONE);
    }

    /**
     * Merges a newly chosen device list into the windows already on screen; it runs at most once
     * between onPause calls. Only when both CommUtils checks pass (getVideoAdd and
     * getGoToVideoType() == 2) does it split, pad and de-duplicate; otherwise the incoming list
     * simply replaces the window list.
     */
    public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        // Cleared by onPause, so repeated calls during one visible period are ignored.
        if (isSetDeviceInfo) return;
        isSetDeviceInfo = true;
        int saveDeviceNum = 0;
        int newDeviceNum = 0;
        // Shallow copy of the incoming list kept aside, because the de-duplication below removes
        // entries from deviceInfoList itself; the DeviceInfo objects are shared with the caller.
        List<DeviceInfo> newDeviceInfoList = new ArrayList<>();
        newDeviceInfoList.addAll(deviceInfoList);

        // Count channels of the saved and the new list, and split multi-channel devices into one entry per channel
        if (playbackSaveDeviceInfoList != null
                && deviceInfoList != null && playbackDeviceInfoList != null
                && CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
            // A device with null channels counts as one window; otherwise each channel counts.
            // Example: devices with 2 channels and null channels give saveDeviceNum 3.
            for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
                DeviceInfo dInfo = playbackSaveDeviceInfoList.get(i);
                if (dInfo != null) {
                    List<DeviceInfo.Channels> channels = dInfo.getChannels();
                    if (channels == null){
                        saveDeviceNum += 1;
                    }else {
                        saveDeviceNum += channels.size();
                    }
                }
            }
            for (int i = 0; i < deviceInfoList.size(); i++) {
                DeviceInfo dInfo = deviceInfoList.get(i);
                if (dInfo != null) {
                    List<DeviceInfo.Channels> channels = dInfo.getChannels();
                    if (channels == null){
                        newDeviceNum += 1;
                    }else {
                        newDeviceNum += channels.size();
                    }
                }
            }

            // Splits every device with two or more channels into one single-channel copy per
            // channel. Only those devices add entries, so when any split happens the window list
            // becomes just the split copies.
            List<DeviceInfo> deviceInfos = new ArrayList<>();
            for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                if (deviceInfo != null) {
                    List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                    if (channels != null && channels.size() > 1) {
                        for (int j = 0; j < channels.size(); j++) {
                            DeviceInfo deviceInfo1 = new DeviceInfo();
                            deviceInfo1.setNickName(deviceInfo.getNickName());
                            deviceInfo1.setDeviceType(deviceInfo.getDeviceType());
                            deviceInfo1.setStatus(deviceInfo.getStatus());
                            deviceInfo1.setID(deviceInfo.getID());
                            deviceInfo1.setAddress(deviceInfo.getAddress());
                            deviceInfo1.setLocalPort(deviceInfo.getLocalPort());
                            deviceInfo1.setNetLinkType(deviceInfo.getNetLinkType());
                            deviceInfo1.setPassword(deviceInfo.getPassword());
                            deviceInfo1.setUser(deviceInfo.getUser());
                            List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                            channelsList.add(channels.get(j));
                            deviceInfo1.setChannels(channelsList);
                            deviceInfos.add(deviceInfo1);
                        }
                    }
                }
            }
            // With no multi-channel device the window list is kept as it was.
            if (deviceInfos.size() > 0){
                playbackDeviceInfoList = deviceInfos;
            }
        }


        // Operator precedence groups this as (new count is exactly one more than saved, or the two
        // are equal), and both CommUtils checks must also pass. Example: saved 4 channels with new
        // 5 enters the merge, while new 6 or 3 falls to the else branch.
        // With no window list yet there is nothing to merge into, so the incoming list is used.
        if (playbackDeviceInfoList != null && ((newDeviceNum > saveDeviceNum)  && (newDeviceNum - saveDeviceNum == 1) || (saveDeviceNum == newDeviceNum)) && CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
            // Window slots currently in the list, counted the same way as above.
            int saveWindowNum = 0;
            if (playbackDeviceInfoList != null) {

                for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                    DeviceInfo dInfo = playbackDeviceInfoList.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null){
                            saveWindowNum += 1;
                        }else {
                            saveWindowNum += channels.size();
                        }
                    }
                }

                // A saved layout of 0 means none was ever chosen; the incoming list is taken
                // unchanged and the early return also skips refreshing playbackSaveDeviceInfoList.
                if (playBackSaveScreenMode == 0 ) {
                    playbackDeviceInfoList = deviceInfoList;
                    return;
                }

                // A saved layout smaller than the number of windows is raised to fit. Example:
                // layout 4 with 6 windows gives 6, while 1 window keeps layout 4.
                if (saveWindowNum > playBackSaveScreenMode) {
                    if (saveWindowNum == 1 || saveWindowNum == 0) {
                        playBackSaveScreenMode = 1;
                    } else if (saveWindowNum > 1){
                        playBackSaveScreenMode = saveWindowNum;
                    }
                }
                // Pad with empty windows up to the saved screen mode
                for (int i = saveWindowNum; i < playBackSaveScreenMode; i++) {
                    // Placeholder slot: a blank DeviceInfo whose channel list holds a single null.
                    // Example: layout 4 with 2 windows appends 2 placeholders.
                    DeviceInfo deviceInfo = new DeviceInfo();
                    List<DeviceInfo.Channels> channels = new ArrayList<>();
                    channels.add(null);
                    deviceInfo.setChannels(channels);
                    playbackDeviceInfoList.add(deviceInfo);
                }

                // Drop entries that are already shown in a window
                boolean isSame = true;
                // Removes from the caller's list every device whose ID and first channel ID
                // already appear in a window slot; slots with ID "-1" (closed by closeVideo) and
                // slots without a channel list are skipped.
                for (int a = 0; a < deviceInfoList.size(); a++) {
                    DeviceInfo dInfo = deviceInfoList.get(a);
                    for (int b = 0; b < playbackDeviceInfoList.size(); b++) {
                        DeviceInfo deviceInfo = playbackDeviceInfoList.get(b);
                        // Null slots and slots marked "-1" by closeVideo are not compared.
                        if (deviceInfo == null || deviceInfo.getID().equals("-1")) {
                        } else {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels == null){
                                continue;
                            }else {
                                // Only the first channel is compared, which fits the
                                // single-channel entries produced by the split above.
                                if (deviceInfo.getID().equals(dInfo.getID()) && (deviceInfo.getChannels().get(0).getID() == dInfo.getChannels().get(0).getID())) {
                                    try {
                                        // a is stepped back so the element that moved into this
                                        // index is still checked.
                                        deviceInfoList.remove(a);
                                        a--;
                                    }catch (Exception e){
                                    }
                                    // isSame reflects only the last comparison made, not whether
                                    // any match was found.
                                    isSame = true;
                                } else {
                                    isSame = false;
                                }
                            }
                        }
                    }

                }
                // Nothing was removed, so every incoming device is new and the incoming copy
                // becomes the window list. Example: 3 single-channel devices give newDeviceNum 3,
                // and the size stays 3 only if none matched.
                if (deviceInfoList.size() == newDeviceNum) {
                    playbackDeviceInfoList = newDeviceInfoList;
                    return;
                }

                // Equal channel counts with the last comparison unmatched also take the incoming
                // copy as the window list.
                if ((saveDeviceNum == newDeviceNum) && !isSame) {
                    playbackDeviceInfoList = newDeviceInfoList;
                    return;
                }

                // Exactly one new device left and a target window saved: its fields are copied
                // into the existing slot at playBackWindowId, so the rest of the layout stays in
                // place.
                if (deviceInfoList.size() == 1 && playBackWindowId != -1) {
                    DeviceInfo deviceInfo = deviceInfoList.get(0);
                    DeviceInfo deviceInfo1 = playbackDeviceInfoList.get(playBackWindowId);
                    deviceInfo1.setNickName(deviceInfo.getNickName());
                    deviceInfo1.setDeviceType(deviceInfo.getDeviceType());
                    deviceInfo1.setStatus(deviceInfo.getStatus());
                    deviceInfo1.setID(deviceInfo.getID());
                    deviceInfo1.setAddress(deviceInfo.getAddress());
                    deviceInfo1.setLocalPort(deviceInfo.getLocalPort());
                    deviceInfo1.setNetLinkType(deviceInfo.getNetLinkType());
                    deviceInfo1.setPassword(deviceInfo.getPassword());
                    deviceInfo1.setUser(deviceInfo.getUser());
                    deviceInfo1.setChannels(deviceInfo.getChannels());
                }
            }
        } else {
            // Outside the merge case, the incoming list replaces the window list.
            playbackDeviceInfoList = deviceInfoList;
        }
        // Reached only without an early return; the snapshot becomes the incoming copy taken
        // before de-duplication.
        playbackSaveDeviceInfoList.clear();
        playbackSaveDeviceInfoList.addAll(newDeviceInfoList);
    }

    /**
     * Builds the fisheye mode dialog as a bottom sheet the full display width and 120 dp tall, and
     * keeps the row and button views for the fish-mode methods.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        // Each button is looked up inside its own row layout, so the two rows can be shown or
        // hidden as units.
        playback_fishmode_h_dialog1 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);
        playback_fishmode_h_dialog2 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = (ImageView) playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = (ImageView) playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);
        fishModeDialog.setContentView(view);
        // 获得dialog的window窗口
        Window window = fishModeDialog.getWindow();
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置window窗口的底部对齐
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        // 设置窗口宽度为屏幕宽度
        lp.width = d.getWidth();
        lp.height = UIUtils.dip2px(120);

        // 将属性设置给窗口
        window.setAttributes(lp);
        fishModeDialog.setCancelable(true);
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // All window messages are handled on the UI thread here; the case branches are the only
        // place MESSAGE_DOUBLETAP and OPEN_VIDEO_SUCCESS are handled.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_DOUBLETAP:
                        // While set, onCheckedChanged ignores the radio checks below and
                        // onPageSelected keeps mSelecteWindowID; the layout change itself is done
                        // by videoWindowDouble.
                        isDoubleClick = true;
                        // The double tap acts on the selected window; a null window or one without
                        // a device does nothing.
                        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                        if (null != playWindow && playWindow.getDeviceInfo() != null) {
                            // A window in status 11 is not resized; the flag is cleared before
                            // returning so other handlers work again.
                            if (playWindow.getVideoStatus() == 11) {
                                isDoubleClick = false;
                                return;
                            }
                            isShowScalePanel = true;
                            //双击视频显示比例控制条
                            if (mScreenMode == 1) {
                                // Restores the previous layout. Example: from 4 windows, a double
                                // tap goes to 1 with mLastScreenMode 4, and the next tap returns
                                // to 4 with mLastScreenMode 1. If the saved layout is also 1, the
                                // screen stays at one window.
                                mScreenMode = mLastScreenMode;
                                mLastScreenMode = 1;
                                if (mScreenMode == 4) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                                }
                                else if (mScreenMode == 9) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(2)).setChecked(true);
                                }
                                else if (mScreenMode == 16) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(3)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(3)).setChecked(true);
                                }
                            } else {
                                // The current layout is saved before switching to one window, so
                                // the next double tap can restore it.
                                int lastScreenMode = mScreenMode;
                                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                                mLastScreenMode = lastScreenMode;
                                mScreenMode = 1;
                            }
                            //执行双击放大还原操作
                            mPlaybackFragmentPre.videoWindowDouble(mGridViewPager, mAdapter, mScreenMode, mLastScreenMode, mSelecteWindowID, playbackDeviceInfoList);
                            // Page dots are rebuilt only for multi-window layouts; one window uses
                            // the "n/m" text.
                            if(mScreenMode != 1) {
                                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
                            }
                            // Only the indicator of the active orientation is switched.
                            if (mIsLand) {
                                if(mScreenMode!=1) {
                                    playback_full_point.setVisibility(View.VISIBLE);
                                    playback_full_pager_num.setVisibility(View.GONE);
                                }else{
                                    playback_full_point.setVisibility(View.GONE);
                                    playback_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if(mScreenMode!=1) {
                                    playback_point.setVisibility(View.VISIBLE);
                                    playback_pager_num.setVisibility(View.GONE);
                                }else{
                                    playback_point.setVisibility(View.GONE);
                                    playback_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            // A double tap also resumes playback, so the play button shows the
                            // pause icon.
                            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            // Resume runs even when the window was not paused; isPause is reset to
                            // match.
                            mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
                            isPause = false;
                            isDoubleClick = false;
                        }
                        break;
                    // Applies the first day query after a window opens: it refreshes speed
                    // support, loads the two days' records through setDayRecord with the
                    // first-open flag set, and starts the poller, which begins only once.
                    case OPEN_VIDEO_SUCCESS:
                        isSupportVideoSpeed();
                        // Example: "A~B~x~2" gives earlier-day JSON A, chosen-day JSON B and
                        // window 2; fewer than four fields throws on all[3].
                        String[] all = ((String) msg.obj).split("~");
                        // true marks this as the first load, so setDayRecord may seek the window
                        // to the first segment or, in sync mode, to currentVideoTime.
                        setDayRecord(all[0],all[1],mRecordTimeList,true,Integer.parseInt(all[3]));
                        startUpdateScalePanleThread();
                        break;

                    default:
                        break;
                }
            }

        };
    }

    /**
     * Enables or dims both speed buttons according to the selected window's support JSON; a window
     * that is missing or not in status 13 gets them dimmed.
     */
    private void isSupportVideoSpeed() {
        String deviceIsSuppert;
        VideoPlaybackWindow playWindow = ((VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID));
        // Only a window in status 13 has its support JSON read.
        if (null != playWindow && playWindow.getVideoStatus() == 13) {
            deviceIsSuppert = playWindow.getDeviceIsSuppert();
            // The window reports its support as JSON, parsed with the shared Gson from CommUtils.
            DeviceVersionSuppor deviceVersionSuppor = CommUtils.getInstant().getGson().fromJson(deviceIsSuppert, DeviceVersionSuppor.class);
            // An unparseable or empty answer leaves the buttons as they are.
            if (deviceVersionSuppor == null) return;
            // Disabled means alpha 0.3 and not clickable, enabled means alpha 1.0 and clickable;
            // both orientations are kept in step.
            if (!deviceVersionSuppor.getVideoSpeed()) {
                playback_speed.setClickable(false);
                playback_speed.setAlpha(0.3f);
                playback_full_speed.setAlpha(0.3f);
                playback_full_speed.setClickable(false);
            } else {
                playback_speed.setClickable(true);
                playback_speed.setAlpha(1.0f);
                playback_full_speed.setAlpha(1.0f);
                playback_full_speed.setClickable(true);
            }
        } else {
            // Without a window in status 13 speed control is always disabled.
            playback_speed.setClickable(false);
            playback_speed.setAlpha(0.3f);
            playback_full_speed.setAlpha(0.3f);
            playback_full_speed.setClickable(false);
        }
    }

    /**
     * Creates the presenter and the adapter whose views are the playback windows, and starts with
     * one empty slot so the grid shows a single window.
     */
    private void initData() {
        mPlaybackFragmentPre = new PlaybackFragmentPre(getActivity(), this);
        // Resource id 0 is never inflated because getView is overridden; each slot is a
        // VideoPlaybackWindow built in code.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled view keeps the window id it was created with; showPageNumber
                // renumbers children by position.
                if (convertView == null) {
                    VideoPlaybackWindow videoPlayWindow = new VideoPlaybackWindow(getActivity());
                    // The window id starts as the adapter position, so it can be compared with
                    // mSelecteWindowID, as setDayRecord and hideFishMode do.
                    videoPlayWindow.setWindowId(position);
                    // Gives each window the fragment handler that processes MESSAGE_DOUBLETAP and
                    // OPEN_VIDEO_SUCCESS.
                    videoPlayWindow.setHandler(handler);
                    convertView = videoPlayWindow;
                }
                return convertView;
            }
        };
        // A null item marks an empty slot; click handlers return early on null items.
        mAdapter.add(null);
        mGridViewPager.setAdapter(mAdapter);

    }

    /**
     * Wires every toolbar control, both timelines and all grid callbacks to this fragment.
     */
    private void initViewListener() {
        // Each timeline keeps a reference to its calendar; the poller later mutates these same
        // instances and hands them back.
        mNormalCalendar = Calendar.getInstance();
        playback_ScalePanel.setCalendar(mNormalCalendar);

        mFullCalendar = Calendar.getInstance();
        full_playback_ScalePanel.setCalendar(mFullCalendar);

        // Both timelines report seeks and hour changes to this fragment, and both act on the
        // selected window.
        playback_ScalePanel.setOnValueChangeListener(this);
        full_playback_ScalePanel.setOnValueChangeListener(this);
        playback_date.setOnClickListener(this);
        playback_capture.setOnClickListener(this);
        playback_screen.setOnClickListener(this);
        playback_stream.setOnClickListener(this);
        playback_play.setOnClickListener(this);
        playback_record.setOnClickListener(this);
        playback_audio_open.setOnClickListener(this);
        playback_screen_bt.setOnCheckedChangeListener(this);
        playback_qualityHD.setOnClickListener(this);
        playback_qualityFluency.setOnClickListener(this);
        playback_qualityMobile.setOnClickListener(this);
        playback_fullscreen.setOnClickListener(this);
        playback_fish.setOnClickListener(this);
        playback_seelecte_time.setOnClickListener(this);
        playback_synchronize.setOnClickListener(this);
        playback_asynchronous_play.setOnClickListener(this);
        playback_synchronize_play.setOnClickListener(this);
        playback_fishmode_h.setOnClickListener(this);
        playback_fishmode_v.setOnClickListener(this);
        playback_fishmode_cruise.setOnClickListener(this);
        playback_fishshow_fish.setOnClickListener(this);

        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        playback_speed.setOnClickListener(this);

        playback_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_view6.setOnClickListener(this);
        playback_full_panorama_mode_view6.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        playback_menu_faceDataBase.setOnClickListener(this);
        playback_menu_faceSearch.setOnClickListener(this);
        playback_menu_deiviceEdte.setOnClickListener(this);
        playback_menu_configuration.setOnClickListener(this);
        playback_menu_live.setOnClickListener(this);
        playback_menu_playback.setOnClickListener(this);

        //横屏
        playback_full_capture.setOnClickListener(this);

        playback_full_record.setOnClickListener(this);

        playback_full_screen_bt.setOnCheckedChangeListener(this);

        playback_full_panorama_mode_layout.setOnCheckedChangeListener(this);

        playback_full_qualityHD.setOnClickListener(this);
        playback_full_qualityFluency.setOnClickListener(this);
        playback_full_qualityMobile.setOnClickListener(this);
        playback_full_screen.setOnClickListener(this);
        playback_full_audio_open.setOnClickListener(this);
        playback_full_play.setOnClickListener(this);
        playback_full_date.setOnClickListener(this);
        playback_full_time.setOnClickListener(this);
        playback_full_stream.setOnClickListener(this);
        playback_full_fullscreen.setOnClickListener(this);
        playback_full_fish.setOnClickListener(this);
        playback_full_fishmode_h.setOnClickListener(this);
        playback_full_fishmode_v.setOnClickListener(this);
        playback_full_fishmode_cruise.setOnClickListener(this);
        playback_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);

        playback_full_synchronize.setOnClickListener(this);
        playback_full_synchronize_play.setOnClickListener(this);
        playback_full_asynchronous_play.setOnClickListener(this);
        playback_full_speed.setOnClickListener(this);
        playback_full_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        playback_device_menu_list.setOnClickListener(this);
        playback_full_device_menu_list.setOnClickListener(this);

        // Lets the grid call closeVideo when a window is closed.
        mGridViewPager.setVideoControlInterface(PlaybackFragment.this);
        mGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ContentValues", "onPageSelected: position = " + position);
                // Integer division: 9 items in the 4-window layout give "1/2", since 9 / 4 is 2.
                int count = mAdapter.getCount();
                playback_pager_num.setText((position + 1) + "/" + (count / mScreenMode));
                playback_full_pager_num.setText((position + 1) + "/" + (count / mScreenMode));

                // Only in single-window mode is the page index a window index, so only there does
                // a page that already shows the selected window skip the update.
                if (mScreenMode != 1 || mSelecteWindowID != position) {
                    mLastPager = mCurrentPager;
                    mCurrentPager = position;

                    // A double tap changes pages itself and must keep the window it was aimed at.
                    if (!isDoubleClick) {
                        lastSelecteWindow = mSelecteWindowID;
                        // First window of the page. Example: page 2 of a 4-window layout selects
                        // window 8.
                        mSelecteWindowID = mScreenMode * position;
                    }

                    // Only multi-window layouts have dots; the current page's dot is focused and
                    // the rest unfocused in both orientations.
                    if (mScreenMode != 1) {
                        for (int i = 0; i < playback_point.getChildCount(); i++) {
                            if (mCurrentPager == i) {
                                ((ImageView) playback_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                                ((ImageView) playback_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            } else {
                                ((ImageView) playback_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                                ((ImageView) playback_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            }
                        }
                    }

                    // Resolved after mSelecteWindowID changes, so it is the new page's first
                    // window.
                    VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                    // The record icon is cleared when the new window is not recording; a recording
                    // window leaves the icon as it is.
                    if (playWindow != null && !playWindow.getIsRecord()) {
                        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }

                    // The old window's segments do not belong to the new one, so the shared
                    // timeline is emptied until records are loaded again.
                    if (playWindow != null && playWindow.getChannelInfo() != null) {
                        if (mRecordTimeList == null) {
                            mRecordTimeList = new ArrayList<>();
                        }

                        mRecordTimeList.clear();
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }

                    // The presenter is told the layout and both pages so it can act on the page
                    // being left and the page arriving.
                    mPlaybackFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mLastPager, mGridViewPager, mAdapter);
                    // Refreshes which quality buttons apply; it only has an effect while the
                    // stream panel is open.
                    showStreamType();
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);

                    // Page changes always show the pause icon, i.e. the playing state.
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    // When the fragment believes audio is on but the new window has it off, the
                    // icon and flag are reset to off.
                    if (isAudioOpen) {
                        if (playWindow != null && !playWindow.getIsOpenAudio()) {
                            playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                            playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                            isAudioOpen = false;
                        }
                    }

                    // With the speed panel open, a window whose getRate is 0 moves both bars to
                    // its saved stop and hides that stop's label.
                    if (isShowSpeedUi) {
                        if (playWindow != null && playWindow.getRate() == 0) {
                            playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                            playback_psb_hor.setPosition(playWindow.getRateUIPosition());

                            int childCount = playback_advance_retreat_tv.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
                                TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);

                                if (i == (playWindow.getRateUIPosition())) {
                                    childAt.setVisibility(View.INVISIBLE);
                                    full_childAt.setVisibility(View.INVISIBLE);
                                } else {
                                    childAt.setVisibility(View.VISIBLE);
                                    full_childAt.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });

        // Tapping a filled window selects it: the timeline reloads on a pool thread, record,
        // audio, pause, stream and speed controls follow that window's state, and speed support is
        // checked again.
        mGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is an empty slot, and tapping it does nothing.
                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // In landscape each tap also shows or hides the overlays, even when the tapped
                // window is already selected.
                landSingleClick();

                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;

                final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
                // Re-tapping the selected window stops here, after the overlay toggle.
                if (playbackWindow == null || mSelecteWindowID == lastSelecteWindow) {
                    return;
                }
                // Moves the focus highlight from the old window to the new one.
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                // The window's record string is read and parsed off the UI thread.
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        // String.split drops trailing empty strings: "A~B" gives two parts and "A"
                        // gives one, and only a string made of "~" characters gives zero.
                        String[] dayRecordeList = playbackWindow.getDayRecordeList().split("~");
                        // No parts means no records, so the timeline is simply cleared.
                        if (dayRecordeList.length == 0) {
                            if (mRecordTimeList == null) {
                                mRecordTimeList = new ArrayList<>();
                            }

                            mRecordTimeList.clear();
                            playback_ScalePanel.setRecordTime(mRecordTimeList);
                            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                        } else if (dayRecordeList.length == 1) {
                            // A single part is used as both the earlier and the chosen day.
                            setDayRecord(dayRecordeList[0], dayRecordeList[0], mRecordTimeList, false,mSelecteWindowID);
                        } else {
                            // false marks this as a reselect, so setDayRecord redraws the timeline
                            // without seeking.
                            setDayRecord(dayRecordeList[0], dayRecordeList[1], mRecordTimeList, false,mSelecteWindowID);
                        }
                    }
                });

                // Both record icons and isRecord follow the tapped window's own recording state.
                if (playbackWindow.getIsRecord()) {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                    isRecord = true;
                } else {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }

                // Audio icons and isAudioOpen follow the tapped window; the toolbar_audio drawable
                // marks audio on and toolbar_audio_selected marks it off.
                if (playbackWindow.getIsOpenAudio()) {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                    isAudioOpen = true;
                } else {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }

                // Play icons follow the window's pause state: toolbar_play shows a paused window,
                // toolbar_pause a playing one.
                if (playbackWindow.getIsPause()) {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                    isPause = true;
                } else {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }

                // When the stream panel is open it is refreshed for the new window.
                if (isClickStream) {
                    showStreamModel();
                }

                // For a window in status 13 the speed bars move to that window's stop and the
                // label under it is hidden.
                if (playbackWindow.getVideoStatus() == 13) {
                    int rateUIPosition = playbackWindow.getRateUIPosition();
                    playback_full_psb_hor.setPosition(rateUIPosition);
                    playback_psb_hor.setPosition(rateUIPosition);

                    int childCount = playback_advance_retreat_tv.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
                        TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);

                        if (i == rateUIPosition) {
                            childAt.setVisibility(View.INVISIBLE);
                            full_childAt.setVisibility(View.INVISIBLE);
                        } else {
                            childAt.setVisibility(View.VISIBLE);
                            full_childAt.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Speed support is per device, so it is checked again for every newly selected
                // window.
                isSupportVideoSpeed();
            }
        });

        // Posts MESSAGE_DOUBLETAP instead of handling it here, so the layout change runs from the
        // handler's queue on the UI thread.
        mGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                Message msg = new Message();
                msg.what = MESSAGE_DOUBLETAP;
                handler.sendMessage(msg);
            }
        });

        // A long press only selects and highlights the window; it does not reload records or
        // resync controls.
        mGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (item == null) {
                    return true;
                }

                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);

                // Returning true consumes the press, so no click is delivered after it.
                return true;
            }
        });

        // After a drag, moves the item from oldIndex to newIndex in the adapter, fixes the
        // selection, and restarts both affected windows at the time on the normal calendar.
        mGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                Log.d("ContentValues", "oldIndex = "+ oldIndex +" newIndex = "+newIndex);
                // Both items are read before the adapter changes, so they describe the slots as
                // they were before the drop.
                DeviceInfo.Channels item = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels coveredItem = mAdapter.getItem(newIndex);
                // Dragging a filled window selects its new position; dragging an empty slot onto a
                // filled one moves the selection to the next index.
                if(item != null){
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = newIndex;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }else if(item == null && coveredItem != null){
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = mSelecteWindowID + 1;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }

                // Notification is off during remove and insert so the grid refreshes once.
                // Example: items [A, B, C] with oldIndex 2 and newIndex 0 become [C, A, B].
                mAdapter.setNotifyOnChange(false);
                DeviceInfo.Channels channels = mAdapter.getItem(oldIndex);
                mAdapter.remove(channels);
                mAdapter.insert(channels, newIndex);
                mAdapter.notifyDataSetChanged();

                // Focus is set on the dropped position; lastSelecteWindow loses its highlight.
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, newIndex);

                //重排序视频
                VideoPlaybackWindow newChildAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(newIndex);
                // Both windows now sit in different slots and are reset to play from the same
                // calendar time.
                VideoPlaybackWindow oldChildAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(oldIndex);
                // Resetting the moved window restarts playback, so the play button shows the
                // playing state.
                if (newChildAt != null) {
                    Date time = mNormalCalendar.getTime();
                    String format = simpleDateFormat.format(time);
                    // Uses mNormalCalendar, which the poller keeps at the selected window's
                    // playback time.
                    newChildAt.rearrangeResetVideo(format);

                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }

                if (oldChildAt != null) {
                    Date time = mNormalCalendar.getTime();
                    String format = simpleDateFormat.format(time);
                    oldChildAt.rearrangeResetVideo(format);
                }
            }
        });
    }


    /**
     * Applies one window's day query. windowIndex is used as the grid child index. Seeking applies
     * to any window in status 13, but the scale panels only follow the selected window
     * (mSelecteWindowID). Empty-string arguments mean no data for that day.
     */
    public   void setDayRecord(String beforeDayRecord, String chooseDayRecord, List<RecordTimeSegment> pList, boolean isBackfcnDayRecordIsOver, int windowIndex)
    {
        // windowIndex picks the grid child; a missing child ends the call.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowIndex);
        if (playWindow != null)
        {
            RecordData beforeDayRecordData = null;
            RecordData chooseDayRecordData = null;
            if (beforeDayRecord != "")                   //查询的是前一天的下一天的录像数据
            {
                beforeDayRecordData = gson.fromJson(beforeDayRecord, RecordData.class);
            }
            if (chooseDayRecord != "")                  //查询的是选中的当天的录像数据
            {
                chooseDayRecordData = gson.fromJson(chooseDayRecord, RecordData.class);
            }


            // A day with no data falls back to the earlier day's data, so at least one day drives
            // the seek and the timeline.
            if (chooseDayRecordData == null)
            {
                //如果获取两条录像均为空的话，要清空刻度尺
                if (beforeDayRecordData == null)
                {
                    // Only the selected window clears the shared timeline; another window's empty
                    // result leaves it unchanged.
                    if (mSelecteWindowID == playWindow.getVideoWindowId())
                    {
                        if (mRecordTimeList == null)
                        {
                            mRecordTimeList = new ArrayList<>();
                        }
                        mRecordTimeList.clear();
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                    return;
                }
                // From here on chooseDayRecordData is non-null.
                chooseDayRecordData = beforeDayRecordData;
            }

            // Used for the first-segment seek below.
            List<RecordData.Data> chooseDayRecordDataList = chooseDayRecordData.getData();

            if (playWindow.getVideoStatus() == 13)//如果是回放 则需要跳转到查询到的第一条录像的开始时间重新播放
            {
                // An alarm playback seeks once, then the flag is cleared so later loads follow the
                // normal rules.
                if (isAlarmPBVideo)
                {
                    try {
                        // A ParseException leaves isAlarmPBVideo set, so the next load tries
                        // again.
                        Date date = simpleDateFormat.parse(mAlarmPBVideoTime);
                        // Ten seconds are subtracted in milliseconds: an alarm time of 08:15:05
                        // seeks to 08:14:55.
                        long videoTime = date.getTime() - 10*1000;             //提前10s
                        date.setTime(videoTime);
                        String seekTime = simpleDateFormat.format(date);
                        playWindow.seek(seekTime);
                        isAlarmPBVideo = false;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (isSelectedTime == false && isBackfcnDayRecordIsOver)
                {
                    // In sync mode a newly opened window joins the others at the polled time
                    // instead of its first segment.
                    if(isSynchronize){
                        // The ScalePanel converts the TimeStruct into a Calendar, which is then
                        // formatted for seek.
                        Calendar calendar = playback_ScalePanel.timeStructToCalendar(currentVideoTime);
                        String seekTime = simpleDateFormat.format(calendar.getTime());
                        playWindow.seek(seekTime);
                    }else {
                        // Not in sync mode, playback starts at the first segment of the chosen
                        // day.
                        playWindow.seek(chooseDayRecordDataList.get(0).getS_time());   //如果没有选择具体的时间进行查询录像（选择时间可以直接跳到对应时间）,则从第一条录像开始播放
                    }

                }
            }

            // Only the selected window redraws the shared timeline.
            if (mSelecteWindowID == playWindow.getVideoWindowId()) {
                List<RecordData.Data> beforeDayDataList = null;
                if (beforeDayRecordData != null) {
                    beforeDayDataList = beforeDayRecordData.getData();
                }
                List<RecordData.Data> chooseDataList = chooseDayRecordData.getData();
                // Kept before the earlier day is prepended, so mChooseDataList holds just the
                // chosen day's segments.
                mChooseDataList.clear();
                mChooseDataList.addAll(chooseDataList);
                if (beforeDayDataList != null) {
                    // The earlier day's segments go first, so the list that is drawn runs in time
                    // order across both days.
                    chooseDataList.addAll(0, beforeDayDataList);
                }
                if (mRecordTimeList == null) {
                    mRecordTimeList = new ArrayList<>();
                }
                mRecordTimeList.clear();
                // The shared list is rebuilt from scratch, then both panels are handed it again.
                mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, chooseDataList, 1);

                playback_ScalePanel.setRecordTime(mRecordTimeList);
                full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            }
        }
    }


    /**
     * Colours toolbar labels: the label at num and its twin at num - 6 or num + 6 get the
     * highlight when isSelecte is true, and every other label is reset to black (portrait, 0 to 5)
     * or white (landscape, 6 to 11). Only one tool can appear highlighted after a call.
     */
    private void setTextViewColor(int num, boolean isSelecte)
    {
        if(tvList!=null)
        {
            for (int i = 0; i < tvList.size(); i++)
            {
                // Example: num 4 (portrait panorama) also matches i = 10, the landscape panorama
                // label; num 10 matches i = 10 and i = 4.
                if(num == i || num-6 == i || num+6 == i)
                {
                    if(isSelecte)
                    {
                        if(i==1)
                        {
                            tvList.get(1).setTextColor(Color.parseColor("#00bcd4"));
                        }else {
                            tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                        }
                    }else{
                        // Deselecting uses the same default colours as the else branch: white for
                        // landscape labels, black for portrait ones.
                        if(i>5)
                        {
                            tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                        }else{
                            tvList.get(i).setTextColor(Color.parseColor("#000000"));
                        }
                    }
                }else{
                    if(i > 5)
                    {
                        tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                    }else{
                        tvList.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        }
    }





    /**
     * One listener for every button on both toolbars, the device menu, the fisheye dialog and the
     * calendar dialog; each case calls the helper for its action, and the window at
     * mSelecteWindowID is looked up once for the menu cases.
     */
    @Override
    public void onClick(View v)
    {
        VideoPlaybackWindow playbackWindow =(VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        switch (v.getId())
        {
            // The menu cases leave the activity with a result code: 6 face search, 5 face library,
            // 7 device edit, 8 configuration.
            case R.id.live_menu_faceSearch:
                //人脸查询
                activityFinish(playbackWindow.getDeviceInfo().getID(),6);
                break;
            case R.id.live_menu_faceDataBase:
                //人脸库
                activityFinish(playbackWindow.getDeviceInfo().getID(),5);
                break;
            case R.id.live_menu_deiviceEdte:
                //设备编辑
                activityFinish(playbackWindow.getDeviceInfo().getID(),7);
                break;
            case R.id.live_menu_configuration:
                // Reads the device ID of the window itself, so a window must be selected.
                activityFinish(playbackWindow.getDeviceInfo().getID(),8);
                break;
            // Switches MainActivity's tab: 0 is the live tab and 1 the playback tab.
            case R.id.live_menu_live:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;

            // Portrait and landscape both open the same calendar flow.
            case R.id.playback_date:
                //日期选择
                showCalendarDialog();
                break;
            // The picker opens at the selected window's current playback time; the landscape
            // button additionally requires a playing window.
            case R.id.playback_seelecte_time:
                //时间选择
                pvTime.setDate(mNormalCalendar);
                pvTime.show(v);
                break;
            // Toggles pause on the selected window; the landscape button does the same.
            case R.id.playback_play:
                //播放
                mGridViewPager.isScroll = true;
                vedioPause();
                break;
            case R.id.playback_record:
                //回放录像
                recordeButton();
                break;
            case R.id.playback_capture:
                //视频抓拍
                captureButton();
                break;
            // Audio can only be toggled for a window in status 13 that is playing with its surface
            // visible; the toggle itself happens once permission is granted.
            case R.id.playback_audio_open:
                //音频开关
                if ((playbackWindow != null) && (playbackWindow.getVideoStatus() == 13) && (playbackWindow.getIsPause() == false) && (playbackWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE))
                {
                   // With permission already granted, PermissionUtils calls mPermissionGrant,
                   // which runs audioButton.
                   PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.playback_stream:
                streamModule();
                break;
            case R.id.playback_speed:
                //快放慢放
                SpeedUI();
                break;
            case R.id.playback_screen:
                //视频分屏
                screenModel();
                break;
            case R.id.playback_synchronize:
                //同步异步展示选择
                synchronizeAndAsynchronous();
                break;
            case R.id.playback_qualityHD:
                //高清
                setQualityHD();
                break;
            case R.id.playback_qualityFluency:
                //流畅
                setQualityFluency();
                break;
            case R.id.playback_qualityMobile:
                //超清
                setQualityMobile();
                break;
            case R.id.playback_panorama_mode:
                //全景图模式
                panoramaMode();
                break;

            case R.id.dialog_fishmode_90:
                //90度安装模式
                dialogFishMode90();
                break;
            case R.id.dialog_fishmode_180:
                //180度安装模式
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_column:
                //柱面安装模式
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
                //水平安装模式
                dialogFishModeH();
                break;
            case R.id.dialog2_fishmode_panorama:
                //全景模式
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_fishmode_h:
                //水平模式
                dialog2FishmodeH();
                break;
            case R.id.dialog_full_fishmode_90:
                //90度安装模式
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_180:
                //180度安装模式
                dialogFishMode180();
                break;
            case R.id.dialog_full_fishmode_column:
                //柱面安装模式
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_h:
                //水平安装模式
                dialogFishModeH();
                break;
            case R.id.dialog2_full_fishmode_panorama:
                //全景模式
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_h:
                //水平模式
                dialog2FishmodeH();
                break;
            // Shows the dialog row for the current mode before the dialog appears.
            case R.id.live_fishshow_fish:
                //开启动子模式
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            case R.id.live_fishmode_cruise:
                //设置云台位置
                setCruise();
                break;
            case R.id.live_fishmode_v:
                //设置上下
                fishModeV();
                break;
            case R.id.live_fishmode_h:
                //设置左右
                fishModeH();
                break;

            // The landscape capture and record buttons reuse the portrait handlers.
            case R.id.live_full_capture:
                //全屏抓拍
                captureButton();
                break;
            case R.id.live_full_record:
                //全屏幕回放录像
                recordeButton();
                break;
            case R.id.live_full_qualityFluency:
                //全屏幕流畅
                setQualityFluency();
                break;
            case R.id.live_full_qualityMobile:
                //全屏幕超清
                setQualityMobile();
                break;
            case R.id.live_full_qualityHD:
                //全屏幕高清
                setQualityHD();
                break;
            case R.id.live_full_fishmode_cruise:
                //设置云台位置
                setCruise();
                break;
            case R.id.live_full_fishmode_v:
                //设置上下
                fishModeV();
                break;
            case R.id.live_full_fishmode_h:
                //设置左右
                fishModeH();
                break;
            // In landscape the fisheye toolbar is hidden and only the in-layout mode rows are
            // shown; no dialog is opened.
            case R.id.live_full_fishshow_fish:
                //开启动子模式
                playback_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.live_full_panorama_mode_view6:
                //全景界面旋转
                set_panorama_raote();
                break;
            case R.id.live_panorama_mode_view6:
                //全景界面旋转
                set_panorama_raote();
                break;

            case R.id.playback_full_date:
                //日期选择
                showCalendarDialog();
                break;
            case R.id.playback_full_time:
                //时间选择
                final VideoPlaybackWindow objFullPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // Unlike the portrait button, this requires a playing window in status 13.
                if ((objFullPlayWindow != null) && (objFullPlayWindow.getVideoStatus() == 13) && (objFullPlayWindow.getIsPause() == false))
                {
                    pvTime.setDate(mNormalCalendar);
                    pvTime.show(v);
                }
                break;
            case R.id.playback_full_play:
                //播放
                mGridViewPager.isScroll = true;
                vedioPause();
                break;
            // Hides the system bars, then toggles the landscape layout-picker panel.
            case R.id.playback_full_screen:
                //全屏界面
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.playback_full_stream:
                //全屏码流
                landscapeStreamLayout();
                break;
            case R.id.playback_full_speed:
                //全屏快放慢放
                fullScreenSpeedUI();
                break;
            case R.id.playback_full_panorama_mode:
                //全屏全景模式
                fullScreenPanorama();
                break;
            case R.id.playback_full_audio_open:
                //全屏幕音频开关
                final VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if ((videoPlaybackWindow != null) && (videoPlaybackWindow.getVideoStatus() == 13) && (videoPlaybackWindow.getIsPause() == false) && (videoPlaybackWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE))
                {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            // Only the title is refreshed here; configuration dimming and face entries keep
            // whatever the portrait button last set.
            case R.id.playback_full_device_menu_list:
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null) {
                    playback_device_menu_list_name.setText(playbackWindow.getDeviceInfo().getNickName());
                }
                deviceMenuListDialog.show();
                break;
            case R.id.playback_device_menu_list:
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null) {
                    playback_device_menu_list_name.setText(playbackWindow.getDeviceInfo().getNickName());
                }
                //设备类型为1时配置功能不可使用
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null && playbackWindow.getDeviceInfo().getDeviceType() == 1) {
                    playback_menu_configuration.setAlpha(0.4f);
                    playback_menu_configuration.setClickable(false);
                } else {
                    playback_menu_configuration.setAlpha(1f);
                    playback_menu_configuration.setClickable(true);
                }
                // Face entries appear only for windows reporting 1; no window counts as 0.
                int pIsFaceDevice = playbackWindow != null ? playbackWindow.getIsFaceDevice() : 0;
                if (pIsFaceDevice == 1)
                {
                    playback_menu_faceDataBase.setVisibility(View.VISIBLE);
                    playback_menu_faceSearch.setVisibility(View.VISIBLE);
                } else
                    {
                    playback_menu_faceDataBase.setVisibility(View.GONE);
                    playback_menu_faceSearch.setVisibility(View.GONE);
                }
                deviceMenuListDialog.show();
                break;
            // The orientation is requested first, then the portrait layout is applied right away
            // instead of waiting for the sensor.
            case R.id.playback_full_fullscreen:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;
            // setOrientationLandScape also sets isClickFullScreen, so the sensor's next landscape
            // reading does not lay the screen out again.
            case R.id.playback_fullscreen:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.playback_fish:
                //open fish mode
                openFishMode();
                break;
            case R.id.playback_full_fish:
                //open full screen fish mode
                fullOpenFishMode();
                break;
            // Chooses independent seeking (isSynchronize false) and updates the text colours of
            // both orientations.
            case R.id.playback_synchronize_play:
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.BLACK);
                playback_full_asynchronous_play.setTextColor(Color.BLACK);
                isSynchronize = false;
                break;

            // Chooses synchronized seeking and at once seeks every window to the polled time.
            case R.id.playback_asynchronous_play:
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.BLACK);
                playback_full_synchronize_play.setTextColor(Color.BLACK);
                isSynchronize = true;
                // Uses the polled time; synchronize only seeks when that time falls inside a
                // segment of the timeline.
                synchronize(currentVideoTime);
                break;
            case R.id.playback_full_asynchronous_play:
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.BLACK);
                playback_full_synchronize_play.setTextColor(Color.BLACK);
                isSynchronize = true;
                synchronize(currentVideoTime);
                break;
            case R.id.playback_full_synchronize_play:
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.BLACK);
                playback_full_asynchronous_play.setTextColor(Color.BLACK);
                isSynchronize = false;
                break;
            case R.id.playback_full_synchronize:
                fullSynchronizeAndAsynchronous();
                break;
            // These two views live in the calendar dialog; initCalendarView points them at this
            // listener.
            case R.id.playback_calendar_close:       //关闭日历
                record_playback_select.dismiss();
                break;
            case R.id.playback_calendar_save:        //保存日历并进行查询录像数据
                // A date chosen from the calendar should start at its first segment, so the
                // time-picker flag is cleared.
                isSelectedTime = false;
                // The date tapped last (mClickData) is queried for the selected window; the sync
                // flag is passed so all windows can follow.
                mPlaybackFragmentPre.saveCalendar(this, mClickData, mGridViewPager, mSelecteWindowID, mRecordTimeList,isSynchronize);
                record_playback_select.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves MainActivity with result code resultCode and the device id in "currentDeviceId". The codes
     * used are 5 face library, 6 face search, 7 device edit and 8 configuration. A nonzero
     * getDeviceHasLimit shows a no-privilege toast and stays.
     */
    private void activityFinish(String deviceId,int resultCode)
    {
        // Nothing happens without a selected window.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            // A nonzero result blocks leaving the screen.
            int nRet = playWindow.getDeviceHasLimit();
            if (nRet != 0) {
                showToast(UIUtils.getString(R.string.TK_NOPrivilege));
                return;
            }else{
                // The caller of this activity reads the device ID from "currentDeviceId" along
                // with the result code.
                Intent intent = new Intent();
                intent.putExtra("currentDeviceId",deviceId);
                getActivity().setResult(resultCode, intent);
                getActivity().finish();
            }
        }
    }




    /**
     * Toggles panorama in landscape. A window that is missing, paused, hidden or in status 15 or
     * 11 is ignored. Opening closes fisheye, sync, speed and rotation first, hides the other
     * landscape panels and starts panorama mode 10.
     */
    private void fullScreenPanorama(){
        VideoPlaybackWindow full_panorama_mode_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Status 15 and 11 are both excluded here.
        if ((full_panorama_mode_playWindow == null) || (full_panorama_mode_playWindow.getVideoStatus() == 15) || (full_panorama_mode_playWindow.getVideoStatus() == 11) || (full_panorama_mode_playWindow.getIsPause() == true) || (full_panorama_mode_playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE))
        {
            return;
        }
        // Fisheye and panorama cannot be on together; the fisheye correction is turned off first.
        if(isOpenFish){
            full_panorama_mode_playWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
        }

        // These toggles are called while their flags are true, so they take their closing branch.
        if(isShowSynchronizeLayout) {
            fullSynchronizeAndAsynchronous();
        }
        if(isShowSpeedUi){
            fullScreenSpeedUI();
        }

        // Turning panorama on or off always starts with auto-rotation off.
        if(is_raote){
            set_panorama_raote();
        }


        // Closing: shared panorama UI off, the window back to mode 0, the landscape label reset,
        // and the right toolbar shown again.
        if(isShowPanorama){
            closePanorama();
            full_panorama_mode_playWindow.setPanoramicMode(0,false);
            setTextViewColor(10,false);
            playback_land_scop_right.setVisibility(View.VISIBLE);
        }else{
            // Opening: the panorama icon is highlighted, the other landscape tool icons return to
            // normal and their panels are hidden.
            isShowPanorama = true;
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.GONE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish_layout.setVisibility(View.GONE);
            // Tells the grid panorama is on; closePanorama clears it.
            mGridViewPager.isOpenPanorama = true;
            ShowScreenLayout = false;
            isClickStream = false;
            ((RadioButton)playback_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
            ((RadioButton)playback_full_screen_bt.getChildAt(0)).setChecked(true);
            // Mode 10 matches the first panorama radio, which is checked just above. Checking the
            // first layout radio, when it was not already checked, also runs onCheckedChanged,
            // which switches the grid to one window and saves that layout.
            full_panorama_mode_playWindow.setPanoramicMode(10,true);
            setTextViewColor(10,true);

        }
    }

    /**
     * Toggles the landscape speed panel. Opening requires a playing window in status 13 with its
     * surface visible, closes fisheye and panorama, and hides the layout, quality, sync and
     * fisheye panels.
     */
    private void fullScreenSpeedUI(){
        VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        // Checked for both opening and closing, so the panel cannot be closed while the window is
        // paused.
        if (playWindow ==null || !(playWindow.getVideoStatus()==13)||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=View.VISIBLE){
            return;
        }
        // Only the window and the flags are reset here; the fisheye icons are set further down.
        if (isOpenFish){
            playWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
        }

        // Speed and panorama cannot be open together.
        if (isShowPanorama){
            closePanorama();
            playWindow.setPanoramicMode(0,false);
        }

        // Closing hides only the landscape speed panel.
        if (isShowSpeedUi) {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_advance_retreat_ui.setVisibility(View.GONE);
            isShowSpeedUi = false;
            setTextViewColor(9,false);
        }else{
            // Opening: the speed icon is selected and the stream icon goes back to normal.
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));

            playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);

            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_screen_bt.setVisibility(View.GONE);

            playback_land_scop_right.setVisibility(View.GONE);


            playback_screen_layout.setVisibility(View.GONE);

            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));

            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));

            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_fish_layout.setVisibility(View.GONE);


            // Clears the other panels' flags so the orientation switches do not reopen them.
            ShowScreenLayout=false;
            mGridViewPager.isOpenFish=false;
            isClickStream = false;


            isShowSynchronizeLayout = false;

            isShowSpeedUi = true;
            setTextViewColor(9,true);
        }
    }

    /**
     * Toggles panorama in portrait. Opening forces the one-window layout, hides the other portrait
     * panels and the timeline, and starts panorama mode 10. A missing, paused or hidden window, or
     * one in status 15, is ignored.
     */
    private void panoramaMode() {
        VideoPlaybackWindow panorama_mode_playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        // Unlike the landscape toggle, status 11 does not block this one.
        if (panorama_mode_playWindow == null || panorama_mode_playWindow.getVideoStatus()==15
                ||panorama_mode_playWindow.getIsPause()||panorama_mode_playWindow.getSurfaceViewIsVISIBLE()!=View.VISIBLE){
            return;
        }
        // Fisheye and panorama cannot be on together.
        if (isOpenFish){
            panorama_mode_playWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
        }
        if (isShowSpeedUi){
            fullScreenSpeedUI();
        }

        if (is_raote){
            set_panorama_raote();
        }

        // Closing: the panel goes, the timeline returns and the window goes back to mode 0.
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);

            isShowPanorama=false;
            mGridViewPager.isOpenPanorama=false;
            panorama_mode_playWindow.setPanoramicMode(0,false);
            setTextViewColor(4,false);
        }else{
            // Panorama needs a single window. The old layout is kept in mLastScreenMode before
            // switching.
            if (mScreenMode!=1) {
                // The radio checks below run onCheckedChanged, which stores its own
                // mLastScreenMode and mScreenMode and saves layout 1.
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                // Also applied directly with mScreenMode 1.
                mPlaybackFragmentPre.setScreenNum(mGridViewPager,mAdapter,playbackDeviceInfoList,mScreenMode,mSelecteWindowID);
            }

            // Opening: the panorama icon is selected and the other portrait tool icons are reset.
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));

            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));

            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));

            playback_synchronize_layout.setVisibility(View.GONE);
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);

            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_advance_retreat_ui.setVisibility(View.GONE);

            // Every other panel flag is cleared so the orientation switches rebuild only the
            // panorama panel.
            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
            mGridViewPager.isOpenPanorama=true;
            isClickStream = false;
            ShowScreenLayout = false;
            isShowPanorama = true;
            isShowSynchronizeLayout = false;
            isShowSpeedUi = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            ((RadioButton)playback_panorama_mode_layout.getChildAt(0)).setChecked(true);
            // The first panorama radio is checked just before this; its onCheckedChanged case
            // requests mode 10 too, so the window gets the same mode twice.
            panorama_mode_playWindow.setPanoramicMode(10,true);
            setTextViewColor(4,true);
        }
    }

    /**
     * Toggles panorama auto-rotation on the selected window (set_auto_rotate 1 on, 0 off) and
     * updates both rotation icons; a missing window or one in status 15 or 11 is ignored.
     */
    private void set_panorama_raote() {
        VideoPlaybackWindow raote_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // The flag stays as it was when the window cannot accept the change.
        if (raote_playWindow == null || raote_playWindow.getVideoStatus() == 15
                ||raote_playWindow.getVideoStatus()==11){
            return;
        }
        // The icons of both orientations are kept in step with is_raote.
        if (is_raote){
            is_raote = false;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            raote_playWindow.set_auto_rotate(0);
        }else{
            is_raote = true;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            raote_playWindow.set_auto_rotate(1);
        }
    }

    /**
     * Toggles the portrait speed panel. Closing needs no window; opening requires a playing,
     * visible window not in status 15, closes fisheye and panorama, and hides the layout, quality,
     * fisheye and sync panels along with the timeline.
     */
    private void SpeedUI(){
        // Closing also brings the timeline back.
        if (isShowSpeedUi) {
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi = false;
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(3,false);
        }else{
            // Checked only when opening.
            VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
            if (playWindow == null || playWindow.getVideoStatus()==15||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=View.VISIBLE){
                return;
            }
            if (isOpenFish){
                isOpenFish = false;
                playWindow.openFishEye(false);
                mGridViewPager.isOpenFish=isOpenFish;
            }

            if (isShowPanorama){
                closePanorama();
                playWindow.setPanoramicMode(0,false);
            }

            // The timeline is made INVISIBLE rather than GONE, so it keeps its space while the
            // speed panel shows.
            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            isShowSpeedUi = true;

            //分屏
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            // Hidden while the speed panel is open; closing the speed panel shows it again.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout=false;
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_qualitygroup.setVisibility(View.GONE);
            //鱼眼
            playback_fishmode.setVisibility(View.GONE);
            //码流
            isClickStream = false;
            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            setTextViewColor(3,true);
        }
    }

    /**
     * Toggles the landscape sync/async panel. Opening requires a playing window in status 13 with
     * its surface visible, closes fisheye, panorama and speed, and hides the right toolbar, layout
     * and quality panels.
     */
    private void fullSynchronizeAndAsynchronous(){
        // Closing needs no window check and shows the right toolbar again.
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_land_scop_right.setVisibility(View.VISIBLE);
            setTextViewColor(8,false);
        } else {
            // Checked only when opening.
            VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
            if (playWindow == null || !(playWindow.getVideoStatus() == 13)||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=View.VISIBLE){
                return;
            }
            //同步异步

            if (isOpenFish){
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playWindow.openFishEye(false);
                isOpenFish =false;
                mGridViewPager.isOpenFish=isOpenFish;
            }
            if (isShowPanorama){
                closePanorama();
                playWindow.setPanoramicMode(0,false);
            }
            if (isShowSpeedUi){
                fullScreenSpeedUI();
            }

            // Both sync icons are selected, so the portrait toolbar agrees after rotation.
            isShowSynchronizeLayout = true;
            playback_full_synchronize_layout.setVisibility(View.VISIBLE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_land_scop_right.setVisibility(View.GONE);

            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            ShowScreenLayout=false;


            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_qualitygroup.setVisibility(View.GONE);
            isClickStream = false;
            setTextViewColor(8,true);
        }
    }
    /**
     * Toggles the portrait sync/async panel. Opening needs a playing, visible window not in status
     * 15, closes fisheye, panorama and speed, hides the layout, fisheye and quality panels, and
     * makes the timeline INVISIBLE.
     */
    private void synchronizeAndAsynchronous() {
        // Closing needs no window and shows the timeline again.
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(2,false);
        } else {
            // Status 15 is excluded here; the landscape toggle requires status 13 instead.
            VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
            if (playWindow == null || playWindow.getVideoStatus()==15||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=View.VISIBLE){
                return;
            }
            if (isOpenFish){
                isOpenFish = false;
                playWindow.openFishEye(false);
                mGridViewPager.isOpenFish=isOpenFish;
            }

            if (isShowPanorama){
                closePanorama();
                playWindow.setPanoramicMode(0,false);
            }

            // SpeedUI is called while the flag is true, so it takes its closing branch.
            if (isShowSpeedUi){
                SpeedUI();
            }

            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            ShowScreenLayout=false;

            //鱼眼
            playback_fishmode.setVisibility(View.GONE);
            //画质
            playback_qualitygroup.setVisibility(View.GONE);
            // INVISIBLE keeps the timeline's space while the panel shows.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout=false;
            isClickStream = false;

            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));

            // Both sync icons are marked selected.
            isShowSynchronizeLayout = true;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);

            setTextViewColor(2,true);
        }

    }

    /**
     * Builds the date-time picker (year through second, as the six true flags select) as a dialog,
     * centred with 30-pixel side margins. A selection seeks the selected window through the
     * presenter and, for late hours, appends the next day's records to the timeline.
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            // Runs only for a playing window in status 13.
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
                if ((playWindow == null)||!(playWindow.getVideoStatus()==13)||playWindow.getIsPause()){
                    return;
                }
                // Set before seeking, so later day loads in setDayRecord do not jump back to the
                // first segment.
                isSelectedTime=true;
                Calendar pCalendar=Calendar.getInstance();
                pCalendar.setTime(date);
                int hour=pCalendar.get(Calendar.HOUR_OF_DAY);
                // The presenter receives the timeline list and the portrait panel, and the sync
                // flag for seeking other windows.
                mPlaybackFragmentPre.selectedTimePlay(PlaybackFragment.this,mGridViewPager,mSelecteWindowID,date,mRecordTimeList,pvTime,playback_ScalePanel,isSynchronize);
                //选择18点以后的时间时，再加载下一天的录像片段
                if (hour>=18){
                    //查询下一天的录像
                    Calendar selectedNextDate=Calendar.getInstance();
                    // Calendar is lenient by default, so day + 1 rolls over months. Example:
                    // choosing 19:30 on the last day of a month requests the first day of the next
                    // month. Only the date matters, since sdf formats the day alone.
                    selectedNextDate.set(Calendar.YEAR,pCalendar.get(Calendar.YEAR));
                    selectedNextDate.set(Calendar.MONTH,pCalendar.get(Calendar.MONTH));
                    selectedNextDate.set(Calendar.DATE,pCalendar.get(Calendar.DATE)+1);
                    Date selectedNextDateResult=selectedNextDate.getTime();
                    // Day string in yyyy-MM-dd form for getDayRecordList.
                    String dayTimeList=sdf.format(selectedNextDateResult);
                    // The query and parsing run on the picker callback's thread, the UI thread.
                    String recordList = playWindow.getDayRecordList(dayTimeList);
                    RecordData recordData=gson.fromJson(recordList,RecordData.class);
                    // A null parse result leaves the timeline unchanged.
                    if (recordData !=null){
                        List<RecordData.Data> data=recordData.getData();
                        mPlaybackFragmentPre.setTimeStruct(mRecordTimeList,data,1);
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true).setTitleText(UIUtils.getString(R.string.TK_TimeSelect)).setCancelColor(UIUtils.getColor(R.color.mn_calendar_color_event_bg)).setSubmitColor(UIUtils.getColor(R.color.playback_timeline_color)).build();


        // The dialog is null unless the picker was built as a dialog; only then are the container
        // and window adjusted.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            // Margins are raw pixels, not dp.
            params.leftMargin = 30;
            params.rightMargin = 30;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
            }

        }
    }

    /**
     * Toggles fisheye in landscape for a playing, visible window in status 13; other windows are
     * ignored. Opening forces one window, selects horizontal mode 1, shows the fisheye toolbar
     * with both mode rows collapsed, and closes the sync and speed panels. Closing turns off
     * correction only; cruise and mode stay as they were.
     */
    private void fullOpenFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null && playWindow.getVideoStatus() == 13 && !playWindow.getIsPause() && playWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
            // Panorama is switched off first; fisheye and panorama cannot be on together.
            if (isShowPanorama) {
                closePanorama();
                playWindow.setPanoramicMode(0, false);
            }
            // Closing restores the right toolbar that opening hid.
            if (isOpenFish) {
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);   //关闭布局

                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);

                playback_land_scop_right.setVisibility(View.VISIBLE);//显示视轴布局

                playWindow.openFishEye(false);//关闭鱼眼矫正
                isOpenFish = false;
                mGridViewPager.isOpenFish = false;

                //鱼眼模式
                setTextViewColor(11, false);
            } else {
                // Fisheye needs a single window; the old layout is kept for the next double tap.
                // The radio checks also run onCheckedChanged, which switches and saves layout 1.
                if (mScreenMode != 1) {
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;

                    //分屏模式
                    ((RadioButton) (playback_full_screen_bt.getChildAt(0))).setChecked(true);
                    ((RadioButton) (playback_screen_bt.getChildAt(0))).setChecked(true);
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                }
                //鱼眼模式
                fishModeH();

                // Opening: horizontal mode is sent first, then the toolbar is shown.
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);

                // The mode rows stay collapsed until the fish button in this toolbar is tapped.
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);

                playback_land_scop_right.setVisibility(View.GONE);//隐藏视轴布局

                playback_full_fish_layout.setVisibility(View.VISIBLE);

                // Correction starts after horizontal mode has been sent.
                playWindow.openFishEye(true);//开启鱼眼矫正
                isOpenFish = true;
                mGridViewPager.isOpenFish = true;

                // Closes the sync and speed panels so only the fisheye panel remains.
                isShowSynchronizeLayout = false;
                playback_full_synchronize_layout.setVisibility(View.GONE);//同步回放布局
                playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
                playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));

                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                playback_full_advance_retreat_ui.setVisibility(View.GONE);//快进快退布局布局
                isShowSpeedUi = false;

                //鱼眼模式
                setTextViewColor(11, true);
            }
            // Whichever way the toggle went, the layout and stream panels end closed.
            ShowScreenLayout = false;
            isClickStream = false;

            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        }
    }

    //点击全景模式
    private void dialog2FishmodePanorama() {
        // Panorama display for fisheye; only a window in status 13 changes, and currentFishMode is
        // updated with it.
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeSeven();
            // Mode 7 matches dialogFishModeLoyout's second-row case.
            playbackWindow.setFishDisplayMode(7);
            currentFishMode = 7;
        }
    }

    //点击普通模式
    private void dialog2FishmodeH() {
        // The normal display is mode 2, the same value fishModeV sends.
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeTwo();
            playbackWindow.setFishDisplayMode(2);
            currentFishMode = 2;
        }
    }

    /**
     * The 90-degree button is mode 8; only a window in status 13 changes.
     */
    private void dialogFishMode90() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeEight();
            playbackWindow.setFishDisplayMode(8);
            currentFishMode = 8;
        }
    }

    /**
     * The 180-degree button is mode 5; only a window in status 13 changes.
     */
    private void dialogFishMode180() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeFive();
            playbackWindow.setFishDisplayMode(5);
            currentFishMode = 5;
        }
    }

    /**
     * The column button is mode 3; only a window in status 13 changes.
     */
    private void dialogFishModeColumn() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeThree();
            playbackWindow.setFishDisplayMode(3);
            currentFishMode = 3;
        }
    }

    /**
     * The horizontal button is mode 1, the default that closeFishEye restores.
     */
    private void dialogFishModeH() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeOne();
            playbackWindow.setFishDisplayMode(1);
            currentFishMode = 1;
        }
    }

    //按当前鱼眼模式显示对应的二级布局
    private void dialogFishModeLoyout() {
        // Modes 1, 3, 5 and 8 show the first row and modes 2 and 7 the second, then the row's
        // icons are refreshed. Only modes 1 and 2 also set the portrait dialog rows; other modes
        // change just the landscape rows. An unknown mode changes nothing.
        if (currentFishMode == 1) {
            playback_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_fishmode_h_dialog2.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            playback_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {
            // Only the landscape rows are set for this mode.
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeThree();
        } else if (currentFishMode == 5) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeFive();
        } else if (currentFishMode == 7) {
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeSeven();
        } else if (currentFishMode == 8) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeEight();
        }
    }

    /**
     * Icon helpers fishModeSeven to fishModeOne: each marks one button selected and the others in
     * its row normal, in the portrait dialog and the landscape row alike. They change icons only;
     * the callers send the mode.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    //普通模式
    private void fishModeTwo() {
        // Mode 2 selects the horizontal icon in the second row.
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    /**
     * Mode 8 selects the 90-degree icon.
     */
    private void fishModeEight() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));
    }

    /**
     * Mode 5 selects the 180-degree icon.
     */
    private void fishModeFive() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    /**
     * Mode 3 selects the column icon.
     */
    private void fishModeThree() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    /**
     * Mode 1 selects the horizontal icon in the first row; closeFishEye applies the same portrait
     * icons.
     */
    private void fishModeOne() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    //切换视频轮巡
    private void setCruise() {
        // Only a window in status 13 changes cruise.
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            // Turning cruise off always works; turning it on requires the fisheye view to be open.
            if (isCruise) {
                playbackWindow.setCruise(false);
                isCruise = false;
                playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            } else {
                // With fisheye closed the tap does nothing.
                if (isOpenFish) {
                    playbackWindow.setCruise(true);
                    isCruise = true;
                    playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                    playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                }
            }
        }
    }

    //视轴
    private void fishModeV() {

        // Icons change even when no window accepts the mode.
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);

        // Sends mode 2 only to a window in status 13.
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13) {
            objPlayWindow.setFishDisplayMode(2);
        }
        // currentFishMode becomes 2 whether or not a window took the mode, so the dialog opens on
        // the second row.
        currentFishMode = 2;
    }

    //水平
    private void fishModeH() {
        // The horizontal icons are selected in both orientations.
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        // Sends mode 1 only to a window in status 13.
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13) {
            objPlayWindow.setFishDisplayMode(1);
        }
        // Kept at 1 so the dialog opens on the first row.
        currentFishMode = 1;
    }

    /**
     * Toggles fisheye in portrait for a playing, visible window in status 13; other windows are
     * ignored. Opening forces one window, shows the fisheye panel, hides the timeline, and closes
     * the sync and speed panels; closing goes through closeFishEye, which also resets cruise and
     * the mode.
     */
    public void openFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Same guard as the landscape toggle.
        if (playWindow == null || !(playWindow.getVideoStatus() == 13) || playWindow.getIsPause() || playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE) {
            return;
        }
        if (isShowPanorama) {
            closePanorama();
            playWindow.setPanoramicMode(0, false);
        }
        // closeFishEye resets the labels itself; the extra call repeats that reset.
        if (isOpenFish) {
            closeFishEye(playWindow);
            setTextViewColor(5, false);
        } else {
            // Fisheye needs a single window. The old layout is kept, and the radio checks run
            // onCheckedChanged, which switches and saves layout 1.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
            }
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            // Correction starts with whatever mode the window last received.
            playWindow.openFishEye(true);
            isOpenFish = true;
            mGridViewPager.isOpenFish = true;
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi=false;
            setTextViewColor(5, true);
        }
        ShowScreenLayout = false;
        isClickStream = false;
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
    }

    /**
     * Turns off the panorama UI in both orientations and the grid flag; callers must still call
     * setPanoramicMode(0, false) on the window. Rotation is stopped when it was on.
     */
    private void closePanorama() {
        isShowPanorama=false;
        playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        mGridViewPager.isOpenPanorama=false;
        playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        playback_panorama_mode_layout.setVisibility(View.GONE);
        // set_panorama_raote is called while is_raote is true, so it switches rotation off.
        if (is_raote){
            set_panorama_raote();
        }
    }

    /**
     * Returns every fisheye control to its default: horizontal mode selected, cruise off, mode 1,
     * panel hidden, timeline shown, and the window's correction and cruise switched off. onPause
     * and openFishMode both use it.
     */
    private void closeFishEye(VideoPlaybackWindow playWindow) {
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        playback_fishmode.setVisibility(View.GONE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        // The window is switched off after the UI, so a failure here still leaves the controls
        // reset.
        playWindow.openFishEye(false);
        playWindow.setCruise(false);
        isCruise = false;
        playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        // The dialog opens on the first row next time.
        currentFishMode = 1;
        mGridViewPager.isOpenFish = false;
        setTextViewColor(5, false);
        setTextViewColor(11, false);
    }

    /**
     * The window and grid code can read the fisheye state through this.
     */
    public boolean getIsOpenFish(){
        return isOpenFish;
    }

    /**
     * Starts playback of the window list through the presenter, clears the timeline, points both
     * panels at today's date, resets page text and play state, and in alarm mode tells the
     * selected window the alarm time. Any exception is swallowed.
     */
    public void startRecordPlay() {
        try {
            // The timeline is emptied before playback so segments from the previous list do not
            // show.
            if (mRecordTimeList == null) {
               mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            // The presenter receives the adapter, grid, list, selected window and layout, plus
            // this fragment.
            mPlaybackFragmentPre.starRecordPlay(mAdapter, mGridViewPager, playbackDeviceInfoList, mSelecteWindowID, mScreenMode,this);

            // Today's day of month is sent to both panels; the first day query later brings the
            // real records.
            Calendar instance = Calendar.getInstance();
            playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DAY_OF_MONTH));
            full_playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DAY_OF_MONTH));
            // Shows count as the page total without dividing by mScreenMode, unlike
            // onPageSelected.
            playback_pager_num.setText("1/" + mAdapter.getCount());
            playback_full_pager_num.setText("1/" + mAdapter.getCount());
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;
            // The alarm time goes to the selected window; without one, the method returns before
            // the menu icons below are updated.
            if (isAlarmPBVideo) {
                VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playbackWindow == null) return;
                playbackWindow.setChooseData(mAlarmPBVideoTime);
            }
            // Marks the device menu's playback entry as the current one.
            playback_menu_live.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_live), null, null);
            playback_menu_live.setTextColor(Color.BLACK);
            playback_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_playback_selected), null, null);
            playback_menu_playback.setTextColor(getResources().getColor(R.color.playback_timeline_color));
        } catch (Exception e) {

        }
    }
    /**
     * Starts the one-second poller once; mIsScaleThreadRun blocks a second start and onDestroyView
     * ends the loop.
     */
    private void startUpdateScalePanleThread() {
        if (!mIsScaleThreadRun) {
            mIsScaleThreadRun = true;
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    // Each cycle sleeps first, so the first reading comes about one second after
                    // start.
                    while (mIsScaleThreadRun) {
                        try {
                            // An interrupt only ends the current sleep; the loop goes on while the
                            // flag is true.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Follows whichever window is selected at the moment, so switching windows
                        // moves the timeline to that window's time.
                        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                        if (playbackWindow!=null) {
                            currentVideoTime = playbackWindow.getCurrentVideoTime();
                            // A null time or year 1970 means no usable time yet: isVideoTimeValid goes false
                            // and the panels keep their last position.
                            if (currentVideoTime != null && currentVideoTime.getYear() != 1970) {
                                isVideoTimeValid = true;
                                // The same Calendar instances are mutated on this pool thread and
                                // handed back to the panels.
                                mNormalCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                                // Calendar months are 0-based: a TimeStruct month of 3 becomes
                                // Calendar.MARCH (2).
                                mNormalCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                                mNormalCalendar.set(Calendar.DATE, currentVideoTime.getDay());
                                mNormalCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                                mNormalCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                                mNormalCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                                mFullCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                                mFullCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                                mFullCalendar.set(Calendar.DATE, currentVideoTime.getDay());
                                mFullCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                                mFullCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                                mFullCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                                // Handing back the mutated calendars makes the panels take the new
                                // time.
                                playback_ScalePanel.setCalendar(mNormalCalendar);
                                full_playback_ScalePanel.setCalendar(mFullCalendar);
                            } else {
                                isVideoTimeValid = false;
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Needs both a selected window and an adapter item, otherwise it shows a toast, as it does
     * when the device answers no date list. The date list is fetched on a pool thread behind the
     * wait dialog, and all dialog work is posted back to the UI thread.
     */
    private void showCalendarDialog() {
        // The window and item are read on the UI thread before any work is queued.
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
        if (item == null || playbackWindow == null) {
            showToast(UIUtils.getString(R.string.TK_ChooseDevice));
            return;
        }
        // The wait dialog stays up until one of the posted runnables below cancels it.
        m_WaitDialog.show();
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                // The date list is fetched on a pool thread.
                String dateRecordeList = playbackWindow.getDateRecordeList();
                // If the fragment was detached meanwhile, the result is dropped and nothing is
                // posted.
                if (getActivity() == null) return;
                if (dateRecordeList != null && !dateRecordeList.isEmpty()) {
                    recordDateList = gson.fromJson(dateRecordeList, RecordDateList.class);
                    // A null parse result only cancels the wait dialog; the calendar is still
                    // shown by the runnable posted next.
                    if (recordDateList == null) {
                        UIUtils.runOnScreen(PlaybackFragment.this, new Runnable() {
                            @Override
                            public void run() {
                                m_WaitDialog.canncel();
                            }
                        });
                    }
                    // Builds a fresh calendar view for the window, sizes the dialog and shows it.
                    UIUtils.runOnScreen(PlaybackFragment.this, new Runnable() {
                        @Override
                        public void run() {
                            m_WaitDialog.canncel();
                            initCalendarView(playbackWindow);
                            // The dialog window is sized on each opening, since the orientation
                            // may have changed.
                            Window dialogWindow = record_playback_select.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            WindowManager m = getActivity().getWindowManager();
                            Display d = m.getDefaultDisplay();

                            int width = d.getWidth();
                            int height =d.getHeight();
                            // Landscape gets a square of 4/5 of the height; portrait gets 4/5
                            // width by 3/5 height. Example: 1080 x 1920 gives 864 x 1152.
                            if (width>height){
                                lp.width = height*4/5;
                                lp.height = height*4/5;
                            }else {
                                lp.width = width * 4 / 5;
                                lp.height =height*3/5;
                            }
                            dialogWindow.setAttributes(lp);
                            record_playback_select.setCancelable(true);
                            record_playback_select.show();
                        }
                    });
                } else {
                    // Dialogs and toasts belong to the UI thread.
                    UIUtils.runOnScreen(PlaybackFragment.this, new Runnable() {
                        @Override
                        public void run() {
                            m_WaitDialog.canncel();
                            showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                        }
                    });
                }
            }
        });
    }
    /**
     * Inflates a new calendar for each opening and routes its close and save buttons to onClick
     * and its date taps to onRangeDate.
     */
    private void initCalendarView(VideoPlaybackWindow playbackWindow) {

        // Inflated without a parent, then installed as the dialog's content.
        View calendarView = LayoutInflater.from(getActivity()).inflate(R.layout.calenar_popuwindow, null);
        MNCalendarVertical playback_mnCalendarVertical = (MNCalendarVertical) calendarView.findViewById(R.id.playback_mnCalendarVertical);
        // The window's play date is handed to CommUtils, where the calendar can read it.
        CommUtils.getInstant().setMyPlayBackTime(playbackWindow.getPlayDate());

        TextView playback_calendar_save = (TextView) calendarView.findViewById(R.id.playback_calendar_save);
        TextView playback_calendar = (TextView) calendarView.findViewById(R.id.playback_calendar);
        playback_calendar.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_calendar_save.setText(UIUtils.getString(R.string.TK_Select));
        TextView playback_calendar_close = (TextView) calendarView.findViewById(R.id.playback_calendar_close);
        playback_calendar_close.setText(UIUtils.getString(R.string.TK_Close));

        // The two buttons share the fragment's onClick, whose playback_calendar_close and
        // playback_calendar_save cases handle them.
        playback_calendar_close.setOnClickListener(this);
        playback_calendar_save.setOnClickListener(this);
        // Each tapped date reaches onRangeDate and is stored in mClickData.
        playback_mnCalendarVertical.setOnCalendarRangeChooseListener(this);
        record_playback_select.setContentView(calendarView);
    }

    /**
     * Timeline drags call this often; calls less than 800 ms after the last accepted one are
     * dropped. Example: calls at 0, 500 and 900 ms seek at 0 and 900.
     */
    @Override
    public void onSeekTime(final TimeStruct pTime) {
        Log.d("ContentValues", "linrendi_onSeekTime:1 ");
        long nCurrentTime = System.currentTimeMillis();
        // The timestamp is updated only when a seek is accepted.
        if ((nCurrentTime - mLastOperateTime) >= 800L){
            mLastOperateTime = nCurrentTime;
            synchronize(pTime);
        }
    }

    /**
     * Seeks to pTime: every grid child in sync mode, otherwise only the selected window. A window
     * seeks only if pTime lies inside a segment of the shared timeline.
     */
    private void synchronize(TimeStruct pTime){
        int nStart = 0, nEnd = 0;
        // Example: with 4 children in sync mode, j runs from 0 to 3; otherwise j is just
        // mSelecteWindowID.
        if (isSynchronize == true) {
            nStart = 0;
            nEnd = mGridViewPager.getChildCount();
        } else {
            nStart = mSelecteWindowID;
            nEnd = mSelecteWindowID + 1;
        }
        // Each pass checks the adapter item at mSelecteWindowID, not at j.
        for (int j = nStart; j < nEnd; j++) {
            VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(j);
            // An empty adapter stops the loop before getItem is called.
            if (mAdapter.getCount() == 0) break;
            DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
            if (item == null || playbackWindow == null) {
                showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                break;
            }


            Log.d("ContentValues", "linrendi_onSeekTime:2 ");
            // The segments belong to the selected window's timeline, and they are used for every
            // window.
            if (playbackWindow.getVideoStatus() == 13 && mRecordTimeList != null) {
                Calendar calendar = playback_ScalePanel.timeStructToCalendar(pTime);
                String seekTime = simpleDateFormat.format(calendar.getTime());
                //判断这个时间在不在录像时间段之内
                RecordTimeSegment recordTimeSegment = null;
                // Scans until the first segment that contains the time; a time in a gap between
                // segments seeks nothing.
                for (int i = 0; i < mRecordTimeList.size(); i++) {
                    recordTimeSegment = mRecordTimeList.get(i);
                    TimeStruct recordBeginTime = recordTimeSegment.getRecordBeginTime();
                    TimeStruct recordEndTime = recordTimeSegment.getRecordEndTime();
                    Calendar recordBeginTimeCalendar = playback_ScalePanel.timeStructToCalendar(recordBeginTime);
                    Calendar recordEndTimeCalendar = playback_ScalePanel.timeStructToCalendar(recordEndTime);

                    // Both ends count as inside: a time equal to a segment's end still seeks.
                    if (calendar.getTime().getTime() >= recordBeginTimeCalendar.getTime().getTime() && calendar.getTime().getTime() <= recordEndTimeCalendar.getTime().getTime()) {
                        try {

                            playbackWindow.seek(seekTime);
                            break;
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * No action is needed when a drag starts; the seek happens in onSeekTime.
     */
    @Override
    public void onStartSeekTime() {
        Log.d("ContentValues", "linrendi_onStartSeekTime: ");
    }

    /**
     * 获取ScalePanel分段数据回调
     *
     * @param pCalendar
     */
    @Override
    public void onChangeHour(Calendar pCalendar) {
        // Fires whenever the timeline crosses an hour.
        Log.d("ContentValues", "linrendi_onChangeHour: " + pCalendar.get(Calendar.HOUR_OF_DAY));

        // Only hours 11 and 13 trigger a query, in the Runnable below.
        final int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        // Requires a non-empty adapter, a filled slot and a window in status 13.
        if (mAdapter.getCount() != 0) {
            DeviceInfo.Channels channels = mAdapter.getItem(mSelecteWindowID);
            if (channels != null && playbackWindow != null && mRecordTimeList != null
                    && playbackWindow.getVideoStatus() == 13
                    && (mRecordTimeList != null || mRecordTimeList.size() > 0)) {

                // The day lookup and JSON parsing run on the pool rather than the caller's thread,
                // and the merge goes back to the UI thread; hour and playbackWindow are final
                // copies so the Runnable can read them.
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Hour 11 loads the following day and merges it with flag 1; Calendar's
                        // leniency rolls day + 1 into the next month when needed.
                        if (hour == 11) {
                            Calendar ca = Calendar.getInstance();
                            ca.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                            ca.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                            // Only year, month and day are copied; sdf formats just the day.
                            ca.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) + 1);

                            Date dat = ca.getTime();
                            String searchDay = sdf.format(dat);
                            String jsonString = playbackWindow.getDayRecordList(searchDay);
                            RecordData recordList = gson.fromJson(jsonString, RecordData.class);
                            // 返回数据解析,画分段时间数据
                            if (recordList != null) {
                                mergeRecordTime(recordList.getData(), 1);
                            }

                        } else if (hour == 13) {
                            // Hour 13 loads the previous day and merges it with flag 0.
                            Calendar ca = Calendar.getInstance();
                            ca.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                            ca.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                            // Day - 1 on the first of a month rolls back into the previous month.
                            ca.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) - 1);

                            Date dat = ca.getTime();
                            String searchDay = sdf.format(dat);
                            String jsonString = playbackWindow.getDayRecordList(searchDay);
                            RecordData recordList = gson.fromJson(jsonString, RecordData.class);
                            // 返回数据解析,画分段时间数据
                            if (recordList != null) {
                                mergeRecordTime(recordList.getData(), 0);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Merges a day's record segments into the timeline on the UI thread, which draws it (flag 1:
     * the following day, 0: the previous day). Nothing is merged once the screen is left.
     */
    private void mergeRecordTime(final List<RecordData.Data> recordSegments, final int flag) {
        // The pool thread hands the merge to the UI thread, so the shared list and the panels
        // change on one thread.
        UIUtils.runOnScreen(this, new Runnable() {
            @Override
            public void run() {
                mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, recordSegments, flag);
                playback_ScalePanel.setRecordTime(mRecordTimeList);
                full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            }
        });
    }

    /**
     * 记录下点击的日期
     *
     * @param clickData
     */
    @Override
    public void onRangeDate(Date clickData) {
        // Just recorded; the query runs only when the calendar's save button is pressed.
        mClickData = clickData;
    }

    /**
     * Handles the layout radios of both orientations and the panorama view radios of both. Every
     * call outside a double tap also saves mScreenMode to the static field and to preferences.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The handler's double tap checks radios only to show the layout; the swap itself is done
        // by videoWindowDouble.
        if (!isDoubleClick) {
            switch (checkedId) {
                // setScreenNum receives 4, 3, 2 or 1 here for the 16-, 9-, 4- and 1-window
                // layouts, while mScreenMode holds the window count.
                case R.id.playback_sixteenscreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 16;
                    // Page dots replace the page text for multi-window layouts.
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_ninescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 9;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;

                case R.id.playback_fourscreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 4;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;

                // One window shows the "n/m" text instead of dots.
                case R.id.playback_onescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.VISIBLE);
                    // The landscape page text is hidden here; landSingleClick shows it when the
                    // overlay opens.
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.GONE);
                    break;

                // The landscape cases mirror the portrait ones with the landscape indicators.
                case R.id.playback_full_sixteenscreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 16;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    break;
                case R.id.playback_full_ninescreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 9;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    break;

                case R.id.playback_full_fourscreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 4;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    break;

                case R.id.playback_full_onescreen:
                    playback_full_pager_num.setVisibility(View.VISIBLE);
                    playback_full_point.setVisibility(View.GONE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                    break;
                // Panorama radios: view1 gives mode 10, view2 mode 11, view4 mode 12 and view5
                // mode 0; they change only the window, not the layout.
                case R.id.live_full_panorama_mode_view1:
                    setPanoramicMode(10, true);
                    break;
                case R.id.live_full_panorama_mode_view2:
                    setPanoramicMode(11, true);
                    break;
                case R.id.live_full_panorama_mode_view4:
                    setPanoramicMode(12, true);
                    break;
                case R.id.live_full_panorama_mode_view5:
                    setPanoramicMode(0, true);
                    break;

                case R.id.live_panorama_mode_view1:
                    setPanoramicMode(10, true);
                    break;
                case R.id.live_panorama_mode_view2:
                    setPanoramicMode(11, true);
                    break;
                case R.id.live_panorama_mode_view4:
                    setPanoramicMode(12, true);
                    break;
                case R.id.live_panorama_mode_view5:
                    setPanoramicMode(0, true);
                    break;
            }
            //保存当前画面布局
            playBackSaveScreenMode = mScreenMode;
            // Saved under the same key onCreateView reads.
            SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("screenMode", mScreenMode);
            // commit writes synchronously, so the layout is stored before the method returns.
            edit.commit();
            // Dots are rebuilt for the current page whenever more than one window shows.
            if (mScreenMode != 1) {
                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
            }
        }
    }

    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        //判断是否正在播放
        if (mVideoPlayWindow != null && mVideoPlayWindow.getVideoStatus() == 13) {
            // Sent only to a window in status 13; other windows ignore panorama choices.
            mVideoPlayWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
        }
    }

    /**
     * Toggles the landscape quality panel for a playing, visible window in status 13. Opening
     * closes fisheye, panorama, sync and speed, hides the layout picker and right toolbar, and
     * refreshes the quality buttons.
     */
    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        //当前屏幕启动点播监控时
        if (playWindow != null && playWindow.getVideoStatus() == 13) {
            // A paused or hidden window is ignored even in status 13.
            if (playWindow.getIsPause() || playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE) {
                return;
            }
            //关闭鱼眼模式
            if (isOpenFish) {
                playWindow.openFishEye(false);
                isOpenFish = false;
                mGridViewPager.isOpenFish = false;

            }
            //关闭全景模式
            if (isShowPanorama) {
                // Panorama is switched off on the window too, not just in the UI.
                closePanorama();
                playWindow.setPanoramicMode(0, false);
            }
            //判断状态是否已经开启
            if (isClickStream) {
                //画质图标切换
                playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                // Closing shows the right toolbar again.
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.VISIBLE);
                isClickStream = false;
                setTextViewColor(7, false);
            } else {
                //画质图标切换
                playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                playback_full_qualitygroup.setVisibility(View.VISIBLE);
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.GONE);
                // The flag is set before showStreamModel, which reads it through showStreamType.
                isClickStream = true;
                // showStreamModel also touches portrait controls so they agree after rotation.
                showStreamModel();
                // The portrait toolbar stays hidden in landscape.
                playback_screen_layout.setVisibility(View.GONE);

                isShowSynchronizeLayout = false;
                playback_full_synchronize_layout.setVisibility(View.GONE);
                playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
                playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));

                playback_full_advance_retreat_ui.setVisibility(View.GONE);
                isShowSpeedUi = false;
                setTextViewColor(7, true);
            }
            //画面图标切换
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_fish_layout.setVisibility(View.GONE);
            // The layout picker ends closed whichever way the toggle went.
            ShowScreenLayout = false;
        }
    }

    /**
     * Marks the stream panel open, refreshes the quality buttons, and closes the layout, fisheye,
     * sync and speed panels in both orientations. The portrait toolbar is shown only outside
     * landscape.
     */
    private void showStreamModel() {
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        // In landscape the portrait toolbar must stay hidden.
        if (!mIsLand)
            playback_screen_layout.setVisibility(View.VISIBLE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        // Set before showStreamType, which does nothing unless the flag is set.
        isClickStream = true;
        showStreamType();
        ShowScreenLayout = false;
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        ShowScreenLayout = false;
        playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        isShowSynchronizeLayout = false;
        playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        playback_synchronize_layout.setVisibility(View.GONE);

        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    /**
     * Toggles the landscape layout-picker panel. For a window in status 13, fisheye and panorama
     * are switched off first; opening also closes the quality, fisheye, sync and speed panels.
     * Without a selected window nothing happens.
     */
    @SuppressLint("NewApi")
    private void landscapeScreen() {
        // A selected window is required even though the picker works without playback.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            //当前屏幕正在播放时
            if (playWindow.getVideoStatus() == 13) {
                //关闭鱼眼模式
                if (isOpenFish) {
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                //关闭全景模式
                if (isShowPanorama) {
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            //显示分屏界面
            if (ShowScreenLayout) {
                // Closing shows the right toolbar again.
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.VISIBLE);
                ShowScreenLayout = false;
                setTextViewColor(6, false);
            } else {
                // Opening hides the right toolbar so the radios have room.
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
                playback_full_screen_bt.setVisibility(View.VISIBLE);
                playback_land_scop_right.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
                // The orientation switches read this flag when rebuilding panels.
                ShowScreenLayout = true;

                isShowSynchronizeLayout = false;
                playback_full_synchronize_layout.setVisibility(View.GONE);
                playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
                playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));

                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                playback_full_advance_retreat_ui.setVisibility(View.GONE);
                isShowSpeedUi = false;
                setTextViewColor(6, true);
            }
            //画质图标切换
            isClickStream = false;
            // The stream panel is always closed afterwards.
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        }
    }

    /**
     * 分屏模式
     */
    @SuppressLint("NewApi")
    public void screenModel() {
        // Toggles the portrait layout picker; a selected window is required, and fisheye and
        // panorama are switched off first for a window in status 13.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            //当前屏幕正在播放时
            if (playWindow.getVideoStatus() == 13) {
                //关闭鱼眼模式
                if (isOpenFish) {
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                //关闭全景模式
                if (isShowPanorama) {
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            // The flag decides the direction; both helpers update the label colours afterwards.
            if (ShowScreenLayout) {
                hideScreenModel();
                setTextViewColor(0, false);
            } else {
                showScreenModel();
                setTextViewColor(0, true);
            }
        }
    }

    /**
     * Lets other code know whether the layout picker is open.
     */
    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    /**
     * Opens the portrait layout picker, hides the timeline and closes the quality, fisheye, sync
     * and speed panels.
     */
    private void showScreenModel() {
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        playback_screen_bt.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the timeline's space.
        playback_ScalePanel.setVisibility(View.INVISIBLE);
        ShowScreenLayout = true;
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = true;
        isClickStream = false;

        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));

        isShowSynchronizeLayout = false;
        playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        playback_synchronize_layout.setVisibility(View.GONE);

        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    /**
     * Closes the portrait layout picker and brings the timeline back; the stream and fisheye flags
     * are cleared too.
     */
    private void hideScreenModel() {
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        playback_screen_bt.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        ShowScreenLayout = false;
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;

        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
    }

    /**
     * Toggles the portrait quality panel for a playing, visible window in status 13. Opening
     * closes fisheye and panorama and lets showStreamModel close the other panels.
     */
    @SuppressLint("NewApi")
    public void streamModule() {
        /**如果是视频回放播放状态才触发点击事件，如果是全景
         * 先关闭在点击才可以生效
         */
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager
                .getChildAt(mSelecteWindowID);
        //是否处于播放状态
        if (null != playWindow && playWindow.getVideoStatus() == 13
                && !playWindow.getIsPause() && playWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
            // Only the window and flags are reset; the icons are handled by the panel helpers.
            if (isOpenFish) {
                //关闭鱼眼模式
                isOpenFish = false;
                playWindow.openFishEye(false);
                mGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama) {
                //关闭全景模式
                closePanorama();
                playWindow.setPanoramicMode(0, false);
            }
            // The flag decides the direction.
            if (isClickStream) {
                //再次点击隐藏流速
                hideStreamModule();
                setTextViewColor(1, false);
            } else {
                //展示流速
                playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                // The quality buttons are shown before showStreamModel picks which of them apply.
                playback_qualitygroup.setVisibility(View.VISIBLE);
                // The timeline is hidden while the quality panel is open.
                playback_ScalePanel.setVisibility(View.INVISIBLE);
                playback_screen_bt.setVisibility(View.GONE);
                // Closes the other panels and refreshes the visible quality buttons.
                showStreamModel();
                setTextViewColor(1, true);
            }
            //如果布局响应流速
            ShowScreenLayout = false;
            // The layout picker's icon always returns to normal.
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        }
    }

    /**
     * Lets other code know whether the quality panel is open.
     */
    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * Closes the portrait quality panel, restores the timeline, and clears the fisheye flags.
     */
    private void hideStreamModule() {
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playback_fishmode.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    /**
     * Shows the quality buttons that fit the selected window's stream count and highlights its
     * current quality; it does nothing unless the window is in status 13 and the stream panel is
     * open.
     */
    private void showStreamType() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // The window is not null-checked here.
        if (playWindow.getVideoStatus() == 13 && isClickStream) {
            int streamNumber = playWindow.getStreamNumber();
            // One stream shows only HD; two streams show HD and Fluency. Mobile is hidden in both
            // cases, and any other count leaves visibility as it was.
            if (streamNumber == 1) {//主码流
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.GONE);
                playback_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityFluency.setVisibility(View.GONE);
            } else if (streamNumber == 2) {
                // Same choice for the landscape buttons.
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.VISIBLE);
                playback_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityFluency.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
            }
            // Quality 2 highlights Fluency and 1 highlights HD; other values leave the colours as
            // they were.
            int num = playWindow.getVideoQuality();
            if (num == 2) {//流畅，蓝色
                playback_qualityHD.setTextColor(Color.BLACK);
                playback_qualityMobile.setTextColor(Color.BLACK);
                playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_qualityHD.setTextColor(Color.BLACK);
                playback_full_qualityMobile.setTextColor(Color.BLACK);
                playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            } else if (num == 1) {//高清，蓝色
                playback_qualityFluency.setTextColor(Color.BLACK);
                playback_qualityMobile.setTextColor(Color.BLACK);
                playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_qualityFluency.setTextColor(Color.BLACK);
                playback_full_qualityMobile.setTextColor(Color.BLACK);
                playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            }
        }
    }

    /**
     * Toggles audio. Turning it on first closes audio on every window that has it, so at most one
     * window plays sound.
     */
    @SuppressLint("NewApi")
    private void audioButton() {
        // isAudioOpen reflects the selected window, as onItemClick and onPageSelected keep it.
        if (isAudioOpen) {
            clossAudio();
        } else {
            // Every grid child is checked, not just the visible page.
            for (int i = 0; i < mGridViewPager.getChildCount(); i++) {
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager
                        .getChildAt(i);
                if (playWindow != null && playWindow.getIsOpenAudio()) {
                    playWindow.closeAudio();
                }
            }
            // Opened on the selected window only.
            openAudio();
        }
    }

    /**
     * 打开音频
     */
    private void openAudio() {
        // The icons are set before the presenter call; isAudioOpen is set after it.
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        // The presenter opens audio on the window at mSelecteWindowID.
        mPlaybackFragmentPre.openAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = true;
    }

    /**
     * 关闭音频
     */
    private void clossAudio() {
        // Shows the off icons and closes audio on the selected window through the presenter.
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mPlaybackFragmentPre.closeAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = false;
    }

    /**
     * 视频播放暂停切换
     */
    @SuppressLint("NewApi")
    private void vedioPause() {
        // 关闭音频
        if (isAudioOpen) {
            // Audio is closed on both pause and resume.
            clossAudio();
        }
        // 如果视频暂停状态
        if (isPause) {
            // Paused: resume and show the pause icon.
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
            isPause = false;
        } else {// 播放状态
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            // Playing: pause and show the play icon.
            mPlaybackFragmentPre.pause(mGridViewPager, mSelecteWindowID);
            isPause = true;// 改为暂停状态
            // A recording cannot continue through a pause, so it is stopped.
            if (isRecord) {// 如果在录像，停止录像
                stopRecorde();
            }
        }
    }

    /**
     * 录像按钮
     */
    @SuppressLint("NewApi")
    public void recordeButton() {
        // Toggles recording on a playing window in status 13; other windows are ignored.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager
                .getChildAt(mSelecteWindowID);
        //是否处于播放状态
        if (null != playWindow && playWindow.getVideoStatus() == 13
                && !playWindow.getIsPause()) {
            // The toggle follows the fragment flag, not the window's own recording state.
            if (isRecord) {// 如果正在录像，停止录像
                stopRecorde();

            } else {// 未录像的话，开启录像
                startRecorde();
            }
            // The window's record indicator is updated from the new flag.
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord,
                    mSelecteWindowID);
        }
    }

    /**
     * The icon and isRecord change even when isVideoTimeValid is false and no recording is started.
     */
    private void startRecorde() {
        // The icons and flag change before and regardless of the isVideoTimeValid check below.
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
        // The presenter starts recording only while the poller reports a valid time.
        if (isVideoTimeValid) {
            mPlaybackFragmentPre.starRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = true;
    }

    /**
     * Mirrors startRecorde: icons and flag always change, the presenter call only while the time
     * is valid.
     */
    private void stopRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
        if (isVideoTimeValid) {
            mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = false;
    }

    /**
     * Lets other code read the recording flag.
     */
    public boolean getIsRecord() {
        return isRecord;
    }

    /**
     * The first call creates the Toast; later calls reuse it with new text.
     */
    private void showToast(String msg) {
        if (null != toast) {
            toast.setText(msg);
        } else {
            toast = Toast
                    .makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 设置当前媒体流类型为高清
     */
    private void setQualityHD() {
        // Tries HD on the selected window; -1 stays when the time is invalid, and then no button
        // is highlighted.
        int nRet = -1;
        if (isVideoTimeValid) {
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_HD);
        }
        // Highlight only on success (0).
        if (nRet == 0) {
            playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityFluency.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);
            playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityFluency.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        // Audio is closed after any quality attempt, successful or not.
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * 设置当前媒体流类型为流畅
     */
    private void setQualityFluency() {
        // Same as setQualityHD with code 2; only a result of 0 highlights Fluency.
        int nRet = -1;
        if (isVideoTimeValid) {
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_FLUENCY);
        }
        if (nRet == 0) {
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * 设置当前媒体流类型为移动
     */
    private void setQualityMobile() {
        // Same as setQualityHD with code 3; only a result of 0 highlights Mobile.
        int nRet = -1;
        if (isVideoTimeValid) {
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_MOBILE);
        }
        if (nRet == 0) {
            playback_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityFluency.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.BLACK);
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * 截图
     */
    private void captureButton() {

        // Capture requires a playing window in status 13; other windows get no toast at all.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager
                .getChildAt(mSelecteWindowID);
        if (null != playWindow && playWindow.getVideoStatus() == 13
                && !playWindow.getIsPause()) {
            // The player is started before the capture, if it is not already playing.
            if (!mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.play();
            }
            // -1 stays when the time is invalid, so the failure toast shows.
            int nRet = -1;
            if (isVideoTimeValid) {
                nRet = mPlaybackFragmentPre.capture(mGridViewPager, mSelecteWindowID);
            }
            // Any non-zero result, including the -1 left when isVideoTimeValid is false, shows the failure
            // toast.
            if (nRet != 0) {
                // 截屏失败
                showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
            } else {
                // 截屏成功
                showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
            }
        }
    }

    /**
     * 开启方向监听
     */
    private final void startListener() {
        // Maps sensor degrees to layouts: (0, 30] or 330 and up counts as portrait, [230, 300] or
        // (60, 90] as landscape. Readings in between, or exactly 0, change nothing.
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Ignored after detach, while CommUtils stops rotation, and for
                // ORIENTATION_UNKNOWN.
                if ((getActivity()) != null && !CommUtils.getInstant().getIsStopRotation() && rotation != OrientationEventListener.ORIENTATION_UNKNOWN) {

                    // Portrait band. Example: 15 or 340 degrees.
                    if ((rotation > 0 && rotation <= 30) || rotation >= 330) {

                        // After a button-driven change, the first reading in a band only clears
                        // isClickFullScreen and sets mIsLand false, without laying the screen out
                        // again.
                        if (isClickFullScreen) {

                            // In landscape the flags are cleared only while mClickLand is true.
                            if (mIsLand) {
                                if (mClickLand) {
                                    // 选择的是全屏
                                    mClickPort = true;
                                    isClickFullScreen = false;
                                    mIsLand = false;
                                }
                            } else {
                                // 选择的是全屏
                                mClickPort = true;
                                isClickFullScreen = false;
                                mIsLand = false;
                            }

                        } else {
                            // A sensor-driven return to portrait lays out the portrait screen.
                            if (mIsLand) {
                                setOrientationPortrait();
                                mIsLand = false;
                                isClickFullScreen = false;
                            }
                        }
                    } else if ((rotation >= 230 && rotation <= 300) ||
                            (rotation > 60 && rotation <= 90)) {
                        // Landscape band: after a button-driven change only the flags are cleared.
                        if (isClickFullScreen) {
                            if (!mIsLand) {
                                if (mClickPort) {
                                    // 选择的是全屏
                                    mClickLand = true;
                                    isClickFullScreen = false;
                                    mIsLand = true;
                                }
                            } else {
                                // 选择的是全屏
                                mClickLand = true;
                                isClickFullScreen = false;
                                mIsLand = true;
                            }
                        } else {
                            // Only a portrait screen turns to landscape.
                            if (!mIsLand) {
                                // 230 to 310 requests normal landscape, 30 to 90 reverse
                                // landscape. Example: 270 gives SCREEN_ORIENTATION_LANDSCAPE and
                                // 75 gives REVERSE_LANDSCAPE.
                                if (rotation >= 230 && rotation <= 310) {
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                } else if (rotation > 30 && rotation <= 90) {
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                }

                                // The layout is applied after the orientation request.
                                setOrientationLandScape();
                                mIsLand = true;
                                isClickFullScreen = false;
                            }
                        }
                    }
                }
            }

        };
        // Devices without an orientation sensor get the listener disabled.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * Enters immersive full screen: API 12 to 18 gets GONE visibility, API 19 and up hides the
     * navigation and status bars with sticky immersive mode.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // GONE is passed where system UI flags are expected.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            View decorView = getActivity().getWindow().getDecorView();
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //设置显示NavigationBar
    protected void showBottomUIMenu() {
        // Shows the system bars again; the counterpart of hideBottomUIMenu.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // SYSTEM_UI_FLAG_VISIBLE clears all hiding flags.
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Applies the portrait layout: hides every landscape overlay, shows the portrait toolbars,
     * leaves full screen, then rebuilds the portrait panels from the shared flags. Later blocks
     * override the timeline visibility set by earlier ones.
     */
    @SuppressLint("NewApi")
    private void setOrientationPortrait() {
        // The grid's scroll flag is cleared on every rotation; the play buttons set it again.
        mGridViewPager.isScroll = false;
        showBottomUIMenu();
        playback_land_scop_bottom.setVisibility(View.GONE);
        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);
        playback_land_scop_right.setVisibility(View.GONE);
        playback_full_fishmode.setVisibility(View.GONE);
        playback_full_fish_layout.setVisibility(View.GONE);
        playback_full_point.setVisibility(View.GONE);
        full_playback_ScalePanel.setVisibility(View.INVISIBLE);
        playback_full_pager_num.setVisibility(View.GONE);
        playback_full_advance_retreat_ui.setVisibility(View.GONE);
        playback_full_synchronize_layout.setVisibility(View.GONE);
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        playback_capture_and_rec.setVisibility(View.VISIBLE);
        playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        playback_viewgroup.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        playback_viewgroup.setVisibility(View.VISIBLE);

        // One window shows the page text; more windows show dots.
        if (mScreenMode == 1) {
            playback_point.setVisibility(View.GONE);
            playback_pager_num.setVisibility(View.VISIBLE);
        } else {
            playback_point.setVisibility(View.VISIBLE);
            playback_pager_num.setVisibility(View.GONE);
        }

        /***************退出全屏******************************/
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // The fullscreen flag is cleared and no-limits layout removed, undoing
        // setOrientationLandScape.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Requested again here, so callers from the sensor also lock portrait.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // mClickLand false makes the next landscape sensor reading run through its mClickPort
        // branch.
        mIsLand = false;

        /*******************/
        mClickLand = false;
        isShowScalePanel = false;
        // The layout picker, if open, reappears in portrait with the timeline hidden.
        if (ShowScreenLayout) {
            playback_screen_bt.setVisibility(View.VISIBLE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
        }

        // Copies the checked panorama radio of the first five from landscape to portrait; checking
        // it runs onCheckedChanged, which sends that mode to the window again.
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            // Assumes both panorama groups have at least five RadioButton children.
            for (int i = 0; i < 5; i++) {
                if (((RadioButton) playback_full_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) playback_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        final VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        // The quality panel, if open, reappears and hides the timeline.
        if (isClickStream) {
            playback_qualitygroup.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        } else {
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_qualitygroup.setVisibility(View.GONE);
        }

        // The fisheye panel, if open, reappears and hides the timeline.
        if (isOpenFish) {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_fishmode.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_fishmode.setVisibility(View.GONE);
        }

        // The sync panel keeps the timeline INVISIBLE rather than GONE.
        if (isShowSynchronizeLayout) {
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
        } else {
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        }


        // A portrait layout clears the pending button flag.
        isClickFullScreen = false;
        // Copies the checked layout radio from landscape to portrait; checking it runs
        // onCheckedChanged unless it was already checked.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_full_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // An open calendar dialog is resized for the new orientation.
        if (record_playback_select.isShowing()) {
            Window dialogWindow = record_playback_select.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            // The display height is read into width and the width into height. Example: a display
            // still reporting 1920 x 1080 gives width 1080 and height 1920, so the portrait branch
            // sizes 864 x 1152.
            int width = d.getHeight();
            int height = d.getWidth();

            if (width > height) {
                lp.width = height * 4 / 5;
                lp.height = width * 4 / 5;
            } else {
                lp.width = width * 4 / 5;
                lp.height = height * 3 / 5;
            }
            dialogWindow.setAttributes(lp);
        }
        // With the speed panel open, both bars are moved to the window's stop 50 ms later.
        if (isShowSpeedUi) {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            // The delayed runnable reads the window captured when this method ran.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                    playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                }
            }, 50);
        } else {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            playback_advance_retreat_ui.setVisibility(View.GONE);
        }

        ((MainActivity) getActivity()).hideTabSlid(false);
    }

    /**
     * Applies the landscape layout: hides the portrait toolbars, enters full screen, marks a
     * button-driven change, then rebuilds the landscape panels from the shared flags. The right
     * toolbar shows only when no panel is open.
     */
    @SuppressLint("NewApi")
    private void setOrientationLandScape() {

        // As in portrait, the grid's scroll flag is cleared.
        mGridViewPager.isScroll = false;
        hideBottomUIMenu();

        // With fisheye open, the bottom bar is shown at once.
        if (isOpenFish) {
            playback_land_scop_bottom.setVisibility(View.VISIBLE);
        }


        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);

        playback_land_scop_right.setVisibility(View.VISIBLE);
        // Overridden below: the landscape page text ends hidden until landSingleClick shows the
        // overlay.
        if (mScreenMode == 1) {
            playback_full_point.setVisibility(View.GONE);
            playback_full_pager_num.setVisibility(View.VISIBLE);
        } else {
            playback_full_point.setVisibility(View.VISIBLE);
            playback_full_pager_num.setVisibility(View.GONE);
        }

        playback_capture_and_rec.setVisibility(View.GONE);

        playback_qualitygroup.setVisibility(View.GONE);

        playback_viewgroup.setVisibility(View.GONE);
        playback_screen_layout.setVisibility(View.GONE);
        playback_Vertical_screen_bottom.setVisibility(View.GONE);
        playback_viewgroup.setVisibility(View.GONE);
        playback_pager_num.setVisibility(View.GONE);
        playback_panorama_mode_layout.setVisibility(View.GONE);
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));


        /***************强制全屏******************************/
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Adds the fullscreen flag and lets the window lay out under the system bars.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mIsLand = true;
        /*******************/
        mClickLand = false;
        // Tells the orientation listener that this change came from a button.
        isClickFullScreen = true;
        isShowScalePanel = false;
        // The layout picker, if open, reappears in landscape.
        if (ShowScreenLayout) {
            playback_full_screen_bt.setVisibility(View.VISIBLE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        } else {
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_screen_bt.setVisibility(View.GONE);
        }

        final VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if (isShowSpeedUi) {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
        } else {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_advance_retreat_ui.setVisibility(View.GONE);
        }

        if (isClickStream) {
            playback_full_qualitygroup.setVisibility(View.VISIBLE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        } else {
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_qualitygroup.setVisibility(View.GONE);
        }

        if (isShowPanorama) {
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                if (((RadioButton) playback_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) playback_full_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            playback_full_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        if (isOpenFish) {
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_full_fishmode.setVisibility(View.VISIBLE);
            playback_full_fish_layout.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeDialog.dismiss();
        } else {
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish_layout.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
        }

        if (isShowSynchronizeLayout) {
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_full_synchronize_layout.setVisibility(View.VISIBLE);
        } else {
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_full_synchronize_layout.setVisibility(View.GONE);
        }

        // The right toolbar is shown only when every panel flag is false.
        if (ShowScreenLayout || isClickStream || isOpenFish || isShowSynchronizeLayout || isShowSpeedUi || isShowPanorama) {
            playback_land_scop_right.setVisibility(View.GONE);
        } else {
            playback_land_scop_right.setVisibility(View.VISIBLE);
        }

        // Copies the checked layout radio from portrait to landscape.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_full_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // The page text stays hidden until the first tap opens the overlay.
        playback_full_pager_num.setVisibility(View.GONE);

        // An open calendar dialog becomes a square of 4/5 of the display width. Example: width
        // 1920 gives 1536 x 1536.
        if (record_playback_select.isShowing()) {
            Window dialogWindow = record_playback_select.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            lp.width = d.getWidth() * 4 / 5;
            lp.height = d.getWidth() * 4 / 5;
            dialogWindow.setAttributes(lp);
        }
        // With the speed panel open, both bars are moved to the window's stop 50 ms later.
        if (playWindow != null) {
            if (isShowSpeedUi) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                        playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                    }
                }, 50);
            }
        }
        ((MainActivity) getActivity()).hideTabSlid(true);
    }

    /**
     * A fresh view rebuilds the adapter from playbackDeviceInfoList, may start playback and picks
     * the layout radio; returning from the background only asks the presenter to reset the window
     * surfaces.
     */
    @Override
    public void onResume() {
        super.onResume();
        // isInBackground is true after onPause and false after onDestroyView.
        if (!isInBackground) {
            try {
                // Rebuilt from scratch: each channel of each device becomes one window slot.
                mAdapter.clear();
                if (playbackDeviceInfoList != null) {
                    for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                        DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                        // A device of type 1 has its channel list replaced by a single channel
                        // with ID 1, status 1 and the TK_Channel name.
                        if (deviceInfo.getDeviceType() == 1) {
                            DeviceInfo.Channels channels = deviceInfo.new Channels();
                            channels.setID(1);
                            channels.setNickName(UIUtils.getString(R.string.TK_Channel));
                            channels.setStatus(1);
                            deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
                            deviceInfo.getChannels().add(channels);
                        }
                        List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                        // A device without channels ends onResume at once, skipping playback start
                        // and the layout choice.
                        if (channels == null) {
                            return;
                        }
                        // Channels are added in list order, so window i is the i-th channel
                        // overall.
                        for (int j = 0; j < channels.size(); j++) {
                            mAdapter.add(channels.get(j));
                        }
                    }
                    // Playback starts for an alarm playback or when setIsPlayBack(true) was
                    // called.
                    if (isAlarmPBVideo) {
                        startRecordPlay();
                    }else {
                        if (isPlayBack){
                            startRecordPlay();
                        }
                    }
                    // The radio checks below run onCheckedChanged, which lays out the grid and
                    // saves the layout.
                    int size = playbackDeviceInfoList.size();
                    // An empty list with a multi-window layout checks the 4-window radio, whatever
                    // the saved layout was.
                    if (size == 0) {
                        if (mScreenMode == 1) {
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            playback_pager_num.setVisibility(View.GONE);
                            playback_point.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When opened from preview, one device gets one window and several get the
                        // 4-window layout; otherwise one window.
                        if (CommUtils.getInstant().getGoVideoViewByPreview()) {
                            if (size == 1 || size == 0) {
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                            } else {
                                if (size > 1) {
                                    ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                                }
                            }
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The presenter reuses the existing windows with the current layout, page and
            // selection.
            mPlaybackFragmentPre.resetSurface(mGridViewPager, mAdapter, mScreenMode, mCurrentPager, mSelecteWindowID);
        }
    }

    /**
     * Resets the transient state before the screen goes away: fisheye and panorama off, audio and
     * play icons reset, speed bars back to stop 0 after 50 ms, and every video closed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Allows the next setDeviceInfoList call.
        isSetDeviceInfo = false;
        isInBackground = true;
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            // closeFishEye also stops cruise and resets the mode to 1.
            if (isOpenFish) {
                closeFishEye(playWindow);
            }
            // panoramaMode closes the portrait side and clears the flag; setting it true again
            // makes fullScreenPanorama take its closing branch for the landscape side. Both
            // toggles return early for a paused or hidden window.
            if (isShowPanorama) {
                panoramaMode();
                isShowPanorama = true;
                fullScreenPanorama();
            }
            // The audio icon and flag reset only when the selected window had audio open.
            if (playWindow.getIsOpenAudio()) {
                playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                isAudioOpen = false;
            }
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;
            // Only the bar positions are reset; isShowSpeedUi keeps its value.
            if (isShowSpeedUi) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(0);
                        playback_full_psb_hor.setPosition(0);
                    }
                }, 50);
            }
            // All windows are closed, not only the selected one.
            mPlaybackFragmentPre.closeAllVedio(mGridViewPager);
        }
    }

    /**
     * Resets the layout and selection so a new view starts at window 0; onCreateView then reloads
     * the layout from preferences.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInBackground = false;
        // Overwritten by the value onCreateView reads from preferences.
        mScreenMode = 1;
        mSelecteWindowID = 0;
        // Ends the timeline poller, which would otherwise hold one of the five pool threads for good.
        mIsScaleThreadRun = false;
        // onCreateView starts a new orientation listener; this view's one stops with it.
        mOrientationListener.disable();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the page text and renumbers the windows by their current child order, stopping at the
     * first missing child, so window ids match adapter positions after pages or items move.
     */
    @Override
    public void showPageNumber(int currentPager) {
        // Integer division: 9 items in a 4-window layout give a total of 2.
        playback_pager_num.setText(currentPager + "/" + (mAdapter.getCount() / mScreenMode));
        int count = mAdapter.getCount();
        // Only the portrait text is updated here.
        for (int i = 0; i < count; i++) {
            VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            if (mVideoPlayWindow == null) {
                break;
            } else {
                mVideoPlayWindow.setWindowId(i);
            }
        }
    }

    /**
     * Stops recording for windowId: the fragment-level recording through the presenter if it was
     * on, then the window's own recording if it still reports one.
     */
    @Override
    public void refreshRecordstatu(int windowId) {
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mPlaybackFragmentPre.stopRecord(mGridViewPager, windowId);
            isRecord = false;
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord, windowId);
        }
        // Checked separately, so a window recording on its own is stopped even when isRecord is
        // false.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (playWindow != null) {
            if (playWindow.getIsRecord()) {
                playWindow.stopRecord();
            }
        }
    }

    /**
     * Shows the same toast for both outcomes, then PermissionUtils decides whether to call
     * mPermissionGrant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        } else {
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        }
        // On a grant, this is where audioButton runs.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Window callback, acted on only in landscape and only for the selected window. With fisheye
     * open, a tap toggles the overlays and shows the fisheye toolbar with both mode rows
     * collapsed; with panorama open, it only toggles the overlays.
     */
    @Override
    public void hideFishMode(int mWindowId) {
        // In portrait the callback does nothing.
        if (mIsLand) {
            if (mWindowId == mSelecteWindowID && isOpenFish) {
                landSingleClick();
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else {
                // Panorama taps toggle the overlays without touching the fisheye toolbar.
                if (mWindowId == mSelecteWindowID && isShowPanorama) {
                    landSingleClick();
                }
            }
        }
    }

    /**
     * Shows or hides the landscape overlays (timeline, bottom bar, open panels, right toolbar)
     * with slide animations, and re-hides the system bars. It does nothing in portrait unless a
     * button-driven landscape change is pending.
     */
    private void landSingleClick() {
        // isClickFullScreen covers the moment after the landscape button is pressed, when mIsLand
        // may already be true.
        if (mIsLand||isClickFullScreen) {
            hideBottomUIMenu();
            // isShowScalePanel records which way the last toggle went.
            if (isShowScalePanel) {
                Animation scalePanelOutAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_out);
                Animation land_scape_bottom_outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                full_playback_ScalePanel.startAnimation(scalePanelOutAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_outAnima);
                playback_land_scop_bottom.setVisibility(View.INVISIBLE);
                full_playback_ScalePanel.setVisibility(View.INVISIBLE);
                if (mScreenMode==1) {
                    playback_full_pager_num.setVisibility(View.GONE);
                }
                isShowScalePanel = false;
                if (ShowScreenLayout) {
                    playback_full_screen_bt.setVisibility(View.GONE);
                }
                if (isClickStream) {
                    playback_full_qualitygroup.setVisibility(View.GONE);
                }
                if (isOpenFish) {
                    playback_full_fish_layout.setVisibility(View.GONE);
                }
                if (isShowSpeedUi) {
                    playback_full_advance_retreat_ui.setVisibility(View.GONE);
                }
                if (isShowPanorama) {
                    playback_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                // The right toolbar belongs to the overlay only when no panel is open, because an
                // open panel has already hidden it.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.GONE);
                }
                if (isShowSynchronizeLayout) {
                    playback_full_synchronize_layout.setVisibility(View.GONE);
                }
            } else {
                // Showing: the views become visible before their slide-in animations start.
                full_playback_ScalePanel.setVisibility(View.VISIBLE);
                playback_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation scalePanelInAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_in);
                Animation land_scape_bottom_inAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                full_playback_ScalePanel.startAnimation(scalePanelInAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_inAnima);
                isShowScalePanel = true;
                if (mScreenMode==1) {
                    playback_full_pager_num.setVisibility(View.VISIBLE);
                }
                if (ShowScreenLayout) {
                    playback_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if (isClickStream) {
                    playback_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if (isOpenFish) {
                    playback_full_fish_layout.setVisibility(View.VISIBLE);
                }
                if (isShowSynchronizeLayout) {
                    playback_full_synchronize_layout.setVisibility(View.VISIBLE);
                }
                if (isShowSpeedUi) {
                    playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
                }
                if (isShowPanorama) {
                    playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                // The right toolbar returns only when no panel is open.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Must be called before onResume: onResume then starts playback, and setDayRecord seeks once
     * to 10 s before alarmPBVideoTime.
     */
    public void setAlarmPBTime(boolean alarmPBVideo, String alarmPBVideoTime) {
        isAlarmPBVideo = alarmPBVideo;
        mAlarmPBVideoTime = alarmPBVideoTime;
    }

    /**
     * Called by the grid when a window is closed: it stops the window and any fragment recording,
     * clears the timeline, then removes the window's channel from both device lists and clears the
     * window's UI.
     */
    @Override
    public void closeVideo(int position) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
        if (playWindow != null) {
            // The video stops before any list is changed.
            playWindow.stopVideo();
            // The record icons and flag reset here whether or not the window being closed is the
            // selected one.
            if (isRecord) {
                playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                // Fragment-level recording is stopped only while isVideoTimeValid is true. The icons and
                // isRecord are reset either way.
                if (isVideoTimeValid) {
                    mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
                }
                isRecord = false;
            }
            // The shared timeline is emptied, since it may show the closed window's segments.
            if (mRecordTimeList==null) {
                mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            // First pass: the saved snapshot. The matching device entry is removed (single
            // channel) or loses that channel (several).
            for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackSaveDeviceInfoList.get(i);
                if (deviceInfo != null) {
                    DeviceInfo deviceInfo1 = playWindow.getDeviceInfo();
                    if (deviceInfo1 != null) {
                        if (deviceInfo1.getID().equals(deviceInfo.getID())) {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels != null) {
                                // Matches on device ID, then channel ID against the window's
                                // channel info.
                                if (channels.size() == 1) {
                                    DeviceInfo.Channels channel = channels.get(0);
                                    int id = playWindow.getChannelInfo().getID();
                                    int entryChannelId = channel.getID();
                                    if (id == entryChannelId) {
                                        // The entry is blanked and emptied before removal, and the
                                        // object may also be in the window list.
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        channels.clear();
                                        channels.add(null);
                                        // The loop breaks at once, so removing at i does not
                                        // disturb the iteration.
                                        playbackSaveDeviceInfoList.remove(i);
                                        break;
                                    }
                                } else {
                                    // For a multi-channel device only the matching channel is
                                    // dropped.
                                    if (channels.size() > 1) {
                                        for (int j = 0; j < channels.size(); j++) {
                                            DeviceInfo.Channels channel = channels.get(j);
                                            int id = playWindow.getChannelInfo().getID();
                                            int entryChannelId = channel.getID();
                                            if (id == entryChannelId) {
                                                channels.remove(j);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Second pass: the window list. A single-channel match becomes a placeholder (ID "-1",
            // empty name, channel list [null]), and setDeviceInfoList skips slots with ID "-1".
            for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                if (deviceInfo != null) {
                    DeviceInfo deviceInfo1 = playWindow.getDeviceInfo();
                    if (deviceInfo1 != null) {
                        if (deviceInfo1.getID().equals(deviceInfo.getID())) {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels != null) {
                                // A slot already holding a null channel is only blanked.
                                if (channels.size() == 1) {
                                    DeviceInfo.Channels channel = channels.get(0);
                                    // A null channel means the slot is already a placeholder; it
                                    // is renamed and the scan ends.
                                    if (channel == null) {
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        break;
                                    }
                                    int id = playWindow.getChannelInfo().getID();
                                    int entryChannelId = channel.getID();
                                    // The channel is marked unselected and removed from a window
                                    // before being replaced by the null placeholder.
                                    if (id == entryChannelId) {
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        channels.get(0).setStatus(0);
                                        channels.get(0).setIsSelect(false);
                                        channels.get(0).setIsRemoveWindow(true);
                                        channels.clear();
                                        channels.add(null);
                                        break;
                                    }
                                } else {
                                    // For a multi-channel device the matching channel is removed
                                    // and marked as removed from a window.
                                    if (channels.size() > 1) {
                                        for (int j = 0; j < channels.size(); j++) {
                                            DeviceInfo.Channels channel = channels.get(j);
                                            int id = playWindow.getChannelInfo().getID();
                                            int entryChannelId = channel.getID();
                                            if (id == entryChannelId) {
                                                channels.remove(j);
                                                channel.setStatus(0);
                                                channel.setIsSelect(false);
                                                channel.setIsRemoveWindow(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null entry in the window list ends closeVideo here, before removeVedioUI
                    // runs.
                    return;
                }
            }
            // The window's video UI is removed only when the scan finishes or breaks.
            playWindow.removeVedioUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO || messageEvent.getFLAG() != FLAG.REMOVE_CHANNEL) {
        }
    }

    /**
     * Called by either speed bar: it hides the label under the chosen stop, shows the rest, and
     * sends the selected window its speed. Stop 0 sends (0, 0) and stop 1 sends (1, 2).
     */
    @Override
    public void onPositionSelected(int position) {
        int childCount = playback_advance_retreat_tv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
            TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
            if (i == position) {
                childAt.setVisibility(View.INVISIBLE);
                full_childAt.setVisibility(View.INVISIBLE);
            } else {
                childAt.setVisibility(View.VISIBLE);
                full_childAt.setVisibility(View.VISIBLE);
            }
        }
        // The labels change even when no window is selected.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            // Any other position leaves the window's speed unchanged.
            switch (position) {
                case 0:
                    playWindow.set_pb_video_speed(0, 0);
                    break;
                case 1:
                    playWindow.set_pb_video_speed(1, 2);
                    break;
            }
        }
    }

    /**
     * Stores the window slot that setDeviceInfoList fills when exactly one new device remains.
     */
    public void saveVideoWindowId(int mWindowId) {
        playBackWindowId = mWindowId;
    }

    /**
     * Read by onResume to decide whether to start playback.
     */
    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }
    /**
     * Pages the grid to index selecteChannel; onPageSelected then moves the selection to the first
     * window of that page.
     */
    public void setCurrentWindow(int selecteChannel) {
        mGridViewPager.setCurrentItem(selecteChannel);
    }
}
