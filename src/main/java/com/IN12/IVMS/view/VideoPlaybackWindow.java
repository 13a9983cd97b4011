/*
 * Hosts one playback video cell in a grid: it inflates a layout with a video surface, status
 * icons, a title and a progress bar, and forwards every playback command (open, seek, pause,
 * speed, record, capture, audio, fish-eye, panoramic) to the shared PlaybackVideoPlayer for this
 * window's device and channel. A caller first binds a device and channel with registerDeviceInfo,
 * which also hands the surface to the player, then calls setPlayTime or seek and openVideo. The
 * player reports results through setEventInfo, which posts an EventInfo to the matching windows'
 * mResultHandler; that handler updates the overlay on the UI thread and, after a successful open,
 * fetches the day record lists off the UI thread and forwards them to the handler given in
 * setHandler. Touch input is routed to fish-eye, panoramic or default handling by the mode flags.
 */
package com.IN12.IVMS.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.EventInfo;
import com.IN12.IVMS.bean.TimeStruct;
import com.IN12.IVMS.bean.WiFiData;
import com.IN12.IVMS.fragment.PlaybackFragment;
import com.IN12.IVMS.manager.PhotoVideoManager;
import com.IN12.IVMS.mvp.view.VideoPlayWindowInterfase;
import com.IN12.IVMS.nativeFuntion.PlaybackVideoPlayer;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.FileUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.videoWindowMannager.PlayBackVideoManager;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 回放视频窗口
 *
 */
public class VideoPlaybackWindow extends RelativeLayout implements View.OnClickListener, VideoPlayWindowInterfase {

    private ImageView videowindow_info_camera;

    private ImageView videowindow_video_fresh;

    private ImageView videowindow_video_add;

    private ImageView videowindow_rec;

    private TextView videowindow_info_camera_tv;

    private TextView videowindow_edge;

    private ProgressBar videowindow_progress;

    /**
     * Surface the player draws into; its holder's Surface is registered with the player in
     * registerDeviceInfo, and visibility is toggled to show or hide video.
     */
    public LiveVideoSurface mPlaybackVideoSurface;

    private ImageView info_wifi;

    private Context mContext;

    private PlaybackVideoPlayer playbackVideoPlayer;


    /**
     * Slot index assigned by the owner; -1 until setWindowId is called. It is echoed back in event
     * messages and used to pick this window in hide-fish callbacks.
     */
    private int mWindowId = -1;

    /**
     * Result codes carried in EventInfo.getReturnResult and switched on in mResultHandler.
     */
    public static final int OPEN_VIDEO_SUCCESS = 100;

    public static final int OPEN_VIDEO_FAILED = 101;

    public static final int CLOSE_VIDEO_SUCCESS = 102;

    public static final int CLOSE_VIDEO_FAILED = 103;

    public static final int READ_STREAM_TIMEOUT = 104;

    public static final int READ_STREAM_FAILED = 105;

    /**
     * Lifecycle of mVideoStatus: INITED after registerDeviceInfo, OPENED once openVideo issues the
     * open request (before the player confirms), STOPED after stopVideo or a failed, timed-out or
     * broken stream.
     */
    public static final int STATUS_INITED = 11;
    public static final int STATUS_OPENED = 13;
    public static final int STATUS_STOPED = 15;
    private DeviceInfo.Channels mChanneInfo;
    private DeviceInfo mDeiviceInfo;
    /**
     * Starts STOPED so stopVideo and resume are no-ops until a channel has been opened.
     */
    private int mVideoStatus = STATUS_STOPED;
    private boolean mIsOpenPTZ = false;
    /**
     * 选中日期
     */
    private String mChooseData = "";
    /**
     * Playback start time string last passed to seek or setPlayTime, in the "yyyy-MM-dd HH:mm:ss"
     * form of simpleDateFormat.
     */
    private String myPlayDate;
    /**
     * Both formats are instance fields, so each window has its own non-thread-safe
     * SimpleDateFormat; dayFormat is also used from the pool thread in getDayRecordeList.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Last result of getDayRecordeList, written on a pool thread after a successful open.
     */
    private String dateAndDayRecordeList;
    private boolean mIsRecord = false;
    private boolean mIsOpenAudio = false;
    private boolean mIsPause = false;
    /**
     * Receiver for the record-list message sent after OPEN_VIDEO_SUCCESS; must be set through
     * setHandler before an open succeeds.
     */
    private Handler mHandler;
    private boolean isOpenFish = false;
    private float last_Point_X;
    private float last_Point_Y;
    private boolean isScaleMode = false;
    /**
     * 缓存每天的录像列表
     */
    private HashMap<String, String> dayHashMap = new HashMap<String, String>();
    /**
     * Per-day cache of the 30-day calendar list, keyed by the yyyy-MM-dd day the query was made.
     */
    private HashMap<String, String> dateHashMap = new HashMap<String, String>();
    private boolean isScale = false;
    private boolean isFirst = true;
    public Handler mResultHandler;
    /**
     * Previous scale factor within the current pinch, reset to 1 in onScaleBegin, used to get the
     * step Dz in onScale.
     */
    private float PinchScale = 0;
    /**
     * Accumulated pinch depth kept between 1 and 4 by onScale and read through getDepth.
     */
    private float zDepth = 0;
    /**
     * Finger positions recorded by ScanleAndTranslation; onScale uses their midpoint to compute
     * the pan offset of the pinch focus.
     */
    private float point_y_1;
    private float point_x_1;
    private float point_y_2;
    private float point_x_2;
    /**
     * Playback rate and its speed-picker position, set by set_pb_video_speed and reset to 0
     * whenever the video is opened or stopped.
     */
    private int mRate = 0;
    private int mPosition = 0;
    private boolean mIsOpenPanoramic = false;
    private VelocityTracker mVelocityTracker;
    /**
     * Unused here: tap handling is done by SimpleFishGestureListener instead.
     */
    private final int MESSAGE_SINGLETAP = 1;
    private final int MESSAGE_DOUBLETAP = 2;
    private float scale;
    public ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mFishGestureDetector;
    private GestureDetector mGestureDetector;
    private HideFishModeListener mHideFishModeListener;

    public VideoPlaybackWindow(Context context) {
        this(context, null);
    }

    public VideoPlaybackWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setGravity(Gravity.CENTER);
        this.mContext = context;
        initView();
        initViewListener();
        initPlayResultHandler();
        // The player is a shared singleton, so every call must pass this window's device and
        // channel IDs to address the right stream.
        playbackVideoPlayer = PlaybackVideoPlayer.getInstant();
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        mFishGestureDetector = new GestureDetector(context, new SimpleFishGestureListener());
    }

    /**
     * 处理视频播放结果的handler
     */
    @SuppressLint("HandlerLeak")
    private void initPlayResultHandler() {
        // Runs on the thread that built the view, so UI updates in each branch are safe; msg.obj
        // is always an EventInfo created by setEventInfo.
        mResultHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final EventInfo resultInfo = (EventInfo) msg.obj;
                int returnResult = resultInfo.getReturnResult();
                switch (returnResult) {
                    case OPEN_VIDEO_SUCCESS:
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_add.setVisibility(View.GONE);
                        mVideoStatus = STATUS_OPENED;
                        // Record lists come from the native player, so they are fetched on a pool
                        // thread; UI changes from there are posted back through runOnUiThread.
                        createNormalPoolProxy.execute(new Runnable() {
                            @Override
                            public void run() {
                                dateAndDayRecordeList = getDayRecordeList();
                                // getDayRecordeList joins the previous day and the chosen day with
                                // "~", so exactly "~" means both days have no recordings; the
                                // surface is then hidden and the refresh icon shown with a
                                // no-record message.
                                if (dateAndDayRecordeList.equals("~")) {
                                    ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPlaybackVideoSurface.setVisibility(View.GONE);
                                            videowindow_video_fresh.setVisibility(View.VISIBLE);
                                            videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_NoAlarmRecord));
                                        }
                                    });
                                } else {
                                    ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                                            mPlaybackVideoSurface.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                                // Forwards the lists with device and window ID appended, e.g.
                                // lists "A" and "" for device "d7" in window 3 give "A~~d7~3".
                                Message message = new Message();
                                message.what = OPEN_VIDEO_SUCCESS;
                                message.obj = dateAndDayRecordeList + "~" + mDeiviceInfo.getID() + "~" + resultInfo.getWindowId();
                                mHandler.sendMessage(message);
                            }
                        });
                        break;
                    // Clearing the status to STOPED here is what lets the refresh button's
                    // openVideo call get past the already-open check.
                    case OPEN_VIDEO_FAILED:
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    case CLOSE_VIDEO_SUCCESS:

                        break;
                    case CLOSE_VIDEO_FAILED:

                        break;
                    case READ_STREAM_TIMEOUT:
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    case READ_STREAM_FAILED:
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    // Carries a JSON signal list in getWifiData; for each entry, every sibling
                    // window in the parent grid showing the same device and the entry's channel
                    // gets its signal icon shown and set.
                    case 112:
                        String strWifiData = resultInfo.getWifiData();
                        Gson gson = CommUtils.getInstant().getGson();
                        List<WiFiData.WifiSign> wifi_sign = gson.fromJson(strWifiData, WiFiData.class).getWifi_sign();
                        if (wifi_sign == null || wifi_sign.size() == 0) {
                            return;
                        }
                        for (int signIndex = 0; signIndex < wifi_sign.size(); signIndex++) {
                            WiFiData.WifiSign wifiSign = wifi_sign.get(signIndex);
                            // The parent is cast to DraggableGridViewPager and each child to
                            // VideoPlaybackWindow, so this branch expects the window to sit in
                            // such a grid whose children are all playback windows.
                            DraggableGridViewPager parent = ((DraggableGridViewPager) getParent());
                            int childCount = parent.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                VideoPlaybackWindow siblingWindow = (VideoPlaybackWindow) parent.getChildAt(i);
                                DeviceInfo.Channels channelInfo = siblingWindow.getChannelInfo();
                                DeviceInfo deviceInfo = siblingWindow.getDeviceInfo();
                                if (deviceInfo != null && channelInfo != null) {
                                    if (wifiSign != null && deviceInfo.getID().equals(resultInfo.getDeviceID()) && wifiSign.getChn() == channelInfo.getID()) {
                                        if (siblingWindow.getWiFiImageView().getVisibility() != View.VISIBLE) {
                                            siblingWindow.getWiFiImageView().setVisibility(View.VISIBLE);
                                        }
                                        // Level 0 selects info_wifi5 and each step up selects the
                                        // next lower icon, down to level 4 selecting info_wifi1;
                                        // any other level leaves the current icon in place.
                                        if (wifiSign.getLevel() == 0) {
                                            siblingWindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi5));
                                        } else if (wifiSign.getLevel() == 1) {
                                            siblingWindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi4));
                                        } else if (wifiSign.getLevel() == 2) {
                                            siblingWindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi3));
                                        } else if (wifiSign.getLevel() == 3) {
                                            siblingWindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi2));
                                        } else if (wifiSign.getLevel() == 4) {
                                            siblingWindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi1));
                                        }
                                    }

                                }
                            }

                        }
                        break;
                    // Permission-denied result: shows the refresh icon and the no-privilege text;
                    // the status is left unchanged.
                    case VideoPlayWindow.VIDEO_NO_LIMIT:
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_NOPrivilege));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * @return 最近30天的录像日历表
     */
    public String getDateRecordeList() {
        // Reuses a cached calendar whose key contains today's day; otherwise queries the window
        // from 30 days before now up to now.
        Date date = new Date();
        String currentTime = simpleDateFormat.format(date);
        String strDayFormat = dayFormat.format(date);
        String strRecord = "";
        for (HashMap.Entry<String, String> entry : dateHashMap.entrySet()) {
            System.out.println("Key: " + entry.getKey() + " Value: "
                    + entry.getValue());
            if (entry.getKey().contains(strDayFormat)) {
                strRecord = entry.getValue();
                return strRecord;
            }
        }

        Calendar theCa = Calendar.getInstance();
        theCa.setTime(date);
        theCa.add(theCa.DATE, -30);//30天前
        date = theCa.getTime();
        String beforeThirtyDay = simpleDateFormat.format(date);
        strRecord = getRecordDateList(beforeThirtyDay, currentTime);
        // Only non-empty results are cached, so an empty or null answer is queried again on the
        // next call.
        if (strRecord != null && strRecord.length() > 0) {
            dateHashMap.put(strDayFormat, strRecord);
        }
        return strRecord;
    }

    /**
     * 获得日数据
     *
     * @return 前一天和当天的录像列表，以~隔开
     */
    public String getDayRecordeList() {
        // Two days are always fetched, the day before and the target day, with the target being
        // today when mChooseData is null or empty; e.g. target day D gives "list(D-1)~list(D)".
        String currentDateDayRecordList;
        String currentDateBeforeDayRecordList;
        String chooseDateDayRecordList;
        String chooseDateBeforeDayRecordList;
        Calendar c = Calendar.getInstance();
        String resultRecordList = "";
        if (mChooseData == null || mChooseData.equals("")) {
            try {
                Date date = new Date();
                String currentTime = dayFormat.format(date);
                // Parsing the formatted day back drops the time of day, so subtracting one
                // calendar day lands on the previous day's date.
                c.setTime(dayFormat.parse(currentTime));
                c.add(Calendar.DATE, -1);
                String currentDateBeforeDay = dayFormat.format(c.getTime());
                currentDateBeforeDayRecordList = getDayRecordList(currentDateBeforeDay);
                currentDateDayRecordList = getDayRecordList(currentTime);
                resultRecordList = currentDateBeforeDayRecordList + "~" + currentDateDayRecordList;

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                c.setTime(dayFormat.parse(mChooseData));
                c.add(Calendar.DATE, -1);
                String ChooseDateBeforeDay = dayFormat.format(c.getTime());
                chooseDateBeforeDayRecordList = getDayRecordList(ChooseDateBeforeDay);
                chooseDateDayRecordList = getDayRecordList(mChooseData);
                resultRecordList = chooseDateBeforeDayRecordList + "~" + chooseDateDayRecordList;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return resultRecordList;
    }

    // 初始化View
    private void initView() {
        // The layout is inflated without a parent and then added as the single child of this
        // RelativeLayout.
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取跟布局
        View rootView = mInflater.inflate(R.layout.videoplaywindow, null);
        // 获取surface
        mPlaybackVideoSurface = (LiveVideoSurface) rootView.findViewById(R.id.videowindow_surface);
        // The surface stays hidden until a successful open or a seek reveals it.
        mPlaybackVideoSurface.setVisibility(INVISIBLE);
        // 获取图标
        videowindow_info_camera = (ImageView) rootView.findViewById(R.id.videowindow_info_camera);
        // 获取刷新按钮
        videowindow_video_fresh = (ImageView) rootView.findViewById(R.id.videowindow_video_fresh);
        // 获取添加按钮
        videowindow_video_add = (ImageView) rootView.findViewById(R.id.videowindow_video_add);
        // 获取REC标志
        videowindow_rec = (ImageView) rootView.findViewById(R.id.videowindow_rec);
        // 获取videowindow_info_camera_tv
        videowindow_info_camera_tv = (TextView) rootView.findViewById(R.id.videowindow_info_camera_tv);
        // 获取videowindow_edge
        videowindow_edge = (TextView) rootView.findViewById(R.id.videowindow_edge);
        // 获取videowindow_progress
        videowindow_progress = (ProgressBar) rootView.findViewById(R.id.videowindow_progress);
        info_wifi = (ImageView) rootView.findViewById(R.id.info_wifi);
        addView(rootView);
    }


    /**
     * Only the refresh and add icons are clickable; both are handled in onClick.
     */
    public void initViewListener() {
        videowindow_video_fresh.setOnClickListener(this);
        videowindow_video_add.setOnClickListener(this);


    }

    public void setWindowId(int pWindowId) {
        this.mWindowId = pWindowId;
    }

    /**
     * 获得窗口的ID
     */
    public int getVideoWindowId() {
        return mWindowId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videowindow_video_fresh:
                //刷新代表刷新视频流
                long currentTimeMillis = System.currentTimeMillis();
                // Refresh restarts playback from ten minutes before now (10 × 60 × 1000 = 600000
                // ms), setting the time before openVideo so the open starts there.
                long tenMinutesAgo = currentTimeMillis - 10 * 60 * 1000;
                String refreshStartTime = simpleDateFormat.format(new Date(tenMinutesAgo));
                setPlayTime(refreshStartTime);
                openVideo();
                break;
            case R.id.videowindow_video_add:
                // The add icon switches to the device list in "add" mode with go-to type 2 and
                // saves this window's ID into the playback fragment at adapter position 1, so the
                // chosen channel can be placed into this slot.
                CommUtils.getInstant().setVideoAdd(true);
                CommUtils.getInstant().setGoToVideoType(2);
                ((MainActivity) mContext).goToPreViewList(true);
                MainActivity.MyFragmentStatePagerAdapter adapter = ((MainActivity) mContext).getAdapter();
                PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);
                playbackFragment.saveVideoWindowId(mWindowId);

                break;
            default:
                break;
        }

    }

    /**
     * 获得当前窗口的视频状态
     */
    public int getVideoStatus() {
        return mVideoStatus;
    }

    /**
     * A null device or channel clears the slot to the add icon. Otherwise channel status 0 or -1
     * shows the refresh icon instead of video, the pair is stored, status becomes INITED and the
     * surface is registered with the player.
     */
    public void registerDeviceInfo(DeviceInfo deviceInfo, DeviceInfo.Channels channeInfo) {
        if (deviceInfo != null && channeInfo != null) {
            if (channeInfo.getStatus() == 0 || channeInfo.getStatus() == -1) {
                mPlaybackVideoSurface.setVisibility(View.GONE);
                videowindow_video_fresh.setVisibility(View.VISIBLE);
                videowindow_video_add.setVisibility(View.GONE);
            }
            this.mDeiviceInfo = deviceInfo;
            this.mChanneInfo = channeInfo;
            mVideoStatus = STATUS_INITED;
            //注册surface
            Surface surface = mPlaybackVideoSurface.sfh.getSurface();
            playbackVideoPlayer.registerDeviceInfo(surface, deviceInfo.getID(), channeInfo.getID());
        } else {
            mPlaybackVideoSurface.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.GONE);
            videowindow_video_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns -1 without opening when the slot is empty, removed or has device ID "-1", when the
     * video is already OPENED, or when channel status is -1; otherwise it requests the open and
     * returns 0, with the outcome arriving later in mResultHandler.
     */
    public int openVideo() {
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getIsRemoveWindow() || mDeiviceInfo.getID().equals("-1")) {
            mPlaybackVideoSurface.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
            videowindow_video_add.setVisibility(View.VISIBLE);
            return -1;
        }
        if (mVideoStatus == STATUS_OPENED) {
            return -1;
        }
        if (mChanneInfo.getStatus() == -1) {
            mPlaybackVideoSurface.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.VISIBLE);
            videowindow_video_add.setVisibility(View.GONE);
            return -1;
        } else if (mChanneInfo.getStatus() == 0) {
            videowindow_video_fresh.setVisibility(View.VISIBLE);
            videowindow_video_add.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
        }
        mRate = 0;
        mPosition = 0;
        // Marked OPENED before the player answers, so a second openVideo call during the open is
        // refused.
        mVideoStatus = STATUS_OPENED;
        //打开播放
        boolean isHardDecod = MyApplication.getContext().getSharedPreferences("hardDecod", Context.MODE_PRIVATE).getBoolean("hardDecodFlag", true);
        videowindow_video_fresh.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.GONE);
        videowindow_progress.setVisibility(View.VISIBLE);
        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
        // Device type 1 is titled with the device name only; other types append the channel's
        // nickname, or "Channel:<id>" when it has none.
        if (mDeiviceInfo.getDeviceType() == 1) {
            videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName());
        } else {
            if (mChanneInfo.getNickName() == null || mChanneInfo.getNickName().equals("")) {
                videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + UIUtils.getString(R.string.TK_Channel) + ":" + mChanneInfo.getID());
            } else {
                videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + mChanneInfo.getNickName());
            }
        }
        playbackVideoPlayer.openVideo(mDeiviceInfo.getID(), mChanneInfo.getID(), isHardDecod);
        return 0;
    }

    /**
     * Sets the overlay to the playing state without touching the player; when the channel nickname
     * is null the title text is left as it was.
     */
    public void openStatu() {
        videowindow_video_fresh.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.GONE);
        videowindow_progress.setVisibility(View.GONE);
        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
        mPlaybackVideoSurface.setVisibility(View.VISIBLE);
        if (mDeiviceInfo.getDeviceType() == 1) {
            videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName());
        } else {
            if (mChanneInfo.getNickName() == null) {

            } else {
                if (mChanneInfo.getNickName() == null || mChanneInfo.getNickName().equals("")) {
                    videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + UIUtils.getString(R.string.TK_Channel) + ":" + mChanneInfo.getID());

                } else {
                    videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + mChanneInfo.getNickName());
                }
            }
        }
    }

    /**
     * 停止视频播放
     */
    public int stopVideo() {
        // Returns -1 when nothing is bound or already stopped; an active recording is stopped
        // first so it is not left open on the stream.
        if (mDeiviceInfo == null || mChanneInfo == null || mVideoStatus == STATUS_STOPED) {
            return -1;
        }

        if (mIsRecord) {
            stopRecord();
        }
        mRate = 0;
        mPosition = 0;
        mPlaybackVideoSurface.setVisibility(View.GONE);
        mVideoStatus = STATUS_STOPED;
        int result = playbackVideoPlayer.stopVideo(mDeiviceInfo.getID(), mChanneInfo.getID());
        return result;
    }

    /**
     * 获得日历表
     */
    public String getRecordDateList(String s_time, String e_time) {
        // Forwards a calendar query for this channel between the two "yyyy-MM-dd HH:mm:ss" times;
        // an empty, removed or "-1" slot yields "".
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getIsRemoveWindow() || mDeiviceInfo.getID().equals("-1")) {
            return "";
        }
        String dateRecordList = playbackVideoPlayer.getRecordDateList(mDeiviceInfo.getID(), mChanneInfo.getID(), s_time, e_time);
        return dateRecordList;
    }

    /**
     * 获得该天的录像文件
     */
    public String getDayRecordList(String p_szDate) {
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getIsRemoveWindow() || mDeiviceInfo.getID().equals("-1")) {
            return "";
        }
        String strExist = p_szDate;
        String dayRecordList = "";
        // Cache lookup matches any key containing the date string, so a yyyy-MM-dd date finds the
        // entry stored under that same day.
        for (HashMap.Entry<String, String> entry : dayHashMap.entrySet()) {
            if (entry.getKey().contains(strExist)) {
                dayRecordList = entry.getValue();
                return dayRecordList;
            }
        }
        dayRecordList = playbackVideoPlayer.getDayRecordList(mDeiviceInfo.getID(), mChanneInfo.getID(), p_szDate);
        if (dayRecordList != null && dayRecordList.length() > 0) {
            dayHashMap.put(strExist, dayRecordList);
        }
        return dayRecordList;
    }

    /**
     * 获得当前视频的时间
     */
    public TimeStruct getCurrentVideoTime() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return null;
        }
        TimeStruct currentVideoTime = playbackVideoPlayer.getCurrentVideoTime(mDeiviceInfo.getID(), mChanneInfo.getID());
        return currentVideoTime;
    }

    /**
     * Like setPlayTime but for a running stream: it also records the date and switches the overlay
     * to the playing state before asking the player to jump.
     */
    public int seek(String p_szDate) {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        myPlayDate = p_szDate;
        openStatu();
        return playbackVideoPlayer.seek(mDeiviceInfo.getID(), mChanneInfo.getID(), p_szDate);
    }

    /**
     * Only stores the start time and passes it to the player; call it before openVideo so the open
     * begins at that time.
     */
    public int setPlayTime(String p_szDate) {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        myPlayDate = p_szDate;
        return playbackVideoPlayer.setPlayTime(mDeiviceInfo.getID(), mChanneInfo.getID(), p_szDate);
    }

    public void resetSurface() {
        if (mDeiviceInfo != null && mChanneInfo == null) {

        }
    }

    /**
     * Records the paused flag before the player call, so getIsPause reflects the request even if
     * the player reports an error.
     */
    public int pause() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        mIsPause = true;
        return playbackVideoPlayer.pause(mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    /**
     * Refused once the video is STOPED; resuming also makes the surface visible again.
     */
    public int resume() {
        if (mDeiviceInfo == null || mChanneInfo == null || mVideoStatus == STATUS_STOPED) {
            return -1;
        }
        mIsPause = false;
        mPlaybackVideoSurface.setVisibility(VISIBLE);
        return playbackVideoPlayer.resume(mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    public boolean getIsPause() {
        return mIsPause;
    }

    /**
     * 获得当前窗口的视频质量
     */
    public int getVideoQuality() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        int videoQuality = playbackVideoPlayer.getVideoQuality(mDeiviceInfo.getID(), mChanneInfo.getID());
        return videoQuality;
    }

    public int setVideoQuality(int quality) {
        if (mDeiviceInfo == null) {
            return -1;
        }
        return playbackVideoPlayer.setVideoQuality(mDeiviceInfo.getID(), mChanneInfo.getID(), quality);
    }

    /**
     * 获取码流个数
     */
    public int getStreamNumber() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        int streamNumber = playbackVideoPlayer.getStreamNumber(mDeiviceInfo.getID(), mChanneInfo.getID());
        return streamNumber;
    }

    public int openAudio() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        mIsOpenAudio = true;
        return playbackVideoPlayer.openAudio(mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    public int closeAudio() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        mIsOpenAudio = false;
        return playbackVideoPlayer.closeAudio(mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    public boolean getIsOpenAudio() {
        return mIsOpenAudio;
    }

    public int startRecord() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }


        // Recordings and captures share the PhotoAlbum folder under external storage, named after
        // the app package; the folder is created if missing.
        String strPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
        FileUtils.createDirs(strPath);
        mIsRecord = true;

        // Clears the media manager's loaded flags so the album lists reload and pick up the new
        // file.
        PhotoVideoManager.getInstanst().setIsVideoInitDate(false);
        PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
        return playbackVideoPlayer.startRecord(strPath, mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    public int stopRecord() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        mIsRecord = false;
        // Hides the REC badge; showing it is left to the caller through showRecordIcon.
        videowindow_rec.setVisibility(GONE);
        return playbackVideoPlayer.stopRecord(mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    public boolean getIsRecord() {
        return mIsRecord;
    }

    public int capture() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        String strMediaPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
        FileUtils.createDirs(strMediaPath);
        Calendar calendar = Calendar.getInstance();
        Date objDate = calendar.getTime();
        // The snapshot is named after the current time, e.g. "<PhotoAlbum>/yyyy-MM-dd
        // HH:mm:ss.jpg", so two captures in the same second share a name.
        String strDate = simpleDateFormat.format(objDate);
        String strFilePath = strMediaPath + strDate + ".jpg";

        PhotoVideoManager.getInstanst().setIsImgInitDate(false);
        PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
        return playbackVideoPlayer.capture(strFilePath, mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    public void setCruise(boolean cruise) {
        playbackVideoPlayer.SetCruise(mDeiviceInfo.getID(), mChanneInfo.getID(), cruise);
    }

    /**
     * Windows are matched by device ID, and channel ID 0 matches every channel of that device.
     * Each matched window's own handler receives a message with an EventInfo of its own.
     */
    public void setEventInfo(String deviceId, int channelId, int eventId, String p_strData) {
        // Walks the manager's full window list, so it delivers to every matching window, not just
        // this one.
        ArrayList<VideoPlaybackWindow> videoWindowList = PlayBackVideoManager.getInstance().getVideoWindowList();
        for (int i = 0, size = videoWindowList.size(); i < size; i++) {
            VideoPlaybackWindow videoPlayWindow = videoWindowList.get(i);
            DeviceInfo deviceInfo = videoPlayWindow.getDeviceInfo();
            DeviceInfo.Channels channelInfo = videoPlayWindow.getChannelInfo();
            if (videoPlayWindow == null || deviceInfo == null) {
                continue;
            }
            if (deviceInfo.getID().equals(deviceId)) {
                if (channelInfo == null) {
                    continue;
                } else {
                    if (channelInfo.getID() == channelId || channelId == 0) {
                        // Each message carries its own result: the handler may run after the next one.
                        EventInfo eventInfo = new EventInfo();
                        eventInfo.setChannelID(channelId);
                        eventInfo.setDeviceID(deviceId);
                        eventInfo.setReturnResult(eventId);
                        eventInfo.setWifiData(p_strData);
                        eventInfo.setWindowId(videoPlayWindow.getVideoWindowId());
                        Message message = new Message();
                        message.obj = eventInfo;
                        videoPlayWindow.mResultHandler.sendMessage(message);
                    }
                }
            }
        }
    }

    public DeviceInfo getDeviceInfo() {
        return mDeiviceInfo;
    }

    public DeviceInfo.Channels getChannelInfo() {
        return mChanneInfo;
    }

    /**
     * Receives the "lists~deviceId~windowId" message after each successful open.
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Day in yyyy-MM-dd form used by getDayRecordeList; an empty string means today.
     */
    public void setChooseData(String chooseData) {
        this.mChooseData = chooseData;
    }

    public void showRecordIcon(boolean isRecord) {
        if (isRecord) {
            videowindow_rec.setVisibility(View.VISIBLE);
        } else {
            videowindow_rec.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread, so it can be called from any thread; the edge view's background
     * marks the selected window.
     */
    public void focuseWindow(final boolean pIsSelect) {
        ((MainActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pIsSelect) {
                    videowindow_edge.setBackgroundResource(R.drawable.videowindow_selectshape);
                } else {
                    videowindow_edge.setBackgroundResource(R.drawable.videowindow_unselectshape);
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fish-eye takes precedence over panoramic; with neither on, touches get the default
        // RelativeLayout handling.
        if (isOpenFish) {
            return openFishEye(event);
        } else if (mIsOpenPanoramic) {
            openPanoramic(event);
            return true;
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                default:
                    return super.onTouchEvent(event);

            }
        }
    }

    private int mode; //标记当前的模式
    private float oldDist;
    private static final int MODE_NOTHING = 0; // 不做任何事情进行态
    private static final int MODE_DRAG = 1;    // 单指拖动态
    private static final int MODE_SCALE = 2;   // 两指缩放态

    /**
     * Tracks one finger as a drag and two as a pinch; drag points go to the player as stage 1 on
     * down, 2 on move and 3 on up with the last velocity, and pinch distance changes go to
     * handlePanoramicScale.
     */
    private void openPanoramic(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_UP:

                // Lifting the finger tells the listener this window was touched, passing its
                // window ID.
                if (mHideFishModeListener != null) {
                    mHideFishModeListener.hideFishMode(mWindowId);
                }
                mode = MODE_NOTHING;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_NOTHING;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                mode = MODE_SCALE;
                break;
            default:
                break;
        }

        // 处理拖动事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mode == MODE_DRAG) {
                float x = event.getX();
                float y = event.getY();
                playbackVideoPlayer.handlePanoramicGesture(mDeiviceInfo.getID(), mChanneInfo.getID(), 1, x, y, 0, 0);
                // One tracker is reused across gestures and cleared on each new down so old motion
                // does not skew the velocity.
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            float xVel = mVelocityTracker.getXVelocity();
            float yVel = mVelocityTracker.getYVelocity();
            playbackVideoPlayer.handlePanoramicGesture(mDeiviceInfo.getID(), mChanneInfo.getID(), 3, x, y, xVel, yVel);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mode == MODE_SCALE) {
                float newDist = spacing(event);
                // 解决手指抖动问题
                if (newDist > oldDist + 10 || newDist < oldDist - 10) {
                    float Dz = newDist - oldDist;
                    playbackVideoPlayer.handlePanoramicScale(mDeiviceInfo.getID(), mChanneInfo.getID(), Dz);
                    oldDist = newDist;
                }
            }
            if (mode == MODE_DRAG) {

                mVelocityTracker.addMovement(event);
                // 速度单位为像素/秒。1000代表1S
                mVelocityTracker.computeCurrentVelocity(1000);
                float x = event.getX();
                float y = event.getY();
                playbackVideoPlayer.handlePanoramicGesture(mDeiviceInfo.getID(), mChanneInfo.getID(), 2, x, y, 0, 0);
            }
        }
    }

    /**
     * 触碰两点间距离
     */
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it needs at least two fingers down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Ignored unless the channel is OPENED. Turning fish-eye off first resets electronic zoom with
     * mode 0 and the last pinch scale before the player leaves fish-eye mode.
     */
    public void openFishEye(boolean openFishEye) {
        if (mDeiviceInfo != null && mChanneInfo != null && mVideoStatus == STATUS_OPENED) {
            this.isOpenFish = openFishEye;
            if (!isOpenFish) {
                isScale = false;
                playbackVideoPlayer.electronicAmplification(mDeiviceInfo.getID(), mChanneInfo.getID(), 0, 0, 0, scale);
            }
            playbackVideoPlayer.openFishEye(mDeiviceInfo.getID(), mChanneInfo.getID(), openFishEye);
        }
    }


    public void setFishDisplayMode(int fishMode) {
        playbackVideoPlayer.setFishDisplayMode(mDeiviceInfo.getID(), mChanneInfo.getID(), fishMode);
    }


    /**
     * Ignored unless a channel is bound and OPENED; x and y are pan offsets in pixels and scale
     * the current pinch factor.
     */
    public void electronicAmplification(float x, float y, int amplificationMode, float scale) {
        if (mDeiviceInfo == null) {
            return;
        }
        if (mChanneInfo == null) {
            return;
        }
        if (mVideoStatus != STATUS_OPENED) {
            return;
        }
        if (playbackVideoPlayer == null) {
            return;
        }
        playbackVideoPlayer.electronicAmplification(mDeiviceInfo.getID(), mChanneInfo.getID(), x, y, amplificationMode, scale);
    }

    /**
     * Two-finger moves go to the scale detector and enter scale mode; single-finger moves are then
     * swallowed until the finger lifts, which ends scale mode. All other events go to the fish-eye
     * gesture detector.
     */
    public boolean openFishEye(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mHideFishModeListener != null) {
            mHideFishModeListener.hideFishMode(mWindowId);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && isScaleMode) {
            isScaleMode = false;
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 1 && isScaleMode) {
                return false;
            } else if (event.getPointerCount() == 2) {
                isScaleMode = true;

                mScaleGestureDetector.onTouchEvent(event);
                return false;
            }
        }
        return mFishGestureDetector.onTouchEvent(event);

    }


    public void setHideFishModeListener(HideFishModeListener hideFishModeListener) {
        this.mHideFishModeListener = hideFishModeListener;
    }

    /**
     * Drops the cached day list for that exact date key so the next getDayRecordList queries the
     * player again.
     */
    public void refreshCurrentDate(String currentdate) {
        if (dayHashMap.containsKey(currentdate)) {
            dayHashMap.remove(currentdate);
        }

    }

    /**
     * Restarts the stream at the given time by stopping, setting the play time and reopening, in
     * that order; channels with status 0 are left alone.
     */
    public void rearrangeResetVideo(String date) {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return;
        }
        if (mChanneInfo.getStatus() != 0) {
            playbackVideoPlayer.stopVideo(mDeiviceInfo.getID(), mChanneInfo.getID());
            playbackVideoPlayer.setPlayTime(mDeiviceInfo.getID(), mChanneInfo.getID(), date);
            boolean isHardDecod = MyApplication.getContext().getSharedPreferences("hardDecod", Context.MODE_PRIVATE).getBoolean("hardDecodFlag", true);
            playbackVideoPlayer.openVideo(mDeiviceInfo.getID(), mChanneInfo.getID(), isHardDecod);
            mVideoStatus = STATUS_OPENED;
        }
    }

    public void setIsFirstOpenVideo(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public class SimpleFishGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Uptimes of the last two touch-downs, oldest first, used to detect a double tap.
         */
        private long[] mHits = new long[2];

        @Override
        public void onLongPress(MotionEvent e) {


            super.onLongPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Every touch-down sends the point to the player as stage 1, before the double-tap
            // check.
            playbackVideoPlayer.changeImageWithCoordParam(mDeiviceInfo.getID(), mChanneInfo.getID(), e.getX(), e.getY(), 1);
            // Shifts the older time out and stores the new one; e.g. downs at 5000 and 5250 ms
            // differ by 250 < 300, so the player's double-click action runs.
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[mHits.length - 1] - mHits[0] < 300) {
                playbackVideoPlayer.doubleClicks(mDeiviceInfo.getID(), mChanneInfo.getID());
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            playbackVideoPlayer.changeImageWithCoordParam(mDeiviceInfo.getID(), mChanneInfo.getID(), e2.getX(), e2.getY(), 3);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll moves under 2 px on both axes from the gesture's start are ignored; larger
            // ones send the current point as stage 2.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (Math.abs(x) < 2 && Math.abs(y) < 2) {
                return false;
            } else {
                playbackVideoPlayer.changeImageWithCoordParam(mDeiviceInfo.getID(), mChanneInfo.getID(), e2.getX(), e2.getY(), 2);
            }
            return false;
        }
    }

    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Pinches are ignored unless the video is OPENED; the returned false makes the
            // detector keep measuring from the previous event.
            if (mVideoStatus != STATUS_OPENED) {
                return false;
            }
            scale = detector.getScaleFactor();
            // A factor above 1 marks the parent grid as zooming, and a factor of exactly 1 clears
            // it again further down.
            if (scale <= 1.0) {
                isScale = false;
            } else {
                ((DraggableGridViewPager) getParent()).isScale = true;
                isScale = true;
            }
            playbackVideoPlayer.onPinchGrs(mDeiviceInfo.getID(), mChanneInfo.getID(), 2, scale);
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // Offset of the pinch focus from the midpoint of the two finger positions recorded by
            // ScanleAndTranslation; the y offset is negated before panning.
            float x = focusX - (point_x_1 + point_x_2) / 2;
            float y = focusY - (point_y_1 + point_y_2) / 2;
            if (Math.abs(x) >= 0 && Math.abs(x) <= 50 || (Math.abs(y) >= 0 && Math.abs(y) <= 50)) {
                electronicAmplification(x, -y, 1, scale);
            }
            // Depth follows the change in factor, and shrinking steps count four times; e.g. from
            // 1.0 to 0.9 gives Dz = -0.1 × 4 = -0.4, so depth 2 becomes 1.6, always kept within 1
            // to 4.
            float Dz = scale - PinchScale;
            if (scale < 1 && scale > 0) {
                Dz = (float) (Dz * 4);
            }
            PinchScale = scale;
            zDepth = zDepth + Dz;
            if (zDepth > 4) {
                zDepth = 4;
            } else if (zDepth < 1) {
                zDepth = 1;
            }
            if (scale == 1) {
                ((DraggableGridViewPager) getParent()).isScale = false;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mVideoStatus != STATUS_OPENED) {
                return false;
            }
            // Starts a pinch on the player with stage 1 and no factor (-1); onScaleEnd closes it
            // with stage 3.
            playbackVideoPlayer.onPinchGrs(mDeiviceInfo.getID(), mChanneInfo.getID(), 1, -1);
            PinchScale = 1;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mVideoStatus != STATUS_OPENED) {
                return;
            }
            playbackVideoPlayer.onPinchGrs(mDeiviceInfo.getID(), mChanneInfo.getID(), 3, -1);
        }

    }

    /**
     * Pans the zoomed picture from raw finger movement and records finger positions for onScale. A
     * move pans only when either axis moved between 10 and 50 px, e.g. dx 20 and dy 5 pans, dx 60
     * and dy 60 does not; the y offset is negated.
     */
    public void ScanleAndTranslation(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last_Point_X = ev.getRawX();
                last_Point_Y = ev.getRawY();
                point_y_1 = ev.getY(0);
                point_x_1 = ev.getX(0);
                break;
            case MotionEvent.ACTION_MOVE:
                float nowPoint_X = ev.getRawX();
                float nowPoint_Y = ev.getRawY();
                float x = nowPoint_X - last_Point_X;
                float y = nowPoint_Y - last_Point_Y;
                if ((Math.abs(x) >= 10 && Math.abs(x) <= 50) || (Math.abs(y) >= 10 && Math.abs(y) <= 50)) {
                    electronicAmplification(x, -y, 1, scale);
                }
                // The base point is updated on every move, even a skipped one, so each pan
                // measures only the last step.
                last_Point_X = ev.getRawX();
                last_Point_Y = ev.getRawY();
                point_y_1 = ev.getY(0);
                point_x_1 = ev.getX(0);
                if (ev.getPointerCount() == 2) {
                    point_y_2 = ev.getY(1);
                    point_x_2 = ev.getX(1);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                point_y_2 = ev.getY(1);
                point_x_2 = ev.getX(1);
                break;
        }
    }

    /**
     * Notified with this window's ID on fish-eye touch-down and panoramic touch-up.
     */
    public interface HideFishModeListener {
        void hideFishMode(int windowId);
    }

    public float getDepth() {
        return zDepth;
    }

    /**
     * Empties the slot: shows the add icon and clears the device and channel, after which the
     * command methods that check them return -1 or do nothing.
     */
    public void removeVedioUI() {
        videowindow_info_camera_tv.setVisibility(View.GONE);
        videowindow_video_fresh.setVisibility(View.GONE);
        mPlaybackVideoSurface.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.VISIBLE);
        mDeiviceInfo = null;
        mChanneInfo = null;
    }

    public void hideSurfaceView() {
        mPlaybackVideoSurface.setVisibility(View.GONE);
    }

    /**
     * Stores the rate and picker position so the UI can restore them; both return to 0 on the next
     * open or stop.
     */
    public int set_pb_video_speed(int position, int p_rate) {

        if (mDeiviceInfo == null || mChanneInfo == null) {
            return -1;
        }
        mRate = p_rate;
        mPosition = position;
        return playbackVideoPlayer.set_pb_video_speed(mDeiviceInfo.getID(), mChanneInfo.getID(), p_rate);
    }

    public int getRate() {
        return mRate;
    }

    public int getRateUIPosition() {
        return mPosition;
    }

    /**
     * Stores the flag that routes touches to openPanoramic and passes the mode to the player; it
     * needs a bound device and channel.
     */
    public void setPanoramicMode(int p_nPanoramaMode, boolean isOpenPanoramic) {
        mIsOpenPanoramic = isOpenPanoramic;
        playbackVideoPlayer.setPanoramicMode(mDeiviceInfo.getID(), mChanneInfo.getID(), p_nPanoramaMode);
    }

    public void set_auto_rotate(int rotate) {
        playbackVideoPlayer.set_auto_rotate(mDeiviceInfo.getID(), mChanneInfo.getID(), rotate);
    }

    public String getPlayDate() {
        return myPlayDate;
    }

    public void setPlayDate(String p_sPlayDate) {
        myPlayDate = p_sPlayDate;
    }

    /**
     * Queried per device only; an unbound slot returns "".
     */
    public String getDeviceIsSuppert() {
        if (mDeiviceInfo == null || mChanneInfo == null) {
            return "";
        }
        return playbackVideoPlayer.getDeviceIsSuppert(mDeiviceInfo.getID());
    }

    /**
     * Returns the surface's View visibility constant, e.g. View.GONE after stopVideo.
     */
    public int getSurfaceViewIsVISIBLE() {
        return mPlaybackVideoSurface.getVisibility();
    }

    public ImageView getWiFiImageView() {
        return info_wifi;
    }
    public int getDeviceHasLimit(){
        int deviceHasLimit = playbackVideoPlayer.getDeviceHasLimit(mDeiviceInfo.getID(), -1, 4);
        return deviceHasLimit;
    }

    public int getIsFaceDevice(){
        int isFaceDevice = playbackVideoPlayer.getIsFaceDevice(mDeiviceInfo.getID());
        return isFaceDevice;
    }
}
