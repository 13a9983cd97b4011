package com.IN12.IVMS.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.RecordDateList;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.bean.TimeStruct;
import com.IN12.IVMS.calendar.MNCalendarVertical;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.WaitDialog;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Covers the fish-eye and panorama mode toggles, starting record playback, the calendar
// dialog, and synchronising seek time across playback windows.
// Members used here but declared elsewhere in the class:
//   private void setTextViewColor(int num, boolean isSelecte)
//   private void set_panorama_raote()
//   private void showToast(String msg)
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener,VideoPlaybackWindow.HideFishModeListener
        ,DraggableGridViewPager.VideoControlInterface,PhasedListener{
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;

    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_h;
    private Button playback_menu_live;
    private Button playback_menu_playback;

    /**
     * Indexes both the pager child and the adapter item, so the two must stay in the same order.
     */
    private int mSelecteWindowID = 0;
    private PlaybackFragmentPre mPlaybackFragmentPre;

    private List<RecordTimeSegment> mRecordTimeList;
    private Calendar mNormalCalendar;
    private Calendar mFullCalendar;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private static List<DeviceInfo> playbackDeviceInfoList;
    public  static RecordDateList recordDateList;
    /**
     * Pattern shared by every seek string built in synchronize.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String mAlarmPBVideoTime;
    private boolean mIsScaleThreadRun = false;
    private boolean ShowScreenLayout = false;
    private boolean isOpenFish = false;
    /**
     * closeFishEye resets this back to 1.
     */
    private int currentFishMode = 1;
    private int mLastScreenMode = 1;
    private int mScreenMode = 1;
    private boolean isPause = false;
    private long mLastOperateTime = 0L;
    private boolean isCruise = false;
    private boolean isOK = true;
    private boolean isAlarmPBVideo = false;
    private boolean isShowSynchronizeLayout = false;
    private boolean isSynchronize = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    private boolean is_raote = false;
    private WaitDialog m_WaitDialog;
    private boolean isClickStream = false;
    private Dialog record_playback_select;

    /**
     * Toggles fish-eye on the selected window. The window must exist, report status 13, not be
     * paused and have a visible surface; otherwise nothing changes.
     */
    public void openFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null || !(playWindow.getVideoStatus() == 13) || playWindow.getIsPause() || playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE) {
            return;
        }
        // Panorama and fish-eye never stay on together, so panorama is closed on the view and the
        // window first.
        if (isShowPanorama) {
            closePanorama();
            playWindow.setPanoramicMode(0, false);
        }
        if (isOpenFish) {
            closeFishEye(playWindow);
            setTextViewColor(5, false);
        } else {
            // Fish-eye runs in the single-window layout. The previous layout is kept in
            // mLastScreenMode, and both radio groups are moved to their first option.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                // Called after mScreenMode is set to 1, so the pager is rebuilt with one window.
                mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
            }
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.VISIBLE);
            // The timeline, sync panel and speed controls are hidden while fish-eye is on, and
            // their flags are cleared so they match.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            playWindow.openFishEye(true);
            isOpenFish = true;
            // The pager keeps its own copy of the fish-eye flag, and it must track isOpenFish.
            mGridViewPager.isOpenFish = true;
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi=false;
            setTextViewColor(5, true);
        }
        // Runs on both open and close: the layout and stream menus are always collapsed
        // afterwards.
        ShowScreenLayout = false;
        isClickStream = false;
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
    }

    /**
     * Resets both the normal and the full-screen panorama controls and the pager flag. Rotation is
     * undone only when is_raote is set.
     */
    private void closePanorama() {
        isShowPanorama=false;
        playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        mGridViewPager.isOpenPanorama=false;
        playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        playback_panorama_mode_layout.setVisibility(View.GONE);
        if (is_raote){
            set_panorama_raote();
        }
    }

    /**
     * Puts every fish-eye control back to its default: horizontal submode selected, cruise off,
     * currentFishMode 1, timeline visible. The dialog_fishmode_* views are used without a null
     * check, so they must be assigned before this runs.
     */
    private void closeFishEye(VideoPlaybackWindow playWindow) {
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        playback_fishmode.setVisibility(View.GONE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playWindow.openFishEye(false);
        playWindow.setCruise(false);
        isCruise = false;
        playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mGridViewPager.isOpenFish = false;
        setTextViewColor(5, false);
        setTextViewColor(11, false);
    }

    public boolean getIsOpenFish(){
        return isOpenFish;
    }

    /**
     * Clears the timeline segments on both scale panels before starting, so segments from an
     * earlier selection are not drawn. Any exception is swallowed, so a failure partway leaves the
     * later UI updates undone.
     */
    public void startRecordPlay() {
        try {
            if (mRecordTimeList == null) {
               mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            mPlaybackFragmentPre.starRecordPlay(mAdapter, mGridViewPager, playbackDeviceInfoList, mSelecteWindowID, mScreenMode,this);

            Calendar instance = Calendar.getInstance();
            // The timeline is marked with today's day of month from the phone clock, not the
            // recording date.
            playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DAY_OF_MONTH));
            full_playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DAY_OF_MONTH));
            // The page counter always restarts at page 1 of the adapter count, e.g. "1/4".
            playback_pager_num.setText("1/" + mAdapter.getCount());
            playback_full_pager_num.setText("1/" + mAdapter.getCount());
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;
            // For alarm playback the selected window is sent the alarm time. If that window is
            // missing, the return also skips the menu icon updates below.
            if (isAlarmPBVideo) {
                VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playbackWindow == null) return;
                playbackWindow.setChooseData(mAlarmPBVideoTime);
            }
            playback_menu_live.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_live), null, null);
            playback_menu_live.setTextColor(Color.BLACK);
            playback_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_playback_selected), null, null);
            playback_menu_playback.setTextColor(getResources().getColor(R.color.playback_timeline_color));
        } catch (Exception e) {

        }
    }

    private TimeStruct currentVideoTime;
    /**
     * Starts at most one polling loop, guarded by mIsScaleThreadRun. It wakes once a second and
     * runs until that flag is set false.
     */
    private void startUpdateScalePanleThread() {
        if (!mIsScaleThreadRun) {
            mIsScaleThreadRun = true;
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    while (mIsScaleThreadRun) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                        if (playbackWindow!=null) {
                            currentVideoTime = playbackWindow.getCurrentVideoTime();
                            // A null time or year 1970 means no usable time yet: isOK goes false
                            // and the panels keep their last position.
                            if (currentVideoTime != null && currentVideoTime.getYear() != 1970) {
                                isOK = true;
                                mNormalCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                                // Calendar.MONTH is zero-based, so month 3 from the device becomes
                                // 2.
                                mNormalCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                                mNormalCalendar.set(Calendar.DATE, currentVideoTime.getDay());
                                mNormalCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                                mNormalCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                                mNormalCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                                // The full-screen panel gets its own Calendar, so the two panels
                                // never share one mutable instance.
                                mFullCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                                mFullCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                                mFullCalendar.set(Calendar.DATE, currentVideoTime.getDay());
                                mFullCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                                mFullCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                                mFullCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                                playback_ScalePanel.setCalendar(mNormalCalendar);
                                full_playback_ScalePanel.setCalendar(mFullCalendar);
                            } else {
                                isOK = false;
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Needs both a selected window and an adapter item, otherwise it shows a toast. The date list
     * is fetched on a pool thread behind the wait dialog, and all dialog work is posted back to
     * the UI thread.
     */
    private void showCalendarDialog() {
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
        if (item == null || playbackWindow == null) {
            showToast(UIUtils.getString(R.string.TK_ChooseDevice));
            return;
        }
        m_WaitDialog.show();
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                String dateRecordeList = playbackWindow.getDateRecordeList();
                if (!(dateRecordeList == "") || dateRecordeList != null) {
                    recordDateList = gson.fromJson(dateRecordeList, RecordDateList.class);
                    if (recordDateList == null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_WaitDialog.canncel();
                            }
                        });
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_WaitDialog.canncel();
                            initCalendarView(playbackWindow);
                            Window dialogWindow = record_playback_select.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            WindowManager m = getActivity().getWindowManager();
                            Display d = m.getDefaultDisplay();

                            int width = d.getWidth();
                            int height =d.getHeight();
                            // Landscape gives a square of 4/5 of the height: 1920x1080 becomes
                            // 864x864. Portrait uses 4/5 of the width by 3/5 of the height:
                            // 1080x1920 becomes 864x1152.
                            if (width>height){
                                lp.width = height*4/5;
                                lp.height = height*4/5;
                            }else {
                                lp.width = width * 4 / 5;
                                lp.height =height*3/5;
                            }
                            dialogWindow.setAttributes(lp);
                            record_playback_select.setCancelable(true);
                            record_playback_select.show();
                        }
                    });
                } else {
                    m_WaitDialog.canncel();
                    showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                }
            }
        });
    }
    private void initCalendarView(VideoPlaybackWindow playbackWindow) {

        View calendarView = LayoutInflater.from(getActivity()).inflate(R.layout.calenar_popuwindow, null);
        MNCalendarVertical playback_mnCalendarVertical = (MNCalendarVertical) calendarView.findViewById(R.id.playback_mnCalendarVertical);
        // The selected window's play date is stored in CommUtils before the calendar content is
        // installed.
        CommUtils.getInstant().setMyPlayBackTime(playbackWindow.getPlayDate());

        TextView playback_calendar_save = (TextView) calendarView.findViewById(R.id.playback_calendar_save);
        TextView playback_calendar = (TextView) calendarView.findViewById(R.id.playback_calendar);
        playback_calendar.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_calendar_save.setText(UIUtils.getString(R.string.TK_Select));
        TextView playback_calendar_close = (TextView) calendarView.findViewById(R.id.playback_calendar_close);
        playback_calendar_close.setText(UIUtils.getString(R.string.TK_Close));

        // The close and select buttons go to this fragment's onClick, and range choices go to its
        // OnCalendarRangeChooseListener.
        playback_calendar_close.setOnClickListener(this);
        playback_calendar_save.setOnClickListener(this);
        playback_mnCalendarVertical.setOnCalendarRangeChooseListener(this);
        record_playback_select.setContentView(calendarView);
    }

    /**
     * A single Gson instance is reused for every date-list parse.
     */
    private Gson gson = new Gson();

    @Override
    public void onSeekTime(final TimeStruct pTime) {
        Log.d("ContentValues", "linrendi_onSeekTime:1 ");
        long nCurrentTime = System.currentTimeMillis();
        // Throttles seeking: a callback less than 800 ms after the last accepted one is dropped.
        // Calls at 0, 500 and 900 ms seek only at 0 and 900, because mLastOperateTime moves only
        // when a seek is accepted.
        if ((nCurrentTime - mLastOperateTime) >= 800L){
            mLastOperateTime = nCurrentTime;
            synchronize(pTime);
        }
    }

    /**
     * Seeks every window in the pager when sync is on, otherwise only the selected one. A window
     * is seeked only if the target time falls inside one of the segments in mRecordTimeList.
     */
    private void synchronize(TimeStruct pTime){
        int nStart = 0, nEnd = 0;
        // With sync on the range is [0, childCount); otherwise it is the single slot
        // [mSelecteWindowID, mSelecteWindowID + 1).
        if (isSynchronize == true) {
            nStart = 0;
            nEnd = mGridViewPager.getChildCount();
        } else {
            nStart = mSelecteWindowID;
            nEnd = mSelecteWindowID + 1;
        }
        for (int j = nStart; j < nEnd; j++) {
            VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(j);
            // An empty adapter ends the loop before getItem is called, since ArrayAdapter.getItem
            // on an empty list throws.
            if (mAdapter.getCount() == 0) break;
            DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
            if (item == null || playbackWindow == null) {
                showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                break;
            }


            Log.d("ContentValues", "linrendi_onSeekTime:2 ");
            // Only windows reporting status 13 are seeked. A null segment list skips the search
            // entirely.
            if (playbackWindow.getVideoStatus() == 13 && mRecordTimeList != null) {
                Calendar calendar = playback_ScalePanel.timeStructToCalendar(pTime);
                String seekTime = simpleDateFormat.format(calendar.getTime());
                //判断这个时间在不在录像时间段之内
                RecordTimeSegment recordTimeSegment = null;
                for (int i = 0; i < mRecordTimeList.size(); i++) {
                    recordTimeSegment = mRecordTimeList.get(i);
                    TimeStruct recordBeginTime = recordTimeSegment.getRecordBeginTime();
                    TimeStruct recordEndTime = recordTimeSegment.getRecordEndTime();
                    Calendar recordBeginTimeCalendar = playback_ScalePanel.timeStructToCalendar(recordBeginTime);
                    Calendar recordEndTimeCalendar = playback_ScalePanel.timeStructToCalendar(recordEndTime);

                    // Both bounds are inclusive, so a time equal to a segment's begin or end
                    // matches. The first matching segment in list order wins.
                    if (calendar.getTime().getTime() >= recordBeginTimeCalendar.getTime().getTime() && calendar.getTime().getTime() <= recordEndTimeCalendar.getTime().getTime()) {
                        try {

                            // The seek string uses the simpleDateFormat pattern yyyy-MM-dd
                            // HH:mm:ss.
                            playbackWindow.seek(seekTime);
                            break;
                        } catch (Exception e) {
                        }
                        // Leaves the segment search after the first match whether or not seek
                        // threw, so each window is seeked at most once.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onStartSeekTime() {
        // Starting a drag only logs; seeking happens in onSeekTime.
        Log.d("ContentValues", "linrendi_onStartSeekTime: ");
    }
}
