package com.IN12.IVMS.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;

/**
 * Fragment for the live view; it handles the toolbar, the alarm outputs, favorites, fish-eye and
 * panoramic modes of the selected play window.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface,
        DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener {

    private LinearLayout live_ptz_camera_layout;

    private ExpandableListView ex_list;
    private TextView ex_list_title;
    private Button ex_list_sure;

    /**
     * dialog is null until initCustomerDialog() runs.
     */
    private Dialog dialog;


    private LinearLayout live_full_alarm_group;
    private ImageView live_full_alarm;
    private ImageView live_full_fish;
    private RelativeLayout live_full_fish_layout;
    private LinearLayout live_full_fishmode;
    private RelativeLayout live_full_ptz_camera_layout;
    private LinearLayout live_full_qualitygroup;
    private LinearLayout live_land_scop_right;


    private RadioGroup live_screen_bt;
    private RadioGroup live_full_screen_bt;
    private ImageView live_alarm;
    private ImageView live_screen;
    private ImageView live_full_stream;
    private ImageView live_full_screen;
    private ImageView live_full_play_mode;
    private RelativeLayout live_screen_layout;
    private LinearLayout live_capture_and_rec;
    private ImageView live_full_add_favorites;

    private LinearLayout full_favorites_layout;
    private LinearLayout live_alarm_group;

    private RadioGroup live_alarm_tabs_container;
    private RadioGroup live_full_alarm_tabs_container;

    private DraggableGridViewPager mDraggableGridViewPager;

    private boolean ShowScreenLayout = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;

    /**
     * selecteWindow indexes the child of mDraggableGridViewPager that the toolbar actions apply
     * to.
     */
    private int selecteWindow = 0;
    public boolean mIsLand = false;


    /**
     * This pool runs the device queries in alarmOutUI(), keeping them off the UI thread.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    private boolean isOpenFish = false;
    private boolean isShowFavorites = false;
    /**
     * isClikAlarmBt is true while the alarm output panel is open; alarmOutUI() toggles it.
     */
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;
    /**
     * m_num holds the index last passed to setTextViewColor, except on close in portrait, where 5
     * is passed but 11 is stored.
     */
    private int m_num;

    /**
     * Toggles the alarm output panel of the selected window. When it opens, each output
     * button is enabled or disabled according to the number of alarm outputs the device has.
     */
    private void alarmOutUI() {
        // getChildAt returns null when selecteWindow is outside the pager's child range, and then
        // nothing happens.
        final VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null) {
            return;
        }
        // Only a window whose status is 13 gets past these checks; any other status leaves the
        // panel untouched.
        if (playWindow.getVideoStatus() == 15 ||
                playWindow.getVideoStatus() == 11) {
            return;
        }
        if (playWindow.getVideoStatus() != 13) {
            return;
        }
        // getDeviceAlarmNum() runs on the pool thread, and every view change is posted back with
        // runOnUiThread, because Android views may only be touched from the UI thread.
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                final int deviceAlarmNum = playWindow.getDeviceAlarmNum();
                // With zero or a negative count nothing is posted, so the panel neither opens nor
                // closes and isClikAlarmBt keeps its value.
                if (deviceAlarmNum > 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // isClikAlarmBt is the open flag of the panel: true means this call
                            // closes it, false means it opens it.
                            if (isClikAlarmBt) {
                                live_alarm_group.setVisibility(View.GONE);
                                live_screen_layout.setVisibility(View.GONE);
                                if (mIsLand) {//横屏显示控制
                                    // When closing in landscape, the PTZ layout comes back if PTZ
                                    // was open; otherwise the right-hand landscape controls do.
                                    if (isptzOpen) {
                                        live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                                        live_land_scop_right.setVisibility(View.GONE);
                                    } else {
                                        live_land_scop_right.setVisibility(View.VISIBLE);
                                    }

                                    setTextViewColor(11, false);
                                    m_num = 11;
                                } else {
                                    // In portrait the PTZ layout and the capture/record bar
                                    // replace each other, depending on isptzOpen.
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
                                    setTextViewColor(5, false);
                                    m_num = 11;
                                }
                                // The full-screen alarm group is hidden on close in both
                                // orientations, so a rotation while the panel is open does not
                                // leave it showing.
                                live_full_alarm_group.setVisibility(View.GONE);
                                isClikAlarmBt = false;
                                // The portrait and full-screen alarm icons are reset together on
                                // close, just as both are set to the selected icon on open.
                                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                                live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
                            } else {
                                // Before the panel opens, fish-eye is switched off on the window.
                                // The fragment flag and the pager's isOpenFish are both cleared so
                                // the two stay in agreement.
                                if (isOpenFish) {
                                    closeFishEyeUI(playWindow);
                                    playWindow.openFishEye(false);
                                    isOpenFish = false;
                                    mDraggableGridViewPager.isOpenFish = false;
                                }
                                // Panoramic mode is also switched off first, by resetting the
                                // window to mode 0.
                                if (isShowPanorama){
                                    closePanorama();
                                    playWindow.setPanoramicMode(0,false);
                                }

                                // Outputs whose 1-based number is within deviceAlarmNum get their
                                // selector icon and are clickable; the rest get the disabled icon
                                // and are not clickable. For example, a count of 2 enables outputs
                                // 1 and 2 and disables 3 and 4. A count above 4 matches no branch,
                                // so the buttons keep whatever state they had before, yet the
                                // panel still opens.
                                for (int i = 0; i < 4; i++) {
                                    // Both containers must hold at least four RadioButton
                                    // children; the portrait and full-screen buttons are kept in
                                    // step index by index.
                                    RadioButton tb_alarms = (RadioButton) live_alarm_tabs_container.getChildAt(i);
                                    RadioButton full_tb_alarms = (RadioButton) live_full_alarm_tabs_container.getChildAt(i);

                                    if (deviceAlarmNum == 4) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_one_selector),
                                                        null, null);
                                            // Only the portrait buttons get a text label ("Output"
                                            // plus the number); the full-screen buttons get only
                                            // the icon.
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_one_selector),
                                                    null, null);

                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector),
                                                        null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector),
                                                    null, null);

                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_three_selector),
                                                        null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_three_selector),
                                                    null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);

                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                        null, getResources().getDrawable(R.drawable.tb_alarm_four_selector),
                                                        null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(
                                                    null, getResources().getDrawable(R.drawable.tb_alarm_four_selector),
                                                    null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        }
                                    } else if (deviceAlarmNum == 3) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        }
                                    } else if (deviceAlarmNum == 2) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        }
                                    } else if (deviceAlarmNum == 1) {
                                        if (i == 0) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                            tb_alarms.setClickable(true);
                                            full_tb_alarms.setClickable(true);
                                        } else if (i == 1) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        } else if (i == 2) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        } else if (i == 3) {
                                            tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                        getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            full_tb_alarms.setCompoundDrawablesWithIntrinsicBounds(null,
                                                    getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                            tb_alarms.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                            tb_alarms.setClickable(false);
                                            full_tb_alarms.setClickable(false);
                                        }
                                    }
                                }
                                // In landscape every other full-screen panel is closed and its
                                // flag and icon reset, so that only the alarm group remains
                                // visible. This covers layout, stream, quality, play mode,
                                // fish-eye, favorites and PTZ.
                                if (mIsLand) {//横屏界面恢复原状态
                                    live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                                    live_full_screen_bt.setVisibility(View.GONE);
                                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                                    live_full_qualitygroup.setVisibility(View.GONE);
                                    live_full_fishmode.setVisibility(View.GONE);
                                    live_land_scop_right.setVisibility(View.GONE);
                                    live_full_ptz_camera_layout.setVisibility(View.GONE);
                                    live_full_alarm_group.setVisibility(View.VISIBLE);

                                    ShowScreenLayout = false;
                                    isClickStream = false;

                                    isShowPlayMode = false;
                                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));//隐藏播放清晰度模式

                                    live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                                    live_full_fishmode.setVisibility(View.GONE);
                                    live_full_fish_layout.setVisibility(View.GONE);//隐藏鱼眼
                                    live_full_screen_bt.setVisibility(View.GONE);
                                    live_full_qualitygroup.setVisibility(View.GONE);

                                    // Fish-eye is switched off here on every landscape opening,
                                    // even when isOpenFish was already false.
                                    playWindow.openFishEye(false);
                                    isOpenFish = false;
                                    mDraggableGridViewPager.isOpenFish = false;
                                    isShowFavorites = false;
                                    live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
                                    full_favorites_layout.setVisibility(View.GONE);
                                } else {
                                    // In portrait the screen layout stays visible as the host of
                                    // the alarm group, but its layout buttons are hidden and
                                    // ShowScreenLayout is cleared.
                                    hideStreamModule();
                                    live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                                    live_screen_layout.setVisibility(View.VISIBLE);
                                    live_alarm_group.setVisibility(View.VISIBLE);
                                    live_screen_bt.setVisibility(View.GONE);
                                    ShowScreenLayout = false;
                                }
                                isClikAlarmBt = true;
                                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                // An open panel uses the three-weight layouts and a closed one the
                                // four-weight layouts; any new path that opens or closes the panel
                                // must switch both.
                                captureAndRecLayoutWeightThree();
                                pztLayouWeightThree();
                                // After opening, m_num is 13 in landscape and 6 in portrait; after
                                // closing it is 11 in either orientation.
                                if (mIsLand) {
                                    m_num = 13;
                                    setTextViewColor(13, true);

                                } else {
                                    m_num = 6;
                                    setTextViewColor(6, true);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the custom dialog holding the expandable list, sets the texts of its
     * title and confirm button, and sizes it via verticalScreenCustomer().
     */
    private void initCustomerDialog() {
        // The layout is inflated with no parent, so its root layout parameters are not applied;
        // the dialog size is set explicitly in verticalScreenCustomer().
        View custom = getActivity().getLayoutInflater().inflate(R.layout.ex_list_item, null);
        dialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        ex_list = (ExpandableListView) custom.findViewById(R.id.ex_list);
        ex_list_sure = (Button) custom.findViewById(R.id.ex_list_sure);
        ex_list_sure.setText(UIUtils.getString(R.string.TK_OK));
        ex_list_title = (TextView) custom.findViewById(R.id.ex_list_title);
        ex_list_title.setText(UIUtils.getString(R.string.TK_Customize));
        dialog.setContentView(custom);
        // This must come after dialog is assigned, because verticalScreenCustomer() reads its
        // window through the dialog field.
        verticalScreenCustomer();
        // The dialog can be closed with Back, so code that relies on the confirm button cannot
        // assume it was pressed.
        dialog.setCancelable(true);
    }

    /**
     * Places the dialog at the bottom of the screen, as wide as the shorter screen side
     * and 300dp high.
     */
    private void verticalScreenCustomer() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Gravity.BOTTOM anchors the dialog to the bottom edge instead of the default centre.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getActivity().getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // The width is the shorter screen side, so the dialog keeps its portrait width in
        // landscape as well; for example, a 1920x1080 display gives a width of 1080.
        layoutParams.width = defaultDisplay.getWidth() > defaultDisplay.getHeight() ? defaultDisplay.getHeight() : defaultDisplay.getWidth();
        // The height is fixed in dp and converted to pixels, so the list scrolls inside it rather
        // than the dialog growing with its content.
        layoutParams.height = UIUtils.dip2px(300);
        dialogWindow.setAttributes(layoutParams);
    }
}
