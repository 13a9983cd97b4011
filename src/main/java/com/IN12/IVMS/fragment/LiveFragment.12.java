package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.VideoPlayWindow;
import java.util.List;

/**
 * Live-view screen. One toolbar in portrait and one in landscape act on the window at
 * selecteWindow, and each toolbar action keeps both bars' icons and text in step.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener {
    private DraggableGridViewPager mDraggableGridViewPager;
    /**
     * ptzButton forces this to 1 before starting PTZ.
     */
    private int mScreenMode = 1;
    //云镜旋转3.6秒
    private Handler mHandler;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * Static, so it is shared by every instance of this fragment.
     */
    public static List<DeviceInfo> deviceInfoList;
    private LiveFragmentPre mLiveFragmentPre;
    private boolean ShowScreenLayout = false;//是否显示窗口数
    private boolean isRecord = false;//录像
    private boolean isAudioOpen = false;//音频
    private boolean isptzOpen = false;//云台
    private boolean isClickStream = false;//点击码流模式
    /**
     * Child index in mDraggableGridViewPager. getChildAt returns null for an index with no child.
     */
    private int selecteWindow = 0;//选中的窗口
    public boolean mIsLand = false;//是否是横向屏幕
    private RelativeLayout live_screen_layout, live_ptz_img_layout;
    private ImageView live_screen, live_fish, live_record, live_panorama_mode;
    private AnimationDrawable animationDrawableTop;
    private AnimationDrawable animationDrawableBot;
    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;
    private LinearLayout live_qualitygroup, live_fishmode, live_capture_and_rec;
    private RadioGroup live_screen_bt, live_panorama_mode_layout;
    private ImageView live_audio_open, live_ptz, live_stream, live_play_mode;
    private TextView live_qualityHD, live_qualityFluency, live_qualityMobile;
    private TextView live_full_qualityHD, live_full_qualityFluency, live_full_qualityMobile;
    private LinearLayout live_ptz_camera_layout;
    private TextView live_smoooth_mode, live_real_time_mode;
    private int mLastScreenMode = 1;
    private boolean isOpenFish = false;//是否鱼眼模式
    private MarqueeMustView live_ptz_tv;
    private LinearLayout live_alarm_group;
    private ImageView live_alarm;
    private LinearLayout full_favorites_layout;
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    /**
     * Mirrors the highlighted quality, 1 to 3, and starts at 2.
     */
    private int quality = 2;
    private boolean isShowPlayMode = false;//是否显示平滑实时
    private LinearLayout live_land_scop_right, live_full_qualitygroup;
    private ImageView live_full_ptz, live_full_audio_open, live_full_record, live_full_fish;
    private MarqueeMustView live_full_ptz_tv;
    private RelativeLayout live_full_ptz_camera_layout, live_full_fish_layout;
    private RadioGroup live_full_screen_bt, live_full_panorama_mode_layout;
    private LinearLayout live_full_alarm_group;
    private boolean isOpenIntercom = false;//是否开启对讲模式
    /**
     * Last index passed to setTextViewColor: 1, 2 or 4 in this code.
     */
    private int m_num;
    private boolean isShow1 = false;

    @SuppressLint("NewApi")
    public void streamModule() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() == 15 || playWindow.getVideoStatus() == 11)
            return;

        // showStreamModule and hideStreamModule only reset the fisheye flags and icons and never
        // call openFishEye, so the window itself has to leave fisheye here, before the panel
        // toggles.
        if (isOpenFish) {
            playWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            playWindow.setPanoramicMode(0, false);
        }
        // Either panel being open closes it; otherwise it opens. showStreamModule is reached only
        // while both isClickStream and isShowPlayMode are false.
        if (isClickStream || isShowPlayMode) {
            // isClickStream wins when both flags are set. Clearing isShowPlayMode makes the block
            // below run and the one after it skip, so m_num ends as 1.
            if (isClickStream) {
                isShowPlayMode = false;
            }
            if (isClickStream && !isShowPlayMode) {
                m_num = 1;
                setTextViewColor(1, false);
            }
            if (!isClickStream && isShowPlayMode) {
                m_num = 2;
                setTextViewColor(2, false);
            }
            hideStreamModule();
        } else {
            showStreamModule();
            // showStreamModule sets both isClickStream and isShowPlayMode to true, so only isShow1
            // decides here: false gives 1 and true gives 2. Exactly one of these two blocks runs.
            if (isClickStream && !isShow1) {
                m_num = 1;
                setTextViewColor(1, true);
            }
            if (isShowPlayMode && isShow1) {
                m_num = 2;
                setTextViewColor(2, true);
            }
        }
        // isShowPlayMode is true here only when the panel was just opened. Play mode 1 highlights
        // real time and 0 highlights smooth; any other value leaves both black.
        if (isShowPlayMode) {
            live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
            live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
        }
    }

    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * Opening the stream panel closes the screen-count, alarm, fisheye and panorama panels, so
     * only one panel is shown at a time.
     */
    private void showStreamModule() {
        // Both flags are false on entry, so isShow1 alone picks which toolbar icon lights up.
        if (!isShow1 && !isShowPlayMode)
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        if (isShow1 && !isClickStream)
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        live_qualitygroup.setVisibility(View.VISIBLE);
        // The screen-count layout is shown only in portrait.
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
        // This must be set before showStreamType, which fills the quality labels only while
        // isClickStream is true.
        isClickStream = true;
        showStreamType();
        isShowPlayMode = true;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable((R.mipmap.toolbar_panorama)));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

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

    private void showStreamType() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Labels change only for a window in status 13 while the stream panel is open. Otherwise
        // the previous labels and quality stay.
        if (playWindow.getVideoStatus() == 13 && isClickStream) {
            int streamNumber = playWindow.getStreamNumber();
            // Shows as many labels as the stream count, in the order HD, Fluency, Mobile. For
            // example, 2 shows HD and Fluency. Any other count leaves visibility unchanged.
            if (streamNumber == 1) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);

                // The full-screen bar gets the same state, so a rotation shows what portrait
                // showed.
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
            // Quality 1 highlights HD, 2 Fluency and 3 Mobile, and the quality field mirrors it.
            // Any other value blacks out all labels and keeps the previous quality field.
            int num = playWindow.getQuality();
            if (num == 2) {
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                quality = 2;
            } else if (num == 1) {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                quality = 1;
            } else if (num == 3) {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));

                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
                quality = 3;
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

    @SuppressLint("NewApi")
    public void recordeButton() {
        // Recording is allowed only on a window in status 13.
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13 || playWindow.getVideoStatus() == 11)
            return;
        // The icons and isRecord flip whatever the presenter call does, and the window's record
        // icon then follows the new isRecord.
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

    @SuppressLint("NewApi")
    private void ptzButton() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // PTZ works only on a window in status 13.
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
            m_num = 4;
        }
        if (isptzOpen) {
            closePTZ();
        } else {
            // PTZ runs in single-window mode. The previous mode is kept in mLastScreenMode, and
            // both radio groups are checked so the portrait and landscape bars agree.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, selecteWindow);
            }
            // 0 means started and -2 shows the no-privilege toast. Any other result changes
            // nothing, and no message is shown.
            int nRet = mLiveFragmentPre.startPTZ(mDraggableGridViewPager, mAdapter, selecteWindow);
            if (nRet == 0) {
                live_ptz_img_layout.setVisibility(View.VISIBLE);
                animationDrawableTop.start();
                animationDrawableBot.start();
                animationDrawableLeft.start();
                animationDrawableRight.start();
                // The direction arrows animate for 3600 ms, then runnable hides them.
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

                // The layouts use the three-weight arrangement when any other panel is open,
                // otherwise the four-weight one.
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
     * Runs on mHandler, then hops to the UI thread through the activity. After the fragment
     * detaches, getActivity() returns null, and the resulting exception is caught here.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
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

    private void closePtzAnimate() {
        live_ptz_img_layout.setVisibility(View.GONE);
        animationDrawableTop.stop();
        animationDrawableBot.stop();
        animationDrawableLeft.stop();
        animationDrawableRight.stop();
    }


    /**
     * Closes PTZ and restores the layouts that were hidden when it opened.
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
            // In landscape, each right-side panel whose flag is still set comes back. The default
            // right bar returns only when none is open.
            if (ShowScreenLayout)
                live_full_qualitygroup.setVisibility(View.VISIBLE);
            if (isShowPanorama)
                live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            if (isShowFavorites)
                full_favorites_layout.setVisibility(View.VISIBLE);
            if (isClikAlarmBt)
                live_full_alarm_group.setVisibility(View.VISIBLE);
            if (!ShowScreenLayout && !isShowPanorama && !isShowFavorites && !isClikAlarmBt && !isShowPlayMode)
                live_land_scop_right.setVisibility(View.VISIBLE);
        }
        isptzOpen = false;
        mDraggableGridViewPager.isOpenPTZ = false;
        mLiveFragmentPre.stopPTZ(mDraggableGridViewPager, mAdapter, selecteWindow);
        // Removing the pending stop before stopping the animation now keeps a delayed runnable
        // from firing after PTZ has closed.
        mHandler.removeCallbacks(runnable);
        closePtzAnimate();
    }


    @SuppressLint("NewApi")
    private void audioButton() {
        // Only one window plays audio at a time.
        if (isAudioOpen) {
            clossAudio();
        } else {
            //  判断其他窗口是否有播放有音频数据的，如果有则停止
            for (int i = 0; i < mDraggableGridViewPager.getChildCount(); i++) {
                VideoPlayWindow playWindow1 = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
                if (playWindow1 != null && playWindow1.getIsOpenAudio()) {
                    playWindow1.stopAudio();
                }
            }
            openAudio();
        }
    }

    private void openAudio() {
        // Opening audio first calls intercom() when intercom mode is on.
        if (isOpenIntercom)
            intercom();
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mLiveFragmentPre.openAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = true;
    }

    private void clossAudio() {
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mLiveFragmentPre.closeAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = false;
    }
}
