/*
 * Turns touch input on a live video window into camera commands, and passes player requests on to
 * a LiveVideoPlayer. movePTZ is fed each MotionEvent and follows one gesture through shared
 * fields. A VelocityTracker turns drags into pan/tilt speeds, a one-second Timer switches to
 * long-press mode, and on lift a tap or a two-finger box becomes a three-dimensional location
 * request. The public ScaleGestureDetector runs PZTScaleGestureListener, which starts zooming in
 * or out and stops when the pinch ends; its isZoom flag blocks the location request that movePTZ
 * would send on lift. setSurfaceWightHeight must supply the view size before taps can be turned
 * into positions, and most other methods pass device and channel IDs straight to the player.
 */
package com.IN12.IVMS.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;

import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.mvp.view.VideoPlayWindowInterfase;
import com.IN12.IVMS.nativeFuntion.LiveVideoPlayer;
import com.IN12.IVMS.view.LiveVideoSurface;
import com.IN12.IVMS.view.VideoPlayWindow;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayWindowPre {
    public static final String TAG = "VideoPlayWindowPre";

    /**
     * Only the scale listener reads this window, to get its mRealtimePlayer and the device and
     * channel IDs for zoom and stop commands.
     */
    private final VideoPlayWindow mVideoPlayWindow;

    /**
     * Upper bound of the camera speed scale; a touch velocity equal to TOUCH_MOVE_SPEED_VALUE_MAX
     * maps onto this value.
     */
    private final int SUNELL_PTZ_SPEED_VALUE_MAX = 64;// SUNELL ptz速度最大
													  // （值范围0-64）
    private final int TOUCH_MOVE_SPEED_VALUE_MAX = 1000;// 触屏滑动速度范围
    private final int COMPUTE_VELOCITY_TIME = 1000; // 触屏滑动时间
    /**
     * Collects every event of the current gesture for velocity; it is recycled and nulled on
     * ACTION_UP or ACTION_CANCEL and obtained again lazily at the top of movePTZ.
     */
    private VelocityTracker m_vTracker = VelocityTracker.obtain();
    /**
     * A new timer is made on each ACTION_DOWN; after 1000 ms it sets isLongClickModule, and
     * ACTION_UP cancels it if it is still held.
     */
    private Timer timer; // 定时器

    /**
     * Gates MovePTZ so that a move command is sent only while this is true, and each send clears
     * it; within this class it is only ever set to false.
     */
    public boolean mIsPtzOver = true; // PTZ move命令是否已完成
    /**
     * Set while a pinch changes scale and cleared on lift or when the pinch ends, so a pinch does
     * not also trigger a three-dimensional location on ACTION_UP.
     */
    private boolean isZoom = false;

    private boolean isLongClickModule = false;

    /**
     * Minimum finger distance in pixels at lift for a two-finger box to count as a zoom location
     * request.
     */
    private static final float SPACE_ZOOM = 10f;
    /**
     * Finger distance at ACTION_POINTER_DOWN; compared with the distance at lift to decide whether
     * the box zooms in or out.
     */
    float oldDistance = 1f;

    /**
     * True from ACTION_DOWN until a second pointer lands; picks the tap branch or the two-finger
     * branch on lift.
     */
    boolean isSingleFingerTap = false;

    /**
     * Pointer positions in view pixels: Down values come from ACTION_POINTER_DOWN and Up values
     * from ACTION_POINTER_UP, or from the first pointer on a one-finger lift.
     */
    int nFinger1DownSrcX, nFinger1DownSrcY, nFinger1UpSrcX, nFinger1UpSrcY,
            nFinger2DownSrcX, nFinger2DownSrcY, nFinger2UpSrcX, nFinger2UpSrcY;

    private VideoPlayWindowInterfase mPlayWindowInterface;

    /**
     * View size in pixels; while either is zero, a one-finger tap sends no location request
     * because the centre would be zero.
     */
    private int m_ParentWidth = 0, m_ParentHeight = 0;
    /**
     * Reset on each ACTION_DOWN and cleared once a drag sends a non-zero move, so a drag never
     * ends in a location request.
     */
    private boolean isThreeDimensional = true;

    /**
     * Must be called with the surface size before taps can be turned into centre-relative
     * percentages.
     */
    public void setSurfaceWightHeight(int w, int t) {
        m_ParentWidth = w;
        m_ParentHeight = t;
    }

    public VideoPlayWindowPre(VideoPlayWindowInterfase mPlayWindowInterface, VideoPlayWindow mVideoPlayWindow, Context paramContext) {
        this.mVideoPlayWindow = mVideoPlayWindow;
        this.mPlayWindowInterface = mPlayWindowInterface;
        // The detector is public and only sees events that a caller passes to it; movePTZ does not
        // pass events to it.
        mPZTScaleGestureDetector = new ScaleGestureDetector(paramContext, new PZTScaleGestureListener());

    }

    /**
     * Euclidean distance between two points, e.g. (0,0) and (3,4) give 5.
     */
    private float spacing(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Scale factor from the last onScale call that changed direction; reset to 1.0 at each pinch
     * start.
     */
    float m_scaleFactor = 1.0f;

    /**
     * m_In and m_Out record the zoom direction already sent, so a steady pinch sends one zoom
     * command and not one per event.
     */
    boolean m_In = false;
    boolean m_Out = false;

    /**
     * Pinch start and end times in milliseconds, used to make a short pinch keep zooming for a
     * while.
     */
    long startTime=0;
    long endTime=0;
    public class PZTScaleGestureListener  implements
            ScaleGestureDetector.OnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector paramScaleGestureDetector)
        {
            // Ratio between the current and previous finger span; because onScale returns false,
            // the detector keeps measuring from the last handled event, so this tends to build up
            // across the gesture.
            float scaleFactor = paramScaleGestureDetector.getScaleFactor();
            Log.d("ptzdebug","ptzdebug_nSpeedValue2 = "+scaleFactor);
            if (scaleFactor != 1){
                // Shrinking span: e.g. 1.0 to 0.95 differs by 0.05, more than 0.01, so zoom(-32)
                // is sent once; m_In then blocks repeats until the direction flips.
                if(m_scaleFactor > scaleFactor && m_In == false && Math.abs(m_scaleFactor - scaleFactor) > 0.01f){
                    int nSpeedValue = -32;
                    mVideoPlayWindow.mRealtimePlayer.zoom(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID(), nSpeedValue);
                    m_Out = false;
                    m_In = true;
                    Log.d("ptzdebug","ptzdebug_onScale1");
                }else if(m_scaleFactor < scaleFactor && m_Out == false && Math.abs(m_scaleFactor - scaleFactor) > 0.01f){
                    int nSpeedValue = 32;
                    mVideoPlayWindow.mRealtimePlayer.zoom(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID(), nSpeedValue);
                    m_Out = true;
                    m_In = false;
                    Log.d("ptzdebug","ptzdebug_onScale2");
                }else if(Math.abs(m_scaleFactor - scaleFactor) <= 0.01f){
                    Log.d("ptzdebug","ptzdebug_onScale3");
                }
                isZoom = true;
                m_scaleFactor = scaleFactor;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            float gestureScaleFactor = detector.getScaleFactor();
            Log.d("ptzdebug","ptzdebug_nSpeedValue1 = "+gestureScaleFactor);
            startTime = System.currentTimeMillis();
            m_scaleFactor = 1.0f;
            mVideoPlayWindow.mRealtimePlayer.StopPTZ(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            endTime = System.currentTimeMillis();
            // Runs off the UI thread because it may sleep: a pinch shorter than 600 ms waits 1000
            // ms before StopPTZ, so a quick flick still zooms for about a second.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if((endTime - startTime) < 600){
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    float gestureScaleFactor = detector.getScaleFactor();
                    Log.d("ptzdebug","ptzdebug_nSpeedValue3 = "+gestureScaleFactor);
                    mVideoPlayWindow.mRealtimePlayer.StopPTZ(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID());
                    // Clearing the direction flags lets the next pinch send a fresh zoom command
                    // in either direction.
                    isZoom = false;
                    m_Out = false;
                    m_In = false;
                    Log.d("ptzdebug","ptzdebug_onScale4");
                }
            }).start();

        }
    }
    public final ScaleGestureDetector mPZTScaleGestureDetector;

    /**
     * Position of ACTION_DOWN, used as the 5-pixel dead zone for drags.
     */
    int x=0,y=0;
    /**
     * Last pan/tilt speeds stored from a drag; long-press mode resends them with only the stronger
     * axis kept.
     */
    float mSpeedX = 0;
	float mSpeedY = 0;

    /**
     * PTZ move 操作
     *
     * @param mRealtimePlayer
     * @param mDeiviceBaseInfo
     * @param mChannelId
     * @param event
     */
    public void movePTZ(final LiveVideoPlayer mRealtimePlayer,
                        final DeviceInfo mDeiviceBaseInfo, final int mChannelId,
                        MotionEvent event) {
        // The tracker is null after an earlier gesture ended, so a new one is obtained before
        // adding this event.
        if (m_vTracker == null) {
            m_vTracker = VelocityTracker.obtain();
        }
        m_vTracker.addMovement(event);
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                y = (int) event.getY();
                isSingleFingerTap = true;
                isThreeDimensional = true;
                // 启动定时器
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isLongClickModule = true;
                    }
                }, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                float speedX = 0;
                float speedY = 0;
                // Moves within 5 pixels of the down point on both axes leave both speeds at zero,
                // so small jitters send no command.
                if (Math.abs(event.getX() - x) > 5
                        || Math.abs(event.getY() - y) > 5) {
                    // The tracker holds every event of the gesture; the velocity is in pixels per
                    // COMPUTE_VELOCITY_TIME (1000 ms).
                    m_vTracker.computeCurrentVelocity(COMPUTE_VELOCITY_TIME);
                    float speed_X = m_vTracker.getXVelocity();
                    float speed_Y = m_vTracker.getYVelocity();
                    // Pixels per second become camera speed by scaling, e.g. 500 px/s gives 500 *
                    // 64 / 1000 = 32; the sign gives the direction.
                    speedX = changeTouchSpeedToSunellPTZSpeed(speed_X);
                    speedY = changeTouchSpeedToSunellPTZSpeed(speed_Y);
                }
                // Once the one-second timer has fired and either new speed equals the stored one,
                // the drag counts as a hold: the stored speeds are sent again with the weaker axis
                // zeroed, e.g. (20, -5) becomes (20, 0).
                if (isLongClickModule && (mSpeedX == speedX || mSpeedY == speedY)) {
                    // 长按事件
                    if (mIsPtzOver) {
                        mIsPtzOver = false;
                        if (Math.abs(mSpeedX) >= Math.abs(mSpeedY))
                            mSpeedY = 0;
                        else
                            mSpeedX = 0;
                        mRealtimePlayer.MovePTZ(mDeiviceBaseInfo.getID(),
                                mChannelId, mSpeedX, mSpeedY);
                    }
                    timer = null;
                    return;
                }
                // No motion past the dead zone and no long press, so nothing is sent.
                if (speedX == 0 && speedY == 0){
                    break;
                }
                // A real drag cancels the tap-to-locate path for this gesture and stores the
                // speeds for long-press mode.
                isThreeDimensional = false;
                mSpeedX = speedX;
                mSpeedY = speedY;
                if (mIsPtzOver) {
                    mIsPtzOver = false;
                    mRealtimePlayer.MovePTZ(mDeiviceBaseInfo.getID(),
                            mChannelId, speedX, speedY);
                }

                break;
            // A cancelled gesture releases the tracker and stops the camera but sends no location
            // request.
            case MotionEvent.ACTION_CANCEL:
                if (m_vTracker != null) {
                    m_vTracker.clear();
                    m_vTracker.recycle();
                    m_vTracker = null;
                }
                mRealtimePlayer.StopPTZ(mDeiviceBaseInfo.getID(),
                        mChannelId);
                break;

            case MotionEvent.ACTION_UP:
                if (m_vTracker != null) {
                    m_vTracker.clear();
                    m_vTracker.recycle();
                    m_vTracker = null;
                }
                // Leaving long-press mode and cancelling the timer keep a later gesture from
                // starting in long-press mode.
                isLongClickModule = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                // 释放PTZ
                mRealtimePlayer.StopPTZ(mDeiviceBaseInfo.getID(),
                        mChannelId);

                //3D定位⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇⬇

                if (isThreeDimensional)
                    if (isSingleFingerTap) {
                        // On a one-finger lift both points are the same pointer, so the box has
                        // zero size, falls back to the full view and gives a zoom rate of 0.
                        nFinger1UpSrcX = (int) event.getX(0);
                        nFinger1UpSrcY = (int) event.getY(0);
                        nFinger2UpSrcX = (int) event.getX(0);
                        nFinger2UpSrcY = (int) event.getY(0);
                        float newDistance = spacing(nFinger1UpSrcX,
                                nFinger1UpSrcY, nFinger2UpSrcX,
                                nFinger2UpSrcY);
                        int ReferenceWidth = Math.abs(nFinger2UpSrcX
                                - nFinger1UpSrcX);
                        int ReferenceHeight = Math.abs(nFinger2UpSrcY
                                - nFinger1UpSrcY);
                        if (ReferenceWidth == 0 && ReferenceHeight == 0) {
                            ReferenceWidth = m_ParentWidth;
                            ReferenceHeight = m_ParentHeight;
                        }
                        int nReferenceX = nFinger1UpSrcX
                                + (nFinger2UpSrcX - nFinger1UpSrcX) / 2;
                        int nReferenceY = nFinger1UpSrcY
                                + (nFinger2UpSrcY - nFinger1UpSrcY) / 2;
                        // Half the view size is the centre; a zero size would mean division by
                        // zero below, so the method returns first.
                        int nScreenX = m_ParentWidth / 2, nScreenY = m_ParentHeight / 2;
                        if (nScreenX == 0 || nScreenY == 0)
                            return;
                        // Offset from centre as a percentage of half the view: e.g. width 1080 and
                        // x 810 give (810 - 540) * 100 / 540 = 50.
                        int p_nX = (nReferenceX - nScreenX) * 100 / nScreenX;
                        int p_nY = (nReferenceY - nScreenY) * 100
                                / nScreenY;
                        int nMaxZoom=(m_ParentWidth * m_ParentHeight) / (ReferenceWidth * ReferenceHeight);
                        int p_nZoomRate = 0;

                        // A pinch during this gesture already moved the zoom, so no location
                        // request is sent.
                        if (!isZoom){
                            mRealtimePlayer.ThreeDimensionalLocation(
                                    mDeiviceBaseInfo.getID(), mChannelId,
                                    p_nX, p_nY, p_nZoomRate);
                        }

                    } else {
                        // Uses the two finger positions saved at ACTION_POINTER_UP as the corners
                        // of the box to centre on.
                        float newDistance = spacing(nFinger1UpSrcX,
                                nFinger1UpSrcY, nFinger2UpSrcX,
                                nFinger2UpSrcY);
                        int ReferenceWidth = Math.abs(nFinger2UpSrcX
                                - nFinger1UpSrcX);
                        int ReferenceHeight = Math.abs(nFinger2UpSrcY
                                - nFinger1UpSrcY);
                        // Each side of zero length falls back to the view size on that axis only,
                        // so a straight horizontal or vertical box still has an area.
                        if (ReferenceWidth == 0)
                            ReferenceWidth = m_ParentWidth;
                        if (ReferenceHeight == 0) {
                            ReferenceHeight = m_ParentHeight;
                        }
                        int nReferenceX = nFinger1UpSrcX
                                + (nFinger2UpSrcX - nFinger1UpSrcX) / 2;
                        int nReferenceY = nFinger1UpSrcY
                                + (nFinger2UpSrcY - nFinger1UpSrcY) / 2;
                        int nScreenX = m_ParentWidth / 2, nScreenY = m_ParentHeight / 2;
                        int p_nX = (nReferenceX - nScreenX) * 100 / nScreenX;
                        int p_nY = (nReferenceY - nScreenY) * 100
                                / nScreenY;
                        // Zoom rate is the view area over the box area: e.g. 1000x600 with a
                        // 200x150 box gives 600000 / 30000 = 20.
                        int p_nZoomRate = (m_ParentWidth * m_ParentHeight) / (ReferenceWidth * ReferenceHeight);
                        // Boxes with corners closer than SPACE_ZOOM pixels send nothing; a box
                        // whose fingers closed since ACTION_POINTER_DOWN gets a negative rate,
                        // meaning zoom out.
                        if (newDistance >= SPACE_ZOOM) {
                            if (oldDistance > newDistance)
                                p_nZoomRate = -p_nZoomRate;
                            //调用放大缩小

                            if (!isZoom)
                                mRealtimePlayer.ThreeDimensionalLocation(
                                        mDeiviceBaseInfo.getID(), mChannelId,
                                        p_nX, p_nY, p_nZoomRate);
                        }
                    }
                // Cleared here so the next gesture's lift is not blocked by this pinch.
                isZoom = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the lift into a two-finger box request and records its
                // starting spread.
                isSingleFingerTap = false;
                nFinger1DownSrcX = (int) event.getX(0);
                nFinger1DownSrcY = (int) event.getY(0);
                nFinger2DownSrcX = (int) event.getX(1);
                nFinger2DownSrcY = (int) event.getY(1);
                oldDistance = spacing(nFinger1DownSrcX, nFinger1DownSrcY,
                        nFinger2DownSrcX, nFinger2DownSrcY);

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Saves both pointer positions as a second finger lifts, before the final
                // ACTION_UP reports only one pointer.
                nFinger1UpSrcX = (int) event.getX(0);
                nFinger1UpSrcY = (int) event.getY(0);
                nFinger2UpSrcX = (int) event.getX(1);
                nFinger2UpSrcY = (int) event.getY(1);
                break;
        }
    }

    /**
     * 触屏滑动速度(turnning velocity)转换为SUNELL PTZ速度(turnning velocity)
     */
    private float changeTouchSpeedToSunellPTZSpeed(float p_touchSpeed) {
        // Linear scale from touch velocity to camera speed; velocities above 1000 px/s give values
        // past 64, as the result is not clamped.
        return ((float) (p_touchSpeed * SUNELL_PTZ_SPEED_VALUE_MAX) / (float) TOUCH_MOVE_SPEED_VALUE_MAX);
    }

    public void initPlayer(DeviceInfo pDeviceInfo, int mChannelId,
                           LiveVideoPlayer mRealtimePlayer, LiveVideoSurface mLiveVideoSurface) {
        // Ties the surface to this device and channel in the player, so video for that pair is
        // drawn on it.
        mRealtimePlayer.registerPlayInfor(mLiveVideoSurface,
                pDeviceInfo.getID(), mChannelId);
    }

    public int openVideo(DeviceInfo deviceBaseInfo, int mChannelId,
                         LiveVideoPlayer mRealtimePlayer) {
        return mRealtimePlayer.OpenVideo(deviceBaseInfo.getID(), mChannelId);
    }

    public void stopVideo(DeviceInfo deviceBaseInfo, int mChannelId,
                          LiveVideoPlayer mRealtimePlayer) {
        mRealtimePlayer.StopVideo(deviceBaseInfo.getID(), mChannelId);
    }

    public int openPTZ(DeviceInfo deviceBaseInfo, int mChannelId,
                       LiveVideoPlayer mRealtimePlayer) {
        return mRealtimePlayer.OpenPTZ(deviceBaseInfo.getID(), mChannelId);
    }

    public int stopPTZ(DeviceInfo deviceBaseInfo, int mChannelId,
                       LiveVideoPlayer mRealtimePlayer) {
        return mRealtimePlayer.StopPTZ(deviceBaseInfo.getID(), mChannelId);
    }

    public void ClosePTZ(DeviceInfo deviceBaseInfo, int mChannelId,
                         LiveVideoPlayer mRealtimePlayer) {
        mRealtimePlayer.ClosePTZ(deviceBaseInfo.getID(), mChannelId);
    }

    public int getStreamNumber(DeviceInfo deviceBaseInfo, int mChannelId,
                               LiveVideoPlayer mRealtimePlayer) {
        // This player call takes the channel ID first and the device ID second, the reverse of
        // OpenVideo; the same order applies to setQuality, the audio calls, stopRecord, getQuality
        // and capture.
        return mRealtimePlayer.getStreamNumber(mChannelId,
                deviceBaseInfo.getID());
    }

    /**
     * 设置Video Stream
     *
     * @param deviceBaseInfo
     * @param mChannelId
     * @param mRealtimePlayer
     * @param p_nVideoQuality
     */
    public int setQuality(DeviceInfo deviceBaseInfo, int mChannelId,
                          LiveVideoPlayer mRealtimePlayer, int p_nVideoQuality) {
        return mRealtimePlayer.setQuality(mChannelId, deviceBaseInfo.getID(),
                p_nVideoQuality);
    }

    public int starAudio(DeviceInfo deviceBaseInfo, int mChannelId,
                         LiveVideoPlayer mRealtimePlayer) {
        return mRealtimePlayer.startAudio(mChannelId, deviceBaseInfo.getID());
    }

    public int stopAudio(DeviceInfo deviceBaseInfo, int mChannelId,
                         LiveVideoPlayer mRealtimePlayer) {
        return mRealtimePlayer.stopAudio(mChannelId, deviceBaseInfo.getID());
    }

    public int startRecord(DeviceInfo mDeiviceBaseInfo, int mChannelId,
                           LiveVideoPlayer mRealtimePlayer, String strFilePath) {
        // Unlike stopRecord, startRecord takes the device ID before the channel ID.
        return mRealtimePlayer.startRecord(mDeiviceBaseInfo.getID(),
                mChannelId, strFilePath);
    }

    public void stopRecord(DeviceInfo mDeiviceBaseInfo, int mChannelId,
                           LiveVideoPlayer mRealtimePlayer) {
        mRealtimePlayer.stopRecord(mChannelId, mDeiviceBaseInfo.getID());
    }

    public int getQuality(DeviceInfo mDeiviceBaseInfo, int mChannelId,
                          LiveVideoPlayer mRealtimePlayer) {
        return mRealtimePlayer.getQuality(mChannelId, mDeiviceBaseInfo.getID());
    }

    public int capture(DeviceInfo mDeiviceBaseInfo, final int mChannelId,
                       final LiveVideoPlayer mRealtimePlayer, String strPath) {
        return mRealtimePlayer.capture(mChannelId, mDeiviceBaseInfo.getID(),
                strPath);
    }

    public void translaXY(DeviceInfo mDeiviceBaseInfo, int channelId, int x,
                          int y, int width, float screenWidth) {

    }

    /**
     * 双指拖动事件
     *
     * @param mRealtimePlayer
     * @param channelId
     * @param mode
     * @param scale
     *            比例
     */
    public void onPinchGrs(LiveVideoPlayer mRealtimePlayer,
                           DeviceInfo mChannelInfo, int channelId, int mode, float scale) {
        // The DeviceInfo parameter supplies the device ID; channelId is passed separately.
        mRealtimePlayer.onPinchGrs(mChannelInfo.getID(), channelId, mode, scale);
    }

    public void resetSurface(DeviceInfo mDeiviceBaseInfo, int mChannelId,
                             LiveVideoPlayer mRealtimePlayer) {
        mRealtimePlayer.resetSurface(mDeiviceBaseInfo.getID(), mChannelId);
    }

    /**
     * 开启或者关闭鱼眼
     *
     * @param mDeiviceBaseInfo
     * @param channelId
     * @param mRealtimePlayer
     * @param isRun
     *            true=开 false = 关
     */
    public void openFishEye(DeviceInfo mDeiviceBaseInfo, int channelId,
                            LiveVideoPlayer mRealtimePlayer, boolean isRun) {
        mRealtimePlayer.OpenFishEye(mDeiviceBaseInfo.getID(), channelId, isRun);
    }

    /**
     * 鱼眼的模式选择
     *
     * @param mDeiviceBaseInfo
     * @param channelId
     * @param mRealtimePlayer
     * @param p_nMode
     *            鱼眼模式
     */
    public void setFishDisplayMode(DeviceInfo mDeiviceBaseInfo, int channelId,
                                   LiveVideoPlayer mRealtimePlayer, int p_nMode) {
        mRealtimePlayer.setFishDisplayMode(mDeiviceBaseInfo.getID(), channelId,
                p_nMode);
    }

    /**
     * 按坐标变换画面
     * @param mRealtimePlayer
     * @param deviceID
     * @param channeldID
     * @param x
     * @param y
     * @param gestureStatus 手势状态
     */
    public void changeImageWithCoordParam(LiveVideoPlayer mRealtimePlayer,String deviceID, int channeldID, float x, float y,  int gestureStatus){
        mRealtimePlayer.changeImageWithCoordParam(deviceID,channeldID,x,y,gestureStatus);
    }

    /**
     * 双击放大缩小事件
     */
    public void doubleClicks(LiveVideoPlayer mRealtimePlayer,String deviceID, int channeldID){
        mRealtimePlayer.doubleClicks(deviceID,channeldID);
    }

    public void setCruise(DeviceInfo mDeiviceBaseInfo, int channeldID, LiveVideoPlayer mRealtimePlayer, boolean b) {
        // The flag b is passed unchanged to the player's cruise setting.
        mRealtimePlayer.setCruise(mDeiviceBaseInfo.getID(),channeldID,b);

    }

    public void electronicAmplification(DeviceInfo mDeiviceBaseInfo, int channeldID, LiveVideoPlayer mRealtimePlayer, float x,float y, int flag, float ranges) {
        mRealtimePlayer.ElectronicAmplification(mDeiviceBaseInfo.getID(),channeldID,x,y,flag,ranges);
    }

    public String getVideoParam(DeviceInfo mDeiviceBaseInfo, int id, LiveVideoPlayer mRealtimePlayer){
        // Reads the channel's current stream quality first, so the parameters returned belong to
        // that stream.
        int quality = mRealtimePlayer.getQuality(id,mDeiviceBaseInfo.getID());
        return mRealtimePlayer.GetVideoParam(mDeiviceBaseInfo.getID(),id,quality);
    }

    public int setVideoParam(String p_strDeviceID, int p_nChannelID, String p_strSetParam,LiveVideoPlayer mRealtimePlayer){
        // Takes the device ID as a plain string, not a DeviceInfo, and forwards the setting string
        // unchanged.
        return mRealtimePlayer.SetVideoParam(p_strDeviceID,p_nChannelID,p_strSetParam);
    }

    public int getDeviceAlarmNum(String p_strDeviceID, int p_nChannelID, LiveVideoPlayer mRealtimePlayer){
        return mRealtimePlayer.GetDeviceAlarmNum(p_strDeviceID,p_nChannelID);
    }

    public int controlAlarmOutPut(String p_strDeviceID, int p_nChannelID, int alarmout_id, int control_flag, LiveVideoPlayer mRealtimePlayer){
        // Forwards the alarm output ID and control flag unchanged; the meaning of the flag values
        // is decided by the player.
        return mRealtimePlayer.ControlAlarmOutPut(p_strDeviceID,p_nChannelID,alarmout_id,control_flag);
    }

    public void setPanoramicMode(LiveVideoPlayer mRealtimePlayer, String p_strDeviceID, int p_nChannelID, int p_nPanoramaMode) {
        // Takes the device ID as a string and forwards the panorama mode unchanged.
        mRealtimePlayer.setPanoramicMode(p_strDeviceID,p_nChannelID,p_nPanoramaMode);
    }

    public void set_auto_rotate(LiveVideoPlayer mRealtimePlayer, String p_strDeviceID, int p_nChannelID, int rotate) {
        // Takes the device ID as a string and forwards the rotate value unchanged to the player.
        mRealtimePlayer.set_auto_rotate(p_strDeviceID,p_nChannelID, rotate);
    }
}
