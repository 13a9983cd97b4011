package com.IN12.IVMS.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.adapter.FullRecyclerViewAdapter;
import com.IN12.IVMS.adapter.RecyclerViewAdapter;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.manager.SunellSensorManager;
import com.IN12.IVMS.mvp.view.LiveFragmentInterface;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;

/**
 * Live view screen. It wires both the portrait and landscape ("full") toolbars to the same
 * handlers, and it keeps the two in step through shared flags and highlight indexes.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface,
        DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener {

    private boolean isAudioOpen = false;
    private boolean isOpenIntercom = false;
    private boolean isClickStream = false;
    private DraggableGridViewPager mDraggableGridViewPager;
    /**
     * Index into mDraggableGridViewPager's children, read on every click to find the window being
     * acted on.
     */
    private int selecteWindow = 0;//被选中待处理的窗口
    private int m_num;//即将显示的图片序号
    /**
     * -1 means no window has been selected before.
     */
    private int lastSelecteWindow = -1;//上一个被选中窗口
    private boolean isClickFullScreen = false;
    public boolean mIsLand = false;
    private ImageView player_landscape_screen;
    private ImageView live_stream, live_full_stream;
    private ImageView live_play_mode, live_full_play_mode;
    private OrientationEventListener mOrientationListener;
    private TextView live_real_time_mode, live_full_real_time_mode;
    private TextView live_smoooth_mode, live_full_smoooth_mode;
    private TextView live_qualityHD, live_full_qualityHD;
    private TextView live_qualityFluency, live_full_qualityFluency;
    private TextView live_qualityMobile, live_full_qualityMobile;
    private TextView live_customer, live_full_customer;
    private LinearLayout live_qualitygroup, live_full_qualitygroup;
    private boolean isShow = false;
    private boolean isShow1 = false;
    private ImageView live_device_intercom;
    private ImageView live_full_device_intercom;
    private Dialog favoritesDialog;
    private Dialog deviceMenuListDialog;
    private Dialog addFavoritesDialog;
    private Dialog fishModeDialog;
    private boolean isOpenFish = false;
    private TextView live_device_menu_list_name;
    private Button live_menu_faceDataBase, live_menu_faceSearch, live_menu_configuration;
    private LinearLayout live_full_fishmode;
    private RecyclerViewAdapter recyclerViewAdapter;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;


    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        //控制点击了那个窗口
        final VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        switch (v.getId()) {
            case R.id.player_landscape_screen:
                //判断是否可以横屏
                if (CommUtils.getInstant().getIsStopRotation()) {
                    mOrientationListener.enable();
                    CommUtils.getInstant().setIsStopRotation(false);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                } else {
                    isShow = true;
                    delayedHideMenu();
                    CommUtils.getInstant().setIsStopRotation(true);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_off_normal));
                }
                break;
            case R.id.live_stream:
                //OFF：视频流畅度弹框
                isShow1 = false;
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.VISIBLE);
                live_customer.setVisibility(View.VISIBLE);
                // First tap while the quality group is visible selects the stream tab. A second
                // tap, or a tap while the group is hidden, goes to streamModule(). Tapping the
                // play-mode tab resets isClickStream, so the two tabs act as a pair and only one
                // is selected at a time.
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
                    // Portrait highlight indexes are 1 for stream and 2 for play mode. The
                    // landscape ones are the same plus 7 (8 and 9), and the same offset holds for
                    // talkback (5 and 12).
                    m_num = 1;
                    setTextViewColor(1, true);
                    showStreamType();
                } else {
                    streamModule();
                }
                // Clearing isShowPlayMode here lets the next play-mode tap select that tab again
                // instead of falling through to streamModule().
                isShowPlayMode = false;
                live_real_time_mode.setVisibility(View.GONE);
                live_smoooth_mode.setVisibility(View.GONE);
                break;
            case R.id.live_full_stream:
                //OFF：横屏显示视频流畅度对话框
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.VISIBLE);
                live_full_customer.setVisibility(View.VISIBLE);
                isShow1 = false;
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                    m_num = 8;
                    setTextViewColor(8, true);
                    showStreamType();
                } else {
                    landscapeStreamLayout();
                }
                isShowPlayMode = false;
                live_full_real_time_mode.setVisibility(View.GONE);
                live_full_smoooth_mode.setVisibility(View.GONE);
                break;
            case R.id.live_play_mode:
                //OFF：流畅实时切换弹框显示
                isShow1 = true;
                // Mirror of the stream tab: the first tap selects play mode and shows only the
                // real-time and smooth options, hiding the four quality entries.
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 2;
                    setTextViewColor(2, true);
                } else {
                    streamModule();
                }
                isClickStream = false;
                live_qualityHD.setVisibility(View.GONE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_customer.setVisibility(View.GONE);
                live_real_time_mode.setVisibility(View.VISIBLE);
                live_smoooth_mode.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_play_mode:
                //OFF：横屏流畅实时切换弹框显示
                isShow1 = true;
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 9;
                    setTextViewColor(9, true);
                } else {
                    landscapeStreamLayout();
                }

                isClickStream = false;
                live_full_qualityHD.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_customer.setVisibility(View.GONE);
                live_full_real_time_mode.setVisibility(View.VISIBLE);
                live_full_smoooth_mode.setVisibility(View.VISIBLE);
                break;

            case R.id.live_qualityHD:
                //高清：v画面显示
                setQualityHD();
                break;
            case R.id.live_qualityFluency:
                //流畅：v画面显示
                setQualityFluency();
                break;
            case R.id.live_qualityMobile:
                setQualityMobile();
                break;
            case R.id.live_full_qualityHD:
                //H高清：H画面显示
                setQualityHD();
                break;
            case R.id.live_full_qualityFluency:
                //流畅：H画面显示
                setQualityFluency();
                break;
            case R.id.live_full_qualityMobile:
                //移动网络:H画面显示
                setQualityMobile();

                break;
            case R.id.live_full_real_time_mode:
                //实时：横屏播放实时画面
                currentWindow.setPlayMode(1);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_smoooth_mode:
                //流畅：横屏播放流畅画面
                currentWindow.setPlayMode(0);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_real_time_mode:
                //实时：v显示实时画面
                currentWindow.setPlayMode(1);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_smoooth_mode:
                //流畅：v播放流畅画面
                currentWindow.setPlayMode(0);
                live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_fullscreen:
                //横屏布局
                isClickFullScreen = true;
                // The activity's orientation is requested before the landscape layout is applied.
                // isClickFullScreen records that the change came from this button and not from the
                // sensor.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.live_full_fullscreen:
                // Leaving full screen also clears the stop-rotation flag, so auto-rotation is
                // allowed again afterwards, and the lock icon is reset to its "on" image.
                CommUtils.getInstant().setIsStopRotation(false);
                player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                isClickFullScreen = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;
            case R.id.live_device_intercom:
                if (currentWindow != null && currentWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionIntercom, requestPermissions);
                }
                break;
            case R.id.live_full_device_intercom:
                if (currentWindow != null && currentWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionIntercom, requestPermissions);
                }
                break;

            case R.id.live_record:
                recordeButton();
                break;
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.live_capture:
                captureButton();
                break;
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.live_screen:
                screenModel();
                break;
            case R.id.live_full_screen:
                // The system navigation UI is hidden before the landscape split-screen choice is
                // applied.
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.live_ptz:
                // In portrait only panorama mode is closed before PTZ. The fisheye state is left
                // as it is.
                if(isShowPanorama){
                    panoramaMode();
                }
                ptzButton();
                break;
            case R.id.live_full_ptz:
                // Entering PTZ from full screen first closes the fisheye UI and panorama mode if
                // they are on, so PTZ is not started on top of them.
                if(isOpenFish){
                    closeFishEyeUI(currentWindow);
                }
                if(isShowPanorama){
                    fullPanoramaMode();
                }
                ptzButton();
                break;
            case R.id.live_audio_open:
                if (currentWindow != null && currentWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.live_full_audio_open:
                final VideoPlayWindow currentWindow1 = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (currentWindow1 != null && currentWindow1.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.live_play_stop:
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            case R.id.live_full_play_stop:
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            case R.id.live_add_favorites:
                // The list is refreshed and the adapter notified before the dialog is shown, so it
                // opens with current favourites.
                refreshRecycleView();
                recyclerViewAdapter.notifyDataSetChanged();
                favoritesDialog.show();
                break;
            case R.id.live_full_add_favorites:
                fullAddFavorites();
                break;
            case R.id.live_alarm_one:
                showAlarmOutDialog(1);
                break;
            case R.id.live_full_alarm_one:
                showAlarmOutDialog(1);
                break;
            case R.id.live_alarm_tow:
                showAlarmOutDialog(2);
                break;
            case R.id.live_full_alarm_tow:
                showAlarmOutDialog(2);
                break;
            case R.id.live_alarm_three:
                showAlarmOutDialog(3);
                break;
            case R.id.live_full_alarm_three:
                showAlarmOutDialog(3);
                break;
            case R.id.live_alarm_four:
                showAlarmOutDialog(4);
                break;
            case R.id.live_full_alarm_four:
                showAlarmOutDialog(4);
                break;
            case R.id.live_alarm://告警输出
                alarmOutUI();
                break;
            case R.id.live_full_alarm: //横屏布局的时候弹出告警输出选择
                alarmOutUI();
                break;
            case R.id.live_customer: //点击自定义

                // The portrait or landscape customise panel is laid out first, and then the shared
                // settingCustomize() runs for both.
                verticalScreenCustomer();
                settingCustomize();
                break;
            case R.id.live_full_customer://点击自定义
                horizontalScreenCustomer();
                settingCustomize();
                break;
            case R.id.ex_list_sure://点击确定
                customizeSure();
                break;
            case R.id.live_panorama_mode://全景模式
                panoramaMode();
                break;
            case R.id.live_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.live_full_panorama_mode://全景模式
                fullPanoramaMode();
                break;
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.live_panorama_mode_view_gravity:
                // Enables gravity-driven rotation on the window, then registers the sensor and
                // sets this fragment as the PanoramicPlay listener so the sensor callbacks arrive
                // here.
                currentWindow.handleRoateGravity(1);
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity()); //注册重力感应
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this); //监听listener

                break;
            case R.id.live_fish://点鱼眼显示鱼眼UI模式布局
                openFishMode();
                break;
            case R.id.live_full_fish:
                //点击全屏鱼眼模式,变成鱼眼UI模式
                fullOpenFishMode();
                break;
            case R.id.live_fishshow_fish:
                //显示鱼眼的一些模式
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            case R.id.live_full_fishshow_fish:
                // In landscape the fisheye mode bar is hidden before the mode layout is built.
                // Unlike the portrait case, fishModeDialog.show() is not called here.
                live_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fishmode_v:
                fishModeV();
                break;
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_h:
                fishModeH();
                break;
            case R.id.live_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_full_fishmode_cruise:
                setCruise();
                break;
            case R.id.dialog_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog_full_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog2_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_fishmode_h:
                dialog2FishmodeH();
                break;
            case R.id.dialog2_full_fishmode_h:
                dialog2FishmodeH();
                break;
            case R.id.live_device_menu_list:
                if (currentWindow != null) {
                    if (currentWindow.getDeviceInfo() != null) {
                        live_device_menu_list_name.setText(currentWindow.getDeviceInfo().getNickName());
                    }
                }
                DeviceInfo deviceInfo = currentWindow.getDeviceInfo();
                if (currentWindow.getDeviceInfo() != null) {
                    // Device type 1 gets the configuration entry greyed to 40% and made
                    // unclickable. Any other type restores it.
                    if (deviceInfo.getDeviceType() == 1) {
                        live_menu_configuration.setAlpha(0.4f);
                        live_menu_configuration.setClickable(false);
                    } else {
                        live_menu_configuration.setAlpha(1f);
                        live_menu_configuration.setClickable(true);
                    }
                    int isFaceDevice = currentWindow.getIsFaceDevice();//判断获取的设备是不是人脸设备
                    // The face library and face search entries show only when the window reports 1
                    // for getIsFaceDevice.
                    if(isFaceDevice ==1){
                        live_menu_faceDataBase.setVisibility(View.VISIBLE);
                        live_menu_faceSearch.setVisibility(View.VISIBLE);
                    }else{
                        live_menu_faceDataBase.setVisibility(View.GONE);
                        live_menu_faceSearch.setVisibility(View.GONE);
                    }
                }
                deviceMenuListDialog.show();
                break;

            case R.id.live_full_device_menu_list:
                // Only the name is refreshed here. The configuration and face entries keep
                // whatever state the last portrait menu open gave them.
                if (currentWindow != null) {
                    if (currentWindow.getDeviceInfo() != null) {
                        live_device_menu_list_name.setText(currentWindow.getDeviceInfo().getNickName());
                    }
                }
                deviceMenuListDialog.show();
                break;

            case R.id.live_menu_live://点击直播（跳转Live界面）
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback://点击回放（跳转Playback界面）
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;
            case R.id.live_menu_configuration://点击配置（跳转配置界面）
                // The second argument selects the target screen for each menu entry: 8 for
                // configuration, 7 for edit, 5 for the face library and 6 for face search.
                activityFinish(currentWindow.getDeviceInfo().getID(),8);


                break;
            case R.id.live_menu_deiviceEdte:
                activityFinish(currentWindow.getDeviceInfo().getID(), 7);//点击设备编辑
                break;
            case R.id.live_menu_faceDataBase:
                activityFinish(currentWindow.getDeviceInfo().getID(), 5);//点击人脸库
                break;
            case R.id.live_menu_faceSearch:
                activityFinish(currentWindow.getDeviceInfo().getID(), 6);//人脸搜索
                break;
            case R.id.add_favorites_ok:
                addFavoritesOK();
                break;
            case R.id.add_favorites_cancel://取消
                addFavoritesDialog.dismiss();
                break;

            default:
                break;
        }


    }

    /**
     * Toggles talkback on the selected window. isOpenIntercom is cleared before stopTalkBack
     * returns, so it reads "off" even when the stop call fails. It is set to true only when
     * startTalkBack does not return -1.
     */
    private void intercom() {
        VideoPlayWindow lastSelectPlayWindow = null;
        if (lastSelecteWindow != -1) {
            lastSelectPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(lastSelecteWindow);
        }
        final VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        if (isOpenIntercom) {
            isOpenIntercom = false;
            int nRet = currentWindow.stopTalkBack();
            if (nRet != -1) {
                live_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_2x));
                live_full_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.full_toolbar_mic_2x));
                // The same state is mirrored on both toolbars. The highlight index is 12 in
                // landscape and 5 in portrait, and m_num follows whichever one is applied.
                if (mIsLand) {
                    setTextViewColor(12, false);
                    m_num = 12;
                } else {
                    setTextViewColor(5, false);
                    m_num = 5;
                }
            }
        } else {
            //判断上一个窗口是不是开启对讲，如果是，先关闭
            if (lastSelectPlayWindow != null && lastSelectPlayWindow.getIsStartTalkBack()) {
                lastSelectPlayWindow.stopTalkBack();
            }

            //如果音频开启，那么更换窗口先关闭音频
            if (isAudioOpen) {
                clossAudio();
            }

            int nRet = currentWindow.startTalkBack();
            if (nRet != -1) {
                isOpenIntercom = true;
                live_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
                live_full_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
                if (mIsLand) {
                    setTextViewColor(12, true);
                    m_num = 12;
                } else {
                    setTextViewColor(5, true);
                    m_num = 5;
                }
            }
        }

    }

    /**
     * Runs intercom() only once RECORD_AUDIO is granted. The intercom buttons never call
     * intercom() directly, so the permission check always comes first.
     */
    private PermissionUtils.PermissionGrant mPermissionIntercom = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            intercom();
        }
    };
    /**
     * This one static array is shared by both the intercom and the audio permission requests.
     */
    private static String[] requestPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * The audio buttons go through the same RECORD_AUDIO request, and audioButton() runs only
     * after it is granted.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

}
