package com.IN12.IVMS.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    /**
     * Static, so the list is shared by every instance of this fragment, not held per instance.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;

    //分屏按钮
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;
    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;
    /**
     * Not bound by BindView, unlike the full-screen views. The fishMode helpers use these without
     * a null check, so they must be assigned before any helper runs.
     */
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;

    @BindView(R.id.dialog_full_fishmode_h)
    ImageView dialog_full_fishmode_h;
    @BindView(R.id.dialog_full_fishmode_column)
    ImageView dialog_full_fishmode_column;
    @BindView(R.id.dialog_full_fishmode_180)
    ImageView dialog_full_fishmode_180;
    @BindView(R.id.dialog_full_fishmode_90)
    ImageView dialog_full_fishmode_90;
    /**
     * Same rule as above: unbound and used unchecked by the fishMode helpers.
     */
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;


    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;

    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;

    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private PlaybackFragmentPre mPlaybackFragmentPre;

    /**
     * Used as the child index into mGridViewPager to find the window every fish and cruise action
     * works on.
     */
    private int mSelecteWindowID = 0;//窗口序号
    private boolean ShowScreenLayout = false;//是否显示分屏选择

    private boolean isClickStream = false;

    /**
     * Holds the split mode in use just before fish-eye forced the single view (mScreenMode 1).
     */
    private int mLastScreenMode = 1;//上一次分屏模式
    private int mScreenMode = 1;//当前分屏模式

    //鱼眼模式修改
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    /**
     * Unbound. dialogFishModeLoyout uses them for modes 1 and 2, so they must be set before that
     * call.
     */
    private LinearLayout playback_fishmode_h_dialog1;
    private LinearLayout playback_fishmode_h_dialog2;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;

    private boolean isOpenFish = false;
    /**
     * Takes 1, 2, 3, 5, 7 or 8. Modes 1, 3, 5 and 8 belong to the four-button layout (dialog1),
     * and 2 and 7 to the two-button layout (dialog2).
     */
    private int currentFishMode = 1;
    private boolean isCruise = false;

    //同步回放
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    private boolean isShowSynchronizeLayout = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;

    /**
     * Toggles fish-eye correction for the selected window in full-screen. Nothing changes, icons
     * included, unless a window exists at mSelecteWindowID, its status is 13, it is not paused and
     * its surface is VISIBLE.
     */
    private void fullOpenFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null && playWindow.getVideoStatus() == 13 && !playWindow.getIsPause() && playWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
            // Panorama is closed before fish-eye is toggled, so the two are never on together on
            // this window.
            if (isShowPanorama) {
                closePanorama();
                playWindow.setPanoramicMode(0, false);
            }
            // Closing restores the right-hand layout that opening hid. The screen and quality
            // groups stay hidden in both branches.
            if (isOpenFish) {
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);   //关闭布局

                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);

                playback_land_scop_right.setVisibility(View.VISIBLE);//显示视轴布局

                playWindow.openFishEye(false);//关闭鱼眼矫正
                isOpenFish = false;
                // The pager keeps its own isOpenFish copy; it must be set wherever the field above
                // is, or the two disagree.
                mGridViewPager.isOpenFish = false;

                //鱼眼模式
                setTextViewColor(11, false);
            } else {
                // Fish-eye forces single-window view. The previous mode is kept in
                // mLastScreenMode, and both the portrait and full-screen radio groups are checked
                // on their first child so they stay in step.
                if (mScreenMode != 1) {
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;

                    //分屏模式
                    ((RadioButton) (playback_full_screen_bt.getChildAt(0))).setChecked(true);
                    ((RadioButton) (playback_screen_bt.getChildAt(0))).setChecked(true);
                    // mScreenMode must already be 1 here, since it is the value passed on.
                    // fishModeH() runs after this call and looks up the window at mSelecteWindowID
                    // again.
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                }
                //鱼眼模式
                fishModeH();

                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);

                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);

                playback_land_scop_right.setVisibility(View.GONE);//隐藏视轴布局

                playback_full_fish_layout.setVisibility(View.VISIBLE);

                playWindow.openFishEye(true);//开启鱼眼矫正
                isOpenFish = true;
                mGridViewPager.isOpenFish = true;

                // Opening fish-eye also closes the sync and speed layouts and resets their icons,
                // so only the fish toolbar stays open.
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
            // Both branches reset the screen-layout and stream flags and their icons, whichever
            // way fish-eye was toggled.
            ShowScreenLayout = false;
            isClickStream = false;

            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        }
    }

    //点击全景模式
    private void dialog2FishmodePanorama() {
        // Each dialog handler below follows the same order: icons, then window, then the recorded
        // mode. If the window is missing or its status is not 13, all three are skipped and
        // currentFishMode keeps its old value.
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeSeven();
            playbackWindow.setFishDisplayMode(7);
            currentFishMode = 7;
        }
    }

    //点击普通模式
    private void dialog2FishmodeH() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeTwo();
            playbackWindow.setFishDisplayMode(2);
            currentFishMode = 2;
        }
    }

    private void dialogFishMode90() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeEight();
            playbackWindow.setFishDisplayMode(8);
            currentFishMode = 8;
        }
    }

    private void dialogFishMode180() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeFive();
            playbackWindow.setFishDisplayMode(5);
            currentFishMode = 5;
        }
    }

    private void dialogFishModeColumn() {
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            fishModeThree();
            playbackWindow.setFishDisplayMode(3);
            currentFishMode = 3;
        }
    }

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
        // For modes 1 and 2, the portrait and full-screen layouts are both set. For 3, 5, 7 and 8,
        // only the full-screen pair is touched. Any other value changes nothing.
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
     * The fishMode helpers below only swap icons and never touch the window. Each one sets the
     * portrait and full-screen set together, and marks exactly one button selected in its group.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    //普通模式
    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    /**
     * Modes 8, 5, 3 and 1 share the four-button group: fish, column, 180 and 90.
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
        // Turning cruise off needs only the window check. Turning it on also needs isOpenFish;
        // without it the tap is ignored and the icons stay the same.
        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow != null && playbackWindow.getVideoStatus() == 13) {
            if (isCruise) {
                playbackWindow.setCruise(false);
                isCruise = false;
                playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            } else {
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

        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);

        // Icons are swapped before the window check, and currentFishMode becomes 2 even when no
        // window takes the mode. The recorded mode can then differ from the window's.
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13) {
            objPlayWindow.setFishDisplayMode(2);
        }
        currentFishMode = 2;
    }

    //水平
    private void fishModeH() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        // Same as fishModeV: icons and currentFishMode (1) always change, but the window is set
        // only when present with status 13.
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13) {
            objPlayWindow.setFishDisplayMode(1);
        }
        currentFishMode = 1;
    }

}
