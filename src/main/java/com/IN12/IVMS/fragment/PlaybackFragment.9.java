package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.RecordData;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener,
        OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener,
        VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener {
    /**
     * Static, so the device list is shared by every instance of this fragment and outlives any
     * single view.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    /**
     * Mirrors the last layout saved in preferences; static like the device list.
     */
    private static int playBackSaveScreenMode = 0;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private List<RecordTimeSegment> mRecordTimeList;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Index of the selected window, used as both the grid child index and the adapter position.
     */
    private int mSelecteWindowID = 0;
    /**
     * Formats only the day, as yyyy-MM-dd, for the per-day record lookup.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Date mClickData = new Date();
    private Gson gson = new Gson();
    /**
     * True while a layout picker (portrait or landscape) is open.
     */
    private boolean ShowScreenLayout = false;
    /**
     * True while a quality panel is open.
     */
    private boolean isClickStream = false;
    /**
     * Layout before the most recent change; both fields hold 1, 4, 9 or 16.
     */
    private int mLastScreenMode = 1;
    private int mScreenMode = 1;
    public boolean mIsLand = false;
    private int mCurrentPager = 0;
    private boolean isOpenFish = false;
    private boolean isDoubleClick = false;
    private boolean isShowSynchronizeLayout = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;

    /**
     * 获取ScalePanel分段数据回调
     *
     * @param pCalendar
     */
    @Override
    public void onChangeHour(Calendar pCalendar) {
        // Only hours 11 and 13 lead to a fetch below; every call is logged.
        Log.d("ContentValues", "linrendi_onChangeHour: " + pCalendar.get(Calendar.HOUR_OF_DAY));

        final int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
        // mSelecteWindowID is used both as the grid child index and as the adapter position, so
        // the two must stay in the same order.
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        // With an empty adapter there is no channel to look up, so nothing is fetched.
        if (mAdapter.getCount() != 0) {
            DeviceInfo.Channels channels = mAdapter.getItem(mSelecteWindowID);
            if (channels != null && playbackWindow != null && mRecordTimeList != null
                    && playbackWindow.getVideoStatus() == 13
                    && (mRecordTimeList != null || mRecordTimeList.size() > 0)) {

                // The day lookup and JSON parsing run on the pool rather than the caller's thread;
                // hour and playbackWindow are final copies so the Runnable can read them.
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only hours 11 and 13 trigger a fetch; any other hour leaves the record
                        // list as it is. At 11 the following day's records are merged in with flag
                        // 1, and at 13 the previous day's with flag 0.
                        if (hour == 11) {
                            Calendar ca = Calendar.getInstance();
                            ca.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                            ca.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                            // The Calendar is lenient, so a day past the month's end rolls into
                            // the next month and day 0 becomes the previous month's last day. The
                            // time of day left over from getInstance() does not matter, because
                            // only the date reaches the formatter.
                            ca.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) + 1);

                            Date dat = ca.getTime();
                            String searchDay = sdf.format(dat);
                            String jsonString = playbackWindow.getDayRecordList(searchDay);
                            RecordData recordList = gson.fromJson(jsonString, RecordData.class);
                            // 返回数据解析,画分段时间数据
                            if (recordList != null) {
                                List<RecordData.Data> recordSegments = recordList.getData();
                                // setTimeStruct is given mRecordTimeList itself, and that same
                                // list is then pushed to both scale panels, so the merged segments
                                // have to end up in that list for the panels to show them.
                                mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, recordSegments, 1);
                                playback_ScalePanel.setRecordTime(mRecordTimeList);
                                full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                            }

                        } else if (hour == 13) {
                            Calendar ca = Calendar.getInstance();
                            ca.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                            ca.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                            // Same rollover rule going back a day: on the first of a month this
                            // gives the last day of the previous month, and of the previous year
                            // in January.
                            ca.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) - 1);

                            Date dat = ca.getTime();
                            String searchDay = sdf.format(dat);
                            String jsonString = playbackWindow.getDayRecordList(searchDay);
                            RecordData recordList = gson.fromJson(jsonString, RecordData.class);
                            // 返回数据解析,画分段时间数据
                            if (recordList != null) {
                                List<RecordData.Data> recordSegments = recordList.getData();
                                mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, recordSegments, 0);

                                playback_ScalePanel.setRecordTime(mRecordTimeList);
                                full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 记录下点击的日期
     *
     * @param clickData
     */
    @Override
    public void onRangeDate(Date clickData) {
        // Keeps the last date picked in the calendar; until one is picked it holds the time the
        // fragment was created.
        mClickData = clickData;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While isDoubleClick is set, checked changes are ignored entirely, with no layout switch
        // and nothing saved.
        if (!isDoubleClick) {
            switch (checkedId) {
                case R.id.playback_sixteenscreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 16;
                    // The fourth argument is the grid side, not the window count: 4 for 16 windows
                    // (4×4), 3 for 9, 2 for 4 and 1 for a single window.
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_ninescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 9;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;

                case R.id.playback_fourscreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 4;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;

                case R.id.playback_onescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.VISIBLE);
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.GONE);
                    break;

                case R.id.playback_full_sixteenscreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 16;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    break;
                case R.id.playback_full_ninescreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 9;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    break;

                case R.id.playback_full_fourscreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 4;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    break;

                case R.id.playback_full_onescreen:
                    playback_full_pager_num.setVisibility(View.VISIBLE);
                    playback_full_point.setVisibility(View.GONE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                    break;
                // Panorama choices go to the selected window only and leave mScreenMode unchanged,
                // so the save below just writes the current layout again.
                case R.id.live_full_panorama_mode_view1:
                    setPanoramicMode(10, true);
                    break;
                case R.id.live_full_panorama_mode_view2:
                    setPanoramicMode(11, true);
                    break;
                case R.id.live_full_panorama_mode_view4:
                    setPanoramicMode(12, true);
                    break;
                case R.id.live_full_panorama_mode_view5:
                    setPanoramicMode(0, true);
                    break;

                case R.id.live_panorama_mode_view1:
                    setPanoramicMode(10, true);
                    break;
                case R.id.live_panorama_mode_view2:
                    setPanoramicMode(11, true);
                    break;
                case R.id.live_panorama_mode_view4:
                    setPanoramicMode(12, true);
                    break;
                case R.id.live_panorama_mode_view5:
                    setPanoramicMode(0, true);
                    break;
            }
            //保存当前画面布局
            playBackSaveScreenMode = mScreenMode;
            SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("screenMode", mScreenMode);
            edit.commit();
            // Page dots are only rebuilt for multi-window layouts; the single-window layout shows
            // the page number instead.
            if (mScreenMode != 1) {
                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
            }
        }
    }

    /**
     * Applies only to the selected window and only while it reports status 13; otherwise the
     * request is dropped.
     */
    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        //判断是否正在播放
        if (mVideoPlayWindow != null && mVideoPlayWindow.getVideoStatus() == 13) {
            mVideoPlayWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
        }
    }

    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {
        // Unlike landscapeScreen, this toggle does nothing at all unless the selected window
        // reports status 13.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        //当前屏幕启动点播监控时
        if (playWindow != null && playWindow.getVideoStatus() == 13) {
            // Nothing changes while the window is paused, or when its surface reports anything
            // other than 0, the value of View.VISIBLE.
            if (playWindow.getIsPause() || playWindow.getSurfaceViewIsVISIBLE() != 0) {
                return;
            }
            //关闭鱼眼模式
            if (isOpenFish) {
                playWindow.openFishEye(false);
                isOpenFish = false;
                mGridViewPager.isOpenFish = false;

            }
            //关闭全景模式
            if (isShowPanorama) {
                closePanorama();
                playWindow.setPanoramicMode(0, false);
            }
            //判断状态是否已经开启
            if (isClickStream) {
                //画质图标切换
                playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.VISIBLE);
                isClickStream = false;
                // The same index is passed on open and on close, so the label highlight follows
                // the quality panel.
                setTextViewColor(7, false);
            } else {
                //画质图标切换
                playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                playback_full_qualitygroup.setVisibility(View.VISIBLE);
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.GONE);
                isClickStream = true;
                showStreamModel();
                playback_screen_layout.setVisibility(View.GONE);

                isShowSynchronizeLayout = false;
                playback_full_synchronize_layout.setVisibility(View.GONE);
                playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
                playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));

                playback_full_advance_retreat_ui.setVisibility(View.GONE);
                isShowSpeedUi = false;
                setTextViewColor(7, true);
            }
            //画面图标切换
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_fish_layout.setVisibility(View.GONE);
            ShowScreenLayout = false;
        }
    }

    /**
     * Portrait counterpart of opening the quality panel. playback_screen_layout holds both the
     * layout buttons and the quality group, so the buttons are hidden before the stream options
     * are filled in.
     */
    private void showStreamModel() {
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        // The portrait container is only shown in portrait; in landscape the full-screen panels
        // are used instead.
        if (!mIsLand)
            playback_screen_layout.setVisibility(View.VISIBLE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        isClickStream = true;
        showStreamType();
        ShowScreenLayout = false;
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        ShowScreenLayout = false;
        playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        isShowSynchronizeLayout = false;
        playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        playback_synchronize_layout.setVisibility(View.GONE);

        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    @SuppressLint("NewApi")
    private void landscapeScreen() {
        // Fish-eye and panorama are only closed while the window plays, but the layout panel
        // toggles for any non-null window.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            //当前屏幕正在播放时
            if (playWindow.getVideoStatus() == 13) {
                //关闭鱼眼模式
                if (isOpenFish) {
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                //关闭全景模式
                if (isShowPanorama) {
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            //显示分屏界面
            if (ShowScreenLayout) {
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.VISIBLE);
                ShowScreenLayout = false;
                setTextViewColor(6, false);
            } else {
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
                playback_full_screen_bt.setVisibility(View.VISIBLE);
                playback_land_scop_right.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
                ShowScreenLayout = true;

                isShowSynchronizeLayout = false;
                playback_full_synchronize_layout.setVisibility(View.GONE);
                playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
                playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));

                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                playback_full_advance_retreat_ui.setVisibility(View.GONE);
                isShowSpeedUi = false;
                setTextViewColor(6, true);
            }
            //画质图标切换
            isClickStream = false;
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        }
    }

    /**
     * 分屏模式
     */
    @SuppressLint("NewApi")
    public void screenModel() {
        // Portrait layout toggle. Fish-eye and panorama are closed first so they do not stay
        // active under a changed grid.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            //当前屏幕正在播放时
            if (playWindow.getVideoStatus() == 13) {
                //关闭鱼眼模式
                if (isOpenFish) {
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                //关闭全景模式
                if (isShowPanorama) {
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            if (ShowScreenLayout) {
                hideScreenModel();
                setTextViewColor(0, false);
            } else {
                showScreenModel();
                setTextViewColor(0, true);
            }
        }
    }

    /**
     * Lets callers check whether a layout picker is open; the flag is shared by the portrait and
     * landscape pickers.
     */
    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    /**
     * Opening the layout picker resets the stream, fish, sync and speed state and icons, so no
     * other portrait panel stays open.
     */
    private void showScreenModel() {
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        playback_screen_bt.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the scale panel's space in the layout while the screen buttons are
        // shown; hideScreenModel makes it visible again.
        playback_ScalePanel.setVisibility(View.INVISIBLE);
        ShowScreenLayout = true;
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = true;
        isClickStream = false;

        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));

        isShowSynchronizeLayout = false;
        playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        playback_synchronize_layout.setVisibility(View.GONE);

        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    /**
     * It closes the picker without hiding playback_screen_layout or the quality group, and leaves
     * the sync and speed panels as they are.
     */
    private void hideScreenModel() {
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        playback_screen_bt.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        ShowScreenLayout = false;
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;

        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
    }

}
