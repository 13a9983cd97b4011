/*
 * Hosts one live-video cell: it inflates a surface with overlay icons, remembers which device and
 * channel it shows, and passes open, stop, PTZ, audio, record, capture, fisheye and panoramic
 * requests to VideoPlayWindowPre or straight to the shared LiveVideoPlayer. Asynchronous results
 * come back as Messages on mResultHandler, which setEventInfo fills and sends to every matching
 * window. The handler updates mVideoStatus and the overlay visibility. onTouchEvent picks a
 * gesture path from the mode flags: PTZ first, then fisheye, then panoramic, then the default
 * layout handling. initPlayer must store a device and channel before openVideo can start a stream,
 * and many operations return -1 or do nothing unless the channel status is nonzero and the window
 * is open.
 */
package com.IN12.IVMS.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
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
import com.IN12.IVMS.bean.FLAG;
import com.IN12.IVMS.bean.MessageEvent;
import com.IN12.IVMS.bean.WiFiData;
import com.IN12.IVMS.fragment.LiveFragment;
import com.IN12.IVMS.manager.PhotoVideoManager;
import com.IN12.IVMS.mvp.presenter.VideoPlayWindowPre;
import com.IN12.IVMS.mvp.view.VideoPlayWindowInterfase;
import com.IN12.IVMS.nativeFuntion.LiveVideoPlayer;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.AudioRecordUtils;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.FileUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.videoWindowMannager.LiveVideoManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance is one grid cell; its overlay views, gesture state and result handler belong to it
 * alone, while the native player is shared by all cells.
 */
public class VideoPlayWindow extends RelativeLayout implements View.OnClickListener,
        VideoPlayWindowInterfase {
    /**
     * Taken from the inflated layout and given to the presenter in initPlayer, so frames for this
     * cell are drawn here; openVideo and the result handler switch its visibility.
     */
    public LiveVideoSurface mLiveVideoSurface;
    /**
     * Singleton from getInstant, so every window talks to the same player and tells streams apart
     * only by the device ID and channel ID passed with each call.
     */
    public LiveVideoPlayer mRealtimePlayer;

    /**
     * Working coordinates for ScanleAndTranslation; down_centerX/Y are overwritten after each
     * two-finger move, so every pan it sends is the change since the previous event, not since the
     * fingers landed.
     */
    private float down_centerX, down_centerY, move_centerX, up_centerX, move_centerY, up_centerY, x, y;
    /**
     * The most recent pinch factor from ScaleGestureListener, also changed in 0.001 steps by the
     * thread that ScanleAndTranslation starts; stopVideo, openPTZ and openFishEye(false) pass it
     * along with zeroed coordinates.
     */
    private float scale;
    /**
     * Finger spacing at pointer-down and pointer-up; ScanleAndTranslation compares the two to
     * choose whether its stepping thread raises or lowers scale.
     */
    private int up_distance, down_distance;
    /**
     * Set true by a pinch with factor above 1 and false at or below 1; openFishEye(false) also
     * clears it.
     */
    private boolean isScale;
    private boolean isMove;
    private Handler mHandler;
    private final int MESSAGE_SINGLETAP = 1;
    private final int MESSAGE_DOUBLETAP = 2;
    /**
     * Set false on every PTZ ACTION_DOWN and true once a second finger sends events to the pinch
     * detector instead of movePTZ.
     */
    private boolean isStopPTZ;

    /**
     * Fed only by openFishEye(MotionEvent) when two pointers move; its callbacks are the inner
     * ScaleGestureListener.
     */
    public ScaleGestureDetector mScaleGestureDetector;
    /**
     * Gets every fisheye touch that is not a two-finger move, and turns them into down, scroll and
     * fling calls through SimpleFishGestureListener.
     */
    private GestureDetector mFishGestureDetector;
    /**
     * Raw screen position of the previous single-finger event; each move sends the delta from here
     * and then overwrites it.
     */
    float last_Point_X = 0f, last_Point_Y = 0f;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the view (the UI thread), and messages sent from worker threads are handled
     * there where touching views is allowed.
     */
    public Handler mResultHandler;
    public VideoPlayWindowPre mVideoPlayWindowPre;
    private Context mContext;
    private ImageView videowindow_info_camera;
    private ImageView videowindow_video_fresh;
    private TextView videowindow_info_camera_tv;
    private TextView videowindow_edge;
    private ProgressBar videowindow_progress;
    private ImageView videowindow_rec;
    private ImageView videowindow_video_add;
    /**
     * Album directory that startRecord builds and hands to the presenter; it stays null until the
     * first recording starts.
     */
    private String savePath;
    /**
     * Connected once in the constructor with no client callback.
     */
    private MediaScannerConnection mMediaScannerConnection;
    /**
     * Result codes that the handler reads from EventInfo.getReturnResult; the IO alarm codes are
     * passed on unchanged to LiveVideoPlayListener.ioAlarm.
     */
    public static final int OPEN_VIDEO_SUCCESS = 100;
    public static final int OPEN_VIDEO_FAILED = 101;
    public static final int CLOSE_VIDEO_SUCCESS = 102;
    public static final int CLOSE_VIDEO_FAILED = 103;
    public static final int READ_STREAM_TIMEOUT = 104;
    public static final int READ_STREAM_FAILED = 105;
    public static final int PTZ_ROTATE_RETURN = 111;
    public static final int OPEN_IO_ALARM_OUT_FAILED = 113;
    public static final int CLOSE_IO_ALARM_OUT_FAILED = 114;
    public static final int OPEN_IO_ALARM_OUT_SUCCESS = 115;
    public static final int CLOSE_IO_ALARM_OUT_SUCCESS = 116;
    public static final int VIDEO_NO_LIMIT = 200;

    /**
     * Lifecycle values held in mVideoStatus: INITED after initPlayer, OPENED as soon as openVideo
     * starts a stream (before success is known), and STOPED after a stop, an open failure or a
     * stream error.
     */
    public static final int STATUS_NULL = 10;
    public static final int STATUS_INITED = 11;
    public static final int STATUS_OPENED = 13;
    public static final int STATUS_STOPED = 15;

    /**
     * Many operations below only run when this is neither STOPED nor INITED, and some only when it
     * is exactly OPENED.
     */
    public int mVideoStatus = STATUS_INITED;
    private LiveVideoPlayListener mLiveVideoPlayListener;
    /**
     * Sent back in openVideoSuccec and hideFishMode so the listener knows which cell raised them;
     * onClick also stores it in the LiveFragment.
     */
    private int mWindowId;
    public DeviceInfo.Channels mChannel;
    private DeviceInfo mDeiviceBaseInfo;
    /**
     * Checked first in onTouchEvent, so while it is true every touch goes to PTZAndScanle and
     * fisheye or panoramic handling is skipped.
     */
    private boolean mIsOpenPTZ = false;
    private boolean isCanPTZ;
    private boolean mIsRecord = false;
    private boolean mIsOpenAudio = false;
    private ImageView info_wifi;

    /**
     * Chooses the fisheye touch path in onTouchEvent; only openFishEye(boolean) sets it, and only
     * while the window is OPENED.
     */
    private boolean isOpenFish = false;
    /**
     * Set once two fingers move in fisheye mode; while it is set, single-finger moves and the next
     * ACTION_UP are ignored so the leftover finger does not pan.
     */
    private boolean isScaleMode = false;
    /**
     * Chooses the panoramic touch path; setPanoramicMode turns it on, and openPTZ, getQuality,
     * getStreamNumber, setPlayMode, getDeviceAlarmNum and both openFishEye methods turn it off.
     */
    private boolean mIsOpenPanoramic = false;

    /**
     * Cache for getDeviceIsSuppert; it is filled by the first call that passes its checks, and the
     * player is asked again while it still equals "".
     */
    private String deviceIsSuppert = "";
    /**
     * Last mode passed to setPlayMode when that call passed its checks; starts at 1.
     */
    private int playMode = 1;

    private boolean mIsStartTalkBack = false;

    /**
     * Callbacks to the owner: openVideoSuccec on OPEN_VIDEO_SUCCESS, hideFishMode on ACTION_UP in
     * fisheye or panoramic mode, ioAlarm with one of the four IO result codes, and
     * isDownOrMove(true) when a PTZ touch ends within 10 px of where it began.
     */
    public interface LiveVideoPlayListener {
        void openVideoSuccec(int windowId);

        void hideFishMode(int windowId);

        void ioAlarm(int alarmOutResult);

        void isDownOrMove(boolean setTouch);
    }

    public VideoPlayWindow(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initView must run before initViewListener and before any handler case,
     * because it assigns the views they use; the presenter and detectors need only the context.
     */
    public VideoPlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mContext = context;

        mRealtimePlayer = LiveVideoPlayer.getInstant();
        mVideoPlayWindowPre = new VideoPlayWindowPre(this, this, mContext);
        mScaleGestureDetector = new ScaleGestureDetector(context,
                new ScaleGestureListener());
        mFishGestureDetector = new GestureDetector(context, new SimpleFishGestureListener());
        initView();
        initViewListener();
        initPlayResultHandler();
        mMediaScannerConnection = new MediaScannerConnection(mContext, null);
        mMediaScannerConnection.connect();
    }

    /**
     * Inflates with a null root and then adds the result as the only child, so the layout root's
     * own layout_ attributes are not applied by the inflater.
     */
    private void initView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parentView = mLayoutInflater.inflate(R.layout.videoplaywindow, null);
        mLiveVideoSurface = ((LiveVideoSurface) parentView
                .findViewById(R.id.videowindow_surface));
        videowindow_info_camera = ((ImageView) parentView
                .findViewById(R.id.videowindow_info_camera));
        videowindow_video_fresh = ((ImageView) parentView
                .findViewById(R.id.videowindow_video_fresh));
        videowindow_rec = ((ImageView) parentView
                .findViewById(R.id.videowindow_rec));
        videowindow_video_add = ((ImageView) parentView
                .findViewById(R.id.videowindow_video_add));
        videowindow_info_camera_tv = ((TextView) parentView
                .findViewById(R.id.videowindow_info_camera_tv));
        // The caption starts visible even before a channel is assigned.
        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
        videowindow_edge = ((TextView) parentView.findViewById(R.id.videowindow_edge));
        videowindow_progress = ((ProgressBar) parentView.findViewById(R.id.videowindow_progress));
        info_wifi = (ImageView) parentView.findViewById(R.id.info_wifi);
        addView(parentView);
    }

    @SuppressLint("HandlerLeak")
    private void initPlayResultHandler() {
        // Runs on the UI thread; every message must carry an EventInfo in obj, because the cast
        // and getReturnResult run before the switch.
        mResultHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                EventInfo resultInfo = (EventInfo) msg.obj;
                int returnResult = resultInfo.getReturnResult();
                switch (returnResult) {
                    // The stream is playing: hide the refresh, progress and add icons, show the
                    // surface and caption, and tell the listener, which must already be set
                    // through setLiveVideoPlayListener.
                    case OPEN_VIDEO_SUCCESS:
                        mVideoStatus = STATUS_OPENED;
                        videowindow_video_fresh.setVisibility(View.GONE);
                        videowindow_progress.setVisibility(View.GONE);
                        mLiveVideoSurface.setVisibility(View.VISIBLE);
                        videowindow_video_add.setVisibility(View.GONE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        mLiveVideoPlayListener.openVideoSuccec(mWindowId);
                        break;

                    // The open failed: hide the progress bar, offer refresh with a fail caption,
                    // and mark the window STOPED so that a later openVideo tries again.
                    case OPEN_VIDEO_FAILED:
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    // Only the status changes; the overlays are left as they were.
                    case CLOSE_VIDEO_SUCCESS:
                        mVideoStatus = STATUS_STOPED;
                        break;
                    case CLOSE_VIDEO_FAILED:
                        break;
                    // A timeout and a read failure both show refresh and the fail caption like an
                    // open failure, but the progress bar is left as it was.
                    case READ_STREAM_TIMEOUT:
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    case READ_STREAM_FAILED:
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    case PTZ_ROTATE_RETURN:
                        break;
                    // The four IO alarm results are passed to the listener without further
                    // handling here.
                    case OPEN_IO_ALARM_OUT_FAILED:
                        mLiveVideoPlayListener.ioAlarm(OPEN_IO_ALARM_OUT_FAILED);
                        break;
                    case CLOSE_IO_ALARM_OUT_FAILED:
                        mLiveVideoPlayListener.ioAlarm(CLOSE_IO_ALARM_OUT_FAILED);
                        break;
                    case OPEN_IO_ALARM_OUT_SUCCESS:
                        mLiveVideoPlayListener.ioAlarm(OPEN_IO_ALARM_OUT_SUCCESS);
                        break;
                    case CLOSE_IO_ALARM_OUT_SUCCESS:
                        mLiveVideoPlayListener.ioAlarm(CLOSE_IO_ALARM_OUT_SUCCESS);
                        break;
                    // Parses the JSON in getWifiData into WiFiData and, for each signal entry,
                    // updates the wifi icon on every sibling cell whose device ID matches the
                    // event and whose channel ID equals the entry's chn.
                    case 112:
                        String strWifiData = resultInfo.getWifiData();
                        Gson gson = CommUtils.getInstant().getGson();
                        WiFiData objWiFiData = gson.fromJson(strWifiData, WiFiData.class);
                        List<WiFiData.WifiSign> wifi_sign = objWiFiData.getWifi_sign();
                        if (wifi_sign != null && wifi_sign.size() != 0) {
                            for (int i = 0; i < wifi_sign.size(); i++) {
                                WiFiData.WifiSign tmpWifiSign = wifi_sign.get(i);
                                // Assumes the parent is a DraggableGridViewPager whose children
                                // are all VideoPlayWindow; any other parent or child type makes
                                // the cast throw.
                                DraggableGridViewPager parent = (DraggableGridViewPager) getParent();
                                int childCount = parent.getChildCount();
                                for (int k = 0; k < childCount; k++) {
                                    VideoPlayWindow childAt = (VideoPlayWindow) parent.getChildAt(k);
                                    DeviceInfo.Channels channelInfo = childAt.getChannelInfo();
                                    DeviceInfo deviceInfo = childAt.getDeviceInfo();
                                    if (deviceInfo != null && channelInfo != null && tmpWifiSign != null) {
                                        if (deviceInfo.getID().equals(resultInfo.getDeviceID()) && tmpWifiSign.getChn() == channelInfo.getID()) {
                                            if (childAt.getWiFiImageView().getVisibility() != View.VISIBLE) {
                                                childAt.getWiFiImageView().setVisibility(View.VISIBLE);
                                            }
                                            // Lower level numbers choose higher-numbered icons:
                                            // level 0 shows info_wifi5 and level 4 shows
                                            // info_wifi1, so level 2 shows info_wifi3. Levels
                                            // outside 0..4 leave the current icon in place.
                                            if (tmpWifiSign.getLevel() == 0) {
                                                childAt.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi5));
                                            } else if (tmpWifiSign.getLevel() == 1) {
                                                childAt.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi4));
                                            } else if (tmpWifiSign.getLevel() == 2) {
                                                childAt.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi3));
                                            } else if (tmpWifiSign.getLevel() == 3) {
                                                childAt.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi2));
                                            } else if (tmpWifiSign.getLevel() == 4) {
                                                childAt.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi1));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Shows the no-privilege caption and offers refresh without changing
                    // mVideoStatus.
                    case VIDEO_NO_LIMIT:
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
     * Only the refresh and add icons react to clicks; the other overlays are display-only.
     */
    public void initViewListener() {
        videowindow_video_fresh.setOnClickListener(this);
        videowindow_video_add.setOnClickListener(this);
    }

    public void setWindowId(int pWindowId) {
        this.mWindowId = pWindowId;
    }

    public int getVideoWindowId() {
        return mWindowId;
    }

    /**
     * Both cases need mContext to be a MainActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Marks the add flow in CommUtils, opens the preview list, and gives this cell's ID to
            // the LiveFragment at adapter position 0, so a channel picked there can be placed in
            // this cell.
            case R.id.videowindow_video_add:
                CommUtils.getInstant().setVideoAdd(true);
                CommUtils.getInstant().setGoToVideoType(1);
                ((MainActivity) mContext).goToPreViewList(false);
                MainActivity.MyFragmentStatePagerAdapter adapter = ((MainActivity) mContext).getAdapter();
                LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
                liveFragment.saveVideoWindowId(mWindowId);
                break;
            // Retries this cell, then posts FLAG.OPEN_VIDEO on the default EventBus so subscribers
            // can react to the reopen.
            case R.id.videowindow_video_fresh:
                openVideo();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setFLAG(FLAG.OPEN_VIDEO);
                EventBus.getDefault().post(messageEvent);
                break;
        }
    }

    /**
     * Obtained on the first panoramic ACTION_DOWN and cleared on later ones, so one tracker is
     * reused across gestures.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * PTZ and panoramic paths leave isScanEvent true, so the view claims the whole gesture from
     * ACTION_DOWN on; fisheye returns the detector's result, and the default path returns the
     * RelativeLayout result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isScanEvent = true;
        if (mIsOpenPTZ) {
            PTZAndScanle(event);
        } else {
            if (isOpenFish) {//开启鱼眼模式
                isScanEvent = openFishEye(event);
            } else if (mIsOpenPanoramic) {
                openPanoramic(event);
            }else{
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE://移动事件
                        isMove = true;
                        break;
                    case MotionEvent.ACTION_UP://抬起事件
                        isMove = false;
                        break;
                }
                isScanEvent = super.onTouchEvent(event);
            }
        }
        return isScanEvent;
    }

    /**
     * mode tracks the gesture: 1 for one finger, 2 after a second finger lands, 0 after any lift.
     * Gesture types 1, 2 and 3 are sent to the player for down, move and up.
     */
    private void openPanoramic(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN://多点按下
                oldDist = spacing(event);
                mode = 2;
                break;
            case MotionEvent.ACTION_DOWN://单点按下
                mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                if (mLiveVideoPlayListener != null) {
                    mLiveVideoPlayListener.hideFishMode(mWindowId);
                }
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP://多点抬起
                mode = 0;
                break;
        }
        //单点触摸
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mode == 1) {
                float x = event.getX();
                float y = event.getY();
                mRealtimePlayer.handlePanoramicGesture(mDeiviceBaseInfo.getID(), mChannel.getID(), 1, x, y, 0, 0);
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);
            }
            // A down within 500 ms of the recorded time resets lastClickTime to 0; otherwise it
            // records this down, so a third quick tap starts a new pair.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = 0;
            } else {
                lastClickTime = System.currentTimeMillis();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Uses the velocity computed during the last single-finger move; the tracker exists
            // because this panoramic gesture began with an ACTION_DOWN that obtained it.
            float x = event.getX();
            float y = event.getY();
            // In pixels per second, because moves call computeCurrentVelocity(1000).
            float xVelocity = mVelocityTracker.getXVelocity();
            float yVelocity = mVelocityTracker.getYVelocity();
            mRealtimePlayer.handlePanoramicGesture(mDeiviceBaseInfo.getID(), mChannel.getID(), 3, x, y, xVelocity, yVelocity);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //多指触摸
            if (mode == 2) {
                float newDist = spacing(event);
                // A 10 px dead zone: with oldDist 200, a spacing of 205 sends nothing, while 215
                // sends distance 15 and moves the reference to 215.
                if (newDist > oldDist + 10 || newDist < oldDist - 10) {
                    float distance = newDist - oldDist;
                    mRealtimePlayer.handlePanoramicScale(mDeiviceBaseInfo.getID(), mChannel.getID(), distance);
                    oldDist = newDist;
                }
            }
            //单点触摸
            if (mode == 1) {
                mVelocityTracker.addMovement(event);
                mVelocityTracker.computeCurrentVelocity(1000);

                float x = event.getX();
                float y = event.getY();
                mRealtimePlayer.handlePanoramicGesture(mDeiviceBaseInfo.getID(), mChannel.getID(), 2, x, y, 0, 0);
            }
        }
    }

    //多个手指按下的距离
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * A single finger drives movePTZ; once a second finger lands, isCanPTZ stays false until the
     * next ACTION_DOWN and all events go to the presenter's pinch detector.
     */
    private void PTZAndScanle(MotionEvent ev) {
        int action = ev.getAction();
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            isCanPTZ = false;
        } else {
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                isCanPTZ = true;
                isStopPTZ = false;

                // The start point of a single-finger touch, kept for the tap test on ACTION_UP.
                ptzDownX = (int) ev.getX();
                ptzDownY = (int) ev.getY();

            } else if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                int xx = (int) ev.getX();
                int yy = (int) ev.getY();
                // A tap means less than 10 px of travel on each axis: down at (100,100) and up at
                // (105,108) counts, while up at (115,100) does not.
                if(Math.abs(xx-ptzDownX)<10 && Math.abs(yy-ptzDownY)<10){
                    mLiveVideoPlayListener.isDownOrMove(true);
                }
            }

        }
        // The presenter gets the current surface size on every event before it maps touch
        // positions to PTZ motion.
        mVideoPlayWindowPre.setSurfaceWightHeight(mLiveVideoSurface.getWidth(), mLiveVideoSurface.getHeight());

        if (isCanPTZ) {
            mVideoPlayWindowPre.movePTZ(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), ev);
        } else {
            isStopPTZ = true;
            mVideoPlayWindowPre.mPZTScaleGestureDetector.onTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_DOWN && isStopPTZ) {
            mRealtimePlayer.StopPTZ(mDeiviceBaseInfo.getID(), mChannel.getID());
        }
    }

    /**
     * Only the rec icon changes; mIsRecord is left as it is.
     */
    public void showRecordIcon(boolean isRecord) {
        if (isRecord) {
            videowindow_rec.setVisibility(View.VISIBLE);
        } else {
            videowindow_rec.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 in every case. A null device or channel shows the add icon and keeps the previous
     * fields; channel status 0 stores the pair but only offers refresh; any other status binds the
     * player to the surface and sets STATUS_INITED.
     */
    public int initPlayer(DeviceInfo pDeviceInfo, DeviceInfo.Channels channel) {
        if (pDeviceInfo != null && channel != null) {
            mDeiviceBaseInfo = pDeviceInfo;
            mChannel = channel;
            if (channel.getStatus() != 0) {
                mVideoPlayWindowPre.initPlayer(pDeviceInfo, mChannel.getID(), mRealtimePlayer,
                        mLiveVideoSurface);
                // Snapshots for this channel go to the ChannelIcon directory built when the view
                // was created.
                mRealtimePlayer.setSnapPath(pDeviceInfo.getID(), mChannel.getID(), deviceChannaleIconPath);
                mVideoStatus = STATUS_INITED;
            } else {
                mLiveVideoSurface.setVisibility(View.GONE);
                videowindow_video_fresh.setVisibility(View.VISIBLE);
                videowindow_video_add.setVisibility(View.GONE);
            }
        } else {
            mLiveVideoSurface.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.GONE);
            videowindow_video_add.setVisibility(View.VISIBLE);
        }
        return 0;
    }

    public int getVideoStatus() {
        return mVideoStatus;
    }

    private int mode;
    private float oldDist;
    private long lastClickTime;

    public void openVideo() {
        // A device ID of "-1" or a channel flagged as a removed window is handled like an empty
        // cell and shows the add icon.
        if (mDeiviceBaseInfo != null && mChannel != null && !mChannel.getIsRemoveWindow() && !mDeiviceBaseInfo.getID().equals("-1")) {
            // An already-open window only hides its overlays; it does not open the stream again.
            if (mVideoStatus == STATUS_OPENED) {
                videowindow_video_fresh.setVisibility(View.GONE);
                videowindow_video_add.setVisibility(View.GONE);
                videowindow_progress.setVisibility(View.GONE);
            } else {
                videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                // Device types 1, 4 and 15 show just the device nickname. Others add the channel
                // nickname, or the TK_Channel text and the ID when the nickname is empty: device
                // "Gate" with channel 3 and no nickname shows "Gate " + TK_Channel + ":3".
                if (mDeiviceBaseInfo.getDeviceType() == 1
                        || mDeiviceBaseInfo.getDeviceType() == 4
                        || mDeiviceBaseInfo.getDeviceType() == 15) {
                    videowindow_info_camera_tv.setText(mDeiviceBaseInfo.getNickName());
                } else {
                    if (mChannel.getNickName() != null && !mChannel.getNickName().equals("")) {
                        videowindow_info_camera_tv.setText(mDeiviceBaseInfo.getNickName() + " " + mChannel.getNickName());
                    } else {
                        videowindow_info_camera_tv.setText(mDeiviceBaseInfo.getNickName() + " " + UIUtils.getString(R.string.TK_Channel) + ":" + mChannel.getID());
                    }
                }

                if (mChannel.getStatus() == 0) {
                    mLiveVideoSurface.setVisibility(View.GONE);
                    videowindow_video_fresh.setVisibility(View.VISIBLE);
                    videowindow_video_add.setVisibility(View.GONE);
                    videowindow_progress.setVisibility(View.GONE);
                } else {
                    // The status becomes OPENED before the open result arrives; an
                    // OPEN_VIDEO_FAILED or stream error message later moves it to STOPED.
                    mVideoStatus = STATUS_OPENED;
                    videowindow_video_fresh.setVisibility(View.GONE);
                    videowindow_video_add.setVisibility(View.GONE);
                    videowindow_progress.setVisibility(View.VISIBLE);
                    mVideoPlayWindowPre.openVideo(mDeiviceBaseInfo, mChannel.getID(),
                            mRealtimePlayer);
                }
            }
        } else {
            mLiveVideoSurface.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
            videowindow_video_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until a device and channel are stored, and also when the channel status is 0 or
     * the window is already STOPED.
     */
    public void stopVideo() {
        if (mDeiviceBaseInfo == null || mChannel == null) {
            return;
        }

        if (mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED) {
            // Recording and audio are stopped before the status changes, because stopRecord and
            // stopAudio do nothing once mVideoStatus is STOPED.
            if (mIsRecord) {
                stopRecord();
            }
            if (mIsOpenAudio) {
                stopAudio();
            }
            // Resets the pinch depth and sends a zeroed electronic zoom with the current scale, so
            // the next open starts unzoomed.
            zDepth = 1;
            mVideoStatus = STATUS_STOPED;
            videowindow_video_fresh.setVisibility(View.VISIBLE);
            //电子方法
            mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, 0, 0, 0, scale);

            mVideoPlayWindowPre.stopVideo(mDeiviceBaseInfo, mChannel.getID(),
                    mRealtimePlayer);
        }
    }

    /**
     * Stops and reopens only when the channel status is nonzero, then sets OPENED, which the
     * reopen path of openVideo already sets itself.
     */
    public void rearrangeResetVideo() {
        if (mDeiviceBaseInfo != null && mChannel != null) {
            if (mChannel.getStatus() != 0) {
                stopVideo();
                openVideo();
                mVideoStatus = STATUS_OPENED;
            }
        }
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Before opening PTZ it sends pinch type 2 with factor 0, resets the electronic zoom and
     * zDepth, and turns panoramic mode off; it returns -1 when the checks fail.
     */
    public int openPTZ() {
        int openPTZRet = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            zDepth = 1;
            mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 2, 0);

            //电子方法
            mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, 0, 0, 0, scale);

            openPTZRet = mVideoPlayWindowPre.openPTZ(mDeiviceBaseInfo, mChannel.getID(),
                    mRealtimePlayer);
            mIsOpenPTZ = true;
            mIsOpenPanoramic = false;
        }
        return openPTZRet;
    }

    /**
     * Only the presenter call and the flag change; the touch path goes back to fisheye, panoramic
     * or default handling.
     */
    public void closePTZ() {
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            mVideoPlayWindowPre.ClosePTZ(mDeiviceBaseInfo, mChannel.getID(),
                    mRealtimePlayer);
            mIsOpenPTZ = false;
        }
    }

    public boolean getIsOpenPTZ() {
        return mIsOpenPTZ;
    }

    /**
     * Besides the query it turns panoramic mode off; -1 means the checks failed.
     */
    public int getStreamNumber() {
        int getStreamNumberRet = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            mIsOpenPanoramic = false;
            getStreamNumberRet = mVideoPlayWindowPre.getStreamNumber(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer);
        }
        return getStreamNumberRet;
    }

    public int setQuality(int p_nVideoQuality) {
        int setQualityRet = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            setQualityRet = mVideoPlayWindowPre.setQuality(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, p_nVideoQuality);
        }
        return setQualityRet;
    }

    /**
     * mIsOpenAudio is set before the call, so it reads true even if the presenter reports a
     * failure.
     */
    public int startAudio() {
        int startAudioRet = -1;
        if (mDeiviceBaseInfo != null && mChannel != null
                && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            mIsOpenAudio = true;
            startAudioRet = mVideoPlayWindowPre.starAudio(mDeiviceBaseInfo, mChannel.getID(),
                    mRealtimePlayer);
        }
        return startAudioRet;
    }

    public int stopAudio() {
        int stopAudioRet = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            mIsOpenAudio = false;
            stopAudioRet = mVideoPlayWindowPre.stopAudio(mDeiviceBaseInfo, mChannel.getID(),
                    mRealtimePlayer);
        }
        return stopAudioRet;
    }

    public boolean getIsOpenAudio() {
        return mIsOpenAudio;
    }

    /**
     * Records into <external storage>/<package name>/PhotoAlbum/, creating the directory if
     * needed, and sets PhotoVideoManager's video init-date flags to false before starting.
     */
    public int startRecord() {
        int startRecordReturn = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            savePath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
            FileUtils.createDirs(savePath);
            mIsRecord = true;
            PhotoVideoManager.getInstanst().setIsVideoInitDate(false);
            PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
            startRecordReturn = mVideoPlayWindowPre.startRecord(mDeiviceBaseInfo, mChannel.getID(),
                    mRealtimePlayer, savePath);
        }
        return startRecordReturn;
    }

    /**
     * Clears the flag and hides the rec icon before asking the presenter to stop; when the checks
     * fail, nothing changes.
     */
    public void stopRecord() {
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            mIsRecord = false;
            videowindow_rec.setVisibility(View.GONE);

            mVideoPlayWindowPre.stopRecord(mDeiviceBaseInfo, mChannel.getID(),
                    mRealtimePlayer);

        }
    }

    public int getQuality() {
        int getQualityReturn = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            mIsOpenPanoramic = false;
            getQualityReturn = mVideoPlayWindowPre.getQuality(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer);
        }
        return getQualityReturn;
    }

    /**
     * One formatter per window; it has whole-second precision, so two captures within the same
     * second get the same file name.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Saves <external storage>/<package name>/PhotoAlbum/<time stamp>.jpg and returns the
     * presenter's code, or -1 when the checks fail.
     */
    public int capture() {
        int captureRet = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED && mVideoStatus != STATUS_INITED) {
            String strMediaPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
            FileUtils.createDirs(strMediaPath);
            Date objDate = Calendar.getInstance().getTime();
            String strDate = simpleDateFormat.format(objDate);
            String strFilePath = strMediaPath + strDate + ".jpg";
            PhotoVideoManager.getInstanst().setIsImgInitDate(false);
            PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
            captureRet = mVideoPlayWindowPre.capture(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, strFilePath);
        }
        return captureRet;
    }

    public void resetSurface() {
        if (mDeiviceBaseInfo != null && mChannel.getStatus() != 0 && mVideoStatus != STATUS_STOPED
                && mVideoStatus == STATUS_INITED) {
        }
    }

    public DeviceInfo getDeviceInfo() {
        return mDeiviceBaseInfo;
    }

    public DeviceInfo.Channels getChannelInfo() {
        return mChannel;
    }

    /**
     * Sends the result to every window in LiveVideoManager's list that has this device ID and a
     * channel with nonzero status. channelId 0 matches every channel of the device. Each send
     * carries a new EventInfo as msg.obj, and each target's presenter is marked with
     * mIsPtzOver = true.
     */
    public void setEventInfo(String deviceId, int channelId, int eventId, String wifiData) {
        ArrayList<VideoPlayWindow> videoWindowList = LiveVideoManager.getInstance().getVideoWindowList();
        // The list size is read once, so windows added to the manager during the loop are not
        // visited.
        for (int i = 0, size = videoWindowList.size(); i < size; i++) {
            VideoPlayWindow videoPlayWindow = videoWindowList.get(i);
            DeviceInfo deviceInfo = videoPlayWindow.getDeviceInfo();
            if (videoPlayWindow != null && deviceInfo != null) {
                if (deviceInfo.getID().equals(deviceId)
                        && videoPlayWindow.mChannel != null
                        && videoPlayWindow.mChannel.getStatus() != 0) {
                    if (videoPlayWindow.mChannel.getID() == channelId
                            || channelId == 0) {
                        // Each message carries its own result: the handler may run after the next one.
                        EventInfo eventInfo = new EventInfo();
                        eventInfo.setChannelID(channelId);
                        eventInfo.setDeviceID(deviceId);
                        eventInfo.setReturnResult(eventId);
                        eventInfo.setWifiData(wifiData);
                        Message message = new Message();
                        message.obj = eventInfo;
                        videoPlayWindow.mVideoPlayWindowPre.mIsPtzOver = true;
                        videoPlayWindow.mResultHandler.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Posts to the UI thread through MainActivity.runOnUiThread, so it may be called from any
     * thread; mContext must be a MainActivity.
     */
    public void focuseWindow(final boolean pIsSelect) {
        ((MainActivity)mContext).runOnUiThread(new Runnable() {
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

    public boolean getIsRecord() {
        return mIsRecord;
    }

    /**
     * Needs an OPENED window; turning fisheye off also clears isScale and sends a zeroed
     * electronic zoom before telling the presenter.
     */
    public void openFishEye(boolean openFishEye) {
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            mIsOpenPanoramic = false;
            isOpenFish = openFishEye;
            if (!isOpenFish) {
                isScale = false;
                //电子方法
                mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, 0, 0, 0, scale);
            }
            mVideoPlayWindowPre.openFishEye(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, openFishEye);
        }
    }

    /**
     * Checked like openFishEye, so a mode change is dropped while the stream is not open.
     */
    public void setFishDisplayMode(int fishMode) {
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            mVideoPlayWindowPre.setFishDisplayMode(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, fishMode);
        }
    }

    public void setCruise(boolean isCanCruise) {
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            mVideoPlayWindowPre.setCruise(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, isCanCruise);
        }
    }

    /**
     * Public entry used by ScanleAndTranslation and its stepping thread; a call is dropped unless
     * the window is OPENED.
     */
    public void electronicAmplification(float point_x, float point_y, int mode, float scale) {
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer, point_x, point_y, mode, scale);
        }
    }

    /**
     * Turns fisheye touches into coordinate updates: type 1 on down, 2 on scroll, 3 on fling, plus
     * doubleClicks when two downs come within 300 ms.
     */
    public class SimpleFishGestureListener extends GestureDetector.SimpleOnGestureListener {

        //最近两次按下的时间
        private long[] mHits = new long[2];

        @Override
        public boolean onDown(MotionEvent e) {

            mVideoPlayWindowPre.changeImageWithCoordParam(mRealtimePlayer, mDeiviceBaseInfo.getID(), mChannel.getID(), e.getX(), e.getY(), 1);
            //双击事件是由两个按下组成的
            //将down事件的时间记录保存
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            //再这个数组的末尾记录按下的时间
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[mHits.length - 1] - mHits[0] < 300) {
                mVideoPlayWindowPre.doubleClicks(mRealtimePlayer, mDeiviceBaseInfo.getID(), mChannel.getID());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float offsetX = e2.getX() - e1.getX();
            float offsetY = e2.getY() - e1.getY();
            // Ignores jitter under 2 px on both axes; the offset is measured from the gesture's
            // first down, not the previous scroll event.
            if (!(Math.abs(offsetX) < 2 && Math.abs(offsetY) < 2)) {
                mVideoPlayWindowPre.changeImageWithCoordParam(mRealtimePlayer, mDeiviceBaseInfo.getID(), mChannel.getID(), e2.getX(), e2.getY(), 2);
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mVideoPlayWindowPre.changeImageWithCoordParam(mRealtimePlayer, mDeiviceBaseInfo.getID(), mChannel.getID(), e2.getX(), e2.getY(), 3);
            return false;
        }
    }

    /**
     * Used only in fisheye mode; every callback does nothing unless the window is OPENED.
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mVideoStatus == STATUS_OPENED) {
                // getScaleFactor is the ratio since the previous scale event, so scale is a step
                // factor, not a total.
                scale = detector.getScaleFactor();
                if (scale <= 1) {
                    isScale = false;
                } else {
                    ((DraggableGridViewPager) getParent()).isScale = true;
                    isScale = true;
                }
                mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 2, scale);
                // Shrinking steps count four times as much. From PinchScale 1, a factor of 1.1
                // adds 0.1 to zDepth; a later 0.95 gives (0.95 - 1.1) × 4 = -0.6. zDepth is then
                // held between 1 and 4.
                float Dz = scale - PinchScale;
                if (scale < 1 && scale > 0) {
                    Dz = (float) (Dz * (1 / 0.25));
                }
                PinchScale = scale;
                zDepth = zDepth + Dz;
                if (zDepth > 4)
                    zDepth = 4;
                else if (zDepth < 1)
                    zDepth = 1;
                // Only an exact factor of 1 clears the parent's isScale flag; a factor below 1
                // leaves it as it was.
                if (scale == 1) {
                    ((DraggableGridViewPager) getParent()).isScale = false;
                }
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            boolean needToScroll = true;
            if (mVideoStatus == STATUS_OPENED) {
                mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 1, -1);
                PinchScale = 1;
            } else {
                needToScroll = false;
            }
            return needToScroll;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mVideoStatus == STATUS_OPENED) {
                mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 3, -1);
            }
        }
    }

    /**
     * Previous pinch factor, reset to 1 at each scale begin so the first step of a gesture is
     * measured from 1.
     */
    private float PinchScale;

    public void setLiveVideoPlayListener(LiveVideoPlayListener liveVideoPlayListener) {
        mLiveVideoPlayListener = liveVideoPlayListener;
    }

    /**
     * Returns "" rather than null when the checks fail.
     */
    public String getVideoParam() {
        String videoParam = "";
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            videoParam = mVideoPlayWindowPre.getVideoParam(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer);
        }
        return videoParam;
    }

    public int setVideoParam(String p_strSetParam) {
        int setVideoParam = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            setVideoParam = mVideoPlayWindowPre.setVideoParam(mDeiviceBaseInfo.getID(), mChannel.getID(), p_strSetParam, mRealtimePlayer);
        }
        return setVideoParam;
    }

    /**
     * Has no null checks: a device and channel must be stored first. It also turns panoramic mode
     * off.
     */
    public int getDeviceAlarmNum() {
        mIsOpenPanoramic = false;
        return mVideoPlayWindowPre.getDeviceAlarmNum(mDeiviceBaseInfo.getID(), mChannel.getID(), mRealtimePlayer);
    }

    /**
     * Like getDeviceAlarmNum, it needs a stored device and channel.
     */
    public int controlAlarmOutPut(int alarmout_id, int control_flag) {
        return mVideoPlayWindowPre.controlAlarmOutPut(mDeiviceBaseInfo.getID(), mChannel.getID(), alarmout_id, control_flag, mRealtimePlayer);
    }

    /**
     * The answer is cached per window after the first non-empty result, so later calls do not ask
     * the player again.
     */
    public String getDeviceIsSuppert() {
        String getDeviceIsSuppert = "";
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            if (deviceIsSuppert.equals("")) {
                deviceIsSuppert = mRealtimePlayer.getDeviceIsSuppert(mDeiviceBaseInfo.getID());
            }
            getDeviceIsSuppert = deviceIsSuppert;
        }
        return getDeviceIsSuppert;
    }

    /**
     * playMode is stored before the player call, so getPlayMode reports the requested mode even if
     * the player returns an error.
     */
    public int setPlayMode(int playMode) {
        int setPlayMode = -1;
        if (mDeiviceBaseInfo != null && mChannel != null && mChannel.getStatus() != 0 && mVideoStatus == STATUS_OPENED && mRealtimePlayer != null) {
            this.playMode = playMode;
            mIsOpenPanoramic = false;
            setPlayMode = mRealtimePlayer.setPlayMode(mDeiviceBaseInfo.getID(), mChannel.getID(), playMode);
        }
        return setPlayMode;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Resets zDepth and turns panoramic mode off on every event. Two-finger moves go to the pinch
     * detector and return false. After a pinch, single-finger moves and the next ACTION_UP are
     * swallowed, and every ACTION_UP calls hideFishMode.
     */
    public boolean openFishEye(MotionEvent event) {
        boolean isScanEvent = false;
        zDepth = 1;
        mIsOpenPanoramic = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mLiveVideoPlayListener != null) {
                mLiveVideoPlayListener.hideFishMode(mWindowId);
            }
            if (isScaleMode) {
                isScaleMode = false;
                return false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 1 && isScaleMode) {
                return false;
            } else if (event.getPointerCount() == 2) {
                isScaleMode = true;
                mScaleGestureDetector.onTouchEvent(event);
                return false;
            }
        }
        isScanEvent = mFishGestureDetector.onTouchEvent(event);
        return isScanEvent;
    }
    private float point_x_1, point_x_2, point_y_1, point_y_2;

    // 单指平移，双指平移并缩放
    public void ScanleAndTranslation(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last_Point_X = ev.getRawX();
                last_Point_Y = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates keep the delta in screen space; y is negated before it is sent,
                // and the pointer-0 position is stored for later two-finger events.
                if (ev.getPointerCount() == 1) {// 1个手指
                    x = ev.getRawX();
                    y = ev.getRawY();
                    x = x - last_Point_X;
                    y = y - last_Point_Y;
                    if (Math.abs(x) >= 0 && Math.abs(x) <= 50 || Math.abs(y) >= 0 && Math.abs(y) <= 50)
                        electronicAmplification(x, (y * -1), 1, scale);// 1平移
                    last_Point_X = ev.getRawX();
                    last_Point_Y = ev.getRawY();
                    point_y_1 = ev.getY(0);// 第一个手指Y轴
                    point_x_1 = ev.getX(0);// 第一个手指X轴
                }
                if (ev.getPointerCount() == 2) {// 2个手指
                    point_y_1 = ev.getY(0);// 第一个手指Y轴
                    point_x_1 = ev.getX(0);// 第一个手指X轴
                    point_y_2 = ev.getY(1);// 第二个手指Y轴
                    point_x_2 = ev.getX(1);// 第二个手指X轴
                    move_centerX = (point_x_1 + point_x_2) / 2;
                    move_centerY = (point_y_1 + point_y_2) / 2;
                    // A midpoint that moves from (100,200) to (110,195) gives (10,-5), which is
                    // sent as (10, 5); the new midpoint then becomes the reference.
                    move_centerX = move_centerX - down_centerX;
                    move_centerY = move_centerY - down_centerY;
                    if (Math.abs(move_centerX) >= 0 && Math.abs(move_centerX) <= 50 || Math.abs(move_centerY) >= 0 && Math.abs(move_centerY) <= 50)
                        electronicAmplification(move_centerX, (move_centerY * -1), 1, scale);// 1平移
                    down_centerX = (point_x_1 + point_x_2) / 2;
                    down_centerY = (point_y_1 + point_y_2) / 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                point_y_1 = ev.getY(0);// 第一个手指Y轴
                point_x_1 = ev.getX(0);// 第一个手指X轴
                point_y_2 = ev.getY(1);// 第二个手指Y轴
                point_x_2 = ev.getX(1);// 第二个手指X轴
                down_centerX = (point_x_1 + point_x_2) / 2;
                down_centerY = (point_y_1 + point_y_2) / 2;
                //计算两点距离
                int xLen = (int) Math.abs(point_x_1 - point_x_2);
                int yLen = (int) Math.abs(point_y_1 - point_y_2);
                down_distance =  (int) Math.sqrt((double) xLen * xLen + (double) yLen * yLen);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                point_y_1 = ev.getY(0);// 第一个手指Y轴
                point_x_1 = ev.getX(0);// 第一个手指X轴
                point_y_2 = ev.getY(1);// 第二个手指Y轴
                point_x_2 = ev.getX(1);// 第二个手指X轴
                up_centerX = (point_x_1 + point_x_2) / 2;
                up_centerY = (point_y_1 + point_y_2) / 2;
                up_centerX = up_centerX - down_centerX;
                up_centerY = up_centerY - down_centerY;
                //计算两点距离
                xLen = (int) Math.abs(point_x_1 - point_x_2);
                yLen = (int) Math.abs(point_y_1 - point_y_2);
                up_distance =  (int) Math.sqrt((double) xLen * xLen + (double) yLen * yLen);
                // Only the sign of the last midpoint move is used: each axis drifts by a fixed
                // ±0.05 per step in the thread below.
                if(move_centerX>0){
                    move_x = 0.05f;
                }else{
                    move_x = -0.05f;
                }
                if(move_centerY>0){
                    move_y = 0.05f;
                }else{
                    move_y = -0.05f;
                }

                if (Math.abs(up_centerX)>=0&&Math.abs(up_centerX)<=50||Math.abs(up_centerY)>=0&&Math.abs(up_centerY)<=50)
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 250 steps of 0.001 change scale by 0.25 in total, for example 1.0 to
                            // 1.25 when the fingers ended farther apart than they started. Each
                            // step sends a pan and a type 2 pinch, about 1 ms apart, from a
                            // background thread that writes the shared scale field.
                            for (int step=0;step<250;step++){
                                if(up_distance>down_distance){
                                    scale +=0.001;
                                }else{
                                    scale -=0.001;
                                }
                                electronicAmplification(move_x, (move_y * -1), 1, scale);// 1平移
                                try {
                                    mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 2, scale);
                                    Thread.sleep(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).start();
                break;
        }
    }

    /**
     * Pinch depth, held between 1 and 4 by the scale listener; it starts at 0 until a reset or a
     * pinch sets it.
     */
    public float getDepth() {
        return zDepth;
    }

    /**
     * Turns the cell back into an empty slot; with the device and channel cleared, guarded
     * operations return -1 or do nothing until initPlayer runs again.
     */
    public void removeVedioUI() {
        videowindow_info_camera_tv.setVisibility(View.GONE);
        videowindow_video_fresh.setVisibility(View.GONE);
        mLiveVideoSurface.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.VISIBLE);
        mDeiviceBaseInfo = null;
        mChannel = null;
    }

    public void hideSurfaceView() {
        mLiveVideoSurface.setVisibility(View.GONE);
    }

    /**
     * Stores the flag before the presenter call, so touches go to openPanoramic even if the mode
     * change fails; it needs a stored device and channel.
     */
    public void setPanoramicMode(int p_nPanoramaMode, boolean isOpenPanoramic) {
        mIsOpenPanoramic = isOpenPanoramic;
        mVideoPlayWindowPre.setPanoramicMode(mRealtimePlayer, mDeiviceBaseInfo.getID(), mChannel.getID(), p_nPanoramaMode);
    }

    public void set_auto_rotate(int rotate) {
        mVideoPlayWindowPre.set_auto_rotate(mRealtimePlayer, mDeiviceBaseInfo.getID(), mChannel.getID(), rotate);
    }

    public ImageView getWiFiImageView() {
        return info_wifi;
    }

    /**
     * Queries by device only, passing -1 as the channel along with the 4 argument.
     */
    public int getDeviceHasLimit() {
        int ret = mRealtimePlayer.getDeviceHasLimit(mDeiviceBaseInfo.getID(), -1, 4);
        return ret;
    }


    public void handleRoateVR(int is_vr) {
        mRealtimePlayer.handleRoateVR(mDeiviceBaseInfo.getID(), mChannel.getID(), is_vr);
    }

    public void handleRoateMatrix(float[] rotateMatrix) {
        mRealtimePlayer.handleRoateMatrix(mDeiviceBaseInfo.getID(), mChannel.getID(), rotateMatrix);
    }

    public void handleRoateGravity(int isOpenGrivity) {
        mRealtimePlayer.handleRoateGravity(mDeiviceBaseInfo.getID(), mChannel.getID(), isOpenGrivity);
    }

    /**
     * Field initializers run before the constructor body, so this path is ready when initPlayer
     * uses it; MyApplication.getContext() must already return a context at that point.
     */
    private String deviceChannaleIconPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon/";
    private float zDepth = 0;
    /**
     * Start point of a PTZ touch, in whole pixels, for the tap test in PTZAndScanle.
     */
    int ptzDownX = 0, ptzDownY = 0;
    /**
     * Fixed per-step pan of ±0.05 per axis, chosen at pointer-up in ScanleAndTranslation and read
     * by its stepping thread.
     */
    float move_x = 0f, move_y = 0f;

    /**
     * Only device type 1 is accepted; other types return -1 without recording. Type 1 returns 0
     * once recording is started, and the flag is set first.
     */
    public int startTalkBack() {
        int ret = 0;
        if (mDeiviceBaseInfo.getDeviceType() != 1) {//设备类型不是1则返回-1
            ret = -1;
        } else {
            mIsStartTalkBack = true;
            AudioRecordUtils.getInstant().startRecording(mDeiviceBaseInfo.getID(), mChannel.getID());
        }
        return ret;
    }

    /**
     * Mirrors startTalkBack, with the same type 1 test and -1 for other types.
     */
    public int stopTalkBack() {
        int ret = 0;
        if (mDeiviceBaseInfo.getDeviceType() != 1) {//设备类型不是1则返回-1
            ret = -1;
        } else {
            mIsStartTalkBack = false;
            AudioRecordUtils.getInstant().endRecording(mDeiviceBaseInfo.getID(), mChannel.getID());
        }
        return ret;
    }

    public boolean getIsStartTalkBack() {
        return mIsStartTalkBack;
    }

    /**
     * Calls the player directly, without the presenter or any status check, so a device and
     * channel must be stored.
     */
    public void movePTZ(double p_speedX, double p_speedY) {
        mRealtimePlayer.MovePTZ(mDeiviceBaseInfo.getID(), mChannel.getID(), p_speedX, p_speedY);
    }

    public void stopPTZ() {
        mRealtimePlayer.StopPTZ(mDeiviceBaseInfo.getID(), mChannel.getID());
    }

    /**
     * ptzZoom, ptzIris and ptzFocus pass the operation code straight to the player and return its
     * result unchanged.
     */
    public int ptzZoom(int p_nOperation) {
        int ptzZoom = mRealtimePlayer.ptzZoom(mDeiviceBaseInfo.getID(), mChannel.getID(), p_nOperation);
        return ptzZoom;
    }

    public int ptzIris(int p_nOperation) {
        int ptzIris = mRealtimePlayer.ptzIris(mDeiviceBaseInfo.getID(), mChannel.getID(), p_nOperation);
        return ptzIris;
    }

    public int ptzFocus(int p_nOperation) {
        int ptzFocus = mRealtimePlayer.ptzFocus(mDeiviceBaseInfo.getID(), mChannel.getID(), p_nOperation);
        return ptzFocus;
    }

    /**
     * Queries by device ID only, so every channel of the same device gets the same answer.
     */
    public int getIsFaceDevice() {
        int is_face_device = mRealtimePlayer.getIsFaceDevice(mDeiviceBaseInfo.getID());
        return is_face_device;
    }
}
