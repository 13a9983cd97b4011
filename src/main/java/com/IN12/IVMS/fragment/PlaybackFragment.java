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

/**
 * This single fragment receives clicks, scale panel changes, calendar ranges, radio group changes,
 * fisheye hide events, grid pager video control and phased seek bar events. All of these callbacks
 * share the state fields below.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {
    /**
     * Each value equals the number of video windows its name counts: 1, 4, 9 and 16. mScreenMode
     * and mLastScreenMode both start at SCREENONE.
     */
    public static final int SCREENONE = 1;
    public static final int SCREENFOUR = 4;
    public static final int SCREENNINE = 9;
    public static final int SCREENSIXTEEN = 16;
    public static final int OPEN_VIDEO_SUCCESS = 100;
    /**
     * This field is public and static, so any class can replace it, and the value survives the
     * fragment's own lifetime. It is null until something sets it.
     */
    public static RecordDateList recordDateList = null;

    /**
     * This list is static, so it is shared by every instance of this fragment and outlives a
     * recreated fragment. It starts as null, so readers must check for null.
     */
    private static List<DeviceInfo> playbackDeviceInfoList = null;//本地拿到的设备列表
    /**
     * This list is also static and shared, but it starts as an empty list rather than null.
     */
    private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<>();

    /**
     * These quality levels are 1 for HD, 2 for fluency and 3 for mobile. The three values must
     * stay distinct.
     */
    private static int QUALITY_HD = 1;//高清
    private static int QUALITY_FLUENCY = 2;//流畅
    private static int QUALITY_MOBILE = 3;//移动

    /**
     * This array holds only the record-audio permission, and granting it leads to
     * mPermissionGrant.
     */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };//录音权限

    /**
     * These saved values are static, so they persist across fragment instances. 0 matches none of
     * the SCREEN constants, and -1 is outside the window ids, which start at 0 in
     * mSelecteWindowID.
     */
    private static int playBackSaveScreenMode = 0;
    private static int playBackWindowId = -1;
    private TimeStruct currentVideoTime;
    @BindView(R.id.playback_device_menu_list)
    ImageView playback_device_menu_list;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_fullscreen)
    ImageView playback_fullscreen;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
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
    /**
     * These fields are named playback_ but bound to live_ view ids, so the layout inflated for
     * this fragment must contain the live_ ids or binding fails.
     */
    @BindView(R.id.live_full_capture)
    ImageView playback_full_capture;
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
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;


    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_date)
    ImageView playback_date;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;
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
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_stream_tv)
    MarqueeMustView playback_stream_tv;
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
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_fish_tv)
    MarqueeMustView playback_fish_tv;
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.playback_panorama_mode_tv)
    MarqueeMustView playback_panorama_mode_tv;


    @BindView(R.id.delecte_window)
    RelativeLayout delecte_window;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;

    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_viewgroup)
    RelativeLayout playback_viewgroup;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.live_fishshow_fish)
    ImageView playback_fishshow_fish;
    @BindView(R.id.live_full_fishshow_fish)
    ImageView playback_full_fishshow_fish;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    private LinearLayout playback_fishmode_h_dialog1;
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
    private LinearLayout playback_fishmode_h_dialog2;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;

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
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;


    /**
     * If both this value and OPEN_VIDEO_SUCCESS (100) are sent through the same Handler, they must
     * stay distinct.
     */
    public static final int MESSAGE_DOUBLETAP = 2;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private Dialog deviceMenuListDialog;
    private View deviceMenuListView;
    private Button playback_menu_live, playback_menu_playback, playback_menu_faceSearch, playback_menu_faceDataBase, playback_menu_configuration, playback_menu_deiviceEdte;
    private TextView playback_device_menu_list_name;
    private Dialog fishModeDialog;
    private Dialog record_playback_select;
    private Toast toast;
    private OrientationEventListener mOrientationListener;

    /**
     * Each fragment instance builds its own pool proxy when the fragment is constructed, not when
     * the view is created.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    private MediaPlayerManager mediaPlayerManager;
    private boolean isPlayBack;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * Window ids start at 0, the first window.
     */
    private int mSelecteWindowID = 0;
    private int lastSelecteWindow = 0;
    /**
     * SimpleDateFormat keeps internal state, so each instance should be used by one thread at a
     * time. That matters because work may run on createNormalPoolProxy. This pattern keeps only
     * the day, for example "yyyy-MM-dd" gives four-digit year, month and day. It uses the default
     * locale and time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * This starts as the moment the fragment was constructed, not a chosen day.
     */
    private Date mClickData = new Date();
    /**
     * Same caveat as sdf. This pattern adds hours, minutes and seconds on a 24-hour clock, in the
     * default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Calendar mNormalCalendar;
    private Calendar mFullCalendar;
    private Gson gson = new Gson();
    /**
     * This list starts empty rather than null.
     */
    private List<RecordData.Data> mChooseDataList = new ArrayList<>();
    private WaitDialog m_WaitDialog;
    private boolean mIsScaleThreadRun = false;
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private boolean isAudioOpen = false;
    /**
     * Both start at 1, the value of SCREENONE. That means a single-window layout until changed.
     */
    private int mLastScreenMode = 1;
    private int mScreenMode = 1;
    private Handler handler;
    private boolean isPause = false;
    private boolean isRecord = false;
    private boolean isClickFullScreen = false;
    public boolean mIsLand = false;
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    private int mCurrentPager = 0;
    private int mLastPager = 0;
    private boolean isInBackground = false;

    private long mLastOperateTime = 0L;
    private long mLastClickTime = 0L;
    private long mLastClickOperateTime = 0L;

    private boolean isShowScalePanel = false;
    private boolean isOpenFish = false;
    /**
     * The fisheye mode starts at 1 while isOpenFish is still false.
     */
    private int currentFishMode = 1;
    private boolean isCruise = false;
    private boolean isOK = true;
    private boolean isSelectedTime = false;
    private boolean isAlarmPBVideo = false;
    private boolean isDoubleClick = false;
    private String mAlarmPBVideoTime;
    private boolean isShowSynchronizeLayout = false;
    private boolean isSynchronize = false;
    private TimePickerView pvTime;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    private boolean is_raote = false;


    /**
     * This list starts empty rather than null.
     */
    private List<MarqueeMustView> tvList = new ArrayList<>();

    private boolean isSetDeviceInfo = false;

    //动态获取录音权限的回调
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // requestCode is ignored, so any grant delivered through this callback runs audioButton.
        // The only permission requested here is RECORD_AUDIO.
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };
}
