package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.manager.MediaPlayerManager;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import java.util.Calendar;

/**
 * Playback screen: drives the selected VideoPlaybackWindow through mPlaybackFragmentPre and keeps
 * the normal and full-screen toolbar icons in step with the fragment's flags.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener,
        PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    /**
     * Quality codes passed to setVideoQuality; showStreamType compares getVideoQuality() with the
     * same 1 and 2.
     */
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;

    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;// 播放窗口管理器

    @BindView(R.id.live_full_record)
    ImageView playback_full_record;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_record)
    ImageView playback_record;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;

    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;

    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;

    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;// 窗口布局RadioGroup
    @BindView(R.id.playback_qualityHD)
    TextView playback_qualityHD;
    @BindView(R.id.playback_qualityFluency)
    TextView playback_qualityFluency;
    @BindView(R.id.playback_qualityMobile)
    TextView playback_qualityMobile;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;
    /**
     * Index into mGridViewPager children. Every per-window action uses getChildAt with it, which
     * returns null outside 0 to getChildCount() - 1.
     */
    private int mSelecteWindowID = 0;// 当前选中窗口的ID
    private boolean ShowScreenLayout = false;//显示窗口布局
    private boolean isClickStream = false;

    /**
     * 音频是否播放
     */
    private boolean isAudioOpen = false;
    private boolean isPause = false;
    private boolean isRecord = false;
    private boolean isClickFullScreen = false;
    /**
     * True while the fragment treats the screen as landscape; the orientation listener keeps it
     * updated.
     */
    public boolean mIsLand = false;
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    private boolean isOpenFish = false;
    private PlaybackFragmentPre mPlaybackFragmentPre;// 播放控制器
    private OrientationEventListener mOrientationListener;
    private Calendar mNormalCalendar;
    private MediaPlayerManager mediaPlayerManager;
    /**
     * 判断能否点击流速
     */
    private boolean isOK = true;
    private Toast toast;
    private boolean isShowPanorama = false;

    /**
     * Toggles the quality panel for the selected window. It acts only when the window exists,
     * reports status 13, is not paused and its surface is visible. Fish-eye and panorama are
     * switched off on every toggle, whether the panel opens or closes.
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
            if (isClickStream) {
                //再次点击隐藏流速
                hideStreamModule();
                setTextViewColor(1, false);
            } else {
                //展示流速
                playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                playback_qualitygroup.setVisibility(View.VISIBLE);
                playback_ScalePanel.setVisibility(View.INVISIBLE);
                playback_screen_bt.setVisibility(View.GONE);
                showStreamModel();
                setTextViewColor(1, true);
            }
            //如果布局响应流速
            ShowScreenLayout = false;
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        }
    }

    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * Fish-eye state is cleared both here and on mGridViewPager; the two flags must stay equal.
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
     * Reads playWindow without a null check, so a window must exist at mSelecteWindowID. Stream
     * count 1 shows only HD and 2 shows HD and fluency; mobile is never shown here, and other
     * counts leave visibility as it was.
     */
    private void showStreamType() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow.getVideoStatus() == 13 && isClickStream) {
            int streamNumber = playWindow.getStreamNumber();
            if (streamNumber == 1) {//主码流
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.GONE);
                playback_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityFluency.setVisibility(View.GONE);
            } else if (streamNumber == 2) {
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.VISIBLE);
                playback_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityFluency.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
            }
            // Only qualities 1 and 2 are highlighted; any other value leaves the colours as they
            // were.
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
     * Only one window plays audio: every window with open audio is closed before the selected one
     * opens.
     */
    @SuppressLint("NewApi")
    private void audioButton() {
        if (isAudioOpen) {
            clossAudio();
        } else {
            for (int i = 0; i < mGridViewPager.getChildCount(); i++) {
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager
                        .getChildAt(i);
                if (playWindow != null && playWindow.getIsOpenAudio()) {
                    playWindow.closeAudio();
                }
            }
            openAudio();
        }
    }

    /**
     * 打开音频
     */
    private void openAudio() {
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mPlaybackFragmentPre.openAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = true;
    }

    /**
     * 关闭音频
     */
    private void clossAudio() {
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
            clossAudio();
        }
        // 如果视频暂停状态
        if (isPause) {
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
            isPause = false;
        } else {// 播放状态
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            mPlaybackFragmentPre.pause(mGridViewPager, mSelecteWindowID);
            isPause = true;// 改为暂停状态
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
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager
                .getChildAt(mSelecteWindowID);
        //是否处于播放状态
        if (null != playWindow && playWindow.getVideoStatus() == 13
                && !playWindow.getIsPause()) {
            if (isRecord) {// 如果正在录像，停止录像
                stopRecorde();

            } else {// 未录像的话，开启录像
                startRecorde();
            }
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord,
                    mSelecteWindowID);
        }
    }

    /**
     * The icon and isRecord change even when isOK is false and no recording is started.
     */
    private void startRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
        if (isOK) {
            mPlaybackFragmentPre.starRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = true;
    }

    private void stopRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
        if (isOK) {
            mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = false;
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    /**
     * One Toast is reused, so repeated messages replace its text instead of stacking new toasts.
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
        // nRet starts at -1, so a skipped call leaves the highlight unchanged. Open audio is
        // closed afterwards whatever the result; the other two quality setters follow the same
        // rule.
        int nRet = -1;
        if (isOK) {
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_HD);
        }
        if (nRet == 0) {
            playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityFluency.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);
            playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityFluency.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * 设置当前媒体流类型为流畅
     */
    private void setQualityFluency() {
        int nRet = -1;
        if (isOK) {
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
        int nRet = -1;
        if (isOK) {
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

        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager
                .getChildAt(mSelecteWindowID);
        if (null != playWindow && playWindow.getVideoStatus() == 13
                && !playWindow.getIsPause()) {
            if (!mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.play();
            }
            int nRet = -1;
            if (isOK) {
                nRet = mPlaybackFragmentPre.capture(mGridViewPager, mSelecteWindowID);
            }
            // Any non-zero result, including the -1 left when isOK is false, shows the failure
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
        // Sensor angles fall into bands: above 0 up to 30 or 330 and over counts as portrait; 230
        // to 300 or 61 to 90 counts as landscape. Angles in between change nothing, so the screen
        // holds its orientation until the device clearly enters a band. Readings are ignored while
        // the activity is gone, while CommUtils reports rotation stopped, or when the angle is
        // unknown.
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if ((getActivity()) != null && !CommUtils.getInstant().getIsStopRotation() && rotation != OrientationEventListener.ORIENTATION_UNKNOWN) {

                    if ((rotation > 0 && rotation <= 30) || rotation >= 330) {

                        // After a full-screen button toggle, the next reading in a band only
                        // clears isClickFullScreen and records mIsLand instead of rotating again.
                        // From landscape this also needs mClickLand.
                        if (isClickFullScreen) {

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
                            if (mIsLand) {
                                setOrientationPortrait();
                                mIsLand = false;
                                isClickFullScreen = false;
                            }
                        }
                    } else if ((rotation >= 230 && rotation <= 300) ||
                            (rotation > 60 && rotation <= 90)) {
                        // Mirror of the portrait case: with mIsLand false, clearing the button
                        // flag also needs mClickPort.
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
                            if (!mIsLand) {
                                // The two landscape bands map to opposite sides: 230 to 310
                                // requests LANDSCAPE, 31 to 90 requests REVERSE_LANDSCAPE.
                                if (rotation >= 230 && rotation <= 310) {
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                } else if (rotation > 30 && rotation <= 90) {
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                }

                                setOrientationLandScape();
                                mIsLand = true;
                                isClickFullScreen = false;
                            }
                        }
                    }
                }
            }

        };
        // If the sensor cannot report orientation the listener stays disabled, and only
        // button-driven changes apply.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later, sticky immersive mode lets a swipe show the bars for a moment,
            // after which they hide again. API 11 and below change nothing.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            View decorView = getActivity().getWindow().getDecorView();
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //设置显示NavigationBar
    protected void showBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set by hideBottomUIMenu.
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
