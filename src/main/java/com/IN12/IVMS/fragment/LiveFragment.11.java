package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.IN12.IVMS.manager.MediaPlayerManager;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.presenter.LiveFragmentPre;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;
import java.util.List;

/**
 * Live-view fragment. It keeps the portrait toolbar and the full-screen toolbar in step for the
 * window at selecteWindow in the pager.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener{

    /**
     * Quality codes passed to setVideoQuality. The quality field holds the same numbers, for
     * example 2 for QUALITY_FLUENCY.
     */
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;

    private LiveFragmentPre mLiveFragmentPre;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * Static, so the list is shared by every instance of this fragment.
     */
    public static List<DeviceInfo> deviceInfoList;
    private DraggableGridViewPager mDraggableGridViewPager;
    private MediaPlayerManager mediaPlayerManager;

    private ImageView live_play_mode;

    /**
     * layout view.
     */
    private LinearLayout live_ptz_camera_layout;
    private LinearLayout live_capture_and_rec;

    //full screen
    private LinearLayout live_full_qualitygroup;

    private LinearLayout live_full_fishmode;

    private RelativeLayout live_full_ptz_camera_layout;

    /**
     * full screen.
     */
    private ImageView live_full_screen;
    private ImageView live_full_stream;
    private RadioGroup live_full_screen_bt;

    /**
     * full screen video quality.
     */
    private TextView live_full_qualityHD;
    private TextView live_full_qualityFluency;
    private TextView live_full_qualityMobile;

    /**
     * Screen mode 1 matches the first radio button of both layout groups.
     */
    private int mScreenMode = 1; // the current screen layout .
    private boolean ShowScreenLayout = false; //landscape screen layout.

    /**
     * fish eye.
     */
    private RelativeLayout live_full_fish_layout;
    private ImageView live_full_fish;
    private ImageView live_full_fishmode_h;
    private ImageView live_full_fishmode_cruise;

    private ImageView live_full_fishmode_v;

    private boolean isAudioOpen = false; //Audio is open.
    private boolean isptzOpen = false; //ptz is open.
    private boolean isClickStream = false;
    /**
     * Index into mDraggableGridViewPager's children. The window found there is the target of every
     * toolbar action.
     */
    private int selecteWindow = 0;  //Current selected window.
    private int mLastScreenMode = 1;

    private LinearLayout full_favorites_layout;

    /**
     * Alarm
     */
    private ImageView live_alarm;
    private LinearLayout live_alarm_group;
    private ImageView live_full_alarm;
    private LinearLayout live_full_alarm_group;
    private LinearLayout live_fishmode;
    private boolean isOpenFish = false;
    private int currentFishMode = 1;
    private boolean isCruise = false;
    private ImageView live_fish;
    private ImageView live_fishmode_h;
    private ImageView live_fishmode_v;
    private ImageView live_fishmode_cruise;
    private RelativeLayout live_screen_layout;
    private ImageView live_screen;

    //add favorites
    private ImageView live_full_add_favorites;
    private boolean isShowFavorites = false;

    //stream.
    private ImageView live_stream;
    private RadioGroup live_screen_bt;
    private LinearLayout live_land_scop_right;
    private LinearLayout live_qualitygroup;
    private boolean isClikAlarmBt = false;

    //panorama mode
    private RadioGroup live_panorama_mode_layout;
    private ImageView live_panorama_mode;
    private boolean isShowPanorama = false;

    //quality selecter
    private int quality = 2;
    private TextView live_qualityHD;
    private TextView live_qualityFluency;
    private TextView live_qualityMobile;
    private boolean isShowPlayMode = false;
    private ImageView live_full_play_mode;
    private boolean isShow1 = false;
    /**
     * Holds the last index passed to setTextViewColor.
     */
    private int m_num = 0;

    private void setCruise(){

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager
                .getChildAt(selecteWindow);
        // Turning cruise off needs only status 13. Turning it on also needs fish eye open;
        // otherwise the click does nothing.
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
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager
                .getChildAt(selecteWindow);
        // Acts only when the selected window exists and its status is 13. Any other status, or an
        // empty slot, makes the click a no-op.
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != 13 || videoPlayWindow.getVideoStatus() == 11) {
        } else {
            // PTZ is closed before fish eye is toggled either way, so the two controls are never
            // open together.
            if (isptzOpen) {
                closePTZ();
            }
            if (isOpenFish){
                closeFishEyeUI(videoPlayWindow);
                setTextViewColor(4, false);
                m_num = 4;
            }else {
                // Fish eye always runs in screen mode 1. The previous mode is kept in
                // mLastScreenMode and both radio groups are moved to their first button, so the
                // portrait and full-screen selectors stay in step with the presenter.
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
                // Weight three makes room for the fish mode row. closeFishEyeUI restores weight
                // four.
                captureAndRecLayoutWeightThree();
                live_screen_layout.setVisibility(View.VISIBLE);
                live_screen_bt.setVisibility(View.GONE);
                live_qualitygroup.setVisibility(View.GONE);
                live_fishmode.setVisibility(View.VISIBLE);

                // The alarm group shares the lower toolbar space and is hidden whenever another
                // panel opens.
                isClikAlarmBt = false;
                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                live_alarm_group.setVisibility(View.GONE);

                // The flag is mirrored into the pager so that it can react to fish-eye mode.
                videoPlayWindow.openFishEye(true);
                isOpenFish = true;
                mDraggableGridViewPager.isOpenFish = true;

                // Panorama and fish eye are exclusive, so panorama is cleared whenever fish eye
                // opens.
                mDraggableGridViewPager.isOpenPanorama = false;
                isShowPanorama = false;
                live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
                live_panorama_mode_layout.setVisibility(View.GONE);
                setTextViewColor(4, true);
                m_num = 4;
            }
            // Runs in both branches. After the toggle, no stream, layout or play-mode panel is
            // marked open.
            ShowScreenLayout = false;
            isClickStream = false;
            isShowPlayMode = false;
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));

        }
    }

    /**
     * Resets fish eye to its defaults: horizontal sub-mode selected (currentFishMode 1), cruise
     * off, alarm group hidden. The window must not be null.
     */
    private void closeFishEyeUI(VideoPlayWindow videoPlayWindow){
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_fishmode.setVisibility(View.GONE);

        // The horizontal icon is shown as selected after closing, so the next open starts from
        // mode 1.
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

    private void captureButton() {

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != 13 || videoPlayWindow.getVideoStatus() == 11)
        {

        } else {
            // The media player is started before the capture if it is not already playing.
            if (!mediaPlayerManager.isPlaying()){
                mediaPlayerManager.play();
            }
            // A return value of 0 means success. Any other value reports failure.
            int nRet = mLiveFragmentPre.capture(mDraggableGridViewPager,selecteWindow);
            if (nRet != 0) {
                showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
            }else {
                showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
            }
        }
    }

    private void setQualityMobile() {

        // The quality field and text colours change only when the presenter returns 0. On failure
        // the previous highlight stays.
        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_MOBILE);
        if (nRet == 0) {
            quality = 3;
            live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityHD.setTextColor(Color.BLACK);
            live_qualityFluency.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityHD.setTextColor(Color.BLACK);
            live_full_qualityFluency.setTextColor(Color.BLACK);

        } else {
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        // Audio is closed after any quality change attempt, whether it succeeded or not.
        if (isAudioOpen){
            clossAudio();
        }
    }

    private void setQualityFluency() {

        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_FLUENCY);
        if (nRet == 0) {
            quality = 2;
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

    private void setQualityHD() {

        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_HD);
        if (nRet == 0) {
            quality = 1;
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


    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != 13 || videoPlayWindow.getVideoStatus() == 11)
        {

        } else {
            // Fish eye is switched off on the window and in the flags, but closeFishEyeUI is not
            // run, so the portrait fish icons keep their state. Only the full-screen fish icon is
            // reset further down.
            if (isOpenFish){
                videoPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama){
                fullPanoramaMode();
            }
            // Toggle. isClickStream and isShowPlayMode are set and cleared together here, so
            // either flag being true counts as the stream panel being open.
            if (isClickStream || isShowPlayMode) {
                if (isClickStream){
                    m_num = 8;
                    setTextViewColor(8, false);
                }
                if (isShowPlayMode){
                    m_num = 9;
                    setTextViewColor(9, false);
                }
                live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);
                live_full_ptz_camera_layout.setVisibility(View.GONE);

                // When PTZ is open, the PTZ bar takes the place of the right-hand toolbar.
                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                    live_land_scop_right.setVisibility(View.GONE);
                } else {
                    live_land_scop_right.setVisibility(View.VISIBLE);

                }
                isClickStream = false;
                isShowPlayMode = false;

            } else {
                // isShow1 picks which full-screen icon is highlighted, stream or play mode. Both
                // get the same quality group.
                if (!isShow1 && !isShowPlayMode){
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    m_num = 8;
                    setTextViewColor(8, true);
                }
                if (isShow1 && !isClickStream){
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 9;
                    setTextViewColor(9, true);
                }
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

    @SuppressLint("NewApi")
    private void landscapeScreen() {

        // Unlike the stream toggle, this needs only a non-null window, with no status check.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null) {

        } else {
            if (isOpenFish){
                videoPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            // Panorama is switched off on the window with mode 0 as well as in the UI.
            if (isShowPanorama){
                closePanorama();
                videoPlayWindow.setPanoramicMode(0, false);
            }

            // Toggle on ShowScreenLayout. Index 7 is highlighted when shown and cleared when
            // hidden.
            if (ShowScreenLayout) {
                hideLandscapeScreen();
                setTextViewColor(7, false);
                m_num = 7;
            } else {
                showLandscapeScreen();
                setTextViewColor(7, true);
                m_num = 7;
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
     * Opening the layout selector clears the stream and play-mode flags, because those panels
     * share the right-hand area.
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
     * Restores the PTZ bar or the right-hand toolbar, depending on isptzOpen.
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

    @SuppressLint("NewApi")
    public void screenModel() {

        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null) {
        } else {
            // Fish eye and panorama are torn down only for a window with status 13. The layout
            // panel still toggles for any non-null window.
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
            // Toggle on ShowScreenLayout. Index 0 is used for both states.
            if (ShowScreenLayout) {
                hideScreenModel();
                setTextViewColor(0, false);
                m_num = 0;
            } else {
                showScreenModel();
                setTextViewColor(0, true);
                m_num = 0;
            }
        }
    }

    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    private void hideScreenModel() {

        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_screen_bt.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        // Both branches reset the weights to four. Only which bar is visible depends on isptzOpen.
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
     * The layout panel shrinks the lower bars to weight three and closes fish eye, panorama, alarm
     * and stream in the flags and icons. It does not call the window.
     */
    private void showScreenModel() {

        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_screen_bt.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_qualitygroup.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        // Weight three leaves room for the layout row. hideScreenModel restores weight four.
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
}
