package com.IN12.IVMS.fragment;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.bean.RecordData;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.bean.TimeStruct;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.MarqueeMustView;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.IN12.IVMS.view.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Playback screen: day queries and scale panels, playback controls, and fish-eye and panorama
 * modes, in both portrait and full-screen layouts.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener,
        PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener,OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener , VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface ,PhasedListener
{
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager            mGridViewPager;                    //视频播放窗口

    private Dialog deviceMenuListDialog;
    private TextView playback_device_menu_list_name;
    private Button                    playback_menu_faceSearch;
    private Button                    playback_menu_faceDataBase;
    private Button                    playback_menu_configuration;

    private PlaybackFragmentPre       mPlaybackFragmentPre;
    /**
     * Index of the selected child in mGridViewPager. Scale panels and menus follow this window.
     */
    private int                       mSelecteWindowID                  = 0;
    private Calendar                  mNormalCalendar;                   //多个时间控件共用
    private Date                      mClickData                        = new Date();
    /**
     * Lazily created and reused. It is handed to both scale panels and to the presenter.
     */
    private List<RecordTimeSegment>   mRecordTimeList;

    /**
     * Format used both to parse alarm times and to format seek times for the playback window.
     * SimpleDateFormat is not thread-safe, so this instance belongs to the calling thread.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Gson gson = new Gson();

    /**
     * Segments of the chosen day only, without the previous day's.
     */
    private List<RecordData.Data> mChooseDataList = new ArrayList<>();

    /*****************************竖屏界面*******************************/
    @BindView(R.id.playback_ScalePanel)               //时间尺
    ScalePanel playback_ScalePanel;
    private Dialog         record_playback_select;

    @BindView(R.id.playback_synchronize_play)
    TextView playback_synchronize_play;
    @BindView(R.id.playback_asynchronous_play)
    TextView playback_asynchronous_play;
    @BindView(R.id.playback_full_synchronize_play)
    TextView playback_full_synchronize_play;
    @BindView(R.id.playback_full_asynchronous_play)
    TextView playback_full_asynchronous_play;
    /*****************************视频控制部分*******************************/

    private boolean ShowScreenLayout = false;         //分辨率/实时回放界面是否显示
    private boolean isClickStream    = false;         //码流界面是否显示

    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;

    @BindView(R.id.playback_land_scop_right)       //全屏全景模式下隐藏
    LinearLayout playback_land_scop_right;

    private boolean                   isOpenFish                        = false;     //动子是否打开
    /**
     * While false, a finished day query seeks to the first record or the synchronized time.
     */
    private boolean                   isSelectedTime                    = false;     //是否已经选择时间
    private String                    mAlarmPBVideoTime;                             //报警回放启动时的视频录像时间
    /**
     * Set while an alarm playback is pending; cleared once its seek succeeds.
     */
    private boolean                   isAlarmPBVideo                    = false;     //是否是报警回放视频
    private boolean                   isShowSynchronizeLayout           = false;     //全屏同步异步回放
    /**
     * Selects seeking to currentVideoTime instead of a window's first record after a query.
     */
    private boolean                   isSynchronize                     = false;     //同步播放呢？
    @BindView(R.id.live_full_panorama_mode_layout)                 //全景模式布局
    RadioGroup                        playback_full_panorama_mode_layout;

    private Dialog                    fishModeDialog;

    @BindView(R.id.full_playback_ScalePanel)               //全屏时间尺
    ScalePanel         full_playback_ScalePanel;
    private             boolean isShowSpeedUi = false;

    @BindView(R.id.live_full_fish_layout)                  //全屏动子窗口
    RelativeLayout playback_full_fish_layout;

    @BindView(R.id.live_full_fishmode)                    //全屏动子模式窗口
    LinearLayout playback_full_fishmode;


    private   TimePickerView pvTime;                         //时间选择器
    private   boolean        isShowPanorama        = false;  //是否展示全景
    private   boolean        is_raote        = false;       //是否选中全景模式自动旋转
    /**
     * Shared by both audio buttons when requesting permission.
     */
    private   static String[] requestPermissions   = {Manifest.permission.RECORD_AUDIO};
    private   List<MarqueeMustView>    tvList         = new ArrayList<>();
    /**
     * Current playback time; synchronized seeks are based on this.
     */
    private   TimeStruct               currentVideoTime;

    //录音权限获取后开关音频
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            PlaybackFragment.this.audioButton();
        }
    };


    /**
     * Applies one window's day query. windowType is used as the grid child index. Seeking applies
     * to any window in status 13, but the scale panels only follow the selected window
     * (mSelecteWindowID). Empty-string arguments mean no data for that day.
     */
    public   void setDayRecord(String beforeDayRecord, String chooseDayRecord, List<RecordTimeSegment> pList, boolean isBackfcnDayRecordIsOver, int windowType)
    {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowType);
        if (playWindow != null)
        {
            RecordData beforeDayRecordData = null;
            RecordData chooseDayRecordData = null;
            if (beforeDayRecord != "")                   //查询的是前一天的下一天的录像数据
            {
                beforeDayRecordData = gson.fromJson(beforeDayRecord, RecordData.class);
            }
            if (chooseDayRecord != "")                  //查询的是选中的当天的录像数据
            {
                chooseDayRecordData = gson.fromJson(chooseDayRecord, RecordData.class);
            }


            if (chooseDayRecordData == null)
            {
                //如果获取两条录像均为空的话，要清空刻度尺
                if (beforeDayRecordData == null)
                {
                    if (mSelecteWindowID == playWindow.getVideoWindowId())
                    {
                        if (mRecordTimeList == null)
                        {
                            mRecordTimeList = new ArrayList<>();
                        }
                        mRecordTimeList.clear();
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                    return;
                }
                // When only the previous day has data, it stands in for the chosen day for both
                // seeking and the scale panels.
                chooseDayRecordData = beforeDayRecordData;
            }

            List<RecordData.Data> chooseDayRecordDataList = chooseDayRecordData.getData();

            if (playWindow.getVideoStatus() == 13)//如果是回放 则需要跳转到查询到的第一条录像的开始时间重新播放
            {
                if (isAlarmPBVideo)
                {
                    try {
                        Date date = simpleDateFormat.parse(mAlarmPBVideoTime);
                        // Seeks 10 000 ms before the alarm time. For example, an alarm at 08:15:30
                        // seeks to 08:15:20. Date arithmetic also rolls the day back if this
                        // crosses midnight.
                        long videoTime = date.getTime() - 10*1000;             //提前10s
                        date.setTime(videoTime);
                        String seekTime = simpleDateFormat.format(date);
                        playWindow.seek(seekTime);
                        // Cleared only after a successful seek. If parsing fails, the flag stays
                        // set and the next call tries the alarm time again.
                        isAlarmPBVideo = false;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (isSelectedTime == false && isBackfcnDayRecordIsOver)
                {
                    // In this mode every window seeks to the shared currentVideoTime rather than
                    // its own first record, so the windows stay at the same moment.
                    if(isSynchronize){
                        Calendar calendar = playback_ScalePanel.timeStructToCalendar(currentVideoTime);
                        String seekTime = simpleDateFormat.format(calendar.getTime());
                        playWindow.seek(seekTime);
                    }else {
                        playWindow.seek(chooseDayRecordDataList.get(0).getS_time());   //如果没有选择具体的时间进行查询录像（选择时间可以直接跳到对应时间）,则从第一条录像开始播放
                    }

                }
            }

            if (mSelecteWindowID == playWindow.getVideoWindowId()) {
                List<RecordData.Data> beforeDayDataList = null;
                if (beforeDayRecordData != null) {
                    beforeDayDataList = beforeDayRecordData.getData();
                }
                List<RecordData.Data> chooseDataList = chooseDayRecordData.getData();
                mChooseDataList.clear();
                // Copied before the previous day's entries are prepended below, so mChooseDataList
                // holds only the chosen day's segments while the scale panels get both days.
                mChooseDataList.addAll(chooseDataList);
                if (beforeDayDataList != null) {
                    // The previous day's segments go in front, so the combined list stays in time
                    // order: previous day first, then the chosen day.
                    chooseDataList.addAll(0, beforeDayDataList);
                }
                if (mRecordTimeList == null) {
                    mRecordTimeList = new ArrayList<>();
                }
                // Cleared in place rather than replaced, because the same list object is passed to
                // both scale panels and to saveCalendar.
                mRecordTimeList.clear();
                mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, chooseDataList, 1);

                playback_ScalePanel.setRecordTime(mRecordTimeList);
                full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            }
        }
    }


    /**
     * Highlights the label(s) for num and resets every other label to its default colour.
     */
    private void setTextViewColor(int num, boolean isSelecte)
    {
        if(tvList!=null)
        {
            for (int i = 0; i < tvList.size(); i++)
            {
                // Labels come in two sets of six, and num, num-6 and num+6 all match the same
                // position in each set. For example, num 10 affects labels 4 and 10.
                if(num == i || num-6 == i || num+6 == i)
                {
                    if(isSelecte)
                    {
                        if(i==1)
                        {
                            tvList.get(1).setTextColor(Color.parseColor("#00bcd4"));
                        }else {
                            tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                        }
                    }else{
                        // Labels past index 5 default to white, the first six to black.
                        if(i>5)
                        {
                            tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                        }else{
                            tvList.get(i).setTextColor(Color.parseColor("#000000"));
                        }
                    }
                }else{
                    if(i > 5)
                    {
                        tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                    }else{
                        tvList.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        }
    }





    @Override
    public void onClick(View v)
    {
        // Looked up once for all cases. It is null when no child exists at mSelecteWindowID.
        VideoPlaybackWindow playbackWindow =(VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        switch (v.getId())
        {
            case R.id.live_menu_faceSearch:
                //人脸查询
                activityFinish(playbackWindow.getDeviceInfo().getID(),6);
                break;
            case R.id.live_menu_faceDataBase:
                //人脸库
                activityFinish(playbackWindow.getDeviceInfo().getID(),5);
                break;
            case R.id.live_menu_deiviceEdte:
                //设备编辑
                activityFinish(playbackWindow.getDeviceInfo().getID(),7);
                break;
            case R.id.live_menu_configuration:
                activityFinish(playbackWindow.getDeviceInfo().getID(),8);
                break;
            case R.id.live_menu_live:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;

            case R.id.playback_date:
                //日期选择
                showCalendarDialog();
                break;
            case R.id.playback_seelecte_time:
                //时间选择
                pvTime.setDate(mNormalCalendar);
                pvTime.show(v);
                break;
            case R.id.playback_play:
                //播放
                mGridViewPager.isScroll = true;
                vedioPause();
                break;
            case R.id.playback_record:
                //回放录像
                recordeButton();
                break;
            case R.id.playback_capture:
                //视频抓拍
                captureButton();
                break;
            case R.id.playback_audio_open:
                //音频开关
                if ((playbackWindow != null) && (playbackWindow.getVideoStatus() == 13) && (playbackWindow.getIsPause() == false) && (playbackWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE))
                {
                   PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.playback_speed:
                //快放慢放
                SpeedUI();
                break;
            case R.id.playback_screen:
                //视频分屏
                screenModel();
                break;
            case R.id.playback_synchronize:
                //同步异步展示选择
                synchronizeAndAsynchronous();
                break;
            case R.id.playback_qualityHD:
                //高清
                setQualityHD();
                break;
            case R.id.playback_qualityFluency:
                //流畅
                setQualityFluency();
                break;
            case R.id.playback_qualityMobile:
                //超清
                setQualityMobile();
                break;
            case R.id.playback_panorama_mode:
                //全景图模式
                panoramaMode();
                break;

            case R.id.dialog_fishmode_90:
                //90度安装模式
                dialogFishMode90();
                break;
            case R.id.dialog_fishmode_180:
                //180度安装模式
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_column:
                //柱面安装模式
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
                //水平安装模式
                dialogFishModeH();
                break;
            case R.id.dialog2_fishmode_panorama:
                //全景模式
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_fishmode_h:
                //水平模式
                dialog2FishmodeH();
                break;
            case R.id.dialog_full_fishmode_90:
                //90度安装模式
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_180:
                //180度安装模式
                dialogFishMode180();
                break;
            case R.id.dialog_full_fishmode_column:
                //柱面安装模式
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_h:
                //水平安装模式
                dialogFishModeH();
                break;
            case R.id.dialog2_full_fishmode_panorama:
                //全景模式
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_h:
                //水平模式
                dialog2FishmodeH();
                break;
            case R.id.live_fishshow_fish:
                //开启动子模式
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            case R.id.live_fishmode_cruise:
                //设置云台位置
                setCruise();
                break;
            case R.id.live_fishmode_v:
                //设置上下
                fishModeV();
                break;
            case R.id.live_fishmode_h:
                //设置左右
                fishModeH();
                break;

            case R.id.live_full_capture:
                //全屏抓拍
                captureButton();
                break;
            case R.id.live_full_record:
                //全屏幕回放录像
                recordeButton();
                break;
            case R.id.live_full_qualityFluency:
                //全屏幕流畅
                setQualityFluency();
                break;
            case R.id.live_full_qualityMobile:
                //全屏幕超清
                setQualityMobile();
                break;
            case R.id.live_full_qualityHD:
                //全屏幕高清
                setQualityHD();
                break;
            case R.id.live_full_fishmode_cruise:
                //设置云台位置
                setCruise();
                break;
            case R.id.live_full_fishmode_v:
                //设置上下
                fishModeV();
                break;
            case R.id.live_full_fishmode_h:
                //设置左右
                fishModeH();
                break;
            case R.id.live_full_fishshow_fish:
                //开启动子模式
                playback_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.live_full_panorama_mode_view6:
                //全景界面旋转
                set_panorama_raote();
                break;
            case R.id.live_panorama_mode_view6:
                //全景界面旋转
                set_panorama_raote();
                break;

            case R.id.playback_full_date:
                //日期选择
                showCalendarDialog();
                break;
            case R.id.playback_full_time:
                //时间选择
                final VideoPlaybackWindow objFullPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // Unlike the portrait time button, the full-screen picker opens only while the
                // selected window is in status 13 and not paused.
                if ((objFullPlayWindow != null) && (objFullPlayWindow.getVideoStatus() == 13) && (objFullPlayWindow.getIsPause() == false))
                {
                    pvTime.setDate(mNormalCalendar);
                    pvTime.show(v);
                }
                break;
            case R.id.playback_full_play:
                //播放
                mGridViewPager.isScroll = true;
                vedioPause();
                break;
            case R.id.playback_full_screen:
                //全屏界面
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.playback_full_stream:
                //全屏码流
                landscapeStreamLayout();
                break;
            case R.id.playback_full_speed:
                //全屏快放慢放
                fullScreenSpeedUI();
                break;
            case R.id.playback_full_panorama_mode:
                //全屏全景模式
                fullScreenPanorama();
                break;
            case R.id.playback_full_audio_open:
                //全屏幕音频开关
                final VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if ((videoPlaybackWindow != null) && (videoPlaybackWindow.getVideoStatus() == 13) && (videoPlaybackWindow.getIsPause() == false) && (videoPlaybackWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE))
                {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.playback_full_device_menu_list:
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null) {
                    playback_device_menu_list_name.setText(playbackWindow.getDeviceInfo().getNickName());
                }
                deviceMenuListDialog.show();
                break;
            case R.id.playback_device_menu_list:
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null) {
                    playback_device_menu_list_name.setText(playbackWindow.getDeviceInfo().getNickName());
                }
                //设备类型为1时配置功能不可使用
                if (playbackWindow.getDeviceInfo() != null && playbackWindow.getDeviceInfo().getDeviceType() == 1) {
                    playback_menu_configuration.setAlpha(0.4f);
                    playback_menu_configuration.setClickable(false);
                } else {
                    playback_menu_configuration.setAlpha(1f);
                    playback_menu_configuration.setClickable(true);
                }
                int pIsFaceDevice = playbackWindow.getIsFaceDevice();
                // Face search and face library are shown only when getIsFaceDevice returns 1.
                if (pIsFaceDevice == 1)
                {
                    playback_menu_faceDataBase.setVisibility(View.VISIBLE);
                    playback_menu_faceSearch.setVisibility(View.VISIBLE);
                } else
                    {
                    playback_menu_faceDataBase.setVisibility(View.GONE);
                    playback_menu_faceSearch.setVisibility(View.GONE);
                }
                deviceMenuListDialog.show();
                break;
            case R.id.playback_full_fullscreen:
                // The orientation request comes before the layout change for the new orientation.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;
            case R.id.playback_fullscreen:
                // The orientation request comes before the layout change for the new orientation.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.playback_fish:
                //open fish mode
                openFishMode();
                break;
            case R.id.playback_full_fish:
                //open full screen fish mode
                fullOpenFishMode();
                break;
            case R.id.playback_synchronize_play:
                // Both synchronous buttons recolour the same four labels, keeping portrait and
                // full-screen in step.
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.BLACK);
                playback_full_asynchronous_play.setTextColor(Color.BLACK);
                isSynchronize = false;
                break;

            case R.id.playback_asynchronous_play:
                // Both asynchronous buttons, portrait and full-screen, recolour the same four
                // labels, so the two layouts always show the same choice.
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.BLACK);
                playback_full_synchronize_play.setTextColor(Color.BLACK);
                // Setting the flag also lets setDayRecord seek to currentVideoTime for later
                // queries.
                isSynchronize = true;
                synchronize(currentVideoTime);
                break;
            case R.id.playback_full_asynchronous_play:
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.BLACK);
                playback_full_synchronize_play.setTextColor(Color.BLACK);
                isSynchronize = true;
                synchronize(currentVideoTime);
                break;
            case R.id.playback_full_synchronize_play:
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.BLACK);
                playback_full_asynchronous_play.setTextColor(Color.BLACK);
                isSynchronize = false;
                break;
            case R.id.playback_full_synchronize:
                fullSynchronizeAndAsynchronous();
                break;
            case R.id.playback_calendar_close:       //关闭日历
                record_playback_select.dismiss();
                break;
            case R.id.playback_calendar_save:        //保存日历并进行查询录像数据
                // Reset before the query, so the setDayRecord that follows seeks to the first
                // record or the synchronized time rather than keeping an old chosen time.
                isSelectedTime = false;
                mPlaybackFragmentPre.saveCalendar(this, mClickData, mGridViewPager, mSelecteWindowID, mRecordTimeList,isSynchronize);
                record_playback_select.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves MainActivity with result code ID and the device id in "currentDeviceId". The codes
     * used are 5 face library, 6 face search, 7 device edit and 8 configuration. A nonzero
     * getDeviceHasLimit shows a no-privilege toast and stays.
     */
    private void activityFinish(String deviceId,int ID)
    {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // With no window at index mSelecteWindowID, nothing happens.
        if (playWindow != null) {
            int nRet = playWindow.getDeviceHasLimit();
            if (nRet != 0) {
                showToast(UIUtils.getString(R.string.TK_NOPrivilege));
                return;
            }else{
                Intent intent = new Intent();
                intent.putExtra("currentDeviceId",deviceId);
                ((MainActivity) getActivity()).setResult(ID, intent);
                ((MainActivity) getActivity()).finish();
            }
        }
    }




    private void fullScreenPanorama(){
        VideoPlaybackWindow full_panorama_mode_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Does nothing unless the selected window is playing: not status 15 or 11, not paused,
        // surface visible.
        if ((full_panorama_mode_playWindow == null) || (full_panorama_mode_playWindow.getVideoStatus() == 15) || (full_panorama_mode_playWindow.getVideoStatus() == 11) || (full_panorama_mode_playWindow.getIsPause() == true) || (full_panorama_mode_playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE))
        {
            return;
        }
        // Fish-eye, the sync panel, the speed panel and auto-rotation are each turned off before
        // the panorama state changes. Each is touched only when its flag shows it on.
        if(isOpenFish){
            full_panorama_mode_playWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
        }

        if(isShowSynchronizeLayout) {
            fullSynchronizeAndAsynchronous();
        }
        if(isShowSpeedUi){
            fullScreenSpeedUI();
        }

        if(is_raote){
            set_panorama_raote();
        }


        // Acts as a toggle. Turning it off returns the window to panoramic mode 0 and brings back
        // the right-hand column hidden when it was turned on.
        if(isShowPanorama){
            closePanorama();
            full_panorama_mode_playWindow.setPanoramicMode(0,false);
            setTextViewColor(10,false);
            playback_land_scop_right.setVisibility(View.VISIBLE);
        }else{
            // Opening panorama hides the quality, screen and fish panels. It also resets their
            // flags, so the next tap on those buttons starts from closed.
            isShowPanorama = true;
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.GONE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish_layout.setVisibility(View.GONE);
            mGridViewPager.isOpenPanorama = true;
            ShowScreenLayout = false;
            isClickStream = false;
            ((RadioButton)playback_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
            ((RadioButton)playback_full_screen_bt.getChildAt(0)).setChecked(true);
            // Mode 10 matches the first radio button checked just above, and the label highlighted
            // on the next line.
            full_panorama_mode_playWindow.setPanoramicMode(10,true);
            setTextViewColor(10,true);

        }
    }



}
