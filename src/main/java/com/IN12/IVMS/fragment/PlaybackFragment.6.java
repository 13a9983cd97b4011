package com.IN12.IVMS.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.RecordData;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.IN12.IVMS.view.pickerview.builder.TimePickerBuilder;
import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectChangeListener;
import com.IN12.IVMS.view.pickerview.listener.OnTimeSelectListener;
import com.IN12.IVMS.view.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener,
        PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener {

    /**
     * Static, so every instance of this fragment shares one list. The presenter uses it when
     * rebuilding the grid for a screen count.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;

    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    //画质
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    //码流
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    //分屏
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    //速度
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    //鱼眼模式
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    //同步异步
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;



    //个数
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;

    //全景模式
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.live_panorama_mode_view6)
    ImageView playback_panorama_mode_view6;
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6;

    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private List<RecordTimeSegment> mRecordTimeList;
    private TimePickerView pvTime;

    private PlaybackFragmentPre mPlaybackFragmentPre;
    /**
     * Index of the selected child in mGridViewPager. Every toggle reads its window through this
     * index.
     */
    private int mSelecteWindowID=0;
    /**
     * SimpleDateFormat is not thread-safe. Here it is used only from the picker callback.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Gson gson=new Gson();
    private boolean ShowScreenLayout = false;//true 为显示分屏的详细布局，false不显示。
    private boolean isClickStream = false;
    private int mLastScreenMode=1;
    private  int mScreenMode = 1;//当前点击的分屏模式
    private boolean isOpenFish=false;
    private boolean isSelectedTime=false;//屏幕上显示的是否点击时间后的播放视频

    private boolean isShowSynchronizeLayout=false;//是否显示同步异步lauyoust
    private boolean isSynchronize = false;
    /**
     * Only one of the speed, sync, panorama, screen-count and stream panels is meant to be open at
     * a time. Each toggle clears the other flags when it opens its own panel.
     */
    private boolean isShowSpeedUi =false;
    private boolean isShowPanorama =false;
    private boolean is_raote = false;

    /**
     * Full-screen speed toggle. Before opening, it turns off fish-eye and panorama on the window,
     * then hides the quality, screen-count, sync and right-side panels and clears their flags, so
     * only the speed panel stays open.
     */
    private void fullScreenSpeedUI(){
        // getChildAt returns null when mSelecteWindowID is outside the current child range, so
        // every toggle checks for null before use. A child that is not a VideoPlaybackWindow would
        // make this cast throw.
        VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        // Unlike the portrait toggles, this check runs before both opening and closing. The speed
        // panel can only be hidden while status is 13, the window is not paused and
        // getSurfaceViewIsVISIBLE() returns 0.
        if (playWindow ==null || !(playWindow.getVideoStatus()==13)||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=0){
            return;
        }
        if (isOpenFish){
            playWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
        }

        if (isShowPanorama){
            closePanorama();
            playWindow.setPanoramicMode(0,false);
        }

        if (isShowSpeedUi) {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_advance_retreat_ui.setVisibility(View.GONE);
            isShowSpeedUi = false;
            setTextViewColor(9,false);
        }else{
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));

            playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);

            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_screen_bt.setVisibility(View.GONE);

            playback_land_scop_right.setVisibility(View.GONE);


            playback_screen_layout.setVisibility(View.GONE);

            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));

            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));

            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_fish_layout.setVisibility(View.GONE);


            ShowScreenLayout=false;
            mGridViewPager.isOpenFish=false;
            isClickStream = false;


            isShowSynchronizeLayout = false;

            isShowSpeedUi = true;
            setTextViewColor(9,true);
        }
    }

    /**
     * Panorama toggle. Before the open or close branch, fish-eye, the speed panel and
     * auto-rotation are turned off. Opening selects the first panorama button and calls
     * setPanoramicMode(10,true). Closing calls setPanoramicMode(0,false).
     */
    private void panoramaMode() {
        VideoPlaybackWindow panorama_mode_playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        if (panorama_mode_playWindow == null || panorama_mode_playWindow.getVideoStatus()==15
                ||panorama_mode_playWindow.getIsPause()||panorama_mode_playWindow.getSurfaceViewIsVISIBLE()!=0){
            return;
        }
        if (isOpenFish){
            panorama_mode_playWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
        }
        if (isShowSpeedUi){
            fullScreenSpeedUI();
        }

        // set_panorama_raote flips is_raote, so calling it only when is_raote is true always
        // switches rotation off before panorama is toggled.
        if (is_raote){
            set_panorama_raote();
        }

        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);

            isShowPanorama=false;
            mGridViewPager.isOpenPanorama=false;
            panorama_mode_playWindow.setPanoramicMode(0,false);
            setTextViewColor(4,false);
        }else{
            // Panorama is shown in a single window. The previous mode is saved in mLastScreenMode,
            // both radio groups are set to their first button, and the presenter rebuilds the grid
            // with mScreenMode already at 1.
            if (mScreenMode!=1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                mPlaybackFragmentPre.setScreenNum(mGridViewPager,mAdapter,playbackDeviceInfoList,mScreenMode,mSelecteWindowID);
            }

            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));

            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));

            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));

            playback_synchronize_layout.setVisibility(View.GONE);
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);

            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_advance_retreat_ui.setVisibility(View.GONE);

            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
            mGridViewPager.isOpenPanorama=true;
            isClickStream = false;
            ShowScreenLayout = false;
            isShowPanorama = true;
            isShowSynchronizeLayout = false;
            isShowSpeedUi = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            ((RadioButton)playback_panorama_mode_layout.getChildAt(0)).setChecked(true);
            panorama_mode_playWindow.setPanoramicMode(10,true);
            setTextViewColor(4,true);
        }
    }

    /**
     * Cruise toggle. The portrait and full-screen icons are always updated together so they agree.
     * The check here skips only status 15 and 11 and does not look at pause.
     */
    private void set_panorama_raote() {
        VideoPlaybackWindow raote_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (raote_playWindow == null || raote_playWindow.getVideoStatus() == 15
                ||raote_playWindow.getVideoStatus()==11){
            return;
        }
        if (is_raote){
            is_raote = false;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            raote_playWindow.set_auto_rotate(0);
        }else{
            is_raote = true;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            raote_playWindow.set_auto_rotate(1);
        }
    }

    /**
     * Portrait speed toggle. Closing needs no window check. Opening runs the same check as the
     * other portrait toggles, then clears fish-eye, panorama, screen-count, stream and sync state
     * so only the speed panel is open.
     */
    private void SpeedUI(){
        if (isShowSpeedUi) {
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi = false;
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(3,false);
        }else{
            VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
            if (playWindow == null || playWindow.getVideoStatus()==15||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=0){
                return;
            }
            if (isOpenFish){
                isOpenFish = false;
                playWindow.openFishEye(false);
                mGridViewPager.isOpenFish=isOpenFish;
            }

            if (isShowPanorama){
                closePanorama();
                playWindow.setPanoramicMode(0,false);
            }

            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            isShowSpeedUi = true;

            //分屏
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            // INVISIBLE keeps the scale panel's space in the layout, so the area does not shift
            // while the speed panel covers it. The panorama toggle uses GONE instead.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout=false;
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_qualitygroup.setVisibility(View.GONE);
            //鱼眼
            playback_fishmode.setVisibility(View.GONE);
            //码流
            isClickStream = false;
            isOpenFish = false;
            mGridViewPager.isOpenFish=isOpenFish;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            setTextViewColor(3,true);
        }
    }

    /**
     * Full-screen sync toggle. Both the full-screen and portrait sync icons change, so the two
     * orientations stay consistent. The right-side landscape panel is hidden while this panel is
     * open and shown again when it closes.
     */
    private void fullSynchronizeAndAsynchronous(){
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_land_scop_right.setVisibility(View.VISIBLE);
            setTextViewColor(8,false);
        } else {
            VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
            if (playWindow == null || !(playWindow.getVideoStatus() == 13)||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=0){
                return;
            }
            //同步异步

            if (isOpenFish){
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playWindow.openFishEye(false);
                isOpenFish =false;
                mGridViewPager.isOpenFish=isOpenFish;
            }
            if (isShowPanorama){
                closePanorama();
                playWindow.setPanoramicMode(0,false);
            }
            if (isShowSpeedUi){
                fullScreenSpeedUI();
            }

            isShowSynchronizeLayout = true;
            playback_full_synchronize_layout.setVisibility(View.VISIBLE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_land_scop_right.setVisibility(View.GONE);

            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            ShowScreenLayout=false;


            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_qualitygroup.setVisibility(View.GONE);
            isClickStream = false;
            setTextViewColor(8,true);
        }
    }
    /**
     * Portrait sync toggle. Fish-eye, panorama and the speed panel are closed first, then the sync
     * panel opens in place of the scale panel. Both sync icons are updated.
     */
    private void synchronizeAndAsynchronous() {
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(2,false);
        } else {
            VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
            if (playWindow == null || playWindow.getVideoStatus()==15||playWindow.getIsPause()||playWindow.getSurfaceViewIsVISIBLE()!=0){
                return;
            }
            if (isOpenFish){
                isOpenFish = false;
                playWindow.openFishEye(false);
                mGridViewPager.isOpenFish=isOpenFish;
            }

            if (isShowPanorama){
                closePanorama();
                playWindow.setPanoramicMode(0,false);
            }

            if (isShowSpeedUi){
                SpeedUI();
            }

            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            ShowScreenLayout=false;

            //鱼眼
            playback_fishmode.setVisibility(View.GONE);
            //画质
            playback_qualitygroup.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout=false;
            isClickStream = false;

            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));

            isShowSynchronizeLayout = true;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);

            setTextViewColor(2,true);
        }

    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                VideoPlaybackWindow playWindow=(VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
                // A selection is ignored unless the window exists, its status equals 13 and it is
                // not paused. isSelectedTime is set only after this check passes.
                if ((playWindow == null)||!(playWindow.getVideoStatus()==13)||playWindow.getIsPause()){
                    return;
                }
                isSelectedTime=true;
                Calendar pCalendar=Calendar.getInstance();
                pCalendar.setTime(date);
                // HOUR_OF_DAY is read in the default time zone, range 0 to 23.
                int hour=pCalendar.get(Calendar.HOUR_OF_DAY);
                // Playback starts with the segment list as it stands. Any next-day segments are
                // merged only after this call returns.
                mPlaybackFragmentPre.selectedTimePlay(PlaybackFragment.this,mGridViewPager,mSelecteWindowID,date,mRecordTimeList,pvTime,playback_ScalePanel,isSynchronize);
                //选择18点以后的时间时，再加载下一天的录像片段
                if (hour>=18){
                    //查询下一天的录像
                    Calendar selectedNextDate=Calendar.getInstance();
                    selectedNextDate.set(Calendar.YEAR,pCalendar.get(Calendar.YEAR));
                    selectedNextDate.set(Calendar.MONTH,pCalendar.get(Calendar.MONTH));
                    // Calendar is lenient by default, so adding 1 to DATE rolls over. Day 31 plus
                    // 1 becomes day 1 of the next month, and the last day of December moves to
                    // January of the next year. The three fields are set before getTime(), so they
                    // are resolved together, not one by one.
                    selectedNextDate.set(Calendar.DATE,pCalendar.get(Calendar.DATE)+1);
                    Date selectedNextDateResult=selectedNextDate.getTime();
                    // The day key passed to getDayRecordList uses sdf's "yyyy-MM-dd" pattern. The
                    // time of day on selectedNextDate is never formatted, so it has no effect.
                    String dayTimeList=sdf.format(selectedNextDateResult);
                    String recordList = playWindow.getDayRecordList(dayTimeList);
                    // Gson returns null for a null or empty string, which the check below handles.
                    // Malformed JSON throws JsonSyntaxException, and nothing here catches it.
                    RecordData recordData=gson.fromJson(recordList,RecordData.class);
                    if (recordData !=null){
                        List<RecordData.Data> data=recordData.getData();
                        mPlaybackFragmentPre.setTimeStruct(mRecordTimeList,data,1);
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true).setTitleText(UIUtils.getString(R.string.TK_TimeSelect)).setCancelColor(UIUtils.getColor(R.color.mn_calendar_color_event_bg)).setSubmitColor(UIUtils.getColor(R.color.playback_timeline_color)).build();


        Dialog mDialog = pvTime.getDialog();

        // Margins and centering are applied only when the picker supplies a dialog.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            // These margins are raw pixels and are not scaled for screen density.
            params.leftMargin = 30;
            params.rightMargin = 30;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
            }

        }
    }

}
