package com.IN12.IVMS.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.DeviceInfo;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.calendar.listeners.OnCalendarRangeChooseListener;
import com.IN12.IVMS.mvp.presenter.PlaybackFragmentPre;
import com.IN12.IVMS.mvp.view.PlaybackFragmentInterface;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedListener;
import com.IN12.IVMS.view.phasedseekbar.PhasedSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 回放界面
 */

public class PlaybackFragment extends Fragment implements
        View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener,
        OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener,
        VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface,
        PhasedListener {

    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_date)
    ImageView playback_date;
    @BindView(R.id.playback_capture)
    ImageView playback_capture;
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;
    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    private Button playback_menu_live;

    //photo
    @BindView(R.id.live_full_capture)
    ImageView playback_full_capture;

    //record
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;

    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;

    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;

    @BindView(R.id.playback_full_fullscreen)
    ImageView playback_full_fullscreen;

    @BindView(R.id.playback_full_asynchronous_play)
    TextView playback_full_asynchronous_play;

    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;

    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;

    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;

    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;

    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;

    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;

    @BindView(R.id.playback_asynchronous_play)
    TextView playback_asynchronous_play;

    @BindView(R.id.playback_full_date)
    ImageView playback_full_date;

    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;

    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;

    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.live_fishshow_fish)
    ImageView playback_fishshow_fish;
    @BindView(R.id.live_full_fishshow_fish)
    ImageView playback_full_fishshow_fish;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    @BindView(R.id.dialog_full_fishmode_h)
    ImageView dialog_full_fishmode_h;
    @BindView(R.id.dialog_full_fishmode_column)
    ImageView dialog_full_fishmode_column;
    @BindView(R.id.dialog_full_fishmode_180)
    ImageView dialog_full_fishmode_180;
    @BindView(R.id.dialog_full_fishmode_90)
    ImageView dialog_full_fishmode_90;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;
    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;

    @BindView(R.id.playback_device_menu_list)
    ImageView playback_device_menu_list;
    @BindView(R.id.playback_full_device_menu_list)
    ImageView playback_full_device_menu_list;

    /**
     * Adapter positions map one-to-one onto grid children. A null item at a position means that
     * window slot has no channel.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private Calendar mNormalCalendar;
    private Calendar mFullCalendar;
    /**
     * Created lazily and handed to both scale panels, so clearing it empties the record bars on
     * both.
     */
    private List<RecordTimeSegment> mRecordTimeList;
    private PlaybackFragmentPre mPlaybackFragmentPre;

    private Handler handler;

    /**
     * Wires every listener for both the portrait and the full-screen toolbars to this fragment.
     * Each scale panel gets its own Calendar instance, so moving one panel's time does not move
     * the other. The paired controls share handlers in this class, so they must be kept in step.
     */
    private void initViewListener() {
        mNormalCalendar = Calendar.getInstance();
        playback_ScalePanel.setCalendar(mNormalCalendar);

        mFullCalendar = Calendar.getInstance();
        full_playback_ScalePanel.setCalendar(mFullCalendar);

        playback_ScalePanel.setOnValueChangeListener(this);
        full_playback_ScalePanel.setOnValueChangeListener(this);
        playback_date.setOnClickListener(this);
        playback_capture.setOnClickListener(this);
        playback_screen.setOnClickListener(this);
        playback_stream.setOnClickListener(this);
        playback_play.setOnClickListener(this);
        playback_record.setOnClickListener(this);
        playback_audio_open.setOnClickListener(this);
        playback_screen_bt.setOnCheckedChangeListener(this);
        playback_qualityHD.setOnClickListener(this);
        playback_qualityFluency.setOnClickListener(this);
        playback_qualityMobile.setOnClickListener(this);
        playback_fullscreen.setOnClickListener(this);
        playback_fish.setOnClickListener(this);
        playback_seelecte_time.setOnClickListener(this);
        playback_synchronize.setOnClickListener(this);
        playback_asynchronous_play.setOnClickListener(this);
        playback_synchronize_play.setOnClickListener(this);
        playback_fishmode_h.setOnClickListener(this);
        playback_fishmode_v.setOnClickListener(this);
        playback_fishmode_cruise.setOnClickListener(this);
        playback_fishshow_fish.setOnClickListener(this);

        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        playback_speed.setOnClickListener(this);

        playback_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_view6.setOnClickListener(this);
        playback_full_panorama_mode_view6.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        playback_menu_faceDataBase.setOnClickListener(this);
        playback_menu_faceSearch.setOnClickListener(this);
        playback_menu_deiviceEdte.setOnClickListener(this);
        playback_menu_configuration.setOnClickListener(this);
        playback_menu_live.setOnClickListener(this);
        playback_menu_playback.setOnClickListener(this);

        //横屏
        playback_full_capture.setOnClickListener(this);

        playback_full_record.setOnClickListener(this);

        playback_full_screen_bt.setOnCheckedChangeListener(this);

        playback_full_panorama_mode_layout.setOnCheckedChangeListener(this);

        playback_full_qualityHD.setOnClickListener(this);
        playback_full_qualityFluency.setOnClickListener(this);
        playback_full_qualityMobile.setOnClickListener(this);
        playback_full_screen.setOnClickListener(this);
        playback_full_audio_open.setOnClickListener(this);
        playback_full_play.setOnClickListener(this);
        playback_full_date.setOnClickListener(this);
        playback_full_time.setOnClickListener(this);
        playback_full_stream.setOnClickListener(this);
        playback_full_fullscreen.setOnClickListener(this);
        playback_full_fish.setOnClickListener(this);
        playback_full_fishmode_h.setOnClickListener(this);
        playback_full_fishmode_v.setOnClickListener(this);
        playback_full_fishmode_cruise.setOnClickListener(this);
        playback_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);

        playback_full_synchronize.setOnClickListener(this);
        playback_full_synchronize_play.setOnClickListener(this);
        playback_full_asynchronous_play.setOnClickListener(this);
        playback_full_speed.setOnClickListener(this);
        playback_full_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        playback_device_menu_list.setOnClickListener(this);
        playback_full_device_menu_list.setOnClickListener(this);

        mGridViewPager.setVideoControlInterface(PlaybackFragment.this);
        mGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ContentValues", "onPageSelected: position = " + position);
                int count = mAdapter.getCount();
                // The page total is the adapter size divided by windows per page. For example, 16
                // slots in 4-window mode on page 1 give "2/4".
                playback_pager_num.setText((position + 1) + "/" + (count / mScreenMode));
                playback_full_pager_num.setText((position + 1) + "/" + (count / mScreenMode));

                if (mSelecteWindowID != position) {
                    mLastPager = mCurrentPager;
                    mCurrentPager = position;

                    // While a double-clicked window is shown, the selection is left alone.
                    // Otherwise it moves to the first window of the new page. For example, page 2
                    // in 4-window mode selects window 8.
                    if (!isDoubleClick) {
                        lastSelecteWindow = mSelecteWindowID;
                        mSelecteWindowID = mScreenMode * position;
                    }

                    // Page dots exist only in multi-window layouts. The full-screen dot row is
                    // indexed with the portrait row's count, so both rows must hold the same
                    // number of dots.
                    if (mScreenMode != 1) {
                        for (int i = 0; i < playback_point.getChildCount(); i++) {
                            if (mCurrentPager == i) {
                                ((ImageView) playback_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                                ((ImageView) playback_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            } else {
                                ((ImageView) playback_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                                ((ImageView) playback_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            }
                        }
                    }

                    VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                    // A page change can only switch the record icon off, never on.
                    if (playWindow != null && !playWindow.getIsRecord()) {
                        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }

                    // Clears the previous window's record segments so the time bar does not show
                    // them against the newly selected window.
                    if (playWindow != null && playWindow.getChannelInfo() != null) {
                        if (mRecordTimeList == null) {
                            mRecordTimeList = new ArrayList<>();
                        }

                        mRecordTimeList.clear();
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }

                    // The presenter switches pages before focus moves, and showStreamType runs
                    // between the two.
                    mPlaybackFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mLastPager, mGridViewPager, mAdapter);
                    showStreamType();
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);

                    // After a page change, playback is shown as running, so the pause icon is
                    // displayed.
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    // The "_selected" audio icon marks audio as closed, and the plain icon marks
                    // it as open. The flag is only ever cleared here.
                    if (isAudioOpen) {
                        if (playWindow != null && !playWindow.getIsOpenAudio()) {
                            playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                            playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                            isAudioOpen = false;
                        }
                    }

                    // Restores the speed bar to the new window's saved position. The label under
                    // the current position is hidden and the rest are shown. Both label rows are
                    // indexed together and need equal child counts.
                    if (isShowSpeedUi) {
                        if (playWindow != null && playWindow.getRate() == 0) {
                            playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                            playback_psb_hor.setPosition(playWindow.getRateUIPosition());

                            int childCount = playback_advance_retreat_tv.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
                                TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);

                                if (i == (playWindow.getRateUIPosition())) {
                                    childAt.setVisibility(View.INVISIBLE);
                                    full_childAt.setVisibility(View.INVISIBLE);
                                } else {
                                    childAt.setVisibility(View.VISIBLE);
                                    full_childAt.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });

        mGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on empty slots are ignored.
                DeviceInfo.Channels item = (DeviceInfo.Channels) mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Runs before the selection changes.
                landLingleClick();

                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;

                final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
                // Re-tapping the selected window, or a slot with no child view, stops here. The
                // record times are not reloaded and the toolbar is not refreshed.
                if (playbackWindow == null || mSelecteWindowID == lastSelecteWindow) {
                    return;
                }
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Splits the day's record range on "~". One part is used as both start and
                        // end, two parts give start and end, and any further parts are ignored.
                        // Java's split yields zero parts only when the string holds nothing but
                        // "~", and that case just clears the bars.
                        String[] dayRecordeList = playbackWindow.getDayRecordeList().split("~");
                        if (dayRecordeList.length == 0) {
                            if (mRecordTimeList == null) {
                                mRecordTimeList = new ArrayList<>();
                            }

                            mRecordTimeList.clear();
                            playback_ScalePanel.setRecordTime(mRecordTimeList);
                            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                        } else if (dayRecordeList.length == 1) {
                            setDayRecord(dayRecordeList[0], dayRecordeList[0], mRecordTimeList, false,mSelecteWindowID);
                        } else {
                            setDayRecord(dayRecordeList[0], dayRecordeList[1], mRecordTimeList, false,mSelecteWindowID);
                        }
                    }
                });

                // Syncs the record, audio and play icons and their flags to the tapped window's
                // state, so toolbar actions apply to that window.
                if (playbackWindow.getIsRecord()) {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                    isRecord = true;
                } else {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }

                if (playbackWindow.getIsOpenAudio()) {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                    isAudioOpen = true;
                } else {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }

                if (playbackWindow.getIsPause()) {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                    isPause = true;
                } else {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }

                // Refreshes the stream-quality view only while it is open.
                if (isClickStream) {
                    showStreamModel();
                }

                // Only windows with video status 13 restore their speed bar position and labels
                // here.
                if (playbackWindow.getVideoStatus() == 13) {
                    int rateUIPosition = playbackWindow.getRateUIPosition();
                    playback_full_psb_hor.setPosition(rateUIPosition);
                    playback_psb_hor.setPosition(rateUIPosition);

                    int childCount = playback_advance_retreat_tv.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
                        TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);

                        if (i == rateUIPosition) {
                            childAt.setVisibility(View.INVISIBLE);
                            full_childAt.setVisibility(View.INVISIBLE);
                        } else {
                            childAt.setVisibility(View.VISIBLE);
                            full_childAt.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs for every tap that gets past the early returns.
                isSupportVideoSpeed();
            }
        });

        mGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Double-click work is passed to the handler as message 2 instead of being done in
                // this callback.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });

        mGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns true in every case, including empty slots, so the long press is consumed
                // and no click follows it.
                DeviceInfo.Channels item = (DeviceInfo.Channels) mAdapter.getItem(position);
                if (item == null) {
                    return true;
                }

                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);

                return true;
            }
        });

        mGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                Log.d("ContentValues", "oldIndex = "+ oldIndex +" newIndex = "+newIndex);
                // Focus is updated before the adapter is reordered. A channel dragged from
                // oldIndex takes the focus to newIndex. If an empty slot is dragged onto a
                // channel, the selection moves one slot forward instead.
                DeviceInfo.Channels item = (DeviceInfo.Channels) mAdapter.getItem(oldIndex);
                DeviceInfo.Channels item1 = (DeviceInfo.Channels) mAdapter.getItem(newIndex);
                if(item != null){
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = newIndex;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }else if(item == null && item1 != null){
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = mSelecteWindowID + 1;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }

                // Notifications are turned off so that remove and insert trigger a single refresh.
                // ArrayAdapter.notifyDataSetChanged turns notify-on-change back on. remove drops
                // the first equal element, so a channel listed twice would move its earlier copy.
                mAdapter.setNotifyOnChange(false);
                DeviceInfo.Channels channels = (DeviceInfo.Channels) mAdapter.getItem(oldIndex);
                mAdapter.remove(channels);
                mAdapter.insert(channels, newIndex);
                mAdapter.notifyDataSetChanged();

                // Focus is applied again after the reorder, using the drop position.
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, newIndex);

                //重排序视频
                VideoPlaybackWindow newChildAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(newIndex);
                // Both swapped windows restart at the portrait calendar's current time, formatted
                // by simpleDateFormat. The full-screen calendar is not used here.
                VideoPlaybackWindow oldChildAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(oldIndex);
                if (newChildAt != null) {
                    Date time = mNormalCalendar.getTime();
                    String format = simpleDateFormat.format(time);
                    newChildAt.rearrangeResetVideo(format);

                    // The restarted target window is treated as playing, so the pause icon is
                    // shown.
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }

                if (oldChildAt != null) {
                    Date time = mNormalCalendar.getTime();
                    String format = simpleDateFormat.format(time);
                    oldChildAt.rearrangeResetVideo(format);
                }
            }
        });
    }

}
