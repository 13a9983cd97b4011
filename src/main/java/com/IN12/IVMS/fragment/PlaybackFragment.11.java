package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.IN12.IVMS.view.phasedseekbar.PhasedSeekBar;

/**
 * Playback screen with a portrait toolbar and a full-screen landscape copy of each control. The
 * two orientation methods rebuild one side from the shared panel flags, so the same panel stays
 * open across a rotation.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    private Dialog fishModeDialog;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    private Handler handler;

    @BindView(R.id.playback_viewgroup)
    RelativeLayout playback_viewgroup;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;


    /**
     * Starts true. Both orientation methods set it false.
     */
    private boolean mClickLand = true;
    private boolean isShowScalePanel = false;
    private boolean isOpenFish = false;
    private boolean isShowSynchronizeLayout = false;
    /**
     * Its size is recomputed on each orientation change while it is showing.
     */
    private Dialog record_playback_select;

    /**
     * 是否显示播放速率拖动条UI
     */
    private boolean isShowSpeedUi = false;

    private boolean isShowPanorama = false;

    /**
     * Restores the portrait toolbar from the shared flags and leaves full-screen. The full-screen
     * views are all hidden first, then the portrait views are shown.
     */
    @SuppressLint("NewApi")
    private void setOrientationPortrait() {
        // Paging of the grid is turned off in both orientations.
        mGridViewPager.isScroll = false;
        showBottomUIMenu();
        playback_land_scop_bottom.setVisibility(View.GONE);
        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);
        playback_land_scop_right.setVisibility(View.GONE);
        playback_full_fishmode.setVisibility(View.GONE);
        playback_full_fish_layout.setVisibility(View.GONE);
        playback_full_point.setVisibility(View.GONE);
        // Hidden with INVISIBLE, so it still takes up layout space.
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
        // Set visible here, but any open panel below hides it again.
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        playback_viewgroup.setVisibility(View.VISIBLE);

        // Mode 1 shows the page-number text instead of the dot row. Any other value shows the
        // dots.
        if (mScreenMode == 1) {
            playback_point.setVisibility(View.GONE);
            playback_pager_num.setVisibility(View.VISIBLE);
        } else {
            playback_point.setVisibility(View.VISIBLE);
            playback_pager_num.setVisibility(View.GONE);
        }

        /***************退出全屏******************************/
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Clears full-screen through the window attributes, then drops the no-limits layout flag
        // set by the landscape path.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Locks the activity to portrait. It is requested after the full-screen flags are cleared.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = false;

        /*******************/
        mClickLand = false;
        isShowScalePanel = false;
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

        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            // Copies the checked panorama mode from the full-screen group to the portrait group by
            // index. Both groups need at least five RadioButton children in the same order. A
            // shorter group or a non-RadioButton child fails here.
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

        // Looked up before the delayed update. The runnable keeps this window even if the
        // selection changes within the 50 ms.
        final VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        // The panel blocks run in a fixed order, and later ones override earlier ones. If the
        // stream panel is open, it hides the layout buttons shown above. The fish block then
        // resets the stream and layout icons again.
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

        if (isShowSynchronizeLayout) {
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the scale panel keeps its space while the sync row
            // shows.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
        } else {
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        }


        // Tracks the orientation. It is false after the portrait path and true after the landscape
        // path.
        isClickFullScreen = false;
        // Carries the checked layout choice back to the portrait group. Both groups need at least
        // four RadioButton children at matching positions.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_full_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // The names are crossed here: width holds the display height and height holds the display
        // width. With a 1920x1080 reading, width=1080 and height=1920, so the else branch sizes
        // the dialog to 864x1152.
        if (record_playback_select.isShowing()) {
            Window dialogWindow = record_playback_select.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            int width = d.getHeight();
            int height = d.getWidth();

            // When width > height, each side takes 4/5 of the other axis. Otherwise the height
            // uses 3/5 instead of 4/5.
            if (width > height) {
                lp.width = height * 4 / 5;
                lp.height = width * 4 / 5;
            } else {
                lp.width = width * 4 / 5;
                lp.height = height * 3 / 5;
            }
            dialogWindow.setAttributes(lp);
        }
        if (isShowSpeedUi) {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            // The seek bar positions are applied 50 ms later, after the visibility changes above.
            // The rate position is read from the window at that moment, not now.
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
     * Set true by setOrientationLandScape and false by setOrientationPortrait.
     */
    public boolean mIsLand = false;

    /**
     * Enters full-screen landscape and mirrors the open panel into the full-screen controls. The
     * portrait-only views are hidden first.
     */
    @SuppressLint("NewApi")
    private void setOrientationLandScape() {

        mGridViewPager.isScroll = false;
        hideBottomUIMenu();

        // The bottom bar is only shown here, never hidden. Without fish mode it keeps whatever
        // visibility it already had.
        if (isOpenFish) {
            playback_land_scop_bottom.setVisibility(View.VISIBLE);
        }


        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);

        playback_land_scop_right.setVisibility(View.VISIBLE);
        // Same rule for the full-screen indicators.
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
        // Full-screen is set through the attributes, then layout is allowed past the screen
        // insets. The portrait path undoes both.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mIsLand = true;
        /*******************/
        mClickLand = false;
        isClickFullScreen = true;
        isShowScalePanel = false;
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

        // As in portrait, the stream block overrides what the layout block just showed.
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
            // The reverse copy, portrait to full-screen, under the same five-child rule.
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
            // In landscape the fish controls are shown inline, so the dialog is closed.
            // fishModeDialog must already exist whenever isOpenFish is true.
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

        // The right-hand bar shows only when no panel is open. Any open panel takes its place.
        if (ShowScreenLayout || isClickStream || isOpenFish || isShowSynchronizeLayout || isShowSpeedUi || isShowPanorama) {
            playback_land_scop_right.setVisibility(View.GONE);
        } else {
            playback_land_scop_right.setVisibility(View.VISIBLE);
        }

        // Copies the portrait layout choice into the full-screen group, with the same four-child
        // rule.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_full_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // Overrides the choice made above, so the full-screen page number always ends up hidden in
        // landscape.
        playback_full_pager_num.setVisibility(View.GONE);

        if (record_playback_select.isShowing()) {
            Window dialogWindow = record_playback_select.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            // Both sides come from the display width, so the dialog is square. A width of 1920
            // gives 1536x1536.
            lp.width = d.getWidth() * 4 / 5;
            lp.height = d.getWidth() * 4 / 5;
            dialogWindow.setAttributes(lp);
        }
        if (playWindow != null) {
            if (isShowSpeedUi) {
                // Same delayed update as in portrait. Here it runs only when a window exists at
                // mSelecteWindowID.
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

    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;

    /**
     * These panel flags are shared by both orientations. Each orientation method reads them to
     * decide which panel to show.
     */
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private boolean isClickFullScreen = false;

    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.playback_capture_and_rec)
    LinearLayout playback_capture_and_rec;
    @BindView(R.id.playback_Vertical_screen_bottom)
    HorizontalScrollView playback_Vertical_screen_bottom;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;


    /**
     * Index into the grid's children, used to find the selected playback window. It starts at the
     * first window.
     */
    private int mSelecteWindowID=0;

    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;

    /**
     * Starts at 1, which selects the page-number indicator over the dots.
     */
    private int mScreenMode = 1;
}
