package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.VideoPlayWindow;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        LiveFragmentInterface,
        VideoPlayWindow.LiveVideoPlayListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        SunellSensorManager.PanoramicPlay,
        View.OnTouchListener,
        DraggableGridViewPager.VideoControlInterface,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface {
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false;
    private boolean isptzOpen = false;
    private RadioGroup live_full_screen_bt;
    private RadioGroup live_screen_bt;
    private RadioGroup live_full_panorama_mode_layout;
    private RadioGroup live_panorama_mode_layout;
    private boolean isClickStream = false;
    private RelativeLayout live_full_ptz_camera_layout;
    private LinearLayout live_full_fishmode;
    private RelativeLayout live_full_fish_layout;
    private LinearLayout full_favorites_layout;
    private ImageView player_landscape_screen;
    private boolean isSelecte = false;
    private ImageView live_device_intercom;
    private boolean isOpenIntercom = false;
    private LinearLayout live_full_qualitygroup;
    private LinearLayout live_qualitygroup;
    private TextView live_qualityHD;
    private TextView live_qualityFluency;
    private TextView live_customer;
    private LinearLayout live_fishmode;
    private ImageView live_fish, live_stream;
    private LinearLayout live_point;
    private TextView live_pager_num;
    private ImageView live_alarm;
    private LinearLayout live_alarm_group;
    private TextView live_full_pager_num;
    private boolean isShow1 = false;
    private ImageView live_panorama_mode;
    public boolean mIsLand = false;
    private boolean mClickLand = true;
    private RelativeLayout live_screen_layout;
    private DraggableGridViewPager mDraggableGridViewPager;
    private LinearLayout live_land_scop_bottom;
    private LinearLayout live_land_scop_right;
    private TextView live_real_time_mode;
    private TextView live_smoooth_mode;
    private ImageView live_play_mode;
    private RelativeLayout live_viewgroup;
    private HorizontalScrollView live_Vertical_screen_bottom;
    private LinearLayout live_capture_and_rec;
    private LinearLayout live_ptz_camera_layout;
    private MarqueeMustView live_full_add_favorites_tv;
    private ImageView live_screen;
    private LinearLayout live_full_point;
    private LinearLayout live_full_alarm_group;
    private boolean isShow = false;
    private boolean isOpenFish = false;
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    private int m_num;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;
    private ImageView live_full_stream;
    private ImageView live_full_panorama_mode;

    /**
     * Switches back to portrait and rebuilds the portrait toolbar from the panel flags, hiding
     * every landscape-only control. The fragment must be attached, since getActivity() is used
     * without a null check. NewApi is suppressed because Context.getDrawable(int) needs API 21.
     */
    @SuppressLint("NewApi")
    private void setOrientationPortrait() {
        showBottomUIMenu();
        player_landscape_screen.setVisibility(View.GONE);
        // Portrait turns off isScroll on the grid pager.
        mDraggableGridViewPager.isScroll = false;
        live_land_scop_bottom.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        live_full_point.setVisibility(View.GONE);
        live_full_alarm_group.setVisibility(View.GONE);
        // The favourites panel is always closed on leaving landscape and is not restored.
        isShowFavorites = false;
        live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        full_favorites_layout.setVisibility(View.GONE);
        live_full_pager_num.setVisibility(View.GONE);
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        live_full_ptz_camera_layout.setVisibility(View.GONE);
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_capture_and_rec.setVisibility(View.VISIBLE);
        live_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_viewgroup.setVisibility(View.VISIBLE);
        // With mScreenMode 1 the page number text is shown instead of the point row.
        if (mScreenMode == 1) {
            live_point.setVisibility(View.GONE);
            live_pager_num.setVisibility(View.VISIBLE);
        } else {
            live_point.setVisibility(View.VISIBLE);
            live_pager_num.setVisibility(View.GONE);
        }
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // FLAG_FULLSCREEN is cleared on a copy of the attributes, and it takes effect only through
        // setAttributes.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        // Without this, content keeps drawing under the system bars after leaving landscape.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Reset before the panel blocks below, which read only the panel flags and not these.
        mIsLand = false;
        mClickLand = false;
        isShow = false;
        if (ShowScreenLayout) {
            live_screen_bt.setVisibility(View.VISIBLE);
            live_qualitygroup.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_screen_bt.setVisibility(View.GONE);
        }
        if (isShowPanorama) {
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode_layout.setVisibility(View.VISIBLE);
            // Copies the checked panorama mode from the landscape group to the portrait one by
            // index. Both groups must hold at least 6 children, all RadioButtons, or the cast or
            // isChecked call throws.
            for (int i = 0; i < 6; i++) {
                if (((RadioButton) live_full_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) live_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            live_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }
        // This block runs after the layout block, so an open stream panel wins. It hides
        // live_screen_bt and resets the layout icon even when ShowScreenLayout is set.
        if (isClickStream) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
            live_qualityHD.setVisibility(View.VISIBLE);
            live_qualityFluency.setVisibility(View.VISIBLE);
            live_customer.setVisibility(View.VISIBLE);
            live_real_time_mode.setVisibility(View.GONE);
            live_smoooth_mode.setVisibility(View.GONE);
        } else if (!isClickStream && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_qualitygroup.setVisibility(View.GONE);
        }
        // Play mode reuses live_quality group, showing only the two mode rows. Because it runs
        // after the stream block, it overrides that block when isShowPlayMode, isShow1 and
        // isClickStream are all set.
        if (isShowPlayMode && isShow1) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_qualityHD.setVisibility(View.GONE);
            live_qualityFluency.setVisibility(View.GONE);
            live_customer.setVisibility(View.GONE);
            live_real_time_mode.setVisibility(View.VISIBLE);
            live_smoooth_mode.setVisibility(View.VISIBLE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else if (!isClickStream && !isShowPlayMode) {
            live_qualitygroup.setVisibility(View.GONE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        }
        // Runs last among the icon blocks, so an open fish panel resets the layout, stream and
        // play mode icons set above.
        if (isOpenFish) {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_fishmode.setVisibility(View.VISIBLE);
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_fishmode.setVisibility(View.GONE);
        }
        // With no panel open, both rows use the four-weight layout and the screen layout set
        // visible above is hidden again. Any open panel switches to three weights.
        if (!isOpenFish && !isClickStream && !ShowScreenLayout && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode) {
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
            Log.e("ContentValues", "setOrientationPortrait2: " + UIUtils.px2dp(live_capture_and_rec.getMeasuredHeight()));
            live_screen_layout.setVisibility(View.GONE);
        } else {
            captureAndRecLayoutWeightThree();
            pztLayouWeightThree();
            live_screen_layout.setVisibility(View.VISIBLE);
        }
        if (isClikAlarmBt) {
            live_alarm_group.setVisibility(View.VISIBLE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        } else {
            live_alarm_group.setVisibility(View.GONE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        }
        // PTZ controls and capture/record share one slot. This overrides the VISIBLE set on
        // live_capture_and_rec earlier.
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
        }
        if (isOpenIntercom) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        } else {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_2x));
        }
        // Carries the checked layout button over by index. Both groups need at least 4 RadioButton
        // children in the same order.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) live_full_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) live_screen_bt.getChildAt(i)).setChecked(true);
            }
        }
        if (isSelecte) {
            // Each call with isSelecte set lowers m_num by 7 again, and isSelecte is not cleared
            // here. For example, m_num 9 passes 2 to setTextViewColor.
            m_num -= 7;
            setTextViewColor(m_num, true);
        }
        ((MainActivity) getActivity()).hideTabSlid(false);
    }

}
